package DrariRex.Generated.CompIntfc;

import java.math.BigDecimal;

import psft.pt8.joa.IObject;
import psft.pt8.joa.JOAException;

/**
 * Typed wrapper over the JOA object of the TIB_MQUEUE_DATA_CI component interface: one row of the
 * message queue that PeopleSoft fills with the component interfaces' events.
 */
public class TibMqueueDataCi implements ITibMqueueDataCi{

	IObject m_oThis;
	
	public TibMqueueDataCi(IObject oThis)
	{
		m_oThis = oThis;
	}
	
	/**
	* The JOA 'TibSeq' property: the row's sequence number, its key.
	*/
	public void setTibSeq(BigDecimal inTibSeq) throws JOAException
	{
		m_oThis.setProperty(
			"TIB_SEQ", inTibSeq);
	}

	/**
	* The JOA 'TibEventName' property: the name of the event.
	*/
	public String getTibEventName() throws JOAException
	{
		return (String)(m_oThis.getProperty(
			"TIB_EVENT_NAME"));
	}

	/**
	* The JOA 'TibMode' property: the component's mode when the event was raised (A: add,
	* U: update, L: update all, C: correction).
	*/
	public String getTibMode() throws JOAException
	{
		return (String)(m_oThis.getProperty(
			"TIB_MODE"));
	}

	/**
	* The JOA 'TibMsgData' property: the component interface's data, as XML.
	*/
	public String getTibMsgData() throws JOAException
	{
		return (String)(m_oThis.getProperty(
			"TIB_MSG_DATA"));
	}

	/**
	* The JOA 'TibStatus' property: N (new), P (processed) or E (error).
	*/
	public String getTibStatus() throws JOAException
	{
		return (String)(m_oThis.getProperty(
			"TIB_STATUS"));
	}

	public void setTibStatus(String inTibStatus) throws JOAException
	{
		m_oThis.setProperty(
			"TIB_STATUS", inTibStatus);
	}

	public void setInteractiveMode(boolean inInteractiveMode) throws JOAException
	{
		m_oThis.setProperty(
			"InteractiveMode", Boolean.valueOf(inInteractiveMode));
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
	* Invokes the Component Interface 'Save' method.
	*/
	public boolean save() throws JOAException
	{
		Object[] args = {
		};
		return ((Boolean)(m_oThis.invokeMethod(
			"Save",
			args
			))).booleanValue();
	}

	/**
	* Invokes the Component Interface 'Cancel' method.
	*/
	public boolean cancel() throws JOAException
	{
		Object[] args = {
		};
		return ((Boolean)(m_oThis.invokeMethod(
			"Cancel",
			args
			))).booleanValue();
	}

	/**
	* Invokes the Component Interface 'Find' method and returns the resulting collection.
	*/
	public ITibMqueueDataCiCollection find() throws JOAException
	{
		Object[] args = {
		};
		return (ITibMqueueDataCiCollection)(m_oThis.invokeMethod(
			"Find",
			args
			));
	}
}
