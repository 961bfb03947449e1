/*
 * Wraps a database REF to an event object. create stores an incoming REF, getValue fetches the
 * referenced STRUCT and turns it into a WF_EVENT_T, and setValue writes a WF_EVENT_T back through
 * the REF's own connection.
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
 * Oracle ADT mapping class for REF of type APPS.WF_EVENT_T.
 */
public class WF_EVENT_TRef implements CustomDatum, CustomDatumFactory {
    /**
     * Fixed when the class loads; a later WF_EVENT_T.set_SQL_NAME call leaves it unchanged.
     */
    public static final String _SQL_BASETYPE = APPSUserName.APPS + ".WF_EVENT_T";
    public static final int _SQL_TYPECODE = OracleTypes.REF;

    REF _ref;
    private static final WF_EVENT_TRef _WF_EVENT_TRefFactory = new WF_EVENT_TRef();
    
    public static CustomDatumFactory getFactory() {
        return _WF_EVENT_TRefFactory;
    }
    
    /* constructor */
    public WF_EVENT_TRef()
    {}
    
    /* CustomDatum interface */
    public Datum toDatum( OracleConnection c ) throws SQLException { 
    	return _ref; 
    }
    public CustomDatum create( Datum d, int sqlType ) throws SQLException {         
        if (d == null) 
        	return null;
        WF_EVENT_TRef r = new WF_EVENT_TRef();
        // Throws ClassCastException when d is not a REF.
        r._ref = (REF)d;
        return r;
    }
    public static WF_EVENT_TRef cast( CustomDatum o ) throws SQLException {
        if (o == null) 
        	return null;
        try {                 
        	// Any failure, including a non-REF datum from toDatum, is rethrown as SQLException
        	// naming the source class.
        	return (WF_EVENT_TRef)getFactory().create(o.toDatum(null), OracleTypes.REF);  
        }
        catch (Exception exn) {
            throw new SQLException("Unable to convert "+o.getClass().getName()+" to WF_EVENT_TRef: "+exn.toString());
        }
    }
    
    /* accessor methods */
    public WF_EVENT_T getValue() throws SQLException 
    { 
    	// WF_EVENT_T's create ignores the REF type code passed here.
    	return (WF_EVENT_T)WF_EVENT_T.getFactory().create(_ref.getSTRUCT(), OracleTypes.REF); 
    }
    public void  setValue( WF_EVENT_T c ) throws SQLException 
    { 
    	// The struct is converted using the REF's own connection before being stored as the
    	// referenced value.
    	_ref.setValue((STRUCT)c.toDatum(_ref.getConnection())); 
    }
}
