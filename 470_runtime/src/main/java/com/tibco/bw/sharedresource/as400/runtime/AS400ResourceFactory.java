/*
 * Builds and hands over the AS400 shared resource through the platform's shared resource
 * lifecycle. create reads the configuration map from the context, copies each entry into a new
 * AS400Resource, and decrypts both passwords. It wraps the result in a ResourceDependencyHandler.
 * update simply calls create again, so every change yields a fresh resource. start, stop and
 * delete only write debug log lines. Any failure while building is reported as an
 * AS400PluginSRException naming the shared resource.
 */
package com.tibco.bw.sharedresource.as400.runtime;

import com.tibco.bw.sharedresource.as400.model.helper.AS400Constants;
import com.tibco.bw.sharedresource.as400.runtime.exception.AS400PluginSRException;
import com.tibco.bw.sharedresource.runtime.ResourceDependencyHandler;
import com.tibco.bw.sharedresource.runtime.ResourceReferenceDescriptor;
import com.tibco.bw.sharedresource.runtime.builder.ResourceReferenceDescriptorBuilder;
import com.tibco.bw.sharedresource.runtime.configuration.ConfigurationException;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceFactory;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.bw.sharedresource.runtime.exception.ResourceException;
import com.tibco.neo.localized.LocalizedMessage;

import java.util.Map;

public class AS400ResourceFactory implements SharedResourceFactory {

	/**
	 * Used only as the argument of the debug messages, not as the resource's configured name.
	 */
	private static final String RESOURCE_NAME = "IBMi";
	
    public AS400ResourceFactory() {
    	
    }

	public String getName() {
		return "ManagedServiceFactory for AS400 ResourceManager";
	}

	public ResourceDependencyHandler update(SharedResourceContext context) throws SharedResourceLifeCycleFault {
		if( context.getSharedResourceLogger().isDebugEnabled() )
			context.getSharedResourceLogger()
					.debug(RuntimeMessageBundle.DEBUG_UPDATE_SHAREDRESOURCE, new String[] { RESOURCE_NAME });
		return create(context);
	}

	/**
	 * Only logs; AS400Resource holds plain values, so there is nothing here to close or release.
	 */
	public void delete(SharedResourceContext context) throws SharedResourceLifeCycleFault {
		if( context.getSharedResourceLogger().isDebugEnabled() )
			context.getSharedResourceLogger()
					.debug(RuntimeMessageBundle.DEBUG_DELETE_SHAREDRESOURCE, new String[] { RESOURCE_NAME });
	}

	private ResourceReferenceDescriptor buildResourceReference(SharedResourceContext context)
		throws ConfigurationException, ResourceException {

			Map<String, ?> properties = context.getSharedResourceConfiguration();
			AS400Resource resource = new AS400Resource();			

			setProperties(properties , resource , context);

			// The descriptor's name comes from the ".name" entry, and the business interface is
			// the AS400Resource class name, which consumers use to look the resource up.
			ResourceReferenceDescriptor reference = ResourceReferenceDescriptorBuilder.builder()
				.withName((String) properties.get(".name"))
				.withType(AS400Constants.AS400_QNAME.toString()).withResource(resource).withConfiguration(properties)
					.withBusinessInterface(AS400Resource.class.getName()).build();

			return reference;
	}

	/**
	 * Each entry is cast to the type its setter takes. An entry of another type throws
	 * ClassCastException, and create reports that as a creation failure.
	 */
	private void setProperties(Map<String , ?> toSet , AS400Resource resource , SharedResourceContext context) {
		resource.setUseSSL((Boolean) toSet.get("useSSL"));
		resource.setWorkLibrary((String) toSet.get("workLibrary"));
		resource.setCaFilename((String) toSet.get("caFilename"));
		resource.setGenUtilPrag((Boolean) toSet.get("genUtilPrag"));
		resource.setServerName((String) toSet.get("serverName"));
		resource.setLibraryList((String) toSet.get("libraryList"));
		String pass = (String) toSet.get("password");
		resource.setCcsid((String) toSet.get("ccsid"));
		// These three entries must be present as Integer; a missing one throws
		// NullPointerException on unboxing, which likewise fails create.
		resource.setMaxCons((Integer) toSet.get("maxCons"));
		resource.setMaxConAge((Integer) toSet.get("maxConAge"));
		resource.setMaxConUnused((Integer) toSet.get("maxConUnused"));
		try {
			// The stored value may be encrypted; on success the plain text replaces it before it
			// reaches the resource.
			pass = context.getDecryptedPasswordValue(pass);
		}catch (Exception e){ // keep the value as given if it cannot be decrypted

		}
		resource.setPassword(pass);
		resource.setUser((String) toSet.get("user"));
		resource.setTestButton((String) toSet.get("testButton"));
		// The CA password gets the same decrypt-or-keep handling as the login password.
		String passca = (String)toSet.get("passwordForCA");
		try {
			passca = context.getDecryptedPasswordValue(passca);
		}catch (Exception e){ // keep the value as given if it cannot be decrypted

		}
		resource.setPasswordForCA(passca);
	}

	public ResourceDependencyHandler create(SharedResourceContext context) throws SharedResourceLifeCycleFault {
		if( context.getSharedResourceLogger().isDebugEnabled() )
			context.getSharedResourceLogger()
					.debug(RuntimeMessageBundle.DEBUG_CREATE_SHAREDRESOURCE, new String[] { RESOURCE_NAME });
		// Catches every exception, including cast and unboxing errors from setProperties, so
		// callers only ever see the lifecycle fault type.
		try {
			//set properties to resource
			ResourceReferenceDescriptor reference = buildResourceReference(context);
			ResourceDependencyHandler handler = new ResourceDependencyHandler(reference);
			return handler;
		} catch (Exception e) {
			LocalizedMessage message = new LocalizedMessage(RuntimeMessageBundle.ERROR_CREATE_SHAREDRESOURCE_FAILED,
				new String[] { context.getSharedResourceName() });
			throw new AS400PluginSRException(message, e);
		}
	}

	/**
	 * Like stop, this does nothing beyond debug logging; the resource is fully built in create.
	 */
	public void start(SharedResourceContext context) throws SharedResourceLifeCycleFault {
		if( context.getSharedResourceLogger().isDebugEnabled() )
			context.getSharedResourceLogger()
					.debug(RuntimeMessageBundle.DEBUG_START_SHAREDRESOURCE, new String[] { RESOURCE_NAME });
	}

	public void stop(SharedResourceContext context) throws SharedResourceLifeCycleFault {
		if( context.getSharedResourceLogger().isDebugEnabled() )
			context.getSharedResourceLogger()
					.debug(RuntimeMessageBundle.DEBUG_STOP_SHAREDRESOURCE, new String[] { RESOURCE_NAME });
	}
}
