package com.tibco.bw.thor.frwk.api;

import java.util.Collection;
import java.util.Map;

/**
 * Read-only access to properties grouped by module name.
 */
public interface ApplicationProperties {

	/**
	 * Tells whether the named module has the named property.
	 */
	boolean hasProperty(String moduleName,String propertyName);
	
	/**  
	 * Retrieves a single property of a particular module.
	 */
	Property getProperty(String moduleName,String propertyName);

	/** A property as it stands at a version of the application's properties; one version is kept. */
	default Property getProperty(String moduleName, String propertyName, Integer version) {
		return getProperty(moduleName, propertyName);
	}
	
	/**  
	 * Retrieves the properties of a particular module.
	 */
	Map<String,Property> getProperties(String moduleName);
	
	Map<String, Property> getCommonProperties();
	
	Collection<String> getModuleNames();
	
	String getPID();

	

	/** Reads the properties again from the external configuration source. */
	void refreshFromCE();
}
