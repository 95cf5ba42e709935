package com.pririto.framework.gui.dialog;

import com.pririto.framework.datatypes.collections.ArrayUtil;

import java.awt.Color;
import java.util.StringTokenizer;

import javax.swing.JLabel;

/**
 * The described a type to handle messages in dialogs.
 *
 */
public class DialogMessage {

    /**
     * The content text.
     */
    private final String text;

    /**
     * The invariant lines of text.
     */
    private final String[] textLines;

    /**
     * The text color.
     */
    private final Color color;

    /**
     * The constructor.
     * 
     * Creates a simple message with black text.
     */
    public DialogMessage() {
        this("");
    }

    /**
     * The constructor.
     * 
     * Creates a simple message with black text.
     * 
     * @param text The message content.
     */
    public DialogMessage(final String text) {
        this(text, Color.BLACK);
    }

    /**
     * The constructor.
     * 
     * @param text The message content.
     * @param color The text color.
     */
    public DialogMessage(final String text, final Color color) {
        this.text = text;
        this.textLines = extractLines(text);
        this.color = color;
    }

    /**
     * Returns the color of the message.
     * 
     * @return the current color
     */
    public Color getColor() {
        return color;
    }

    /**
     * Returns the content text of the message.
     * 
     * @return the current content
     */
    public String getText() {
        return text;
    }

    /**
     * Returns the number of text content lines.
     * 
     * @return the lines count.
     */
    public int getLinesCount() {
        return textLines.length;
    }

    /**
     * Returns the lines of content.
     * 
     * @return the lines of content.
     */
    public String[] getTextLines() {
        return ArrayUtil.copy(textLines);
    }

    /**
     * Returns a array of labels instantiated with the content lines.
     * 
     * @return the array of labels.
     */
    public JLabel[] getLabels() {
        final String[] currentLines = getTextLines();
        final JLabel[] result = new JLabel[currentLines.length];
        for (int i = 0; i < result.length; i++) {
            result[i] = new JLabel(currentLines[i]);
            result[i].setForeground(getColor());
        }
        return result;
    }

    /**
     * Extract the text lines in the message.
     * 
     * @param message The raw message.
     * @return The items of message and strips line breaks.
     */
    private String[] extractLines(final String message) {
        final StringTokenizer tokenizer = new StringTokenizer(message, "\n");
        final String[] result = new String[tokenizer.countTokens()];
        for (int i = 0; i < result.length; i++) {
            result[i] = tokenizer.nextToken();
        }
        return result;
    }

}
