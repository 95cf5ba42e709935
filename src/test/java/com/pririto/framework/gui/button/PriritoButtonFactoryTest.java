/*
 * Checks that TouchscreenButtonFactory applies the same touch styling to buttons from all four
 * preparedButton forms (text, action, icon and none). Each button must get a font scaled by
 * TouchscreenConstants.FONT_SIZE_FACTOR and a compound border whose inner part is the shared
 * EMPTY_BORDER.
 */
package com.pririto.framework.gui.button;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.pririto.framework.input.inputs.touchscreen.helper.TouchscreenConstants;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.border.CompoundBorder;

import org.junit.Test;

public class PriritoButtonFactoryTest {

	private static final Icon ICON = new ImageIcon(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB));

	/**
	 * The action only supplies a name and is never fired, so actionPerformed has nothing to do.
	 */
	private final Action action = new AbstractAction("Speichern") {
		private static final long serialVersionUID = 1L;

		@Override
		public void actionPerformed(final ActionEvent e) {
		}
	};

	@Test
	public void touchscreenButtonsGetALargerFontAndPadding() {
		final PriritoButtonFactory factory = new PriritoButtonFactory.TouchscreenButtonFactory();
		final Font plainFont = new JButton("OK").getFont();
		// The expected size is the font size of a plain JButton multiplied by the touch factor.
		final float touchSize = plainFont.getSize() * TouchscreenConstants.FONT_SIZE_FACTOR;

		for (final JButton button : new JButton[] { factory.preparedButton("OK"), factory.preparedButton(action),
				factory.preparedButton(ICON), factory.preparedButton() }) {
			// The scaled size is a float, so it is compared with a small tolerance.
			assertEquals(touchSize, button.getFont().getSize2D(), 0.01f);
			assertTrue(button.getBorder() instanceof CompoundBorder);
			// The inner border must be the very same shared constant, not an equal copy.
			assertSame(TouchscreenConstants.EMPTY_BORDER, ((CompoundBorder) button.getBorder()).getInsideBorder());
		}
		// A button built from an action takes its text from the action's name.
		assertEquals("Speichern", factory.preparedButton(action).getText());
	}
}
