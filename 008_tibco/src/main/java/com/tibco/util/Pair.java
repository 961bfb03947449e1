package com.tibco.util;

/**
 * Two values held together; typed subclasses read them back.
 */
public class Pair {

	protected Object m_first;

	protected Object m_second;

	public Pair(Object first, Object second) {
		m_first = first;
		m_second = second;
	}
}
