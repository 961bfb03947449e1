package DrariRex.Generated.CompIntfc;

import psft.pt8.joa.IObject;
import psft.pt8.joa.JOAException;

/**
 * Typed wrapper over a JOA collection object; it holds only the handle.
 */
public class CiBargUnitTblCollection implements ICiBargUnitTblCollection{

	IObject m_oThis;
	
	public CiBargUnitTblCollection(IObject oThis)
	{
		m_oThis = oThis;
	}
	
	/**
	* The JOA 'Count' property.
	* @return Returns an instance of the JOA 'long' object.
	* @throws psft.pt8.joa.JOAException
	* @see ICiBargUnitTblCollection#getCount
	*/
	public long getCount() throws JOAException
	{
		// Count is expected as a Long and unboxed; null throws NullPointerException.
		return ((Long)(m_oThis.getProperty(
			"Count"))).longValue();
	}
	
	/**
	Returns the item at the given index of the collection.
	*/
	public ICiBargUnitTbl item(long Index) throws JOAException
	{
		// The index is boxed because the arguments travel as objects; no range check is made here.
		Object[] args = {
			new Long(Index)
		};
		return (ICiBargUnitTbl)(m_oThis.invokeMethod(
			"Item",
			args
			));
	}
	
}
