/*
 * Holds one page of sessions. from and total change only through their setters, while the session
 * list starts empty and grows only through addSession, in call order.
 */
package com.tibco.livy.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the active Livy sessions.
 */
public class ListSessionResponse {
	private int from;
	private int total;

	public int getFrom() {
		return from;
	}

	public void setFrom(int from) {
		this.from = from;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	private List<Session> sessions = new ArrayList<Session>();

	public List<Session> getSessions() {
		return sessions;
	}

	public void addSession(Session session) {
		sessions.add(session);
	}
}
