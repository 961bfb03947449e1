package DrariRex.Generated.CompIntfc;

import psft.pt8.joa.JOAException;

/**
 * The TIB_BCITEM_VW rows of a TibPubCompintfc: a count and positional lookup with long indexes.
 */
public interface ITibPubCompintfcTibBcitemVwCollection {
    public long getCount() throws JOAException;
    public ITibPubCompintfcTibBcitemVw item(long item) throws JOAException;
}
