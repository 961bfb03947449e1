/*
 * Keeps the bundle context in a static field that SAMLAuthenticationResource.start reads. On
 * bundle start it registers a ConnectorManagedConnectionFactoryImpl service only when no service
 * is already registered under that class name. On stop it releases this bundle's use of any such
 * service it finds.
 */
package com.tibco.bw.sharedresource.trinity.authn.saml.runtime;

import com.tibco.trinity.runtime.core.provider.authn.saml.ConnectorManagedConnectionFactoryImpl;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;

public class SAMLAuthenticationResourceActivator implements BundleActivator {

	/**
	 * Written by both start and stop; read through getBundleContext.
	 */
	public static BundleContext bundleContext = null;
	 
    // This method provide the bundle context to the Resource class
    protected static BundleContext getBundleContext() {
        return bundleContext;
    }

    public void start(BundleContext context) throws Exception {
    	// preserve the bundle context
        bundleContext = context;
        
        ServiceReference<?> serviceReference = context.getServiceReference(ConnectorManagedConnectionFactoryImpl.class.getName());
		
        // The check avoids a second registration when one already exists; the new service has no
        // properties.
        if (serviceReference == null) {				
			context.registerService(
					ConnectorManagedConnectionFactoryImpl.class.getName(),
					new ConnectorManagedConnectionFactoryImpl(false),
					null);
		}	
    }

	public void stop(BundleContext context) throws Exception {
		bundleContext = context;
		
		ServiceReference<?> serviceReference = context.getServiceReference(ConnectorManagedConnectionFactoryImpl.class.getName());
		
		if(serviceReference != null) {
			context.ungetService(serviceReference);
		}
	}
}
