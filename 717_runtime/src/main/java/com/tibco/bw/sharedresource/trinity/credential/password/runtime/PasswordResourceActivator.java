/*
 * Keeps the bundle context in a static field that PasswordResource reads while starting and
 * stopping. On start, it registers a password ConnectorManagedConnectionFactoryImpl service unless
 * one is already registered under that name. On stop, it stores the context again and releases the
 * reference it looks up.
 */
package com.tibco.bw.sharedresource.trinity.credential.password.runtime;

import com.tibco.trinity.runtime.core.provider.credential.password.ConnectorManagedConnectionFactoryImpl;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;

/**
 * Activates Password Resource bundle.
 */
public class PasswordResourceActivator implements BundleActivator {

    /**
     * Null until start runs, and public, so any caller that uses it before activation gets null.
     */
    public static BundleContext bundleContext = null;

    protected static BundleContext getBundleContext() {
        return bundleContext;
    }

    @Override
    public void start(BundleContext context) throws Exception {
        bundleContext = context;
        ServiceReference<?> sr =
            context.getServiceReference("com.tibco.trinity.runtime.core.provider.credential.password.ConnectorManagedConnectionFactoryImpl");
        // Registers only when no such service exists, which avoids duplicate factories if another
        // bundle already provides one.
        if (sr == null) {
            context.registerService("com.tibco.trinity.runtime.core.provider.credential.password.ConnectorManagedConnectionFactoryImpl",
                                    new ConnectorManagedConnectionFactoryImpl(false), null);
        }

    }

    @Override
    public void stop(BundleContext context) throws Exception {
        bundleContext = context;
        ServiceReference<?> sr =
            context.getServiceReference("com.tibco.trinity.runtime.core.provider.credential.password.ConnectorManagedConnectionFactoryImpl");
        if (sr != null) {
            context.ungetService(sr);
        }

    }
}
