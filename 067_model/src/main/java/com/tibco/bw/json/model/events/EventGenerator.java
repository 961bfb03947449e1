package com.tibco.bw.json.model.events;

/**
 * Interface for streaming out {@link JsonEvent}s.
 * 
 *
 */
public interface EventGenerator
{
    /**
     * Stream out {@link JsonEvent}s to the given {@link EventHandler}
     */

    public void stream(EventHandler handler);
}
