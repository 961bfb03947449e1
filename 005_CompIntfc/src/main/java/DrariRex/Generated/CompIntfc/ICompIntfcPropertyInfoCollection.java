/*
 * Lists ICompIntfcPropertyInfo entries, reachable by long index or by property name. The top-level
 * interfaces return it both for all properties and for each set of keys.
 */
package DrariRex.Generated.CompIntfc;

import psft.pt8.joa.JOAException;

public interface ICompIntfcPropertyInfoCollection {

    public long getCount() throws JOAException;

    public ICompIntfcPropertyInfo item(long index) throws JOAException;

    public ICompIntfcPropertyInfo itemByName(String name) throws JOAException;

}
