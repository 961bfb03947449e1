/*
 * Holds the GvtBargUnit child rows of one ICiBargUnitTbl. It offers a count, plus positional
 * access, insertion and deletion by long index, lookup by the single Effdt0 key, the current item
 * and effective-dated lookups.
 */
package DrariRex.Generated.CompIntfc;

import psft.pt8.joa.JOAException;

public interface ICiBargUnitTblGvtBargUnitCollection {
    public long getCount() throws JOAException;
    public ICiBargUnitTblGvtBargUnit item(long item) throws JOAException;
    public ICiBargUnitTblGvtBargUnit insertItem(long item) throws JOAException;
    public boolean deleteItem(long item) throws JOAException;
    public ICiBargUnitTblGvtBargUnit itemByKeys(String effdt0) throws JOAException;
    public ICiBargUnitTblGvtBargUnit currentItem() throws JOAException;
    public long currentItemNum() throws JOAException;
    /**
     * The effective-dated pair take a date String and a sequence number; one returns the row
     * itself and the other returns its index.
     */
    public ICiBargUnitTblGvtBargUnit getEffectiveItem(String effectiveDate,long effectiveSequence) throws JOAException;
    public long getEffectiveItemNum(String effectiveDate,long effectiveSequence) throws JOAException;
}
