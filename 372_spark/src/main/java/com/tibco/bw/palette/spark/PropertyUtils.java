/*
 * True only when the Hive-disable system property reads "true", in any case; an unset property
 * gives false.
 */
package com.tibco.bw.palette.spark;

public class PropertyUtils {
	public static boolean isDisableHive() {
		String hiveProperty = System.getProperty("com.tibco.palette.spark.hive.disable");
		return Boolean.parseBoolean(hiveProperty);
	}
}
