/*
 * Turns a shared resource configuration map into a ResourceDependencyHandler for an EJB resource.
 * create reads the map into an EJBResource, then buildHandler takes one of two paths. With useJNDI
 * set, it declares a dependency on the JNDI shared resource named in the map, wired to the
 * EJBResource's bind and unbind methods. Without it, buildResourceReference builds the descriptor
 * from a fresh EJBResource and decrypts the stored password. update repeats create, and failures
 * are logged and returned as null rather than thrown.
 */
package com.tibco.bw.sharedresource.ejb.runtime;

import com.tibco.bw.sharedresource.ejb.model.helper.EJBConstants;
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
import com.tibco.bw.sharedresource.runtime.exception.ResourceException;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EJBResourceFactory implements SharedResourceFactory {
	private final Logger logger = LoggerFactory.getLogger(getClass());
	/**
	 * Keyed by an id; validate scans the handlers stored here for one whose descriptor already
	 * uses the requested name.
	 */
	private final Map<String, ResourceDependencyHandler> resources = new HashMap<String, ResourceDependencyHandler>();

	public String getName() {
		return "ManagedServiceFactory for EJB ResourceManager";
	}

	private static final String NAME_KEY = ".name";

	private ResourceReferenceDescriptor buildResourceReference(SharedResourceContext ctx) throws ResourceException, AXSecurityException {

		Map<String, ?> dictionary = ctx.getSharedResourceConfiguration();

		// Builds its own EJBResource from the same map, separate from the instance that create
		// filled in.
		EJBResource resource = new  EJBResource();


		setProperties(dictionary, resource);

		// Only a directly entered password is decrypted here; with JNDI the password arrives later
		// from the bound JNDI configuration.
		if (!resource.isUseJNDI()) {
			if (resource.getPassword() != null && !resource.getPassword().isEmpty()) {
				resource.setPassword(String.valueOf(ObfuscationEngine.decrypt(resource.getPassword())));
			}
		}
		resource.setSrname((String) dictionary.get(NAME_KEY));

		// The descriptor is registered under the .name value and exposes EJBResource as its
		// business interface.
		ResourceReferenceDescriptor result = ResourceReferenceDescriptorBuilder.builder()
				.withName((String) dictionary.get(NAME_KEY)).withType(EJBConstants.EJB_QNAME.toString())
				.withResource(resource).withConfiguration(dictionary).withBusinessInterface(EJBResource.class.getName()).build();

		return result;
	}
	private void setProperties(Map<String, ?> dictionary, EJBResource resource) {

			// These keys must be present: calling toString on a missing maxConnection,
			// connRetries, retryInterval or useJNDI value throws NullPointerException, which
			// create catches.
			resource.setMaxConnection(dictionary.get("maxConnection").toString());
			resource.setConnRetries(dictionary.get("connRetries").toString());
			resource.setUsername((String) dictionary.get("username"));
			resource.setTestConnection((String) dictionary.get("testConnection"));

			resource.setContextFactory((String) dictionary.get("contextFactory"));

			resource.setPassword((String) dictionary.get("password"));
			resource.setContexturl((String) dictionary.get("contexturl"));

			resource.setRetryInterval(dictionary.get("retryInterval").toString());

			// Boolean.parseBoolean yields true only for "true" in any letter case, so values such
			// as "yes" or "1" give false.
			resource.setUseJNDI(Boolean.parseBoolean(dictionary.get("useJNDI").toString()));
	
	}

	private void validate(Map<String, ?> dictionary) throws ConfigurationException {
		String name = (String) dictionary.get(NAME_KEY);
		if (name == null) {
			final String ERROR = NAME_KEY + " missing";
			throw new ConfigurationException(ERROR);
		}

		// The name comparison is exact and case-sensitive, so "Ejb1" and "ejb1" count as different
		// names.
		for (String id : resources.keySet()) {
			ResourceDependencyHandler handler = resources.get(id);

			if (handler.getResourceReferenceDescriptor().getName().equals(name)) {
				final String ERROR = "A connector configuration with the name " + name + " already exists with " + id;
				throw new ConfigurationException(ERROR);
			}

		}
	}

	@Override
	public ResourceDependencyHandler create(SharedResourceContext ctx) throws SharedResourceLifeCycleFault {
		try {
			Map<String, ?> dictionary = ctx.getSharedResourceConfiguration();
			EJBResource resource = new  EJBResource();
			setProperties(dictionary, resource);
			resource.setSrname((String) dictionary.get(NAME_KEY));
			ResourceDependencyHandler handler = buildHandler(ctx, resource);
			return handler;
		} catch (Exception e) {
			logger.error("Failed to create EJB shared resource handler", e);
			return null;
		}
	}

	private ResourceDependencyHandler buildHandler(SharedResourceContext ctx, EJBResource resource)
			throws Exception {

		Map<String, ?> dictionary = ctx.getSharedResourceConfiguration();
		String jndiSRName=(String) dictionary.get(".resourceref.jndiConnectionJNDIName.value");

		if (resource.isUseJNDI()) { 
			// With JNDI switched on but no JNDI resource named, no handler is built and null is
			// returned.
			if (jndiSRName==null || jndiSRName.isEmpty()) {
				return null;			
			}
			ResourceReferenceDescriptorBuilder resourceBuilder = ResourceReferenceDescriptorBuilder.builder()
					.withName(ctx.getSharedResourceName()).withConfiguration(dictionary).withType(EJBConstants.EJB_QNAME.toString())
					.withResource(resource);

			ResourceDependencyDescriptor jndiResource =  ResourceDependencyBuilder.builder()
					.withName(ctx.getSharedResourceName())
					.withBindMethod("bindJndiResource")
					.withUnbindMethod("unbindJndiResource")
					.withTargetFilter(new StringBuilder().append("(").append(NAME_KEY).append("=").append(jndiSRName).append(")").toString())
					.withInterface(ResourceReference.class)
					.withCardinality(ResourceDependencyDescriptor.Cardinality.MANDATORY_SINGULAR)
					.withUpdatePolicy(ResourceDependencyDescriptor.UpdatePolicy.DYNAMIC).build();
			ResourceReferenceDescriptorBuilder builder3 = resourceBuilder.withReference(jndiResource);
			ResourceReferenceDescriptor refDescriptor = builder3.build();
			return new ResourceDependencyHandler(refDescriptor);
		} 
		// On this path the resource passed in is not used; the descriptor and its EJBResource are
		// rebuilt from the context.
		ResourceReferenceDescriptor refDescriptor = buildResourceReference(ctx);
		return new ResourceDependencyHandler(refDescriptor);
	}


	@Override
	public void delete(SharedResourceContext ctx) throws SharedResourceLifeCycleFault {
		// NOT USED
	}

	@Override
	public void start(SharedResourceContext ctx) throws SharedResourceLifeCycleFault {
		// NOT USED
	}

	@Override
	public void stop(SharedResourceContext ctx) throws SharedResourceLifeCycleFault {
		// NOT USED
	}

	@Override
	public ResourceDependencyHandler update(SharedResourceContext ctx) throws SharedResourceLifeCycleFault {
		// Each update builds a new handler from the current configuration instead of changing the
		// existing one.
		return create(ctx);
	}
}
