// Stand-in for the Eclipse BPEL validator (not on Maven Central): the filters that its rules share.
package org.eclipse.bpel.validator.model;

public final class Filters implements IConstants {

	/** The BPEL activities. */
	public static final IFilter<INode> ACTIVITIES = new NodeNameFilter(ND_RECEIVE, ND_REPLY, ND_INVOKE, ND_ASSIGN,
			ND_THROW, ND_RETHROW, ND_EXIT, ND_EMPTY, ND_WAIT, ND_PICK, ND_FLOW, ND_SEQUENCE, ND_SCOPE, ND_WHILE,
			ND_REPEAT_UNTIL, ND_FOR_EACH, ND_IF, ND_COMPENSATE, ND_COMPENSATE_SCOPE, ND_VALIDATE, ND_EXTENSION_ACTIVITY);

	/** The values a BPEL boolean attribute may take. */
	public static final IFilter<String> BOOLEAN_FILTER = value -> "yes".equals(value) || "no".equals(value);

	private Filters() {
	}
}
