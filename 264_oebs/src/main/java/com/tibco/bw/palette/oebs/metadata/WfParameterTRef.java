/*
 * Wraps a database REF to a parameter object. create keeps the REF, getValue loads the referenced
 * STRUCT as a WfParameterT, and setValue writes one back using the REF's own connection.
 */
package com.tibco.bw.palette.oebs.metadata;

import java.sql.SQLException;

import oracle.jdbc.OracleTypes;
import oracle.jdbc.driver.OracleConnection;
import oracle.sql.CustomDatum;
import oracle.sql.CustomDatumFactory;
import oracle.sql.Datum;
import oracle.sql.REF;
import oracle.sql.STRUCT;

/**
 * Oracle ADT mapping class for REF of type APPS.WF_PARAMETER_T.
 */
public class WfParameterTRef implements CustomDatum, CustomDatumFactory {
    public static final String _SQL_BASETYPE = APPSUserName.APPS + ".WF_PARAMETER_T";
    public static final int _SQL_TYPECODE = OracleTypes.REF;

    /**
     * Set only by create on the instance it returns; an instance made with the public constructor
     * holds null.
     */
    REF _ref;

    private static final WfParameterTRef _WfParameterTRefFactory = new WfParameterTRef();
    
    public static CustomDatumFactory getFactory() {
        return _WfParameterTRefFactory;
    }

    /* constructor */
    public WfParameterTRef()
    {}
    
    /* CustomDatum interface */
    public Datum toDatum( OracleConnection c ) throws SQLException { 
    	return _ref; 
    }
    public CustomDatum create( Datum d, int sqlType ) throws SQLException {         
        if (d == null) 
        	return null;
        WfParameterTRef r = new WfParameterTRef();
        // A datum that is not a REF throws ClassCastException here.
        r._ref = (REF)d;
        return r;
    }
    public static WfParameterTRef cast( CustomDatum o ) throws SQLException {
        if (o == null) 
        	return null;
        try {                 
        	// The source is converted with toDatum(null), and any exception is rethrown as a
        	// SQLException naming its class.
        	return (WfParameterTRef)getFactory().create(o.toDatum(null), OracleTypes.REF);  
        }
        catch (Exception exn) {
            throw new SQLException("Unable to convert "+o.getClass().getName()+" to WfParameterTRef: "+exn.toString());
        }
    }
    
    /* accessor methods */
    public WfParameterT getValue() throws SQLException 
    { 
    	return (WfParameterT)WfParameterT.getFactory().create(_ref.getSTRUCT(), OracleTypes.REF); 
    }
    public void  setValue( WfParameterT c ) throws SQLException 
    { 
    	// The struct is built with the REF's connection and then stored as the referenced value.
    	_ref.setValue((STRUCT)c.toDatum(_ref.getConnection())); 
    }
}
