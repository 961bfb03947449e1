/*
 * Bundle activator that keeps the bundle context in a static field, registers a Kerberos
 * connection factory under its class name at start unless one is already found, and at stop looks
 * that name up again to unget any reference.
 */
package com.tibco.bw.sharedresource.trinity.authn.kerberos.runtime;

import com.tibco.trinity.runtime.core.provider.authn.kerberos.ConnectorManagedConnectionFactoryImpl;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;

public class KerberosAuthenticationResourceActivator implements BundleActivator {
	/**
	 * Both start and stop assign this field, so it still holds the last context after the bundle
	 * stops.
	 */
	public static BundleContext bundleContext = null;

	protected static BundleContext getBundleContext() {
		return bundleContext;
	}

	public void start(BundleContext context) throws Exception {
		bundleContext = context;
		
		ServiceReference<?> serviceReference = context
				.getServiceReference("com.tibco.trinity.runtime.core.provider.authn.kerberos.ConnectorManagedConnectionFactoryImpl");
		// The null properties argument below registers the service with no extra properties.
		if (null == serviceReference) {
			context
					.registerService(
							"com.tibco.trinity.runtime.core.provider.authn.kerberos.ConnectorManagedConnectionFactoryImpl",
							new ConnectorManagedConnectionFactoryImpl(false),
							null);
		}
	}

	public void stop(BundleContext context) throws Exception {
		bundleContext = context;

		ServiceReference<?> serviceReference = context
				.getServiceReference("com.tibco.trinity.runtime.core.provider.authn.kerberos.ConnectorManagedConnectionFactoryImpl");

		if (null != serviceReference) {
			context.ungetService(serviceReference);
		}
	}
}
