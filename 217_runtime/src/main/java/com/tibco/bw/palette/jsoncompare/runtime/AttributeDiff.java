/*
 * Holds one difference found by the JSON comparison: a slash-separated path plus the value before
 * and after, stored as Objects and handed out as strings.
 */
package com.tibco.bw.palette.jsoncompare.runtime;

import java.io.Serializable;

public class AttributeDiff implements Serializable {
	private static final long serialVersionUID = 1L;
	private String name;
	private Object beforeValue;
	private Object afterValue;

	public AttributeDiff() {
	}

	public AttributeDiff(final String name,
			final Object beforeValue, final Object afterValue) {
		this.name = name;
		this.beforeValue = beforeValue;
		this.afterValue = afterValue;
	}

	public String getName() {
		return name;
	}

	/**
	 * Returns null when the value is absent rather than the text "null"; otherwise it returns
	 * toString, so a map or list on one side comes out in its collection form.
	 */
	public String getBeforeValue() {
		if (beforeValue == null)
			return null;
		else
			return beforeValue.toString();
	}

	public String getAfterValue() {
		if (afterValue == null)
			return null;
		else
			return afterValue.toString();
	}

	@Override
	public String toString() {
		return new StringBuilder("AttributeDiff [name=").append(name)
				.append(", beforeValue=").append(beforeValue)
				.append(", afterValue=").append(afterValue).append("]")
				.toString();
	}
}
