/*
 * Receives metadata objects through double dispatch: each writeObject method calls the matching
 * method here for its own kind. No writeObject method calls writeExtendedProperties.
 */
package com.tibco.bw.palette.as400.design.schema;

/**
 * Writer for the metadata objects parsed from the schema.
 */
public abstract class SMetaOutputStream implements SMetaConstants
{
    public abstract void writeMetaClass( SMetaClass metaClass ) throws Exception;
    public abstract void writeMetaAttribute( SMetaAttribute metaAttribute ) throws Exception;
    public abstract void writeMetaOperation( SMetaOperation metaOperation ) throws Exception;
    public abstract void writeMetaOperationParameter( SMetaParameter metaParameter ) throws Exception;
    public abstract void writeExtendedProperties( SProperties extendedProperties ) throws Exception;
}
