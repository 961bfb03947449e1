/*
 * Tracks the OSGi component factories that provide activity types and creates or disposes
 * component instances for activities and event sources. `addActivity` and `removeActivity` keep
 * the factory table keyed by each factory's `component.name`, and the create methods look a
 * factory up by the `BWActivity`'s activity type ID. `activate` must run before any get, create,
 * delete or list call, because it copies the configuration and allocates the two instance maps,
 * which are keyed by caller-supplied activity ID. `deactivate` disposes every instance and nulls
 * both maps, and `updated` replaces the configuration contents with the dictionary's entries.
 */
package com.tibco.bw.frwk;

import com.tibco.bw.core.model.bwext.BWActivity;
import com.tibco.bw.core.runtime.api.BWActivityManager;
import com.tibco.bw.thor.runtime.util.StringUtil;
import com.tibco.bw.runtime.Activity;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.EventSource;
import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.neo.exception.BaseException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import org.osgi.framework.ServiceReference;
import org.osgi.service.cm.ConfigurationException;
import org.osgi.service.cm.ManagedService;
import org.osgi.service.component.ComponentContext;
import org.osgi.service.component.ComponentFactory;
import org.osgi.service.component.ComponentInstance;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@SuppressWarnings({"rawtypes", "unchecked"})
public class BWActivityManagerImpl<N> implements BWActivityManager<N>, ManagedService, ActivityManager {

	// This key is read from each factory's service properties and names the entry in
	// `activityFactories`.
	private static final String COMPONENT_NAME_PROPERTY = "component.name"; // "component.name" is defined in 
	                                                                        // the Component Description XML file 
	                                                                        // for OSGI DS
	private static final String LOGGER_NAME = "com.tibco.bw.thor.runtime.ActivityManager";
	
    // Holds the factory service plus the bundle facts shown by `listActivityTypes`; fields are
    // written once in `addActivity`.
    private static class ActivityFactoryObject 
    {
        ComponentFactory componentFactory;
        String ownerName;
        String ownerVersion;
        String name;
        long bundleId;
        
    }    
    
    private final Logger logger = LoggerFactory.getLogger(LOGGER_NAME);
	
	private Map<String, Object>             configuration;
	// The map is synchronized because factories come and go through `addActivity`/`removeActivity`
	// while it is read; code that iterates it must still hold the map's lock.
	private final Map<String, ActivityFactoryObject> activityFactories = Collections.synchronizedMap(new HashMap<String, ActivityFactoryObject>());
        // Both instance maps are null until `activate` and again after `deactivate`.
        private Map<String, ComponentInstance>  activities;
        private Map<String, ComponentInstance>  eventSources;
	
        // Method is responsible for returning the name of the ActivityManager
	public String getName() 
	{
		// Reads the "name" key of the current configuration, so `activate` must have run first; it
		// returns null if `updated` left no such key.
		return (String) configuration.get("name");
	}	
	
	// A later reference with the same `component.name` replaces the earlier entry, so the last
	// factory added wins.
	public void addActivity(ServiceReference<ComponentFactory> ref) 
        {
            ActivityFactoryObject ao = new ActivityFactoryObject();
            ao.name = (String) ref.getProperty(COMPONENT_NAME_PROPERTY);
            ao.bundleId = ref.getBundle().getBundleId();
            ao.ownerName = ref.getBundle().getSymbolicName();
             ao.ownerVersion =  ref.getBundle().getVersion().toString();
            // The service is obtained through the providing bundle's own context, not this
            // component's.
            ao.componentFactory = ref.getBundle().getBundleContext().getService(ref);

            activityFactories.put(ao.name, ao);
            
            if ( logger.isDebugEnabled() )
                logger.debug(RuntimeMessageBundle.BW_AM_ACTIVITY_ADDED.format(ref.getProperty(COMPONENT_NAME_PROPERTY)+" from "+ref.getBundle()));
        }
	
	public void removeActivity(ComponentFactory factory, Map<String, ?> map ) 
	{
		// Only the `component.name` entry of the properties map is used as the key; a name that is
		// not present leaves the table unchanged.
		activityFactories.remove(map.get(COMPONENT_NAME_PROPERTY));
	
		if ( logger.isDebugEnabled() )
			logger.debug(RuntimeMessageBundle.BW_AM_ACTIVITY_REMOVED.format(map.get(COMPONENT_NAME_PROPERTY)));
	}
	
	public void activate(ComponentContext context, Map<String, ?> config) 
	{
            // The configuration is copied so that `updated` can clear and refill this map without
            // touching the caller's map.
            configuration = new HashMap<String, Object>(config);
            
            // Each ActivityManager contains 2 maps.
            // A map containing created Activities by ID
            // A map containing created EventSources by ID
            activities = new HashMap<String, ComponentInstance>();                    
            eventSources = new HashMap<String, ComponentInstance>();
            
            if ( logger.isDebugEnabled() )
                logger.debug(RuntimeMessageBundle.BW_AM_ACTIVATED.format());
	}
	
	public void deactivate(int reason) 
	{
		if (logger.isDebugEnabled())
		    logger.debug(RuntimeMessageBundle.BW_AM_DEACTIVATED.format(StringUtil.deactivationReasonToString(reason)));	
		
		// Instances are disposed before the maps are dropped, so each created component is
		// released. Later calls to the activity or event-source methods need a fresh `activate`.
		for ( ComponentInstance instance : activities.values() )
			instance.dispose();
		activities.clear();
		activities = null;
		for ( ComponentInstance instance : eventSources.values() )
			instance.dispose();
		eventSources.clear();
		eventSources = null;
	}
	
	public void updated(Dictionary properties)
		throws ConfigurationException
	{
	    // A null dictionary leaves the existing configuration as it is.
	    if ( properties != null )
	    {
	        if (logger.isDebugEnabled())
	        {
	            StringBuilder sb = new StringBuilder();
	            
	            Enumeration<String> enumeration = properties.keys();
	            
	            while( enumeration.hasMoreElements() )
	            {
	                String key = enumeration.nextElement();
	                // Each pair is prefixed by two spaces, e.g. keys name=x and y=z give "  name=x
	                // y=z".
	                sb.append("  ").append(key).append("=").append(properties.get(key));
	            }
	            
	            logger.debug(RuntimeMessageBundle.BW_AM_CFG_UPDATE.format(sb.toString()));
	        }
	        
	        // The map is cleared first so that keys missing from the new dictionary do not survive
	        // from the previous configuration.
	        configuration.clear();
	        
	        for( Enumeration<String> enumeration = properties.keys(); enumeration.hasMoreElements(); )
	        {
	            String key = enumeration.nextElement();
	            configuration.put(key, properties.get(key));
	        }

	        return;
	    }
	}
	
	// An unknown ID yields null rather than an exception.
	public Activity<N> getActivity(String activityID)
 		throws BaseException
 	{
 		ComponentInstance instance = activities.get(activityID);
 		
 		if ( instance != null )
 			return (Activity<N>) instance.getInstance();
 		
 		return null;
 	}
 	
 	public Activity<N> createActivity(String activityID, BWActivity configuration, ActivityContext<N> activityContext)
 		throws BaseException
 	{
 		ComponentInstance instance = activities.get(activityID);
 		
 		// A duplicate ID is rejected with its ID and type ID, and the existing instance is left
 		// running.
 		if ( instance != null )
 		    throw new BaseException(RuntimeMessageBundle.BW_EXCP_ACTIVITY_EXISTS, new Object[]{activityID, configuration.getActivityTypeID()});
 		
 		return createActivityInstance(activityID, configuration, activityContext);
 	}
 	
 	public void deleteActivity(String activityID)
 	{
 		// `remove` returns the instance, so it is disposed only if it was registered; an unknown
 		// ID is a no-op.
 		ComponentInstance instance = activities.remove(activityID);
 		
 		if ( instance != null )
 			instance.dispose();
 	}
 	
 	
 	
 	// Same lookup as `getActivity`, against the event-source map; activity and event-source IDs
 	// live in separate maps, so one ID may appear in both.
 	public EventSource<N> getEventSource(String activityID)
 		throws BaseException
 	{
 		ComponentInstance instance = eventSources.get(activityID);
 		
 		if ( instance != null )
 			return (EventSource<N>) instance.getInstance();
 		
 		return null;
 	}
 	
 	public EventSource<N> createEventSource(String activityID, BWActivity configuration, EventSourceContext<N> eventSourceContext)
 		throws BaseException
 	{
 		ComponentInstance instance = eventSources.get(activityID);
 		
 		// The duplicate check mirrors `createActivity` but raises the event-source message.
 		if ( instance != null )
 		    throw new BaseException(RuntimeMessageBundle.BW_EXCP_ES_EXISTS, new Object[]{activityID, configuration.getActivityTypeID()});
 		
 		return createEventSourceInstance(activityID, configuration, eventSourceContext);
 	}
 	
 	public void deleteEventSource(String activityID)
 	{
 		ComponentInstance instance = eventSources.remove(activityID);
 		
 		if ( instance != null )
 			instance.dispose();
 	}
 	
 	
 	
 	
 	
 	public Collection<String> listActivityTypes() 
        {  	    
            ArrayList<String> result = new ArrayList<String>();
        
            // Iterating the values view of a synchronized map requires holding the map's lock;
            // otherwise a concurrent add or remove could corrupt the loop.
            synchronized ( activityFactories )
            {
                for ( ActivityFactoryObject afo : activityFactories.values() )
                    result.add(new StringBuilder(String.valueOf(afo.name)).append(" \t\t\t[").append(afo.ownerName).append("_").append(afo.ownerVersion).append("]").toString());
            }
            
            // Sorting is by the whole string, so entries are ordered by type name first.
            Collections.sort(result);

            return result;
        }
 	
        public Collection<String> listActivities() 
        {
            ArrayList<String> result = new ArrayList<String>();
        
            // Each entry is formatted as "ID (instance)", using the instance's toString. The order
            // follows the HashMap, not the creation order.
            for ( Map.Entry<String, ComponentInstance> entry : activities.entrySet() )
                result.add(String.format("%s (%s)", entry.getKey(), entry.getValue().getInstance()));
            
            return result;
        }
 	
        public Collection<String> listEventSources()
        {
            ArrayList<String> result = new ArrayList<String>();
        
            for ( Map.Entry<String, ComponentInstance> entry : eventSources.entrySet() )
                result.add(String.format("%s (%s)", entry.getKey(), entry.getValue().getInstance()));
            
            return result;
        }

        
        
        
        
        
        private Activity<N> createActivityInstance(String activityID, BWActivity configuration, ActivityContext<N> taskContext)
		throws BaseException
 	{
            String activityTypeID = configuration.getActivityTypeID();
            
            // The activity type ID from the BWActivity must equal a factory's `component.name`
            // recorded in `addActivity`.
            ActivityFactoryObject afo = activityFactories.get(activityTypeID);
            
            // Fails both when no factory is registered for the type and when the registered entry
            // holds no service.
            if ( afo == null || afo.componentFactory == null )
                throw new BaseException(RuntimeMessageBundle.BW_EXCP_NO_COMP_FACT_FOUND.format(activityTypeID));

            // A new component instance is created with no extra properties for every call.
            ComponentInstance instance = afo.componentFactory.newInstance(null);
 		
            Activity<N> activity = (Activity<N>) instance.getInstance();
            
            // The instance is stored only after the cast succeeds, so a wrong service type leaves
            // no entry behind.
            this.activities.put(activityID, instance);
            
            return activity;
        }
 	
        private EventSource<N> createEventSourceInstance(String activityID, BWActivity configuration, EventSourceContext<N> context)
			throws BaseException
 	{
            String activityTypeID = configuration.getActivityTypeID();
            
            ActivityFactoryObject afo = activityFactories.get(activityTypeID);
            
            if ( afo == null || afo.componentFactory == null )
                throw new BaseException(RuntimeMessageBundle.BW_EXCP_NO_COMP_FACT_FOUND.format(activityTypeID));
                
            // Event sources are made from the same factory table as activities; only the target
            // map differs.
            ComponentInstance instance = afo.componentFactory.newInstance(null);
            
            EventSource<N> eventSource = (EventSource<N>) instance.getInstance();
            
            eventSources.put(activityID, instance) ;
            
            return eventSource;
        }
}
