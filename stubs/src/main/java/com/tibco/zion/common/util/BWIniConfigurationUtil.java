// Stand-in for the designer's reader of its bw.ini settings: only the product home, which here is
// the BW_HOME system property, as the runtime programs take it.
package com.tibco.zion.common.util;

public class BWIniConfigurationUtil {

	public static final BWIniConfigurationUtil INSTANCE = new BWIniConfigurationUtil();

	/** The product home, or null when BW_HOME is not set. */
	public String getBWHome() {
		return System.getProperty("BW_HOME");
	}
}
