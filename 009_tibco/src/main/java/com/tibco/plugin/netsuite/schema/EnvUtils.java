/*
 * Detects the running environment from JVM system properties and finds the directory holding the
 * plugin's schema files. That directory comes from a system property when set. Otherwise it is
 * derived from the TIBCO home by probing the paths listed in a bundled properties file, and the
 * result is written back to the same property.
 */
package com.tibco.plugin.netsuite.schema;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Properties;

public class EnvUtils {

	public static final String PROPERTY_NAME_SCHEMA_ROOT_PATH = "com.tibco.bw.netsuite.resource.schema.path";
	
	/**
	 * OSGi is assumed whenever the osgi.framework property exists, whatever its value.
	 */
	public static boolean isOSGiEnv(){
        java.util.Properties props = System.getProperties();
        return props.containsKey("osgi.framework");
	}
	
	/**
	 * Returns true only when OSGi is detected and eclipse.launcher is non-empty; outside OSGi it
	 * is always false.
	 */
	public static boolean isDesignTime(){
		if(isOSGiEnv()){
			// design time is started through the eclipse launcher
			String val = System.getProperty("eclipse.launcher");
			if(val != null && val.length() > 0){
				return true;
			}
			return false;
		}
		return false;
	}
	
	public static boolean isRuntime(){
		return isOSGiEnv() && !isDesignTime();
	}
	
	/**
	 * The JRE location is tried first. For example, java.home "/opt/tibco/tibcojre64/jre" gives
	 * "/opt/tibco/"; a match at index 0 is rejected. The fallback is tibco.home, normalised to end
	 * with "/".
	 */
	public static String getTibcoHome(){
		
		String jhome = System.getProperty("java.home");
		if(jhome != null && jhome.length() > 0){
			jhome = jhome.replaceAll("\\\\", "/");//match windows os
			int index = jhome.indexOf("/tibcojre64/");
			if(index > 0){
				String tibcoHome = jhome.substring(0, index) + "/";
				return tibcoHome;
			}
		}
		
		String specifiedHome = System.getProperty("tibco.home");
		if(specifiedHome != null && specifiedHome.length() > 0){
			specifiedHome = specifiedHome.replaceAll("\\\\", "/");//match windows os
			if(!specifiedHome.endsWith("/")){
				specifiedHome = specifiedHome+"/";
			}
			return specifiedHome;
		}
		throw new RuntimeException("Cannot find the path of tibco home");
	}
	
	public static String getWSDLDirectory(){
		String wsdlResourcePath = System.getProperty(PROPERTY_NAME_SCHEMA_ROOT_PATH);
		if(wsdlResourcePath != null && wsdlResourcePath.length() > 0){
			if(!wsdlResourcePath.endsWith("/")){
				wsdlResourcePath = wsdlResourcePath + "/";
			}
			return wsdlResourcePath;
		}
		String tibcoHome = getTibcoHome();
		String wsdlDir = tibcoHome;
		try{
			Properties props = new Properties();
			InputStream in = EnvUtils.class.getResourceAsStream("EnvUtils.properties");
			try{
				props.load(in);
			}finally{
				if(in != null){
					in.close();
				}
			}
			boolean check = false;
			Iterator iterator = props.keySet().iterator();
			while(iterator.hasNext()){
				Object key = iterator.next();
				// Every key found under the home appends its value, so several matches are
				// concatenated.
				if(new File(tibcoHome + key).exists()){
					wsdlDir += props.getProperty("" + key);
					check = true;
				}
			}
			if(!check){
				wsdlDir = "/wsdls";
				if(!new File(wsdlDir).exists()){
					throw new RuntimeException("Cannot find the path of wsdl");
				}
			}
		}catch (IOException e) {
			e.printStackTrace();
		}
		// Caching the result lets later calls skip probing. After an IOException, whatever was
		// built so far, at least the home path, is cached.
		System.setProperty(PROPERTY_NAME_SCHEMA_ROOT_PATH, wsdlDir);
		return wsdlDir;
	}
	
}
