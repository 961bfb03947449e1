/*
 * Base activator for provider bundles that publishes JMSProviderHelper services, which the tracker
 * in JMSSRBundleActivator then finds. start registers the single getProvider result, if non-null,
 * and then each entry from getProviders, keeping every registration. stop unregisters them all and
 * clears the static context, so a later start begins empty.
 */
package com.tibco.bw.sr.jms.runtime.api.custom;

import com.tibco.bw.sr.jms.runtime.api.JMSProviderHelper;

import java.util.ArrayList;
import java.util.List;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceRegistration;

public abstract class AbstractActivator implements BundleActivator {

	/**
	 * Static, so there is one value shared by every subclass loaded with this class; the latest
	 * start sets it and any stop nulls it.
	 */
	protected static BundleContext context;
	
	/**
	 * Holds each registration made in start so stop can undo exactly those.
	 */
	protected final List<ServiceRegistration<?>> registrations = new ArrayList<ServiceRegistration<?>>();

	protected static BundleContext getContext() {
		return context;
	}
	
	@Override
	public void start(BundleContext bundleContext) throws Exception {
		context = bundleContext;
		JMSProviderHelper jmsProvider = getProvider();
		// A null provider is skipped, leaving getProviders as the only source of services.
		if (jmsProvider != null) {
			ServiceRegistration<?> registration = bundleContext.registerService(
		            JMSProviderHelper.class.getName(), jmsProvider, null);
			registrations.add(registration);
		}
		for (AbstractJMSProvider _jmsProvider : getProviders()) {
			ServiceRegistration<?> registration = bundleContext.registerService(
		            JMSProviderHelper.class.getName(), _jmsProvider, null);
			registrations.add(registration);
		}
	}
	
	/**
	 * Get any {@link AbstractJMSProvider}, implementations to be registered in {@link BundleActivator#start(BundleContext)}
	 * @return AbstractJMSProvider if supported
	 */
	protected abstract AbstractJMSProvider getProvider();

	/**
	 * Get any {@link AbstractJMSProvider}, implementations to be registered in {@link BundleActivator#start(BundleContext)}
	 * @return AbstractJMSProvider
	 */
	
    protected AbstractJMSProvider[] getProviders() {
    	// The default empty array makes the loop in start register nothing extra.
    	return new AbstractJMSProvider[0];
    }

	@Override
	public void stop(BundleContext bundleContext) throws Exception {
		for (ServiceRegistration<?> reg: registrations) {
			reg.unregister();
		}
		// Clearing stops a restart from unregistering stale registrations a second time.
		registrations.clear();
		context = null;
	}

}
