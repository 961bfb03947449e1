package com.tibco.bw.palette.smartmapper.common.xref;

import com.tibco.bw.palette.smartmapper.common.xref.schema.Relationship;

/**
 * An entity instance taking part in a relationship's cross-reference.
 */
public class MapEntry {

	private final Relationship relationship;
	private final XRefObject object;
	/** Set for the entries of a bulk load's create or update. */
	private boolean bulkLoadEntry;

	public MapEntry(Relationship relationship, XRefObject object) {
		this.relationship = relationship;
		this.object = object;
	}

	public Relationship getRelationship() {
		return relationship;
	}

	public XRefObject getObject() {
		return object;
	}

	public void setBulkLoadEntry(boolean bulkLoadEntry) {
		this.bulkLoadEntry = bulkLoadEntry;
	}
}
