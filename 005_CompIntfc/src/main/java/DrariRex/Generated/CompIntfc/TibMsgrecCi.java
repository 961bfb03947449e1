package DrariRex.Generated.CompIntfc;

import psft.pt8.joa.IObject;
import psft.pt8.joa.JOAException;

/**
 * Typed wrapper over the JOA object of the TIB_MSGREC_CI component interface: the records of a
 * version of an integration broker's message, each under its parent record ("--" for the top ones).
 */
public class TibMsgrecCi implements ITibMsgrecCi{

	IObject m_oThis;

	public TibMsgrecCi(IObject oThis)
	{
		m_oThis = oThis;
	}

	/**
	* The JOA 'Msgname' property: the message name.
	*/
	public void setMsgname(String inMsgname) throws JOAException
	{
		m_oThis.setProperty(
			"MSGNAME", inMsgname);
	}

	/**
	* The JOA 'Apmsgver' property: the message's version.
	*/
	public void setApmsgver(String inApmsgver) throws JOAException
	{
		m_oThis.setProperty(
			"APMSGVER", inApmsgver);
	}

	/**
	* The JOA 'Recname' property: the record's name.
	*/
	public String getRecname() throws JOAException
	{
		return (String)(m_oThis.getProperty(
			"RECNAME"));
	}

	/**
	* The JOA 'Prntrecname' property: the name of the record's parent record.
	*/
	public String getPrntrecname() throws JOAException
	{
		return (String)(m_oThis.getProperty(
			"PRNTRECNAME"));
	}

	public void setPrntrecname(String inPrntrecname) throws JOAException
	{
		m_oThis.setProperty(
			"PRNTRECNAME", inPrntrecname);
	}

	/**
	* Invokes the Component Interface 'Find' method and returns the resulting collection.
	*/
	public ITibMsgrecCiCollection find() throws JOAException
	{
		Object[] args = {
		};
		return (ITibMsgrecCiCollection)(m_oThis.invokeMethod(
			"Find",
			args
			));
	}
}
