/*
 * Builds Swing buttons in two styles behind one interface: the desktop factory returns plain
 * JButtons, and the touchscreen factory creates each button and then passes it through
 * applyTouchscreenSettingsTo. The shared base class implements that method by asking the concrete
 * factory for a border and a font for each button and setting both. Each variant therefore decides
 * its style only through getButtonBorderFor and getButtonFontFor. On desktop buttons the settings
 * step sets the current border and font back unchanged.
 */
package com.pririto.framework.gui.button;

import com.pririto.framework.input.inputs.touchscreen.helper.DeriveTouchscreenFont;
import com.pririto.framework.input.inputs.touchscreen.helper.TouchscreenConstants;

import java.awt.Font;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.border.Border;

/**
 * Die ButtonFactory erzeugt Buttons mit gewünschtem Text und gewünschter Aktion und wendet
 * unterschiedliche Styles abhängig von der Anwendungsdomäne an.
 */
public interface PriritoButtonFactory {
	public JButton preparedButton();
	
	public JButton preparedButton(final String text);
	
	public JButton preparedButton(Action action);
	
	public JButton preparedButton(Icon icon);
	
	public JButton preparedButton(final String text, Icon icon);
	
	public Font getButtonFontFor(final JButton button);
	
	public Border getButtonBorderFor(final JButton button);
	
	public void applyTouchscreenSettingsTo(final JButton... buttons);

	
	
	/**
	 * Holds the settings loop shared by both factories and leaves the style decisions to the
	 * subclasses' border and font methods.
	 */
	abstract static class AbstractButtonFactory implements PriritoButtonFactory {
		/**
		 * {@inheritDoc}
		 */
		@Override
		public void applyTouchscreenSettingsTo(final JButton... buttons) {
			for (final JButton button : buttons) {
				applySettingsTo(button);
			}
		}
		
		
		private void applySettingsTo(final JButton button) {
			// Null entries in the varargs array are skipped, so callers may pass sparse arrays.
			if (null == button) {
				return;
			}
			
			// The touchscreen border and font are derived from the button's current values, so
			// applying the settings twice to one button nests the padding twice and derives the
			// font again.
			button.setBorder(getButtonBorderFor(button));
			button.setFont(getButtonFontFor(button));
		}
	}
	
	static class DesktopButtonFactory extends AbstractButtonFactory {
		/**
		 * {@inheritDoc}
		 */
		@Override
		public JButton preparedButton() {
			return new JButton();
		}
		
		
		/**
		 * {@inheritDoc}
		 */
		@Override
		public JButton preparedButton(final String text) {
			return new JButton(text);
		}
		
		
		/**
		 * {@inheritDoc}
		 */
		@Override
		public JButton preparedButton(final Action action) {
			return new JButton(action);
		}
		
		
		/**
		 * {@inheritDoc}
		 */
		@Override
		public JButton preparedButton(final Icon icon) {
			return new JButton(icon);
		}
		
		
		/**
		 * {@inheritDoc}
		 */
		@Override
		public JButton preparedButton(final String text, final Icon icon) {
			return new JButton(text, icon);
		}

		
		/**
		 * {@inheritDoc}
		 */
		@Override
		public Font getButtonFontFor(final JButton button) {
			// Returns the button's own font, which leaves the button as it is when the settings
			// are applied.
			return button.getFont();
		}


		/**
		 * {@inheritDoc}
		 */
		@Override
		public Border getButtonBorderFor(final JButton button) {
			return button.getBorder();
		}
	}
	
	static class TouchscreenButtonFactory extends AbstractButtonFactory {
		/**
		 * {@inheritDoc}
		 */
		@Override
		public JButton preparedButton() {
			// Each text and icon overload funnels into preparedButton(String, Icon) with nulls for
			// the missing parts, so every touchscreen button takes the same styling path.
			return preparedButton(null, null);
		}
		
		
		/**
		 * {@inheritDoc}
		 */
		@Override
		public JButton preparedButton(final String text) {
			return preparedButton(text, null);
		}
		
		
		/**
		 * {@inheritDoc}
		 */
		@Override
		public JButton preparedButton(final Icon icon) {
			return preparedButton(null, icon);
		}
		
		
		/**
		 * {@inheritDoc}
		 */
		@Override
		public JButton preparedButton(final String text, final Icon icon) {
			final JButton result;
			
			result = new JButton(text, icon);
			// Styling runs right after construction, so the default border and font being wrapped
			// and derived are the look-and-feel defaults.
			applyTouchscreenSettingsTo(result);
			
			return result;
		}
		
		
		/**
		 * {@inheritDoc}
		 */
		@Override
		public JButton preparedButton(final Action action) {
			final JButton result;
			
			// Takes the Action path separately because JButton(Action) draws text and icon from
			// the action, not from the parameters.
			result = new JButton(action);
			applyTouchscreenSettingsTo(result);
			
			return result;
		}
		
		
		/**
		 * {@inheritDoc}
		 * <br/>
		 * In der Touchscreen-Darstellung wird die Schrift über {@link DeriveTouchscreenFont} abgeleitet.
		 */
		@Override
		public Font getButtonFontFor(final JButton button) {
			return DeriveTouchscreenFont.from(button.getFont());
		}


		/**
		 * {@inheritDoc}
		 * <br/>
		 * In der Touchscreen-Darstellung werden die Buttons immer mit mindestens {@link TouchscreenConstants#EMPTY_BORDER} angelegt.
		 */
		@Override
		public Border getButtonBorderFor(final JButton button) {
			// The button's existing border stays outside and the touchscreen padding sits inside
			// it, so the padding is added to the look-and-feel border rather than replacing it.
			return BorderFactory.createCompoundBorder(
					button.getBorder(),
					TouchscreenConstants.EMPTY_BORDER);
		}
	}
}
