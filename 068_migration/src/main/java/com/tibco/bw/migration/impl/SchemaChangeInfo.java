/*
 * Groups one target-namespace change with a set of component changes. The namespace change is
 * fixed by the constructor. The set starts empty and the live HashSet itself is returned, so
 * callers fill it through getSchemaChangeInfo.
 */
package com.tibco.bw.migration.impl;

import com.tibco.bw.migration.ISchemaChangeInfo;
import com.tibco.bw.migration.ISchemaComponentChange;
import com.tibco.bw.migration.ISchemaTargetNamespaceChange;

import java.util.HashSet;
import java.util.Set;

public class SchemaChangeInfo implements ISchemaChangeInfo {

	private ISchemaTargetNamespaceChange schemaTargetNamespaceChange;
	private Set<ISchemaComponentChange> schemaComponentChanges = new HashSet<ISchemaComponentChange>();
	
	public SchemaChangeInfo(
			ISchemaTargetNamespaceChange schemaTargetNamespaceChange) {
		super();
		this.schemaTargetNamespaceChange = schemaTargetNamespaceChange;
	}

	@Override
	public ISchemaTargetNamespaceChange getTargetNamespaceChangeInfo() {
		return schemaTargetNamespaceChange;
	}

	@Override
	public Set<ISchemaComponentChange> getSchemaChangeInfo() {
		// Entries added to the returned set change this object. Duplicates are dropped according
		// to the elements' equals and hashCode.
		return schemaComponentChanges;
	}
}
