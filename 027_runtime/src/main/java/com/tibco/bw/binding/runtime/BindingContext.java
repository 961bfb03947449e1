package com.tibco.bw.binding.runtime;

import com.tibco.bw.binding.runtime.config.BindingConfiguration;
import com.tibco.bw.cache.runtime.loc.LocCacheService;
import com.tibco.bw.core.runtime.api.BWModuleSchemaWsdlResolver;
import com.tibco.bw.sharedresource.runtime.ResourceReference;

/*
 * This context contains all the tool related information which can be used by binding
 */
public interface BindingContext {

	/**
	 *  Get getGenXdmWSDLModuleCache object
	 */
	public LocCacheService getGenXdmWSDLModuleCache();
	
	/**
	 * return the helper to resolve the example schema and wsdl file in the WSDL<br>
	 * can't support previous ezwsdl or do not need any schema location
	 * @return this method will return a valid object to calling method. in case, the ezwsdl service or the wsdl of binding
	 * which implement "service" extension point doesn't contains any example schema import or include 
	 * location, it will throw java.lang.UnsupportedOperationException.
	 */
	public BWModuleSchemaWsdlResolver getBwModuleSchemaWsdlResolver();
	
		
	/**
	 * 
	 * Get resource dependency object by name and type
	 */
	public ResourceReference getResourceDependency(String poe,String context);
	
	/**
	 * Get application name for a module. A module can be part of an application. 
	 * If Module is not part of an application, then application name and moduleName are same.
	 * This method will never return null of empty string. If null or empty string are returned
	 * by extension api, then exception will be thrown by framework.
	 * @return application name
	 */
	public String getApplicationName();
	
	/**
	 * Get application version for application to which module is attached. 
	 * If Module is not attached to an application, then "0.0" version will be assigned to module 
	 * as application version
	 * @return application version
	 */
	public String getApplicationVersion();
	
	/**
	 * 
	 * @param bindingConfiguration - may currently contain similar configuration element used
	 * in endpint, that can be used to uniquely identify the landing page endpoint
	 * @return String - that uniquely identifies the binding implementation (module, name, version)
	 */
	public String getBindingId(BindingConfiguration bindingConfiguration);
	
	/**
	 * Returns appmodulebundleId
	 */
	public long getAppModuleBundleID();
}
