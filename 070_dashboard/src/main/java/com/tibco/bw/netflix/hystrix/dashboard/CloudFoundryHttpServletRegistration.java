/*
 * Exposes the Hystrix metrics stream on every HttpConnector the tracker reports. For each
 * connector it gets the service through the activator's context, builds a servlet application
 * model that mounts a HystrixMetricsStreamServlet at /hystrix.stream on that connector's name, and
 * deploys it. On removal it undeploys the stored model and releases the service. deployedModels
 * links each connector to its model between these two callbacks.
 */
package com.tibco.bw.netflix.hystrix.dashboard;

import com.netflix.hystrix.contrib.metrics.eventstream.HystrixMetricsStreamServlet;
import com.tibco.bw.sharedresource.http.inbound.api.HttpConnector;
import com.tibco.bw.sharedresource.http.inbound.api.HttpServletApplicationModel;
import com.tibco.neo.exception.BaseException;

import java.util.Hashtable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.osgi.framework.ServiceReference;
import org.osgi.util.tracker.ServiceTrackerCustomizer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CloudFoundryHttpServletRegistration implements ServiceTrackerCustomizer<HttpConnector, HttpConnector>{

	private final Logger logger = LoggerFactory.getLogger(getClass());
	private HttpConnector httpConnector;
	/**
	 * A concurrent map, because tracker callbacks may arrive on different framework threads.
	 */
	private final Map<HttpConnector, HttpServletApplicationModel> deployedModels = new ConcurrentHashMap<HttpConnector, HttpServletApplicationModel>();
	@Override
	public HttpConnector addingService(ServiceReference<HttpConnector> reference) {
	    httpConnector = Activator.getContext().getService(reference);
	    deployServlet(httpConnector);
	    // The connector is returned even when deployment failed, so it stays tracked and
	    // removedService still runs to release it.
	    return httpConnector;
	}

	@Override
	public void modifiedService(ServiceReference<HttpConnector> reference, HttpConnector service) {
	}

	@Override
	public void removedService(ServiceReference<HttpConnector> reference, HttpConnector service) {
		httpConnector = null;
		undeployServlet(service);
		Activator.getContext().ungetService(reference);
	}

	private void deployServlet(HttpConnector service) {
	    if (service == null) {
	      return;
	    }
	    try {
	    	// The connector's ".name" configuration entry selects which connector the model binds
	    	// to.
	    	String connectorName = (String)service.getConfiguration().get(".name");
	    	Hashtable<String, String> initparams = new Hashtable<String, String>();
	    	HystrixMetricsStreamServlet servlet = new HystrixMetricsStreamServlet();
	    	// The model is kept per connector so that undeployServlet removes the same model that was
	    	// deployed.
	    	HttpServletApplicationModel model = new HttpServletApplicationModel("", "/hystrix.stream", connectorName, initparams, servlet);
	    	// Stored before deploying, so if deployServletApplication throws, removal still finds
	    	// the model and attempts to undeploy it.
	    	deployedModels.put(service, model);
			service.deployServletApplication(model);
	    } 
	    catch (Exception ex) {
	    	// The failure is only logged, so tracking continues without the stream.
	    	logger.error("Failed to register Hystrix Streaming Servlet", ex);
	    }
	  }

	private void undeployServlet(HttpConnector service) {
		try {
			// Returns null for a connector that never got a model (a null service, or a failure
			// before put), in which case undeploy is skipped.
			HttpServletApplicationModel model = deployedModels.remove(service);
			if (model != null) {
				service.undeployServletApplication(model);
			}
		} catch (BaseException e) {
		}
	}
}
