/*
 * Reads a framework property through Activator's stored context as a boolean, returning false when
 * it is missing or empty; the bundle must be started first.
 */
package com.tibco.bw.sharedresource.http.runtime;

public class HttpPluginPropertyUtils {

	public static boolean getPluginPropertyAsBoolean(String property) {
		String propertyvalue = Activator.BUNDLE_CONTEXT.getProperty(property);

		if (propertyvalue != null && !propertyvalue.isEmpty())
			return Boolean.valueOf(propertyvalue);

		return false;
	}
}
