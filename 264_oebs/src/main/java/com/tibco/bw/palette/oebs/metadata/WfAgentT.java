/*
 * Maps the two-attribute agent type, name and system, to Java over a MutableStruct; WF_EVENT_T
 * uses its factory to convert its from and to agent attributes.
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
 * Oracle ADT mapping class for APPS.WF_AGENT_T.
 */
public class WfAgentT implements CustomDatum, CustomDatumFactory {
    public static final String _SQL_NAME = APPSUserName.APPS + ".WF_AGENT_T";
    public static final int _SQL_TYPECODE = OracleTypes.STRUCT;

    protected MutableStruct _struct;

    /**
     * Both attributes share one JDBC type code; the positions match getName at 0 and getSystem at
     * 1.
     */
    protected static int[] _sqlType =  { 12, 12 };
    /**
     * Both entries stay null, so MutableStruct is given no nested factory for either attribute.
     */
    protected static CustomDatumFactory[] _factory = new CustomDatumFactory[2];
    /**
     * Declared after _sqlType and _factory because static fields initialize in text order and the
     * constructor reads both; moving it up would build the struct from null arrays.
     */
    protected static final WfAgentT _WfAgentTFactory = new WfAgentT();
    
    public static CustomDatumFactory getFactory() {
        return _WfAgentTFactory;
    }
    
    /* constructor */
    protected void _init_struct(boolean init) { 
    	if (init)
    		_struct = new MutableStruct(new Object[2], _sqlType, _factory); 
    }
    public WfAgentT() { 
    	_init_struct(true); 
    }
    public WfAgentT( String name, String system )
      throws java.sql.SQLException { 
    	_init_struct(true); 
        setName  (name);
        setSystem  (system);
    }

    /* CustomDatum interface */
    public Datum toDatum(OracleConnection c) throws SQLException { 
    	// Names the type with _SQL_NAME, which is fixed at class load from APPSUserName.APPS.
    	return _struct.toDatum(c, _SQL_NAME); 
    }
    public CustomDatum create(Datum d, int sqlType) throws SQLException{ 
    	// sqlType is ignored; a null datum yields null, and any other datum must be a STRUCT.
    	return create(null, d, sqlType); 
    }
    protected CustomDatum create(WfAgentT o, Datum d, int sqlType) throws SQLException {
        if (d == null) {
        	return null;        	
        }
        if (o == null) {
        	o = new WfAgentT();
        }
        // Replaces the empty struct from the constructor with one backed by the database value.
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
     * name: SYSTEM; datatype: VARCHAR2
     */      
    public String getSystem()
      throws java.sql.SQLException { 
    	return (String) _struct.getAttribute(1); 
    }
    
    public void setSystem ( String system )
      throws java.sql.SQLException { 
    	_struct.setAttribute(1, system); 
    }
}
