/*
 * Holds the GvtBargCntct rows under one ICiBargUnitTblGvtBargUnit, with long-indexed item, insert
 * and delete, a current item and effective-dated lookups by a date String and sequence.
 */
package DrariRex.Generated.CompIntfc;

import psft.pt8.joa.JOAException;

public interface ICiBargUnitTblGvtBargUnitGvtBargCntctCollection {
    public long getCount() throws JOAException;
    public ICiBargUnitTblGvtBargUnitGvtBargCntct item(long item) throws JOAException;
    public ICiBargUnitTblGvtBargUnitGvtBargCntct insertItem(long item) throws JOAException;
    /**
     * deleteItem reports its outcome as a boolean, while insertItem hands back a row handle.
     */
    public boolean deleteItem(long item) throws JOAException;
    /**
     * Lookup takes only the single GvtContactNr key as a String.
     */
    public ICiBargUnitTblGvtBargUnitGvtBargCntct itemByKeys(String gvtContactNr) throws JOAException;
    public ICiBargUnitTblGvtBargUnitGvtBargCntct currentItem() throws JOAException;
    public long currentItemNum() throws JOAException;
    public ICiBargUnitTblGvtBargUnitGvtBargCntct getEffectiveItem(String effectiveDate,long effectiveSequence) throws JOAException;
    public long getEffectiveItemNum(String effectiveDate,long effectiveSequence) throws JOAException;
}
