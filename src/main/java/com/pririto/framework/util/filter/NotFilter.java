package com.pririto.framework.util.filter;

import com.pririto.framework.i18n.I18NKey;

/**
 * Negation of a filter which accepts an input only if the given filter does not accept the input.
 *
 * @param <E> the type of the filtered element.
 */
public class NotFilter<E> extends AbstractSingleOperatorFilter<E>
{
    /**
     * Instantiates a {@link NotFilter} negating the given filter.
     *
     * @param filter the filter to negate
     */
    public NotFilter(final ReadableFilter<E> filter)
    {
        super(filter);
    }

    @Override
    public boolean accept(final E element)
    {
        // Null input passes exactly when the wrapped filter rejects null, as the base accept does.
        return !getOne().accept(element);
    }

    @Override
    public I18NKey getOperatorDenotation()
    {
        return new I18NKey("filter.not");
    }
}
