package com.pririto.framework.util.filter;

import com.pririto.framework.i18n.model.I18NResolvableObject;
import com.pririto.framework.util.EqualsBuilder;

/**
 * An interface for a denotable filter of elements to be displayable in GUIs or to be manipulated by the user at
 * run-time.
 * 
 * @param <ELEMENT>
 *            the type of the elements accepted by this filter.
 */
public interface ReadableFilter<ELEMENT> extends FilterArray.ArrayFilter<ELEMENT>, EqualsBuilder.EqualComparable
{
	/**
	 * @return the denotation of the decision rules which decide whether an element going though a filter process
	 *         survives the given filter or not. The results value of a calling a method on the returned object like
	 *         {@link I18NResolvableObject#getResolvedText()} have to be never <code>null</code>.
	 */
	I18NResolvableObject getDenotation();

	/**
	 * Accepts the given visitor.
	 * 
	 * @param visitor
	 *            The visitor visiting this class.
	 * @param <V>
	 *            The return type of the visit.
	 * @return The return value of the given visitor.
	 */
	<V> V acceptVisitor(FilterVisitor<V> visitor);

	/**
	 * Returns whether this filter limits to a certain category. That means that it requires at least one object besides
	 * <code>null</code> to be accepted with that category. This means that e.g. a category number filter, which displays
	 * all object which has the whole numbers from 1 to infinity as category, is not considered limiting, but a category
	 * number filter which is composed of default filters which only accept prime numbers is limiting
	 * 
	 * @return Boolean flag
	 */
	boolean isLimiting();
}
