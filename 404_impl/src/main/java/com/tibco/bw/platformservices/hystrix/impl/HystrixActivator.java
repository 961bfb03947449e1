/*
 * OSGi bundle activator that publishes the singleton command factory as a BWHystrixCommandFactory
 * service on start and withdraws it on stop. It keeps the bundle context in a static field that
 * getContext exposes to other classes.
 */
package com.tibco.bw.platformservices.hystrix.impl;

import com.tibco.bw.platformservices.hystrix.BWHystrixCommandFactory;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceRegistration;

public class HystrixActivator implements BundleActivator {

	private static BundleContext context; 
	private ServiceRegistration<BWHystrixCommandFactory> hystrixServiceReg;

	public void start(BundleContext bundleContext) throws Exception {
		context = bundleContext;
		hystrixServiceReg = bundleContext.registerService(BWHystrixCommandFactory.class, BWHystrixCommandFactoryImpl.getInstance(), null);
	}
	
	public void stop(BundleContext bundleContext) throws Exception {
		if (hystrixServiceReg != null) {
			hystrixServiceReg.unregister();
		}
		// getContext returns null after stop, as it does before the first start.
		HystrixActivator.context = null;
	}

	public static BundleContext getContext() {
		return HystrixActivator.context;
	}
	
}
