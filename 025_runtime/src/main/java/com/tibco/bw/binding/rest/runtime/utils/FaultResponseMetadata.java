package com.tibco.bw.binding.rest.runtime.utils;

import javax.xml.namespace.QName;

import org.genxdm.xs.components.ElementDefinition;
import org.genxdm.xs.types.Type;

/**
 * What an operation's fault answers with: the fault message and part of the WSDL operation, the HTTP status (its
 * code and reason phrase) that the part stands for, and the schema element or type of its content.
 */
public class FaultResponseMetadata {

	private QName messageName;

	private String partName;

	private String statusCode;

	private String reasonPhrase;

	private ElementDefinition elementDef;

	private Type type;

	private boolean multipleNamespaces;

	public QName getMessageName() {
		return messageName;
	}

	public void setMessageName(QName messageName) {
		this.messageName = messageName;
	}

	public String getPartName() {
		return partName;
	}

	public void setPartName(String partName) {
		this.partName = partName;
	}

	public String getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}

	public String getReasonPhrase() {
		return reasonPhrase;
	}

	public void setReasonPhrase(String reasonPhrase) {
		this.reasonPhrase = reasonPhrase;
	}

	public ElementDefinition getElementDef() {
		return elementDef;
	}

	public void setElementDef(ElementDefinition elementDef) {
		this.elementDef = elementDef;
	}

	public Type getType() {
		return type;
	}

	public void setType(Type type) {
		this.type = type;
	}

	public boolean hasMultipleNamespaces() {
		return multipleNamespaces;
	}

	public void setMultipleNamespaces(boolean multipleNamespaces) {
		this.multipleNamespaces = multipleNamespaces;
	}
}
