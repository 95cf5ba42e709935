package com.pririto.framework.util.filter;

import com.pririto.framework.i18n.model.I18NResolvableObject;
import com.pririto.framework.util.EqualsBuilder;

/**
 * Filter which there are passed if an object isn't null
 *
 * @param <ELEMENT> Class of the input
 */
public class NotNullFilter<ELEMENT>
        extends AbstractReadableFilter<ELEMENT>
{
    private final I18NResolvableObject denotation;

    //
    // Interface ReadableFilter
    //

    /**
     * Constructor of this filter
     *
     * @param denotation Denotation of this filter
     */
    public NotNullFilter(I18NResolvableObject denotation)
    {
        this.denotation = denotation;
    }

    @Override
    public I18NResolvableObject getDenotation()
    {
        return denotation;
    }

    @Override
    public boolean isLimiting()
    {
        // Not limiting: it accepts every non-null object, which ReadableFilter#isLimiting counts
        // as no restriction.
        return false;
    }

    //
    // Interface Filter
    //

    @Override
    public <V> V acceptVisitor(final FilterVisitor<V> visitor)
    {
        // Dispatches to visit(AbstractReadableFilter), the most specific overload for this class.
        return visitor.visit(this);
    }

    @Override
    public boolean accept(final ELEMENT t)
    {
        return t != null;
    }

    //
    // Interface EqualComparable
    //

    @Override
    public String toString()
    {
        // Throws NullPointerException when the filter was built with a null denotation.
        return getDenotation().getResolvedText();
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

    @Override
    public Object[] getValuesToCompare()
    {
        // No compared values, so all NotNullFilter instances are equal and share hash code 1,
        // whatever their denotation.
        return new Object[0];
    }
}
