/*
 * Declares a lookup of string properties by key, plus three predefined key names.
 */
package com.tibco.bw.platformservices.support;

public interface EnvironmentService {
	/**
	 * Interface fields are implicitly static final constants shared by all implementers.
	 */
	public String APPNODE_PROP_NAME = "BW.APPNODE_NAME";
	public String APPSPACE_PROP_NAME = "BW.APPSPACE_NAME";
	public String DOMAIN_PROP_NAME = "BW.DOMAIN_NAME";
	
	public String getProperty(String key);
}
