/*
 * Wraps the JOA collection of a component interface's item rows. It reads the Count property and
 * calls Item by position, or ItemByKeys by scroll level, record name and field name.
 */
package DrariRex.Generated.CompIntfc;

import psft.pt8.joa.IObject;
import psft.pt8.joa.JOAException;

public class TibPubCompintfcTibBcitemVwCollection implements ITibPubCompintfcTibBcitemVwCollection
{
   IObject m_oThis;
   public TibPubCompintfcTibBcitemVwCollection(IObject oThis)
   {
      m_oThis = oThis;
   }
   public long getCount() throws JOAException
   {
      // The Long that JOA returns is unboxed to a long, so a null Count throws a
      // NullPointerException.
      return (Long)m_oThis.getProperty("Count");
   }
   public ITibPubCompintfcTibBcitemVw item(long Index) throws JOAException
   {
      Object params[] = {
         new Long(Index)
      };
      return (ITibPubCompintfcTibBcitemVw)m_oThis.invokeMethod("Item", params);
   }
   /**
    * This method is not on ITibPubCompintfcTibBcitemVwCollection, so callers need this class's
    * type to reach it. The three keys are passed in the order shown.
    */
   public ITibPubCompintfcTibBcitemVw itemByKeys(java.math.BigDecimal TibScrollLevel, String Recname, String Fieldname) throws JOAException
   {
      Object params[] = {
         TibScrollLevel,
         Recname,
         Fieldname
      };
      return (ITibPubCompintfcTibBcitemVw)m_oThis.invokeMethod("ItemByKeys", params);
   }
}
