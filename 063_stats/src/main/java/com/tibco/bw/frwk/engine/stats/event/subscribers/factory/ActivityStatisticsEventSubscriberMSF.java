/*
 * Registers one OSGi event subscriber for activity execution statistics per configuration PID. On
 * the first update, while the map is empty, it sets up the shared statistics file logger. Each
 * updated call then removes any registration for that PID and registers a new
 * ActivityExecutionStatisticsEventSubscriber. That subscriber is registered as both an
 * EventHandler and a provider, with an Event Admin filter built from the app, version, process and
 * activity properties. deleted and deactivate unregister the services and drop them from
 * subscriberList, which maps PIDs to registrations.
 */
package com.tibco.bw.frwk.engine.stats.event.subscribers.factory;

import com.tibco.bw.core.runtime.api.BWEngine;
import com.tibco.bw.frwk.api.ActivityExecutionStatisticsProvider;
import com.tibco.bw.frwk.engine.stats.Activator;
import com.tibco.bw.frwk.engine.stats.event.subscribers.ActivityExecutionStatisticsEventSubscriber;
import com.tibco.bw.frwk.engine.stats.util.Utils;

import java.util.Dictionary;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import org.osgi.framework.ServiceRegistration;
import org.osgi.service.cm.ConfigurationException;
import org.osgi.service.cm.ManagedServiceFactory;
import org.osgi.service.component.ComponentContext;
import org.osgi.service.event.EventHandler;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Activity Statistics Event Subscriber Managed Service factory and provider is responsible to create the filter based on the following parameters.
 *  #1. AppName 
 *  #2. AppVersion 
 *  #3. ProcessName.
 *  #4. ActivityName.
 */
public class ActivityStatisticsEventSubscriberMSF implements ManagedServiceFactory {
    /**
     * Sentinel property value meaning "match any": a process or activity name equal to it, or
     * absent, becomes "*" in the event filter.
     */
    public static final String DEFAULT_VALUE = "defaultValue";
    /** keep a map of the subscribers we've installed and their service registrations */
    ConcurrentMap<String, ServiceRegistration<?>> subscriberList = new ConcurrentHashMap<String, ServiceRegistration<?>>();
    private final Logger logger = LoggerFactory.getLogger(ActivityStatisticsEventSubscriberMSF.class);
    /**
     * Set by activate and cleared by deactivate; nothing else in this class reads it.
     */
    ComponentContext componentContext;

	/**
	 * The body is empty, so binding an engine has no effect on this factory.
	 */
	public void setBWEngineName(BWEngine bwEngine) {
		
	}

	public void activate(ComponentContext context) {
		componentContext = context;
	}

    /**
     * Unregisters every subscriber this factory registered, so none outlives the component.
     */
    public void deactivate(ComponentContext context) {
		componentContext = null;
		if (!subscriberList.isEmpty()) {
			// Removing entries through deleted while iterating is allowed here because
			// ConcurrentHashMap key-set iterators do not throw on concurrent modification.
			for (String pid : subscriberList.keySet()) {
				deleted(pid);
			}
		}
	}
	
    /**
     * Unregisters the subscriber with the given PID
     */
    public void deleted(String pid) {
        // Removing before unregistering makes a repeated call for the same PID a no-op.
        ServiceRegistration<?> subscriberService = subscriberList.remove(pid);
        if (subscriberService != null) {
            if(logger.isDebugEnabled()){
        		// appName and appVersion are read back from the service properties, which are the
        		// dictionary passed at registration.
        		logger.debug(
            			Utils.getLocalizedMessage(new StringBuilder("Activity execution statistics events subscriber is unregistered for Application {").append(subscriberService.getReference().getProperty("appName")).append(".").append(subscriberService.getReference().getProperty("appVersion")).append("}").toString())
        				);
        	}
            // Unregister comes after the logging because getReference throws IllegalStateException
            // once the registration is unregistered.
            subscriberService.unregister();

        }
    }

    /**
     * Returns the name of this factory
     */
    public String getName() {
        return "Activity Execution Statistics Subscriber Managed Service Factory";
    }

    /**
     * Update the service based on the event properties. If the event handler does not exist, it will be created.
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
	public void updated(String pid, final Dictionary properties) throws ConfigurationException {
    	// The logger configuration is created only when no subscriber is registered: for the first
    	// PID, or again after all have been deleted.
    	if(subscriberList.isEmpty()){
    		try{
					Utils.createDefaultStatsLoggerConfiguration(
							Activator.getBundleContext(), 
							"com.tibco.bw.statistics.activity", 
							"../stats/activitystats.csv", 
							"ACTIVITYINSTANCESTATSAPPENDER");
			}catch(Throwable t){
				// Any Throwable, including errors, is logged and turned into a
				// ConfigurationException, so no subscriber is registered for this PID.
				logger.error(Utils.getLocalizedMessage("Failed to configure file for stats collection."), t);
				throw new ConfigurationException(
						"Failed to configure file for stats collection.", 
						t.getMessage(), t);
			} 
    	}
    	// An existing registration for this PID is removed and registered again, so later property
    	// changes for the same PID are applied.
    	deleted(pid);
    	// Because deleted(pid) just removed the entry, this lookup normally finds nothing and a
    	// new registration follows.
    	ServiceRegistration<?> subscriberService = subscriberList.get(pid);
        if (subscriberService == null) {
            String appName = (String) properties.get("appName");
            String appVersion = (String) properties.get("appVersion");
            String activityName = (String) properties.get("activityName");
            String processName = (String) properties.get("processName");
            
        	// Absent or sentinel values widen the filter. For example, activityName null becomes
        	// "*", which matches any event carrying an activityName property.
        	if(DEFAULT_VALUE.equals(activityName) || activityName == null)
        		activityName = "*";
        	if(DEFAULT_VALUE.equals(processName) || processName == null )
        		processName = "*";
            // The subscriber receives only the app name and version; the process and activity
            // narrowing happens in the Event Admin filter.
            ActivityExecutionStatisticsEventSubscriber subscriber = new ActivityExecutionStatisticsEventSubscriber(appName, appVersion);

            // Example: appName=A, appVersion=1.0, activity defaulted, processName=P gives
            // (&(appName=A)(appVersion=1.0)(activityName=*)(processName=P)).
            String filter = "(&"+ "("+"appName"+"="+appName+")"+ "("+"appVersion"+"="+appVersion+")"+"("+"activityName"+"="+activityName+")"+"("+"processName"+"="+processName+")"+")";
            
            // The caller's dictionary is changed in place and becomes the service properties, so
            // these keys are visible on the registration.
            properties.put("event.topics", "com/tibco/audit/ActivityEvent");
            
            properties.put("event.filter", filter);
                     
            properties.put("service.factoryPid", properties.get("service.factoryPid"));
            
            properties.put("event.type", "bw"); 
            
            // Registering under two interfaces lets Event Admin deliver events to the subscriber
            // while the same object is looked up as the statistics provider.
            subscriberService = Activator.getBundleContext().registerService(new String[] {
                    EventHandler.class.getName(), ActivityExecutionStatisticsProvider.class.getName()}, subscriber, properties);

            // register the new subscriber in the subscriberList table
            subscriberList.put(pid, subscriberService);
            if(logger.isDebugEnabled()){
        		// The closing brace is appended after localization, unlike the unregister message,
        		// where it is part of the localized text.
        		logger.debug(new StringBuilder(String.valueOf(Utils.getLocalizedMessage(new StringBuilder("Activity execution statistics events subscriber is registered for Application {").append(appName).append(".").append(appVersion).toString()))).append("}").toString());
        	}

        }
    }
}
