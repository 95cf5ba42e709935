/*
 * Checks the filter combinators: two filters with one parameter each, not, and, or, and an
 * anonymous not-null filter are composed into one filter. The test then checks what that filter
 * accepts through FilterArray, how a FilterVisitor walks it and what i18n denotation tree it
 * builds. Formula renders the tree by calling acceptVisitor on each operand in turn, and equality
 * is checked by class and by operands in order.
 */
package com.pririto.framework.util.filter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

import com.pririto.framework.i18n.I18NKey;
import com.pririto.framework.i18n.model.I18NResolvableObject;

public class FilterTest {

	/** Filters as a user writes them: a rule with one parameter. */
	private static class AtLeast extends AbstractParameterizableFilter<Integer, Integer> {
		AtLeast(final int minimum) {
			// The minimum is handed to the superclass as the parameter that getParameter() returns
			// later.
			super(minimum);
		}

		@Override
		public boolean accept(final Integer element) {
			// The && evaluates super.accept first, and element is unboxed for the comparison only
			// when that passes.
			return super.accept(element) && element >= getParameter();
		}

		@Override
		public I18NKey getDenotationKey() {
			return new I18NKey("filter.atleast");
		}
	}

	private static class Even extends AbstractParameterizableFilter<Integer, Integer> {
		Even() {
			super(2);
		}

		@Override
		public boolean accept(final Integer element) {
			// Accepts numbers with no remainder when divided by the parameter, so with 2 it
			// accepts even numbers.
			return super.accept(element) && 0 == element % getParameter();
		}

		@Override
		public I18NKey getDenotationKey() {
			return new I18NKey("filter.divisible");
		}
	}

	/** The caller's visitor: writes a filter as a formula. */
	private static class Formula implements FilterVisitor<String> {
		@Override
		public <E> String visit(final AbstractReadableFilter<E> filter) {
			// Filters without an operator or parameter render as "set"; the anonymous not-null
			// filter in the test lands here.
			return "set";
		}

		@Override
		public <E> String visit(final AbstractSingleOperatorFilter<E> filter) {
			// The operator key comes before its single operand, and the operand is rendered
			// recursively.
			return filter.getOperatorDenotation().getKey() + " " + filter.getOne().acceptVisitor(this);
		}

		@Override
		public <E> String visit(final AbstractDualOperatorFilter<E> filter) {
			// A two-operand filter renders as its operator between its operands, wrapped in
			// parentheses so nesting stays readable.
			return "(" + filter.getOne().acceptVisitor(this) + " " + filter.getOperatorDenotation().getKey() + " "
					+ filter.getTwo().acceptVisitor(this) + ")";
		}

		@Override
		public <E, P> String visit(final AbstractParameterizableFilter<E, P> filter) {
			// Renders as the key, then the parameter, as in "filter.atleast=5".
			return filter.getDenotationKey().getKey() + "=" + filter.getParameter();
		}
	}

	@Test
	public void composedFiltersAcceptDescribeAndVisit() {
		// Accepts x when it is at least 5 and odd, or when it is non-null and negative.
		final ReadableFilter<Integer> filter = new OrFilter<Integer>(
				new AndFilter<Integer>(new AtLeast(5), new NotFilter<Integer>(new Even())),
				new NotNullFilter<Integer>(new I18NKey("filter.notnull")) {
					@Override
					public boolean accept(final Integer element) {
						return super.accept(element) && element < 0;
					}
				});
		final Integer[] values = { 1, 4, 5, 6, 7, null, -2 };
		// Trace: 1 and 4 are below 5, 6 is even, null fails the not-null branch and is dropped, -2
		// is negative, so 5, 7 and -2 remain.
		assertArrayEquals(new Integer[] { 5, 7, -2 }, FilterArray.with(filter, values, Integer.class));
		// Drops only the nulls and keeps the order of the other values.
		assertArrayEquals(new Integer[] { 1, 4, 5, 6, 7, -2 }, FilterArray.fromNullValues(values, Integer.class));
		// A null input array gives an empty array, not null.
		assertEquals(0, FilterArray.with(filter, null, Integer.class).length);

		assertEquals("((filter.atleast=5 filter.and filter.not filter.divisible=2) filter.or set)",
				filter.acceptVisitor(new Formula()));

		// The operator's denotation holds the operands' denotations as its parameters, and each
		// filter with a parameter carries that parameter.
		final I18NResolvableObject denotation = new AndFilter<Integer>(new AtLeast(5), new Even()).getDenotation();
		assertEquals("filter.and", denotation.getI18NKey().getKey());
		final Object[] parts = denotation.getParameters();
		assertEquals(2, parts.length);
		assertEquals("filter.atleast", ((I18NResolvableObject) parts[0]).getI18NKey().getKey());
		assertArrayEquals(new Object[] { 5 }, ((I18NResolvableObject) parts[0]).getParameters());
		assertEquals("filter.divisible", ((I18NResolvableObject) parts[1]).getI18NKey().getKey());
	}

	@Test
	public void filtersEqualByClassAndOperands() {
		assertEquals(new AndFilter<Integer>(new AtLeast(5), new Even()), new AndFilter<Integer>(new AtLeast(5), new Even()));
		assertEquals(new AndFilter<Integer>(new AtLeast(5), new Even()).hashCode(),
				new AndFilter<Integer>(new AtLeast(5), new Even()).hashCode());
		// The same operands in the opposite order make an unequal filter.
		assertNotEquals(new AndFilter<Integer>(new AtLeast(5), new Even()), new AndFilter<Integer>(new Even(), new AtLeast(5)));
		// The same operands under a different operator class are not equal.
		assertNotEquals(new AndFilter<Integer>(new AtLeast(5), new Even()), new OrFilter<Integer>(new AtLeast(5), new Even()));
		// The operands differ only in their parameter, 5 against 6, and that alone makes the
		// filters unequal.
		assertNotEquals(new NotFilter<Integer>(new AtLeast(5)), new NotFilter<Integer>(new AtLeast(6)));
	}
}
