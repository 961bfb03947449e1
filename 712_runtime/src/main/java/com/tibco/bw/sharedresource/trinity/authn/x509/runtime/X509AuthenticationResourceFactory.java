/*
 * Factory through which the shared-resource runtime creates, starts, stops, updates and deletes
 * X.509 authentication resources. create reads the resource configuration, builds an
 * X509AuthenticationResource named from ".name" and wraps it in a handler whose descriptor names
 * start and stop as the activate and deactivate methods. When the configuration names a signature
 * validation service, the descriptor also declares a dependency that is injected through the
 * resource's bind and unbind methods. start, stop and delete fetch the instance from the context
 * and delegate to it, wrapping failures in X509AuthenticationResourceLifeCycleFault.
 */
package com.tibco.bw.sharedresource.trinity.authn.x509.runtime;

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

public class X509AuthenticationResourceFactory implements SharedResourceFactory {

	
	/**
	 * Written as "{namespace}localName" and passed to every descriptor as the resource type.
	 */
	private String RESOURCE_QNAME = "{http://xsd.tns.tibco.com/bw/sharedresource/trinity/models/auth/x509"+"}X509Configuration";
	
	
	public String getName() {

		return "Managed Service Factory for X509 Resource Manager";
	}


	public ResourceDependencyHandler create(
			SharedResourceContext sharedResourceContext)
			throws SharedResourceLifeCycleFault {
		
       Map<String,?> config = sharedResourceContext.getSharedResourceConfiguration();
		
		ResourceDependencyHandler handler = null;
        
        try {
        X509AuthenticationResource x509AuthenticationResource = buildX509AuthenticationResource(config);
		handler = buildHandler(config, x509AuthenticationResource);
        } catch (Exception e) {
        	LocalizedMessage message = new LocalizedMessage(X509AuthenticationResourceMessages.X509_AUTH_SR_LIFECYCLE_ERROR_FORMAT,new String[] {"create",sharedResourceContext.getSharedResourceName()});
        	throw new X509AuthenticationResourceLifeCycleFault(message,e);
        }
		return handler; 
	}
	
	private X509AuthenticationResource buildX509AuthenticationResource(Map<String, ?> dictionary) {

		X509AuthenticationResource x509AuthenticationResource = new X509AuthenticationResource();
		x509AuthenticationResource.setName((String) dictionary.get(".name"));
		return x509AuthenticationResource;
	}
	
	private ResourceDependencyHandler buildHandler(Map<String, ?> dictionary,
			X509AuthenticationResource x509AuthnResource) throws ResourceException {
		

		String signatureValidationType = (String) dictionary
				.get(".resourceref.signatureValidationService.type");
		String tokenValidationService = (String) dictionary
				.get(".resourceref.signatureValidationService.value");
		
		ResourceDependencyDescriptor identityResDesc = null;

		// A null or empty value means the resource gets no dependency; for example, the value
		// TrustRes yields the target filter "(.name=TrustRes)".
		if ((tokenValidationService != null) && (!tokenValidationService.isEmpty())) {

			identityResDesc = ResourceDependencyBuilder
					.builder()
					.withName((String) dictionary.get(".name"))
					.withBindMethod("bindSignatureValidationService")
					.withUnbindMethod("unbindSignatureValidationService")
					.withTargetFilter(
							"(.name=" + tokenValidationService + ")")
					.withInterface(ResourceReference.class)
					.withCardinality(
							ResourceDependencyDescriptor.Cardinality.MANDATORY_SINGULAR)
					.withUpdatePolicy(
							ResourceDependencyDescriptor.UpdatePolicy.DYNAMIC)
					.build();
		} 
		ResourceReferenceDescriptor ref;
		// The two branches differ only in the dependency reference and in passing the business
		// interface as an array rather than as a single value.
		if (identityResDesc != null) {
			ref = ResourceReferenceDescriptorBuilder
					.builder()
					.withName((String) dictionary.get(".name"))
					.withConfiguration(dictionary)
					.withType(RESOURCE_QNAME)
					.withResource(x509AuthnResource)
					.withBusinessInterfaces(
							new String[] { X509AuthenticationResource.class.getName() })
					.withReference(identityResDesc)
					.withActivateMethod("start").withDeactivateMethod("stop")
					.build();
			return new ResourceDependencyHandler(ref);
		} 
		ref = ResourceReferenceDescriptorBuilder
				.builder()
				.withName((String) dictionary.get(".name"))
				.withConfiguration(dictionary)
				.withType(RESOURCE_QNAME)
				.withBusinessInterface(
						X509AuthenticationResource.class.getName()).withActivateMethod(
						"start").withDeactivateMethod("stop")
				.withResource(x509AuthnResource).build();

		return new ResourceDependencyHandler(ref);	}

	public void start(SharedResourceContext sharedResourceContext)
			throws SharedResourceLifeCycleFault {
		// The cast happens before the try, so only exceptions thrown inside the resource's start
		// are wrapped with the "start" message.
		X509AuthenticationResource x509AuthRes = (X509AuthenticationResource) 	sharedResourceContext.getSharedResourceInstance();
		try {
			x509AuthRes.start(sharedResourceContext);
		} catch (Exception e) {
			LocalizedMessage message = new LocalizedMessage(X509AuthenticationResourceMessages.X509_AUTH_SR_LIFECYCLE_ERROR_FORMAT,new String[] {"start",sharedResourceContext.getSharedResourceName()});
			throw new X509AuthenticationResourceLifeCycleFault(message,e);
		}
	}

	public void stop(SharedResourceContext sharedResourceContext)
			throws SharedResourceLifeCycleFault {
		
		X509AuthenticationResource x509AuthRes = (X509AuthenticationResource) 	sharedResourceContext.getSharedResourceInstance();
		try {
			// Resource stop logs a failed logout instead of throwing, so it never reports that
			// failure as a fault.
			x509AuthRes.stop();
		} catch (Exception e) {
			LocalizedMessage message = new LocalizedMessage(X509AuthenticationResourceMessages.X509_AUTH_SR_LIFECYCLE_ERROR_FORMAT,new String[] {"stop",sharedResourceContext.getSharedResourceName()});
			throw new X509AuthenticationResourceLifeCycleFault(message,e);
		}
	}


	public ResourceDependencyHandler update(
			SharedResourceContext sharedResourceContext)
			throws SharedResourceLifeCycleFault {
		// Returns a handler around a new resource instance built from the current configuration;
		// the earlier instance is not stopped here.
		return create(sharedResourceContext);
	}


	public void delete(SharedResourceContext sharedResourceContext)
			throws SharedResourceLifeCycleFault {	
		X509AuthenticationResource x509AuthRes = (X509AuthenticationResource) 	sharedResourceContext.getSharedResourceInstance();
		try {
			// Teardown is identical to stop, and only the operation name in the fault message
			// differs.
			x509AuthRes.stop();
		} catch (Exception e) {
			LocalizedMessage message = new LocalizedMessage(X509AuthenticationResourceMessages.X509_AUTH_SR_LIFECYCLE_ERROR_FORMAT,new String[] {"delete",sharedResourceContext.getSharedResourceName()});
			throw new X509AuthenticationResourceLifeCycleFault(message,e);
		}
	}
}
