/*
 * Checks the text Dumper prints to standard output for objects, lists and arrays. dump steps into
 * object field values, flatDump only names them, recursiveDump steps into collection entries, and
 * fullDump stops at a given depth. Car and Engine give a two-level object graph, and the output is
 * captured by the BaseState rule and split into lines.
 */
package com.pririto.framework.logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pririto.framework.testsupport.BaseState;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;

public class DumperTest {

	@Rule
	public final BaseState base = new BaseState();

	static class Engine {
		int power = 90;
	}

	static class Car {
		Engine engine = new Engine();
		int wheels = 4;

		@Override
		public String toString() {
			return "Car";
		}
	}

	/** The dump's lines, with the identity hash codes of the default toString cut away. */
	private List<String> dumped() {
		List<String> lines = new ArrayList<String>();
		for (String line : base.out().split("\n")) {
			lines.add(line.replaceAll("@[0-9a-f]+", ""));
		}
		return lines;
	}

	private static final String ENGINE = Engine.class.getName();
	private static final String CAR = Car.class.getName();

	@Test
	public void dumpStepsIntoFieldValues() {
		base.captureOut();
		Dumper.dump(new Car());

		// When dump steps into a field value it prints only the value's type in brackets, followed
		// by that value's content one level deeper. Each level indents by three spaces, and
		// primitive fields show their value and type.
		assertEquals(Arrays.asList(
				"Content of object Car:",
				"   engine: [" + ENGINE + "]",
				"      Content of object " + ENGINE + ":",
				"         power: 90 [int]",
				"   wheels: 4 [int]"), dumped());
	}

	@Test
	public void flatDumpNamesFieldValuesOnly() {
		base.captureOut();
		Dumper.flatDump(new Car());

		// Without stepping in, the field's value appears as its toString, here Engine's default
		// form with the hash cut away.
		assertEquals(Arrays.asList(
				"Content of object Car:",
				"   engine: " + ENGINE + " [" + ENGINE + "]",
				"   wheels: 4 [int]"), dumped());
	}

	@Test
	public void recursiveDumpStepsIntoEntries() {
		base.captureOut();
		// List entries are printed as (index) value [type] and then stepped into.
		Dumper.recursiveDump(Arrays.asList(new Engine()));

		assertEquals(Arrays.asList(
				"Content of list [" + ENGINE + "]:",
				"   (0) " + ENGINE + " [" + ENGINE + "]",
				"      Content of object " + ENGINE + ":",
				"         power: 90 [int]"), dumped());
	}

	@Test
	public void depthLimitKeepsIndentationAndDepth() {
		base.captureOut();
		// Depth 2 reaches each element's fields but not the Engine inside them. At that level the
		// field lines keep the indentation of the content header instead of going one step deeper.
		Dumper.fullDump(new Car[] { new Car(), new Car() }, 2);

		assertEquals(Arrays.asList(
				"Content of array [L" + CAR + ";:",
				"   (0) Car [" + CAR + "]",
				"      Content of object Car:",
				"      engine: " + ENGINE + " [" + ENGINE + "]",
				"      wheels: 4 [int]",
				"   (1) Car [" + CAR + "]",
				"      Content of object Car:",
				"      engine: " + ENGINE + " [" + ENGINE + "]",
				"      wheels: 4 [int]"), dumped());
	}

	@Test
	public void fieldsTheRuntimeKeepsClosedAreLoggedNotThrown() {
		BaseState.RecordingLogger logger = base.recordLogs();
		base.captureOut();
		// Stepping into a String reaches fields the runtime may refuse to open by reflection. The
		// dump goes on and logs each refusal as an error.
		Dumper.recursiveDump(new Object[] { "text" });

		assertTrue(dumped().contains("      Content of object text:"));
		assertTrue(logger.lines().contains("ERROR Could not access field value."));
	}
}
