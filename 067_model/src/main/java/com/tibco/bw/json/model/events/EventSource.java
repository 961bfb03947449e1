package com.tibco.bw.json.model.events;

/**
 * Interface that combines {@link EventGenerator} and {@link JsonEvent} iteration
 */
public interface EventSource extends EventGenerator , Iterable<JsonEvent>
{

}
