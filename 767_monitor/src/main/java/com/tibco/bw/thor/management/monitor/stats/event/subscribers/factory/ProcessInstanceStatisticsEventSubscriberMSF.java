package com.tibco.bw.thor.management.monitor.stats.event.subscribers.factory;

import com.tibco.bw.core.runtime.api.BWEngine;
import com.tibco.bw.frwk.api.ProcessInstanceExecutionStatisticsProvider;
import com.tibco.bw.thor.management.monitor.Activator;
import com.tibco.bw.thor.management.monitor.stats.event.subscribers.ProcessInstanceExecutionStatisticsEventSubscriber;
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
 * Managed Service Factory that creates the Process Instance execution event
 * subscribers
 */
public class ProcessInstanceStatisticsEventSubscriberMSF implements ManagedServiceFactory {
	/**
	 * Placeholder for processName. When it matches, or processName is absent, the filter uses the
	 * wildcard "*".
	 */
	public final static String DEFAULT_VALUE = "defaultValue";

	/**
	 * List of service registrations done for the event subscribers of this
	 * managed service factory
	 */
	ConcurrentMap<String, ServiceRegistration<?>> subscriberList = new ConcurrentHashMap<String, ServiceRegistration<?>>();

	/**
	 * Component context of this component.
	 */
	ComponentContext componentContext;

	private final Logger logger = LoggerFactory.getLogger(ProcessInstanceStatisticsEventSubscriberMSF.class);

	// shared subscriber; its timer task is shut down in deleted
	ProcessInstanceExecutionStatisticsEventSubscriber subscriber = null;
	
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
		// Unregister the services
		if (!subscriberList.isEmpty())
			for (String pid : subscriberList.keySet()) {
				// The key view of a ConcurrentHashMap is weakly consistent, so deleted() may
				// remove entries during this loop.
				deleted(pid);
			}
	}

	/**
	 * Deletes/Unregister the service represented by pid in the subscriberList.
	 * 
	 * @param pid
	 *            persistent ID. Here pid uniquely identifies the configuration.
	 */
	public void deleted(String pid) {
		// The subscriber is shared by all pids, so its process timer is stopped only once
		// no registration remains.
		ServiceRegistration<?> subscriberService = subscriberList.remove(pid);
		if (null != subscriber && subscriberList.isEmpty()) subscriber.shutDownProcessTimerTask();
		if (subscriberService != null) {
			if (logger.isDebugEnabled()) {
				// The reference properties are read before unregister(). getReference() throws
				// IllegalStateException after it.
				logger.debug(Utils.getLocalizedMessage("Process execution statistics event subscriber is unregistered for Application {"
						+ subscriberService.getReference().getProperty("appName") 
						+ "."	
						+ subscriberService.getReference().getProperty("appVersion") 						
						+ "}"));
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
		return "Process Execution Statistics Event Subscriber Managed Service Factory";
	}

	/**
	 * Creates Process Instance execution statistics subscribers and stores in
	 * the subscriber list. While storing it is keyed with configured pid.
	 * Process name is filtered to get statistics of configured Process Instance
	 * only.
	 * 
	 * @throws ConfigurationException
	 */
	@SuppressWarnings("rawtypes")
	@Override
	public void updated(String pid, Dictionary properties) throws ConfigurationException {

     /**
      * One copy of <appender-name>PROCESSINSTANCESTATSAPPENDER</appender-name>
      * appender which is specific to process instance execution statistics
      * should be available in by default. So to handle this, following lines
      * are added.
      */
		if (subscriberList.isEmpty()) {
			// Attempted only while no subscriber is registered. An Exception is logged and
			// rethrown as ConfigurationException. An Error passes through unwrapped.
			try {
				Utils.createDefaultStatsLoggerConfiguration(Activator.getBundleContext(), "com.tibco.bw.statistics.processinstance", "../stats/processstats.csv",
						"PROCESSINSTANCESTATSAPPENDER");
			} catch (Exception e) {
				logger.error(Utils.getLocalizedMessage("Failed to configure file for stats collection."), e);
				throw new ConfigurationException("Failed to configure file for stats collection", e.getMessage(), e);
			}
		}
		/**
		 * retrieve service registration.
		 */
		ServiceRegistration<?> subscriberService = subscriberList.get(pid);
		try {
			// Only the first update for a pid registers. Repeated updates keep the existing
			// filter.
			if (subscriberService == null) {
				String appName = (String) properties.get("appName");
				String appVersion = (String) properties.get("appVersion");
				String processName = (String) properties.get("processName");
				if (DEFAULT_VALUE.equals(processName) || processName==null) {
					processName = "*";
				}
				// Created once and shared. The constructor gets the appName and appVersion of the
				// first configuration only.
				if(subscriber==null){
					subscriber = new ProcessInstanceExecutionStatisticsEventSubscriber(appName,appVersion);
				}
				StringBuilder eventFilterStringBuilder = new StringBuilder();
				// For appName=A, appVersion=1.0 and a default process name, this builds
				// (&(appName=A)(appVersion=1.0)(processName=*)).
				eventFilterStringBuilder.append("(&");
				eventFilterStringBuilder.append("(appName=").append(appName).append(")");
				eventFilterStringBuilder.append("(").append("appVersion").append("=").append(appVersion).append(")");
				eventFilterStringBuilder.append("(").append("processName").append("=").append(processName).append(")");
				eventFilterStringBuilder.append(")");
				// Both process and activity events are delivered, restricted by the filter above.
				properties.put("event.topics", new String [] {"com/tibco/audit/ProcessEvent","com/tibco/audit/ActivityEvent"});
				properties.put("event.filter",eventFilterStringBuilder.toString());
				properties.put("service.factoryPid", properties.get("service.factoryPid"));
				properties.put("event.type", "bw");
				/**
				 * Register BW Thor's Event subscriber.
				 */
				subscriberService = Activator.getBundleContext().registerService(
						new String[]{EventHandler.class.getName(), ProcessInstanceExecutionStatisticsProvider.class.getName()}, 
						subscriber, 
						properties);
				subscriberList.put(pid, subscriberService);
				// Started after the registration is stored. Each new pid restarts the timer of the
				// same shared instance.
				subscriber.startProcessTimerTask();
				if(logger.isDebugEnabled()){
					logger.debug(Utils.getLocalizedMessage("Process execution statistics event subscriber is registered for Application {" + appName + "." + appVersion + "}"));
				}

			}
		} catch (Exception e) {
			throw new ConfigurationException("", "", e);
		}
	}	
}
