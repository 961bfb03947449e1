// Stand-in for the SAP Java connector (JCo): only what the project calls, working in memory.
package com.sap.conn.jco.ext;

import java.util.Properties;

/** Hands the connector the logon properties of a destination, by name. */
public interface DestinationDataProvider {
	String JCO_ASHOST = "jco.client.ashost";
	String JCO_SYSNR = "jco.client.sysnr";
	String JCO_MSHOST = "jco.client.mshost";
	String JCO_R3NAME = "jco.client.r3name";
	String JCO_GROUP = "jco.client.group";
	String JCO_CLIENT = "jco.client.client";
	String JCO_USER = "jco.client.user";
	String JCO_PASSWD = "jco.client.passwd";
	String JCO_LANG = "jco.client.lang";
	String JCO_CODEPAGE = "jco.client.codepage";
	String JCO_SNC_MODE = "jco.client.snc_mode";
	String JCO_SNC_PARTNERNAME = "jco.client.snc_partnername";
	String JCO_SNC_QOP = "jco.client.snc_qop";
	String JCO_SNC_LIB = "jco.client.snc_lib";

	Properties getDestinationProperties(String destinationName);

	void setDestinationDataEventListener(DestinationDataEventListener eventListener);

	boolean supportsEvents();
}
