package com.pririto.framework.util.filter;

import com.pririto.framework.i18n.I18NKey;
import com.pririto.framework.i18n.I18NSpecification;
import com.pririto.framework.i18n.model.I18NResolvableObject;
import com.pririto.framework.util.EqualsBuilder;

/**
 * General class for combination filter classes with two parameters (e.g. AND, OR).
 * 
 * @param <E>
 *            the type of the filtered elements.
 */
public abstract class AbstractDualOperatorFilter<E> extends AbstractReadableFilter<E>
{
	private final ReadableFilter<E> one;
	private final ReadableFilter<E> two;

	/**
	 * Instantiates a {@link AbstractDualOperatorFilter} with the combined two given filters.
	 * 
	 * @param one
	 *            the first filter
	 * @param two
	 *            the second filter.
	 */
	protected AbstractDualOperatorFilter(ReadableFilter<E> one, ReadableFilter<E> two)
	{
		this.one = one;
		this.two = two;
	}

	/**
	 * Overridden so that the static type of this selects visit(AbstractDualOperatorFilter) instead
	 * of the base-class overload.
	 */
	@Override
	public <V> V acceptVisitor(final FilterVisitor<V> visitor)
	{
		return visitor.visit(this);
	}

	/**
	 * @return the first filter to combine.
	 */
	public ReadableFilter<E> getOne()
	{
		return this.one;
	}

	/**
	 * @return the second filter to combine.
	 */
	public ReadableFilter<E> getTwo()
	{
		return this.two;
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
	 * Order counts: a filter over (a, b) is not equal to one over (b, a).
	 */
	@Override
	public Object[] getValuesToCompare()
	{
		return new Object[]
		{
		this.one, this.two
		};
	}

	/**
	 * @return the operator's resolvable denotation (AND, OR etc.).
	 */
	public abstract I18NKey getOperatorDenotation();

	@Override
	public I18NResolvableObject getDenotation()
	{
		// Both operands must be non-null here, or building the denotation throws
		// NullPointerException.
		return new I18NSpecification(getOperatorDenotation(), this.one.getDenotation(), this.two.getDenotation());
	}
}
