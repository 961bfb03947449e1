/*
 * Holds a shared factory that records a schema's target namespace change as an old and new
 * namespace pair.
 */
package com.tibco.bw.migration;

import com.tibco.bw.migration.impl.SchemaTargetNamespaceChange;

public class SchemaTargetNamespaceChangeFactory {

	public static SchemaTargetNamespaceChangeFactory eINSTANCE = getInstance();
	
	public static SchemaTargetNamespaceChangeFactory getInstance() {
		if (eINSTANCE == null) {
			synchronized (SchemaTargetNamespaceChangeFactory.class) {
				eINSTANCE = new SchemaTargetNamespaceChangeFactory();
			}
		}
		return eINSTANCE;
	}
	
	/**
	 * Both arguments are plain strings, so swapping the 5.x and 6.x namespaces compiles without
	 * complaint.
	 */
	public ISchemaTargetNamespaceChange createSchemaTargetNamespaceChange(
			String bw5xTargetNamespace, String bw6xTargetNamespace) {
		return new SchemaTargetNamespaceChange(bw5xTargetNamespace,
				bw6xTargetNamespace);
	}
	
}
