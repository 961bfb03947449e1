/*
 * Looks up every relationship that a named entity takes part in from the server's relationship
 * metadata and returns them as a list of EntitiesRelationshipData under the key "entitylist". One
 * GET reads the one-to-many definitions and, only once that succeeds, a second GET reads the
 * many-to-many definitions. Each record is turned around so that the requested entity is the base
 * entity. On OAuth connections a 5xx reply on the first request is retried after a wait, with the
 * token checked again before each retry; every response is drained and closed in a finally block.
 */
package com.tibco.bw.sharedresource.dynamicscrmrest.model.service.handlers;

import com.tibco.bw.sharedresource.dynamicscrmrest.model.business.EntitiesRelationshipData;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.oauth.OAuthObject;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.ConnectionConfiguration;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.utils.HeadersUtility;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.utils.RestOperationsUtility;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.utils.StringUtility;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.ParseException;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AssociateEntityListServiceHandler {

	/**
	 * Supplies the auth type, the header values and the target for every request this handler
	 * makes.
	 */
	ConnectionConfiguration connection;

	public AssociateEntityListServiceHandler(ConnectionConfiguration connection) {
		this.connection = connection;
	}

	/**
	 * The outer do-while loop covers only the first request, while the second request runs once
	 * inside the success branch. Any exception other than a retried 5xx leaves the method as a
	 * RuntimeException.
	 */
	@SuppressWarnings("resource")
	public Map<String, Object> getAssociateEntitiesList(final String entityName, final CloseableHttpClient _client,
			final OAuthObject oauth) {

		String resource = "/RelationshipDefinitions/Microsoft.Dynamics.CRM.OneToManyRelationshipMetadata";
		// For entityName "account" this builds "ReferencedEntity eq 'account' or ReferencingEntity
		// eq 'account'", so relationships from both sides are returned.
		String odataQuery = new StringBuilder("ReferencedEntity eq '").append(entityName)
				.append("' or ReferencingEntity eq '").append(entityName).append("'").toString();

		Map<String, String> headers = new HashMap<String, String>();
		CloseableHttpResponse response = null;

		// Only OAuth connections take the 5xx retry path; on other connections a 5xx falls to the
		// generic error branch and throws on the first attempt.
		boolean isOnlineConn = connection.getAuthType().toString().equals("OAuth");
		boolean isServerError = false;
		int retryIndex = 0;
		// Both values come from external properties with defaults of 30000 ms and 60. With 60
		// retries, attempts 1 to 60 sleep after a 5xx and attempt 61 throws, so there are at most
		// 61 requests.
		int retryInterval = !isOnlineConn ? 1
				: StringUtility.parseExternalProp(
						"com.tibco.bw.palette.dynamicscrmrest.retryinterval", 30000);
		
		int numberOfRetries = !isOnlineConn ? 1 : StringUtility.parseExternalProp(
				"com.tibco.bw.palette.dynamicscrmrest.numberofretries", 60);
		do {
			retryIndex++;
			// The token is checked before retries only, so the first attempt uses the OAuth object
			// as the caller passed it.
			if (retryIndex > 1 && isOnlineConn)
				HeadersUtility.validateAndSetOAuthTokenObj(connection, oauth);
			// Headers are rebuilt on each attempt so that a token refreshed above is sent.
			headers = HeadersUtility.setHeaders(connection, headers, oauth);
			// The flag is cleared on each pass so that any outcome other than a 5xx ends the loop.
			isServerError = false;
			try {

				response = RestOperationsUtility.executeGet(_client, headers, resource, odataQuery, connection);
				if (response != null && response.getStatusLine() != null) {

					final int code = response.getStatusLine()
							.getStatusCode();
					if (code == 200 || code == 201 || code == 204) {

						JSONObject jsonResponse = new JSONObject(EntityUtils.toString(response.getEntity()));
						JSONArray jsonArray = jsonResponse.getJSONArray("value");
						final List<EntitiesRelationshipData> entitiesList = new ArrayList<EntitiesRelationshipData>();
						for (int i = 0; i < jsonArray.length(); i++) {
							EntitiesRelationshipData data = new EntitiesRelationshipData();
							JSONObject jsonObject = jsonArray.getJSONObject(i);
							// For one to many relation
							if (jsonObject.getString("ReferencedEntity").equals(entityName)) {
								data.setBaseEntity(jsonObject.getString("ReferencedEntity"));
								data.setAssociatedEntity(jsonObject.getString("ReferencingEntity"));
								data.setAttributeName(jsonObject.getString("ReferencedEntityNavigationPropertyName"));
                                data.setAttributeType("Collection");
								data.setSchemaName(jsonObject.getString("SchemaName"));
								data.setRelationshipType(jsonObject.getString("RelationshipType"));
							} else if (jsonObject.getString("ReferencingEntity").equals(entityName)) {
								data.setBaseEntity(jsonObject.getString("ReferencingEntity"));
								data.setAssociatedEntity(jsonObject.getString("ReferencedEntity"));
								data.setAttributeName(jsonObject.getString("ReferencingEntityNavigationPropertyName"));
                                data.setAttributeType("Single");
								data.setSchemaName(jsonObject.getString("SchemaName"));
								data.setRelationshipType("ManyToOneRelationship");
							}
							entitiesList.add(data);
						}

						// Now for many to many relationship
						resource = "/RelationshipDefinitions/Microsoft.Dynamics.CRM.ManyToManyRelationshipMetadata";
						odataQuery = new StringBuilder("Entity1LogicalName eq '").append(entityName)
								.append("' or Entity2LogicalName eq '").append(entityName).append("'").toString();
						CloseableHttpResponse response2 = null;

						try {

							response2 = RestOperationsUtility.executeGet(_client, headers, resource, odataQuery,
									connection);
							if (response2 != null && response2.getStatusLine() != null) {
								int code2 = response2.getStatusLine().getStatusCode();
								// A non-2xx status here throws at once, without the retry or the
								// error-message parsing used for the first request.
								if (code2 != 200 && code2 != 201 && code2 != 204) {
									throw new RuntimeException(response2.getStatusLine().toString());
								}
								jsonResponse = new JSONObject(EntityUtils.toString(response2.getEntity()));
								jsonArray = jsonResponse.getJSONArray("value");
								for (int i = 0; i < jsonArray.length(); i++) {
									EntitiesRelationshipData data = new EntitiesRelationshipData();
									JSONObject jsonObject = jsonArray.getJSONObject(i);
									if (jsonObject.getString("Entity1LogicalName").equals(entityName)) {
										data.setBaseEntity(jsonObject.getString("Entity1LogicalName"));
										data.setAssociatedEntity(jsonObject.getString("Entity2LogicalName"));
										data.setAttributeName(jsonObject.getString("Entity1NavigationPropertyName"));
									} else if (jsonObject.getString("Entity2LogicalName").equals(entityName)) {
										data.setBaseEntity(jsonObject.getString("Entity2LogicalName"));
										data.setAssociatedEntity(jsonObject.getString("Entity1LogicalName"));
										data.setAttributeName(jsonObject.getString("Entity2NavigationPropertyName"));
									}
									// Many-to-many rows always get the schema name, the
									// "Collection" type and the returned relationship type,
									// whichever side matched.
									data.setSchemaName(jsonObject.getString("SchemaName"));
									data.setAttributeType("Collection");
									data.setRelationshipType(jsonObject.getString("RelationshipType"));
									entitiesList.add(data);
								}
							} else {
								throw new RuntimeException("Response from the Server is Empty ");
							}

						} finally {
							// The entity is consumed before close so the pooled connection can be
							// reused. A failure here is only printed, so it does not mask the
							// result or the exception.
							if (response2 != null)
								try {
									EntityUtils.consume(response2.getEntity());
									response2.close();
								} catch (final IOException e) {
									e.printStackTrace();
								}
						}
						Map<String, Object> map = new HashMap<String, Object>();
						map.put("entitylist", entitiesList);

						return map;

					} else if (code == 401) {
						throw new RuntimeException(
								"Invalid credentials on the connection. Response status from backend is : "
										+ response.getStatusLine().toString());
					} else if (code >= 500 && code < 600 && isOnlineConn) {
						isServerError = true;
						// Once the retry limit is passed, the error message in a JSON body is
						// preferred over the status line.
						if (retryIndex > numberOfRetries) {
							if (response.getEntity() != null && response.getEntity().getContentType() != null
									&& response.getEntity().getContentType().getValue().contains("json")) {
								try {
									JSONObject jsonResponse = new JSONObject(
											EntityUtils.toString(response.getEntity()));
									throw new RuntimeException("Retry Attempts are exhausted to connect DCRM server and the server error message is: "
											+ jsonResponse.getJSONObject("error").getString("message"));
								} catch (final IOException e) {
									throw new RuntimeException(e);
								}
							}
							throw new RuntimeException("Retry Attempts are exhausted to connect DCRM server and the server status message is: "
									+ response.getStatusLine().toString());
						}
						// The wait happens inside the try block, so this attempt's response is
						// released by the finally block below only after the sleep.
						try {
							// An interrupt restores the flag and stops retrying.
							Thread.sleep(retryInterval);
						} catch (final InterruptedException e) {
							Thread.currentThread().interrupt();
							throw new RuntimeException(e);
						}
					} else {
						// Any other status throws: with the body's error.message when the content
						// type mentions json, otherwise with the status line.
						if (response.getEntity() != null && response.getEntity().getContentType() != null
								&& response.getEntity().getContentType().getValue().contains("json")) {
							try {
								JSONObject jsonResponse = new JSONObject(EntityUtils.toString(response.getEntity()));

								throw new RuntimeException(
										jsonResponse.getJSONObject("error").getString("message"));

							} catch (final IOException e) {

								throw new RuntimeException(e);
							}

						} else {
							throw new RuntimeException(response.getStatusLine().toString());
						}
					}
				} else {
					throw new RuntimeException("Response from the Server is Empty ");
				}

			} catch (final JSONException e) {
				throw new RuntimeException(e);
			} catch (final ParseException e) {
				throw new RuntimeException(e);
			} catch (final IOException e) {
				throw new RuntimeException(e);
			} finally {
				// This runs after every attempt, including the successful return, so each response
				// is drained and closed before the next request or the exit.
				if (response != null)
					try {
						EntityUtils.consume(response.getEntity());
						response.close();
					} catch (final IOException e) {
						e.printStackTrace();
					}

			}
		} while (retryIndex <= numberOfRetries && isServerError);
		return new HashMap<String, Object>();

	}
}
