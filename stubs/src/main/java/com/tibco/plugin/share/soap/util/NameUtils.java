// Stand-in for the older SOAP plug-in's naming helper: the path under which a process's service is reached.
package com.tibco.plugin.share.soap.util;

public final class NameUtils {

	private NameUtils() {
	}

	/** The service path of a process: its project path, with forward slashes and a leading one. */
	public static String getServicePath(String processName) {
		String path = processName.replace('\\', '/');
		return path.startsWith("/") ? path : "/" + path;
	}
}
