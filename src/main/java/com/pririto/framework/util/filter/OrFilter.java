package com.pririto.framework.util.filter;

import com.pririto.framework.i18n.I18NKey;

/**
 * Combination of two filters to one single filter which accepts an input if at least one of the given filters accepts
 * the input.
 * 
 * @param <E>
 *            the type of the filtered element.
 */
public class OrFilter<E> extends AbstractDualOperatorFilter<E>
{

	/**
	 * Instantiates a {@link OrFilter} with the combined two given filters.
	 * 
	 * @param one
	 *            the first filter
	 * @param two
	 *            the second filter.
	 */
	public OrFilter(final ReadableFilter<E> one, final ReadableFilter<E> two)
	{
		super(one, two);
	}

	@Override
	public boolean accept(final E element)
	{
		// Short-circuits: the second filter is asked only when the first rejects.
		return getOne().accept(element) || getTwo().accept(element);
	}

	@Override
	public I18NKey getOperatorDenotation()
	{
		return new I18NKey("filter.or");
	}
}
