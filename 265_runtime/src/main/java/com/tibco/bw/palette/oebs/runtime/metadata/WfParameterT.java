/*
 * Maps the SQL object type WF_PARAMETER_T, a name and a value, to Java, holding both as strings in
 * a MutableStruct. A new object starts with an empty struct filled by the setters, and toDatum
 * turns it into a STRUCT for the driver. The factory's create wraps a STRUCT read from the
 * database, which is how WfParameterListT builds its elements.
 */
package com.tibco.bw.palette.oebs.runtime.metadata;

import java.sql.SQLException;

import oracle.jdbc.driver.OracleConnection;
import oracle.jpub.runtime.MutableStruct;
import oracle.sql.CustomDatum;
import oracle.sql.CustomDatumFactory;
import oracle.sql.Datum;
import oracle.sql.STRUCT;

public class WfParameterT implements CustomDatum, CustomDatumFactory
{
  public static final String _SQL_NAME = APPSUserName.APPS + "." + "WF_PARAMETER_T";
  public static final int _SQL_TYPECODE = 2002;
  
  protected MutableStruct _struct;
  
  protected static int[] _sqlType = { 12, 12 };
  protected static CustomDatumFactory[] _factory = new CustomDatumFactory[2];
  /**
   * Must stay below _sqlType and _factory: its constructor reads them during class initialization
   * and would get null arrays if placed above them.
   */
  protected static final WfParameterT _WfParameterTFactory = new WfParameterT();
  
  public static CustomDatumFactory getFactory()
  {
    return _WfParameterTFactory;
  }
  

  protected void _init_struct(boolean init)
  {
    if (init) {
      _struct = new MutableStruct(new Object[2], _sqlType, _factory);
    }
  }
  
  public WfParameterT()
  {
    _init_struct(true);
  }
  
  public WfParameterT(String name, String value)
    throws SQLException
  {
    _init_struct(true);
    setName(name);
    setValue(value);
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
  
  protected CustomDatum create(WfParameterT o, Datum d, int sqlType) throws SQLException
  {
    if (d == null) { return null;
    }
    if (o == null) { o = new WfParameterT();
    }
    // A fresh o already holds an empty struct from its constructor; it is replaced here by one
    // backed by the fetched STRUCT.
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
  
  public String getValue()
    throws SQLException
  {
    return (String)_struct.getAttribute(1);
  }
  
  public void setValue(String value)
    throws SQLException
  {
    _struct.setAttribute(1, value);
  }
}
