package DrariRex.Generated.CompIntfc;

import psft.pt8.joa.IObject;
import psft.pt8.joa.JOAException;

/**
 * Typed wrapper over the JOA object of the TIB_MQUEUE_SRCH_CI component interface: the lowest and
 * highest sequence numbers of the message queue's rows of a status.
 */
public class TibMqueueSrchCi implements ITibMqueueSrchCi{

	IObject m_oThis;
	
	public TibMqueueSrchCi(IObject oThis)
	{
		m_oThis = oThis;
	}
	
	/**
	* The JOA 'TibStatus' property: the status of the rows searched (N: new).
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
	
	/**
	* The JOA 'TibSeqFrom' property: the lowest sequence number.
	*/
	public long getTibSeqFrom() throws JOAException
	{
		return ((Number)(m_oThis.getProperty(
			"TIB_SEQ_FROM"))).longValue();
	}

	/**
	* The JOA 'TibSeqTo' property: the highest sequence number.
	*/
	public long getTibSeqTo() throws JOAException
	{
		return ((Number)(m_oThis.getProperty(
			"TIB_SEQ_TO"))).longValue();
	}

	public void setInteractiveMode(boolean inInteractiveMode) throws JOAException
	{
		m_oThis.setProperty(
			"InteractiveMode", Boolean.valueOf(inInteractiveMode));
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
	public ITibMqueueSrchCiCollection find() throws JOAException
	{
		Object[] args = {
		};
		return (ITibMqueueSrchCiCollection)(m_oThis.invokeMethod(
			"Find",
			args
			));
	}
}
