// Stand-in for the older engine's transition of a process: from one activity to another, with its condition.
package com.tibco.pe.model;

public class TransitionDefinition {

	private final String fromActivity;

	private final String toActivity;

	private final String expression;

	private final String xpathDescription;

	public TransitionDefinition(String fromActivity, String toActivity) {
		this(fromActivity, toActivity, null, null);
	}

	public TransitionDefinition(String fromActivity, String toActivity, String expression, String xpathDescription) {
		this.fromActivity = fromActivity;
		this.toActivity = toActivity;
		this.expression = expression;
		this.xpathDescription = xpathDescription;
	}

	/** The condition: its XPath, "##OTHERWISE" or "##ERROR"; null for a transition always taken. */
	public String getExpression() {
		return expression;
	}

	public String getXPathDescription() {
		return xpathDescription;
	}

	public String getFromActivity() {
		return fromActivity;
	}

	public String getToActivity() {
		return toActivity;
	}
}
