/*
 * Polls Livy for a fixed set of session and statement ids until each one reports the available
 * state, and returns those statement responses in the order they finished. Each round of
 * waitForSessionResult fetches every pending id once, and finished ids are gathered in doneList.
 * After the round, updateJobs removes them from doingList, and the thread then sleeps for the
 * interval if any ids are still pending. An error state, in either the statement or its output,
 * stops the owning session and throws. Thread interruption ends polling with a RuntimeException.
 */
package com.tibco.bw.palette.spark.runtime;

import com.tibco.livy.logging.LogUtil;
import com.tibco.livy.model.LivyConnectionParam;
import com.tibco.livy.model.StatementState;
import com.tibco.livy.model.Statements;
import com.tibco.livy.operation.LivyStatement;
import com.tibco.livy.operation.factory.SparkFactory;

import java.util.ArrayList;
import java.util.List;

public class WaitForSessionJob<N> {
	
	/**
	 * Milliseconds slept between polling rounds; the constructor always overwrites this default.
	 */
	private long interval=2000;
	
	/**
	 * Ids still pending; this list shrinks as statements finish, and the loop ends when it is
	 * empty.
	 */
	private List<StatementID> doingList;
	
	/**
	 * Ids finished in the current round are kept apart so that doingList is not changed while it
	 * is being iterated, which would raise ConcurrentModificationException.
	 */
	private List<StatementID> doneList;
	
	protected LivyConnectionParam param;
	
	
	public WaitForSessionJob(long interval, List<StatementID> statementIds, LivyConnectionParam param) {
		this.interval = interval;
		// Copies the ids so that removing finished ones never changes the caller's list.
		doingList = cloneList(statementIds);
		doneList = new ArrayList<StatementID>();
		this.param = param;
	}
	
	public List<StatementID> cloneList(List<StatementID> statementIds){
		List<StatementID> temList = new ArrayList<StatementID>();
		// A null input list makes addAll throw NullPointerException.
		temList.addAll(statementIds);
		return temList;
	}
	
	public List<Statements> waitForSessionResult() throws Exception{
		List<Statements> statements = new ArrayList<Statements>();
		LivyStatement livyStatement = SparkFactory.getStatementsInstance(param);
		// If the thread is already interrupted here, the loop is skipped and the method returns
		// without throwing.
		while(!Thread.currentThread().isInterrupted() && hasJobs()) {
			for(StatementID statementId : getJobs()) {
				if(Thread.currentThread().isInterrupted()) {
					throw new RuntimeException("Thread has been interrupted");
				}
				Statements statementResponse = livyStatement.getStatement(statementId.getSessionId(), statementId.getStatementId());
				// Both checks either return false or throw, so control reaches the success test
				// only for statements with no error.
				if(isErrorOccured(statementResponse)) {
					if (statementResponse.getOutput() != null
							&& "error".equals(statementResponse.getOutput().getStatus())) {
						throw new RuntimeException("Statment status is: " + statementResponse + " Error message:"
								+ statementResponse.getOutput().getEvalue());
					} else {
						throw new RuntimeException("Statment status is: " +  statementResponse);
					}
				}else if (isEventSuccessDone(statementResponse)) {
					doneList.add(statementId);
					statements.add(statementResponse);
				}
			}
			// With two ids where A is available in round 1 and B in round 3, this loop sleeps
			// twice, for 4000 ms at the default interval.
			updateJobs();
			// No sleep follows the round in which the last id finishes.
			if(hasJobs()) {
				try {
					waiting();
				} catch (InterruptedException e) {
					throw new RuntimeException("Thread has been interrupted");
				}
			}
		}
		return statements;
	}
	
	private boolean isEventSuccessDone(final Statements statement) throws Exception {
		switch (statement.getState()) {
		case available:
			return true;
		case error:
			// The session is stopped before the throw; if stopping fails, the stop-session
			// Exception is thrown instead.
			stopSession(statement);
			if (statement.getOutput() != null
					&& "error".equals(statement.getOutput().getStatus())) {
				throw new RuntimeException("Statment status is: " + statement + " Error message:"
						+ statement.getOutput().getEvalue());
			} else {
				throw new RuntimeException("Statment status is: " +  statement);
			}
		default:
			return false;
		}
	}
	
	public void stopSession(final Statements statement) throws Exception {
		// A negative session id skips the remote stop call.
		if (statement.getSessionId() >= 0) {
			try {
				SparkFactory.getSessionInstance(param).stopSession(statement.getSessionId());
			} catch (final Exception e1) {
				// The original failure is only logged, and the rethrown exception carries only the
				// session id.
				LogUtil.log("500003", new String[] { e1.toString() });
				throw new Exception("Stop session error, session id: " + statement.getSessionId());
			}
		}
	}
	
	private boolean isErrorOccured(final Statements statement) throws Exception {
		if (isStatementError(statement)) {
			return true;
		}
		if (statement.getOutput() != null) {
			// The output status text is mapped onto the same StatementState enum that is used for
			// statement states.
			final StatementState outputStatus = StatementState.valueOf(statement.getOutput().getStatus());
			switch (outputStatus) {
			case error:
				stopSession(statement);
				if (statement.getOutput() != null
						&& "error".equals(statement.getOutput().getStatus())) {
					throw new RuntimeException("Statment status is: " + statement + " Error message:"
							+ statement.getOutput().getEvalue());
				} else {
					throw new RuntimeException("Statment status is: " +  statement);
				}
			default:
				break;
			}
		}
		return false;
	}
	
	private boolean isStatementError(final Statements statement) throws Exception {
		switch (statement.getState()) {
			case error:
				stopSession(statement);
				if (statement.getOutput() != null
						&& "error".equals(statement.getOutput().getStatus())) {
					throw new RuntimeException("Statment status is: " + statement + " Error message:"
							+ statement.getOutput().getEvalue());
				} else {
					throw new RuntimeException("Statment status is: " +  statement);
				}
			default:
				break;
			}
		return false;
	}
	
	private void waiting() throws InterruptedException {
		Thread.sleep(interval);
	}
	
	private void updateJobs() {
		// removeAll drops every pending id that equals an id finished this round.
		doingList.removeAll(doneList);
		doneList.clear();
	}
	
	private boolean hasJobs() {
		if(doingList!=null && doingList.size()>0) {
			return true;
		}else {
			return false;
		}
	}
	
	private List<StatementID> getJobs(){
		return doingList;
	}

}
