/*
 * Adapts KeyStoreResource to the shared resource lifecycle. create reads the configuration map,
 * copies entries keyed by model attribute names into a new KeyStoreResource, and wraps it in a
 * ResourceDependencyHandler typed by the keystore QName; update just repeats create. start, stop
 * and delete fetch the instance held by the context and call its start or stop, with delete doing
 * the same as stop. Each failure caught inside these methods is rethrown as
 * KeyStoreResourceLifeCycleFault, whose message names the phase and the resource.
 */
package com.tibco.bw.sharedresource.trinity.credential.keystore.runtime;

import com.tibco.bw.sharedresource.runtime.ResourceDependencyHandler;
import com.tibco.bw.sharedresource.runtime.ResourceReferenceDescriptor;
import com.tibco.bw.sharedresource.runtime.builder.ResourceReferenceDescriptorBuilder;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceFactory;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.bw.sharedresource.runtime.exception.ResourceException;
import com.tibco.neo.localized.LocalizedMessage;
import com.tibco.bw.sharedresource.trinity.credential.keystore.KeystorePackage;

import java.util.Map;

public class KeyStoreResourceFactory implements SharedResourceFactory {
	
	/**
	 * This QName is the descriptor type that identifies this resource kind to the runtime.
	 */
	private String RESOURCE_QNAME = "{http://xsd.tns.tibco.com/bw/sharedresource/trinity/models/cred/keystore}KeystoreConfiguration";

    public KeyStoreResourceFactory() {
        super();
    }
    
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.tibco.bw.sharedresource.runtime.configuration.SharedResourceFactory#getName()
	 */
	public String getName() {
		return "Managed Service Factory for Key Store Resource Manager";
	}
	
	/*
	 * Creates a new instance of the shared resource
	 * 
	 * (non-Javadoc)
	 * 
	 * @see com.tibco.bw.sharedresource.runtime.configuration.SharedResourceFactory#create(com.tibco.bw.sharedresource.runtime.configuration.SharedResourceContext)
	 */
	public ResourceDependencyHandler create(SharedResourceContext sharedResourceContext) throws SharedResourceLifeCycleFault {
		// Any exception from either build step, including a ClassCastException from a wrongly
		// typed entry, is turned into a lifecycle fault below.
		Map<String, ?> config = sharedResourceContext.getSharedResourceConfiguration();
		try {
			KeyStoreResource keyStoreResource = buildKeyStoreResource(config,sharedResourceContext);
			ResourceDependencyHandler handler = buildHandler(config, keyStoreResource);
			return handler;
		} catch (Exception e) {
			// The message arguments are the phase, here "create", followed by the shared resource
			// name.
			LocalizedMessage message = new LocalizedMessage(KeyStoreResourceMessages.KEY_STORE_SR_LIFECYCLE_ERROR_FORMAT,
																new String[] { "create", sharedResourceContext.getSharedResourceName() });
			throw new KeyStoreResourceLifeCycleFault(message, e);
		}
	}
	
	/** 
	 * build the keystore resource.
	 * 
	 * @param dictionary
	 * @param sharedResourceContext
	 * @return keyStoreResource
	 */
		private KeyStoreResource buildKeyStoreResource(Map<String, ?> dictionary,SharedResourceContext sharedResourceContext) {

			KeyStoreResource keyStoreResource = new KeyStoreResource();
	        // The ".name" entry also names the descriptor and becomes the "name" service property,
	        // so it ties creation to the stop filters. Missing keys leave the matching fields
	        // null.
	        keyStoreResource.setName((String) dictionary.get(".name"));
	        keyStoreResource.setKeyStoreURL((String)dictionary.get(KeystorePackage.eINSTANCE.getKeystoreConfiguration_KeystoreURL().getName()));
			keyStoreResource.setHostInternally((Boolean)dictionary.get(KeystorePackage.eINSTANCE.getKeystoreConfiguration_HostInternally().getName()));
			keyStoreResource.setKeyStoreCacheLocation((String)dictionary.get(KeystorePackage.eINSTANCE.getKeystoreConfiguration_KeystoreCacheLocation().getName()));
			keyStoreResource.setKeystoreName((String)dictionary.get(KeystorePackage.eINSTANCE.getKeystoreConfiguration_HostedKeystoreName().getName()));
			keyStoreResource.setKeyStorePassword((String)dictionary.get(KeystorePackage.eINSTANCE.getKeystoreConfiguration_KeystorePassword().getName()));
			keyStoreResource.setKeystoreProvider((String)dictionary.get(KeystorePackage.eINSTANCE.getKeystoreConfiguration_KeystoreProvider().getName()));
			// A missing interval stays null, which makes start omit the refresh option.
			keyStoreResource.setKeyStoreRefreshInternal((Integer)dictionary.get(KeystorePackage.eINSTANCE.getKeystoreConfiguration_KeystoreRefreshInterval().getName()));
			keyStoreResource.setKeyStoreType((String)dictionary.get(KeystorePackage.eINSTANCE.getKeystoreConfiguration_KeystoreType().getName()));
			
	        return keyStoreResource;

		}
		
		/**
		 * build the descriptor using the keystore name and keystore resource.
		 * 
		 * @param config
		 * @param resource
		 * @return handler
		 * @throws ResourceException
		 */

		private ResourceDependencyHandler buildHandler(Map<String,?> config, KeyStoreResource resource) throws ResourceException{

			// The handler exposes the built KeyStoreResource as the resource instance under the
			// KeyStoreResource business interface, which is how start and stop get it back from
			// the context.
			ResourceReferenceDescriptor ref = ResourceReferenceDescriptorBuilder.builder()
					 .withName((String)config.get(".name"))
					 .withConfiguration(config)
					 .withType(RESOURCE_QNAME)
					 .withBusinessInterface(KeyStoreResource.class.getName())
					 .withResource(resource)
					 .build();
			ResourceDependencyHandler handler = new ResourceDependencyHandler(ref);
			return handler;

		}

	/*
	 * Starts (OSGi lifecycle) for an instance of the shared resource
	 * 
	 * (non-Javadoc)
	 * 
	 * @see com.tibco.bw.sharedresource.runtime.configuration.SharedResourceFactory#start(com.tibco.bw.sharedresource.runtime.configuration.SharedResourceContext)
	 */
	public void start(SharedResourceContext sharedResourceContext) throws SharedResourceLifeCycleFault {
		// The cast sits outside the try block, so a context holding another type raises
		// ClassCastException directly instead of a lifecycle fault.
		KeyStoreResource keyStoreResource = (KeyStoreResource) sharedResourceContext.getSharedResourceInstance();
		try {
				keyStoreResource.start(sharedResourceContext);

		} catch (Exception e) {
			LocalizedMessage message = new LocalizedMessage(KeyStoreResourceMessages.KEY_STORE_SR_LIFECYCLE_ERROR_FORMAT,
																new String[] { "start", sharedResourceContext.getSharedResourceName() });
			throw new KeyStoreResourceLifeCycleFault(message, e);
		}
	}
	
	/*
	 * Stops (OSGi lifecycle) for an instance of the shared resource
	 * 
	 * (non-Javadoc)
	 * 
	 * @see com.tibco.bw.sharedresource.runtime.configuration.SharedResourceFactory#stop(com.tibco.bw.sharedresource.runtime.configuration.SharedResourceContext)
	 */
	public void stop(SharedResourceContext sharedResourceContext) throws SharedResourceLifeCycleFault {
		KeyStoreResource keyStoreResource = (KeyStoreResource) sharedResourceContext.getSharedResourceInstance();
		try {
			keyStoreResource.stop();
		} catch (Exception e) {
			LocalizedMessage message = new LocalizedMessage(KeyStoreResourceMessages.KEY_STORE_SR_LIFECYCLE_ERROR_FORMAT,
																new String[] { "stop", sharedResourceContext.getSharedResourceName() });
			throw new KeyStoreResourceLifeCycleFault(message, e);
		}
	}
	
	/*
	 * Handles dependency updates
	 * 
	 * (non-Javadoc)
	 * 
	 * @see com.tibco.bw.sharedresource.runtime.configuration.SharedResourceFactory#update(com.tibco.bw.sharedresource.runtime.configuration.SharedResourceContext)
	 */
	public ResourceDependencyHandler update(SharedResourceContext sharedResourceContext) throws SharedResourceLifeCycleFault {
	    // A fresh resource is built from the current configuration; the previously started
	    // instance is not stopped here.
	    return create(sharedResourceContext);
	}
	
	/**
	 * Destroys an instance of the shared resource
	 * 
	 * (non-Javadoc)
	 * 
	 * @see com.tibco.bw.sharedresource.runtime.configuration.SharedResourceFactory#delete(com.tibco.bw.sharedresource.runtime.configuration.SharedResourceContext)
	 */
	public void delete(SharedResourceContext sharedResourceContext) throws SharedResourceLifeCycleFault {
		// Deleting only stops the instance, so services are withdrawn exactly as in stop.
		KeyStoreResource keyStoreResource = (KeyStoreResource) sharedResourceContext.getSharedResourceInstance();
		try {
			keyStoreResource.stop();
		} catch (Exception e) {
			LocalizedMessage message = new LocalizedMessage(KeyStoreResourceMessages.KEY_STORE_SR_LIFECYCLE_ERROR_FORMAT,
																new String[] { "delete", sharedResourceContext.getSharedResourceName() });
			throw new KeyStoreResourceLifeCycleFault(message, e);
		}
	}
	
	
}
