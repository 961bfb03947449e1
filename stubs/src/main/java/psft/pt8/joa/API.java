// Stand-in for the PeopleSoft Java Object Adapter's entry point: only what the project calls.
package psft.pt8.joa;

/**
 * Makes sessions. No PeopleSoft application server can be had here, so a session signs in
 * nowhere: every connect answers false, and a component is asked for in vain.
 */
public class API {

	public static ISession createSession() {
		return new ISession() {
			@Override
			public boolean connect(long version, String server, String user, String password, byte[] extension) {
				return false;
			}

			@Override
			public boolean connectS(long version, String server, String user, String password, byte[] extension,
					String domainPassword) {
				return false;
			}

			@Override
			public Object getComponent(String name) throws JOAException {
				throw new JOAException("Not connected to an application server"); //$NON-NLS-1$
			}
		};
	}
}
