/*
 * Exposes the Hystrix metrics stream on each OSGi HttpService the tracker adds by registering a
 * HystrixMetricsStreamServlet under the alias /hystrix.stream. When that service goes away, it
 * unregisters the alias and releases the service through the activator's context. No per-service
 * state is kept, because the fixed alias alone identifies the registration.
 */
package com.tibco.bw.netflix.hystrix.dashboard;

import com.netflix.hystrix.contrib.metrics.eventstream.HystrixMetricsStreamServlet;

import java.util.Hashtable;

import org.osgi.framework.ServiceReference;
import org.osgi.service.http.HttpService;
import org.osgi.util.tracker.ServiceTrackerCustomizer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DockerHttpServletRegistration implements ServiceTrackerCustomizer<HttpService, HttpService>{
	private final Logger logger = LoggerFactory.getLogger(getClass());
	private HttpService httpService;

	@Override
	public HttpService addingService(ServiceReference<HttpService> reference) {
	    httpService = Activator.getContext().getService(reference);
	    deployServlet(httpService);
	    // Returning the service keeps it tracked, so removedService later runs even if
	    // registration failed.
	    return httpService;
	}

	@Override
	public void modifiedService(ServiceReference<HttpService> reference, HttpService service) {
	}

	@Override
	public void removedService(ServiceReference<HttpService> reference, HttpService service) {
		httpService = null;
		undeployServlet(service);
		Activator.getContext().ungetService(reference);
	}

	private void deployServlet(HttpService service) {
	    if (service == null) {
	      return;
	    }
	    
	    try {
	    	Hashtable<String, String> initparams = new Hashtable<String, String>();
	    	// A null HttpContext makes the HttpService use its default context, and the init
	    	// parameters are empty.
	    	service.registerServlet("/hystrix.stream", new HystrixMetricsStreamServlet(), initparams, null);
	    } 
	    catch (Exception ex) {
	    	// Errors such as an alias already in use are only logged, so the stream is simply
	    	// absent.
	    	logger.error("Failed to register Hystrix Streaming Servlet", ex);
	    }
	  }

	private void undeployServlet(HttpService service) {
		try {
			// This throws IllegalArgumentException when the alias was never registered, for
			// example after a failed registerServlet, so that case only logs a warning.
			service.unregister("/hystrix.stream");
		}
		catch (IllegalArgumentException ex) {
			logger.warn("Hystrix Streaming Servlet was not registered", ex);
		}
	}
}
