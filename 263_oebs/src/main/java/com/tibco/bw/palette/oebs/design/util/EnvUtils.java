/*
 * Detects from system properties whether the code runs inside OSGi at design time or at runtime,
 * and locates the product home directory and the bw or bwce folder beneath it.
 */
package com.tibco.bw.palette.oebs.design.util;

import java.io.File;

public class EnvUtils {
	public static boolean isOSGiEnv() {
		return System.getProperties().containsKey("osgi.framework");
	}
	
	/**
	 * Design time means OSGi plus a non-empty eclipse.launcher property; runtime is OSGi without
	 * it, and outside OSGi both are false.
	 */
	public static boolean isDesignTime() {
		if (isOSGiEnv()) {
			String val = System.getProperty("eclipse.launcher");
			if (val != null && val.length() > 0)
				return true;
			else
				return false;
		} else
			return false;
	}
	
	public static boolean isRuntime() {
		if (isOSGiEnv() && (!isDesignTime()))
			return true;
		else
			return false;
	}
	
	/**
	 * Tries java.home first: backslashes become slashes and everything before the /tibcojre64/
	 * segment is taken as the home, e.g. C:\apps\tibcojre64\jre gives C:/apps/. A match at index 0
	 * is skipped. Next, tibco.home is used with a trailing slash added. If neither applies, the
	 * method throws.
	 */
	public static String getTibcoHome() {
		String jhome = System.getProperty("java.home");
		if (jhome != null && jhome.length() > 0) {
			jhome = jhome.replaceAll("\\\\", "/");
			int index = jhome.indexOf("/tibcojre64/");
			if (index > 0) {
				String tibcoHome = jhome.substring(0, index) + "/";
				return tibcoHome;
			}
		}

		String specifiedHome = System.getProperty("tibco.home");
		if (specifiedHome != null && specifiedHome.length() > 0) {
			specifiedHome = specifiedHome.replaceAll("\\\\", "/");
			if (!specifiedHome.endsWith("/"))
				specifiedHome = specifiedHome + "/";

			return specifiedHome;
		}
		throw new RuntimeException("Cannot find the path of tibco home");
	}
	
	
	
	public static String getDirectory(){
		// falls back to the bwce directory when there is no bw directory under TIBCO home
		String tibcoHome = getTibcoHome();
		// getTibcoHome is called a second time here, so the same lookup and possible exception
		// happen again.
		if (!new File(getTibcoHome() +"bw/").exists()){
			return tibcoHome +"bwce/";
		}
		else{
			return tibcoHome +"bw/";
		}

	}

	
}
