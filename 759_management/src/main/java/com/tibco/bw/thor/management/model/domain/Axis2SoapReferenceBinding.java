/*
 * Adds a SOAP attachment style and a SOAP version to the common binding fields, and
 * BWReferenceBindingDto copies both only when a binding is of this type.
 */
package com.tibco.bw.thor.management.model.domain;

public class Axis2SoapReferenceBinding extends BWReferenceBinding {

	private String attachmentStyle;
	
	private String soapVersion;

	public String getAttachmentStyle() {
		return attachmentStyle;
	}

	public void setAttachmentStyle(String attachmentStyle) {
		this.attachmentStyle = attachmentStyle;
	}

	public String getSoapVersion() {
		return soapVersion;
	}

	public void setSoapVersion(String soapVersion) {
		this.soapVersion = soapVersion;
	}
	
}
