/*
 * Count, plus lookup by long index, over ITibMsgrecCi find results.
 */
package DrariRex.Generated.CompIntfc;

import psft.pt8.joa.JOAException;

public interface ITibMsgrecCiCollection {
    public long getCount() throws JOAException;
    public ITibMsgrecCi item(long item) throws JOAException;
}
