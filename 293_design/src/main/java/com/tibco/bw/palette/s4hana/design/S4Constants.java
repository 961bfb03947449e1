/*
 * Shared constants: the resource path of the S4hana XSD schema and the title text used when
 * refreshing a shared resource.
 */
package com.tibco.bw.palette.s4hana.design;

public interface S4Constants {

	String CONSUME_ODATA_SCHEMA_PATH = "/com/tibco/bw/palette/s4hana/design/S4hanaSchema.xsd";
	
	String TITLE_REFRESH_SHAREDRESOURCE = "SAP S/4HANA Refresh SharedResource";
}
