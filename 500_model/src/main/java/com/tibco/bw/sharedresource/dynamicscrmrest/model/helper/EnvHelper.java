/*
 * Locates installation folders from JVM system properties. getTibcoHome derives a root folder, and
 * getBWHome appends the first flavor directory that exists under it. getPalettesHome and
 * getPluginHome build longer paths on top of that. getPluginHome stores its result in a system
 * property, so later calls skip the search.
 */
package com.tibco.bw.sharedresource.dynamicscrmrest.model.helper;

import java.io.File;
import java.util.Properties;

public class EnvHelper {
	private final static String key_plugin_home = "com.tibco.bw.palettes.dynamicscrm.plugin.home";


	public static String getJavaHome() {
		String javaHome = System.getProperty("java.home");
		return javaHome;
	}

	public static String getTibcoHome() {
		String javaHome = getJavaHome();
		// Uses the text before the JRE marker in java.home, so '/opt/x/tibcojre64/jre' yields
		// '/opt/x/'; a marker at index 0 does not count.
		if (javaHome != null && javaHome.indexOf("tibcojre64") > 0) {
			String tibcoHome = javaHome.substring(0, javaHome.indexOf("tibcojre64"));
			return tibcoHome;
		}
		String userdir = System.getProperty("user.dir");
		// The next fallback is the part of the working directory before its first 'studio'.
		if (userdir != null && userdir.contains("studio")) {
			String tibcoHome = userdir.substring(0, userdir.indexOf("studio"));
			return tibcoHome;
		}

		String specifiedHome = System.getProperty("tibco.home");
		if (specifiedHome != null && specifiedHome.length() > 0) {
			// Backslashes become forward slashes and a trailing slash is added, so 'C:\x' turns
			// into 'C:/x/'.
			specifiedHome = specifiedHome.replaceAll("\\\\", "/");
			if (!specifiedHome.endsWith("/"))
				specifiedHome = specifiedHome + "/";
			return specifiedHome;
		}

		specifiedHome = System.getProperty("TIBCO_HOME");
		if (specifiedHome != null && specifiedHome.length() > 0) {
			specifiedHome = specifiedHome.replaceAll("\\\\", "/");
			if (!specifiedHome.endsWith("/"))
				specifiedHome = specifiedHome + "/";
			return specifiedHome;
		}

		// When no source is found, every system property is printed to standard output before the
		// exception is thrown.
		Properties p = System.getProperties();
		for (Object k : p.keySet()) {
			System.out.println(k + " " + p.getProperty(k + ""));
		}
		throw new RuntimeException("Cannot find the path of tibco home");
	}

	public static String getBWHome() {
		String tibcoHome = getTibcoHome();
		
		if (tibcoHome != null) {
			if (!tibcoHome.endsWith("/") && !tibcoHome.endsWith("\\")) {
				tibcoHome = tibcoHome + File.separatorChar;
			}
			// Flavors are tried in declaration order, bw then bwcloud then bwce, and the first
			// existing path wins.
			for(BWFlavor bwFlavor : BWFlavor.values())
			{
				String bwhome = tibcoHome + bwFlavor.getValue();
			
				if (new File(bwhome).exists()) {
					return bwhome;
				}
			}
		}
		throw new RuntimeException("Cannot find the path of bw home or bwcloud home");
	}

	public static String getPalettesHome() {
		String bwHome = getBWHome();
		return new StringBuilder(bwHome).append(File.separatorChar).append("palettes").toString();
	}

	public static String getPluginHome() {
		String pluginHome = System.getProperty(key_plugin_home);
		// An empty property counts as unset and triggers the lookup, which throws if no home can
		// be found.
		if (pluginHome == null || pluginHome.length() == 0) {
			String palettesHome = getPalettesHome();
			pluginHome = new StringBuilder(palettesHome).append(File.separatorChar).append("dynamicscrm").append(File.separatorChar).append("6.7")
					.append(File.separatorChar).toString();
			System.setProperty(key_plugin_home, pluginHome);
		}
		return pluginHome;
	}
}
