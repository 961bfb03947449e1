/*
 * Registers four managed service factories with the OSGi framework when the bundle starts, each
 * under its own service PID, so that configuration admin can route factory configurations to the
 * matching statistics subscriber factory. The bundle context is kept in a static field that other
 * code reads through getBundleContext. Stop unregisters all four registrations and clears that
 * field.
 */
package com.tibco.bw.frwk.engine.stats;

import com.tibco.bw.frwk.engine.stats.event.subscribers.factory.ActivityStatisticsEventSubscriberMSF;
import com.tibco.bw.frwk.engine.stats.event.subscribers.factory.AppNodeMetricsEventSubscriberMSF;
import com.tibco.bw.frwk.engine.stats.event.subscribers.factory.ProcessInstanceStatisticsEventSubscriberMSF;
import com.tibco.bw.frwk.engine.stats.event.subscribers.factory.ProcessInstrumentationStatisticsEventSubscriberMSF;

import java.util.Dictionary;
import java.util.Hashtable;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceRegistration;
import org.osgi.service.cm.ManagedServiceFactory;

public class Activator implements BundleActivator {

	// For activity execution statistics
	ServiceRegistration<ManagedServiceFactory> activityExecStatMSF;
	
	// For process execution statistics
	ServiceRegistration<ManagedServiceFactory> processExecStatMSF;
	
	// For process instrumentation statistics
	ServiceRegistration<ManagedServiceFactory> processInstmStatMSF;
	
	// For job metrics statistics
	ServiceRegistration<ManagedServiceFactory> jobMetricsStatMSF;

	/**
	 * Static so that code holding no reference to this activator can still reach the context; it
	 * is null before start and after stop.
	 */
	private static BundleContext context;

	public void start(BundleContext bundle) throws Exception {
		context = bundle;
		// A new dictionary is built for each registration so that every service carries only its
		// own PID.
		Dictionary<String,String> configs = new Hashtable<String,String>();
		configs.put("service.pid", "com.tibco.bw.stat.activity.admin");
		activityExecStatMSF = bundle.registerService(ManagedServiceFactory.class, new ActivityStatisticsEventSubscriberMSF(), configs);
		
		configs = new Hashtable<String,String>();
		configs.put("service.pid", "com.tibco.bw.stat.processinstance.admin");
		processExecStatMSF = bundle.registerService(ManagedServiceFactory.class,  new ProcessInstanceStatisticsEventSubscriberMSF(), configs);
		
		configs = new Hashtable<String,String>();
		configs.put("service.pid", "com.tibco.bw.stat.processinstrumentation.admin");
		processInstmStatMSF = bundle.registerService(ManagedServiceFactory.class,  new ProcessInstrumentationStatisticsEventSubscriberMSF(), configs);
		
		configs = new Hashtable<String,String>();
		configs.put("service.pid", "com.tibco.bw.stat.appnode");
		jobMetricsStatMSF = bundle.registerService(ManagedServiceFactory.class,  new AppNodeMetricsEventSubscriberMSF(), configs);
	}

	/**
	 * Returns the context stored by start, or null while the bundle is not started.
	 */
	public static BundleContext getBundleContext() {
		return context;
	}

	public void stop(BundleContext bundle) throws Exception {
		
		// Registrations are withdrawn in the reverse of their start order, and each field is
		// nulled so that a second stop call skips it.
		if(jobMetricsStatMSF != null) {
			jobMetricsStatMSF.unregister();
			jobMetricsStatMSF = null;
		}
		
		if(processInstmStatMSF != null) {
			processInstmStatMSF.unregister();
			processInstmStatMSF = null;
		}
		
		if(processExecStatMSF != null) {
			processExecStatMSF.unregister();
			processExecStatMSF = null;
		}
		
		if(activityExecStatMSF != null) {
			activityExecStatMSF.unregister();
			activityExecStatMSF = null;
		}
		
		if(context != null) {
			context = null;
		}
	}

}
