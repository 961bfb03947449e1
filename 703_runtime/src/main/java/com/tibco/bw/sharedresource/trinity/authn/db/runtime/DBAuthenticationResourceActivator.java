/*
 * Stores the bundle context in a static field when the bundle starts, so
 * DBAuthenticationResource.start can read it through getBundleContext and register its OSGi
 * services. On stop, it looks up the connector managed connection factory service by class name
 * and releases it if a reference is found.
 */
package com.tibco.bw.sharedresource.trinity.authn.db.runtime;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;

public class DBAuthenticationResourceActivator implements BundleActivator {

    public static BundleContext bundleContext = null;

    /**
     * Returns null until start has run.
     */
    protected static BundleContext getBundleContext() {
        return bundleContext;
    }

    @Override
    public void start(final BundleContext context) throws Exception {
        bundleContext = context;
        context.getServiceReference("com.tibco.trinity.realm.core.provider.authn.db.ConnectorManagedConnectionFactoryImpl");
    }

    @Override
    public void stop(final BundleContext context) throws Exception {
        bundleContext = context;
        ServiceReference ref = context
                .getServiceReference("com.tibco.trinity.realm.core.provider.authn.db.ConnectorManagedConnectionFactoryImpl");

        if (ref != null) {
            context.ungetService(ref);
        }

    }

}
