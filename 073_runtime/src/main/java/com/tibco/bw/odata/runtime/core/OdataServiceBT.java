/*
 * Runs one OData service binding through its lifecycle. The constructor resolves the WSDL port
 * type and the HTTP connector name, and init() looks up the connector resource and builds the
 * resource wrapper. start() parses or reuses the CSDL metadata, deploys the servlet and registers
 * the entity set, and stop() undeploys it. Static maps share parsed metadata, deploy state and
 * ServerListeners across instances, so several bindings can sit behind one servlet. A discovery
 * URL for the $metadata document is published as an OSGi service on deploy and withdrawn in
 * destroy().
 */
package com.tibco.bw.odata.runtime.core;

import com.tibco.bw.binding.odata.ODataServiceBinding;
import com.tibco.bw.binding.runtime.BindingContext;
import com.tibco.bw.binding.runtime.BindingException;
import com.tibco.bw.binding.runtime.config.BindingConfiguration;
import com.tibco.bw.binding.runtime.config.EndpointConfiguration;
import com.tibco.bw.binding.runtime.config.ServiceEndpointConfiguration;
import com.tibco.bw.cache.runtime.URLEncode;
import com.tibco.bw.core.runtime.api.BWModuleSchemaWsdlResolver;
import com.tibco.bw.core.runtime.api.Endpoint;
import com.tibco.bw.core.runtime.api.SchemaWsdlNotFoundException;
import com.tibco.bw.core.runtime.api.SchemaWsdlResolveException;
import com.tibco.bw.core.runtime.api.ServiceEndpoint;
import com.tibco.bw.core.runtime.api.ServiceEndpointRegulator;
import com.tibco.bw.endpoints.discovery.api.EndpointUrl;
import com.tibco.bw.odata.runtime.RuntimeMessageBundle;
import com.tibco.bw.odata.runtime.exceptions.OdataServiceBindingInitException;
import com.tibco.bw.odata.runtime.olingo.ResourceConfigWrapper;
import com.tibco.bw.odata.runtime.olingo.ServerListener;
import com.tibco.bw.platformservices.endpoints.config.EndpointUrlImpl;
import com.tibco.bw.sharedresource.http.inbound.api.HttpConnector;
import com.tibco.bw.sharedresource.http.inbound.api.HttpServletApplicationModel;
import com.tibco.bw.sharedresource.httpconnector.model.helper.HTTPConnectorResourceConstants;
import com.tibco.bw.sharedresource.runtime.ResourceReference;
import com.tibco.neo.localized.LocalizedMessage;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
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
import javax.xml.stream.XMLStreamException;

import org.apache.olingo.commons.api.edm.EdmEntitySet;
import org.apache.olingo.server.api.OData;
import org.apache.olingo.server.api.ServiceMetadata;
import org.apache.olingo.server.core.MetadataParser;
import org.genxdm.ProcessingContext;
import org.genxdm.bridgekit.misc.StringToURIParser;
import org.genxdm.wsdl.Module;
import org.genxdm.wsdl.ModuleCache;
import org.genxdm.wsdl.v11.PortType;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceRegistration;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Service regulator for one OData binding. The deploy state and the ServerListeners are kept by
 * application and EDM file location, so bindings of one application that share an EDM share one
 * deployed servlet and one ServerListener; the parsed metadata is cached by EDM file location.
 */
@SuppressWarnings("unchecked") 
public class OdataServiceBT<N> implements ServiceEndpointRegulator{

	

	BundleContext context = null;
    BindingConfiguration odataConfig = null;
	Logger logger = LoggerFactory.getLogger(getClass());
	BindingContext bindingContext = null;
	PortType wsdl_interface = null;
	private HttpServletApplicationModel servletModel;
	private ResourceConfigWrapper<N> resource;
	/**
	 * Bindings of this binding's application, taken from the caller's per-application map; this
	 * class only hands it out through getAllBindings().
	 */
	private ConcurrentHashMap<String,ArrayList<OdataServiceBT<N>>> allBindings = null;

	private final String HTTP_CONNECTOR_SR_QNAME = "{" + "http://xsd.tns.tibco.com/bw/models/sharedresource/httpconnector" + "}" + "HttpConnectorConfiguration";
	private final String SSL_SERVER_TYPE_KEY = "{http://xsd.tns.tibco.com/bw/sharedresource/trinity/models/sslserver}SSLServerConfiguration";
	BWModuleSchemaWsdlResolver wsdlCache = null;
	ProcessingContext<N> pcx = null;
	private HttpConnector httpconnector;
	/**
	 * Describes the one HTTP connector shared resource this binding needs; the constructor fills
	 * it with the connector's name and type.
	 */
	Map<String,String> dependencies = new HashMap<String,String>();
	private String httpConnectorName;
	private Hashtable<String, Object> properties;
	/**
	 * Keyed only by EDM file location, so it is shared across applications; each value holds the
	 * ServiceMetadata at index 0 and the CSDL character count as a Long at index 1.
	 */
	private static Map<String, Object[]> metadaDataMap = new HashMap<>();
	
	/**
	 * Absent means never deployed, true means deployed and false means stopped. The key is the
	 * application name together with the EDM location.
	 */
	private  static Map<String,Boolean> ODataServicesState = new HashMap<>();
	private String pathSpec = null;
	/**
	 * Maps an application name to a map from EDM file location to the ServerListener that serves
	 * it.
	 */
	static Map<String, ConcurrentHashMap<String,ServerListener>> appEdmToServerListenerMap = new HashMap<String, ConcurrentHashMap<String,ServerListener>>();
	/**
	 * The constructor replaces this with the application's map from appEdmToServerListenerMap, so
	 * entries put here are seen by the other bindings of the same application.
	 */
	private Map<String,ServerListener> edmServerListenerMap = new HashMap<>();
    
    /**
     * Holds the current discovery registration so that a later deploy can replace it and destroy()
     * can withdraw it.
     */
    private ServiceRegistration<EndpointUrl> lendpointsRegistration;
	
	@SuppressWarnings("rawtypes")
	public OdataServiceBT(BindingConfiguration configuration, BundleContext context, ProcessingContext<N> processingContext, ConcurrentHashMap<String,ConcurrentHashMap<String,ArrayList<OdataServiceBT<N>>>> allOdataServiceBindings,
			BindingContext bindingContext) throws BindingException {
		
		
		this.context = context;
		this.odataConfig	 = configuration;
		this.pcx = processingContext;
		this.bindingContext = bindingContext;
		
		String applicationName = bindingContext.getApplicationName();
		
		// Bindings and server listeners are kept per application name.
		if(allOdataServiceBindings.get(applicationName) == null){
			allOdataServiceBindings.put(applicationName, new ConcurrentHashMap<>());
		}
		if(appEdmToServerListenerMap.get(applicationName) == null){
			appEdmToServerListenerMap.put(applicationName, new ConcurrentHashMap<>());
		}
		this.allBindings = allOdataServiceBindings.get(bindingContext.getApplicationName());
		edmServerListenerMap = appEdmToServerListenerMap.get(applicationName);

		
		ODataServiceBinding bindingConfig = (ODataServiceBinding)odataConfig.getBindingModel();

		wsdlCache = bindingContext.getBwModuleSchemaWsdlResolver();

		QName wdlQname = configuration.getEndpointConfiguration().getInterface();
		
		// Throws SchemaWsdlNotFoundException or SchemaWsdlResolveException when the interface
		// namespace cannot be resolved.
		Module wsdlModule = resolveWsdlPortType(wdlQname);
		wsdl_interface = (PortType)wsdlModule.getInterface(wdlQname);
		

		this.httpConnectorName = bindingConfig.getConnector();
		// The connector named in the binding model wins, and the endpoint parameter "connector" is
		// only the fallback. A name that is missing or empty in both places stops construction
		// with a BindingException.
		if (this.httpConnectorName == null || this.httpConnectorName.isEmpty()) {
			if (configuration.getEndpointConfiguration() == null
					|| !configuration.getEndpointConfiguration().getParameters().containsKey("connector")) {
				throw new BindingException("HTTP Connector Name is null for binding [" + bindingConfig.getName() + "]");
			} else {
				this.httpConnectorName = configuration.getEndpointConfiguration().getParameters().get("connector")
						.toString();
				if (this.httpConnectorName == null || this.httpConnectorName.isEmpty()) {
					throw new BindingException("HTTP Connector Name is null for binding [" + bindingConfig.getName() + "]");
				}
			}
		}
		
		dependencies.put("name", httpConnectorName);
		dependencies.put("type", HTTP_CONNECTOR_SR_QNAME);
		
	}
	
	
	public void destroy() {

		if(logger.isDebugEnabled()) logger.debug("OdataServiceBinding destroy() called");
        if (lendpointsRegistration != null) {
        	lendpointsRegistration.unregister();
        }
	}
	
    public BindingConfiguration getBindingConfiguration()
    {
        return this.odataConfig;
    }
	
	public String getConsumerName() {
		return this.getBindingConfiguration().getBindingModel().getName();
	}

	/**
	 * Returns a one-element list that holds the dependencies map itself; the empty-list branch is
	 * not reached once the constructor has put its two entries.
	 */
	public List<Map<String, String>> getDependencies() {
		
		if (dependencies.size() > 0) {
			List<Map<String, String>> retVal = new ArrayList<>();
			retVal.add(dependencies);
			return retVal;
		} else {
			return Collections.<Map<String, String>>emptyList();
		}
	}

	public Endpoint.MessageDataModel[] getMessageDataModel() {
		return new Endpoint.MessageDataModel[] { Endpoint.MessageDataModel.XiNode };
	}

	public void init(ServiceEndpoint endpoint) throws OdataServiceBindingInitException 
	{
		final ODataServiceBinding bindingConfiguration = ((ODataServiceBinding) this.odataConfig.getBindingModel());
		
		if(logger.isDebugEnabled()) logger.debug("OdataServiceBinding init() called for " + bindingConfiguration.getName());
        
		// A fresh property table is made on each init(), and only the ".name" entry is set.
		properties = new Hashtable<>();
		properties.put(".name", this.httpConnectorName);
		setPathSpec(bindingConfiguration.getPath());
		String currentResourcePath = bindingConfiguration.getPath();
		
		ResourceReference resourceRef = this.bindingContext.getResourceDependency(this.httpConnectorName, HTTPConnectorResourceConstants.HTTP_CONNECTOR_CONFIGURATION_QNAME.toString());
		
		// A missing resource reference and a reference whose resource is null both end in the same
		// HTTP_CONNECTOR_UNAVAILABLE error.
		if(resourceRef != null){
			httpconnector = (HttpConnector)resourceRef.getResource();
		}else{
			throw new OdataServiceBindingInitException(new LocalizedMessage(RuntimeMessageBundle.HTTP_CONNECTOR_UNAVAILABLE, new Object[] { bindingConfiguration.getConnector() }));
		}
		if(httpconnector != null )
		{
			// The wrapper is only created here; its resources are built later by start() through
			// buildResource().
			this.resource = new ResourceConfigWrapper<>(this.odataConfig, bindingConfiguration, endpoint, this.wsdl_interface, this.pcx, currentResourcePath, this.wsdlCache);
		}
		else
		{
			throw new OdataServiceBindingInitException(new LocalizedMessage(RuntimeMessageBundle.HTTP_CONNECTOR_UNAVAILABLE, new Object[] { bindingConfiguration.getConnector() }));
		}
	}
	

	/**
	 * Registers lendpoints with the given OData endpoint URL.
	 * 
	 * @param httpUrl
	 */
	private void registerLendpoints(String httpUrl, String reverseProxyUrl, ServiceMetadata metadata) {
		// Entity set names are joined with commas and published under the custom property
		// "EntitySets"; for example, the sets People and Orders give "People,Orders".
		Map<String, String> customProps = new HashMap<String, String>();
		List<EdmEntitySet>entitySets = metadata.getEdm().getEntityContainer().getEntitySets();
		StringBuffer entityList = new StringBuffer();
		for(EdmEntitySet entity : entitySets) {
			entityList.append(entity.getName());
			if (entitySets.indexOf(entity)!= entitySets.size()-1) {
				entityList.append(",");
			}
		}
		customProps.put("EntitySets", entityList.toString());
		EndpointConfiguration epConfig = odataConfig.getEndpointConfiguration();
		String serviceName = "";
		// The service name stays empty unless the endpoint configuration is a
		// ServiceEndpointConfiguration, which supplies its promoted name.
		if (epConfig instanceof ServiceEndpointConfiguration) {
			serviceName = ((ServiceEndpointConfiguration)epConfig).getPromotedName();
		}
		EndpointUrlImpl config = new EndpointUrlImpl(bindingContext.getApplicationName(), bindingContext.getApplicationVersion(), httpUrl, "ODATA", customProps, serviceName, reverseProxyUrl);
		// Unregistering first keeps at most one discovery registration per binding.
		if (lendpointsRegistration != null) {
			lendpointsRegistration.unregister();
		}
		lendpointsRegistration = context.registerService(EndpointUrl.class, config, null);
	}

	
	public boolean isStarted() {
		final ODataServiceBinding bindingConfiguration = ((ODataServiceBinding) this.odataConfig.getBindingModel());
        // Absent and false both mean not started, so the next start() redeploys a stopped service.
        return Boolean.TRUE.equals(ODataServicesState.get(stateKey(bindingConfiguration)));

	}

	private String stateKey(ODataServiceBinding binding) {
		// Joins the application name and the EDM location with "|"; for example, application
		// "orders" and location "/Resources/o.edmx" give "orders|/Resources/o.edmx".
		return bindingContext.getApplicationName() + "|" + binding.getEdmFileLocation();
	}
	

	/**
	 * Reuses cached metadata for this EDM location, deploys the servlet only once per application and location,
	 * and registers this binding's entity set on the listener on every call. init() must have run
	 * first.
	 */
	public void start(Set<String> operations) throws OdataServiceBindingInitException {
		
		final ODataServiceBinding bindingConfiguration = ((ODataServiceBinding) this.odataConfig.getBindingModel());
		ServiceMetadata edm;
		// The cache lookup uses the EDM location alone, so another application with the same
		// location gets the same metadata.
		Object[] objEdm = metadaDataMap.get(bindingConfiguration.getEdmFileLocation());
		edm = objEdm == null ? null : (ServiceMetadata)objEdm[0];
		
	    final Bundle bundle = context.getBundle(bindingContext.getAppModuleBundleID( ));
	    
	    if (edm == null){
			// The module bundle's root entry is the base against which the EDM location is
			// resolved.
			String baseUri = bundle.getEntry("/").toString();

			edm = buildService(baseUri, bindingConfiguration.getEdmFileLocation());
	
		}
	    else 
	    {
	    	long cachedCsdlFileLength = (Long)objEdm[1];

	    	// Rebuild the metadata document when the length of the csdl resource
	    	// differs from the cached one, so that a stale csdl is not used
			try {
				String isAsString = null;
		    	String baseUri = bundle.getEntry("/").toString();

				isAsString = getCdlsAsStr(baseUri, bindingConfiguration.getEdmFileLocation());
	        	long csdlLength = isAsString.length();

				
				// Any change in character count re-parses and re-caches the metadata; for example,
				// a cached count of 1200 against 1250 now triggers a rebuild. An edit that keeps
				// the same count keeps the cached metadata.
				if (cachedCsdlFileLength > csdlLength || cachedCsdlFileLength < csdlLength) {
					edm = buildService(bundle.getEntry("/").toString(), bindingConfiguration.getEdmFileLocation());
				}	
			}
			catch (Exception e1) {
				if(logger.isDebugEnabled()) logger.debug("OdataServiceBinding start() called with following exception: " + e1.toString());
			}

	    }
	    
	    // The wrapper's resources are built on every start, even when the servlet for this EDM is
	    // already deployed.
	    resource.buildResource();
	    
		Dictionary<String, ?> connec = httpconnector.getConfiguration();

		@SuppressWarnings("unchecked")
		ArrayList<String[]> identityRef = (ArrayList<String[]>) connec.get(".identityReferences");
		String sslServer = null;
		if (identityRef != null) {
			// Only the first SSL server entry counts, because the loop stops there. If that entry
			// has a blank name, sslServer stays null and plain http is used.
			for (String[] identities : identityRef) {
				if (identities[0].equals(SSL_SERVER_TYPE_KEY)) {
					if (!identities[1].equals("")) {
						sslServer = identities[1];
						
					} 
					break;
				}
			}

		}

		final String protocol = sslServer != null ? "https://" : "http://";


		String urlPrefix = getPrefixURL(bindingConfiguration);
		String url = null;
		if (urlPrefix != null && !urlPrefix.isEmpty() && !urlPrefix.equals("")) {
			url = protocol
					+ connec.get("host") + ":" + connec.get("port") + "/" + bindingContext.getApplicationName() + "/"
					+ urlPrefix + "/" + bindingConfiguration.getDocResourcePath() + "/$metadata";
		} else {
			url = protocol
					+ connec.get("host") + ":" + connec.get("port") + "/" + bindingContext.getApplicationName() + "/"
					+ bindingConfiguration.getDocResourcePath() + "/$metadata";

		}

	    ServerListener serverListener =  null;

		// A listener already stored for this EDM location in the application is reused; a new
		// listener is stored only after it deploys.
		if (edmServerListenerMap.get(bindingConfiguration.getEdmFileLocation()) == null) {
				serverListener = new ServerListener();
		} else {
			serverListener = edmServerListenerMap.get(bindingConfiguration.getEdmFileLocation());
		}

		// Deploying, setting the state, registering for discovery and storing the listener happen
		// only while the state for this application and EDM is not true. Later bindings that share
		// the key go straight to registering their entity set.
		if (!isStarted())  {
			serverListener.deployServerServlet(bindingConfiguration, edm, httpconnector, bindingContext, odataConfig);
			ODataServicesState.put(stateKey(bindingConfiguration), true);
			registerLendpoints(url, null, edm);
			edmServerListenerMap.put(bindingConfiguration.getEdmFileLocation(), serverListener);
		}

			// Runs on every start, so each binding adds its own entity set to the shared listener.
			serverListener.registerServiceEndpoints(bindingConfiguration.getEntitySetRef(), resource);
	}


	public void stop(Set<String> operationNames) {

		if( logger.isDebugEnabled())
		logger.debug("Stopping OData Service");
		
		try {
			 
			// A child resource never undeploys. A non-child binding undeploys the shared servlet,
			// which takes it down for every binding on the same application and EDM location.
			if(!resource.isChildResource()) 
			{
                if (isStarted()){
                	final ODataServiceBinding bindingConfiguration = ((ODataServiceBinding) this.odataConfig.getBindingModel());
                	ServerListener sl = edmServerListenerMap.get(bindingConfiguration.getEdmFileLocation());
                	sl.undeployServerServlet(httpconnector);
                	ODataServicesState.put(stateKey(bindingConfiguration), false);
                }
            }
		}  catch (IllegalStateException e) {
        	if(logger.isDebugEnabled()) {
            	logger.debug("Ignoring IllegalStateException casued by - "+RuntimeMessageBundle.BINDING_STOP_FAILED.format(new Object[]{odataConfig.getBindingModel().getName()}));
            		}
		}
		 catch (Throwable e) {
			try {
				throw new OdataServiceBindingInitException(new LocalizedMessage(RuntimeMessageBundle.BINDING_STOP_FAILED, new Object[] { odataConfig.getBindingModel().getName() }), e);
			} catch (OdataServiceBindingInitException e1) {
				e1.printStackTrace();
			}
		}
	}

	/**
	 * Parses the csdl and caches it with its character count. On an XMLStreamException, it throws
	 * an IllegalStateException and caches nothing.
	 */
	private ServiceMetadata buildService(String baseUri, String edmFileLocation) {
		ServiceMetadata edm = null;
		MetadataParser parser = new MetadataParser();
	    

		String isAsString = null;

		isAsString = getCdlsAsStr(baseUri, edmFileLocation);
        // The cached size is the character count of the decoded text, the same measure that
        // start() compares against.
        long fileSize = isAsString.length();

		// The text is re-encoded and then read back with the platform default charset before
		// parsing.
		InputStream finalIS = new ByteArrayInputStream(isAsString.getBytes());
		
		Reader reader = new InputStreamReader(finalIS);
		try {
			// The cache entry for this location is replaced only when parsing succeeds; the
			// metadata is built with an empty reference list.
			edm = OData.newInstance().createServiceMetadata(parser.buildEdmProvider(reader), Collections.emptyList());
			metadaDataMap.put(edmFileLocation, new Object[] {edm, fileSize});
		} catch (XMLStreamException e) {
			e.printStackTrace();
			throw new IllegalStateException(e);
		}

		return edm;
	}

	/**
	 * Reads the resource fully in 1024-byte chunks and decodes it as UTF-8. On a
	 * URISyntaxException or IOException it prints the stack trace and returns null.
	 */
	private String getCdlsAsStr(String baseUri, String edmFileLocation) {
			URL toRetrieve;
			String isAsString = null;
			java.io.InputStream is = null;
			try {
				String loc = absolutizeLocation(baseUri, edmFileLocation);
				toRetrieve = new URL(URLEncode.encode(loc));
				is = toRetrieve.openStream();
				ByteArrayOutputStream result = new ByteArrayOutputStream();
				byte[] buffer = new byte[1024];
				int length;
				while ((length = is.read(buffer)) != -1) {
					result.write(buffer, 0, length);
				}
				isAsString = result.toString("UTF-8");
				return isAsString;
			} catch (URISyntaxException | IOException  e1) {
				e1.printStackTrace();
			} finally {
				// The stream is closed whether or not reading succeeded, and a failure while
				// closing is ignored.
				if (is != null) {
					try {
						is.close();
					} catch (IOException e2) {
					}
				}
			}
		return isAsString;
	}

	public void setPathSpec(String pathSpec) {
		this.pathSpec = pathSpec;
	}

	public String getPathSpec() {
		return pathSpec;
	}

	public ResourceConfigWrapper<N> getResourceWrapper() {
		return resource;
	}
	
	public HttpServletApplicationModel getServletModel() {
		return servletModel;
	}
	
	public ConcurrentHashMap<String,ArrayList<OdataServiceBT<N>>> getAllBindings() {
		return allBindings;
	}
	
	private Module resolveWsdlPortType(QName wdlQname) throws SchemaWsdlNotFoundException, SchemaWsdlResolveException {
		// Resolves by namespace only and returns that namespace's module; the caller picks the
		// port type from it.
		ModuleCache wsdlModuleCache = wsdlCache.resolveWsdl(wdlQname.getNamespaceURI(), null, null);
		Module wsdlModule = wsdlModuleCache.getModule(wdlQname.getNamespaceURI());
		
		return wsdlModule;
	}
	
	public static String absolutizeLocation(String baseURI, String edmLocation) throws URISyntaxException {
		
		// Drops the first path segment; for example, "/Proj/Resources/o.edmx" becomes
		// "/Resources/o.edmx". The location needs a '/' after its first character, otherwise
		// indexOf returns -1 and substring throws.
		edmLocation = edmLocation.substring(edmLocation.indexOf("/", 1));

		URI locURI = StringToURIParser.parse(edmLocation).normalize();
		// An absolute location is returned normalized, without using the base.
		if (locURI.isAbsolute()) {
			return locURI.toString();
		}
     
		URI base = null;
		// The base is URL-decoded before being parsed as a URI.
		String baseURIEncoded = URLEncode.decode(baseURI);
		base = new URI(baseURIEncoded).normalize();
		
		// A location that starts with '/' replaces the base's path, so it resolves from the root
		// of the base.
		URI resolved = base.resolve(locURI);
		return resolved.toString();
	}

	/**
	 * Trims one leading and one trailing '/'; for example, "/api/" gives "api", while "/" and null
	 * both give "".
	 */
	protected String getPrefixURL(ODataServiceBinding binding)
	{
		String prefix = binding.getPrefixPath();
		if (prefix==null)
		{
			prefix = "";
		}
		if (prefix.startsWith("/") == true) 
		{
			prefix = prefix.substring(1, prefix.length());
		}
		if(prefix.endsWith("/") == true) 
		{
			prefix = prefix.substring(0, prefix.length()-1);

		}
		return prefix;
	}


}
