package com.tibco.bw.thor.management.monitor.stats.event.subscribers.factory;

import com.tibco.bw.core.runtime.api.BWEngine;
import com.tibco.bw.frwk.api.ActivityExecutionStatisticsProvider;
import com.tibco.bw.thor.management.monitor.Activator;
import com.tibco.bw.thor.management.monitor.stats.event.subscribers.ActivityExecutionStatisticsEventSubscriber;
import com.tibco.bw.thor.management.monitor.stats.util.Utils;
import com.tibco.bx.core.audit.BxExtAuditHelperImpl;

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
 * Managed Service Factory that creates the Activity statistics event
 * subscribers
 */
public class ActivityStatisticsEventSubscriberMSF implements ManagedServiceFactory {

	/**
	 * Placeholder for activityName and processName. A field equal to it, or absent, becomes the
	 * wildcard "*" in the event filter.
	 */
	public final static String DEFAULT_VALUE = "defaultValue";

	/**
	 * List of service registrations done for the event subscribers of this
	 * managed service factory
	 */
	ConcurrentMap<String, ServiceRegistration<?>> subscriberList = new ConcurrentHashMap<String, ServiceRegistration<?>>();

	private final Logger logger = LoggerFactory.getLogger(ActivityStatisticsEventSubscriberMSF.class);

	/**
	 * Component context of this component
	 */
	ComponentContext componentContext;
	
	// shared subscriber; its timer task is shut down in deleted
    ActivityExecutionStatisticsEventSubscriber subscriber;

	/**
	 * 
	 * @param name
	 *            configured bwEngineName.
	 */
	public void setBWEngineName(BWEngine name) {
	}

	/**
	 * activates this component
	 * 
	 * @param componentContext
	 *            component context
	 */
	public void activate(ComponentContext componentContext) {
		this.componentContext = componentContext;
	}

	/**
	 * deactivates this component
	 * 
	 * @param componentContext
	 */
	public void deactivate(ComponentContext componentContext) {
		this.componentContext = null;
		// unregister the services
		if (!subscriberList.isEmpty()) {
			// The key view of a ConcurrentHashMap is weakly consistent, so deleted() removing
			// entries during this loop does not throw ConcurrentModificationException.
			for (String pid : subscriberList.keySet()) {
				deleted(pid);

			}
		}
	}

	/**
	 * Deletes/Unregister the service represented by pid in the subscriberList.
	 * 
	 * @param pid
	 *            persistent ID. Here pid uniquely identifies the configuration.
	 */
    public void deleted(String pid) {
        ServiceRegistration<?> subscriberService = subscriberList.remove(pid);
        // One subscriber instance is shared by every pid, so its timer task is stopped only
        // when the last registration is removed.
        if (null != subscriber && subscriberService != null && subscriberList.isEmpty()) subscriber.shutDownActivityTimerTask();
        if (subscriberService != null) {
            // Read the application properties before unregister(). getReference() throws
            // IllegalStateException once the service is unregistered.
            String applicationName = (String) subscriberService.getReference().getProperty("appName");
            String applicationVersion = (String) subscriberService.getReference().getProperty("appVersion");
            if (logger.isDebugEnabled()) {
                logger.debug(Utils.getLocalizedMessage("Activity execution statistics events subscriber is unregistered for Application {" + applicationName + "." + applicationVersion
                        + "}"));
            }

            subscriberService.unregister();

            // Turns off the input/output publishing that updated() turned on for this application.
            BxExtAuditHelperImpl.setPublishInputOutputDataForApplication(applicationName, applicationVersion, false);

        }
    }

	/**
	 * Returns the name of managed service factory
	 * 
	 * @return name of managed service factory.
	 */
	public String getName() {
		return "Activity Execution Statistics Subscriber Managed Service Factory";
	}

	/**
	 * Creates Activity execution statistics subscribers and stores in the
	 * subscriber list. While storing it is keyed with configured pid. Activity
	 * and process names are filtered to get statistics of configured activity only.
	 * 
	 * @param pid
	 *            service.pid
	 * @param properties
	 *            configured properties
	 * @throws ConfigurationException
	 */
	@SuppressWarnings("rawtypes")
	@Override
	public void updated(String pid, Dictionary properties) throws ConfigurationException {
		/**
		 * One copy of <appender-name>ACTIVITYINSTANCESTATSAPPENDER</appender-name> appender which is
		 * specific to activity execution statistics should be available in
		 * by default. So to handle this, following lines are added.
		 */
		if (subscriberList.isEmpty()) {
			// Runs only while no subscriber is registered, so only the first configuration
			// triggers it. Any Throwable, Errors included, is logged and rethrown as
			// ConfigurationException, and then no subscriber is registered for this pid.
			try {
				Utils.createDefaultStatsLoggerConfiguration(Activator.getBundleContext(), "com.tibco.bw.statistics.activity", "../stats/activitystats.csv",
						"ACTIVITYINSTANCESTATSAPPENDER");
			} catch (Throwable t) {

				logger.error(Utils.getLocalizedMessage("Failed to configure file for stats collection."), t);

				throw new ConfigurationException("Failed to configure file for stats collection.", t.getMessage(), t);
			}
		}
		
		// An existing registration for this pid is removed and registered again, so later
		// property changes for the same pid are applied.
		deleted(pid);
		 // enable input/output data publishing for selected application
        BxExtAuditHelperImpl.setPublishInputOutputDataForApplication( 
                (String) properties.get("appName"),
                (String) properties.get("appVersion"),
                true );

		// retrieve service registration.
		ServiceRegistration<?> subscriberService = subscriberList.get(pid);
		if (subscriberService == null) {
			String appName = (String) properties.get("appName");
			String appVersion = (String) properties.get("appVersion");
			String activityName = (String) properties.get("activityName");
			String processName = (String) properties.get("processName");
			// Calling equals on the constant handles a null field without a NullPointerException.
			// Both cases fall back to "*".
			if (DEFAULT_VALUE.equals(activityName) || activityName==null) {
				activityName = "*";
			}
			if (DEFAULT_VALUE.equals(processName) || processName==null) {
				processName = "*";
			}
			// The shared subscriber is built once, from the appName and appVersion of the first
			// configuration that gets here. Later pids reuse it with their own filter.
			if (null == subscriber) subscriber = new ActivityExecutionStatisticsEventSubscriber(appName, appVersion);
			StringBuilder eventFilterStringBuilder = new StringBuilder();
			// For appName=A, appVersion=1.0 and default names, this builds
			// (&(appName=A)(appVersion=1.0)(activityName=*)(processName=*)).
			eventFilterStringBuilder.append("(&");
			eventFilterStringBuilder.append("(appName=").append(appName).append(")");
			eventFilterStringBuilder.append("(").append("appVersion").append("=").append(appVersion).append(")");
			eventFilterStringBuilder.append("(").append("activityName").append("=").append(activityName).append(")");
			eventFilterStringBuilder.append("(").append("processName").append("=").append(processName).append(")");
			eventFilterStringBuilder.append(")");
			// These keys are written into the caller's dictionary, which then becomes the service
			// properties. EventAdmin delivers only ActivityEvent topic events that match
			// event.filter.
			properties.put("event.topics", "com/tibco/audit/ActivityEvent");
			properties.put("event.filter",eventFilterStringBuilder.toString());
			properties.put("service.factoryPid", properties.get("service.factoryPid"));
			properties.put("event.type", "bw");
			subscriberService = Activator.getBundleContext().registerService(
					new String[]{ EventHandler.class.getName(), ActivityExecutionStatisticsProvider.class.getName()}, 
					subscriber, 
					properties);
			subscriberList.put(pid, subscriberService);
            // Started after the registration is stored. Each new pid starts the timer of the same
            // shared subscriber again.
            subscriber.startActivityTimerTask();
			if (logger.isDebugEnabled()) {
				logger.debug(Utils.getLocalizedMessage("Activity execution statistics events subscriber is registered for Application {" + appName + "." + appVersion) + "}");
			}

		}
	}

}
