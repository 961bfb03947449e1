// Stand-in for the PeopleSoft Java Object Adapter's session with an application server: only what the project calls.
package psft.pt8.joa;

public interface ISession {

	/** Signs in at the application server ("//host:port"); false when it cannot. */
	boolean connect(long version, String server, String user, String password, byte[] extension) throws JOAException;

	/** The same, for a domain that also asks for its domain password. */
	boolean connectS(long version, String server, String user, String password, byte[] extension, String domainPassword)
			throws JOAException;

	/** The component interface of that name, on a connected session. */
	Object getComponent(String name) throws JOAException;
}
