package DrariRex.Generated.CompIntfc;

import psft.pt8.joa.JOAException;

/**
 * What TibPubCompintfcCollection gives of the component interface.
 */
public interface ITibPubCompintfcCollection {
    public long getCount() throws JOAException;
    public ITibPubCompintfc item(long Index) throws JOAException;
}
