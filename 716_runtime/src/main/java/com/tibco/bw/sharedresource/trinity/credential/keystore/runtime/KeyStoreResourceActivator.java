/*
 * Keeps the bundle context in a static field so KeyStoreResource can reach it. At bundle start it
 * registers one ConnectorManagedConnectionFactoryImpl service unless a service is already
 * registered under that class name. At stop it releases a reference to that service if one exists.
 */
package com.tibco.bw.sharedresource.trinity.credential.keystore.runtime;

import com.tibco.trinity.runtime.core.provider.credential.keystore.ConnectorManagedConnectionFactoryImpl;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;

public class KeyStoreResourceActivator implements BundleActivator {

    /**
     * Stays null until start runs, so KeyStoreResource.start and stop depend on this bundle having
     * started first.
     */
    public static BundleContext bundleContext = null;      
    protected static BundleContext getBundleContext() {
        return bundleContext;
    }

    @Override
	public void start(BundleContext context) throws Exception {
        bundleContext = context;
		ServiceReference<?> serviceReference = context.getServiceReference(ConnectorManagedConnectionFactoryImpl.class.getName());
		if (serviceReference == null) {
			ConnectorManagedConnectionFactoryImpl connectorMCF = new ConnectorManagedConnectionFactoryImpl(false);
			context.registerService(ConnectorManagedConnectionFactoryImpl.class.getName(), connectorMCF, null);
		}
	}
	
	@Override
	public void stop(BundleContext context) throws Exception {
        bundleContext = context;
		ServiceReference<?> serviceReference = context.getServiceReference(ConnectorManagedConnectionFactoryImpl.class.getName());
		if (serviceReference != null) {
			context.ungetService(serviceReference);
		}
	}
}
