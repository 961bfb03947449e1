// Stand-in for the security runtime's bundle activator: the look-ups of the connectors and of the
// JNDI "osgi:" names find the other resources' services in the registry of the framework it starts in.
package com.tibco.trinity.runtime.core.connector;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

public class Activator implements BundleActivator {

    @Override
    public void start(BundleContext bundleContext) {
        ConnectorUtils.context = bundleContext;
        // the platform's JNDI answers "osgi:" names from the service registry
        String packages = System.getProperty("java.naming.factory.url.pkgs");
        if (packages == null || !packages.contains(getClass().getPackage().getName())) {
            System.setProperty("java.naming.factory.url.pkgs",
                    (packages == null ? "" : packages + ":") + getClass().getPackage().getName());
        }
    }

    @Override
    public void stop(BundleContext bundleContext) {
        ConnectorUtils.context = null;
    }
}
