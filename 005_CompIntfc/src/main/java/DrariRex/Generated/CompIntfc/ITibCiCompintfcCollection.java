/*
 * Offers only a count and long-indexed item access over the ITibCiCompintfc handles that find
 * returns.
 */
package DrariRex.Generated.CompIntfc;

import psft.pt8.joa.JOAException;

public interface ITibCiCompintfcCollection {
    public long getCount() throws JOAException;
    public ITibCiCompintfc item(long item) throws JOAException;
}
