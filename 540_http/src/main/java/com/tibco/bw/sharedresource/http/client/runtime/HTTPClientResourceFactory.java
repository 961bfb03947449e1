/*
 * Turns a shared resource configuration map into a dependency handler for an HTTP client. create
 * checks the SSL settings, wraps the map and the context logger in a driver factory, and describes
 * that factory together with the references it needs: interceptors always, and service discovery,
 * thread pool, Hystrix, proxy, SSL client and identity only when the map asks for them. Each
 * driver factory built is also recorded in two static collections, a name-keyed map and a list,
 * shared by all instances. update rebuilds through create and replaces the entry under the same
 * name, delete removes it, and start and stop only log.
 */
package com.tibco.bw.sharedresource.http.client.runtime;

import com.tibco.bw.interceptor.runtime.http.client.HttpClientEndpointInterceptor;
import com.tibco.bw.platformservices.hystrix.BWHystrixCommandFactory;
import com.tibco.bw.platformservices.servicediscovery.api.ServiceDiscovery;
import com.tibco.bw.sharedresource.httpclient.model.httpclient.misc.HTTPClientSCAConstants;
import com.tibco.bw.sharedresource.runtime.ResourceDependencyDescriptor;
import com.tibco.bw.sharedresource.runtime.ResourceDependencyDescriptor.Cardinality;
import com.tibco.bw.sharedresource.runtime.ResourceDependencyDescriptor.UpdatePolicy;
import com.tibco.bw.sharedresource.runtime.ResourceDependencyHandler;
import com.tibco.bw.sharedresource.runtime.ResourceReference;
import com.tibco.bw.sharedresource.runtime.ResourceReferenceDescriptor;
import com.tibco.bw.sharedresource.runtime.builder.ResourceDependencyBuilder;
import com.tibco.bw.sharedresource.runtime.builder.ResourceReferenceDescriptorBuilder;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceFactory;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLogger;
import com.tibco.bw.sharedresource.runtime.exception.ResourceException;
import com.tibco.neo.localized.LocalizedMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lifecycle callbacks for the HTTP client shared resource; create must run before
 * buildResourceReference uses the logger field.
 */
public class HTTPClientResourceFactory implements SharedResourceFactory {

	/**
	 * Configuration key holding the resource name; it keys the static registry and builds the
	 * error text.
	 */
	private static final String NAME_KEY = ".name";
    /**
     * Set by each create call and handed to the driver factory built next; null until the first
     * create.
     */
    SharedResourceLogger logger;
    /**
     * Shared by every factory instance. Each successful build appends one driver factory and
     * drops the one built earlier under the same resource name; delete drops it as well.
     */
    private static List<HTTPClientDriverFactory> driverFactories = new ArrayList<HTTPClientDriverFactory>();
    /**
     * Name-keyed index into driverFactories, so a rebuild or delete can find the entry to drop
     * from the list.
     */
    private static final Map<String, HTTPClientDriverFactory> driverFactoriesByName = new HashMap<String, HTTPClientDriverFactory>();

    public HTTPClientResourceFactory() {

    }

    public String getName(){
		return  "Resource Factory for HTTP Client ResourceManager";
	}
    
    /**
     * Returns the static list itself, so callers see later additions and removals.
     */
    public static List<HTTPClientDriverFactory> getDriverFactories() {
		return HTTPClientResourceFactory.driverFactories;
	}
    
    private ResourceReferenceDescriptor buildResourceReference(final Map<String, ?> props) throws ResourceException {
    	
    	//Validation to check default SSL and custom SSL in a same SR configuration
    	if (props.get("useSSL") != null && "true".equalsIgnoreCase(props.get("useSSL").toString()) &&
    		    props.get("useDefaultSSL") != null && "true".equalsIgnoreCase(props.get("useDefaultSSL").toString())) {
    			// create catches this exception and wraps it in an HttpClientLifeCycleFault.
    			throw new ResourceException(new StringBuilder("create ").append(props.get(NAME_KEY).toString()).
    					append(" failed as default SSL and Custom SSL should not be configured together.").toString());
    	}

    	// Takes the logger field, which create assigns just before calling here.
    	final HTTPClientDriverFactory driverFactory = new HTTPClientDriverFactory(props, logger);
		// Declares start and stop as the activate and deactivate methods and exposes the driver
		// factory under its class name as the business interface.
		final ResourceReferenceDescriptorBuilder builder = ResourceReferenceDescriptorBuilder.builder()
				.withName((String) props.get(NAME_KEY))
				.withType(HTTPClientSCAConstants.HTTP_CLIENT_CONFIGURATION_TYPE_QNAME.toString())
				.withActivateMethod("start")
				.withDeactivateMethod("stop")
				.withResource(driverFactory)
				.withConfiguration(props)
				.withBusinessInterface(HTTPClientDriverFactory.class.getName());

		//Reference to add interceptors
		final ResourceDependencyDescriptor httpInterceptors = ResourceDependencyBuilder.builder()
				.withName("filters")
				.withInterface(HttpClientEndpointInterceptor.class)
				.withBindMethod("addClientInterceptor")
				.withCardinality(Cardinality.OPTIONAL_MULTIPLE)
				.withUpdatePolicy(UpdatePolicy.DYNAMIC)
				.build();
		// Optional multiple cardinality allows zero or many interceptors, each bound through
		// addClientInterceptor; no unbind method is given.
		builder.withReference(httpInterceptors);
		
		//Reference for Service Discovery Availability
		if (props.get("enableServiceDiscovery") != null) {
			// The value must be a Boolean; any other type throws ClassCastException, which create
			// wraps.
			final Boolean serviceDiscEnable = (Boolean) props.get("enableServiceDiscovery");
			if (serviceDiscEnable) {
				if (props.get("svcDiscServiceName") != null) {
					final String serviceName = (String) props.get("svcDiscServiceName");
					// Service discovery is required only when it is enabled and a non-empty
					// service name is given; a null or empty name skips the reference.
					if (!serviceName.isEmpty()) {
						final ResourceDependencyDescriptor serviceDiscReference = ResourceDependencyBuilder.builder()
								.withName("serviceDiscovery")
								.withInterface(ServiceDiscovery.class)
								.withBindMethod("bindServiceDiscovery")
								.withUnbindMethod("unbindServiceDiscovery")
								.withCardinality(Cardinality.MANDATORY_SINGULAR)
								.withUpdatePolicy(UpdatePolicy.DYNAMIC)
								.build();
						builder.withReference(serviceDiscReference);
					}
				}
			}
		}

		// Reference to  add Thread pool reference
		final String threadPool = (String) props.get(".resourceref.threadPoolConfigurationName.value");
		// Null and empty both mean no thread pool; a name such as TP1 gives the target filter
		// (.name=TP1), matching the resource whose name property equals it.
		if (threadPool != null && !threadPool.equals("")) {
			final ResourceDependencyDescriptor threadPoolReference = ResourceDependencyBuilder.builder()
					.withName("threadpool")
					.withInterface(ResourceReference.class)
					.withTargetFilter("(.name=" + threadPool + ")")
					.withBindMethod("bindThreadPoolResource")
					.withUnbindMethod("unbindThreadPoolResource")
					.withCardinality(Cardinality.MANDATORY_SINGULAR)
					.withUpdatePolicy(UpdatePolicy.DYNAMIC)
					.build();
			builder.withReference(threadPoolReference);
		}
		
		// Reference to add Hystrix
		final boolean hystrixEnabled =  props.get("enableHystrix") == null ? false : (boolean) props.get("enableHystrix");
		if(hystrixEnabled){
			final ResourceDependencyDescriptor hystrixReference = ResourceDependencyBuilder.builder()
				.withName("httpHystrix")
				.withInterface(BWHystrixCommandFactory.class)
				.withBindMethod("bindHystrixCommandFactory")
				.withUnbindMethod("unbindHystrixCommandFactory")
				.withCardinality(Cardinality.MANDATORY_SINGULAR)
				.withUpdatePolicy(UpdatePolicy.DYNAMIC)
				.build();
			builder.withReference(hystrixReference);
		}
		
		// Reference for Proxy
		final String httpProxyName = (String) props.get(".resourceref.proxyConfigurationName.value");
		// Same rule as the thread pool: null or empty means no proxy reference.
		if (httpProxyName != null && !httpProxyName.equals("")) {
			final ResourceDependencyDescriptor proxyReference = ResourceDependencyBuilder.builder()
					.withName("httpProxy")
					.withInterface(ResourceReference.class)
					.withTargetFilter("(.name=" + httpProxyName + ")")
					.withBindMethod("bindProxy")
					.withUnbindMethod("unbindProxy")
					.withCardinality(Cardinality.MANDATORY_SINGULAR)
					.withUpdatePolicy(UpdatePolicy.DYNAMIC)
					.build();
			builder.withReference(proxyReference);
		}

		//Reference for SSL Client
		final String sslClientName = Utils.getSSLClientName(props);
		// Utils returns null both when no SSL client entry exists and when its name is empty.
		if(sslClientName != null)
		{
			final ResourceDependencyDescriptor sslClientReference = ResourceDependencyBuilder.builder()
					.withName("sslClient")
					.withInterface(ResourceReference.class)
					.withTargetFilter("(.name=" + sslClientName + ")")
					.withBindMethod("bindSSLClientResource")
					.withUnbindMethod("unbindSSLClientResource")
					.withCardinality(Cardinality.MANDATORY_SINGULAR)
					.withUpdatePolicy(UpdatePolicy.DYNAMIC)
					.build();
			builder.withReference(sslClientReference);
		}
		
		//Reference for Identity resource
		final String identityName = Utils.getIdentityName(props);
		// Null from Utils means no identity entry, or one with an empty name.
		if(identityName != null)
		{
			final ResourceDependencyDescriptor identityReference = ResourceDependencyBuilder.builder()
					.withName("identity")
					.withInterface(ResourceReference.class)
					.withTargetFilter("(.name=" + identityName + ")")
					.withBindMethod("bindIdentityResource")
					.withUnbindMethod("unbindIdentityResource")
					.withCardinality(Cardinality.MANDATORY_SINGULAR)
					.withUpdatePolicy(UpdatePolicy.DYNAMIC)
					.build();
			builder.withReference(identityReference);
		}
		
		// Replaces any earlier factory of the same name. Building A twice: the first put returns
		// null and the list becomes [f1]; the second returns f1, which is removed, leaving [f2].
		final HTTPClientDriverFactory previous = driverFactoriesByName.put((String) props.get(NAME_KEY), driverFactory);
		if (previous != null) {
			driverFactories.remove(previous);
		}
		driverFactories.add(driverFactory);
		final ResourceReferenceDescriptor reference = builder.build();
		return reference;
	}

    @Override
    public ResourceDependencyHandler create(SharedResourceContext context) throws SharedResourceLifeCycleFault {
        // Stored before building so the new driver factory receives this context's logger.
        logger = context.getSharedResourceLogger();
		if (logger.isDebugEnabled()) {
			logger.debug(Resources.HTTP_DEBUG_FORMAT1, new String[]{"Creating shared resource"});
		}
		try {
			// The shared resource configuration is the props map read by every check above.
			final ResourceReferenceDescriptor reference = buildResourceReference(context.getSharedResourceConfiguration());
			
			final ResourceDependencyHandler handler = new ResourceDependencyHandler(reference);

			return handler;
		}
		catch(Exception e) {
			// Any failure, including the SSL conflict, becomes a fault naming the create operation
			// and the resource.
			LocalizedMessage message = new LocalizedMessage(Resources.BW6_EXCP_SR_FAILED, new String[]{"create", context.getSharedResourceName()});
			throw new HttpClientLifeCycleFault(message, e);
		}
    }

    @Override
    public void delete(SharedResourceContext context) throws SharedResourceLifeCycleFault {
		
		// Drops the driver factory registered for this resource.
		final HTTPClientDriverFactory driverFactory = driverFactoriesByName.remove(context.getSharedResourceConfiguration().get(NAME_KEY));
		if (driverFactory != null) {
			driverFactories.remove(driverFactory);
		}
		if (context.getSharedResourceLogger().isDebugEnabled()) {
			context.getSharedResourceLogger().debug(Resources.HTTP_DEBUG_FORMAT1, new String[]{"Deleting shared resource"});
		}
	}

    /**
     * Only logs; the driver factory's own start is the activate method named in the descriptor.
     */
    @Override
    public void start(SharedResourceContext context) throws SharedResourceLifeCycleFault {
		if(context.getSharedResourceLogger().isDebugEnabled()) {
			context.getSharedResourceLogger().debug(Resources.HTTP_DEBUG_FORMAT1, new String[]{"Starting shared resource"});
		}
	}

    @Override
    public void stop(SharedResourceContext context) throws SharedResourceLifeCycleFault {
		if(context.getSharedResourceLogger().isDebugEnabled()) {
			context.getSharedResourceLogger().debug(Resources.HTTP_DEBUG_FORMAT1, new String[]{"Stopping shared resource"});
		}
	}

    @Override
    public ResourceDependencyHandler update(SharedResourceContext context) throws SharedResourceLifeCycleFault {
		if(context.getSharedResourceLogger().isDebugEnabled()) {
			context.getSharedResourceLogger().debug(Resources.HTTP_DEBUG_FORMAT1, new String[]{"Updating shared resource"});
		}
		
		// Delegating to create builds a fresh driver factory and replaces the one registered under
		// the same name.
		return create(context);
	}
}
