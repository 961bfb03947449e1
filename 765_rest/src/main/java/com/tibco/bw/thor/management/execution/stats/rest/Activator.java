/*
 * Registers a REST-based ExecutionStatsHelper as an OSGi service when the bundle starts, and
 * supplies that helper with endpoint settings read from JVM system properties. start keeps the
 * bundle context in a static field, builds a RESTProvider and records its registration, and stop
 * clears the context. getConfigProperties is static, so the provider can read settings without
 * holding an Activator instance.
 */
package com.tibco.bw.thor.management.execution.stats.rest;

import com.tibco.bw.thor.management.execution.stats.helper.ExecutionStatsHelper;
import com.tibco.bw.thor.management.execution.stats.rest.client.RESTProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceRegistration;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Activator implements BundleActivator {
	/**
	 * Static so getContext can hand the context to callers in this package; it is null before
	 * start and after stop.
	 */
	private static BundleContext context;
    private final Logger logger = LoggerFactory.getLogger(Activator.class);
    private final List<ServiceRegistration<?>> registrations = new ArrayList<>();

    static BundleContext getContext() {
    	return context;
    }

    /*
     * (non-Javadoc)
     * @see org.osgi.framework.BundleActivator#start(org.osgi.framework.BundleContext)
     */
    public void start(BundleContext bundleContext) throws Exception {
    	context = bundleContext;
        try {
	        ExecutionStatsHelper httpprovider = new RESTProvider();
	        // Registered under the interface name with no service properties, so consumers find it
	        // by looking up ExecutionStatsHelper.
	        registrations.add(bundleContext.registerService(ExecutionStatsHelper.class.getName(), httpprovider, null));
        }
        catch(Throwable e){
        	logger.warn("Could not load REST Client library bundles. Ignore if not using REST as your transport in your applications.");
        }

    }

    /*
     * (non-Javadoc)
     * @see org.osgi.framework.BundleActivator#stop(org.osgi.framework.BundleContext)
     */
    public void stop(BundleContext bundleContext) throws Exception {
    	context = null;
    }

    public static Map<String, String> getConfigProperties() {
    	// A new map is built on each call, so a system property changed later is seen by the next
    	// caller; each key falls back to its RESTConstants default when the property is unset.
    	HashMap<String, String> config = new HashMap<String, String>();
    	config.put(RESTConstants.REST_HOST_PROPERTY, System.getProperty(RESTConstants.REST_HOST_PROPERTY, RESTConstants.REST_HOST_PROPERTY_DEFAULT));
    	config.put(RESTConstants.REST_PORT_PROPERTY, System.getProperty(RESTConstants.REST_PORT_PROPERTY, RESTConstants.REST_PORT_PROPERTY_DEFAULT));
    	config.put(RESTConstants.REST_PROTOCOL_PROPERTY, System.getProperty(RESTConstants.REST_PROTOCOL_PROPERTY, RESTConstants.REST_PROTOCOL_PROPERTY_DEFAULT));
    	config.put(RESTConstants.REST_CONTEXT_PROPERTY, System.getProperty(RESTConstants.REST_CONTEXT_PROPERTY, RESTConstants.REST_CONTEXT_PROPERTY_DEFAULT));
    	config.put(RESTConstants.REST_PROCESS_ENDPOINT_PROPERTY, System.getProperty(RESTConstants.REST_PROCESS_ENDPOINT_PROPERTY, RESTConstants.REST_PROCESS_ENDPOINT_PROPERTY_DEFAULT));
    	config.put(RESTConstants.REST_ACTIVITY_ENDPOINT_PROPERTY, System.getProperty(RESTConstants.REST_ACTIVITY_ENDPOINT_PROPERTY, RESTConstants.REST_ACTIVITY_ENDPOINT_PROPERTY_DEFAULT));
    	config.put(RESTConstants.REST_TRANSITION_ENDPOINT_PROPERTY, System.getProperty(RESTConstants.REST_TRANSITION_ENDPOINT_PROPERTY, RESTConstants.REST_TRANSITION_ENDPOINT_PROPERTY_DEFAULT));
    	return config;
    }
}
