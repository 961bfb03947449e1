/*
 * Bundle activator that stores the bundle context in a static field for TrustResource and
 * registers a ConnectorManagedConnectionFactoryImpl service at start unless a service under that
 * name already exists.
 */
package com.tibco.bw.sharedresource.trinity.identity.trust.runtime;

import com.tibco.trinity.runtime.core.provider.identity.trust.ConnectorManagedConnectionFactoryImpl;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;

public class TrustResourceActivator implements BundleActivator {

    /**
     * Set by start and not cleared by stop; it is null until the bundle starts.
     */
    public static BundleContext bundleContext = null;

    protected static BundleContext getBundleContext() {
        return bundleContext;
    }

    @SuppressWarnings("rawtypes")
    @Override
    public void start(BundleContext context) throws Exception {
        bundleContext = context;
        // register an OSGI service for ConnectorManagedConnectionFactoryImpl
        ServiceReference serviceReference = context
                .getServiceReference("com.tibco.trinity.runtime.core.provider.identity.trust.ConnectorManagedConnectionFactoryImpl");
        // Skipped when a factory is already registered under that name. The registration is not
        // kept, and the framework removes it when this bundle stops.
        if (serviceReference == null) {
            ConnectorManagedConnectionFactoryImpl mcf = new ConnectorManagedConnectionFactoryImpl(false);
            context.registerService("com.tibco.trinity.runtime.core.provider.identity.trust.ConnectorManagedConnectionFactoryImpl", mcf, null);
        }
    }

    @Override
    public void stop(BundleContext context) throws Exception {
        ServiceReference serviceReference = context
                .getServiceReference("com.tibco.trinity.runtime.core.provider.identity.trust.ConnectorManagedConnectionFactoryImpl");

        if (serviceReference != null) {
            context.ungetService(serviceReference);
        }
    }
}
