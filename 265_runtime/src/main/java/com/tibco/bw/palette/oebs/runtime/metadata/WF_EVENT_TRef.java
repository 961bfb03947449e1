/*
 * Wraps an Oracle REF to a WF_EVENT_T object so the JDBC driver can pass such references between
 * SQL and Java. The driver calls create on the static factory instance to wrap each REF it reads.
 * getValue or setValue then reads or overwrites the referenced object through that REF.
 */
package com.tibco.bw.palette.oebs.runtime.metadata;

import java.sql.SQLException;

import oracle.jdbc.driver.OracleConnection;
import oracle.sql.CustomDatum;
import oracle.sql.CustomDatumFactory;
import oracle.sql.Datum;
import oracle.sql.REF;
import oracle.sql.STRUCT;

public class WF_EVENT_TRef implements CustomDatum, CustomDatumFactory
{
  public static final String _SQL_BASETYPE = APPSUserName.APPS + "." + "WF_EVENT_T";
  /**
   * 2006 is java.sql.Types.REF.
   */
  public static final int _SQL_TYPECODE = 2006;
  
  REF _ref;
  
  private static final WF_EVENT_TRef _WF_EVENT_TRefFactory = new WF_EVENT_TRef();
  
  public static CustomDatumFactory getFactory()
  {
    return _WF_EVENT_TRefFactory;
  }
  

  public Datum toDatum(OracleConnection c)
    throws SQLException
  {
    // Returns the stored REF unchanged and never uses the connection, which is why cast can pass
    // null here.
    return _ref;
  }
  
  public CustomDatum create(Datum d, int sqlType)
    throws SQLException
  {
    if (d == null) {
      return null;
    }
    WF_EVENT_TRef r = new WF_EVENT_TRef();
    r._ref = ((REF)d);
    return r;
  }
  
  public static WF_EVENT_TRef cast(CustomDatum o)
    throws SQLException
  {
    if (o == null) {
      return null;
    }
    try
    {
      return (WF_EVENT_TRef)getFactory().create(o.toDatum(null), 2006);
    }
    catch (Exception e)
    {
      throw new SQLException("Unable to convert " + o.getClass().getName() + " to WF_EVENT_TRef: " + e.toString());
    }
  }
  
  public WF_EVENT_T getValue()
    throws SQLException
  {
    return (WF_EVENT_T)WF_EVENT_T.getFactory().create(_ref.getSTRUCT(), 2006);
  }
  
  public void setValue(WF_EVENT_T c)
    throws SQLException
  {
    _ref.setValue(c.toDatum(_ref.getConnection()));
  }
}
