/*
 * Saves the bundle context in a static field that SSLServerResource reads through
 * getBundleContext. On start it registers a ConnectorManagedConnectionFactoryImpl service only
 * when none is registered yet.
 */
package com.tibco.bw.sharedresource.trinity.ssl.server.runtime;

import com.tibco.trinity.runtime.core.provider.identity.subject.ConnectorManagedConnectionFactoryImpl;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;

public class SSLServerResourceActivator implements BundleActivator {

	/**
	 * Null until start runs; both start and stop assign it from the framework's context.
	 */
	public static BundleContext bundleContext = null;
	
	@SuppressWarnings({ "rawtypes", "unused" })
	protected static BundleContext getBundleContext() {
		return bundleContext;
	}

	@Override
	public void start(BundleContext context) throws Exception {
		bundleContext = context;

		ServiceReference serviceReference = context.getServiceReference("com.tibco.trinity.runtime.core.provider.identity.subject.ConnectorManagedConnectionFactoryImpl");
        
        // Skips registration when a service under this name already exists, so no second instance
        // is added.
        if(serviceReference == null){
        	context.registerService("com.tibco.trinity.runtime.core.provider.identity.subject.ConnectorManagedConnectionFactoryImpl", new ConnectorManagedConnectionFactoryImpl(false), null);
        }
       
		
	}

	@Override
	public void stop(BundleContext context) throws Exception {
		bundleContext = context;
		ServiceReference serviceReference = context.getServiceReference("com.tibco.trinity.runtime.core.provider.identity.subject.ConnectorManagedConnectionFactoryImpl");
		if(serviceReference != null){
			// Releases the reference found for that service name, if there is one.
			context.ungetService(serviceReference);
		}
	}

}
