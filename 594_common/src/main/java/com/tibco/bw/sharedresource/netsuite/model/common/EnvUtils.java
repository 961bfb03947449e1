/*
 * Works out whether the code runs under OSGi and, if so, at design time or runtime, and finds the
 * TIBCO home and schema directory from JVM system properties. getWSDLDirectory calls getTibcoHome
 * only when the schema path property is unset, then stores its result in that property. Later
 * calls therefore reuse the stored value without checking the file system. Paths from getTibcoHome
 * use forward slashes and end with "/".
 */
package com.tibco.bw.sharedresource.netsuite.model.common;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class EnvUtils {

	public static final String PROPERTY_NAME_SCHEMA_ROOT_PATH = "com.tibco.bw.netsuite.resource.schema.path";

	/**
	 * Only the key's presence counts; an empty value still means OSGi.
	 */
	public static boolean isOSGiEnv() {
		return System.getProperties().containsKey("osgi.framework");
	}

	/**
	 * Outside OSGi this is always false, and so is isRuntime.
	 */
	public static boolean isDesignTime() {
		if (isOSGiEnv()) {
			String val = System.getProperty("eclipse.launcher");
			if (val != null && val.length() > 0) {
				return true;
			}
			return false;
		} else {
			return false;
		}
	}

	public static boolean isRuntime() {
		if (isOSGiEnv() && (!isDesignTime())) {
			return true;
		} else {
			return false;
		}
	}

	public static String getTibcoHome() {
		String path = "";
		String jhome = System.getProperty("java.home");
		if (jhome != null && jhome.length() > 0) {
			jhome = jhome.replaceAll("\\\\", "/");
			// Example: "C:\tibco\tibcojre64\x" becomes "C:/tibco/tibcojre64/x", the marker sits at
			// index 8, and the result is "C:/tibco/".
			int index = jhome.indexOf("/tibcojre64/");
			if (index > 0) {
				path = jhome.substring(0, index);
				String tibcoHome = path + "/";
				return tibcoHome;
			}
		}
		// "tibco.home" takes priority over "TIBCO_HOME"; both get a trailing "/" added.
		String specifiedHome = System.getProperty("tibco.home");
		if (specifiedHome != null && specifiedHome.length() > 0) {
			specifiedHome = specifiedHome.replaceAll("\\\\", "/");
			if (!specifiedHome.endsWith("/")) {
				specifiedHome = specifiedHome + "/";
			}
			return specifiedHome;
		}
		specifiedHome = System.getProperty("TIBCO_HOME");
		if (specifiedHome != null && specifiedHome.length() > 0) {
			specifiedHome = specifiedHome.replaceAll("\\\\", "/");
			if (!specifiedHome.endsWith("/")) {
				specifiedHome = specifiedHome + "/";
			}
			return specifiedHome;
		}
		// Fall back to three levels above the Eclipse installation directory
		specifiedHome = System.getProperty("eclipse.home.location");
		if (specifiedHome != null && specifiedHome.length() > 0) {
			specifiedHome = specifiedHome.replaceAll("\\\\", "/");
			if (specifiedHome.startsWith("file:/")) {
				// "file:/C:/x/" becomes "C:/x/", and "file:/opt/x/" becomes "/opt/x/".
				specifiedHome = specifiedHome.replaceFirst("^file:(/(?=[A-Za-z]:))?", "");
			}
			// Example: "file:/opt/x/eclipse/" yields "/opt/x/eclipse/../../../".
			return specifiedHome + "../../../";
		}
		// Before failing, every system property is printed to standard output.
		Properties p = System.getProperties();
		for (Object k : p.keySet()) {
			System.out.println(k + " " + p.getProperty(k + ""));
		}
		throw new RuntimeException("Cannot find the path of tibco home");
	}

	public static String getWSDLDirectory() {
		String wsdlResourcePath = System.getProperty(PROPERTY_NAME_SCHEMA_ROOT_PATH);
		// A preset value is returned without any check on disk.
		if (wsdlResourcePath != null && wsdlResourcePath.length() > 0) {
			if (!wsdlResourcePath.endsWith("/")) {
				wsdlResourcePath = wsdlResourcePath + "/";
			}
			return wsdlResourcePath;
		}
		String tibcoHome = getTibcoHome();
		String wsdlDir = tibcoHome;
		try {
			Properties propertiesFile = new Properties();
			try (InputStream in = EnvUtils.class.getResourceAsStream("EnvUtils.properties")) {
				propertiesFile.load(in);
			}
			// Each entry maps a marker path to a schema path; both are tried relative to
			// the TIBCO home first, then the value is tried as given
			for (Object pathKey : propertiesFile.keySet()) {
				String propVal = propertiesFile.getProperty(pathKey + "");
				// If no entry matches, wsdlDir remains the TIBCO home, so the check below fails
				// only when the home itself is missing.
				if (new File(tibcoHome + pathKey).exists() && new File(tibcoHome + propVal).exists()) {
					wsdlDir = tibcoHome + propVal;
					break;
				} else if (new File(propVal).exists()) {
					wsdlDir = propVal;
					break;
				}
			}
			if (!new File(wsdlDir).exists()) {
				throw new RuntimeException("Cannot find the path of wsdl  :" + wsdlDir);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		System.setProperty(PROPERTY_NAME_SCHEMA_ROOT_PATH, wsdlDir);
		return wsdlDir;
	}

}
