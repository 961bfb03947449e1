/*
 * Reads table metadata from the service's EntityDefinitions endpoint over a caller-supplied HTTP
 * client and returns it in single-entry maps: the entity set name of one entity, the list of all
 * entities, or the attributes of one entity. Each method runs the same loop: rebuild the headers,
 * issue a GET through RestOperationsUtility, turn the status code into a result or an exception,
 * and release the response in a finally block. Only OAuth connections retry 5xx responses, and
 * they refresh the token before each later attempt. Every other failure is thrown at once as a
 * RuntimeException. The ConnectionConfiguration given to the constructor is the only state the
 * methods share.
 */
package com.tibco.bw.sharedresource.dynamicscrmrest.model.service.handlers;

import com.tibco.bw.sharedresource.dynamicscrmrest.model.business.CRMEntity;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.business.EntityAttribute;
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

public class EntityMetadataServiceHandler {

	/**
	 * Connection settings read by every call: its auth type decides whether retries happen, and it
	 * is passed to header building and to the GET.
	 */
	ConnectionConfiguration connection;

	public EntityMetadataServiceHandler(ConnectionConfiguration connection) {
		this.connection = connection;
	}

	/**
	 * Fetches one entity's definition by logical name and returns a map whose "entitysetname" key
	 * holds its EntitySetName string.
	 */
	public Map<String, Object> getEntitySetName(String entityName, CloseableHttpClient _client, OAuthObject oauth) {
		String resource = "/EntityDefinitions(LogicalName='" + entityName + "')";
		Map<String, String> headers = new HashMap<String, String>();

		// Server errors (5xx) on online connections are retried; the response is always consumed and closed in the finally block
		boolean isOnlineConn = connection.getAuthType().toString().equals("OAuth");
		boolean isServerError = false;
		int retryIndex = 0;
		// For non-OAuth connections both values are 1, but the 5xx branch requires an OAuth
		// connection, so they never cause a retry. For OAuth connections the values come from
		// StringUtility.parseExternalProp, with defaults of a 30000 ms sleep and 60 retries.
		int retryInterval = !isOnlineConn ? 1 : StringUtility.parseExternalProp("com.tibco.bw.palette.dynamicscrmrest.retryinterval", 30000);
		int numberOfRetries = !isOnlineConn ? 1 : StringUtility.parseExternalProp("com.tibco.bw.palette.dynamicscrmrest.numberofretries", 60);
		CloseableHttpResponse response = null;
		do
		{
			// Attempts are counted from 1. With the default of 60 retries, attempts 1 to 60 sleep
			// on a 5xx and attempt 61 throws, so up to 61 requests are sent.
			retryIndex++;
			
			// The first attempt uses the token the caller passed in; later attempts replace it
			// with the result of HeadersUtility.validateAndSetOAuthTokenObj before the headers are
			// rebuilt.
			if(retryIndex> 1 && isOnlineConn)
				oauth = HeadersUtility.validateAndSetOAuthTokenObj(connection, oauth);

			headers = HeadersUtility.setHeaders(connection, headers, oauth);
			// Reset on each pass so the loop condition only sees a 5xx from the current attempt.
			isServerError = false;
			
			response = RestOperationsUtility.executeGet(connection, _client, resource, headers,
					null);
			try {
				String entitySetName = null;
				if (response != null && response.getStatusLine() != null) {
					int code = response.getStatusLine().getStatusCode();
					// Both 200 and 201 count as success; a body that is not JSON or lacks
					// EntitySetName ends in a RuntimeException wrapping the parse error.
					if ((code == 201) || (code == 200)) {
						try {
							JSONObject jsonResponse = new JSONObject(EntityUtils.toString(response.getEntity()));
							entitySetName = jsonResponse.getString("EntitySetName");
							
						} catch (JSONException | ParseException | IOException e) {	
							throw new RuntimeException(e);
						}
					} else if (code == 401) {
						throw new RuntimeException(
								"Invalid credentials on the connection. Response status from backend is : "
										+ response.getStatusLine().toString());

					}else if (code >= 500 && code < 600 && isOnlineConn) {
						String retryMessage = "" ;
						isServerError = true;
						// Out of retries: the server's error.message from a JSON body is
						// preferred, and the status line is the fallback.
						if(retryIndex > numberOfRetries )
						{
							if (response.getEntity() != null) {
								if (response.getEntity().getContentType() != null && response.getEntity().getContentType().getValue().contains("json")) {
									try {
										JSONObject jsonResponse = new JSONObject(
												EntityUtils.toString(response.getEntity()));
										retryMessage = "Retry Attempts are exhausted to connect DCRM server and the server error message is: ";
										throw new RuntimeException(retryMessage
												+ jsonResponse.getJSONObject("error").getString("message"));
									} catch (IOException e) {
										throw new RuntimeException(e);
									}
								}  
							}
							retryMessage = "Retry Attempts are exhausted to connect DCRM server and the server status message is: ";
							throw new RuntimeException(retryMessage + response.getStatusLine().toString());
						} else {
							try {
								Thread.sleep(retryInterval);
							} catch (InterruptedException e) {
								Thread.currentThread().interrupt();
								throw new RuntimeException(e);
							}
							// The finally block releases this response first, then continue jumps
							// to the loop condition, which holds here because isServerError is set
							// and retryIndex has not passed the limit.
							continue;
						}
					} else {
						// Any other status, including 5xx on non-OAuth connections: a JSON body's
						// error.message becomes the exception message, otherwise the status line
						// is used. A JSON body without an error object throws org.json's unchecked
						// JSONException instead.
						if (response.getEntity() != null) {
							if (response.getEntity().getContentType() != null && response.getEntity().getContentType().getValue().contains("json")) {
								try {
									JSONObject jsonResponse = new JSONObject(
											EntityUtils.toString(response.getEntity()));
									throw new RuntimeException(
											jsonResponse.getJSONObject("error").getString("message"));
								} catch (IOException e) {
									throw new RuntimeException(e);
								}
							}  
						}
						throw new RuntimeException(response.getStatusLine().toString());
					}
				}else {
					// A null response or status line is treated as a failure and is not retried.
					throw new RuntimeException("Response from the Server is Empty ");
				}
	
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("entitysetname", entitySetName);
				return map;
				
			} finally {
				// Runs on every exit from a pass (success, throw or retry), so each response is
				// consumed and closed before the next request; close failures are only printed.
				if (response != null) {
					try {
						EntityUtils.consume(response.getEntity());
						response.close();
					} catch (IOException e) {

						e.printStackTrace();
					}
				}
			}
			
		} while (retryIndex <= numberOfRetries && isServerError) ;
		
		return new HashMap<String, Object>();
	}

	/**
	 * Lists every entity definition as CRMEntity objects under the "entitylist" key. Unlike the
	 * other two methods, the whole body sits in a catch-all that rewraps any exception, including
	 * those thrown below, so callers get a RuntimeException whose cause is the original.
	 */
	public Map<String, Object> getEntitiesList(CloseableHttpClient _client, OAuthObject oauth) {
		try {
			String resource = "/EntityDefinitions";
			Map<String, String> headers = new HashMap<String, String>();
				
			boolean isOnlineConn = connection.getAuthType().toString().equals("OAuth");
			boolean isServerError = false;
			int retryIndex = 0;
			int retryInterval = !isOnlineConn ? 1 : StringUtility.parseExternalProp("com.tibco.bw.palette.dynamicscrmrest.retryinterval", 30000);
			int numberOfRetries = !isOnlineConn ? 1 : StringUtility.parseExternalProp("com.tibco.bw.palette.dynamicscrmrest.numberofretries", 60);
			CloseableHttpResponse response = null;
			do
			{
				retryIndex++;
				
				if(retryIndex> 1 && isOnlineConn)
					oauth = HeadersUtility.validateAndSetOAuthTokenObj(connection, oauth);
				
				headers = HeadersUtility.setHeaders(connection, headers, oauth);
				isServerError = false;
				
				response = RestOperationsUtility.executeGet(connection, _client, resource, headers, null);
				
				try {
					if (response != null && response.getStatusLine() != null) {
						int code = response.getStatusLine().getStatusCode();
						if ((code == 201) || (code == 200)) {
							
							List<CRMEntity> entityList = new ArrayList<>();
							
							JSONObject jsonResponse = new JSONObject(EntityUtils.toString(response.getEntity()));
							JSONArray jsonArray = jsonResponse.getJSONArray("value");
							for (int i = 0; i < jsonArray.length(); i++) {
								CRMEntity entity = new CRMEntity();
								String revisedDisplayName = null;
								String logicalNameVal = jsonArray.getJSONObject(i).getString("LogicalName");
								// UserLocalizedLabel may be a JSON null, and org.json's null
								// sentinel equals null, so the second test skips it. The label
								// object is re-parsed from its text to read Label.
								Object displayNameVal = jsonArray.getJSONObject(i).getJSONObject("DisplayName").get("UserLocalizedLabel");
								
								if (displayNameVal != null && !displayNameVal.equals(null)){
									JSONObject displname = new JSONObject(displayNameVal.toString());
									revisedDisplayName = displname.getString("Label");
								} 
								// Without a localized label the logical name doubles as the
								// display name; for example, an entity with a null
								// UserLocalizedLabel and LogicalName "account" shows as "account".
								if (revisedDisplayName != null) {
									entity.setDisplayName(revisedDisplayName);
								} else {
									entity.setDisplayName(logicalNameVal);
								}
								// Each of these keys must be present with the expected type, or
								// org.json throws and the whole call fails instead of skipping
								// that entity.
								entity.setIsActivity(jsonArray.getJSONObject(i).getBoolean("IsActivity"));
								entity.setLogicalName(logicalNameVal);
								entity.setMetadataId(jsonArray.getJSONObject(i).getString("MetadataId"));
								entity.setPrimaryIdAttribute(jsonArray.getJSONObject(i).getString("PrimaryIdAttribute"));
								entity.setSchemaName(jsonArray.getJSONObject(i).getString("SchemaName"));
								entityList.add(entity);
							}
							Map<String, Object> map = new HashMap<String, Object>();
							map.put("entitylist", entityList);
							return map;
						} else if (code == 401) {
							throw new RuntimeException(
									"Invalid credentials on the connection. Response status from backend is : "
											+ response.getStatusLine().toString());
						}else if (code >= 500 && code < 600 && isOnlineConn) {
							String retryMessage = "" ;
							isServerError = true;
							if(retryIndex > numberOfRetries )
							{
								if (response.getEntity() != null) {
									if (response.getEntity().getContentType() != null && response.getEntity().getContentType().getValue().contains("json")) {
										try {
											JSONObject jsonResponse = new JSONObject(
													EntityUtils.toString(response.getEntity()));
											retryMessage = "Retry Attempts are exhausted to connect DCRM server and the server error message is: ";
											throw new RuntimeException(retryMessage
													+ jsonResponse.getJSONObject("error").getString("message"));
										} catch (IOException e) {
											throw new RuntimeException(e);
										}
									} 
								}
								retryMessage = "Retry Attempts are exhausted to connect DCRM server and the server status message is: ";
								throw new RuntimeException(retryMessage + response.getStatusLine().toString());
							} else {
								// There is no continue here: after the sleep, control passes
								// through finally to the loop condition.
								try {
									Thread.sleep(retryInterval);
								} catch (InterruptedException e) {
									Thread.currentThread().interrupt();
									throw new RuntimeException(e);
								}
							}
						} else {
							if (response.getEntity() != null) {
								if (response.getEntity().getContentType() != null && response.getEntity().getContentType().getValue().contains("json")) {
									try {
										JSONObject jsonResponse = new JSONObject(
												EntityUtils.toString(response.getEntity()));
										throw new RuntimeException(
												jsonResponse.getJSONObject("error").getString("message"));
									} catch (IOException e) {
										throw new RuntimeException(e);
									}
								}  
							}
							throw new RuntimeException(response.getStatusLine().toString());
						}
					}else {
						throw new RuntimeException("Response from the Server is Empty ");
					}
		
				} finally {
					if (response != null) {
						try {
							EntityUtils.consume(response.getEntity());
							response.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			} while (retryIndex <= numberOfRetries && isServerError) ;

			return new HashMap<String, Object>();
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}

	/**
	 * Returns the attributes of one entity as EntityAttribute objects, under the same "entitylist"
	 * key that getEntitiesList uses.
	 */
	public Map<String, Object> getEntityAttributes(String entityName, CloseableHttpClient _client, OAuthObject oauth) {
		String resource = "/EntityDefinitions(LogicalName='" + entityName + "')" + "/Attributes";
		Map<String, String> headers = new HashMap<String, String>();
		
		boolean isOnlineConn = connection.getAuthType().toString().equals("OAuth");
		boolean isServerError = false;
		int retryIndex = 0;
		int retryInterval = !isOnlineConn ? 1 : StringUtility.parseExternalProp("com.tibco.bw.palette.dynamicscrmrest.retryinterval", 30000);
		int numberOfRetries = !isOnlineConn ? 1 : StringUtility.parseExternalProp("com.tibco.bw.palette.dynamicscrmrest.numberofretries", 60);
		CloseableHttpResponse response = null;
		do
		{
			retryIndex++;
			
			if(retryIndex> 1 && isOnlineConn)
				oauth = HeadersUtility.validateAndSetOAuthTokenObj(connection, oauth);
			
			headers = HeadersUtility.setHeaders(connection, headers, oauth);
			isServerError = false;
			
			response = RestOperationsUtility.executeGet(connection, _client, resource, headers, null);
			
			try {
				if (response != null && response.getStatusLine() != null) {
					
					// Created before the status is checked, but filled and returned only on
					// success.
					List<EntityAttribute> attributeList = new ArrayList<EntityAttribute>();
					
					int code = response.getStatusLine().getStatusCode();
					if ((code == 201) || (code == 200)) {
						JSONObject jsonResponse = new JSONObject(EntityUtils.toString(response.getEntity()));
						JSONArray jsonArray = jsonResponse.getJSONArray("value");
						for (int i = 0; i < jsonArray.length(); i++) {
							
							EntityAttribute attribute = new EntityAttribute();
							String revisedDisplayName = null;
							
							Object displayNameVal = jsonArray.getJSONObject(i).getJSONObject("DisplayName").get("UserLocalizedLabel");
							// Null handling matches the entity list, but when there is no label
							// the display name stays null instead of falling back to the logical
							// name.
							if (displayNameVal != null && !displayNameVal.equals(null)){
								JSONObject displname = new JSONObject(displayNameVal.toString());
								revisedDisplayName = displname.getString("Label");
							}
							attribute.setDisplayName(revisedDisplayName);
							
							// get throws if AttributeOf is missing; whatever value it returns is
							// stored via toString.
							Object of = jsonArray.getJSONObject(i).get("AttributeOf");
							if (of != null) {
								attribute.setAttributeOf(of.toString());
							}
								
							String attrTypeVal = jsonArray.getJSONObject(i).getString("AttributeType");
							// Virtual attributes that carry @odata.type are narrowed by that type:
							// a value containing ImageAttributeMetadata gives "Image",
							// MultiSelectPicklistAttributeMetadata gives "MultiSelectPicklist" and
							// FileAttributeMetadata gives "File". Any other virtual subtype leaves
							// the type null. A virtual attribute without @odata.type, and every
							// non-virtual attribute, keeps the raw AttributeType.
							if(attrTypeVal!=null && !attrTypeVal.isEmpty() && attrTypeVal.equalsIgnoreCase("Virtual") && jsonArray.getJSONObject(i).has("@odata.type")){
							String odataType = jsonArray.getJSONObject(i).getString("@odata.type");
							if(odataType!=null && !odataType.isEmpty() && odataType.contains("ImageAttributeMetadata")){
								attribute.setAttributeType("Image");
							}
							if(odataType!=null && !odataType.isEmpty() && odataType.contains("MultiSelectPicklistAttributeMetadata")){
								attribute.setAttributeType("MultiSelectPicklist");
							}
							if(odataType!=null && !odataType.isEmpty() && odataType.contains("FileAttributeMetadata")){
								attribute.setAttributeType("File");
							}
							}else{
								attribute.setAttributeType(attrTypeVal);
							}
							
							
							attribute
									.setCanBeChanged(jsonArray.getJSONObject(i).getJSONObject("RequiredLevel").getBoolean("CanBeChanged"));
							attribute.setEntityLogicalName(jsonArray.getJSONObject(i).getString("EntityLogicalName"));
							attribute.setIsPrimaryId(jsonArray.getJSONObject(i).getBoolean("IsPrimaryId"));	
							attribute.setIsValidForCreate(jsonArray.getJSONObject(i).getBoolean("IsValidForCreate"));
							attribute.setIsValidForRead(jsonArray.getJSONObject(i).getBoolean("IsValidForRead"));
							attribute.setIsValidForUpdate(jsonArray.getJSONObject(i).getBoolean("IsValidForUpdate"));
							attribute
									.setLogicalName(jsonArray.getJSONObject(i).getString("LogicalName"));
							attribute.setRequired(jsonArray.getJSONObject(i).getJSONObject("RequiredLevel").getString("Value"));
							attribute.setSchemaName(jsonArray.getJSONObject(i).getString("SchemaName"));
							attribute.setIsCustomAttribute(jsonArray.getJSONObject(i).getBoolean("IsCustomAttribute"));
							
							// Format is copied only when both the @odata.type and Format keys are
							// present.
							if(jsonArray.getJSONObject(i).has("@odata.type")  && jsonArray.getJSONObject(i).has("Format")){
								attribute.setFormat(jsonArray.getJSONObject(i).getString("Format"));
							}
							// For LookUp and Customer Attributes
							if(jsonArray.getJSONObject(i).has("Targets")){
								// More than one target sets only the flag and stores no single
								// target. Exactly one stores Targets[0] as the target. An empty or
								// missing array leaves the flag false.
								if((jsonArray.getJSONObject(i).getJSONArray("Targets").length() > 1)){
									attribute.setMultipleTargets(true);
								}else if((jsonArray.getJSONObject(i).getJSONArray("Targets").length() == 1)){
									attribute.setTarget(jsonArray.getJSONObject(i).getJSONArray("Targets").get(0).toString());
									attribute.setMultipleTargets(false);
								}else{
									attribute.setMultipleTargets(false);
								}
							}else{
								attribute.setMultipleTargets(false);
							}
							
							// Attribute types not recognized above get a placeholder type
							if(attribute.getAttributeType()==null){
								attribute.setAttributeType("NewType");
							}
							attributeList.add(attribute);
						}
						Map<String, Object> map = new HashMap<String, Object>();
						map.put("entitylist", attributeList);
						return map;
					} else if (code == 401) {
						throw new RuntimeException(
								"Invalid credentials on the connection. Response status from backend is : "
										+ response.getStatusLine().toString());
					}else if (code >= 500 && code < 600 && isOnlineConn) {
						String retryMessage = "" ;
						isServerError = true;
						if(retryIndex > numberOfRetries )
						{
							if (response.getEntity() != null) {
								if (response.getEntity().getContentType() != null && response.getEntity().getContentType().getValue().contains("json")) {
									try {
										JSONObject jsonResponse = new JSONObject(
												EntityUtils.toString(response.getEntity()));
										retryMessage = "Retry Attempts are exhausted to connect DCRM server and the server error message is: ";
										throw new RuntimeException(retryMessage
												+ jsonResponse.getJSONObject("error").getString("message"));
									} catch (IOException e) {
										throw new RuntimeException(e);
									}
								} 
							}
							retryMessage = "Retry Attempts are exhausted to connect DCRM server and the server status message is: ";
							throw new RuntimeException(retryMessage + response.getStatusLine().toString());
						} else {
							try {
								Thread.sleep(retryInterval);
							} catch (InterruptedException e) {
								Thread.currentThread().interrupt();
								throw new RuntimeException(e);
							}
						}
					} else {
							if (response.getEntity() != null) {
								if (response.getEntity().getContentType() != null && response.getEntity().getContentType().getValue().contains("json")) {
									try {
										JSONObject jsonResponse = new JSONObject(
												EntityUtils.toString(response.getEntity()));
										throw new RuntimeException(
												jsonResponse.getJSONObject("error").getString("message"));
									} catch (IOException e) {
										throw new RuntimeException(e);
									}
								} 
							} 
						throw new RuntimeException(response.getStatusLine().toString());
					}
				}else {
					throw new RuntimeException("Response from the Server is Empty ");
				}
			}catch(IOException e) {
				throw new RuntimeException(e);
			} catch (ParseException e) {
				throw new RuntimeException(response.getStatusLine().toString());
			}finally {
				if (response != null) {
					try {
						EntityUtils.consume(response.getEntity());
						response.close();
					} catch (IOException e) {

						e.printStackTrace();
					}
				}
			}
		} while (retryIndex <= numberOfRetries && isServerError) ;
		
		return new HashMap<String, Object>();
	}

}
