/*
 * Writes a small sectioned property file to a temporary file, reads it through Configuration,
 * raises the port by one through a typed property wrapper and prints the file again. It then
 * builds, on the Swing event thread, a bounded integer value behind a text field and validates two
 * typed entries.
 */
import com.pririto.framework.configuration.advanced.types.IntegerPropertyType;
import com.pririto.framework.input.datatypes.IntegerValueRange;
import com.pririto.framework.input.inputs.TextfieldInput;
import com.pririto.framework.input.types.IntegerValue;
import com.pririto.framework.input.types.i18n.DirectValueInformation;
import com.pririto.framework.input.validation.ValidationResult;
import com.pririto.framework.io.reader.LinesOf;
import com.pririto.framework.io.writer.WriteTo;
import com.pririto.framework.properties.Configuration;
import com.pririto.framework.properties.applicationLevel.PropertyReference;

import java.io.File;

import javax.swing.SwingUtilities;

/**
 * Reads and rewrites a sectioned property file, then checks a port typed into a framework input.
 */
public class Example {

	public static void main(String[] args) throws Exception {
		File file = File.createTempFile("example", ".properties");
		file.deleteOnExit();
		WriteTo.file(file).using(writer -> writer.print("# Verbindung zum Server\n[server \"main\"]\nhost = localhost\nport = 8080\n"));

		Configuration configuration = new Configuration(file);
		// Section "main" matches the quoted name in the header [server "main"] written above; the
		// file holds 8080 for this key.
		IntegerPropertyType port = new IntegerPropertyType(configuration, PropertyReference.forKeyInSection("main", "port"), 80);
		System.out.println("host = " + configuration.getProperty("main", "host").getValue() + ", port = " + port.getValue());
		// With the file's 8080 this stores 8081; the listing below reads the file from disk, so it
		// shows what setValue left there.
		port.setValue(port.getValue() + 1);
		System.out.println("Rewritten file:");
		for (String line : LinesOf.textFile(file)) {
			System.out.println("  " + line);
		}

		// Swing components are built and driven on the event dispatch thread; invokeAndWait blocks
		// main until both checks are printed.
		SwingUtilities.invokeAndWait(() -> {
			IntegerValue value = new IntegerValue(new DirectValueInformation("Port"), port.getValue(), IntegerValueRange.fullBounds(1, 65535));
			TextfieldInput input = new TextfieldInput(value);
			// The first entry is the field's own current text, the port it started with and inside
			// 1..65535; 70000 lies above the upper bound 65535.
			for (String typed : new String[] { input.getText(), "70000" }) {
				input.setText(typed);
				ValidationResult result = value.validate()[0];
				System.out.println(input.getTitle() + " \"" + typed + "\": " + (result.isCorrect() ? "valid" : "refused (" + result.getMessageType() + ")"));
			}
		});
	}
}
