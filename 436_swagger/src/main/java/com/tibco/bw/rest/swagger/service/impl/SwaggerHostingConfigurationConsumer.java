/*
 * Hosts Swagger documentation for deployed REST applications and publishes the URLs where that
 * documentation can be reached. activate reads the settings from the environment and the bundle
 * context, then picks a mode. It either builds a standalone Jetty server on the doc port, or,
 * under BWCE or iPaaS, serves through each application's HTTP connector shared resource, or builds
 * no server at all on PCF. addSwaggerHostingConfig and removeSwaggerHostingConfig keep three
 * structures in step: resources keyed by doc resource path, bindingConfigs keyed by application
 * name, and swaggerUrls, which the endpoint discovery methods expose. activate must run before any
 * add or remove call, because it sets server, hostName, port, the mode flags and disable, which
 * short-circuits most methods.
 */
package com.tibco.bw.rest.swagger.service.impl;

import com.tibco.bw.endpoints.discovery.api.EndpointUrl;
import com.tibco.bw.endpoints.discovery.api.SwaggerUIEndpointMetaData;
import com.tibco.bw.rest.swagger.Activator;
import com.tibco.bw.rest.swagger.service.config.JaxRSSwaggerConfiguration;
import com.tibco.bw.rest.swagger.service.config.SwaggerServiceHostingConfiguration;
import com.tibco.bw.rest.swagger.servlet.IpaasPingServlet;
import com.tibco.bw.rest.swagger.servlet.ResourcesServlet;
import com.tibco.bw.rest.swagger.servlet.SwaggerServlet;
import com.tibco.bw.sharedresource.http.inbound.api.HttpConnector;
import com.tibco.bw.sharedresource.http.inbound.api.HttpServletApplicationModel;
import com.tibco.bw.sharedresource.runtime.ResourceReference;
import com.tibco.bw.thor.runtime.api.DeploymentAdmin;

import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Dictionary;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.eclipse.jetty.server.Connector;
import org.eclipse.jetty.server.Handler;
import org.eclipse.jetty.server.HandlerContainer;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.server.handler.ContextHandlerCollection;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;
import org.osgi.util.tracker.ServiceTracker;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SwaggerHostingConfigurationConsumer<N> implements
		SwaggerUIEndpointMetaData {
	/**
	 * Stays null when the UI is disabled or when running on PCF; the standalone branches of add
	 * and remove dereference it.
	 */
	Server server = null;
	/**
	 * One SwaggerServlet per application name, shared by every binding of that application.
	 */
	ConcurrentHashMap<String, SwaggerServlet<N>> bindingConfigs = new ConcurrentHashMap<>();
	/**
	 * The same map object is passed to the ResourcesServlet constructor in activate.
	 */
	HashMap<String, List<SwaggerServiceHostingConfiguration<N>>> resources = new HashMap<>();
	List<JaxRSSwaggerConfiguration> jaxrsResources = new ArrayList<JaxRSSwaggerConfiguration>();
	private final Logger logger = LoggerFactory.getLogger(this.getClass());
	/**
	 * Default doc port; addSwaggerHostingConfig compares against this same literal when rewriting
	 * discovery URLs.
	 */
	int	port				= 7777;
	String				hostName	= null;
	/**
	 * Returned directly by getAllSwaggerUIEndpointURLs, so callers see later additions and
	 * removals.
	 */
	List<EndpointUrl>	swaggerUrls	= new ArrayList<>();
	private DeploymentAdmin deploymentAdmin = null;
	
	public final static String DOC_PORT_DEPRECATED_PROPERTY = "bw.rest.docport";
	public final static String DOC_HOST_DEPRECATED_PROPERTY = "bw.rest.dochostname";
	public final static String DOC_PORT_CONFIG_INI_PROPERTY = "bw.rest.docApi.port";
	public final static String DOC_HOST_CONFIG_INI_PROPERTY = "bw.rest.docApi.hostName";

	public static final String EPAS_PROPERTY_NAME = "bwce.edition";
	public static final String IPAS_PROPERTY_NAME = "BW_EDITION";

	/**
	 * Static, so shared by every instance; activate only ever sets these to true.
	 */
	public static boolean runningInEpaas = false;
	public static boolean runningInIpaas = false;
	public static boolean runningInPCF   = false;

	public final static String REVERSE_PROXY_HOSTNAME_PROPERTY = "bw.rest.docApi.reverseProxy.hostName";
	public final static String REVERSE_PROXY_PORT_PROPERTY = "bw.rest.docApi.reverseProxy.port";
	
	public static final String DISABLE_SWAGGER_PROPERTY = "BW_DISABLE_SWAGGER_UI";
	private boolean disable = false;
	public void activate(BundleContext context) {
		// The environment variable wins, and the bundle property is read only when it is unset or
		// empty; parseBoolean yields false for null or any text other than "true" in any case.
		String disableUIStr = System.getenv(DISABLE_SWAGGER_PROPERTY);
		if(disableUIStr == null || disableUIStr.isEmpty()){
			disableUIStr = context.getProperty(DISABLE_SWAGGER_PROPERTY);
		}
		disable = Boolean.parseBoolean(disableUIStr);
		
		if(disable){
			return;
		}
		// The current property name is tried first, and the deprecated one only when it is missing
		// or empty.
		String portStr = context.getProperty(DOC_PORT_CONFIG_INI_PROPERTY);
		if(portStr == null || portStr.isEmpty()) {
			portStr = context.getProperty(DOC_PORT_DEPRECATED_PROPERTY);	
		}
		
		// A non-numeric value such as "abc" is swallowed, leaving port at 7777.
		if(portStr != null) {
			try {
				port = Integer.parseInt(portStr);
			}catch(Exception e){
				//not a valid port number, default port will be used
			}
		}
		
		hostName = context.getProperty(DOC_HOST_CONFIG_INI_PROPERTY);
		if(hostName == null || hostName.isEmpty()) {
			hostName = context.getProperty(DOC_HOST_DEPRECATED_PROPERTY);	
		}
		// Falls back to the local host name; on UnknownHostException hostName stays null or empty.
		try {
			if (hostName == null || hostName.isEmpty())
				hostName = InetAddress.getLocalHost().getHostName();
		} catch (UnknownHostException e) {
			// do not report exception
		}

		String epaasPropertyvalue = context.getProperty(EPAS_PROPERTY_NAME);
		// The reverse proxy settings apply only when both properties are present. A non-numeric
		// proxy port throws after hostName has already been replaced, so port keeps its earlier
		// value and the PCF check below is skipped.
		if (epaasPropertyvalue != null && !epaasPropertyvalue.isEmpty()) {
			runningInEpaas = true;
			try {
				if (context.getProperty(REVERSE_PROXY_HOSTNAME_PROPERTY) != null
						&& context.getProperty(REVERSE_PROXY_PORT_PROPERTY) != null) {
					hostName = context.getProperty(REVERSE_PROXY_HOSTNAME_PROPERTY);
					portStr = context.getProperty(REVERSE_PROXY_PORT_PROPERTY);
					if (portStr != null && !portStr.isEmpty())
						port = Integer.parseInt(portStr);
				}
				
				// The mere presence of VCAP_APPLICATION marks PCF, and then no Jetty server is
				// built.
				String vcap_application = System.getenv("VCAP_APPLICATION");
				if(vcap_application != null) {
					runningInPCF = true;
				}
            } catch (Exception e) {
                logger.error("Unable to read BWCE Property value to deserialize hostname", e);
            }
		}

		String ipaasPropertyValue = System.getenv(IPAS_PROPERTY_NAME);
		if (ipaasPropertyValue != null && !ipaasPropertyValue.isEmpty()) {
			runningInIpaas = true;
		}
		
		if(!runningInPCF) {
			server = new Server();
			ServerConnector connector = new ServerConnector(server);
			// Binds every interface; hostName is used only in the advertised URLs.
			connector.setHost("0.0.0.0");
			connector.setPort(port);
			server.setConnectors(new Connector[] { connector });
			ContextHandlerCollection handler = new ContextHandlerCollection();
			server.setHandler(handler);

			// Standalone mode mounts the shared resources servlet at /resources but does not start
			// the server; addSwaggerHostingConfig starts it on first use.
			if (!runningInIpaas && !runningInEpaas) {
				String resourcesUrl = new StringBuilder().append("http://")
						.append(hostName).append(":").append(port)
						.append("/resources").toString();
				ResourcesServlet<N> servlet = new ResourcesServlet<>(resources,
						jaxrsResources, resourcesUrl);
				ServletContextHandler resourcesHandler = new ServletContextHandler(
						handler, "/resources");
				resourcesHandler.addServlet(new ServletHolder(servlet), "/*");
				server.setHandler(handler);
			} else {
				// running inside of iPaaS or BWCE, add ping service
				ServletContextHandler ipaasHandler = new ServletContextHandler(
						(HandlerContainer) server.getHandler(), "/_ping");
				IpaasPingServlet servlet = new IpaasPingServlet(deploymentAdmin);
				ipaasHandler.addServlet(new ServletHolder(servlet), "/*");
				if (!server.isStarted()) {
					try {
						server.start();
						if (!ipaasHandler.isStarted()) {
							ipaasHandler.start();
						}
						logger.info("Ping service started successfully");
					} catch (Exception e) {
						logger.error("Ping service start failed", e);
					}
				}
			}
		}
	}

	/**
	 * Only stops the server; on PCF server is null and nothing happens.
	 */
	public void deactivate(BundleContext context) {
		if(disable){
			return;
		}
		// Stops the server whenever one was created.
		if (server != null) {
			if (server.isStarted()) {
				try {
					server.stop();
				} catch (Exception e) {
					logger.error("Error while stopping Swagger Documentation Server");
				}
			}
		}
	}

	public void addSwaggerHostingConfig(SwaggerServiceHostingConfiguration<N> config) {
		if(disable){
			return;
		}
		String appName = config.getApplicationName();

		// Every binding is grouped under its doc resource path, even when its application already
		// has a servlet.
		addRestBindingSwaggerToCommonResourcesServlet(config);

		// Later bindings of a known application join its existing servlet; the discovery URL, the
		// context and the endpoint entry are made only for the first one.
		if (bindingConfigs.containsKey(appName)) {
			SwaggerServlet<N> servlet = bindingConfigs.get(appName);
			servlet.addBindingConfiguration(config);
		} else {
			String discoveryUrl = config.getDiscoveryURL();

			if (port != 7777 && discoveryUrl != null) {
				discoveryUrl = discoveryUrl.replace(":7777/",
						":" + port + "/");
			}
			// replacing localhost with hostName property value.
			if (discoveryUrl != null && hostName != null
					&& discoveryUrl.contains("//localhost")) {
				discoveryUrl = discoveryUrl
						.replace("//localhost", "//" + this.hostName);
			} else if (hostName != null && discoveryUrl != null) {
				try {
					URL url = new URL(discoveryUrl);
					discoveryUrl = new URL(url.getProtocol(), hostName, port, url.getFile()).toString();
				} catch (MalformedURLException e) {
					// ignore
				}
			}

			SwaggerServlet<N> servlet = new SwaggerServlet<>(appName, discoveryUrl);
			servlet.addBindingConfiguration(config);
			bindingConfigs.put(appName, servlet);

			try {
				// start server and handler if not started
                if (!runningInEpaas && !runningInIpaas) {
    				// Each application gets its own context "/" + appName. The context is started
    				// explicitly because a server that is already running does not start handlers
    				// added later.
    				ServletContextHandler context = new ServletContextHandler(
    						(HandlerContainer) server.getHandler(), new StringBuilder()
    								.append("/").append(appName).toString());
    				context.addServlet(new ServletHolder(servlet), "/*");
    				String url = new StringBuilder().append("http://").append(hostName)
    						.append(":").append(port)
    						.append(context.getContextPath()).toString();
    				SwaggerEndpointUrl endpoint = new SwaggerEndpointUrl(config.getApplicationName(), config.getApplicationVersion(), url, null);
    				swaggerUrls.add(endpoint);
    				if (!server.isStarted()) {
    					server.start();
    				}
    				if (!context.isStarted()) {
    					context.start();
    				}
                } else {
                	// deploy on the application's HTTP connector shared resource
	               	String serviceFilter = String.format("(&(%s=%s)(%s=%s)(%s=%s)(%s=%s))",
	    				Constants.OBJECTCLASS, ResourceReference.class.getCanonicalName(),
	    				".deployment.name", appName,
	    				".deployment.version", config.getApplicationVersion(),
	    				".name", config.getHttpConnectorName());
					
	               	@SuppressWarnings("rawtypes")
					ServiceTracker tracker = new ServiceTracker(Activator.getContext(), Activator.getContext().createFilter(serviceFilter), null);
					// The tracker is opened only to read the current match and closed at once, so
					// it does not wait for the service; getService returns null when nothing
					// matches.
					tracker.open();
					ResourceReference reference = (ResourceReference) tracker.getService();
					tracker.close();
					HttpConnector connector = (HttpConnector) reference.getResource();
					Dictionary<String, ?> connectorConfig = connector.getConfiguration();
					// This local hostName shadows the field, so the URLs in this branch use the
					// connector's own host and port.
					String hostName = (String) connectorConfig.get("host");
					Integer portNumber = (Integer) connectorConfig.get("port");
					
					HttpServletApplicationModel model = null;
					if (runningInEpaas) {
						servlet.setRunningInEpaas(true); // Needs to modify certain stuff while executing epaas
						try {
							discoveryUrl = discoveryUrl.replace("/" + appName
									+ "/docs.json", "/swagger/swagger.json");
							servlet.setDiscoveryUrl(discoveryUrl);
						} catch (Exception e) {
							throw e;
						}
						HashMap<String, String> initParams = new HashMap<String, String>();
						model = new HttpServletApplicationModel("/swagger/",
								"/*", config.getHttpConnectorName(), initParams,
								servlet);
						String url = new StringBuilder().append("http://")
								.append(hostName).append(":")
								.append(portNumber.toString()).append("/swagger/").toString();
						SwaggerEndpointUrl endpoint = new SwaggerEndpointUrl(
								config.getApplicationName(),
								config.getApplicationVersion(), url, null);
						swaggerUrls.add(endpoint);
					} else if (runningInIpaas) {
						// Under iPaaS the connector gets a ping servlet instead of the Swagger
						// servlet, and no endpoint URL is recorded.
						HashMap<String, String> initParams = new HashMap<String, String>();
						model = new HttpServletApplicationModel("",
								"/_ping", config.getHttpConnectorName(),
								initParams, new IpaasPingServlet(deploymentAdmin));
					}
					try {
						connector.deployServletApplication(model);
					} catch (Exception e) {
						throw e;
					}
                }
			} catch (Exception e) {
				logger.error("Error in starting Swagger documentation server", e);
			}
		}
	}

	/**
	 * Bindings are grouped in a list per doc resource path; the list does not check for
	 * duplicates.
	 */
	public void addRestBindingSwaggerToCommonResourcesServlet(SwaggerServiceHostingConfiguration<N> config) {
		String resourceName = config.getBindingModel().getDocResourcePath();
		List<SwaggerServiceHostingConfiguration<N>> swaggerConfigs = resources.get(resourceName);
		if (swaggerConfigs != null) {
			swaggerConfigs.add(config);
		} else {
			swaggerConfigs = new ArrayList<SwaggerServiceHostingConfiguration<N>>();
			swaggerConfigs.add(config);
			resources.put(resourceName, swaggerConfigs);
		}
	}
	
	public void removeRestBindingSwaggerFromCommonResourcesServlet(SwaggerServiceHostingConfiguration<N> config) {
		String resourceName = config.getBindingModel().getDocResourcePath();
		List<SwaggerServiceHostingConfiguration<N>> swaggerConfigs = resources.get(resourceName);
		if (swaggerConfigs != null) {
			swaggerConfigs.remove(config);
			// The key is dropped when its list empties, so resources never holds empty lists.
			if (swaggerConfigs.isEmpty()) {
				resources.remove(resourceName);
			}
		}
	}
	
	public void removeSwaggerHostingConfig(SwaggerServiceHostingConfiguration<N> config) {
		if(disable){
			return;
		}
		removeRestBindingSwaggerFromCommonResourcesServlet(config);
		
		try {
			String appName = config.getApplicationName();
			SwaggerServlet<N> servlet = bindingConfigs.get(appName);
			if (servlet != null) {
				// The application's context and endpoint are torn down only when this returns
				// true.
				boolean removeServlet = servlet.removeBindingConfiguration(config);
				if (removeServlet) {
					if (!runningInEpaas && !runningInIpaas) {
						ServletContextHandler handler = findHandlerFor(new StringBuilder("/").append(appName).toString());
						if (handler != null) {
							// Builds the URL the same way the standalone add branch did, so the
							// lookup can find the stored entry.
							String url = new StringBuilder().append("http://").append(hostName).append(":").append(port).append(handler.getContextPath()).toString();
							SwaggerEndpointUrl endpoint = new SwaggerEndpointUrl(config.getApplicationName(), config.getApplicationVersion(), url, null);
							if (swaggerUrls.contains(endpoint)) {
								swaggerUrls.remove(endpoint);
							}
							((ContextHandlerCollection) server.getHandler()).removeHandler(handler);
							handler.stop();
							handler.destroy();
							bindingConfigs.remove(appName);
						}
					} else {
						// Iterates over a copy so entries can be removed from swaggerUrls during
						// the loop; entries match on both application name and version.
						for (EndpointUrl endpoint : new ArrayList<>(swaggerUrls)) {
							if (appName.equals(endpoint.getApplicationName())
									&& endpoint.getApplicationVersion().equals(config.getApplicationVersion())) {
								swaggerUrls.remove(endpoint);
							}
						}
						bindingConfigs.remove(appName);
					}
				}
			}
		} catch (Exception e) {
			logger.error("Error in removing Swagger Documentation Server", e);
		}
	}

	/**
	 * Returns the first entry whose application name matches. A null version accepts any version,
	 * and null is returned when nothing matches.
	 */
	public EndpointUrl getSwaggerUIEndpointURL(String appName, String appVersion) throws IllegalArgumentException {
		if (disable) {
			throw new IllegalArgumentException("Swagger UI is disabled");
		}
		
		if (appName == null || appName.isEmpty()) {
			throw new IllegalArgumentException("Application Name must be specified to retrieve EndpointUrl object");
		}
		for (EndpointUrl endpoint : swaggerUrls) {
			if (endpoint.getApplicationName().equals(appName)) {
				if(appVersion == null) {
					return endpoint;
				}
				if(endpoint.getApplicationVersion().equals(appVersion)) {
					return endpoint;
				}
			}
		}
		return null;
	}

	@Override
	public List<EndpointUrl> getAllSwaggerUIEndpointURLs() {
		return this.swaggerUrls;
	}

	public void addJavaSwagger(JaxRSSwaggerConfiguration config) {
		this.jaxrsResources.add(config);
	}

	public void removeJavaSwagger(JaxRSSwaggerConfiguration config) {
		this.jaxrsResources.remove(config);
	}

	/**
	 * Scans the server's top-level handlers in order for the first ServletContextHandler with
	 * exactly this context path, and returns null if none has it.
	 */
	private ServletContextHandler findHandlerFor(String contextPath) {
		ServletContextHandler servletContextHandler = null;

		HandlerContainer handlerContainer = (HandlerContainer) server
				.getHandler();

		if (handlerContainer.getHandlers() != null) {
			for (Handler h : handlerContainer.getHandlers()) {
				if (h instanceof ServletContextHandler)
				{
					ServletContextHandler sch = (ServletContextHandler) h;
					if (sch.getContextPath().equals(contextPath)) {
						servletContextHandler = (ServletContextHandler) h;
						break;
					}
				}
			}
		}
		return servletContextHandler;
	}
	
	public void addDeploymentAdmin(DeploymentAdmin admin) {
		this.deploymentAdmin = admin;
	}
	
	/**
	 * Clears the field whatever admin is passed in.
	 */
	public void removeDeploymentAdmin(DeploymentAdmin admin) {
		this.deploymentAdmin = null;
	}
}
