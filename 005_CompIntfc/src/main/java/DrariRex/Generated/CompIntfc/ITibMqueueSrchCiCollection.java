/*
 * Count, plus lookup by long index, over the results of an ITibMqueueSrchCi find.
 */
package DrariRex.Generated.CompIntfc;

import psft.pt8.joa.JOAException;

public interface ITibMqueueSrchCiCollection {
    public long getCount() throws JOAException;
    public ITibMqueueSrchCi item(long item) throws JOAException;
}
