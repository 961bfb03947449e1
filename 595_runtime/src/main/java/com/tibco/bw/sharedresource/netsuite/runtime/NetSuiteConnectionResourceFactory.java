/*
 * Builds the runtime object for a NetSuite connection shared resource as the hosting runtime
 * drives its life cycle. create reads the context's configuration map and copies its keys into a
 * fresh NetSuiteConnectionResource through setProperties. It then wraps that resource in a
 * ResourceReferenceDescriptor and a ResourceDependencyHandler. update simply repeats create, while
 * delete, start and stop only write a debug line. Any exception raised while building is rethrown
 * as a NetSuiteSharedResourceException that names the resource.
 */
package com.tibco.bw.sharedresource.netsuite.runtime;

import static com.tibco.bw.sharedresource.netsuite.runtime.RuntimeMessageBundle.DEBUG_CREATE_SHAREDRESOURCE;
import static com.tibco.bw.sharedresource.netsuite.runtime.RuntimeMessageBundle.DEBUG_DELETE_SHAREDRESOURCE;
import static com.tibco.bw.sharedresource.netsuite.runtime.RuntimeMessageBundle.DEBUG_START_SHAREDRESOURCE;
import static com.tibco.bw.sharedresource.netsuite.runtime.RuntimeMessageBundle.DEBUG_STOP_SHAREDRESOURCE;
import static com.tibco.bw.sharedresource.netsuite.runtime.RuntimeMessageBundle.DEBUG_UPDATE_SHAREDRESOURCE;
import static com.tibco.bw.sharedresource.netsuite.runtime.RuntimeMessageBundle.ERROR_CREATE_SHAREDRESOURCE_FAILED;
import static com.tibco.bw.sharedresource.netsuite.runtime.RuntimeMessageBundle.ERROR_FORMAT1;

import com.tibco.bw.sharedresource.netsuite.model.helper.NetSuiteConstants;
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

/**
 * Implementation of {@code SharedResourceFactory} interface to provide following life cycle behaviour for
 * {@code NetSuiteConnectionResource}
 * <ul>
 * <li>Creation of {@code  NetSuiteConnectionResource} from {@code SharedResourceContext}</li>
 * <li>Modification/ Update of {@code  NetSuiteConnectionResource} from {@code SharedResourceContext}</li>
 * <li>Deletion of {@code  NetSuiteConnectionResource}</li>
 * <li>Start {@code  NetSuiteConnectionResource}</li>
 * <li>Stop {@code  NetSuiteConnectionResource}</li>
 * </ul>
 */
public class NetSuiteConnectionResourceFactory implements SharedResourceFactory {

	/**
	 * Resource name
	 */
	private static final String RESOURCE_NAME = "NetSuiteConnectionResource";

	@Override
	public String getName() {
		// Always returns the fixed text "ManagedServiceFactory for NetSuite ResourceManager".
		return "ManagedServiceFactory for " + "NetSuite" + " ResourceManager";
	}

	/**
	 * This method is used for creation of {@code NetSuiteConnectionResource} resource
	 */
	@Override
	public ResourceDependencyHandler create(SharedResourceContext context) throws SharedResourceLifeCycleFault {
		// The debug check avoids building the argument array when debug is off; the same guard
		// comes before every life-cycle log line below.
		if (context.getSharedResourceLogger().isDebugEnabled()) {
			context.getSharedResourceLogger().debug(DEBUG_CREATE_SHAREDRESOURCE, new String[] { RESOURCE_NAME });
		}

		try {

			ResourceReferenceDescriptor resourceReferenceDescriptor = buildResourceReference(context);
			ResourceDependencyHandler resourceDependencyHandler = new ResourceDependencyHandler(
					resourceReferenceDescriptor);

			return resourceDependencyHandler;
		} catch (Exception e) {

			// Catches every Exception, including a ClassCastException from a wrongly typed
			// configuration value in setProperties. It reports the failure under the shared
			// resource's name, with the original exception as the cause.
			LocalizedMessage message = new LocalizedMessage(ERROR_CREATE_SHAREDRESOURCE_FAILED,
					new String[] { context.getSharedResourceName() });
			throw new NetSuiteSharedResourceException(message, e);
		}
	}

	/**
	 * This method is used to delete an existing {@code NetSuiteConnectionResource} resource
	 */
	@Override
	public void delete(SharedResourceContext context) throws SharedResourceLifeCycleFault {
		// Nothing is released on delete, because the resource object only holds settings; this
		// method only logs.
		if (context.getSharedResourceLogger().isDebugEnabled()) {
			context.getSharedResourceLogger().debug(DEBUG_DELETE_SHAREDRESOURCE, new String[] { RESOURCE_NAME });
		}
	}

	/**
	 * This method is used to start an existing {@code NetSuiteConnectionResource} resource
	 */
	@Override
	public void start(SharedResourceContext context) throws SharedResourceLifeCycleFault {
		// No connection is opened here; starting only logs.
		if (context.getSharedResourceLogger().isDebugEnabled()) {
			context.getSharedResourceLogger().debug(DEBUG_START_SHAREDRESOURCE, new String[] { RESOURCE_NAME });
		}
	}

	/**
	 * This method is used to stop an existing {@code NetSuiteConnectionResource} resource
	 */
	@Override
	public void stop(SharedResourceContext context) throws SharedResourceLifeCycleFault {
		if (context.getSharedResourceLogger().isDebugEnabled()) {
			context.getSharedResourceLogger().debug(DEBUG_STOP_SHAREDRESOURCE, new String[] { RESOURCE_NAME });
		}
	}

	/**
	 * This method is used to update an existing {@code NetSuiteConnectionResource} resource
	 */
	@Override
	public ResourceDependencyHandler update(SharedResourceContext context) throws SharedResourceLifeCycleFault {
		if (context.getSharedResourceLogger().isDebugEnabled()) {
			context.getSharedResourceLogger().debug(DEBUG_UPDATE_SHAREDRESOURCE, new String[] { RESOURCE_NAME });
		}
		// Builds a brand-new resource from the updated context rather than changing the previous
		// one, so the new handler reflects the current configuration and create's error wrapping
		// still applies.
		return create(context);
	}

	/**
	 * @param context
	 * @return ResourceReferenceDescriptor
	 * @throws ConfigurationException
	 * @throws ResourceException
	 */
	private ResourceReferenceDescriptor buildResourceReference(SharedResourceContext context)
			throws ConfigurationException, ResourceException {

		// Keys are read raw from this map, so a missing key leaves the matching field null.
		Map<String, ?> properties = context.getSharedResourceConfiguration();
		final NetSuiteConnectionResource netsuiteResource = new NetSuiteConnectionResource();
		netsuiteResource.setLogger(context.getSharedResourceLogger());
		setProperties(properties, netsuiteResource, context);

		// The descriptor takes its name from the ".name" configuration entry and its type from the
		// NetSuite connection QName. Its business interface is this resource's class name, and the
		// full property map travels with it.
		ResourceReferenceDescriptor reference = ResourceReferenceDescriptorBuilder.builder()
				.withName((String) properties.get(".name")).withType(NetSuiteConstants.NETSUITECONNECTION_QNAME.toString())
				.withResource(netsuiteResource).withConfiguration(properties)
				.withBusinessInterface(NetSuiteConnectionResource.class.getName()).build();

		return reference;
	}

	/**
	 * @param toSet
	 * @param resource
	 * @param context
	 */
	private void setProperties(final Map<String, ?> toSet, final NetSuiteConnectionResource resource,
			SharedResourceContext context) {
		// Each value is cast straight to String, so a non-string value throws ClassCastException,
		// which create turns into a NetSuiteSharedResourceException.
		resource.setLoginRole((String) toSet.get("loginRole"));
		resource.setLoginEmail((String) toSet.get("loginEmail"));
		resource.setEndpointURL((String) toSet.get("endpointURL"));
		resource.setEndpointVersion((String) toSet.get("endpointVersion"));
		resource.setLoginAccount((String) toSet.get("loginAccount"));
		resource.setAuthenticationType((String) toSet.get("authenticationType"));
		resource.setApplicationId((String) toSet.get("applicationId"));
		resource.setConsumerKey((String) toSet.get("consumerKey"));
		resource.setConsumerSecret((String) toSet.get("consumerSecret"));
		resource.setTokenKey((String) toSet.get("tokenKey"));
		resource.setTokenSecret((String) toSet.get("tokenSecret"));
		String password = (String) toSet.get("loginPassword");
		// If decryption throws, the error is logged and the value read from the configuration is
		// stored unchanged, so creation still succeeds.
		try {
			password = context.getDecryptedPasswordValue(password);
		} catch (Exception e) {
			context.getSharedResourceLogger().error(ERROR_FORMAT1, new String[] { e.toString() });
		}
		resource.setLoginPassword(password);
		// The value is cast to Integer, not parsed. A string such as "5" would throw
		// ClassCastException, while an absent key gives null.
		resource.setSessionCount((Integer) toSet.get("sessionCount"));
	}
}
