/*
 * Holds a JAX-RS Application together with the host, port and context path it is served on, and
 * builds the absolute HTTP base URL for Swagger. Reverse proxy settings from the bundle context
 * take precedence when set.
 */
package com.tibco.bw.binding.rest.jaxrs.runtime.swagger;

import com.tibco.bw.binding.rest.jaxrs.runtime.Activator;
import com.tibco.bw.rest.swagger.service.config.JaxRSSwaggerConfiguration;

import javax.ws.rs.core.Application;

public class JaxRSSwaggerConfigurationImpl  implements JaxRSSwaggerConfiguration {
	
	Application app = null;
	String host = null;
	String port = null;
	String contextPath = null;
	public JaxRSSwaggerConfigurationImpl(Application app, String host, String port, String contextPath) {
		super();
		this.app = app;
		this.host = host;
		this.port = port;
		this.contextPath = contextPath;
	}
	@Override
	public Application getApplication() {
		return this.app;
	}

	
	@Override
	public String getBasePath(){
		String reverseProxyHostName = Activator.getContext().getProperty("bw.jaxrs.http.server.reverseproxy.hostname");
		String reverseProxyPortNumber = Activator.getContext().getProperty("bw.jaxrs.http.server.reverseproxy.port");
		
		// Both proxy properties must be set. If only one is present, the direct host and port are
		// used. The context path is appended as given, with no separator added.
		if(reverseProxyHostName != null && reverseProxyPortNumber != null){
			return "http://"+reverseProxyHostName+":"+reverseProxyPortNumber+this.contextPath;
		}
		return "http://"+this.host+":"+this.port+this.contextPath;
	}

}
