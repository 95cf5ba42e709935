/*
 * Binds a typed value to string keys through an Associations table. A bound input shows a key, and
 * the value is found by reading the input's text on the event thread and looking it up; without a
 * bound input, or when the lookup fails, the original value is returned instead. Writing a value
 * goes the other way, showing its key or its string form. Unknown keys are routed through the
 * overridable handleUnassociatedKey.
 */
package com.pririto.framework.input.types;

import com.pririto.framework.datatypes.collections.ArrayUtil;
import com.pririto.framework.gui.swing.EDT;
import com.pririto.framework.i18n.I18NKey;
import com.pririto.framework.input.inputs.ComboboxInput;
import com.pririto.framework.input.inputs.InputFactory;
import com.pririto.framework.input.inputs.generic.Input;
import com.pririto.framework.input.types.generic.Associations;
import com.pririto.framework.input.types.generic.ValueBase;
import com.pririto.framework.input.types.i18n.ValueInformation;
import com.pririto.framework.input.validation.IgnoredInputResult;
import com.pririto.framework.input.validation.InvalidInputResult;
import com.pririto.framework.input.validation.ValidInputResult;
import com.pririto.framework.input.validation.ValidationResult;

import java.util.NoSuchElementException;

/**
 * Liefert eine Zuordnung von besonderen Zeichenketten als Schlüssel zu anderen
 * kann auch für Aufzählungen genutzt werden.
 */
public class AssociationValue<TYPE> extends ValueBase {

	protected static final boolean DEFAULT_STRICTNESS = true;
	/**
	 * Not final: changeAssociations can swap the table, and every lookup goes through
	 * getAssociations.
	 */
	private Associations<TYPE> associations;

	public AssociationValue( ValueInformation valueInfo, Associations<TYPE> associations ) {
		// Starts with a null original value.
		this(valueInfo, null, associations);
	}

	public AssociationValue(	ValueInformation valueInfo,
														TYPE originalValue,
														Associations<TYPE> associations ) {
		super( valueInfo, originalValue );
		this.associations = associations;
	}

	protected static void checkMapConstraints( String[] keys, Object[] values )
			throws IllegalArgumentException {
		// Throws when either array is null or their lengths differ, so keys and values can be
		// paired by index.
		if( ArrayUtil.isNull( keys ) ) {
			throw new IllegalArgumentException(
					"Das Assoziationsschlüsselarray ist null." );
		}
		if( ArrayUtil.isNull( values ) ) {
			throw new IllegalArgumentException(
					"Das Assoziationswertearray ist null." );
		}
		if( ! ArrayUtil.isSameSize( keys, values ) ) {
			throw new IllegalArgumentException(
					"Das Assoziationsarrays haben unterschiedliche Längen." );
		}
	}

	@Override
	protected ValidationResult[] internalValidation() {
		// An unbound value is reported as ignored rather than invalid.
		if( ! hasSource() ) {
			return asArray( new IgnoredInputResult( getSource() ) );
		}
		String key = getInputText();
		// Any text that is not a registered key, including the empty text, makes the input
		// invalid.
		if( ! getAssociations().hasKey( key ) ) {
			return asArray( new InvalidInputResult( getSource(), new I18NKey(
					"AssociationValue.input.invalid.message" ) ) );
		}

		return asArray( new ValidInputResult( getSource() ) );
	}

	public void appendAssociation( String key, TYPE value ) {
		getAssociations().addValue( key, value );
	}

	/**
	 * Fügt die Zeichenk am Anfang ein.
	 * 
	 * @param key - Der Schlüssel, unter dem der Wert abgespeichert werden soll.
	 * @param value - Der Wert
	 */
	public void prependAssocation( String key, TYPE value ) {
		// Inserts at position 0 of the association table instead of after the existing entries.
		getAssociations().addValue( key, value, 0 );
	}

	public boolean hasAssociation( String key ) {
		return getAssociations().hasKey( key );
	}

	protected Associations<TYPE> getAssociations() {
		return this.associations;
	}

	/**
	 * Reads the bound input's text inside run, so the Swing component can be read on the event
	 * thread; the result stays null if run never executes.
	 */
	protected class TextGetter implements Runnable {

		private String readText = null;

		public TextGetter() {
		}

		public void run() {
			readText = getSource().getText();
		}

		public String getReadText() {
			return readText;
		}
	}

	protected String getInputText() {
		TextGetter getter = new TextGetter();
		// The text is taken from the getter only after this call returns.
		EDT.performBlocking( getter );
		return getter.getReadText();
	}

	protected TYPE getInternalValue() {
		try {
			// With no bound input this throws a NullPointerException, which is caught below and
			// turned into the original value.
			ensureSource();
			String key = getInputText();
			if( ! getAssociations().hasKey( key ) ) {
				// The default handler throws NoSuchElementException, also caught below; e.g. with
				// only "a" mapped to 1, the text "b" yields the original value.
				return handleUnassociatedKey( key );
			}
			
			return getAssociations().getValueFor( key );
		}
		catch( NullPointerException e ) {
			return getTypedOriginalValue();
		}
		catch( NoSuchElementException nse ) {
			return getTypedOriginalValue();
		}
	}
	
	private TYPE getTypedOriginalValue() {
		return (TYPE)getOriginalValue();
	}
	
	/**
	 * Hook for keys without a value; subclasses may return a substitute, while the default throws.
	 * getInternalValue catches that exception but setValueByKey lets it propagate.
	 */
	protected TYPE handleUnassociatedKey(String key) {
		throw new NoSuchElementException( "Could not find associated value for " + key );
	}

	public String getKeyOfValue() {
		try {
			ensureSource();
			// With a bound input the raw text is returned, even if it is not a registered key.
			return getInputText();
		}
		catch( NullPointerException e ) {
			if ( null == getTypedOriginalValue() ) {
				return null;
			}
			// Without an input, the original value is mapped back to its key; a missing mapping
			// raises NoSuchElementException, which is not caught here.
			return obtainKeyFor( getTypedOriginalValue() );
		}
	}

	public String[] getKeys() {
		return getAssociations().getKeys();
	}

	/**
	 * Missing binding is signalled with a NullPointerException because the callers use that
	 * exception as their fallback path.
	 */
	private void ensureSource() throws NullPointerException {
		if( ! hasSource() ) {
			throw new NullPointerException(
					"Keine gebundenes Eingabefeld vorhanden." );
		}

	}

	public void changeAssociations( Associations<TYPE> associations ) {
		this.associations = associations;
		if( hasSource() ) {
			// Refreshes the bound input so it reflects the new table.
			getSource().refreshFromValue();
		}
	}

	@Override
	public String getRestrictionDescription() {
		return "Zugeordnete Zeichenkette";
	}

	@Override
	public String getUnitString() {
		return "";
	}

	public void setValue( TYPE value ) {
		setInternalValue( value );
	}

	/**
	 * Ist wählt den angegebenen Schlüssel oder führt die Methode
	 * {@link #handleUnassociatedKey(String)} aus.
	 * 
	 * @param key - Der Schlüssel des damit verbundenen Wertes.
	 */
	public void setValueByKey( String key ) {
		if( ! getAssociations().hasKey( key ) ) {
			// With the default handler this throws and nothing is set.
			setInternalValue( handleUnassociatedKey(key) );
			return;
		}
		setInternalValue( getAssociations().getValueFor( key ) );
	}

	protected void setInternalValue( TYPE aValue ) {
		if( getAssociations().hasValue( aValue ) ) {
			// A registered value is shown by its key; otherwise its string form is shown, e.g. an
			// unregistered 7 gives "7" and null gives "null".
			String key = obtainKeyFor( aValue );
			setInputText( key );
		}
		else {
			setInputText( String.valueOf( aValue ) );
		}
		setOriginalValueIfNoSource( aValue );
	}

	private String obtainKeyFor( TYPE aValue ) throws NoSuchElementException {
		return getAssociations().getKeyFor( aValue );
	}

	@Override
	protected String getCurrentValueRepresentation() {
		// Gives "null" when the current value is null.
		return String.valueOf( getInternalValue() );
	}

	@Override
	public String getTextualValue() {
		return String.valueOf( getInternalValue() );
	}

	@Override
	public Input createNaturalInput() {
		// The natural input is a combobox listing the keys; the factory variant leaves the input
		// type to the factory.
		return new ComboboxInput( this );
	}

	@Override
	public Input createNaturalInput( InputFactory inputFactory ) {
		return inputFactory.getComboboxInputFor( this );
	}

	public TYPE getValue() {
		return getInternalValue();
	}

	/**
	 * Ist der Wert strikt an genau an einen Inhalt in der Map gebunden oder darf er auch explizit gesetzt werden?
	 *
	 * @return true, wenn es nur in der Map eingetragene Wert sein dürfen (Option in den abgeleiteten Klassen auch ignorieren)
	 * @return false, wenn der Wert auch explizit gesetzt werden kann.
	 */
	public boolean isStrict() {
		// Returns true regardless of DEFAULT_STRICTNESS; subclasses may override it.
		return true;
	}
}
