package com.tibco.bw.runtime.customProps;

import java.util.Dictionary;
import java.util.Map;

public interface ExternalApplicationProperties {
	
	String CONFIG_MANAGEMENT_LOGGER = "configuration.management.logger";
	/**
	 * Get the customProperties read from events processing administration
	 * 
	 * @param name - the logical name of the application
	 * @return a list of name/value pairs of the custom BW properties
	 */
	Map<String, String> getExternalApplicationProperties (String name);

    /**
     * Get the customProperties read from configuration management administrator
     *
     * @param applicationName - the logical name of the application
     * @param logger - logger to log warning
     * @return a list of name/value pairs of the custom BW properties
     */
    default Map<String, String> getExternalApplicationProperties(String applicationName, Dictionary logger){
        // This default returns null, not an empty map, so callers of the two-argument form must
        // check for null unless an implementation overrides it.
        return null;
    }
}
