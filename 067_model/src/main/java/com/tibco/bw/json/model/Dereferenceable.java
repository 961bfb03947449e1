package com.tibco.bw.json.model;

/**
 * A InM(In-Memory) Object that can be de-referenced via a {@link JsonRef}
 */
public interface Dereferenceable 
{
    /**
     * Gives the JsonRef through which this in-memory object is looked up.
     */
    public JsonRef getJsonRef();
}
