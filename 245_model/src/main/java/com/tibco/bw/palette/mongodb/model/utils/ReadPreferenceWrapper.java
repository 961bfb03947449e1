package com.tibco.bw.palette.mongodb.model.utils;

import com.mongodb.ReadPreference;

/**
 * The read preferences that an activity offers, by the names that its configuration keeps.
 */
public class ReadPreferenceWrapper {

	private static final String[] NAMES = { "primary", "primaryPreferred", "secondary", "secondaryPreferred",
			"nearest" };

	public static String[] getDisplayNames() {
		return NAMES.clone();
	}

	/** The read preference of a name, or null for a name that none has. */
	public static ReadPreference getValueFromString(String name) {
		for (String known : NAMES) {
			if (known.equalsIgnoreCase(name)) {
				return ReadPreference.valueOf(known);
			}
		}
		return null;
	}
}
