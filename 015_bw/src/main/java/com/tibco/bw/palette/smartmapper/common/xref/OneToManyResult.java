package com.tibco.bw.palette.smartmapper.common.xref;

/**
 * The instance on the one side of a one-to-many cross-reference, and the instances mapped to it on the many side.
 */
public class OneToManyResult {

	private final MapEntry mapEntry;
	private final LookupResult[] lookupResults;

	public OneToManyResult(MapEntry mapEntry, LookupResult[] lookupResults) {
		this.mapEntry = mapEntry;
		this.lookupResults = lookupResults;
	}

	public MapEntry getMapEntry() {
		return mapEntry;
	}

	public LookupResult[] getLookupResults() {
		return lookupResults;
	}
}
