package com.tibco.bw.palette.sap.runtime.common;

public class SAPConst {
	/**
	 * Times are in milliseconds: 600000 ms is 10 minutes.
	 */
	public final static long DEFAULT_TIME_TO_LIVE = 0; //no expiration
	public final static long DEFAULT_REQUEST_TIMEOUT = 600000; //10 minutes
	
	/**
	 * This name and namespace together form the xsi:type attribute.
	 */
	public static final String XSI_TYPE_ATTR_NAME = "type";
	public static final String XSI_NAMESPACEURI = "http://www.w3.org/2001/XMLSchema-instance";
	public static final String XSD_ANY_TYPE = "anyType";
	public static final String XSD_NAMESPACEURI =  "http://www.w3.org/2001/XMLSchema";
}
