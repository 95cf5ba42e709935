/*
 * Dialog that asks for one string, kept in a StringValue built from value information and an
 * optional starting text. Every constructor ends in the one taking ValueInformation. buildUI lays
 * out the default input dialog for that value, and getValue reads it back.
 */
package com.pririto.framework.gui.dialog.generic;

import com.pririto.framework.gui.dialog.AbstractPriritoDialog;
import com.pririto.framework.gui.model.WindowStack;
import com.pririto.framework.i18n.I18NKey;
import com.pririto.framework.input.types.StringValue;
import com.pririto.framework.input.types.i18n.DefaultI18NValueInformation;
import com.pririto.framework.input.types.i18n.ValueInformation;

public class GenericStringInputDialog extends AbstractPriritoDialog {

    private final StringValue stringValue;

    public GenericStringInputDialog(final WindowStack session, final I18NKey i18nBaseKey, final String valueI18n) {
        this(session, i18nBaseKey, valueI18n, null);
    }

    public GenericStringInputDialog(final WindowStack session, final I18NKey i18nBaseKey, final String valueI18n, final String initialValue) {
        // The value's texts come from the base key with the given suffix appended, for example the
        // base key plus "textbox" when called from the string input builder.
        this(session, i18nBaseKey, new DefaultI18NValueInformation(i18nBaseKey.getAppended(valueI18n)), initialValue);
    }

    public GenericStringInputDialog(final WindowStack session, final I18NKey i18nBaseKey, final ValueInformation valueInformation, final String initialValue) {
        super(session, i18nBaseKey);
        this.stringValue = new StringValue(valueInformation, initialValue);
        // Runs after the value has been created, so an override can already use getStringValue.
        initializeAdditional();
    }

    protected StringValue getStringValue() {
        return this.stringValue;
    }

    /**
     * Hook for subclasses, called once at the end of construction.
     */
    protected void initializeAdditional() {
        // nothing to do here
    }

    @Override
    protected void buildUI() {
        buildDefaultI18NInputDialog(this.stringValue);
    }

    public String getValue() {
        return getStringValue().getValue();
    }

}
