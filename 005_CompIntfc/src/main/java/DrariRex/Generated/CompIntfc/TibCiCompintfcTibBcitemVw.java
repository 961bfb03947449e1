/*
 * Wraps an IObject handle that exposes string fields, a read-only ItemNum and numeric fields read
 * as float. The numeric getters accept a BigDecimal or a Float from getProperty. BCTYPE,
 * FIELDTYPE, TIB_ISKEY and DECIPOS also accept a String, which is parsed with Float.parseFloat.
 * Writes split as in TibCiCompintfc: a BigDecimal is sent in its string form and a float is sent
 * boxed. Apart from field access, the class offers only the by-name property calls, with no get,
 * save or find.
 */
package DrariRex.Generated.CompIntfc;

import psft.pt8.joa.IObject;
import psft.pt8.joa.JOAException;

public class TibCiCompintfcTibBcitemVw implements ITibCiCompintfcTibBcitemVw
{
   /**
    * Every getter re-reads through this handle, so no field value is held in this class.
    */
   IObject m_oThis;
   public TibCiCompintfcTibBcitemVw(IObject oThis)
   {
      m_oThis = oThis;
   }
   public long getItemNum() throws JOAException
   {
      // ItemNum has a getter only, and its value must come back as a Long, which is unboxed.
      return (Long)m_oThis.getProperty("ItemNum");
   }
   public String getBcitemname() throws JOAException
   {
      return (String)m_oThis.getProperty("BCITEMNAME");
   }
   public void setBcitemname(String inBcitemname) throws JOAException
   {
      m_oThis.setProperty("BCITEMNAME", inBcitemname);
   }
   public String getBcitemparent() throws JOAException
   {
      return (String)m_oThis.getProperty("BCITEMPARENT");
   }
   public void setBcitemparent(String inBcitemparent) throws JOAException
   {
      m_oThis.setProperty("BCITEMPARENT", inBcitemparent);
   }
   public String getBcname() throws JOAException
   {
      return (String)m_oThis.getProperty("BCNAME");
   }
   public void setBcname(String inBcname) throws JOAException
   {
      m_oThis.setProperty("BCNAME", inBcname);
   }
   public float getBcscroll() throws JOAException
   {
      // BCSCROLL and FIELDNUM accept only a BigDecimal or a Float. A String value reaches the
      // Float cast and raises ClassCastException.
      if (m_oThis.getProperty("BCSCROLL") instanceof java.math.BigDecimal)
      {
         return ((java.math.BigDecimal)m_oThis.getProperty("BCSCROLL")).floatValue();
      }
      else
      {
         return (Float)m_oThis.getProperty("BCSCROLL");
      }
   }
   public void setBcscroll(java.math.BigDecimal inBcscroll) throws JOAException
   {
      m_oThis.setProperty("BCSCROLL", inBcscroll.toString());
   }
   public void setBcscroll(float inBcscroll) throws JOAException
   {
      m_oThis.setProperty("BCSCROLL", new Float(inBcscroll));
   }
   public float getBctype() throws JOAException
   {
      // The tests run in the order BigDecimal, String, then the Float cast. A null value fails
      // both instanceof checks and raises NullPointerException when the cast result is unboxed.
      if (m_oThis.getProperty("BCTYPE") instanceof java.math.BigDecimal)
      {
         return ((java.math.BigDecimal)m_oThis.getProperty("BCTYPE")).floatValue();
      }
      else if (m_oThis.getProperty("BCTYPE") instanceof String)
      {
         // Float.parseFloat trims surrounding whitespace, so " 2 " yields 2.0, while a non-numeric
         // string such as "A" throws NumberFormatException.
         return Float.parseFloat((String)m_oThis.getProperty("BCTYPE"));
      }
      else
      {
         return (Float)m_oThis.getProperty("BCTYPE");
      }
   }
   public void setBctype(java.math.BigDecimal inBctype) throws JOAException
   {
      // toString keeps the BigDecimal's scale, so 1.0 is sent as "1.0" and not as "1".
      m_oThis.setProperty("BCTYPE", inBctype.toString());
   }
   public void setBctype(float inBctype) throws JOAException
   {
      m_oThis.setProperty("BCTYPE", new Float(inBctype));
   }
   public float getFieldnum() throws JOAException
   {
      if (m_oThis.getProperty("FIELDNUM") instanceof java.math.BigDecimal)
      {
         return ((java.math.BigDecimal)m_oThis.getProperty("FIELDNUM")).floatValue();
      }
      else
      {
         return (Float)m_oThis.getProperty("FIELDNUM");
      }
   }
   public void setFieldnum(java.math.BigDecimal inFieldnum) throws JOAException
   {
      m_oThis.setProperty("FIELDNUM", inFieldnum.toString());
   }
   public void setFieldnum(float inFieldnum) throws JOAException
   {
      m_oThis.setProperty("FIELDNUM", new Float(inFieldnum));
   }
   public float getFieldtype() throws JOAException
   {
      if (m_oThis.getProperty("FIELDTYPE") instanceof java.math.BigDecimal)
      {
         return ((java.math.BigDecimal)m_oThis.getProperty("FIELDTYPE")).floatValue();
      }
      else if (m_oThis.getProperty("FIELDTYPE") instanceof String)
      {
         return Float.parseFloat((String)m_oThis.getProperty("FIELDTYPE"));
      }
      else
      {
         return (Float)m_oThis.getProperty("FIELDTYPE");
      }
   }
   public void setFieldtype(java.math.BigDecimal inFieldtype) throws JOAException
   {
      m_oThis.setProperty("FIELDTYPE", inFieldtype.toString());
   }
   public void setFieldtype(float inFieldtype) throws JOAException
   {
      m_oThis.setProperty("FIELDTYPE", new Float(inFieldtype));
   }
   public float getTibIskey() throws JOAException
   {
      if (m_oThis.getProperty("TIB_ISKEY") instanceof java.math.BigDecimal)
      {
         // TIB_ISKEY is returned as a float whether its value arrives as a BigDecimal, a String or
         // a Float, so a stored 1 returns 1.0.
         return ((java.math.BigDecimal)m_oThis.getProperty("TIB_ISKEY")).floatValue();
      }
      else if (m_oThis.getProperty("TIB_ISKEY") instanceof String)
      {
         return Float.parseFloat((String)m_oThis.getProperty("TIB_ISKEY"));
      }
      else
      {
         return (Float)m_oThis.getProperty("TIB_ISKEY");
      }
   }
   public void setTibIskey(java.math.BigDecimal inTibIskey) throws JOAException
   {
      m_oThis.setProperty("TIB_ISKEY", inTibIskey.toString());
   }
   public void setTibIskey(float inTibIskey) throws JOAException
   {
      m_oThis.setProperty("TIB_ISKEY", new Float(inTibIskey));
   }
   public float getDecipos() throws JOAException
   {
      if (m_oThis.getProperty("DECIPOS") instanceof java.math.BigDecimal)
      {
         return ((java.math.BigDecimal)m_oThis.getProperty("DECIPOS")).floatValue();
      }
      else if (m_oThis.getProperty("DECIPOS") instanceof String)
      {
         return Float.parseFloat((String)m_oThis.getProperty("DECIPOS"));
      }
      else
      {
         return (Float)m_oThis.getProperty("DECIPOS");
      }
   }
   /**
    * DECIPOS has only the BigDecimal setter. A float argument has no matching overload, so callers
    * must wrap it in a BigDecimal first.
    */
   public void setDecipos(java.math.BigDecimal inDecipos) throws JOAException
   {
      m_oThis.setProperty("DECIPOS", inDecipos.toString());
   }
   public Object getPropertyByName(String Name) throws JOAException
   {
      Object params[] = {
         Name
      };
      // The name is the only array element, and the reply is returned uncast.
      return m_oThis.invokeMethod("GetPropertyByName", params);
   }
   public long setPropertyByName(String Name, Object Value) throws JOAException
   {
      Object params[] = {
         Name,
         Value
      };
      // The reply must be a Long, and a null reply raises NullPointerException on unboxing.
      return (Long)m_oThis.invokeMethod("SetPropertyByName", params);
   }
   public ICompIntfcPropertyInfo getPropertyInfoByName(String Name) throws JOAException
   {
      Object params[] = {
         Name
      };
      // The reply is cast to ICompIntfcPropertyInfo, so any other type raises ClassCastException.
      return (ICompIntfcPropertyInfo)m_oThis.invokeMethod("GetPropertyInfoByName", params);
   }
}
