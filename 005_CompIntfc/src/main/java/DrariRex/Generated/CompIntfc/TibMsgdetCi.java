package DrariRex.Generated.CompIntfc;

import psft.pt8.joa.IObject;
import psft.pt8.joa.JOAException;

/**
 * Typed wrapper over the JOA object of the TIB_MSGDET_CI component interface: the fields of a
 * record of a version of an integration broker's message.
 */
public class TibMsgdetCi implements ITibMsgdetCi{

	IObject m_oThis;

	public TibMsgdetCi(IObject oThis)
	{
		m_oThis = oThis;
	}

	/**
	* The JOA 'TibMsgname' property: the message name.
	*/
	public void setTibMsgname(String inTibMsgname) throws JOAException
	{
		m_oThis.setProperty(
			"TIB_MSGNAME", inTibMsgname);
	}

	/**
	* The JOA 'TibApmsgver' property: the message's version.
	*/
	public void setTibApmsgver(String inTibApmsgver) throws JOAException
	{
		m_oThis.setProperty(
			"TIB_APMSGVER", inTibApmsgver);
	}

	/**
	* The JOA 'TibRecdname' property: the record's name.
	*/
	public void setTibRecdname(String inTibRecdname) throws JOAException
	{
		m_oThis.setProperty(
			"TIB_RECDNAME", inTibRecdname);
	}

	/**
	* The JOA 'TibFldalias' property: the field's name in the message.
	*/
	public String getTibFldalias() throws JOAException
	{
		return (String)(m_oThis.getProperty(
			"TIB_FLDALIAS"));
	}

	/**
	* The JOA 'TibFldtype' property: the field's type number.
	*/
	public long getTibFldtype() throws JOAException
	{
		return ((Number)(m_oThis.getProperty(
			"TIB_FLDTYPE"))).longValue();
	}

	/**
	* Invokes the Component Interface 'Find' method and returns the resulting collection.
	*/
	public ITibMsgdetCiCollection find() throws JOAException
	{
		Object[] args = {
		};
		return (ITibMsgdetCiCollection)(m_oThis.invokeMethod(
			"Find",
			args
			));
	}
}
