package DrariRex.Generated.CompIntfc;

import psft.pt8.joa.IObject;
import psft.pt8.joa.JOAException;

/**
 * Typed wrapper over one JOA object. It keeps no state of its own and every member forwards to the
 * wrapped handle, so each read returns what that object holds at the moment of the call.
 */
public class CiBargUnitTbl implements ICiBargUnitTbl{

	/**
	 * Set once by the constructor and not reassigned in this class. Every getter, setter and
	 * method call below goes through it.
	 */
	IObject m_oThis;
	
	public CiBargUnitTbl(IObject oThis)
	{
		// A null handle is stored as given. The first member call after that fails with
		// NullPointerException.
		m_oThis = oThis;
	}
	
	/**
	* The JOA 'BargUnit' property.
	* @return Returns an instance of the JOA 'String' object.
	* @throws psft.pt8.joa.JOAException
	* @see ICiBargUnitTbl#getBargUnit
	* @see ICiBargUnitTbl#setBargUnit
	*/
	public String getBargUnit() throws JOAException
	{
		// The string must match the property name exactly; the Java name is only a camel-case form
		// of it. A null value passes through the String cast unchanged.
		return (String)(m_oThis.getProperty(
			"BARG_UNIT"));
	}
	/**
	* The JOA 'BargUnit' property.
	* @param inBargUnit An instance of the JOA object that was returned from the JOA 'get BargUnit' property.
	* @throws psft.pt8.joa.JOAException
	* @see ICiBargUnitTbl#getBargUnit
	* @see ICiBargUnitTbl#setBargUnit
	*/
	public void setBargUnit(String inBargUnit) throws JOAException
	{
		// The value is forwarded as given, null included; nothing is checked here.
		m_oThis.setProperty(
			"BARG_UNIT", inBargUnit);
	}
	
	/**
	* The JOA 'GvtBargUnit' property.
	* @return Returns an instance of the JOA 'ICiBargUnitTblGvtBargUnitCollection' object.
	* @throws psft.pt8.joa.JOAException
	* @see ICiBargUnitTbl#getGvtBargUnit
	*/
	public ICiBargUnitTblGvtBargUnitCollection getGvtBargUnit() throws JOAException
	{
		// Read-only in this wrapper, since GVT_BARG_UNIT has no setter. The cast throws
		// ClassCastException if the returned object does not implement the collection interface.
		return (ICiBargUnitTblGvtBargUnitCollection)(m_oThis.getProperty(
			"GVT_BARG_UNIT"));
	}
	
	/**
	* The JOA 'Descr' property.
	* @return Returns an instance of the JOA 'String' object.
	* @throws psft.pt8.joa.JOAException
	* @see ICiBargUnitTbl#getDescr
	* @see ICiBargUnitTbl#setDescr
	*/
	public String getDescr() throws JOAException
	{
		// DESCR here belongs to this object; CiBargUnitTblGvtBargUnit has its own DESCR and a
		// separate DESCR_0.
		return (String)(m_oThis.getProperty(
			"DESCR"));
	}
	/**
	* The JOA 'Descr' property.
	* @param inDescr An instance of the JOA object that was returned from the JOA 'get Descr' property.
	* @throws psft.pt8.joa.JOAException
	* @see ICiBargUnitTbl#getDescr
	* @see ICiBargUnitTbl#setDescr
	*/
	public void setDescr(String inDescr) throws JOAException
	{
		m_oThis.setProperty(
			"DESCR", inDescr);
	}
	
	/**
	* The JOA 'InteractiveMode' property.
	* @return Returns an instance of the JOA 'boolean' object.
	* @throws psft.pt8.joa.JOAException
	* @see ICiBargUnitTbl#getInteractiveMode
	* @see ICiBargUnitTbl#setInteractiveMode
	*/
	public boolean getInteractiveMode() throws JOAException
	{
		// Unlike the String getters, this one does not tolerate null or a non-Boolean result. A
		// wrong type throws ClassCastException, and unboxing null throws NullPointerException. The
		// same holds for the other boolean getters.
		return ((Boolean)(m_oThis.getProperty(
			"InteractiveMode"))).booleanValue();
	}
	/**
	* The JOA 'InteractiveMode' property.
	* @param inInteractiveMode An instance of the JOA object that was returned from the JOA 'get InteractiveMode' property.
	* @throws psft.pt8.joa.JOAException
	* @see ICiBargUnitTbl#getInteractiveMode
	* @see ICiBargUnitTbl#setInteractiveMode
	*/
	public void setInteractiveMode(boolean inInteractiveMode) throws JOAException
	{
		// The primitive is boxed because the property value is passed as an object. The other
		// boolean setters follow the same pattern.
		m_oThis.setProperty(
			"InteractiveMode", new Boolean(inInteractiveMode));
	}
	
	/**
	* The JOA 'GetHistoryItems' property.
	* @return Returns an instance of the JOA 'boolean' object.
	* @throws psft.pt8.joa.JOAException
	* @see ICiBargUnitTbl#getGetHistoryItems
	* @see ICiBargUnitTbl#setGetHistoryItems
	*/
	public boolean getGetHistoryItems() throws JOAException
	{
		return ((Boolean)(m_oThis.getProperty(
			"GetHistoryItems"))).booleanValue();
	}
	/**
	* The JOA 'GetHistoryItems' property.
	* @param inGetHistoryItems An instance of the JOA object that was returned from the JOA 'get GetHistoryItems' property.
	* @throws psft.pt8.joa.JOAException
	* @see ICiBargUnitTbl#getGetHistoryItems
	* @see ICiBargUnitTbl#setGetHistoryItems
	*/
	public void setGetHistoryItems(boolean inGetHistoryItems) throws JOAException
	{
		m_oThis.setProperty(
			"GetHistoryItems", new Boolean(inGetHistoryItems));
	}
	
	/**
	* The JOA 'EditHistoryItems' property.
	* @return Returns an instance of the JOA 'boolean' object.
	* @throws psft.pt8.joa.JOAException
	* @see ICiBargUnitTbl#getEditHistoryItems
	* @see ICiBargUnitTbl#setEditHistoryItems
	*/
	public boolean getEditHistoryItems() throws JOAException
	{
		return ((Boolean)(m_oThis.getProperty(
			"EditHistoryItems"))).booleanValue();
	}
	/**
	* The JOA 'EditHistoryItems' property.
	* @param inEditHistoryItems An instance of the JOA object that was returned from the JOA 'get EditHistoryItems' property.
	* @throws psft.pt8.joa.JOAException
	* @see ICiBargUnitTbl#getEditHistoryItems
	* @see ICiBargUnitTbl#setEditHistoryItems
	*/
	public void setEditHistoryItems(boolean inEditHistoryItems) throws JOAException
	{
		m_oThis.setProperty(
			"EditHistoryItems", new Boolean(inEditHistoryItems));
	}
	
	/**
	* The JOA 'ComponentName' property.
	* @return Returns an instance of the JOA 'String' object.
	* @throws psft.pt8.joa.JOAException
	* @see ICiBargUnitTbl#getComponentName
	*/
	public String getComponentName() throws JOAException
	{
		// ComponentName, CompIntfcName, Market, Description and SerializedState have getters only
		// in this class.
		return (String)(m_oThis.getProperty(
			"ComponentName"));
	}
	
	/**
	* The JOA 'CompIntfcName' property.
	* @return Returns an instance of the JOA 'String' object.
	* @throws psft.pt8.joa.JOAException
	* @see ICiBargUnitTbl#getCompIntfcName
	*/
	public String getCompIntfcName() throws JOAException
	{
		return (String)(m_oThis.getProperty(
			"CompIntfcName"));
	}
	
	/**
	* The JOA 'Market' property.
	* @return Returns an instance of the JOA 'String' object.
	* @throws psft.pt8.joa.JOAException
	* @see ICiBargUnitTbl#getMarket
	*/
	public String getMarket() throws JOAException
	{
		return (String)(m_oThis.getProperty(
			"Market"));
	}
	
	/**
	* The JOA 'Description' property.
	* @return Returns an instance of the JOA 'String' object.
	* @throws psft.pt8.joa.JOAException
	* @see ICiBargUnitTbl#getDescription
	*/
	public String getDescription() throws JOAException
	{
		return (String)(m_oThis.getProperty(
			"Description"));
	}
	
	/**
	* The JOA 'GetDummyRows' property.
	* @return Returns an instance of the JOA 'boolean' object.
	* @throws psft.pt8.joa.JOAException
	* @see ICiBargUnitTbl#getGetDummyRows
	* @see ICiBargUnitTbl#setGetDummyRows
	*/
	public boolean getGetDummyRows() throws JOAException
	{
		return ((Boolean)(m_oThis.getProperty(
			"GetDummyRows"))).booleanValue();
	}
	/**
	* The JOA 'GetDummyRows' property.
	* @param inGetDummyRows An instance of the JOA object that was returned from the JOA 'get GetDummyRows' property.
	* @throws psft.pt8.joa.JOAException
	* @see ICiBargUnitTbl#getGetDummyRows
	* @see ICiBargUnitTbl#setGetDummyRows
	*/
	public void setGetDummyRows(boolean inGetDummyRows) throws JOAException
	{
		m_oThis.setProperty(
			"GetDummyRows", new Boolean(inGetDummyRows));
	}
	
	/**
	* The JOA 'StopOnFirstError' property.
	* @return Returns an instance of the JOA 'boolean' object.
	* @throws psft.pt8.joa.JOAException
	* @see ICiBargUnitTbl#getStopOnFirstError
	* @see ICiBargUnitTbl#setStopOnFirstError
	*/
	public boolean getStopOnFirstError() throws JOAException
	{
		return ((Boolean)(m_oThis.getProperty(
			"StopOnFirstError"))).booleanValue();
	}
	/**
	* The JOA 'StopOnFirstError' property.
	* @param inStopOnFirstError An instance of the JOA object that was returned from the JOA 'get StopOnFirstError' property.
	* @throws psft.pt8.joa.JOAException
	* @see ICiBargUnitTbl#getStopOnFirstError
	* @see ICiBargUnitTbl#setStopOnFirstError
	*/
	public void setStopOnFirstError(boolean inStopOnFirstError) throws JOAException
	{
		m_oThis.setProperty(
			"StopOnFirstError", new Boolean(inStopOnFirstError));
	}
	
	/**
	* The JOA 'PropertyInfoCollection' property.
	* @return Returns an instance of the JOA 'ICompIntfcPropertyInfoCollection' object.
	* @throws psft.pt8.joa.JOAException
	* @see ICiBargUnitTbl#getPropertyInfoCollection
	*/
	public ICompIntfcPropertyInfoCollection getPropertyInfoCollection() throws JOAException
	{
		// The four info collections share one interface type, so only the property string tells
		// them apart. Swapping two of the strings would still compile and return the wrong
		// collection.
		return (ICompIntfcPropertyInfoCollection)(m_oThis.getProperty(
			"PropertyInfoCollection"));
	}
	
	/**
	* The JOA 'CreateKeyInfoCollection' property.
	* @return Returns an instance of the JOA 'ICompIntfcPropertyInfoCollection' object.
	* @throws psft.pt8.joa.JOAException
	* @see ICiBargUnitTbl#getCreateKeyInfoCollection
	*/
	public ICompIntfcPropertyInfoCollection getCreateKeyInfoCollection() throws JOAException
	{
		return (ICompIntfcPropertyInfoCollection)(m_oThis.getProperty(
			"CreateKeyInfoCollection"));
	}
	
	/**
	* The JOA 'GetKeyInfoCollection' property.
	* @return Returns an instance of the JOA 'ICompIntfcPropertyInfoCollection' object.
	* @throws psft.pt8.joa.JOAException
	* @see ICiBargUnitTbl#getGetKeyInfoCollection
	*/
	public ICompIntfcPropertyInfoCollection getGetKeyInfoCollection() throws JOAException
	{
		return (ICompIntfcPropertyInfoCollection)(m_oThis.getProperty(
			"GetKeyInfoCollection"));
	}
	
	/**
	* The JOA 'FindKeyInfoCollection' property.
	* @return Returns an instance of the JOA 'ICompIntfcPropertyInfoCollection' object.
	* @throws psft.pt8.joa.JOAException
	* @see ICiBargUnitTbl#getFindKeyInfoCollection
	*/
	public ICompIntfcPropertyInfoCollection getFindKeyInfoCollection() throws JOAException
	{
		return (ICompIntfcPropertyInfoCollection)(m_oThis.getProperty(
			"FindKeyInfoCollection"));
	}
	
	/**
	* The JOA 'SerializedState' property.
	* @return Returns an instance of the JOA 'String' object.
	* @throws psft.pt8.joa.JOAException
	* @see ICiBargUnitTbl#getSerializedState
	*/
	public String getSerializedState() throws JOAException
	{
		return (String)(m_oThis.getProperty(
			"SerializedState"));
	}
	
	/**
	Invokes the Component Interface 'Get' method and returns its boolean result.
	*/
	public boolean get() throws JOAException
	{
		// invokeMethod always receives an array; an empty one means the method takes no arguments.
		// Create, Save, Cancel and Find do the same.
		Object[] args = {
		};
		// The result is unboxed directly, so a null result throws NullPointerException rather than
		// reading as false.
		return ((Boolean)(m_oThis.invokeMethod(
			"Get",
			args
			))).booleanValue();
	}
	
	/**
	Invokes the Component Interface 'Create' method and returns its boolean result.
	*/
	public boolean create() throws JOAException
	{
		Object[] args = {
		};
		return ((Boolean)(m_oThis.invokeMethod(
			"Create",
			args
			))).booleanValue();
	}
	
	/**
	Invokes the Component Interface 'Save' method and returns its boolean result.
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
	Invokes the Component Interface 'Cancel' method and returns its boolean result.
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
	Invokes the Component Interface 'Find' method and returns the resulting collection.
	*/
	public ICiBargUnitTblCollection find() throws JOAException
	{
		Object[] args = {
		};
		// Each entry of the returned collection is reached through its item method, which yields
		// ICiBargUnitTbl.
		return (ICiBargUnitTblCollection)(m_oThis.invokeMethod(
			"Find",
			args
			));
	}
	
	/**
	Returns the value of the property with the given name.
	*/
	public Object getPropertyByName(String Name) throws JOAException
	{
		Object[] args = {
			Name
		};
		// There is no cast here, so the value comes back with whatever runtime type the call
		// produced, or as null.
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
		return (ICompIntfcPropertyInfo)(m_oThis.invokeMethod(
			"GetPropertyInfoByName",
			args
			));
	}
	
	/**
	Sets the state of the Component Interface.
	*/
	public boolean setCompIntfcState(Object State) throws JOAException
	{
		// The state object is passed on as the single argument without conversion.
		Object[] args = {
			State
		};
		return ((Boolean)(m_oThis.invokeMethod(
			"SetCompIntfcState",
			args
			))).booleanValue();
	}
	
	/**
	Gets the state of the Component Interface.
	*/
	public Object getCompIntfcState() throws JOAException
	{
		Object[] args = {
		};
		// Returned untyped; setCompIntfcState takes the same untyped Object.
		return m_oThis.invokeMethod(
			"GetCompIntfcState",
			args
			);
	}
	
}
