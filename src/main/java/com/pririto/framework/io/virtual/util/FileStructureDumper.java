/*
 * Logs a directory tree at debug level, one line per entry. Files appear as their name with the
 * size in parentheses, and directories as their name in angle brackets. Each child is indented
 * four spaces more than its parent, through recursion starting at depth zero.
 */
package com.pririto.framework.io.virtual.util;

import com.pririto.framework.io.virtual.VirtualFile;
import com.pririto.framework.logging.LoggedObject;

import java.io.IOException;

public class FileStructureDumper extends LoggedObject {

	public void dumpStructureOf(VirtualFile rootDirectory) throws IOException {
		dumpStructure(rootDirectory, 0);
	}

	protected void dumpStructure(VirtualFile fileObject, int indentation) throws IOException {
		if (fileObject.isFile()) {
			logLine(indentation, fileObject.getName() + " (" + fileObject.getSize() + ")");
			return;
		}

		logLine(indentation, "<" + fileObject.getName() + ">");

		for (VirtualFile virtualFile : fileObject.listDirectory()) {
			// Example: a root holding directory sub with a 12-byte file a.txt logs "<root>", then
			// "    <sub>", then "        a.txt (12)", with children in listDirectory order.
			dumpStructure(virtualFile, indentation + 4);
		}
	}

	protected void logLine(int indentation, Object message) {
		getLogger().debug(getIndentationString(indentation) + message);
	}

	protected String getIndentationString(int indentation) {
		StringBuilder result = new StringBuilder();
		for (int i = 0; i < indentation; i++) {
			result.append(" ");
		}

		return result.toString();
	}

}
