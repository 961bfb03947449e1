package com.tibco.bw.palette.dynamicscrmrest.runtime.eventsource;

/**
 * String checks of the activities' input values.
 */
public class StringUtility {

	/**
	 * True when the value is a list of integers separated by commas, such as "1,2,3": the value of
	 * a multi-select option set.
	 */
	public static boolean doesStrContainCommaSeparatedInts(Object value) {
		return value != null && value.toString().trim().matches("-?\\d+(\\s*,\\s*-?\\d+)*");
	}
}
