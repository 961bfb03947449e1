/*
 * Static helpers that drive a Livy server through the LivySession, LivyStatement and LivyBatch
 * clients from SparkFactory. Sessions are reused by id or created, and then polled with
 * waitSessionToIdle until idle. Statements are submitted to a session and, when synchronous,
 * polled with waitStatementToAvalibe and checked for an error output. Polling sleeps a fixed
 * interval between fetches and gives up after a timeout in milliseconds. The log helpers return
 * whole session or batch logs, and escapeScalaString prepares text for embedding in statement
 * code.
 */
package com.tibco.livy.utils;

import com.tibco.livy.exception.LivyCommonException;
import com.tibco.livy.logging.LogUtil;
import com.tibco.livy.model.BatchLogResponse;
import com.tibco.livy.model.LivyConnectionParam;
import com.tibco.livy.model.Session;
import com.tibco.livy.model.SessionBody;
import com.tibco.livy.model.SessionLogResponse;
import com.tibco.livy.model.SessionState;
import com.tibco.livy.model.StatementState;
import com.tibco.livy.model.Statements;
import com.tibco.livy.operation.LivyBatch;
import com.tibco.livy.operation.LivySession;
import com.tibco.livy.operation.LivyStatement;
import com.tibco.livy.operation.factory.SparkFactory;

import org.codehaus.jettison.json.JSONException;

public class LivyUtils {

	public static Session getExistSession(LivyConnectionParam livyConnectoinParam, int sessionId, long interval, long timeout)
			throws Exception {
		// -1 means there is no session to reuse; callers then create one, as getLivySession does.
		if (sessionId == -1) {
			return null;
		}
		LogUtil.log("200000", "Try to get exist session, session id: " + sessionId);
		LivySession livySession = SparkFactory.getSessionInstance(livyConnectoinParam);
		Session session = livySession.getSession(sessionId);
		// A reused session is also waited on, so a starting or busy session is returned only once
		// it is idle.
		session = LivyUtils.waitSessionToIdle(livySession, session, interval, timeout);
		return session;
	}

	public static Session getLivySession(LivyConnectionParam livyConnectoinParam, SessionBody body, int sessionId, long interval,
			long timeout) throws Exception {
		// reuse the existing session if there is one, otherwise create a new one
		LivySession livySession = SparkFactory.getSessionInstance(livyConnectoinParam);
		Session session = getExistSession(livyConnectoinParam, sessionId, interval, timeout);
		if (session != null) {
			LogUtil.log("200008",
					"Getted existed Session. Session id: " + session.getId() + " and Session state:" + session.getState());
		} else {
			session = livySession.createSession(body);
			LogUtil.log("200008",
					"Create session success, Session id: " + session.getId() + " and Session state:" + session.getState());
			session = LivyUtils.waitSessionToIdle(livySession, session, interval, timeout);
		}
		return session;
	}

	public static Session createNewSession(LivyConnectionParam livyConnectoinParam, SessionBody body, long interval, long timeout)
			throws Exception {
		// create session
		LivySession livySession = SparkFactory.getSessionInstance(livyConnectoinParam);
		Session session = livySession.createSession(body);
		LogUtil.log("200008",
				"Create session success, Session id: " + session.getId() + " and Session state:" + session.getState());
		session = LivyUtils.waitSessionToIdle(livySession, session, interval, timeout);
		return session;
	}

	public static Statements getLivyStatement(LivyConnectionParam livyConnectoinParam, int sessionID, String statementCode,
			boolean sync, long interval, long timeout) throws Exception {
		// execute statement
		LivyStatement livyStatement = SparkFactory.getStatementsInstance(livyConnectoinParam);
		Statements statement = livyStatement.createStatement(sessionID, statementCode);
		LogUtil.log("200009",
				"Create Statement success, Statetment id: " + statement.getId() + " and statetment state: " + statement.getState());

		// if sync, wait for statement finish
		if (sync) {
			// Only synchronous calls check the output; an asynchronous call returns the
			// just-created statement, whose output may not exist yet.
			statement = LivyUtils.waitStatementToAvalibe(livyStatement, statement, interval, timeout);
			LogUtil.log("200000", "Statement Output: " + statement.getOutput());
			// A statement that finishes as available can still carry output status "error", which
			// is turned into a LivyCommonException carrying the error name and value.
			if (statement.getOutput() != null && "error".equals(statement.getOutput().getStatus())) {
				String errorName = statement.getOutput().getEname();
				String errorInfo = statement.getOutput().getEvalue();
				LogUtil.log("500001", "Livy Get Statement Error: " + " " + errorName + ": " + " " + errorInfo);
				throw new LivyCommonException("Livy Get Statement Error: " + " " + errorName + ": " + " " + errorInfo);
			}
		}
		return statement;
	}

	public static Statements getLivyStatement(LivyConnectionParam livyConnectoinParam, int sessionID, String statementCode,
			long interval, long timeout) throws Exception {
		// Shorthand that always runs synchronously.
		return LivyUtils.getLivyStatement(livyConnectoinParam, sessionID, statementCode, true, interval, timeout);
	}

	/**
	 * Escapes text for a Scala string literal that sits inside the JSON string value of a
	 * statement's code.
	 */
	public static String escapeScalaString(String value) {
		if (value == null) {
			return null;
		}
		// Escapes twice: first for the Scala literal (backslash, quote, CR, LF, tab), then
		// backslashes and quotes again for the JSON string. E.g. a"b becomes a\"b, then a\\\"b;
		// JSON decoding yields a\"b and Scala reads a"b. A newline becomes \n, then \\n.
		String scala = value.replace("\\", "\\\\").replace("\"", "\\\"")
				.replace("\r", "\\r").replace("\n", "\\n").replace("\t", "\\t");
		return scala.replace("\\", "\\\\").replace("\"", "\\\"");
	}

	public static Session waitSessionToIdle(LivySession livySession, Session session, long interval, long timeout) throws Exception {
		// The deadline is fixed at entry; a timeout of 0 fails on the first non-idle state without
		// polling.
		long expireTime = System.currentTimeMillis() + timeout;
		// Returns at once if the given session is already idle, without another fetch.
		while (!SessionState.idle.equals(session.getState())) {
			switch (session.getState()) {
			// error and dead are terminal states, so they fail immediately rather than waiting out
			// the timeout.
			case error:
				LogUtil.log("500001",
						"Session is error. please try again. " + session.getLog());
				throw new LivyCommonException(
						"Session is error. please try again. " + session.getLog());
			case dead:
				LogUtil.log("500001", "Session state is dead. please try again.");
				throw new LivyCommonException("Session state is dead. please try again.");
			default:
				// The deadline is checked before sleeping, so the last fetch may land up to one
				// interval past it; e.g. interval 1000 and timeout 5000 give about five polls.
				if (System.currentTimeMillis() >= expireTime)
					throw new Exception("Timeout! while wait for session ready, sessionId:" + session.getId() + " session state:"
							+ session.getState());
				Thread.currentThread();
				Thread.sleep(interval);
				session = livySession.getSession(session.getId());
				LogUtil.log("200008",
						"Getted Session success, Session id: " + session.getId() + " and Session state: " + session.getState());
				break;
			}
		}
		return session;
	}

	public static Statements waitStatementToAvalibe(LivyStatement livyStatement, Statements statetment, long interval, long timeout)
			throws Exception {
		long expireTime = System.currentTimeMillis() + timeout;
		// Only error fails early; every other state that is not available keeps polling until the
		// deadline.
		while (!StatementState.available.equals(statetment.getState())) {
			switch (statetment.getState()) {
			case error:
				LogUtil.log("500001",
						"Statement is error. please try again. "
								+ statetment.getOutput());
				throw new LivyCommonException(
						"Statement is error. please try again. " + statetment.getOutput());
			default:
				if (System.currentTimeMillis() >= expireTime)
					throw new Exception("Timeout! while wait for statement ready, sessionId:" + statetment.getSessionId()
							+ " statementId:" + statetment.getId() + " and Statetment state: " + statetment.getState());
				Thread.currentThread();
				Thread.sleep(interval);
				// Refetches using the session id and statement id kept from the previous response.
				statetment = livyStatement.getStatement(statetment.getSessionId(), statetment.getId());
				LogUtil.log("200009",
						"Getted Statement success. Statetment id: " + statetment.getId() + " and Statetment state: "
								+ statetment.getState());
				break;
			}
		}
		return statetment;
	}

	public static String getSessionLog(LivyConnectionParam livyConnectoinParam, int sessionID)
			throws JSONException, LivyCommonException, InterruptedException {
		LivySession livySession = SparkFactory.getSessionInstance(livyConnectoinParam);
		SessionLogResponse sessionLog = livySession.getSessionLogs(sessionID);
		// A first fetch with a nonzero start offset means earlier lines were left out, so the log
		// is fetched again from offset 0 with the size the first response reported.
		if (sessionLog.getFrom() > 0) {
			sessionLog = livySession.getSessionLogs(sessionID, 0, sessionLog.getSize());
		}
		return sessionLog.getLogStr();
	}

	public static String getBatchLog(LivyConnectionParam livyConnectoinParam, int batchId)
			throws JSONException, LivyCommonException, InterruptedException {
		LivyBatch livyBatch = SparkFactory.getLivyBatchInstance(livyConnectoinParam);
		BatchLogResponse batchLog = livyBatch.getBatchLogs(batchId);
		// Same refetch from offset 0 as in getSessionLog, for batch logs.
		if (batchLog.getFrom() > 0) {
			batchLog = livyBatch.getBatchLogs(batchId, 0, batchLog.getSize());
		}
		return batchLog.getLogStr();
	}
}
