package com.tibco.bw.sharedresource.trinity.authn.siteminder.runtime;

import com.tibco.trinity.runtime.core.provider.authn.siteminder.ConnectorManagedConnectionFactoryImpl;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;

/**
 * Stores the bundle context in a static field that SiteminderAuthenticationResource.start reads.
 * Resources must therefore start only after this bundle has started.
 */
public class SiteminderAuthenticationResourceActivator implements BundleActivator {

	/** Bundle Context reference which is used by the Siteminder resources. */
	public static BundleContext bundleContext = null;

	/**
	 * Return access to bundle context
	 * 
	 * @return {@link BundleContext}
	 */
	protected static BundleContext getBundleContext() {
		return bundleContext;
	}

	/**
	 * Handles the Bundle start request.
	 * 
	 * @param context Instance of {@link BundleContext}
	 */
	public void start(BundleContext context) throws Exception {
		bundleContext = context;
		ServiceReference<?> serviceReference = context
				.getServiceReference("com.tibco.trinity.runtime.core.provider.authn.siteminder.ConnectorManagedConnectionFactoryImpl");
		// The factory implementation is registered only if no service under that name exists yet;
		// otherwise the existing one is used. The returned registration is not kept.
		if (serviceReference == null) {
			context.registerService(
					"com.tibco.trinity.runtime.core.provider.authn.siteminder.ConnectorManagedConnectionFactoryImpl",
					new ConnectorManagedConnectionFactoryImpl(false), null);
		}

	}

	/**
	 * Handles the Bundle stop request.
	 * 
	 * @param context Instance of {@link BundleContext}
	 */
	public void stop(BundleContext context) throws Exception {
		bundleContext = context;
		ServiceReference<?> serviceReference = context
				.getServiceReference("com.tibco.trinity.runtime.core.provider.authn.siteminder.ConnectorManagedConnectionFactoryImpl");
		if (serviceReference != null) {
			context.ungetService(serviceReference);
		}

	}

}
