/*
 * Stand-in for StreamProvider of the maker's other library com.pririto.commons, which is not
 * served: the supertype of the framework's VirtualFile, with the two members every VirtualFile has.
 */
package com.pririto.commons.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface StreamProvider {

	InputStream getInputStream() throws IOException;

	OutputStream getOutputStream() throws IOException;
}
