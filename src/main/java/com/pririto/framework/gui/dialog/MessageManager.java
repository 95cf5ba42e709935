package com.pririto.framework.gui.dialog;

import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

/**
 * This class provides simply organizing of groups of dialog messages.
 *
 */
public class MessageManager {

    /**
     * The border of message panel with messages.
     */
    private static final Border MESSAGE_PANEL_BORDER = BorderFactory
            .createEmptyBorder(12, 12, 10, 12);

    /**
     * The border of message panel without messages.
     */
    private static final Border EMPTY_MESSAGE_PANEL_BORDER =
                                        BorderFactory.createEmptyBorder(12, 12,
                                                                        0, 12);

    /**
     * The list of message that will be displayed in the message panel.
     */
    private final List<DialogMessage> messageList =
                                                    new ArrayList<DialogMessage>();

    /**
     * Adds a message to the messages panel.
     * 
     * @param message The message to add.
     */
    public void addMessage(final DialogMessage message) {
        if (message != null) {
            synchronized (messageList) {
                messageList.add(message);
            }
        }
    }

    /**
     * Returns a panel that contains all messages.
     * 
     * @return The panel will all messages.
     */
    public JPanel getMessagePanel() {
        final JPanel result = new JPanel();
        result.setLayout(new BoxLayout(result, BoxLayout.Y_AXIS));
        synchronized (messageList) {
            if (messageList.size() < 1) {
                result.setBorder(EMPTY_MESSAGE_PANEL_BORDER);
            } else {
                result.setBorder(MESSAGE_PANEL_BORDER);
                for (final DialogMessage dialogMessage : messageList) {
                    final JLabel[] messageLabels = dialogMessage.getLabels();
                    for (final JLabel label: messageLabels) {
                        result.add(label);
                    }
                }
            }
        }
        return result;
    }
}
