/*
 * Looks up configurations through ConfigurationAdmin.listConfigurations, using the given string as
 * its filter. It returns null when none exist or the lookup throws, so callers test for null
 * rather than an empty array.
 */
package com.tibco.bw.extensions.internalactivities.runtime.util;

import org.osgi.service.cm.Configuration;
import org.osgi.service.cm.ConfigurationAdmin;

public class OsgiUtils {
	
	public static Configuration[] getFactoryConfiguration(final ConfigurationAdmin configurationAdmin, final String factoryPid ){
		try{
			final Configuration[] conifgurations = configurationAdmin.listConfigurations(factoryPid);
			if (conifgurations == null || conifgurations.length <=0){
				return null;
			}
			return conifgurations;
		}catch(Exception e){
			e.printStackTrace();
		}
		return null;
	}

	
}
