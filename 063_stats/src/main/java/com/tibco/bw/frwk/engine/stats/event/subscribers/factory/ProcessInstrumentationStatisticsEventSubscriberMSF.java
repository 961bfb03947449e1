package com.tibco.bw.frwk.engine.stats.event.subscribers.factory;

import com.tibco.bw.frwk.api.ProcessInstrumentationStatisticsProvider;
import com.tibco.bw.frwk.engine.stats.Activator;
import com.tibco.bw.frwk.engine.stats.event.subscribers.ProcessInstrumentationStatisticsEventSubscriber;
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
 * Process Instrumentation Statistics Event Subscriber Managed Service factory and provider is responsible to create an event handler. 
 */
@SuppressWarnings("rawtypes")
public class ProcessInstrumentationStatisticsEventSubscriberMSF implements ManagedServiceFactory {
	/** keep a map of the subscribers we've installed and their service registrations */
    ConcurrentMap<String, ServiceRegistration<?>> subscriberList = new ConcurrentHashMap<String, ServiceRegistration<?>>();
    
    /** component context */
    ComponentContext componentContext;
    
    /** default value for properties */
    public static final String DEFAULT_VALUE = "defaultValue";
    
    /** logger */
    private final Logger logger = LoggerFactory.getLogger(ProcessInstrumentationStatisticsEventSubscriberMSF.class);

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

    public void deactivate(ComponentContext context) {
		componentContext = null;
		if (!subscriberList.isEmpty()) {
			// The key view of a ConcurrentHashMap allows removal during iteration, so deleted can
			// remove entries here.
			for (String pid : subscriberList.keySet()) {
				deleted(pid);
			}
		}
	}
	

    /**
     * Unregister the service with the given PID 
     */
    public void deleted(String pid) {
        ServiceRegistration<?> subscriberService = subscriberList.remove(pid);
        if (subscriberService != null) {
        	if(logger.isDebugEnabled()){
        		// The application name and version are read from the reference before unregister
        		// is called, because the registration cannot be used after that.
        		logger.debug(Utils.getLocalizedMessage("Process instrumentation statistics event subscriber is unregistered for Application {"+subscriberService.getReference().getProperty("appName")+"."+subscriberService.getReference().getProperty("appVersion")+"}"));
        	}
            subscriberService.unregister();

        }
    }

    /**
     * Returns the name of this factory
     */
    public String getName() {
        return "Process Instrumentation Statistics Subscriber Managed Service Factory";
    }

    /**
     * updated the service with an given PID
     * @param pid PID to be searched for an existing subscriber
     * @param properties the properties to be used for updating the service
     */
	@SuppressWarnings("unchecked")
	public void updated(String pid, final Dictionary properties) throws ConfigurationException {
        // The properties are read and defaulted before the existence check. When a registration
        // already exists for this PID, its properties are updated with them.
        ServiceRegistration<?> subscriberService = subscriberList.get(pid);
        String appName = (String) properties.get("appName");
        String appVersion = (String) properties.get("appVersion");
        String processName = (String) properties.get("processName");
        // A missing process name or the "defaultValue" marker becomes "*". In the LDAP filter this
        // matches any value, but the event must still carry processName.
        if(DEFAULT_VALUE.equals(processName) || processName == null )
        	processName = "*";
        if (subscriberService == null) {
            
            // The subscriber is created without an application identity. Only the event.filter
            // below limits it to one application and process.
            ProcessInstrumentationStatisticsEventSubscriber subscriber = new ProcessInstrumentationStatisticsEventSubscriber();
            
            // For example, appName "A", appVersion "1.0" and a defaulted process give
            // (&(appName=A)(appVersion=1.0)(processName=*)).
            String filter = "(&"+ "("+"appName"+"="+appName+")"+ "("+"appVersion"+"="+appVersion+")"+ "("+"processName"+"="+processName+")"+")";
            String[] topic = new String[] {"com/tibco/audit/ProcessEvent", "com/tibco/audit/ActivityEvent"};
            // Process and activity events are both delivered through the same filter.
            properties.put("event.topics", 
                    topic);
                 
            properties.put("event.filter", filter);
                   
            properties.put("service.factoryPid", properties.get("service.factoryPid"));
            
            properties.put("event.type", "bw"); 
            subscriberService = Activator.getBundleContext().registerService(
                    new String[] { EventHandler.class.getName(), ProcessInstrumentationStatisticsProvider.class.getName() },
                    subscriber,
                    properties);
            
            // register the new subscriber in the subscriberList table
            subscriberList.put(pid, subscriberService);

            if(logger.isDebugEnabled()){
        		logger.debug(Utils.getLocalizedMessage("Process instrumentation statistics event subscriber is registered for Application {"+appName+"."+appVersion+"}"));
        	}

        } else {
            properties.put("event.topics", new String[] {"com/tibco/audit/ProcessEvent", "com/tibco/audit/ActivityEvent"});
            properties.put("event.filter", "(&"+ "("+"appName"+"="+appName+")"+ "("+"appVersion"+"="+appVersion+")"+ "("+"processName"+"="+processName+")"+")");
            properties.put("event.type", "bw");
            subscriberService.setProperties(properties);
        }
    }
}
