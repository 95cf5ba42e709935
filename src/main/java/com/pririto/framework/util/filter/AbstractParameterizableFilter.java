package com.pririto.framework.util.filter;

import com.pririto.framework.i18n.I18NKey;
import com.pririto.framework.i18n.I18NSpecification;
import com.pririto.framework.i18n.model.I18NResolvableObject;
import com.pririto.framework.util.EqualsBuilder;

/**
 * General class for filters of a certain entity using an additional parameter (e.g. IS CONNECTED TO GIVEN SELECTION).
 * 
 * @param <E>
 *            the type of the filtered elements.
 * @param <P>
 *            the type of the parameter to identify the properties of the given entities which are accepted by this
 *            filter.
 */
public abstract class AbstractParameterizableFilter<E, P> extends AbstractReadableFilter<E>
{
	private final P parameter;

	/**
	 * Instantiates a {@link AbstractParameterizableFilter} with a given parameter to compare the elements with when
	 * calling {@link #accept(Object)}.
	 * 
	 * @param parameter
	 *            the parameter to compare the elements against.
	 */
	protected AbstractParameterizableFilter(final P parameter)
	{
		this.parameter = parameter;
	}

	/**
	 * Overridden so that visit(AbstractParameterizableFilter) is chosen; the inherited method
	 * would select the base-class overload.
	 */
	@Override
	public <V> V acceptVisitor(final FilterVisitor<V> visitor)
	{
		return visitor.visit(this);
	}

	/**
	 * @return the parameter to compare the elements against.
	 */
	public P getParameter()
	{
		return this.parameter;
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
	 * Filters are equal when they share a class and have equal parameters. An Object array
	 * parameter is compared by content, and a null parameter equals only another null.
	 */
	@Override
	public Object[] getValuesToCompare()
	{
		return new Object[]
		{
		this.parameter
		};
	}

	/**
	 * @return the I18N-denotation of the filter depending on the parameter's properties.
	 */
	public abstract I18NKey getDenotationKey();

	@Override
	public I18NResolvableObject getDenotation()
	{
		return new I18NSpecification(getDenotationKey(), getParameter());
	}
}
