/*
 * Registers a single shared transition-statistics subscriber with the OSGi service registry, once
 * for each configuration pid that Configuration Admin hands to this factory. When no registration
 * exists yet, updated() first makes sure a statistics logger writes to a CSV file. It then
 * registers the subscriber with an event filter built from the app name, app version and process
 * name, and starts the subscriber's timer task. deleted() drops and unregisters a pid's
 * registration and stops the timer once the map is empty, and deactivate() sends every remaining
 * pid through deleted().
 */
package com.tibco.bw.thor.management.monitor.stats.event.subscribers.factory;

import com.tibco.bw.core.runtime.api.BWEngine;
import com.tibco.bw.frwk.api.TransitionExecutionStatisticsProvider;
import com.tibco.bw.thor.management.monitor.Activator;
import com.tibco.bw.thor.management.monitor.stats.event.subscribers.TransitionExecutionStatisticsEventSubscriber;
import com.tibco.bw.thor.management.monitor.stats.util.Utils;

import java.util.Dictionary;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import org.osgi.framework.ServiceRegistration;
import org.osgi.service.cm.ConfigurationException;
import org.osgi.service.cm.ManagedServiceFactory;
import org.osgi.service.component.ComponentContext;
import org.osgi.service.event.EventConstants;
import org.osgi.service.event.EventHandler;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TransitionStatisticsEventSubscriberMSF implements ManagedServiceFactory{

	public static final String DEFAULT_VALUE = "defaultValue";
    
    /**
     * Maps each configuration pid to its registration; whether this map is empty decides when the
     * logger is set up and when the timer is stopped.
     */
    ConcurrentMap<String,ServiceRegistration<?>> subscriberList = new ConcurrentHashMap<String,ServiceRegistration<?>>();
	
    ComponentContext componentContext;
    
    /**
     * Created by the first updated() call and reused for every later pid, so all registrations
     * share this one object and the app name and version it was built with.
     */
    TransitionExecutionStatisticsEventSubscriber subscriber = null;
    
    private final Logger logger = LoggerFactory.getLogger(TransitionStatisticsEventSubscriberMSF.class);
    
    public void setBWEngineName(BWEngine bwEngine){
    	
    }
    
    public void activate(ComponentContext context){
        this.componentContext = context;        		
	}
	
	/**
	 * The ConcurrentHashMap key set tolerates the removals deleted() makes while this loop runs,
	 * and the last removal stops the timer.
	 */
	public void deactivate(ComponentContext context) {
		this.componentContext = null;
        
        if (!subscriberList.isEmpty()) {
        	for (String pid : subscriberList.keySet()){
        		deleted(pid);
        	}
        }
	}

	@Override
	public void deleted(String pid) {
        // An unknown pid yields null, so nothing is unregistered, but the timer is still stopped
        // if the map is now empty.
        ServiceRegistration<?> subscriberService = subscriberList.remove(pid);
		if (subscriber!=null && subscriberList.isEmpty())
			subscriber.shutDownTransitionTimerTask();
        if (subscriberService != null) {
        	// The properties are read before unregister(), because getReference() throws
        	// IllegalStateException once a registration is unregistered.
        	if(logger.isDebugEnabled())
			logger.debug(Utils.getLocalizedMessage("Transition execution statistics event subscriber is unregistered for Application {"+subscriberService.getReference().getProperty("appName")+"."+subscriberService.getReference().getProperty("appVersion")+"}"));
            subscriberService.unregister();   
        }
	}

	@Override
	public String getName() {
		return "Transition Execution Statistics Event Subscriber Managed Service Factory";
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public void updated(String pid, Dictionary configs) throws ConfigurationException {
		// Runs only for the first registration, or again after all were deleted; a failure aborts
		// the update as a ConfigurationException.
		if (subscriberList.isEmpty()) {
			try {
				Utils.createDefaultStatsLoggerConfiguration(Activator.getBundleContext(), "com.tibco.bw.statistics.transition", "../stats/transitionstats.csv", "TRANSITIONSTATSAPPENDER");
			} catch (Exception e) {
				logger.error(Utils.getLocalizedMessage("Failed to configure file for stats collection."), e);
				throw new ConfigurationException("Failed to configure file for stats collection", e.getMessage(), e);
			}
		}
		//check if subscriber is available for updation.
		ServiceRegistration<?> subscriberService = subscriberList.get(pid);
				
		try{
			// A pid that is already registered is left as it is, so later updates to its
			// configuration change nothing.
			if (subscriberService == null) {
				                
				String appName = (String)configs.get("appName");
				String appVersion = (String)configs.get("appVersion");
				String processName = (String)configs.get("processName");
				// A missing process name or the "defaultValue" placeholder becomes "*", which
				// matches any process in the filter.
				if (DEFAULT_VALUE.equals(processName)||processName==null)
					processName = "*";
				if (subscriber==null)
					subscriber = new TransitionExecutionStatisticsEventSubscriber(appName,appVersion);
				// For appName A, appVersion 1.0 and no processName, this gives
				// (&(appName=A)(appVersion=1.0)(processName=*)); the values are inserted without
				// escaping.
				String filter = "(&("+"appName"+"="+appName+")("+"appVersion"+"="
		                + appVersion +")("+"processName"+"=" + processName + "))";
				// The incoming dictionary itself becomes the registration properties, so Event
				// Admin delivers only transition events that match the filter.
				configs.put(EventConstants.EVENT_TOPIC, "com/tibco/audit/TransitionEvent");
				configs.put(EventConstants.EVENT_FILTER, filter);
				configs.put("service.factoryPid", configs.get("service.factoryPid"));
				configs.put("event.type", "bw");
				// One registration under both interfaces lets the same object receive events and
				// serve statistics.
				subscriberService = Activator.getBundleContext().registerService(new String[] {EventHandler.class.getName(),TransitionExecutionStatisticsProvider.class.getName()}, subscriber, configs);
				subscriberList.put(pid, subscriberService);
				subscriber.startTransitionTimerTask();
				if(logger.isDebugEnabled())
				logger.debug(Utils.getLocalizedMessage("Transition execution statistics event subscriber is registered for Application {"+appName+"."+appVersion+"}"));
				
	        }
		}catch (Exception e) {
        	throw new ConfigurationException("",
                    "", e);
        }
        
	}

}
