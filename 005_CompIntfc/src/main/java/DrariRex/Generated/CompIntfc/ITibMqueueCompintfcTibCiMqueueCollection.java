/*
 * Holds the TibCiMqueue rows under one ITibMqueueCompintfc, with long-indexed item, insert and
 * delete, a current item and effective-dated lookups by a date String and sequence.
 */
package DrariRex.Generated.CompIntfc;

import psft.pt8.joa.JOAException;

public interface ITibMqueueCompintfcTibCiMqueueCollection {
    public long getCount() throws JOAException;
    public ITibMqueueCompintfcTibCiMqueue item(long item) throws JOAException;
    public ITibMqueueCompintfcTibCiMqueue insertItem(long item) throws JOAException;
    public boolean deleteItem(long item) throws JOAException;
    /**
     * All three key values are passed as Strings, in the order TibEventName, TibGuid, TibMode.
     */
    public ITibMqueueCompintfcTibCiMqueue itemByKeys(String tibEventName,String tibGuid,String tibMode) throws JOAException;
    public ITibMqueueCompintfcTibCiMqueue currentItem() throws JOAException;
    public long currentItemNum() throws JOAException;
    public ITibMqueueCompintfcTibCiMqueue getEffectiveItem(String effectiveDate,long effectiveSequence) throws JOAException;
    public long getEffectiveItemNum(String effectiveDate,long effectiveSequence) throws JOAException;
}
