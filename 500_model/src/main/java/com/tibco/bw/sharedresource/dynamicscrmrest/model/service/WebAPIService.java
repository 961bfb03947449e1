/*
 * Client for the Dynamics CRM Web API, an OData service, built on the Apache HTTP client that
 * AbstractServiceBase provides. It tests connections, lists entity, attribute, relationship and
 * option-set metadata, and creates, reads, updates, deletes, associates and queries records
 * through FetchXML, paged OData and $batch requests. Each public operation builds its own header
 * map: Accept and Content-Type, then a Bearer token from OAuthConnection when the auth type is
 * OAuth, otherwise Basic proxy credentials. It then passes a resource path relative to the service
 * root to an inherited execute helper. Failures mostly become RuntimeException: a 401 gives a
 * credentials message, a JSON error body gives its error.message, anything else gives the status
 * line. Successful bodies are parsed with org.json into model objects or plain maps, and every
 * response is closed in a finally block.
 */
package com.tibco.bw.sharedresource.dynamicscrmrest.model.service;

import com.tibco.bw.sharedresource.dynamicscrmrest.model.business.CRMEntity;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.business.DCRMServerInstance;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.business.EntitiesRelationshipData;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.business.EntityAttribute;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.exception.DynamicsCRMRestException;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.oauth.OAuthConnection;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.oauth.OAuthObject;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.helper.AuthenticationType;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.helper.GrantType;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.proxy.ProxySetting;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.apache.commons.codec.binary.Base64;
import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.utils.URIBuilder;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.util.EntityUtils;
import org.apache.wink.common.internal.providers.multipart.MultiPartParser;
import org.apache.wink.common.model.multipart.InMultiPart;
import org.apache.wink.common.model.multipart.InPart;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance wraps one connection configuration, the inherited connection field, and keeps one
 * HTTP client for all of its calls, so operations on the same instance share connection settings
 * and the client.
 */
public class WebAPIService extends AbstractServiceBase {

    /**
     * Created on the first getClient call and reused afterwards; only getClient reads or writes
     * it, and that method is synchronized, so concurrent first calls still produce a single
     * client.
     */
    private CloseableHttpClient _client;

    /**
     * The configuration goes to the base class, which exposes it as the connection field that
     * every method here reads for auth type, credentials, URLs and proxy settings.
     */
    protected WebAPIService(ConnectionConfiguration connection) {
        super(connection);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected synchronized CloseableHttpClient getClient() {
        // The first call builds the client through the base class and caches it; later calls
        // return the cached instance.
        if (_client == null) {
            _client = super.getClient();
        } else {
            // When the cached client is reused with Kerberos authentication, the Kerberos system
            // properties are set again on every call before the client is handed out, because the
            // client instance itself is not rebuilt.
            AuthenticationType authType = connection.getAuthType();
            if (authType != null && AuthenticationType.Kerberos.equals(authType)) {
                setSystemPropertiesForKerberos();
            }
        }
        return _client;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected String getEndpoint() {
        // Resource paths passed to the execute helpers are relative to this service root URL, and
        // associate and queryUsingOdata concatenate strings directly onto it.
        return connection.getServiceRootURL();
    }

    /**
     * Returns true only on an HTTP 200: for OAuth any 200 from WhoAmI is enough, otherwise the
     * RetrieveVersion response must report version 8.2 or higher. Every failing case appends a
     * reason to errorMsg and returns false, except JSON, parse and IO problems, which are thrown
     * as RuntimeException.
     */
    public boolean testConnection(StringBuilder errorMsg) {
        // A null argument is replaced by a local builder so the appends below never hit null; in
        // that case the caller cannot read the messages.
        errorMsg = errorMsg == null ? new StringBuilder() : errorMsg;
        boolean testWhoAmI = false;
        CloseableHttpClient httpClient = getClient();
        CloseableHttpResponse response = null;
        // The default resource has no leading slash and is used only for non-OAuth connections;
        // the OAuth branch switches it to WhoAmI.
        String resource = "RetrieveVersion";
        Map<String, String> headers = new HashMap<String, String>();
        if (connection.getAuthType().toString().equals("OAuth")) {
            resource = "/WhoAmI";
            // These checks only record a message and do not return, so the token request and the
            // GET below still run after a missing username, password or service root URL.
            if (connection.getGrantType().toString().equals(GrantType.PasswordCredentials.toString()) && (connection.getUsername() == null || connection.getUsername().isEmpty())) {
                errorMsg.append("Invalid Username");
            } else if (connection.getGrantType().toString().equals(GrantType.PasswordCredentials.toString()) && (connection.getPassword() == null || connection.getPassword().isEmpty())) {
                errorMsg.append("Invalid Password");
            } else if (connection.getServiceRootURL() == null || connection.getServiceRootURL().isEmpty()) {
                errorMsg.append("Invalid or empty Service Root URL");
            }
            // A token is requested for this test alone; the other operations request their own
            // through setOAuthHeaders.
            OAuthObject oauthObject = OAuthConnection.getAccessToken(connection);
            // When a token is present it is used even if an error message came with it; that
            // message then replaces the local errorMsg reference.
            if (oauthObject != null && oauthObject.getAccessToken() != null) {
                headers.put("Authorization", "Bearer " + oauthObject.getAccessToken());
                if (oauthObject.getErrorMsg() != null) {
                    errorMsg = oauthObject.getErrorMsg();
                }
            } else if (oauthObject != null) {
                errorMsg.append(oauthObject.getErrorMsg().toString());
                return false;
            }
        }

        // Accept is set after the OAuth branch so that both authentication paths send it.
        headers.put("Accept", "application/json");
        setProxyHeaders(headers, connection);
        // The null fourth argument is the plain form of this helper; getDiscoveryService passes a
        // URL in the same position.
        response = executeGet(httpClient, resource, headers, null);
        try {
            // The status is matched on the text of the whole status line, for example "HTTP/1.1
            // 200 OK", not on the numeric code.
            if (response.getStatusLine().toString().contains("200 OK")) {
                if (connection.getAuthType().toString().equals("OAuth")) {
                    return true;
                }
                JSONObject jsonResponse = new JSONObject(EntityUtils.toString(response.getEntity()));
                String fullversion = jsonResponse.getString("Version");
                String version = fullversion.substring(0, 3);
                if (Float.parseFloat(version) < 8.2f) {
                    errorMsg.append("Current plug-in only support Web API versions 8.2 and above");
                } else {
                    return true;
                }
            } else if (response.getStatusLine().toString().contains("401")) {
                errorMsg.append("Username or password is invalid");
            } else {
                // For any other status the body must be a JSON object; otherwise JSONException is
                // raised and rethrown below with the status line as its message.
                JSONObject jsonResponse = new JSONObject(EntityUtils.toString(response.getEntity()));
                if (jsonResponse.has("Message") && jsonResponse.getString("Message") != null && !jsonResponse.getString("Message").isEmpty()) {
                    // Text from "Expected organization name" onward is dropped, so for "Bad
                    // request. Expected organization name X" the caller sees "Bad request. ".
                    if (jsonResponse.getString("Message").contains("Expected organization name")) {
                        String message = jsonResponse.getString("Message");
                        int index = message.indexOf("Expected organization name");
                        errorMsg.append(message.substring(0, index));
                    } else {
                        errorMsg.append(jsonResponse.getString("Message"));
                    }
                } else if (jsonResponse.has("error") && jsonResponse.getJSONObject("error") != null && !jsonResponse.getJSONObject("error").equals(null) && jsonResponse.getJSONObject("error").getString("message") != null && !jsonResponse.getJSONObject("error").getString("message").isEmpty()) {
                    errorMsg.append(jsonResponse.getJSONObject("error").getString("message"));
                } else {
                    errorMsg.append(response.getStatusLine().toString());
                }
            }
            // testWhoAmI is only ever assigned false, so every path that reaches this line reports
            // failure; all successes return earlier.
            return testWhoAmI;
        } catch (JSONException e) {
            throw new RuntimeException(response.getStatusLine().toString());
        } catch (ParseException e) {
            throw new RuntimeException(response.getStatusLine().toString());
        } catch (IOException e) {
            throw new RuntimeException(e);
        } finally {
            try {
                // A failure to close the response is rethrown here rather than just printed as the
                // other methods do.
                response.close();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Creates object in the Dynamics CRM server.
     *
     * @param jsonRequest
     * @param entitySetName
     * @param specialHeadersMap
     * @return entityId of the newly created object
     * @throws RuntimeException
     */
    public String create(String jsonRequest, String entitySetName, Map<String, String> specialHeadersMap) {
        // Posts jsonRequest to the entity set and returns the new record key taken from the
        // OData-EntityId response header; specialHeadersMap is not read by this method.
        String entityId = null;
        // The set name goes straight into the path, for example "accounts" gives "/accounts".
        String resource = "/" + entitySetName;
        CloseableHttpClient httpClient = getClient();
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Content-Type", "application/json; charset=utf-8");
        headers.put("Accept", "application/json");
        if (connection.getAuthType().toString().equals("OAuth")) {
            // setOAuthHeaders adds to the same map and returns it, so the reassignment keeps the
            // Content-Type and Accept entries set above.
            headers = setOAuthHeaders(headers, connection);
        }
        setProxyHeaders(headers, connection);
        CloseableHttpResponse response = executePost(httpClient, jsonRequest, resource, headers, "");
        try {
            int code = response.getStatusLine().getStatusCode();
            // Both 204 and 200 count as success; every other code throws one of the three errors
            // below.
            if (code != HttpURLConnection.HTTP_NO_CONTENT && code != HttpURLConnection.HTTP_OK) {
                if (code == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    throw new RuntimeException("Invalid credentials on the connection. Response status from backend is : " + response.getStatusLine().toString());
                } else {
                    // The body is parsed as JSON only when the response has an entity whose
                    // Content-Type mentions json; its error.message becomes the exception text.
                    if (response.getEntity() != null && response.getEntity().getContentType().getValue().contains("json")) {
                        try {
                            JSONObject jsonResponse = new JSONObject(EntityUtils.toString(response.getEntity()));
                            throw new RuntimeException(jsonResponse.getJSONObject("error").getString("message"));
                        } catch (IOException e) {
                            throw new RuntimeException(e);
                        }
                    } else {
                        throw new RuntimeException(response.getStatusLine().toString());
                    }
                }
            } else {
                Header[] createdEntityArray = response.getHeaders("OData-EntityId");
                Header createdEntityHeader = createdEntityArray[0];
                String entityIDFull = createdEntityHeader.getValue();
                // Cutting from the set name first means the parentheses searched below are the
                // ones after the set name, not any earlier ones in the URL.
                String entityIdWithEntityTypeName = entityIDFull.substring(entityIDFull.indexOf(entitySetName), entityIDFull.length());
                entityId = entityIdWithEntityTypeName.substring(entityIdWithEntityTypeName.indexOf("(") + 1, entityIdWithEntityTypeName.indexOf(")"));
                return entityId;
            }
        } finally {
            // Close failures are only printed, so they never replace the result or the exception
            // already produced.
            if (response != null) {
                try {
                    response.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Creates object in the Dynamics CRM server.
     *
     * @param jsonRequest
     * @param entitySetName
     * @param specialHeadersMap
     * @param odataQuery
     * @return map of the fields returned for the newly created object
     * @throws RuntimeException
     */
    public Map<String, Object> createWithReturnData(String jsonRequest, String entitySetName, Map<String, String> specialHeadersMap, String odataQuery) {
        // Unlike create, this variant sends the caller's special headers and OData query and
        // returns the server's representation of the new record instead of only its key.
        String resource = "/" + entitySetName;
        CloseableHttpClient httpClient = getClient();
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Content-Type", "application/json; charset=utf-8");
        headers.put("Accept", "application/json");
        if (connection.getAuthType().toString().equals("OAuth")) {
            headers = setOAuthHeaders(headers, connection);
        }
        setProxyHeaders(headers, connection);
        // Special headers are put after the auth and proxy headers, so an entry with the same name
        // replaces them in the HashMap.
        if (specialHeadersMap != null && specialHeadersMap.size() > 0) {
            for (Map.Entry<String, String> specialHeadersEntry : specialHeadersMap.entrySet()) {
                headers.put(specialHeadersEntry.getKey(), specialHeadersEntry.getValue());
            }
        }
        // odataQuery is handed to the POST helper, which can shape the returned representation,
        // for example with a $select.
        CloseableHttpResponse response = executePost(httpClient, jsonRequest, resource, headers, odataQuery);
        try {
            int code = response.getStatusLine().getStatusCode();
            Map<String, Object> returnMap = null;
            // Only 201 Created counts as success here, because the record comes back in the body;
            // 200 and 204 take the error path.
            if (code != HttpURLConnection.HTTP_CREATED) {
                if (code == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    throw new RuntimeException("Invalid credentials on the connection. Response status from backend is : " + response.getStatusLine().toString());
                } else if (response.getEntity() != null && response.getEntity().getContentType().getValue().contains("json")) {
                    try {
                        JSONObject jsonResponse = new JSONObject(EntityUtils.toString(response.getEntity()));
                        throw new RuntimeException(jsonResponse.getJSONObject("error").getString("message"));
                    } catch (IOException e) {
                        throw new RuntimeException(e);
                    }
                } else {
                    throw new RuntimeException(response.getStatusLine().toString());
                }
            } else {
                try {
                    // Every top-level key of the body is copied as is, so nested values stay
                    // org.json types such as JSONObject, JSONArray or JSONObject.NULL.
                    JSONObject jsonResponse = new JSONObject(EntityUtils.toString(response.getEntity()));
                    returnMap = new HashMap<String, Object>();
                    for (String s : jsonResponse.keySet()) {
                        returnMap.put(s, jsonResponse.get(s));
                    }
                    return returnMap;
                } catch (JSONException | ParseException | IOException e) {
                    throw new RuntimeException(e);
                }
            }
        } finally {
            if (response != null) {
                try {
                    response.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Retrives all available Dynamics CRM Entities for the connection.
     *
     * @return list of available Dynamics CRM Entities
     */
    public List<CRMEntity> getEntitiesList() {
        // The outer catch wraps every exception, including the RuntimeExceptions thrown for HTTP
        // errors inside, so callers receive a RuntimeException whose cause is the original error.
        try {
            Map<String, String> headers = new HashMap<String, String>();
            headers.put("Accept", "application/json");
            if (connection.getAuthType().toString().equals("OAuth")) {
                headers = setOAuthHeaders(headers, connection);
            }
            setProxyHeaders(headers, connection);
            // No $select or $filter is sent, so the list covers every entity definition the server
            // returns in this single response.
            CloseableHttpResponse response = executeGet(getClient(), "/EntityDefinitions", headers, null);
            try {
                int code = response.getStatusLine().getStatusCode();
                List<CRMEntity> entityList = new ArrayList<CRMEntity>();
                // Both 201 and 200 count as success; any other code throws.
                if (code != HttpURLConnection.HTTP_CREATED && code != HttpURLConnection.HTTP_OK) {
                    if (code == HttpURLConnection.HTTP_UNAUTHORIZED) {
                        throw new RuntimeException("Invalid credentials on the connection. Response status from backend is : " + response.getStatusLine().toString());
                    } else if (response.getEntity() != null && response.getEntity().getContentType().getValue().contains("json")) {
                        try {
                            JSONObject jsonResponse = new JSONObject(EntityUtils.toString(response.getEntity()));
                            throw new RuntimeException(jsonResponse.getJSONObject("error").getString("message"));
                        } catch (IOException e) {
                            throw new RuntimeException(e);
                        }
                    } else {
                        throw new RuntimeException(response.getStatusLine().toString());
                    }
                } else {
                    JSONObject jsonResponse = new JSONObject(EntityUtils.toString(response.getEntity()));
                    JSONArray jsonArray = jsonResponse.getJSONArray("value");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        CRMEntity entity = new CRMEntity();
                        String label = null;
                        String logicalName = jsonArray.getJSONObject(i).getString("LogicalName");
                        // Each entry must have LogicalName, DisplayName, IsActivity, MetadataId,
                        // PrimaryIdAttribute and SchemaName; a missing one raises JSONException,
                        // which the outer catch wraps.
                        Object userLocalizedText = jsonArray.getJSONObject(i).getJSONObject("DisplayName").get("UserLocalizedLabel");
                        // A JSON null comes back as JSONObject.NULL, whose equals(null) is true,
                        // so this check skips both a missing object and an explicit null label.
                        if (userLocalizedText != null && !userLocalizedText.equals(null)) {
                            JSONObject userLocalizedLabel = new JSONObject(userLocalizedText.toString());
                            label = userLocalizedLabel.getString("Label");
                        }
                        // Entities without a localized label are shown by their logical name, so
                        // the display name is never left null here.
                        if (label != null) {
                            entity.setDisplayName(label);
                        } else {
                            entity.setDisplayName(logicalName);
                        }
                        entity.setIsActivity(jsonArray.getJSONObject(i).getBoolean("IsActivity"));
                        entity.setLogicalName(logicalName);
                        entity.setMetadataId(jsonArray.getJSONObject(i).getString("MetadataId"));
                        entity.setPrimaryIdAttribute(jsonArray.getJSONObject(i).getString("PrimaryIdAttribute"));
                        entity.setSchemaName(jsonArray.getJSONObject(i).getString("SchemaName"));
                        entityList.add(entity);
                    }
                    return entityList;
                }
            } finally {
                if (response != null) {
                    try {
                        response.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Retrives all available Dynamics CRM Entity Attributes(Entity Metadata)
     *
     * @param entityName
     * @return list of available Dynamics CRM Entity Attrubutes
     */
    public List<EntityAttribute> getEntityAttributes(String entityName) {
        // The entity name is placed inside the key without escaping, for example "account" gives
        // "/EntityDefinitions(LogicalName='account')/Attributes".
        String resource = "/EntityDefinitions(LogicalName='" + entityName + "')/Attributes";
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Accept", "application/json");
        if (connection.getAuthType().toString().equals("OAuth")) {
            headers = setOAuthHeaders(headers, connection);
        }
        setProxyHeaders(headers, connection);
        CloseableHttpResponse response = executeGet(getClient(), resource, headers, null);
        try {
            List<EntityAttribute> attributeList = new ArrayList<EntityAttribute>();
            int code = response.getStatusLine().getStatusCode();
            // Both 201 and 200 count as success; any other code throws.
            if (code != HttpURLConnection.HTTP_CREATED && code != HttpURLConnection.HTTP_OK) {
                if (code == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    throw new RuntimeException("Invalid credentials on the connection. Response status from backend is : " + response.getStatusLine().toString());
                } else if (response.getEntity() != null && response.getEntity().getContentType().getValue().contains("json")) {
                    try {
                        JSONObject jsonResponse = new JSONObject(EntityUtils.toString(response.getEntity()));
                        throw new RuntimeException(jsonResponse.getJSONObject("error").getString("message"));
                    } catch (IOException e) {
                        throw new RuntimeException(e);
                    }
                } else {
                    throw new RuntimeException(response.getStatusLine().toString());
                }
            } else {
                JSONObject jsonResponse = new JSONObject(EntityUtils.toString(response.getEntity()));
                JSONArray jsonArray = jsonResponse.getJSONArray("value");
                for (int i = 0; i < jsonArray.length(); i++) {
                    EntityAttribute attribute = new EntityAttribute();
                    String label = null;
                    // Unlike getEntitiesList, there is no fallback: an attribute without a
                    // localized label keeps a null display name.
                    Object userLocalizedText = jsonArray.getJSONObject(i).getJSONObject("DisplayName").get("UserLocalizedLabel");
                    if (userLocalizedText != null && !userLocalizedText.equals(null)) {
                        JSONObject userLocalizedLabel = new JSONObject(userLocalizedText.toString());
                        label = userLocalizedLabel.getString("Label");
                    }
                    attribute.setDisplayName(label);
                    Object attributeOf = jsonArray.getJSONObject(i).get("AttributeOf");
                    if (attributeOf != null) {
                        attribute.setAttributeOf(attributeOf.toString());
                    }
                    String attributeType = jsonArray.getJSONObject(i).getString("AttributeType");
                    // Virtual attributes get their type from @odata.type: one containing
                    // ImageAttributeMetadata becomes "Image", one containing
                    // MultiSelectPicklistAttributeMetadata becomes "MultiSelectPicklist", and any
                    // other virtual kind gets no type set. A Virtual attribute without @odata.type
                    // takes the else branch and keeps "Virtual".
                    if (attributeType != null && !attributeType.isEmpty() && attributeType.equalsIgnoreCase("Virtual") && jsonArray.getJSONObject(i).has("@odata.type")) {
                        String odataType = jsonArray.getJSONObject(i).getString("@odata.type");
                        if (odataType != null && !odataType.isEmpty() && odataType.contains("ImageAttributeMetadata")) {
                            attribute.setAttributeType("Image");
                        }
                        if (odataType != null && !odataType.isEmpty() && odataType.contains("MultiSelectPicklistAttributeMetadata")) {
                            attribute.setAttributeType("MultiSelectPicklist");
                        }
                    } else {
                        attribute.setAttributeType(attributeType);
                    }
                    // CanBeChanged and Value both come from the nested RequiredLevel object; Value
                    // is stored as the required level text.
                    attribute.setCanBeChanged(jsonArray.getJSONObject(i).getJSONObject("RequiredLevel").getBoolean("CanBeChanged"));
                    attribute.setEntityLogicalName(jsonArray.getJSONObject(i).getString("EntityLogicalName"));
                    attribute.setIsPrimaryId(jsonArray.getJSONObject(i).getBoolean("IsPrimaryId"));
                    attribute.setIsValidForCreate(jsonArray.getJSONObject(i).getBoolean("IsValidForCreate"));
                    attribute.setIsValidForRead(jsonArray.getJSONObject(i).getBoolean("IsValidForRead"));
                    attribute.setIsValidForUpdate(jsonArray.getJSONObject(i).getBoolean("IsValidForUpdate"));
                    attribute.setLogicalName(jsonArray.getJSONObject(i).getString("LogicalName"));
                    attribute.setRequired(jsonArray.getJSONObject(i).getJSONObject("RequiredLevel").getString("Value"));
                    attribute.setSchemaName(jsonArray.getJSONObject(i).getString("SchemaName"));
                    attribute.setIsCustomAttribute(jsonArray.getJSONObject(i).getBoolean("IsCustomAttribute"));
                    // Format is read only when @odata.type is also present, so a Format on an
                    // entry without a type annotation is ignored.
                    if (jsonArray.getJSONObject(i).has("@odata.type") && jsonArray.getJSONObject(i).has("Format")) {
                        attribute.setFormat(jsonArray.getJSONObject(i).getString("Format"));
                    }
                    // A lookup with several targets only sets the multiple-targets flag; a single
                    // target is also stored as the target name; no or empty Targets leaves the
                    // flag false.
                    if (jsonArray.getJSONObject(i).has("Targets")) {
                        if (jsonArray.getJSONObject(i).getJSONArray("Targets").length() > 1) {
                            attribute.setMultipleTargets(true);
                        } else if (jsonArray.getJSONObject(i).getJSONArray("Targets").length() == 1) {
                            attribute.setTarget(jsonArray.getJSONObject(i).getJSONArray("Targets").get(0).toString());
                            attribute.setMultipleTargets(false);
                        } else {
                            attribute.setMultipleTargets(false);
                        }
                    } else {
                        attribute.setMultipleTargets(false);
                    }
                    attributeList.add(attribute);
                }
                return attributeList;
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        } catch (ParseException e) {
            throw new RuntimeException(response.getStatusLine().toString());
        } finally {
            if (response != null) {
                try {
                    response.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Retrives EntitySetName by LogicalEntityName
     *
     * @param entityName
     * @return EntitySetName
     */
    public String getEntitySetName(String entityName) {
        // Looks up the entity set name, the collection name used in record URLs, from the entity's
        // logical name.
        String entitySetName = null;
        String resource = "/EntityDefinitions(LogicalName='" + entityName + "')";
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Accept", "application/json");
        if (connection.getAuthType().toString().equals("OAuth")) {
            headers = setOAuthHeaders(headers, connection);
        }
        setProxyHeaders(headers, connection);
        CloseableHttpResponse response = executeGet(getClient(), resource, headers, null);
        try {
            int code = response.getStatusLine().getStatusCode();
            // Both 201 and 200 count as success; any other code throws.
            if (code != HttpURLConnection.HTTP_CREATED && code != HttpURLConnection.HTTP_OK) {
                if (code == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    throw new RuntimeException("Invalid credentials on the connection. Response status from backend is : " + response.getStatusLine().toString());
                } else if (response.getEntity() != null && response.getEntity().getContentType().getValue().contains("json")) {
                    try {
                        JSONObject jsonResponse = new JSONObject(EntityUtils.toString(response.getEntity()));
                        throw new RuntimeException(jsonResponse.getJSONObject("error").getString("message"));
                    } catch (IOException e) {
                        throw new RuntimeException(e);
                    }
                } else {
                    throw new RuntimeException(response.getStatusLine().toString());
                }
            } else {
                try {
                    JSONObject jsonResponse = new JSONObject(EntityUtils.toString(response.getEntity()));
                    // getString throws if EntitySetName is absent, and that JSONException is
                    // wrapped below.
                    entitySetName = jsonResponse.getString("EntitySetName");
                } catch (JSONException | ParseException | IOException e) {
                    throw new RuntimeException(e);
                }
            }
        } finally {
            if (response != null) {
                try {
                    response.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return entitySetName;
    }

    /**
     * Retrives list of DCRM Server Instatces from Discovery Service
     *
     * @return list of instances
     */
    public List<DCRMServerInstance> getDiscoveryService() {
        // The discovery flag is set on the shared configuration before the client and token are
        // obtained, and this method does not reset it, so it stays set on that configuration
        // afterwards.
        connection.setIsDiscoveryService(true);
        String resource = "/Instances";
        CloseableHttpClient httpClient = getClient();
        Map<String, String> headers = new HashMap<String, String>();
        if (connection.getAuthType().toString().equals("OAuth")) {
            headers = setOAuthHeaders(headers, connection);
        }
        setProxyHeaders(headers, connection);
        // Accept is added after the auth and proxy headers; none of those helpers set Accept, so
        // nothing is overwritten.
        headers.put("Accept", "application/json");
        // The discovery Web API URL is passed as the last argument, where the other GETs pass
        // null.
        CloseableHttpResponse response = executeGet(httpClient, resource, headers, connection.getDiscoveryWebAPIURL());
        List<DCRMServerInstance> instaceList = null;
        try {
            // Success is decided on the status line text, as in testConnection.
            if (response.getStatusLine().toString().contains("200 OK")) {
                HttpEntity entity = response.getEntity();
                JSONObject jsonResponse = new JSONObject(EntityUtils.toString(entity));
                JSONArray jsonArray = jsonResponse.getJSONArray("value");
                instaceList = new ArrayList<DCRMServerInstance>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    DCRMServerInstance instance = new DCRMServerInstance();
                    // Each instance's version is checked in turn; a single instance below 8.2
                    // throws and discards the whole list, for example "8.1.0" gives "8.1" and
                    // fails.
                    String fullversion = jsonArray.getJSONObject(i).getString("Version");
                    if (fullversion != null && !fullversion.isEmpty()) {
                        String version = fullversion.substring(0, 3);
                        instance.setVersion(version);
                        if (Float.parseFloat(version) < 8.2f) {
                            throw new RuntimeException("Current plug-in only support Web API versions 8.2 and above");
                        }
                    }
                    instance.setApiUrl(jsonArray.getJSONObject(i).getString("ApiUrl"));
                    instance.setFriendlyName(jsonArray.getJSONObject(i).getString("FriendlyName"));
                    // Only a State value of 1 maps to true; any other integer maps to false.
                    boolean state = 1 == jsonArray.getJSONObject(i).getInt("State");
                    instance.setState(state);
                    instance.setUniqueName(jsonArray.getJSONObject(i).getString("UniqueName"));
                    instance.setUrl(jsonArray.getJSONObject(i).getString("Url"));
                    instance.setUrlName(jsonArray.getJSONObject(i).getString("UrlName"));
                    instaceList.add(instance);
                }
            } else if (response.getStatusLine().toString().contains("406")) {
                throw new RuntimeException("Invalid Discovery Service URL");
            } else if (response.getStatusLine().toString().contains("401")) {
                throw new RuntimeException("Invalid credentials on the connection. Response status from backend is : " + response.getStatusLine().toString());
            } else if (response.getEntity() != null && response.getEntity().getContentType().getValue().contains("json")) {
                try {
                    JSONObject jsonResponse = new JSONObject(EntityUtils.toString(response.getEntity()));
                    throw new RuntimeException(jsonResponse.getJSONObject("error").getString("message"));
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            } else {
                throw new RuntimeException(response.getStatusLine().toString());
            }
        } catch (JSONException e) {
            if (e.getMessage().contains("A JSONObject text must begin with '{'")) {
                throw new RuntimeException("Error occurred while fetching Server Instances. Please check your Discovery Service URL and try again.");
            } else {
                throw new RuntimeException(e);
            }
        } catch (ParseException e) {
            throw new RuntimeException(e);
        } catch (IOException e) {
            throw new RuntimeException(e);
        } finally {
            // A close failure is rethrown here, which replaces any exception already in flight.
            try {
                response.close();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
        return instaceList;
    }

    /**
     * deletes object from Dynamics CRM server.
     *
     * @param entityId
     * @param entitySetName
     * @param propertyName
     * @return entityId of the deleted object
     * @throws RuntimeException
     */
    public String delete(String entityId, String entitySetName, String propertyName) {
        // With a property name only that property is deleted rather than the whole record, for
        // example "/accounts(abc)/name" instead of "/accounts(abc)".
        String resource = "/" + entitySetName + "(" + entityId + ")";
        if (propertyName != null && !propertyName.isEmpty()) {
            resource += "/" + propertyName;
        }
        CloseableHttpClient httpClient = getClient();
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Content-Type", "application/json; charset=utf-8");
        headers.put("Accept", "application/json");
        if (connection.getAuthType().toString().equals("OAuth")) {
            headers = setOAuthHeaders(headers, connection);
        }
        setProxyHeaders(headers, connection);
        CloseableHttpResponse response = executeDelete(httpClient, resource, headers);
        try {
            int code = response.getStatusLine().getStatusCode();
            // Only 204 No Content counts as success for a delete.
            if (code != HttpURLConnection.HTTP_NO_CONTENT) {
                if (code == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    throw new RuntimeException("Invalid credentials on the connection. Response status from backend is : " + response.getStatusLine().toString());
                } else if (response.getEntity() != null && response.getEntity().getContentType().getValue().contains("json")) {
                    try {
                        JSONObject jsonResponse = new JSONObject(EntityUtils.toString(response.getEntity()));
                        throw new RuntimeException(jsonResponse.getJSONObject("error").getString("message"));
                    } catch (IOException e) {
                        throw new RuntimeException(e);
                    }
                } else {
                    throw new RuntimeException(response.getStatusLine().toString());
                }
            } else {
                // The id returned is the one passed in; the response body and headers are not read
                // on success.
                return entityId;
            }
        } finally {
            if (response != null) {
                try {
                    response.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Updates object in the Dynamics CRM server.
     *
     * @param entityId
     * @param entitySetName
     * @param jsonRequest
     * @param specialHeadersMap
     * @return entityId of the updated object
     * @throws RuntimeException
     */
    public String update(String entityId, String entitySetName, String jsonRequest, Map<String, String> specialHeadersMap) {
        CloseableHttpResponse response = null;
        // The path is keyed by the given id, for example "/accounts(abc)", and sent as a PATCH.
        StringBuilder resource = new StringBuilder("/" + entitySetName + "(" + entityId + ")");
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Content-Type", "application/json; charset=utf-8");
        headers.put("Accept", "application/json");
        if (connection.getAuthType().toString().equals("OAuth")) {
            headers = setOAuthHeaders(headers, connection);
        }
        setProxyHeaders(headers, connection);
        //add special headers
        if (specialHeadersMap != null && specialHeadersMap.size() > 0) {
            // Special headers are put after the auth and proxy headers, so a same-named entry
            // replaces them.
            for (Map.Entry<String, String> specialHeadersEntry : specialHeadersMap.entrySet()) {
                headers.put(specialHeadersEntry.getKey(), specialHeadersEntry.getValue());
            }
        }
        try {
            // The request runs inside the try, so the finally below closes the response even when
            // status handling throws; response stays null if the PATCH helper itself throws.
            response = executePatch(getClient(), resource.toString(), jsonRequest, headers, null);
            int code = response.getStatusLine().getStatusCode();
            // Both 204 and 200 count as success; any other code throws.
            if (code != HttpURLConnection.HTTP_NO_CONTENT && code != HttpURLConnection.HTTP_OK) {
                if (code == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    throw new RuntimeException("Invalid credentials on the connection. Response status from backend is : " + response.getStatusLine().toString());
                } else if (response.getEntity() != null && response.getEntity().getContentType().getValue().contains("json")) {
                    try {
                        JSONObject jsonResponse = new JSONObject(EntityUtils.toString(response.getEntity()));
                        throw new RuntimeException(jsonResponse.getJSONObject("error").getString("message"));
                    } catch (IOException e) {
                        throw new RuntimeException(e);
                    }
                } else {
                    throw new RuntimeException(response.getStatusLine().toString());
                }
            } else {
                // The returned id is read back from the first OData-EntityId header with the same
                // cut as in create, replacing the id parameter; for "…/accounts(abc)" it is "abc".
                Header[] updatedEntityArray = response.getHeaders("OData-EntityId");
                Header updatedEntityHeader = updatedEntityArray[0];
                String entityIDFull = updatedEntityHeader.getValue();
                String entityIdWithEntityTypeName = entityIDFull.substring(entityIDFull.indexOf(entitySetName), entityIDFull.length());
                entityId = entityIdWithEntityTypeName.substring(entityIdWithEntityTypeName.indexOf("(") + 1, entityIdWithEntityTypeName.indexOf(")"));
                return entityId;
            }
        } finally {
            if (response != null) {
                try {
                    response.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * update object in the Dynamics CRM server.
     *
     * @param entityId
     * @param jsonRequest
     * @param entitySetName
     * @param specialHeadersMap
     * @param odataQuery
     * @return map of the fields returned for the updated object
     * @throws RuntimeException
     */
    public Map<String, Object> updateWithReturnData(String entityId, String jsonRequest, String entitySetName, Map<String, String> specialHeadersMap, String odataQuery) {
        // Parameter order differs from update: the JSON body comes before the entity set name
        // here.
        String resource = "/" + entitySetName + "(" + entityId + ")";
        CloseableHttpClient httpClient = getClient();
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Content-Type", "application/json; charset=utf-8");
        headers.put("Accept", "application/json");
        if (connection.getAuthType().toString().equals("OAuth")) {
            headers = setOAuthHeaders(headers, connection);
        }
        setProxyHeaders(headers, connection);
        // Special headers are put last, so they replace any auth or proxy header of the same name.
        if (specialHeadersMap != null && specialHeadersMap.size() > 0) {
            for (Map.Entry<String, String> specialHeadersEntry : specialHeadersMap.entrySet()) {
                headers.put(specialHeadersEntry.getKey(), specialHeadersEntry.getValue());
            }
        }
        // odataQuery goes to the PATCH helper, which can shape the representation returned in the
        // body.
        CloseableHttpResponse response = executePatch(httpClient, resource, jsonRequest, headers, odataQuery);
        try {
            int code = response.getStatusLine().getStatusCode();
            Map<String, Object> returnMap = null;
            // 200, 201 and 204 are all accepted, but the success branch always parses the body as
            // a JSON object, and a body that is not one ends in a wrapped JSONException.
            if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_CREATED && code != HttpURLConnection.HTTP_NO_CONTENT) {
                if (code == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    throw new RuntimeException("Invalid credentials on the connection. Response status from backend is : " + response.getStatusLine().toString());
                } else if (response.getEntity() != null && response.getEntity().getContentType().getValue().contains("json")) {
                    try {
                        JSONObject jsonResponse = new JSONObject(EntityUtils.toString(response.getEntity()));
                        throw new RuntimeException(jsonResponse.getJSONObject("error").getString("message"));
                    } catch (IOException e) {
                        throw new RuntimeException(e);
                    }
                } else {
                    throw new RuntimeException(response.getStatusLine().toString());
                }
            } else {
                try {
                    JSONObject jsonResponse = new JSONObject(EntityUtils.toString(response.getEntity()));
                    returnMap = new HashMap<String, Object>();
                    for (String s : jsonResponse.keySet()) {
                        returnMap.put(s, jsonResponse.get(s));
                    }
                    return returnMap;
                } catch (JSONException | ParseException | IOException e) {
                    throw new RuntimeException(e);
                }
            }
        } finally {
            if (response != null) {
                try {
                    response.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Lists the relationships of one entity in two GETs: one-to-many metadata first, then
     * many-to-many. Each row is oriented so that the given entity is the base entity, and the
     * one-to-many rows come first in the returned list.
     */
    public List<EntitiesRelationshipData> getAssociateEntitiesList(String entityName) {
        String resource = "/RelationshipDefinitions/Microsoft.Dynamics.CRM.OneToManyRelationshipMetadata";
        // Both directions are requested in one filter, for example for "account":
        // "ReferencedEntity eq 'account' or ReferencingEntity eq 'account'".
        String odataQuery = "ReferencedEntity eq '" + entityName + "' or ReferencingEntity eq '" + entityName + "'";
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Accept", "application/json");
        if (connection.getAuthType().toString().equals("OAuth")) {
            headers = setOAuthHeaders(headers, connection);
        }
        setProxyHeaders(headers, connection);
        CloseableHttpResponse response = null;
        try {
            // This helper takes the headers before the resource, and the filter text as its last
            // argument.
            response = executeGet(getClient(), headers, resource, odataQuery);
            int code = response.getStatusLine().getStatusCode();
            // 200, 201 and 204 are accepted for the first query; any other code throws.
            if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_CREATED && code != HttpURLConnection.HTTP_NO_CONTENT) {
                if (code == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    throw new RuntimeException("Invalid credentials on the connection. Response status from backend is : " + response.getStatusLine().toString());
                } else if (response.getEntity() != null && response.getEntity().getContentType().getValue().contains("json")) {
                    try {
                        JSONObject jsonResponse = new JSONObject(EntityUtils.toString(response.getEntity()));
                        throw new RuntimeException(jsonResponse.getJSONObject("error").getString("message"));
                    } catch (IOException e) {
                        throw new RuntimeException(e);
                    }
                } else {
                    throw new RuntimeException(response.getStatusLine().toString());
                }
            } else {
                JSONObject jsonResponse = new JSONObject(EntityUtils.toString(response.getEntity()));
                JSONArray jsonArray = jsonResponse.getJSONArray("value");
                List<EntitiesRelationshipData> entitiesList = new ArrayList<EntitiesRelationshipData>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    EntitiesRelationshipData data = new EntitiesRelationshipData();
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    // On the referenced side the entity holds many related records, so the
                    // attribute is a collection navigation property; a self-referencing
                    // relationship matches here first and the else branch is not tried.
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
                    // Every row is added; a row that matches neither side is added with no fields
                    // set.
                    entitiesList.add(data);
                }
                // The second query asks for many-to-many relationships with the same headers, and
                // so the same token, as the first.
                resource = "/RelationshipDefinitions/Microsoft.Dynamics.CRM.ManyToManyRelationshipMetadata";
                odataQuery = "Entity1LogicalName eq '" + entityName + "' or Entity2LogicalName eq '" + entityName + "'";
                CloseableHttpResponse response2 = null;
                try {
                    response2 = executeGet(getClient(), headers, resource, odataQuery);
                    // The second response's status code is not checked; its body is parsed
                    // directly, so an error body surfaces as a JSONException from getJSONArray.
                    jsonResponse = new JSONObject(EntityUtils.toString(response2.getEntity()));
                    jsonArray = jsonResponse.getJSONArray("value");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        EntitiesRelationshipData data = new EntitiesRelationshipData();
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        // The entity is matched against Entity1 first, so a relationship of an
                        // entity with itself is always taken from the Entity1 side.
                        if (jsonObject.getString("Entity1LogicalName").equals(entityName)) {
                            data.setBaseEntity(jsonObject.getString("Entity1LogicalName"));
                            data.setAssociatedEntity(jsonObject.getString("Entity2LogicalName"));
                            data.setAttributeName(jsonObject.getString("Entity1NavigationPropertyName"));
                        } else if (jsonObject.getString("Entity2LogicalName").equals(entityName)) {
                            data.setBaseEntity(jsonObject.getString("Entity2LogicalName"));
                            data.setAssociatedEntity(jsonObject.getString("Entity1LogicalName"));
                            data.setAttributeName(jsonObject.getString("Entity2NavigationPropertyName"));
                        }
                        // Schema name, the Collection type and the relationship type are set even
                        // for rows that matched neither side.
                        data.setSchemaName(jsonObject.getString("SchemaName"));
                        data.setAttributeType("Collection");
                        data.setRelationshipType(jsonObject.getString("RelationshipType"));
                        entitiesList.add(data);
                    }
                    return entitiesList;
                } finally {
                    if (response2 != null) {
                        try {
                            response2.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        } catch (ParseException e) {
            throw new RuntimeException(e);
        } catch (IOException e) {
            throw new RuntimeException(e);
        } finally {
            if (response != null) {
                try {
                    response.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Retrieves an object from the Dynamics CRM server.
     *
     * @param entityId
     * @param entitySetName
     * @param urlString
     * @return map of the retrieved fields
     * @throws RuntimeException
     */
    public Map<String, Object> retrieve(String entityId, String entitySetName, String urlString) {
        // urlString is appended right after the key without a separator, for example
        // "?$select=name" gives "/accounts(abc)?$select=name"; pass an empty string for none,
        // since null would add the text "null".
        String resource = "/" + entitySetName + "(" + entityId + ")" + urlString;
        CloseableHttpClient httpClient = getClient();
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Content-Type", "application/json; charset=utf-8");
        headers.put("Accept", "application/json");
        // The Prefer header asks the server to include all OData annotations, such as formatted
        // values, alongside the raw fields, and they are copied into the map with the other keys.
        headers.put("Prefer", "odata.include-annotations=\"*\"");
        if (connection.getAuthType().toString().equals("OAuth")) {
            headers = setOAuthHeaders(headers, connection);
        }
        setProxyHeaders(headers, connection);
        CloseableHttpResponse response = executeGet(httpClient, resource, headers, null);
        try {
            int code = response.getStatusLine().getStatusCode();
            Map<String, Object> returnMap = null;
            // Both 201 and 200 count as success; any other code throws.
            if (code != HttpURLConnection.HTTP_CREATED && code != HttpURLConnection.HTTP_OK) {
                if (code == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    throw new RuntimeException("Invalid credentials on the connection. Response status from backend is : " + response.getStatusLine().toString());
                } else if (response.getEntity() != null && response.getEntity().getContentType().getValue().contains("json")) {
                    try {
                        JSONObject jsonResponse = new JSONObject(EntityUtils.toString(response.getEntity()));
                        throw new RuntimeException(jsonResponse.getJSONObject("error").getString("message"));
                    } catch (IOException e) {
                        throw new RuntimeException(e);
                    }
                } else {
                    throw new RuntimeException(response.getStatusLine().toString());
                }
            } else {
                try {
                    JSONObject jsonResponse = new JSONObject(EntityUtils.toString(response.getEntity()));
                    returnMap = new HashMap<String, Object>();
                    for (String s : jsonResponse.keySet()) {
                        returnMap.put(s, jsonResponse.get(s));
                    }
                    return returnMap;
                } catch (JSONException | ParseException | IOException e) {
                    throw new RuntimeException(e);
                }
            }
        } finally {
            if (response != null) {
                try {
                    response.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void associate(String resource, String associatedEntityId, String associatedEntitySetName, boolean singleValuedAttribute) {
        JSONObject request = new JSONObject();
        // The endpoint and the set name are joined with no separator, for example "contacts" and
        // "abc" give getEndpoint() + "contacts(abc)", so the result is a well-formed URL only if
        // the endpoint ends with "/" or the set name begins with one.
        request.put("@odata.id", getEndpoint() + associatedEntitySetName + "(" + associatedEntityId + ")");
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Content-Type", "application/json; charset=utf-8");
        headers.put("Accept", "application/json");
        if (connection.getAuthType().toString().equals("OAuth")) {
            headers = setOAuthHeaders(headers, connection);
        }
        setProxyHeaders(headers, connection);
        CloseableHttpResponse response = null;
        try {
            // A single-valued navigation property is set with PUT on its reference, while a
            // collection-valued one gets a new member added with POST.
            if (singleValuedAttribute) {
                response = executePut(getClient(), resource, request.toString(), headers);
            } else {
                response = executePost(getClient(), request.toString(), resource, headers, null);
            }
            int code = response.getStatusLine().getStatusCode();
            // Only 204 No Content counts as success for both the PUT and the POST.
            if (code != HttpURLConnection.HTTP_NO_CONTENT) {
                if (code == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    throw new RuntimeException("Invalid credentials on the connection. Response status from backend is : " + response.getStatusLine().toString());
                } else if (response.getEntity() != null && response.getEntity().getContentType().getValue().contains("json")) {
                    try {
                        JSONObject jsonResponse = new JSONObject(EntityUtils.toString(response.getEntity()));
                        throw new RuntimeException(jsonResponse.getJSONObject("error").getString("message"));
                    } catch (IOException e) {
                        throw new RuntimeException(e);
                    }
                } else {
                    throw new RuntimeException(response.getStatusLine().toString());
                }
            }
        } finally {
            if (response != null) {
                try {
                    response.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The resource is used as given, so the caller supplies the full path of the reference to
     * remove; only 204 counts as success.
     */
    public void disassociate(String resource) {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Content-Type", "application/json; charset=utf-8");
        headers.put("Accept", "application/json");
        if (connection.getAuthType().toString().equals("OAuth")) {
            headers = setOAuthHeaders(headers, connection);
        }
        setProxyHeaders(headers, connection);
        CloseableHttpResponse response = executeDelete(getClient(), resource, headers);
        try {
            int code = response.getStatusLine().getStatusCode();
            if (code != HttpURLConnection.HTTP_NO_CONTENT) {
                if (code == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    throw new RuntimeException("Invalid credentials on the connection. Response status from backend is : " + response.getStatusLine().toString());
                } else if (response.getEntity() != null && response.getEntity().getContentType().getValue().contains("json")) {
                    try {
                        JSONObject jsonResponse = new JSONObject(EntityUtils.toString(response.getEntity()));
                        throw new RuntimeException(jsonResponse.getJSONObject("error").getString("message"));
                    } catch (IOException e) {
                        throw new RuntimeException(e);
                    }
                } else {
                    throw new RuntimeException(response.getStatusLine().toString());
                }
            }
        } finally {
            if (response != null) {
                try {
                    response.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public Map<String, Object> queryUsingFetchXML(String encodedFetchXML, String entitySetName) {
        // The FetchXML text is appended to the query string unchanged, so the caller must already
        // have URL-encoded it.
        String resource = "/" + entitySetName + "?fetchXml=" + encodedFetchXML;
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Accept", "application/json");
        // Annotations are requested because the paging cookie for the next FetchXML page arrives
        // as one.
        headers.put("Prefer", "odata.include-annotations=\"*\"");
        if (connection.getAuthType().toString().equals("OAuth")) {
            headers = setOAuthHeaders(headers, connection);
        }
        setProxyHeaders(headers, connection);
        CloseableHttpClient httpClient = getClient();
        CloseableHttpResponse response = executeGet(httpClient, resource, headers, null);
        try {
            int code = response.getStatusLine().getStatusCode();
            Map<String, Object> returnMap = null;
            // Both 201 and 200 count as success; any other code throws.
            if (code != HttpURLConnection.HTTP_CREATED && code != HttpURLConnection.HTTP_OK) {
                if (code == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    throw new RuntimeException("Invalid credentials on the connection. Response status from backend is : " + response.getStatusLine().toString());
                } else if (response.getEntity() != null && response.getEntity().getContentType().getValue().contains("json")) {
                    try {
                        JSONObject jsonResponse = new JSONObject(EntityUtils.toString(response.getEntity()));
                        throw new RuntimeException(jsonResponse.getJSONObject("error").getString("message"));
                    } catch (IOException e) {
                        throw new RuntimeException(e);
                    }
                } else {
                    throw new RuntimeException(response.getStatusLine().toString());
                }
            } else {
                try {
                    JSONObject jsonResponse = new JSONObject(EntityUtils.toString(response.getEntity()));
                    returnMap = new HashMap<String, Object>();
                    // Only two keys are kept: the rows under "value", and the paging cookie
                    // annotation, stored under the key "cookieDetais"; all other top-level keys
                    // are dropped.
                    for (String s : jsonResponse.keySet()) {
                        if (s.equals("@Microsoft.Dynamics.CRM.fetchxmlpagingcookie")) {
                            returnMap.put("cookieDetais", jsonResponse.get(s));
                        } else if (s.equals("value")) {
                            returnMap.put(s, jsonResponse.get(s));
                        }
                    }
                    return returnMap;
                } catch (JSONException | ParseException | IOException e) {
                    throw new RuntimeException(e);
                }
            }
        } finally {
            if (response != null) {
                try {
                    response.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Sends a prebuilt $batch body and returns the map passed in as entitySetName, filled by
     * processMessageForSuccess with Content-ID to record-key pairs. 2xx is parsed as success; 401,
     * 404 and other codes each raise a RuntimeException built from the status line and any error
     * JSON in the multipart reply.
     */
    public HashMap<String, String> executeBatchRequest(HashMap<String, String> entitySetName, StringBuilder body, String batchBoundary, String serverType) {
        // The batch resource has no leading slash, unlike the entity paths used elsewhere.
        String resource = "$batch";
        Map<String, String> headers = new HashMap<String, String>();
        // The boundary in this header must match the one the caller used to build the body, or the
        // server cannot split the parts.
        headers.put("Content-Type", "multipart/mixed;boundary=" + batchBoundary);
        headers.put("Prefer", "odata.include-annotations=\"*\"");
        if (connection.getAuthType().toString().equals("OAuth")) {
            headers = setOAuthHeaders(headers, connection);
        }
        setProxyHeaders(headers, connection);
        CloseableHttpClient httpClient = getClient();
        // The same map is passed to executeBatch and later filled and returned, so the caller's
        // map is modified in place.
        CloseableHttpResponse response = executeBatch(httpClient, resource, headers, null, entitySetName, body);
        try {
        int code = response.getStatusLine().getStatusCode();
        // the boundary starts after the 26-character "multipart/mixed; boundary=" prefix of the content type
        if (code >= 200 && code < 300) {
            try {
                // The response is read as a stream of parts, with the boundary cut out of the
                // response Content-Type.
                InMultiPart imp = new InMultiPart(new MultiPartParser(response.getEntity().getContent(), response.getEntity().getContentType().getValue().substring(26)));
                return processMessageForSuccess(entitySetName, imp, serverType);
            } catch (ClientProtocolException e) {
                throw new RuntimeException(response.getStatusLine().toString() + ": " + e.getMessage());
            } catch (IOException e) {
                throw new RuntimeException(response.getStatusLine().toString() + ": " + e.getMessage());
            } catch (Exception e) {
                // For on-premises servers an error found in a changeset keeps its own status text
                // as the code; all other failures are prefixed with the batch status line.
                if (serverType.equalsIgnoreCase("on-premises") && e instanceof DynamicsCRMRestException) {
                    throw new RuntimeException(((DynamicsCRMRestException) e).getExceptionCode() + " : " + e.getMessage());
                } else {
                    throw new RuntimeException(response.getStatusLine().toString() + ": " + e.getMessage());
                }
            }
        } else if (code == HttpURLConnection.HTTP_UNAUTHORIZED) {
            throw new RuntimeException("Invalid credentials on the connection. Response status from backend is : " + response.getStatusLine().toString());
        } else if (code == HttpURLConnection.HTTP_NOT_FOUND) {
            try {
                InMultiPart imp = new InMultiPart(new MultiPartParser(response.getEntity().getContent(), response.getEntity().getContentType().getValue().substring(26)));
                JSONObject jsonResponse = new JSONObject(processMessage(imp));
                JSONObject error = jsonResponse.getJSONObject("error");
                String errorMsg = "";
                if (error != null) {
                    // optString returns an empty string when message is absent, so the exception
                    // text is never null.
                    errorMsg = error.optString("message", "");
                }
                throw new DynamicsCRMRestException(response.getStatusLine().toString(), errorMsg);
            } catch (ClientProtocolException e) {
                throw new RuntimeException(response.getStatusLine().toString() + " : " + e.getMessage());
            } catch (IOException e) {
                throw new RuntimeException(response.getStatusLine().toString() + " : " + e.getMessage());
            } catch (Exception e) {
                throw new RuntimeException(response.getStatusLine().toString() + " : " + e.getMessage());
            }
        } else {
            // Any other status is expected to carry a JSON error in the multipart reply; if that
            // reply cannot be read at all, the failure is reported as a bad request format.
            JSONObject jsonResponse = null;
            try {
                InMultiPart imp = new InMultiPart(new MultiPartParser(response.getEntity().getContent(), response.getEntity().getContentType().getValue().substring(26)));
                jsonResponse = new JSONObject(processMessage(imp));
            } catch (Exception e) {
                throw new RuntimeException("Bad Request format. Response status from backend is : " + response.getStatusLine().toString());
            }
            throw new RuntimeException(response.getStatusLine().toString() + ": " + jsonResponse.getJSONObject("error").getString("message"));
        }
        } finally {
            // Close failures are only printed, so they do not replace the result or the exception
            // already produced.
            try {
                response.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Walks the parts of a multipart reply and returns JSON text: each leading application/json
     * part replaces the previous one, so the last one wins until a non-JSON part is met. An empty
     * reply returns an empty string.
     */
    public String processMessage(InMultiPart inMultiPart) throws Exception {
        String jsonString = "";
        while (inMultiPart.hasNext()) {
            InPart part = inMultiPart.next();
            if (part.getContentType().startsWith("application/json")) {
                jsonString = convertStreamToString(part.getInputStream());
            } else {
                // the first non-JSON part ends the scan; keep only its JSON body
                jsonString = convertStreamToString(part.getInputStream());
                // Part text such as "HTTP/1.1 404 Not Found … {"error":{…}}" is cut from the first
                // "{" to the last "}", leaving only the JSON object; text without both braces is
                // returned whole.
                if (jsonString.contains("{") && jsonString.contains("}")) {
                    jsonString = jsonString.substring(jsonString.indexOf("{"), jsonString.lastIndexOf("}") + 1);
                }
                break;
            }
        }
        return jsonString;
    }

    /**
     * Reads each multipart/mixed changeset part of a successful batch reply and maps every
     * changeset response's Content-ID to the record key in its first parentheses. For on-premises
     * servers the first changeset is first checked for an embedded error, which is thrown as
     * DynamicsCRMRestException.
     */
    public HashMap<String, String> processMessageForSuccess(HashMap<String, String> entitySetName, InMultiPart inMultiPart, String serverType) throws DynamicsCRMRestException {
        String jsonString = "";
        boolean isErrorChecked = false;
        while (inMultiPart.hasNext()) {
            InPart part = inMultiPart.next();
            // Parts of any other content type are skipped, so top-level non-changeset responses
            // add nothing to the map.
            if (part.getContentType().startsWith("multipart/mixed")) {
                jsonString = convertStreamToString(part.getInputStream());
                // The error check runs only once, on the first changeset, and only for on-premises
                // servers; later changesets are split without it.
                if (serverType.equalsIgnoreCase("on-premises") && !isErrorChecked) {
                    // The text must contain all of error, message and innererror plus both braces
                    // before it is treated as an error body and parsed.
                    if (jsonString != null && jsonString.contains("error") && jsonString.contains("message") && jsonString.contains("innererror") && jsonString.contains("{") && jsonString.contains("}")) {
                        String errorJsonString = jsonString.substring(jsonString.indexOf("{"), jsonString.lastIndexOf("}") + 1);
                        JSONObject jsonResponse = new JSONObject(errorJsonString);
                        JSONObject error = jsonResponse.getJSONObject("error");
                        String errorMsg = "";
                        if (error != null) {
                            errorMsg = error.optString("message", "");
                        }
                        String status = "";
                        if (jsonString.contains("HTTP/") && jsonString.contains("OData-Version")) {
                            // The status is the text from "HTTP/" up to "OData-Version", cut
                            // before any Content-Type; for "HTTP/1.1 400 Bad
                            // Request\r\nContent-Type: …\r\nOData-Version: 4.0" it is "HTTP/1.1
                            // 400 Bad Request".
                            status = jsonString.substring(jsonString.indexOf("HTTP/"), jsonString.indexOf("OData-Version"));
                            if (status.contains("Content-Type")) {
                                status = status.substring(0, status.indexOf("Content-Type")).trim();
                            }
                        }
                        throw new DynamicsCRMRestException(status, errorMsg);
                    }
                    isErrorChecked = true;
                }
                // Each piece after this marker holds one changeset response with its Content-ID
                // header and HTTP status line.
                String[] parts = jsonString.split("--changesetresponse_");
                String substring = "Content-ID: ";
                String subHttpString = "HTTP/";
                for (String innerpart : parts) {
                    // Pieces that are empty or have no "(" after their first character carry no
                    // record URL and are skipped.
                    if (!innerpart.isEmpty() && innerpart.indexOf("(") > 0) {
                        // The key is the text between "Content-ID: " and "HTTP/", trimmed, and the
                        // value the text inside the first parentheses; for "Content-ID: 1 …
                        // HTTP/1.1 204 … accounts(abc)" this puts "1" mapped to "abc".
                        entitySetName.put(innerpart.substring(innerpart.indexOf(substring) + substring.length(), innerpart.indexOf(subHttpString)).trim(), innerpart.substring(innerpart.indexOf("(") + 1, innerpart.indexOf(")")));
                    }
                }
            }
        }
        // The caller's map is returned after being filled in place; a repeated Content-ID replaces
        // the earlier value.
        return entitySetName;
    }

    /**
     * The \A delimiter matches only at the start of input, so the whole stream is read as one
     * token; an empty stream yields an empty string. The Scanner decodes with the platform default
     * charset.
     */
    String convertStreamToString(InputStream is) {
        Scanner s = new Scanner(is).useDelimiter("\\A");
        return s.hasNext() ? s.next() : "";
    }

    public Map<String, Object> queryUsingOdata(Map<String, String> queryString, boolean fullURIAvailable, String extraPathWithEntitySetName, int pageSize, String nextQueryURLString) {
        CloseableHttpResponse response = null;
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Accept", "application/json");
        // The page size is capped at 5000; for example 10000 sends
        // "odata.include-annotations="*",odata.maxpagesize=5000", while 0 or less sends only the
        // annotations preference.
        if (pageSize > 0) {
            if (pageSize > 5000) {
                pageSize = 5000;
            }
            String maxPageHeader = "odata.maxpagesize=" + pageSize;
            String multiPrefer = "odata.include-annotations=\"*\",";
            multiPrefer += maxPageHeader;
            headers.put("Prefer", multiPrefer);
        } else {
            headers.put("Prefer", "odata.include-annotations=\"*\"");
        }
        if (connection.getAuthType().toString().equals("OAuth")) {
            headers = setOAuthHeaders(headers, connection);
        }
        setProxyHeaders(headers, connection);
        URI uri = null;
        try {
            // A next-page link is used exactly as the server returned it, so the query map and
            // extra path are ignored in this case.
            if (fullURIAvailable == true && nextQueryURLString != null) {
                uri = new URI(nextQueryURLString);
            } else {
                // The extra path is appended directly to the endpoint, so it must bring its own
                // separator if the endpoint has none.
                String fullPathOnly = getEndpoint();
                if (extraPathWithEntitySetName != null) {
                    fullPathOnly += extraPathWithEntitySetName;
                }
                URI simpleURI = null;
                try {
                    simpleURI = new URI(fullPathOnly);
                } catch (URISyntaxException e1) {
                    throw new RuntimeException(e1);
                }
                URIBuilder builder = new URIBuilder();
                // Only scheme, host, port and path are copied from the base URL, so any query
                // string or user info in the service root is dropped; an absent port is -1, which
                // URIBuilder leaves out.
                builder.setScheme(simpleURI.getScheme()).setHost(simpleURI.getHost()).setPort(simpleURI.getPort()).setPath(simpleURI.getPath());
                // queryString must be non-null on this path; null or empty entries are simply not
                // sent.
                String select = queryString.get("select");
                String filter = queryString.get("filter");
                String orderby = queryString.get("orderby");
                String expand = queryString.get("expand");
                String top = queryString.get("top");
                // Parameters are added in the order top, select, filter, orderby, expand, and
                // URIBuilder encodes their values when the URI is built.
                if (top != null && top.length() != 0)
                    builder.setParameter("$top", top);
                if (select != null && select.length() != 0)
                    builder.setParameter("$select", select);
                if (filter != null && filter.length() != 0)
                    builder.setParameter("$filter", filter);
                if (orderby != null && orderby.length() != 0)
                    builder.setParameter("$orderby", orderby);
                if (expand != null && expand.length() != 0)
                    builder.setParameter("$expand", expand);
                uri = builder.build();
            }
        } catch (URISyntaxException e) {
            throw new RuntimeException(e);
        }
        CloseableHttpClient httpClient = getClient();

        try {
            // This helper takes a complete URI instead of a path relative to the endpoint.
            response = executeGet(httpClient, uri, headers);
            int code = response.getStatusLine().getStatusCode();
            Map<String, Object> returnMap = null;
            // Both 201 and 200 count as success; any other code throws.
            if (code != HttpURLConnection.HTTP_CREATED && code != HttpURLConnection.HTTP_OK) {
                if (code == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    throw new RuntimeException("Invalid credentials on the connection. Response status from backend is : " + response.getStatusLine().toString());
                } else if (response.getEntity() != null && response.getEntity().getContentType().getValue().contains("json")) {
                    try {
                        JSONObject jsonResponse = new JSONObject(EntityUtils.toString(response.getEntity()));
                        throw new RuntimeException(jsonResponse.getJSONObject("error").getString("message"));
                    } catch (IOException e) {
                        throw new RuntimeException(e);
                    }
                } else {
                    throw new RuntimeException(response.getStatusLine().toString());
                }
            } else {
                try {
                    JSONObject jsonResponse = new JSONObject(EntityUtils.toString(response.getEntity()));
                    returnMap = new HashMap<String, Object>();
                    // Only the rows and the next-page link are kept; other annotations such as a
                    // count are dropped.
                    for (String s : jsonResponse.keySet()) {
                        if (s.equals("value")) {
                            returnMap.put(s, jsonResponse.get(s));
                        } else if (s.equals("@odata.nextLink")) {
                            returnMap.put(s, jsonResponse.get(s));
                        }
                    }
                    return returnMap;
                } catch (JSONException | ParseException | IOException e) {
                    throw new RuntimeException(e);
                }
            }
        } finally {
            if (response != null) {
                try {
                    response.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * A token is requested on every call, so every operation asks OAuthConnection for one; a null
     * token object leaves the map without an Authorization header. The same map is returned after
     * being modified.
     */
    private Map<String, String> setOAuthHeaders(Map<String, String> headers, ConnectionConfiguration connection) {
        OAuthObject oauthObject = OAuthConnection.getAccessToken(connection);
        if (oauthObject != null) {
            headers.put("Authorization", "Bearer " + oauthObject.getAccessToken());
        }
        return headers;
    }

    /**
     * Adds Basic proxy credentials for non-OAuth connections only, and only when both proxy
     * username and password are non-empty; for example "user" and "pw" give "Basic dXNlcjpwdw==".
     * Callers ignore the return value and rely on the in-place change.
     */
    private Map<String, String> setProxyHeaders(Map<String, String> headers, ConnectionConfiguration connection) {
        if (!connection.getAuthType().toString().equals("OAuth")) {
            String proxyUserName = null;
            String proxyPwd = null;
            ProxySetting proxySetting = connection.getProxySetting();
            if (proxySetting != null) {
                proxyUserName = proxySetting.getUsername();
                proxyPwd = proxySetting.getPassword();
                if (proxyUserName != null && !proxyUserName.isEmpty() && proxyPwd != null && !proxyPwd.isEmpty()) {
                    String up = proxyUserName + ":" + proxyPwd;
                    // The credentials are turned into bytes with the platform default charset
                    // before Base64 encoding.
                    byte[] up_byte = Base64.encodeBase64(up.getBytes());
                    String encoded = new String(up_byte);
                    headers.put("Proxy-Authorization", "Basic " + encoded);
                }
            }
        }
        return headers;
    }

    /**
     * Saves option-set metadata as the raw JSON body to targetPath and returns true only after the
     * write; a non-200 reply or any exception, including a null entityName, gives false.
     */
    public boolean downloadAndSaveOptionSetMetadata(String targetPath, String entityName) {
        try {
            Map<String, String> headers = new HashMap<String, String>();
            headers.put("Accept", "application/json");
            if (connection.getAuthType().toString().equals("OAuth")) {
                headers = setOAuthHeaders(headers, connection);
            }
            setProxyHeaders(headers, connection);

            String queryString = "";

            // An empty entity name fetches all global option sets; otherwise only the picklist
            // attributes of that entity are fetched.
            if (entityName.isEmpty()) {
                queryString = "/GlobalOptionSetDefinitions";
            } else {
                // Only LogicalName is selected, and both the local OptionSet and the
                // GlobalOptionSet are expanded to their Options, so each picklist comes with
                // whichever option list it uses.
                queryString = "/EntityDefinitions(LogicalName='" + entityName + "')/Attributes"
                        + "/Microsoft.Dynamics.CRM.PicklistAttributeMetadata?"
                        + "$select=LogicalName" + "&"
                        + "$expand=OptionSet($select=Options),GlobalOptionSet($select=Options)";
            }
            CloseableHttpResponse response = executeGet(getClient(), queryString, headers, null);
            try {
            // Success is judged on the status line text containing "200 OK", so any other status
            // returns false without reading the body.
            if (response.getStatusLine().toString().contains("200 OK") == false) {
                return false;
            } else {
                String data = EntityUtils.toString(response.getEntity());
                File file = new File(targetPath);

                // Missing parent directories are created first so that creating the file cannot
                // fail for want of a folder; a relative path with no parent skips that step.
                if (!file.exists()) {
                    if (file.getParent() != null && !"".equals(file.getParent())) {
                        new File(file.getParent()).mkdirs();
                    }
                    file.createNewFile();
                }
                // An existing file is overwritten completely. The text is written as UTF-8.
                Files.write(Paths.get(targetPath), data.getBytes(StandardCharsets.UTF_8), StandardOpenOption.CREATE, StandardOpenOption.TRUNCATE_EXISTING);
            }
            } finally {
                try {
                    response.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }
}
