/*
 * JAX-RS ContextResolver that hands resources the AgentProvider held by JettyServer. A request for
 * any other class, or an exception from JettyServer.getAgentProvider, yields null, which callers
 * such as AgentResource answer with 500.
 */
package com.tibco.bw.thor.admin.web.jaxrs;

import com.tibco.bw.thor.admin.web.JettyServer;
import com.tibco.bw.thor.management.data.providers.AgentProvider;

import javax.ws.rs.ext.ContextResolver;
import javax.ws.rs.ext.Provider;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Provider
public class AgentConfigProviderResolver implements ContextResolver<AgentProvider>
{
	private static Logger logger = LoggerFactory.getLogger(AgentConfigProviderResolver.class);
	
	@Override
	public AgentProvider getContext(Class<?> clazz)
	{
		if (clazz.equals(AgentProvider.class) ) 
		{ 
			try
			{
				return JettyServer.getAgentProvider();
			}
			catch (Exception e)
			{
				logger.error("Failed to obtain AgentProvider from factory", e);
			}
		} 
		return null;
	}
}
