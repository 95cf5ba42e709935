/*
 * Builds an output stream of a given class around an existing one by reflection.
 */
package com.pririto.framework.io.stream;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Constructor;

public final class StreamWrapper {

	private StreamWrapper() {
	}

	public static <O extends OutputStream, T extends OutputStream> T createWrappedStream(O streamToWrap, Class<T> wrapperStreamClass) throws IOException {
		try {
			@SuppressWarnings("unchecked")
			Constructor<T>[] constructors =  (Constructor<T>[]) wrapperStreamClass.getConstructors();
			for (Constructor<T> constructor : constructors) {
				Class<?>[] params = constructor.getParameterTypes();
				if (1 == params.length) {
					// Takes the first public one-argument constructor whose parameter accepts the
					// stream, such as an OutputStream parameter for a FileOutputStream; otherwise
					// it uses an exact-class constructor, and any reflection failure becomes an
					// IOException.
					if (params[0].isInstance(streamToWrap)) {
						return constructor.newInstance(streamToWrap);
					}
				}
			}
			return wrapperStreamClass.getConstructor(streamToWrap.getClass()).newInstance(streamToWrap);
		} catch (Exception e) {
			throw new IOException(e);
		}
	}

}
