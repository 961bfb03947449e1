/*
 * Base for every metadata kind: a name plus a multi-valued property table. Subclasses supply the
 * type code and the writeObject dispatch.
 */
package com.tibco.bw.palette.as400.design.schema;

import java.io.Serializable;
import java.util.Enumeration;

/**
 * This is the base class for all metadata objects. It contains properties and
 * name of the metadata.
 */
public abstract class SMetadata implements SMetaConstants, Serializable
{
    /**
     * Protected so that subclass setters can mirror their fields into this table.
     */
    protected SProperties properties = new SProperties();

    private String name;

    public SMetadata()
    {
        super();
    }

    /**
     * Appends to any existing values under the same name.
     */
    public void addProperty( String propName, String propValue )
    {
        properties.setProperty( propName, propValue );
    }

    public String getProperty( String propName )
    {
        // Returns the first value stored under the name, or null if none was stored.
        return properties.getProperty( propName );
    }

    /**
     * Enumerates every value under the name in insertion order, and is empty when none exist.
     */
    public Enumeration getProperties( String propertyName )
    {
        return properties.getProperties( propertyName );
    }

    public String getName()
    {
        return name;
    }

    public void setName( String name )
    {
        this.name = name;
    }

    public abstract int getType();

    public abstract void writeObject( SMetaOutputStream metaStream ) throws Exception;
}
