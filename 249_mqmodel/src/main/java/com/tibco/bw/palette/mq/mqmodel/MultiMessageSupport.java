/*
 * Assigns the five multi-message modes the int values 0 to 4, along with a name and a literal, and
 * offers three static lookups back to a constant. Each lookup returns null on an unknown key.
 * Because toString yields the literal, a constant written through convertToString reads back
 * through get(String).
 */
package com.tibco.bw.palette.mq.mqmodel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * How a put sends several messages in one activity: one message, a batch, a group, or segments.
 * Names and literals coincide.
 */
public enum MultiMessageSupport implements Enumerator {

	/**
	 * The int given to each constant must equal its _VALUE constant below and its index in
	 * VALUES_ARRAY. Adding a constant therefore means updating the constant, the array and the
	 * switch in get(int) together.
	 */
	NONE(0, "None", "None"),
	BATCH(1, "Batch", "Batch"),
	BATCHGROUP(2, "BatchGroup", "BatchGroup"),
	CUSTOMGROUP(3, "CustomGroup", "CustomGroup"),
	CUSTOMSEGMENTED(4, "CustomSegmented", "CustomSegmented");

	public static final int NONE_VALUE = 0;

	public static final int BATCH_VALUE = 1;

	public static final int BATCHGROUP_VALUE = 2;

	public static final int CUSTOMGROUP_VALUE = 3;

	public static final int CUSTOMSEGMENTED_VALUE = 4;

	private static final MultiMessageSupport[] VALUES_ARRAY = new MultiMessageSupport[] {NONE, BATCH, BATCHGROUP, CUSTOMGROUP, CUSTOMSEGMENTED};

	public static final List<MultiMessageSupport> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Case-sensitive: "BatchGroup" gives BATCHGROUP, but "batchgroup" or null gives null.
	 */
	public static MultiMessageSupport get(String literal) {
		for (MultiMessageSupport result : VALUES_ARRAY) {
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	public static MultiMessageSupport getByName(String name) {
		for (MultiMessageSupport result : VALUES_ARRAY) {
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Values outside 0 to 4 return null.
	 */
	public static MultiMessageSupport get(int value) {
		switch (value) {
			case NONE_VALUE: return NONE;
			case BATCH_VALUE: return BATCH;
			case BATCHGROUP_VALUE: return BATCHGROUP;
			case CUSTOMGROUP_VALUE: return CUSTOMGROUP;
			case CUSTOMSEGMENTED_VALUE: return CUSTOMSEGMENTED;
		}
		return null;
	}

	private final int value;

	private final String name;

	private final String literal;

	private MultiMessageSupport(int value, String name, String literal) {
		this.value = value;
		this.name = name;
		this.literal = literal;
	}

	public int getValue() {
		return value;
	}

	public String getName() {
		return name;
	}

	public String getLiteral() {
		return literal;
	}

	@Override
	public String toString() {
		return literal;
	}
}
