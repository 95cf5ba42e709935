package com.pririto.framework.datatypes;

import com.pririto.framework.logging.LoggedObject;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.jdom.Element;

/**
 * Base class for classes that need to store data representations.
 */
public abstract class AbstractDataParser extends LoggedObject
{
    /**
     * Parses the text of the <code>Element</code> for an <code>int</code>.
     *
     * @param element The <code>Element</code> to parse.
     * @return The value the element described in as <code>String</code>
     *         converted to an <code>int</code>.
     * @throws ParseException If an error occurs while parsing the number.
     */
    protected static int parseIntegerElement(Element element)
            throws ParseException
    {
        try
        {
            // getText returns the raw text with whitespace included, and Integer.parseInt does not
            // trim. So " 42" fails while "42" gives 42.
            return Integer.parseInt(parseStringElement(element));
        }
        catch (NumberFormatException e)
        {
            // The error offset is always 0, not the position of the bad character.
            throw new ParseException(e.getMessage(), 0);
        }
    }


    /**
     * Parses the text of the <code>Element</code> for a <code>double</code>.
     *
     * @param element The <code>Element</code> to parse.
     * @return The value the element described in as <code>String</code>
     *         converted to a <code>double</code>.
     * @throws ParseException If an error occurs while parsing the number.
     */
    protected static double parseDoubleElement(Element element)
            throws ParseException
    {
        try
        {
            // Unlike parseInt, Double.parseDouble ignores leading and trailing whitespace, so "
            // 1.5 " gives 1.5.
            return Double.parseDouble(parseStringElement(element));
        }
        catch (NumberFormatException e)
        {
            throw new ParseException(e.getMessage(), 0);
        }
    }


    /**
     * Parses the text of the <code>Element</code> for a <code>boolean</code>.
     *
     * @param element The <code>Element</code> to parse.
     * @return The value the element described in as <code>String</code>
     *         converted to a <code>boolean</code>.
     */
    protected static boolean parseBooleanElement(Element element)
    {
        // This never throws. Only "true" in any letter case gives true; every other text,
        // including " true" or "yes", gives false.
        return Boolean.parseBoolean(parseStringElement(element));
    }


    /**
     * Parses the text of the <code>Element</code> for a <code>Date</code>.
     *
     * @param element The <code>Element</code> to parse.
     * @return The value the element described in as <code>String</code>
     *         converted to a <code>Date</code>.
     * @throws ParseException If an error occurs while parsing the
     *                        <code>String</code>.
     */
    protected static Date parseDateElement(Element element)
            throws ParseException
    {
        // The text must match "dd.MM.yyyy HH:mm" in the default time zone and locale. Parsing is
        // lenient, so an out-of-range day rolls into the next month. Trailing text after the
        // minutes is ignored.
        return getDateFormat().parse(parseStringElement(element));
    }


    /**
     * Parses the text of the <code>Element</code> for a <code>String</code>.
     *
     * @param element The <code>Element</code> to parse.
     * @return The value the element described in as <code>String</code>.
     */
    protected static String parseStringElement(Element element)
    {
        return element.getText();
    }


    /**
     * Returns a copy of the list as an array of <code>Element</code>s.
     *
     * @param nodeList The <code>List</code> of obtained elements from a parsing
     *                 step.
     * @return An array containing the same elements as the original list.
     */
    protected static Element[] toElementArray(List<?> nodeList)
    {
        // The array has exactly the list size. A list entry that is not an Element raises
        // ArrayStoreException.
        return nodeList.toArray(new Element[nodeList.size()]);
    }


    /**
     * Replaces a boolean data type with its <code>Element</code>
     * representation.
     *
     * @param value      The boolean value that shall be encoded.
     * @param elementKey The name of the <code>Element</code> that is
     *                   generated.
     * @return The <code>Element</code> that corresponds to the boolean value.
     */
    protected static Element factorBooleanElement(boolean value, String elementKey)
    {
        return factorStringElement(String.valueOf(value), elementKey);
    }


    /**
     * Replaces a <code>Date</code> with its <code>Element</code>
     * representation.
     *
     * @param value      The <code>Date</code> that shall be encoded.
     * @param elementKey The name of the <code>Element</code> that is
     *                   generated.
     * @return The <code>Element</code> that corresponds to the
     *         <code>Date</code>.
     */
    protected static Element factorDateElement(Date value, String elementKey)
    {
        // Seconds and milliseconds are dropped, so reading the result back with parseDateElement
        // gives the date truncated to the minute.
        return factorStringElement(getDateFormat().format(value), elementKey);
    }


    /**
     * Creates a new <code>DateFormat</code> for parsing the constant date and
     * time pattern.
     *
     * @return A new <code>DateFormat</code> for parsing and creating
     *         <code>Date</code> instances.
     */
    private static DateFormat getDateFormat()
    {
        // A new instance is made per call because SimpleDateFormat holds mutable state and these
        // static methods may run on several threads.
        return new SimpleDateFormat("dd.MM.yyyy HH:mm");
    }


    /**
     * Replaces the <code>int</code> data type with its <code>Element</code>
     * representation.
     *
     * @param value      The <code>int</code> that shall be encoded.
     * @param elementKey The name of the <code>Element</code> that is
     *                   generated.
     * @return The <code>Element</code> that corresponds to the
     *         <code>int</code>.
     */
    protected static Element factorIntegerElement(int value, String elementKey)
    {
        return factorStringElement(String.valueOf(value), elementKey);
    }


    /**
     * Replaces the <code>double</code> data type with its <code>Element</code>
     * representation.
     *
     * @param value      The <code>double</code> that shall be encoded.
     * @param elementKey The name of the <code>Element</code> that is
     *                   generated.
     * @return The <code>Element</code> that corresponds to the
     *         <code>double</code>.
     */
    protected static Element factorDoubleElement(double value, String elementKey)
    {
        // String.valueOf writes 1.0E10 for 1e10 and 0.1 for 0.1. parseDoubleElement reads both
        // back to the same double.
        return factorStringElement(String.valueOf(value), elementKey);
    }


    /**
     * Replaces the <code>String</code> data type with its <code>Element</code>
     * representation.
     *
     * @param value      The <code>String</code> that shall be encoded.
     * @param elementKey The name of the <code>Element</code> that is
     *                   generated.
     * @return The <code>Element</code> that corresponds to the
     *         <code>String</code>.
     */
    protected static Element factorStringElement(String value, String elementKey)
    {
        // JDOM rejects an elementKey that is not a legal XML name with IllegalNameException.
        Element element = new Element(elementKey);
        element.setText(value);
        return element;
    }
}
