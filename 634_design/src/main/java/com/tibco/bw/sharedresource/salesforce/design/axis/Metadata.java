package com.tibco.bw.sharedresource.salesforce.design.axis;

import org.apache.axiom.om.OMNamespace;
import org.apache.ws.commons.schema.XmlSchemaElement;

/**
 * Schema metadata of an operation or field.
 * 
 */
public class Metadata {
	/**
	 * Every field stays null until its setter is called, so callers must allow for null, for
	 * example a field with no recorded upper bound.
	 */
	private Long maxOccurs;
	private XmlSchemaElement schemaElement;
	private OMNamespace namespace;
	
	/**
	 * Sets the namespace for this element. This is the element in which the operation or field is defined
	 */
	public void setNamespace(OMNamespace namespace) {
		this.namespace = namespace;
	}

	/**
	 * Sets the schemaElement associated with the field
	 */
	public void setSchemaElement(XmlSchemaElement schemaElement) {
		this.schemaElement = schemaElement;
	}
	
	/**
	 * @return the schema element that represents the field
	 */
	public XmlSchemaElement getSchemaElement() {
		return this.schemaElement;
	}

	/**
	 * @return the namespace in which the field is defined
	 */
	public OMNamespace getNamespace() {
		return this.namespace;
	}
	
	/**
	 * @return the upper bound of occurrences for an array field
	 */
	public Long getMaxOccurs(){
		return this.maxOccurs;
	}

	/**
	 * Sets the upper bound for the occurrence of this element.
	 */
	public void setMaxOccurs(Long occurs) {
		this.maxOccurs = occurs;
	}
}
