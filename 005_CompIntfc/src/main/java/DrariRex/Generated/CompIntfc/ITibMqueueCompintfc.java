/*
 * Declares a top-level handle with three String properties, TibEventName, TibGuid and TibStatus,
 * and with TibCiMqueue child rows reached through getTibCiMqueue. It offers get, save, cancel and
 * find but no create, and find yields ITibMqueueCompintfcCollection. Each child row repeats
 * TibEventName, TibGuid and TibStatus as its own properties, so values on the handle and on the
 * rows have separate accessors.
 */
package DrariRex.Generated.CompIntfc;

import psft.pt8.joa.JOAException;

public interface ITibMqueueCompintfc {
public String getTibEventName() throws JOAException;
public void setTibEventName(String value) throws JOAException;

public String getTibGuid() throws JOAException;
public void setTibGuid(String value) throws JOAException;

public String getTibStatus() throws JOAException;
public void setTibStatus(String value) throws JOAException;
/**
 * Child rows are looked up by three String keys: TibEventName, TibGuid and TibMode.
 */
public ITibMqueueCompintfcTibCiMqueueCollection getTibCiMqueue() throws JOAException;

public boolean getInteractiveMode() throws JOAException;
public void setInteractiveMode(boolean value) throws JOAException;
    
public boolean getGetHistoryItems() throws JOAException;
public void setGetHistoryItems(boolean value) throws JOAException;
    
public String getComponentName() throws JOAException;
    
public String getCompIntfcName() throws JOAException;
    
public boolean getStopOnFirstError() throws JOAException;
public void setStopOnFirstError(boolean value) throws JOAException;
    
public ICompIntfcPropertyInfoCollection getPropertyInfoCollection() throws JOAException;
    
public ICompIntfcPropertyInfoCollection getCreateKeyInfoCollection() throws JOAException;
    
public ICompIntfcPropertyInfoCollection getGetKeyInfoCollection() throws JOAException;
    
public ICompIntfcPropertyInfoCollection getFindKeyInfoCollection() throws JOAException;
    
/**
 * Each operation returns a boolean and may also throw JOAException, so callers check both.
 */
public boolean get() throws JOAException;
    
public boolean save() throws JOAException;
    
public boolean cancel() throws JOAException;
    
public ITibMqueueCompintfcCollection find() throws JOAException;
    
public Object getPropertyByName(String name) throws JOAException;
    
public long setPropertyByName(String name, Object newVal) throws JOAException;
    
public ICompIntfcPropertyInfo getPropertyInfoByName(String name) throws JOAException;

}
