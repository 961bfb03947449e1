package com.tibco.bw.sharedresource.runtime.configuration;

import com.tibco.bw.sharedresource.runtime.Activator;

import java.util.Collections;
import java.util.Dictionary;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceRegistration;
import org.osgi.service.cm.ManagedServiceFactory;
import org.osgi.service.event.Event;
import org.osgi.service.event.EventConstants;
import org.osgi.service.event.EventHandler;

/**
 * Keeps one ResourceProxy per resource type and relays application state events to the trackers of
 * listening factories.
 */
public class SharedResourceConfigurationManagerComponent implements EventHandler {


    /**
     * A factory's service properties must contain this key, and its value must be unique across
     * registered factories.
     */
    private static final String RESOURCE_TYPE_PROPERTY = "resource.type";
    
    /**
     * <p>Event admin topic coming from the BW runtime event admin service in the BW plugin.
     */
    public static final String APPSTATECHANGEDEVENT_TOPIC = "com/tibco/bw/runtime/AppStateChangedEvent";

    /**
     * <p>Contain the proxies that have been registered. This map is used to check if there
     * is an already registered proxy with the same resourceType.
     */
    private final Map<String, ResourceProxy> resourceProxies = new HashMap<String, ResourceProxy>();

    private ServiceRegistration<?> eventHandlerRegistration;

    public void deactivate() {
        if (eventHandlerRegistration != null) {
            eventHandlerRegistration.unregister();
            eventHandlerRegistration = null;
        }
    }

    
    @SuppressWarnings({ "rawtypes", "unchecked" })
	public void activate(BundleContext bundleContext) {
    	
		//register the Event handler to listen on the AppStateChangedEvent event posted by the BW Runtime Event service.
		Dictionary properties = new Hashtable();
		// Subscribes only to the application state topic, so handleEvent receives no other topics.
		properties.put(EventConstants.EVENT_TOPIC, new String[] {
				APPSTATECHANGEDEVENT_TOPIC});
		eventHandlerRegistration = bundleContext.registerService(EventHandler.class, this, properties);
    	
    	
    	
    }

    /**
     * To be called when a resource provides a Factory. Will register a new ManagedServiceFactory for this type of shared resource.
     */
	void addResourceFactory(SharedResourceFactory resource, Map<?, ?> properties) throws org.osgi.service.cm.ConfigurationException {
        // A factory without a resource type is rejected before any proxy or service is created.
        if (!properties.containsKey(SharedResourceConfigurationManagerComponent.RESOURCE_TYPE_PROPERTY)) {
            throw new org.osgi.service.cm.ConfigurationException(SharedResourceConfigurationManagerComponent.RESOURCE_TYPE_PROPERTY,
                    com.tibco.bw.sharedresource.runtime.Messages.ERROR_NO_SERVICE_PID_FOUND.format(resource, properties));
        }
        String resourceType = (String) properties.get(SharedResourceConfigurationManagerComponent.RESOURCE_TYPE_PROPERTY);
        // A duplicate type is rejected, and the factory already registered for it stays in place.
        if (this.resourceProxies.containsKey(resourceType)) {
            throw new org.osgi.service.cm.ConfigurationException(SharedResourceConfigurationManagerComponent.RESOURCE_TYPE_PROPERTY,
                    com.tibco.bw.sharedresource.runtime.Messages.ERROR_DUPLICATE_SERVICE_FOUND.format(properties.get(RESOURCE_TYPE_PROPERTY)));
        }
        ResourceProxy pust = new ResourceProxy(resource, resourceType);
        this.resourceProxies.put(resourceType, pust);
        pust.start();
    }

    /**
     * To be called when a resource no-longer provides a Factory. Will unregister the ManagedServiceFactory for this type of shared resource.
     */
    void removeResourceFactory(SharedResourceFactory resource, Map<?, ?> properties) {
        if (!properties.containsKey(SharedResourceConfigurationManagerComponent.RESOURCE_TYPE_PROPERTY)) {
            return;
        }
        // Removal is keyed by resource type only. The resource argument is not compared with the
        // stored factory.
        ResourceProxy pust = this.resourceProxies.remove(properties.get(SharedResourceConfigurationManagerComponent.RESOURCE_TYPE_PROPERTY));
        if (null != pust) {
            pust.stop();
        }

    }
    
    public Map<String, ResourceProxy> getResourceProxies() {
    	// This is a read-only view backed by the live map, so later additions and removals show
    	// through it.
    	return Collections.unmodifiableMap(resourceProxies);
    }

    /**
     * An instance of this class is constructed for each shared resource type encountered.
     * It will create and register a new ManagedServiceFactory for the shared resource and will keep trackers to linking
     * Shared Resource instances to the Factory backing them.
     */
	@SuppressWarnings({ "rawtypes", "unchecked" })
    public class ResourceProxy implements ManagedServiceFactory {

        private final SharedResourceFactory factory;
        private final String resourceType;
        private ServiceRegistration<ResourceProxy> proxyRegistration;
        private ServiceRegistration<ManagedServiceFactory> factoryRegistration;

        private final Map<String, SharedResourceModulePropertyTracker> mpTrackers = new ConcurrentHashMap<String, SharedResourceModulePropertyTracker>();

        public ResourceProxy(SharedResourceFactory factory, String name) {
            this.factory = factory;
            this.resourceType = name;
        }

        // Registers this same object twice, as ResourceProxy and as ManagedServiceFactory, both
        // with service.pid set to the resource type. Configuration Admin therefore routes factory
        // configurations with that pid here.
        public void start() {
            this.proxyRegistration = (ServiceRegistration<ResourceProxy>) register(ResourceProxy.class);
            this.factoryRegistration = (ServiceRegistration<ManagedServiceFactory>) register(ManagedServiceFactory.class);
        }

        /**
         * Unregister the Factory service, and stop all Shared Resource instances from the
         * Shared Resource implementation.
         */
        public void stop() {
            // Services are unregistered before the trackers stop, so no new updated or deleted
            // calls arrive during teardown. Nulling the registrations makes a repeated stop skip
            // unregistering.
            unregister(this.proxyRegistration);
            this.proxyRegistration = null;
            unregister(this.factoryRegistration);
            this.factoryRegistration = null;
            stopTrackers();
        }

        private void stopTrackers() {
            Iterator<Map.Entry<String, SharedResourceModulePropertyTracker>> itr = this.mpTrackers.entrySet().iterator();

            while (itr.hasNext()) {
                Map.Entry<String, SharedResourceModulePropertyTracker> e = itr.next();
                // The entry is removed before stop runs, so a tracker whose stop throws is still
                // dropped, and the loop goes on to the rest.
                itr.remove();
                try {
                    e.getValue().stop();
                } catch(Exception excep) {
                	excep.printStackTrace();
                }
            }
        }
           
        @Override
        public String getName() {
            return "Resource proxy for " + this.resourceType;
        }

        // A known pid only forwards the new raw configuration. An unknown pid creates and starts a
        // new tracker.
        public void updated(String pid, Dictionary properties) throws org.osgi.service.cm.ConfigurationException {

            try {
                if (this.mpTrackers.containsKey(pid)) {
                    this.mpTrackers.get(pid).updateRawConfig(properties);
                } else {
                    // New configurations must carry both ".bundle.name" and ".bundle.version", or
                    // they are refused.
                    if ((properties.get(".bundle.name") == null) || (properties.get(".bundle.version") == null)) {
                        throw new org.osgi.service.cm.ConfigurationException(".bundle.name",
                                com.tibco.bw.sharedresource.runtime.Messages.ERROR_ILLEGAL_RAW_CONFIG_BUNDLE_INFO.format(pid, properties.get(".bundle.name"), properties.get(".bundle.version")));
                    }
                    SharedResourceModulePropertyTracker tracker = new SharedResourceModulePropertyTracker(pid, properties, this.factory);
                    // The tracker is stored before start(), so it stays in the map even if start
                    // throws.
                    this.mpTrackers.put(pid, tracker);
                    tracker.start();
                }                
            } catch(com.tibco.bw.sharedresource.runtime.configuration.ConfigurationException ex) {
                // The internal exception is rewrapped with the pid as the property and an empty
                // message, and the original is kept as the cause.
                throw new org.osgi.service.cm.ConfigurationException(pid, "", ex);
            }

        }

        public void deleted(String pid) {
            // An unknown pid is a no-op.
            SharedResourceModulePropertyTracker tracker = this.mpTrackers.remove(pid);
            if (null != tracker) {
                tracker.stop();
            }
            
        }

        private ServiceRegistration<?> register(Class<?> type) {
            return register(type, this.resourceType);
        }

        private ServiceRegistration<?> register(Class<?> type, String pid) {
            Dictionary properties = new Hashtable();
            properties.put(org.osgi.framework.Constants.SERVICE_PID, pid);
            // Services register through Activator's bundle context, not the context given to
            // activate.
            return Activator.getBundleContext().registerService(type.getName(), this, properties);
        }

        private void unregister(ServiceRegistration<?> registration) {
            if (null != registration) {
                registration.unregister();
            }
        }

		public Map<String, SharedResourceModulePropertyTracker> getMpTrackers() {
			return Collections.unmodifiableMap(mpTrackers);
		}

    }
    
	public void handleEvent(Event event) {
		if(event.getTopic().equals(APPSTATECHANGEDEVENT_TOPIC))
		{		
			String appstate = (String)event.getProperty(".appstate");
			// valueOf throws NullPointerException for a missing ".appstate" and
			// IllegalArgumentException for an unknown name, so handleEvent ends with that
			// exception.
			ApplicationState state = ApplicationState.valueOf(appstate);
			if (state != null) {
				// Send notification to every proxy whose factory listens for application state changes
				for (ResourceProxy proxy : resourceProxies.values()) {
					// Only factories that implement ApplicationStateChangeListener are notified.
					// Each of their trackers receives the state once per event.
					if (proxy.factory instanceof ApplicationStateChangeListener) {
						// notify each module property tracker of this proxy
						for (SharedResourceModulePropertyTracker tracker : proxy.mpTrackers.values()) {
							tracker.sendAppStateChangeNotification(state);
						}
					}
				}
			}
		}
	}
	
}
