/*
 * Builds and manages the runtime object for a trust shared resource on behalf of the
 * shared-resource framework. create reads the configuration map from the context and copies each
 * setting that is present into a new TrustResource. It then wraps that resource in a
 * ResourceReferenceDescriptor inside a ResourceDependencyHandler, adding a dependency on a trust
 * key store resource when one is named. start, stop and delete fetch the instance held by the
 * context and call its start or stop, while update rebuilds everything through create. Exceptions
 * raised inside these calls are rethrown as a TrustResourceLifeCycleFault that names the operation
 * and the resource.
 */
package com.tibco.bw.sharedresource.trinity.identity.trust.runtime;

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
import com.tibco.bw.sharedresource.trinity.identity.trust.TrustPackage;
import com.tibco.neo.localized.LocalizedMessage;
import com.tibco.trinity.runtime.core.wss.enums.KeyEncryptAlgorEnum;
import com.tibco.trinity.runtime.core.wss.enums.KeyTypeEnum;
import com.tibco.trinity.runtime.core.wss.enums.SymmEncryptAlgorEnum;

import java.util.Map;

public class TrustResourceFactory implements SharedResourceFactory {

	private static final String NAME_EQUALS_REG_EXPR = "\\s*\\(\\s*name\\s*=";

	/**
	 * Qualified type name in {namespace}LocalName form, given to the reference descriptor as its
	 * type in both branches of buildHandler.
	 */
	private String RESOURCE_QNAME = "{http://xsd.tns.tibco.com/bw/sharedresource/trinity/models/identity/trust}TrustConfiguration";

	/**
	 * Returns the name of the shared resource definition
	 *
	 *@return String - name of the shared resource
	 */
	@Override
	public String getName() {
		return "Managed Service Factory for Identity Trust Resource Manager";
	}

	/**
	 * Creates the shared resource runtime object
	 *
	 * SharedResourceContext - Shared resource configuration
	 *
	 * @return ResourceDependencyHandler - returns the dependency handler containing information about the resource and its dependencies
	 * @throws SharedResourceLifeCycleFault
	 */
	@Override
	public ResourceDependencyHandler create(SharedResourceContext sharedResourceContext) throws SharedResourceLifeCycleFault {
		// The same map feeds both build steps and is also attached unchanged to the descriptor as
		// its configuration.
		final Map<String, ?> config = sharedResourceContext.getSharedResourceConfiguration();

		// Both build steps sit inside this try, so a ClassCastException from a non-String value, a
		// NumberFormatException from a bad TTL or an IllegalArgumentException from an unknown enum
		// name all end up wrapped below.
		try {

			// Prepare resource to be created
			TrustResource trustResource = buildTrustResource(config);

			// Build dependency handler
			ResourceDependencyHandler handler = buildHandler(config, trustResource);

			return handler;

		} catch (final Exception e) {
			// The arguments are the operation word and the resource name; start, stop and delete
			// reuse this format with their own word, and update reports "create" because it
			// delegates here.
			final LocalizedMessage message = new LocalizedMessage(TrustResourceMessages.TRUST_SR_LIFECYCLE_ERROR_FORMAT,
					new String[] { "create", sharedResourceContext.getSharedResourceName() });
			throw new TrustResourceLifeCycleFault(message, e);
		}

	}

	/**
	 * Builds the trust resource from the config map
	 *
	 * Dictionary - Shared resource configuration
	 *
	 * @return TrustResource - trust resource object.
	 */
	private TrustResource buildTrustResource(Map<String, ?> dictionary) {

		// Only keys present in the map are applied, so any setting that is absent keeps whatever
		// default TrustResource gives it.
		TrustResource trustResource = new TrustResource();

		/**
		 * Shared resource name is mandatory
		 */
		trustResource.setName((String) dictionary.get(".name"));

		/**
		 * All other properties are optional as could be filed from the user interface
		 */
		if (dictionary.get(TrustPackage.eINSTANCE.getTrustConfiguration_EnableTrustStoreAccess().getName()) != null) {
			// Boolean.valueOf(String) yields true only for "true" in any letter case; every other
			// string, such as "yes" or "1", gives false rather than an error.
			trustResource.setEnableTrustStoreAccess(
					Boolean.valueOf((String) dictionary.get(TrustPackage.eINSTANCE.getTrustConfiguration_EnableTrustStoreAccess().getName())));
		}

		// String settings are stored as given, so an empty string is kept and not treated as
		// missing.
		if (dictionary.get(TrustPackage.eINSTANCE.getTrustConfiguration_SslHostname().getName()) != null) {
			trustResource.setSslHostname((String) dictionary.get(TrustPackage.eINSTANCE.getTrustConfiguration_SslHostname().getName()));
		}

		if (dictionary.get(TrustPackage.eINSTANCE.getTrustConfiguration_SslVerifyHost().getName()) != null) {
			trustResource.setSslVerifyHost(Boolean.valueOf((String) dictionary.get(TrustPackage.eINSTANCE.getTrustConfiguration_SslVerifyHost().getName())));
		}

		if (dictionary.get(TrustPackage.eINSTANCE.getTrustConfiguration_SslExplicitlyTrustAllCAs().getName()) != null) {
			trustResource.setSslExplicitlyTrustAllCAs(
					Boolean.valueOf((String) dictionary.get(TrustPackage.eINSTANCE.getTrustConfiguration_SslExplicitlyTrustAllCAs().getName())));
		}

		if (dictionary.get(TrustPackage.eINSTANCE.getTrustConfiguration_WssStrictTimeStamp().getName()) != null) {
			trustResource.setWssStrictTimeStamp(
					Boolean.valueOf((String) dictionary.get(TrustPackage.eINSTANCE.getTrustConfiguration_WssStrictTimeStamp().getName())));
		}

		if (dictionary.get(TrustPackage.eINSTANCE.getTrustConfiguration_WssSoapActor().getName()) != null) {
			trustResource.setWssSoapActor((String) dictionary.get(TrustPackage.eINSTANCE.getTrustConfiguration_WssSoapActor().getName()));
		}

		if (dictionary.get(TrustPackage.eINSTANCE.getTrustConfiguration_WssBspCompliant().getName()) != null) {
			trustResource
					.setWssBspCompliant(Boolean.valueOf((String) dictionary.get(TrustPackage.eINSTANCE.getTrustConfiguration_WssBspCompliant().getName())));
		}

		// valueOf must match an enum constant name exactly, including case; any other string
		// throws IllegalArgumentException, which create turns into a lifecycle fault.
		if (dictionary.get(TrustPackage.eINSTANCE.getTrustConfiguration_WssEncryptionAlgorithm().getName()) != null) {
			trustResource.setWssEncryptionAlgorithm(SymmEncryptAlgorEnum.valueOf(
					(String) dictionary.get(TrustPackage.eINSTANCE.getTrustConfiguration_WssEncryptionAlgorithm().getName())));
		}

		if (dictionary.get(TrustPackage.eINSTANCE.getTrustConfiguration_WssKeyEncryptionAlgorithm().getName()) != null) {
			trustResource.setWssKeyEncryptionAlgorithm(KeyEncryptAlgorEnum.valueOf(
					(String) dictionary.get(TrustPackage.eINSTANCE.getTrustConfiguration_WssKeyEncryptionAlgorithm().getName())));
		}

		// The value stored under the key-type-specification attribute name is handed to
		// setWssKeyType.
		if (dictionary.get(TrustPackage.eINSTANCE.getTrustConfiguration_WssKeyTypeSpecification().getName()) != null) {
			trustResource.setWssKeyType(
					KeyTypeEnum.valueOf((String) dictionary.get(TrustPackage.eINSTANCE.getTrustConfiguration_WssKeyTypeSpecification().getName())));
		}

		if (dictionary.get(TrustPackage.eINSTANCE.getTrustConfiguration_WssEnableSignatureConfirmation().getName()) != null) {
			trustResource.setWssEnableSignatureConfirmation(
					Boolean.valueOf((String) dictionary.get(TrustPackage.eINSTANCE.getTrustConfiguration_WssEnableSignatureConfirmation().getName())));
		}

		if (dictionary.get(TrustPackage.eINSTANCE.getTrustConfiguration_KerberosServicePrincipalName().getName()) != null) {
			trustResource.setKerberosServicePrincipalName(
					(String) dictionary.get(TrustPackage.eINSTANCE.getTrustConfiguration_KerberosServicePrincipalName().getName()));
		}

		// Integer.valueOf parses a decimal string, so "300" becomes 300, while "" or "5s" throws
		// NumberFormatException.
		if (dictionary.get(TrustPackage.eINSTANCE.getTrustConfiguration_WssTimeStampTTL().getName()) != null) {
			trustResource.setWssTimeStampTimeToLive(
					Integer.valueOf((String) dictionary.get(TrustPackage.eINSTANCE.getTrustConfiguration_WssTimeStampTTL().getName())));
		}

		if (dictionary.get(TrustPackage.eINSTANCE.getTrustConfiguration_WssTimeStampFutureTTL().getName()) != null) {
			trustResource.setWssTimeStampFutureTimeToLive(Integer
					.valueOf((String) dictionary.get(TrustPackage.eINSTANCE.getTrustConfiguration_WssTimeStampFutureTTL().getName())));
		}

		// The resource is returned fully populated but not started; starting happens later through
		// start.
		return trustResource;
	}

	/**
	 * Generates the resource dependency handler from the resource and its configuration
	 *
	 * @param dictionary
	 *            - shared resource configuration
	 * @param trustResource
	 *            - trust resource against which the dependency handler is created
	 * @return returns the dependency handler
	 */
	private ResourceDependencyHandler buildHandler(Map<String, ?> dictionary, TrustResource trustResource) throws ResourceException {

		// Stays null when no key store is named, and that null selects the descriptor without a
		// reference below.
		ResourceDependencyDescriptor trustKeyStoreResource = null;

		String trustStoreServiceProviderType = (String) dictionary.get(".resourceref.trustStoreServiceProvider.type");
		// The key store is identified by the value of its resource reference entry, and an empty
		// string is handled the same way as a missing entry.
		String trustKeyStore = (String) dictionary.get(".resourceref.trustStoreServiceProvider.value");

		if (trustKeyStore != null && !trustKeyStore.isEmpty()) {
			// For a key store named MyStore the target filter is "(.name=MyStore)", which selects
			// the referenced resource by its .name property. The dependency is mandatory, singular
			// and dynamically updated, and it names the bind and unbind methods that receive the
			// referenced resource.
			trustKeyStoreResource = ResourceDependencyBuilder.builder().withName((String) dictionary.get(".name"))
					.withBindMethod("bindTrustKeyStoreResource").withUnbindMethod("unbindTrustKeyStoreResource")
					.withTargetFilter(new StringBuilder("(.name=").append(trustKeyStore).append(")").toString())
					.withInterface(ResourceReference.class)
					.withCardinality(ResourceDependencyDescriptor.Cardinality.MANDATORY_SINGULAR)
					.withUpdatePolicy(ResourceDependencyDescriptor.UpdatePolicy.DYNAMIC).build();
		}

		// Only the branch with a key store reference also declares "start" and "stop" as the
		// activate and deactivate methods.
		if (trustKeyStoreResource != null) {

			// Build resource reference descriptor
			final ResourceReferenceDescriptor ref = ResourceReferenceDescriptorBuilder.builder().withName((String) dictionary.get(".name"))
					.withConfiguration(dictionary).withType(RESOURCE_QNAME).withResource(trustResource).withReference(trustKeyStoreResource)
					.withActivateMethod("start").withDeactivateMethod("stop").build();

			// Build dependency handler from the resource reference
			return new ResourceDependencyHandler(ref);

		} else {
			// Build resource reference descriptor
			final ResourceReferenceDescriptor ref = ResourceReferenceDescriptorBuilder.builder().withName((String) dictionary.get(".name"))
					.withConfiguration(dictionary).withType(RESOURCE_QNAME).withResource(trustResource).build();
			// Build dependency handler from the resource reference
			return new ResourceDependencyHandler(ref);
		}
	}

	/**
	 * Start the shared resource
	 *
	 * @param sharedResourceContext
	 * @throws SharedResourceLifeCycleFault
	 */
	@Override
	public void start(SharedResourceContext sharedResourceContext) throws SharedResourceLifeCycleFault {

		// The cast expects the context to hold the TrustResource built by create; it sits outside
		// the try, so a wrong type is not wrapped in a lifecycle fault.
		final TrustResource trustResource = (TrustResource) sharedResourceContext.getSharedResourceInstance();

		try {
			// Unlike stop, start receives the whole context.
			trustResource.start(sharedResourceContext);
		} catch (final Exception e) {
			final LocalizedMessage message = new LocalizedMessage(TrustResourceMessages.TRUST_SR_LIFECYCLE_ERROR_FORMAT,
					new String[] { "start", sharedResourceContext.getSharedResourceName() });
			throw new TrustResourceLifeCycleFault(message, e);
		}
	}

	/**
	 * Stop the shared resource
	 *
	 * @param sharedResourceContext
	 * @throws SharedResourceLifeCycleFault
	 */
	@Override
	public void stop(SharedResourceContext sharedResourceContext) throws SharedResourceLifeCycleFault {
		// Like start, this relies on the instance that create stored in the context.
		final TrustResource trustResource = (TrustResource) sharedResourceContext.getSharedResourceInstance();

		try {
			trustResource.stop();
		} catch (final Exception e) {
			final LocalizedMessage message = new LocalizedMessage(TrustResourceMessages.TRUST_SR_LIFECYCLE_ERROR_FORMAT,
					new String[] { "stop", sharedResourceContext.getSharedResourceName() });
			throw new TrustResourceLifeCycleFault(message, e);
		}
	}

	/**
	 * Update the configuration in the shared resource
	 *
	 * @param sharedResourceContext
	 * @throws SharedResourceLifeCycleFault
	 */
	@Override
	public ResourceDependencyHandler update(SharedResourceContext sharedResourceContext) throws SharedResourceLifeCycleFault {
		// A brand new resource and handler are built from the current configuration instead of the
		// existing instance being changed.
		return create(sharedResourceContext);
	}

	/**
	 * Marks the resource as stopped.
	 *
	 * @throws SharedResourceLifeCycleFault
	 */
	@Override
	public void delete(SharedResourceContext sharedResourceContext) throws SharedResourceLifeCycleFault {
		// delete makes the same stop call as stop does; only the operation word in the fault
		// message differs.
		final TrustResource keyStoreResource = (TrustResource) sharedResourceContext.getSharedResourceInstance();
		try {
			keyStoreResource.stop();

		} catch (final Exception e) {
			final LocalizedMessage message = new LocalizedMessage(TrustResourceMessages.TRUST_SR_LIFECYCLE_ERROR_FORMAT,
					new String[] { "delete", sharedResourceContext.getSharedResourceName() });
			throw new TrustResourceLifeCycleFault(message, e);
		}
	}

}
