/*
 * Builds and manages the runtime SSL server shared resource from a flat configuration map. create
 * reads the map into a new SSLServerResource through buildSSLServerResource. buildHandler then
 * wraps that resource in a ResourceDependencyHandler whose descriptor depends on a trust store, an
 * identity store, both or neither, depending on which reference values are present. start, stop
 * and delete act on the instance the context already holds, and update runs create again. Each
 * lifecycle method turns any exception into an SSLServerResourceLifeCycleFault whose message names
 * the operation and the shared resource.
 */
package com.tibco.bw.sharedresource.trinity.ssl.server.runtime;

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
import com.tibco.bw.sharedresource.trinity.ssl.sslserver.SslserverPackage;
import com.tibco.neo.localized.LocalizedMessage;
import com.tibco.trinity.runtime.base.provider.identity.SSLCipherStrength;

import java.util.Map;

public class SSLServerResourceFactory implements SharedResourceFactory {

	/**
	 * Qualified type name in {namespace}localName form, passed as the type of every descriptor
	 * that buildHandler builds.
	 */
	private String RESOURCE_QNAME = "{http://xsd.tns.tibco.com/bw/sharedresource/trinity/models/sslserver}SSLServerConfiguration";

	@Override
	public String getName() {
		return "Managed Service Factory for SSL Server Resource Manager";
	}

	@Override
	public ResourceDependencyHandler create(
			SharedResourceContext sharedResourceContext)
			throws SharedResourceLifeCycleFault {

		// The same map feeds both builders, so the resource fields and the dependency filters come
		// from one configuration snapshot.
		final Map<String, ?> config = sharedResourceContext
				.getSharedResourceConfiguration();
		// Any exception is caught here, including a ClassCastException from a map value of the
		// wrong type, and rethrown as a fault labelled "create" with the resource name. Because
		// update delegates to create, a failure during update is also labelled "create".
		try {

			SSLServerResource sslServerResource = buildSSLServerResource(config);
			final ResourceDependencyHandler handler = buildHandler(config,
					sslServerResource);
			return handler;
		} catch (Exception e) {
			final LocalizedMessage message = new LocalizedMessage(
					SSLServerResourceMessages.SSL_SERVER_SR_LIFECYCLE_ERROR_FORMAT,
					new String[] { "create",
							sharedResourceContext.getSharedResourceName() });
			throw new SSLServerResourceLifeCycleFault(message, e);
		}

	}

	private SSLServerResource buildSSLServerResource(Map<String, ?> dictionary) {
		SSLServerResource sslServerResource = new SSLServerResource();
		/**
		 * Configure Resource Identification - Set embedded values - For field
		 * that involves embedded elements, use dot (.) notation to represent
		 * the cascade relationships. For example, non embedded fields will be
		 * fetched like : String fieldValue =
		 * (String)properties.get(".fieldName"); embedded fields, which are
		 * nested inside complex type, will be fetch like this :
		 * String embeddedValue =
		 * (String)properties.get(".eleName.fieldName"); *
		 */
		sslServerResource.setName((String) dictionary.get(".name"));

		// Each lookup below uses the feature name from SslserverPackage as the map key, while name
		// above uses the literal ".name" key. A missing key passes null to the setter, and a value
		// of another type fails the cast.
		sslServerResource
				.setEnableTrustStoreAccess((Boolean) dictionary
						.get(SslserverPackage.eINSTANCE
								.getSSLServerConfiguration_EnableTrustStoreAccess()
								.getName()));
		sslServerResource
				.setEnableCredentialStoreAccess((Boolean) dictionary
						.get(SslserverPackage.eINSTANCE
								.getSSLServerConfiguration_EnableCredentialStoreAccess()
								.getName()));
		sslServerResource.setKeyAlias((String) dictionary
				.get(SslserverPackage.eINSTANCE
						.getSSLServerConfiguration_KeyAlias().getName()));
		sslServerResource.setKeyPassword((String) dictionary
				.get(SslserverPackage.eINSTANCE
						.getSSLServerConfiguration_KeyPassword().getName()));
		sslServerResource
				.setEnableMutualAuthentication((Boolean) dictionary
						.get(SslserverPackage.eINSTANCE
								.getSSLServerConfiguration_EnableMutualAuthentication()
								.getName()));
		sslServerResource.setSSLProvider((String) dictionary
				.get(SslserverPackage.eINSTANCE
						.getSSLServerConfiguration_SslProvider().getName()));
		sslServerResource.setSSLProtocol((String) dictionary
				.get(SslserverPackage.eINSTANCE
						.getSSLServerConfiguration_SslProtocol().getName()));

		// Example trace: when the value equals SSLCipherStrength.ExplicitCiphers.name(), the
		// explicit flag is true and the cipher strength is taken from the explicit-ciphers entry.
		// Any other value, an empty string or null sets the flag to false, and
		// setSSLCipherStrength is not called in those cases.
		String cipherStrength = (String) dictionary
				.get(SslserverPackage.eINSTANCE
						.getSSLServerConfiguration_SslCipherStrength()
						.getName());
		if (cipherStrength != null && !cipherStrength.equals("")) {
			if (cipherStrength.equals(SSLCipherStrength.ExplicitCiphers.name())) {
				sslServerResource.setSSLExplicitCiphers(true);
				sslServerResource.setSSLCipherStrength((String) dictionary
						.get(SslserverPackage.eINSTANCE
								.getSSLServerConfiguration_SslExplicitCiphers()
								.getName()));
			} else {
				sslServerResource.setSSLExplicitCiphers(false);
			}
		} else {
			sslServerResource.setSSLExplicitCiphers(false);
		}
		sslServerResource
				.setVerifyRemoteHostName((Boolean) dictionary
						.get(SslserverPackage.eINSTANCE
								.getSSLServerConfiguration_VerifyRemoteHostName()
								.getName()));
		sslServerResource
				.setExpectedRemoteHostName((String) dictionary
						.get(SslserverPackage.eINSTANCE
								.getSSLServerConfiguration_ExpectedRemoteHostName()
								.getName()));
		sslServerResource
				.setClientAuthenticationMode((String) dictionary
						.get(SslserverPackage.eINSTANCE
								.getSSLServerConfiguration_ClientAuthenticationMode()
								.getName()));

		return sslServerResource;
	}


	/**
	 * Picks one of four descriptor shapes, depending on whether the trust-store and identity-store
	 * reference values are non-null and non-empty. Each branch reuses the same name,
	 * configuration, type and resource, so the branches differ only in their references, business
	 * interfaces and activation methods.
	 */
	private ResourceDependencyHandler buildHandler(Map<String, ?> dictionary,
			SSLServerResource sslServerResource) throws ResourceException {

		ResourceDependencyDescriptor trustKeyStoreResource = null;
		ResourceDependencyDescriptor identityKeyStoreResource = null;

		/** Register dependencies of this resource **/
		String trustStoreType = (String) dictionary
				.get(".resourceref.trustStoreServiceProvider.type");
		String trustKeyStore = (String) dictionary
				.get(".resourceref.trustStoreServiceProvider.value");
		String identityStoreType = (String) dictionary
				.get(".resourceref.identityStoreServiceProvider.type");
		String identityKeyStore = (String) dictionary
				.get(".resourceref.identityStoreServiceProvider.value");
		
		// With a store value of myStore, the target filter becomes "(.name=myStore)", which
		// matches the shared resource of that name. The dependency is mandatory and singular, uses
		// a dynamic update policy, and names the bind and unbind methods for the trust store.
		if (trustKeyStore != null && !trustKeyStore.isEmpty()) {
			trustKeyStoreResource = ResourceDependencyBuilder
					.builder()
					.withName((String) dictionary.get(".name"))
					.withBindMethod("bindTrustKeyStoreResource")
					.withUnbindMethod("unbindTrustKeyStoreResource")
					.withTargetFilter("(.name=" + trustKeyStore + ")")
					.withInterface(ResourceReference.class)
					.withCardinality(ResourceDependencyDescriptor.Cardinality.MANDATORY_SINGULAR)
					.withUpdatePolicy(ResourceDependencyDescriptor.UpdatePolicy.DYNAMIC).build();
		}

		// Built the same way as the trust-store dependency, but with the identity-store value in
		// the filter and the identity bind and unbind method names.
		if (identityKeyStore != null && !identityKeyStore.isEmpty()) {
			identityKeyStoreResource = ResourceDependencyBuilder
					.builder()
					.withName((String) dictionary.get(".name"))
					.withBindMethod("bindIdentityKeyStoreResource")
					.withUnbindMethod("unbindIdentityKeyStoreResource")
					.withTargetFilter("(.name=" + identityKeyStore + ")")
					.withInterface(ResourceReference.class)
					.withCardinality(ResourceDependencyDescriptor.Cardinality.MANDATORY_SINGULAR)
					.withUpdatePolicy(ResourceDependencyDescriptor.UpdatePolicy.DYNAMIC).build();
		}

		// When both stores are set, both dependencies go in one references array, and start and
		// stop are named as the activate and deactivate methods.
		if (trustKeyStoreResource != null && identityKeyStoreResource != null) {

			final ResourceDependencyDescriptor references[] = {
					trustKeyStoreResource, identityKeyStoreResource };
			final ResourceReferenceDescriptor ref = ResourceReferenceDescriptorBuilder
					.builder().withName((String) dictionary.get(".name"))
					.withConfiguration(dictionary).withType(RESOURCE_QNAME)
					.withResource(sslServerResource).withReferences(references)
					.withActivateMethod("start").withDeactivateMethod("stop")
					.build();

			return new ResourceDependencyHandler(ref);
		} else if (trustKeyStoreResource == null && identityKeyStoreResource != null) {

			final ResourceReferenceDescriptor ref = ResourceReferenceDescriptorBuilder
					.builder().withName((String) dictionary.get(".name"))
					.withConfiguration(dictionary).withType(RESOURCE_QNAME)
					.withResource(sslServerResource)
					.withBusinessInterfaces(new String[] { SSLServerResource.class.getName() })
					.withReference(identityKeyStoreResource)
					.withActivateMethod("start").withDeactivateMethod("stop")
					.build();

			return new ResourceDependencyHandler(ref);
		} else if (trustKeyStoreResource != null && identityKeyStoreResource == null) {
			final ResourceReferenceDescriptor ref = ResourceReferenceDescriptorBuilder
					.builder().withName((String) dictionary.get(".name"))
					.withConfiguration(dictionary).withType(RESOURCE_QNAME)
					.withResource(sslServerResource)
					.withReference(trustKeyStoreResource)
					.withActivateMethod("start").withDeactivateMethod("stop")
					.build();

			return new ResourceDependencyHandler(ref);
		} else {
			// With no store references, the descriptor names no activate or deactivate method,
			// unlike the other three branches.
			final ResourceReferenceDescriptor ref = ResourceReferenceDescriptorBuilder
					.builder().withName((String) dictionary.get(".name"))
					.withConfiguration(dictionary).withType(RESOURCE_QNAME)
					.withResource(sslServerResource).build();

			return new ResourceDependencyHandler(ref);
		}
	}

	@Override
	public void start(SharedResourceContext sharedResourceContext)
			throws SharedResourceLifeCycleFault {

		// Works on the instance that the context already holds, which create built earlier, not on
		// a new one. The cast fails if the instance is of another type.
		SSLServerResource sslServerResource = (SSLServerResource) sharedResourceContext
				.getSharedResourceInstance();
		try {
			// The context is passed through so the resource can read what it needs when it starts.
			sslServerResource.start(sharedResourceContext);
			
		} catch (Exception e) {
			final LocalizedMessage message = new LocalizedMessage(
					SSLServerResourceMessages.SSL_SERVER_SR_LIFECYCLE_ERROR_FORMAT,
					new String[] { "start",
							sharedResourceContext.getSharedResourceName() });
			throw new SSLServerResourceLifeCycleFault(message, e);
		}
	}

	@Override
	public void stop(SharedResourceContext sharedResourceContext)
			throws SharedResourceLifeCycleFault {
		// Mirrors start but calls stop without the context. Its faults carry the "stop" label.
		SSLServerResource sslClientResource = (SSLServerResource) sharedResourceContext
				.getSharedResourceInstance();
		try {
			sslClientResource.stop();
		} catch (Exception e) {
			final LocalizedMessage message = new LocalizedMessage(
					SSLServerResourceMessages.SSL_SERVER_SR_LIFECYCLE_ERROR_FORMAT,
					new String[] { "stop",
							sharedResourceContext.getSharedResourceName() });
			throw new SSLServerResourceLifeCycleFault(message, e);
		}

	}

	@Override
	public ResourceDependencyHandler update(
			SharedResourceContext sharedResourceContext)
			throws SharedResourceLifeCycleFault {
		
		// Builds a fresh resource and handler from the current configuration. The existing
		// instance is not stopped here.
		return create(sharedResourceContext);
	}

	@Override
	public void delete(SharedResourceContext sharedResourceContext)
			throws SharedResourceLifeCycleFault {
		// Delete does the same work as stop. The only difference is that its faults carry the
		// "delete" label.
		SSLServerResource keyStoreResource = (SSLServerResource) sharedResourceContext
				.getSharedResourceInstance();
		try {
			keyStoreResource.stop();
		} catch (Exception e) {
			final LocalizedMessage message = new LocalizedMessage(
					SSLServerResourceMessages.SSL_SERVER_SR_LIFECYCLE_ERROR_FORMAT,
					new String[] { "delete",
							sharedResourceContext.getSharedResourceName() });
			throw new SSLServerResourceLifeCycleFault(message, e);
		}

	}

	private final static String NAME_EQUALS_REG_EXPR = "\\s*\\(\\s*name\\s*=";

}
