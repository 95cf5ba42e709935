/*
 * Static factory for a size check that throws IOException when a file is smaller than a given
 * minimum and does nothing otherwise.
 */
package com.pririto.framework.io.virtual.operation;

import com.pririto.framework.io.file.FileOperation;
import com.pririto.framework.io.virtual.VirtualFile;

import java.io.IOException;

public final class SizeIsGreater {

	private SizeIsGreater(){}
	
	public static FileOperation than(final long minimalSize){
		return new FileOperation() {
			public void operateOn(VirtualFile file) throws IOException {
				// Files of exactly the minimum size pass: with a minimum of 100, a size of 100
				// passes and a size of 99 throws.
				if(file.getSize() < minimalSize){
					throw new IOException(file.getName() + " is below necessary minimum file size: " + file.getSize() + " instead of minimal " + minimalSize);
				}
			}
		};
	}

}
