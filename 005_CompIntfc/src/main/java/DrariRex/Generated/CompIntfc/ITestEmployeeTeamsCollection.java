/*
 * Offers only a count and long-indexed item access over the ITestEmployeeTeams handles that find
 * returns.
 */
package DrariRex.Generated.CompIntfc;

import psft.pt8.joa.JOAException;

public interface ITestEmployeeTeamsCollection {
    public long getCount() throws JOAException;
    public ITestEmployeeTeams item(long item) throws JOAException;
}
