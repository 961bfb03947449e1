// Stand-in for the Eclipse BPEL validator (not on Maven Central): a query that the model does not answer.
package org.eclipse.bpel.validator.model;

public class XNotImplemented extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public XNotImplemented(String message) {
		super(message);
	}
}
