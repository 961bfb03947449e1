// Stand-in for the Tuxedo Jolt client's reply (an unsolicited notification): only what the project calls.
package bea.jolt;

public class JoltReply {

	private final JoltMessage message;

	public JoltReply(JoltMessage message) {
		this.message = message;
	}

	public JoltMessage getMessage() {
		return message;
	}
}
