/*
 * Wraps an IObject handle so a component interface can be driven through typed Java calls. Each
 * getter and setter forwards a fixed property name to getProperty or setProperty. Each action
 * method packs its arguments into an Object array and passes it, with a method name, to
 * invokeMethod. Replies arrive as Object and are cast to the declared type, so an unexpected
 * runtime type raises ClassCastException, and a null under a boolean or long return raises
 * NullPointerException during unboxing. find returns a collection wrapper whose items are again of
 * this interface type.
 */
package DrariRex.Generated.CompIntfc;

import psft.pt8.joa.IObject;
import psft.pt8.joa.JOAException;

public class TestEmployeeTeams implements ITestEmployeeTeams
{
   /**
    * Every call in this class goes through this handle. Only the constructor assigns it, so all
    * methods act on the same object.
    */
   IObject m_oThis;
   public TestEmployeeTeams(IObject oThis)
   {
      // The handle is stored without a null check, so a null handle only shows up as a
      // NullPointerException on the first property or method call.
      m_oThis = oThis;
   }
   public String getTeamCode() throws JOAException
   {
      // The string is the key passed to getProperty. Field properties use uppercase names such as
      // TEAM_CODE, while the mode and metadata properties further down use mixed case.
      return (String)m_oThis.getProperty("TEAM_CODE");
   }
   public void setTeamCode(String inTeamCode) throws JOAException
   {
      m_oThis.setProperty("TEAM_CODE", inTeamCode);
   }
   public String getDescr() throws JOAException
   {
      return (String)m_oThis.getProperty("DESCR");
   }
   public void setDescr(String inDescr) throws JOAException
   {
      m_oThis.setProperty("DESCR", inDescr);
   }
   public String getDescrshort() throws JOAException
   {
      return (String)m_oThis.getProperty("DESCRSHORT");
   }
   public void setDescrshort(String inDescrshort) throws JOAException
   {
      m_oThis.setProperty("DESCRSHORT", inDescrshort);
   }
   public boolean getInteractiveMode() throws JOAException
   {
      // The value is cast to Boolean and unboxed, so a null value throws NullPointerException
      // rather than reading as false.
      return (Boolean)m_oThis.getProperty("InteractiveMode");
   }
   public void setInteractiveMode(boolean inInteractiveMode) throws JOAException
   {
      // The primitive is wrapped in a Boolean object before it is handed to setProperty.
      m_oThis.setProperty("InteractiveMode", new Boolean(inInteractiveMode));
   }
   public boolean getGetHistoryItems() throws JOAException
   {
      return (Boolean)m_oThis.getProperty("GetHistoryItems");
   }
   public void setGetHistoryItems(boolean inGetHistoryItems) throws JOAException
   {
      m_oThis.setProperty("GetHistoryItems", new Boolean(inGetHistoryItems));
   }
   public boolean getEditHistoryItems() throws JOAException
   {
      return (Boolean)m_oThis.getProperty("EditHistoryItems");
   }
   public void setEditHistoryItems(boolean inEditHistoryItems) throws JOAException
   {
      m_oThis.setProperty("EditHistoryItems", new Boolean(inEditHistoryItems));
   }
   /**
    * ComponentName, CompIntfcName, Market and Description have getters only, and this class offers
    * no way to write them.
    */
   public String getComponentName() throws JOAException
   {
      return (String)m_oThis.getProperty("ComponentName");
   }
   public String getCompIntfcName() throws JOAException
   {
      return (String)m_oThis.getProperty("CompIntfcName");
   }
   public String getMarket() throws JOAException
   {
      return (String)m_oThis.getProperty("Market");
   }
   public String getDescription() throws JOAException
   {
      return (String)m_oThis.getProperty("Description");
   }
   public boolean getGetDummyRows() throws JOAException
   {
      return (Boolean)m_oThis.getProperty("GetDummyRows");
   }
   public void setGetDummyRows(boolean inGetDummyRows) throws JOAException
   {
      m_oThis.setProperty("GetDummyRows", new Boolean(inGetDummyRows));
   }
   public boolean getStopOnFirstError() throws JOAException
   {
      return (Boolean)m_oThis.getProperty("StopOnFirstError");
   }
   public void setStopOnFirstError(boolean inStopOnFirstError) throws JOAException
   {
      m_oThis.setProperty("StopOnFirstError", new Boolean(inStopOnFirstError));
   }
   public ICompIntfcPropertyInfoCollection getPropertyInfoCollection() throws JOAException
   {
      // Each of the four info collections is fetched from the handle on every call, and this class
      // keeps no copy of them.
      return (ICompIntfcPropertyInfoCollection)m_oThis.getProperty("PropertyInfoCollection");
   }
   public ICompIntfcPropertyInfoCollection getCreateKeyInfoCollection() throws JOAException
   {
      return (ICompIntfcPropertyInfoCollection)m_oThis.getProperty("CreateKeyInfoCollection");
   }
   public ICompIntfcPropertyInfoCollection getGetKeyInfoCollection() throws JOAException
   {
      return (ICompIntfcPropertyInfoCollection)m_oThis.getProperty("GetKeyInfoCollection");
   }
   public ICompIntfcPropertyInfoCollection getFindKeyInfoCollection() throws JOAException
   {
      return (ICompIntfcPropertyInfoCollection)m_oThis.getProperty("FindKeyInfoCollection");
   }
   public String getSerializedState() throws JOAException
   {
      return (String)m_oThis.getProperty("SerializedState");
   }
   /**
    * Get, Create, Save and Cancel take no arguments, so each one sends an empty array and unboxes
    * the Boolean reply.
    */
   public boolean get() throws JOAException
   {
      Object params[] = {
      };
      return (Boolean)m_oThis.invokeMethod("Get", params);
   }
   public boolean create() throws JOAException
   {
      Object params[] = {
      };
      return (Boolean)m_oThis.invokeMethod("Create", params);
   }
   public boolean save() throws JOAException
   {
      Object params[] = {
      };
      return (Boolean)m_oThis.invokeMethod("Save", params);
   }
   public boolean cancel() throws JOAException
   {
      Object params[] = {
      };
      return (Boolean)m_oThis.invokeMethod("Cancel", params);
   }
   public ITestEmployeeTeamsCollection find() throws JOAException
   {
      Object params[] = {
      };
      // The reply is cast to the collection interface, whose getCount and item methods give access
      // to the returned entries.
      return (ITestEmployeeTeamsCollection)m_oThis.invokeMethod("Find", params);
   }
   public Object getPropertyByName(String Name) throws JOAException
   {
      Object params[] = {
         Name
      };
      // The name goes in as the only array element, and the reply is returned uncast, so the
      // caller must know the property's type.
      return m_oThis.invokeMethod("GetPropertyByName", params);
   }
   public long setPropertyByName(String Name, Object Value) throws JOAException
   {
      Object params[] = {
         Name,
         Value
      };
      // The reply must be a Long, and it is unboxed to the primitive long return.
      return (Long)m_oThis.invokeMethod("SetPropertyByName", params);
   }
   public ICompIntfcPropertyInfo getPropertyInfoByName(String Name) throws JOAException
   {
      Object params[] = {
         Name
      };
      return (ICompIntfcPropertyInfo)m_oThis.invokeMethod("GetPropertyInfoByName", params);
   }
   public boolean setCompIntfcState(Object State) throws JOAException
   {
      Object params[] = {
         State
      };
      // State is passed through unchanged as the single argument, and the Boolean reply is
      // unboxed. getCompIntfcState below returns its reply uncast.
      return (Boolean)m_oThis.invokeMethod("SetCompIntfcState", params);
   }
   public Object getCompIntfcState() throws JOAException
   {
      Object params[] = {
      };
      return m_oThis.invokeMethod("GetCompIntfcState", params);
   }
}
