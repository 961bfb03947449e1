/*
 * Publishes one OData service on an HTTP connector and keeps lookup tables for its entity sets.
 * deployServerServlet builds a servlet application model whose path spec comes from the binding's
 * prefix and doc resource path. It attaches a ServerServlet holding this listener, deploys the
 * model, and keeps it so undeployServerServlet can remove the same registration later.
 * registerServiceEndpoints fills two maps, entity set name to endpoint and endpoint to resource
 * wrapper, which the servlet can reach through its listener.
 */
package com.tibco.bw.odata.runtime.olingo;

import com.tibco.bw.binding.odata.EntitySetRef;
import com.tibco.bw.binding.odata.ODataServiceBinding;
import com.tibco.bw.binding.runtime.BindingContext;
import com.tibco.bw.binding.runtime.config.BindingConfiguration;
import com.tibco.bw.core.runtime.api.ServiceEndpoint;
import com.tibco.bw.odata.runtime.RuntimeMessageBundle;
import com.tibco.bw.odata.runtime.exceptions.OdataServiceBindingInitException;
import com.tibco.bw.sharedresource.http.inbound.api.HttpConnector;
import com.tibco.bw.sharedresource.http.inbound.api.HttpServletApplicationModel;
import com.tibco.neo.exception.BaseException;
import com.tibco.neo.localized.LocalizedMessage;

import java.util.Dictionary;
import java.util.HashMap;
import java.util.Map;

import org.apache.olingo.server.api.ServiceMetadata;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Deploys and undeploys the OData server servlet and keeps the mappings from
 * entity sets to endpoints and from endpoints to resources.
 * 
 */

public class ServerListener  {


	
	public  static final int STOPED = 0;
	public  static final int STARTED = 1;
	public static final int INITED = 2;

	private HttpServletApplicationModel httpActivationSpec=null;
	/**
	 * Keyed by entity set name; registering a repeated name overwrites the earlier endpoint.
	 */
	private Map<String, ServiceEndpoint> entitySetToEndpointMap = new HashMap<String, ServiceEndpoint>();
	private Map<ServiceEndpoint, ResourceConfigWrapper> endpointToResourceMap = new HashMap<ServiceEndpoint, ResourceConfigWrapper>();
	
	Logger logger = LoggerFactory.getLogger(getClass());

	public void deployServerServlet(ODataServiceBinding config, ServiceMetadata edm, HttpConnector httpConnector, BindingContext bindingContext, BindingConfiguration bConfig) {
	 
		String identify=config.getDocResourcePath();
		String context=bindingContext.getApplicationName();
		this.httpActivationSpec = new HttpServletApplicationModel();
		this.httpActivationSpec.setConnectorName(config.getConnector());
		this.httpActivationSpec.setContext(context);
		String prefix = getPrefixURL(config);
		String path=null;
		if (prefix == null || prefix.isEmpty()|| prefix.equals("")) {
		    path = "/" + identify+"/"+"*";
		}
		else {
		    path = "/"+prefix+"/" + identify+"/"+"*";
		}
		
		this.httpActivationSpec.setPathSpec(path);
		this.httpActivationSpec.setInitParams(new HashMap<>());
		// The binding context derives the resource id from the binding configuration, tying this
		// registration to that binding.
		this.httpActivationSpec.setResourceId(bindingContext.getBindingId(bConfig));
		this.httpActivationSpec.setServlet(new ServerServlet(edm,this));
	
		try {
			// A deployment failure is passed back to the caller as an unchecked exception.
			httpConnector.deployServletApplication(this.httpActivationSpec);
			// Debug only: builds a URL for the log from the connector's host and port settings
			// plus the application context and doc path.
			if(logger.isDebugEnabled()){
				Dictionary connectorConfiguration = httpConnector.getConfiguration();
				String url = "http://"+(String)connectorConfiguration.get("host")+":"+connectorConfiguration.get("port")+"/"+context+"/"+identify+"/"+"*";
				logger.debug("Starting Server at " +url);
			}
			
		} catch (BaseException e) {
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * Null becomes an empty string, and at most one leading and one trailing slash are removed,
	 * e.g. "/api/" gives "api" and "/" gives "".
	 */
	protected String getPrefixURL(ODataServiceBinding binding)
	{
		String prefix = binding.getPrefixPath();
		if (prefix==null)
			prefix = "";
		if (prefix.startsWith("/"))
			prefix = prefix.substring(1, prefix.length());
		if (prefix.endsWith("/"))
			prefix = prefix.substring(0, prefix.length()-1);
		return prefix;		
	}
	
	
	/**
	 * Uses the model stored by deployServerServlet, so it depends on an earlier deploy on this
	 * listener. A connector failure is wrapped, its stack trace is printed, and the method returns
	 * normally.
	 */
	public void undeployServerServlet(HttpConnector httpconnector) {
		try {
			httpconnector.undeployServletApplication(this.httpActivationSpec);
			if(logger.isDebugEnabled()){
				logger.debug("Successfully Undeployed Odata Service ");
			}
		} catch (BaseException e) {		
			try {
				logger.debug("Exception Stopping Server");
				throw new OdataServiceBindingInitException(new LocalizedMessage(RuntimeMessageBundle.BINDING_DEPLOY_FAILED),e);
			} catch (OdataServiceBindingInitException e1) {
				e1.printStackTrace();
			}
		}
	}

	/**
	 * Both entries use the resource's endpoint. A repeated entity set name or endpoint replaces
	 * the old entry in its map.
	 */
	public void registerServiceEndpoints(EntitySetRef entitySetRef, ResourceConfigWrapper resource) {
		this.getEntitySetToEndpointMap().put(entitySetRef.getName(), resource.getEndpoint());
		this.getEndpointToResourceMap().put(resource.getEndpoint(), resource);
	}



	public Map<String, ServiceEndpoint> getEntitySetToEndpointMap() {
		return entitySetToEndpointMap;
	}

	public void setEntitySetToEndpointMap(
			Map<String, ServiceEndpoint> entitySetToEndpointMap) {
		this.entitySetToEndpointMap = entitySetToEndpointMap;
	}

	public Map<ServiceEndpoint, ResourceConfigWrapper> getEndpointToResourceMap() {
		return endpointToResourceMap;
	}

	public void setEndpointToResourceMap(
			Map<ServiceEndpoint, ResourceConfigWrapper> endpointToResourceMap) {
		this.endpointToResourceMap = endpointToResourceMap;
	}

}
