package com.tibco.bw.palette.mongodb.model.utils;

import com.mongodb.WriteConcern;

/**
 * The write concerns that an activity offers, by the names that its configuration keeps.
 */
public class WriteConcernWrapper {

	private static final String[] NAMES = { "ACKNOWLEDGED", "UNACKNOWLEDGED", "JOURNALED", "MAJORITY", "W1", "W2",
			"W3" };

	public static String[] getDisplayNames() {
		return NAMES.clone();
	}

	/** The write concern of a name, or null for a name that none has. */
	public static WriteConcern getValueFromString(String name) {
		for (String known : NAMES) {
			if (known.equalsIgnoreCase(name)) {
				return WriteConcern.valueOf(known);
			}
		}
		return null;
	}

	/** The name of a write concern, or null for one that has no name here. */
	public static String getStringFromValue(WriteConcern writeConcern) {
		for (String known : NAMES) {
			if (WriteConcern.valueOf(known).equals(writeConcern)) {
				return known;
			}
		}
		return null;
	}
}
