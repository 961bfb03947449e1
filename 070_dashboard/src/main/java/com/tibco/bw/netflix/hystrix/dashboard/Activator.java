/*
 * Chooses how to expose the Hystrix metrics stream when the bundle starts. If the VCAP_APPLICATION
 * variable is set, it tracks HttpConnector services with CloudFoundryHttpServletRegistration and
 * starts a CloudFoundryHystrixMetricsPublisher. Otherwise it tracks OSGi HttpService instances
 * with DockerHttpServletRegistration. Both customizers reach the bundle context through the static
 * getContext, so start must set it before any tracker opens and stop must clear it after the
 * trackers close.
 */
package com.tibco.bw.netflix.hystrix.dashboard;

import com.tibco.bw.sharedresource.http.inbound.api.HttpConnector;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.service.http.HttpService;
import org.osgi.util.tracker.ServiceTracker;

public class Activator implements BundleActivator {

	/**
	 * Static so that the tracker customizers, which hold no reference to this activator, can get
	 * and release services through getContext.
	 */
	private static BundleContext context;

	private ServiceTracker<HttpService, HttpService> httpServiceTracker;
	private ServiceTracker<HttpConnector, HttpConnector> httpConnectorTracker; 
	/**
	 * Created only on the Cloud Foundry branch, so it stays null otherwise and stop checks it.
	 */
	CloudFoundryHystrixMetricsPublisher publisher;

	public static BundleContext getContext() {
		return context;
	}

	public void start(BundleContext bundleContext) throws Exception {
		// Must come first, because open may call addingService at once, and that calls
		// getContext().getService.
		context = bundleContext;
		
		if(this.isCFEnv()) {
			 httpConnectorTracker = 
                     new ServiceTracker<HttpConnector, HttpConnector>(context, HttpConnector.class, new CloudFoundryHttpServletRegistration());
			 publisher = new CloudFoundryHystrixMetricsPublisher();
			 publisher.sendMetrics();
			 httpConnectorTracker.open();
		}else {
			httpServiceTracker = 
	    			new ServiceTracker<HttpService, HttpService>(context, HttpService.class, new DockerHttpServletRegistration());
	    	httpServiceTracker.open();
		}
	}
	  
	// Cloud Foundry exposes VCAP_APPLICATION to every application it runs
	private boolean isCFEnv() {
		if (System.getenv("VCAP_APPLICATION") != null) {
			return true;
		}
		return false;
	}

	/**
	 * Only one tracker exists depending on the branch start took, so each field is null-checked
	 * and then cleared.
	 */
	public void stop(final BundleContext bundleContext) throws Exception {
		if(httpServiceTracker != null){
			httpServiceTracker.close();
			httpServiceTracker = null;
		}
		if(httpConnectorTracker != null) {
			httpConnectorTracker.close();
			httpConnectorTracker = null;
		}
		if(publisher != null)
		{
			publisher.stop();
			publisher = null;
		}
		// Cleared last: closing the trackers calls removedService, which releases each service
		// through getContext().
		context = null;
	}
}
