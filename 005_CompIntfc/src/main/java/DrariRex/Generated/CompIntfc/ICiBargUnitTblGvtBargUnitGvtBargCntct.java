/*
 * Declares one GvtBargCntct row, the lowest level under ICiBargUnitTblGvtBargUnit, with six String
 * properties and name-based access. GvtContactNr is the value the owning collection's itemByKeys
 * takes. Phone and fax numbers are Strings, so their format is up to the caller.
 */
package DrariRex.Generated.CompIntfc;

import psft.pt8.joa.JOAException;

public interface ICiBargUnitTblGvtBargUnitGvtBargCntct {
/**
 * Only a getter is declared, so the row number cannot be assigned here.
 */
public long getItemNum() throws JOAException;

public String getGvtContactNr() throws JOAException;
public void setGvtContactNr(String value) throws JOAException;

public String getContactName() throws JOAException;
public void setContactName(String value) throws JOAException;

public String getGvtUnionTitle() throws JOAException;
public void setGvtUnionTitle(String value) throws JOAException;

public String getGvtPrimaryPhone() throws JOAException;
public void setGvtPrimaryPhone(String value) throws JOAException;

public String getGvtAlternatePhon() throws JOAException;
public void setGvtAlternatePhon(String value) throws JOAException;

public String getGvtFaxNumber() throws JOAException;
public void setGvtFaxNumber(String value) throws JOAException;

public Object getPropertyByName(String name) throws JOAException;
    
public long setPropertyByName(String name, Object newVal) throws JOAException;
    
public ICompIntfcPropertyInfo getPropertyInfoByName(String name) throws JOAException;

}
