package com.tibco.bw.thor.management.monitor.stats.event.subscribers.factory;

import com.tibco.bw.frwk.api.AppNodeMetricsProvider;
import com.tibco.bw.thor.management.monitor.Activator;
import com.tibco.bw.thor.management.monitor.stats.event.subscribers.AppNodeMetricsEventSubscriber;
import com.tibco.bw.thor.management.monitor.stats.util.Utils;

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
 * Managed service factory for registering app node metrics event subscriber.
 *
 */
public class AppNodeMetricsEventSubscriberMSF implements ManagedServiceFactory {

    ComponentContext componentContext;

    private final Logger logger = LoggerFactory.getLogger(AppNodeMetricsEventSubscriberMSF.class);

    /**
     * Application state change topic. The subscriber listens to it together with process events.
     */
    public static final String APPSTATECHANGEDEVENT_TOPIC = "com/tibco/bw/runtime/AppStateChangedEvent";

    /**
     * Activates this component
     * 
     * @param componentContext
     *            component context
     */
    public void activate(final ComponentContext componentContext) {
        this.componentContext = componentContext;
        logger.info(Utils.getLocalizedMessage("Activate AppNodeMetricsEventSubscriberMSF"));
    }

    /**
     * deactivates this component
     * 
     * @param componentContext
     */
    public void deactivate(final ComponentContext componentContext) {
        // unregister the services
        this.componentContext = null;

        if (!subscriberList.isEmpty()) {
            // The key view of a ConcurrentHashMap is weakly consistent, so removing entries
            // through deleted() while iterating is allowed.
            for (final String pid : subscriberList.keySet()) {
                deleted(pid);
            }
        }
    }

    /**
     * List of service registrations done for the event subscribers of this
     * managed service factory
     */
    ConcurrentMap<String, ServiceRegistration<?>> subscriberList = new ConcurrentHashMap<String, ServiceRegistration<?>>();

    /**
     * Creates App Node statistics subscribers and stores in the subscriber
     * list.
     * 
     * @param pid
     *            service.pid
     * @param properties
     *            configured properties
     * @throws ConfigurationException
     */
    @SuppressWarnings("rawtypes")
    public void updated(final String pid, Dictionary properties) throws ConfigurationException {
        // The enable check runs only after activate(). With no component context, the subscriber
        // is registered whatever the property says.
        if (componentContext != null) {
            final String enabledFlag = componentContext.getBundleContext().getProperty("bw.frwk.event.subscriber.metrics.enabled");
            // An absent property means enabled. Any value other than "true" in any case, for
            // example "no", disables it, because parseBoolean returns false.
            if (enabledFlag != null) {
                if (!Boolean.parseBoolean(enabledFlag)) {
                    if (logger.isDebugEnabled()) {
                        logger.debug("AppNode metrics event subscriber is disabled. Property [bw.frwk.event.subscriber.metrics.enabled] is set to false.");
                    }
                    return;
                }
            }
        }

        // A null configuration gets a fresh table so the service properties below can be added.
        // The engine name is then null.
        if (properties == null) {
            properties = new Hashtable<String, Object>();
        }
        final String engineName = (String) properties.get("name");

        // Get service registration instance.
        // pid serves as a unique key for every configuration.
        ServiceRegistration<?> subscriberService = subscriberList.get(pid);
        // Only the first update for a pid registers. Later updates for the same pid change
        // nothing.
        if (subscriberService == null) {
            // Each pid gets its own collector. No instance is shared between configurations.
            final AppNodeMetricsEventSubscriber metricsCollector = new AppNodeMetricsEventSubscriber(engineName);
            // No event.filter is set, so every event on these two topics reaches the collector.
            properties.put("event.topics", new String[]{ "com/tibco/audit/ProcessEvent", APPSTATECHANGEDEVENT_TOPIC });
            if (properties.get("service.factoryPid") != null) {
                properties.put("service.factoryPid", properties.get("service.factoryPid"));
            }
            properties.put("event.type", "bw");
            final String[] className = new String[2];
            className[0] = EventHandler.class.getName();
            className[1] = AppNodeMetricsProvider.class.getName();
            subscriberService = Activator.getBundleContext().registerService(className, metricsCollector, properties);
            subscriberList.put(pid, subscriberService);
            logger.info(Utils.getLocalizedMessage("App Node metrics event subscriber is registered"));

            if (logger.isDebugEnabled()) {
                logger.debug(Utils.getLocalizedMessage("App Node metrics event subscriber is registered"));
            }

        }

    }

    /**
     * Deletes/Unregister the service represented by pid in the subscriberList.
     * 
     * @param pid
     *            persistent ID. Here pid uniquely identifies the configuration.
     */
    public void deleted(final String pid) {
        // Get service registration instance.

        final ServiceRegistration<?> subscriberService = subscriberList.remove(pid);
        if (subscriberService != null) {
            if (logger.isDebugEnabled()) {
                logger.debug(Utils.getLocalizedMessage("App Node metrics event subscriber is unregistered"));
            }
            subscriberService.unregister();
        }

    }

    /**
     * Returns the name of managed service factory
     * 
     * @return name of managed service factory.
     */
    public String getName() {
        return "App Node Metrics Event Subscriber Managed Service Factory";
    }

}
