/*
 * Declares the top-level handle for a record with BargUnit and Descr properties, exposed through
 * the JOA layer, together with mode flags, metadata lookups and the get, create, save, cancel and
 * find operations. Child rows come from getGvtBargUnit, whose collection yields
 * ICiBargUnitTblGvtBargUnit items, and each of those items in turn exposes a GvtBargCntct
 * collection. Every member declares JOAException, so callers must handle it on plain property
 * reads as well as on operations.
 */
package DrariRex.Generated.CompIntfc;

import psft.pt8.joa.JOAException;

public interface ICiBargUnitTbl {
public String getBargUnit() throws JOAException;
public void setBargUnit(String value) throws JOAException;
/**
 * Entry point to the child level. The returned collection supports positional access, insertion,
 * deletion and lookup by the Effdt0 key.
 */
public ICiBargUnitTblGvtBargUnitCollection getGvtBargUnit() throws JOAException;

public String getDescr() throws JOAException;
public void setDescr(String value) throws JOAException;
    
public boolean getInteractiveMode() throws JOAException;
public void setInteractiveMode(boolean value) throws JOAException;
    
public boolean getGetHistoryItems() throws JOAException;
public void setGetHistoryItems(boolean value) throws JOAException;
    
public boolean getEditHistoryItems() throws JOAException;
public void setEditHistoryItems(boolean value) throws JOAException;
    
public String getComponentName() throws JOAException;
    
public String getCompIntfcName() throws JOAException;
    
public String getMarket() throws JOAException;
    
public String getDescription() throws JOAException;
    
public boolean getGetDummyRows() throws JOAException;
public void setGetDummyRows(boolean value) throws JOAException;
    
public boolean getStopOnFirstError() throws JOAException;
public void setStopOnFirstError(boolean value) throws JOAException;
    
public ICompIntfcPropertyInfoCollection getPropertyInfoCollection() throws JOAException;
    
public ICompIntfcPropertyInfoCollection getCreateKeyInfoCollection() throws JOAException;
    
public ICompIntfcPropertyInfoCollection getGetKeyInfoCollection() throws JOAException;
    
public ICompIntfcPropertyInfoCollection getFindKeyInfoCollection() throws JOAException;
    
public String getSerializedState() throws JOAException;
    
/**
 * Each of these four operations reports its outcome as a boolean and can also throw JOAException,
 * so callers check both.
 */
public boolean get() throws JOAException;
    
public boolean create() throws JOAException;
    
public boolean save() throws JOAException;
    
public boolean cancel() throws JOAException;
    
/**
 * find returns a collection whose items are of this same interface type, so each match can be
 * driven with the same calls as the main handle.
 */
public ICiBargUnitTblCollection find() throws JOAException;
    
public Object getPropertyByName(String name) throws JOAException;
    
/**
 * Gives untyped access by property name for properties chosen at runtime. Unlike the typed
 * setters, this one returns a long instead of void.
 */
public long setPropertyByName(String name, Object newVal) throws JOAException;
    
public ICompIntfcPropertyInfo getPropertyInfoByName(String name) throws JOAException;
    
/**
 * State can be read out with getSerializedState as a String or with getCompIntfcState as an
 * Object. It goes back in through setCompIntfcState, which takes an untyped Object and reports a
 * boolean.
 */
public boolean setCompIntfcState(Object xmlElement) throws JOAException;

public Object getCompIntfcState() throws JOAException;

}
