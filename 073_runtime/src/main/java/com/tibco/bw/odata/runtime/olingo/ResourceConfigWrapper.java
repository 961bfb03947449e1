/*
 * Describes one OData service resource. It keeps the binding model, endpoint, WSDL port type, XML
 * processing context and module resolver given at construction, and turns the binding's REST
 * operations into method descriptors. buildResource must run after construction. For each REST
 * operation it picks the response media types, finds the WSDL operation with the same name,
 * resolves the schema cache through the module resolver, and stores a descriptor in the methods
 * map under Read, Create, Update, Query or Delete. Wrappers also form a parent and child tree.
 * addChildResource keeps that tree one level deep and rewrites child paths relative to the added
 * wrapper.
 */
package com.tibco.bw.odata.runtime.olingo;

import com.tibco.bw.binding.odata.ODataServiceBinding;
import com.tibco.bw.binding.odata.RestOperation;
import com.tibco.bw.binding.runtime.config.BindingConfiguration;
import com.tibco.bw.core.runtime.api.BWModuleSchemaWsdlResolver;
import com.tibco.bw.core.runtime.api.SchemaWsdlNotFoundException;
import com.tibco.bw.core.runtime.api.SchemaWsdlResolveException;
import com.tibco.bw.core.runtime.api.ServiceEndpoint;
import com.tibco.bw.odata.runtime.RuntimeMessageBundle;
import com.tibco.bw.odata.runtime.core.OdataServiceBT;
import com.tibco.bw.odata.runtime.exceptions.OdataServiceBindingInitException;
import com.tibco.bw.sharedresource.http.inbound.api.HttpConnector;
import com.tibco.neo.localized.LocalizedMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.ws.rs.core.MediaType;

import org.genxdm.ProcessingContext;
import org.genxdm.wsdl.ModuleCache;
import org.genxdm.wsdl.components.Operation;
import org.genxdm.wsdl.v11.PortType;
import org.genxdm.xs.SchemaComponentCache;
import org.glassfish.jersey.server.model.Resource;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 
 * Resource configuration wrapper. Holds the binding, endpoint, WSDL and method descriptors of a resource.
 *
 */
public class ResourceConfigWrapper<N> {

	/**
	 * Endpoint served by this resource; ServerListener uses it as the key when registering this
	 * wrapper and as the value for the entity set name.
	 */
	public ServiceEndpoint endpoint = null;
	private ODataServiceBinding binding = null;
	private OdataServiceBT<N> serviceBinding = null;
	PortType wsdl = null;
	private ProcessingContext<N> pcx;
	String resourcePath = null;
	private Resource resource = null;
    private Resource.Builder resourceBuilder;
	BindingConfiguration config = null;
	private final Logger logger = LoggerFactory.getLogger(getClass());
	
	BWModuleSchemaWsdlResolver moduleCache=null;
	
	List<ResourceConfigWrapper<N>> childResources = new ArrayList<ResourceConfigWrapper<N>>();
	ResourceConfigWrapper<N> parentResource = null;
	
	private boolean authenticate= false;
	private HttpConnector httpConnector=null;

	/**
	 * Method descriptors keyed by "Read", "Create", "Update", "Query" or "Delete". Only
	 * buildResource fills it, one entry per key, so a later operation with the same name replaces
	 * an earlier one.
	 */
	private Map<String, OdataMethodDescriptors<N>> methods= new HashMap<String, OdataMethodDescriptors<N>>();
	
	public ResourceConfigWrapper(BindingConfiguration config, ODataServiceBinding binding, ServiceEndpoint endpoint, PortType wsdl, ProcessingContext<N> pcx, String resourcePath, BWModuleSchemaWsdlResolver moduleCache) {
		super();
		this.endpoint = endpoint;
		this.binding = binding;
		this.wsdl = wsdl;
		this.setPcx(pcx);
		this.resourcePath = resourcePath;
		this.config = config;
		this.moduleCache = moduleCache;
	}

	/**
	 * Copies the configuration but not the methods map, resource, builder or service binding, so
	 * the copy has an empty methods map until buildResource runs on it. The child list is shared,
	 * not copied, so a child added through either wrapper appears in both.
	 */
	public ResourceConfigWrapper(ResourceConfigWrapper<N> original) {
		this.endpoint = original.endpoint;
		this.binding = original.binding;
		this.wsdl = original.wsdl;
		this.setPcx(original.getPcx());
		this.resourcePath = original.resourcePath;
		this.config = original.config;
		this.moduleCache = original.moduleCache;
		this.childResources = original.childResources;
		this.parentResource = original.parentResource;
		this.authenticate = original.authenticate;
		this.httpConnector = original.httpConnector;
	}

	public ServiceEndpoint getEndpoint() {
		return endpoint;
	}

	public PortType getWsdl() {
		return wsdl;
	}

	public String getResourcePath() {
		return resourcePath;
	}

	/**
	 * Build the method descriptors of the service resource
	 * 
	 */
	public void buildResource() throws OdataServiceBindingInitException {
		
		List<RestOperation> operations = this.binding.getOperation();
		for (RestOperation operation: operations) {
			
			List<MediaType> operationReqFormat = getClientRequestFormat(operation.getClientRequestType(), operation.getClientRequestFormat());
			if (operationReqFormat.isEmpty()) {
				operationReqFormat = getClientRequestFormat(this.binding.getClientRequestType(), this.binding.getClientRequestFormat());
			}
			// Operation-level response formats take priority. An empty result, from a null list or
			// from only unrecognised names, falls back to the binding-wide formats, which may also
			// be empty.
			List<MediaType> operationResFormat = getClientResponseFormat(operation.getClientFormat());
			if (operationResFormat.isEmpty()) {
				operationResFormat = getClientResponseFormat(this.binding.getClientFormat());
			}		
		
			// find the corresponding wsdl operation
			String httpMethod = operation.getOperationName().toUpperCase();
			Operation op = null;
			Iterable<Operation> wsdlOps = this.wsdl.getOperations();
			String restOpName = operation.getOperationName();
			for (Operation wsdlOperation : wsdlOps) {
				if (wsdlOperation.getName().equals(restOpName)) {
					op = wsdlOperation;
					break;
				}
			}
			// Every REST operation needs a WSDL operation with the same name. One miss aborts the
			// whole build, and descriptors already stored for earlier operations stay in the map.
			if (op == null) {
				throw new OdataServiceBindingInitException(new LocalizedMessage(RuntimeMessageBundle.NO_WSDL_OPERATION_FOUND));
			}
			
			 
			try {
				// Operation names other than these five add no descriptor and raise no error. Each
				// case resolves the schema cache again from the WSDL namespace.
				switch (httpMethod) {
                case "READ":
                    OdataMethodDescriptors<N> get = new OdataMethodDescriptors<>(this.endpoint,
                            this, op, operation, getSchemaComponentCache(), operationResFormat);
                    this.getMethods().put("Read", get);
                    break;
                case "CREATE":
                    OdataMethodDescriptors<N> post = new OdataMethodDescriptors<>(this.endpoint,
                            this, op, operation, getSchemaComponentCache(),  operationResFormat);
                    this.getMethods().put("Create",post);
                    break;
                case "UPDATE":
                    OdataMethodDescriptors<N> put = new OdataMethodDescriptors<>(this.endpoint,
                            this, op, operation,  getSchemaComponentCache(), operationResFormat);
                    this.getMethods().put("Update", put);
                    break;
                case "QUERY":
                    OdataMethodDescriptors<N> getcollection = new OdataMethodDescriptors<>(this.endpoint,
                            this, op, operation, getSchemaComponentCache(), operationResFormat);
                    this.getMethods().put("Query", getcollection);
                    break;
                case "DELETE":
                    OdataMethodDescriptors<N> delete = new OdataMethodDescriptors<>(this.endpoint,
                            this, op, operation, getSchemaComponentCache(), operationResFormat);
                    this.getMethods().put("Delete", delete);    
					break;	
				
				}
			} catch (SchemaWsdlNotFoundException | SchemaWsdlResolveException ce) {
				throw new OdataServiceBindingInitException(new LocalizedMessage(RuntimeMessageBundle.ODATA_RESOURCE_CREATION_EXCEPTION, new Object[]{this.config.getBindingModel().getName()}), ce);
			}
		}

	}

	/**
	 * Maps configured request format names to media types. A FORM request type yields only
	 * form-urlencoded and ignores the list. Otherwise names match case-insensitively and unknown
	 * names are skipped, e.g. type "multipart/form-data" with ["json", "FORM"] gives
	 * [application/json, multipart/form-data]. A null list gives an empty list.
	 */
	private List<MediaType> getClientRequestFormat(String clientRequestType,
			List<String> clientFormats) {
		List<MediaType> reqFormat = new ArrayList<MediaType>();
		if ("FORM".equalsIgnoreCase(clientRequestType)) {
			reqFormat.add(MediaType.APPLICATION_FORM_URLENCODED_TYPE);
		} else {
			if (clientFormats != null) {
				for (String clientFormat : clientFormats) {
					if ("JSON".equalsIgnoreCase(clientFormat)) {
						reqFormat.add(MediaType.APPLICATION_JSON_TYPE);
					} else if ("XML".equalsIgnoreCase(clientFormat)) {
						reqFormat.add(MediaType.APPLICATION_XML_TYPE);
					} else if ("TEXT".equalsIgnoreCase(clientFormat)) {
						reqFormat.add(MediaType.TEXT_PLAIN_TYPE);
					} else if ("FORM".equalsIgnoreCase(clientFormat)) {
						if ("multipart/form-data".equalsIgnoreCase(clientRequestType)) {
							reqFormat.add(MediaType.MULTIPART_FORM_DATA_TYPE);
						} else {
							reqFormat.add(MediaType.APPLICATION_FORM_URLENCODED_TYPE);
						}
					}
				}
			}
		}
		return reqFormat;
	}
	
	/**
	 * Uses the same case-insensitive matching as the request side, but only JSON, XML and TEXT
	 * count. FORM and unknown names are dropped, and a null list gives an empty list.
	 */
	private List<MediaType> getClientResponseFormat(List<String> clientFormats) {
		List<MediaType> resFormat = new ArrayList<MediaType>();
		if (clientFormats != null) {
			for (String clientFormat : clientFormats) {
				if ("JSON".equalsIgnoreCase(clientFormat)) {
					resFormat.add(MediaType.APPLICATION_JSON_TYPE);
				} else if ("XML".equalsIgnoreCase(clientFormat)) {
					resFormat.add(MediaType.APPLICATION_XML_TYPE);
				} else if ("TEXT".equalsIgnoreCase(clientFormat)) {
					resFormat.add(MediaType.TEXT_PLAIN_TYPE);
				} 
			}
		}
		return resFormat;
	}

	/**
	 * Resolves the module for the port type's namespace URI, passing null for the other two
	 * arguments, and returns that module's schema component cache. Resolver exceptions pass
	 * straight to the caller.
	 */
	private SchemaComponentCache getSchemaComponentCache() throws SchemaWsdlNotFoundException, SchemaWsdlResolveException {
		String wsdlNs = this.getWsdl().getQName().getNamespaceURI();
		ModuleCache wsdlModuleCache = moduleCache.resolveWsdl(wsdlNs, null, null);
		SchemaComponentCache schemaCache = wsdlModuleCache.getSchemaComponentCache();
		return schemaCache;
	}
	
	public Resource.Builder getResourceBuilder() {
		return this.resourceBuilder;
	}

	public ODataServiceBinding getBindingModel() {
		return this.binding;
	}
	
	public ProcessingContext<N> getXMLProcessingContext() {
		return this.getPcx();
	}

	public Resource getResource() {
		return this.resource;
	}

	public BindingConfiguration getBindingConfiguration() {
		return this.config;
	}
	
	public BWModuleSchemaWsdlResolver getModuleCache()
	{
		return this.moduleCache;
	}

	public OdataServiceBT<N> getServiceBinding() {
		return this.serviceBinding;
	}
	
	public void setServiceBinding(OdataServiceBT<N> serviceBinding) {
		this.serviceBinding = serviceBinding;
	}
	
	/**
	 * Keeps the tree one level deep: only a wrapper without a parent stores children, and a call
	 * on a child is forwarded to its parent. Each child of the added wrapper is re-parented to
	 * this wrapper, and its path is joined to the added wrapper's path with exactly one slash,
	 * e.g. "orders/" and "/items" give "orders/items".
	 */
	public void addChildResource(ResourceConfigWrapper<N> resourceWrapper)
	{
		if (!isChildResource())
		{
			this.childResources.add(resourceWrapper);
			resourceWrapper.setParentResource(this);
			//flatten the child resources
			if (resourceWrapper.childResources.size()>0)
			{
				
				for (ResourceConfigWrapper<N> child : resourceWrapper.childResources)
				{
					child.setParentResource(this);
					String childResourcePath = child.resourcePath;
					if (childResourcePath.startsWith("/"))
					{
						childResourcePath = childResourcePath.substring(1);
					}
					String resourcePath = resourceWrapper.resourcePath;
					if (resourcePath.endsWith("/"))
					{
						resourcePath = resourcePath.substring(0, resourcePath.length()-1);
					}
					child.setResourcePath(resourcePath+"/"+childResourcePath);
					this.childResources.add(child);
				}
				// Clearing after the loop avoids changing the list while it is iterated, and it
				// leaves the added wrapper without children of its own.
				resourceWrapper.childResources.clear();
			}
		}
		else
		{
			//this is a child
			this.parentResource.addChildResource(resourceWrapper);
		}
	}
	
	/**
	 * Follows parent links until it reaches a wrapper whose parent is null, and returns that
	 * wrapper.
	 */
	public ResourceConfigWrapper<N> getRootResource()
	{
		ResourceConfigWrapper<N> resourceWrapper = this; 
		while (resourceWrapper.parentResource != null)
		{
			resourceWrapper = resourceWrapper.parentResource;
		}
		return resourceWrapper;
	}


	private void setParentResource(ResourceConfigWrapper<N> parent)
	{
		this.parentResource = parent;
	}
	
	public void setResourcePath(String path)
	{
		this.resourcePath = path;
	}
	
	public boolean isChildResource()
	{
		if (this.parentResource != null)
			return true;
		return false;
	}

	public boolean hasChildResource() {
		return !this.childResources.isEmpty();
	}

	public boolean isAuthenticationEnabled() {
		return this.authenticate;
	}


    /**
     * Stores the flag and the connector together; the connector is kept even when the flag is
     * false.
     */
    public void setAuthenticationEnabled(boolean value, HttpConnector httpConnector) {
        this.authenticate=value;
        this.httpConnector=httpConnector;
    }

    public  HttpConnector getHttpConnector() {
        return this.httpConnector;
    }

    public ProcessingContext<N> getPcx() {
        return pcx;
    }

    public void setPcx(ProcessingContext<N> pcx) {
        this.pcx = pcx;
    }

    public Map<String, OdataMethodDescriptors<N>> getMethods() {
		return methods;
	}

	/**
	 * Replaces the whole map, so descriptors built earlier by buildResource are no longer
	 * reachable through getMethods.
	 */
	public void setMethods(Map<String, OdataMethodDescriptors<N>> methods) {
		this.methods = methods;
	}

}
