/*
 * Maps the two-attribute SQL object type WF_AGENT_T to Java, holding both attributes as strings in
 * a MutableStruct. A new object starts with an empty struct that the setters fill, and toDatum
 * turns it into a STRUCT for the driver. The factory's create wraps a STRUCT read from the
 * database so the getters read its attributes.
 */
package com.tibco.bw.palette.oebs.runtime.metadata;

import java.sql.SQLException;

import oracle.jdbc.driver.OracleConnection;
import oracle.jpub.runtime.MutableStruct;
import oracle.sql.CustomDatum;
import oracle.sql.CustomDatumFactory;
import oracle.sql.Datum;
import oracle.sql.STRUCT;

public class WfAgentT implements CustomDatum, CustomDatumFactory
{
  public static final String _SQL_NAME = APPSUserName.APPS + "." + "WF_AGENT_T";
  public static final int _SQL_TYPECODE = 2002;
  
  protected MutableStruct _struct;
  
  /**
   * Both attributes are java.sql.Types.VARCHAR (12), and the index in this array matches the index
   * used by the getters and setters.
   */
  protected static int[] _sqlType = { 12, 12 };
  protected static CustomDatumFactory[] _factory = new CustomDatumFactory[2];
  /**
   * Declared after _sqlType and _factory because its constructor reads them during class
   * initialization; placed above them, it would build its struct with null arrays.
   */
  protected static final WfAgentT _WfAgentTFactory = new WfAgentT();
  
  public static CustomDatumFactory getFactory()
  {
    return _WfAgentTFactory;
  }
  

  protected void _init_struct(boolean init)
  {
    if (init) {
      _struct = new MutableStruct(new Object[2], _sqlType, _factory);
    }
  }
  
  public WfAgentT()
  {
    _init_struct(true);
  }
  
  public WfAgentT(String name, String system)
    throws SQLException
  {
    _init_struct(true);
    setName(name);
    setSystem(system);
  }
  

  public Datum toDatum(OracleConnection c)
    throws SQLException
  {
    return _struct.toDatum(c, _SQL_NAME);
  }
  
  public CustomDatum create(Datum d, int sqlType)
    throws SQLException
  {
    return create(null, d, sqlType);
  }
  
  protected CustomDatum create(WfAgentT o, Datum d, int sqlType)
    throws SQLException
  {
    if (d == null) { return null;
    }
    if (o == null) { o = new WfAgentT();
    }
    o._struct = new MutableStruct((STRUCT)d, _sqlType, _factory);
    return o;
  }
  
  public String getName()
    throws SQLException
  {
    return (String)_struct.getAttribute(0);
  }
  
  public void setName(String name)
    throws SQLException
  {
    _struct.setAttribute(0, name);
  }
  
  public String getSystem()
    throws SQLException
  {
    return (String)_struct.getAttribute(1);
  }
  
  public void setSystem(String system)
    throws SQLException
  {
    _struct.setAttribute(1, system);
  }
}
