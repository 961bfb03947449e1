package com.tibco.bw.thor.management.model.domain;

/**
 * Represent the binding properties in a ws-axis2-soap service binding. Derived from {@link BWServiceBinding}. 
 */
public class Axis2SoapServiceBinding extends BWServiceBinding{
	
	/**
	 * Adds the same two fields as Axis2SoapReferenceBinding. Both stay null until set, and the
	 * other binding fields are inherited from BWServiceBinding.
	 */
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
