// Stand-in for the Tuxedo Jolt client's repository: only what the project calls.
package bea.jolt;

import com.tibco.bw.runtime.host.TuxedoServer;

public class JoltRepository {

	private final TuxedoServer server;

	JoltRepository(TuxedoServer server) {
		this.server = server;
	}

	/** The definition of a service ("SVC"), or null when the repository holds none of that name. */
	public JoltDefinition getDefinition(String type, String name) {
		if (!"SVC".equals(type) || server.parameters(name) == null) {
			return null;
		}
		return new JoltDefinition(server.parameters(name));
	}
}
