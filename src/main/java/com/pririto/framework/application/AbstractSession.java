package com.pririto.framework.application;

import com.pririto.framework.gui.GenericWindowStack;
import com.pririto.framework.gui.model.WindowStack;
import com.pririto.framework.logging.LoggedObject;

import java.awt.Frame;
import java.awt.Window;
import java.util.HashMap;
import java.util.Map;

/**
 * Stellt ein Modell fuer eine Applikationssitzung dar
 * 
 * 
 */
public class AbstractSession extends LoggedObject {

    /**
     * The identifier also names the main window stack that the constructor creates, so the two
     * stay linked.
     */
    private final String identifier;
    private final Map<String, GenericWindowStack> windowStacks;
    private Frame sessionMainFrame;
    private final String denotation;

    public AbstractSession(String identifier) {
        this(identifier, "");
    }

    public AbstractSession(String identifier, String denotation) {
        this.identifier = identifier;
        this.denotation = denotation;
        this.windowStacks = new HashMap<String, GenericWindowStack>();

        // Registers the main stack under the session identifier, so getMainWindowStack returns a
        // stack as soon as construction ends.
        createNewWindowStack(this.identifier);
    }

    /**
     * Liefert die Denotation der Sitzung
     */
    public final String getDenotation() {
        return denotation;
    }

    /**
     * Liefert alle Fenster-Stapel, die bisher zur Sitzung erzeugt wurden
     * 
     * @return
     */
    public WindowStack[] getWindowStacks() {
        // Returns a new array each call. The order follows the HashMap and is not defined.
        return windowStacks.values().toArray(
                new WindowStack[this.windowStacks.size()]);
    }

    /**
     * Liefert den Haupt-Fenster-Stapel der Sitzung
     * 
     * @return
     */
    public GenericWindowStack getMainWindowStack() {
        return getWindowStack(identifier);
    }

    /**
     * Liefert den Fenster-Stapel mit dem angegebenen Bezeichner
     * 
     * @param stackIdentifier
     * @return
     */
    public GenericWindowStack getWindowStack(String stackIdentifier) {
        return windowStacks.get(stackIdentifier);
    }

    /**
     * Prueft ob ein Fenster-Stapel mit dem angegebenen Bezeichner erzeugt
     * wurde.
     * 
     * @param stackIdentifier
     * @return
     */
    public boolean hasWindowStack(String stackIdentifier) {
        return windowStacks.containsKey(stackIdentifier);
    }

    /**
     * Erzeugt einen neuen Fenster-Stapel
     * 
     * @param stackIdentifier
     * @param content
     * @return
     */
    public WindowStack createNewWindowStack(String stackIdentifier,
            Window... content) {
        // If a stack with this identifier already exists, it is returned unchanged and the given
        // windows are not added to it.
        if (!hasWindowStack(stackIdentifier)) {
            GenericWindowStack newStack = new GenericWindowStack(stackIdentifier);
            newStack.setAbstractMainFrame(sessionMainFrame);
            for (Window window : content) {
                // Windows are pushed in argument order.
                newStack.getWindowStack().push(window);
            }
            windowStacks.put(stackIdentifier, newStack);
        }

        return getWindowStack(stackIdentifier);
    }

    /**
     * Entfernt einen Fenster-Stapel
     * 
     * @param windowStack
     */
    public void removeWindowStack(WindowStack windowStack) {
        // Removal goes by identifier. Removing the stack named like the session makes
        // getMainWindowStack return null.
        windowStacks.remove(windowStack.getIdentifier());
    }

    /**
     * Setzt das Haupfenster der Anwendung.
     * 
     * @param sessionMainWindow
     */
    protected void setMainFrame(Frame sessionMainWindow) {
        this.sessionMainFrame = sessionMainWindow;
        for (GenericWindowStack stack : windowStacks.values()) {
            stack.setAbstractMainFrame(sessionMainWindow);
        }
    }

    /**
     * Liefert das Hauptfenster der Anwendung.
     * 
     * @return
     */
    protected Frame getMainFrame() {
        return this.sessionMainFrame;
    }

    /**
     * Prueft, ob ein Hauptfenster der Anwendung gesetzt wurde.
     * 
     * @return
     */
    public boolean hasMainFrame() {
        return null != getMainFrame();
    }

    /**
     * Prueft, ob das angegebene Fenster das Hauptfenster ist.
     */
    public boolean isMainFrame(Window window) {
        // Returns false while no main frame is set, even when window is null.
        return hasMainFrame() && getMainFrame().equals(window);
    }

}
