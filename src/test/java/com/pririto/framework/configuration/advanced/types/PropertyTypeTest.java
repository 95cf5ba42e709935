/*
 * Checks the typed property classes against one Configuration file. Each type reads its entry, or
 * its default when the entry is missing or malformed. Values set through a type are written back
 * into the file. The test then compares the global part of the saved text and reads the new
 * entries back through a fresh Configuration. Section entries are reached with
 * PropertyReference.forKeyInSection.
 */
package com.pririto.framework.configuration.advanced.types;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.pririto.framework.io.virtual.local.LocalVirtualFile;
import com.pririto.framework.properties.Configuration;
import com.pririto.framework.properties.TextFile;
import com.pririto.framework.properties.applicationLevel.PropertyReference;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.measure.quantity.Length;
import javax.measure.unit.SI;

import org.joda.time.Period;
import org.jscience.physics.amount.Amount;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PropertyTypeTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private File file;

	/**
	 * Keeps the file in the field so the test can read the saved text and open it again.
	 */
	private Configuration configurationOf(String content) throws IOException {
		file = TextFile.write(new File(folder.getRoot(), "app.properties"), content);
		return new Configuration(file);
	}

	@Test
	public void typesReadTheirEntriesWithDefaultsAndWriteChanges() throws IOException {
		File log = folder.newFile("app.log");
		// The entries before [net "main"] are global; "host" exists only inside the section
		// "main".
		Configuration configuration = configurationOf("count=3\nflag=Nein\nratio=x\nbig=12345678901\nscale=0.5\n"
				+ "log=" + log.getPath() + "\n[net \"main\"]\nhost=example\n");

		IntegerPropertyType count = new IntegerPropertyType(configuration, PropertyReference.forKey("count"), 7);
		assertEquals(3, count.getPrimitiveValue());
		assertEquals(7, new IntegerPropertyType(configuration, PropertyReference.forKey("missing"), 7).getPrimitiveValue());
		// "Nein" reads as false even though the default is true.
		assertFalse(new BooleanPropertyType(configuration, PropertyReference.forKey("flag"), true).getPrimitiveValue());
		// "x" is not a number, so the default 1.5 is used.
		assertEquals(1.5, new DoublePropertyType(configuration, PropertyReference.forKey("ratio"), 1.5).getPrimitiveValue(), 0);
		// 12345678901 is larger than the int maximum 2147483647, so it needs the long type.
		assertEquals(12345678901L, new LongPropertyType(configuration, PropertyReference.forKey("big")).getPrimitiveValue());
		assertEquals(0.5f, new FloatPropertyType(configuration, PropertyReference.forKey("scale")).getPrimitiveValue(), 0);
		assertEquals("example",
				new StringPropertyType(configuration, PropertyReference.forKeyInSection("main", "host")).getValue());
		// There is no section "none", so the given default "nowhere" comes back.
		assertEquals("nowhere",
				new StringPropertyType(configuration, PropertyReference.forKeyInSection("none", "host"), "nowhere").getValue());
		assertEquals(new LocalVirtualFile(log).getAbsoluteName(),
				new VirtualFilePropertyType(configuration, PropertyReference.forKey("log")).getValue().getAbsoluteName());

		// The changed count is expected in place of the old entry, while the three new keys are
		// expected after the last global entry, ahead of the section.
		count.setValue(8);
		CommaSeparatedStringIterablePropertyType list =
				new CommaSeparatedStringIterablePropertyType(configuration, PropertyReference.forKey("list"));
		// Stray spaces are dropped and the items are saved with ", " between them.
		list.setValue(" a,b , c");
		PeriodPropertyType wait = new PeriodPropertyType(configuration, PropertyReference.forKey("wait"));
		wait.setValue(Period.hours(1).plusMinutes(22));
		QuantityPropertyType<Length> length = new QuantityPropertyType<Length>(configuration, PropertyReference.forKey("length"));
		length.setValue(Amount.valueOf(2, SI.METER));

		String saved = TextFile.read(file);
		// Only the text before '[' is compared, which is the global part holding every changed and
		// added key.
		assertEquals("count=8\nflag=Nein\nratio=x\nbig=12345678901\nscale=0.5\nlog=" + log.getPath()
				+ "\nlist=a, b, c\nwait=1 hour and 22 minutes\nlength=2 m\n", saved.substring(0, saved.indexOf('[')));
		// A fresh Configuration proves that the values come from the file and not from cached
		// objects.
		Configuration reread = new Configuration(file);
		assertEquals(Arrays.asList("a", "b", "c"), copy(new CommaSeparatedStringIterablePropertyType(reread,
				PropertyReference.forKey("list")).getValue()));
		assertEquals(Period.hours(1).plusMinutes(22), new PeriodPropertyType(reread, PropertyReference.forKey("wait")).getValue());
		assertEquals(Amount.valueOf(2, SI.METER), new QuantityPropertyType<Length>(reread, PropertyReference.forKey("length")).getValue());
	}

	/**
	 * Copies the Iterable into a List so it can be compared with equals.
	 */
	private static List<String> copy(Iterable<String> values) {
		List<String> result = new ArrayList<String>();
		for (String value : values) {
			result.add(value);
		}
		return result;
	}

	@Test
	public void aMalformedPeriodReadsAsTheDefault() throws IOException {
		Configuration configuration = configurationOf("wait=soon\n");

		// "soon" is not a period, so the given default of 5 minutes comes back.
		assertEquals(Period.minutes(5),
				new PeriodPropertyType(configuration, PropertyReference.forKey("wait"), Period.minutes(5)).getValue());
	}
}
