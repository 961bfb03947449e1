/*
 * Builds, reconfigures and disposes ThreadPool instances for the shared-resource runtime. create
 * reads the configuration map, builds a pool, applies every setting through setResourceProperties,
 * and wraps the pool in a dependency handler. Any exception along that path becomes a
 * ThreadPoolResourceException that names the operation and the resource. update reapplies the same
 * settings to the existing instance, delete shuts it down, and start and stop do nothing.
 */
package com.tibco.bw.sharedresource.threadpool.runtime;

import com.tibco.bw.sharedresource.runtime.ResourceDependencyHandler;
import com.tibco.bw.sharedresource.runtime.ResourceReferenceDescriptor;
import com.tibco.bw.sharedresource.runtime.builder.ResourceReferenceDescriptorBuilder;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceFactory;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.bw.sharedresource.runtime.exception.ResourceException;
import com.tibco.neo.localized.LocalizedMessage;

import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;

public class ThreadPoolResourceFactory implements SharedResourceFactory{
	
	/**
	 * A qualified XML name in {namespace}localName form, turned into the descriptor's type string.
	 */
	private static final Object RESOURCE_TYPE="{http://xsd.tns.tibco.com/bw/models/sharedresource/threadpool}ThreadPoolConfiguration";

	public String getName() {
		return "Resource Factory for ThreadPool Resource";
	}
	
	/**
	 * Registers the pool under the name found under the ".name" key. It exposes the pool as
	 * ThreadPool, Executor, ExecutorService and ThreadPoolExecutor, so dependents can ask for any
	 * of these types.
	 */
	private ResourceDependencyHandler buildResourceReference(Map<String, ?> properties, ThreadPool tpConnection) throws ResourceException{
        
		
		 ResourceReferenceDescriptor reference = ResourceReferenceDescriptorBuilder.builder()
		            .withName((String)properties.get(".name"))
		            .withType(RESOURCE_TYPE.toString())
		            .withResource(tpConnection)
		            .withConfiguration(properties)
		            .withBusinessInterfaces(
		                  new Class[]{ThreadPool.class,Executor.class,ExecutorService.class,ThreadPoolExecutor.class}
		            )
		            .build();
		 return new ResourceDependencyHandler(reference);
		
	}
	
	private ThreadPool createResource(Map<String, ?> properties){
		
		
		ThreadPool resource = new ThreadPool();
		
		
		setResourceProperties(resource, properties);
		
		
		return resource;
	}
	
	/**
	 * Every key except threadNamePrefix must be present with the cast type. A missing value fails
	 * with NullPointerException when it is unboxed or looked up, and a wrong type fails with
	 * ClassCastException. autoStartCoreThreads must be set before threadNamePrefix, because that
	 * setter is where the core threads are prestarted.
	 */
	private void setResourceProperties(ThreadPool threadPool, Map<String, ?> properties){
		
		threadPool.setCoreThreadPoolSize((Integer)properties.get("coreThreadPoolSize"));
		threadPool.setMaxPoolSize((Integer)properties.get("maxPoolSize"));
		threadPool.setKeepAliveTime((Integer)properties.get("keepAliveTime"));
		threadPool.setKeepAliveTimeUnit((String)properties.get("keepAliveTimeUnit"));
		threadPool.setAutoStartCoreThreads((Boolean)properties.get("autoStartCoreThreads"));
		threadPool.setThreadNamePrefix((String)properties.get("threadNamePrefix"));
		threadPool.setDaemon((Boolean)properties.get("daemon"));
		threadPool.setPriority((Integer)properties.get("priority"));
		threadPool.setRejectionPolicy((String)properties.get("rejectionPolicy"));
		
	}

	@Override
	public ResourceDependencyHandler create(
			SharedResourceContext context) throws SharedResourceLifeCycleFault {
		
		try {
			
			ThreadPool threadpool = createResource(context.getSharedResourceConfiguration());
			
			ResourceDependencyHandler handler = buildResourceReference(context
					.getSharedResourceConfiguration(), threadpool);
			return handler;
		} catch (Exception e) {
			// The message arguments are the operation name "create" and the shared resource's
			// name.
			LocalizedMessage message = new LocalizedMessage(Resources.TP_SR_LIFECYCLE_ERROR_FORMAT, 
					new String[] {"create", context.getSharedResourceName()} );
			throw new ThreadPoolResourceException(message, e);
		}
	}

	/**
	 * Nothing happens on start or stop: the pool is live from create onwards and is shut down only
	 * in delete.
	 */
	@Override
	public void start(SharedResourceContext context)
			throws SharedResourceLifeCycleFault {
		
	}

	@Override
	public void stop(SharedResourceContext context)
			throws SharedResourceLifeCycleFault {
		
	}

	@Override
	public ResourceDependencyHandler update(SharedResourceContext context)
			throws SharedResourceLifeCycleFault {
		
		// Applies the new settings to the live instance without building a new one. Exceptions
		// from the setters are not wrapped here, and the handler returned is null.
		ThreadPool threadPool =  (ThreadPool)context.getSharedResourceInstance();
		setResourceProperties(threadPool, context.getSharedResourceConfiguration());
		return null;
	}

	@Override
	public void delete(SharedResourceContext context)
			throws SharedResourceLifeCycleFault {
		
		// Shuts the pool down; tasks already submitted still run.
		ThreadPool threadPool =  (ThreadPool)context.getSharedResourceInstance();
		threadPool.destroy();
		
	}
}
