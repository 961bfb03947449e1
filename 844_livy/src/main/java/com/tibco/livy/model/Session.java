package com.tibco.livy.model;

/**
 * An interactive Livy session as the server reports it: its id, kind, log and state.
 */
public class Session {
	private int id;
	private String kind;
	private String log;
	private SessionState state;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getKind() {
		return kind;
	}

	public void setKind(String kind) {
		this.kind = kind;
	}

	public String getLog() {
		return log;
	}

	public void setLog(String log) {
		this.log = log;
	}

	public SessionState getState() {
		return state;
	}

	public void setState(SessionState state) {
		this.state = state;
	}

}
