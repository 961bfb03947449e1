// Stand-in for the platform security library: only what the project calls.
package com.tibco.security;

public class TIBCOSecurity {

	/** The SSL vendor configured with the system property "com.tibco.security.vendor", or null. */
	public static String getVendor() {
		return System.getProperty("com.tibco.security.vendor");
	}
}
