/*
 * Maps the batch part of a Livy-style REST API onto Java model objects, using the Jersey client
 * and root URL kept by LivySevices. Each public operation builds a URL from getRootURL plus a
 * batches path and sends a GET, POST or DELETE with JSON accept and content types. It then reads
 * the whole body as a string and parses it with Jettison. The two parser methods,
 * getBatchSessionResponse and getBatchLogResponse, turn that JSON into BatchSessionResponse and
 * BatchLogResponse, so every call returning one of those goes through them. No state is kept
 * between calls besides the inherited client and URL.
 */
package com.tibco.livy.operation.impl;

import com.sun.jersey.api.client.Client;
import com.sun.jersey.api.client.ClientResponse;
import com.sun.jersey.api.client.WebResource;
import com.tibco.livy.exception.LivyCommonException;
import com.tibco.livy.logging.LogUtil;
import com.tibco.livy.model.BatchBody;
import com.tibco.livy.model.BatchLogResponse;
import com.tibco.livy.model.BatchSessionResponse;
import com.tibco.livy.model.ListBatchResponse;
import com.tibco.livy.model.SessionState;
import com.tibco.livy.operation.LivyBatch;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.ws.rs.core.MediaType;

import org.codehaus.jackson.JsonGenerationException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;

public class LivyBatchImpl extends LivySevices implements LivyBatch {

    public LivyBatchImpl(Client client, String rootURL)
            throws LivyCommonException {
        // The base constructor rejects a null or empty root URL with LivyCommonException, so a
        // constructed instance always has one.
        super(client, rootURL);
    }

    @Override
    public ListBatchResponse listAllBatch(int from, int size)
            throws JSONException {
        WebResource webResource = client.resource(getRootURL() + "batches");
        ClientResponse response = LivyBatchImpl.sendGETRequest(webResource,
                MediaType.APPLICATION_JSON_TYPE,
                MediaType.APPLICATION_JSON_TYPE);
        // The body is parsed whatever the HTTP status; a body that is not a JSON object makes the
        // JSONObject constructor throw JSONException to the caller.
        String responseJson = response.getEntity(String.class);
        JSONObject jsonObject = new JSONObject(responseJson);

        ListBatchResponse batchResponses = new ListBatchResponse();
        batchResponses.setFrom(jsonObject.getInt("from"));
        batchResponses.setTotal(jsonObject.getInt("total"));
        // Each element of the sessions array is parsed in order; one element lacking id, state or
        // log aborts the whole list with JSONException.
        JSONArray statementArray = jsonObject.getJSONArray("sessions");
        for (int i = 0; i < statementArray.length(); i++) {
            batchResponses.addSession(getBatchSessionResponse(statementArray
                    .getJSONObject(i)));
        }
        return batchResponses;
    }

    public BatchSessionResponse getBatchSessionResponse(
            JSONObject batchSessionResponseJson) throws JSONException {

        BatchSessionResponse batchSessionResponse = new BatchSessionResponse();
        batchSessionResponse.setId(batchSessionResponseJson.getInt("id"));
        // valueOf is case-sensitive: a state string that is not exactly the name of a SessionState
        // constant throws IllegalArgumentException, not JSONException.
        batchSessionResponse.setState(SessionState
                .valueOf(batchSessionResponseJson.getString("state")));
        List<String> logList = new ArrayList<String>();
        // The log array is copied element by element into a fresh list, so an empty array yields
        // an empty list and a missing key throws JSONException.
        JSONArray logs = batchSessionResponseJson.getJSONArray("log");
        for (int i = 0; i < logs.length(); i++) {
            logList.add(logs.getString(i));
        }
        batchSessionResponse.setLogs(logList);
        return batchSessionResponse;
    }

    @Override
    public BatchSessionResponse getBatch(int batchId) throws JSONException {
        WebResource webResource = client.resource(getRootURL() + "batches/"
                + batchId);
        ClientResponse response = LivyBatchImpl.sendGETRequest(webResource,
                MediaType.APPLICATION_JSON_TYPE,
                MediaType.APPLICATION_JSON_TYPE);
        String responseJson = response.getEntity(String.class);
        JSONObject jsonObject = new JSONObject(responseJson);
        return getBatchSessionResponse(jsonObject);
    }

    @Override
    public BatchSessionResponse createBatch(BatchBody batchBody)
            throws JSONException, JsonGenerationException, JsonMappingException,
            IOException {
        // Jackson serializes the BatchBody to the JSON text posted as the request body;
        // serialization failures propagate as the declared Jackson or IO exceptions.
        ObjectMapper mapper = new ObjectMapper();
        String code = mapper.writeValueAsString(batchBody);
        LogUtil.log("200000", "Code is: " + code);
        WebResource webResource = client.resource(getRootURL() + "batches");
        ClientResponse response = LivyBatchImpl.sendPOSTRequest(webResource,
                MediaType.APPLICATION_JSON_TYPE,
                MediaType.APPLICATION_JSON_TYPE, code);
        String responseJson = response.getEntity(String.class);
        LogUtil.log("200000", "Create batch response :" + responseJson);
        JSONObject jsonObject = new JSONObject(responseJson);
        return getBatchSessionResponse(jsonObject);
    }

    @Override
    public boolean deleteBatch(int batchId) throws JSONException {
        WebResource webResource = client.resource(getRootURL() + "batches/"
                + batchId);
        ClientResponse response = LivyBatchImpl.sendDELRequest(webResource,
                MediaType.APPLICATION_JSON_TYPE,
                MediaType.APPLICATION_JSON_TYPE);
        String responseJson = response.getEntity(String.class);
        JSONObject jsonObject = new JSONObject(responseJson);
        // Returns true only when the msg field equals deleted exactly; any other text gives false,
        // and a missing msg throws JSONException.
        return "deleted".equals(jsonObject.getString("msg"));
    }

    @Override
    public BatchLogResponse getBatchLogs(int batchId) throws JSONException {
        WebResource webResource = client.resource(getRootURL() + "batches/"
                + batchId + "/log");
        ClientResponse response = LivyBatchImpl.sendGETRequest(webResource,
                MediaType.APPLICATION_JSON_TYPE,
                MediaType.APPLICATION_JSON_TYPE);
        String responseJson = response.getEntity(String.class);
        JSONObject jsonObject = new JSONObject(responseJson);
        return getBatchLogResponse(jsonObject);
    }

    @Override
    public BatchLogResponse getBatchLogs(int batchId, int from, int size)
            throws JSONException {
        // Paging goes in the query string, e.g. batchId 7, from 0, size 100 gives
        // batches/7/log?from=0&size=100; the other overload sends no query.
        WebResource webResource = client.resource(getRootURL() + "batches/"
                + batchId + "/log?from=" + from + "&size=" + size);
        ClientResponse response = LivyBatchImpl.sendGETRequest(webResource,
                MediaType.APPLICATION_JSON_TYPE,
                MediaType.APPLICATION_JSON_TYPE);
        String responseJson = response.getEntity(String.class);
        JSONObject jsonObject = new JSONObject(responseJson);
        return getBatchLogResponse(jsonObject);
    }

    public BatchLogResponse getBatchLogResponse(JSONObject batchLogResponseJson)
            throws JSONException {
        BatchLogResponse batchLogResponse = new BatchLogResponse();
        // id, from, total and log are all required keys; a missing one throws JSONException before
        // the object is returned.
        batchLogResponse.setId(batchLogResponseJson.getInt("id"));
        batchLogResponse.setFrom(batchLogResponseJson.getInt("from"));
        batchLogResponse.setSize(batchLogResponseJson.getInt("total"));

        List<String> logList = new ArrayList<String>();
        JSONArray logs = batchLogResponseJson.getJSONArray("log");
        for (int i = 0; i < logs.length(); i++) {
            logList.add(logs.getString(i));
        }
        batchLogResponse.setLogs(logList);
        return batchLogResponse;
    }
}
