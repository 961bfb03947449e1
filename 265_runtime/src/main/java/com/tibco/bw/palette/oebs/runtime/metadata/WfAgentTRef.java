/*
 * Wraps an Oracle REF to a WF_AGENT_T object so agent references can pass between SQL and Java.
 * The static factory instance wraps each REF the driver reads. getValue dereferences it into a
 * WfAgentT, and setValue writes a WfAgentT back into the referenced object.
 */
package com.tibco.bw.palette.oebs.runtime.metadata;

import java.sql.SQLException;

import oracle.jdbc.driver.OracleConnection;
import oracle.sql.CustomDatum;
import oracle.sql.CustomDatumFactory;
import oracle.sql.Datum;
import oracle.sql.REF;
import oracle.sql.STRUCT;

public class WfAgentTRef implements CustomDatum, CustomDatumFactory
{
  public static final String _SQL_BASETYPE = APPSUserName.APPS + "." + "WF_AGENT_T";
  public static final int _SQL_TYPECODE = 2006;
  
  REF _ref;
  
  private static final WfAgentTRef _WfAgentTRefFactory = new WfAgentTRef();
  
  public static CustomDatumFactory getFactory()
  {
    return _WfAgentTRefFactory;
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
    WfAgentTRef r = new WfAgentTRef();
    r._ref = ((REF)d);
    return r;
  }
  
  public static WfAgentTRef cast(CustomDatum o)
    throws SQLException
  {
    if (o == null) {
      return null;
    }
    try
    {
      // Any failure, including a datum that is not a REF, is rethrown as an SQLException naming
      // the source class.
      return (WfAgentTRef)getFactory().create(o.toDatum(null), 2006);
    }
    catch (Exception e)
    {
      throw new SQLException("Unable to convert " + o.getClass().getName() + " to WfAgentTRef: " + e.toString());
    }
  }
  
  public WfAgentT getValue()
    throws SQLException
  {
    return (WfAgentT)WfAgentT.getFactory().create(_ref.getSTRUCT(), 2006);
  }
  
  public void setValue(WfAgentT c)
    throws SQLException
  {
    // Builds the STRUCT with the connection the REF belongs to, so the value is written where the
    // reference lives.
    _ref.setValue((STRUCT)c.toDatum(_ref.getConnection()));
  }
}
