/*
 * Declares the top-level handle for a record with TeamCode, Descr and Descrshort properties. It
 * carries the same mode flags, metadata lookups and get, create, save, cancel and find operations
 * as ICiBargUnitTbl. No child collection is declared, so all data sits on the handle itself. find
 * returns ITestEmployeeTeamsCollection, whose items are handles of this same type, and every
 * member declares JOAException.
 */
package DrariRex.Generated.CompIntfc;

import psft.pt8.joa.JOAException;

public interface ITestEmployeeTeams {
public String getTeamCode() throws JOAException;
public void setTeamCode(String value) throws JOAException;

public String getDescr() throws JOAException;
public void setDescr(String value) throws JOAException;

public String getDescrshort() throws JOAException;
public void setDescrshort(String value) throws JOAException;

    
/**
 * Each mode flag is a boolean getter/setter pair held on the handle.
 */
public boolean getInteractiveMode() throws JOAException;
public void setInteractiveMode(boolean value) throws JOAException;
    
public boolean getGetHistoryItems() throws JOAException;
public void setGetHistoryItems(boolean value) throws JOAException;
    
public boolean getEditHistoryItems() throws JOAException;
public void setEditHistoryItems(boolean value) throws JOAException;
    
/**
 * These four metadata getters have no setters.
 */
public String getComponentName() throws JOAException;
    
public String getCompIntfcName() throws JOAException;
    
public String getMarket() throws JOAException;
    
public String getDescription() throws JOAException;
    
public boolean getGetDummyRows() throws JOAException;
public void setGetDummyRows(boolean value) throws JOAException;
    
public boolean getStopOnFirstError() throws JOAException;
public void setStopOnFirstError(boolean value) throws JOAException;
    
/**
 * There are four info collections: one covering all properties, and one named for each of the
 * create, get and find key sets.
 */
public ICompIntfcPropertyInfoCollection getPropertyInfoCollection() throws JOAException;
    
public ICompIntfcPropertyInfoCollection getCreateKeyInfoCollection() throws JOAException;
    
public ICompIntfcPropertyInfoCollection getGetKeyInfoCollection() throws JOAException;
    
public ICompIntfcPropertyInfoCollection getFindKeyInfoCollection() throws JOAException;
    
/**
 * Exports state as a String, while getCompIntfcState and setCompIntfcState below work with an
 * untyped Object instead.
 */
public String getSerializedState() throws JOAException;
    
/**
 * Each operation returns a boolean and can also throw JOAException, so callers check both.
 */
public boolean get() throws JOAException;
    
public boolean create() throws JOAException;
    
public boolean save() throws JOAException;
    
public boolean cancel() throws JOAException;
    
public ITestEmployeeTeamsCollection find() throws JOAException;
    
public Object getPropertyByName(String name) throws JOAException;
    
public long setPropertyByName(String name, Object newVal) throws JOAException;
    
public ICompIntfcPropertyInfo getPropertyInfoByName(String name) throws JOAException;
    
public boolean setCompIntfcState(Object xmlElement) throws JOAException;

public Object getCompIntfcState() throws JOAException;

}
