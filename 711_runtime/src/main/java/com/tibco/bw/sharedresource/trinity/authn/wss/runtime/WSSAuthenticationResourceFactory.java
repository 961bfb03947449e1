/*
 * The shared-resource runtime calls this factory to build and drive a WSSAuthenticationResource.
 * create reads the resource name and two optional reference values from the configuration and
 * builds the resource. It then wraps the resource in a ResourceDependencyHandler whose descriptor
 * names start and stop as lifecycle methods and lists bind and unbind methods for each reference
 * present. update repeats create. start, stop and delete cast the context's instance back to
 * WSSAuthenticationResource and forward the call. Any exception is wrapped in
 * WSSAuthenticationResourceLifeCycleFault with a message naming the step and resource.
 */
package com.tibco.bw.sharedresource.trinity.authn.wss.runtime;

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

public class WSSAuthenticationResourceFactory implements SharedResourceFactory {

	/**
	 * Resource type QName given to every descriptor built in buildHandler.
	 */
	private String RESOURCE_QNAME = "{http://xsd.tns.tibco.com/bw/sharedresource/trinity/models/auth/wss}WSSConfiguration";

	/*
	 * (non-Javadoc)
	 * @see
	 * com.tibco.bw.sharedresource.runtime.configuration.SharedResourceFactory
	 * #getName()
	 */
	@Override
	public String getName() {
		return "Managed Service Factory for WSS Resource Manager";
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * com.tibco.bw.sharedresource.runtime.configuration.SharedResourceFactory
	 * #create(com.tibco.bw.sharedresource.runtime.configuration.
	 * SharedResourceContext)
	 */
	@Override
	public ResourceDependencyHandler create(SharedResourceContext sharedResourceContext) throws SharedResourceLifeCycleFault {
		// Keys read from this map are ".name" and the ".resourceref.*" type and value entries.
		Map<String, ?> config = sharedResourceContext.getSharedResourceConfiguration();
		try {

			WSSAuthenticationResource ldapAuthenticationResource = buildWSSAuthenticationResource(config);
			ResourceDependencyHandler handler = buildHandler(config, ldapAuthenticationResource);
			return handler;
		} catch (Exception e) {
			// The message arguments are the step name ("create") and the shared resource's name;
			// the original exception is kept as the cause.
			LocalizedMessage message = new LocalizedMessage(WSSAuthenticationResourceMessages.WSS_AUTH_SR_LIFECYCLE_ERROR_FORMAT, new String[] {
					"create", sharedResourceContext.getSharedResourceName() });
			throw new WSSAuthenticationResourceLifeCycleFault(message, e);
		}
	}

	/*
	 * Create a WSSAuthenticationResource instance and initializing it from
	 * the configuration.
	 */
	private WSSAuthenticationResource buildWSSAuthenticationResource(Map<String, ?> dictionary) {

		WSSAuthenticationResource wssAuthenticationResource = new WSSAuthenticationResource();

		// Only the name is taken from the configuration here; references arrive later through the
		// bind methods.
		wssAuthenticationResource.setName((String) dictionary.get(".name"));

		return wssAuthenticationResource;
	}


	/*
	 * Build a ResourceDependencyHandler by preparing a
	 * ResourceReferenceDescriptor attached with a ResourceDependencyDescriptor
	 * so the its dependent resources to be managed via
	 * ResourceDependencyLifeCycle.
	 */
	private ResourceDependencyHandler buildHandler(Map<String, ?> dictionary, WSSAuthenticationResource wssAuthnResource) throws ResourceException {
		ResourceDependencyDescriptor usernameTokenResDesc = null;
		ResourceDependencyDescriptor signatureValidationResDesc = null;

		String usernameTokenType = (String) dictionary.get(".resourceref.usernameTokenValidationService.type");
		// The value entry holds the referenced resource's name and becomes the target filter
		// below.
		String usernameTokenValidationService = (String) dictionary.get(".resourceref.usernameTokenValidationService.value");
		String signatureValidationType = (String) dictionary.get(".resourceref.signatureValidationService.type");
		String signatureValidationService = (String) dictionary.get(".resourceref.signatureValidationService.value");

		// A null or empty value adds no dependency, so the resource starts without this reference
		// and its start leaves the matching key out of the configuration.
		if (usernameTokenValidationService != null && ! usernameTokenValidationService.isEmpty()) {
			// The bind and unbind strings must match method names on WSSAuthenticationResource. A
			// value of "UTV" gives the filter (.name=UTV), which selects the referenced resource
			// by its .name property. The dependency is mandatory, single and dynamically updated.
			usernameTokenResDesc = ResourceDependencyBuilder.builder()
			.withName((String) dictionary.get(".name"))
			.withBindMethod("bindUsernameTokenValidationService")
			.withUnbindMethod("unbindUsernameTokenValidationService")
			.withTargetFilter("(.name=" + usernameTokenValidationService + ")")
			.withInterface(ResourceReference.class)
			.withCardinality(ResourceDependencyDescriptor.Cardinality.MANDATORY_SINGULAR)
			.withUpdatePolicy(ResourceDependencyDescriptor.UpdatePolicy.DYNAMIC)
			.build();
		}

		if (signatureValidationService != null && ! signatureValidationService.isEmpty()) {
			// Same shape as the username descriptor, but it binds through the signature-validation
			// methods.
			signatureValidationResDesc = ResourceDependencyBuilder.builder()
			.withName((String) dictionary.get(".name"))
			.withBindMethod("bindSignatureValidationService")
			.withUnbindMethod("unbindSignatureValidationService")
			.withTargetFilter("(.name=" + signatureValidationService + ")")
			.withInterface(ResourceReference.class)
			.withCardinality(ResourceDependencyDescriptor.Cardinality.MANDATORY_SINGULAR)
			.withUpdatePolicy(ResourceDependencyDescriptor.UpdatePolicy.DYNAMIC)
			.build();
		}


		// The branch is chosen by which reference values are non-empty. Every branch names start
		// and stop as activate and deactivate methods, so those method names must stay as they
		// are.
		if ((usernameTokenResDesc != null) && (signatureValidationResDesc  != null))  {
			// Both references are present, so the descriptor carries both dependencies in one
			// array.
			ResourceDependencyDescriptor[] references = new ResourceDependencyDescriptor[]{ usernameTokenResDesc, signatureValidationResDesc};
			ResourceReferenceDescriptor ref = ResourceReferenceDescriptorBuilder.builder()
			.withName((String) dictionary.get(".name"))
			.withConfiguration(dictionary)
			.withType(RESOURCE_QNAME)
			.withResource(wssAuthnResource)
			.withReferences(references)
			.withActivateMethod("start")
			.withDeactivateMethod("stop")
			.build();
			return new ResourceDependencyHandler(ref);
		}
		else if ((usernameTokenResDesc == null) && (signatureValidationResDesc  != null))  {
			// Only the signature reference is present, so the descriptor carries it as its single
			// reference.
			ResourceReferenceDescriptor ref = ResourceReferenceDescriptorBuilder.builder()
			.withName((String) dictionary.get(".name"))
			.withConfiguration(dictionary)
			.withType(RESOURCE_QNAME)
			.withResource(wssAuthnResource)
			.withReference(signatureValidationResDesc)
			.withActivateMethod("start")
			.withDeactivateMethod("stop")
			.build();
			return new ResourceDependencyHandler(ref);
		}
		else if ((usernameTokenResDesc != null) && (signatureValidationResDesc  == null))  {
			// Only the username reference is present. This descriptor also declares
			// WSSAuthenticationResource as a business interface.
			ResourceReferenceDescriptor ref = ResourceReferenceDescriptorBuilder.builder()
			.withName((String) dictionary.get(".name"))
			.withConfiguration(dictionary)
			.withType(RESOURCE_QNAME)
			.withResource(wssAuthnResource)
			.withBusinessInterfaces(new String[]{WSSAuthenticationResource.class.getName()})
			.withReference(usernameTokenResDesc)
			.withActivateMethod("start")
			.withDeactivateMethod("stop")
			.build();
			return new ResourceDependencyHandler(ref);
		}
		else
		{
			// Neither reference is present, so the descriptor carries no dependencies and declares
			// only the business interface.
			ResourceReferenceDescriptor ref = ResourceReferenceDescriptorBuilder.builder()
			.withName((String) dictionary.get(".name"))
			.withConfiguration(dictionary)
			.withType(RESOURCE_QNAME)
			.withBusinessInterface(WSSAuthenticationResource.class.getName())
			.withActivateMethod("start")
			.withDeactivateMethod("stop")
			.withResource(wssAuthnResource)
			.build();
			return new ResourceDependencyHandler(ref);
		}

	}

	/*
	 * (non-Javadoc)
	 * @see
	 * com.tibco.bw.sharedresource.runtime.configuration.SharedResourceFactory
	 * #start(com.tibco.bw.sharedresource.runtime.configuration.
	 * SharedResourceContext)
	 */
	@Override
	public void start(SharedResourceContext sharedResourceContext) throws SharedResourceLifeCycleFault {
		// The cast sits outside the try, so an instance of another type fails with
		// ClassCastException before any wrapping. Exceptions thrown by the resource's start are
		// wrapped with step name "start".
		WSSAuthenticationResource wssAuthRes = (WSSAuthenticationResource) sharedResourceContext.getSharedResourceInstance();
		try {
			wssAuthRes.start(sharedResourceContext);
		} catch (Exception e) {
			LocalizedMessage message = new LocalizedMessage(WSSAuthenticationResourceMessages.WSS_AUTH_SR_LIFECYCLE_ERROR_FORMAT, new String[] {
					"start", sharedResourceContext.getSharedResourceName() });
			throw new WSSAuthenticationResourceLifeCycleFault(message, e);
		}
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * com.tibco.bw.sharedresource.runtime.configuration.SharedResourceFactory
	 * #stop(com.tibco.bw.sharedresource.runtime.configuration.
	 * SharedResourceContext)
	 */
	@Override
	public void stop(SharedResourceContext sharedResourceContext) throws SharedResourceLifeCycleFault {
		WSSAuthenticationResource wssAuthRes = (WSSAuthenticationResource) sharedResourceContext.getSharedResourceInstance();
		try {
			wssAuthRes.stop();
		} catch (Exception e) {
			LocalizedMessage message = new LocalizedMessage(WSSAuthenticationResourceMessages.WSS_AUTH_SR_LIFECYCLE_ERROR_FORMAT, new String[] {
					"stop", sharedResourceContext.getSharedResourceName() });
			throw new WSSAuthenticationResourceLifeCycleFault(message, e);
		}
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * com.tibco.bw.sharedresource.runtime.configuration.SharedResourceFactory
	 * #update(com.tibco.bw.sharedresource.runtime.configuration.
	 * SharedResourceContext)
	 */
	@Override
	public ResourceDependencyHandler update(SharedResourceContext sharedResourceContext) throws SharedResourceLifeCycleFault {
		// Builds a fresh resource and handler from the current configuration instead of modifying
		// the existing instance.
		return create(sharedResourceContext);
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * com.tibco.bw.sharedresource.runtime.configuration.SharedResourceFactory
	 * #delete(com.tibco.bw.sharedresource.runtime.configuration.
	 * SharedResourceContext)
	 */
	@Override
	public void delete(SharedResourceContext sharedResourceContext) throws SharedResourceLifeCycleFault {
		WSSAuthenticationResource wssAuthRes = (WSSAuthenticationResource) sharedResourceContext.getSharedResourceInstance();
		try {
			// Delete performs the same cleanup as stop; only the step name in the fault message
			// differs.
			wssAuthRes.stop();
		} catch (Exception e) {
			LocalizedMessage message = new LocalizedMessage(WSSAuthenticationResourceMessages.WSS_AUTH_SR_LIFECYCLE_ERROR_FORMAT, new String[] {
					"delete", sharedResourceContext.getSharedResourceName() });
			throw new WSSAuthenticationResourceLifeCycleFault(message, e);
		}
	}

}
