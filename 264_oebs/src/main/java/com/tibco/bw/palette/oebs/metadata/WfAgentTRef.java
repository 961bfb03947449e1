/*
 * Wraps a database REF to an agent object. create keeps the REF, getValue loads the referenced
 * STRUCT into a WfAgentT, and setValue stores a WfAgentT through the REF's connection.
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
 * Oracle ADT mapping class for REF of type APPS.WF_AGENT_T.
 */
public class WfAgentTRef implements CustomDatum, CustomDatumFactory {
    public static final String _SQL_BASETYPE = APPSUserName.APPS + ".WF_AGENT_T";
    public static final int _SQL_TYPECODE = OracleTypes.REF;

    /**
     * Set only by create on the new instance it returns; the public constructor leaves it null, so
     * getValue and setValue need an instance that came from create.
     */
    REF _ref;
    private static final WfAgentTRef _WfAgentTRefFactory = new WfAgentTRef();
    
    public static CustomDatumFactory getFactory() {
        return _WfAgentTRefFactory;
    }

    /* constructor */
    public WfAgentTRef()
    {}
    
    /* CustomDatum interface */
    public Datum toDatum( OracleConnection c ) throws SQLException { 
    	return _ref; 
    }
    public CustomDatum create( Datum d, int sqlType ) throws SQLException {         
        if (d == null) 
        	return null;
        WfAgentTRef r = new WfAgentTRef();
        r._ref = (REF)d;
        return r;
    }
    public static WfAgentTRef cast( CustomDatum o ) throws SQLException {
        if (o == null) 
        	return null;
        try {                 
        	// A datum that is not a REF fails the cast in create and comes back as a SQLException
        	// naming the source class.
        	return (WfAgentTRef)getFactory().create(o.toDatum(null), OracleTypes.REF);  
        }
        catch (Exception exn) {
            throw new SQLException("Unable to convert "+o.getClass().getName()+" to WfAgentTRef: "+exn.toString());
        }
    }
    
    /* accessor methods */
    public WfAgentT getValue() throws SQLException 
    { 
    	// Builds a new WfAgentT from the fetched STRUCT; create does not use the REF code passed
    	// here.
    	return (WfAgentT)WfAgentT.getFactory().create(_ref.getSTRUCT(), OracleTypes.REF); 
    }
    public void  setValue( WfAgentT c ) throws SQLException 
    { 
    	_ref.setValue((STRUCT)c.toDatum(_ref.getConnection())); 
    }
}
