/*
 * Name, namespace URI and value of one message element, where the value can be kept as a string,
 * as an object, or both, in separate fields.
 */
package com.tibco.bw.palette.salesforce.rest.schema;

public class MessageElement {

	private String name;
	private String value;
	private Object valueObject;
	private String namespace;

	public void setName(String localName) {
		this.name = localName;

	}

	public void setValue(String value) {
		this.value = value;
	}

	/**
	 * Fills valueObject, which getValueObject returns; getValue is unaffected.
	 */
	public void setObjectValue(Object value) {
		this.valueObject = value;
	}

	public void setNamespaceURI(String namespaceURI) {
		this.namespace = namespaceURI;

	}

	public String getName() {

		return name;
	}

	public String getNamespace() {
		return namespace;
	}

	public String getValue() {
		return value;
	}

	public Object getValueObject() {
		return valueObject;
	}
}
