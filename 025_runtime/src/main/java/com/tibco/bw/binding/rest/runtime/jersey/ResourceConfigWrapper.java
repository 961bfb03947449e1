/*
 * Builds the Jersey `Resource` served for one REST binding path and registers one request handler
 * per HTTP verb. `buildResource` does the work. It strips a leading slash from the path and works
 * out request and response media types, preferring operation-level settings over binding-level
 * ones. It matches each REST operation by name to a WSDL PortType operation and stores its handler
 * in the shared `methods` map. If no operation defines OPTIONS, it adds a default CORS OPTIONS
 * handler. Child wrappers are flattened onto the topmost wrapper by `addChildResource`, so they
 * must be added before `buildResource` runs. `getResource` stays null until that build finishes.
 */
package com.tibco.bw.binding.rest.runtime.jersey;

import com.tibco.bw.binding.rest.RestBinding;
import com.tibco.bw.binding.rest.RestOperation;
import com.tibco.bw.binding.rest.runtime.RuntimeMessageBundle;
import com.tibco.bw.binding.rest.runtime.core.RestServiceBT;
import com.tibco.bw.binding.rest.runtime.exceptions.BWRESTServiceBindingException;
import com.tibco.bw.binding.runtime.config.BindingConfiguration;
import com.tibco.bw.core.runtime.api.BWModuleSchemaWsdlResolver;
import com.tibco.bw.core.runtime.api.SchemaWsdlNotFoundException;
import com.tibco.bw.core.runtime.api.SchemaWsdlResolveException;
import com.tibco.bw.core.runtime.api.ServiceEndpoint;
import com.tibco.bw.sharedresource.http.inbound.api.HttpConnector;
import com.tibco.neo.localized.LocalizedMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import javax.ws.rs.container.ContainerRequestContext;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.genxdm.ProcessingContext;
import org.genxdm.wsdl.ModuleCache;
import org.genxdm.wsdl.components.Operation;
import org.genxdm.wsdl.v11.PortType;
import org.genxdm.xs.SchemaComponentCache;
import org.glassfish.jersey.process.Inflector;
import org.glassfish.jersey.server.ResourceConfig;
import org.glassfish.jersey.server.model.Resource;
import org.glassfish.jersey.server.model.ResourceMethod;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Jersey `ResourceConfig` that also carries the binding model, endpoint, WSDL port type and
 * parent/child links needed to build and dispatch one resource path.
 */
public class ResourceConfigWrapper<N> extends ResourceConfig {

	private ServiceEndpoint endpoint = null;
	private RestBinding binding = null;
	private RestServiceBT<N> serviceBinding = null;
	PortType wsdl = null;
	ProcessingContext<N> pcx;
	String resourcePath = null;
	/**
	 * Keyed by the upper-cased HTTP method. A later operation with the same method replaces the
	 * earlier entry here. The default OPTIONS handler reads the keys at request time to build its
	 * Allow-Methods list.
	 */
	private final HashMap<String, Inflector<ContainerRequestContext, Response>> methods = new HashMap<String, Inflector<ContainerRequestContext, Response>>();
	private Resource resource = null;
	private Resource.Builder resourceBuilder;
	BindingConfiguration config = null;
	private final Logger logger = LoggerFactory.getLogger(this.getClass());

	BWModuleSchemaWsdlResolver moduleCache = null;
	/**
	 * A null `parentResource` marks a topmost wrapper. Only such wrappers keep entries in
	 * `childResources`, because `addChildResource` forwards calls on a child up to its parent.
	 */
	List<ResourceConfigWrapper<N>> childResources = new ArrayList<ResourceConfigWrapper<N>>();
	ResourceConfigWrapper<N> parentResource = null;
	private boolean authenticate = false;
	private HttpConnector httpConnector = null;


	public ResourceConfigWrapper(final BindingConfiguration config, final RestBinding binding, final ServiceEndpoint endpoint,
			final PortType wsdl, final ProcessingContext<N> pcx, final String resourcePath, final BWModuleSchemaWsdlResolver moduleCache) {
		this.endpoint = endpoint;
		this.binding = binding;
		this.wsdl = wsdl;
		this.pcx = pcx;
		this.resourcePath = resourcePath;
		this.config = config;
		this.moduleCache = moduleCache;
		// Turns off Jersey's generated WADL document for this application.
		this.property("jersey.config.server.wadl.disableWadl","true");
	}

	/**
	 * Copies the Jersey configuration through `super` along with the binding fields.
	 * `childResources` is assigned by reference, so both wrappers share one list. `methods`,
	 * `resource`, `resourceBuilder` and `serviceBinding` start empty or null in the copy.
	 */
	public ResourceConfigWrapper(final ResourceConfigWrapper<N> original) {
		super(original);
		this.endpoint = original.endpoint;
		this.binding = original.binding;
		this.wsdl = original.wsdl;
		this.pcx = original.pcx;
		this.resourcePath = original.resourcePath;
		this.config = original.config;
		this.moduleCache = original.moduleCache;
		this.childResources = original.childResources;
		this.parentResource = original.parentResource;
		this.authenticate = original.authenticate;
		this.httpConnector = original.httpConnector;
		this.property("jersey.config.server.wadl.disableWadl","true");
	}

	/**
	 * @return the endpoint
	 */
	public ServiceEndpoint getEndpoint() {
		return endpoint;
	}

	/**
	 * @return the WSDL PortType.
	 */
	public PortType getWsdl() {
		return wsdl;
	}

	/**
	 * @return the resourcePath
	 */
	public String getResourcePath() {
		return resourcePath;
	}

	public void buildResource(final boolean addOptions) throws BWRESTServiceBindingException {
		boolean optionsFlag = false;
		// Only one leading slash is removed, so "/orders" becomes "orders" and "//a" becomes "/a".
		// The field itself is overwritten, so later `getResourcePath` calls return the stripped
		// form.
		if (resourcePath.startsWith("/")) {
			resourcePath = resourcePath.substring(1);
		}
		resourceBuilder = Resource.builder(resourcePath);
		resourceBuilder.path(resourcePath);

		// With no binding or no WSDL, no methods are added, and the built resource holds only its
		// path and any children.
		if (binding != null && wsdl != null ) {

			/*
			 * enable options method for each resource if not already added
			 */
			final List<RestOperation> operations = binding.getOperation();

			for (final RestOperation operation : operations) {

				/*
				 * set the Client Request type format from the operation or from
				 * the binding level
				 */
				List<MediaType> operationRequestFormat = getClientRequestFormat(operation.getClientRequestType(),
						operation.getClientRequestFormat());

				// An empty list, from a null or unrecognised operation setting, falls back to the
				// binding-level request settings.
				if (operationRequestFormat.isEmpty()) {
					operationRequestFormat = getClientRequestFormat(binding.getClientRequestType(),
							binding.getClientRequestFormat());
				}

				/*
				 * set the Client Response type format from the operation or from
				 * the binding level
				 */
				List<MediaType> operationResponseFormat = getClientResponseFormat(operation.getClientFormat());

				// Same fallback for responses: operation formats are used first, then binding
				// formats.
				if (operationResponseFormat.isEmpty()) {
					operationResponseFormat = getClientResponseFormat(binding.getClientFormat());
				}

				// Upper-casing lets "get" match the "GET" case below and keeps map keys
				// consistent.
				final String httpMethod = operation.getHttpMethod().toUpperCase();

				Operation op = null;
				final Iterable<Operation> wsdlOps = wsdl.getOperations();
				final String restOpName = operation.getOperationName();

				// Matches by exact, case-sensitive name, and the first match wins.
				for (final Operation wsdlOperation : wsdlOps) {
					if (wsdlOperation.getName().equals(restOpName)) {
						op = wsdlOperation;
						break;
					}
				}

				// Aborts the whole build, so `resource` stays unset and no children are built.
				if (op == null) {// No matching WSDL operation is found for this REST operation
					throw new BWRESTServiceBindingException(new LocalizedMessage(
							RuntimeMessageBundle.NO_WSDL_OPERATION_FOUND));
				}

				if (logger.isDebugEnabled()) {
					logger.debug(RuntimeMessageBundle.ADDING_REST_OPERATION_MSG.format(operation.getOperationName(),
							httpMethod, binding.getName(), resourcePath));
				}

				try {
					switch (httpMethod) {
					// GET declares only produced types, so Jersey does not filter these requests
					// by Content-Type.
					case "GET":
						final ResourceMethod.Builder getMethod = resourceBuilder.addMethod(httpMethod);
						getMethod.produces(operationResponseFormat);
						final GetMethodInflector<N> get = new GetMethodInflector<N>(endpoint, this,
								op, operation, getSchemaComponentCache(), operationResponseFormat);
						getMethod.handledBy(get);
						// Tells Jersey to run the handler on its managed executor instead of the
						// container's request thread. Every branch does the same.
						getMethod.managedAsync();
						getMethods().put(httpMethod, get);
						break;
					// HEAD and OPTIONS reuse the GET handler type, which takes only response
					// formats.
					case "HEAD":
						final ResourceMethod.Builder headMethod = resourceBuilder.addMethod(httpMethod);
						headMethod.consumes(operationRequestFormat);
						headMethod.produces(operationResponseFormat);
						final GetMethodInflector<N> head = new GetMethodInflector<N>(endpoint, this,
								op, operation, getSchemaComponentCache(), operationResponseFormat);
						headMethod.handledBy(head);
						headMethod.managedAsync();
						getMethods().put(httpMethod, head);
						break;
					
					case "OPTIONS":
						final ResourceMethod.Builder optionsMethod = resourceBuilder.addMethod(httpMethod);
						optionsMethod.consumes(operationRequestFormat);
						optionsMethod.produces(operationResponseFormat);
						final GetMethodInflector<N> options = new GetMethodInflector<N>(endpoint, this,
								op, operation, getSchemaComponentCache(), operationResponseFormat);
						optionsMethod.handledBy(options);
						optionsMethod.managedAsync();
						getMethods().put(httpMethod, options);
						// Records that an operation supplies OPTIONS, which suppresses the default
						// handler added after the loop.
						optionsFlag = true;
						break;
					// Body-carrying verbs get a handler that takes both request and response
					// formats.
					case "POST":
						final ResourceMethod.Builder postMethod = resourceBuilder.addMethod(httpMethod);
						postMethod.consumes(operationRequestFormat);
						postMethod.produces(operationResponseFormat);
						final BaseInflector<N> post = new BaseInflector<N>(endpoint, this,
								op, operation, getSchemaComponentCache(), operationRequestFormat, operationResponseFormat);
						postMethod.handledBy(post);
						postMethod.managedAsync();
						getMethods().put(httpMethod, post);
						break;

					case "PUT":
						final ResourceMethod.Builder putMethod = resourceBuilder.addMethod(httpMethod);
						putMethod.consumes(operationRequestFormat);
						putMethod.produces(operationResponseFormat);
						final BaseInflector<N> put = new BaseInflector<N>(endpoint, this,
								op, operation, getSchemaComponentCache(), operationRequestFormat, operationResponseFormat);
						putMethod.handledBy(put);
						putMethod.managedAsync();
						getMethods().put(httpMethod, put);
						break;

					case "DELETE":
						final ResourceMethod.Builder deleteMethod = resourceBuilder.addMethod(httpMethod);
						deleteMethod.consumes(operationRequestFormat);
						deleteMethod.produces(operationResponseFormat);
						final BaseInflector<N> delete = new BaseInflector<N>(endpoint, this,
								op, operation,  getSchemaComponentCache(), operationRequestFormat, operationResponseFormat);
						deleteMethod.handledBy(delete);
						deleteMethod.managedAsync();
						getMethods().put(httpMethod, delete);
						break;

					case "PATCH":
						final ResourceMethod.Builder patchMethod = resourceBuilder.addMethod(httpMethod);
						patchMethod.consumes(operationRequestFormat);
						patchMethod.produces(operationResponseFormat);
						final BaseInflector<N> patch = new BaseInflector<N>(endpoint, this,
								op, operation,  getSchemaComponentCache(), operationRequestFormat, operationResponseFormat);
						patchMethod.handledBy(patch);
						patchMethod.managedAsync();
						getMethods().put(httpMethod, patch);
						break;

					// Any other verb string is registered as its own method with the general
					// handler.
					default:
						final ResourceMethod.Builder genericMethod = resourceBuilder.addMethod(httpMethod);
						genericMethod.consumes(operationRequestFormat);
						genericMethod.produces(operationResponseFormat);
						final BaseInflector<N> generic = new BaseInflector<N>(endpoint, this,
								op, operation, getSchemaComponentCache(), operationRequestFormat, operationResponseFormat);
						genericMethod.handledBy(generic);
						genericMethod.managedAsync();
						getMethods().put(httpMethod, generic);

						break;
					}
				} catch (SchemaWsdlNotFoundException | SchemaWsdlResolveException ce) {
					throw new BWRESTServiceBindingException(new LocalizedMessage(RuntimeMessageBundle.JERSEY_RESOURCE_CREATION_EXCEPTION,
							config.getBindingModel().getName()), ce);
				}
			}
			/* Add a default OPTIONS method when no operation defines one */
			if (!optionsFlag)  {
				final ResourceMethod.Builder optionsMethod = resourceBuilder.addMethod("OPTIONS");

				optionsMethod.handledBy(new Inflector<ContainerRequestContext, Response>() {
					// Header list sent back when the client does not name the headers it wants.
					String access_control_allow_headers = "Content-Type, api_key, Authorization";
					String allowedMethods = "";

					@Override
					public Response apply(final ContainerRequestContext reqContext) {
						final String replyHeaders = reqContext.getHeaderString("Access-Control-Request-Headers");

						String allowHeaders = access_control_allow_headers;
						// A non-empty Access-Control-Request-Headers value is echoed back
						// unchanged as the allowed headers.
						if(replyHeaders !=null && !replyHeaders.isEmpty()){
							allowHeaders = replyHeaders;
						}
						
						// Reads the map on every request. With GET and POST registered, the header
						// is "GET,POST,OPTIONS" in some order, because `HashMap` iteration order
						// is unspecified.
						final Set<String> methodNames = getMethods().keySet();
						final StringBuffer buffer = new StringBuffer();
						for (final String method : methodNames) {
							buffer.append(method.toUpperCase());
							buffer.append(",");
						}

						buffer.append("OPTIONS");
						if (buffer.length() > 0) {
							allowedMethods = buffer.toString();
						}
						
					    Response res = Response.ok("OPTIONS Method Invoked").build();
					    
					
					    
					    // Allows any origin.
					    res.getHeaders().add("Access-Control-Allow-Origin", "*");
						
						res.getHeaders().add("Access-Control-Allow-Methods", allowedMethods);
						res.getHeaders().add("Access-Control-Allow-Headers", allowHeaders);
						
						return res;
					}
				});
			}  

		}

		// Children must be built first, because `addChildResource` on the builder takes an
		// already-built child `Resource`. `build()` then captures them.
		buildChildResources();		
		resource = resourceBuilder.build();
	}

	private void buildChildResources() throws BWRESTServiceBindingException {
		for (final ResourceConfigWrapper<N> child : childResources) {
			// Each child builds itself and registers the result in its own `ResourceConfig` before
			// being attached under this builder.
			child.buildResource(true);
			child.registerResources(child.getResource());
			resourceBuilder.addChildResource(child.getResource());
		}
	}

	/**
	 * A request type of "FORM" overrides the format list and yields only form-urlencoded.
	 * Otherwise each recognised format maps to one media type, and unknown strings are skipped.
	 * For example, ["json","Xml"] gives [application/json, application/xml], while null gives an
	 * empty list and so triggers the caller's fallback.
	 */
	private List<MediaType> getClientRequestFormat(final String clientRequestType, final List<String> clientFormats) {
		final List<MediaType> requestFormat = new ArrayList<MediaType>();

		if ("FORM".equalsIgnoreCase(clientRequestType)) {
			requestFormat.add(MediaType.APPLICATION_FORM_URLENCODED_TYPE);
		} else if (clientFormats != null) {
			for (final String clientFormat : clientFormats) {
				if ("JSON".equalsIgnoreCase(clientFormat)) {
					requestFormat.add(MediaType.APPLICATION_JSON_TYPE);

					continue;
				} else if ("XML".equalsIgnoreCase(clientFormat)) {
					requestFormat.add(MediaType.APPLICATION_XML_TYPE);

					continue;
				} else if ("TEXT".equalsIgnoreCase(clientFormat)) {
					requestFormat.add(MediaType.TEXT_PLAIN_TYPE);

					continue;
				} else if ("FORM".equalsIgnoreCase(clientFormat)) {
					// A FORM format maps to multipart only when the request type is exactly
					// "multipart/form-data" (ignoring case). Otherwise it maps to form-urlencoded.
					if ("multipart/form-data".equalsIgnoreCase(clientRequestType)) {
						requestFormat.add(MediaType.MULTIPART_FORM_DATA_TYPE);

						continue;
					}

					requestFormat.add(MediaType.APPLICATION_FORM_URLENCODED_TYPE);

					continue;
				}
			}

		} else {
			return requestFormat;
		}

		return requestFormat;
	}

	/**
	 * Handles only JSON, XML and TEXT. A FORM entry is ignored here, so a list containing only
	 * FORM yields an empty result.
	 */
	private List<MediaType> getClientResponseFormat(final List<String> clientFormats) {
		final List<MediaType> responseFormat = new ArrayList<MediaType>();
		if (clientFormats != null) {
			for (final String clientFormat : clientFormats) {

				if ("JSON".equalsIgnoreCase(clientFormat)) {
					responseFormat.add(MediaType.APPLICATION_JSON_TYPE);

					continue;
				} else if ("XML".equalsIgnoreCase(clientFormat)) {
					responseFormat.add(MediaType.APPLICATION_XML_TYPE);

					continue;
				} else if ("TEXT".equalsIgnoreCase(clientFormat)) {
					responseFormat.add(MediaType.TEXT_PLAIN_TYPE);

					continue;
				}
			}

		} else {
			return responseFormat;
		}

		return responseFormat;
	}

	/**
	 * Returns the SchemaComponentCache resolved for the WSDL namespace.
	 *
	 * @return the SchemaComponentCache
	 * @throws SchemaWsdlResolveException
	 * @throws SchemaWsdlNotFoundException
	 */
	private SchemaComponentCache getSchemaComponentCache() throws SchemaWsdlNotFoundException,
	SchemaWsdlResolveException {
		// Resolves the schema cache from the namespace of the PortType's QName. It is called once
		// per operation while building, and either exception aborts `buildResource`.
		final String wsdlNs = getWsdl().getQName().getNamespaceURI();
		final ModuleCache wsdlModuleCache = moduleCache.resolveWsdl(wsdlNs, null, null);
		return wsdlModuleCache.getSchemaComponentCache();
	}

	/**
	 * @return the resourceBuilder
	 */
	public Resource.Builder getResourceBuilder() {
		return resourceBuilder;
	}

	/**
	 * @return the binding
	 */
	public RestBinding getBindingModel() {
		return binding;
	}

	/**
	 * @return the pcx
	 */
	public ProcessingContext<N> getXMLProcessingContext() {
		return pcx;
	}

	/**
	 *
	 * @param httpMethod
	 *            HTTP method
	 * @return the method inflector for the resource.
	 */
	public Inflector<ContainerRequestContext, Response> getMethod(final String httpMethod) {
		return getMethods().get(httpMethod);
	}

	/**
	 * @return the resource
	 */
	public Resource getResource() {
		return resource;
	}

	/**
	 *
	 * @return the BindingConfiguration.
	 */
	public BindingConfiguration getBindingConfiguration() {
		return this.config;
	}

	/**
	 *
	 * @return Returns the BW module schemaWsdl resolver.
	 */
	public BWModuleSchemaWsdlResolver getModuleCache() {
		return this.moduleCache;
	}

	/**
	 * Get the service binding.
	 *
	 * @return RestServiceBT object.
	 */
	public RestServiceBT<N> getServiceBinding() {
		return serviceBinding;
	}

	/**
	 * Set the Service Binding.
	 *
	 * @param serviceBinding
	 *            RestServiceBT object.
	 */
	public void setServiceBinding(final RestServiceBT<N> serviceBinding) {
		this.serviceBinding = serviceBinding;
	}

	/**
	 * Add child resource.
	 *
	 * @param resourceWrapper
	 */
	public void addChildResource(final ResourceConfigWrapper<N> resourceWrapper) {
		// A wrapper that already has a parent passes the call up, so children always collect on
		// the topmost wrapper.
		if (!isChildResource()) {
			this.childResources.add(resourceWrapper);
			resourceWrapper.setParentResource(this);			
			// Moves the incoming wrapper's own children up to this wrapper as siblings, prefixing
			// their paths. For example, parent "orders/" with child "/{id}" becomes "orders/{id}".
			if(resourceWrapper.childResources.size() > 0){
				for(final ResourceConfigWrapper<N> child : resourceWrapper.childResources)
				{
					child.setParentResource(this);

					String childResourcePath = child.resourcePath;
					if (childResourcePath.startsWith("/")) {
						childResourcePath = childResourcePath.substring(1);
					}

					String resourcePath = resourceWrapper.resourcePath;
					if(resourcePath.endsWith("/")){
						resourcePath = resourcePath.substring(0,resourcePath.length()-1);
					}
					child.setResourcePath(resourcePath + "/"+childResourcePath);
					childResources.add(child);
				}
				// Cleared so the moved children are built only once, directly under this wrapper,
				// and not again inside `resourceWrapper`.
				resourceWrapper.childResources.clear();
			}
		} else {
			this.parentResource.addChildResource(resourceWrapper);
		}
	}

	public ResourceConfigWrapper<N> getRootResource() {
		ResourceConfigWrapper<N> resourceWrapper = this;
		// Follows parent links upward. Flattening keeps this chain at most one link long for
		// children added through `addChildResource`.
		while (resourceWrapper.parentResource != null) {
			resourceWrapper = resourceWrapper.parentResource;
		}
		return resourceWrapper ;
	}

	private void setParentResource(final ResourceConfigWrapper<N> parent){
		this.parentResource = parent;
	}

	public void setResourcePath(final String path){
		this.resourcePath = path;
	}

	public boolean isChildResource() {
		if (this.parentResource != null) {
			return true;
		} else {
			return false;
		}
	}

	public boolean hasChildResource() {
		if (this.childResources.isEmpty()) {
			return false;
		} else {
			return true;
		}
	}

	public boolean isAuthenticationEnabled() {
		return this.authenticate;
	}

	/**
	 * The flag and the connector are always set together, so the connector matches the
	 * authentication setting.
	 */
	public void setAuthenticationEnabled(final boolean value, final HttpConnector httpConnector) {
		this.authenticate = value;
		this.httpConnector = httpConnector;
	}

	public HttpConnector getHttpConnector() {
		return this.httpConnector;
	}

	/**
	 * @return the methods
	 */
	public HashMap<String, Inflector<ContainerRequestContext, Response>> getMethods() {
		return methods;
	}
}
