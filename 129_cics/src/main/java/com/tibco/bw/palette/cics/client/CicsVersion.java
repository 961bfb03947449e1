/*
 * Holds the plug-in's fixed version strings and prints them from main, so the build level can be
 * checked from a command line.
 */
package com.tibco.bw.palette.cics.client;

public final class CicsVersion {
	public final static String version = "bw";
	public final static String build = "1.02.00";	
	public final static String hotfix ="00";
	public final static String buildDate = "Dec 1, 2012";
	public final static String equivalentHostVersion = "06.02.00";

	public static String getVersion() {
		// Only version, build and buildDate appear in this text; hotfix and equivalentHostVersion
		// are not included.
		return "Version " + version + ", build " + build + ", " + buildDate;
	}

	public static void main(String[] argv) {
		System.out.println("TIBCO ActiveMatrix BusinessWorks Plug-in for CICS " + CicsVersion.getVersion() );

	}
}
