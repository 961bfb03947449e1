/*
 * Hands the AppNodeProvider held by JettyServer to JAX-RS resources, which fetch it through
 * Providers.getContextResolver as BWEngineResource does. A failure inside JettyServer is logged
 * and turned into null, so callers must check for null.
 */
package com.tibco.bw.thor.admin.web.jaxrs;

import com.tibco.bw.thor.admin.web.JettyServer;
import com.tibco.bw.thor.management.data.providers.AppNodeProvider;

import javax.ws.rs.ext.ContextResolver;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AppNodeProviderResolver implements ContextResolver<AppNodeProvider>{

	private static Logger logger = LoggerFactory.getLogger(AppNodeProviderResolver.class);
	
	@SuppressWarnings({ "rawtypes"})
	@Override
	public AppNodeProvider getContext(Class classType) {
		
		if(classType.equals(AppNodeProvider.class)){
			
			AppNodeProvider appNodeProvider =null;
			
			try{
				
				appNodeProvider=  JettyServer.getAppNodeProvider();
				
			} catch(Exception e) {
				
				logger.error("Failed to obtain AppNodeProvider from JettyServer",e);
			}
			
			return appNodeProvider;
		}
		
		// Any other requested type also gets null.
		return null;
	}

}
