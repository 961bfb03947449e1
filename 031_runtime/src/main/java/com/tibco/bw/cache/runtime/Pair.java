/*
 * Holds two references fixed at construction; either may be null, and the objects may still
 * change.
 */
package com.tibco.bw.cache.runtime;

/**
 * Two values kept together.
 */
public class Pair<F, S> {
	private final F first;
	private final S second;

	public Pair(F first, S second) {
		this.first = first;
		this.second = second;
	}

	public F getFirst() {
		return first;
	}

	public S getSecond() {
		return second;
	}
}
