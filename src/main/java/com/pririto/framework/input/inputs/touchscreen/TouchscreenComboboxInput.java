/*
 * Combobox input for touchscreens. Every constructor funnels into the three-argument one, which
 * passes the items and the initial selection to the base combobox and then installs a cell
 * renderer with padded cells and a font scaled by the touchscreen factor. The typed constructors
 * derive the items and the selection from their value: association keys, or the main true and
 * false strings of a boolean.
 */
package com.pririto.framework.input.inputs.touchscreen;

import com.pririto.framework.input.inputs.ComboboxInput;
import com.pririto.framework.input.inputs.touchscreen.helper.DeriveTouchscreenFont;
import com.pririto.framework.input.inputs.touchscreen.helper.TouchscreenConstants;
import com.pririto.framework.input.types.AssociationValue;
import com.pririto.framework.input.types.BooleanValue;
import com.pririto.framework.input.types.generic.Value;

import java.awt.Component;

import javax.swing.JList;
import javax.swing.plaf.basic.BasicComboBoxRenderer;

@SuppressWarnings( "unchecked" )
public class TouchscreenComboboxInput extends ComboboxInput {

	private static final long serialVersionUID = -1111501627234857395L;

	public TouchscreenComboboxInput( AssociationValue<?> associationValue ) {
		this( associationValue, associationValue.getKeys(), associationValue.getKeyOfValue() );
		// Runs after the chained constructor; AssociationValue.isStrict returns true, so the box
		// stays non-editable unless a subclass overrides it.
		setEditable( ! associationValue.isStrict() );
	}

	public TouchscreenComboboxInput( BooleanValue booleanValue ) {
		// Items are the main strings in true-then-false order, e.g. "ja", "nein", with the current
		// textual value selected.
		this( booleanValue, booleanValue.getMainStrings(), booleanValue.getTextualValue() );
	}

	public TouchscreenComboboxInput( Value value, Object[] contents ) {
		// Without an explicit selection, the value's original value is preselected.
		this( value, contents, value.getOriginalValue() );
	}

	public TouchscreenComboboxInput( Value value ) {
		this( value, null );
	}

	public TouchscreenComboboxInput( Value value, Object[] contents, Object selectedItem ) {
		super( value, contents, selectedItem );
		setRenderer( new TouchscreenComboBoxRenderer() );
		setFont( DeriveTouchscreenFont.from( getFont() ) );
	}

	/**
	 * Replaces each list cell's border with the 10-pixel empty combobox border so entries are
	 * larger touch targets.
	 */
	public static class TouchscreenComboBoxRenderer extends BasicComboBoxRenderer {

		private static final long serialVersionUID = 2202963384108714334L;

		public TouchscreenComboBoxRenderer() {
			super();
		}

		@Override
		public Component getListCellRendererComponent( JList list, Object value, int index, boolean isSelected,
				boolean cellHasFocus ) {
			super.getListCellRendererComponent( list, value, index, isSelected, cellHasFocus );
			setBorder( TouchscreenConstants.EMPTY_COMBOBOX_BORDER );

			// Returns itself because BasicComboBoxRenderer is a label that is reconfigured and
			// reused for each cell.
			return this;
		}

	}
}
