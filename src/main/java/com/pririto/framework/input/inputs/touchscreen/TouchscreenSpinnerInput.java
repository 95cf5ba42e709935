/*
 * Spinner input for touchscreens. Only the constructor taking just an IntegerValue installs the
 * touchscreen UI and an empty border; the other constructors only pass their arguments to the base
 * spinner. The UI replaces the arrow buttons with large "-" and "+" buttons, enlarges the fonts,
 * and lays out the spinner's parts horizontally through a BorderLayout that turns component names
 * into border positions via the mapping enum.
 */
package com.pririto.framework.input.inputs.touchscreen;

import com.jgoodies.looks.plastic.PlasticSpinnerUI;
import com.pririto.framework.input.inputs.SpinnerInput;
import com.pririto.framework.input.inputs.touchscreen.helper.DeriveTouchscreenFont;
import com.pririto.framework.input.types.AssociationValue;
import com.pririto.framework.input.types.DateValue;
import com.pririto.framework.input.types.IntegerValue;
import com.pririto.framework.input.types.generic.Value;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.LayoutManager;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JSpinner;
import javax.swing.UIManager;

public class TouchscreenSpinnerInput extends SpinnerInput {

	private static final long serialVersionUID = -6005464766933661234L;
	/**
	 * Used as both the preferred and the actual size of each spinner button.
	 */
	private static final Dimension BUTTON_SIZE = new Dimension( 35, 40 );

	public TouchscreenSpinnerInput( DateValue dateValue ) {
		super( dateValue );
	}

	public TouchscreenSpinnerInput( IntegerValue integerValue, Object content ) {
		super( integerValue, content );
	}

	public TouchscreenSpinnerInput( IntegerValue integerValue ) {
		super( integerValue );
		setUI( new TouchscreenPlasticSpinnerUI() );
		setBorder( BorderFactory.createEmptyBorder() );
	}

	public TouchscreenSpinnerInput( AssociationValue<?> associationValue, Object content ) {
		super( associationValue, content );
	}

	public TouchscreenSpinnerInput( Value value, Object content ) {
		super( value, content );
	}

	public TouchscreenSpinnerInput( Value value ) {
		super( value );
	}

	/**
	 * Being an inner class, its setFont and getFont calls reach the enclosing spinner, so
	 * constructing it enlarges the spinner's font.
	 */
	private final class TouchscreenPlasticSpinnerUI extends PlasticSpinnerUI {

		public TouchscreenPlasticSpinnerUI() {
			setFont( DeriveTouchscreenFont.from( getFont() ) );
		}

		@Override
		protected Component createNextButton() {
			JButton nextButton = new JButton( "+" );
			performTouchscreenSettings( nextButton );
			// Installs the increment listeners that the base UI would attach to its own arrow
			// button; without them "+" would do nothing.
			installNextButtonListeners( nextButton );
			nextButton.setPreferredSize( BUTTON_SIZE );
			nextButton.setSize( BUTTON_SIZE );
			return nextButton;
		}

		@Override
		protected Component createPreviousButton() {
			JButton previousButton = new JButton( "-" );
			performTouchscreenSettings( previousButton );
			// Installs the decrement listeners for the same reason as the next button.
			installPreviousButtonListeners( previousButton );
			previousButton.setPreferredSize( BUTTON_SIZE );
			previousButton.setSize( BUTTON_SIZE );
			
			return previousButton;
		}

		@Override
		protected JComponent createEditor() {
			JComponent editor = super.createEditor();
			// Only the default editors expose a text field; other editors are returned unchanged.
			if( editor instanceof JSpinner.DefaultEditor ) {
				JSpinner.DefaultEditor actualEditor = (JSpinner.DefaultEditor)editor;
				// Gives the spinner's text field the look-and-feel's formatted text field
				// background color.
				actualEditor.getTextField().setBackground( UIManager.getColor( "FormattedTextField.background" ) );
			}
			
			return editor;
		}
		
		private void performTouchscreenSettings( JButton button ) {
			button.setFont( DeriveTouchscreenFont.from( button.getFont() ) );
		}
		
		@Override
		protected LayoutManager createLayout() {
			// The spinner UI adds its parts under the names "Previous", "Editor" and "Next"; this
			// layout translates those names into West, Center and East, so the result reads "-",
			// value, "+".
			return new BorderLayout() {

				private static final long serialVersionUID = 8480753381407883713L;

				@Override
				public void addLayoutComponent( String constraints, Component comp ) {
					String position = ButtonNameToPositionMapping.getPositionByComponentName( constraints );
					super.addLayoutComponent( position, comp );
				}
			};
		}
	}
	
	/**
	 * Maps spinner part names to BorderLayout positions; a linear scan over three entries is
	 * enough.
	 */
	private enum ButtonNameToPositionMapping {
		WEST("Previous", "West"),
		CENTER("Editor", "Center"),
		EAST("Next", "East");
		
		private final String componentName;
		private final String position;
		
		private ButtonNameToPositionMapping(String componentName, String position) {
			this.componentName = componentName;
			this.position = position;
		}
		
		public static String getPositionByComponentName(String currentComponentName) {
			for (ButtonNameToPositionMapping element : values()) {
				if (element.getComponentName().equals(currentComponentName)) {
					return element.getPosition();
				}
			}
			// Any name not in the table maps to the empty string.
			return "";
		}

		private String getComponentName() {
			return componentName;
		}

		private String getPosition() {
			return position;
		}
	}
}
