package com.pririto.framework.loader.xml;

import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;

/**
 * provides some useful shortcuts for jdom operations. It will handle no object
 * and therefore parameters besides JDOM XML objects.
 */
public final class JDOMHelper {

	/**
	 * Utility class with static methods only; instances are not created.
	 */
	private JDOMHelper() {

	}

	/**
	 * Returns the attribute given by attributeName from the XML element passed
	 * as a parameter. An empty string (<code>""</code>) is returned if the
	 * requested attribute doesn't exists.
	 * 
	 * @param entry Element object from that the attribute is to be read.
	 * @param attributeName name of the attribute to be read.
	 * @return the value of the attribute as a String; may be empty String ( <code>""</code>)
	 */
	public static String getAttribute(Element entry, String attributeName) {
		// A missing attribute and an attribute with an empty value both give ""; use hasAttribute
		// to tell them apart.
		String result = entry.getAttributeValue(attributeName);
		if (result == null) {
			result = "";
		}
		return result;
	}

	/**
	 * Returns true if the XML element entry has an attribute with the given
	 * name attributeName.
	 * 
	 * @param entry the XML element to be checked
	 * @param attributeName the attribute to be checked
	 * @return <code>true</code>if the attribute exists.
	 */
	public static boolean hasAttribute(Element entry, String attributeName) {
		return entry.getAttributeValue(attributeName) != null;
	}

	/**
	 * Returns all child elements named by parameter childname as a list.
	 * 
	 * @param parent the parent XML element <code>Element</code>.
	 * @param childname the name of the child element to collect.
	 * @return the collection of child elements.
	 */
	@SuppressWarnings("unchecked")
	public static List<Element> getChildren(Element parent, String childname) {
		// JDOM's child list is live. The copy lets callers modify the result without detaching
		// elements, and later changes to the parent do not alter it. The suppression is needed
		// because JDOM returns a raw List.
		return new ArrayList<Element>(parent.getChildren(childname));
	}

	/**
	 * Return a list of all child elements of the parent element.
	 * 
	 * @param parent the parent XML element.
	 * @return the child elements to be collected.
	 */
	@SuppressWarnings("unchecked")
	public static List<Element> getChildren(Element parent) {
		// Copied for the same reason as the named variant, so the list holds all element children
		// at call time.
		return new ArrayList<Element>(parent.getChildren());
	}

	/**
	 * Return a subelement with the name childname of the parent element passed
	 * as parameter. If no such element exists, <code>null</code> is returned;
	 * if several exist, the first one is returned.
	 * 
	 * @param parent Parent XML element in which the childname is searched.
	 * @param childname name of the child element that is to be returned.
	 * @return the Element identied by childname.
	 */
	public static Element getChild(Element parent, String childname) {
		// Only the first child with that name is returned; null if there is none.
		return parent.getChild(childname);
	}

	/**
	 * Returns <code>true</code> if the element passed by Parent contains a
	 * subelement with the name childname.
	 * 
	 * @param parent parent XML element.
	 * @param childname name of the child element that is to be checked.
	 * @return true if such a child element exists; else false
	 */
	public static boolean hasChild(Element parent, String childname) {
		return parent.getChild(childname) != null;
	}

	/**
	 * Sets the attribute identified by parameter key with the value of the
	 * parameter value in the XML element element.
	 * 
	 * @param element XML element for which the attribute is to be set or
	 *        updated.
	 * @param key name of the attribute to be set or updated.
	 * @param value the new attribute value.
	 */
	public static void setAttribute(Element element, String key, String value) {
		// An existing attribute with the same name is replaced.
		element.setAttribute(key, value);
	}

}
