package com.tibco.livy.model;

/**
 * A statement run in a Livy session: its id, state and, once it has one, its output.
 */
public class Statements {
	private final int sessionId;
	private int id;
	private StatementState state;
	private StatementOutput output;

	public Statements(int sessionId) {
		this.sessionId = sessionId;
	}

	public int getSessionId() {
		return sessionId;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public StatementState getState() {
		return state;
	}

	public void setState(StatementState state) {
		this.state = state;
	}

	public StatementOutput getOutput() {
		return output;
	}

	public void setOutput(StatementOutput output) {
		this.output = output;
	}

	@Override
	public String toString() {
		return "Statements{sessionId=" + sessionId + ", id=" + id + ", state=" + state + ", output=" + output + '}';
	}
}
