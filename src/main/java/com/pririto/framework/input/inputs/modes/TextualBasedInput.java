/*
 * Input capability for reading and writing an input's text.
 */
package com.pririto.framework.input.inputs.modes;

public interface TextualBasedInput {

	String getText();

	void setInputText( String inputText );
}
