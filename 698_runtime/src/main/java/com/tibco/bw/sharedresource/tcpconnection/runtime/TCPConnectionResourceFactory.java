/*
 * Builds TCP connection shared resources from configuration property maps along two paths. The
 * pid-based path (updated and deleted) keeps one ResourceDependencyHandler per configuration pid
 * in the resources map, replacing or destroying handlers as configurations change. The
 * context-based path (create and update) builds a handler whose descriptor also declares bindings
 * to the SSL client and identity resources named in the configuration, and wraps any failure in a
 * TCPConnectionSRException. Both paths start from createResource, which maps properties onto a
 * TCPConnectionAdminObjectImpl and fills defaults for absent keys.
 */
package com.tibco.bw.sharedresource.tcpconnection.runtime;

import com.tibco.bw.sharedresource.runtime.ResourceDependencyDescriptor;
import com.tibco.bw.sharedresource.runtime.ResourceDependencyHandler;
import com.tibco.bw.sharedresource.runtime.ResourceReference;
import com.tibco.bw.sharedresource.runtime.ResourceReferenceDescriptor;
import com.tibco.bw.sharedresource.runtime.builder.ResourceDependencyBuilder;
import com.tibco.bw.sharedresource.runtime.builder.ResourceReferenceDescriptorBuilder;
import com.tibco.bw.sharedresource.runtime.configuration.ConfigurationException;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceFactory;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLogger;
import com.tibco.bw.sharedresource.runtime.exception.ResourceException;
import com.tibco.bw.sharedresource.tcpconnection.runtime.impl.TCPConnectionAdminObjectImpl;
import com.tibco.neo.localized.LocalizedMessage;

import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TCPConnectionResourceFactory implements
		SharedResourceFactory {

	private final Logger logger = LoggerFactory.getLogger(getClass());

	private static final String NAME_KEY = ".name";
	/**
	 * Handlers created by updated, keyed by configuration pid; deleted removes and destroys them.
	 */
	private final Map<String, ResourceDependencyHandler> resources = new HashMap<String, ResourceDependencyHandler>();
	private final QName RESOURCE_TYPE = QName
			.valueOf("{http://ns.tibco.com/bw/palette/tcpconnection}tcpconnection");

	@Override
	public String getName() {
		return "Resource Factory for TCPConnection";
	}

	/**
	 * An existing handler for the pid is deleted first, then a fresh resource and handler are
	 * built, stored and initialized. The handler goes into the map before init, so it stays
	 * registered if init throws. A ResourceException becomes a ConfigurationException for the pid;
	 * exceptions from createResource itself, such as a missing port, pass through uncaught.
	 */
	public void updated(String pid, Map<String, ?> properties)
			throws ConfigurationException {
		validate(properties);

		if (resources.containsKey(pid)) {
			//This is an existing configuration.
			logger.warn(new StringBuilder("Called update on an existing configuration [").append(pid).append("]. Resource will be recreated.").toString());
			deleted(pid);
		} else {
			logger.info(new StringBuilder("Adding new configuration [").append(pid).append("]").toString());
		}

		try {
			TCPConnectionAdminObject rvTransportResource = createResource(properties);
			ResourceDependencyHandler handler = buildResourceReference(properties, rvTransportResource);
			resources.put(pid, handler);

			handler.init();

		} catch (ResourceException re) {
			throw new ConfigurationException(pid,re);
		}
	}

	/**
	 * Removes the pid's handler and destroys it; for an unknown pid, or a second delete of the
	 * same pid, it only logs.
	 */
	public void deleted(String pid) {
		logger.info(new StringBuilder("Deleting configuration [").append(pid).append("]").toString());

		ResourceDependencyHandler handler = resources.remove(pid);

		if (handler != null) {
			handler.destroy();
		} else {
			// No configuration is registered under this pid
			logger.info(new StringBuilder("Delete called on configuration that does not exist with pid[").append(pid).append("]").toString());
		}

	}
	
	private void validate(Map<String, ?> properties)
			throws ConfigurationException {
	}
	
	/**
	 * Builds a handler whose descriptor carries the given resource and the raw properties but
	 * declares no SSL client or identity dependency; only updated uses this overload.
	 */
	private ResourceDependencyHandler buildResourceReference(Map<String, ?> properties,
			TCPConnectionAdminObject tcpConnection) throws ResourceException {
		ResourceReferenceDescriptor reference = ResourceReferenceDescriptorBuilder
				.builder()
				.withName((String) properties.get(NAME_KEY))
				.withType(RESOURCE_TYPE.toString())
				.withResource(tcpConnection)
				.withConfiguration(properties)
				.withBusinessInterface(TCPConnectionAdminObject.class.getName()).build();

		return new ResourceDependencyHandler(reference);
	}

	/**
	 * Creates its own resource, then adds one dependency for each SSL client or identity name that
	 * Utils finds. Each dependency targets the resource whose .name matches: an SSL client named
	 * MySSL gives the filter (.name=MySSL). It also names the bind and unbind methods of
	 * TCPConnectionAdminObject and is declared mandatory, singular and dynamically updated. With
	 * no such name in the configuration, that dependency is left out.
	 */
	private ResourceReferenceDescriptor buildResourceReference(
			Map<String, ?> properties) throws ResourceException {
		TCPConnectionAdminObject tcpConnection = createResource(properties);
		ResourceReferenceDescriptorBuilder builder = ResourceReferenceDescriptorBuilder
				.builder()
				.withName((String) properties.get(NAME_KEY))
				.withType(RESOURCE_TYPE.toString())
				.withResource(tcpConnection)
				.withConfiguration(properties)
				.withBusinessInterface(TCPConnectionAdminObject.class.getName());
		
		String sslClientName = Utils.getSSLClientName(properties);
		
		if (sslClientName != null) {
			
			ResourceDependencyDescriptor sslClientReference = ResourceDependencyBuilder
					.builder().withName("sslClient")
					.withInterface(ResourceReference.class)
					.withTargetFilter("(.name=" + sslClientName + ")")
					.withBindMethod("setSSLClientResource")
					.withUnbindMethod("unsetSSLClientResource")
					.withCardinality(ResourceDependencyDescriptor.Cardinality.MANDATORY_SINGULAR)
					.withUpdatePolicy(ResourceDependencyDescriptor.UpdatePolicy.DYNAMIC).build();

			builder.withReference(sslClientReference);
		}
		
		String identityName = Utils.getIdentityName(properties);
		
		if (identityName != null) {
			
			ResourceDependencyDescriptor identityReference = ResourceDependencyBuilder
					.builder().withName("identity")
					.withInterface(ResourceReference.class)
					.withTargetFilter("(.name=" + identityName + ")")
					.withBindMethod("setIdentityResource")
					.withUnbindMethod("unsetIdentityResource")
					.withCardinality(ResourceDependencyDescriptor.Cardinality.MANDATORY_SINGULAR)
					.withUpdatePolicy(ResourceDependencyDescriptor.UpdatePolicy.DYNAMIC).build();
			
			builder.withReference(identityReference);
		}

		ResourceReferenceDescriptor reference = builder.build();
		return reference;
	}

	/**
	 * Optional keys are read through toString, so both string and boxed values work. Absent keys
	 * fall back to these defaults: pooling off, maxConnections -1, maxWaitTime 10000, idleTimeout
	 * -1, null action and name, and SSL off.
	 */
	private TCPConnectionAdminObject createResource(Map<String, ?> properties) {
		TCPConnectionAdminObject tcpResource = new TCPConnectionAdminObjectImpl();

		tcpResource.setHost((String)properties.get("host"));
		// The port must be stored as an Integer: an absent key throws NullPointerException and any
		// other type throws ClassCastException.
		tcpResource.setPort(((Integer)properties.get("port")).toString());
		
		// Connection pooling 
		tcpResource.setEnableConnectionPool(properties.get("enableConnectionPool") != null ? Boolean.valueOf(properties.get("enableConnectionPool").toString()).booleanValue() : false);
		
		// The numeric keys go through Integer.valueOf, so "25" gives 25 and a non-numeric value
		// throws NumberFormatException. The boolean keys, including Confidentiality for SSL, are
		// true only for text equal to "true" ignoring case.
		tcpResource.setMaxConnections(properties.get("maxConnections") != null ? Integer.valueOf(properties.get("maxConnections").toString()).intValue() : -1);

		tcpResource.setWhenExhaustedAction(properties.get("whenExhaustedAction") != null ? properties.get("whenExhaustedAction").toString() : null);

		tcpResource.setName(properties.get(".name") != null ? properties.get(".name").toString() : null);

		tcpResource.setMaxWaitTime(properties.get("maxWaitTime") != null ? Integer.valueOf(properties.get("maxWaitTime").toString()).intValue() : 10000);
		
		tcpResource.setIdleTimeout(properties.get("idleTimeout") != null ? Integer.valueOf(properties.get("idleTimeout").toString()).intValue() : -1);
		
		// SSL
		tcpResource.setUseSSL(properties.get("Confidentiality") != null ? Boolean.valueOf(properties.get("Confidentiality").toString()).booleanValue() : false);
		return tcpResource;
	}

	/**
	 * Builds a handler from the context's configuration without recording it in the resources map.
	 * Any exception becomes a TCPConnectionSRException whose message names the create operation
	 * and the shared resource.
	 */
	@Override
	public ResourceDependencyHandler create(SharedResourceContext scontext)
			throws SharedResourceLifeCycleFault {

		SharedResourceLogger logger = scontext.getSharedResourceLogger();

		if (logger != null && logger.isDebugEnabled()) {
			logger.debug(Resources.TCPSR_DEBUG_FORMAT1,
					new String[] { "Creating shared resource" });
		}

		ResourceDependencyHandler handler;

		try {

			ResourceReferenceDescriptor reference = buildResourceReference(scontext
					.getSharedResourceConfiguration());

			handler = new ResourceDependencyHandler(reference);

		} catch (Exception e) {
			LocalizedMessage message = new LocalizedMessage(
					Resources.BW6_EXCP_SR_FAILED, new String[] { "create",
					scontext.getSharedResourceName() });
			throw new TCPConnectionSRException(message, e);
		}

		return handler;
	}

	/**
	 * Delete, start and stop only log at debug level, and only when the context supplies a logger;
	 * no handler is destroyed here.
	 */
	@Override
	public void delete(SharedResourceContext scontext)
			throws SharedResourceLifeCycleFault {

		SharedResourceLogger logger = scontext.getSharedResourceLogger();

		if (logger != null && logger.isDebugEnabled()) {
			logger.debug(Resources.TCPSR_DEBUG_FORMAT1,
					new String[] { "Deleting shared resource" });
		}

	}

	@Override
	public void start(SharedResourceContext scontext)
			throws SharedResourceLifeCycleFault {

		SharedResourceLogger logger = scontext.getSharedResourceLogger();

		if (logger != null && logger.isDebugEnabled()) {
			logger.debug(Resources.TCPSR_DEBUG_FORMAT1,
					new String[] { "Starting shared resource" });
		}

	}

	@Override
	public void stop(SharedResourceContext scontext)
			throws SharedResourceLifeCycleFault {

		SharedResourceLogger logger = scontext.getSharedResourceLogger();

		if (logger != null && logger.isDebugEnabled()) {
			logger.debug(Resources.TCPSR_DEBUG_FORMAT1,
					new String[] { "Stopping shared resource" });
		}

	}

	/**
	 * Delegates to create, so the caller gets a new handler and a new resource object built from
	 * the current configuration.
	 */
	@Override
	public ResourceDependencyHandler update(SharedResourceContext scontext)
			throws SharedResourceLifeCycleFault {

		SharedResourceLogger logger = scontext.getSharedResourceLogger();

		if (logger != null && logger.isDebugEnabled()) {
			logger.debug(Resources.TCPSR_DEBUG_FORMAT1,
					new String[] { "Updating shared resource" });
		}

		return create(scontext);
	}
}
