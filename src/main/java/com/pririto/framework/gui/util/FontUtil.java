package com.pririto.framework.gui.util;

import java.awt.Font;

import javax.swing.JComponent;

public final class FontUtil {

    private FontUtil() {
        // prevent client from instantiating
    }

    /**
     * Retrieve a font based on the given components font that is suitable to be
     * used as heading font. This by default means that the returned font is
     * <ol>
     * <li>2 points larger than the components font and</li>
     * <li>bold.</li>
     * </ol>
     * 
     * @param component where the font is needed.
     * @return the font we need for the heading.
     */
    public static Font getHeadingFontFor(JComponent component) {
    	// The size is applied to the bold font. A 12pt component font gives a 14pt bold font.
    	return getBoldFontFor(component).deriveFont(component.getFont().getSize2D() + 2);
    }

    /**
     * Retrieve a font based on the given components font that is suitable to be
     * used a bold font. In fact this is only a helper method since it does: <br>
     * <code>component.getFont().deriveFont(Font.BOLD)</code>
     * 
     * @param component where the font is needed.
     * @return the font we need for a bold text.
     */
    public static Font getBoldFontFor(JComponent component) {
    	// deriveFont(int) replaces the whole style, so an italic font loses its italics here.
    	return component.getFont().deriveFont(Font.BOLD);
    }
}
