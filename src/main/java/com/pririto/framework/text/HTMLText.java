/*
 * Builds HTML fragments by string concatenation: each formatting method returns a new HTMLText
 * whose text is the old text wrapped in a tag or followed by a new segment, so an instance never
 * changes. Calls chain left to right, and the wrapping methods enclose everything built so far,
 * e.g. text("a").andBold("b").italic() yields "<i>a<b>b</b></i>". Color tags take their value from
 * getRGBStringFrom, and build or buildHTML end a chain by returning the string.
 */
package com.pririto.framework.text;

import java.awt.Color;

/**
 * Immutable builder for texts formatted in HTML. Adds a {@link #buildHTML()} method to add HTML tags to the text if
 * required. Other formatting methods like {@link #bold()} may be used to add additional formatting.
 */
public class HTMLText {

    /**
     * Accumulated markup; text passed in is inserted verbatim, so characters such as < or & are
     * not escaped.
     */
    private final String formattedText;

    public HTMLText(final String formattedText) {
        super();
        this.formattedText = formattedText;
    }

    public static HTMLText text(final String text) {
        return new HTMLText(text);
    }

    public static HTMLText bold(final String text) {
        return new HTMLText(text.toString()).bold();
    }

    public static HTMLText italic(final String text) {
        return new HTMLText(text.toString()).italic();
    }

    public static HTMLText underline(final String text) {
        return new HTMLText(text.toString()).underline();
    }

    public static HTMLText color(final String text, final Color color) {
        return new HTMLText(text.toString()).color(color);
    }

    public HTMLText andText(final String text) {
        return new HTMLText(formattedText + text);
    }

    /**
     * Wraps the whole accumulated text, whereas andBold appends only a new bold segment after it.
     */
    public HTMLText bold() {
        return new HTMLText("<b>" + formattedText + "</b>");
    }

    public HTMLText andBold(final String text) {
        return new HTMLText(formattedText + "<b>" + text + "</b>");
    }

    public HTMLText italic() {
        return new HTMLText("<i>" + formattedText + "</i>");
    }

    public HTMLText andItalic(final String text) {
        return new HTMLText(formattedText + "<i>" + text + "</i>");
    }

    public HTMLText underline() {
        return new HTMLText("<u>" + formattedText + "</u>");
    }

    public HTMLText andUnderline(final String text) {
        return new HTMLText(formattedText + "<u>" + text + "</u>");
    }

    public HTMLText color(final Color color) {
        String rgbString = getRGBStringFrom(color);
        return new HTMLText("<font color=\"#" + rgbString + "\">" + formattedText + "</font>");
    }

    public HTMLText andColor(final String text, final Color color) {
        String rgbString = getRGBStringFrom(color);
        return new HTMLText(
                formattedText + "<font color=\"#" + rgbString + "\">" + text + "</font>");
    }

    public HTMLText prepend(final String text) {
        return new HTMLText(text + formattedText);
    }

    public HTMLText append(final String text) {
        return new HTMLText(formattedText + text);
    }

    public HTMLText inHTMLTag() {
        return new HTMLText("<html>" + formattedText + "</html>");
    }

    /**
     * @return the formatted text
     */
    public String build() {
        return formattedText;
    }

    /**
     * @return the formatted text with html tags. Especially useful for tooltips and other
     *         components supporting html formatting.
     */
    public String buildHTML() {
        // inHTMLTag returns a new instance, so this one keeps no html tag and calling buildHTML
        // twice gives the same string.
        return inHTMLTag().build();
    }

    /**
     * Produces six lowercase hex digits for the font color attribute; alpha is ignored. For
     * example, Color(255, 0, 10) gives "ff" + "00" + "0a" = "ff000a".
     */
    protected String getRGBStringFrom(final Color color) {
        String r = getStringForColorComponent(color.getRed());
        String g = getStringForColorComponent(color.getGreen());
        String b = getStringForColorComponent(color.getBlue());
        return r + g + b;
    }

    protected String getStringForColorComponent(int colorComponent) {
        // Pads values up to 15 with a leading zero so each component takes two digits: 10 gives
        // "0a" and 16 gives "10". java.awt.Color components lie in 0..255, so no component exceeds
        // two digits.
        if (0xF < colorComponent) {
            return Integer.toHexString(colorComponent);
        } else {
            return "0" + Integer.toHexString(colorComponent);
        }
    }
}
