/*
 * Metadata for a schema class that keeps its attributes and operations in insertion order.
 * writeObject hands the whole class to the output stream's writeMetaClass.
 */
package com.tibco.bw.palette.as400.design.schema;

import java.util.Enumeration;
import java.util.Vector;

public class SMetaClass extends SMetadata
{
    private Vector attributes = new Vector();
    private Vector operations = new Vector();

    public SMetaClass()
    {
        super();
    }

    public Enumeration getAttributes()
    {
        // The enumeration yields attributes in the order addAttribute received them.
        return attributes.elements();
    }

    public Enumeration getOperations()
    {
        return operations.elements();
    }

    public void addAttribute( SMetaAttribute attribute )
    {
        attributes.add( attribute );
    }

    public void addOperation( SMetaOperation operation )
    {
        operations.add( operation );
    }

    public int getType()
    {
        return TYPE_CLASS;
    }

    public void writeObject( SMetaOutputStream metaStream ) throws Exception
    {
        metaStream.writeMetaClass( this );
    }
}
