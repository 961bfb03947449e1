/*
 * Holds the settings of one Siebel event as plain strings, each read and written through a getter
 * and setter pair with no checks or conversion.
 */
package com.tibco.bw.tools.migrator.v6.palette.siebel.beans;

public class EventBean {
	
	/**
	 * Fields have package access, so code in the same package can read them without the accessors.
	 */
	String name;
	String object;
	String byPass;
	String xmlSupport;
	/**
	 * For capitalised fields such as this one, the setter's parameter differs in case, so the
	 * assignment without this. still targets the field.
	 */
	String SiebelIntegrationObject;
	String XMLTag;
	String Request_WSPACE_Schema;
	String XMLPublish;
	/**
	 * This field is separate from SiebelIntegrationObject, and setting one leaves the other
	 * unchanged.
	 */
	String integrationObject;
	
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getObject() {
		return object;
	}
	public void setObject(String object) {
		this.object = object;
	}
	public String getByPass() {
		return byPass;
	}
	public void setByPass(String byPass) {
		this.byPass = byPass;
	}
	public String getXmlSupport() {
		return xmlSupport;
	}
	public void setXmlSupport(String xmlSupport) {
		this.xmlSupport = xmlSupport;
	}
	public String getSiebelIntegrationObject() {
		return SiebelIntegrationObject;
	}
	public void setSiebelIntegrationObject(String siebelIntegrationObject) {
		SiebelIntegrationObject = siebelIntegrationObject;
	}
	public String getXMLTag() {
		return XMLTag;
	}
	public void setXMLTag(String xMLTag) {
		XMLTag = xMLTag;
	}
	public String getRequest_WSPACE_Schema() {
		return Request_WSPACE_Schema;
	}
	public void setRequest_WSPACE_Schema(String request_WSPACE_Schema) {
		Request_WSPACE_Schema = request_WSPACE_Schema;
	}
	public String getXMLPublish() {
		return XMLPublish;
	}
	public void setXMLPublish(String xMLPublish) {
		XMLPublish = xMLPublish;
	}
	public String getIntegrationObject() {
		return integrationObject;
	}
	public void setIntegrationObject(String integrationObject) {
		this.integrationObject = integrationObject;
	}

	
}
