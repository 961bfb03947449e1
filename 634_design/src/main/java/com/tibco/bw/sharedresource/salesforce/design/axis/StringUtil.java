package com.tibco.bw.sharedresource.salesforce.design.axis;

/**
 * The Class StringUtil.
 */
public class StringUtil {

	/**
	 * Checks if is empty.
	 * 
	 * @param value
	 *            the value
	 * @return true, if is empty
	 */
	public static boolean isEmpty(String value) {
		// Whitespace-only strings count as empty, because trim removes every character up to
		// U+0020.
		if (value == null || "".equals(value.trim()))
			return true;

		return false;
	}

}
