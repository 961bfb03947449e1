/*
 * Carries an OData V2 entry together with an entity set. Both are set by the constructor and can
 * be replaced later through the setters.
 */
package com.tibco.bw.palette.s4hana.runtime.odata;

import org.apache.olingo.odata2.api.edm.EdmEntitySet;
import org.apache.olingo.odata2.api.ep.entry.ODataEntry;

public class EntryResult {

	private EdmEntitySet entitySet = null;
	private ODataEntry entry = null;
	
	public EntryResult(EdmEntitySet entitySet, ODataEntry entry) {
		this.entitySet = entitySet;
		this.entry = entry;
	}

	public EdmEntitySet getEntitySet() {
		return entitySet;
	}

	public void setEntitySet(EdmEntitySet entitySet) {
		this.entitySet = entitySet;
	}

	public ODataEntry getEntry() {
		return entry;
	}

	public void setEntry(ODataEntry entry) {
		this.entry = entry;
	}
	
	
}
