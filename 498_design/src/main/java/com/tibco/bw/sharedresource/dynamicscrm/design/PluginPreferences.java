package com.tibco.bw.sharedresource.dynamicscrm.design;

/**
 * The design plug-in's preferences, kept in its preference store: e.g. the last WSDL location that
 * the schema import tool read.
 */
public final class PluginPreferences {

	private PluginPreferences() {
	}

	public static String getPreference(String key) {
		return DynamicscrmUIPlugin.getDefault().getPreferenceStore().getString(key);
	}

	public static void setPreference(String key, String value) {
		DynamicscrmUIPlugin.getDefault().getPreferenceStore().setValue(key, value);
	}
}
