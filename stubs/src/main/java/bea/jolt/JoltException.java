// Stand-in for the Tuxedo Jolt client's JoltException: only what the project calls.
package bea.jolt;

public class JoltException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public JoltException(String message) {
		super(message);
	}
}
