package com.tibco.bw.palette.as400.design.schema;

/**
 * This class holds the parsed information of the schema complex type elements
 * and its corresponding methods.
 */
public class SMetaAttribute extends SMetaMember
{
    /**
     * The type code is 3, which tells writers this is an attribute.
     */
    public int getType()
    {
        return TYPE_ATTRIBUTE;
    }

    /**
     * The stream chooses the write method by metadata kind.
     */
    public void writeObject( SMetaOutputStream metaStream ) throws Exception
    {
        metaStream.writeMetaAttribute( this );
    }
}
