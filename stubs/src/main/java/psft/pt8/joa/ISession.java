// Stand-in for the PeopleSoft Java Object Adapter's session with an application server: only what the project calls.
package psft.pt8.joa;

public interface ISession {

	/** Signs in at the application server ("//host:port"); false when it cannot. */
	boolean connect(long version, String server, String user, String password, byte[] extension);

	/** The same, for a domain that also asks for its domain password. */
	boolean connectS(long version, String server, String user, String password, byte[] extension, String domainPassword);

	/** The component interface of that name, on a connected session. */
	Object getComponent(String name) throws JOAException;

	/** The same as getComponent. */
	Object getCompIntfc(String name) throws JOAException;

	/** Signs out; false when the session was not signed in. */
	boolean disconnect();

	/** The messages (errors, warnings) that the application server gave this session. */
	IPSMessageCollection getPSMessages();
}
