/*
 * Metadata for an operation parameter that adds a direction and keeps its class under a
 * parameter-specific property key.
 */
package com.tibco.bw.palette.as400.design.schema;

/**
 * This class holds the parsed information of the operation parameters and their
 * corresponding methods.
 */
public class SMetaParameter extends SMetaMember
{
    private String direction;

    public int getType()
    {
        return TYPE_OPERATION_PARAM;
    }

    public String getDirection()
    {
        return direction;
    }

    public String getClassProp()
    {
        return classProp;
    }

    /**
     * Writes PARAM_CLASS instead of the CLASS key used in SMetaMember, so a parameter's class is
     * read back with getProperty(PARAM_CLASS).
     */
    public void setClassProp( String classProp )
    {
        this.classProp = classProp;
        properties.setProperty( PARAM_CLASS, classProp );
    }

    /**
     * Records the direction both as a field and as the DIRECTION property.
     */
    public void setDirection( String direction )
    {
        this.direction = direction;
        properties.setProperty( DIRECTION, direction );
    }

    public void writeObject( SMetaOutputStream metaStream ) throws Exception
    {
        metaStream.writeMetaOperationParameter( this );
    }

}
