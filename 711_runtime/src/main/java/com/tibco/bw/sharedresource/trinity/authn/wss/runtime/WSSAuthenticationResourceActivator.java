/*
 * Bundle activator that keeps the bundle context in a static field for WSSAuthenticationResource
 * to use. On start, it registers a ConnectorManagedConnectionFactoryImpl under that class name
 * only if no such service exists yet. stop stores the context again and releases a reference to
 * that service when one is found.
 */
package com.tibco.bw.sharedresource.trinity.authn.wss.runtime;

import com.tibco.trinity.runtime.core.provider.authn.wss.ConnectorManagedConnectionFactoryImpl;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;

public class WSSAuthenticationResourceActivator implements BundleActivator {

	/**
	 * Null until start runs. WSSAuthenticationResource reads it through getBundleContext when
	 * registering and releasing services.
	 */
	public static BundleContext bundleContext = null;

	protected static BundleContext getBundleContext() {
		return bundleContext;
	}

	public void start(BundleContext context) throws Exception {
		bundleContext = context;
		ServiceReference<?> serviceReference =
			context.getServiceReference("com.tibco.trinity.runtime.core.provider.authn.wss.ConnectorManagedConnectionFactoryImpl");

		if (serviceReference == null) {
		    context.registerService("com.tibco.trinity.runtime.core.provider.authn.wss.ConnectorManagedConnectionFactoryImpl",
					new ConnectorManagedConnectionFactoryImpl(false), null);
		}
	}

	public void stop(BundleContext context) throws Exception {
		bundleContext = context;
		ServiceReference<?> serviceReference =
			context.getServiceReference("com.tibco.trinity.runtime.core.provider.authn.wss.ConnectorManagedConnectionFactoryImpl");
		if (serviceReference != null) {
		    context.ungetService(serviceReference);
		}
	}
}
