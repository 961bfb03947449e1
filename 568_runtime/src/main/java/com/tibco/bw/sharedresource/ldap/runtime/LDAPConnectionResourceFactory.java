/*
 * Builds and manages the LDAP connection shared resource for the runtime. create copies the
 * configuration map into a new LDAPConnectionResource and wraps it in a ResourceDependencyHandler
 * whose descriptor names start and stop as the activate and deactivate methods. When the
 * configuration names an identity or SSL client resource, the descriptor also declares a
 * dependency on each. start, stop and delete take the instance the context already holds and call
 * its start or stop, while update rebuilds everything through create. Each lifecycle failure is
 * rethrown as an LDAPConnectionResourceLifeCycleFault carrying the operation name and the shared
 * resource name.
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

/*
 *  Factory class for LDAPConnection Resource
 */
public class LDAPConnectionResourceFactory implements SharedResourceFactory {

	// Stores the shared resource QName
	private String RESOURCE_QNAME = "{http://ns.tibco.com/bw/palette/srldap}LDAPConnection";

	/**
	 * Keyed to the runtime class, so a subclass would log under its own name rather than this one.
	 */
	private Logger logger = LoggerFactory.getLogger(((Object) this).getClass());

	// Name of the factory
	public String getName() {
		return "Managed Service Factory for LDAP Connection Resource Manager";
	}

	// creates the resource 
	@Override
	public ResourceDependencyHandler create(SharedResourceContext sharedResourceContext)
			throws SharedResourceLifeCycleFault {
		// This one map feeds both helpers below: the resource fields and the dependency
		// descriptors are read from the same configuration.
		Map<String, ?> config = sharedResourceContext.getSharedResourceConfiguration();

		try {
		    
	           LDAPConnectionResource ldapConnectionResource = buildLDAPAuthenticationResource(config,sharedResourceContext);
	           ResourceDependencyHandler handler =  buildHandler(config, ldapConnectionResource);
	           return handler;

		} catch (Exception e) {
			// Any exception from either helper ends up here, including a ClassCastException from a
			// configuration value of an unexpected type, and is reported with the operation name
			// "create".
			LocalizedMessage message = new LocalizedMessage(
					LDAPConnectionResourceMessages.LDAP_CONNECTION_SR_LIFECYCLE_ERROR_FORMAT,
			new String[] { "create",sharedResourceContext.getSharedResourceName()});
			throw new LDAPConnectionResourceLifeCycleFault(message,e);
		}

       }


	/**
	 * Each setting is read by a fixed key and cast to the expected type. An absent key gives null,
	 * and a value of another type throws ClassCastException, which create wraps. Note that the SSL
	 * flag comes from the key "confidentialEnabled".
	 */
	private LDAPConnectionResource buildLDAPAuthenticationResource(Map<String, ?> dictionary,SharedResourceContext sharedResourceContext) {

		LDAPConnectionResource ldapConnectionResource = new LDAPConnectionResource();
	
		ldapConnectionResource.setName((String)dictionary.get(".name"));
		ldapConnectionResource.setServerType((String)dictionary.get("serverType"));
		ldapConnectionResource.setServerName((String)dictionary.get("serverName"));
		ldapConnectionResource.setLdapPort((String)(dictionary.get("ldapPort")));
		ldapConnectionResource.setAuthenticationMode((String)dictionary.get("authenticationMode"));
		ldapConnectionResource.setUseSSL((Boolean)dictionary.get("confidentialEnabled"));
		ldapConnectionResource.setKeyStore((String)dictionary.get("keyStore"));
		ldapConnectionResource.setKeyStorePassword((String)dictionary.get("keyStorePassword"));
		ldapConnectionResource.setKeyPassword((String)dictionary.get("keyPassword"));
		ldapConnectionResource.setTrustStorePassword((String)dictionary.get("trustStorePassword"));
		ldapConnectionResource.setReconnectionTimes((Integer)dictionary.get("reconnectionTimes"));
		ldapConnectionResource.setReconnectionInterval((Integer)dictionary.get("reconnectionInterval"));
		ldapConnectionResource.setConnectionTimeout((Integer)dictionary.get("connectionTimeout"));
		// The context's shared resource logger is handed to the resource, separate from this
		// factory's own logger.
		ldapConnectionResource.setLogger(sharedResourceContext.getSharedResourceLogger());
		
		// Only host, port and the TLS flag are written; none of the password values read above
		// appear in the log.
		logger.info("LDAP Server connection parameters:" +"\n\t\t\t\tHost = "+ ldapConnectionResource.getServerName() + "\tPort = "+ ldapConnectionResource.getLdapPort()+ "\tTLS = "+ldapConnectionResource.getUseSSL() ); 
		
		return ldapConnectionResource;
	}		
	
	/**
	 * Picks one of four descriptor shapes from whether the identity and SSL client names are
	 * non-empty. For example, identity "id1" with no SSL client name gives a single reference
	 * filtered on "(.name=id1)".
	 */
	private ResourceDependencyHandler buildHandler(Map<String, ?> dictionary, LDAPConnectionResource ldapConnectionResource)
			throws ResourceException {
		String sslClientResource = null;
		String identityResource = null;
		sslClientResource = Utils.getSSLClientName(dictionary);
		identityResource = Utils.getIdentityName(dictionary);
		ResourceDependencyDescriptor identityResDesc = null;

		// Both null and empty names count as absent, so an empty string in the configuration adds
		// no dependency.
		if (identityResource != null && !identityResource.isEmpty()) {
			// The filter selects the shared resource whose .name equals the configured identity
			// name. It is declared mandatory and singular with a dynamic update policy, and
			// binding goes through the named bind and unbind methods.
			identityResDesc = ResourceDependencyBuilder.builder().withName((String) dictionary.get(".name"))
					.withBindMethod("bindIdentityResource").withUnbindMethod("unbindIdentityResource")
					.withTargetFilter(
							"(.name=" + identityResource+ ")")
					.withInterface(ResourceReference.class)
					.withCardinality(ResourceDependencyDescriptor.Cardinality.MANDATORY_SINGULAR)
					.withUpdatePolicy(ResourceDependencyDescriptor.UpdatePolicy.DYNAMIC).build();
		}

		ResourceDependencyDescriptor sslclientResDesc = null;

		if (sslClientResource != null && !sslClientResource.isEmpty()) {
			sslclientResDesc = ResourceDependencyBuilder.builder().withName((String) dictionary.get(".name"))
					.withBindMethod("bindSSLClientResource").withUnbindMethod("unbindSSLClientResource")
					.withTargetFilter(
							"(.name=" + sslClientResource+ ")")
					.withInterface(ResourceReference.class)
					.withCardinality(ResourceDependencyDescriptor.Cardinality.MANDATORY_SINGULAR)
					.withUpdatePolicy(ResourceDependencyDescriptor.UpdatePolicy.DYNAMIC).build();

		}
		// Both dependencies are present, so they are passed together as an array rather than
		// through withReference.
		if (identityResDesc != null && sslclientResDesc != null) {

			ResourceDependencyDescriptor[] references = { identityResDesc, sslclientResDesc };

			ResourceReferenceDescriptor ref = ResourceReferenceDescriptorBuilder.builder()
					.withName((String) dictionary.get(".name")).withConfiguration(dictionary).withType(RESOURCE_QNAME)
					.withResource(ldapConnectionResource).withReferences(references).withActivateMethod("start")
					.withDeactivateMethod("stop").build();
			return new ResourceDependencyHandler(ref);

		} else if (identityResDesc == null && sslclientResDesc != null) {

			ResourceReferenceDescriptor ref = ResourceReferenceDescriptorBuilder.builder()
					.withName((String) dictionary.get(".name")).withConfiguration(dictionary).withType(RESOURCE_QNAME)
					.withResource(ldapConnectionResource).withReference(sslclientResDesc).withActivateMethod("start")
					.withDeactivateMethod("stop").build();

			return new ResourceDependencyHandler(ref);

		} else if (identityResDesc != null && sslclientResDesc == null) {
			ResourceReferenceDescriptor ref = ResourceReferenceDescriptorBuilder.builder()
					.withName((String) dictionary.get(".name")).withConfiguration(dictionary).withType(RESOURCE_QNAME)
					.withResource(ldapConnectionResource).withReference(identityResDesc).withActivateMethod("start")
					.withDeactivateMethod("stop").build();

			return new ResourceDependencyHandler(ref);
		} else {

			// With no dependencies, this is the only branch that sets a business interface, using
			// the resource class name.
			ResourceReferenceDescriptor ref = ResourceReferenceDescriptorBuilder.builder()
					.withName((String) dictionary.get(".name")).withConfiguration(dictionary).withType(RESOURCE_QNAME)
					.withBusinessInterface(LDAPConnectionResource.class.getName()).withActivateMethod("start")
					.withDeactivateMethod("stop").withResource(ldapConnectionResource).build();

			return new ResourceDependencyHandler(ref);
		}
	}	
	@Override
	public void start(SharedResourceContext sharedResourceContext) throws SharedResourceLifeCycleFault {



		// The cast assumes the context holds the object built by create; another type would throw
		// ClassCastException before the try block.
		LDAPConnectionResource ldapConnectionResource = (LDAPConnectionResource) sharedResourceContext
				.getSharedResourceInstance();

		try {

			logger.debug("LDAPConnectionResourceFactory.Start()");
			ldapConnectionResource.start();

		} catch (Exception e) {

			LocalizedMessage message = new LocalizedMessage(
					LDAPConnectionResourceMessages.LDAP_CONNECTION_SR_LIFECYCLE_ERROR_FORMAT,
			new String[] { "start",sharedResourceContext.getSharedResourceName() });
			throw new LDAPConnectionResourceLifeCycleFault(message,e);
		}



	}


	@Override
	public void stop(SharedResourceContext sharedResourceContext) throws SharedResourceLifeCycleFault {

		// The cast sits outside the try block, so a wrong instance type escapes without being
		// wrapped in the lifecycle fault.
		LDAPConnectionResource ldapConnectionResource = (LDAPConnectionResource) sharedResourceContext
				.getSharedResourceInstance();

		try {
			ldapConnectionResource.stop();
		} catch (Exception e) {
			LocalizedMessage message = new LocalizedMessage(
					LDAPConnectionResourceMessages.LDAP_CONNECTION_SR_LIFECYCLE_ERROR_FORMAT,
					new String[] { "stop",sharedResourceContext.getSharedResourceName() });
			throw new LDAPConnectionResourceLifeCycleFault(message,e);


		}
	}


	@Override
	public ResourceDependencyHandler update(SharedResourceContext sharedResourceContext) throws SharedResourceLifeCycleFault {

		// Nothing is changed in place: a fresh resource and handler are built from the current
		// configuration, just as on first creation.
		return create(sharedResourceContext);
	}

	@Override
	public void delete(SharedResourceContext sharedResourceContext) throws SharedResourceLifeCycleFault {

		// Deleting only stops the held instance; it differs from stop only in the word "delete"
		// placed in the fault message.
		LDAPConnectionResource ldapConnectionResource = (LDAPConnectionResource) sharedResourceContext
				.getSharedResourceInstance();
		try {
			ldapConnectionResource.stop();
		} catch (Exception e) {
			LocalizedMessage message = new LocalizedMessage(
					LDAPConnectionResourceMessages.LDAP_CONNECTION_SR_LIFECYCLE_ERROR_FORMAT,
					new String[] { "delete",sharedResourceContext.getSharedResourceName() });
			throw new LDAPConnectionResourceLifeCycleFault(message,e);
		}
	}




}
