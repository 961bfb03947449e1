/*
 * Exposes only a count and long-indexed item access over the ICiBargUnitTbl handles that find
 * returns.
 */
package DrariRex.Generated.CompIntfc;

import psft.pt8.joa.JOAException;

public interface ICiBargUnitTblCollection {
    public long getCount() throws JOAException;
    public ICiBargUnitTbl item(long item) throws JOAException;
}
