/*
 * Holds a bw5x and a bw6x target namespace string as given at construction. There are no setters
 * and no validation, so either value may be null.
 */
package com.tibco.bw.migration.impl;

import com.tibco.bw.migration.ISchemaTargetNamespaceChange;

public class SchemaTargetNamespaceChange implements ISchemaTargetNamespaceChange {

	private String bw5xTargetNamespace;
	private String bw6xTargetNamespace;
	
	public SchemaTargetNamespaceChange(String bw5xTargetNamespace,
			String bw6xTargetNamespace) {
		super();
		this.bw5xTargetNamespace = bw5xTargetNamespace;
		this.bw6xTargetNamespace = bw6xTargetNamespace;
	}

	@Override
	public String getBw5xTargetNamespace() {
		return bw5xTargetNamespace;
	}

	@Override
	public String getBw6xTargetNamespace() {
		return bw6xTargetNamespace;
	}

}
