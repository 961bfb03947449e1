/*
 * Holds one loaded XSD schema with the namespace it used before the upgrade and the one it should
 * get; the upgrade participant fills one per target namespace and later passes it to the namespace
 * rewrite.
 */
package com.tibco.bw.palette.s4hana.design.refactoring.participant;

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
