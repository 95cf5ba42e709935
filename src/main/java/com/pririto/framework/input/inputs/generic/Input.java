package com.pririto.framework.input.inputs.generic;

import com.pririto.framework.input.inputs.layout.LayoutStrategy;
import com.pririto.framework.input.types.generic.Value;
import com.pririto.framework.input.validation.ValidationResult;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * General Input that may be visualized through implemetors of this interface. All GUI inputs share things like an
 * input component (e.g. {@link JTextField}), a label and a value. The generic behavior is backed by the state of these
 * three collaborating components. Input implementations have to
 * <ul>
 * <li>provide the input (or select) component</li>
 * <li>describe layout collaboration between value, input component and label, should a custom input component need more
 * than one component for its visualisation</li>
 * <li>deliver a specific Value-Object, that the component will represent</li>
 * </ul>
 * 
 */
public interface Input {

	/**
	 * @return a swing label linked with this input component
	 */
	JLabel getTitleLabel();

	/**
	 * @return the swing component linked to this labeled component
	 */
	JComponent getInputComponent();

	/**
	 * @return the default label with the denoted unit if {@link Value#hasUnitString()} is <code>true</code>
	 */
	JLabel getUnitLabel();

	/**
	 * @return all validation results of this input. contract: returns an empty, but non <code>null</code> array, if no
	 *         problems occured.
	 */
	ValidationResult[] validateInput();

	/**
	 * @return get the dialog's representable value title.
	 */
	String getTitle();

	/**
	 * @return the dialog's representable value unit.
	 */
	String getUnit();

	/**
	 * Call layout dependent calls to ensure the {@link JComponent} returned by {@link #getInputComponent()} and the
	 * {@link JLabel} returned by {@link #getTitleLabel()} are tied together in the layout.
	 * 
	 * @param panel calling swing panel
	 * @param layoutStrategy indicated way of adding
	 */
	void addToPanel(JPanel panel, LayoutStrategy layoutStrategy);

	/**
	 * Disables or enables this input. a call of this method must automatically enable or disable the provided
	 * {@link #getInputComponent()} as well as the created formatter and the internal state!
	 * 
	 * @param state true if the input and it's component should be enabled, false otherwise.
	 */
	void setEnabled(boolean state);

	void setName(String name);

	/**
	 * @return the value object this component should represent
	 */
	Value getBoundValue();

	/**
	 * @return the current string representation of the {@link JComponent} returned by {@link #getInputComponent()}
	 */
	String getText();

	/**
	 * Set the input component with the string representation of the provided object and refresh the formatter if
	 * possible.
	 */
	void setInputText(String text);

	/**
	 * Indicate, that the value of this input should update it's associated value object on every document event if
	 * possible and to notify this value instantly of any changes to the model.
	 */
	void setRealtimeSupervision(boolean state);

	/**
	 * GenericInputImplementation calls this when realtime supervision is switched on.
	 */
	void addValueChangeSource();

	/**
	 * GenericInputImplementation calls this only when supervision goes from on to off, so always
	 * after a matching add.
	 */
	void removeValueChangeSource();

	boolean canBeEdited();

	String getActionDescription();

	boolean isEnabled();

	/**
	 * !Hands of! This operation is provided to repaint the inputs content from the underlying value. Aka. Do not call
	 * this method (even though it might seem tempting) in order to repair broken Inputs, this method blindly copies the
	 * value text into the swing component without further validation.
	 */
	void refreshFromValue();

	/**
	 * @param validationResults the current array of results or null for an unknown state.
	 */
	void setValidationResults(ValidationResult[] validationResults);
}
