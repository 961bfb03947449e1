package DrariRex.Generated.CompIntfc;

import psft.pt8.joa.IObject;
import psft.pt8.joa.JOAException;

/**
 * Typed wrapper over the JOA object of the TIB_MSGVER_CI component interface: the versions of
 * the integration broker's messages.
 */
public class TibMsgverCi implements ITibMsgverCi{

	IObject m_oThis;
	
	public TibMsgverCi(IObject oThis)
	{
		m_oThis = oThis;
	}
	
	/**
	* The JOA 'Msgname' property: the message name.
	*/
	public String getMsgname() throws JOAException
	{
		return (String)(m_oThis.getProperty(
			"MSGNAME"));
	}

	public void setMsgname(String inMsgname) throws JOAException
	{
		m_oThis.setProperty(
			"MSGNAME", inMsgname);
	}
	
	/**
	* The JOA 'Apmsgver' property: the message's version.
	*/
	public String getApmsgver() throws JOAException
	{
		return (String)(m_oThis.getProperty(
			"APMSGVER"));
	}

	/**
	* Invokes the Component Interface 'Get' method.
	*/
	public boolean get() throws JOAException
	{
		Object[] args = {
		};
		return ((Boolean)(m_oThis.invokeMethod(
			"Get",
			args
			))).booleanValue();
	}

	/**
	* Invokes the Component Interface 'Find' method and returns the resulting collection.
	*/
	public ITibMsgverCiCollection find() throws JOAException
	{
		Object[] args = {
		};
		return (ITibMsgverCiCollection)(m_oThis.invokeMethod(
			"Find",
			args
			));
	}
}
