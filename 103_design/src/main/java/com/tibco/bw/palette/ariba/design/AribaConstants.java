/*
 * Shared constants: the Ariba XSD's classpath location and a refresh title string.
 */
package com.tibco.bw.palette.ariba.design;

public interface AribaConstants {
	public static final String CONSUME_ARIBA_SCHEMA_PATH = "/schema/AribaSchema.xsd";
	
	public static final String TITLE_REFRESH_SHAREDRESOURCE = "SAP SaasConnection Refresh SharedResource";
}
