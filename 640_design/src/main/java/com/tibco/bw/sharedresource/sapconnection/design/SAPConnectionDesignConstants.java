/*
 * Holds fixed string arrays of the allowed choices for the client and server connection types, RFC
 * trace and SAP GUI settings.
 */
package com.tibco.bw.sharedresource.sapconnection.design;

/**
 * This class contains the constants of design editor
 * 
 */
public class SAPConnectionDesignConstants {
	/**
	 * Four client connection choices, two of which use SNC.
	 */
	public static final String[] CLIENT_CONN_TYPE = new String[] {
			"Dedicated Application Server", "Load Balancing", "SNC",
			"SNC w/Load Balancing" };

	public static final String[] SERVER_CONN_TYPE = new String[] { "Default",
			"SNC" };

	public static final String[] RFC_TRACE = new String[] { "0", "1" };

	/**
	 * Three numeric-string choices, where RFC_TRACE has two.
	 */
	public static final String[] USE_SAP_GUI = new String[] { "0", "1", "2" };
}
