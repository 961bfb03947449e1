/*
 * Declares one child row under ICiBargUnitTbl, reached through
 * ICiBargUnitTblGvtBargUnitCollection, with String properties for dates, descriptions, phone and
 * fax numbers and many address parts. Each row owns its own GvtBargCntct collection from
 * getGvtBargCntct, which makes this the middle level of a three-level hierarchy. Every property,
 * dates included, is carried as a String, so any formatting or parsing is the caller's job.
 * Besides the typed accessors, the row offers name-based access and per-property metadata, and
 * every member declares JOAException.
 */
package DrariRex.Generated.CompIntfc;

import psft.pt8.joa.JOAException;

public interface ICiBargUnitTblGvtBargUnit {
/**
 * Only a getter is declared, so the row number cannot be assigned through this interface.
 */
public long getItemNum() throws JOAException;

/**
 * Effdt0 is the value the parent collection's itemByKeys takes as its key argument. Like every
 * date here it is a String, and it is a separate property from Effdt further down.
 */
public String getEffdt0() throws JOAException;
public void setEffdt0(String value) throws JOAException;

public String getEffStatus() throws JOAException;
public void setEffStatus(String value) throws JOAException;

public String getDescr0() throws JOAException;
public void setDescr0(String value) throws JOAException;

public String getDescrshort() throws JOAException;
public void setDescrshort(String value) throws JOAException;

public String getPhone() throws JOAException;
public void setPhone(String value) throws JOAException;

public String getGvtUnionFaxNbr() throws JOAException;
public void setGvtUnionFaxNbr(String value) throws JOAException;

public String getGvtDtUnionRcgnz() throws JOAException;
public void setGvtDtUnionRcgnz(String value) throws JOAException;

public String getCountry() throws JOAException;
public void setCountry(String value) throws JOAException;

public String getDescrCountry() throws JOAException;
public void setDescrCountry(String value) throws JOAException;

/**
 * Descr is a separate property from Descr0 and Descrshort above, so each has to be set on its own.
 */
public String getDescr() throws JOAException;
public void setDescr(String value) throws JOAException;

public String getAddress1() throws JOAException;
public void setAddress1(String value) throws JOAException;

public String getAddress2() throws JOAException;
public void setAddress2(String value) throws JOAException;

public String getAddress3() throws JOAException;
public void setAddress3(String value) throws JOAException;

public String getAddress4() throws JOAException;
public void setAddress4(String value) throws JOAException;

public String getCity() throws JOAException;
public void setCity(String value) throws JOAException;

/**
 * Num1 and Num2 are typed as String, so any numeric value has to be formatted by the caller before
 * it is set.
 */
public String getNum1() throws JOAException;
public void setNum1(String value) throws JOAException;

public String getNum2() throws JOAException;
public void setNum2(String value) throws JOAException;

public String getHouseType() throws JOAException;
public void setHouseType(String value) throws JOAException;

public String getAddrField1() throws JOAException;
public void setAddrField1(String value) throws JOAException;

public String getAddrField2() throws JOAException;
public void setAddrField2(String value) throws JOAException;

public String getAddrField3() throws JOAException;
public void setAddrField3(String value) throws JOAException;

public String getCounty() throws JOAException;
public void setCounty(String value) throws JOAException;

public String getState() throws JOAException;
public void setState(String value) throws JOAException;

public String getPostal() throws JOAException;
public void setPostal(String value) throws JOAException;

/**
 * The Ac-suffixed properties are separate String fields that sit alongside Address1 to Address3
 * and City, each with its own getter and setter.
 */
public String getAddress1Ac() throws JOAException;
public void setAddress1Ac(String value) throws JOAException;

public String getAddress2Ac() throws JOAException;
public void setAddress2Ac(String value) throws JOAException;

public String getAddress3Ac() throws JOAException;
public void setAddress3Ac(String value) throws JOAException;

public String getCityAc() throws JOAException;
public void setCityAc(String value) throws JOAException;

/**
 * Effdt is a second date property next to Effdt0. Only Effdt0 appears as the key parameter of the
 * parent collection's itemByKeys.
 */
public String getEffdt() throws JOAException;
public void setEffdt(String value) throws JOAException;

/**
 * City, State and Postal appear again with 0 and 1 suffixes. Each is a distinct property, so the
 * suffix must be chosen explicitly, including in calls to getPropertyByName and setPropertyByName.
 */
public String getCity0() throws JOAException;
public void setCity0(String value) throws JOAException;

public String getState0() throws JOAException;
public void setState0(String value) throws JOAException;

public String getAddressTypeBra() throws JOAException;
public void setAddressTypeBra(String value) throws JOAException;

public String getPostal0() throws JOAException;
public void setPostal0(String value) throws JOAException;

public String getCity1() throws JOAException;
public void setCity1(String value) throws JOAException;

public String getState1() throws JOAException;
public void setState1(String value) throws JOAException;

public String getMunicipalitycdChe() throws JOAException;
public void setMunicipalitycdChe(String value) throws JOAException;
/**
 * Descends to the third level. The returned collection holds GvtBargCntct rows and looks them up
 * by the GvtContactNr key.
 */
public ICiBargUnitTblGvtBargUnitGvtBargCntctCollection getGvtBargCntct() throws JOAException;

/**
 * Name-based access is the route for properties chosen at runtime. setPropertyByName returns a
 * long rather than void.
 */
public Object getPropertyByName(String name) throws JOAException;
    
public long setPropertyByName(String name, Object newVal) throws JOAException;
    
/**
 * Returns metadata for one named property, of the same ICompIntfcPropertyInfo type that the
 * top-level info collections list.
 */
public ICompIntfcPropertyInfo getPropertyInfoByName(String name) throws JOAException;

}
