package com.tibco.bw.palette.amazonredshift.runtime.util;

import java.util.List;
import java.util.Map;

public class Utils {

	/**
	 * Check if the passed input string object is empty
	 * 
	 * @param testString
	 *            -- string object to be tested for empty condition
	 * @return true -- if the string object is empty; false -- if the string
	 *         object is not empty
	 */
	public static boolean isEmptyString(String testString) {
		// Only null and "" count as empty; a whitespace-only string such as " " does not.
		if (null == testString || "".equals(testString)) {
			return true;
		}
		return false;
	}

	/**
	 * Check if the passed input list object is empty
	 * 
	 * @param testList
	 *            -- list object to be tested for empty condition
	 * @return true -- if the list object is empty; false -- if the list object
	 *         is not empty
	 */
	public static boolean isEmptyList(List testList) {
		// True for null or zero size. A list holding only null elements counts as non-empty.
		if (null == testList || testList.size() == 0) {
			return true;
		}
		return false;
	}

	/**
	 * Check if the passed input map object is empty
	 * 
	 * @param testMap
	 *            -- Map object to be tested for empty condition
	 * @return true -- if the map object is empty; false -- if the map object is
	 *         not empty
	 */
	public static boolean isEmptyMap(Map testMap) {
		// True for null or a map with no entries, including none with null values.
		if (null == testMap || testMap.size() == 0) {
			return true;
		}
		return false;
	}	
	
	
}
