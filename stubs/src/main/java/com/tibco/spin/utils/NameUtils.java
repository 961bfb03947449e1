// Stand-in for the older SOAP plug-in's name helpers: only what the project calls.
package com.tibco.spin.utils;

public final class NameUtils {

	private NameUtils() {
	}

	/** The path under which the engine serves a process's SOAP service: "/" and the process's name. */
	public static String getServicePath(String processName) {
		return processName.startsWith("/") ? processName : "/" + processName;
	}
}
