/*
 * Wraps an Oracle REF to a WF_PARAMETER_T object so parameter references can pass between SQL and
 * Java. The static factory instance wraps each REF the driver reads. getValue dereferences it into
 * a WfParameterT, and setValue writes one back through the REF.
 */
package com.tibco.bw.palette.oebs.runtime.metadata;

import java.sql.SQLException;

import oracle.jdbc.driver.OracleConnection;
import oracle.sql.CustomDatum;
import oracle.sql.CustomDatumFactory;
import oracle.sql.Datum;
import oracle.sql.REF;
import oracle.sql.STRUCT;

public class WfParameterTRef implements CustomDatum, CustomDatumFactory
{
  public static final String _SQL_BASETYPE = APPSUserName.APPS + "." + "WF_PARAMETER_T";
  public static final int _SQL_TYPECODE = 2006;
  
  REF _ref;
  
  private static final WfParameterTRef _WfParameterTRefFactory = new WfParameterTRef();
  
  public static CustomDatumFactory getFactory()
  {
    return _WfParameterTRefFactory;
  }
  

  public Datum toDatum(OracleConnection c)
    throws SQLException
  {
    return _ref;
  }
  
  public CustomDatum create(Datum d, int sqlType)
    throws SQLException
  {
    if (d == null) {
      return null;
    }
    WfParameterTRef r = new WfParameterTRef();
    // The datum must be a REF; any other type fails with a ClassCastException here, which cast
    // turns into an SQLException.
    r._ref = ((REF)d);
    return r;
  }
  
  public static WfParameterTRef cast(CustomDatum o)
    throws SQLException
  {
    if (o == null) {
      return null;
    }
    try
    {
      return (WfParameterTRef)getFactory().create(o.toDatum(null), 2006);
    }
    catch (Exception e)
    {
      throw new SQLException("Unable to convert " + o.getClass().getName() + " to WfParameterTRef: " + e.toString());
    }
  }
  
  public WfParameterT getValue()
    throws SQLException
  {
    // Fetches the referenced object as a STRUCT over the REF's connection and wraps it with
    // WfParameterT's factory.
    return (WfParameterT)WfParameterT.getFactory().create(_ref.getSTRUCT(), 2006);
  }
  
  public void setValue(WfParameterT c)
    throws SQLException
  {
    _ref.setValue((STRUCT)c.toDatum(_ref.getConnection()));
  }
}
