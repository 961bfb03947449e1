/*
 * Option lists shown by the SAP connection editor; the message source section falls back to
 * MESSAGE_SOURCES index 0, "JMS", when nothing is selected.
 */
package com.tibco.bw.sharedresource.sapconnection.design;

public class SAPConnectionDesignConstants {

	public static final String[] CLIENT_CONN_TYPE = new String[] { 
		"Dedicated Application Server",
		"Load Balancing",
		"SNC",
		"SNC w/Load Balancing" };

	public static final String[] SERVER_CONN_TYPE = new String[] { 
		"Default",
		"SNC" };


	public static final String[] RFC_TRACE = new String[] { "0", "1" };

	public static final String[] USE_SAP_GUI = new String[] { "0", "1", "2" };

	public static final String[] MESSAGE_SOURCES = new String[] { "JMS", "Kafka" };
}
