/*
 * Date picker input for touchscreens. It swaps in a date picker UI whose popup button has 10-pixel
 * margins, pads the month view's day boxes by 6 pixels, scales the fonts of both the picker and
 * the month view by the touchscreen factor, and adds a 6-pixel inner padding to the editor. The UI
 * is set first so the later adjustments apply to the parts that UI installs.
 */
package com.pririto.framework.input.inputs.touchscreen;

import com.pririto.framework.input.inputs.DayChooserInput;
import com.pririto.framework.input.inputs.touchscreen.helper.DeriveTouchscreenFont;
import com.pririto.framework.input.inputs.touchscreen.helper.TouchscreenConstants;
import com.pririto.framework.input.types.DateValue;

import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JButton;

import org.jdesktop.swingx.plaf.basic.BasicDatePickerUI;

public class TouchscreenDayChooserInput extends DayChooserInput {

	private static final long serialVersionUID = -6774140769235936099L;

	public TouchscreenDayChooserInput( DateValue dateValue ) {
		super( dateValue );

		setUI( new BasicDatePickerUI() {

			@Override
			protected JButton createPopupButton() {
				JButton button = super.createPopupButton();
				button.setMargin( new Insets( 10, 10, 10, 10 ) );
				return button;
			}

		} );
		getMonthView().setBoxPaddingX( 6 );
		getMonthView().setBoxPaddingY( 6 );

		setFont( DeriveTouchscreenFont.from( getFont() ) );
		getMonthView().setFont( DeriveTouchscreenFont.from( getMonthView().getFont() ) );

		// The compound border keeps the editor's current border outside and adds the empty padding
		// inside.
		getEditor().setBorder(
				BorderFactory.createCompoundBorder( getEditor().getBorder(), TouchscreenConstants.EMPTY_BORDER ) );
	}
}
