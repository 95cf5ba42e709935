package com.pririto.framework.util.filter;

import com.pririto.framework.i18n.I18NKey;

/**
 * Combination of two filters to one single filter which accepts an input only if both given filters accept the input.
 * 
 * @param <E>
 *            the type of the filtered element.
 */
public class AndFilter<E> extends AbstractDualOperatorFilter<E>
{
	/**
	 * Instantiates a {@link AndFilter} with the combined two given filters.
	 * 
	 * @param one
	 *            the first filter
	 * @param two
	 *            the second filter.
	 */
	public AndFilter(final ReadableFilter<E> one, final ReadableFilter<E> two)
	{
		super(one, two);
	}

	@Override
	public boolean accept(final E element)
	{
		// Short-circuits: when the first filter rejects, the second is never asked.
		return getOne().accept(element) && getTwo().accept(element);
	}

	@Override
	public I18NKey getOperatorDenotation()
	{
		// Equality of AndFilters does not depend on this key, only on the two operands.
		return new I18NKey("filter.and");
	}
}
