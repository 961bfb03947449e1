/*
 * Implements every write callback with an empty body, so writeObject with this stream visits a
 * metadata object without producing output.
 */
package com.tibco.bw.palette.as400.design.schema;

public class SPropertiesOutputStream extends SMetaOutputStream
{
    @Override
    public void writeMetaClass( SMetaClass metaClass ) throws Exception
    {
    }

    @Override
    public void writeMetaAttribute( SMetaAttribute metaAttribute ) throws Exception
    {
    }

    @Override
    public void writeMetaOperation( SMetaOperation metaOperation ) throws Exception
    {
    }

    @Override
    public void writeMetaOperationParameter( SMetaParameter metaParameter ) throws Exception
    {
    }

    @Override
    public void writeExtendedProperties( SProperties extendedProperties ) throws Exception
    {
    }
}
