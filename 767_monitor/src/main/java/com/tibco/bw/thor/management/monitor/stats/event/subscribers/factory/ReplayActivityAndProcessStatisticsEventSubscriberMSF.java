package com.tibco.bw.thor.management.monitor.stats.event.subscribers.factory;

import com.tibco.bw.frwk.api.ProcessInstrumentationStatisticsProvider;
import com.tibco.bw.thor.management.monitor.Activator;
import com.tibco.bw.thor.management.monitor.stats.event.subscribers.ReplayActivityAndProcessExecutionStatisticsEventSubscriber;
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
 * Managed Service Factory that creates the Replay Activity and Process
 * statistics event subscribers
 */
public class ReplayActivityAndProcessStatisticsEventSubscriberMSF implements ManagedServiceFactory {

	private final Logger logger = LoggerFactory.getLogger(ReplayActivityAndProcessStatisticsEventSubscriberMSF.class);

	/**
	 * Placeholder for processName. When it matches, or processName is absent, the filter uses "*".
	 */
	public final static String DEFAULT_VALUE = "defaultValue";

	/**
	 * List of service registrations done for the event subscribers of this
	 * managed service factory
	 */
	ConcurrentMap<String, ServiceRegistration<?>> subscriberList = new ConcurrentHashMap<String, ServiceRegistration<?>>();
	
	/**
	 * Component context of this component
	 */
	ComponentContext componentContext;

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
				// The key view of a ConcurrentHashMap is weakly consistent, so deleted() can
				// remove entries during iteration.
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
    	ServiceRegistration<?> subscriberService = subscriberList.remove(pid);
    	if (subscriberService != null) {
			if (logger.isDebugEnabled()) {
				logger.debug(Utils.getLocalizedMessage("Replay Activity & Process statistics event subscriber is unregistered for Application {"
						+ subscriberService.getReference().getProperty("appName") 
						+ "."	
						+ subscriberService.getReference().getProperty("appVersion") 
						+ "}"));
			}

			// disable input/output data publishing for the application of this subscriber
			BxExtAuditHelperImpl.setPublishInputOutputDataForApplication(
					(String) subscriberService.getReference().getProperty("appName"),
					(String) subscriberService.getReference().getProperty("appVersion"),
					false );

			subscriberService.unregister();

		}
    }

	/**
	 * Returns the name of managed service factory
	 * 
	 * @return name of managed service factory.
	 */
    public String getName() {
        return "Replay Activity & Process Statistics Subscriber Managed Service Factory";
    }

    /**
	 * Creates Replay Activity and Process statistics subscribers and stores in the
	 * subscriber list. While storing it is keyed with configured pid. Process
	 * name is filtered to get statistics of configured process only.
	 */
    @SuppressWarnings("rawtypes")
	public void updated(String pid, Dictionary properties) throws ConfigurationException {

    	// remove any earlier subscriber for this pid so the new configuration takes effect
    	deleted(pid);

    	// enable input/output data publishing for selected application
        BxExtAuditHelperImpl.setPublishInputOutputDataForApplication( 
                (String) properties.get("appName"),
                (String) properties.get("appVersion"),
                true );
    	
        //retrieve service registration.
        ServiceRegistration<?> subscriberService = subscriberList.get(pid);
        String appName = (String) properties.get("appName");
        String appVersion = (String) properties.get("appVersion");
 		String processName = (String) properties.get("processName");
 		if (DEFAULT_VALUE.equals(processName) || processName==null) {
 			processName = "*";
 		}
        // Any earlier registration for this pid was removed above, so every update registers
        // a subscriber for the current configuration.
        if (subscriberService == null) {
        	// Each pid gets its own subscriber, built from that configuration's application name
        	// and version.
        	ReplayActivityAndProcessExecutionStatisticsEventSubscriber subscriber = 
        		new ReplayActivityAndProcessExecutionStatisticsEventSubscriber(appName,appVersion);

        	StringBuilder eventFilterStringBuilder = new StringBuilder();
			eventFilterStringBuilder.append("(&");
			// For appName=A, appVersion=1.0 and a default process name, this builds
			// (&(appName=A)(appVersion=1.0)(processName=*)).
			eventFilterStringBuilder.append("(appName=").append(appName).append(")");
			eventFilterStringBuilder.append("(").append("appVersion").append("=").append(appVersion).append(")");
			eventFilterStringBuilder.append("(").append("processName").append("=").append(processName).append(")");
			eventFilterStringBuilder.append(")");
			
			// Process and activity events both reach the subscriber, restricted by the filter
			// above.
			properties.put("event.topics", new String [] {"com/tibco/audit/ProcessEvent","com/tibco/audit/ActivityEvent"});
			properties.put("event.filter",eventFilterStringBuilder.toString());
			properties.put("service.factoryPid", properties.get("service.factoryPid"));
			properties.put("event.type", "bw");
			
			/**
			* Register OSGi Event subscriber service.
			*/
			subscriberService = Activator.getBundleContext().registerService(
								new String[]{EventHandler.class.getName(), ProcessInstrumentationStatisticsProvider.class.getName()}, 
								subscriber, 
								properties);
			subscriberList.put(pid, subscriberService);

			if (logger.isDebugEnabled()) {
				logger.debug(Utils.getLocalizedMessage("Replay Activity & Process statistics event subscriber is registered for Application {" + appName + "." + appVersion + "}"));
			}
        }
    }
    
}
