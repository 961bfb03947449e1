package DrariRex.Generated.CompIntfc;

import psft.pt8.joa.IObject;
import psft.pt8.joa.JOAException;

/**
 * Typed wrapper over one JOA object; it holds only the handle and forwards every call.
 */
public class CiBargUnitTblGvtBargUnitGvtBargCntct implements ICiBargUnitTblGvtBargUnitGvtBargCntct{

	IObject m_oThis;
	
	public CiBargUnitTblGvtBargUnitGvtBargCntct(IObject oThis)
	{
		// A null handle is stored as given, and every later call then throws NullPointerException.
		m_oThis = oThis;
	}
	
	/**
	* The JOA 'ItemNum' property.
	* @return Returns an instance of the JOA 'long' object.
	* @throws psft.pt8.joa.JOAException
	* @see ICiBargUnitTblGvtBargUnitGvtBargCntct#getItemNum
	*/
	public long getItemNum() throws JOAException
	{
		// Read-only, with no setter. Unboxing a null result throws NullPointerException.
		return ((Long)(m_oThis.getProperty(
			"ItemNum"))).longValue();
	}
	
	/**
	* The JOA 'GvtContactNr' property.
	* @return Returns an instance of the JOA 'String' object.
	* @throws psft.pt8.joa.JOAException
	* @see ICiBargUnitTblGvtBargUnitGvtBargCntct#getGvtContactNr
	* @see ICiBargUnitTblGvtBargUnitGvtBargCntct#setGvtContactNr
	*/
	public String getGvtContactNr() throws JOAException
	{
		// GVT_CONTACT_NR is typed String, so the value is text and is not parsed as a number here.
		return (String)(m_oThis.getProperty(
			"GVT_CONTACT_NR"));
	}
	/**
	* The JOA 'GvtContactNr' property.
	* @param inGvtContactNr An instance of the JOA object that was returned from the JOA 'get GvtContactNr' property.
	* @throws psft.pt8.joa.JOAException
	* @see ICiBargUnitTblGvtBargUnitGvtBargCntct#getGvtContactNr
	* @see ICiBargUnitTblGvtBargUnitGvtBargCntct#setGvtContactNr
	*/
	public void setGvtContactNr(String inGvtContactNr) throws JOAException
	{
		m_oThis.setProperty(
			"GVT_CONTACT_NR", inGvtContactNr);
	}
	
	/**
	* The JOA 'ContactName' property.
	* @return Returns an instance of the JOA 'String' object.
	* @throws psft.pt8.joa.JOAException
	* @see ICiBargUnitTblGvtBargUnitGvtBargCntct#getContactName
	* @see ICiBargUnitTblGvtBargUnitGvtBargCntct#setContactName
	*/
	public String getContactName() throws JOAException
	{
		// CONTACT_NAME has no GVT_ prefix, unlike the other strings in this class; keep it as
		// written.
		return (String)(m_oThis.getProperty(
			"CONTACT_NAME"));
	}
	/**
	* The JOA 'ContactName' property.
	* @param inContactName An instance of the JOA object that was returned from the JOA 'get ContactName' property.
	* @throws psft.pt8.joa.JOAException
	* @see ICiBargUnitTblGvtBargUnitGvtBargCntct#getContactName
	* @see ICiBargUnitTblGvtBargUnitGvtBargCntct#setContactName
	*/
	public void setContactName(String inContactName) throws JOAException
	{
		m_oThis.setProperty(
			"CONTACT_NAME", inContactName);
	}
	
	/**
	* The JOA 'GvtUnionTitle' property.
	* @return Returns an instance of the JOA 'String' object.
	* @throws psft.pt8.joa.JOAException
	* @see ICiBargUnitTblGvtBargUnitGvtBargCntct#getGvtUnionTitle
	* @see ICiBargUnitTblGvtBargUnitGvtBargCntct#setGvtUnionTitle
	*/
	public String getGvtUnionTitle() throws JOAException
	{
		return (String)(m_oThis.getProperty(
			"GVT_UNION_TITLE"));
	}
	/**
	* The JOA 'GvtUnionTitle' property.
	* @param inGvtUnionTitle An instance of the JOA object that was returned from the JOA 'get GvtUnionTitle' property.
	* @throws psft.pt8.joa.JOAException
	* @see ICiBargUnitTblGvtBargUnitGvtBargCntct#getGvtUnionTitle
	* @see ICiBargUnitTblGvtBargUnitGvtBargCntct#setGvtUnionTitle
	*/
	public void setGvtUnionTitle(String inGvtUnionTitle) throws JOAException
	{
		m_oThis.setProperty(
			"GVT_UNION_TITLE", inGvtUnionTitle);
	}
	
	/**
	* The JOA 'GvtPrimaryPhone' property.
	* @return Returns an instance of the JOA 'String' object.
	* @throws psft.pt8.joa.JOAException
	* @see ICiBargUnitTblGvtBargUnitGvtBargCntct#getGvtPrimaryPhone
	* @see ICiBargUnitTblGvtBargUnitGvtBargCntct#setGvtPrimaryPhone
	*/
	public String getGvtPrimaryPhone() throws JOAException
	{
		// GVT_PRIMARY_PHONE and GVT_ALTERNATE_PHON are separate properties; no format is checked
		// on either.
		return (String)(m_oThis.getProperty(
			"GVT_PRIMARY_PHONE"));
	}
	/**
	* The JOA 'GvtPrimaryPhone' property.
	* @param inGvtPrimaryPhone An instance of the JOA object that was returned from the JOA 'get GvtPrimaryPhone' property.
	* @throws psft.pt8.joa.JOAException
	* @see ICiBargUnitTblGvtBargUnitGvtBargCntct#getGvtPrimaryPhone
	* @see ICiBargUnitTblGvtBargUnitGvtBargCntct#setGvtPrimaryPhone
	*/
	public void setGvtPrimaryPhone(String inGvtPrimaryPhone) throws JOAException
	{
		m_oThis.setProperty(
			"GVT_PRIMARY_PHONE", inGvtPrimaryPhone);
	}
	
	/**
	* The JOA 'GvtAlternatePhon' property.
	* @return Returns an instance of the JOA 'String' object.
	* @throws psft.pt8.joa.JOAException
	* @see ICiBargUnitTblGvtBargUnitGvtBargCntct#getGvtAlternatePhon
	* @see ICiBargUnitTblGvtBargUnitGvtBargCntct#setGvtAlternatePhon
	*/
	public String getGvtAlternatePhon() throws JOAException
	{
		// The string is kept exactly as spelled, and setGvtAlternatePhon must use the identical
		// string for the round trip to match.
		return (String)(m_oThis.getProperty(
			"GVT_ALTERNATE_PHON"));
	}
	/**
	* The JOA 'GvtAlternatePhon' property.
	* @param inGvtAlternatePhon An instance of the JOA object that was returned from the JOA 'get GvtAlternatePhon' property.
	* @throws psft.pt8.joa.JOAException
	* @see ICiBargUnitTblGvtBargUnitGvtBargCntct#getGvtAlternatePhon
	* @see ICiBargUnitTblGvtBargUnitGvtBargCntct#setGvtAlternatePhon
	*/
	public void setGvtAlternatePhon(String inGvtAlternatePhon) throws JOAException
	{
		m_oThis.setProperty(
			"GVT_ALTERNATE_PHON", inGvtAlternatePhon);
	}
	
	/**
	* The JOA 'GvtFaxNumber' property.
	* @return Returns an instance of the JOA 'String' object.
	* @throws psft.pt8.joa.JOAException
	* @see ICiBargUnitTblGvtBargUnitGvtBargCntct#getGvtFaxNumber
	* @see ICiBargUnitTblGvtBargUnitGvtBargCntct#setGvtFaxNumber
	*/
	public String getGvtFaxNumber() throws JOAException
	{
		// GVT_FAX_NUMBER belongs to this class; CiBargUnitTblGvtBargUnit uses GVT_UNION_FAX_NBR,
		// so the two strings are not interchangeable.
		return (String)(m_oThis.getProperty(
			"GVT_FAX_NUMBER"));
	}
	/**
	* The JOA 'GvtFaxNumber' property.
	* @param inGvtFaxNumber An instance of the JOA object that was returned from the JOA 'get GvtFaxNumber' property.
	* @throws psft.pt8.joa.JOAException
	* @see ICiBargUnitTblGvtBargUnitGvtBargCntct#getGvtFaxNumber
	* @see ICiBargUnitTblGvtBargUnitGvtBargCntct#setGvtFaxNumber
	*/
	public void setGvtFaxNumber(String inGvtFaxNumber) throws JOAException
	{
		m_oThis.setProperty(
			"GVT_FAX_NUMBER", inGvtFaxNumber);
	}
	
	/**
	Returns the value of the property with the given name.
	*/
	public Object getPropertyByName(String Name) throws JOAException
	{
		Object[] args = {
			Name
		};
		// The name is forwarded unchanged and the result comes back uncast, possibly as null.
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
		// The result is unboxed from Long; null throws NullPointerException.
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
