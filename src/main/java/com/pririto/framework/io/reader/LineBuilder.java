/*
 * Builds multi-line text: each added line, whether given directly or resolved from a translatable
 * object, goes into a chunk buffer tied to a separator that defaults to the system line separator,
 * and the text is that buffer's content plus one closing separator.
 */
package com.pririto.framework.io.reader;

import com.pririto.framework.i18n.model.I18NResolvableObject;
import com.pririto.framework.logging.LoggedObject;
import com.pririto.framework.text.buffer.DirectChunkBuffer;

public class LineBuilder extends LoggedObject {
	private final DirectChunkBuffer buffer;

	public static String getPlatformLineSeparator() {
		return System.getProperty("line.separator");
	}

	public LineBuilder() {
		this(getPlatformLineSeparator());
	}

	public LineBuilder(final String lineSeparator) {
		buffer = new DirectChunkBuffer(lineSeparator);
	}

	public String getLineSeparator() {
		return buffer.getSeparator();
	}

	public String getText() {
		return toString();
	}

	@Override
	public String toString() {
		StringBuilder result = new StringBuilder();
		result.append(buffer.toString());
		// Skipping the closing separator when nothing was added keeps an empty builder's text
		// empty.
		if (!buffer.isEmpty()) {
			result.append(getLineSeparator());
		}
		return result.toString();
	}

	public void addLine(I18NResolvableObject i18n) {
		this.addLine(i18n.getResolvedText());
	}

	public void addLine(final String line) {
		this.buffer.add(line);
	}

	public void addLine() {
		this.addLine("");
	}


}
