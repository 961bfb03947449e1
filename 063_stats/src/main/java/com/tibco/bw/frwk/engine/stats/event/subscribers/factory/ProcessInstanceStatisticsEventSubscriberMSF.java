/*
 * Registers one ProcessInstanceExecutionStatisticsEventSubscriber per configuration PID, as both
 * an EventHandler and a ProcessInstanceExecutionStatisticsProvider. The first update, while no
 * subscriber exists, sets up the shared process statistics file logger. Each new registration gets
 * an Event Admin filter on app name, version and process name, and listens to process and activity
 * events. An update for a PID already in subscriberList leaves that registration unchanged.
 * deleted and deactivate unregister it and remove the map entry.
 */
package com.tibco.bw.frwk.engine.stats.event.subscribers.factory;

import com.tibco.bw.core.runtime.api.BWEngine;
import com.tibco.bw.frwk.api.ProcessInstanceExecutionStatisticsProvider;
import com.tibco.bw.frwk.engine.stats.Activator;
import com.tibco.bw.frwk.engine.stats.event.subscribers.ProcessInstanceExecutionStatisticsEventSubscriber;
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
 * Process Instance Statistics Event Subscriber Managed Service factory and provider is responsible to create the filter based on
 * the following parameters.
 *  #1. AppName 
 *  #2. AppVersion 
 *  #3. ProcessName.
 */
public class ProcessInstanceStatisticsEventSubscriberMSF implements ManagedServiceFactory {
    /**
     * Sentinel meaning "any process": a process name equal to it, or absent, becomes "*" in the
     * filter.
     */
    public static final String DEFAULT_VALUE = "defaultValue";
    /** keep a map of the subscribers we've installed and their service registrations */
    ConcurrentMap<String, ServiceRegistration<?>> subscriberList = new ConcurrentHashMap<String, ServiceRegistration<?>>();
    /**
     * Set and cleared by the lifecycle methods; not used for anything else in this class.
     */
    ComponentContext componentContext;
    private final Logger logger = LoggerFactory.getLogger(ProcessInstanceStatisticsEventSubscriberMSF.class);
    
    public void setBWEngineName(BWEngine ignore) {
    	// no-op 
    }

    /**
     * activate
     * 
     * set the component context
     * 
     * @param context the context to set 
     */
    public void activate(ComponentContext context) {
		componentContext = context;
	}

    /**
     * Unregisters every subscriber when the component stops.
     */
    public void deactivate(ComponentContext context) {
		componentContext = null;
		if (!subscriberList.isEmpty()) {
			// deleted removes entries during this loop, which the ConcurrentHashMap key-set
			// iterator tolerates.
			for (String pid : subscriberList.keySet()) {
				deleted(pid);
			}
		}
	}
	

    /**
     * Unregister the service with the given PID 
     */
    public void deleted(String pid) {
        // Removal before unregistering means a second call for the same PID finds nothing and does
        // nothing.
        ServiceRegistration<?> subscriberService = subscriberList.remove(pid);
        if (subscriberService != null) {
        	if(logger.isDebugEnabled()){
        		logger.debug(
            			Utils.getLocalizedMessage(new StringBuilder("Process execution statistics event subscriber is unregistered for Application {").append(subscriberService.getReference().getProperty("appName")).append(".").append(subscriberService.getReference().getProperty("appVersion")).append("}").toString())
        				);
        	}
            // Unregistering comes last because getReference, used in the log message, throws once
            // the service is unregistered.
            subscriberService.unregister();

        }
    }

    /**
     * Returns the name of this factory
     */
    public String getName() {
        return "Process Execution Statistics Event Subscriber Managed Service Factory";
    }

    /**
     * updated the service with an given PID
     * @param pid PID to be searched for an existing subscriber
     * @param properties the properties to be used for updating the service
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
	public void updated(String pid, final Dictionary properties) throws ConfigurationException {
    	// The logger configuration is created only when the map is empty: for the first PID, or
    	// again after every subscriber was deleted.
    	if(subscriberList.isEmpty()){
    		try{
					Utils.createDefaultStatsLoggerConfiguration(
							Activator.getBundleContext(), 
							"com.tibco.bw.statistics.processinstance", 
							"../stats/processstats.csv", 
							"PROCESSINSTANCESTATSAPPENDER");
			}catch(Exception t){
				// Only Exception is caught here, so errors pass through unchanged; either way no
				// subscriber is registered.
				logger.error(Utils.getLocalizedMessage("Failed to configure file for stats collection."), t);
				throw new ConfigurationException(
						"Failed to configure file for stats collection", 
						t.getMessage(), t);
			} 
    	}
        // Unlike the activity factory, nothing is removed first, so an update for a known PID
        // keeps the old registration and its filter.
        ServiceRegistration<?> subscriberService = subscriberList.get(pid);
        try {
            // Any exception during registration, such as a failed cast of a property to String, is
            // wrapped in a ConfigurationException with empty property and reason text.
            if (subscriberService == null) {

                String appName = (String) properties.get("appName");
                String appVersion = (String) properties.get("appVersion");
                String processName = (String) properties.get("processName");
                // Example: processName null or "defaultValue" becomes "*", so every process of the
                // given app version matches.
                if(DEFAULT_VALUE.equals(processName) || processName == null )
                	processName = "*";
                // The subscriber is told only the app name and version; the process restriction is
                // applied by Event Admin through the filter.
                ProcessInstanceExecutionStatisticsEventSubscriber subscriber = new ProcessInstanceExecutionStatisticsEventSubscriber( appName, appVersion );
                
                // Example: appName=A, appVersion=1.0, processName=P gives
                // (&(appName=A)(appVersion=1.0)(processName=P)).
                String filter = "(&"+ "("+"appName"+"="+appName+")"+ "("+"appVersion"+"="+appVersion+")"+ "("+"processName"+"="+processName+")"+")";
                // Both process and activity events are delivered, each still subject to the filter
                // above.
                String[] topic = new String[] {"com/tibco/audit/ProcessEvent", "com/tibco/audit/ActivityEvent"};
                properties.put("event.topics", 
                        topic);
                     
                properties.put("event.filter", filter);
                       
                properties.put("service.factoryPid", properties.get("service.factoryPid"));
                properties.put("event.type", "bw");
                // The changed caller dictionary becomes the service properties, which deleted
                // later reads back for its log message.
                subscriberService = Activator.getBundleContext().registerService(
                        new String[] { EventHandler.class.getName(), ProcessInstanceExecutionStatisticsProvider.class.getName() },
                        subscriber,
                        properties);
                
                // register the new subscriber in the subscriberList table
                subscriberList.put(pid, subscriberService);
    
                // Logged only after the registration has been stored in the map.
                if(logger.isDebugEnabled()){
            		logger.debug(
                			Utils.getLocalizedMessage(new StringBuilder("Process execution statistics event subscriber is registered for Application {").append(appName).append(".").append(appVersion).append("}").toString())
                    		);
                }
    
            }
        } catch (Exception e) {
        	throw new ConfigurationException("", "", e);
        }
    }
}
