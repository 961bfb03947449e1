/*
 * Keeps the bundle's context in a static field for the rest of the bundle, and on start registers
 * one ConnectorManagedConnectionFactoryImpl under its class name unless a service of that name is
 * already registered. On stop, it looks that service up again and releases the reference.
 */
package com.tibco.bw.sharedresource.trinity.authn.ldap.runtime;

import com.tibco.trinity.runtime.core.provider.authn.ldap.ConnectorManagedConnectionFactoryImpl;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;

/**
 * BundleActivator for the LDAP authentication shared resource bundle.
 */
public class LDAPAuthenticationResourceActivator implements BundleActivator {
    /**
     * Null until start runs; getBundleContext returns this same shared value.
     */
    public static BundleContext bundleContext = null;

    protected static BundleContext getBundleContext() {
        return bundleContext;
    }

    public void start(BundleContext context) throws Exception {
        bundleContext = context;
        ServiceReference<?> serviceReference = context.getServiceReference(ConnectorManagedConnectionFactoryImpl.class.getName());
        // Skips registering when another bundle has already registered the factory.
        if (serviceReference == null) {
            context.registerService(ConnectorManagedConnectionFactoryImpl.class.getName(), new ConnectorManagedConnectionFactoryImpl(false), null);
        }

    }

    public void stop(BundleContext context) throws Exception {
        bundleContext = context;
        ServiceReference<?> serviceReference = context.getServiceReference(ConnectorManagedConnectionFactoryImpl.class.getName());
        // Without a registered service there is no reference to release.
        if (serviceReference != null) {
            context.ungetService(serviceReference);
        }

    }

}
