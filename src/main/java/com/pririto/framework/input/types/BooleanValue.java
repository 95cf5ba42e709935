/*
 * Interprets a bound input as a boolean. A checkbox-like input is read through its selected flag;
 * any other input has its text matched case-insensitively against a table built from
 * representation pairs. The last value and last text are cached so reads still answer when there
 * is no input or the text cannot be understood. The first representation pair provides the main
 * strings used for display and when writing to a text input.
 */
package com.pririto.framework.input.types;

import com.pririto.framework.input.datatypes.BooleanRepresentationPair;
import com.pririto.framework.input.datatypes.GenericBooleanRepresentationPair;
import com.pririto.framework.input.i18n.Localisation;
import com.pririto.framework.input.inputs.CheckboxInput;
import com.pririto.framework.input.inputs.InputFactory;
import com.pririto.framework.input.inputs.generic.Input;
import com.pririto.framework.input.inputs.modes.InternalStateBasedInput;
import com.pririto.framework.input.types.generic.ValueBase;
import com.pririto.framework.input.types.i18n.EmptyValueInformation;
import com.pririto.framework.input.types.i18n.ValueInformation;
import com.pririto.framework.input.validation.InvalidInputResult;
import com.pririto.framework.input.validation.ValidInputResult;
import com.pririto.framework.input.validation.ValidationResult;
import com.pririto.framework.programming.NotYetImplementedException;

import java.util.HashMap;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * Liefert einen Wahrheitswert.
 */
public class BooleanValue extends ValueBase {

	/**
	 * The first pair, "ja"/"nein", supplies the main strings; "n" occurs in two pairs, both
	 * mapping to false.
	 */
	private static final BooleanRepresentationPair[] DEFAULT_REPRESENTATIONS = {new GenericBooleanRepresentationPair("ja", "nein"),
			new GenericBooleanRepresentationPair("true", "false"), new GenericBooleanRepresentationPair("yes", "no"),
			new GenericBooleanRepresentationPair("wahr", "unwahr"), new GenericBooleanRepresentationPair("richtig", "falsch"), new GenericBooleanRepresentationPair("y", "n"),
			new GenericBooleanRepresentationPair("j", "n"), new GenericBooleanRepresentationPair("1","0")};
	
	/**
	 * Returned when there is no input or the text is unreadable; false until a value is known.
	 */
	private boolean lastValue;
	/**
	 * Raw text of the last read, or a main string after a state read or setValue; null when
	 * constructed without an original value.
	 */
	private String lastTextualValue;
	private final Map<String, Boolean> stringMap;
	private final String mainTrueString;
	private final String mainFalseString;

	public BooleanValue() {
		this(new EmptyValueInformation());
	}
	
	/**
	 *  Default-Repräsentation ist die deutsche (ja, nein).
	 */
	public BooleanValue(ValueInformation aValueInfo) {
		// Passes a null original value, so the value starts as false with no text.
		this(aValueInfo, null);
	}
	
	public BooleanValue(final ValueInformation information, final boolean originalValue) {
		this(information, Boolean.valueOf(originalValue));
	}

	public BooleanValue(final ValueInformation information, final Boolean originalValue) {
		this(information, originalValue, DEFAULT_REPRESENTATIONS);
	}
		
	/**
	 * Needs at least one representation pair, since the main strings come from the first one.
	 */
	public BooleanValue(final ValueInformation information, final Boolean originalValue, final BooleanRepresentationPair... representations) {
		super(information, originalValue);
		this.stringMap = createMapFrom( representations );
		this.mainTrueString = representations[0].getTrueRepresentation();
		this.mainFalseString = representations[0].getFalseRepresentation();
		// The guard avoids unboxing a null original value; e.g. Boolean.TRUE gives the text "ja"
		// with the defaults.
		if( hasOriginalValue() ) {
			this.lastValue = originalValue;
			this.lastTextualValue = getTextualValueOf( originalValue );
		}
	}

	private String getTextualValueOf( boolean currentValue ) {
		if( currentValue ) {
			return this.mainTrueString;
		}
		else {
			return this.mainFalseString;
		}
	}

	private static Map<String, Boolean> createMapFrom( BooleanRepresentationPair[] representations ) {
		Map<String, Boolean> result = new HashMap<String, Boolean>();
		for( BooleanRepresentationPair element : representations ) {
			// Keys are stored in lower case so that "JA" and "Ja" both match; a later pair
			// overwrites an earlier one with the same key.
			result.put(element.getTrueRepresentation().toLowerCase(), Boolean.TRUE);
			result.put(element.getFalseRepresentation().toLowerCase(), Boolean.FALSE);
		}
		return result;
	}

	private Map<String, Boolean> getRepresentationMap() {
		return this.stringMap;
	}

	@Override
	protected ValidationResult[] internalValidation() {
		try {
			// Strict read: text that is not in the table becomes an invalid result instead of
			// silently keeping the old value.
			this.lastValue = getValue(true);
			return asArray(new ValidInputResult(getSource()));
		} catch( NoSuchElementException e ) {
			return asArray(new InvalidInputResult(getSource(), Localisation.getLocalizedText("value.boolean.error.invalidInput")));
		}
	}

	public boolean getValue(boolean allowException) throws NoSuchElementException {
		if( ! hasSource() ) {
			return getLastValue();
		}

		// Selection state takes precedence over text whenever the input supports it.
		if( hasInternalStateBasedInput() ) {
			return extractFromInternalStateBasedInput( ((InternalStateBasedInput)getSource()) );
		}
		else {
			return extractFromTextBasedInput( allowException, getSource() );
		}
	}
	
	private boolean extractFromTextBasedInput( boolean allowException, Input input ) {
		// Stored before matching, so unrecognised text such as "vielleicht" is still reported as
		// the textual value while the boolean keeps its old value.
		this.lastTextualValue = input.getText();
		if( null == this.lastTextualValue ) {
			// A null text leaves the cached value untouched.
			return getLastValue();
		}
		
		if( getRepresentationMap().containsKey( this.lastTextualValue.toLowerCase() ) ) {
			this.lastValue = getRepresentationMap().get( this.lastTextualValue.toLowerCase() ).booleanValue();
			return getLastValue();
		}
		if( ! allowException ) {
			// Lenient mode: unknown text returns the previous value without raising an error.
			return getLastValue();
		}
		
		throw new NoSuchElementException("Could not interpret given input value to a boolean.");
	}

	private boolean extractFromInternalStateBasedInput(
			InternalStateBasedInput internalStateBasedInput) {
		this.lastValue = internalStateBasedInput.isSelected();
		// The text is normalised to a main string, e.g. a checked box gives "ja".
		this.lastTextualValue = getTextualValueOf( this.lastValue );
		
		return getLastValue();
	}

	private boolean getLastValue() {
		return this.lastValue;
	}
	
	@Override
	protected String getCurrentValueRepresentation() {
		return this.lastTextualValue;
	}
	
	private boolean hasInternalStateBasedInput() {
		return ( getSource() instanceof InternalStateBasedInput );
	}

	public boolean getValue() {
		// The lenient read, which never throws for unknown text.
		return getValue(false);
	}
	
	@Override
	public String getRestrictionDescription() {
		return( Localisation.getLocalizedString("value.boolean.input.description") );
	}

	@Override
	public String getUnitString() {
		return "";
	}

	public void setValue(boolean newValue) {
		// The override below also sets lastValue to the new value.
		setOriginalValueIfNoSource(newValue);
		// Updated first so getTextualValue shows the main string even before the input is read
		// again.
		this.lastTextualValue = getTextualValueOf( newValue );

		if(hasSource()) {
			if( hasInternalStateBasedInput() ) {
				((InternalStateBasedInput)getSource()).setSelected( newValue );
			}
			else {
				String inputText = null;
				if( newValue ) {
					inputText = getMainTrueString();
				}
				else {
					inputText = getMainFalseString();
				}
				// A text input receives the main string, e.g. "nein" for false with the defaults.
				getSource().setInputText( inputText );
			}
		}
	}
	
	@Override
	protected void setOriginalValueIfNoSource(Object newOriginalValue) {
		super.setOriginalValueIfNoSource(newOriginalValue);
		// The cast expects a Boolean; setValue passes one by autoboxing.
		this.lastValue = ((Boolean)newOriginalValue).booleanValue();
	}
	
	@Override
	public String getTextualValue() {
		return getCurrentValueRepresentation();
	}

	public String getMainTrueString() {
		return this.mainTrueString;
	}

	public String getMainFalseString() {
		return this.mainFalseString;
	}
	
	public String[] getMainStrings() {
		// Order is true then false; TouchscreenComboboxInput uses this array as its items.
		return new String[] {getMainTrueString(), getMainFalseString()};
	}

	@Override
	public Input createNaturalInput() {
		// The natural input is a checkbox.
		return new CheckboxInput( this );
	}

	@Override
	public Input createNaturalInput( InputFactory inputFactory ) {
		throw new NotYetImplementedException( "createNaturalInput" );
	}

}
