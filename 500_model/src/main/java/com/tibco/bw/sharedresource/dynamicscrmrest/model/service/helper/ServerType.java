package com.tibco.bw.sharedresource.dynamicscrmrest.model.service.helper;

/**
 * ServerType.java
 * Description: 
 * Type Enumeration for Type of the Microsoft Dynamics 365
 */
public enum ServerType {
	/**
	 * ONLINE passes validation only with OAuth authentication.
	 */
	ONLINE, ON_PREMISE
}
