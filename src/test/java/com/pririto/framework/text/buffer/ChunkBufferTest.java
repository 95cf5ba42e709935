/*
 * Checks by example how the direct, lazy and two-sided chunk buffers separate their chunks.
 */
package com.pririto.framework.text.buffer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class ChunkBufferTest {

	@Test
	public void directBufferSeparatesChunks() {
		final DirectChunkBuffer buffer = new DirectChunkBuffer(", ");
		assertTrue(buffer.isEmpty());
		buffer.add("a");
		// An empty chunk still gets its separators, giving "a, , 3"; a null item is written as
		// "null".
		buffer.add("");
		buffer.add(3);
		buffer.addAll(Arrays.asList("x", null));
		assertEquals("a, , 3, x, null", buffer.toString());

		// With false, empty chunks add nothing, while addSeparator still ends the text with a
		// separator.
		final DirectChunkBuffer skipping = new DirectChunkBuffer(',', false);
		skipping.add("a");
		skipping.add("");
		skipping.add("b");
		skipping.addSeparator();
		assertEquals("a,b,", skipping.toString());
	}

	@Test
	public void lazyBufferSeparatesOnOutput() {
		final LazyChunkBuffer buffer = new LazyChunkBuffer('-');
		buffer.add("a");
		buffer.add(2);
		buffer.addSeparator();
		buffer.add("c");
		assertEquals("a-2--c", buffer.toString());
		// The separator added explicitly is kept as a chunk of its own.
		assertArrayEquals(new String[] { "a", "2", "-", "c" }, buffer.getChunks());
		assertTrue(new LazyChunkBuffer(",").isEmpty());
	}

	@Test
	public void dualSidedBufferPrependsAndAppends() {
		final DualSidedChunkBuffer buffer = new DualSidedLazyChunkBuffer("/");
		buffer.add("b");
		// prepend goes before all earlier chunks and append after them, giving root, a, b, 1.
		buffer.prepend("a");
		buffer.append(Integer.valueOf(1));
		buffer.prepend((Object) "root");
		assertEquals("root/a/b/1", buffer.toString());
		assertFalse(buffer.isEmpty());
	}
}
