package com.tibco.bw.thor.runtime;

import com.tibco.bw.thor.runtime.api.EventRecorder;
import com.tibco.bw.thor.runtime.model.Application;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.osgi.framework.ServiceRegistration;
import org.osgi.service.event.Event;
import org.osgi.service.event.EventConstants;
import org.osgi.service.event.EventHandler;

/**
 * Instances of this class store events that are caught by a per-bundle event handler. Associated
 * service registrations are created and destroyed by the lifecycle functions.
 */
public class ApplicationEventRecorder implements EventHandler, EventRecorder {

    /**
     * Per-topic cap: when a topic's 21st event arrives, the oldest is dropped, so each topic keeps
     * at most 20.
     */
    private static final int MAX_EVENTS = 20;

    private final Application application;

    /**
     * Topic to its stored events, oldest first.
     */
    private final Map<String, LinkedList<Map<String, Object>>> eventMap;

    private ServiceRegistration<?> registration;

    /**
     * Topic to its listeners; the key * holds listeners that receive every topic.
     */
    private final Map<String, Set<EventListener>> listeners;

    private static final String TARGET_APPLICATION = ".target.application";

    private static final String TARGET_APPLICATION_VERSION = ".target.application.version";

    ApplicationEventRecorder(final Application application) {
        super();
        this.application = application;
        this.eventMap = new HashMap<String, LinkedList<Map<String, Object>>>();
        this.listeners = new HashMap<String, Set<EventListener>>();
    }

    void start() {
        // Does nothing if already registered, so repeated calls create only one registration.
        if (this.registration == null) {
            final Hashtable<String, String> props = new Hashtable<String, String>();
            props.put(EventConstants.EVENT_TOPIC, "com/tibco/bw/*");
            props.put(".deployment.name", this.application.getName());
            props.put(".deployment.version", this.application.getVersion());
            props.put(".deployment.type", "application");
            this.registration = this.application.getBundle()
                    .getBundleContext()
                    .registerService(new String[] { EventHandler.class.getName(), EventRecorder.class.getName() },
                            this,
                            props);
        }
    }

    void stop() {
        this.clear();
        if (this.registration != null) {
            try {
                // Failures when unregistering are ignored, and the field is nulled in finally so
                // start can register again.
                this.registration.unregister();
            } catch (final Exception e) {
                // ignore
            } finally {
                this.registration = null;
            }
        }
    }

    synchronized void clear() {
        this.eventMap.clear();
    }

    // EventHandler methods
    @Override
    public synchronized void handleEvent(final Event event) {
        final String topic = event.getTopic();
        LinkedList<Map<String, Object>> list = this.eventMap.get(topic);
        if (list == null) {
            list = new LinkedList<Map<String, Object>>();
            this.eventMap.put(topic, list);
        }

        // Each event is copied into a plain map, so stored entries and listeners never hold the
        // Event object.
        final Map<String, Object> map = new HashMap<String, Object>();
        if (event.getPropertyNames() != null) {
            for (final String name: event.getPropertyNames()) {
                map.put(name, event.getProperty(name));
            }
        }
        // The application tags are put after the event's own properties and overwrite any with the
        // same keys.
        map.put(ApplicationEventRecorder.TARGET_APPLICATION, this.application.getName());
        map.put(ApplicationEventRecorder.TARGET_APPLICATION_VERSION, this.application.getVersion());
        list.addLast(map);
        if (list.size() > MAX_EVENTS) {
            list.removeFirst();
        }
        // Wildcard listeners are called first, then those for the exact topic; a listener in both
        // sets gets the event twice.
        Set<EventListener> set = this.listeners.get("*");
        if (set != null) {
            for (final EventListener eventListener: set) {
                eventListener.handleEvent(map);
            }
        }

        set = this.listeners.get(topic);
        if (set == null) {
            return;
        }

        for (final EventListener eventListener: set) {
            eventListener.handleEvent(map);
        }
    }

    // EventRecorder methods

    @Override
    public synchronized List<Map<String, Object>> getEvents(final String topic) {
        // A null topic gives a new list grouped by topic, with no order across topics. A named
        // topic returns a copy of its stored list, which later events do not change.
        if (topic == null) {
            final List<Map<String, Object>> list = new ArrayList<>();
            for (final List<Map<String, Object>> topicEvents: this.eventMap.values()) {
                list.addAll(topicEvents);
            }
            return list;
        }
        final List<Map<String, Object>> list = this.eventMap.get(topic);
        return list != null ? new ArrayList<Map<String, Object>>(list) : Collections.emptyList();
    }

    @Override
    public synchronized void addEventListener(final EventListener listener, final String... topics) {
        if (listener == null) {
            throw new NullPointerException();
        }
        if ((topics == null) || (topics.length == 0)) {
            Set<EventListener> set = this.listeners.get("*");
            if (set == null) {
                set = new HashSet<EventListener>();
                this.listeners.put("*", set);
            }
            set.add(listener);
            // A wildcard listener is replayed every stored topic.
            for (final List<Map<String, Object>> eventlist: this.eventMap.values()) {
                for (final Map<String, Object> event: eventlist) {
                    listener.handleEvent(event);
                }
            }
        } else {
            for (final String topic: topics) {
                Set<EventListener> set = this.listeners.get(topic);
                if (set == null) {
                    set = new HashSet<EventListener>();
                    this.listeners.put(topic, set);
                }
                set.add(listener);

                final List<Map<String, Object>> events = this.eventMap.get(topic);
                if (events != null) {
                    for (final Map<String, Object> event: events) {
                        listener.handleEvent(event);
                    }
                }
            }
        }
    }

    @Override
    public synchronized void removeEventListener(final EventListener listener) {
        if (listener == null) {
            throw new NullPointerException();
        }
        for (final Set<EventListener> set: this.listeners.values()) {
            set.remove(listener);
        }
    }

}
