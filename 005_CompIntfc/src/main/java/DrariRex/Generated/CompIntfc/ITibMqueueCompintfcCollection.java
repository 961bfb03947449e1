/*
 * Offers only a count and long-indexed item access over the ITibMqueueCompintfc handles that find
 * returns.
 */
package DrariRex.Generated.CompIntfc;

import psft.pt8.joa.JOAException;

public interface ITibMqueueCompintfcCollection {
    public long getCount() throws JOAException;
    public ITibMqueueCompintfc item(long item) throws JOAException;
}
