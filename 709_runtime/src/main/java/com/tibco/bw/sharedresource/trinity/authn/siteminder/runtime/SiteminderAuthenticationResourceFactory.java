/*
 * Turns a shared resource's configuration map into a Siteminder authentication resource and drives
 * its lifecycle. create reads the map into a new SiteminderAuthenticationResource, wraps it with
 * the same map in a ResourceReferenceDescriptor, and returns a ResourceDependencyHandler for it;
 * update simply repeats create. start, stop and delete fetch the resource instance from the
 * context and call its start or stop method. Every failure in these operations is rethrown as a
 * SiteminderAuthenticationResourceLifeCycleFault whose message names the operation and the shared
 * resource.
 */
package com.tibco.bw.sharedresource.trinity.authn.siteminder.runtime;

import com.tibco.bw.sharedresource.runtime.ResourceDependencyHandler;
import com.tibco.bw.sharedresource.runtime.ResourceReferenceDescriptor;
import com.tibco.bw.sharedresource.runtime.builder.ResourceReferenceDescriptorBuilder;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceFactory;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.bw.sharedresource.runtime.exception.ResourceException;
import com.tibco.neo.localized.LocalizedMessage;
import com.tibco.trinity.authn.siteminder.SiteminderPackage;

import java.util.Map;

public class SiteminderAuthenticationResourceFactory implements SharedResourceFactory {
	/**
	 * Qualified type name in {namespace}localName form, passed to the descriptor builder as the
	 * resource type.
	 */
	private String RESOURCE_QNAME = "{http://xsd.tns.tibco.com/bw/sharedresource/trinity/models/auth/siteminder}SiteMinderConfiguration";

	@Override
	public String getName() {
		return "Managed Service Factory for Siteminder Resource Manager";
	}

	@SuppressWarnings("unchecked")
	@Override
	public ResourceDependencyHandler create(SharedResourceContext sharedResourceContext) throws SharedResourceLifeCycleFault {
		// The same map feeds both the resource fields and the descriptor, so both see one
		// configuration snapshot.
		Map<String, ?> config = sharedResourceContext.getSharedResourceConfiguration();
		try {
			// The resource is built first because the handler's descriptor carries it; any
			// exception from either step, including a ClassCastException from a non-String value,
			// is caught below.
			SiteminderAuthenticationResource siteminderAuthenticationResource = buildSiteminderAuthenticationResource(config);
			ResourceDependencyHandler handler = buildHandler(config, siteminderAuthenticationResource);
			return handler;
		} catch (Exception e) {
			// The message arguments are the operation name and the shared resource name, for
			// example "create" and the resource's configured name.
			LocalizedMessage message = new LocalizedMessage(SiteminderAuthenticationResourceMessages.SITEMINDER_AUTH_SR_LIFECYCLE_ERROR_FORMAT, new String[] { "create",
					sharedResourceContext.getSharedResourceName(), });
			throw new SiteminderAuthenticationResourceLifeCycleFault(message, e);
		}
	}

	private SiteminderAuthenticationResource buildSiteminderAuthenticationResource(Map<String, ?> dictionary) {
		SiteminderAuthenticationResource siteminderAuthenticationResource = new SiteminderAuthenticationResource();
		// The ".name" entry is also used as the descriptor name in buildHandler, so the resource
		// and its descriptor report the same name.
		siteminderAuthenticationResource.setName((String) dictionary.get(".name"));

		// Keys are the feature names from the Siteminder model package, so the configuration map
		// must use those exact names; a missing key sets null on the resource rather than failing.
		siteminderAuthenticationResource.setHostName((String) dictionary.get(SiteminderPackage.eINSTANCE.getSiteminderConfiguration_HostName().getName()));
		siteminderAuthenticationResource.setSharedSecret((String) dictionary.get(SiteminderPackage.eINSTANCE.getSiteminderConfiguration_SharedSecret().getName()));
		siteminderAuthenticationResource.setSharedSecretTime((String) dictionary.get(SiteminderPackage.eINSTANCE.getSiteminderConfiguration_SharedSecretTime().getName()));
		siteminderAuthenticationResource.setHostConfigObject((String) dictionary.get(SiteminderPackage.eINSTANCE.getSiteminderConfiguration_HostConfigObject().getName()));
		siteminderAuthenticationResource.setPolicyServer((String) dictionary.get(SiteminderPackage.eINSTANCE.getSiteminderConfiguration_PolicyServer().getName()));
		siteminderAuthenticationResource.setRequestTimeout((String) dictionary.get(SiteminderPackage.eINSTANCE.getSiteminderConfiguration_RequestTimeout().getName()));
		siteminderAuthenticationResource.setCryptoProvider((String) dictionary.get(SiteminderPackage.eINSTANCE.getSiteminderConfiguration_CryptoProvider().getName()));
		siteminderAuthenticationResource.setFipsMode((String) dictionary.get(SiteminderPackage.eINSTANCE.getSiteminderConfiguration_FipsMode().getName()));
		siteminderAuthenticationResource.setAgentName((String) dictionary.get(SiteminderPackage.eINSTANCE.getSiteminderConfiguration_AgentName().getName()));
		siteminderAuthenticationResource.setResource((String) dictionary.get(SiteminderPackage.eINSTANCE.getSiteminderConfiguration_Resource().getName()));
		siteminderAuthenticationResource.setClientIPAddress((String) dictionary.get(SiteminderPackage.eINSTANCE.getSiteminderConfiguration_ClientIpAddress().getName()));

		// The host configuration file settings are read the same way and are likewise left null
		// when absent.
		siteminderAuthenticationResource.setSmHostConfFileLocation((String) dictionary.get(SiteminderPackage.eINSTANCE.getSiteminderConfiguration_SmHostConfFileLocation().getName()));
		siteminderAuthenticationResource.setSmHostConfFileLocationOption((String) dictionary.get(SiteminderPackage.eINSTANCE.getSiteminderConfiguration_SmHostConfFileLocationOption().getName()));
		siteminderAuthenticationResource.setAutoGeneratedSmHostConfFileLocation((String) dictionary.get(SiteminderPackage.eINSTANCE.getSiteminderConfiguration_AutoGeneratedSmHostConfFileLocation().getName()));

		return siteminderAuthenticationResource;
	}

	private ResourceDependencyHandler buildHandler(Map<String, ?> dictionary, SiteminderAuthenticationResource siteminderAuthnResource) throws ResourceException {

		// The descriptor binds the name, full configuration, resource type, business interface and
		// the built resource instance together for the handler.
		ResourceReferenceDescriptor ref = ResourceReferenceDescriptorBuilder.builder()
				.withName((String) dictionary.get(".name"))
				.withConfiguration(dictionary)
				.withType(RESOURCE_QNAME)
				.withBusinessInterface(SiteminderAuthenticationResource.class.getName())
				.withActivateMethod("start")
				.withDeactivateMethod("stop")
				.withResource(siteminderAuthnResource).build();
		return new ResourceDependencyHandler(ref);
	}

	@Override
	public void start(SharedResourceContext sharedResourceContext) throws SharedResourceLifeCycleFault {
		// Assumes the context's instance is the SiteminderAuthenticationResource made in create;
		// any other type raises a ClassCastException before the try block.
		SiteminderAuthenticationResource siteminderAuthRes = (SiteminderAuthenticationResource) sharedResourceContext.getSharedResourceInstance();
		try {
			siteminderAuthRes.start(sharedResourceContext);
		} catch (Exception e) {
			LocalizedMessage message = new LocalizedMessage(SiteminderAuthenticationResourceMessages.SITEMINDER_AUTH_SR_LIFECYCLE_ERROR_FORMAT, new String[] { "start",
					sharedResourceContext.getSharedResourceName(), });
			throw new SiteminderAuthenticationResourceLifeCycleFault(message, e);
		}
	}

	@Override
	public void stop(SharedResourceContext sharedResourceContext) throws SharedResourceLifeCycleFault {
		SiteminderAuthenticationResource siteminderAuthRes = (SiteminderAuthenticationResource) sharedResourceContext.getSharedResourceInstance();
		try {
			siteminderAuthRes.stop();
		} catch (Exception e) {
			LocalizedMessage message = new LocalizedMessage(SiteminderAuthenticationResourceMessages.SITEMINDER_AUTH_SR_LIFECYCLE_ERROR_FORMAT, new String[] { "stop",
					sharedResourceContext.getSharedResourceName(), });
			throw new SiteminderAuthenticationResourceLifeCycleFault(message, e);
		}
	}

	@Override
	public ResourceDependencyHandler update(SharedResourceContext sharedResourceContext) throws SharedResourceLifeCycleFault {
		// Builds a fresh resource and handler from the current configuration instead of changing
		// the existing instance.
		return create(sharedResourceContext);
	}

	@Override
	public void delete(SharedResourceContext sharedResourceContext) throws SharedResourceLifeCycleFault {
		SiteminderAuthenticationResource siteminderAuthRes = (SiteminderAuthenticationResource) sharedResourceContext.getSharedResourceInstance();
		try {
			// Delete only stops the resource, but reports failures under the "delete" operation
			// name so they can be told apart from a plain stop.
			siteminderAuthRes.stop();
		} catch (Exception e) {
			LocalizedMessage message = new LocalizedMessage(SiteminderAuthenticationResourceMessages.SITEMINDER_AUTH_SR_LIFECYCLE_ERROR_FORMAT, new String[] { "delete",
					sharedResourceContext.getSharedResourceName(), });
			throw new SiteminderAuthenticationResourceLifeCycleFault(message, e);
		}
	}

}
