/*
 * Creates and drives SAMLAuthenticationResource instances for the shared resource framework.
 * create builds a resource named by the ".name" entry and wraps it in a ResourceDependencyHandler
 * whose descriptor makes start and stop the activate and deactivate methods. When a token
 * validation service is configured, the descriptor also declares a mandatory, dynamically updated
 * dependency bound through bindTokenValidationService. start, stop and delete cast the context's
 * instance to SAMLAuthenticationResource and call into it, wrapping any exception in a lifecycle
 * fault that names the operation. update just rebuilds through create.
 */
package com.tibco.bw.sharedresource.trinity.authn.saml.runtime;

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

public class SAMLAuthenticationResourceFactory implements SharedResourceFactory {

	/**
	 * XML qualified name given as the resource type in both descriptor shapes.
	 */
	private String RESOURCE_QNAME = "{http://xsd.tns.tibco.com/bw/sharedresource/trinity/models/auth/saml}SAMLConfiguration";

	@Override
	public String getName() {
		return "Managed Service Factory for SAML Resource Manager";
	}

	@Override
	public ResourceDependencyHandler create(SharedResourceContext sharedResourceContext) throws SharedResourceLifeCycleFault {
		Map<String, ?> config = sharedResourceContext.getSharedResourceConfiguration();
		try {
			SAMLAuthenticationResource samlAuthenticationResource = this.buildSAMLAuthenticationResource(config);
			
			ResourceDependencyHandler handler = this.buildHandler(config, samlAuthenticationResource);
			
			return handler;
		} catch (Exception e) {
			LocalizedMessage message = new LocalizedMessage(
					SAMLAuthenticationResourceMessages.SAML_AUTH_SR_LIFECYCLE_ERROR_FORMAT,
					new String[]{"create", sharedResourceContext.getSharedResourceName()});
			throw new SAMLAuthenticationResourceLifeCycleFault(message,e);
		}
	}

	private SAMLAuthenticationResource buildSAMLAuthenticationResource(Map<String, ?> dictionary) {
		SAMLAuthenticationResource samlAuthenticationResource = new SAMLAuthenticationResource();
		// ".name" must hold a String; another type throws ClassCastException, which create turns
		// into a fault.
		samlAuthenticationResource.setName((String)dictionary.get(".name"));
		return samlAuthenticationResource;
	}

	/**
	 * Builds the dependency handler, with a token validation service reference when one is configured.
	 *
	 * @param dictionary
	 * @param samlAuthnResource 
	 * @return com.tibco.bw.sharedresource.runtime.ResourceDependencyHandler
	 * @throws ResourceException
	 */
	private ResourceDependencyHandler buildHandler(Map<String, ?> dictionary, SAMLAuthenticationResource samlAuthnResource) throws ResourceException {
		String tokenValidationServiceType = (String)dictionary.get(".resourceref.tokenValidationService.type");
		String tokenValidationService = (String)dictionary.get(".resourceref.tokenValidationService.value");
		
		ResourceDependencyDescriptor identityResDesc = null;

		// A null or empty value means no dependency. A value "MyTV" gives the target filter
		// "(.name=MyTV)", which matches a ResourceReference whose ".name" is MyTV.
		if(tokenValidationService != null && (!tokenValidationService.isEmpty())) {
			identityResDesc = ResourceDependencyBuilder
				.builder()
				.withName((String)dictionary.get(".name"))
				.withBindMethod("bindTokenValidationService")
				.withUnbindMethod("unbindTokenValidationService")
				.withTargetFilter("(.name="+tokenValidationService + ")")
				.withInterface(ResourceReference.class)
				.withCardinality(ResourceDependencyDescriptor.Cardinality.MANDATORY_SINGULAR)
				.withUpdatePolicy(ResourceDependencyDescriptor.UpdatePolicy.DYNAMIC)
				.build();
		}
		
		// The dependency shape lists the reference and no business interface. The plain shape
		// declares SAMLAuthenticationResource as its business interface instead.
		if(identityResDesc != null) {
			ResourceDependencyDescriptor[] references = {identityResDesc};		
			ResourceReferenceDescriptor ref = ResourceReferenceDescriptorBuilder.builder()
			  .withName((String)dictionary.get(".name"))
			  .withConfiguration(dictionary)
			  .withType(RESOURCE_QNAME)
			  .withResource(samlAuthnResource)
			  .withReferences(references)
			  .withActivateMethod("start")
			  .withDeactivateMethod("stop")
			  .build();
			return new ResourceDependencyHandler(ref);
		} else {
			ResourceReferenceDescriptor ref = ResourceReferenceDescriptorBuilder.builder()
			  .withName((String)dictionary.get(".name"))
			  .withConfiguration(dictionary)
			  .withType(RESOURCE_QNAME)
			  .withBusinessInterface(SAMLAuthenticationResource.class.getName())
			  .withActivateMethod("start")
			  .withDeactivateMethod("stop")
			  .withResource(samlAuthnResource)
			  .build();
			return new ResourceDependencyHandler(ref);
		}
	}
	
	@Override
	public void start(SharedResourceContext sharedResourceContext) throws SharedResourceLifeCycleFault {
		// The cast is outside the try, so a wrong instance type surfaces as ClassCastException
		// rather than a lifecycle fault.
		SAMLAuthenticationResource samlAuthRes = (SAMLAuthenticationResource) sharedResourceContext.getSharedResourceInstance();

		try {
			samlAuthRes.start(sharedResourceContext);	
		} catch (Exception e) {
			LocalizedMessage message = new LocalizedMessage(
					SAMLAuthenticationResourceMessages.SAML_AUTH_SR_LIFECYCLE_ERROR_FORMAT,
					new String[]{"start", sharedResourceContext.getSharedResourceName()});
			throw new SAMLAuthenticationResourceLifeCycleFault(message,e);
		}
	}

	@Override
	public void stop(SharedResourceContext sharedResourceContext) throws SharedResourceLifeCycleFault {
		SAMLAuthenticationResource samlAuthRes = (SAMLAuthenticationResource) sharedResourceContext.getSharedResourceInstance();

		try {
			// stop and delete both call the resource's stop and differ only in the operation named
			// in the fault.
			samlAuthRes.stop();
		} catch (Exception e) {
			LocalizedMessage message = new LocalizedMessage(
					SAMLAuthenticationResourceMessages.SAML_AUTH_SR_LIFECYCLE_ERROR_FORMAT,
					new String[]{"stop", sharedResourceContext.getSharedResourceName()});
			throw new SAMLAuthenticationResourceLifeCycleFault(message,e);
		}
	}

	@Override
	public ResourceDependencyHandler update(SharedResourceContext sharedResourceContext) throws SharedResourceLifeCycleFault {
		// Returns a handler around a fresh resource; the current instance is not stopped here.
		return create(sharedResourceContext);
	}

	@Override
	public void delete(SharedResourceContext sharedResourceContext) throws SharedResourceLifeCycleFault {
		SAMLAuthenticationResource samlAuthRes = (SAMLAuthenticationResource) sharedResourceContext.getSharedResourceInstance();
		try {
			samlAuthRes.stop();
		} catch (Exception e) {
			LocalizedMessage message = new LocalizedMessage(
					SAMLAuthenticationResourceMessages.SAML_AUTH_SR_LIFECYCLE_ERROR_FORMAT,
					new String[]{"delete", sharedResourceContext.getSharedResourceName()});
			throw new SAMLAuthenticationResourceLifeCycleFault(message,e);
		}
	}
}
