/*
 * Builds a yes/no question dialog on top of TaskDialog through a fluent builder obtained from
 * question(). The builder creates one TaskDialog when it is constructed, sets the question icon
 * and two commands, and each with-method changes that same instance and returns the builder for
 * chaining. build() names the widgets in the dialog's content pane on the EDT and then returns the
 * dialog. ask() shows the dialog and turns the chosen command into a boolean.
 */
package com.pririto.framework.gui.dialog.defaults.fancy;

import com.ezware.common.Markup;
import com.ezware.dialog.task.TaskDialog;
import com.pririto.framework.gui.support.WidgetNamer;
import com.pririto.framework.gui.swing.EDT;
import com.pririto.framework.i18n.I18N;
import com.pririto.framework.i18n.model.I18NResolvableObject;

import javax.swing.JDialog;
import javax.swing.JLabel;

public final class CommonDialogs {
    private CommonDialogs() {
    }
    
    public static class QuestionDialogBuilder {
        /**
         * The single dialog instance that every with-method changes; it starts with an empty title
         * until withTitle replaces it.
         */
        private final TaskDialog dialog = new TaskDialog("");
        
        protected QuestionDialogBuilder() {
            dialog.setIcon(TaskDialog.StandardIcon.QUESTION);
            // Both commands are derived from the standard OK and CANCEL commands, and ask()
            // compares the returned command with StandardCommand.OK.
            dialog.setCommands(new TaskDialog.Command[] {
                TaskDialog.StandardCommand.OK.derive(new I18N("Ja").text()),
                TaskDialog.StandardCommand.CANCEL.derive(new I18N("Nein").text())
            });
        }
        
        public QuestionDialogBuilder withTitle(I18NResolvableObject title) {
            return withTitle(title.getResolvedText());
        }
        
        public QuestionDialogBuilder withTitle(String title) {
            dialog.setTitle(title);
            // The window's component name follows the title, so a later withTitle call renames the
            // window as well.
            dialog.getDialog().setName(title);
            return this;
        }
        
        public QuestionDialogBuilder withIntroduction(I18NResolvableObject instruction) {
            return withIntroduction(instruction.getResolvedText());
        }
        
        public QuestionDialogBuilder withIntroduction(String instruction) {
            dialog.setInstruction(instruction);
            return this;
        }
        
        public QuestionDialogBuilder withQuestion(I18NResolvableObject text) {
            return withQuestion(text.getResolvedText());
        }
        
        public QuestionDialogBuilder withQuestion(String text) {
            dialog.setText(text);
            return this;
        }
        
        public TaskDialog build() {
            // The call blocks until naming has finished on the EDT, so the returned dialog already
            // carries its widget names.
            EDT.performBlocking(new Runnable() {
                @Override
                public void run() {
                    final JDialog internalDialog = dialog.getDialog();
                    new WidgetNamer().nameAllIn(internalDialog.getContentPane());
                }
            });
            return dialog;
        }
        
        public boolean ask() {
            final TaskDialog.Command answer = build().show();
            // Any command that is not equal to StandardCommand.OK gives false.
            return answer.equals(TaskDialog.StandardCommand.OK);
        }

        public QuestionDialogBuilder withAdditionalDetails(String details) {
            // The details are converted to HTML and put into a label, which starts collapsed; a
            // second call replaces the earlier component.
            dialog.getDetails().setExpandableComponent(new JLabel(Markup.toHTML(details)));
            dialog.getDetails().setExpanded(false);
            
            return this;
        }
        
        public QuestionDialogBuilder withAdditionalDetails(I18NResolvableObject details) {
            return withAdditionalDetails(details.getResolvedText());
        }
    }     
    
    public static QuestionDialogBuilder question() {
        return new QuestionDialogBuilder();
    }
}
