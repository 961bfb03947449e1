/*
 * Builds embedded Jetty servers and hands each back as a Future whose get returns the Server and
 * whose cancel stops it. startServer assembles the main server from a configuration map: optional
 * plain and TLS connectors, a JAX-RS servlet with JSON support, optional JAAS authentication with
 * role constraints, a response-header filter, and a watcher that turns request logging on or off
 * as an access-log config file appears or disappears. startInternalServer starts a localhost-only
 * JAX-RS server, and startAPIServer starts a mock API server with Swagger and static resources.
 * startServer and startAPIServer first fill the static provider fields that the getters expose to
 * the rest of the program.
 */
package com.tibco.bw.thor.admin.web;

import com.tibco.bw.thor.admin.web.jaxrs.AgentMessageBundle;
import com.tibco.bw.thor.admin.web.jaxrs.BWJaxRsApplication;
import com.tibco.bw.thor.admin.web.jaxrs.IconResourceProvider;
import com.tibco.bw.thor.admin.web.jaxrs.apiserver.MockJaxRsApplication;
import com.tibco.bw.thor.management.common.SetupUtils;
import com.tibco.bw.thor.management.data.providers.AgentProvider;
import com.tibco.bw.thor.management.data.providers.AppNodeProvider;
import com.tibco.bw.thor.management.data.providers.AppSpaceProvider;
import com.tibco.bw.thor.management.data.providers.ApplicationProvider;
import com.tibco.bw.thor.management.data.providers.DomainProvider;
import com.tibco.bw.thor.management.data.providers.EarFileProvider;
import com.tibco.bw.thor.management.data.providers.MachineProvider;
import com.tibco.bw.thor.management.domain.utils.BW6DomainManagementUtil;
import com.tibco.bw.thor.management.stats.provider.StatisticsProvider;
import com.tibco.bw.thor.management.stats.provider.StatisticsProviderFactory;
import com.tibco.bw.thor.management.web.jaxrs.BWJaxRsInternalApplication;
import com.wordnik.swagger.config.ConfigFactory;
import com.wordnik.swagger.config.ScannerFactory;
import com.wordnik.swagger.config.SwaggerConfig;
import com.wordnik.swagger.jaxrs.config.DefaultJaxrsScanner;
import com.wordnik.swagger.jersey.JerseyApiReader;
import com.wordnik.swagger.model.ApiInfo;
import com.wordnik.swagger.reader.ClassReaders;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.BindException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardWatchEventKinds;
import java.nio.file.WatchEvent;
import java.nio.file.WatchKey;
import java.nio.file.WatchService;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.servlet.DispatcherType;
import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.jaas.JAASLoginService;
import org.eclipse.jetty.security.Authenticator;
import org.eclipse.jetty.security.ConstraintMapping;
import org.eclipse.jetty.security.ConstraintSecurityHandler;
import org.eclipse.jetty.security.authentication.BasicAuthenticator;
import org.eclipse.jetty.security.authentication.DigestAuthenticator;
import org.eclipse.jetty.server.ConnectionFactory;
import org.eclipse.jetty.server.Handler;
import org.eclipse.jetty.server.HttpConfiguration;
import org.eclipse.jetty.server.HttpConnectionFactory;
import org.eclipse.jetty.server.Request;
import org.eclipse.jetty.server.SecureRequestCustomizer;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.server.handler.DefaultHandler;
import org.eclipse.jetty.server.handler.HandlerList;
import org.eclipse.jetty.server.handler.RequestLogHandler;
import org.eclipse.jetty.server.handler.ResourceHandler;
import org.eclipse.jetty.server.handler.StatisticsHandler;
import org.eclipse.jetty.servlet.ErrorPageErrorHandler;
import org.eclipse.jetty.servlet.FilterHolder;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.eclipse.jetty.util.security.Constraint;
import org.eclipse.jetty.util.ssl.SslContextFactory;
import org.glassfish.jersey.message.filtering.SelectableEntityFilteringFeature;
import org.glassfish.jersey.moxy.json.MoxyJsonConfig;
import org.glassfish.jersey.moxy.json.MoxyJsonFeature;
import org.glassfish.jersey.server.ResourceConfig;
import org.glassfish.jersey.servlet.ServletContainer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class JettyServer {
	/**
	 * Used as the name of both the JAAS login service and the constraint security handler built in
	 * startServer.
	 */
	private static final String DEFAULT_REALM = "BusinessWorksRealm";
	/**
	 * Shared by every method here, including the access-log watcher thread and the nested classes'
	 * callers.
	 */
	private static Logger logger = LoggerFactory.getLogger(JettyServer.class
			.getName());
	/**
	 * Assigned in startServer before monitorAccessLog runs, so the watcher thread finds it set;
	 * addRequestLogHandler and removeRequestLogHandler do nothing while it is null, so
	 * startInternalServer and startAPIServer never get an access log.
	 */
	private static RequestLogHandler requestLogHandler;

	// providers
	private static DomainProvider domainProvider;
	/**
	 * Static providers that initProviders fills; they stay null until startServer or
	 * startAPIServer runs, and each of those calls replaces them.
	 */
	private static AppSpaceProvider appSpaceProvider;
	private static AgentProvider agentProvider;
	private static MachineProvider machineProvider;
	private static EarFileProvider archiveProvider;
	private static ApplicationProvider applicationProvider;
	private static AppNodeProvider appNodeProvider;
	private static IconResourceProvider iconResourceProvider;
	private static StatisticsProvider statisticsProvider;

	/**
	 * Every provider is built from the same "dataStoreProps" entry, which must be a Properties
	 * object or the cast fails. Some come from getInstance and the rest are constructed anew on
	 * each call. An exception from any constructor propagates and leaves later fields with their
	 * old values.
	 */
	private static void initProviders(Map<String, Object> configuration)
			throws Exception {
		Properties dataStoreProps = (Properties) configuration
				.get("dataStoreProps");
		domainProvider = DomainProvider.getInstance(dataStoreProps);
		appSpaceProvider = AppSpaceProvider.getInstance(dataStoreProps);
		agentProvider = new AgentProvider(dataStoreProps);
		machineProvider = new MachineProvider(dataStoreProps);
		archiveProvider = new EarFileProvider(dataStoreProps);
		applicationProvider = ApplicationProvider.getInstance(dataStoreProps);
		appNodeProvider = AppNodeProvider.getInstance(dataStoreProps);
		iconResourceProvider = new IconResourceProvider();
		statisticsProvider = StatisticsProviderFactory
				.getInstance(dataStoreProps);
	}

	/**
	 * Provider getters return whatever initProviders last stored, and null before the first start
	 * call.
	 */
	public static DomainProvider getDomainProvider() {
		return domainProvider;
	}

	public static AgentProvider getAgentProvider() {
		return agentProvider;
	}

	public static AppSpaceProvider getAppSpaceProvider() {
		return appSpaceProvider;
	}

	public static MachineProvider getMachineProvider() {
		return machineProvider;
	}

	public static EarFileProvider getArchiveProvider() {
		return archiveProvider;
	}

	public static ApplicationProvider getApplicationProvider() {
		return applicationProvider;
	}

	public static AppNodeProvider getAppNodeProvider() {
		return appNodeProvider;
	}

	public static IconResourceProvider getIconResourceProvider() {
		return iconResourceProvider;
	}

	public static StatisticsProvider getStatisticsProvider() {
		return statisticsProvider;
	}

	/**
	 * Start up an instance of our http, https server from the given
	 * configuration map (ports, host, ssl settings, data store properties).
	 * Authentication is enabled when a JAAS config file is set; a set file
	 * that does not exist fails the start.
	 * 
	 * @param configuration
	 * @return a future giving access to the configured server
	 * @throws Exception
	 */
	public static Future<Object> startServer(Map<String, Object> configuration)
			throws Exception {
		// Providers are created before any Jetty object exists, so a provider failure aborts the
		// start before ports or security are set up.
		initProviders(configuration);
		final Server server = new Server();
		if (logger.isDebugEnabled()) {
			// At debug level Jetty prints its component tree once the server has started, which
			// shows the connectors and handlers built below.
			server.setDumpAfterStart(true);
		}
		// Only the presence of each port key decides whether that connector is built. Either, both
		// or neither can be created; with neither, the server has no connector.
		final boolean nonSslPortEnabled = configuration
				.containsKey("bw.agent.http.port");
		final boolean sslEnabled = configuration
				.containsKey("bw.agent.https.port");
		// Authentication depends only on this JVM system property. If it is unset, authentication
		// is off; if it names a missing file, the start fails with an IOException instead of
		// falling back to open access.
		final String jaasConfigFile = System.getProperty("java.security.auth.login.config");
		final boolean authenticationEnabled = jaasConfigFile != null && Files.exists(Paths.get(jaasConfigFile));
		if (jaasConfigFile != null && !authenticationEnabled) {
			throw new IOException("JAAS login configuration file not found: " + jaasConfigFile);
		}
		// Port values are cast to Integer, so the map must hold Integer objects and not strings;
		// -1 marks a connector that is not built.
		final int httpPort = nonSslPortEnabled ? (Integer) configuration
				.get("bw.agent.http.port") : -1;
		final int httpsPort = sslEnabled ? (Integer) configuration
				.get("bw.agent.https.port") : -1;
		// statsHandler stays null unless a connector block finds statson true; acceptorCount -1
		// leaves the acceptor count to Jetty's default.
		StatisticsHandler statsHandler = null;
		ServerConnector con = null;
		int acceptorCount = -1;
		// create an http connector if required
		if (nonSslPortEnabled) {
			if (logger.isDebugEnabled()) {
				logger.debug("non secure HTTP port configured at {}", httpPort);
			}
			final HttpConfiguration httpConfig = new HttpConfiguration();
			// don't advertise our server version
			httpConfig.setSendServerVersion(false);
			// For the plain connector the idle timeout goes on the HttpConfiguration; the HTTPS
			// block sets it on the connector itself.
			if (configuration.containsKey("bw.agent.http.maxidletime")) {
				httpConfig
						.setIdleTimeout((Integer) configuration
								.get("bw.agent.http.maxidletime"));
			}
			if (configuration
					.containsKey("bw.agent.http.requestheadersize")) {
				httpConfig
						.setRequestHeaderSize((Integer) configuration
								.get("bw.agent.http.requestheadersize"));
			}
			if (configuration
					.containsKey("bw.agent.http.responsebuffersize")) {
				httpConfig
						.setOutputBufferSize((Integer) configuration
								.get("bw.agent.http.responsebuffersize"));
			}
			if (configuration
					.containsKey("bw.agent.http.responseheadersize")) {
				httpConfig
						.setResponseHeaderSize((Integer) configuration
								.get("bw.agent.http.responseheadersize"));
			}
			
			// Jetty uses the secure scheme and port when a confidential data constraint requires a
			// request that arrived without TLS to be redirected to httpsPort.
			if (sslEnabled) {
				// SSL-enabled port add these settings if someone hits the REST
				// API w/o SSL
				httpConfig.addCustomizer(new SecureRequestCustomizer());
				httpConfig.setSecureScheme("https");
				httpConfig.setSecurePort(httpsPort);
			}
			// The request buffer size belongs to the connection factory and not to httpConfig, so
			// the factory is created first and then adjusted.
			final HttpConnectionFactory httpConnectionFactory = new HttpConnectionFactory(
					httpConfig);
			if (configuration
					.containsKey("bw.agent.http.requestbuffersize")) {
				httpConnectionFactory
						.setInputBufferSize((Integer) configuration
								.get("bw.agent.http.requestbuffersize"));
			}
			if (configuration.containsKey("bw.agent.http.acceptors")) {
				acceptorCount = (Integer) configuration
						.get("bw.agent.http.acceptors");
			}
			// The third argument, -1, leaves the selector count to Jetty's default, just as a
			// missing acceptors key leaves acceptorCount at -1.
			con = new ServerConnector(server, acceptorCount, -1,
					httpConnectionFactory);
			con.setPort(httpPort);

			// Without this key the host stays unset and Jetty binds the port on all interfaces.
			if (configuration.containsKey("bw.agent.http.host")) {
				con.setHost((String) configuration
						.get("bw.agent.http.host"));
			}
			if (configuration.containsKey("bw.agent.http.statson")) {
				// The value is cast to a primitive boolean, so the map must hold a Boolean; the
				// handler is registered as a connector bean and later wraps the whole handler
				// list.
				boolean statsOn = (boolean) configuration
						.get("bw.agent.http.statson");
				if (statsOn) {
					statsHandler = new StatisticsHandler();
					con.addBean(statsHandler);
				}
			}
			if (configuration
					.containsKey("bw.agent.http.acceptqueuesize")) {
				con.setAcceptQueueSize((Integer) configuration
						.get("bw.agent.http.acceptqueuesize"));
			}
			if (configuration
					.containsKey("bw.agent.http.solingertime")) {
				con.setSoLingerTime((Integer) configuration
						.get("bw.agent.http.solingertime"));
			}
			if (configuration
					.containsKey("bw.agent.http.reuseaddress")) {
				con.setReuseAddress((Boolean) configuration
						.get("bw.agent.http.reuseaddress"));
			}

			server.addConnector(con);
		}

		// create a secure SSL-wrapped HTTP connection
		if (sslEnabled) {
			if (logger.isDebugEnabled()) {
				logger.debug("secure HTTPS port configured at {}", httpsPort);
			}
			// The TLS settings below are applied only when their key is present, so anything not
			// given keeps SslContextFactory's default.
			SslContextFactory sslContextFactory = new SslContextFactory();
			HttpConfiguration httpConfig = new HttpConfiguration();
			// The HTTPS configuration drops the Date header and the server version and adds
			// SecureRequestCustomizer, so requests are marked as secure.
			httpConfig.setSendDateHeader(false);
			httpConfig.addCustomizer(new SecureRequestCustomizer());
			httpConfig.setSecurePort(httpsPort);
			httpConfig.setSendServerVersion(false);

			if (configuration
					.containsKey("bw.agent.https.allowrenegotiate")) {
				// The HTTPS flags are strings parsed with Boolean.parseBoolean, unlike the HTTP
				// options, which are cast to Boolean. For example "TRUE" gives true and "yes"
				// gives false.
				sslContextFactory
						.setRenegotiationAllowed(Boolean.parseBoolean((String) configuration
								.get("bw.agent.https.allowrenegotiate")));
			}
			if (configuration
					.containsKey("bw.agent.https.certalias")) {
				sslContextFactory
						.setCertAlias((String) configuration
								.get("bw.agent.https.certalias"));
			}
			if (configuration
					.containsKey("bw.agent.https.keymanagerpassword")) {
				sslContextFactory
						.setKeyManagerPassword((String) configuration
								.get("bw.agent.https.keymanagerpassword"));
			}
			if (configuration
					.containsKey("bw.agent.https.keystorepath")) {
				sslContextFactory
						.setKeyStorePath((String) configuration
								.get("bw.agent.https.keystorepath"));
			}

			if (configuration
					.containsKey("bw.agent.https.keystorepassword")) {
				sslContextFactory
						.setKeyStorePassword((String) configuration
								.get("bw.agent.https.keystorepassword"));
			}
			if (configuration
					.containsKey("bw.agent.https.keystoreprovider")) {
				sslContextFactory
						.setKeyStoreProvider((String) configuration
								.get("bw.agent.https.keystoreprovider"));
			}
			if (configuration
					.containsKey("bw.agent.https.keystoretype")) {
				sslContextFactory
						.setKeyStoreType((String) configuration
								.get("bw.agent.https.keystoretype"));
			}
			if (configuration
					.containsKey("bw.agent.https.needclientauth")) {
				sslContextFactory
						.setNeedClientAuth(Boolean.parseBoolean((String) configuration
								.get("bw.agent.https.needclientauth")));
			}
			if (configuration
					.containsKey("bw.agent.https.protocol")) {
				sslContextFactory
						.setProtocol((String) configuration
								.get("bw.agent.https.protocol"));
			}
			if (configuration
					.containsKey("bw.agent.https.provider")) {
				sslContextFactory
						.setProvider((String) configuration
								.get("bw.agent.https.provider"));
			}
			if (configuration
					.containsKey("bw.agent.https.trustall")) {
				sslContextFactory
						.setTrustAll(Boolean.parseBoolean((String) configuration
								.get("bw.agent.https.trustall")));
			}
			if (configuration
					.containsKey("bw.agent.https.trustmanagerfactoryalgorithm")) {
				sslContextFactory
						.setTrustManagerFactoryAlgorithm((String) configuration
								.get("bw.agent.https.trustmanagerfactoryalgorithm"));
			}
			if (configuration
					.containsKey("bw.agent.https.truststorepath")) {
				sslContextFactory
						.setTrustStorePath((String) configuration
								.get("bw.agent.https.truststorepath"));
			}
			if (configuration
					.containsKey("bw.agent.https.truststorepassword")) {
				sslContextFactory
						.setTrustStorePassword((String) configuration
								.get("bw.agent.https.truststorepassword"));
			}
			if (configuration
					.containsKey("bw.agent.https.truststoreprovider")) {
				sslContextFactory
						.setTrustStoreProvider((String) configuration
								.get("bw.agent.https.truststoreprovider"));
			}
			if (configuration
					.containsKey("bw.agent.https.truststoretype")) {
				sslContextFactory
						.setTrustStoreType((String) configuration
								.get("bw.agent.https.truststoretype"));
			}
			if (configuration
					.containsKey("bw.agent.https.ocspresponderurl")) {
				sslContextFactory
						.setOcspResponderURL((String) configuration
								.get("bw.agent.https.ocspresponderurl"));
			}
			if (configuration
					.containsKey("bw.agent.https.enablecrldp")) {
				sslContextFactory
						.setEnableCRLDP(Boolean.parseBoolean((String) configuration
								.get("bw.agent.https.enablecrldp")));
			}
			if (configuration
					.containsKey("bw.agent.https.enableocsp")) {
				sslContextFactory
						.setEnableOCSP(Boolean.parseBoolean((String) configuration
								.get("bw.agent.https.enableocsp")));
			}
			if (configuration
					.containsKey("bw.agent.https.crlpath")) {
				sslContextFactory
						.setCrlPath((String) configuration
								.get("bw.agent.https.crlpath"));
			}
			if (configuration
					.containsKey("bw.agent.https.validatecerts")) {
				sslContextFactory
						.setValidateCerts(Boolean.parseBoolean((String) configuration
								.get("bw.agent.https.validatecerts")));
			}
			if (configuration
					.containsKey("bw.agent.https.validatepeercerts")) {
				sslContextFactory
						.setValidatePeerCerts(Boolean.parseBoolean((String) configuration
								.get("bw.agent.https.validatepeercerts")));
			}
			if (configuration
					.containsKey("bw.agent.https.wantclientauth")) {
				sslContextFactory
						.setWantClientAuth(Boolean.parseBoolean((String) configuration
								.get("bw.agent.https.wantclientauth")));
			}
			if (configuration
					.containsKey("bw.agent.https.maxcertpathlength")) {
				// A value that is not an integer throws NumberFormatException here and the whole
				// start fails.
				sslContextFactory
						.setMaxCertPathLength(Integer
								.parseInt((String) configuration
										.get("bw.agent.https.maxcertpathlength")));
			}
			if (configuration
					.containsKey("bw.agent.https.excludeciphersuites")) {
				// Lists are split on commas only, so "A, B" yields "A" and " B", with the space
				// kept in the second entry.
				sslContextFactory
						.setExcludeCipherSuites(((String) configuration
								.get("bw.agent.https.excludeciphersuites"))
								.split(","));
			}
			if (configuration
					.containsKey("bw.agent.https.includeciphersuites")) {
				sslContextFactory
						.setIncludeCipherSuites(((String) configuration
								.get("bw.agent.https.includeciphersuites"))
								.split(","));
			}
			if (configuration
					.containsKey("bw.agent.https.securerandomalgorithm")) {
				sslContextFactory
						.setSecureRandomAlgorithm((String) configuration
								.get("bw.agent.https.securerandomalgorithm"));
			}
			if (configuration
					.containsKey("bw.agent.https.excludeprotocols")) {
				sslContextFactory
						.setExcludeProtocols(((String) configuration
								.get("bw.agent.https.excludeprotocols"))
								.split(","));
			}
			if (configuration
					.containsKey("bw.agent.https.includeprotocols")) {
				sslContextFactory
						.setIncludeProtocols(((String) configuration
								.get("bw.agent.https.includeprotocols"))
								.split(","));
			}
			// The HTTPS connector reads the same bw.agent.http.* sizing keys as the plain one, so
			// one set of keys sizes both.
			if (configuration
					.containsKey("bw.agent.http.requestheadersize")) {
				httpConfig
						.setRequestHeaderSize((Integer) configuration
								.get("bw.agent.http.requestheadersize"));
			}
			if (configuration
					.containsKey("bw.agent.http.responsebuffersize")) {
				httpConfig
						.setOutputBufferSize((Integer) configuration
								.get("bw.agent.http.responsebuffersize"));
			}
			if (configuration
					.containsKey("bw.agent.http.responseheadersize")) {
				httpConfig.setResponseHeaderSize((Integer) configuration
						.get("bw.agent.http.responseheadersize"));
			}
			// The acceptor count also comes from the http key; if it is absent here, acceptorCount
			// keeps whatever value the plain block left.
			if (configuration.containsKey("bw.agent.http.acceptors")) {
				acceptorCount = (Integer) configuration
						.get("bw.agent.http.acceptors");
			}
			// This connector is built from the SslContextFactory; the HTTP factory that carries
			// httpConfig is created and attached further down.
			con = new ServerConnector(server, acceptorCount, -1,
					sslContextFactory);
			con.setPort(httpsPort);

			if (configuration.containsKey("bw.agent.http.host")) {
				con.setHost((String) configuration
						.get("bw.agent.http.host"));
			}
			// Here the idle timeout is set on the connector rather than on the HttpConfiguration.
			if (configuration
					.containsKey("bw.agent.http.maxidletime")) {
				con.setIdleTimeout((Integer) configuration
						.get("bw.agent.http.maxidletime"));
			}
			if (configuration.containsKey("bw.agent.http.statson")) {
				boolean statsOn = (boolean) configuration
						.get("bw.agent.http.statson");
				// When both connectors enable statistics, this later handler replaces the earlier
				// one in statsHandler, and it is the one that ends up wrapping the handler list.
				if (statsOn) {
					statsHandler = new StatisticsHandler();
					con.addBean(statsHandler);
				}
			}
			if (configuration
					.containsKey("bw.agent.http.acceptqueuesize")) {
				con.setAcceptQueueSize((Integer) configuration
						.get("bw.agent.http.acceptqueuesize"));
			}
			if (configuration
					.containsKey("bw.agent.http.solingertime")) {
				con.setSoLingerTime((Integer) configuration
						.get("bw.agent.http.solingertime"));
			}
			if (configuration
					.containsKey("bw.agent.http.reuseaddress")) {
				con.setReuseAddress((Boolean) configuration
						.get("bw.agent.http.reuseaddress"));
			}

			// This factory holds the HTTPS httpConfig, with the secure customizer and header and
			// buffer sizes, plus the shared request buffer size.
			final HttpConnectionFactory httpConnectionFactory = new HttpConnectionFactory(
					httpConfig);
			if (configuration
					.containsKey("bw.agent.http.requestbuffersize")) {
				httpConnectionFactory
						.setInputBufferSize((Integer) configuration
								.get("bw.agent.http.requestbuffersize"));
			}
			// The connector's current factories are copied into a new list, the httpConfig-based
			// factory is appended, and the list is set back on the connector before it joins the
			// server.
			final Collection<ConnectionFactory> factories = new ArrayList<ConnectionFactory>(
					con.getConnectionFactories());
			if (factories != null && !factories.contains(httpConnectionFactory)) {
				factories.add(httpConnectionFactory);
			}
			con.setConnectionFactories(factories);
			server.addConnector(con);
		}
		if (logger.isDebugEnabled()) {
			// The value is cast to Boolean, and it is read only when debug logging is on; it
			// affects nothing but this log message.
			if ((Boolean) configuration
					.get("bw.agent.http.usenio")) {
				logger.debug("using NIO connectors");
			} else {
				logger.debug("using BIO connectors");
			}
		}
		// The context path comes straight from the map and is cast to String, and every servlet,
		// filter and security handler below lives under it.
		final ServletContextHandler context = new ServletContextHandler(
				ServletContextHandler.SESSIONS);
		context.setContextPath((String) configuration
				.get("bw.agent.http.context.path"));

		boolean enableAuthorization = false;
		// The authorization flag is read from dataStoreProps, not from the top-level map, and only
		// the exact string "true" enables it; "TRUE" or "yes" leave it off.
		if (((Properties) configuration.get("dataStoreProps"))
				.containsKey("bw.agent.http.authorization")) {
			enableAuthorization = ((Properties) configuration
					.get("dataStoreProps"))
					.getProperty("bw.agent.http.authorization")
					.equals("true");
		}

		// The application instance is wrapped in a Jersey ResourceConfig so that features and
		// properties can be registered on top of it.
		final ResourceConfig application = ResourceConfig
				.forApplication(new BWJaxRsApplication(enableAuthorization));

		// Below statement will register the SelectableEntityFilteringFeature to
		// be used with the application.
		application.register(SelectableEntityFilteringFeature.class);

		// Register the features used to serialize/deserialize JSON data
		application.register(MoxyJsonFeature.class);
		// MOXy writes attributes as plain keys with no prefix, has no root wrapper, pretty-prints
		// output and omits empty collections; it is registered as a context resolver so the JSON
		// feature picks it up.
		application.register(new MoxyJsonConfig()
				.property("eclipselink.json.wrapper-as-array-name", Boolean.valueOf(true))
				.setAttributePrefix("")
				.setFormattedOutput(true)
				.setIncludeRoot(false)
				.setMarshalEmptyCollections(false).resolver());

		logger.info("The SelectableEntityFilteringFeature class is registered with the application");

		// This property is used to customize the query parameter for sparse
		// fieldsets feature.
		application.property(
				"jersey.config.entityFiltering.selectable.query", "fields");
		// All setup is done, now register the JAX-RS applications
		final ServletHolder holder = new ServletHolder(new ServletContainer(
				application));
		// The Jersey servlet is mapped to every path in the context, so the whole context path is
		// served by the JAX-RS application.
		context.addServlet(holder, "/*");
		// Turns off directory listings by Jetty's default servlet within this context.
		context.setInitParameter(
				"org.eclipse.jetty.servlet.Default.dirAllowed", "false");
		// The context gets its own ErrorHandler so errors raised inside the servlet context show
		// the minimal page; a second instance is registered on the server below.
		final ErrorHandler errorHandler_context = new ErrorHandler();
		errorHandler_context.setServer(server);
		context.setErrorHandler(errorHandler_context);
		context.setServer(server);
		// The handler starts without a request log; the access-log watcher installs or removes one
		// at runtime through this static field.
		requestLogHandler = new RequestLogHandler();
		requestLogHandler.setServer(server);
		final HandlerList handlers = new HandlerList();

		final DefaultHandler defaultHandler = new DefaultHandler();
		defaultHandler.setServer(server);

		// HandlerList calls its handlers in order until a request is handled: the request log
		// handler first, then the context, then DefaultHandler for anything the context leaves
		// unhandled.
		handlers.setHandlers(new Handler[] { requestLogHandler, context,
				defaultHandler });
		// With statistics on, the stats handler wraps the whole list, so its counters cover every
		// request that reaches the server.
		if (statsHandler != null) {
			statsHandler.setServer(server);
			statsHandler.setHandler(handlers);
		}

		server.setHandler(statsHandler != null ? statsHandler : handlers);
		// Registered as a server bean so that errors raised outside the context also get the
		// minimal page.
		final ErrorHandler errorHandler = new ErrorHandler();
		errorHandler.setServer(server);
		server.addBean(errorHandler);

		if (authenticationEnabled) {

			if (logger.isDebugEnabled()) {
				logger.debug("authentication enabled");
			}
			// Set up the realm, JAAS - web container managed security /
			// authentication, authorisation and roles
			final JAASLoginService jaasLoginService = new JAASLoginService();
			jaasLoginService.setName(DEFAULT_REALM);
			// This login module name must match an entry in the JAAS configuration file named by
			// the system property.
			jaasLoginService.setLoginModuleName("bwloginmodule");
			server.addBean(jaasLoginService);
			// BASIC is the default when bw.agent.bw.auth is absent; any value other than the exact
			// string "DIGEST" also gives BASIC.
			final String auth = configuration
					.containsKey("bw.agent.bw.auth") ? (String) configuration
					.get("bw.agent.bw.auth")
					: "BASIC";
			final Object authenticator;
			// DIGEST gets its own authenticator, everything else uses BASIC
			if (auth.equals("DIGEST")) {
				authenticator = new DigestAuthenticator();
			} else {
				authenticator = new BasicAuthenticator();
			}

			if (logger.isInfoEnabled()) {
				logger.info(AgentMessageBundle.BW6_ADMIN_API_INIT.format(jaasConfigFile, auth));
			}


			// With TLS on, the constraint also requires a confidential transport, so requests on
			// the plain port are sent to the secure port set on the HTTP configuration; without
			// TLS there is no transport requirement.
			final int dataConstraint = sslEnabled ? Constraint.DC_CONFIDENTIAL
					: Constraint.DC_NONE;

				// Roles start from SetupUtils.KNOWN_ROLES, and the JAAS config file is also read
				// as a Properties file to add LDAP roles. For example, roleBaseDn =
				// "\"cn=ops,ou=groups\"" loses its quotes and splits into "cn=ops" and
				// "ou=groups"; only entries starting with "cn" count, so "ops" is appended. The
				// names operator, admin and user are never appended, and each append copies the
				// array into one a single slot larger. The same role listed twice is appended
				// twice.
				String[] lDapRoles = SetupUtils.KNOWN_ROLES;
				try {
					final Properties props = new Properties();
					try (FileInputStream fis = new FileInputStream(Paths.get(jaasConfigFile).toFile())) {
						props.load(fis);
					}

					if (props.getProperty("roleBaseDn") != null) {
						final String roles = props.getProperty("roleBaseDn");
						String roleBaseDn[] = roles.replaceAll("\"", "").split(",");

						for (final String cn : roleBaseDn) {
							final String cnEntry = cn.trim();
							if (cnEntry.startsWith("cn")) {
								final String[] cnValues = cnEntry.split("=");
								// An entry such as "cn" with no "=" throws
								// ArrayIndexOutOfBoundsException here; the catch below keeps the
								// roles gathered so far.
								final String role = cnValues[1].trim();
								if (!role.equals("operator")
										&& !role.equals("admin")
										&& !role.equals("user")) {
									lDapRoles = Arrays.copyOf(lDapRoles,
											lDapRoles.length + 1);
									lDapRoles[lDapRoles.length - 1] = role;
								}
							}
						}
					}
					// customRoleForLDAP adds one further role after trimming, again skipping the
					// three built-in names.
					if (props.getProperty("customRoleForLDAP") != null) {
						final String role = props.getProperty("customRoleForLDAP").trim();
						if (!role.equals("operator") && !role.equals("admin")
								&& !role.equals("user")) {
							lDapRoles = Arrays.copyOf(lDapRoles, lDapRoles.length + 1);
							lDapRoles[lDapRoles.length - 1] = role;
						}
					}
				} catch (final Exception e) {
					if (logger.isInfoEnabled()) {
						logger.info("Error occured while adding custom userGroup/roleBaseDn for LDAP authentication ");
					}
				}			
			// The constraint requires authentication and one of lDapRoles for every path under the
			// context, with the data constraint chosen above.
			final Constraint constraint = ConstraintSecurityHandler
					.createConstraint(auth, true, lDapRoles,
							dataConstraint);
			final ConstraintMapping mapping = new ConstraintMapping();
			mapping.setPathSpec("/*");
			mapping.setConstraint(constraint);

			final ConstraintSecurityHandler shandler = new ConstraintSecurityHandler();
			shandler.setRealmName(DEFAULT_REALM);
			// The authenticator was held as Object only so that either branch could assign it; it
			// is cast back here for the handler.
			shandler.setAuthenticator((Authenticator) authenticator);
			shandler.setConstraintMappings(Collections.singletonList(mapping));
			// authenticate against the JAAS login service
			shandler.setLoginService(jaasLoginService);

			// Installing the security handler on the context puts it in front of the Jersey
			// servlet and the header filter.
			context.setSecurityHandler(shandler);

		} else {
			if (logger.isDebugEnabled()) {
				logger.debug("authentication disabled");
			}
			// Without authentication and without TLS, no security handler is installed and the
			// context is fully open.
			if (sslEnabled) {
				// open access to any user, but only via SSL
				final Constraint constraint = ConstraintSecurityHandler
						.createConstraint("PermitAll", false, null,
								Constraint.DC_CONFIDENTIAL);
				final ConstraintMapping mapping = new ConstraintMapping();
				mapping.setPathSpec("/*");
				mapping.setConstraint(constraint);

				final ConstraintSecurityHandler shandler = new ConstraintSecurityHandler();
				shandler.setConstraintMappings(Collections.singletonList(mapping));

				context.setSecurityHandler(shandler);
			}
		}
		// The product name and version are read once while the server is built and captured by the
		// filter below, so later changes are not seen by it.
		final String productName = SetupUtils.getProductName();
		final String productVersion = SetupUtils.getProductFullVersion();
		final FilterHolder filterHolder = new FilterHolder(new Filter() {

			@Override
			public void init(FilterConfig filterConfig)
					throws ServletException {
			}

			@Override
			public void doFilter(ServletRequest servletRequest,
					ServletResponse servletResponse, FilterChain filterChain)
					throws IOException, ServletException {
				final HttpServletResponse response = (HttpServletResponse) servletResponse;
				// Headers are added before the chain runs, so they are set before the servlet can
				// commit the response.
				response.addHeader("X-Powered-By", productName);
				response.addHeader("X-Version", productVersion);
				filterChain.doFilter(servletRequest, servletResponse);
			}

			@Override
			public void destroy() {
			}
		});
		// The filter runs only for REQUEST dispatches, so forwards, includes and error dispatches
		// do not add the headers a second time.
		context.addFilter(filterHolder, "/*", EnumSet.of(DispatcherType.REQUEST));
		// The watcher starts now, even though the server has not started; it is null when no
		// access-log config is set or the watcher setup failed.
		final Future<WatchService> watcher = monitorAccessLog(configuration);
		// The server is built here but not started; callers reach it through get(). Because an
		// unstarted Jetty server reports stopped, isDone and isCancelled return true until it is
		// started. cancel always stops the watcher first, then returns false for a server that is
		// not started, and otherwise stops and joins it; a failure there is logged and still
		// returns true.
		return new Future<Object>() {

			@Override
			public boolean cancel(boolean mayInterruptIfRunning) {
				if (watcher != null) {
					watcher.cancel(mayInterruptIfRunning);
				}
				try {
					if (!server.isStarted()) {
						return false;
					}
					server.stop();
					server.join();
				} catch (final Exception e) {
					logger.error("Cancel of Jetty server failed", e);
				}
				return true;
			}

			@Override
			public Object get() throws InterruptedException, ExecutionException {
				return server;
			}

			@Override
			public Object get(long timeout, TimeUnit unit)
					throws InterruptedException, ExecutionException,
					TimeoutException {
				return server;
			}

			@Override
			public boolean isCancelled() {
				if (server.isStopped() || server.isStopping()
						|| server.isFailed()) {
					return true;
				}
				return false;
			}

			@Override
			public boolean isDone() {
				if (server.isStopped() || server.isStopping()
						|| server.isFailed()) {
					return true;
				}
				return false;
			}
		};
	}
	
	/**
	 * Replaces Jetty's error page with fixed HTML that shows only the status code, without the
	 * reason text or exception details.
	 */
	static class ErrorHandler extends ErrorPageErrorHandler
	{
	    @Override
	    public void handle(final String target, final Request baseRequest,
	            final HttpServletRequest request, final HttpServletResponse response)
	            throws IOException {
	        final PrintWriter out = response.getWriter();
	        response.setContentType("text/html");
	        out.println("<html>");
	        out.println("<head>");
	        out.println(" <title>Error</title>");
	        out.println("</head>");
	        out.println("<body> <h2>HTTP ERROR "
	        		+ String.valueOf(response.getStatus()) + "</h2> "
	                + "</body>");
	        out.println("</html>");
	    }
	}

	/**
	 * Unlike startServer, this method starts the server itself before returning, and binds only to
	 * localhost.
	 */
	public static Future<Object> startInternalServer(
			Map<String, Object> configuration) throws Exception {
		final Server server = new Server();
		final ServerConnector con = new ServerConnector(server);
		final String portNumber = ((Properties) configuration
				.get("dataStoreProps"))
				.getProperty("bw.appnode.agent.http.communication.port");
		// The port defaults to 56565 when the property is missing or blank; the value is trimmed
		// before parsing, so " 7000 " gives 7000, and a non-number throws NumberFormatException.
		int internalPort = 56565;
		if (portNumber != null && !portNumber.trim().equalsIgnoreCase("")) {
			// There is a Internal port number
			internalPort = Integer.parseInt(portNumber.trim());
		}
		con.setPort(internalPort);
		con.setHost("localhost");

		server.addConnector(con);

		final ServletContextHandler context = new ServletContextHandler(
				ServletContextHandler.SESSIONS);
		context.setContextPath("/bwi");
		final ResourceConfig application = ResourceConfig
				.forApplication(new BWJaxRsInternalApplication());
		final ServletHolder holder = new ServletHolder(new ServletContainer(
				application));
		context.addServlet(holder, "/*");
		context.setServer(server);
		final HandlerList handlers = new HandlerList();
		handlers.setHandlers(new Handler[] { context });
		server.setHandler(handlers);

		try {
			// The server is stopped by a JVM shutdown hook and given 2000 ms to stop gracefully.
			server.setStopAtShutdown(true);
			server.setStopTimeout(2000L);
			server.start();
		} catch (BindException e) {
			// The configured port is logged before the BindException is wrapped and rethrown, so
			// the caller's start fails.
			logger.error("Address already in use: bind : " + internalPort
					+ " Change this port number ;");
			throw new Exception(e);
		}

		// The port is read back after start, so a configured 0 gives the port the operating system
		// actually assigned.
		final int port = con.getLocalPort();

		// Publishes the bound port to the agent info object so that other code can find the
		// internal endpoint.
		BW6DomainManagementUtil.getAgentInfo().setInternalPort(port);

		// Same Future contract as startServer, without a watcher: cancel returns false if the
		// server is not started, otherwise stops and joins it.
		return new Future<Object>() {
			@Override
			public boolean cancel(boolean mayInterruptIfRunning) {
				try {
					if (!server.isStarted()) {
						return false;
					}
					server.stop();
					server.join();
				} catch (final Exception e) {
					logger.error("Cancel of Jetty server failed", e);
				}
				return true;
			}

			@Override
			public Object get() throws InterruptedException, ExecutionException {
				return server;
			}

			@Override
			public Object get(long timeout, TimeUnit unit)
					throws InterruptedException, ExecutionException,
					TimeoutException {
				return server;
			}

			@Override
			public boolean isCancelled() {
				if (server.isStopped() || server.isStopping()
						|| server.isFailed()) {
					return true;
				}
				return false;
			}

			@Override
			public boolean isDone() {
				if (server.isStopped() || server.isStopping()
						|| server.isFailed()) {
					return true;
				}
				return false;
			}
		};
	}

	/**
	 * Providers are initialised as in startServer. The port key must be present, since a missing
	 * value fails when Integer is unboxed; a null host binds all interfaces.
	 */
	public static Future<Object> startAPIServer(
			Map<String, Object> configuration) throws Exception {
		initProviders(configuration);
		final Server server = new Server();
		if (logger.isDebugEnabled()) {
			server.setDumpAfterStart(true);
		}
		ServerConnector con = new ServerConnector(server);
		con.setPort((Integer) configuration
				.get("bw.agent.http.port"));
		con.setHost((String) configuration
				.get("bw.agent.http.host"));

		server.addConnector(con);

		ServletContextHandler context = new ServletContextHandler(
				ServletContextHandler.SESSIONS);
		context.setContextPath("/api");
		final ResourceConfig application = ResourceConfig
				.forApplication(new MockJaxRsApplication());
		ServletHolder holder = new ServletHolder(new ServletContainer(
				application));
		// Init orders make Jersey initialise before the Swagger bootstrap servlet when the context
		// starts.
		holder.setInitOrder(1);
		context.addServlet(holder, "/*");
		final FilterHolder filterHolder = new FilterHolder(new APIOriginFilter());
		// The CORS filter covers every dispatcher type, so forwarded and error responses carry the
		// headers too.
		context.addFilter(filterHolder, "/*", EnumSet.allOf(DispatcherType.class));
		// add servlet for swagger bootstrap
		holder = new ServletHolder(new SwaggerJaxrsConfig(con.getPort(),
				con.getHost(), "1.0.0"));
		// Port and host are read from the connector before start, so they are the configured
		// values; a null host becomes the text "null" in the Swagger base path. The empty mapping
		// "" matches only the context root.
		holder.setInitOrder(2);
		context.addServlet(holder, "");

		context.setServer(server);

		ResourceHandler resourceHandler = new ResourceHandler();
		resourceHandler.setWelcomeFiles(new String[] { "index.html",
				"index.jsp" });
		// The static resources come from the "apiresources" classpath folder; if it is absent,
		// getResource returns null and toExternalForm throws, so the start fails.
		String resources = JettyServer.class.getClassLoader()
				.getResource("apiresources").toExternalForm();
		resourceHandler.setResourceBase(resources);
		resourceHandler.setServer(server);

		final HandlerList handlers = new HandlerList();
		// The resource handler comes first, so static files and welcome pages are served before
		// the API context is consulted.
		handlers.setHandlers(new Handler[] { resourceHandler, context });
		server.setHandler(handlers);

		try {
			server.start();
		} catch (BindException e) {
			logger.error("Address already in use : "
					+ ((Integer) configuration
							.get("bw.agent.http.port")).intValue()
					+ " Change this port number ;");
			throw new Exception(e);
		}

		// Same Future contract as the other servers, except that a failure during cancel is
		// printed to standard error instead of being logged.
		return new Future<Object>() {
			@Override
			public boolean cancel(boolean mayInterruptIfRunning) {
				try {
					if (!server.isStarted()) {
						return false;
					}
					server.stop();
					server.join();
				} catch (Exception e) {
					e.printStackTrace();
				}
				return true;
			}

			@Override
			public Object get() throws InterruptedException, ExecutionException {
				return server;
			}

			@Override
			public Object get(long timeout, TimeUnit unit)
					throws InterruptedException, ExecutionException,
					TimeoutException {
				return server;
			}

			@Override
			public boolean isCancelled() {
				if (server.isStopped() || server.isStopping()
						|| server.isFailed()) {
					return true;
				}
				return false;
			}

			@Override
			public boolean isDone() {
				if (server.isStopped() || server.isStopping()
						|| server.isFailed()) {
					return true;
				}
				return false;
			}
		};
	}

	/**
	 * Without the bw.agent.http.access.log.config key, no watcher runs and no request log is ever
	 * installed.
	 */
	private static Future<WatchService> monitorAccessLog(
			Map<String, Object> configuration) {
		final String logAccessConfigFile = (String) configuration
				.get("bw.agent.http.access.log.config");
		if (logAccessConfigFile != null) {
			// A relative path is resolved against the process working directory before it is
			// watched.
			Path configFile = Paths.get(logAccessConfigFile);
			return watchForAccessConfig(configFile.toAbsolutePath());
		} else {
			if (logger.isInfoEnabled()) {
				logger.info("No configuration specified for bw.agent.http.access.log.config");
			}
			return null;
		}
	}

	/**
	 * Each call replaces any current request log with a new RequestLogImpl_Fix_LOGBACK given the
	 * config file path, so a re-created file yields a fresh log object.
	 */
	private static void addRequestLogHandler(final String fileName) {
		if (requestLogHandler != null) {
			if (logger.isInfoEnabled()) {
				logger.info("adding RequestLogImpl to Jetty server");
			}
			final RequestLogImpl_Fix_LOGBACK requestLog = new RequestLogImpl_Fix_LOGBACK();
			requestLog.setFileName(fileName);
			requestLogHandler.setRequestLog(requestLog);
		}
	}

	/**
	 * Clearing the request log stops access logging, while the handler stays in the handler chain.
	 */
	private static void removeRequestLogHandler() {
		if (requestLogHandler != null) {
			if (logger.isInfoEnabled()) {
				logger.info("Removing RequestLogImpl from Jetty server");
			}
			requestLogHandler.setRequestLog(null);
		}
	}

	/**
	 * If the file exists already, logging starts at once; after that its parent directory is
	 * watched, because WatchService watches directories. Only create and delete events are
	 * registered, so editing the file in place does not rebuild the request log here.
	 */
	private static Future<WatchService> watchForAccessConfig(
			final Path configFile) {
		try {
			if (Files.exists(configFile, LinkOption.NOFOLLOW_LINKS)) {
				addRequestLogHandler(configFile.toAbsolutePath().toString());
			}

			final WatchService watcher = FileSystems.getDefault()
					.newWatchService();
			Path parent = configFile.getParent();
			final WatchKey key;
			try {
				// If registration fails, the watch service is closed before the exception is
				// rethrown, and the outer catch then logs it and returns null.
				key = parent.register(watcher,
						StandardWatchEventKinds.ENTRY_CREATE,
						StandardWatchEventKinds.ENTRY_DELETE);
			} catch (IOException | RuntimeException e) {
				watcher.close();
				throw e;
			}
			// Operate in a thread as this could be a long running op
			final Path configFileName = configFile.getFileName();
			final Runnable run = new Runnable() {
				@Override
				public void run() {
					while (true) {
						WatchKey signalledKey;
						try {
							// take blocks until events arrive; closing the watcher or interrupting
							// the thread makes it throw, which ends the thread.
							signalledKey = watcher.take();
						} catch (Exception e) {
							// No point logging, this is normal if the watcher
							// has been cancelled
							return;
						}
						// Only one key is registered, so any other key is logged and skipped.
						if (!key.equals(signalledKey)) {
							logger.warn("unrecognized WatchKey " + key);
							continue;
						}
						for (WatchEvent<?> event : signalledKey.pollEvents()) {
							final WatchEvent.Kind kind = event.kind();
							// OVERFLOW means events were lost, so the logging state may lag until
							// the next create or delete of the file.
							if (kind == StandardWatchEventKinds.OVERFLOW) {
								continue;
							} else {
								try {
									if (kind == StandardWatchEventKinds.ENTRY_CREATE) {
										@SuppressWarnings("unchecked")
										WatchEvent<Path> ev = (WatchEvent<Path>) event;
										Path filename = ev.context();
										// A create event for another file in the same directory is
										// ignored; only the watched name installs the log.
										if (configFileName.equals(filename)) {
											addRequestLogHandler(configFile
													.toAbsolutePath().toString());
										}
									} else if (kind == StandardWatchEventKinds.ENTRY_DELETE) {
										@SuppressWarnings("unchecked")
										WatchEvent<Path> ev = (WatchEvent<Path>) event;
										Path filename = ev.context();
										if (configFileName.equals(filename)) {
											removeRequestLogHandler();
										}
									}
								} catch (Exception ex) {
									// A failure while handling one event is logged, and the loop
									// goes on with the remaining events and later keys.
									logger.error(
											"Error determining config file change",
											ex);
								}
							}
						}
						// reset returns false once the directory can no longer be watched, for
						// example after it is deleted; the thread then closes the watcher and
						// exits, and logging keeps its last state.
						if (!signalledKey.reset()) {
							try {
								watcher.close();
							} catch (IOException e) {
								logger.warn("Error closing watcher", e);
							}
							return;
						}
					}
				}
			};

			final Thread watcherThread = new Thread(run,
					"logback access config watcher");
			// The thread runs on its own, separate from the server's lifecycle; only cancel on the
			// returned Future or on startServer's Future stops it.
			watcherThread.start();

			// get returns the watch service at once without waiting. isDone reports whether the
			// thread has ended, and isCancelled reports the thread's interrupt flag.
			final Future<WatchService> result = new Future<WatchService>() {
				@Override
				public boolean isDone() {
					return !watcherThread.isAlive();
				}

				@Override
				public boolean isCancelled() {
					return watcherThread.isInterrupted();
				}

				@Override
				public WatchService get(long timeout, TimeUnit unit)
						throws InterruptedException, ExecutionException,
						TimeoutException {
					return watcher;
				}

				@Override
				public WatchService get() throws InterruptedException,
						ExecutionException {
					return watcher;
				}

				@Override
				public boolean cancel(boolean mayInterruptIfRunning) {
					// cancel closes the watch service, which also wakes a blocked take, then
					// interrupts the thread; it returns false when the flag is already set.
					if (watcherThread.isInterrupted()) {
						return false;
					}
					try {
						watcher.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
					watcherThread.interrupt();
					return true;
				}

			};
			return result;
		} catch (Exception ex) {
			// Any setup failure is logged and null is returned; startServer's cancel checks for
			// null before cancelling the watcher.
			logger.error("failed to setup watcher for {} file", configFile, ex);
			return null;
		}

	}

	/**
	 * Filter that sets CORS headers on the response so that a Swagger UI
	 * served from another origin can call the REST API.
	 */
	public static class APIOriginFilter implements Filter {

		/**
		 * Each response allows any origin, the listed methods and only the Content-Type request
		 * header; the headers are added before the chain runs so they are set before the response
		 * can be committed.
		 */
		@Override
		public void doFilter(ServletRequest request, ServletResponse response,
				FilterChain chain) throws IOException, ServletException {
			HttpServletResponse res = (HttpServletResponse) response;
			res.addHeader("Access-Control-Allow-Origin", "*");
			res.addHeader("Access-Control-Allow-Methods",
					"GET, POST, DELETE, PUT, PATCH");
			res.addHeader("Access-Control-Allow-Headers", "Content-Type");
			chain.doFilter(request, response);
		}

		@Override
		public void init(FilterConfig filterConfig) throws ServletException {
		}

		@Override
		public void destroy() {
		}
	}

	/**
	 * Configures swagger to load APIs using the JAX-RS scanner and the Jersey
	 * API reader.
	 */
	public static class SwaggerJaxrsConfig extends HttpServlet {
		private static final long serialVersionUID = 1L;
		private final Logger log = LoggerFactory
				.getLogger(SwaggerJaxrsConfig.class);

		/**
		 * Version, port and host are fixed at construction and used only to build the Swagger
		 * configuration in init.
		 */
		private final String version;
		private final int port;
		private final String host;

		SwaggerJaxrsConfig(int port, String host, String version) {
			this.version = version;
			this.port = port;
			this.host = host;
		}

		@Override
		public void init(ServletConfig servletConfig) {
			try {
				super.init(servletConfig);
				final ApiInfo apiinfo = new ApiInfo("",
						"BW REST API Documentation", "http://www.vendor.example",
						"support@vendor.example", "See license agreement.",
						"http://www.vendor.example");

				final SwaggerConfig swaggerConfig = new SwaggerConfig();
				ConfigFactory.setConfig(swaggerConfig);
				swaggerConfig.setApiInfo(apiinfo);
				swaggerConfig.setApiVersion(version);
				// Basepath is /api. This needs to match the servlet setup in
				// startAPIServer
				swaggerConfig.setBasePath(String.format("http://%s:%d/api",
						host, port));

				ScannerFactory.setScanner(new DefaultJaxrsScanner());
				ClassReaders.setReader(new JerseyApiReader());

			} catch (Exception e) {
				log.error("Failed to configure swagger", e);
			}
		}
	}

}
