/*
 * Works out where the process runs and where the palette's WSDL files are, using only JVM system
 * properties. The OSGi and design-time checks read osgi.framework and eclipse.launcher.
 * getWSDLDirectory falls back to getTibcoHome, which tries several properties in turn. It then
 * stores its answer in a system property that later calls read first.
 */
package com.tibco.bw.palette.netsuite.model.common;

import java.io.File;
import java.util.Properties;

public class EnvUtils {
	/**
	 * getWSDLDirectory both reads and writes this system property, so setting it beforehand skips
	 * the home lookup entirely.
	 */
	public static final String PROPERTY_NAME_SCHEMA_ROOT_PATH = "com.tibco.bw.netsuite.resource.schema.path";
	
	public static boolean isOSGiEnv(){
		return System.getProperties().containsKey("osgi.framework");
	}
	
	/**
	 * Design time means an OSGi framework started through a launcher. isRuntime is the OSGi case
	 * without one, so outside OSGi both return false.
	 */
	public static boolean isDesignTime(){
		if(isOSGiEnv()){			
			String val = System.getProperty("eclipse.launcher");
			if(val != null && val.length() > 0){	
				return true;
			}
		}
		return false;
	}
	
	public static boolean isRuntime(){
		if(isOSGiEnv() && !isDesignTime()){
			return true;
		}
		return false;
	}
	
	/**
	 * Returns a path with forward slashes and a trailing slash, trying java.home, tibco.home,
	 * TIBCO_HOME and eclipse.home.location in that order.
	 */
	public static String getTibcoHome(){		
        String jhome = System.getProperty("java.home");
		if(jhome != null && jhome.length() > 0){
			jhome = jhome.replaceAll("\\\\", "/");
			// For example, "C:\tibco\tibcojre64\jre" becomes "C:/tibco/tibcojre64/jre", the marker
			// is found at 8, and "C:/tibco/" is returned; a match at position 0 is not taken.
			int index = jhome.indexOf("/tibcojre64/");
			if(index > 0){
				String tibcoHome = new StringBuilder(jhome.substring(0, index)).append("/").toString();
				return tibcoHome;
			}
		}
		String specifiedHome = System.getProperty("tibco.home");
		if(specifiedHome != null && specifiedHome.length() > 0){
			//check whether the path is delimited by / 
			specifiedHome = specifiedHome.replaceAll("\\\\", "/");
			if(!specifiedHome.endsWith("/")){
				specifiedHome = new StringBuilder(specifiedHome).append("/").toString();
			}
			return specifiedHome;
			
		}
		specifiedHome = System.getProperty("TIBCO_HOME");
		if(specifiedHome != null && specifiedHome.length() > 0){
			//check whether the path is delimited by / 
			specifiedHome = specifiedHome.replaceAll("\\\\", "/");
			if(!specifiedHome.endsWith("/")){
				specifiedHome = new StringBuilder(specifiedHome).append("/").toString();
			}
			return specifiedHome;
		}
		
		specifiedHome = System.getProperty("eclipse.home.location");
		if(specifiedHome != null && specifiedHome.length() > 0){
			//check whether the path is delimited by / 
			specifiedHome = specifiedHome.replaceAll("\\\\", "/");
			// The "file:" prefix is removed so that a plain path is returned, three levels above
			// the Eclipse home: "file:/C:/x/" gives "C:/x/", and "file:/opt/x/" gives "/opt/x/".
			if(specifiedHome.startsWith("file:/")){
				specifiedHome = specifiedHome.replaceFirst("^file:(/(?=[A-Za-z]:))?", "");
			}
			return new StringBuilder(specifiedHome).append("../../../").toString();
		}
		// When no source is left, every system property is printed to standard output before the
		// exception, so the log shows what was available.
		Properties p = System.getProperties();
		for(Object k : p.keySet()){
			System.out.println(k+" "+p.getProperty(k+""));
		}
		throw new RuntimeException("Cannot find the path of tibco home");
	}
	
	public static String getWSDLDirectory(){
		String wsdlResourcePath = System.getProperty(EnvUtils.PROPERTY_NAME_SCHEMA_ROOT_PATH);
		if(wsdlResourcePath != null && wsdlResourcePath.length() > 0){
			if(!wsdlResourcePath.endsWith("/")){
				wsdlResourcePath = new StringBuilder(wsdlResourcePath).append("/").toString();
			}
			return wsdlResourcePath;
		}
		String tibcoHome = getTibcoHome();
		String wsdlDir = new StringBuilder(tibcoHome).append("bw/palettes/netsuite/6.3/wsdls/").toString();
		// A bwcloud folder under the home takes precedence over the bw layout.
		if(new File(new StringBuilder(tibcoHome).append("bwcloud").toString()).exists()){
			wsdlDir = new StringBuilder(tibcoHome).append("bwcloud/palettes/netsuite/6.3/wsdls/").toString();
		}
		// The result is cached in the system property, so the next call returns at the first
		// check.
		System.setProperty(EnvUtils.PROPERTY_NAME_SCHEMA_ROOT_PATH, wsdlDir);
		return wsdlDir;
	}
	
}
