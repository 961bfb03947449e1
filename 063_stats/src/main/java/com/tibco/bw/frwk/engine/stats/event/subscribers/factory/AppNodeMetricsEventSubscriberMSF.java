/*
 * Registers one AppNodeMetricsEventSubscriber per configuration PID. It is registered as an
 * EventHandler and as an AppNodeMetricsProvider, and it listens to process events and application
 * state changes with no event filter. A framework property can switch registration off, but only
 * after activate has stored the component context. Registrations are kept in subscriberList. An
 * update for a PID that is already registered changes nothing, while deleted and deactivate
 * unregister the services.
 */
package com.tibco.bw.frwk.engine.stats.event.subscribers.factory;

import com.tibco.bw.frwk.api.AppNodeMetricsProvider;
import com.tibco.bw.frwk.engine.stats.Activator;
import com.tibco.bw.frwk.engine.stats.event.subscribers.AppNodeMetricsEventSubscriber;
import com.tibco.bw.frwk.engine.stats.util.Utils;

import java.util.Dictionary;
import java.util.Hashtable;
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
 * Application Node metrics Event Subscriber Managed Service Factory.
 * 
 */
public class AppNodeMetricsEventSubscriberMSF implements ManagedServiceFactory {
	/**
	 * Read in updated to reach the bundle properties; when it is null, the enable check is
	 * skipped.
	 */
	ComponentContext componentContext;
	 private final Logger logger = LoggerFactory.getLogger(AppNodeMetricsEventSubscriberMSF.class);
	/**
	 * Second topic subscribed to, next to process events.
	 */
	public final static String APPSTATECHANGEDEVENT_TOPIC = "com/tibco/bw/runtime/AppStateChangedEvent";

	public void activate(ComponentContext context) {
		componentContext = context;
	}

    /**
     * Unregisters all subscribers, and clears the context so later updates skip the enable check.
     */
    public void deactivate(ComponentContext context) {
		componentContext = null;
		if (!subscriberList.isEmpty()) {
			for (String pid : subscriberList.keySet()) {
				deleted(pid);
			}
		}
	}
    
    /** keep a map of the subscribers we've installed and their service registrations */
    ConcurrentMap<String, ServiceRegistration<?>> subscriberList = new ConcurrentHashMap<String, ServiceRegistration<?>>();
    /**
     * Only the first update for a PID registers anything; later ones leave the existing
     * registration and its properties untouched.
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
	public void updated(String pid, Dictionary properties) throws ConfigurationException {
		if(componentContext != null){
            String enabled = componentContext.getBundleContext().getProperty("bw.frwk.event.subscriber.metrics.enabled");
            // An unset property counts as enabled. Boolean.parseBoolean is true only for "true",
            // ignoring case, so a value such as "yes" or "1" disables the subscriber.
            if(enabled != null && (!Boolean.parseBoolean(enabled))){
				// disabled via property.
            	if(logger.isDebugEnabled()){
            		logger.debug("AppNode metrics event subscriber is disabled. "
            				+ "Property [bw.frwk.event.subscriber.metrics.enabled] is set to false.");
            	}
				return;
			}
		}
		// A null dictionary is replaced with an empty one so the puts below work; the engine name
		// then comes out null.
		if(properties == null){
			properties = new Hashtable();
		}
		String engineName = (String)properties.get("name");
		ServiceRegistration<?> subscriberService = subscriberList.get(pid);
		if (subscriberService == null) {
			AppNodeMetricsEventSubscriber metricsCollector = new AppNodeMetricsEventSubscriber(engineName);
			// No event.filter is set, so the subscriber receives every process event and
			// application state change from all applications.
			String[] eventTopic = new String[]{"com/tibco/audit/ProcessEvent" , APPSTATECHANGEDEVENT_TOPIC};
            properties.put("event.topics",eventTopic);
            properties.put("service.factoryPid", properties.get("service.factoryPid"));
            properties.put("event.type", "bw");
            // The same object serves as the event handler and as the metrics provider looked up by
            // consumers.
            subscriberService = Activator.getBundleContext()
					.registerService(
							new String[] { EventHandler.class.getName(), AppNodeMetricsProvider.class.getName()},
							metricsCollector, properties);
            // register the new subscriber in the subscriberList table
            subscriberList.put(pid, subscriberService);
        	if(logger.isDebugEnabled()){
        		logger.debug(Utils.getLocalizedMessage("App Node metrics event subscriber is registered"));
        	}
		}
		// On a configuration update the existing subscription is kept as it is.
    }

	/**
     * Unregisters the subscriber with the given PID
     */
    public void deleted(String pid) {
        // Removing first makes repeated calls for the same PID harmless.
        ServiceRegistration<?> subscriberService = subscriberList.remove(pid);
        if (subscriberService != null) {
        	if(logger.isDebugEnabled()){
        		logger.debug(Utils.getLocalizedMessage("App Node metrics event subscriber is unregistered"));
        	}
            // Unregistering removes both service interfaces registered for this PID.
            subscriberService.unregister();
        }
    }

    /**
     * Returns the name of this factory
     */
    public String getName() {
        return "App Node Metrics Event Subscriber Managed Service Factory";
    }
}
