/*
 * Finds the one-to-many and many-to-many relationships that a given entity takes part in, using
 * the relationship metadata endpoints of the Dynamics CRM Web API. The matches are returned as
 * EntitiesRelationshipData rows under the "entitylist" key. The one-to-many query runs first, and
 * only after it gets a 200, 201 or 204 reply does the many-to-many query run, with the same client
 * and headers. Both result sets go into one list. For OAuth connections a 5xx reply is retried
 * after a pause, up to a configured count, with the token refreshed before each repeat; other
 * connections fail on the first error.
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
	 * Supplies the auth type, headers and request settings for every call; it is set once in the
	 * constructor and shared by all calls.
	 */
	ConnectionConfiguration connection;

	public AssociateEntityListServiceHandler(ConnectionConfiguration connection) {
		this.connection = connection;
	}

	public Map<String, Object> getAssociateEntitiesList(String entityName, CloseableHttpClient client, OAuthObject oauth) {		
		String resource = "/RelationshipDefinitions/Microsoft.Dynamics.CRM.OneToManyRelationshipMetadata";
		// For entity "account" the filter reads "ReferencedEntity eq 'account' or
		// ReferencingEntity eq 'account'", so both sides of each relationship are matched.
		String odataQuery = "ReferencedEntity eq '" + entityName + "' or ReferencingEntity eq '" + entityName + "'";

		Map<String, String> headers = new HashMap<String, String>();

		CloseableHttpResponse response = null;
		// Only connections whose auth type prints as "OAuth" go into the retry branch below.
		boolean isOnlineConn = (connection.getAuthType().toString().equals("OAuth"));
		int retryIndex = 0;
		boolean isServerError = false;
		
		// Non-OAuth connections get 1 and 1, but they never reach the retry branch. With the
		// default settings an OAuth call makes up to 61 attempts: attempts 1 to 60 each sleep
		// 30000 ms after a 5xx, and a 5xx on attempt 61 throws.
		int retryInterval = ( !isOnlineConn ? 1 : StringUtility.parseExternalProp("com.tibco.bw.palette.dynamicscrmrest.retryinterval", 30000));
		int numberOfRetries = ( !isOnlineConn ? 1 : StringUtility.parseExternalProp("com.tibco.bw.palette.dynamicscrmrest.numberofretries", 60));
		
		do {
			retryIndex++;
			// The first attempt uses the caller's token; only repeats validate and replace it.
			if (retryIndex > 1) {
				if (isOnlineConn) {
					oauth = HeadersUtility.validateAndSetOAuthTokenObj(connection, oauth);
				}
			}	
			
			// Headers are rebuilt on every pass so that a refreshed token is sent.
			headers = HeadersUtility.setHeaders(connection, headers, oauth);
			// Cleared on each pass so that only a new 5xx keeps the loop going.
			isServerError = false;
			
			try {
									
				response = RestOperationsUtility.executeGet(client, headers, resource, odataQuery, connection);				
				
				// A RuntimeException is not caught by the handlers below, so this ends the method
				// without a retry.
				if (response == null || response.getStatusLine() == null) {
					throw new RuntimeException("Response from the Server is Empty ");
				}				
				
				int code = response.getStatusLine().getStatusCode();
				
				// Other 2xx codes fall into the error branch and throw, because they are below
				// 500.
				if (code == 200 || code == 201 || code == 204) {
					
					JSONObject jsonResponse = new JSONObject(EntityUtils.toString(response.getEntity()));					
					JSONArray jsonArray = jsonResponse.getJSONArray("value");
					List<EntitiesRelationshipData> entitiesList = new ArrayList<EntitiesRelationshipData>();
					for (int i = 0; i < jsonArray.length(); i++) {
						String attributeName = "";
						EntitiesRelationshipData data = new EntitiesRelationshipData();
						JSONObject jsonObject = jsonArray.getJSONObject(i);
						// If the entity is the referenced side, it holds a collection navigation
						// property. If it is the referencing side, it holds a single-valued one,
						// and the type is fixed to "ManyToOneRelationship". A row that matches
						// neither side is still added, with no fields set.
						if (jsonObject.getString("ReferencedEntity").equals(entityName)) {
							data.setBaseEntity(jsonObject.getString("ReferencedEntity"));
							data.setAssociatedEntity(jsonObject.getString("ReferencingEntity"));
							attributeName = jsonObject.getString("ReferencedEntityNavigationPropertyName");								
							data.setAttributeName(attributeName);
							data.setAttributeType("Collection");
							data.setSchemaName(jsonObject.getString("SchemaName"));
							data.setRelationshipType(jsonObject.getString("RelationshipType"));
						} else if (jsonObject.getString("ReferencingEntity").equals(entityName)) {
							data.setBaseEntity(jsonObject.getString("ReferencingEntity"));
							data.setAssociatedEntity(jsonObject.getString("ReferencedEntity"));
							attributeName = jsonObject.getString("ReferencingEntityNavigationPropertyName");							
							data.setAttributeName(attributeName);								
							data.setAttributeType("Single");
							data.setSchemaName(jsonObject.getString("SchemaName"));	
							data.setRelationshipType("ManyToOneRelationship");
						}
						entitiesList.add(data);
					}					
					// The second query is not retried. Any error here, including a missing JSON
					// key, leaves the method through the outer catch blocks or as a
					// RuntimeException.
					resource = "/RelationshipDefinitions/Microsoft.Dynamics.CRM.ManyToManyRelationshipMetadata";
					odataQuery = "Entity1LogicalName eq '" + entityName + "' or Entity2LogicalName eq '" + entityName + "'";
					{
						CloseableHttpResponse response2 = null;
						try {
														
							response2 = RestOperationsUtility.executeGet(client, headers, resource, odataQuery, connection);								
										
							if (response2 == null || response2.getStatusLine() == null) {
								throw new RuntimeException("Response from the Server is Empty ");
							}
							int code2 = response2.getStatusLine().getStatusCode();
							if (code2 != 200 && code2 != 201 && code2 != 204) {
								throw new RuntimeException(response2.getStatusLine().toString());
							}							
							jsonResponse = new JSONObject(EntityUtils.toString(response2.getEntity()));							
							jsonArray = jsonResponse.getJSONArray("value");
							
							String attributeName = "";
							for (int i = 0; i < jsonArray.length(); i++) {
								EntitiesRelationshipData data = new EntitiesRelationshipData();
								JSONObject jsonObject = jsonArray.getJSONObject(i);																	
								// The attribute name falls back in order: the side's navigation
								// property, then IntersectEntityName, then SchemaName, then the
								// literal property name.
								if (jsonObject.getString("Entity1LogicalName").equals(entityName)) {
									data.setBaseEntity(jsonObject.getString("Entity1LogicalName"));
									data.setAssociatedEntity(jsonObject.getString("Entity2LogicalName"));
									attributeName=jsonObject.optString("Entity1NavigationPropertyName", null);
									if(attributeName==null){
										attributeName=jsonObject.optString("IntersectEntityName", null);
										if(attributeName==null){
											attributeName=jsonObject.optString("SchemaName", "Entity1NavigationPropertyName");	
										}
									}
									data.setAttributeName(attributeName);
								} else if (jsonObject.getString("Entity2LogicalName").equals(entityName)) {
									data.setBaseEntity(jsonObject.getString("Entity2LogicalName"));
									data.setAssociatedEntity(jsonObject.getString("Entity1LogicalName"));
									attributeName=jsonObject.optString("Entity2NavigationPropertyName", null);	
									
									if(attributeName==null){
										attributeName=jsonObject.optString("IntersectEntityName", null);
										if(attributeName==null){
											attributeName=jsonObject.optString("SchemaName", "Entity2NavigationPropertyName");	
										}									
									}
									data.setAttributeName(attributeName);
								}
								// Schema name, "Collection" and relationship type are set for
								// every many-to-many row, whichever side matched.
								data.setSchemaName(jsonObject.getString("SchemaName"));
								data.setAttributeType("Collection");
								data.setRelationshipType(jsonObject.getString("RelationshipType"));
								entitiesList.add(data);
							}

						}
						finally {
							// The second response is drained and closed on its own; the outer
							// finally covers only the first response.
							if (null != response2)
								try {
									EntityUtils.consume(response2.getEntity());
									response2.close();
								}
								catch (IOException e) {
									e.printStackTrace();
								}
						}
					}

					Map<String, Object> map = new HashMap<String, Object>();
					map.put("entitylist", entitiesList);
					return map;

				}
				else {

					// A 401 is not retried.
					if (code == 401) {
						throw new RuntimeException("Invalid credentials on the connection. "
								+ "Response status from backend is : " + response.getStatusLine().toString());
					}
					else {

						// Client errors, any non-2xx below 500 and every error on a non-OAuth
						// connection throw at once. If the body is JSON, the message comes from
						// error.message; otherwise it is the status line.
						if (code < 500 || code >= 600 || (!isOnlineConn)) {
							if (response.getEntity() != null && response.getEntity().getContentType() != null && response.getEntity().getContentType().getValue().contains("json")) {

								try {
									JSONObject jsonResponse = new JSONObject(EntityUtils.toString(response.getEntity()));
									throw new RuntimeException(jsonResponse.getJSONObject("error").getString("message"));
								}
								catch (IOException e) {
									throw new RuntimeException(e);
								}		
							}
							else {																		
								throw new RuntimeException(response.getStatusLine().toString());
							}		
						
						} else {// Retry logic

							// Marks the attempt for repeat. The check below throws once the retry
							// count is used up.
							isServerError = true;

							if (retryIndex > numberOfRetries) {

								if (response.getEntity() != null && response.getEntity().getContentType() != null && response.getEntity().getContentType().getValue().contains("json")) {

									try {
										JSONObject jsonResponse = new JSONObject(EntityUtils.toString(response.getEntity()));
										String retryMessage = "Retry Attempts are exhausted to connect DCRM server and the server error message is: ";
										throw new RuntimeException(retryMessage + jsonResponse.getJSONObject("error").getString("message"));								
									}
									catch (IOException e) {
										throw new RuntimeException(e);
									}	
									
								}
								else {
									String retryMessage = "Retry Attempts are exhausted to connect DCRM server and the server status message is: ";
									throw new RuntimeException(retryMessage + response.getStatusLine().toString());
								}
								

							}

							try {
								// The response of the failed attempt is closed by the finally
								// block after this pause, and then the loop repeats.
								Thread.sleep(retryInterval);
							}
							catch (InterruptedException e) {
								// Restores the interrupt flag before turning the interruption into
								// a RuntimeException.
								Thread.currentThread().interrupt();
								throw new RuntimeException(e);
							}
						}
					}

				}
			}
			catch (JSONException e) {
				// JSON, parse and I/O failures are wrapped and not retried.
				throw new RuntimeException(e);
			}
			catch (ParseException e) {
				throw new RuntimeException(e);
			}
			catch (IOException e) {
				throw new RuntimeException(e);
			}
			finally {
				// Runs on every path, including the return above, so each response is drained and
				// closed before the next attempt or before the method leaves.
				if (null != response)
					try {
						EntityUtils.consume(response.getEntity());
						response.close();
					}
					catch (IOException e) {
						e.printStackTrace();
					}
			}

			
		} while((retryIndex <= numberOfRetries) && isServerError); //Keep retrying while the server returns 5xx errors and retries remain
		
		return (new HashMap<String, Object>());	
	}
}
