/*
 * Count, plus lookup by long index, over ITibMsgverCi find results.
 */
package DrariRex.Generated.CompIntfc;

import psft.pt8.joa.JOAException;

public interface ITibMsgverCiCollection {
    public long getCount() throws JOAException;
    public ITibMsgverCi item(long item) throws JOAException;
}
