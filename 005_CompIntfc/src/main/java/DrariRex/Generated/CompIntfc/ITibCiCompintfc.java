/*
 * Declares a top-level handle whose numeric properties, Bcstdmethods and Itemcount, read back as
 * float but accept either BigDecimal or float, and whose TibBcitemVw child rows come from
 * getTibBcitemVw. Unlike ITestEmployeeTeams it declares no create, no EditHistoryItems,
 * GetDummyRows, Market or Description accessors, and no state export or import. As a result, only
 * get, save, cancel and find are available as operations.
 */
package DrariRex.Generated.CompIntfc;

import java.math.BigDecimal;

import psft.pt8.joa.JOAException;

public interface ITibCiCompintfc {
public String getBcname() throws JOAException;
public void setBcname(String value) throws JOAException;

public String getBcpgname() throws JOAException;
public void setBcpgname(String value) throws JOAException;

/**
 * Reads come back as float, so a value set through the BigDecimal overload with more significant
 * digits than a float holds is rounded when read back.
 */
public float getBcstdmethods() throws JOAException;
public void setBcstdmethods(BigDecimal value) throws JOAException;
public void setBcstdmethods(float value) throws JOAException;

public float getItemcount() throws JOAException;
public void setItemcount(BigDecimal value) throws JOAException;
public void setItemcount(float value) throws JOAException;

public String getSearchrecname() throws JOAException;
public void setSearchrecname(String value) throws JOAException;
/**
 * Entry point to the child rows. Their collection looks rows up by six key values.
 */
public ITibCiCompintfcTibBcitemVwCollection getTibBcitemVw() throws JOAException;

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
 * No create is declared here, so new top-level rows cannot be made through this interface.
 */
public boolean get() throws JOAException;
    
public boolean save() throws JOAException;
    
public boolean cancel() throws JOAException;
    
public ITibCiCompintfcCollection find() throws JOAException;
    
public Object getPropertyByName(String name) throws JOAException;
    
public long setPropertyByName(String name, Object newVal) throws JOAException;
    
public ICompIntfcPropertyInfo getPropertyInfoByName(String name) throws JOAException;

}
