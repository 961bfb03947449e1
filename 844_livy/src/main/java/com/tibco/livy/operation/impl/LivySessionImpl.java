/*
 * Wraps the interactive-session part of the REST API: listing, fetching, creating, killing and
 * stopping sessions and reading their logs. Each operation builds a sessions URL from the
 * inherited getRootURL and sends the request through the static LivySevices helpers with JSON
 * accept and content types. It then parses the string body with Jettison. getSession(JSONObject)
 * is the one mapper from session JSON to Session, shared by listing, fetching and creation, and
 * getIdleSession builds on listAllActiveSessions. Apart from stopSession, which reports only the
 * HTTP status, results come from parsing the response body.
 */
package com.tibco.livy.operation.impl;

import com.sun.jersey.api.client.Client;
import com.sun.jersey.api.client.ClientResponse;
import com.sun.jersey.api.client.WebResource;
import com.tibco.livy.exception.LivyCommonException;
import com.tibco.livy.logging.LogUtil;
import com.tibco.livy.model.ListSessionResponse;
import com.tibco.livy.model.Session;
import com.tibco.livy.model.SessionBody;
import com.tibco.livy.model.SessionLogResponse;
import com.tibco.livy.model.SessionState;
import com.tibco.livy.operation.LivySession;

import java.util.ArrayList;
import java.util.List;

import javax.ws.rs.core.MediaType;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;

public class LivySessionImpl extends LivySevices implements LivySession {
	public LivySessionImpl(Client client, String rootURL)
			throws LivyCommonException {
		super(client, rootURL);
	}

	@Override
	public ListSessionResponse listAllActiveSessions(int from, int size)
			throws JSONException {
		// The sessions URL comes from getListAllSessionURL, so a change to that path applies here
		// and to getIdleSession.
		WebResource webResource = client.resource(getListAllSessionURL());
		ClientResponse response = LivySevices.sendGETRequest(webResource,
				MediaType.APPLICATION_JSON_TYPE,
				MediaType.APPLICATION_JSON_TYPE);
		String responseJson = response.getEntity(String.class);
		JSONObject jsonObject = new JSONObject(responseJson);
		ListSessionResponse sessionResponses = new ListSessionResponse();
		sessionResponses.setFrom(jsonObject.getInt("from"));
		sessionResponses.setTotal(jsonObject.getInt("total"));
		JSONArray sessionsArray = jsonObject.getJSONArray("sessions");
		// Each array element is mapped by getSession(JSONObject) and appended in array order; one
		// malformed element fails the whole call.
		for (int i = 0; i < sessionsArray.length(); i++) {

			sessionResponses.addSession(getSession(sessionsArray
					.getJSONObject(i)));
		}
		return sessionResponses;
	}

	@Override
	public Session getSession(int sessionId) throws JSONException {
		WebResource webResource = this.client.resource(this.getRootURL()
				+ "sessions/" + sessionId);
		ClientResponse response = LivySevices.sendGETRequest(webResource,
				MediaType.APPLICATION_JSON_TYPE,
				MediaType.APPLICATION_JSON_TYPE);
		String responseJson = response.getEntity(String.class);
		JSONObject jsonObject = new JSONObject(responseJson);
		// Delegates to the JSON overload, the same mapping used for list entries and for
		// createSession.
		return getSession(jsonObject);
	}

	@Override
	public String killSessions(int sessionId) throws JSONException {
		WebResource webResource = this.client.resource(this.getRootURL()
				+ "sessions/" + sessionId);
		ClientResponse response = LivySevices.sendDELRequest(webResource,
				MediaType.APPLICATION_JSON_TYPE,
				MediaType.APPLICATION_JSON_TYPE);
		String responseJson = response.getEntity(String.class);
		JSONObject jsonObject = new JSONObject(responseJson);
		// Returns the msg text unchanged, leaving its meaning to the caller; a body without msg
		// throws JSONException.
		return jsonObject.getString("msg");
	}

	@Override
	public SessionLogResponse getSessionLogs(int sessionId, int from, int size)
			throws JSONException {
		WebResource webResource = this.client.resource(this.getRootURL()
				+ "sessions/" + sessionId + "/log?from=" + from + "&size="
				+ size);
		ClientResponse response = LivySevices.sendGETRequest(webResource,
				MediaType.APPLICATION_JSON_TYPE,
				MediaType.APPLICATION_JSON_TYPE);
		String responseJson = response.getEntity(String.class);
		JSONObject jsonObject = new JSONObject(responseJson);
		SessionLogResponse sessionLogResponse = new SessionLogResponse();
		sessionLogResponse.setId(jsonObject.getInt("id"));
		sessionLogResponse.setFrom(jsonObject.getInt("from"));
		sessionLogResponse.setSize(jsonObject.getInt("total"));
		// Log lines are copied in array order into a new list; the same parsing is repeated in the
		// overload without paging.
		JSONArray logArray = jsonObject.getJSONArray("log");
		List<String> logList = new ArrayList<String>();
		for (int i = 0; i < logArray.length(); i++) {
			logList.add(logArray.getString(i));
		}
		sessionLogResponse.setLogs(logList);
		return sessionLogResponse;
	}

	@Override
	public SessionLogResponse getSessionLogs(int sessionId) throws JSONException {
		WebResource webResource = this.client.resource(this.getRootURL()
				+ "sessions/" + sessionId + "/log");
		ClientResponse response = LivySevices.sendGETRequest(webResource,
				MediaType.APPLICATION_JSON_TYPE,
				MediaType.APPLICATION_JSON_TYPE);
		String responseJson = response.getEntity(String.class);
		JSONObject jsonObject = new JSONObject(responseJson);
		SessionLogResponse sessionLogResponse = new SessionLogResponse();
		sessionLogResponse.setId(jsonObject.getInt("id"));
		sessionLogResponse.setFrom(jsonObject.getInt("from"));
		sessionLogResponse.setSize(jsonObject.getInt("total"));
		JSONArray logArray = jsonObject.getJSONArray("log");
		List<String> logList = new ArrayList<String>();
		for (int i = 0; i < logArray.length(); i++) {
			logList.add(logArray.getString(i));
		}
		sessionLogResponse.setLogs(logList);
		return sessionLogResponse;

	}

	@Override
	public Session createSession(SessionBody requestBody) throws JSONException,
			LivyCommonException {
		WebResource webResource = this.client.resource(this.getRootURL()
				+ "sessions");
		ObjectMapper mapper = new ObjectMapper();
		// Everything thrown inside the try, including JSON, serialization and
		// IllegalArgumentException from an unknown state, is rewrapped as LivyCommonException
		// carrying only the message, so the original exception type and stack do not reach the
		// caller.
		try {
			String body = mapper.writeValueAsString(requestBody);
			LogUtil.log("200000", "Create Session body: " + body);
			ClientResponse response = LivySevices.sendPOSTRequest(webResource,
					MediaType.APPLICATION_JSON_TYPE,
					MediaType.APPLICATION_JSON_TYPE, body);
			String responseJson = response.getEntity(String.class);
			JSONObject jsonObject = new JSONObject(responseJson);
			return getSession(jsonObject);
		} catch (Exception e) {
			throw new LivyCommonException(e.getMessage());
		}
	}

	public Session getSession(JSONObject sessionJson) throws JSONException {
		Session session = new Session();
		session.setId(sessionJson.getInt("id"));
		// kind and log are both read with getString and are required keys; state must exactly
		// match a SessionState constant name or valueOf throws IllegalArgumentException.
		session.setKind(sessionJson.getString("kind"));
		session.setLog(sessionJson.getString("log"));
		session.setState(SessionState.valueOf(sessionJson.getString("state")));
		return session;
	}

	public String getListAllSessionURL() {
		return this.getRootURL() + "sessions";
	}

	// returns the first idle session, or null if none is idle
	@Override
	public Session getIdleSession(int from, int size) throws JSONException {
		ListSessionResponse lsr = listAllActiveSessions(from, size);
		Session s = null;
		// The scan keeps the order of the listed sessions and stops at the first one whose state
		// is idle.
		for (Session se : lsr.getSessions()) {
			if (se.getState().equals(SessionState.idle)) {
				s = se;
				break;
			}

		}
		return s;
	}

	@Override
	public int stopSession(int sessionId) throws JSONException {
		WebResource webResource = this.client.resource(this.getRootURL()
				+ "sessions/" + sessionId);
		ClientResponse response = LivySevices.sendDELRequest(webResource,
				MediaType.APPLICATION_JSON_TYPE,
				MediaType.APPLICATION_JSON_TYPE);
		// Only the status code is used, so the unread body is closed right away to release the
		// connection; unlike killSessions, the msg text is not parsed.
		int status = response.getStatus();
		response.close();
		return status;
	}
}
