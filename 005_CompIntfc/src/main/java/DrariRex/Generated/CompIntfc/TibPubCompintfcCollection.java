/*
 * Wraps a collection handle so callers can read its Count and fetch entries through Item, each
 * cast to ITibPubCompintfc.
 */
package DrariRex.Generated.CompIntfc;

import psft.pt8.joa.IObject;
import psft.pt8.joa.JOAException;

public class TibPubCompintfcCollection implements ITibPubCompintfcCollection
{
  IObject m_oThis;

  public TibPubCompintfcCollection(IObject oThis)
  {
    m_oThis = oThis;
  }

  @Override
  public long getCount() throws JOAException
  {
    return ((Long)m_oThis.getProperty("Count")).longValue();
  }

  @Override
  public ITibPubCompintfc item(long Index) throws JOAException
  {
    Object[] args = new Object[1];
    // The index is boxed as Long because invokeMethod takes an Object array; no range check
    // happens here.
    args[0] = new Long(Index);
    return (ITibPubCompintfc)m_oThis.invokeMethod("Item", args);
  }

}
