/*
 * Metadata for one operation: its parameters in order and indexed by name, a return value, a
 * one-way flag and an accumulating list of exception names.
 */
package com.tibco.bw.palette.as400.design.schema;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This class holds the parsed information of the schema elements and its
 * corresponding methods.
 */
public class SMetaOperation extends SMetadata
{
    private boolean oneway;

    private String returnValue;

    private SProperties exceptions = new SProperties();

    private Vector parameters = new Vector();

    /**
     * Holds the same parameters as the vector so that getParameter avoids a linear search.
     */
    private Hashtable parameterMap = new Hashtable();

    public boolean isOneway()
    {
        return oneway;
    }

    public void addParameter( SMetaParameter metaParameter )
    {
        parameters.add( metaParameter );
        // A duplicate name stays twice in the vector while the map keeps only the latest.
        // Hashtable throws NullPointerException on a null key, so each parameter needs a name
        // before it is added.
        parameterMap.put( metaParameter.getName(), metaParameter );
    }

    public Enumeration getParameters()
    {
        return parameters.elements();
    }

    public SMetaParameter getParameter( String parameterName )
    {
        return (SMetaParameter) parameterMap.get( parameterName );
    }

    public void setOneway( boolean oneway )
    {
        this.oneway = oneway;
    }

    public int getType()
    {
        return TYPE_OPERATION;
    }

    public String getReturnValue()
    {
        return returnValue;
    }

    public void setReturnValue( String returnValue )
    {
        this.returnValue = returnValue;
    }

    public void setException( String exceptionName )
    {
        // Each call appends another value under EXCEPTION, so the method adds an exception rather
        // than replacing the previous one.
        exceptions.setProperty( EXCEPTION, exceptionName );
    }

    public Enumeration getExceptions()
    {
        // Yields exception names in the order they were added, and an empty enumeration when there
        // are none.
        return exceptions.getProperties( EXCEPTION );
    }

    public void writeObject( SMetaOutputStream metaStream ) throws Exception
    {
        metaStream.writeMetaOperation( this );
    }
}
