/*
 * Holds a shared factory that creates schema change info objects starting from a target namespace
 * change.
 */
package com.tibco.bw.migration;

import com.tibco.bw.migration.impl.SchemaChangeInfo;

public class SchemaChangeInfoFactory {

	public static SchemaChangeInfoFactory eINSTANCE = getInstance();

	public static SchemaChangeInfoFactory getInstance() {
		if (eINSTANCE == null) {
			synchronized (SchemaChangeInfoFactory.class) {
				eINSTANCE = new SchemaChangeInfoFactory();
			}
		}
		return eINSTANCE;
	}

	/**
	 * Takes only the namespace change; no component changes are supplied at creation.
	 */
	public ISchemaChangeInfo createSchemaChangeInfo(
			ISchemaTargetNamespaceChange schemaTargetNamespaceChange) {
		return new SchemaChangeInfo(schemaTargetNamespaceChange);
	}

}
