/*
 * Builds and tracks the CICS connection shared resource for each configuration the runtime passes
 * to this factory. create reads the context's configuration map, wraps it in a
 * CicsConnectionResource, fills in its name, factory pid and bundle name, and returns a dependency
 * handler whose descriptor publishes that resource. When TLS is on and an SSL client is named, the
 * descriptor also declares a dynamic reference bound through bindSSLResource and cleared through
 * unbindSSLResource. Handlers are kept by shared resource name, so delete can destroy them and
 * update can replace them by running delete and then create; start and stop only log.
 */
package com.tibco.bw.sharedresource.cicsconnection.runtime;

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

import java.beans.IntrospectionException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class CicsConnectionResourceFactory implements SharedResourceFactory {
	// This map gets populated if the shared resource is created successfully - as it contains the 
	// ResourceDependencyHandler for the Shared Resource.
	private final Map<String, ResourceDependencyHandler> resources = new HashMap<String, ResourceDependencyHandler>();
	/**
	 * Type key that marks the SSL client entry among the ".identityReferences" pairs; only an
	 * entry whose first element equals this key is used.
	 */
	private final String SSL_CLIENT_TYPE_KEY = "{http://xsd.tns.tibco.com/bw/sharedresource/trinity/models/sslclient}SSLClientConfiguration";
	private static final String NAME_KEY = ".name";
	
	@Override
	public String getName() {
		return "CICS Connection Resource Factory";
	}
	
	/**
	 * Any failure here, such as the IllegalArgumentException the resource constructor throws for a
	 * missing host or port, or a NumberFormatException from a bad port, reaches create and is
	 * wrapped there.
	 */
	private ResourceReferenceDescriptor buildResourceReference(final SharedResourceContext context) throws IntrospectionException, IllegalAccessException, InvocationTargetException, ResourceException {
		Map<String, ?> properties = context.getSharedResourceConfiguration();
		printProperties(context, properties);
		// Verify the properties and create a CicsConnectionResource that encapsulates all the required info
		CicsConnectionResource cicsConnectionResource = new CicsConnectionResource(properties);
		// Processes any property not yet processed
		setProperties(context, properties, cicsConnectionResource);
		// The pid is the shared resource name, the same key the resources map uses.
		cicsConnectionResource.setPid(context.getSharedResourceName());
	
		String sslClient = null;
		if (cicsConnectionResource.isTls()) {
			// Each entry is read as a pair of type key and referenced resource name.
			ArrayList<String[]> identityRef = (ArrayList<String[]>) properties.get(".identityReferences");
			if(identityRef != null) {
				for (String[] identities : identityRef) {
					if (identities[0].equals(SSL_CLIENT_TYPE_KEY)) {
						// The first SSL entry ends the search; an empty name leaves sslClient
						// null, so no SSL reference is declared even with TLS on.
						if(!identities[1].equals(""))
						{
							sslClient = identities[1];
						}
						break;
					}
				}
			}	
		}
				
		ResourceReferenceDescriptorBuilder builder = ResourceReferenceDescriptorBuilder.builder()
				.withName((String)properties.get(NAME_KEY))
				.withType("{http://ns.tibco.com/bw/palette/cicsconfiguration}CicsConnectionConfiguration")
				.withResource(cicsConnectionResource)
				.withConfiguration(properties)
				.withBusinessInterface(CicsConnectionResource.class.getName());
					
		// The target filter picks the SSL resource by its ".name" property; for example, a name of
		// MySSL gives the filter "(.name=MySSL)".
		if (sslClient != null) {
			ResourceDependencyDescriptor  sslClientReference = ResourceDependencyBuilder.builder()
					.withName("sslClient")
					.withInterface(ResourceReference.class)
					.withTargetFilter("(" + NAME_KEY + "=" + sslClient + ")")
					.withBindMethod("bindSSLResource")
					.withUnbindMethod("unbindSSLResource")
					.withCardinality(ResourceDependencyDescriptor.Cardinality.MANDATORY_SINGULAR)
					.withUpdatePolicy(ResourceDependencyDescriptor.UpdatePolicy.DYNAMIC)
					.build();
			builder.withReference(sslClientReference);
		}
				
		ResourceReferenceDescriptor rrd = builder.build();

		return rrd;
	}

	@Override
	public ResourceDependencyHandler create(SharedResourceContext context) throws SharedResourceLifeCycleFault {
		if (context.getSharedResourceLogger().isDebugEnabled()) {
			context.getSharedResourceLogger().debug(Messages.DEBUG_MSG, new String[]{"Creating CICS Connection shared resource"});
		}

		try {
			ResourceReferenceDescriptor reference = buildResourceReference(context);
			ResourceDependencyHandler handler = new ResourceDependencyHandler(reference);
			// update checks this entry to decide whether to delete the old handler first.
			resources.put(context.getSharedResourceName(), handler);
			return handler;
		} catch (Exception e) {
			// Every exception from building the descriptor is reported as a create failure for
			// this resource name, with the cause attached.
			LocalizedMessage message = new LocalizedMessage(Messages.SR_FAILED, new String[]{"create",context.getSharedResourceName()});
			//Raise BW CICS Connection Resource level exception
			throw new  CicsConnectionSRException(message, e);
		}
	}

	@Override
	public void start(SharedResourceContext context) throws SharedResourceLifeCycleFault {	
		if (context.getSharedResourceLogger().isDebugEnabled()) {
			context.getSharedResourceLogger().debug(Messages.DEBUG_MSG, new String[]{"Starting CICS Connection shared resource"});
		}
	}	

	@Override
	public void stop(SharedResourceContext context) throws SharedResourceLifeCycleFault {
		if (context.getSharedResourceLogger().isDebugEnabled()) {
			context.getSharedResourceLogger().debug(Messages.DEBUG_MSG, new String[]{"Stopping CICS Connection shared resource"});
		}
	}

	@Override
	public void delete(SharedResourceContext context) throws SharedResourceLifeCycleFault {
		if (context.getSharedResourceLogger().isDebugEnabled()) {
			context.getSharedResourceLogger().debug(Messages.DEBUG_MSG, new String[]{"Deletinging CICS Connection shared resource"});
		}
		// Removing before destroying means a second delete for the same name finds nothing and
		// only logs at debug level.
		ResourceDependencyHandler handler = resources.remove(context.getSharedResourceName());
		if(handler != null) {
			handler.destroy();
		} else {
			if (context.getSharedResourceLogger().isDebugEnabled()) {
				context.getSharedResourceLogger().debug(Messages.DEBUG_MSG, new String[]{"Delete called on configuration that does not exist with pid["+context.getSharedResourceName()+"]"});
			}
		}
	}

	@Override
	public ResourceDependencyHandler update(SharedResourceContext context) throws SharedResourceLifeCycleFault {
		ResourceDependencyHandler updatedResource = null;
		if (resources.containsKey(context.getSharedResourceName())) {
			if (context.getSharedResourceLogger().isDebugEnabled()) {
				context.getSharedResourceLogger().debug(Messages.DEBUG_MSG, new String[]{"Updating existing CICS Connection shared resource"});
			}
			// The old handler is destroyed before the rebuild, so if create then throws, the name
			// is no longer tracked and no handler remains for it.
			delete(context);
		}
		updatedResource = create(context);
		return updatedResource;
	}

	private void setProperties(SharedResourceContext context, Map<String, ?> properties, CicsConnectionResource cicsConnection) {

		if (properties.containsKey(NAME_KEY) && properties.get(NAME_KEY) != null) {
			cicsConnection.setResourceName(properties.get(NAME_KEY).toString());
		}
		if (properties.containsKey("service.factoryPid") && properties.get("service.factoryPid") != null) {
			cicsConnection.setServiceFactoryPid(properties.get("service.factoryPid").toString());
		}	
		if (properties.containsKey(".bundle.name") && properties.get(".bundle.name") != null) {
			cicsConnection.setBundleName(properties.get(".bundle.name").toString());
		}
		// The constructor has already created the host list, so this call only resets the active
		// host to the configured primary host and port.
		cicsConnection.setPrimaryHost();
	}

	private void printProperties(SharedResourceContext context, Map<String, ?> properties) {
		if (context.getSharedResourceLogger().isDebugEnabled()) {
			StringBuffer sb = new StringBuffer();
			sb.append("\nCicsConnection Properties start\n");
			Set<String> keys = properties.keySet();
			for (String key : keys) {
				Object o = properties.get(key);
				// never write password values to the log
				String shown = key.toLowerCase().contains("password") ? "********" : o.toString();
				sb.append("\tKey:" + key + " Object Type:" + o.getClass().toString() + " Object:" + shown +"\n");
			}
			sb.append("CicsConnection Properties end");
			context.getSharedResourceLogger().debug(Messages.DEBUG_MSG, new Object[]{sb.toString()});
		}
	}
}
