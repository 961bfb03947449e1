package DrariRex.Generated.CompIntfc;

import psft.pt8.joa.IObject;
import psft.pt8.joa.JOAException;

/**
 * Typed wrapper over one JOA object. Like CiBargUnitTbl, it holds only the handle and forwards
 * every call, so nothing is cached between reads.
 */
public class CiBargUnitTblGvtBargUnit implements ICiBargUnitTblGvtBargUnit{

	/**
	 * Set once in the constructor and not reassigned in this class.
	 */
	IObject m_oThis;
	
	public CiBargUnitTblGvtBargUnit(IObject oThis)
	{
		// A null handle is kept as given, and every later call then throws NullPointerException.
		m_oThis = oThis;
	}
	
	/**
	* The JOA 'ItemNum' property.
	* @return Returns an instance of the JOA 'long' object.
	* @throws psft.pt8.joa.JOAException
	* @see ICiBargUnitTblGvtBargUnit#getItemNum
	*/
	public long getItemNum() throws JOAException
	{
		// Read-only here, since ItemNum has no setter. Unboxing a null result throws
		// NullPointerException.
		return ((Long)(m_oThis.getProperty(
			"ItemNum"))).longValue();
	}
	
	/**
	* The JOA 'Effdt0' property.
	* @return Returns an instance of the JOA 'String' object.
	* @throws psft.pt8.joa.JOAException
	* @see ICiBargUnitTblGvtBargUnit#getEffdt0
	* @see ICiBargUnitTblGvtBargUnit#setEffdt0
	*/
	public String getEffdt0() throws JOAException
	{
		// EFFDT_0 is a separate property from EFFDT, which getEffdt reads further down. The Java
		// name drops the underscore, so Effdt0 maps to EFFDT_0. Swapping the two strings would
		// still compile.
		return (String)(m_oThis.getProperty(
			"EFFDT_0"));
	}
	/**
	* The JOA 'Effdt0' property.
	* @param inEffdt0 An instance of the JOA object that was returned from the JOA 'get Effdt0' property.
	* @throws psft.pt8.joa.JOAException
	* @see ICiBargUnitTblGvtBargUnit#getEffdt0
	* @see ICiBargUnitTblGvtBargUnit#setEffdt0
	*/
	public void setEffdt0(String inEffdt0) throws JOAException
	{
		// Must use the same string as getEffdt0, or a value written here would not be the one read
		// back there.
		m_oThis.setProperty(
			"EFFDT_0", inEffdt0);
	}
	
	/**
	* The JOA 'EffStatus' property.
	* @return Returns an instance of the JOA 'String' object.
	* @throws psft.pt8.joa.JOAException
	* @see ICiBargUnitTblGvtBargUnit#getEffStatus
	* @see ICiBargUnitTblGvtBargUnit#setEffStatus
	*/
	public String getEffStatus() throws JOAException
	{
		// EFF_STATUS is typed String here, so any set of allowed values is not checked in this
		// class.
		return (String)(m_oThis.getProperty(
			"EFF_STATUS"));
	}
	/**
	* The JOA 'EffStatus' property.
	* @param inEffStatus An instance of the JOA object that was returned from the JOA 'get EffStatus' property.
	* @throws psft.pt8.joa.JOAException
	* @see ICiBargUnitTblGvtBargUnit#getEffStatus
	* @see ICiBargUnitTblGvtBargUnit#setEffStatus
	*/
	public void setEffStatus(String inEffStatus) throws JOAException
	{
		// Passed through as given, null included.
		m_oThis.setProperty(
			"EFF_STATUS", inEffStatus);
	}
	
	/**
	* The JOA 'Descr0' property.
	* @return Returns an instance of the JOA 'String' object.
	* @throws psft.pt8.joa.JOAException
	* @see ICiBargUnitTblGvtBargUnit#getDescr0
	* @see ICiBargUnitTblGvtBargUnit#setDescr0
	*/
	public String getDescr0() throws JOAException
	{
		// DESCR_0 is distinct from DESCR, which getDescr reads further down; the two are not
		// interchangeable.
		return (String)(m_oThis.getProperty(
			"DESCR_0"));
	}
	/**
	* The JOA 'Descr0' property.
	* @param inDescr0 An instance of the JOA object that was returned from the JOA 'get Descr0' property.
	* @throws psft.pt8.joa.JOAException
	* @see ICiBargUnitTblGvtBargUnit#getDescr0
	* @see ICiBargUnitTblGvtBargUnit#setDescr0
	*/
	public void setDescr0(String inDescr0) throws JOAException
	{
		m_oThis.setProperty(
			"DESCR_0", inDescr0);
	}
	
	/**
	* The JOA 'Descrshort' property.
	* @return Returns an instance of the JOA 'String' object.
	* @throws psft.pt8.joa.JOAException
	* @see ICiBargUnitTblGvtBargUnit#getDescrshort
	* @see ICiBargUnitTblGvtBargUnit#setDescrshort
	*/
	public String getDescrshort() throws JOAException
	{
		// DESCRSHORT is a separate property from both DESCR and DESCR_0.
		return (String)(m_oThis.getProperty(
			"DESCRSHORT"));
	}
	/**
	* The JOA 'Descrshort' property.
	* @param inDescrshort An instance of the JOA object that was returned from the JOA 'get Descrshort' property.
	* @throws psft.pt8.joa.JOAException
	* @see ICiBargUnitTblGvtBargUnit#getDescrshort
	* @see ICiBargUnitTblGvtBargUnit#setDescrshort
	*/
	public void setDescrshort(String inDescrshort) throws JOAException
	{
		m_oThis.setProperty(
			"DESCRSHORT", inDescrshort);
	}
	
	/**
	* The JOA 'Phone' property.
	* @return Returns an instance of the JOA 'String' object.
	* @throws psft.pt8.joa.JOAException
	* @see ICiBargUnitTblGvtBargUnit#getPhone
	* @see ICiBargUnitTblGvtBargUnit#setPhone
	*/
	public String getPhone() throws JOAException
	{
		// PHONE is plain text here, so no format is applied or checked.
		return (String)(m_oThis.getProperty(
			"PHONE"));
	}
	/**
	* The JOA 'Phone' property.
	* @param inPhone An instance of the JOA object that was returned from the JOA 'get Phone' property.
	* @throws psft.pt8.joa.JOAException
	* @see ICiBargUnitTblGvtBargUnit#getPhone
	* @see ICiBargUnitTblGvtBargUnit#setPhone
	*/
	public void setPhone(String inPhone) throws JOAException
	{
		m_oThis.setProperty(
			"PHONE", inPhone);
	}
	
	/**
	* The JOA 'GvtUnionFaxNbr' property.
	* @return Returns an instance of the JOA 'String' object.
	* @throws psft.pt8.joa.JOAException
	* @see ICiBargUnitTblGvtBargUnit#getGvtUnionFaxNbr
	* @see ICiBargUnitTblGvtBargUnit#setGvtUnionFaxNbr
	*/
	public String getGvtUnionFaxNbr() throws JOAException
	{
		// GVT_UNION_FAX_NBR uses NBR, while the contact class uses GVT_FAX_NUMBER. Each string
		// must stay with its own class.
		return (String)(m_oThis.getProperty(
			"GVT_UNION_FAX_NBR"));
	}
	/**
	* The JOA 'GvtUnionFaxNbr' property.
	* @param inGvtUnionFaxNbr An instance of the JOA object that was returned from the JOA 'get GvtUnionFaxNbr' property.
	* @throws psft.pt8.joa.JOAException
	* @see ICiBargUnitTblGvtBargUnit#getGvtUnionFaxNbr
	* @see ICiBargUnitTblGvtBargUnit#setGvtUnionFaxNbr
	*/
	public void setGvtUnionFaxNbr(String inGvtUnionFaxNbr) throws JOAException
	{
		m_oThis.setProperty(
			"GVT_UNION_FAX_NBR", inGvtUnionFaxNbr);
	}
	
	/**
	* The JOA 'GvtDtUnionRcgnz' property.
	* @return Returns an instance of the JOA 'String' object.
	* @throws psft.pt8.joa.JOAException
	* @see ICiBargUnitTblGvtBargUnit#getGvtDtUnionRcgnz
	* @see ICiBargUnitTblGvtBargUnit#setGvtDtUnionRcgnz
	*/
	public String getGvtDtUnionRcgnz() throws JOAException
	{
		// This value is typed String, so any format conversion is left to the caller.
		return (String)(m_oThis.getProperty(
			"GVT_DT_UNION_RCGNZ"));
	}
	/**
	* The JOA 'GvtDtUnionRcgnz' property.
	* @param inGvtDtUnionRcgnz An instance of the JOA object that was returned from the JOA 'get GvtDtUnionRcgnz' property.
	* @throws psft.pt8.joa.JOAException
	* @see ICiBargUnitTblGvtBargUnit#getGvtDtUnionRcgnz
	* @see ICiBargUnitTblGvtBargUnit#setGvtDtUnionRcgnz
	*/
	public void setGvtDtUnionRcgnz(String inGvtDtUnionRcgnz) throws JOAException
	{
		m_oThis.setProperty(
			"GVT_DT_UNION_RCGNZ", inGvtDtUnionRcgnz);
	}
	
	/**
	* The JOA 'Country' property.
	* @return Returns an instance of the JOA 'String' object.
	* @throws psft.pt8.joa.JOAException
	* @see ICiBargUnitTblGvtBargUnit#getCountry
	* @see ICiBargUnitTblGvtBargUnit#setCountry
	*/
	public String getCountry() throws JOAException
	{
		// COUNTRY and DESCR_COUNTRY are two separate properties; setting one does not change the
		// other in this class.
		return (String)(m_oThis.getProperty(
			"COUNTRY"));
	}
	/**
	* The JOA 'Country' property.
	* @param inCountry An instance of the JOA object that was returned from the JOA 'get Country' property.
	* @throws psft.pt8.joa.JOAException
	* @see ICiBargUnitTblGvtBargUnit#getCountry
	* @see ICiBargUnitTblGvtBargUnit#setCountry
	*/
	public void setCountry(String inCountry) throws JOAException
	{
		m_oThis.setProperty(
			"COUNTRY", inCountry);
	}
	
	/**
	* The JOA 'DescrCountry' property.
	* @return Returns an instance of the JOA 'String' object.
	* @throws psft.pt8.joa.JOAException
	* @see ICiBargUnitTblGvtBargUnit#getDescrCountry
	* @see ICiBargUnitTblGvtBargUnit#setDescrCountry
	*/
	public String getDescrCountry() throws JOAException
	{
		return (String)(m_oThis.getProperty(
			"DESCR_COUNTRY"));
	}
	/**
	* The JOA 'DescrCountry' property.
	* @param inDescrCountry An instance of the JOA object that was returned from the JOA 'get DescrCountry' property.
	* @throws psft.pt8.joa.JOAException
	* @see ICiBargUnitTblGvtBargUnit#getDescrCountry
	* @see ICiBargUnitTblGvtBargUnit#setDescrCountry
	*/
	public void setDescrCountry(String inDescrCountry) throws JOAException
	{
		m_oThis.setProperty(
			"DESCR_COUNTRY", inDescrCountry);
	}
	
	/**
	* The JOA 'Descr' property.
	* @return Returns an instance of the JOA 'String' object.
	* @throws psft.pt8.joa.JOAException
	* @see ICiBargUnitTblGvtBargUnit#getDescr
	* @see ICiBargUnitTblGvtBargUnit#setDescr
	*/
	public String getDescr() throws JOAException
	{
		// This DESCR is read from this object's handle, not from the one wrapped by CiBargUnitTbl,
		// even though the string is the same.
		return (String)(m_oThis.getProperty(
			"DESCR"));
	}
	/**
	* The JOA 'Descr' property.
	* @param inDescr An instance of the JOA object that was returned from the JOA 'get Descr' property.
	* @throws psft.pt8.joa.JOAException
	* @see ICiBargUnitTblGvtBargUnit#getDescr
	* @see ICiBargUnitTblGvtBargUnit#setDescr
	*/
	public void setDescr(String inDescr) throws JOAException
	{
		m_oThis.setProperty(
			"DESCR", inDescr);
	}
	
	/**
	* The JOA 'Address1' property.
	* @return Returns an instance of the JOA 'String' object.
	* @throws psft.pt8.joa.JOAException
	* @see ICiBargUnitTblGvtBargUnit#getAddress1
	* @see ICiBargUnitTblGvtBargUnit#setAddress1
	*/
	public String getAddress1() throws JOAException
	{
		// ADDRESS1 through ADDRESS4 are four distinct properties. Each getter and setter pair must
		// use the same numbered string.
		return (String)(m_oThis.getProperty(
			"ADDRESS1"));
	}
	/**
	* The JOA 'Address1' property.
	* @param inAddress1 An instance of the JOA object that was returned from the JOA 'get Address1' property.
	* @throws psft.pt8.joa.JOAException
	* @see ICiBargUnitTblGvtBargUnit#getAddress1
	* @see ICiBargUnitTblGvtBargUnit#setAddress1
	*/
	public void setAddress1(String inAddress1) throws JOAException
	{
		// The string must match getAddress1 exactly; a mismatch would write one property and read
		// another.
		m_oThis.setProperty(
			"ADDRESS1", inAddress1);
	}
	
	/**
	* The JOA 'Address2' property.
	* @return Returns an instance of the JOA 'String' object.
	* @throws psft.pt8.joa.JOAException
	* @see ICiBargUnitTblGvtBargUnit#getAddress2
	* @see ICiBargUnitTblGvtBargUnit#setAddress2
	*/
	public String getAddress2() throws JOAException
	{
		return (String)(m_oThis.getProperty(
			"ADDRESS2"));
	}
	/**
	* The JOA 'Address2' property.
	* @param inAddress2 An instance of the JOA object that was returned from the JOA 'get Address2' property.
	* @throws psft.pt8.joa.JOAException
	* @see ICiBargUnitTblGvtBargUnit#getAddress2
	* @see ICiBargUnitTblGvtBargUnit#setAddress2
	*/
	public void setAddress2(String inAddress2) throws JOAException
	{
		m_oThis.setProperty(
			"ADDRESS2", inAddress2);
	}
	
	/**
	* The JOA 'Address3' property.
	* @return Returns an instance of the JOA 'String' object.
	* @throws psft.pt8.joa.JOAException
	* @see ICiBargUnitTblGvtBargUnit#getAddress3
	* @see ICiBargUnitTblGvtBargUnit#setAddress3
	*/
	public String getAddress3() throws JOAException
	{
		return (String)(m_oThis.getProperty(
			"ADDRESS3"));
	}
	/**
	* The JOA 'Address3' property.
	* @param inAddress3 An instance of the JOA object that was returned from the JOA 'get Address3' property.
	* @throws psft.pt8.joa.JOAException
	* @see ICiBargUnitTblGvtBargUnit#getAddress3
	* @see ICiBargUnitTblGvtBargUnit#setAddress3
	*/
	public void setAddress3(String inAddress3) throws JOAException
	{
		m_oThis.setProperty(
			"ADDRESS3", inAddress3);
	}
	
	/**
	* The JOA 'Address4' property.
	* @return Returns an instance of the JOA 'String' object.
	* @throws psft.pt8.joa.JOAException
	* @see ICiBargUnitTblGvtBargUnit#getAddress4
	* @see ICiBargUnitTblGvtBargUnit#setAddress4
	*/
	public String getAddress4() throws JOAException
	{
		return (String)(m_oThis.getProperty(
			"ADDRESS4"));
	}
	/**
	* The JOA 'Address4' property.
	* @param inAddress4 An instance of the JOA object that was returned from the JOA 'get Address4' property.
	* @throws psft.pt8.joa.JOAException
	* @see ICiBargUnitTblGvtBargUnit#getAddress4
	* @see ICiBargUnitTblGvtBargUnit#setAddress4
	*/
	public void setAddress4(String inAddress4) throws JOAException
	{
		m_oThis.setProperty(
			"ADDRESS4", inAddress4);
	}
	
	/**
	* The JOA 'City' property.
	* @return Returns an instance of the JOA 'String' object.
	* @throws psft.pt8.joa.JOAException
	* @see ICiBargUnitTblGvtBargUnit#getCity
	* @see ICiBargUnitTblGvtBargUnit#setCity
	*/
	public String getCity() throws JOAException
	{
		// CITY is distinct from CITY_AC, CITY_0 and CITY_1 below; each has its own getter and
		// setter.
		return (String)(m_oThis.getProperty(
			"CITY"));
	}
	/**
	* The JOA 'City' property.
	* @param inCity An instance of the JOA object that was returned from the JOA 'get City' property.
	* @throws psft.pt8.joa.JOAException
	* @see ICiBargUnitTblGvtBargUnit#getCity
	* @see ICiBargUnitTblGvtBargUnit#setCity
	*/
	public void setCity(String inCity) throws JOAException
	{
		m_oThis.setProperty(
			"CITY", inCity);
	}
	
	/**
	* The JOA 'Num1' property.
	* @return Returns an instance of the JOA 'String' object.
	* @throws psft.pt8.joa.JOAException
	* @see ICiBargUnitTblGvtBargUnit#getNum1
	* @see ICiBargUnitTblGvtBargUnit#setNum1
	*/
	public String getNum1() throws JOAException
	{
		// NUM1 is typed String, so a number must be passed as text. No numeric parsing happens
		// here.
		return (String)(m_oThis.getProperty(
			"NUM1"));
	}
	/**
	* The JOA 'Num1' property.
	* @param inNum1 An instance of the JOA object that was returned from the JOA 'get Num1' property.
	* @throws psft.pt8.joa.JOAException
	* @see ICiBargUnitTblGvtBargUnit#getNum1
	* @see ICiBargUnitTblGvtBargUnit#setNum1
	*/
	public void setNum1(String inNum1) throws JOAException
	{
		m_oThis.setProperty(
			"NUM1", inNum1);
	}
	
	/**
	* The JOA 'Num2' property.
	* @return Returns an instance of the JOA 'String' object.
	* @throws psft.pt8.joa.JOAException
	* @see ICiBargUnitTblGvtBargUnit#getNum2
	* @see ICiBargUnitTblGvtBargUnit#setNum2
	*/
	public String getNum2() throws JOAException
	{
		// Same as NUM1: the value is a String and is forwarded unchanged.
		return (String)(m_oThis.getProperty(
			"NUM2"));
	}
	/**
	* The JOA 'Num2' property.
	* @param inNum2 An instance of the JOA object that was returned from the JOA 'get Num2' property.
	* @throws psft.pt8.joa.JOAException
	* @see ICiBargUnitTblGvtBargUnit#getNum2
	* @see ICiBargUnitTblGvtBargUnit#setNum2
	*/
	public void setNum2(String inNum2) throws JOAException
	{
		m_oThis.setProperty(
			"NUM2", inNum2);
	}
	
	/**
	* The JOA 'HouseType' property.
	* @return Returns an instance of the JOA 'String' object.
	* @throws psft.pt8.joa.JOAException
	* @see ICiBargUnitTblGvtBargUnit#getHouseType
	* @see ICiBargUnitTblGvtBargUnit#setHouseType
	*/
	public String getHouseType() throws JOAException
	{
		// HOUSE_TYPE is a plain String here, and its values are not checked in this class.
		return (String)(m_oThis.getProperty(
			"HOUSE_TYPE"));
	}
	/**
	* The JOA 'HouseType' property.
	* @param inHouseType An instance of the JOA object that was returned from the JOA 'get HouseType' property.
	* @throws psft.pt8.joa.JOAException
	* @see ICiBargUnitTblGvtBargUnit#getHouseType
	* @see ICiBargUnitTblGvtBargUnit#setHouseType
	*/
	public void setHouseType(String inHouseType) throws JOAException
	{
		m_oThis.setProperty(
			"HOUSE_TYPE", inHouseType);
	}
	
	/**
	* The JOA 'AddrField1' property.
	* @return Returns an instance of the JOA 'String' object.
	* @throws psft.pt8.joa.JOAException
	* @see ICiBargUnitTblGvtBargUnit#getAddrField1
	* @see ICiBargUnitTblGvtBargUnit#setAddrField1
	*/
	public String getAddrField1() throws JOAException
	{
		// ADDR_FIELD1 to ADDR_FIELD3 are separate from ADDRESS1 to ADDRESS3 despite the similar
		// names.
		return (String)(m_oThis.getProperty(
			"ADDR_FIELD1"));
	}
	/**
	* The JOA 'AddrField1' property.
	* @param inAddrField1 An instance of the JOA object that was returned from the JOA 'get AddrField1' property.
	* @throws psft.pt8.joa.JOAException
	* @see ICiBargUnitTblGvtBargUnit#getAddrField1
	* @see ICiBargUnitTblGvtBargUnit#setAddrField1
	*/
	public void setAddrField1(String inAddrField1) throws JOAException
	{
		m_oThis.setProperty(
			"ADDR_FIELD1", inAddrField1);
	}
	
	/**
	* The JOA 'AddrField2' property.
	* @return Returns an instance of the JOA 'String' object.
	* @throws psft.pt8.joa.JOAException
	* @see ICiBargUnitTblGvtBargUnit#getAddrField2
	* @see ICiBargUnitTblGvtBargUnit#setAddrField2
	*/
	public String getAddrField2() throws JOAException
	{
		return (String)(m_oThis.getProperty(
			"ADDR_FIELD2"));
	}
	/**
	* The JOA 'AddrField2' property.
	* @param inAddrField2 An instance of the JOA object that was returned from the JOA 'get AddrField2' property.
	* @throws psft.pt8.joa.JOAException
	* @see ICiBargUnitTblGvtBargUnit#getAddrField2
	* @see ICiBargUnitTblGvtBargUnit#setAddrField2
	*/
	public void setAddrField2(String inAddrField2) throws JOAException
	{
		m_oThis.setProperty(
			"ADDR_FIELD2", inAddrField2);
	}
	
	/**
	* The JOA 'AddrField3' property.
	* @return Returns an instance of the JOA 'String' object.
	* @throws psft.pt8.joa.JOAException
	* @see ICiBargUnitTblGvtBargUnit#getAddrField3
	* @see ICiBargUnitTblGvtBargUnit#setAddrField3
	*/
	public String getAddrField3() throws JOAException
	{
		return (String)(m_oThis.getProperty(
			"ADDR_FIELD3"));
	}
	/**
	* The JOA 'AddrField3' property.
	* @param inAddrField3 An instance of the JOA object that was returned from the JOA 'get AddrField3' property.
	* @throws psft.pt8.joa.JOAException
	* @see ICiBargUnitTblGvtBargUnit#getAddrField3
	* @see ICiBargUnitTblGvtBargUnit#setAddrField3
	*/
	public void setAddrField3(String inAddrField3) throws JOAException
	{
		m_oThis.setProperty(
			"ADDR_FIELD3", inAddrField3);
	}
	
	/**
	* The JOA 'County' property.
	* @return Returns an instance of the JOA 'String' object.
	* @throws psft.pt8.joa.JOAException
	* @see ICiBargUnitTblGvtBargUnit#getCounty
	* @see ICiBargUnitTblGvtBargUnit#setCounty
	*/
	public String getCounty() throws JOAException
	{
		// COUNTY and COUNTRY differ by one letter, so keep the strings exact when editing.
		return (String)(m_oThis.getProperty(
			"COUNTY"));
	}
	/**
	* The JOA 'County' property.
	* @param inCounty An instance of the JOA object that was returned from the JOA 'get County' property.
	* @throws psft.pt8.joa.JOAException
	* @see ICiBargUnitTblGvtBargUnit#getCounty
	* @see ICiBargUnitTblGvtBargUnit#setCounty
	*/
	public void setCounty(String inCounty) throws JOAException
	{
		m_oThis.setProperty(
			"COUNTY", inCounty);
	}
	
	/**
	* The JOA 'State' property.
	* @return Returns an instance of the JOA 'String' object.
	* @throws psft.pt8.joa.JOAException
	* @see ICiBargUnitTblGvtBargUnit#getState
	* @see ICiBargUnitTblGvtBargUnit#setState
	*/
	public String getState() throws JOAException
	{
		// STATE is distinct from STATE_0 and STATE_1 below.
		return (String)(m_oThis.getProperty(
			"STATE"));
	}
	/**
	* The JOA 'State' property.
	* @param inState An instance of the JOA object that was returned from the JOA 'get State' property.
	* @throws psft.pt8.joa.JOAException
	* @see ICiBargUnitTblGvtBargUnit#getState
	* @see ICiBargUnitTblGvtBargUnit#setState
	*/
	public void setState(String inState) throws JOAException
	{
		m_oThis.setProperty(
			"STATE", inState);
	}
	
	/**
	* The JOA 'Postal' property.
	* @return Returns an instance of the JOA 'String' object.
	* @throws psft.pt8.joa.JOAException
	* @see ICiBargUnitTblGvtBargUnit#getPostal
	* @see ICiBargUnitTblGvtBargUnit#setPostal
	*/
	public String getPostal() throws JOAException
	{
		// POSTAL is distinct from POSTAL_0 below, and is typed String, so leading zeros in the
		// text are kept.
		return (String)(m_oThis.getProperty(
			"POSTAL"));
	}
	/**
	* The JOA 'Postal' property.
	* @param inPostal An instance of the JOA object that was returned from the JOA 'get Postal' property.
	* @throws psft.pt8.joa.JOAException
	* @see ICiBargUnitTblGvtBargUnit#getPostal
	* @see ICiBargUnitTblGvtBargUnit#setPostal
	*/
	public void setPostal(String inPostal) throws JOAException
	{
		m_oThis.setProperty(
			"POSTAL", inPostal);
	}
	
	/**
	* The JOA 'Address1Ac' property.
	* @return Returns an instance of the JOA 'String' object.
	* @throws psft.pt8.joa.JOAException
	* @see ICiBargUnitTblGvtBargUnit#getAddress1Ac
	* @see ICiBargUnitTblGvtBargUnit#setAddress1Ac
	*/
	public String getAddress1Ac() throws JOAException
	{
		// The _AC properties, ADDRESS1_AC to ADDRESS3_AC and CITY_AC, are separate from ADDRESS1
		// to ADDRESS3 and CITY. Writing one does not update its plain counterpart here.
		return (String)(m_oThis.getProperty(
			"ADDRESS1_AC"));
	}
	/**
	* The JOA 'Address1Ac' property.
	* @param inAddress1Ac An instance of the JOA object that was returned from the JOA 'get Address1Ac' property.
	* @throws psft.pt8.joa.JOAException
	* @see ICiBargUnitTblGvtBargUnit#getAddress1Ac
	* @see ICiBargUnitTblGvtBargUnit#setAddress1Ac
	*/
	public void setAddress1Ac(String inAddress1Ac) throws JOAException
	{
		m_oThis.setProperty(
			"ADDRESS1_AC", inAddress1Ac);
	}
	
	/**
	* The JOA 'Address2Ac' property.
	* @return Returns an instance of the JOA 'String' object.
	* @throws psft.pt8.joa.JOAException
	* @see ICiBargUnitTblGvtBargUnit#getAddress2Ac
	* @see ICiBargUnitTblGvtBargUnit#setAddress2Ac
	*/
	public String getAddress2Ac() throws JOAException
	{
		return (String)(m_oThis.getProperty(
			"ADDRESS2_AC"));
	}
	/**
	* The JOA 'Address2Ac' property.
	* @param inAddress2Ac An instance of the JOA object that was returned from the JOA 'get Address2Ac' property.
	* @throws psft.pt8.joa.JOAException
	* @see ICiBargUnitTblGvtBargUnit#getAddress2Ac
	* @see ICiBargUnitTblGvtBargUnit#setAddress2Ac
	*/
	public void setAddress2Ac(String inAddress2Ac) throws JOAException
	{
		m_oThis.setProperty(
			"ADDRESS2_AC", inAddress2Ac);
	}
	
	/**
	* The JOA 'Address3Ac' property.
	* @return Returns an instance of the JOA 'String' object.
	* @throws psft.pt8.joa.JOAException
	* @see ICiBargUnitTblGvtBargUnit#getAddress3Ac
	* @see ICiBargUnitTblGvtBargUnit#setAddress3Ac
	*/
	public String getAddress3Ac() throws JOAException
	{
		return (String)(m_oThis.getProperty(
			"ADDRESS3_AC"));
	}
	/**
	* The JOA 'Address3Ac' property.
	* @param inAddress3Ac An instance of the JOA object that was returned from the JOA 'get Address3Ac' property.
	* @throws psft.pt8.joa.JOAException
	* @see ICiBargUnitTblGvtBargUnit#getAddress3Ac
	* @see ICiBargUnitTblGvtBargUnit#setAddress3Ac
	*/
	public void setAddress3Ac(String inAddress3Ac) throws JOAException
	{
		m_oThis.setProperty(
			"ADDRESS3_AC", inAddress3Ac);
	}
	
	/**
	* The JOA 'CityAc' property.
	* @return Returns an instance of the JOA 'String' object.
	* @throws psft.pt8.joa.JOAException
	* @see ICiBargUnitTblGvtBargUnit#getCityAc
	* @see ICiBargUnitTblGvtBargUnit#setCityAc
	*/
	public String getCityAc() throws JOAException
	{
		return (String)(m_oThis.getProperty(
			"CITY_AC"));
	}
	/**
	* The JOA 'CityAc' property.
	* @param inCityAc An instance of the JOA object that was returned from the JOA 'get CityAc' property.
	* @throws psft.pt8.joa.JOAException
	* @see ICiBargUnitTblGvtBargUnit#getCityAc
	* @see ICiBargUnitTblGvtBargUnit#setCityAc
	*/
	public void setCityAc(String inCityAc) throws JOAException
	{
		m_oThis.setProperty(
			"CITY_AC", inCityAc);
	}
	
	/**
	* The JOA 'Effdt' property.
	* @return Returns an instance of the JOA 'String' object.
	* @throws psft.pt8.joa.JOAException
	* @see ICiBargUnitTblGvtBargUnit#getEffdt
	* @see ICiBargUnitTblGvtBargUnit#setEffdt
	*/
	public String getEffdt() throws JOAException
	{
		// EFFDT is the property without a suffix; getEffdt0 reads EFFDT_0 instead.
		return (String)(m_oThis.getProperty(
			"EFFDT"));
	}
	/**
	* The JOA 'Effdt' property.
	* @param inEffdt An instance of the JOA object that was returned from the JOA 'get Effdt' property.
	* @throws psft.pt8.joa.JOAException
	* @see ICiBargUnitTblGvtBargUnit#getEffdt
	* @see ICiBargUnitTblGvtBargUnit#setEffdt
	*/
	public void setEffdt(String inEffdt) throws JOAException
	{
		m_oThis.setProperty(
			"EFFDT", inEffdt);
	}
	
	/**
	* The JOA 'City0' property.
	* @return Returns an instance of the JOA 'String' object.
	* @throws psft.pt8.joa.JOAException
	* @see ICiBargUnitTblGvtBargUnit#getCity0
	* @see ICiBargUnitTblGvtBargUnit#setCity0
	*/
	public String getCity0() throws JOAException
	{
		// The digit in the Java name follows the string's suffix: City0 maps to CITY_0 and City1
		// to CITY_1.
		return (String)(m_oThis.getProperty(
			"CITY_0"));
	}
	/**
	* The JOA 'City0' property.
	* @param inCity0 An instance of the JOA object that was returned from the JOA 'get City0' property.
	* @throws psft.pt8.joa.JOAException
	* @see ICiBargUnitTblGvtBargUnit#getCity0
	* @see ICiBargUnitTblGvtBargUnit#setCity0
	*/
	public void setCity0(String inCity0) throws JOAException
	{
		// Must stay paired with getCity0; writing CITY or CITY_1 here would break the round trip.
		m_oThis.setProperty(
			"CITY_0", inCity0);
	}
	
	/**
	* The JOA 'State0' property.
	* @return Returns an instance of the JOA 'String' object.
	* @throws psft.pt8.joa.JOAException
	* @see ICiBargUnitTblGvtBargUnit#getState0
	* @see ICiBargUnitTblGvtBargUnit#setState0
	*/
	public String getState0() throws JOAException
	{
		// STATE_0 pairs with getState0, and STATE_1 with getState1; neither aliases STATE.
		return (String)(m_oThis.getProperty(
			"STATE_0"));
	}
	/**
	* The JOA 'State0' property.
	* @param inState0 An instance of the JOA object that was returned from the JOA 'get State0' property.
	* @throws psft.pt8.joa.JOAException
	* @see ICiBargUnitTblGvtBargUnit#getState0
	* @see ICiBargUnitTblGvtBargUnit#setState0
	*/
	public void setState0(String inState0) throws JOAException
	{
		m_oThis.setProperty(
			"STATE_0", inState0);
	}
	
	/**
	* The JOA 'AddressTypeBra' property.
	* @return Returns an instance of the JOA 'String' object.
	* @throws psft.pt8.joa.JOAException
	* @see ICiBargUnitTblGvtBargUnit#getAddressTypeBra
	* @see ICiBargUnitTblGvtBargUnit#setAddressTypeBra
	*/
	public String getAddressTypeBra() throws JOAException
	{
		// ADDRESS_TYPE_BRA is a String, so no set of allowed values is enforced in this class.
		return (String)(m_oThis.getProperty(
			"ADDRESS_TYPE_BRA"));
	}
	/**
	* The JOA 'AddressTypeBra' property.
	* @param inAddressTypeBra An instance of the JOA object that was returned from the JOA 'get AddressTypeBra' property.
	* @throws psft.pt8.joa.JOAException
	* @see ICiBargUnitTblGvtBargUnit#getAddressTypeBra
	* @see ICiBargUnitTblGvtBargUnit#setAddressTypeBra
	*/
	public void setAddressTypeBra(String inAddressTypeBra) throws JOAException
	{
		m_oThis.setProperty(
			"ADDRESS_TYPE_BRA", inAddressTypeBra);
	}
	
	/**
	* The JOA 'Postal0' property.
	* @return Returns an instance of the JOA 'String' object.
	* @throws psft.pt8.joa.JOAException
	* @see ICiBargUnitTblGvtBargUnit#getPostal0
	* @see ICiBargUnitTblGvtBargUnit#setPostal0
	*/
	public String getPostal0() throws JOAException
	{
		// POSTAL_0 is separate from POSTAL above.
		return (String)(m_oThis.getProperty(
			"POSTAL_0"));
	}
	/**
	* The JOA 'Postal0' property.
	* @param inPostal0 An instance of the JOA object that was returned from the JOA 'get Postal0' property.
	* @throws psft.pt8.joa.JOAException
	* @see ICiBargUnitTblGvtBargUnit#getPostal0
	* @see ICiBargUnitTblGvtBargUnit#setPostal0
	*/
	public void setPostal0(String inPostal0) throws JOAException
	{
		m_oThis.setProperty(
			"POSTAL_0", inPostal0);
	}
	
	/**
	* The JOA 'City1' property.
	* @return Returns an instance of the JOA 'String' object.
	* @throws psft.pt8.joa.JOAException
	* @see ICiBargUnitTblGvtBargUnit#getCity1
	* @see ICiBargUnitTblGvtBargUnit#setCity1
	*/
	public String getCity1() throws JOAException
	{
		// CITY_1 is the second suffixed city property, separate from CITY_0.
		return (String)(m_oThis.getProperty(
			"CITY_1"));
	}
	/**
	* The JOA 'City1' property.
	* @param inCity1 An instance of the JOA object that was returned from the JOA 'get City1' property.
	* @throws psft.pt8.joa.JOAException
	* @see ICiBargUnitTblGvtBargUnit#getCity1
	* @see ICiBargUnitTblGvtBargUnit#setCity1
	*/
	public void setCity1(String inCity1) throws JOAException
	{
		m_oThis.setProperty(
			"CITY_1", inCity1);
	}
	
	/**
	* The JOA 'State1' property.
	* @return Returns an instance of the JOA 'String' object.
	* @throws psft.pt8.joa.JOAException
	* @see ICiBargUnitTblGvtBargUnit#getState1
	* @see ICiBargUnitTblGvtBargUnit#setState1
	*/
	public String getState1() throws JOAException
	{
		return (String)(m_oThis.getProperty(
			"STATE_1"));
	}
	/**
	* The JOA 'State1' property.
	* @param inState1 An instance of the JOA object that was returned from the JOA 'get State1' property.
	* @throws psft.pt8.joa.JOAException
	* @see ICiBargUnitTblGvtBargUnit#getState1
	* @see ICiBargUnitTblGvtBargUnit#setState1
	*/
	public void setState1(String inState1) throws JOAException
	{
		m_oThis.setProperty(
			"STATE_1", inState1);
	}
	
	/**
	* The JOA 'MunicipalitycdChe' property.
	* @return Returns an instance of the JOA 'String' object.
	* @throws psft.pt8.joa.JOAException
	* @see ICiBargUnitTblGvtBargUnit#getMunicipalitycdChe
	* @see ICiBargUnitTblGvtBargUnit#setMunicipalitycdChe
	*/
	public String getMunicipalitycdChe() throws JOAException
	{
		// The string is used exactly as spelled here, and the setter uses the identical string.
		return (String)(m_oThis.getProperty(
			"MUNICIPALITYCD_CHE"));
	}
	/**
	* The JOA 'MunicipalitycdChe' property.
	* @param inMunicipalitycdChe An instance of the JOA object that was returned from the JOA 'get MunicipalitycdChe' property.
	* @throws psft.pt8.joa.JOAException
	* @see ICiBargUnitTblGvtBargUnit#getMunicipalitycdChe
	* @see ICiBargUnitTblGvtBargUnit#setMunicipalitycdChe
	*/
	public void setMunicipalitycdChe(String inMunicipalitycdChe) throws JOAException
	{
		m_oThis.setProperty(
			"MUNICIPALITYCD_CHE", inMunicipalitycdChe);
	}
	
	/**
	* The JOA 'GvtBargCntct' property.
	* @return Returns an instance of the JOA 'ICiBargUnitTblGvtBargUnitGvtBargCntctCollection' object.
	* @throws psft.pt8.joa.JOAException
	* @see ICiBargUnitTblGvtBargUnit#getGvtBargCntct
	*/
	public ICiBargUnitTblGvtBargUnitGvtBargCntctCollection getGvtBargCntct() throws JOAException
	{
		// Read-only child collection, since GVT_BARG_CNTCT has no setter. The cast throws
		// ClassCastException if the returned object does not implement the interface.
		return (ICiBargUnitTblGvtBargUnitGvtBargCntctCollection)(m_oThis.getProperty(
			"GVT_BARG_CNTCT"));
	}
	
	/**
	Returns the value of the property with the given name.
	*/
	public Object getPropertyByName(String Name) throws JOAException
	{
		// The name is passed on unchanged; nothing here checks that it names a property of this
		// object.
		Object[] args = {
			Name
		};
		// There is no cast, so the caller gets whatever runtime type comes back, or null.
		return m_oThis.invokeMethod(
			"GetPropertyByName",
			args
			);
	}
	
	/**
	Sets the property with the given name to the value passed in.
	*/
	public long setPropertyByName(String Name, Object Value) throws JOAException
	{
		Object[] args = {
			Name,
			Value
		};
		// The status is expected as a Long and unboxed; a null result throws NullPointerException.
		return ((Long)(m_oThis.invokeMethod(
			"SetPropertyByName",
			args
			))).longValue();
	}
	
	/**
	Returns the property information for the property with the given name.
	*/
	public ICompIntfcPropertyInfo getPropertyInfoByName(String Name) throws JOAException
	{
		Object[] args = {
			Name
		};
		// The cast throws ClassCastException if the result does not implement
		// ICompIntfcPropertyInfo.
		return (ICompIntfcPropertyInfo)(m_oThis.invokeMethod(
			"GetPropertyInfoByName",
			args
			));
	}
	
}
