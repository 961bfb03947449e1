// Stand-in for the designer's resource helper: only what the project calls. The product home is
// the one the programs are started with (-DBW_HOME=...).
package com.tibco.bw.design.util;

public class BWResourceUtil {

	public static String getBWHome() {
		return System.getProperty("BW_HOME");
	}
}
