/*
 * Typed wrapper over one IObject handle. Each getter reads a named property through getProperty
 * and casts it, and each setter writes through setProperty. The get, save, cancel and find
 * operations go through invokeMethod with an argument array. The wrapper holds no state beyond the
 * handle, so every call reaches the underlying object directly and any JOAException it raises
 * passes through unchanged. Child rows come from getTibBcitemVw, and find returns a collection
 * whose items have this same interface type.
 */
package DrariRex.Generated.CompIntfc;

import psft.pt8.joa.IObject;
import psft.pt8.joa.JOAException;

public class TibPubCompintfc implements ITibPubCompintfc
{
  /**
   * Set once by the constructor and used by every member, so a null handle makes each call fail
   * with NullPointerException.
   */
  IObject m_oThis;

  public TibPubCompintfc(IObject oThis)
  {
    m_oThis = oThis;
  }

  @Override
  public String getBcname() throws JOAException
  {
    // The cast expects a String or null; a value of any other type raises ClassCastException. Null
    // is returned as is.
    return (String)m_oThis.getProperty("BCNAME");
  }

  @Override
  public void setBcname(String inBcname) throws JOAException
  {
    m_oThis.setProperty("BCNAME", inBcname);
  }

  @Override
  public ITibPubCompintfcTibBcitemVwCollection getTibBcitemVw() throws JOAException
  {
    // The child collection is not wrapped here; the handle must already return an object that
    // implements the collection interface, or the cast throws.
    return (ITibPubCompintfcTibBcitemVwCollection)m_oThis.getProperty("TIB_BCITEM_VW");
  }

  @Override
  public String getTibDescription() throws JOAException
  {
    return (String)m_oThis.getProperty("TIB_DESCRIPTION");
  }

  @Override
  public void setTibDescription(String inTibDescription) throws JOAException
  {
    m_oThis.setProperty("TIB_DESCRIPTION", inTibDescription);
  }

  @Override
  public String getTibModeAdd() throws JOAException
  {
    return (String)m_oThis.getProperty("TIB_MODE_ADD");
  }

  @Override
  public void setTibModeAdd(String inTibModeAdd) throws JOAException
  {
    m_oThis.setProperty("TIB_MODE_ADD", inTibModeAdd);
  }

  @Override
  public String getTibModeCorrect() throws JOAException
  {
    return (String)m_oThis.getProperty("TIB_MODE_CORRECT");
  }

  @Override
  public void setTibModeCorrect(String inTibModeCorrect) throws JOAException
  {
    m_oThis.setProperty("TIB_MODE_CORRECT", inTibModeCorrect);
  }

  @Override
  public String getTibModeUpd() throws JOAException
  {
    return (String)m_oThis.getProperty("TIB_MODE_UPD");
  }

  @Override
  public void setTibModeUpd(String inTibModeUpd) throws JOAException
  {
    m_oThis.setProperty("TIB_MODE_UPD", inTibModeUpd);
  }

  @Override
  public String getTibModeUpdAll() throws JOAException
  {
    return (String)m_oThis.getProperty("TIB_MODE_UPD_ALL");
  }

  @Override
  public void setTibModeUpdAll(String inTibModeUpdAll) throws JOAException
  {
    m_oThis.setProperty("TIB_MODE_UPD_ALL", inTibModeUpdAll);
  }

  @Override
  public String getTibMsgType() throws JOAException
  {
    return (String)m_oThis.getProperty("TIB_MSG_TYPE");
  }

  @Override
  public void setTibMsgType(String inTibMsgType) throws JOAException
  {
    m_oThis.setProperty("TIB_MSG_TYPE", inTibMsgType);
  }

  @Override
  public boolean getInteractiveMode() throws JOAException
  {
    // The value is unboxed, so a null property raises NullPointerException and a non-Boolean value
    // raises ClassCastException, unlike the String getters, where null passes through.
    return ((Boolean)m_oThis.getProperty("InteractiveMode")).booleanValue();
  }

  @Override
  public void setInteractiveMode(boolean inInteractiveMode) throws JOAException
  {
    // The primitive is boxed first because setProperty takes an Object.
    m_oThis.setProperty("InteractiveMode", new Boolean(inInteractiveMode));
  }

  @Override
  public boolean getGetHistoryItems() throws JOAException
  {
    return ((Boolean)m_oThis.getProperty("GetHistoryItems")).booleanValue();
  }

  @Override
  public void setGetHistoryItems(boolean inGetHistoryItems) throws JOAException
  {
    m_oThis.setProperty("GetHistoryItems", new Boolean(inGetHistoryItems));
  }

  @Override
  public String getComponentName() throws JOAException
  {
    // ComponentName and CompIntfcName have getters only, so this wrapper cannot change them.
    return (String)m_oThis.getProperty("ComponentName");
  }

  @Override
  public String getCompIntfcName() throws JOAException
  {
    return (String)m_oThis.getProperty("CompIntfcName");
  }

  @Override
  public boolean getStopOnFirstError() throws JOAException
  {
    return ((Boolean)m_oThis.getProperty("StopOnFirstError")).booleanValue();
  }

  @Override
  public void setStopOnFirstError(boolean inStopOnFirstError) throws JOAException
  {
    m_oThis.setProperty("StopOnFirstError", new Boolean(inStopOnFirstError));
  }

  @Override
  public ICompIntfcPropertyInfoCollection getPropertyInfoCollection() throws JOAException
  {
    // The four key-info getters differ only in the property key; each returns the collection the
    // handle holds under that key, cast without wrapping.
    return (ICompIntfcPropertyInfoCollection)m_oThis.getProperty("PropertyInfoCollection");
  }

  @Override
  public ICompIntfcPropertyInfoCollection getCreateKeyInfoCollection() throws JOAException
  {
    return (ICompIntfcPropertyInfoCollection)m_oThis.getProperty("CreateKeyInfoCollection");
  }

  @Override
  public ICompIntfcPropertyInfoCollection getGetKeyInfoCollection() throws JOAException
  {
    return (ICompIntfcPropertyInfoCollection)m_oThis.getProperty("GetKeyInfoCollection");
  }

  @Override
  public ICompIntfcPropertyInfoCollection getFindKeyInfoCollection() throws JOAException
  {
    return (ICompIntfcPropertyInfoCollection)m_oThis.getProperty("FindKeyInfoCollection");
  }

  @Override
  public boolean get() throws JOAException
  {
    // An empty array, not null, is passed so the method is invoked with zero arguments.
    Object[] args = new Object[0];
    // The Boolean reply is unboxed to true or false; a null reply would raise
    // NullPointerException.
    return ((Boolean)m_oThis.invokeMethod("Get", args)).booleanValue();
  }

  @Override
  public boolean save() throws JOAException
  {
    Object[] args = new Object[0];
    return ((Boolean)m_oThis.invokeMethod("Save", args)).booleanValue();
  }

  @Override
  public boolean cancel() throws JOAException
  {
    Object[] args = new Object[0];
    return ((Boolean)m_oThis.invokeMethod("Cancel", args)).booleanValue();
  }

  @Override
  public ITibPubCompintfcCollection find() throws JOAException
  {
    Object[] args = new Object[0];
    // Find returns a collection object instead of a Boolean, and it is cast to the collection
    // interface without wrapping.
    return (ITibPubCompintfcCollection)m_oThis.invokeMethod("Find", args);
  }

  @Override
  public Object getPropertyByName(String Name) throws JOAException
  {
    Object[] args = new Object[1];
    args[0] = Name;
    // Looks up a property by a name given at run time and returns the raw value uncast, so the
    // caller must know its type.
    return m_oThis.invokeMethod("GetPropertyByName", args);
  }

  @Override
  public long setPropertyByName(String Name, Object Value) throws JOAException
  {
    Object[] args = new Object[2];
    args[0] = Name;
    args[1] = Value;
    // The reply must be a Long and is unboxed to long; this method does not interpret the number.
    return ((Long)m_oThis.invokeMethod("SetPropertyByName", args)).longValue();
  }

  @Override
  public ICompIntfcPropertyInfo getPropertyInfoByName(String Name) throws JOAException
  {
    Object[] args = new Object[1];
    args[0] = Name;
    return (ICompIntfcPropertyInfo)m_oThis.invokeMethod("GetPropertyInfoByName", args);
  }

}
