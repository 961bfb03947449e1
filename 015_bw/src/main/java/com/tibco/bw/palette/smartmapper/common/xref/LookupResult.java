package com.tibco.bw.palette.smartmapper.common.xref;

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
}
