package com.tibco.bw.rest.swagger.service.config;

import com.tibco.bw.binding.rest.RestServiceBinding;
import com.tibco.bw.core.runtime.api.BWModuleSchemaWsdlResolver;

import org.genxdm.ProcessingContext;
import org.genxdm.wsdl.v11.PortType;

/**
 * Swagger configuration for a REST service API 
 * 
 *
 * @param <N> node type of the XML processing context
 */
public class SwaggerServiceHostingConfiguration<N> {

	/**
	 * All fields except httpConnectorName are fixed at construction. equals is not overridden, so
	 * RESTEndpointCommands.removeConfig matches configurations by identity.
	 */
	private final String applicationName;
	private final String applicationVersion;
	private final PortType service;
	private final RestServiceBinding bindingModel;
	private final BWModuleSchemaWsdlResolver cache;
	private final String discoveryURL;
	private final ProcessingContext<N> ctx;
	private final String deploymentUrl;
	
	/**
	 * The only mutable field. It stays null until setHttpConnectorName is called.
	 */
	private String httpConnectorName;
	
	/**
	 * Constructor for SwaggerServiceHostingConfiguration
	 *  
	 * @param applicationName The name of the application
	 * @param applicationVersion The version of the application
	 * @param deploymentUrl The base HTTP URL for the service
	 * @param service The runtime representation of a REST service API and interface
	 * @param bindingModel The design time representation of a service definition
	 * @param cache The resolver for design time schemas
	 * @param discoveryURL The URL for discovery
	 * @param ctx XML processing context
	 */
	public SwaggerServiceHostingConfiguration(String applicationName, String applicationVersion,String deploymentUrl, 
			PortType service, RestServiceBinding bindingModel, BWModuleSchemaWsdlResolver cache, 
			String discoveryURL, ProcessingContext<N> ctx) {
		super();
		this.applicationName = applicationName;
		this.applicationVersion = applicationVersion;
		this.service = service;
		this.bindingModel = bindingModel;
		this.cache = cache;
		this.discoveryURL = discoveryURL;
		this.ctx = ctx;
		// deploymentUrl is the third constructor argument and is exposed through getHttpUrl.
		this.deploymentUrl = deploymentUrl;
	}

	/**
	 * Together with getApplicationVersion this forms the key under which RESTEndpointCommands
	 * groups configurations.
	 */
	public String getApplicationName() {
		return applicationName;
	}

	public String getApplicationVersion() {
		return applicationVersion;
	}
	
	public String getHttpUrl() {
		return deploymentUrl;
	}
	
	public PortType getService() {
		// WSDL PortType on interface
		return service;
	}

	public RestServiceBinding getBindingModel() {
		return bindingModel;
	}

	public BWModuleSchemaWsdlResolver getModuleCache() {
		return cache;
	}

	/**
	 * RESTEndpointCommands prints this with "7777" replaced by the configured port and
	 * "/docs.json" removed.
	 */
	public String getDiscoveryURL() {
		return discoveryURL;
	}

	public ProcessingContext<N> getXMLProcessingContext() {
		return ctx;
	}
	
	public void setHttpConnectorName(String connectorName){
		this.httpConnectorName = connectorName;
	}
	
	public String getHttpConnectorName(){
		return this.httpConnectorName;
	}
}
