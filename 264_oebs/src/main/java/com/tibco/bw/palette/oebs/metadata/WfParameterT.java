/*
 * Maps the name and value pair type to Java over a two-attribute MutableStruct; WfParameterListT
 * uses its factory to convert each list element.
 */
package com.tibco.bw.palette.oebs.metadata;

import java.sql.SQLException;

import oracle.jdbc.OracleTypes;
import oracle.jdbc.driver.OracleConnection;
import oracle.jpub.runtime.MutableStruct;
import oracle.sql.CustomDatum;
import oracle.sql.CustomDatumFactory;
import oracle.sql.Datum;
import oracle.sql.STRUCT;

/**
 * Oracle ADT mapping class for APPS.WF_PARAMETER_T.
 */
public class WfParameterT implements CustomDatum, CustomDatumFactory {
    public static final String _SQL_NAME = APPSUserName.APPS + ".WF_PARAMETER_T";
    public static final int _SQL_TYPECODE = OracleTypes.STRUCT;

    protected MutableStruct _struct;

    /**
     * Holds one JDBC type code per attribute, name at 0 and value at 1, matching the accessors.
     */
    protected static int[] _sqlType =  { 12, 12 };
    protected static CustomDatumFactory[] _factory = new CustomDatumFactory[2];
    /**
     * Declared after _sqlType and _factory because static fields initialize in text order and this
     * constructor call reads both.
     */
    protected static final WfParameterT _WfParameterTFactory = new WfParameterT();
    
    public static CustomDatumFactory getFactory() {
        return _WfParameterTFactory;
    }
    
    /* constructor */
    protected void _init_struct(boolean init) { 
    	if (init)
    		_struct = new MutableStruct(new Object[2], _sqlType, _factory); 
    }
    public WfParameterT() { 
    	_init_struct(true); 
    }
    /**
     * Starts from an empty struct and then sets both attributes; either setter may throw
     * SQLException.
     */
    public WfParameterT( String name, String value )
      throws java.sql.SQLException
    { _init_struct(true); 
        setName  (name);
        setValue  (value);
    }

    /* CustomDatum interface */
    public Datum toDatum(OracleConnection c) throws SQLException { 
    	// Converts under _SQL_NAME, which is fixed at class load from APPSUserName.APPS.
    	return _struct.toDatum(c, _SQL_NAME); 
    }
    public CustomDatum create(Datum d, int sqlType) throws SQLException{ 
    	return create(null, d, sqlType); 
    }
    protected CustomDatum create(WfParameterT o, Datum d, int sqlType) throws SQLException {
        // SQL NULL maps to a null Java object.
        if (d == null) 
        	return null;
        if (o == null) 
        	o = new WfParameterT();
        // d must be a STRUCT; the new instance's empty struct is replaced by one over d.
        o._struct = new MutableStruct((STRUCT) d, _sqlType, _factory);
        return o;
    }

    /* accessor methods */

    /*
     * name: NAME; datatype: VARCHAR2
     */      
    public String getName()
      throws java.sql.SQLException { 
    	return (String) _struct.getAttribute(0); 
    }
    
    public void setName ( String name )
      throws java.sql.SQLException { 
    	_struct.setAttribute(0, name); 
    }

    /*
     * name: VALUE; datatype: VARCHAR2
     */      
    public String getValue()
      throws java.sql.SQLException { 
    	return (String) _struct.getAttribute(1); 
    }
    
    /**
     * Sets the VALUE attribute at position 1; this is not the referenced-object setter that
     * WfParameterTRef also names setValue.
     */
    public void setValue ( String value )
      throws java.sql.SQLException { 
    	_struct.setAttribute(1, value); 
    }
}
