/*
 * Lets JAX-RS resources obtain the AppSpaceProvider kept by JettyServer. getContext answers only
 * for exactly AppSpaceProvider.class and returns what JettyServer.getAppSpaceProvider yields. An
 * exception from that call is logged and null is returned, so the caller sees the same null as for
 * an unmatched type.
 */
package com.tibco.bw.thor.admin.web.jaxrs;

import com.tibco.bw.thor.admin.web.JettyServer;
import com.tibco.bw.thor.management.data.providers.AppSpaceProvider;

import javax.ws.rs.ext.ContextResolver;
import javax.ws.rs.ext.Provider;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Provider
public class AppSpaceProviderResolver implements ContextResolver<AppSpaceProvider> {

	private static Logger logger = LoggerFactory.getLogger(AppSpaceProviderResolver.class);
	
 
	@SuppressWarnings("rawtypes")
	@Override
	public AppSpaceProvider getContext(Class<?> classType) {
		
		if(classType.equals(AppSpaceProvider.class)){
			
		    
		    AppSpaceProvider appSpaceProvider = null;
		    
		    try{
		   
		    	appSpaceProvider = JettyServer.getAppSpaceProvider();
		    	
		   } catch (Exception e) {
			   
			   logger.error("Failed to obtain AppSpaceProvider from JettyServer",e);
		   }
		    
		    return appSpaceProvider;
		    
		} 
		
		return null;
	}

}
