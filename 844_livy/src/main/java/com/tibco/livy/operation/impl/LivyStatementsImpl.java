/*
 * Runs code statements inside an existing session and reads their results, by sending requests
 * under sessions/{id}/statements and mapping the JSON replies. getStatements and
 * getStatementOutput turn a statement's JSON into Statements and StatementOutput, and are used by
 * listing, fetching and creating alike. The session id passed in is stored on each Statements
 * object, since the parsed JSON is not read for it.
 */
package com.tibco.livy.operation.impl;

import com.sun.jersey.api.client.Client;
import com.sun.jersey.api.client.ClientResponse;
import com.sun.jersey.api.client.WebResource;
import com.tibco.livy.exception.LivyCommonException;
import com.tibco.livy.logging.LogUtil;
import com.tibco.livy.model.ListStatementResponse;
import com.tibco.livy.model.StatementOutput;
import com.tibco.livy.model.StatementState;
import com.tibco.livy.model.Statements;
import com.tibco.livy.operation.LivyStatement;

import javax.ws.rs.core.MediaType;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;

/**
 * Provides the implementation of LivyStatement interface for the operations on
 * the Statements.
 * <p>
 * Refer LivyStatement interface for information on its methods.
 */
public class LivyStatementsImpl extends LivySevices implements LivyStatement {

	public LivyStatementsImpl(Client client, String rootURL)
			throws LivyCommonException {
		super(client, rootURL);

	}

	@Override
	/**
	 * Method to list all statement of a session.
	 */
	public ListStatementResponse listAllStatement(int sessionId, int from,
			int size) throws JSONException {
		WebResource webResource = client.resource(this.getRootURL()
				+ "sessions/" + sessionId + "/statements");
		ClientResponse response = sendGETRequest(webResource,
				MediaType.APPLICATION_JSON_TYPE,
				MediaType.APPLICATION_JSON_TYPE);
		String responseJson = response.getEntity(String.class);
		JSONObject jsonObject = new JSONObject(responseJson);

		ListStatementResponse listStatementResponse = new ListStatementResponse();
		// total_statements is required; each element of the statements array is then mapped in
		// order, tagged with the same sessionId.
		listStatementResponse.setTotal_statements(jsonObject
				.getInt("total_statements"));
		JSONArray statementArray = jsonObject.getJSONArray("statements");
		for (int i = 0; i < statementArray.length(); i++) {
			listStatementResponse.addStatemente(getStatements(sessionId, statementArray
					.getJSONObject(i)));
		}
		return listStatementResponse;
	}

	@Override
	/**
	 * Method to get details of a specific statement.
	 */
	public Statements getStatement(int sessionId, int statementId)
			throws JSONException {
		WebResource webResource = client.resource(this.getRootURL()
				+ "sessions/" + sessionId + "/statements/" + statementId);
		ClientResponse response = sendGETRequest(webResource,
				MediaType.APPLICATION_JSON_TYPE,
				MediaType.APPLICATION_JSON_TYPE);
		String responseJson = response.getEntity(String.class);
		// The raw reply is logged before parsing, so a malformed body still appears in the log.
		LogUtil.log("200000", "Get statement response :" + responseJson);
		JSONObject jsonObject = new JSONObject(responseJson);
		return getStatements(sessionId, jsonObject);
	}

	@Override
	/**
	 * Method to create a statement in a session.
	 */
	public Statements createStatement(int sessionId, String code)
			throws JSONException {
		LogUtil.log("200000", "Code is: " + code);
		WebResource webResource = client.resource(this.getRootURL()
				+ "sessions/" + sessionId + "/statements");
		// The code string is posted unchanged as the body with a JSON content type, so the caller
		// must pass already formed JSON request text rather than bare source code.
		ClientResponse response = sendPOSTRequest(webResource,
				MediaType.APPLICATION_JSON_TYPE,
				MediaType.APPLICATION_JSON_TYPE, code);
		String responseJson = response.getEntity(String.class);
		LogUtil.log("200000", "Create statement response :" + responseJson);
		JSONObject jsonObject = new JSONObject(responseJson);
		return getStatements(sessionId, jsonObject);
	}

	/**
	 * Builds a Statements object of the given session from its JSON form.
	 */
	public Statements getStatements(int sessionId, JSONObject statementsJson)
			throws JSONException {
		Statements statement = new Statements(sessionId);
		statement.setId(statementsJson.getInt("id"));
		try {
			// Any JSONException from this step is swallowed, including one raised inside
			// getStatementOutput for a missing execution_count, status, ename or evalue, so a
			// partly formed output leaves the statement with no output at all.
			statement.setOutput(getStatementOutput(statementsJson
					.getJSONObject("output")));
		} catch (JSONException e) {
			// output is absent until the statement has produced one
		}
		// id and state stay required; state must exactly name a StatementState constant or valueOf
		// throws IllegalArgumentException.
		statement.setState(StatementState.valueOf(statementsJson
				.getString("state")));

		return statement;
	}

	/**
	 * Builds a StatementOutput from the output JSON of a statement.
	 */
	public StatementOutput getStatementOutput(JSONObject outputObject)
			throws JSONException {
		StatementOutput statementOutput = new StatementOutput();
		try {
			statementOutput.setData(outputObject.getString("data"));
		} catch (JSONException e) {
			// data is optional
		}
		statementOutput.setExecution_count(outputObject
				.getInt("execution_count"));
		// status is required and is read again below to decide whether the error fields must be
		// present.
		statementOutput.setStatus(outputObject.getString("status"));
		if ("error".equals(outputObject.getString("status"))) {
			// Only for an error status are ename and evalue read, and then both must be present or
			// JSONException is thrown.
			statementOutput.setEname(outputObject.getString("ename"));
			statementOutput.setEvalue(outputObject.getString("evalue"));
		}
		return statementOutput;
	}
}
