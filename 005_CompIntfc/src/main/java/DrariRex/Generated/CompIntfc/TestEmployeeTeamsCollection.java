/*
 * Gives indexed access to a set of entries. getCount unboxes the Count property as a Long, and
 * item boxes the index into a Long, calls Item and casts the reply to ITestEmployeeTeams.
 */
package DrariRex.Generated.CompIntfc;

import psft.pt8.joa.IObject;
import psft.pt8.joa.JOAException;

public class TestEmployeeTeamsCollection implements ITestEmployeeTeamsCollection
{
   IObject m_oThis;
   public TestEmployeeTeamsCollection(IObject oThis)
   {
      m_oThis = oThis;
   }
   public long getCount() throws JOAException
   {
      return (Long)m_oThis.getProperty("Count");
   }
   public ITestEmployeeTeams item(long Index) throws JOAException
   {
      Object params[] = {
         new Long(Index)
      };
      return (ITestEmployeeTeams)m_oThis.invokeMethod("Item", params);
   }
}
