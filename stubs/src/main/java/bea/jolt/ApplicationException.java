// Stand-in for the Tuxedo Jolt client's ApplicationException: only what the project calls.
package bea.jolt;

public class ApplicationException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public ApplicationException(String message) {
		super(message);
	}
}
