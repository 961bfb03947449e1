/*
 * Maps the parameter list collection type to Java as a MutableArray whose elements are
 * WfParameterT structs, converted by WfParameterT's factory. The factory instance builds a list
 * around an ARRAY read from the database, and toDatum turns it back under _SQL_NAME. The accessors
 * read or replace the whole array, a slice, or one element.
 */
package com.tibco.bw.palette.oebs.metadata;

import java.sql.SQLException;

import oracle.jdbc.OracleTypes;
import oracle.jdbc.driver.OracleConnection;
import oracle.jpub.runtime.MutableArray;
import oracle.sql.ARRAY;
import oracle.sql.ArrayDescriptor;
import oracle.sql.CustomDatum;
import oracle.sql.CustomDatumFactory;
import oracle.sql.Datum;

/**
 * Oracle ADT mapping class for APPS.WF_PARAMETER_LIST_T.
 */
public class WfParameterListT implements CustomDatum, CustomDatumFactory {
    public static final String _SQL_NAME = APPSUserName.APPS + ".WF_PARAMETER_LIST_T";
    public static final int _SQL_TYPECODE = OracleTypes.ARRAY;

    MutableArray _array;

    private static final WfParameterListT _WfParameterListTFactory = new WfParameterListT();

    public static CustomDatumFactory getFactory() {
        return _WfParameterListTFactory;
    }

    /* constructor */
    public WfParameterListT()
    {
      // The cast selects the array constructor, giving a list with no backing elements.
      this((WfParameterT[])null);
    }

    public WfParameterListT(WfParameterT[] a)
    {
      _array = new MutableArray(a, OracleTypes.STRUCT, WfParameterT.getFactory());
    }
    
    /* CustomDatum interface */
    public Datum toDatum(OracleConnection c) throws SQLException { 
    	return _array.toDatum(c, _SQL_NAME); 
    }
    public CustomDatum create(Datum d, int sqlType) throws SQLException{ 
    	if (d == null) 
    		return null;

    	WfParameterListT a = new WfParameterListT();
    	// d must be an ARRAY; sqlType is not used.
    	a._array = new MutableArray((ARRAY) d, OracleTypes.STRUCT, WfParameterT.getFactory());
        return a;
    }

    /* array accessor methods */
    public int length() throws SQLException { 
    	return _array.length(); 
    }
    public int getBaseType() throws SQLException { 
    	return _array.getBaseType(); 
    }
    public String getBaseTypeName() throws SQLException { 
    	return _array.getBaseTypeName(); 
    }
    public ArrayDescriptor getDescriptor() throws SQLException { 
    	return _array.getDescriptor(); 
    }
    public WfParameterT[] getArray() throws SQLException { 
    	// Sizes the result to the current length so that getObjectArray fills exactly that many
    	// elements.
    	return (WfParameterT[]) _array.getObjectArray( new WfParameterT[_array.length()]);
    }
    public WfParameterT[] getArray(long index, int count) throws SQLException { 
    	// The result array is sized by sliceLength for this index and count, not by count itself.
    	return (WfParameterT[]) _array.getObjectArray(index, new WfParameterT[_array.sliceLength(index, count)]);
    }
    public void setArray(WfParameterT[] a) throws SQLException { 
    	_array.setObjectArray(a); 
    }
    public void setArray(WfParameterT[] a, long index) throws SQLException { 
    	_array.setObjectArray(a, index); 
    }
    public WfParameterT getElement(long index) throws SQLException { 
    	// The element is returned as a WfParameterT built by the element factory.
    	return (WfParameterT)_array.getObjectElement(index); 
    }
    public void setElement(WfParameterT a, long index) throws SQLException { 
    	_array.setObjectElement(a, index); 
    }
}
