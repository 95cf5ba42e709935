package com.pririto.framework.util.filter;

/**
 * A minimum basic implementation of a {@link ReadableFilter}. Concrete sub classes of this class should add
 * functionality to allow a correct visualization and a correct comparability.
 * 
 * 
 * @param <E>
 *            the type of the filtered elements.
 */
public abstract class AbstractReadableFilter<E> implements ReadableFilter<E>
{

	/**
	 * Instantiates a {@link AbstractReadableFilter}.
	 */
	protected AbstractReadableFilter()
	{
		// necessary stub constructor
	}

	/**
	 * With this as the static type, visitors get the base-class overload unless a subclass
	 * overrides this method.
	 */
	@Override
	public <V> V acceptVisitor(final FilterVisitor<V> visitor)
	{
		return visitor.visit(this);
	}

	/**
	 * The base rule rejects only null; every other element passes.
	 */
	@Override
	public boolean accept(final E element)
	{
		return null != element;
	}

	/**
	 * Limiting by default. NotNullFilter overrides this, since it accepts every non-null element.
	 */
	@Override
	public boolean isLimiting()
	{
		return true;
	}
}
