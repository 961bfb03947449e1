/*
 * Resolves ApplicationProvider for JAX-RS resources by delegating to
 * JettyServer.getApplicationProvider when the requested class is exactly ApplicationProvider.
 * Exceptions are logged rather than rethrown, which leaves null as the result, and any other
 * requested class also yields null.
 */
package com.tibco.bw.thor.admin.web.jaxrs;

import com.tibco.bw.thor.admin.web.JettyServer;
import com.tibco.bw.thor.management.data.providers.ApplicationProvider;

import javax.ws.rs.ext.ContextResolver;
import javax.ws.rs.ext.Provider;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Provider
public class ApplicationProviderResolver implements ContextResolver<ApplicationProvider> {

	private static Logger logger = LoggerFactory.getLogger(ApplicationProviderResolver.class);
	
	@Override
	public ApplicationProvider getContext(Class<?> classType) {
if(classType.equals(ApplicationProvider.class)){
			
			ApplicationProvider applicationProvider =null;
			
			try{
				
				applicationProvider = JettyServer.getApplicationProvider();
		} catch (Exception e) {
			
			logger.error("Failed to obtain ApplicationProvider from JettyServer",e);
		}
			
			return applicationProvider;
			
		}
		
		return null;
	}
}
