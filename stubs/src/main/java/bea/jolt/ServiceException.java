// Stand-in for the Tuxedo Jolt client's ServiceException: only what the project calls.
package bea.jolt;

public class ServiceException extends JoltException {

	private static final long serialVersionUID = 1L;

	public ServiceException(String message) {
		super(message);
	}
}
