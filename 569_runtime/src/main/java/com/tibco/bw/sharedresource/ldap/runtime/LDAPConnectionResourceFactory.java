/*
 * Turns a shared-resource configuration map into an LDAPConnectionResource and wraps it in a
 * dependency handler that binds any referenced identity and SSL-client resources and names start
 * and stop as the activate and deactivate methods. create reads the map, fills the resource, then
 * picks one of four descriptor shapes depending on which references are configured; update
 * rebuilds through create. start, stop and delete take the instance already held by the context
 * and call its start or stop. Any failure is wrapped in an LDAPConnectionResourceLifeCycleFault
 * whose message carries the operation name and the resource name.
 */
package com.tibco.bw.sharedresource.ldap.runtime;

import com.tibco.bw.sharedresource.runtime.ResourceDependencyDescriptor;
import com.tibco.bw.sharedresource.runtime.ResourceDependencyHandler;
import com.tibco.bw.sharedresource.runtime.ResourceReference;
import com.tibco.bw.sharedresource.runtime.ResourceReferenceDescriptor;
import com.tibco.bw.sharedresource.runtime.builder.ResourceDependencyBuilder;
import com.tibco.bw.sharedresource.runtime.builder.ResourceReferenceDescriptorBuilder;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceFactory;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.bw.sharedresource.runtime.exception.ResourceException;
import com.tibco.neo.localized.LocalizedMessage;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * OSGIManage Service Factory for LDAP Connection Shared Resource. This class
 * creates a managed service for the LDAP Connection Shared Resource based on its
 * configuration. It also manages the lifecycle of Idapconnectionresource.
 */
public class LDAPConnectionResourceFactory implements SharedResourceFactory {

	/**
	 * Qualified type name passed to withType in each of the four descriptor shapes built by
	 * buildHandler.
	 */
	private String RESOURCE_QNAME = "{http://ns.tibco.com/bw/palette/srldap}LDAPConnection";
	/**
	 * logger instance
	 */
	private Logger logger = LoggerFactory.getLogger(getClass());

	/**
	 * Returns the name of the resource lifecycle manager
	 */
	@Override
	public String getName() {
		return "Managed Service Factory for LDAP Connection Resource Manager";
	}

	@Override

	public ResourceDependencyHandler create(final SharedResourceContext sharedResourceContext) throws SharedResourceLifeCycleFault {
		// This map is the only input for both building steps, and it is also handed unchanged to
		// each descriptor as its configuration.
		Map<String, ?> config = sharedResourceContext.getSharedResourceConfiguration();
		LDAPConnectionResource ldapConnectionResource;

		ResourceDependencyHandler handler = null;

		// Any exception from either step is rethrown as a lifecycle fault naming the operation
		// "create" and the resource name, including a ClassCastException from a config value of
		// the wrong type. On success handler is never null, because buildHandler returns in every
		// branch.
		try {
			ldapConnectionResource = buildLDAPAuthenticationResource(config);
			handler = buildHandler(config, ldapConnectionResource);
		} catch (Exception e) {
			LocalizedMessage message =  new LocalizedMessage(LDAPConnectionResourceMessages.LDAP_CONNECTION_SR_LIFECYCLE_ERROR_FORMAT,new String[]{"create", sharedResourceContext.getSharedResourceName()});
			throw new LDAPConnectionResourceLifeCycleFault(message, e);
		}
		return handler;
	}

	/**
	 * Copies each expected configuration key onto a fresh resource with an unchecked cast; a
	 * missing key yields null, and a value of another type throws ClassCastException, which create
	 * wraps. Some keys differ from the setter names: confidentialEnabled feeds setUseSSL and
	 * userPassword feeds setUsernamePassword.
	 */
	private LDAPConnectionResource buildLDAPAuthenticationResource(Map<String, ?> dictionary) {

		LDAPConnectionResource ldapConnectionResource = new LDAPConnectionResource();


		// The same ".name" key also names the dependency and reference descriptors built in
		// buildHandler.
		ldapConnectionResource.setName((String) dictionary.get(".name"));		
		ldapConnectionResource.setServerType((String) dictionary.get("serverType"));
		ldapConnectionResource.setServerName((String) dictionary.get("serverName"));
		// The port is cast to String, so a port stored in the map as a number fails here rather
		// than later.
		ldapConnectionResource.setLdapPort((String) dictionary.get("ldapPort") );
		ldapConnectionResource.setAuthenticationMode( (String) dictionary.get("authenticationMode"));
		ldapConnectionResource.setUseSSL( (Boolean) dictionary.get("confidentialEnabled"));		

		ldapConnectionResource.setKeyStore((String) dictionary.get("keyStore"));					
		ldapConnectionResource.setKeyStorePassword((String) dictionary.get("keyStorePassword"));
		ldapConnectionResource.setKeyPassword((String) dictionary.get("keyPassword"));				
		ldapConnectionResource.setTrustStore((String) dictionary.get("trustStore"));					
		ldapConnectionResource.setTrustStorePassword((String) dictionary.get("trustStorePassword"));
		ldapConnectionResource.setUsername((String) dictionary.get("username"));					
		ldapConnectionResource.setUsernamePassword((String) dictionary.get("userPassword"));
		ldapConnectionResource.setReconnectionTimes( (Integer) dictionary.get("reconnectionTimes"));
		ldapConnectionResource.setReconnectionInterval((Integer) dictionary.get("reconnectionInterval"));

		// Only host, port and the SSL flag are logged; none of the password fields set above
		// appear in the message.
		logger.info("LDAP Server connection parameters:\n\t\t\t\tHost = " + ldapConnectionResource.getServerName() + 
				"\tPort = "+ ldapConnectionResource.getLdapPort() +
				"\tSSL = "  + ldapConnectionResource.getUseSSL());

		return ldapConnectionResource;
	}
	/**
	 * Each configured reference becomes a mandatory, singular dependency on a ResourceReference
	 * whose .name matches, with bind and unbind callbacks named for its kind and a dynamic update
	 * policy. The four branches below cover both, SSL client only, identity only and neither.
	 */
	private ResourceDependencyHandler buildHandler(Map<String, ?> dictionary, LDAPConnectionResource ldapConnectionResource)
			throws ResourceException {

		String sslClientResource = null;
		String identityResource = null;
		// Both helpers return null unless the reference's type entry matches the expected type, so
		// a name stored under a different type is treated as absent.
		sslClientResource = Utils.getSSLClientName(dictionary);

		identityResource = Utils.getIdentityName(dictionary);
		ResourceDependencyDescriptor identityResDesc = null;

		// Example: with an identity value of "Id1" and the matching type entry, the target filter
		// becomes "(.name=Id1)".
		if (identityResource != null  && !identityResource.isEmpty()) {

			identityResDesc = ResourceDependencyBuilder
					.builder()
					.withName((String) dictionary.get(".name"))
					.withBindMethod("bindIdentityResource")
					.withUnbindMethod("unbindIdentityResource")
					.withTargetFilter("(.name=" + identityResource + ")")
					.withInterface(ResourceReference.class)
					.withCardinality(ResourceDependencyDescriptor.Cardinality.MANDATORY_SINGULAR)
					.withUpdatePolicy(ResourceDependencyDescriptor.UpdatePolicy.DYNAMIC).build();
		}
		ResourceDependencyDescriptor sslclientResDesc = null;
		if (sslClientResource != null && !sslClientResource.isEmpty()) {
			sslclientResDesc =ResourceDependencyBuilder
					.builder()
					.withName((String)dictionary.get(".name"))
					.withBindMethod("bindSSLClientResource")
					.withUnbindMethod("unbindSSLClientResource")
					.withTargetFilter("(.name="+ sslClientResource + ")")
					.withInterface(ResourceReference.class)
					.withCardinality(ResourceDependencyDescriptor.Cardinality.MANDATORY_SINGULAR)
					.withUpdatePolicy(ResourceDependencyDescriptor.UpdatePolicy.DYNAMIC)
					.build();
		}

		// Both references configured: they are passed together as an array, identity first.
		if (identityResDesc != null && sslclientResDesc != null) {

			ResourceDependencyDescriptor[] references = {identityResDesc, sslclientResDesc};

			ResourceReferenceDescriptor ref =ResourceReferenceDescriptorBuilder
					.builder()
					.withName((String)dictionary.get(".name"))
					.withConfiguration(dictionary)
					.withType(RESOURCE_QNAME)
					.withResource(ldapConnectionResource)
					.withReferences(references)
					.withActivateMethod("start")
					.withDeactivateMethod("stop")
					.build();

			return new ResourceDependencyHandler(ref);
		} else if (identityResDesc == null && sslclientResDesc != null) {

			// Only the SSL client is configured, so its descriptor is the single reference.
			ResourceReferenceDescriptor ref =ResourceReferenceDescriptorBuilder
					.builder()
					.withName((String)dictionary.get(".name"))
					.withConfiguration(dictionary)
					.withType(RESOURCE_QNAME)
					.withResource(ldapConnectionResource)
					.withReference(sslclientResDesc)
					.withActivateMethod("start")
					.withDeactivateMethod("stop")
					.build();

			return new ResourceDependencyHandler(ref);
		} else if (identityResDesc != null && sslclientResDesc == null) {

			// Only the identity is configured, so its descriptor is the single reference.
			ResourceReferenceDescriptor ref = ResourceReferenceDescriptorBuilder
					.builder()
					.withName((String)dictionary.get(".name"))
					.withConfiguration(dictionary)
					.withType(RESOURCE_QNAME)
					.withResource(ldapConnectionResource)
					.withReference(identityResDesc)
					.withActivateMethod("start")
					.withDeactivateMethod("stop")
					.build();

			return new ResourceDependencyHandler(ref);
		} else {

			// Neither reference configured: no dependency is declared, and unlike the other three
			// shapes this one sets the business interface to the LDAPConnectionResource class
			// name.
			ResourceReferenceDescriptor ref = ResourceReferenceDescriptorBuilder
					.builder()
					.withName((String)dictionary.get(".name"))
					.withConfiguration(dictionary)
					.withType(RESOURCE_QNAME)
					.withBusinessInterface(LDAPConnectionResource.class.getName())
					.withActivateMethod("start")
					.withDeactivateMethod("stop")
					.withResource(ldapConnectionResource)
					.build();

			return new ResourceDependencyHandler(ref);
		}

	}

	@Override
	public void start(SharedResourceContext sharedResourceContext) throws SharedResourceLifeCycleFault {
		// The cast sits outside the try, so an instance of another type throws an unwrapped
		// ClassCastException. A null instance instead fails inside the try and is wrapped like any
		// start failure.
		LDAPConnectionResource ldapConnectionResource = (LDAPConnectionResource)sharedResourceContext.getSharedResourceInstance();
		try {
			ldapConnectionResource.start();
		} catch (Exception e) {
			LocalizedMessage message =  new LocalizedMessage(LDAPConnectionResourceMessages.LDAP_CONNECTION_SR_LIFECYCLE_ERROR_FORMAT,new String[]{"start", sharedResourceContext.getSharedResourceName()});
			throw new LDAPConnectionResourceLifeCycleFault(message, e);
		}
	}

	@Override
	public void stop(SharedResourceContext sharedResourceContext) throws SharedResourceLifeCycleFault {
		LDAPConnectionResource ldapConnectionResource = (LDAPConnectionResource)sharedResourceContext.getSharedResourceInstance();
		try {
			// Same pattern as start, with "stop" as the operation name in the fault message.
			ldapConnectionResource.stop();
		} catch (Exception e) {
			LocalizedMessage message =  new LocalizedMessage(LDAPConnectionResourceMessages.LDAP_CONNECTION_SR_LIFECYCLE_ERROR_FORMAT,new String[]{"stop", sharedResourceContext.getSharedResourceName()});
			throw new LDAPConnectionResourceLifeCycleFault(message, e);
		}
	}

	@Override
	public ResourceDependencyHandler update(SharedResourceContext sharedResourceContext) throws SharedResourceLifeCycleFault {
		// Builds a fresh resource and handler from the current configuration; this method itself
		// neither stops nor reuses the previous instance.
		return create(sharedResourceContext);
	}

	@Override
	public void delete(SharedResourceContext sharedResourceContext) throws SharedResourceLifeCycleFault {
		LDAPConnectionResource ldapConnectionResource = (LDAPConnectionResource)sharedResourceContext.getSharedResourceInstance();
		try {
			// Deletion only stops the resource, but the fault message names "delete" so the
			// failing operation can be told apart from a plain stop.
			ldapConnectionResource.stop();
		} catch (Exception e) {
			LocalizedMessage message =  new LocalizedMessage(LDAPConnectionResourceMessages.LDAP_CONNECTION_SR_LIFECYCLE_ERROR_FORMAT,new String[]{"delete", sharedResourceContext.getSharedResourceName()});
			throw new LDAPConnectionResourceLifeCycleFault(message, e);
		}
	}

}
