package com.pririto.framework.general;

import com.pririto.framework.threading.ThreadLock;

/**
 * A sequence returns a series of indices, beginning with `0` after being
 * created.
 * <p>
 * This implementation is thread-safe.
 */
public class Sequence {
	private final ThreadLock lock;
	private volatile int nextIndex;
	private final String name;

	public Sequence() {
		this("");
	}

	public Sequence(String name) {
		super();
		this.name = name;
		this.lock = new ThreadLock();
		this.nextIndex = 0;
	}

	public int next() {
		int result;
		// The read and the increment happen under one lock, so concurrent callers never receive
		// the same index.
		synchronized (lock) {
			result = nextIndex;
			nextIndex++;
		}
		
		return result;
	}

	@Override
	public String toString() {
		// Shows the index the next call to next will return.
		return "Sequence " + name + " (at " + nextIndex + ")";
	}
}
