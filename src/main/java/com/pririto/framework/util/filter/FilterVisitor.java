package com.pririto.framework.util.filter;

/**
 * Visitor interface to give every filter the possibility to call the right method for evaluating itself.
 * 
 * @param <V>
 *            The return type of operations using this visitor.
 */
public interface FilterVisitor<V>
{
	/**
	 * Visits a basic filter.
	 * 
	 * @param filter
	 *            the filter to visit.
	 * @param <E>
	 *            the type of the evaluated elements in the given filter.
	 * @return the result of an operation on the given filter depending on the implementation. Maybe
	 *         <code>null</code>.
	 */
	<E> V visit(AbstractReadableFilter<E> filter);

	/**
	 * Visits an single-parameter-filter.
	 * 
	 * @param filter
	 *            the filter to visit.
	 * @param <E>
	 *            the type of the evaluated elements in the given filter.
	 * @return the result of an operation on the given filter depending on the implementation. Maybe
	 *         <code>null</code>.
	 */
	<E> V visit(AbstractSingleOperatorFilter<E> filter);

	/**
	 * Visits an dual-parameter-filter.
	 * 
	 * @param filter
	 *            the filter to visit.
	 * @param <E>
	 *            the type of the evaluated elements in the given filter.
	 * @return the result of an operation on the given filter depending on the implementation. Maybe
	 *         <code>null</code>.
	 */
	<E> V visit(AbstractDualOperatorFilter<E> filter);

	/**
	 * Visits an parameterized filter.
	 * 
	 * @param filter
	 *            the filter to visit.
	 * @param <E>
	 *            the type of the evaluated elements in the given filter.
	 * @param <P>
	 *            the type of the parameter to evaluate the elements of the given filter with.
	 * @return the result of an operation on the given filter depending on the implementation. Maybe
	 *         <code>null</code>.
	 */
	<E, P> V visit(AbstractParameterizableFilter<E, P> filter);
}
