package com.pririto.framework.input.types.generic;

import com.pririto.framework.input.i18n.Localisation;
import com.pririto.framework.input.inputs.generic.CleanupRequiringInput;
import com.pririto.framework.input.inputs.generic.Input;
import com.pririto.framework.input.inputs.modes.InternalStateBasedInput;
import com.pririto.framework.input.types.i18n.DirectValueInformation;
import com.pririto.framework.input.types.i18n.ValueInformation;
import com.pririto.framework.input.types.validation.ValueValidator;
import com.pririto.framework.input.validation.EmptyInputResult;
import com.pririto.framework.input.validation.IgnoredInputResult;
import com.pririto.framework.input.validation.ValidInputResult;
import com.pririto.framework.input.validation.ValidationResult;
import com.pririto.framework.logging.LoggedObject;
import com.pririto.framework.text.Text;
import com.pririto.framework.threading.ThreadLock;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Base class for all useful Value implementations. It handles change
 * notification, cross-cutting aspects and integrates other important concepts.
 * 
 * @see com.pririto.framework.input.types.generic.Value
 * 
 */
public abstract class ValueBase extends LoggedObject implements Value {

	/**
	 * Input instance that backs this value (on-demand); or null if no input
	 * created yet.
	 * <p/>
	 * If there is an input instance, the value shall be synchronized with this
	 * instance.
	 */
	private Input source;

	/**
	 * Constraints from external (user language, units) that have influence on
	 * the value represented by this object.
	 */
	private final ValueInformation valueInformation;

	/**
	 * Name for the input source that is associated with this value (on demand).
	 */
	private String widgetName;

	/**
	 * The original textual value that has to be taken to create a source
	 * instance and/or that was used to create one.
	 */
	private Object originalValue;

	/**
	 * This flag reminds when an empty input is valid and acceptable.
	 */
	private boolean canBeEmpty;

	/**
	 * Editable state, applied to the source once one is set.
	 */
	private boolean isEditable;

	/**
	 * Whether the source should request the focus once it is set.
	 */
	private boolean needsFocus;

	/** List of all listeners which can receive change notifications. */
	private final List<ValueChangeListener> valueChangeListenerList;

	/**
	 * Guards valueChangeListenerList. Notification iterates the list while holding this lock, so a
	 * listener must not add or remove listeners of this value from inside valueChanged().
	 */
	private final ThreadLock listenerListLock;

	/**
	 * Validators run in the order they were added. The same validator can be added more than once,
	 * and it then runs more than once.
	 */
	private final List<ValueValidator<? extends Value, ? extends Input>> additionalValidators;

	private final ThreadLock validatorsLock;

	/**
	 * Used to construct subtypes, regarding arguments and relations for this
	 * construction.
	 * 
	 * @param title
	 *            Title of this value.
	 * @param description
	 *            Description/explanation, usually used as help if it can be.
	 * @param originalValue
	 *            Starting value for this instance.
	 */
	protected ValueBase(final String title, final String description,
			final Object originalValue) {
		// Uses the delegating constructors below, so canBeEmpty defaults to false and empty input
		// is reported as an error.
		this(new DirectValueInformation(title, description), originalValue);
	}

	/**
	 * Used to construct subtypes, regarding arguments and relations for this
	 * construction.
	 * 
	 * @param title
	 *            Title of this value.
	 * @param description
	 *            Description/explanation, usually used as help if it can be.
	 * @param originalValue
	 *            Starting value for this instance.
	 * @param canBeEmpty
	 *            A value that may contain nothing or only blank characters can
	 *            be valid.
	 */
	protected ValueBase(final String title, final String description,
			final Object originalValue, final boolean canBeEmpty) {
		this(new DirectValueInformation(title, description), originalValue,
				canBeEmpty);
	}

	/**
	 * Used to construct subtypes, regarding arguments and relations for this
	 * construction.
	 * 
	 * @param valueInformation
	 *            Information about the value that is invariable.
	 * @param originalValue
	 *            Starting value for this instance.
	 */
	protected ValueBase(final ValueInformation valueInformation,
			final Object originalValue) {
		// Without an explicit flag, an empty input is never valid.
		this(valueInformation, originalValue, false);
	}

	/**
	 * Used to construct subtypes, regarding arguments and relations for this
	 * construction.
	 * 
	 * @param valueInformation
	 *            Information about the value that is invariable.
	 * @param originalValue
	 *            Starting value for this instance.
	 * @param canBeEmpty
	 *            A value that may contain nothing or only blank characters can
	 *            be valid.
	 * 
	 * @throws IllegalArgumentException
	 *             Raised if no value information is given.
	 */
	protected ValueBase(final ValueInformation valueInformation,
			final Object originalValue, final boolean canBeEmpty)
			throws IllegalArgumentException {

		// Fail fast here, because title, description and help context are later read from
		// valueInformation without a null check.
		if (null == valueInformation) {
			throw new IllegalArgumentException(
					"Need to have a value information object instead of null.");
		}

		this.valueInformation = valueInformation;

		// May be null; hasOriginalValue() reports that case.
		this.originalValue = originalValue;

		this.widgetName = null;
		this.canBeEmpty = canBeEmpty;
		// A new value is editable and does not request focus. Both flags are applied to the source
		// later, in setSource().
		this.isEditable = true;

		this.needsFocus = false;

		this.valueChangeListenerList = new ArrayList<ValueChangeListener>();
		this.listenerListLock = new ThreadLock();

		this.additionalValidators = new ArrayList<ValueValidator<? extends Value, ? extends Input>>();
		this.validatorsLock = new ThreadLock();
	}

	/**
	 * Appends a list of validators to be run on the input.
	 * 
	 * @param validators
	 *            List of validators to run.
	 */
	public void addAdditionalValidators(
			final ValueValidator<? extends Value, ? extends Input>... validators) {
		synchronized (validatorsLock) {
			Collections.addAll(this.additionalValidators, validators);
		}
	}

	/**
	 * Removes the given validators from the additional validators.
	 * 
	 * @param validators
	 *            Validators that should be removed.
	 */
	public void removeAdditionalValidators(
			final ValueValidator<? extends Value, ? extends Input>... validators) {
		synchronized (validatorsLock) {
			for (final ValueValidator<? extends Value, ? extends Input> valueValidator : validators) {
				// ArrayList.remove(Object) drops only the first equal entry. A validator added
				// twice must be removed twice.
				this.additionalValidators.remove(valueValidator);
			}
		}
	}

	@Override
	public void addValueChangeListener(final ValueChangeListener listener) {
		synchronized (listenerListLock) {
			// A null listener is ignored silently and does not count toward turning on
			// supervision.
			if (null != listener) {

				// If one or two listeners are connected, it doesn't really
				// matter as long as there is anyone at all.
				if (valueChangeListenerList.size() == 0) {
					// Has no effect until a source exists. setSource() then turns supervision on
					// if listeners are present.
					switchChangeListener(true);
				}
				this.valueChangeListenerList.add(listener);
			}
		}
	}

	private void switchChangeListener(final boolean isConnected) {
		if (hasSource()) {
			getSource().setRealtimeSupervision(isConnected);
		}
	}

	@Override
	public void removeValueChangeListener(final ValueChangeListener listener) {
		synchronized (listenerListLock) {
			if (null != listener) {
				this.valueChangeListenerList.remove(listener);

				// Supervision is switched off only when no listener is left. This also happens
				// when removing an unregistered listener from an empty list.
				if (valueChangeListenerList.size() == 0) {
					switchChangeListener(false);
				}
			}
		}
	}

	@Override
	public boolean hasChangeListeners() {
		synchronized (listenerListLock) {
			return valueChangeListenerList.size() > 0;
		}
	}

	@Override
	public boolean isRealtimeSupervised() {
		synchronized (listenerListLock) {
			// This locks the same monitor again inside hasChangeListeners(). Java monitors are
			// reentrant, so the nested lock does not block.
			return this.hasChangeListeners();
		}
	}

	@Override
	public void notifyValueChanged() {
		synchronized (this.listenerListLock) {
			// Listeners are called in registration order, on the caller's thread, with the
			// listener lock held.
			for (final ValueChangeListener valueChangeListener : this.valueChangeListenerList) {
				valueChangeListener.valueChanged(this);
			}
		}
	}

	@Override
	public void setSource(final Input input) {
		// The representation is read before the new input replaces the previous source. A null
		// input throws here, before any state changes.
		input.setInputText(getCurrentValueRepresentation());
		this.source = input;

		adjustWidgetNameFor(this.source);

		// Replays the state that was stored while no source existed: editable flag, realtime
		// supervision and pending focus.
		this.source.setEnabled(this.isEditable);

		if (this.hasChangeListeners()) {
			switchChangeListener(true);
		}

		// needsFocus is never reset, so every later source requests focus again.
		if (this.needsFocus) {
			setFocused();
		}
	}

	/**
	 * Transfers some known values for a widget to the provided input instance.
	 * 
	 * @param currentSource
	 *            Input instance to modify.
	 */
	protected void adjustWidgetNameFor(final Input currentSource) {
		// A null name leaves the input's existing name untouched.
		if (null == this.widgetName) {
			return;
		}

		currentSource.setName(this.widgetName);
	}

	/**
	 * Gets the value as a string in its current state. This does not influence
	 * the input field but is used e.g. when copying it to a new input element.
	 * 
	 * @return String representation.
	 */
	protected abstract String getCurrentValueRepresentation();

	@Override
	public boolean isValidInput(final String text) {
		// A single incorrect result makes the whole input invalid. An empty result array counts as
		// valid.
		for (final ValidationResult validationResult : validate()) {
			if (!validationResult.isCorrect()) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Gets a list of arguments as an array of values.
	 * 
	 * @param results
	 *            Results to provide as an array.
	 * @return Array with the given elements.
	 */
	protected final ValidationResult[] asArray(
			final ValidationResult... results) {
		// The varargs call already builds the array, so the same array is returned.
		return results;
	}

	@Override
	public final ValidationResult[] validate() {
		// Precondition: a source must be set, because getSource() is dereferenced without a check.
		if (getSource().canBeEdited()) {
			return validateEditableInput();
		}

		// A read-only input skips every rule, including the empty check.
		return asArray(new IgnoredInputResult(getSource()));
	}

	/**
	 * @return Array with all validation results that are collected.
	 */
	protected ValidationResult[] validateEditableInput() {
		final String text = getSource().getText();
		// Empty text short-circuits, so neither internal nor additional validators ever see empty
		// input. An input holding its state (a checkbox) is never empty; its text is a caption.
		if (Text.isEmpty(text) && !(getSource() instanceof InternalStateBasedInput)) {
			return validateEmptyText();
		}

		final List<ValidationResult> resultList = new ArrayList<ValidationResult>();

		// Internal results come first, followed by the additional ones.
		Collections.addAll(resultList, internalValidation());

		Collections.addAll(resultList, additionalValidation());

		return resultList.toArray(new ValidationResult[resultList.size()]);
	}

	/**
	 * @return Valid or empty-input notice array result.
	 */
	protected ValidationResult[] validateEmptyText() {
		if (canBeEmpty()) {
			// An empty input yields exactly one result: valid if optional, an empty-input notice
			// otherwise.
			return asArray(new ValidInputResult(getSource()));
		}

		return asArray(new EmptyInputResult(getSource()));
	}

	/**
	 * Validates the input string against defined private rules for this field.
	 * 
	 * @return Validation results collection on the value (can be multiple).
	 */
	protected abstract ValidationResult[] internalValidation();

	/**
	 * Runs the external provided list of rules. The method invokes each rule of
	 * the list.
	 * 
	 * @return An array with all results of additional validation.
	 */
	protected final ValidationResult[] additionalValidation() {
		ValidationResult[] result;

		synchronized (validatorsLock) {
			final List<ValidationResult> resultList = new ArrayList<ValidationResult>();
			// Raw type, so any validator can be applied to this value and source. A validator that
			// expects another Value or Input subtype throws ClassCastException. That exception is
			// logged and the validator contributes no result.
			for (final ValueValidator validator : additionalValidators) {
				try {
					resultList.add(validator.validate(this, getSource()));
				} catch (final ClassCastException e) {
					getLogger().warn(
							"Wrong types expected at validation of " + this
									+ " from validator " + validator, e);
				}
			}

			// The array is built while the lock is still held, so concurrent add or remove calls
			// cannot interleave with a run.
			result = resultList.toArray(new ValidationResult[resultList.size()]);
		}

		return result;
	}

	public boolean hasSource() {
		return null != getSource();
	}

	@Override
	public Input getSource() {
		return source;
	}

	/**
	 * Gets an explanation for the allowed input, e.g. for presentation to the
	 * user of a client.
	 * 
	 * @see #getInputTypeDescription()
	 * @see #getFullDescription()
	 * 
	 * @return The textual description for value restrictions.
	 * 
	 */
	@Override
	public abstract String getRestrictionDescription();

	@Override
	public String getFullDescription() {
		final StringBuffer result = new StringBuffer();

		// The HTML wrapper lets Swing render bold and italic parts. For example, description
		// "Length", type "Type", restriction "0..10" and unit "mm" give
		// "<HTML><B>Length</B><BR>Type: 0..10 (<unit label> mm)</HTML>".
		result.append("<HTML><B>");
		result.append(getDescription());
		result.append("</B><BR>");

		result.append(getInputTypeDescription());
		result.append(": ");
		result.append(getRestrictionDescription());

		// Append the unit string if one can be found.
		if (hasUnitString()) {
			result.append(" (");
			result.append(Localisation
					.getLocalizedString("value.fulldescription.unit"));
			result.append(" ");
			result.append(getUnitString());
			result.append(")");
		}

		// Denote it as optional if that is the case.
		if (canBeEmpty()) {
			result.append(" <I>(");
			result.append(Localisation
					.getLocalizedString("value.fulldescription.optional"));
			result.append(")</I>");
		}

		result.append("</HTML>");

		return result.toString();
	}

	/**
	 * Gets an explanation text for the direct input action, e.g. for the base
	 * purpose of an input field.
	 * 
	 * @see #getRestrictionDescription()
	 * @see #getFullDescription()
	 * 
	 * @return The textual description for the input action.
	 * 
	 */
	private String getInputTypeDescription() {
		// Without a source, or when the source is read-only, the generic localized action text is
		// used.
		if (getSource() == null || !getSource().canBeEdited()) {
			return Localisation.getLocalizedString("value.action.description");
		}

		return getSource().getActionDescription();
	}

	/**
	 * Gets the string representation of the used unit, for all applicable
	 * values (e.g. with scalar base). These values can have no units, in that
	 * case the null value should be returned.
	 * 
	 * @return String or null if no unit relation.
	 */
	@Override
	public abstract String getUnitString();

	@Override
	public boolean hasUnitString() {
		// Both null and an empty string count as having no unit.
		return null != getUnitString() && getUnitString().length() > 0;
	}

	@Override
	public String getTitle() {
		return valueInformation.getTitle();
	}

	@Override
	public String getHelpContextID() {
		return valueInformation.getHelpContext();
	}

	@Override
	public Component getComponent() {
		// Precondition: a source must be set.
		return getSource().getInputComponent();
	}

	@Override
	public String getDescription() {
		return valueInformation.getDescription();
	}

	@Override
	public Object getOriginalValue() {
		return originalValue;
	}

	protected void setOriginalValueIfNoSource(final Object newOriginalValue) {
		// Once a source exists, the original value is frozen and later changes are ignored.
		if (!hasSource()) {
			originalValue = newOriginalValue;
		}
	}

	/**
	 * Check if we have any non-null original value.
	 * 
	 * @return If there is something saved as original value.
	 */
	protected boolean hasOriginalValue() {
		return null != getOriginalValue();
	}

	@Override
	public abstract String getTextualValue();

	@Override
	public boolean canBeEmpty() {
		return canBeEmpty;
	}

	@Override
	public void setCanBeEmpty(final boolean canBeEmpty) {
		this.canBeEmpty = canBeEmpty;
	}

	@Override
	public void setInputText(final String text) {
		// Does nothing for null text or when there is no source. The text is not kept for a later
		// source.
		if (null != text && hasSource()) {
			getSource().setInputText(text);
		}
	}

	/**
	 * Creates an input that backs the value and delivers data for the natural
	 * fields of this value. In addition to other constructed input elements, it
	 * is in a valid state afterwards.
	 * 
	 * @return The newly created input instance.
	 */
	@Override
	public abstract Input createNaturalInput();

	@Override
	public boolean isEditable() {
		// When a source exists, its state wins over the stored flag.
		if (hasSource()) {
			return getSource().canBeEdited();
		}

		return isEditable;
	}

	@Override
	public void setEditable(final boolean newState) {
		if (hasSource()) {
			getSource().setEnabled(newState);
		}
		// The flag is stored even when a source exists, so a later setSource() applies the newest
		// state.
		this.isEditable = newState;
	}

	protected static String determineUnit(
			final ValueInformation valueInformation,
			final String explicitUnit) {
		// An explicit unit, even an empty one, overrides the unit from valueInformation. For
		// example, info "mm" with explicit null gives "mm", and with explicit "" gives "". With
		// neither, the result is "".
		String result = "";

		if (valueInformation.hasUnit()) {
			result = valueInformation.getUnit();
		}

		if (null != explicitUnit) {
			result = explicitUnit;
		}

		return result;
	}

	/**
	 * Sets the given value input fields as optional, i.e. they won't produce an
	 * error when empty.
	 * 
	 * @param values
	 *            Values to change.
	 */
	public static void setOptional(final ValueBase... values) {
		for (final ValueBase value : values) {
			value.setCanBeEmpty(true);
		}
	}

	public void setFocused() {
		if (this.hasSource()) {
			// Without a source, only needsFocus is recorded, and the next setSource() requests
			// focus.
			getSource().getInputComponent().requestFocus();
			getSource().getInputComponent().requestFocusInWindow();
		}

		this.needsFocus = true;
	}

	public void cleanup() {
		if (!hasSource()) {
			return;
		}

		// Only inputs implementing CleanupRequiringInput are cleaned up. The source stays attached
		// afterwards.
		if (this.getSource() instanceof CleanupRequiringInput) {
			((CleanupRequiringInput) getSource()).cleanup();
		}
	}

	@Override
	public boolean hasValue() {
		// Every subtype reports a value unless it overrides this.
		return true;
	}

	public void setWidgetName(final String newWidgetName) {
		// Stored so that later sources get the name too. Unlike adjustWidgetNameFor(), a null name
		// is passed on to the current source.
		widgetName = newWidgetName;

		if (hasSource()) {
			getSource().setName(newWidgetName);
		}
	}

}
