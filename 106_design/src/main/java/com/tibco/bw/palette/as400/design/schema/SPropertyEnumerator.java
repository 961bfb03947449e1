/*
 * Wraps a possibly null vector so that SProperties.getProperties can return an empty enumeration
 * for a missing key.
 */
package com.tibco.bw.palette.as400.design.schema;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Property enumerator for SProperties.
 */
@SuppressWarnings( "unchecked" )
public class SPropertyEnumerator implements Enumeration
{
    /**
     * Class constructor.
     * 
     * @param v Vector
     */
    protected SPropertyEnumerator( Vector v )
    {
        // The vector is null when SProperties holds no entry for the requested name.
        if (v != null) 
        {
            elements = v.elements();
        }
    }

    /**
     * @see java.util.Enumeration#hasMoreElements()
     */
    public boolean hasMoreElements()
    {
        if (elements == null) 
        {
            return false;
        }
        
        return elements.hasMoreElements();
    }

    /**
     * @see java.util.Enumeration#nextElement()
     */
    public Object nextElement()
    {
        // With no vector this returns null instead of throwing. A non-null but exhausted
        // enumeration still throws NoSuchElementException.
        if (elements == null) 
        {
            return null;
        }
        return elements.nextElement();
    }

    private Enumeration elements;
}
