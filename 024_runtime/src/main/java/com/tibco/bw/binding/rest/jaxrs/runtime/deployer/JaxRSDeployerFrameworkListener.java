/*
 * Serves JAX-RS applications found in deployed BW application modules from a single embedded Jetty
 * server. activate reads the hostname and port, and only when both are set does it listen for
 * framework and bundle events. On the first start-level change with a DeploymentAdmin bound, it
 * scans the manifest header of every constituent bundle and deploys each Application subclass as a
 * Jersey servlet at its context path. It also registers one Swagger configuration service per
 * application class and then starts the server. When an application bundle stops, its entries
 * leave the jaxRsApplications list and their handlers and services are removed.
 */
package com.tibco.bw.binding.rest.jaxrs.runtime.deployer;

import com.tibco.bw.thor.admin.web.JettyServer.APIOriginFilter;
import com.tibco.bw.binding.rest.jaxrs.runtime.JAXRSHttpServerConstants;
import com.tibco.bw.binding.rest.jaxrs.runtime.JaxRsApplication;
import com.tibco.bw.binding.rest.jaxrs.runtime.swagger.JaxRSSwaggerConfigurationImpl;
import com.tibco.bw.rest.swagger.service.config.JaxRSSwaggerConfiguration;
import com.tibco.bw.thor.runtime.api.ApplicationAdmin;
import com.tibco.bw.thor.runtime.api.DeploymentAdmin;
import com.tibco.bw.thor.runtime.model.Application;
import com.tibco.bw.thor.runtime.model.Constituent;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.StringTokenizer;

import javax.servlet.DispatcherType;

import org.eclipse.jetty.server.ConnectionFactory;
import org.eclipse.jetty.server.Handler;
import org.eclipse.jetty.server.HandlerContainer;
import org.eclipse.jetty.server.HttpConfiguration;
import org.eclipse.jetty.server.HttpConnectionFactory;
import org.eclipse.jetty.server.LowResourceMonitor;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.server.handler.ContextHandlerCollection;
import org.eclipse.jetty.servlet.FilterHolder;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.eclipse.jetty.util.thread.QueuedThreadPool;
import org.glassfish.jersey.jackson.JacksonFeature;
import org.glassfish.jersey.server.ResourceConfig;
import org.glassfish.jersey.servlet.ServletContainer;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.BundleEvent;
import org.osgi.framework.BundleListener;
import org.osgi.framework.FrameworkEvent;
import org.osgi.framework.FrameworkListener;
import org.osgi.framework.ServiceRegistration;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class JaxRSDeployerFrameworkListener implements FrameworkListener, BundleListener {

	/**
	 * The header value is a comma-separated list of entries shaped like
	 * "className;alias=contextPath".
	 */
	public static String JAX_RS_MANIFEST_HEADER = "JAX-RS-Applications";

	Logger logger = LoggerFactory.getLogger(this.getClass());

	/**
	 * Only applications whose deployment finished without an exception are added; bundleChanged
	 * removes them again.
	 */
	ArrayList<JaxRsApplication> jaxRsApplications = new ArrayList<JaxRsApplication>();

	/**
	 * Set and cleared by the service binding methods; frameworkEvent ignores events while this is
	 * null.
	 */
	DeploymentAdmin admin = null;

	BundleContext context;

	/**
	 * Created by the first deployServletApplication call; if it stays null, there was no
	 * deployment and frameworkEvent starts nothing.
	 */
	Server server = null;

	/**
	 * Keyed by application class; stopJaxRSApplication looks up the registration by this key to
	 * unregister it.
	 */
	HashMap<Class, ServiceRegistration<JaxRSSwaggerConfiguration>> swaggerServices =
			new HashMap<>();

	private String hostname;

	/**
	 * Kept as a string: deployServletApplication parses it for the connector and passes it
	 * unchanged to the Swagger configuration.
	 */
	private String port;

	/**
	 * Splits the module's manifest header into entries. For "com.x.MyApp;alias=api", the class
	 * name is "com.x.MyApp" and the context path is "api". Any exception for one entry is logged
	 * and the loop moves on to the next entry.
	 */
	public void searchJaxRSApplications(Application bwApplication, Bundle module) {
		String jaxRSApplications = module.getHeaders().get(JAX_RS_MANIFEST_HEADER);
		if (null != jaxRSApplications) {
			// Each entry is trimmed, so in "a;x=p, b;y=q" the second class name has no leading
			// space.
			StringTokenizer tokenizer = new StringTokenizer(jaxRSApplications, ",");
			while (tokenizer.hasMoreTokens()) {
				String applicationWithAlias = tokenizer.nextToken().trim();

				// An entry with no ";" gives substring(0, -1), which throws; the catch below logs
				// it and the entry is skipped.
				String className = applicationWithAlias.substring(0, applicationWithAlias.lastIndexOf(";"));
				// With no "=", lastIndexOf returns -1, so the whole entry becomes the context
				// path.
				String contextPath = applicationWithAlias.substring(applicationWithAlias.lastIndexOf("=") + 1);

				try {
					Class<?> javaClass = module.loadClass(className);

					// Classes that do not extend javax.ws.rs.core.Application are skipped without
					// a log message.
					if (javax.ws.rs.core.Application.class.isAssignableFrom(javaClass)) {
						JaxRsApplication jaxRsApp = new JaxRsApplication(bwApplication, module, javaClass, contextPath);

						// Deployment comes before the list add, so an application whose deployment
						// throws never enters the list.
						deployServletApplication(jaxRsApp);
						this.jaxRsApplications.add(jaxRsApp);
					}
				} catch (Exception e) {
					logger.error("Error Occurred while trying to find java classes for JAX-RS deployment", e);
				}
			}
		}
	}

	/**
	 * Builds the server on first use: a configured thread pool, one connector bound to
	 * hostname:port, and an empty ContextHandlerCollection. It then mounts the application at its
	 * context path under an origin filter and registers its Swagger service. A non-numeric port,
	 * or an application class without a public no-arg constructor, throws to the caller.
	 */
	public void deployServletApplication(JaxRsApplication jaxRsApp)
			throws InstantiationException, IllegalAccessException, UnknownHostException {
		if (null == server) {
			QueuedThreadPool threadPool = getThreadPool();
			server = new Server(threadPool);

			ServerConnector connector = new ServerConnector(server);

			int portNo = Integer.parseInt(port);
			connector.setPort(portNo);
			connector.setHost(hostname);
			readConnectorProperties(connector);
			server.addConnector(connector);

			/*
			 * Set a dummy ContextHandlerCollection to the server, so that in future, when handlers are added to the
			 * server, it effectively updates the handler collection instead of registering a new handler to the
			 * server.
			 */
			ContextHandlerCollection collection = new ContextHandlerCollection();
			server.setHandler(collection);
		}

		String contextPath = jaxRsApp.getContextPath();

		// "api" becomes "/api"; "/api" stays as it is.
		if (!contextPath.startsWith("/")) {
			contextPath = new StringBuilder("/").append(contextPath).toString();
		}

		Class<?> applicationClass = jaxRsApp.getJaxRsApplicationClass();

		// Two applications with the same context path share one handler, so the second one's
		// filter and servlet are added to the existing handler.
		ServletContextHandler handler = findHandlerFor(contextPath);

		if (null == handler) {
			// This constructor attaches the new handler to the ContextHandlerCollection set above.
			handler = new ServletContextHandler((HandlerContainer) server.getHandler(), contextPath);
		}

		FilterHolder filterHolder = new FilterHolder(new APIOriginFilter());
		handler.addFilter(filterHolder, "/*", EnumSet.of(DispatcherType.REQUEST, DispatcherType.ASYNC,
				DispatcherType.ERROR, DispatcherType.FORWARD, DispatcherType.INCLUDE));

		javax.ws.rs.core.Application appInstance = (javax.ws.rs.core.Application) applicationClass.newInstance();
		ResourceConfig config = ResourceConfig.forApplication(appInstance);
		// Lets Jersey read and write JSON through Jackson.
		config.register(JacksonFeature.class);
		ServletContainer container = new ServletContainer(config);

		// Jersey handles every request path below the context path.
		handler.addServlet(new ServletHolder(container), "/*");

		// Register Swagger specific (optional) Service which will be consumed by Swagger Service created by other
		// modules
		ServiceRegistration<JaxRSSwaggerConfiguration> registration = context
				.registerService(JaxRSSwaggerConfiguration.class, new JaxRSSwaggerConfigurationImpl(appInstance,
						hostname, port, contextPath), null);

		// Update Map of Registrations so that they can be "unregistered" if required
		swaggerServices.put(applicationClass, registration);
	}

	/**
	 * Scans the handler collection for the first ServletContextHandler whose context path equals
	 * the argument exactly, and returns null if there is none. Callers must add the leading "/",
	 * because "api" never matches "/api". The server must already exist.
	 */
	private ServletContextHandler findHandlerFor(String contextPath) {
		ServletContextHandler servletContextHandler = null;

		HandlerContainer handlerContainer = (HandlerContainer) server.getHandler();
		// When the collection has no children, getHandlers can return null instead of an empty
		// array.
		if (null != handlerContainer.getHandlers()) {
			for (Handler h : handlerContainer.getHandlers()) {
				if (h instanceof ServletContextHandler) {
					if (((ServletContextHandler) h).getContextPath().equals(contextPath)) {
						servletContextHandler = (ServletContextHandler) h;
						break;
					}
				}
			}
		}

		return servletContextHandler;
	}

	/**
	 * Applies each connector property only when it is set; a malformed number throws
	 * NumberFormatException out of deployServletApplication.
	 */
	private void readConnectorProperties(ServerConnector connector) throws UnknownHostException {
		String propertyValue = null;

		propertyValue = context.getProperty(JAXRSHttpServerConstants.ACCEPTOR_QUEUE_SIZE);
		if (null != propertyValue) {
			connector.setAcceptQueueSize(Integer.parseInt(propertyValue));
		}

		propertyValue = context.getProperty(JAXRSHttpServerConstants.LOW_RESOURCES_CONNECTIONS);
		// The monitor is created and attached even when neither low-resource property is set.
		LowResourceMonitor lowResourcesMonitor = new LowResourceMonitor(connector.getServer());
		if (null != propertyValue) {
			lowResourcesMonitor.setMaxConnections(Integer.parseInt(propertyValue));
		}

		propertyValue = context.getProperty(JAXRSHttpServerConstants.LOW_RESOURCES_MAX_IDLE_TIME);
		if (null != propertyValue) {
			lowResourcesMonitor.setLowResourcesIdleTimeout(Integer.parseInt(propertyValue));
		}

		propertyValue = context.getProperty(JAXRSHttpServerConstants.MAX_IDLE_TIME);
		if (null != propertyValue) {
			connector.setIdleTimeout(Integer.parseInt(propertyValue));
		}

		/*
		 * Server and connector maintain references to their under laying java beans, so adding it to both of them so
		 * that there is no garbage collection of these beans
		 */
		connector.getServer().addBean(lowResourcesMonitor);
		connector.addBean(lowResourcesMonitor);

		Collection<ConnectionFactory> connectionFactories = new ArrayList<ConnectionFactory>();

		HttpConnectionFactory httpConnectionFactory = getHttpConnectionFactory();
		connectionFactories.add(httpConnectionFactory);
		// Replaces the connector's default factories with the single HTTP factory built from the
		// properties.
		connector.setConnectionFactories(connectionFactories);

		propertyValue = context.getProperty(JAXRSHttpServerConstants.REUSE_ADDRESS);
		if (null != propertyValue) {
			// Boolean.parseBoolean yields true only for "true" in any letter case; any other value
			// turns reuse off.
			connector.setReuseAddress(Boolean.parseBoolean(propertyValue));
		}

		propertyValue = context.getProperty(JAXRSHttpServerConstants.SO_LINGER_TIME);
		if (null != propertyValue) {
			connector.setSoLingerTime(Integer.parseInt(propertyValue));
		}

		// there is no way to set the direct buffers enabled.
		propertyValue = context.getProperty(JAXRSHttpServerConstants.USE_DIRECT_BUFFERS);
	}

	/**
	 * Builds the HTTP settings: header sizes and the output buffer size go on the
	 * HttpConfiguration, and the request buffer size goes on the factory as its input buffer size.
	 */
	public HttpConnectionFactory getHttpConnectionFactory() {
		HttpConfiguration httpConfig = new HttpConfiguration();
		String propertyValue = null;

		propertyValue = context.getProperty(JAXRSHttpServerConstants.REQUEST_HEADER_SIZE);
		if (null != propertyValue) {
			httpConfig.setRequestHeaderSize(Integer.parseInt(propertyValue));
		}

		propertyValue = context.getProperty(JAXRSHttpServerConstants.RESOLVE_NAMES);
		if (null != propertyValue) {
			Boolean.parseBoolean(propertyValue);
		}

		propertyValue = context.getProperty(JAXRSHttpServerConstants.RESPONSE_BUFFER_SIZE);
		if (null != propertyValue) {
			httpConfig.setOutputBufferSize(Integer.parseInt(propertyValue));
		}

		propertyValue = context.getProperty(JAXRSHttpServerConstants.RESPONSE_HEADER_SIZE);
		if (null != propertyValue) {
			httpConfig.setResponseHeaderSize(Integer.parseInt(propertyValue));
		}

		HttpConnectionFactory httpConnectionFactory = new HttpConnectionFactory(httpConfig);

		propertyValue = context.getProperty(JAXRSHttpServerConstants.REQUEST_BUFFER_SIZE);
		if (null != propertyValue) {
			httpConnectionFactory.setInputBufferSize(Integer.parseInt(propertyValue));
		}

		return httpConnectionFactory;
	}

	/**
	 * Builds the thread pool with any min and max counts that are set; unset counts keep the
	 * QueuedThreadPool defaults.
	 */
	public QueuedThreadPool getThreadPool() {
		QueuedThreadPool threadPool = new QueuedThreadPool();

		String propertyValue = null;

		propertyValue = context.getProperty(JAXRSHttpServerConstants.MIN_THREADPOOL_SIZE);
		if (null != propertyValue) {
			threadPool.setMinThreads(Integer.parseInt(propertyValue));
		}

		propertyValue = context.getProperty(JAXRSHttpServerConstants.MAX_THREADPOOL_SIZE);
		if (null != propertyValue) {
			threadPool.setMaxThreads(Integer.parseInt(propertyValue));
		}

		return threadPool;
	}

	public void addDeploymentAdmin(DeploymentAdmin admin) {
		this.admin = admin;
	}

	/**
	 * Clears the reference whatever admin is passed in.
	 */
	public void removeDeploymentAdmin(DeploymentAdmin admin) {
		this.admin = null;
	}

	/**
	 * Handles the first start-level change that arrives after a DeploymentAdmin is bound: it
	 * deploys everything it finds and then starts the server once.
	 */
	public void frameworkEvent(FrameworkEvent event) {
		if ((event.getType() == FrameworkEvent.STARTLEVEL_CHANGED) && (null != admin)) {
			// Removing the listener first means later start-level changes never rescan or
			// redeploy.
			context.removeFrameworkListener(this);

			for (ApplicationAdmin applicationAdmin : admin.getApplicationAdmins()) {
				Application application = applicationAdmin.getInternalModel();

				if (null != application) {
					for (Constituent constituent : application.getConstituents().values()) {
						Bundle module = constituent.getBundle();

						searchJaxRSApplications(application, module);
					}
				}
			}

			if ((null != server)) {
				// The caller's loader is saved and restored in the finally block, so the framework
				// thread keeps its original context class loader even if the start fails.
				ClassLoader cl = Thread.currentThread().getContextClassLoader();

				try {
					// Start the server with Jersey's class loader as the context class loader
					Thread.currentThread().setContextClassLoader(ServletContainer.class.getClassLoader());
					server.start();

				} catch (Throwable e) {
					logger.error("Failed to Start JAX-RS server", e);
				} finally {
					Thread.currentThread().setContextClassLoader(cl);
				}
			}
		}
	}

	/**
	 * Without both the hostname and the port property, no listener is added and no JAX-RS
	 * application is ever deployed.
	 */
	public void activate(BundleContext context) {
		hostname = context.getProperty(JAXRSHttpServerConstants.JAX_RS_JETTY_SERVER_HOSTNAME);
		port = context.getProperty(JAXRSHttpServerConstants.JAX_RS_JETTY_SERVER_PORT);
		if (null != hostname && null != port) {
			/*
			 * The reason for this is because we need to know when the modules have been deployed and when they are being
			 * removed.
			 */
			context.addFrameworkListener(this);
			context.addBundleListener(this);
		}

		this.context = context;
	}

	/**
	 * Clears the context, then stops and destroys the server if one was created; a failure is only
	 * logged.
	 */
	public void deactivate(BundleContext context) {
		this.context = null;

		try {
			if (null != server) {
				server.stop();
				server.destroy();
			}
		} catch (Exception e) {
			logger.error("Error while trying to Shutdown Jetty JAX-RS Server", e);
		}
	}

	/**
	 * Undeploys every listed application whose BW application bundle is the stopping bundle.
	 */
	@Override
	public void bundleChanged(BundleEvent event) {
		int type = event.getType();
		// Only STOPPING and STOPPED are handled. One bundle stop can deliver both, so an
		// application is removed from the list when it is first processed.
		if (type != BundleEvent.STOPPING && type != (BundleEvent.STOPPED)) {
			return;
		}

		// Check if it is an application that hosts JAX-RS apps
		Bundle bundle = event.getBundle();

		for (Iterator<JaxRsApplication> iterator = jaxRsApplications.iterator(); iterator.hasNext();) {
			JaxRsApplication jaxrsApplication = iterator.next();

			// Verify if the bundle is actually for a JAX-RS app
			Bundle bwAppBundle = jaxrsApplication.getBwApplication().getBundle();
			// The match is against the BW application's bundle, not the module bundle the class
			// was loaded from.
			if (bundle.equals(bwAppBundle)) {
				// Found JAX-RS, let's remove it
				iterator.remove();
				try {
					stopJaxRSApplication(jaxrsApplication);
				} catch (Exception e) {
					logger.error("Unable to stop JAXRS application [" + jaxrsApplication.getJaxRsApplicationClass().getCanonicalName() +
							"] bundled in BW Application[" + jaxrsApplication.getBwApplication().getName() +
							"] at context path [" + jaxrsApplication.getContextPath() + "]", e);
				}
			}

		}
	}

	/**
	 * Unregisters the application's Swagger service, then finds its handler by the normalised
	 * context path, removes it from the collection, and stops and destroys it. The class must have
	 * a registration in swaggerServices, and every application sharing that context path loses its
	 * handler.
	 */
	public void stopJaxRSApplication(JaxRsApplication application) throws Exception {
		// Unregister swagger service first
		swaggerServices.remove(application.getJaxRsApplicationClass()).unregister();

		// Get Context path of application, so that we can find out which Handler in Jetty this app is registered
		// against.
		String contextPath = application.getContextPath();
		// Handlers are registered with a leading "/"
		if (!contextPath.startsWith("/")) {
			contextPath = new StringBuilder("/").append(contextPath).toString();
		}
		ServletContextHandler handler = findHandlerFor(contextPath);
		if (null != handler) {
			((ContextHandlerCollection) server.getHandler()).removeHandler(handler);

			handler.stop();
			handler.destroy();
		}
	}

}
