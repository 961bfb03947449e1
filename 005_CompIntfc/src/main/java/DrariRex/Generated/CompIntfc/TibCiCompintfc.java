/*
 * Wraps an IObject handle for a component interface that has string fields and numeric fields
 * exposed as float. Property access and method calls go to the handle as in the other wrappers.
 * Each numeric getter first tests whether the stored value is a BigDecimal and converts it, and
 * otherwise casts it to Float. Each numeric setter is overloaded to take either a BigDecimal, sent
 * in its string form, or a float, sent boxed. get, save, cancel and find act on the interface as a
 * whole, and there is no create method.
 */
package DrariRex.Generated.CompIntfc;

import psft.pt8.joa.IObject;
import psft.pt8.joa.JOAException;

public class TibCiCompintfc implements ITibCiCompintfc
{
   /**
    * This single handle is shared by every member, and only the constructor assigns it.
    */
   IObject m_oThis;
   public TibCiCompintfc(IObject oThis)
   {
      m_oThis = oThis;
   }
   public String getBcname() throws JOAException
   {
      return (String)m_oThis.getProperty("BCNAME");
   }
   public void setBcname(String inBcname) throws JOAException
   {
      m_oThis.setProperty("BCNAME", inBcname);
   }
   public String getBcpgname() throws JOAException
   {
      return (String)m_oThis.getProperty("BCPGNAME");
   }
   public void setBcpgname(String inBcpgname) throws JOAException
   {
      m_oThis.setProperty("BCPGNAME", inBcpgname);
   }
   public float getBcstdmethods() throws JOAException
   {
      // getProperty is called twice, once for the type test and once for the value. A BigDecimal
      // is narrowed with floatValue, which can round: 16777217 comes back as 16777216.0. Any other
      // type goes to the Float cast, so a String raises ClassCastException and a null raises
      // NullPointerException on unboxing.
      if (m_oThis.getProperty("BCSTDMETHODS") instanceof java.math.BigDecimal)
      {
         return ((java.math.BigDecimal)m_oThis.getProperty("BCSTDMETHODS")).floatValue();
      }
      else
      {
         return (Float)m_oThis.getProperty("BCSTDMETHODS");
      }
   }
   public void setBcstdmethods(java.math.BigDecimal inBcstdmethods) throws JOAException
   {
      // The BigDecimal is sent as text from toString, which keeps the scale and may use exponent
      // form: 12.50 goes as "12.50" and 1E+3 goes as "1E+3". A null argument throws
      // NullPointerException before anything is sent.
      m_oThis.setProperty("BCSTDMETHODS", inBcstdmethods.toString());
   }
   public void setBcstdmethods(float inBcstdmethods) throws JOAException
   {
      // The float overload sends a boxed Float instead of text, so the two setters hand different
      // object types to the same property.
      m_oThis.setProperty("BCSTDMETHODS", new Float(inBcstdmethods));
   }
   public float getItemcount() throws JOAException
   {
      // ITEMCOUNT is read the same way as BCSTDMETHODS and returned as a float, so a stored 3
      // comes back as 3.0.
      if (m_oThis.getProperty("ITEMCOUNT") instanceof java.math.BigDecimal)
      {
         return ((java.math.BigDecimal)m_oThis.getProperty("ITEMCOUNT")).floatValue();
      }
      else
      {
         return (Float)m_oThis.getProperty("ITEMCOUNT");
      }
   }
   public void setItemcount(java.math.BigDecimal inItemcount) throws JOAException
   {
      m_oThis.setProperty("ITEMCOUNT", inItemcount.toString());
   }
   public void setItemcount(float inItemcount) throws JOAException
   {
      m_oThis.setProperty("ITEMCOUNT", new Float(inItemcount));
   }
   public String getSearchrecname() throws JOAException
   {
      return (String)m_oThis.getProperty("SEARCHRECNAME");
   }
   public void setSearchrecname(String inSearchrecname) throws JOAException
   {
      m_oThis.setProperty("SEARCHRECNAME", inSearchrecname);
   }
   public ITibCiCompintfcTibBcitemVwCollection getTibBcitemVw() throws JOAException
   {
      // Returns the TIB_BCITEM_VW property cast to its collection interface. The property has no
      // setter.
      return (ITibCiCompintfcTibBcitemVwCollection)m_oThis.getProperty("TIB_BCITEM_VW");
   }
   public boolean getInteractiveMode() throws JOAException
   {
      return (Boolean)m_oThis.getProperty("InteractiveMode");
   }
   public void setInteractiveMode(boolean inInteractiveMode) throws JOAException
   {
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
   public String getComponentName() throws JOAException
   {
      return (String)m_oThis.getProperty("ComponentName");
   }
   public String getCompIntfcName() throws JOAException
   {
      return (String)m_oThis.getProperty("CompIntfcName");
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
   /**
    * Each action sends an empty argument array and unboxes the Boolean reply. find instead casts
    * its reply to ITibCiCompintfcCollection.
    */
   public boolean get() throws JOAException
   {
      Object params[] = {
      };
      return (Boolean)m_oThis.invokeMethod("Get", params);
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
   public ITibCiCompintfcCollection find() throws JOAException
   {
      Object params[] = {
      };
      return (ITibCiCompintfcCollection)m_oThis.invokeMethod("Find", params);
   }
   public Object getPropertyByName(String Name) throws JOAException
   {
      Object params[] = {
         Name
      };
      // The reply is returned uncast, so callers must cast it themselves.
      return m_oThis.invokeMethod("GetPropertyByName", params);
   }
   public long setPropertyByName(String Name, Object Value) throws JOAException
   {
      Object params[] = {
         Name,
         Value
      };
      // The Long reply is unboxed, so a null reply raises NullPointerException.
      return (Long)m_oThis.invokeMethod("SetPropertyByName", params);
   }
   public ICompIntfcPropertyInfo getPropertyInfoByName(String Name) throws JOAException
   {
      Object params[] = {
         Name
      };
      return (ICompIntfcPropertyInfo)m_oThis.invokeMethod("GetPropertyInfoByName", params);
   }
}
