// Stand-in for the PeopleSoft Java Object Adapter's exception: only what the project calls.
package psft.pt8.joa;

public class JOAException extends Exception {

	private static final long serialVersionUID = 1L;

	public JOAException(String message) {
		super(message);
	}
}
