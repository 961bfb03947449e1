// Stand-in for the PeopleSoft integration gateway's log (the gateway is a host program that is not here): only what the project calls; writes to standard output.
package com.drarirex.pt.integrationgateway.common;

public class Logger {

	public static final int STANDARD_INFORMATION = 3;

	public static void logMessage(String description, String message, int level) {
		System.out.println("[" + level + "] " + description + ": " + message);
	}
}
