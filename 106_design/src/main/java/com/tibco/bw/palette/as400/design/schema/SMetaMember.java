/*
 * Shared state for attributes and parameters: the class name, the sequence and primitive flags, a
 * separate table of extended properties, and the owning class. Most setters update both a field
 * and the inherited property table.
 */
package com.tibco.bw.palette.as400.design.schema;

/**
 * Base class for attribute and parameter metadata. It holds the class, the
 * sequence and primitive flags and the extended properties of the member.
 */
public abstract class SMetaMember extends SMetadata
{
    /**
     * Protected so that SMetaParameter can record the same field under a different property key.
     */
    protected String classProp;

    private boolean sequence;

    private boolean primitive;

    private SProperties extendedProperties = new SProperties();

    private SMetaClass metaClass;

    public SMetaMember()
    {
        super();
    }

    /**
     * Values are appended, so after a repeated name getExtendedProperty still returns the first
     * value.
     */
    public void setExtendedPropery( String propName, String propValue )
    {
        extendedProperties.setProperty( propName, propValue );
    }

    public String getExtendedProperty( String propName )
    {
        return extendedProperties.getProperty( propName );
    }

    public SProperties getExtendedProperties()
    {
        return extendedProperties;
    }

    public SMetaClass getMetaClass()
    {
        return metaClass;
    }

    public void setMetaClass( SMetaClass metaClass )
    {
        this.metaClass = metaClass;
    }

    public String getClassProp()
    {
        return classProp;
    }

    public void setClassProp( String classProp )
    {
        this.classProp = classProp;
        // Values are appended rather than replaced. Calling this method twice leaves
        // getProperty(CLASS) returning the first class.
        properties.setProperty( SCLASSPROP, classProp );
    }

    public boolean isSequence()
    {
        return sequence;
    }

    public void setIsSequence( boolean value )
    {
        sequence = value;
        // Stored as the string "true" or "false".
        properties.setProperty( IS_SEQUENCE, new Boolean( value ).toString() );
    }

    public boolean isPrimitive()
    {
        return primitive;
    }

    public void setPrimitive( boolean primitive )
    {
        this.primitive = primitive;
        properties.setProperty( IS_PRIMITIVE, new Boolean( primitive ).toString() );
    }

    /**
     * Changes only the field, not the IS_SEQUENCE property. After this call,
     * getProperty(IS_SEQUENCE) can disagree with isSequence().
     */
    public void setSequence( boolean sequence )
    {
        this.sequence = sequence;
    }

}
