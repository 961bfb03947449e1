package com.tibco.bw.core.runtime.api.policy;

import java.net.URL;
import java.util.Collection;

import org.osgi.framework.Bundle;

/**
 * One module of a deployment unit: its name, version and OSGi bundle, plus the URLs of the policy
 * resources to install for it.
 */
public interface ModulePolicies {
	
	 /**
    * Get the name of a module
    * @return a string containing the name of the specified Module in the component being requested.
    */	
	String getModuleName();
	
	 /**
    * Get the version of a module in the system.
    * @return the version of the specified module in the component being requested.
    */
	String getModuleVersion();
	
	/**
	 * @return a bundle of the specified module in the component being requested.
	 */
	Bundle getBundle();	
	
	/**
	 * @return a Collection of policy location URLs of the resources to install.
	 */
	Collection<URL> getPolicies();
		
}
