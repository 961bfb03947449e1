/*
 * Maps the SQL collection type WF_PARAMETER_LIST_T to an array of WfParameterT elements held in a
 * MutableArray. The array starts either from a Java array given to the constructor or, through the
 * factory's create, from an Oracle ARRAY read from the database. In both cases elements are
 * converted with WfParameterT's factory. toDatum turns the contents back into an ARRAY of the
 * named type, and the other methods read or replace the whole array, a slice or single elements.
 */
package com.tibco.bw.palette.oebs.runtime.metadata;

import java.sql.SQLException;

import oracle.jdbc.driver.OracleConnection;
import oracle.jpub.runtime.MutableArray;
import oracle.sql.ARRAY;
import oracle.sql.ArrayDescriptor;
import oracle.sql.CustomDatum;
import oracle.sql.CustomDatumFactory;
import oracle.sql.Datum;

public class WfParameterListT implements CustomDatum, CustomDatumFactory
{
  public static final String _SQL_NAME = APPSUserName.APPS + "." + "WF_PARAMETER_LIST_T";
  public static final int _SQL_TYPECODE = 2003;
  
  MutableArray _array;
  
  private static final WfParameterListT _WfParameterListTFactory = new WfParameterListT();
  
  public static CustomDatumFactory getFactory()
  {
    return _WfParameterListTFactory;
  }
  
  public WfParameterListT() { this((WfParameterT[])null); }
  
  public WfParameterListT(WfParameterT[] a)
  {
    // 2002 is java.sql.Types.STRUCT, the kind of each element, and WfParameterT's factory turns
    // each element STRUCT into a WfParameterT.
    _array = new MutableArray(a, 2002, WfParameterT.getFactory());
  }
  

  public Datum toDatum(OracleConnection c)
    throws SQLException
  {
    return _array.toDatum(c, _SQL_NAME);
  }
  
  public CustomDatum create(Datum d, int sqlType)
    throws SQLException
  {
    if (d == null) { return null;
    }
    WfParameterListT a = new WfParameterListT();
    a._array = new MutableArray((ARRAY)d, 2002, WfParameterT.getFactory());
    
    return a;
  }
  
  public int length()
    throws SQLException
  {
    return _array.length();
  }
  
  public int getBaseType()
    throws SQLException
  {
    return _array.getBaseType();
  }
  
  public String getBaseTypeName()
    throws SQLException
  {
    return _array.getBaseTypeName();
  }
  
  public ArrayDescriptor getDescriptor() throws SQLException
  {
    return _array.getDescriptor();
  }
  

  public WfParameterT[] getArray()
    throws SQLException
  {
    // Passes a target array sized to the current length, so the filled result is a real
    // WfParameterT[] and the cast succeeds.
    return (WfParameterT[])_array.getObjectArray(new WfParameterT[_array.length()]);
  }
  

  public WfParameterT[] getArray(long index, int count)
    throws SQLException
  {
    return (WfParameterT[])_array.getObjectArray(index, new WfParameterT[_array.sliceLength(index, count)]);
  }
  

  public void setArray(WfParameterT[] a)
    throws SQLException
  {
    _array.setObjectArray(a);
  }
  

  public void setArray(WfParameterT[] a, long index)
    throws SQLException
  {
    _array.setObjectArray(a, index);
  }
  
  public WfParameterT getElement(long index)
    throws SQLException
  {
    return (WfParameterT)_array.getObjectElement(index);
  }
  
  public void setElement(WfParameterT a, long index)
    throws SQLException
  {
    _array.setObjectElement(a, index);
  }
}
