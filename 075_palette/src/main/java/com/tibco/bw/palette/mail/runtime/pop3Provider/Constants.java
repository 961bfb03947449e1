/*
 * Holds package-level string keys and the default POP3 ports, 110 for plain and 995 for secure
 * connections, that POP3Client falls back on.
 */
package com.tibco.bw.palette.mail.runtime.pop3Provider;

public class Constants {

	// General constants
	final static String NOT_DIRECTORY = "not a directory";
	final static String DELETE = "delete";
	final static String RENAME_TO = "renameTo";
	
	// valid port values
	final static int POP3_PORT = 110;
	final static int POP3S_PORT = 995;
}
