/*
 * Shows a bound value as read-only label text that still takes part in the same form machinery as
 * editable inputs. The constructor names the label after the value's title and builds a column
 * handler that supplies the preferred size. It then creates the shared GenericInputImplementation,
 * registers the label as the value's source and shows the value's text. A bold flag set through
 * setBoldFont applies to the label and to every title and unit label it hands out, so all three
 * share one weight. The label never accepts edits, and its value-change hooks do nothing.
 */
package com.pririto.framework.input.inputs;

import com.pririto.framework.input.i18n.Localisation;
import com.pririto.framework.input.inputs.generic.BoundAwareInput;
import com.pririto.framework.input.inputs.generic.ColumnAwareInput;
import com.pririto.framework.input.inputs.generic.ColumnEnabledJComponent;
import com.pririto.framework.input.inputs.generic.GenericInputImplementation;
import com.pririto.framework.input.inputs.generic.InputColumnHandler;
import com.pririto.framework.input.inputs.layout.LayoutStrategy;
import com.pririto.framework.input.inputs.modes.TextualBasedInput;
import com.pririto.framework.input.types.generic.Value;
import com.pririto.framework.input.validation.ValidationResult;
import com.pririto.framework.text.Text;

import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class LabelInput extends JLabel implements ColumnAwareInput,
		TextualBasedInput, ColumnEnabledJComponent, BoundAwareInput {

	private static final long serialVersionUID = 8804964369826952157L;

	private final GenericInputImplementation inputImplementation;

	private final InputColumnHandler columnHandler;

	private boolean hasBoldFont;

	public LabelInput(final Value value) {
		// Without an explicit count, InputColumnHandler derives the column count from the value.
		this(value, InputColumnHandler.calculateColumnsFor(value));
	}

	public LabelInput(final Value value, final int columns) {
		setName(value.getTitle());
		// The column handler must exist before anything asks for the preferred size, because
		// getPreferredSize delegates to it.
		columnHandler = new InputColumnHandler(this, columns);

		inputImplementation = new GenericInputImplementation(this, value, this);
		hasBoldFont = false;
		value.setSource(this);

		// Text with content is shown first, and an empty value is blanked afterwards. A value that
		// reports no value but still has a textual form therefore ends up showing nothing.
		if (Text.hasContent(value.getTextualValue())) {
			setInputText(value.getTextualValue());
		}

		if (!value.hasValue()) {
			setInputText("");
		}

		adjustTooltip();
	}

	public void setValidationResults(final ValidationResult[] validationResults) {
	}

	public void adjustTooltip() {
		// The null check covers calls that arrive before the constructor has assigned the
		// implementation field.
		if (getImplementation() != null) {
			setToolTipText(getImplementation().getDescription());
		}
	}

	public void adjustBounds() {
		adjustTooltip();
	}

	public void setBoldFont(final boolean state) {
		hasBoldFont = state;
		adjustBoldness(this);
	}

	public JLabel getTitleLabel() {
		final JLabel result = getImplementation().createDefaultTitleLabel();
		return adjustBoldness(result);
	}

	/**
	 * Derives the new font from the label's own font, so size and family stay and only the style
	 * switches between bold and plain. It returns the same label so callers can adjust and return
	 * in one step.
	 */
	protected JLabel adjustBoldness(final JLabel label) {
		label.setFont(label.getFont().deriveFont(getFontStyle()));
		return label;
	}

	protected int getFontStyle() {
		if (hasBoldFont) {
			return Font.BOLD;
		}
		return Font.PLAIN;
	}

	public String getTitle() {
		return getImplementation().getTitle();
	}

	public JLabel getUnitLabel() {
		final JLabel result = getImplementation().getUnitLabel();
		return adjustBoldness(result);
	}

	public ValidationResult[] validateInput() {
		return getImplementation().validateInput();
	}

	public Value getBoundValue() {
		return getImplementation().getBoundValue();
	}

	public String getUnit() {
		return getImplementation().getUnitDenotation();
	}

	private GenericInputImplementation getImplementation() {
		return inputImplementation;
	}

	public void addToPanel(final JPanel panel,
			final LayoutStrategy layoutStrategy) {
		getImplementation().addToPanel(panel, layoutStrategy);
	}

	public JComponent getInputComponent() {
		return this;
	}

	public void setInputText(final String text) {
		/* TextualBasedInput */
		super.setText(text);
	}

	public void setRealtimeSupervision(final boolean enable) {
		getImplementation().setRealtimeSupervision(enable);
	}

	public void addValueChangeSource() {
	}

	public void removeValueChangeSource() {
	}

	public String getActionDescription() {
		return Localisation.getLocalizedString("input.label.action.description");
	}

	/**
	 * A label never accepts input, whatever its enabled state.
	 */
	public boolean canBeEdited() {
		return false;
	}

	@Override
	public Dimension getPreferredSize() {
		return columnHandler.getPreferredSize();
	}

	/* ColumnEnabledJComponent */
	public Dimension getComponentPreferredSize() {
		// Calls the JLabel implementation directly, so the column handler can read the label's
		// natural size without recursing into the overridden getPreferredSize.
		return super.getPreferredSize();
	}

	public int getColumns() {
		return columnHandler.getColumns();
	}

	public void setColumns(final int columns) {
		columnHandler.setColumns(columns);
	}

	@Override
	public void setEnabled(final boolean enabled) {
		super.setEnabled(enabled);
		adjustTooltip();
	}

	public void refreshFromValue() {
	}
}
