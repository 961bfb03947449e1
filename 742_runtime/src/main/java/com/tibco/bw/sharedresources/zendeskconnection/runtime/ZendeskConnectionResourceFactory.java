package com.tibco.bw.sharedresources.zendeskconnection.runtime;

import com.tibco.bw.sharedresource.runtime.ResourceDependencyHandler;
import com.tibco.bw.sharedresource.runtime.ResourceReferenceDescriptor;
import com.tibco.bw.sharedresource.runtime.builder.ResourceReferenceDescriptorBuilder;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceFactory;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.bw.sharedresource.runtime.exception.ResourceException;
import com.tibco.neo.localized.LocalizedMessage;

import java.beans.IntrospectionException;
import java.lang.reflect.InvocationTargetException;
import java.util.Map;

/**
 * Lifecycle handler for the Zendesk connection shared resource. Create builds a descriptor around
 * an empty resource, and start fills that resource from the configuration.
 */
public class ZendeskConnectionResourceFactory implements SharedResourceFactory {
	
	private static final String COMPANY_URL_KEY = "companyUrl";
	private static final String USER_ID_KEY = "userId";
	private static final String PASSWORD_KEY = "password";
	private static final String OAUTH_TOKEN_KEY = "oAuthToken";
	
	/**
	 * Namespace-qualified type name in {namespace}localName form, set on every descriptor this
	 * factory builds.
	 */
	private static final String TYPE_NAME = "{http://ns.tibco.com/bw/palette/zendeskconnection}zendeskconnection";
	private static final String DESCRIPTION = "Resource Factory for Zendesk Connection Resource";

	/**
	 * 
	 * Method Purpose : return a new descriptor and resource for the appropriate context
	 * 
	 * @param sharedResourceConfiguration - map containing all the configuration data
	 * @return new Descriptor record
	 * @throws IntrospectionException
	 * @throws IllegalAccessException
	 * @throws InvocationTargetException
	 * @throws ResourceException
	 */
	private ResourceReferenceDescriptor buildDescriptor(Map<String, ?> sharedResourceConfiguration)
			throws IntrospectionException, IllegalAccessException, InvocationTargetException, ResourceException {
		// Created empty here. Its fields are set only later, when start calls populateResource.
		ZendeskConnectionResource zendeskConnectionResource = new ZendeskConnectionResource();
		// The name comes from the ".name" entry, and the whole configuration map is kept on the
		// descriptor.
		ResourceReferenceDescriptor descriptor = ResourceReferenceDescriptorBuilder.builder()
				.withName(
						(String) sharedResourceConfiguration.get(".name"))
				.withType(TYPE_NAME).withResource(zendeskConnectionResource)
				.withConfiguration(sharedResourceConfiguration).withBusinessInterface(ZendeskConnectionResource.class.getName())
				.build();
		return descriptor;
	}

	/**
	 * 
	 * Method Purpose : This is a helper method for setting parameters in runtime Resource
	 * 
	 * @param context - Context information
	 * @param zendeskConnectionResource - Placeholder for runtime shared resource parameters
	 */
	private void populateResource(SharedResourceContext context, ZendeskConnectionResource zendeskConnectionResource) {
		Map<String, ?> configuration = context.getSharedResourceConfiguration();
		//Setting company url
		if (configuration.containsKey(COMPANY_URL_KEY))
			zendeskConnectionResource.setCompanyUrl((String) configuration.get(COMPANY_URL_KEY));
		//Setting user id
		if (configuration.containsKey(USER_ID_KEY)) {
			String userId = ((String) configuration.get(USER_ID_KEY));
			// An empty user id is stored as null, so an empty entry and a missing key leave the
			// resource in the same state.
			if("".equals(userId))
				userId = null;
			zendeskConnectionResource.setUserId(userId);
		}
		//Setting password, only when a user id is given
		if( configuration.containsKey(PASSWORD_KEY)) {
			String password = null;
			// Decryption runs before the user id check, even when its result is then discarded.
			String decryptPassword = context.getDecryptedPasswordValue((String) configuration.get(PASSWORD_KEY));
			// The password is kept only when the raw user id entry is non-empty. For example,
			// userId "" with any password stores a null password.
			if(configuration.get(USER_ID_KEY) == null || ((String) configuration.get(USER_ID_KEY)).equals(""))
				password = null;
			else
				password = decryptPassword;
			zendeskConnectionResource.setPassword(password);
		}
		// The token is stored as given. Unlike the user id, an empty string is not turned into
		// null.
		if(configuration.containsKey(OAUTH_TOKEN_KEY))
			zendeskConnectionResource.setoAuthToken((String) configuration.get(OAUTH_TOKEN_KEY));
	}

	/**
	 * Method Purpose : This is a factory method for creating Runtime Resource for the resource to engine
	 * 
	 * @param sharedResourceContext -  Context information
	 * @return ResourceDependencyHandler
	 */
	public ResourceDependencyHandler create(SharedResourceContext sharedResourceContext) throws SharedResourceLifeCycleFault {
		// The check skips building the argument array when debug logging is off.
		if(sharedResourceContext.getSharedResourceLogger().isDebugEnabled()) {
			sharedResourceContext.getSharedResourceLogger().debug(Resources.ZENDESKSR_DEBUG_FORMAT1, new String[] {"Creating shared resource"});
		}
		ResourceReferenceDescriptor descriptor;
		try {
			descriptor = buildDescriptor(sharedResourceContext.getSharedResourceConfiguration());
			return new ResourceDependencyHandler(descriptor);
		} catch (Exception e) {
			// Any failure, checked or runtime, is wrapped with the operation name and resource
			// name, so the caller always receives a lifecycle fault.
			LocalizedMessage faultMsg = new LocalizedMessage(Resources.BW6_EXCP_SR_FAILED, new String[] {"create",
					sharedResourceContext.getSharedResourceName()});
			throw new ZendeskConnectionSRException(faultMsg, e);
		} 
		
	}

	/**
	 * The factory holds nothing of its own, so delete and stop only log.
	 */
	public void delete(SharedResourceContext sharedResourceContext)	throws SharedResourceLifeCycleFault {
		if(sharedResourceContext.getSharedResourceLogger().isDebugEnabled()) {
			sharedResourceContext.getSharedResourceLogger().debug(Resources.ZENDESKSR_DEBUG_FORMAT1, new String[] {"Deleting shared resource"});
		}
	}

	/**
	 * 
	 * Method Purpose : This method is a getter method for factory name
	 * 
	 * @return Description about the factory
	 */
	public String getName() {
		return DESCRIPTION;
	}

	/**
	 * 
	 * Method Purpose : This method starts the resource and populates it from the configuration
	 * 
	 * @param sharedResourceContext - Context information
	 */
	public void start(SharedResourceContext sharedResourceContext) throws SharedResourceLifeCycleFault {
		if(sharedResourceContext.getSharedResourceLogger().isDebugEnabled()) {
			sharedResourceContext.getSharedResourceLogger().debug(Resources.ZENDESKSR_DEBUG_FORMAT1, new String[] {"Starting shared resource"});
		}
		// The cast expects the instance to be the resource placed on the descriptor in
		// buildDescriptor.
		ZendeskConnectionResource zendeskConnectionResource = (ZendeskConnectionResource) sharedResourceContext.getSharedResourceInstance();
		populateResource(sharedResourceContext, zendeskConnectionResource);	
	}

	public void stop(SharedResourceContext sharedResourceContext) throws SharedResourceLifeCycleFault {
		if(sharedResourceContext.getSharedResourceLogger().isDebugEnabled()) {
			sharedResourceContext.getSharedResourceLogger().debug(Resources.ZENDESKSR_DEBUG_FORMAT1, new String[] {"Stopping shared resource"});
		}
	}

	public ResourceDependencyHandler update(SharedResourceContext sharedResourceContext) throws SharedResourceLifeCycleFault {
		if(sharedResourceContext.getSharedResourceLogger().isDebugEnabled()) {
			sharedResourceContext.getSharedResourceLogger().debug(Resources.ZENDESKSR_DEBUG_FORMAT1, new String[] {"Updating shared resource"});
		}
		// Builds a new descriptor around a new empty resource instead of changing the current one.
		// Its fields stay null until start populates it.
		return create(sharedResourceContext);
	}

}
