/*
 * Exposes one REST binding of an application as a Jersey servlet on an HTTP connector, and
 * publishes its Swagger hosting configuration and endpoint URL as OSGi services. The constructor
 * resolves the WSDL port type and the connector name. init derives the servlet path spec, merges
 * the resource into a tree with any binding whose path overlaps, and registers the discovery
 * services. start builds or rebuilds the Jersey configuration and deploys the servlet; stop
 * undeploys it and disposes the executor; destroy withdraws the services. All bindings of one
 * application share a map from path spec to the bindings registered there, and init reads and
 * writes it to decide whether a resource becomes a root or a child, since start deploys a servlet
 * only for resources that are not children.
 */
package com.tibco.bw.binding.rest.runtime.core;

import com.tibco.bw.binding.rest.RestOperation;
import com.tibco.bw.binding.rest.RestServiceBinding;
import com.tibco.bw.binding.rest.runtime.RuntimeMessageBundle;
import com.tibco.bw.binding.rest.runtime.exceptions.BWRESTServiceBindingInitException;
import com.tibco.bw.binding.rest.runtime.exceptions.BWRESTServiceBindingStartException;
import com.tibco.bw.binding.rest.runtime.exceptions.BWRESTServiceBindingStopException;
import com.tibco.bw.binding.rest.runtime.jersey.MyExecutorProvider;
import com.tibco.bw.binding.rest.runtime.jersey.ResourceConfigWrapper;
import com.tibco.bw.binding.runtime.BindingContext;
import com.tibco.bw.binding.runtime.BindingException;
import com.tibco.bw.binding.runtime.config.BindingConfiguration;
import com.tibco.bw.binding.runtime.config.EndpointConfiguration;
import com.tibco.bw.binding.runtime.config.ServiceEndpointConfiguration;
import com.tibco.bw.core.runtime.api.BWModuleSchemaWsdlResolver;
import com.tibco.bw.core.runtime.api.Endpoint;
import com.tibco.bw.core.runtime.api.SchemaWsdlNotFoundException;
import com.tibco.bw.core.runtime.api.SchemaWsdlResolveException;
import com.tibco.bw.core.runtime.api.ServiceEndpoint;
import com.tibco.bw.core.runtime.api.ServiceEndpointRegulator;
import com.tibco.bw.core.runtime.api.ServiceEndpointRegulatorException;
import com.tibco.bw.endpoints.discovery.api.EndpointUrl;
import com.tibco.bw.platformservices.endpoints.config.EndpointUrlImpl;
import com.tibco.bw.rest.swagger.service.config.SwaggerServiceHostingConfiguration;
import com.tibco.bw.sharedresource.http.inbound.api.HttpConnector;
import com.tibco.bw.sharedresource.http.inbound.api.HttpServletApplicationModel;
import com.tibco.bw.sharedresource.httpconnector.model.helper.HTTPConnectorResourceConstants;
import com.tibco.bw.sharedresource.runtime.ResourceReference;
import com.tibco.neo.exception.BaseException;
import com.tibco.neo.localized.LocalizedMessage;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Dictionary;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.namespace.QName;

import org.genxdm.ProcessingContext;
import org.genxdm.wsdl.Module;
import org.genxdm.wsdl.ModuleCache;
import org.genxdm.wsdl.v11.PortType;
import org.glassfish.jersey.jackson.JacksonFeature;
import org.glassfish.jersey.media.multipart.MultiPartFeature;
import org.glassfish.jersey.server.model.Resource;
import org.glassfish.jersey.servlet.ServletContainer;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceRegistration;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/*
 *REST Service Binding
 *
 */
public class RestServiceBT<N> implements ServiceEndpointRegulator
{
	/**
	 * Binding configuration whose binding model is cast to RestServiceBinding throughout; inside
	 * one block of init a local of the same name shadows it.
	 */
	BindingConfiguration				config					= null;

	Logger								logger					= LoggerFactory.getLogger(this.getClass());
	/**
	 * OSGi context used to publish the Swagger hosting and endpoint URL services.
	 */
	BundleContext						context					= null;

	/**
	 * Set by deployServlet and handed back to the connector by stop to undeploy the same servlet.
	 */
	private HttpServletApplicationModel	servletModel;

	/**
	 * Port type resolved in the constructor and passed to every resource wrapper and to the
	 * Swagger configuration.
	 */
	PortType							wsdl_interface			= null;

	ProcessingContext<N>				pcx						= null;
	private String						pathSpec				= null;						// resource
																							// name
	private ResourceConfigWrapper<N>	resource;														// jersey
																							// resource
																							// class
	private ConcurrentHashMap<String, ArrayList<RestServiceBT<N>>>	allBindings				= null;

	/**
	 * True only between a successful deployServlet and the next stop.
	 */
	boolean								started					= false;

	private String						httpConnectorName;


	private Hashtable<String, Object>	properties;

	private final RestServiceBT<N>		relatedBinding			= null;

	/**
	 * Resolver for schemas and WSDLs, used for the port type lookup and passed on to the resource
	 * wrappers and the Swagger configuration.
	 */
	BWModuleSchemaWsdlResolver						wsdlCache				= null;

	//Dependency on HTTPConnectorSR
	Map<String, String> dependencies = new HashMap<String, String>();

	/**
	 * Type of the HTTP connector shared resource, reported as the type of this binding's
	 * dependency.
	 */
	private final String				HTTP_CONNECTOR_SR_QNAME	= "{http://xsd.tns.tibco.com/bw/models/sharedresource/httpconnector}HttpConnectorConfiguration";

	/**
	 * Type key that marks the SSL server entry among the connector's identity references.
	 */
	private final String SSL_SERVER_TYPE_KEY = "{http://xsd.tns.tibco.com/bw/sharedresource/trinity/models/sslserver}SSLServerConfiguration";
	BindingContext						bindingContext			= null;
	/**
	 * Registration of the Swagger hosting configuration, made at the end of init and withdrawn by
	 * destroy.
	 */
	private ServiceRegistration<SwaggerServiceHostingConfiguration>	docServiceRegistration;

	/**
	 * Registration of the endpoint URL service, made by registerLendpoints and withdrawn by
	 * destroy.
	 */
	private ServiceRegistration<EndpointUrl> lendpointsRegistration;
	/**
	 * Host name that replaces "localhost" in the discovery URL; init fills it with the local host
	 * name when the system property is unset.
	 */
	private String discoveryUrlHostname = null;

	
	 /**
	  * Connector resolved in init; it deploys and undeploys the servlet and supplies the thread
	  * pool bounds.
	  */
	 private HttpConnector httpconnector;
	 private boolean authenticate = false;
	/**
	 * Set after the first start builds the Jersey model, so later starts build a new wrapper from
	 * the existing one instead.
	 */
	private boolean resourceBuildCompleted = false;

	public RestServiceBT(BindingConfiguration config, BundleContext context,
			ProcessingContext<N> pcx,
			ConcurrentHashMap<String, ConcurrentHashMap<String, ArrayList<RestServiceBT<N>>>> allBindingsMap,
			BindingContext bindingCtx) throws BindingException,
			SchemaWsdlNotFoundException, SchemaWsdlResolveException

	{
		this.config = config;
		this.context = context;
		this.pcx = pcx;
		
		// Gets or creates the application's map; each binding of the same application then holds
		// the same instance, which is how init sees the paths of the others.
		String applicationName = bindingCtx.getApplicationName();
		if (allBindingsMap.get(applicationName) == null) {
			allBindingsMap.put(applicationName,
					new ConcurrentHashMap<String, ArrayList<RestServiceBT<N>>>());
		}
		
		this.allBindings = allBindingsMap
				.get(bindingCtx.getApplicationName());

		
		this.bindingContext = bindingCtx;
		this.wsdlCache = bindingCtx.getBwModuleSchemaWsdlResolver();

		// The module is found by the interface's namespace, then the port type by its full name
		// within that module.
		final QName wdlQname = config.getEndpointConfiguration().getInterface();
		final Module wsdlModule = resolveWsdlPortType(wdlQname);

		this.wsdl_interface = (PortType) wsdlModule
				.getInterface(wdlQname);

		RestServiceBinding bindingConfig= (RestServiceBinding)this.config.getBindingModel();
		 this.httpConnectorName = 
			 bindingConfig
				.getConnector();
		 // The binding model's connector name wins; only when it is null or empty is the endpoint
		 // parameter "connector" used, and with neither a BindingException is thrown.
		 if(httpConnectorName == null || httpConnectorName.isEmpty()){
			 if(config.getEndpointConfiguration() != null && 
			 config.getEndpointConfiguration().getParameters().containsKey("connector")){
				 httpConnectorName = config.getEndpointConfiguration().getParameters().get("connector").toString();
				 if(httpConnectorName == null || httpConnectorName.isEmpty()){
					 throw new BindingException(
								"HTTP Connector Name is null for binding [" + bindingConfig.getName()
										+ "]");
				 }
			 }else{
			throw new BindingException(
					"HTTP Connector Name is null for binding [" + bindingConfig.getName()
							+ "]");
		 
			 }
		 }
	    // Reported through getDependencies as the one shared resource this binding needs.
	    dependencies.put("name", httpConnectorName);
	    dependencies.put("type", HTTP_CONNECTOR_SR_QNAME);

	    discoveryUrlHostname = System.getProperty("bw.rest.dochostname");

	}

	/**
	 * Resolves the WSDL module that holds the port type with the given name.
	 */
	private Module resolveWsdlPortType(QName wdlQname)
			throws SchemaWsdlNotFoundException, SchemaWsdlResolveException {
		// The module cache is keyed by namespace, so every port type in that namespace comes from
		// the same module.
		final ModuleCache wsdlModuleCache = wsdlCache.resolveWsdl(
				wdlQname.getNamespaceURI(), null, null);
		final Module wsdlModule = wsdlModuleCache.getModule(wdlQname
				.getNamespaceURI());
		return wsdlModule;
	}

	public void destroy()
	{

		if (logger.isDebugEnabled())
		{
			logger.debug(RuntimeMessageBundle.DESTROYING_REST_BINDING.format(new Object[] { pathSpec, config.getBindingModel().getName() }));
		}
		try{
			// A registration is still null when init did not get that far, hence each check.
			if( this.docServiceRegistration != null)
				this.docServiceRegistration.unregister();
			
			if(this.lendpointsRegistration != null)
				this.lendpointsRegistration.unregister();
			// Removes the whole list under this path spec, including other bindings registered
			// under the same spec.
			allBindings.remove(pathSpec);
		}catch(Exception e){
			logger.error("Error occurred while removing the binding with name" +config.getBindingModel().getName()+"from binding map.",e);
		}
	}

	public BindingConfiguration getBindingConfiguration()
	{
		return this.config;
	}

	public void init(ServiceEndpoint endpoint) throws ServiceEndpointRegulatorException
	{
		RestServiceBinding bindingConfig = (RestServiceBinding) this.config.getBindingModel();
		if (logger.isDebugEnabled())
		{
			logger.debug(RuntimeMessageBundle.REST_RESOURCE_CREATION_MSG.format(new Object[] { httpConnectorName, bindingConfig.getPath() }));
		}

		// Handed to deployServlet when the binding starts.
		this.properties = new Hashtable<String, Object>();
		this.properties.put(".name", httpConnectorName);
	
		setPathSpec(bindingConfig.getPath());
		String currentResourcePath = bindingConfig.getPath();
		
		
		// Only the part before "?" is kept, so "/orders?id=1" gives the spec "/orders".
		if (currentResourcePath.contains("?"))
		{
			currentResourcePath = currentResourcePath.substring(0, currentResourcePath.indexOf("?"));
			setPathSpec(currentResourcePath);
		}
		/*
		 * Check for the HTTP connector dependency, and any other mandatory dependencies
		 */
		if(getPathSpec() == null || getPathSpec().isEmpty()){
			throw new BWRESTServiceBindingInitException(new LocalizedMessage(RuntimeMessageBundle.NO_RESOURCE_URL_SPECIFIED));
		}
		// A null reference here skips straight to the HTTP_CONNECTOR_UNAVAILABLE failure at the
		// end of init.
		ResourceReference resourceRef = this.bindingContext.getResourceDependency(httpConnectorName,
				HTTPConnectorResourceConstants.HTTP_CONNECTOR_CONFIGURATION_QNAME.toString());
		if (resourceRef != null) {
			this.httpconnector = (HttpConnector) resourceRef
					.getResource();
			if(this.httpconnector == null){
				throw new BWRESTServiceBindingInitException(new LocalizedMessage(RuntimeMessageBundle.HTTP_CONNECTOR_UNAVAILABLE,new Object[] { bindingConfig.getConnector()}));
			}
			// A binding asking for authentication fails to initialise when its connector has
			// authentication disabled.
			if(bindingConfig.isAuthenticate()){
				if(!httpconnector.isAuthenticationEnabled()){
					throw new BWRESTServiceBindingInitException(new LocalizedMessage(RuntimeMessageBundle.INVALID_AUTHENTICATION_CONFIG));
				}else{
					authenticate = true;
				}
			}
			currentResourcePath = getResourcePathFrom(getPathSpec());
			String path;
			// Runs before this binding is put into the shared map, so any match comes from other
			// bindings.
			if ((path = getMatchingPathsFromOtherBindings()) != null)
			{
				if (logger.isDebugEnabled())
				{
					logger.debug(RuntimeMessageBundle.REST_RESOURCE_CREATE_CONFLICTING_PATH_MSG.format());
				}
				// The tree root is reached through the first binding stored under the matching
				// path.
				ResourceConfigWrapper<N> rootResource = this.allBindings.get(path).get(0).getResourceWrapper().getRootResource();
				String rootResourcePath = rootResource.getResourcePath();
				RestServiceBT<N> rootResourceBinding = rootResource.getServiceBinding();
				String rootResourcePathSpec = rootResourceBinding.getPathSpec();
				String currentPathSpec = normalize(getPathSpec());
				rootResourcePathSpec = normalize(rootResourcePathSpec);
				if (currentPathSpec.startsWith(rootResourcePathSpec))
				{
					currentResourcePath = currentPathSpec.substring(rootResourcePathSpec.length()) + currentResourcePath;
				}
				else if (rootResourcePathSpec.startsWith(currentPathSpec))
				{
					rootResourcePath = rootResourcePathSpec.substring(currentPathSpec.length()) + rootResourcePath;
				}

				// The current path extends the root's, so the remainder becomes a child of the
				// root; with root "" and current "reviews/" the child path stays "reviews/".
				if (currentResourcePath.startsWith(rootResourcePath))
				{
					currentResourcePath = currentResourcePath.substring(rootResourcePath.length());
					this.resource = new ResourceConfigWrapper<N>(this.config, bindingConfig, endpoint, this.wsdl_interface,
							this.pcx, currentResourcePath, this.wsdlCache);
					rootResource.addChildResource(this.resource);
				}
				else if (rootResourcePath.startsWith(currentResourcePath))
				{
					this.resource = new ResourceConfigWrapper<N>(this.config, bindingConfig, endpoint, this.wsdl_interface,
							this.pcx, currentResourcePath, this.wsdlCache);
					rootResourcePath = rootResourcePath.substring(currentResourcePath.length());
					rootResource.setResourcePath(rootResourcePath);
					this.resource.addChildResource(rootResource);
				}
				else
				{
					String parentPathSpec;
					if (currentPathSpec.startsWith(rootResourcePathSpec))
					{
						parentPathSpec = rootResourcePathSpec;
					}
					else
					{
						parentPathSpec = currentPathSpec;
					}
					setPathSpec(parentPathSpec);
					this.resource = new ResourceConfigWrapper<N>(null, null, null, null, this.pcx, "", null);
					rootResource.setResourcePath(rootResourcePath);
					this.resource.addChildResource(rootResource);
					ResourceConfigWrapper<N> currentResource = new ResourceConfigWrapper<N>(this.config, bindingConfig, endpoint,
							this.wsdl_interface, this.pcx, currentResourcePath, this.wsdlCache);
					this.resource.addChildResource(currentResource);
				}
			}
			else
			{
				// Creation failures are reported with the binding name as an init exception.
				try
				{
					this.resource = new ResourceConfigWrapper<N>(this.config, bindingConfig, endpoint, this.wsdl_interface,
							this.pcx, currentResourcePath,this.wsdlCache);
				}
				catch (Exception e)
				{ 
					throw new BWRESTServiceBindingInitException(new LocalizedMessage(RuntimeMessageBundle.JERSEY_RESOURCE_CREATION_EXCEPTION, new Object[] { this.config.getBindingModel().getName() }), e);
				}
			}
			if (this.resource == null)
			{
				throw new BWRESTServiceBindingInitException(new LocalizedMessage(RuntimeMessageBundle.JERSEY_RESOURCE_CREATION_EXCEPTION, new Object[] { this.config.getBindingModel().getName() }));
			}

			// The back reference lets later bindings reach this binding through the wrapper when
			// it is their root.
			resource.setServiceBinding(this);
			resource.setAuthenticationEnabled(authenticate, httpconnector);
			// Added under the spec as possibly rewritten above; the list is created on the first
			// binding for that spec.
			ArrayList<RestServiceBT<N>> list = this.allBindings.get(getPathSpec());
			if (list == null)
			{
				list = new ArrayList<RestServiceBT<N>>();
			}
			list.add(this);
			this.allBindings.put(getPathSpec(), list);

			// The connector's configuration supplies host, port, identity references and reverse
			// proxy settings for the advertised URLs.
			ResourceReference ref=this.bindingContext.getResourceDependency(
			    		httpConnectorName,
			    		"{http://xsd.tns.tibco.com/bw/models/sharedresource/httpconnector}HttpConnectorConfiguration");
			    HttpConnector connector = (HttpConnector) ref.getResource();
			
			
			
			Dictionary<String,?> dict = connector.getConfiguration();
			
			
			/*
			 * compute the protocol prefix: since HTTP Connector is an inline
			 * reference, only check the Litener ID.
			 */
			
			Integer port = (Integer) dict.get("port");
			String host = (String) dict.get("host");
			String discoveryUrl = bindingConfig.getDocBasePath().substring(0, bindingConfig.getDocBasePath().lastIndexOf("/")+1);
			discoveryUrl = discoveryUrl + bindingContext.getApplicationName() + "/docs.json";
			
			
			// Entries are [type, name] pairs; the first SSL server entry decides, and an empty
			// name there ends the search with plain http.
			ArrayList<String[]> identityRef	= (ArrayList<String[]>)dict.get(".identityReferences");
			String sslServer = null;
            if(identityRef != null)
            {
                for(String identities[] : identityRef)
                {
                    if(identities[0].equals(SSL_SERVER_TYPE_KEY))
                    {
                        if(!identities[1].equals(""))
                        {
                            sslServer = identities[1];
                        }
                        break;
                    }
                }
            }
            String protocol = "http://";
            if(sslServer != null)
            {
                protocol = "https://";
            }
            // Built from the connector's own host and port before any proxy value is read; this
            // direct URL is what registerLendpoints advertises.
            String actualUrl = protocol + host + ":" + port;
            String reverseProxyHost = null;
            Integer reverseProxyPort = null ;
            
            
            // A value of the wrong type is logged, and any proxy setting not yet read stays null.
            try
            {
            	 reverseProxyHost = (String) dict.get("reverseProxyHost");
                 if(reverseProxyHost!=null && !reverseProxyHost.isEmpty())
                 {
                     host = reverseProxyHost;
                 }
                 
                 reverseProxyPort = (Integer) dict.get("reverseProxyPort");
                    if(reverseProxyPort!=null && reverseProxyPort > 0)
                    {
                        port = reverseProxyPort;
                    }
            }
            catch (Exception e)
            {
            	logger.error("Error Occurred while trying to generate URL using Reverse Proxy Configuration of Http Connector ", e);
			}
           
            String reverseProxyUrl = null;
            if(reverseProxyHost!=null && !reverseProxyHost.isEmpty() && reverseProxyPort!=null && reverseProxyPort > 0){
            	 reverseProxyUrl = protocol + reverseProxyHost + ":" + reverseProxyPort;
            }
            
            // Swagger is pointed at the proxy when one is configured, else at the direct URL.
            String urlForSwagger = null;
            if(reverseProxyUrl!=null)
            {
                urlForSwagger  = reverseProxyUrl;
            }
            else
            {
                urlForSwagger  = actualUrl;
            }
  
            // "localhost" is replaced with bw.rest.dochostname, or with the machine's host name
            // when that is unset. On failure the URL is left as is.
            if(discoveryUrlHostname == null || discoveryUrlHostname.isEmpty()){
            	try{
            		discoveryUrlHostname = InetAddress.getLocalHost().getHostName();
            	}catch(Exception e){}
            }
            if(discoveryUrlHostname != null && !discoveryUrlHostname.isEmpty()){
            	discoveryUrl = discoveryUrl.replaceAll("localhost", discoveryUrlHostname);
            }
            // Within this block "config" is the Swagger hosting configuration, not the binding
            // configuration field.
            final SwaggerServiceHostingConfiguration config = new SwaggerServiceHostingConfiguration(bindingContext.getApplicationName(), bindingContext.getApplicationVersion(), urlForSwagger, this.wsdl_interface, bindingConfig,this.wsdlCache, discoveryUrl, this.pcx);
            config.setHttpConnectorName(httpConnectorName);
            // Published without service properties; destroy unregisters it.
            docServiceRegistration = this.context.registerService(SwaggerServiceHostingConfiguration.class, config, null);
            // The endpoint service gets the direct URL and the proxy URL separately, the latter
            // possibly null.
            registerLendpoints(actualUrl,reverseProxyUrl);
		}
		else
		{
			throw new BWRESTServiceBindingInitException(new LocalizedMessage(RuntimeMessageBundle.HTTP_CONNECTOR_UNAVAILABLE, new Object[] { bindingConfig.getConnector()}));
		}
	}

	/**
	 * Publishes an EndpointUrl service with this binding's full URL, its HTTP methods, client
	 * formats and promoted service name.
	 */
	private void registerLendpoints(String httpUrl, String reverseProxyUrl) {
		RestServiceBinding bindingConfig = (RestServiceBinding) this.config.getBindingModel();

		StringBuffer methods = new StringBuffer();
		// A comma follows each entry whose first position in the list is not the last index; the
		// client formats below are joined the same way.
		for (RestOperation resourceMethod : bindingConfig.getOperation()) {
			methods.append(resourceMethod.getHttpMethod());
			if (bindingConfig.getOperation().indexOf(resourceMethod) != bindingConfig.getOperation().size() - 1) {
				methods.append(",");
			}
		}
		Map<String, String> customProps = new HashMap<String,String>();
		
		//get all client formats
		List<String>  clientFormats= bindingConfig.getClientFormat();
		StringBuffer clientFormatBuffer = new StringBuffer();
		for (String format : clientFormats) {
			clientFormatBuffer.append(format);
			if (clientFormats.indexOf(format) != clientFormats.size() - 1) {
				clientFormatBuffer.append(",");
			}
		}
		// The configured path goes in as written, with any template or query part.
		customProps.put("ResourcePath", bindingConfig.getPath());
		customProps.put("ClientFormat", clientFormatBuffer.toString());
		customProps.put("HTTPMethods", methods.toString());
		
		EndpointConfiguration epConfig = this.config.getEndpointConfiguration();
		String serviceName = "";
		
		// The service name stays empty unless the endpoint configuration is a
		// ServiceEndpointConfiguration.
		if (epConfig instanceof ServiceEndpointConfiguration)
		{
			serviceName = ((ServiceEndpointConfiguration) epConfig).getPromotedName();
		}
		
		EndpointUrlImpl config = new EndpointUrlImpl(
				bindingContext.getApplicationName(), bindingContext
						.getApplicationVersion(), httpUrl + bindingConfig.getPath(), "REST", customProps,serviceName, reverseProxyUrl);
		lendpointsRegistration = this.context.registerService(EndpointUrl.class, config, null);
	}

	/**
	 * Called from start, which returns before reaching it for child resources.
	 */
	private void deployServlet(String pathSpec, String httpConnectorName, Dictionary<String, Object> properties)
			throws BWRESTServiceBindingInitException
	{
		ServletContainer container = new ServletContainer(resource);
		HashMap<String, String> initParams = new HashMap<String, String>();
		initParams.put("javax.ws.rs.Application", this.resource.getClass().getName());
		String path = pathSpec;
		if (resource.hasChildResource() && !pathSpec.endsWith("/*"))
		{
			if (pathSpec.endsWith("/"))
			{
				path += "*";
			}
			else
			{
				path += "/*";
			}

		}
		
		this.servletModel = new HttpServletApplicationModel("/", path,
				httpConnectorName, initParams, container);
		// Ties the deployed servlet to this binding's id.
		this.servletModel.setResourceId(this.bindingContext
				.getBindingId(this.config));
		try
		{
			this.httpconnector.deployServletApplication(this.servletModel);
		}
		catch (BaseException ex)
		{
			throw new BWRESTServiceBindingInitException(new LocalizedMessage(RuntimeMessageBundle.BINDING_DEPLOY_FAILED),
					ex);
		}
		// Set only after a successful deploy, so stop only undeploys what was deployed.
		this.started = true;

		if (logger.isDebugEnabled())
		{
			logger.debug("Registered HTTP Servlet for Rest Binding "
					+ this.config.getBindingModel().getName());
		}

	}

	/**
	 * Returns the first registered path that overlaps with this binding's path spec, or null.
	 */
	private String getMatchingPathsFromOtherBindings()
	{
		Set<String> allPaths = this.getAllBindings().keySet();
		for (String path : allPaths)
		{
			String currentPath = normalize(getPathSpec());
			String comparedPath = normalize(path);
			if (currentPath.startsWith(comparedPath) || comparedPath.startsWith(currentPath))
			{
				return path;
			}
		}
		return null;
	}

	/**
	 * Adds a leading "/", drops one trailing "*", then adds a trailing "/", e.g. "books*" gives
	 * "/books/".
	 */
	private String normalize(String path)
	{
		if (!path.startsWith("/"))
		{
			path = "/" + path;
		}
		if (path.endsWith("*"))
		{
			path = path.substring(0, path.length() - 1);
		}
		if (!path.endsWith("/"))
		{
			path += "/";
		}
		return path;
	}


	public void stop(Set<String> operationNames) throws ServiceEndpointRegulatorException
	{
		if (logger.isDebugEnabled())
		{
			logger.debug("Stopping Rest Service");
		}
		try
		{
			// Children have no servlet of their own; only a started root undeploys.
			if (!resource.isChildResource() && this.isStarted())
			{
				this.httpconnector.undeployServletApplication(servletModel);
			}

			// The executor provider exists only once start has registered it.
			if(ep!=null && ep.getExecutorService() != null){
				ep.dispose(ep.getExecutorService());
			}
			this.started = false;	
		}
		catch (IllegalStateException e)
		{
			if (logger.isDebugEnabled())
			{
				logger.debug("Ignoring IllegalStateException casued by - "
						+ RuntimeMessageBundle.BINDING_STOP_FAILED.format(new Object[] { this.config.getBindingModel().getName() }));
			}
			this.started = false;
		}
		catch (Throwable e)
		{

			// Any other failure is wrapped with the binding name and leaves the started flag as it
			// was.
			throw new BWRESTServiceBindingStopException(new LocalizedMessage(RuntimeMessageBundle.BINDING_STOP_FAILED,
					new Object[] { this.config.getBindingModel().getName() }), e);
		}
	}

	public Endpoint.MessageDataModel[] getMessageDataModel()
	{
		return new Endpoint.MessageDataModel[] { Endpoint.MessageDataModel.Txdm };
	}

	public String getPathSpec()
	{
		return this.pathSpec;
	}

	public void setPathSpec(String pathSpec)
	{
		this.pathSpec = pathSpec;
	}

	public ResourceConfigWrapper<N> getResourceWrapper()
	{
		return this.resource;
	}

	public HttpServletApplicationModel getServletModel()
	{
		return this.servletModel;
	}

	public ConcurrentHashMap<String, ArrayList<RestServiceBT<N>>> getAllBindings()
	{
		return this.allBindings;
	}

	private String getResourcePathFrom(String pathSpec)
	{
		if (pathSpec.contains("{"))
		{
			String tokenisedPathSpec[] = pathSpec.split("/");
			String resourcePath = "";
			pathSpec = "";
			boolean pathParamEncountered = false;
			for (String token : tokenisedPathSpec)
			{
				if (token.contains("{") && !pathParamEncountered)
				{
					resourcePath += token;
					pathParamEncountered = true;
				}
				else
				{
					if (pathParamEncountered)
					{
						resourcePath += "/" + token;
					}
					else
					{
						pathSpec += token + "/";
					}
				}
			}
			pathSpec += "*";
			setPathSpec(pathSpec);
			return resourcePath;
		}
		return "";
	}

	public void start(Set<String> operationNames) throws ServiceEndpointRegulatorException
	{
		// A child is served by its parent's servlet, so there is nothing to start.
		if (resource.isChildResource())
		{
			return;
		}
		try {
			
			if(!resourceBuildCompleted){
				this.resource.buildResource(true);
				resource.registerResources(new Resource[]{resource.getResource()});	
				resourceBuildCompleted = true;
			}else{
				this.resource = new ResourceConfigWrapper<N>(resource);
			}
			// Each feature is registered only when absent, so repeated starts add no duplicates.
			if (!this.resource.isEnabled(JacksonFeature.class)) {
				this.resource.register(JacksonFeature.class);
			}

			if (!this.resource.isEnabled(MultiPartFeature.class)) {
				this.resource.register(MultiPartFeature.class);
			}
			if (!this.resource.isRegistered(MyExecutorProvider.class)) {
				// Queue size comes from the advanced config; while it is still Integer.MAX_VALUE
				// the endpoint parameter "blockingQueueSize" is used, else the default
				// Integer.MAX_VALUE stays.
				Integer blockingQueueSize = Integer.MAX_VALUE;
				if(((RestServiceBinding)this.config.getBindingModel()).getAdvancedConfig() != null){
					blockingQueueSize = ((RestServiceBinding)this.config.getBindingModel()).getAdvancedConfig().getBlockingQueueSize(); 
				}
				if(blockingQueueSize == Integer.MAX_VALUE)
					if (this.config.getEndpointConfiguration() != null && this.config.getEndpointConfiguration()
					.getParameters().containsKey("blockingQueueSize")) {
					blockingQueueSize = (Integer) this.config.getEndpointConfiguration().getParameters()
							.get("blockingQueueSize");
				}
				
				// Thread bounds come from the connector's "minThreads" and "maxThreads"; the
				// provider is kept in ep so stop can dispose its executor.
				ep = new MyExecutorProvider((Integer)this.httpconnector.getConfiguration().get("minThreads"), (Integer)this.httpconnector.getConfiguration().get("maxThreads"), blockingQueueSize);
				this.resource.register(this.ep);
			}
			
			// Uses pathSpec as init left it, which may be a parent spec or end in "*".
			deployServlet(this.pathSpec, httpConnectorName, this.properties);
		} catch (Throwable e) {
			// Any failure, deployment included, surfaces as a start exception with the binding
			// name.
			throw new BWRESTServiceBindingStartException(new LocalizedMessage(RuntimeMessageBundle.BINDING_START_FAILED,
					new Object[] { this.config.getBindingModel().getName() }), e);
		}
	}

	public String getConsumerName()
	{
		return this.getBindingConfiguration().getBindingModel().getName();
	}

	public boolean isStarted()
	{

		return started;
	}

	/**
	 * Executor provider created by start and disposed by stop.
	 */
	private MyExecutorProvider ep;
	public List<Map<String, String>> getDependencies() {
		
		// The constructor fills the map, so the result normally holds that one map with the
		// connector's name and type.
		if(dependencies.size()>0){
			List<Map<String, String>> retVal = new ArrayList<Map<String, String>>();
			retVal.add(dependencies);
			return retVal;
		}
		return Collections.EMPTY_LIST;
	}

	public BindingContext getBindingContext() {
		return this.bindingContext;
	}
	
}
