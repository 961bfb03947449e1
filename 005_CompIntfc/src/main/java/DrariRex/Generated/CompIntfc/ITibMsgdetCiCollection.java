/*
 * Count, plus lookup by long index, over ITibMsgdetCi find results.
 */
package DrariRex.Generated.CompIntfc;

import psft.pt8.joa.JOAException;

public interface ITibMsgdetCiCollection {
    public long getCount() throws JOAException;
    public ITibMsgdetCi item(long item) throws JOAException;
}
