/*
 * Bundle activator that stores the bundle context in a static field, which
 * X509AuthenticationResource.start reads. On start it registers a
 * ConnectorManagedConnectionFactoryImpl under its class name, but only when no service of that
 * name exists yet.
 */
package com.tibco.bw.sharedresource.trinity.authn.x509.runtime;

import com.tibco.trinity.runtime.core.provider.authn.x509.ConnectorManagedConnectionFactoryImpl;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;

public class X509AuthenticationResourceActivator implements BundleActivator {
	
	public static BundleContext bundleContext = null;
	
	protected static BundleContext getBundleContext() {
		return bundleContext;
	}
	
	public void start(BundleContext context) throws Exception {
			bundleContext = context;
			ServiceReference<?> serviceReference = context.getServiceReference("com.tibco.trinity.runtime.core.provider.authn.x509.ConnectorManagedConnectionFactoryImpl");   
	        // Skipping registration when a service is already found prevents a second registration
	        // under the same name.
	        if (serviceReference == null) {
	        	  context.registerService("com.tibco.trinity.runtime.core.provider.authn.x509.ConnectorManagedConnectionFactoryImpl", new ConnectorManagedConnectionFactoryImpl(false), null);
	        }		
	}

	public void stop(BundleContext context) throws Exception {
		bundleContext = context;
		ServiceReference<?> serviceReference = context.getServiceReference("com.tibco.trinity.runtime.core.provider.authn.x509.ConnectorManagedConnectionFactoryImpl");   
        // Acts only when a service of that name is still present at stop.
        if (serviceReference != null) {
        	context.ungetService(serviceReference);
        }
	}
	
}
