package com.tibco.bw.palette.as400.design.schema;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This class stores a set of properties and their property values. Both the
 * names and values are stored as strings.
 */
public class SProperties
{
    private Hashtable properties = null;

    private Vector propertyList = null;

    private SProperties parent = null;

    /**
     * Counts every setProperty call, including repeated names. size() counts distinct names
     * instead. For example, A=1, A=2, B=3 gives size 2, getPropertyCount 3 and
     * getPropertyCount("A") 2.
     */
    private int pcount = 0;

    /**
     * Default constructor.
     */
    public SProperties()
    {
        propertyList = new Vector();
        properties = new Hashtable();
    }

    /**
     * Returns the number of distinct property names.
     */
    public int size()
    {
        return properties.size();
    }

    /**
     * Returns a property value for the specified property name.
     * 
     * @param property
     *            name of the property
     * @return property value
     */
    public String getProperty( String property )
    {
        return getProperty( property, 0 );
    }

    /**
     * Returns an enumeration of the property names.
     * 
     * @return enumeration of the property names
     */
    public Enumeration propertyNames()
    {
        return properties.keys();
    }

    /**
     * Add a name-value pair into the properties hashtable as well as the vector.
     * 
     * @param key
     *            name of the property
     * @param value
     *            value of the property
     */
    public void setProperty( String key, String value )
    {
        Vector propVector = (Vector) properties.get( key );
        if( propVector == null )
        {
            propVector = new Vector();
        }
        propVector.add( value );
        // Needed only when the vector is new. A null key makes Hashtable throw
        // NullPointerException.
        properties.put( key, propVector );
        pcount++;
    }

    /**
     * Returns the number of properties.
     * 
     * @return number of properties
     */
    public int getPropertyCount()
    {
        return pcount;
    }

    /**
     * Returns a property value based on the position of the property in the
     * vector.
     * 
     * @param index
     *            index of the property
     * @return property value
     */
    public String getProperty( int index )
    {
        String retValue = null;
        for( Enumeration propertyVectors = properties.elements(); propertyVectors.hasMoreElements(); )
        {
            Vector value = (Vector) propertyVectors.nextElement();
            int size = value.size();
            if( index < size )
            {
                retValue = (String) value.get( index );
                break;
            }
            else
            {
                index -= size;
            }
        }

        return retValue;
    }

    /**
     * Returns a property name based on the index position of the property.
     * 
     * @param index
     *            index of the property
     * @return property name
     */
    public String getPropertyName( int index )
    {
        String retValue = null;
        for( Enumeration propertyKeys = properties.keys(); propertyKeys.hasMoreElements(); )
        {
            String key = (String) propertyKeys.nextElement();
            Vector value = (Vector) properties.get( key );
            int size = value.size();
            if( index < size )
            {
                retValue = key;
                break;
            }
            else
            {
                index -= size;
            }
        }
        return retValue;
    }

    /**
     * Returns the number of properties with the specified name.
     * 
     * @param property
     *            name of the property
     * @return number of properties with the property name
     */
    public int getPropertyCount( String property )
    {
        int count = 0;
        Vector propVector = (Vector) properties.get( property );
        if( propVector != null )
        {
            count = propVector.size();
        }
        return count;
    }

    /**
     * Returns a property value for specified property name with index.
     * 
     * @param key
     *            name of the property
     * @param index
     *            index of the property
     * @return property value
     */
    public String getProperty( String key, int index )
    {
        String retValue = null;

        Vector propVector = (Vector) properties.get( key );
        if( propVector != null )
        {
            retValue = ( propVector.size() > index ) ? (String) propVector.elementAt( index ) : null;
        }

        return retValue;
    }

    /**
     * Returns child property list at a given index.
     * 
     * @param index
     *            index of the child properties.
     * @return the child property list
     */
    public SProperties getChildProperty( int index )
    {
        return (SProperties) propertyList.elementAt( index );
    }

    /**
     * Returns an enumeration of all the child property lists.
     * 
     * @return every child property list
     */
    public Enumeration getChildProperties()
    {
        return propertyList.elements();
    }

    /**
     * Returns the number of child properties.
     * 
     * @return number of child properties
     */
    public int getChildPropertyListCount()
    {
        return propertyList.size();
    }

    /**
     * Returns enumeration of property lists.
     * 
     * @param listName
     *            name of the properties list to be returned
     * @return the enumeration of the list of properties
     */
    public Enumeration getChildPropertyList( String listName )
    {
        Vector newPropertyList = new Vector();
        for( int i = 0; i < propertyList.size(); i++ )
        {
            SProperties sProperties = (SProperties) propertyList.elementAt( i );
            String propertyName = sProperties.getProperty( "name" );
            if( listName.equals( propertyName ) )
            {
                newPropertyList.add( sProperties );
            }
        }

        return newPropertyList.elements();
    }

    /**
     * Add a child property list to the current list of properties.
     * 
     * @param childProperties
     *            list of child properties to be added to the list
     */
    public void addChildPropertyList( SProperties childProperties )
    {
        // A child added to a second parent keeps only the last parent.
        childProperties.setParent( this );
        propertyList.add( childProperties );
    }

    /**
     * Retrieve a specific property list based on the name specified. If there is
     * more than one list with the same name return the first one.
     * 
     * @param listName
     *            name of the property list
     * @return specified property list
     */
    public SProperties getPropertyList( String listName )
    {
        for( int i = 0; i < propertyList.size(); i++ )
        {
            SProperties sProperties = (SProperties) propertyList.elementAt( i );
            String propertyName = sProperties.getProperty( "name" );
            if( listName.equals( propertyName ) )
            {
                return sProperties;
            }
        }

        return null;
    }

    /**
     * Returns the parent SProperties object.
     * 
     * @return parent properties
     */
    public SProperties getParent()
    {
        return parent;
    }

    /**
     * Sets the parent SProperties object.
     * 
     * @param parent
     *            parent properties
     */
    public void setParent( SProperties parent )
    {
        this.parent = parent;
    }

    /**
     * Returns an enumeration over all elements of this vector with a given
     * property name.
     * 
     * @param property
     *            name of the property
     * @return Enumeration over all the elements
     */
    public Enumeration getProperties( String property )
    {
        Vector propVector = (Vector) properties.get( property );
        return new SPropertyEnumerator( propVector );
    }
}
