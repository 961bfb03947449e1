package com.tibco.bw.thor.management.monitor.stats.event.subscribers.factory;

import com.tibco.bw.frwk.api.ProcessInstrumentationStatisticsProvider;
import com.tibco.bw.thor.management.monitor.Activator;
import com.tibco.bw.thor.management.monitor.stats.event.subscribers.ProcessInstrumentationStatisticsEventSubscriber;
import com.tibco.bw.thor.management.monitor.stats.util.Utils;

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
 * Managed Service Factory that creates the Process Instrumentation event
 * subscribers
 */
public class ProcessInstrumentationStatisticsEventSubscriberMSF implements ManagedServiceFactory {

	/**
	 * List of service registrations done for the event subscribers of this
	 * managed service factory
	 */
	ConcurrentMap<String, ServiceRegistration<?>> subscriberList = new ConcurrentHashMap<String, ServiceRegistration<?>>();
	/**
	 * Component context of this component.
	 */
	ComponentContext componentContext;

	private final Logger logger = LoggerFactory.getLogger(ProcessInstrumentationStatisticsEventSubscriberMSF.class);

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
		// Unregister the services
		if (!subscriberList.isEmpty())
			for (String pid : subscriberList.keySet()) {
				// The key view of a ConcurrentHashMap is weakly consistent, so deleted() may
				// remove entries while this loop runs.
				deleted(pid);
			}
	}

	/**
	 * @see org.osgi.service.cm.ManagedServiceFactory#deleted(java.lang.String)
	 * @param pid
	 */
	public void deleted(String pid) {
		// Each pid owns its subscriber and there is no timer, so unregistering is the whole
		// cleanup.
		ServiceRegistration<?> subscriberService = subscriberList.remove(pid);
		if (subscriberService != null) {
			if (logger.isDebugEnabled()) {
				// Properties come from the reference, which has to be read before unregister()
				// invalidates the registration.
				logger.debug(Utils.getLocalizedMessage("Process instrumentation statistics event subscriber is unregistered for Application {"
						+ subscriberService.getReference().getProperty("appName") 
						+ "."	
						+ subscriberService.getReference().getProperty("appVersion") 
						+ "}"));
			}

			subscriberService.unregister();

		}
	}

	/**
	 * @see org.osgi.service.cm.ManagedServiceFactory#getName()
	 */
	public String getName() {
		return "Process Instrumentation Statistics Subscriber Managed Service Factory";
	}

	/**
	 * Placeholder for processName. A match or a missing value becomes "*" in the filter.
	 */
	public static final String DEFAULT_VALUE = "defaultValue";

	/**
	 * Creates Process Instrumentation statistics subscribers and stores in the
	 * subscriber list. While storing it is keyed with configured pid. Process
	 * name is filtered to get statistics of configured process only.
	 */
	@SuppressWarnings("rawtypes")
	@Override
	public void updated(String pid, Dictionary properties) throws ConfigurationException {
		/**
		 * retrieve service registration.
		 */
		ServiceRegistration<?> subscriberService = subscriberList.get(pid);
		// properties is dereferenced before any check, so a null configuration throws
		// NullPointerException here.
		String appName = (String) properties.get("appName");
		String appVersion = (String) properties.get("appVersion");
		String processName = (String) properties.get("processName");
		if (DEFAULT_VALUE.equals(processName) || processName==null) {
			processName = "*";
		}
		// Only the first update for a pid registers. Later updates for that pid update the
		// properties of its registration.
		if (subscriberService == null) {
			// A new, independent subscriber is created for every pid.
			ProcessInstrumentationStatisticsEventSubscriber subscriber = new ProcessInstrumentationStatisticsEventSubscriber();

			StringBuilder eventFilterStringBuilder = new StringBuilder();
			// For appName=A, appVersion=1.0 and a default process name, this builds
			// (&(appName=A)(appVersion=1.0)(processName=*)).
			eventFilterStringBuilder.append("(&");
			eventFilterStringBuilder.append("(appName=").append(appName).append(")");
			eventFilterStringBuilder.append("(").append("appVersion").append("=").append(appVersion).append(")");
			eventFilterStringBuilder.append("(").append("processName").append("=").append(processName).append(")");
			eventFilterStringBuilder.append(")");

			// The properties go into the caller's dictionary. EventAdmin uses event.topics and
			// event.filter to pick the events delivered.
			properties.put("event.topics", new String [] {"com/tibco/audit/ProcessEvent","com/tibco/audit/ActivityEvent"});
			properties.put("event.filter",eventFilterStringBuilder.toString());
			properties.put("service.factoryPid", properties.get("service.factoryPid"));
			properties.put("event.type", "bw");
			/**
			 * Register BW Thor's Event subscriber.
			 */
			subscriberService = Activator.getBundleContext().registerService(
					new String[]{EventHandler.class.getName(), ProcessInstrumentationStatisticsProvider.class.getName()}, 
					subscriber, 
					properties);
			subscriberList.put(pid, subscriberService);

			if (logger.isDebugEnabled()) {
				logger.debug(Utils.getLocalizedMessage("Process instrumentation statistics event subscriber is registered for Application {" + appName + "." + appVersion + "}"));
			}

		} else {
			properties.put("event.topics", new String [] {"com/tibco/audit/ProcessEvent","com/tibco/audit/ActivityEvent"});
			properties.put("event.filter", "(&(appName=" + appName + ")(appVersion=" + appVersion + ")(processName=" + processName + "))");
			properties.put("event.type", "bw");
			subscriberService.setProperties(properties);
		}

	}

}
