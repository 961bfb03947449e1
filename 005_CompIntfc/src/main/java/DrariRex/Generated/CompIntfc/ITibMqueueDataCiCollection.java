/*
 * Count, plus lookup by long index, over the rows that an ITibMqueueDataCi find returns.
 */
package DrariRex.Generated.CompIntfc;

import psft.pt8.joa.JOAException;

public interface ITibMqueueDataCiCollection {
    public long getCount() throws JOAException;
    public ITibMqueueDataCi item(long item) throws JOAException;
}
