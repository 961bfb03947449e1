/*
 * Byte identifiers 1 to 10 for the connection resource's configuration fields; each value and its
 * order match feature ids 1 to 10 in As400Package.
 */
package com.tibco.bw.sharedresource.as400.config;

public interface AS400ConfigurationIDs {
	
	public static final byte SERVERNAME = 1;
	public static final byte USER = 2;
	public static final byte PASSWORD = 3;
	public static final byte USESSL = 4;
	public static final byte CAFILENAME = 5;
	public static final byte PASSWORDFORCA = 6;
	public static final byte WORKLIBRARY = 7;
	public static final byte LIBRARYLIST = 8;
	public static final byte GENUTILPRAG = 9;
	public static final byte TESTBUTTON = 10;
	
}
