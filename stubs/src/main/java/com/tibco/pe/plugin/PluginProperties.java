// Stand-in for the older engine's plug-in properties: read here from the system properties.
package com.tibco.pe.plugin;

public final class PluginProperties {

	private PluginProperties() {
	}

	public static String getProperty(String name) {
		return System.getProperty(name);
	}

	public static boolean getBoolean(String name, boolean defaultValue) {
		String v = getProperty(name);
		return v == null ? defaultValue : Boolean.parseBoolean(v.trim());
	}

	public static String getString(String name) {
		return getProperty(name);
	}

	public static String getString(String name, String defaultValue) {
		String v = getProperty(name);
		return v == null ? defaultValue : v;
	}

	public static int getInt(String name, int defaultValue) {
		String v = getProperty(name);
		try {
			return v == null ? defaultValue : Integer.parseInt(v.trim());
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}
}
