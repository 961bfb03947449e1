/*
 * Works out installation directories from JVM properties and the filesystem, each step building on
 * the one before. getTibcoHome finds a root path, getBWHome adds the first product folder that
 * exists under it, getPalettesHome adds "palettes", and getPluginHome adds the plugin's own
 * subpath. getPluginHome stores its result in a system property, so only its first call reaches
 * the filesystem, and any lookup that fails along the chain ends in a RuntimeException.
 */
package com.tibco.bw.sharedresource.dynamicscrm.model.helper;

import com.tibco.bw.sharedresource.dynamicscrmrest.model.helper.BWFlavor;

import java.io.File;
import java.util.Properties;

public class EnvHelper {
	/**
	 * System property key that both overrides the plugin directory and caches the computed one.
	 */
	private static final String key_plugin_home = "com.tibco.bw.palettes.dynamicscrm.plugin.home";
	
	public EnvHelper(){
		
	}
	
	public static String getJavaHome(){
		String java_home = System.getProperty("java.home");
		return java_home;
	}
	
	public static String getTibcoHome(){
		String java_home = getJavaHome();
		// Sources are tried in a fixed order and the first hit wins. The check is indexOf > 0, so
		// a match at index 0 is skipped. For java.home "/opt/tibco/tibcojre64/11" the result is
		// "/opt/tibco/", which keeps its trailing slash.
		if(java_home!=null && java_home.indexOf("tibcojre64")>0){
			String tibcoHome = java_home.substring(0,java_home.indexOf("tibcojre64"));
			return tibcoHome;
		}
		String userdir = System.getProperty("user.dir");
		if(userdir!=null&&userdir.contains("studio")){
			String tibcoHome = userdir.substring(0,userdir.indexOf("studio"));
			return tibcoHome;
		}
		String tibcoHome = System.getProperty("tibco.home");
		if (tibcoHome != null && tibcoHome.length() > 0) {
			// Explicit properties are normalised to forward slashes with a trailing slash, so
			// "C:\tibco" becomes "C:/tibco/".
			tibcoHome = tibcoHome.replaceAll("\\\\", "/");
			if (!tibcoHome.endsWith("/")) {
				tibcoHome += "/";
			}
			return tibcoHome;
		}
		tibcoHome = System.getProperty("TIBCO_HOME");
		if (tibcoHome != null && tibcoHome.length() > 0) {
			tibcoHome = tibcoHome.replaceAll("\\\\", "/");
			if (!tibcoHome.endsWith("/")) {
				tibcoHome += "/";
			}
			return tibcoHome;
		}
		// Before failing, every system property is printed to standard output.
		Properties p = System.getProperties();
		for(Object k : p.keySet()) {	       
			System.out.println(k.toString() +" "+ p.getProperty(k.toString()));
		}

		throw new RuntimeException("Cannot find the path of tibco home");
	}
	
	public static String getBWHome(){
		String tibcoHome = getTibcoHome();

		if (tibcoHome != null) {
			// Adds a separator only when the root ends in neither kind of slash, so that the
			// flavor folder name can be appended directly.
			if (!(tibcoHome.endsWith("/") || tibcoHome.endsWith("\\"))) {
								
				tibcoHome += File.separatorChar;
				
			}				

			// Flavors are tried in enum declaration order, and the first folder that exists on
			// disk is returned.
			for (BWFlavor bwFlavor : BWFlavor.values()) {
				String bwhome = tibcoHome + bwFlavor.getValue();
				if (new File(bwhome).exists()){
					return bwhome;
				}

			}
		}
		
		throw new RuntimeException("Cannot find the path of bw home or bwcloud home");
	}
	
	public static String getPalettesHome(){
		String bwHome = getBWHome();
		return bwHome + File.separatorChar + "palettes";
	}
	
	public static String getPluginHome(){
		String pluginHome = System.getProperty(key_plugin_home);
		// An unset or empty property triggers the computation and is then overwritten, so later
		// calls return the stored path without recomputing it.
		if(pluginHome==null||pluginHome.length()==0){
			String palettesHome = getPalettesHome();
			pluginHome = palettesHome + File.separatorChar + "dynamicscrm" + File.separatorChar + "6.8" + File.separatorChar;
			System.setProperty(key_plugin_home, pluginHome);
		}
		return pluginHome;
	}
}
