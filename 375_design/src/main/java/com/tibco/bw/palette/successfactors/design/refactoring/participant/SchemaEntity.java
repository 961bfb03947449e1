/*
 * Holds one XSD schema together with an old and a new namespace string. The namespaces start as
 * empty strings and the schema starts as null until set.
 */
package com.tibco.bw.palette.successfactors.design.refactoring.participant;

import org.eclipse.xsd.XSDSchema;

public class SchemaEntity {
	private XSDSchema schema = null;
	private String newNamespace = "";
	private String oldNamespace = "";

	public XSDSchema getSchema() {
		return schema;
	}

	public void setSchema(XSDSchema schema) {
		this.schema = schema;
	}

	public String getNewNamespace() {
		return newNamespace;
	}

	public void setNewNamespace(String newNamespace) {
		this.newNamespace = newNamespace;
	}

	public String getOldNamespace() {
		return oldNamespace;
	}

	public void setOldNamespace(String oldNamespace) {
		this.oldNamespace = oldNamespace;
	}
}
