/*
 * Acts as the shared-resource factory for the Jetty HTTP connector. The runtime calls create, or
 * update, which simply creates again, to build a JettyHttpConnectorImpl from the resource
 * configuration and wrap its descriptor in a dependency handler. It then calls start and stop on
 * that instance. The descriptor ties the connector to its owning bundle, to optional server
 * interceptors, and to SSL server and LDAP resources named in the identity references. As an
 * application-state listener, it also starts the HTTP server when an application reaches Running,
 * and activate must run first because every connector shares the work directory it prepares.
 */
package com.tibco.bw.sharedresource.http.runtime.inbound.jetty;

import com.tibco.bw.interceptor.runtime.http.server.HttpServerEndpointInterceptor;
import com.tibco.bw.sharedresource.http.inbound.api.HttpConnector;
import com.tibco.bw.sharedresource.httpconnector.model.helper.HTTPConnectorResourceConstants;
import com.tibco.bw.sharedresource.runtime.ResourceDependencyDescriptor;
import com.tibco.bw.sharedresource.runtime.ResourceDependencyHandler;
import com.tibco.bw.sharedresource.runtime.ResourceReference;
import com.tibco.bw.sharedresource.runtime.ResourceReferenceDescriptor;
import com.tibco.bw.sharedresource.runtime.Utils;
import com.tibco.bw.sharedresource.runtime.builder.ResourceDependencyBuilder;
import com.tibco.bw.sharedresource.runtime.builder.ResourceReferenceDescriptorBuilder;
import com.tibco.bw.sharedresource.runtime.configuration.ApplicationState;
import com.tibco.bw.sharedresource.runtime.configuration.ApplicationStateChangeListener;
import com.tibco.bw.sharedresource.runtime.configuration.ConfigurationException;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceFactory;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLogger;
import com.tibco.bw.sharedresource.runtime.exception.ResourceException;
import com.tibco.neo.exception.BaseException;
import com.tibco.neo.localized.LocalizedMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HttpConnectorManager implements SharedResourceFactory, ApplicationStateChangeListener {
	private static final String FACTORY_NAME = "TIBCO BusinessWorks Jetty 8 Server Manager";
	private static final String NAME_KEY = ".name";
	final private static String BUNDLE_NAME_PROPERTY = ".bundle.name";
	final private static String BUNDLE_VERSION_PROPERTY = ".bundle.version";
	final private static String BUNDLE_ID_PROPERTY = ".bundle.id";
	private static final String CONNECTOR_TYPE_KEY = "connector.type";
	private static final String PROPERTY_HTTP_ENDPOINT_URI = "http.endpoint.uri";
	private final Logger logger = LoggerFactory.getLogger(getClass().getName());
	private BundleContext bundleContext;
	private File workdir;
	private final String SSL_SERVER_TYPE_KEY = "{http://xsd.tns.tibco.com/bw/sharedresource/trinity/models/sslserver}SSLServerConfiguration";
	private final String LDAP_SERVER_TYPE_KEY = "{http://xsd.tns.tibco.com/bw/sharedresource/trinity/models/auth/ldap}LDAPConfiguration";

	public void activate(BundleContext context) {
		if (logger.isDebugEnabled())
			logger.debug("HttpConnectorManager activated");
		this.bundleContext = context;
		// The work directory sits inside the bundle's data area; mkdir creates only this one level
		// and its result is ignored.
		this.workdir = new File(context.getDataFile(""), "jettyworkdir");
		this.workdir.mkdir();
	}

	public void deactivate(int reason) {
		if (logger.isDebugEnabled())
			logger.debug(new StringBuilder("HttpConnectorManager deactivated. Reason ").append(reason).toString());

		// File.delete removes the directory only when it is empty, and its result is ignored.
		workdir.delete();
	}

	@Override
	public String getName() {
		return FACTORY_NAME;
	}

	/**
	 * Builds the connector and its descriptor from the configuration, finds the owning bundle from
	 * the .bundle.* properties, and attaches interceptor, SSL and LDAP dependencies. A
	 * configuration closure exposes a copy of the properties together with the live endpoint URI.
	 */
	private ResourceReferenceDescriptor buildResourceReference(Map<String, ?> properties, SharedResourceLogger logger) throws ResourceException, ConfigurationException {
		// The copy lets connector.type, and later http.endpoint.uri, be added without changing the
		// caller's map; the connector itself is configured from the original properties.
		Map<String, Object> serviceConfig = new HashMap<String, Object>();

		for (String key : properties.keySet()) {
			serviceConfig.put(key, properties.get(key));
		}
		serviceConfig.put(CONNECTOR_TYPE_KEY, "Jetty");
		JettyHttpConnectorImpl httpConnector = new JettyHttpConnectorImpl((String) properties.get(NAME_KEY), workdir, logger);
		httpConnector.updated(properties);

		String bundleName = (String) properties.get(BUNDLE_NAME_PROPERTY);
		String bundleVersion = (String) properties.get(BUNDLE_VERSION_PROPERTY);
		Long bundleId = (Long) properties.get(BUNDLE_ID_PROPERTY);

		Bundle bundle = Utils.findBundle(bundleName, bundleVersion, bundleId);
		// No matching bundle aborts creation; the message names it as name_version, e.g. "app" and
		// "1.0.0" give "app_1.0.0", and a null name prints as "null".
		if (bundle == null)
			throw new ResourceException(JettyMessageBundle.BW6_EXCP_BUNDLE_FIND_FAILED.format(new StringBuilder(String.valueOf(bundleName)).append("_").append(bundleVersion).toString()));
		ResourceReferenceDescriptorBuilder builder = ResourceReferenceDescriptorBuilder.builder().withName((String) properties.get(NAME_KEY))
				.withType(HTTPConnectorResourceConstants.HTTP_CONNECTOR_CONFIGURATION_QNAME.toString()).withResource(httpConnector)
				.withConfigurationClosure(new ConfigurationClosure(httpConnector, serviceConfig)).withBundle(bundle).withBusinessInterface(HttpConnector.class.getName());

		// This interceptor dependency is optional and multiple with dynamic updates: any number of
		// HttpServerEndpointInterceptor services, including none, are bound through
		// addServerInterceptor without blocking resolution.
		ResourceDependencyDescriptor httpInterceptors = ResourceDependencyBuilder.builder().withName("filters").withInterface(HttpServerEndpointInterceptor.class)
				.withBindMethod("addServerInterceptor").withCardinality(ResourceDependencyDescriptor.Cardinality.OPTIONAL_MULTIPLE)
				.withUpdatePolicy(ResourceDependencyDescriptor.UpdatePolicy.DYNAMIC).build();

		builder.withReference(httpInterceptors);
		
		
		
		/** Get ServerTls Configuration Identity */
		ArrayList<String[]> identityRef = (ArrayList) properties.get(".identityReferences");
		String sslServer = null;
		String ldapConf = null;
		if (identityRef != null){
			// Each entry pairs a type key with a resource name. The first entry with the SSL
			// server type decides, and an empty name there leaves sslServer null, so no SSL
			// dependency is added.
			for (String[] identities : identityRef) {
				if (identities[0].equals(SSL_SERVER_TYPE_KEY)){
					if(!identities[1].equals("")){
						sslServer = identities[1];
					}
					break;
				}
			}
		}
		
		/** Get LDAPConfiguration Identity */
		if (identityRef != null){
			// This is the same scan for the LDAP type and runs independently of the SSL scan, so
			// one list can yield both names.
			for (String[] identities2 : identityRef) {
				if (identities2[0].equals(LDAP_SERVER_TYPE_KEY)){
					if(!identities2[1].equals("")){
						ldapConf = identities2[1];
					}
					break;
				}
			}
		}

		
		if (sslServer != null) {
			// This dependency is mandatory and single, filtered by resource name: name "srv" gives
			// the filter "(.name=srv)". The connector resource will not resolve until that
			// resource is bound, and the bind/unbind methods follow it dynamically.
			ResourceDependencyDescriptor sslClientReference = ResourceDependencyBuilder.builder().withName("configureSSL").withInterface(ResourceReference.class)
					.withTargetFilter(new StringBuilder("(.name=").append(sslServer).append(")").toString()).withBindMethod("bindSSLResource").withUnbindMethod("unbindSSLResource")
					.withCardinality(ResourceDependencyDescriptor.Cardinality.MANDATORY_SINGULAR).withUpdatePolicy(ResourceDependencyDescriptor.UpdatePolicy.DYNAMIC).build();
			builder.withReference(sslClientReference);
		}
		if (ldapConf != null) {
			// This has the same shape as the SSL dependency, bound through bindLDAPResource and
			// unbindLDAPResource.
			ResourceDependencyDescriptor ldapConfReference = ResourceDependencyBuilder.builder().withName("ldapConf").withInterface(ResourceReference.class)
					.withTargetFilter(new StringBuilder("(.name=").append(ldapConf).append(")").toString()).withBindMethod("bindLDAPResource").withUnbindMethod("unbindLDAPResource")
					.withCardinality(ResourceDependencyDescriptor.Cardinality.MANDATORY_SINGULAR).withUpdatePolicy(ResourceDependencyDescriptor.UpdatePolicy.DYNAMIC).build();
			builder.withReference(ldapConfReference);
		}
	
		
		
		

		ResourceReferenceDescriptor reference = builder.build();

		return reference;
	}

	/**
	 * Any exception while building, such as a missing bundle or a property of the wrong type, is
	 * wrapped in a lifecycle fault naming the "create" operation and the resource.
	 */
	public ResourceDependencyHandler create(SharedResourceContext context) throws SharedResourceLifeCycleFault {
		if (context.getSharedResourceLogger().isDebugEnabled()) {
			context.getSharedResourceLogger().debug(JettyMessageBundle.HTTP_DEBUG_FORMAT1, new String[] { "Creating shared resource" });
		}

		try {
			ResourceReferenceDescriptor reference = buildResourceReference(context.getSharedResourceConfiguration(), context.getSharedResourceLogger());

			ResourceDependencyHandler handler = new ResourceDependencyHandler(reference);

			return handler;
		} catch (Exception e) {
			LocalizedMessage message = new LocalizedMessage(JettyMessageBundle.BW6_EXCP_SR_FAILED, new String[] { "create", context.getSharedResourceName() });
			throw new HttpConnectorLifeCycleFault(message, e);
		}
	}

	/**
	 * Only logs; the connector is not stopped or released here.
	 */
	public void delete(SharedResourceContext context) throws SharedResourceLifeCycleFault {
		if (context.getSharedResourceLogger().isDebugEnabled()) {
			context.getSharedResourceLogger().debug(JettyMessageBundle.HTTP_DEBUG_FORMAT1, new String[] { "Deleting shared resource" });
		}
	}

	public void start(SharedResourceContext context) throws SharedResourceLifeCycleFault {

		if (context.getSharedResourceLogger().isDebugEnabled()) {
			context.getSharedResourceLogger().debug(JettyMessageBundle.HTTP_DEBUG_FORMAT1, new String[] { "Starting shared resource" });
		}
		// The instance is the connector created by create; a BaseException from start becomes a
		// lifecycle fault naming the resource.
		HttpConnector httpServer = (HttpConnector) context.getSharedResourceInstance();
		try {
			httpServer.start();
		} catch (BaseException e) {
			throw new HttpConnectorLifeCycleFault(new LocalizedMessage(JettyMessageBundle.BW6_EXCP_NOT_STARTED, new Object[] { context.getSharedResourceName() }), e);
		}
	}

	public void stop(SharedResourceContext context) throws SharedResourceLifeCycleFault {

		if (context.getSharedResourceLogger().isDebugEnabled()) {
			context.getSharedResourceLogger().debug(JettyMessageBundle.HTTP_DEBUG_FORMAT1, new String[] { "Stopping shared resource" });
		}
		try {
			// A BaseException from stop becomes a lifecycle fault using the stop-failed message.
			HttpConnector httpServer = (HttpConnector) context.getSharedResourceInstance();
			httpServer.stop();
		} catch (BaseException e) {
			throw new HttpConnectorLifeCycleFault(new LocalizedMessage(JettyMessageBundle.BW6_EXCP_STOP_FAILED, new Object[] { context.getSharedResourceName() }), e);
		}
	}

	/**
	 * Builds a fresh connector and handler from the current configuration instead of changing the
	 * existing instance.
	 */
	public ResourceDependencyHandler update(SharedResourceContext context) throws SharedResourceLifeCycleFault {
		if (context.getSharedResourceLogger().isDebugEnabled()) {
			context.getSharedResourceLogger().debug(JettyMessageBundle.HTTP_DEBUG_FORMAT1, new String[] { "Updating shared resource" });
		}
		return create(context);
	}

	/**
	 * Supplies the configuration map on request. Each call first writes the connector's current
	 * URI under http.endpoint.uri into the shared map, so readers such as the console command see
	 * the live endpoint.
	 */
	public class ConfigurationClosure {
		private final JettyHttpConnectorImpl impl;

		private final Map<String, Object> props;

		private ConfigurationClosure(JettyHttpConnectorImpl impl, Map<String, Object> initialProps) {
			this.impl = impl;
			this.props = initialProps;
		}

		public Map<String, ?> getConfiguration() {
			this.props.put("http.endpoint.uri", this.impl.getURI().toString());
			return this.props;
		}

	}

	/**
	 * Only the Running state triggers anything: a null instance is skipped, and a BaseException
	 * from startHttpServer becomes a lifecycle fault naming the resource.
	 */
	@Override
	public void stateChanged(SharedResourceContext context, ApplicationState event) throws SharedResourceLifeCycleFault {
		if (event == ApplicationState.Running) {
			JettyHttpConnectorImpl httpServer = (JettyHttpConnectorImpl) context.getSharedResourceInstance();
			try {
				if (httpServer != null) {
					httpServer.startHttpServer();
				}
			} catch (BaseException e) {
				throw new HttpConnectorLifeCycleFault(new LocalizedMessage(JettyMessageBundle.BW6_EXCP_NOT_STARTED, new Object[] { context.getSharedResourceName() }), e);
			}
		}
	}

}
