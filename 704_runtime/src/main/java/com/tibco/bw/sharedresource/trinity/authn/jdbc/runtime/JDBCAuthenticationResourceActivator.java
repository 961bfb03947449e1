/*
 * Bundle activator that keeps the bundle context in a static field for
 * JDBCAuthenticationResource.start. On start it registers one managed connection factory under its
 * class name, unless a service is already registered under that name.
 */
package com.tibco.bw.sharedresource.trinity.authn.jdbc.runtime;

import com.tibco.trinity.realm.core.provider.authn.jdbc.ConnectorManagedConnectionFactoryImpl;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;

public class JDBCAuthenticationResourceActivator implements BundleActivator {

    /**
     * Static, so every resource instance in the bundle shares it; it stays null until start runs.
     */
    public static BundleContext bundleContext = null;

    protected static BundleContext getBundleContext() {
        return bundleContext;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * org.osgi.framework.BundleActivator#start(org.osgi.framework.BundleContext
     * )
     */
    @Override
    public void start(BundleContext context) throws Exception {
        bundleContext = context;

        // Register the managed connection factory only if no other bundle has done so
        ServiceReference<?> serviceReference = context
                .getServiceReference("com.tibco.trinity.realm.core.provider.authn.jdbc.ConnectorManagedConnectionFactoryImpl");
        // The registration passes null properties, so consumers find the service by its name
        // alone.
        if (serviceReference == null) {
            context.registerService(
                    "com.tibco.trinity.realm.core.provider.authn.jdbc.ConnectorManagedConnectionFactoryImpl",
                    new ConnectorManagedConnectionFactoryImpl(false), null);
        }

    }

    /*
     * (non-Javadoc)
     * 
     * @see org.osgi.framework.BundleActivator#stop(org.osgi.framework.BundleContext
     * )
     */
    @Override
    public void stop(BundleContext context) throws Exception {
        // The field is reassigned to the stopping context rather than cleared, so getBundleContext
        // still returns a context after stop.
        bundleContext = context;

        ServiceReference<?> serviceReference = context
                .getServiceReference("com.tibco.trinity.realm.core.provider.authn.jdbc.ConnectorManagedConnectionFactoryImpl");
        if (serviceReference != null) {
            context.ungetService(serviceReference);
        }

    }
}
