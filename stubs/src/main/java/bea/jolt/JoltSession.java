// Stand-in for the Tuxedo Jolt client's session: only what the project calls.
package bea.jolt;

import com.tibco.bw.runtime.host.TuxedoServer;

/** A session with the Tuxedo domain whose Jolt listener is at the attributes' APPADDRESS. */
public class JoltSession {

	private final TuxedoServer server;
	private final String address;
	private boolean open = true;

	public JoltSession(JoltSessionAttributes attributes, String userName, String userRole, String userPassword, String appPassword) throws SessionException {
		address = attributes.getString("APPADDRESS");
		server = TuxedoServer.find(address);
		if (server == null) {
			throw new SessionException("Cannot connect to any of the specified Jolt server addresses: " + address);
		}
		server.authenticate(appPassword);
	}

	TuxedoServer server() {
		if (!open) {
			throw new SessionException("Session is ended");
		}
		return server;
	}

	public JoltRepository getRepository() {
		return new JoltRepository(server());
	}

	/** Called with each notification of an event that the session subscribed to. */
	public void onReply(JoltReply reply) {
	}

	public void endSession() {
		open = false;
		server.unsubscribeAll(this);
	}

	@Override
	public String toString() {
		return "JoltSession[" + address + (open ? "" : ", ended") + "]";
	}
}
