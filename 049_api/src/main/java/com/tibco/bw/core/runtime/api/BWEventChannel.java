package com.tibco.bw.core.runtime.api;

import java.util.Map;

/**
 * Subscriber interface for BW module event publisher
 * The module implementing this interface will be notified about the event and its associated data
 *
 */

public interface BWEventChannel {

    public void publishEventData(String eventType, Map<String, Object> data);
    /**
     * With increment true the count for each listed event type goes up; with false it goes down.
     * The same call applies to the whole array.
     */
    public void updateEventTypeConunt(String[] eventsToPublish, boolean increment);
    public boolean shouldPublishActivityEvents();
    public boolean shouldPublishTransitionEvents();
    public boolean shouldPublishProcessEvents();
}
