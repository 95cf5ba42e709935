/*
 * Progress dialog showing a label above a progress bar, with the commit button hidden. The
 * message, title and determinate state may be set before or after buildUI: each setter stores the
 * value in a field and, once the components exist, applies it at once, and buildUI reads the
 * stored values when it creates the components. setProgress alone needs the bar to be built
 * already.
 */
package com.pririto.framework.gui.dialog.generic;

import com.pririto.framework.gui.dialog.AbstractPriritoDialog;
import com.pririto.framework.gui.model.WindowStack;
import com.pririto.framework.i18n.EmptyI18NText;
import com.pririto.framework.i18n.model.I18NResolvableObject;
import com.pririto.framework.layout.StringGridBagLayout;
import com.pririto.framework.maths.Percent;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

public class SessionlessProgressDialog extends AbstractPriritoDialog {

    private boolean isDeterminate;
    private JProgressBar progressBar;
    private JLabel progressLabel;
    /**
     * Null means no override: the label falls back to the "label.text" entry, and buildUI leaves
     * the title as the dialog set it.
     */
    private String forcedMessage;
    private String forcedTitle;

    public SessionlessProgressDialog(final WindowStack windowStack, final boolean isDeterminate) {
        this(windowStack, new EmptyI18NText(), isDeterminate);
    }

    public SessionlessProgressDialog(final WindowStack windowStack, final I18NResolvableObject baseKey, final boolean isDeterminate)
            throws IllegalArgumentException {
        this(windowStack, baseKey, isDeterminate, false);
    }

    protected SessionlessProgressDialog(final WindowStack windowStack, final I18NResolvableObject baseKey, final boolean isDeterminate, final boolean isModal)
            throws IllegalArgumentException {
        super(windowStack, baseKey, isModal);

        this.isDeterminate = isDeterminate;
        this.forcedMessage = null;
        this.forcedTitle = null;
    }

    @Override
    protected void buildUI() {
        final JPanel contentPanel = new JPanel(new StringGridBagLayout());

        // A message set before building wins over the text entry.
        this.progressLabel = new JLabel(getProgressLabelText());
        this.progressBar = new JProgressBar();
        setDeterminate(this.isDeterminate);

        contentPanel.add("gridx=0,gridy=0,anchor=CENTER,insets=[10,10,10,10]", this.progressLabel);
        contentPanel.add("gridx=0,gridy=1,anchor=CENTER,insets=[10,10,10,10],fill=HORIZONTAL", this.progressBar);

        setContent(contentPanel);

        if (null != this.forcedTitle) {
            setTitle(this.forcedTitle);
        }

        addButton().commitCancelButtons();
        // With commit hidden, cancel is left as the way out, and BusyDialog closes the dialog
        // through that button.
        getCommitButton().setHidden(true);
    }

    protected String getProgressLabelText() {
        if (null == this.forcedMessage) {
            return getTextEntry("label.text");
        }
        return this.forcedMessage;
    }

    public void setProgress(final Percent progress) {
        // Call this only after buildUI, because the bar does not exist before. If the value has a
        // fractional part, the cast drops it, so 42.9 shows as 42.
        this.progressBar.setValue((int) progress.getValue());
    }

    public void setMessage(final String message) {
        if (null != this.progressLabel) {
            this.progressLabel.setText(message);
        }
        this.forcedMessage = message;
    }

    public void setMessage(final I18NResolvableObject message) {
        setMessage(message.getResolvedText());
    }

    public void changeTitle(final String title) {
        // Before the dialog is built, only the field is set, and buildUI applies it later.
        if (isBuilt()) {
            super.setTitle(title);
        }
        this.forcedTitle = title;
    }

    public void setDeterminate(final boolean value) {
        this.isDeterminate = value;
        // before buildUI the value is applied when the bar is created
        if (null != this.progressBar) {
            this.progressBar.setIndeterminate(!this.isDeterminate);
        }
    }

}
