/*
 * Resolves the archive provider, typed EarFileProvider, from JettyServer.getArchiveProvider for
 * JAX-RS resources that request EarFileProvider.class. Only an exact class match is answered, so
 * subclasses and other types get null. A thrown exception is logged and also yields null.
 */
package com.tibco.bw.thor.admin.web.jaxrs;

import com.tibco.bw.thor.admin.web.JettyServer;
import com.tibco.bw.thor.management.data.providers.EarFileProvider;

import javax.ws.rs.ext.ContextResolver;
import javax.ws.rs.ext.Provider;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Provider
public class ArchiveProviderResolver implements ContextResolver<EarFileProvider> {

	private static Logger logger = LoggerFactory.getLogger(ArchiveProviderResolver.class);
	
	@Override
	public EarFileProvider getContext(Class<?> classType) {

		if(classType.equals(EarFileProvider.class)){
			
			EarFileProvider earFileProvider =null;
			
			try{
				
				earFileProvider=  JettyServer.getArchiveProvider();
				
		   } catch (Exception e) {
				
				logger.error("Failed to obtain EarFileProvider from JettyServer",e);
			}
			
			return earFileProvider;
			
		}
		
		return null;
		
	}

}
