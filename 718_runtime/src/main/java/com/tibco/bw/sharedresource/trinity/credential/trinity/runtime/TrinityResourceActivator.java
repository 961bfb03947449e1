/*
 * Keeps the bundle context in a static field that TrinityResource reads in its start and stop. On
 * start, it registers a ConnectorManagedConnectionFactoryImpl, built with false, under its class
 * name, but only if no service with that name is already present. On stop, it ungets the reference
 * if one is found.
 */
package com.tibco.bw.sharedresource.trinity.credential.trinity.runtime;

import com.tibco.trinity.runtime.core.provider.credential.trinity.ConnectorManagedConnectionFactoryImpl;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;

public class TrinityResourceActivator implements BundleActivator {

    /**
     * Shared by every TrinityResource and null until start has run.
     */
    public static BundleContext bundleContext = null;

    protected static BundleContext getBundleContext() {
        return bundleContext;
    }

    @Override
    public void start(BundleContext context) throws Exception {
        bundleContext = context;
        ServiceReference<?> serviceReference = bundleContext.getServiceReference("com.tibco.trinity.runtime.core.provider.credential.trinity.ConnectorManagedConnectionFactoryImpl");
        if(serviceReference == null) {
            bundleContext.registerService("com.tibco.trinity.runtime.core.provider.credential.trinity.ConnectorManagedConnectionFactoryImpl", new ConnectorManagedConnectionFactoryImpl(false), null);
        }
    }

    @Override
    public void stop(BundleContext context) throws Exception {
        bundleContext = context;
        ServiceReference<?> serviceReference = bundleContext.getServiceReference("com.tibco.trinity.runtime.core.provider.credential.trinity.ConnectorManagedConnectionFactoryImpl");
        if(serviceReference != null) {
            bundleContext.ungetService(serviceReference);
        }
    }

}
