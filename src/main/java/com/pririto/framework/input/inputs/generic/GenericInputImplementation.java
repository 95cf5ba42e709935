package com.pririto.framework.input.inputs.generic;

import com.pririto.framework.input.global.GlobalInputFrameworkOptions;
import com.pririto.framework.input.inputs.layout.LayoutStrategy;
import com.pririto.framework.input.types.generic.Value;
import com.pririto.framework.input.validation.IgnoredInputResult;
import com.pririto.framework.input.validation.ValidationResult;
import com.pririto.framework.text.transformation.Embrace;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Reusable generic input implementation that handles all necessary value communication between the Swing world and the
 * value object.
 */
public class GenericInputImplementation implements DocumentListener, ChangeListener, ActionListener {

	/**
	 * Owning input; component lookup, title label and validation results go through it.
	 */
	private final Input parent;
	private final Value value;
	private boolean realtimeSupervision;
	/**
	 * While true, document events are dropped, so text changes made by code run no validation.
	 */
	private boolean isIgnoringDocumentEvent;

	/**
	 * The component is named after the value title. Supervision starts off, so no change source is
	 * registered until setRealtimeSupervision(true).
	 */
	public GenericInputImplementation(Input parent, Value value, JComponent swingComponent) {
		this.parent = parent;
		this.value = value;

		// Setting name
		swingComponent.setName(this.value.getTitle());

		// Realtime supervision is disabled by default
		this.realtimeSupervision = false;
	}

	/**
	 * @see #getTitleText(boolean) will draw the default unit setting. Also appends a colon to the title.
	 */
	public String getTitleText() {
		// Uses the same global option as getUnitLabel, which returns an empty unit label when the
		// unit is already in the title.
		return getTitleText(GlobalInputFrameworkOptions.isUnitIntegratedInTitle());
	}

	/**
	 * @param withUnit should the unit denotation be drawn if present
	 * @return the bound value's title including the unit description, if
	 *         <ul>
	 *         <li>the <code>withUnit</code> flag is set to <code>true</code> and</li>
	 *         <li>the value has an actual unit denotation, obtained by
	 *         {@link Value#hasUnitString()}</li>
	 *         </ul>
	 */
	public String getTitleText(boolean withUnit) {
		// With title and unit both present, the result is the title, a space, the bracketed unit
		// and a colon; otherwise it is just the title and a colon.
		StringBuilder result = new StringBuilder();
		result.append(getTitle());
		if (withUnit && hasUnitDenotation()) {
			result.append(" ");
			result.append(Embrace.withSquareBrackets(getUnitDenotation()));
		}
		result.append(":");
		return result.toString();
	}

	/**
	 * @see Value#hasUnitString()
	 */
	private boolean hasUnitDenotation() {
		return getValue().hasUnitString();
	}

	/**
	 * @return the bound value's title.
	 */
	public String getTitle() {
		return getValue().getTitle();
	}

	public String getUnitDenotation() {
		return getValue().getUnitString();
	}

	public JLabel createBoundLabel(String string) {
		JLabel result = new JLabel(string);
		// Binds the label to the parent's input component, so the label's mnemonic focuses that
		// component.
		result.setLabelFor(getParent().getInputComponent());
		result.setToolTipText(getDescription());
		return result;
	}

	public JLabel createDefaultTitleLabel() {
		return createBoundLabel(getTitleText());
	}

	public JLabel getUnitLabel() {
		// An empty label is still returned, so layouts always receive three parts;
		// HorizontalBoxLayoutStrategy skips labels with empty text.
		if (GlobalInputFrameworkOptions.isUnitIntegratedInTitle()) {
			return createBoundLabel("");
		}
		return createBoundLabel(getUnitDenotation());
	}

	/**
	 * Applies validation to the handled value object. If no value object is represented by the input, the result of this
	 * operation will be a single {@link IgnoredInputResult} for the parent input.
	 * 
	 * @see Value#validate()
	 */
	public ValidationResult[] validateInput() {
		// A null value yields one IgnoredInputResult rather than an empty array, so callers still
		// get a result naming this input.
		if (null != getValue()) {
			return getValue().validate();
		}

		return new ValidationResult[] { new IgnoredInputResult(getParent()) };
	}

	private Input getParent() {
		return parent;
	}

	private Value getValue() {
		return value;
	}

	public Value getBoundValue() {
		return getValue();
	}

	public String getDescription() {
		return getValue().getFullDescription();
	}

	public JComponent getInputComponent() {
		return getParent().getInputComponent();
	}

	public void addToPanel(JPanel panel, LayoutStrategy layoutStrategy) {
		layoutStrategy.addTo(panel, getParent().getTitleLabel(), getInputComponent(), getUnitLabel());
	}

	public boolean isRealtimeSupervised() {
		return realtimeSupervision;
	}

	public void setRealtimeSupervision(boolean state) {
		// The change source is touched only on a real state change, so repeated calls never add or
		// remove it twice.
		if (isRealtimeSupervised() != state) {
			// The flag is set only after the parent call, so if add or remove throws, the flag
			// keeps its old state.
			if (state) {
				// Realtime supervision is now activated, adding the
				// implementation as a change listener source to the value object.
				getParent().addValueChangeSource();
			} else {
				// Realtime supervision is now deactivated, removing the
				// implementation as a change listener source from the value object.
				getParent().removeValueChangeSource();
			}

			// Setting the internal flag value
			this.realtimeSupervision = state;
		}
	}

	@Override
	public void changedUpdate(DocumentEvent event) {
		// All three document callbacks share this guard, so a single setIgnoreDocumentEvents(true)
		// mutes inserts, removals and attribute changes alike.
		if (!isIgnoringDocumentEvent()) {
			notifyNewValue();
		}

	}

	@Override
	public void insertUpdate(DocumentEvent event) {
		if (!isIgnoringDocumentEvent()) {
			notifyNewValue();
		}
	}

	@Override
	public void removeUpdate(DocumentEvent event) {
		if (!isIgnoringDocumentEvent()) {
			notifyNewValue();
		}
	}

	/**
	 * Allows notification of document events to be ignored. This is useful if the underlying swing component is
	 * reseted/reloaded or every other state is warrented that would usually trigger a document event.
	 * 
	 * @param ignoreState true iff the document event should not be processed.
	 */
	public void setIgnoreDocumentEvents(boolean ignoreState) {
		// Not reset automatically; once the component is reloaded it must be set back to false, or
		// edits stop being validated.
		this.isIgnoringDocumentEvent = ignoreState;
	}

	/**
	 * @return <code>true</code> iff the document events will not fire any data exchange and update code.
	 */
	public boolean isIgnoringDocumentEvent() {
		return isIgnoringDocumentEvent;
	}

	/**
	 * Initiates a revalidation process and {@link Value#notifyValueChanged()} if
	 * {@link #setRealtimeSupervision(boolean)} was set to <code>true</code>.
	 * 
	 * @see {@link Value#notifyValueChanged()}
	 */
	public void notifyNewValue() {
		// Validation always runs and its results are always pushed to the parent; only the value
		// notification depends on supervision.
		ValidationResult[] validationResults = validateInput();
		parent.setValidationResults(validationResults);
		// The null check mirrors validateInput, which also allows a missing value.
		if (isRealtimeSupervised() && null != value) {
			value.notifyValueChanged();
		}
	}

	@Override
	public void stateChanged(ChangeEvent event) {
		// Change and action events bypass the ignore flag, which covers document events only.
		notifyNewValue();
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		notifyNewValue();
	}

}
