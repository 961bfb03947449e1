/*
 * Declares one TibCiMqueue child row of ITibMqueueCompintfc, holding six String properties,
 * including TibMsgData and TibMsgTimestamp, with name-based access and metadata. TibEventName,
 * TibGuid and TibMode together form the key that the owning collection's itemByKeys takes.
 */
package DrariRex.Generated.CompIntfc;

import psft.pt8.joa.JOAException;

public interface ITibMqueueCompintfcTibCiMqueue {
public long getItemNum() throws JOAException;

public String getTibEventName() throws JOAException;
public void setTibEventName(String value) throws JOAException;

public String getTibGuid() throws JOAException;
public void setTibGuid(String value) throws JOAException;

public String getTibMode() throws JOAException;
public void setTibMode(String value) throws JOAException;

public String getTibMsgData() throws JOAException;
public void setTibMsgData(String value) throws JOAException;

/**
 * The timestamp is typed as a String, so the caller formats and parses it.
 */
public String getTibMsgTimestamp() throws JOAException;
public void setTibMsgTimestamp(String value) throws JOAException;

public String getTibStatus() throws JOAException;
public void setTibStatus(String value) throws JOAException;

public Object getPropertyByName(String name) throws JOAException;
    
public long setPropertyByName(String name, Object newVal) throws JOAException;
    
public ICompIntfcPropertyInfo getPropertyInfoByName(String name) throws JOAException;

}
