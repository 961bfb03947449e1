// Stand-in for the Tuxedo Jolt client's SessionException: only what the project calls.
package bea.jolt;

public class SessionException extends JoltException {

	private static final long serialVersionUID = 1L;

	public SessionException(String message) {
		super(message);
	}
}
