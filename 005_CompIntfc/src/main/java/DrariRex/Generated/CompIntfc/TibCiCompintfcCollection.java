/*
 * Gives indexed access to a set of ITibCiCompintfc entries. getCount unboxes the Count property,
 * and item boxes the index into a Long before it calls Item and casts the reply.
 */
package DrariRex.Generated.CompIntfc;

import psft.pt8.joa.IObject;
import psft.pt8.joa.JOAException;

public class TibCiCompintfcCollection implements ITibCiCompintfcCollection
{
   IObject m_oThis;
   public TibCiCompintfcCollection(IObject oThis)
   {
      m_oThis = oThis;
   }
   public long getCount() throws JOAException
   {
      return (Long)m_oThis.getProperty("Count");
   }
   public ITibCiCompintfc item(long Index) throws JOAException
   {
      Object params[] = {
         new Long(Index)
      };
      return (ITibCiCompintfc)m_oThis.invokeMethod("Item", params);
   }
}
