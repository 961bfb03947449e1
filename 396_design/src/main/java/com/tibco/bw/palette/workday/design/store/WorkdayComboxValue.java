/*
 * Combo-box item pairing a display name with a value string and a WorkdayWSDLCache reference; the
 * constructor sets all three, and each can be replaced later through its setter.
 */
package com.tibco.bw.palette.workday.design.store;

public class WorkdayComboxValue {

	private String name;
	
	private String value;
	
	private WorkdayWSDLCache wsdlCache;
	
	public WorkdayComboxValue(String name,String value,WorkdayWSDLCache cache){
		this.name = name;
		this.value = value;
		this.wsdlCache = cache;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
	
	/**
	 * Widgets that render items through toString show the name rather than the value, and a null
	 * name yields null here.
	 */
	public String toString(){
		return name;
	}

	/**
	 * @return the wsdlCache
	 */
	public WorkdayWSDLCache getWsdlCache() {
		return wsdlCache;
	}

	/**
	 * @param wsdlCache the wsdlCache to set
	 */
	public void setWsdlCache(WorkdayWSDLCache wsdlCache) {
		this.wsdlCache = wsdlCache;
	}
	
	
}
