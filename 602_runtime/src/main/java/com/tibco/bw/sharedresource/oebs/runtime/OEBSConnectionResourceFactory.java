/*
 * Builds the runtime object for an OEBS connection shared resource from its configuration map.
 * create calls buildResourceReference, which makes a fresh OEBSConnectionResource, copies each
 * setting into it through setProperties (decrypting the two passwords through the context) and
 * wraps it in a descriptor named from the ".name" property. A new ResourceDependencyHandler then
 * wraps that descriptor. update logs and calls create again, so each update gives a new resource
 * object. start, stop and delete only write debug messages, and a ResourceException during
 * building is rethrown as OebsPaletteSRException.
 */
package com.tibco.bw.sharedresource.oebs.runtime;

import com.tibco.bw.sharedresource.oebs.model.helper.OebsConstants;
import com.tibco.bw.sharedresource.runtime.ResourceDependencyHandler;
import com.tibco.bw.sharedresource.runtime.ResourceReferenceDescriptor;
import com.tibco.bw.sharedresource.runtime.builder.ResourceReferenceDescriptorBuilder;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceFactory;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.bw.sharedresource.runtime.exception.ResourceException;
import com.tibco.neo.localized.LocalizedMessage;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OEBSConnectionResourceFactory implements SharedResourceFactory {

	/**
	 * Configuration key whose value becomes the descriptor's name; if it is absent the name passed
	 * to the builder is null.
	 */
	private static final String NAME_KEY = ".name";
	private final Logger logger = LoggerFactory.getLogger(getClass());

	private final Map<String, ResourceDependencyHandler> resources = new HashMap<String, ResourceDependencyHandler>();

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.tibco.bw.sharedresource.runtime.configuration.SharedResourceFactory#getName()
	 */
	public String getName() {
		return "ManagedServiceFactory for Oebs ResourceManager";
	}

	/**
	 * Builds a {@link ResourceReferenceDescriptor} for the given
	 * {@link SharedResourceContext}
	 * 
	 * The constructed {@link ResourceReferenceDescriptor} uses the Business
	 * Interface {@link OEBSConnectionResource} and is named after the
	 * configuration's name property.
	 */

	private ResourceReferenceDescriptor buildResourceReference(SharedResourceContext context) throws ResourceException {

		OEBSConnectionResource resource = new OEBSConnectionResource();
		// The same map is copied into the resource and also attached unchanged to the descriptor.
		// The password entries there keep the form stored in the configuration.
		Map<String, ?> properties = context.getSharedResourceConfiguration();
		// Must run before the descriptor is built, because withResource takes this object as it
		// stands.
		setProperties(properties, resource, context);
		// The business interface is the concrete class name, so consumers of the descriptor look
		// the resource up as OEBSConnectionResource.
		ResourceReferenceDescriptor reference = ResourceReferenceDescriptorBuilder.builder()
				.withName((String) properties.get(NAME_KEY)).withType(OebsConstants.OEBSCONNECTION_QNAME.toString())
				.withResource(resource).withConfiguration(properties)
				.withBusinessInterface(OEBSConnectionResource.class.getName()).build();
		return reference;
	}

	private void setProperties(final Map<String, ?> toSet,OEBSConnectionResource resource, SharedResourceContext context) {
		// Copy the properties of OEBSConnectionResource
		resource.setDatabase_URL((String) toSet.get("Database_URL"));
		// Each cast gives null for a missing key and throws ClassCastException if the stored value
		// has another type, for example a String "10" under MaxConnection.
		resource.setMaxConnection((Integer) toSet.get("MaxConnection"));
		resource.setAPPSUSERNAME((String) toSet.get("APPSUSERNAME"));
		resource.setTimeInterval((Integer) toSet.get("TimeInterval"));
		resource.setLoginTimeout((Integer) toSet.get("LoginTimeout"));
		resource.setReTryCount((Integer) toSet.get("ReTryCount"));
		resource.setPluginUserName((String) toSet.get("PluginUserName"));
		// Reads the stored password values; they are turned into plain text only at the setter
		// calls below.
		String EncryptedeAPPSUserPassword = (String) toSet.get("APPSUserPassword");
		String EncryptedePluginUserPassword = (String) toSet.get("PluginUserPassword");
		//Decrypt Password
		resource.setAPPSUserPassword(context.getDecryptedPasswordValue(EncryptedeAPPSUserPassword));
		resource.setPluginUserPassword(context.getDecryptedPasswordValue(EncryptedePluginUserPassword));

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.tibco.bw.sharedresource.runtime.configuration.
	 * SharedResourceFactory
	 * #create(com.tibco.bw.sharedresource.runtime.configuration
	 * .SharedResourceContext)
	 */
	public ResourceDependencyHandler create(SharedResourceContext context) throws SharedResourceLifeCycleFault {
		try {
			ResourceReferenceDescriptor reference = buildResourceReference(context);
			// A new handler is built on each call; the factory keeps no reference to it.
			ResourceDependencyHandler handler = new ResourceDependencyHandler(reference);
	
			return handler;
		} catch (ResourceException e) {
			// The shared resource name fills the message's single argument, so the error names
			// which resource failed.
			LocalizedMessage message = new LocalizedMessage(
					RuntimeMessageBundle.ERROR_CREATE_SHAREDRESOURCE_FAILED, new String[] { context.getSharedResourceName() }); 
			// OebsPaletteSRException extends SharedResourceLifeCycleFault, which satisfies
			// create's throws clause; the ResourceException is kept as its cause.
			throw new OebsPaletteSRException(message,e);
		}

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.tibco.bw.sharedresource.runtime.configuration.
	 * SharedResourceFactory
	 * #delete(com.tibco.bw.sharedresource.runtime.configuration
	 * .SharedResourceContext)
	 */
	public void delete(SharedResourceContext context) throws SharedResourceLifeCycleFault {

		// The isDebugEnabled check skips building the argument array when debug output is off; the
		// same guard appears in start, stop and update.
		if (context.getSharedResourceLogger().isDebugEnabled())
			context.getSharedResourceLogger().debug(RuntimeMessageBundle.MESSAGE_DELETING_CONFIG,
					new String[] { context.getSharedResourceName() });
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.tibco.bw.sharedresource.runtime.configuration.
	 * SharedResourceFactory
	 * #start(com.tibco.bw.sharedresource.runtime.configuration
	 * .SharedResourceContext)
	 */
	public void start(SharedResourceContext context) throws SharedResourceLifeCycleFault {
	
		if (context.getSharedResourceLogger().isDebugEnabled())
			context.getSharedResourceLogger().debug(RuntimeMessageBundle.MESSAGE_STARTING_CONFIG,
					new String[] { context.getSharedResourceName() });
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.tibco.bw.sharedresource.runtime.configuration.
	 * SharedResourceFactory
	 * #stop(com.tibco.bw.sharedresource.runtime.configuration
	 * .SharedResourceContext)
	 */
	public void stop(SharedResourceContext context) throws SharedResourceLifeCycleFault {

		if (context.getSharedResourceLogger().isDebugEnabled())
			context.getSharedResourceLogger().debug(RuntimeMessageBundle.MESSAGE_STOPPING_CONFIG,
					new String[] { context.getSharedResourceName() });
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.tibco.bw.sharedresource.runtime.configuration.
	 * SharedResourceFactory
	 * #update(com.tibco.bw.sharedresource.runtime.configuration
	 * .SharedResourceContext)
	 */
	public ResourceDependencyHandler update(SharedResourceContext context) throws SharedResourceLifeCycleFault {

		if (context.getSharedResourceLogger().isDebugEnabled())
			context.getSharedResourceLogger().debug(RuntimeMessageBundle.MESSAGE_UPDATING_CONFIG,
					new String[] { context.getSharedResourceName() });
		// Rebuilds from the current context instead of changing an earlier resource, so any holder
		// of the old object keeps the old values.
		return create(context);
	}



}
