/*
 * Wraps the JOA collection that TIB_MSGVER_CI find returns. It exposes the Count property as a
 * long and the Item method by index.
 */
package DrariRex.Generated.CompIntfc;

import psft.pt8.joa.IObject;
import psft.pt8.joa.JOAException;

public class TibMsgverCiCollection implements ITibMsgverCiCollection{

	IObject m_oThis;

	public TibMsgverCiCollection(IObject oThis)
	{
		m_oThis = oThis;
	}

	public long getCount() throws JOAException
	{
		return ((Long)(m_oThis.getProperty(
			"Count"))).longValue();
	}

	/**
	* Returns the item at the given index of the collection.
	*/
	public ITibMsgverCi item(long Index) throws JOAException
	{
		// The index is boxed to Long for JOA's Object-array arguments. The returned item is cast
		// to the typed version interface.
		Object[] args = {
			Long.valueOf(Index)
		};
		return (ITibMsgverCi)(m_oThis.invokeMethod(
			"Item",
			args
			));
	}
}
