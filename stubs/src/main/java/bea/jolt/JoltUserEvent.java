// Stand-in for the Tuxedo Jolt client's user event subscription: only what the project calls.
package bea.jolt;

/** Subscribes a session to an event of its domain: each post of the event reaches its onReply. */
public class JoltUserEvent {

	private final String name;
	private final JoltSession session;

	public JoltUserEvent(String name, String filter, JoltSession session) {
		this.name = name;
		this.session = session;
		session.server().subscribe(name, session);
	}

	public void unsubscribe() {
		session.server().unsubscribe(name, session);
	}
}
