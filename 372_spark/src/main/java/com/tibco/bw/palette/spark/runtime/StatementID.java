/*
 * Mutable holder for one Livy statement to wait on: the session it runs in, its number within that
 * session, and whether that session should be stopped once waiting ends.
 */
package com.tibco.bw.palette.spark.runtime;

public class StatementID {

	public int sessionId;
	public int statementId;
	/**
	 * Defaults to false because the constructor leaves it unset, so callers set it afterwards.
	 */
	public boolean stopSession;

	public StatementID(int sessionId, int statementId) {
		this.sessionId = sessionId;
		this.statementId = statementId;
	}

	public int getSessionId() {
		return sessionId;
	}

	public void setSessionId(int sessionId) {
		this.sessionId = sessionId;
	}

	public int getStatementId() {
		return statementId;
	}

	public void setStatementId(int statementId) {
		this.statementId = statementId;
	}

	public boolean isStopSession() {
		return stopSession;
	}

	public void setStopSession(boolean stopSession) {
		this.stopSession = stopSession;
	}

}
