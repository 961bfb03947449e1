package com.tibco.bw.palette.smartmapper.common.xref;

import java.util.UUID;

/**
 * An instance found by a lookup, with the common id of its cross-reference (null for an entity
 * lookup).
 */
public class LookupResult {

	private final MapEntry mapEntry;
	private final String commonId;

	public LookupResult(MapEntry mapEntry, String commonId) {
		this.mapEntry = mapEntry;
		this.commonId = commonId;
	}

	public MapEntry getMapEntry() {
		return mapEntry;
	}

	public String getCommonId() {
		return commonId;
	}

	/** The number of the cross-reference found: its common id, or the high bits of a UUID common id. */
	public long getLinkId() {
		try {
			return Long.parseLong(commonId);
		} catch (NumberFormatException e) {
			return UUID.fromString(commonId).getMostSignificantBits() & Long.MAX_VALUE;
		}
	}
}
