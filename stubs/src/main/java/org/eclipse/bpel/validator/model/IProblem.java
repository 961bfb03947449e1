// Stand-in for the Eclipse BPEL validator (not on Maven Central): a problem that a rule reports, as named attributes.
package org.eclipse.bpel.validator.model;

public interface IProblem {

	Object getAttribute(String name);

	void setAttribute(String name, Object value);

	/** Sets the problem's message id, and its message from the id and the arguments. */
	void fill(String messageId, Object[] arguments);
}
