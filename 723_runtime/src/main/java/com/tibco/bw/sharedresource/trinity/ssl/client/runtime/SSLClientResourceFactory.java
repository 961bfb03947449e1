/*
 * Builds the runtime SSL client resource from a shared resource configuration map, reading most
 * values under the name of the matching SslclientPackage attribute. The resource is wrapped with
 * its trust and identity key-store dependencies in a ResourceDependencyHandler. create is the
 * entry point and update simply repeats it. start, stop and delete all reach the instance held by
 * the context and cast it to SSLClientResource. Every failure in these steps is rethrown as an
 * SSLClientResourceLifeCycleFault that carries the operation name and the resource name.
 */
package com.tibco.bw.sharedresource.trinity.ssl.client.runtime;

import com.tibco.bw.sharedresource.runtime.ResourceDependencyDescriptor;
import com.tibco.bw.sharedresource.runtime.ResourceDependencyHandler;
import com.tibco.bw.sharedresource.runtime.ResourceReference;
import com.tibco.bw.sharedresource.runtime.builder.ResourceDependencyBuilder;
import com.tibco.bw.sharedresource.runtime.builder.ResourceReferenceDescriptorBuilder;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceFactory;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.bw.sharedresource.trinity.ssl.sslclient.SslclientPackage;
import com.tibco.neo.localized.LocalizedMessage;
import com.tibco.trinity.runtime.base.provider.identity.SSLCipherStrength;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Runtime factory for the SSL client shared resource, as the SSL server resource's factory is for
 * the server: the resource takes the configuration's values, and its key stores are its references.
 */
public class SSLClientResourceFactory implements SharedResourceFactory {

	/**
	 * Type key handed to the descriptor builder: the configuration class's qualified name, with
	 * the namespace in braces before the local name.
	 */
	private String RESOURCE_QNAME = "{http://xsd.tns.tibco.com/bw/sharedresource/trinity/models/sslclient}SSLClientConfiguration";

	@Override
	public String getName() {
		return "Managed Service Factory for SSL Client Resource Manager";
	}

	@Override
	public ResourceDependencyHandler create(SharedResourceContext sharedResourceContext) throws SharedResourceLifeCycleFault {
		// Keys are the model attribute names plus dotted keys such as ".name" and
		// ".resourceref.<field>.value". A missing key yields null.
		Map<String, ?> config = sharedResourceContext.getSharedResourceConfiguration();
		try {
			SslclientPackage model = SslclientPackage.eINSTANCE;
			SSLClientResource resource = new SSLClientResource();
			resource.setName((String) config.get(".name"));
			// A value of the wrong runtime type throws ClassCastException here, which the catch
			// below turns into a lifecycle fault.
			resource.setEnableTrustStoreAccess((Boolean) config.get(model.getSSLClientConfiguration_EnableTrustStoreAccess().getName()));
			resource.setEnableCredentialStoreAccess((Boolean) config.get(model.getSSLClientConfiguration_EnableCredentialStoreAccess().getName()));
			resource.setKeyAlias((String) config.get(model.getSSLClientConfiguration_KeyAlias().getName()));
			resource.setKeyPassword((String) config.get(model.getSSLClientConfiguration_KeyPassword().getName()));
			resource.setEnableMutualAuthentication((Boolean) config.get(model.getSSLClientConfiguration_EnableMutualAuthentication().getName()));
			resource.setSSLProvider((String) config.get(model.getSSLClientConfiguration_SslProvider().getName()));
			resource.setSSLProtocol((String) config.get(model.getSSLClientConfiguration_SslProtocol().getName()));
			// as the server's: the explicit cipher list is read only for the ExplicitCiphers strength
			String cipherStrength = (String) config.get(model.getSSLClientConfiguration_SslCipherStrength().getName());
			// Comparing from the constant side keeps a null strength from throwing; it simply
			// gives false.
			boolean explicit = SSLCipherStrength.ExplicitCiphers.name().equals(cipherStrength);
			resource.setSSLExplicitCiphers(explicit);
			if (explicit) {
				// The strength name itself is never passed on. For "ExplicitCiphers" the cipher
				// list goes into setSSLCipherStrength; for any other value, or none, that setter
				// is not called at all.
				resource.setSSLCipherStrength((String) config.get(model.getSSLClientConfiguration_SslExplicitCiphers().getName()));
			}
			resource.setVerifyRemoteHostName((Boolean) config.get(model.getSSLClientConfiguration_VerifyRemoteHostName().getName()));
			resource.setExpectedRemoteHostName((String) config.get(model.getSSLClientConfiguration_ExpectedRemoteHostName().getName()));

			List<ResourceDependencyDescriptor> references = new ArrayList<ResourceDependencyDescriptor>();
			// A null or empty store name adds no dependency, so a resource with neither store
			// builds with an empty reference list.
			String trustKeyStore = (String) config.get(".resourceref.trustStoreServiceProvider.value");
			if (trustKeyStore != null && !trustKeyStore.isEmpty()) {
				references.add(reference(config, trustKeyStore, "bindTrustKeyStoreResource", "unbindTrustKeyStoreResource"));
			}
			String identityKeyStore = (String) config.get(".resourceref.identityStoreServiceProvider.value");
			if (identityKeyStore != null && !identityKeyStore.isEmpty()) {
				// The trust store is added first, then the identity store. Each gets its own bind
				// and unbind method names on the resource.
				references.add(reference(config, identityKeyStore, "bindIdentityKeyStoreResource", "unbindIdentityKeyStoreResource"));
			}
			// The resource instance and its configuration map travel in the descriptor; the
			// business interface is the resource class name.
			ResourceReferenceDescriptorBuilder ref = ResourceReferenceDescriptorBuilder.builder().withName((String) config.get(".name"))
					.withConfiguration(config).withType(RESOURCE_QNAME).withResource(resource)
					.withBusinessInterfaces(new String[] { SSLClientResource.class.getName() });
			// The activate and deactivate method names are set only when at least one key store is
			// referenced.
			if (!references.isEmpty()) {
				ref = ref.withReferences(references.toArray(new ResourceDependencyDescriptor[0]))
						.withActivateMethod("start").withDeactivateMethod("stop");
			}
			return new ResourceDependencyHandler(ref.build());
		} catch (Exception e) {
			// Any exception from reading or building, including casts, is reported as a "create"
			// fault.
			throw fault("create", sharedResourceContext, e);
		}
	}

	/**
	 * Describes one mandatory, single, dynamically updated dependency on a ResourceReference. It
	 * is named after this resource, not after the store.
	 */
	private static ResourceDependencyDescriptor reference(Map<String, ?> config, String store, String bind, String unbind)
			throws com.tibco.bw.sharedresource.runtime.exception.ResourceException {
		// The store name is placed into the filter as given: a store called TrustKS gives
		// "(.name=TrustKS)".
		return ResourceDependencyBuilder.builder().withName((String) config.get(".name")).withBindMethod(bind).withUnbindMethod(unbind)
				.withTargetFilter("(.name=" + store + ")").withInterface(ResourceReference.class)
				.withCardinality(ResourceDependencyDescriptor.Cardinality.MANDATORY_SINGULAR)
				.withUpdatePolicy(ResourceDependencyDescriptor.UpdatePolicy.DYNAMIC).build();
	}

	private static SSLClientResourceLifeCycleFault fault(String operation, SharedResourceContext context, Exception e) {
		// The message arguments are the operation first, then the shared resource name.
		return new SSLClientResourceLifeCycleFault(new LocalizedMessage(SSLClientResourceMessages.SSL_CLIENT_SR_LIFECYCLE_ERROR_FORMAT,
				new String[] { operation, context.getSharedResourceName() }), e);
	}

	@Override
	public void start(SharedResourceContext sharedResourceContext) throws SharedResourceLifeCycleFault {
		// The context must already hold the SSLClientResource built by create; anything else fails
		// the cast and becomes a "start" fault.
		try {
			((SSLClientResource) sharedResourceContext.getSharedResourceInstance()).start(sharedResourceContext);
		} catch (Exception e) {
			throw fault("start", sharedResourceContext, e);
		}
	}

	@Override
	public void stop(SharedResourceContext sharedResourceContext) throws SharedResourceLifeCycleFault {
		try {
			((SSLClientResource) sharedResourceContext.getSharedResourceInstance()).stop();
		} catch (Exception e) {
			throw fault("stop", sharedResourceContext, e);
		}
	}

	@Override
	public ResourceDependencyHandler update(SharedResourceContext sharedResourceContext) throws SharedResourceLifeCycleFault {
		// Rebuilds from the current configuration through create, so a new resource and handler
		// are returned rather than the old one being changed.
		return create(sharedResourceContext);
	}

	@Override
	public void delete(SharedResourceContext sharedResourceContext) throws SharedResourceLifeCycleFault {
		// Deleting only stops the instance, the same call that stop makes; a failure is reported
		// under "delete".
		try {
			((SSLClientResource) sharedResourceContext.getSharedResourceInstance()).stop();
		} catch (Exception e) {
			throw fault("delete", sharedResourceContext, e);
		}
	}
}
