/*
 * Maps the Oracle object type named by _SQL_NAME to Java. Each instance wraps a MutableStruct of
 * thirteen attributes, and each getter or setter reads or writes one fixed position, from priority
 * at 0 to error stack at 12. The shared factory instance builds a WF_EVENT_T around a STRUCT read
 * from the database, and toDatum turns the struct back into a database value under the current
 * _SQL_NAME. Nested attributes are converted through the WfParameterListT and WfAgentT factories
 * that the static block registers.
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
 * Oracle ADT mapping class for APPS.WF_EVENT_T.
 */
public class WF_EVENT_T implements CustomDatum, CustomDatumFactory {
    /**
     * Not final: set_SQL_NAME replaces it for every instance, and each later toDatum call uses the
     * new name. WF_EVENT_TRef computes its own base type name and does not follow this change.
     */
    public static String _SQL_NAME = APPSUserName.APPS + ".WF_EVENT_T";
    public static final int _SQL_TYPECODE = OracleTypes.STRUCT;

    protected MutableStruct _struct;

    /**
     * Holds one JDBC type code per attribute, in the same order as the accessor indexes; its
     * length of 13 must match the Object array in _init_struct and the _factory array.
     */
    protected static int[] _sqlType =  { 2, 91, 91, 12, 2003, 12, 12, 2005, 2002, 2002, -2, 12, 12 };
    /**
     * Holds a factory only at the positions the static block fills; the other slots stay null.
     */
    protected static CustomDatumFactory[] _factory = new CustomDatumFactory[13];
    /**
     * Assigned in the static block only after _factory is filled, because the constructor builds a
     * MutableStruct from _sqlType and _factory.
     */
    protected static final WF_EVENT_T _WF_EVENT_TFactory;
    
    public static CustomDatumFactory getFactory() {
        return _WF_EVENT_TFactory;
    }

    /** The schema that owns the type differs by EBS release: the business event listener names it. */
    public static void set_SQL_NAME(String sqlName) {
        _SQL_NAME = sqlName;
    }

    static {
	    // Positions 4, 8 and 9 are the parameter list and the from and to agents; moving an
	    // attribute means updating this block, _sqlType and the accessor indexes together.
	    _factory[4] = WfParameterListT.getFactory();
	    _factory[8] = WfAgentT.getFactory();
	    _factory[9] = WfAgentT.getFactory();
	    _WF_EVENT_TFactory = new WF_EVENT_T();
    }
    
    /* constructor */
    protected void _init_struct(boolean init) { 
	    if (init)
	      _struct = new MutableStruct(new Object[13], _sqlType, _factory); 
    }
    public WF_EVENT_T() { 
    	_init_struct(true); 
    }
    /**
     * Fills all thirteen attributes through the setters, in position order; any setter may throw
     * SQLException.
     */
    public WF_EVENT_T( java.math.BigDecimal priority, java.sql.Timestamp sendDate, java.sql.Timestamp receiveDate, String correlationId, WfParameterListT parameterList, String eventName, String eventKey, oracle.sql.CLOB eventData, WfAgentT fromAgent, WfAgentT toAgent, byte[] errorSubscription, String errorMessage, String errorStack )
      throws java.sql.SQLException { 
    	_init_struct(true); 
        setPriority  (priority);
        setSendDate  (sendDate);
        setReceiveDate  (receiveDate);
        setCorrelationId  (correlationId);
        setParameterList  (parameterList);
        setEventName  (eventName);
        setEventKey  (eventKey);
        setEventData  (eventData);
        setFromAgent  (fromAgent);
        setToAgent  (toAgent);
        setErrorSubscription  (errorSubscription);
        setErrorMessage  (errorMessage);
        setErrorStack  (errorStack);
    }

    /* CustomDatum interface */
    public Datum toDatum(OracleConnection c) throws SQLException { 
    	// Passes the connection and the current _SQL_NAME to MutableStruct, which builds the
    	// database value.
    	return _struct.toDatum(c, _SQL_NAME); 
    }
    public CustomDatum create(Datum d, int sqlType) throws SQLException{ 
    	// sqlType is not used; a new WF_EVENT_T is always built.
    	return create(null, d, sqlType); 
    }
    protected CustomDatum create(WF_EVENT_T o, Datum d, int sqlType) throws SQLException {
        // A SQL NULL datum maps to a null Java object rather than to an empty struct.
        if (d == null) return null;
        if (o == null) o = new WF_EVENT_T();
        // The datum must be a STRUCT; the empty struct created by the constructor is replaced by
        // one backed by d.
        o._struct = new MutableStruct((STRUCT) d, _sqlType, _factory);
        return o;
    }

    /* accessor methods */

    /*
     * name: PRIORITY; datatype: NUMBER
     */   
    public java.math.BigDecimal getPriority()
      throws java.sql.SQLException { 
    	return (java.math.BigDecimal) _struct.getAttribute(0); 
    }
    
    public void setPriority ( java.math.BigDecimal priority )
      throws java.sql.SQLException { 
    	_struct.setAttribute(0, priority); 
    }

    /*
     * name: SEND_DATE; datatype: DATE
     */     
    public java.sql.Timestamp getSendDate()
      throws java.sql.SQLException { 
    	return (java.sql.Timestamp) _struct.getAttribute(1); 
    }
    
    public void setSendDate ( java.sql.Timestamp sendDate )
      throws java.sql.SQLException { 
    	_struct.setAttribute(1, sendDate); 
    }

    /*
     * name: RECEIVE_DATE; datatype: DATE
     */     
    public java.sql.Timestamp getReceiveDate()
      throws java.sql.SQLException { 
    	return (java.sql.Timestamp) _struct.getAttribute(2); 
    }
    
    public void setReceiveDate ( java.sql.Timestamp receiveDate )
      throws java.sql.SQLException { 
    	_struct.setAttribute(2, receiveDate); 
    }

    /*
     * name: CORRELATION_ID; datatype: VARCHAR2
     */     
    public String getCorrelationId()
      throws java.sql.SQLException { 
    	return (String) _struct.getAttribute(3); 
    }
    
    public void setCorrelationId ( String correlationId )
      throws java.sql.SQLException { 
    	_struct.setAttribute(3, correlationId); 
    }

    /*
     * name: PARAMETER_LIST; datatype: WF_PARAMETER_LIST_T
     */     
    public WfParameterListT getParameterList()
      throws java.sql.SQLException { 
    	// Converted by the WfParameterListT factory registered at position 4.
    	return (WfParameterListT) _struct.getAttribute(4); 
    }
    
    public void setParameterList ( WfParameterListT parameterList )
      throws java.sql.SQLException { 
    	_struct.setAttribute(4, parameterList); 
    }

    /*
     * name: EVENT_NAME; datatype: VARCHAR2
     */     
    public String getEventName()
      throws java.sql.SQLException { 
    	return (String) _struct.getAttribute(5); 
    }
    
    public void setEventName ( String eventName )
      throws java.sql.SQLException { 
    	_struct.setAttribute(5, eventName); 
    }

    /*
     * name: EVENT_KEY; datatype: VARCHAR2
     */     
    public String getEventKey()
      throws java.sql.SQLException { 
    	return (String) _struct.getAttribute(6); 
    }
    
    public void setEventKey ( String eventKey )
      throws java.sql.SQLException { 
    	_struct.setAttribute(6, eventKey); 
    }

    /*
     * name: EVENT_DATA; datatype: CLOB
     */     
    public oracle.sql.CLOB getEventData()
      throws java.sql.SQLException { 
    	// Unlike the other getters, this one uses getOracleAttribute, so the value is returned as
    	// an oracle.sql.CLOB that OEBSEventImpl can stream.
    	return (oracle.sql.CLOB) _struct.getOracleAttribute(7); 
    }
    
    public void setEventData ( oracle.sql.CLOB eventData )
      throws java.sql.SQLException { 
    	// Stored through setOracleAttribute, matching the getter.
    	_struct.setOracleAttribute(7, eventData); 
    }

    /*
     * name: FROM_AGENT; datatype: WF_AGENT_T
     */     
    public WfAgentT getFromAgent()
      throws java.sql.SQLException { 
    	// Converted by the WfAgentT factory registered at position 8; the to agent uses the one at
    	// position 9.
    	return (WfAgentT) _struct.getAttribute(8); 
    }
    
    public void setFromAgent ( WfAgentT fromAgent )
      throws java.sql.SQLException { 
    	_struct.setAttribute(8, fromAgent); 
    }

    /*
     * name: TO_AGENT; datatype: WF_AGENT_T
     */     
    public WfAgentT getToAgent()
      throws java.sql.SQLException { 
    	return (WfAgentT) _struct.getAttribute(9); 
    }
    
    public void setToAgent ( WfAgentT toAgent )
      throws java.sql.SQLException { 
    	_struct.setAttribute(9, toAgent); 
    }

    /*
     * name: ERROR_SUBSCRIPTION; datatype: RAW
     */     
    public byte[] getErrorSubscription()
      throws java.sql.SQLException { 
    	return (byte[]) _struct.getAttribute(10); 
    }
    
    public void setErrorSubscription ( byte[] errorSubscription )
      throws java.sql.SQLException { 
    	_struct.setAttribute(10, errorSubscription); 
    }

    /*
     * name: ERROR_MESSAGE; datatype: VARCHAR2
     */     
    public String getErrorMessage()
      throws java.sql.SQLException { 
    	return (String) _struct.getAttribute(11); 
    }
    
    public void setErrorMessage ( String errorMessage )
      throws java.sql.SQLException { 
    	_struct.setAttribute(11, errorMessage); 
    }

    /*
     * name: ERROR_STACK; datatype: VARCHAR2
     */     
    public String getErrorStack()
      throws java.sql.SQLException { 
    	return (String) _struct.getAttribute(12); 
    }
    
    public void setErrorStack ( String errorStack )
      throws java.sql.SQLException { 
    	_struct.setAttribute(12, errorStack); 
    }

}
