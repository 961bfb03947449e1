/*
 * Holds one page of batches. from and total change only through their setters, while the session
 * list starts empty and grows only through addSession, in call order.
 */
package com.tibco.livy.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the Livy batches.
 */
public class ListBatchResponse {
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

	private List<BatchSessionResponse> sessions = new ArrayList<BatchSessionResponse>();

	public List<BatchSessionResponse> getSessions() {
		return sessions;
	}

	public void addSession(BatchSessionResponse session) {
		sessions.add(session);
	}
}
