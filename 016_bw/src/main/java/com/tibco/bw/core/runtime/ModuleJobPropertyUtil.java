/*
 * Looks up a per-application property among the bundle context's properties. A version-specific
 * name is tried before an application-wide name, and each is tried first with and then without an
 * engine-name prefix.
 */
package com.tibco.bw.core.runtime;

import org.osgi.framework.BundleContext;

/**
 * Gets the ModuleJob Properties from Server Configuration
 */
public final class ModuleJobPropertyUtil {

	/**
	 * Example: property p, application A, version 1.0 and engine E try E.p.A.1.0, p.A.1.0, E.p.A,
	 * then p.A; if none is set, the literal string "None" is returned rather than null.
	 */
	public static String getModuleJobPropertyValue(String bwEngineName, String bwApplicationName, String bwApplicationVersion, BundleContext bundleContext, String applicationPropertyName) {
		
		StringBuilder jobPropertyName = new StringBuilder().append(applicationPropertyName).append(".").append(bwApplicationName).append(".").append(bwApplicationVersion);
		String jobPropertyValue = getProperty(bwEngineName, jobPropertyName.toString(), bundleContext);

		if ( jobPropertyValue != null ) {
			return jobPropertyValue;
		} else {
			jobPropertyName = new StringBuilder().append(applicationPropertyName).append(".").append(bwApplicationName);
			jobPropertyValue = getProperty(bwEngineName, jobPropertyName.toString(), bundleContext);
		
			if ( jobPropertyValue != null ) {
				return jobPropertyValue;
			}
		}
		
		return "None";
	}
	
	private static String getProperty( String engineName, String propertyName, BundleContext bundleContext ) {
		String value;
		// A null engine name skips the prefixed lookup and checks only the plain name.
		if (engineName == null) {
			value = bundleContext.getProperty(propertyName);
		} else {
			value = bundleContext.getProperty(engineName + "." + propertyName);
			if (value == null) {
				value = bundleContext.getProperty(propertyName);
			}
		}
		
		return value;
	}
}
