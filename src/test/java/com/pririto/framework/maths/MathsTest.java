/*
 * Tests the maths helpers. Iterative calculators take values one at a time and keep the minimum,
 * maximum, mean, geometric mean and population deviation. The combined calculator skips NaN and
 * infinite values and tells its listeners after each value it accepts. The file also covers a
 * tolerance comparison, sign and integer helpers, and a percent value type. Every test builds its
 * own objects, so the tests share no state.
 */
package com.pririto.framework.maths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Test;

public class MathsTest {

	/**
	 * Tolerance for computed doubles; checks on exact values pass a delta of 0 instead.
	 */
	private static final double EPSILON = 1e-9;

	@Test
	public void iterativeCalculatorKeepsRunningStatisticsOfValidValuesAndTellsListeners() {
		final IterativeCalculator calculator = new IterativeCalculator("ms");
		final List<Integer> counts = new ArrayList<Integer>();
		calculator.addCalculatorListener(new CalculatorListener() {
			@Override
			public void newCalculations(final IterativeCalculator iterativeCalculator) {
				// Each notification records how many values the calculator holds at that moment.
				counts.add(iterativeCalculator.getValueCount());
			}
		});

		calculator.addValue(1);
		calculator.addValue(3);
		// NaN and infinity are neither counted nor notified, so counts stays [1, 2] and the mean
		// is (1 + 3) / 2 = 2.
		calculator.addValue(Double.NaN);
		calculator.addValue(Double.POSITIVE_INFINITY);

		assertEquals(1, calculator.getMinimumValue(), EPSILON);
		assertEquals(2, calculator.getMeanValue(), EPSILON);
		assertEquals(3, calculator.getMaximumValue(), EPSILON);
		assertEquals(2, calculator.getValueCount());
		assertEquals("one notification per valid value", "[1, 2]", counts.toString());
	}

	@Test
	public void singleCalculatorsCalculateAndStartAfreshAfterReset() {
		final IterativeDoubleMeanCalculator mean = new IterativeDoubleMeanCalculator();
		final IterativeDoubleGeometricMeanCalculator geometric = new IterativeDoubleGeometricMeanCalculator();
		final IterativeDoubleMinimumCalculator minimum = new IterativeDoubleMinimumCalculator();
		final IterativeDoubleMaximumCalculator maximum = new IterativeDoubleMaximumCalculator();
		final AbstractIterativeDoubleCalculator[] all = { mean, geometric, minimum, maximum };
		for (final AbstractIterativeDoubleCalculator calculator : all) {
			// The values added before reset (9 and NaN) must leave no trace. After it, 1 and 4
			// give mean 2.5, geometric mean sqrt(1 * 4) = 2, minimum 1 and maximum 4.
			calculator.addValue(9);
			calculator.addValue(Double.NaN);
			calculator.reset();
			calculator.addValue(1);
			calculator.addValue(4);
			assertEquals(2, calculator.getValueCount());
		}

		assertEquals(2.5, mean.getMeanValue(), EPSILON);
		assertEquals(2, geometric.getMeanValue(), EPSILON);
		assertEquals(1, minimum.getMinimumValue(), EPSILON);
		assertEquals(4, maximum.getMaximumValue(), EPSILON);

		mean.reset();
		// An empty mean calculator reports NaN rather than 0.
		assertTrue("no values, no mean", Double.isNaN(mean.getMeanValue()));
		minimum.reset();
		// An empty minimum calculator holds Double.MAX_VALUE, so any first value replaces it; the
		// delta of 0 demands exactly that value.
		assertEquals(Double.MAX_VALUE, minimum.getMinimumValue(), 0);
	}

	@Test
	public void deviationIsThePopulationDeviation() {
		final IterativeDoubleDeviationCalculator deviation = new IterativeDoubleDeviationCalculator();
		deviation.addValue(1);
		// A single value has deviation 0. For 1 and 3 the mean is 2 and the squared distances are
		// 1 + 1 = 2, and 2 / 2 gives sqrt(1) = 1, dividing by n rather than n - 1.
		assertEquals(0, deviation.getDeviation(), EPSILON);
		deviation.addValue(3);
		assertEquals(1, deviation.getDeviation(), EPSILON);
		assertEquals(2, deviation.getMeanValue(), EPSILON);
		deviation.addValue(8);
		// values 1, 3, 8: mean 4, squared distances 9 + 1 + 16 = 26
		assertEquals(Math.sqrt(26.0 / 3), deviation.getDeviation(), EPSILON);

		final IterativeDoubleDeviationCalculator same = new IterativeDoubleDeviationCalculator();
		same.addValue(0.1);
		same.addValue(0.1);
		same.addValue(0.1);
		// Three equal values must give 0 within EPSILON, even though 0.1 has no exact binary form.
		assertEquals(0, same.getDeviation(), EPSILON);
	}

	@Test
	public void deviationIsResetWithTheCalculator() {
		final IterativeDoubleDeviationCalculator deviation = new IterativeDoubleDeviationCalculator();
		deviation.addValue(1);
		deviation.addValue(3);

		deviation.reset();

		assertEquals(0, deviation.getValueCount());
		assertEquals(0, deviation.getDeviation(), 0);
		assertTrue(Double.isNaN(deviation.getMeanValue()));
		deviation.addValue(5);
		deviation.addValue(9);
		// After the reset, 5 and 9 have mean 7 and squared distances 4 + 4 = 8; 8 / 2 = 4 and
		// sqrt(4) = 2.
		assertEquals(2, deviation.getDeviation(), EPSILON);
	}

	@Test
	public void approximateEqualityIncludesTheBoundsAndRefusesNegativeEpsilon() {
		// A difference of exactly epsilon counts as equal, in either argument order, while 0.6 is
		// beyond 0.5. NaN is never equal, not even to NaN.
		assertTrue(DoubleUtils.areApproximatelyEqual(2.0, 2.5, 0.5));
		assertTrue(DoubleUtils.areApproximatelyEqual(2.5, 2.0, 0.5));
		assertFalse(DoubleUtils.areApproximatelyEqual(2.0, 2.6, 0.5));
		assertTrue(DoubleUtils.areApproximatelyEqual(2.0, 2.0, 0));
		assertFalse(DoubleUtils.areApproximatelyEqual(Double.NaN, Double.NaN, 1));
		try {
			// A negative epsilon must throw IllegalArgumentException; reaching the next line fails
			// the test.
			DoubleUtils.areApproximatelyEqual(1, 1, -0.1);
			throw new AssertionError("negative epsilon accepted");
		} catch (IllegalArgumentException expected) {
			// refused
		}
	}

	@Test
	public void numberHelpers() {
		assertTrue(IsInteger.value(-3.0));
		assertFalse(IsInteger.value(3.5));
		assertFalse(IsInteger.value(Double.NaN));
		assertFalse(IsInteger.value(Double.POSITIVE_INFINITY));

		// lg is the base-10 logarithm: lg(1000) = 3.
		assertEquals(3, Mathematics.lg(1000), EPSILON);
		// signum gives -1 even for Integer.MIN_VALUE, whose negation has no int value. For NaN it
		// returns 0.
		assertEquals(-1, Mathematics.signum(Integer.MIN_VALUE));
		assertEquals(1, Mathematics.signum(7L));
		assertEquals(0, Mathematics.signum(0));
		assertEquals(-1, Mathematics.signum(-0.5));
		assertEquals(0, Mathematics.signum(Double.NaN));

		assertTrue(IntegerArithmetics.isNegative(-1));
		// Zero counts as neither negative nor positive.
		assertFalse(IntegerArithmetics.isNegative(0));
		assertTrue(IntegerArithmetics.isPositive(Long.MAX_VALUE));
		assertFalse(IntegerArithmetics.isPositive(0));
		assertTrue(IntegerArithmetics.isZero(0));
		assertFalse(IntegerArithmetics.isZero(-1));
	}

	@Test
	public void percentFromAmountsAndFactors() {
		// The amounts 2 and 4 give 50 percent, held as the value 50 and the factor 0.5;
		// fromFactor(0.25) likewise gives the value 25.
		final Percent half = Percent.createFromFactor(2, 4);

		// toString shows one decimal followed by " %".
		assertEquals("50.0 %", half.toString());
		assertEquals(0.5, half.getAsFactor(), EPSILON);
		assertEquals(25, Percent.fromFactor(0.25).getValue(), EPSILON);
		assertEquals("100.0 %", Percent.ONEHUNDRED_PERCENT.toString());
		// English symbols fix the decimal point, so the expected text does not depend on the
		// machine's locale.
		assertEquals("50.00 %",
				half.toFormattedString(new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.ENGLISH))));

		// Equality and hash code follow the value, so two Percent objects of 50 are equal and
		// share a hash.
		assertEquals(new Percent(50), half);
		assertEquals(new Percent(50).hashCode(), half.hashCode());
		assertNotEquals(new Percent(51), half);
	}
}
