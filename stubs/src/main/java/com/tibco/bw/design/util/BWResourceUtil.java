// Stand-in for the designer's resource utility: only the product home, which here is the BW_HOME
// system property, as the runtime programs take it.
package com.tibco.bw.design.util;

public class BWResourceUtil {

	/** The product home, or null when BW_HOME is not set. */
	public static String getBWHome() {
		return System.getProperty("BW_HOME");
	}
}
