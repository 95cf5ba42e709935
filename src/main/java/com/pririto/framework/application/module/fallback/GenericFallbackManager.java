/*
 * Shows the user a timed error dialog when building or starting a module fails, then acts on the
 * choice: end, retry, or switch to a fallback module. A null module marks a failure during
 * instantiation and a non-null one a failure while starting. That distinction decides whether a
 * retry rebuilds or restarts the module and whether the fallback module gets started. A retry that
 * fails again re-enters handleFallback, so the dialog repeats until the user ends or a step
 * succeeds. Subclasses supply rebuildModule and buildFallbackModule.
 */
package com.pririto.framework.application.module.fallback;

import com.pririto.framework.application.module.Module;
import com.pririto.framework.application.module.ModuleException;
import com.pririto.framework.gui.GenericWindowStack;
import com.pririto.framework.gui.dialog.I18NDialogOption;
import com.pririto.framework.gui.dialog.defaults.timed.TimedOrdinaryDialog;
import com.pririto.framework.gui.dialog.model.DialogOption;
import com.pririto.framework.gui.model.WindowStack;
import com.pririto.framework.i18n.I18NKey;
import com.pririto.framework.logging.LoggedObject;

import java.io.File;
import java.util.NoSuchElementException;

import javax.measure.unit.SI;

import org.jscience.physics.amount.Amount;

/**
 * Diese Klasse liefert die initiale Implementation eines Fallback-Managers. Sie
 * verhaelt sich bei Fehlern, die beim Starten auftreten anders als bei Fehlern
 * beim Instanzieren.
 * 
 * 
 */
public abstract class GenericFallbackManager extends LoggedObject implements
        FallbackManager {

    private static final DialogOption END_OPTION = new I18NDialogOption(
            new I18NKey("ModuleBuildingFailedDialog.option.end"));
    /**
     * The extra argument true is set only on the fallback option, which the dialog also lists
     * first.
     */
    private static final DialogOption USE_FALLBACK_OPTION = new I18NDialogOption(
            new I18NKey("ModuleBuildingFailedDialog.option.fallback"), true);
    private static final DialogOption RETRY_OPTION = new I18NDialogOption(
            new I18NKey("ModuleBuildingFailedDialog.option.retry"));

    @Override
    public Module handleFallback(ModuleException buildingFailure,
            Module module, String moduleInstanceIdentifier,
            String moduleInstanceDenotation, String modeIdentifier,
            File configurationFile)
            throws NoSuchElementException, ModuleException {

        // A result that equals neither the end option nor the retry option falls through to the
        // fallback path, so a null or unexpected dialog result also builds the fallback.
        DialogOption option = showOptionDialog(buildingFailure,
                moduleInstanceDenotation, modeIdentifier);

        if (getEndOption().equals(option)) {
            // Ending is reported as a ModuleException, so the caller treats the build as failed.
            throw new ModuleException("User chose not to try the fallback");
        } else if (getRetryOption().equals(option)) {
            return handleRetry(module, moduleInstanceIdentifier,
                    moduleInstanceDenotation, modeIdentifier, configurationFile);
        }

        Module fallbackModule = buildFallbackModule(moduleInstanceIdentifier,
                moduleInstanceDenotation, configurationFile);

        // After an instantiation failure the fallback is returned unstarted, like any freshly
        // built module. After a start failure it is started here, because starting was the step
        // that failed.
        if (!wasDuringInstantiation(module)) {
            fallbackModule.startModule();
        }

        return fallbackModule;
    }

    /**
     * Liefert ein neues Modul, um den Fehler zu beheben
     * 
     * @param moduleInstanceIdentifier
     * @param moduleInstanceDenotation
     * @param modeIdentifier
     * @param configurationFile
     * @return
     * @throws ModuleException
     */
    protected abstract Module rebuildModule(String moduleInstanceIdentifier,
            String moduleInstanceDenotation, String modeIdentifier,
            File configurationFile) throws ModuleException;

    /**
     * Baut ein neues Fallback-Modul
     * 
     * @param moduleInstanceIdentifier
     * @param moduleInstanceDenotation
     * @param configurationFile
     * @return
     * @throws ModuleException
     */
    protected abstract Module buildFallbackModule(
            String moduleInstanceIdentifier, String moduleInstanceDenotation,
            File configurationFile) throws ModuleException;

    protected DialogOption showOptionDialog(ModuleException buildingFailure,
            String moduleInstanceDenotation, String modeIdentifier) {
        // The dialog closes after 30 seconds, lists fallback, retry and end in that order, and
        // receives the denotation, the mode identifier and the failure message as text arguments.
        return TimedOrdinaryDialog.showErrorOptionDialog(
                getSession(), Amount.valueOf(30L, SI.SECOND),
                new I18NKey("ModuleBuildingFailedDialog"), new DialogOption[] {
                        getUseFallbackOption(), getRetryOption(),
                        getEndOption() }, moduleInstanceDenotation,
                modeIdentifier, buildingFailure.getMessage());
    }

    protected Module handleRetry(Module module, String moduleInstanceIdentifier,
            String moduleInstanceDenotation, String modeIdentifier,
            File configurationFile) throws ModuleException {
        // handle retry failure
        if (wasDuringInstantiation(module)) {
            try {
                return rebuildModule(moduleInstanceIdentifier,
                        moduleInstanceDenotation, modeIdentifier,
                        configurationFile);
            } catch (ModuleException e) {
                getLogger().error("Error while retrying", e);
                return handleFallback(e, module,
                        moduleInstanceIdentifier, moduleInstanceDenotation,
                        modeIdentifier, configurationFile);
            }
        } else {
            try {
                module.startModule();
                return module;
            } catch (ModuleException e) {
                getLogger().error("Error while restarting", e);
                return handleFallback(e, module,
                        moduleInstanceIdentifier, moduleInstanceDenotation,
                        modeIdentifier, configurationFile);
            }
        }
    }

    protected WindowStack getSession() {
        // The dialog is shown on the parentless window stack rather than on a session stack.
        return GenericWindowStack.getParentlessWindowStack();
    }

    /**
     * Gibt Antwort, ob der Fehler bei der Instanzierung des Moduls auftrat.
     * 
     * @param module
     * @return
     */
    protected boolean wasDuringInstantiation(Module module) {
        // A null module means no instance exists yet, which is how callers signal an instantiation
        // failure.
        return null == module;
    }

    /**
     * showOptionDialog and handleFallback both use these getters, so an override changes the
     * listed option and the equals comparison together.
     */
    protected DialogOption getRetryOption() {
        return GenericFallbackManager.RETRY_OPTION;
    }

    protected DialogOption getUseFallbackOption() {
        return GenericFallbackManager.USE_FALLBACK_OPTION;
    }

    protected DialogOption getEndOption() {
        return GenericFallbackManager.END_OPTION;
    }

}
