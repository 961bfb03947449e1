// Stand-in for the older engine's transition of a process: from one activity to another.
package com.tibco.pe.model;

public class TransitionDefinition {

	private final String fromActivity;

	private final String toActivity;

	public TransitionDefinition(String fromActivity, String toActivity) {
		this.fromActivity = fromActivity;
		this.toActivity = toActivity;
	}

	public String getFromActivity() {
		return fromActivity;
	}

	String getToActivity() {
		return toActivity;
	}
}
