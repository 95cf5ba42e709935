package com.pririto.framework.util.filter;

import com.pririto.framework.i18n.I18NKey;
import com.pririto.framework.i18n.I18NSpecification;
import com.pririto.framework.i18n.model.I18NResolvableObject;
import com.pririto.framework.util.EqualsBuilder;

/**
 * General class for combination filter classes with one parameter (e.g. NOT).
 * 
 * @param <E>
 *            the type of the filtered elements.
 */
public abstract class AbstractSingleOperatorFilter<E> extends AbstractReadableFilter<E>
{
	private final ReadableFilter<E> one;

	/**
	 * Instantiates a {@link AbstractSingleOperatorFilter} with the given filter.
	 * 
	 * @param one
	 *            the filter the operator is applied to.
	 */
	protected AbstractSingleOperatorFilter(final ReadableFilter<E> one)
	{
		this.one = one;
	}

	/**
	 * Overridden so that visit(AbstractSingleOperatorFilter) is chosen instead of the base-class
	 * overload.
	 */
	@Override
	public <V> V acceptVisitor(final FilterVisitor<V> visitor)
	{
		return visitor.visit(this);
	}

	/**
	 * @return the filter the operator is applied to.
	 */
	public ReadableFilter<E> getOne()
	{
		return this.one;
	}

	@Override
	public boolean equals(final Object obj)
	{
		return EqualsBuilder.isEqual(this, obj);
	}

	@Override
	public int hashCode()
	{
		return EqualsBuilder.getHashCodeFor(this);
	}

	/**
	 * Equal only to filters of the same class that wrap an equal filter.
	 */
	@Override
	public Object[] getValuesToCompare()
	{
		return new Object[]
		{
		this.one
		};
	}

	/**
	 * @return the operator's resolvable denotation (NOT, AND, OR etc.).
	 */
	public abstract I18NKey getOperatorDenotation();

	@Override
	public I18NResolvableObject getDenotation()
	{
		// The wrapped filter must be non-null, or this throws NullPointerException.
		return new I18NSpecification(getOperatorDenotation(), this.one.getDenotation());
	}
}
