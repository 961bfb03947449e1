// Stand-in for the vendor installer's log: lines go to standard error.
package com.tibco.installer.util;

public class TIBCOLog {

	public static void debug(String message, Object source) {
		System.err.println(name(source) + " " + message);
	}

	public static void debug(String level, String message, Object source) {
		System.err.println(level + " " + name(source) + " " + message);
	}

	public static void printStackTrace(Throwable t) {
		t.printStackTrace();
	}

	private static String name(Object source) {
		if (source instanceof Class)
			return ((Class<?>) source).getSimpleName();
		return source == null ? "" : source.getClass().getSimpleName();
	}
}
