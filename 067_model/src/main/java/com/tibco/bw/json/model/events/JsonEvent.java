package com.tibco.bw.json.model.events;

import javax.json.JsonValue;
import javax.json.stream.JsonParser;

/**
 * One parser event with its value; EventSource iterates over these.
 */
public interface JsonEvent
{
   /** Gets the {@link JsonParser.Event}*/
    public JsonParser.Event getParserEvent();

    /**Gets the actual value represented by the {@link JsonParser.Event}*/
    public JsonValue getValue();
}
