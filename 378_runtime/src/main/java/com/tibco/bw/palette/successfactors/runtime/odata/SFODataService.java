/*
 * Talks to an OData v2 service over HTTPS on behalf of one activity. The constructor fixes the
 * base URL and credentials from the UI fields. Each operation builds a request, opens it through
 * initializeConnection and parses the reply with Olingo's EntityProvider against the entity set
 * named by the root service node. Single reads, writes and deletes use one connection each, while
 * the batch methods group work into multipart requests of at most batchSize parts. On a Production
 * OAuth 2.0 tenant every request first refreshes the shared accessToken field, which
 * initializeConnection then reads, so that refresh must come first. Write payloads are pruned by
 * getProcessedJsonData, and failures are logged and rethrown as SFPluginException carrying a
 * message bundle code.
 */
package com.tibco.bw.palette.successfactors.runtime.odata;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tibco.bw.palette.successfactors.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.successfactors.runtime.SFConstants;
import com.tibco.bw.palette.successfactors.runtime.SFLoggingHelper;
import com.tibco.bw.palette.successfactors.runtime.fault.SFPluginException;
import com.tibco.bw.palette.successfactors.runtime.ui.UIFields;
import com.tibco.bw.palette.successfactors.runtime.util.SFEdmHelper;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.sharedresource.sapsaasconnection.runtime.APIKeyException;
import com.tibco.bw.sharedresource.sapsaasconnection.runtime.SapSaasConnectionResource;
import com.tibco.bw.sharedresource.sapsaasconnection.runtime.successfactors.SFHandler;
import com.tibco.bw.sharedresource.sapsaasconnection.runtime.successfactors.SFOAuth;
import com.tibco.bw.sharedresource.sapsaasconnection.runtime.successfactors.SFOAuthException;
import com.tibco.bw.sharedresource.sapsaasconnection.runtime.util.SapSaasConnectionUtil;

import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import org.apache.olingo.odata2.api.ODataCallback;
import org.apache.olingo.odata2.api.batch.BatchException;
import org.apache.olingo.odata2.api.client.batch.BatchChangeSet;
import org.apache.olingo.odata2.api.client.batch.BatchChangeSetPart;
import org.apache.olingo.odata2.api.client.batch.BatchPart;
import org.apache.olingo.odata2.api.client.batch.BatchQueryPart;
import org.apache.olingo.odata2.api.client.batch.BatchSingleResponse;
import org.apache.olingo.odata2.api.commons.HttpStatusCodes;
import org.apache.olingo.odata2.api.edm.Edm;
import org.apache.olingo.odata2.api.edm.EdmEntityContainer;
import org.apache.olingo.odata2.api.edm.EdmEntitySet;
import org.apache.olingo.odata2.api.edm.EdmException;
import org.apache.olingo.odata2.api.edm.EdmNavigationProperty;
import org.apache.olingo.odata2.api.edm.EdmTyped;
import org.apache.olingo.odata2.api.ep.EntityProvider;
import org.apache.olingo.odata2.api.ep.EntityProviderException;
import org.apache.olingo.odata2.api.ep.EntityProviderReadProperties;
import org.apache.olingo.odata2.api.ep.EntityProviderWriteProperties;
import org.apache.olingo.odata2.api.ep.entry.ODataEntry;
import org.apache.olingo.odata2.api.ep.feed.ODataFeed;
import org.apache.olingo.odata2.api.processor.ODataResponse;
import org.apache.olingo.odata2.api.uri.ExpandSelectTreeNode;

public class SFODataService implements SFConstants {
	/**
	 * Sandbox API key fetched in the constructor and sent as the APIKey header; it keeps its
	 * initial value for other tenant types.
	 */
	private String apiKey = "";
	private UIFields uiFields;
	/**
	 * Base64 of user@company:password, set only for a non-sandbox tenant with Basic
	 * Authentication; initializeConnection prefixes it with Basic.
	 */
	private String authorizationValue;
	/**
	 * Base URL that ends in a slash once the full constructor has run, so entity set names and
	 * $metadata can be appended directly.
	 */
	private String serviceUrl;
	private ActivityContext<?> activityContext;
	private ActivityLogger activityLogger;
	private SapSaasConnectionResource connectionResource;
	/**
	 * OAuth bearer token shared between methods: each request method refreshes it just before
	 * calling initializeConnection, which copies it into the Authorization header.
	 */
	private String accessToken = "";

	/**
	 * Leaves every field unset, so on such an instance only helpers that touch neither uiFields,
	 * serviceUrl nor the context work, such as getTenantUserWithCompanyId or getBatchLogMessage.
	 */
	public SFODataService() {
	}

	/**
	 * Fixes endpoint and credentials once per instance; the tenant type string chooses between the
	 * sandbox API key and the production URL with its authentication scheme.
	 */
	public SFODataService(final UIFields uiFields, final ActivityContext<?> activityContext, final SapSaasConnectionResource connectionResource) throws SFPluginException {
		this.uiFields = uiFields;
		this.activityContext = activityContext;
		// This instance logger is used only for request debug output; error and batch debug
		// messages go through the SFLoggingHelper logger instead.
		this.activityLogger = activityContext.getActivityLogger(getClass());
		this.connectionResource = connectionResource;
		// Only the exact string Sandbox selects this branch; every other tenant type takes the
		// production path.
		if (uiFields.getTenantType().equals("Sandbox")) {
			final String hubUserName = uiFields.getHubUserName();
			final String hubPassword = uiFields.getHubPassword();
			try {
				// A failed key fetch is logged with the hub user name and rethrown as an
				// SFPluginException with the API_KEY_FETCH_FAILED code, so no instance is built
				// without a key.
				apiKey = SapSaasConnectionUtil.fetchApiKey(hubUserName, hubPassword);
			} catch (final APIKeyException e) {
				final Object[] param = new Object[] { hubUserName };
				SFLoggingHelper.activityLogger.error(RuntimeMessageBundle.API_KEY_FETCH_FAILED, param);
				throw new SFPluginException(RuntimeMessageBundle.API_KEY_FETCH_FAILED.getErrorCode(), RuntimeMessageBundle.API_KEY_FETCH_FAILED.format(param), false);
			}

			// Sandbox requests always go to this fixed base URL; the production URL field is not
			// read in this branch.
			serviceUrl = "https://sandbox.api.sap.com/successfactors/odata/v2/";
		} else {
			final String authenticationType = uiFields.getAuthenticationType();
			// For OAuth 2.0 and SSL nothing is prepared here; the token and the socket factory are
			// applied per request in initializeConnection.
			if (authenticationType.equals("Basic Authentication")) {
				String tenantUserName = uiFields.getTenantUserName();
				// A user name without an @ gets the company id appended, e.g. user with company C1
				// gives user@C1, while user@C2 is kept unchanged.
				tenantUserName = getTenantUserWithCompanyId(tenantUserName, uiFields.getCompanyId());
				final String tenantPassword = uiFields.getTenantPassword();
				final Base64.Encoder encoder = Base64.getEncoder();
				final String credentials = tenantUserName + ":" + tenantPassword;
				// getBytes uses the platform default charset, so credentials with non-ASCII
				// characters are encoded in whatever that charset is.
				authorizationValue = encoder.encodeToString(credentials.getBytes());
			}
			final String prodUrl = uiFields.getProdUrl();
			// Normalizes the trailing slash: a URL ending in /odata/v2 becomes /odata/v2/, and one
			// already ending in / is kept as is.
			if (prodUrl.endsWith("/")) {
				serviceUrl = prodUrl;
			} else {
				serviceUrl = prodUrl + "/";
			}
		}
	}

	/**
	 * Cuts the name at the first @, so user@C1 gives user, and a name without @ comes back
	 * unchanged.
	 */
	public String getTenantUserWithoutCompanyId(final String tenantUser) {
		String tenantUserName = tenantUser;
		if (tenantUserName.contains("@")) {
			tenantUserName = tenantUserName.substring(0, tenantUserName.indexOf("@"));
		}
		return tenantUserName;
	}

	/**
	 * A name that already contains @ is returned as is and companyId is ignored; otherwise string
	 * concatenation turns a null companyId into the text null.
	 */
	public String getTenantUserWithCompanyId(final String tenantUser, final String companyId) {
		String tenantUserName = tenantUser;
		if (tenantUserName.contains("@")) {
			return tenantUserName;
		}
		tenantUserName = tenantUserName + "@" + companyId;
		return tenantUserName;
	}

	public String getServiceUrl() {
		return serviceUrl;
	}

	/**
	 * Metadata document address, e.g. a base ending in v2/ gives v2/$metadata.
	 */
	public String getAbsoluteUrl() {
		return serviceUrl + "$metadata";
	}

	/**
	 * Builds base URL, root service node, optional key predicate, optional /navigation property
	 * and the query string in that order. For node User, key ('u1'), navigation manager and query
	 * ?$format=json the result is the base URL followed by User('u1')/manager?$format=json. The
	 * key is skipped when null and the navigation part when empty, but the query string is always
	 * appended, so callers pass an empty string when there is none.
	 */
	public String getReadEntryRequestUrl(final String systemQueryString, final String keyParameterString) {

		final String serviceNode = uiFields.getRootServiceNode();
		final StringBuffer buf = new StringBuffer();
		buf.append(serviceUrl).append(serviceNode);

		if (keyParameterString != null) {
			buf.append(keyParameterString);
		}

		if (!uiFields.getNavigationProperty().isEmpty()) {
			buf.append("/").append(uiFields.getNavigationProperty());
		}

		buf.append(systemQueryString);
		return buf.toString();
	}

	/**
	 * Reads one entry from absoluteUrl as JSON. With a navigation property the response is parsed
	 * against the entity set that property leads to, otherwise against the root entity set.
	 */
	public ODataEntry readEntry(final Edm edm, final String absoluteUrl) throws SFPluginException {
		try {
			final EdmEntityContainer entityContainer = edm.getDefaultEntityContainer();
			final String serviceNode = uiFields.getRootServiceNode();
			// The root set is the default target; it is swapped for the related set only when the
			// configured name resolves to a navigation property, otherwise the root set is kept.
			EdmEntitySet targetEntitySet = entityContainer.getEntitySet(serviceNode);
			if (!uiFields.getNavigationProperty().isEmpty()) {
				final EdmTyped type = targetEntitySet.getEntityType().getProperty(uiFields.getNavigationProperty());
				if (type instanceof EdmNavigationProperty) {
					targetEntitySet = targetEntitySet.getRelatedEntitySet((EdmNavigationProperty) type);
				}
			}

			HttpURLConnection connection = null;
			final String tenantType = uiFields.getTenantType();
			// The token must be refreshed before initializeConnection, because that method reads
			// the accessToken field when it sets the Bearer header.
			if (tenantType.equals("Production") && uiFields.getAuthenticationType().equals("OAuth 2.0")) {
				final SFHandler sfHandler = (SFHandler) connectionResource.getProductSpecificHandler();
				final SFOAuth oAuth = sfHandler.getSfOAuth();
				accessToken = oAuth.getOrRefreshAccessToken();
			}
			connection = initializeConnection(absoluteUrl, "application/json", "GET");
			connection.connect();
			// HttpURLConnection.getInputStream throws FileNotFoundException for a 404 or 410
			// reply, which the handler below maps to ENTITY_NOT_FOUND; other error statuses
			// surface as a plain IOException.
			final InputStream content = connection.getInputStream();
			// The JSON reply is parsed against the target set's entity type, so a navigation read
			// yields an entry of the related type rather than the root type.
			final ODataEntry entry = EntityProvider.readEntry("application/json", targetEntitySet, content,
					EntityProviderReadProperties.init().build());
			return entry;
		} catch (final EdmException e) {
			// Failing metadata lookups raise EdmException; the exception text is added to the
			// EDM_ERROR message only when there is one.
			final String errorMessage = (e.getMessage() == null) ? "" : "\nError Message: " + e.getMessage();
			final Object[] param = new Object[] { errorMessage };
			SFLoggingHelper.activityLogger.error(RuntimeMessageBundle.EDM_ERROR, param);
			throw new SFPluginException(RuntimeMessageBundle.EDM_ERROR.getErrorCode(), RuntimeMessageBundle.EDM_ERROR.format(param), true);
		} catch (final SFOAuthException e) {
			final String errorMessage = (e.getMessage() == null) ? "" : "\nError Message: " + e.getMessage();
			final Object[] param = new Object[] { errorMessage };
			SFLoggingHelper.activityLogger.error(RuntimeMessageBundle.OAUTH_AUTHENTICATION_FAILED, param);
			throw new SFPluginException(RuntimeMessageBundle.OAUTH_AUTHENTICATION_FAILED.getErrorCode(),
					RuntimeMessageBundle.OAUTH_AUTHENTICATION_FAILED.format(param), false);
		} catch (final SFPluginException e) {
			// Plugin exceptions raised by initializeConnection are rethrown as is, keeping the
			// code and message set where they were raised.
			throw e;
		} catch (final FileNotFoundException e) {
			final Object[] param = new Object[] { absoluteUrl };
			SFLoggingHelper.activityLogger.error(RuntimeMessageBundle.ENTITY_NOT_FOUND, param);
			throw new SFPluginException(RuntimeMessageBundle.ENTITY_NOT_FOUND.getErrorCode(), RuntimeMessageBundle.ENTITY_NOT_FOUND.format(param), false);
		} catch (final IOException e) {
			// Remaining I/O failures, such as an error status other than 404 or 410 or a dropped
			// connection, report only the URL under IO_ERROR.
			final Object[] param = new Object[] { "\nURL: [" + absoluteUrl + "]" };
			SFLoggingHelper.activityLogger.error(RuntimeMessageBundle.IO_ERROR, param);
			throw new SFPluginException(RuntimeMessageBundle.IO_ERROR.getErrorCode(), RuntimeMessageBundle.IO_ERROR.format(param), true);
		} catch (final EntityProviderException e) {
			final String errorMessage = (e.getMessage() == null) ? "" : "\nError Message: " + e.getMessage();
			// A body that does not parse as an entry of the target set is reported with the URL
			// and the parser message.
			final Object[] param = new Object[] { absoluteUrl, errorMessage };
			SFLoggingHelper.activityLogger.error(RuntimeMessageBundle.READ_ENTITY_FAILED, param);
			throw new SFPluginException(RuntimeMessageBundle.READ_ENTITY_FAILED.getErrorCode(), RuntimeMessageBundle.READ_ENTITY_FAILED.format(param), false);
		}
	}

	/**
	 * Reads a collection from absoluteUrl and parses it as a feed, either of the root entity set
	 * or, when a navigation property is configured, of the set that property leads to.
	 */
	public ODataFeed readFeed(final Edm edm, final String absoluteUrl) throws SFPluginException {
		try {
			final EdmEntityContainer entityContainer = edm.getDefaultEntityContainer();
			final String entitySetName = uiFields.getRootServiceNode();
			EdmEntitySet targetEntitySet = null;
			// With a navigation property configured, the target is taken only from the set reached
			// through it; the root set is the target only when no navigation property is set.
			if (!uiFields.getNavigationProperty().isEmpty()) {
				final String relatedEntitySetName = uiFields.getNavigationProperty();
				final EdmEntitySet entitySet = entityContainer.getEntitySet(entitySetName);
				final EdmTyped type = entitySet.getEntityType().getProperty(relatedEntitySetName);
				if (type instanceof EdmNavigationProperty) {
					targetEntitySet = entitySet.getRelatedEntitySet((EdmNavigationProperty) type);
				}

			} else {
				targetEntitySet = entityContainer.getEntitySet(entitySetName);
			}

			HttpURLConnection connection = null;
			final String tenantType = uiFields.getTenantType();

			// Same order as in readEntry: the token is refreshed first, then the connection that
			// embeds it is built.
			if (tenantType.equals("Production") && uiFields.getAuthenticationType().equals("OAuth 2.0")) {
				final SFHandler sfHandler = (SFHandler) connectionResource.getProductSpecificHandler();
				final SFOAuth oAuth = sfHandler.getSfOAuth();
				accessToken = oAuth.getOrRefreshAccessToken();
			}

			connection = initializeConnection(absoluteUrl, "application/json", "GET");
			// connect is called explicitly here, though getInputStream would also open the
			// connection on its own.
			connection.connect();
			final InputStream content = connection.getInputStream();

			// Error mapping below matches readEntry, except that a reply that does not parse as a
			// feed reports READ_FEED_FAILED.
			final ODataFeed feed = EntityProvider.readFeed("application/json", targetEntitySet, content, EntityProviderReadProperties.init().build());
			return feed;
		} catch (final EdmException e) {
			final String errorMessage = (e.getMessage() == null) ? "" : "\nError Message: " + e.getMessage();
			final Object[] param = new Object[] { errorMessage };
			SFLoggingHelper.activityLogger.error(RuntimeMessageBundle.EDM_ERROR, param);
			throw new SFPluginException(RuntimeMessageBundle.EDM_ERROR.getErrorCode(), RuntimeMessageBundle.EDM_ERROR.format(param), true);
		} catch (final SFOAuthException e) {
			final String errorMessage = (e.getMessage() == null) ? "" : "\nError Message: " + e.getMessage();
			final Object[] param = new Object[] { errorMessage };
			SFLoggingHelper.activityLogger.error(RuntimeMessageBundle.OAUTH_AUTHENTICATION_FAILED, param);
			throw new SFPluginException(RuntimeMessageBundle.OAUTH_AUTHENTICATION_FAILED.getErrorCode(),
					RuntimeMessageBundle.OAUTH_AUTHENTICATION_FAILED.format(param), false);
		} catch (final FileNotFoundException e) {
			final Object[] param = new Object[] { absoluteUrl };
			SFLoggingHelper.activityLogger.error(RuntimeMessageBundle.ENTITY_NOT_FOUND, param);
			throw new SFPluginException(RuntimeMessageBundle.ENTITY_NOT_FOUND.getErrorCode(), RuntimeMessageBundle.ENTITY_NOT_FOUND.format(param), false);
		} catch (final IOException e) {
			final Object[] param = new Object[] { "\nURL: [" + absoluteUrl + "]" };
			SFLoggingHelper.activityLogger.error(RuntimeMessageBundle.IO_ERROR, param);
			throw new SFPluginException(RuntimeMessageBundle.IO_ERROR.getErrorCode(), RuntimeMessageBundle.IO_ERROR.format(param), true);
		} catch (final EntityProviderException e) {
			final String errorMessage = (e.getMessage() == null) ? "" : "\nError Message: " + e.getMessage();
			final Object[] param = new Object[] { absoluteUrl, errorMessage };
			SFLoggingHelper.activityLogger.error(RuntimeMessageBundle.READ_FEED_FAILED, param);
			throw new SFPluginException(RuntimeMessageBundle.READ_FEED_FAILED.getErrorCode(), RuntimeMessageBundle.READ_FEED_FAILED.format(param), false);
		} catch (final SFPluginException e) {
			throw e;
		}
	}

	/**
	 * Serializes data as a POST to absoluteUri and returns the entry parsed from a 201 reply, or
	 * null when the server answers 200 or 204. The caller's map is flattened and changed in place
	 * by writeEntity.
	 */
	public ODataEntry createEntry(final Edm edm, final Map<String, Object> data, final String absoluteUri) throws SFPluginException {

		final StringBuilder responseCode = new StringBuilder();
		final String contentType = "application/json";
		final String httpMethod = "POST";
		final ODataEntry entry = writeEntity(edm, absoluteUri, uiFields.getRootServiceNode(), data, contentType, httpMethod, responseCode, true);
		return entry;

	}

	/**
	 * Sends data as a PUT and returns only the HTTP status as text, e.g. 204; any entry parsed
	 * from a 201 reply is dropped. Like createEntry, the caller's map is changed in place.
	 */
	public String updateEntry(final Edm edm, final Map<String, Object> data, final String absoluteUrl) throws SFPluginException {

		final StringBuilder responseCode = new StringBuilder();
		final String contentType = "application/json";
		final String httpMethod = "PUT";
		writeEntity(edm, absoluteUrl, uiFields.getRootServiceNode(), data, contentType, httpMethod, responseCode, false);
		return responseCode.toString();
	}

	/**
	 * Shared create and update path: flattens the input map, lets Olingo serialize it as JSON for
	 * the named entity set, prunes that JSON, sends it with httpMethod and interprets the status.
	 * The status code goes back through the responseCode builder because the return value carries
	 * the created entry; isCreate only selects which failure message is used.
	 */
	private ODataEntry writeEntity(final Edm edm, final String absoluteUrl, final String entitySetName, final Map<String, Object> data,
			final String contentType, final String httpMethod, final StringBuilder responseCode, final boolean isCreate) throws SFPluginException {
		try {
			final EdmEntityContainer entityContainer = edm.getDefaultEntityContainer();
			final EdmEntitySet entitySet = entityContainer.getEntitySet(entitySetName);

			// Move the children of the "Output" entry up into the data map
			final Map<String, Object> dChildren = new HashMap<String, Object>();
			// Children are gathered in a separate map first because putting into data while
			// iterating its entry set could throw ConcurrentModificationException.
			for (final Map.Entry<String, Object> entry : data.entrySet()) {
				final String name = entry.getKey();
				final Object value = entry.getValue();
				// The test is instanceof HashMap, so an Output value of another Map class is not
				// flattened, yet it is still removed below.
				if (name.equals("Output") && (value instanceof HashMap)) {
					final Map<String, Object> dEntry = (Map<String, Object>) value;
					for (final Map.Entry<String, Object> child : dEntry.entrySet()) {
						final String childName = child.getKey();
						final Object childValue = child.getValue();
						dChildren.put(childName, childValue);
					}
				}
			}

			for (final Map.Entry<String, Object> entry : dChildren.entrySet()) {
				final String name = entry.getKey();
				final Object value = entry.getValue();
				// A child overwrites a top-level key of the same name, e.g. data {a:1,
				// Output:{a:2}} ends up as {a:2}.
				data.put(name, value);
			}

			// Output is removed whether or not it was flattened, so that key never reaches the
			// serializer.
			data.remove("Output");

			SFEdmHelper.postParseInputData(entitySet, data);
			// Decides which navigation properties are written inline. A map value under a
			// navigation property name counts when it has no results key but at least one entry, a
			// single related entity, or when results.items is a List, a collection. An empty map,
			// or a results map without a list of items, stays out of the expand tree.
			final List<String> expandedNavProperties = new ArrayList<String>();
			for (final Map.Entry<String, Object> entry : data.entrySet()) {
				final String navigationPropertyName = entry.getKey();
				final List<String> navPropNameList = entitySet.getEntityType().getNavigationPropertyNames();
				if (((entry.getValue() instanceof Map<?, ?>)) && (navPropNameList.contains(navigationPropertyName))) {
					final Map<String, Object> navigationPropertyValue = (Map<String, Object>) data.get(navigationPropertyName);
					final Map<String, Object> results = (Map<String, Object>) navigationPropertyValue.get("results");
					if (results == null) {
						if (navigationPropertyValue.size() > 0) {
							expandedNavProperties.add(entry.getKey());
						}
						continue;
					}
					final Object itemsValue = results.get("items");
					if (itemsValue instanceof List) {
						expandedNavProperties.add(entry.getKey());
					}
				}
			}

			// Only the collected names are marked as expanded links, so other navigation
			// properties are not written inline.
			final ExpandSelectTreeNode expandSelectTree = ExpandSelectTreeNode.entitySet(entitySet).expandedLinks(expandedNavProperties).build();

			final Map<String, ODataCallback> callbacks = new HashMap<String, ODataCallback>();
			// Each expanded property gets an ExpandNavPropertyCallback keyed by its name, which is
			// how Olingo looks up the callback for an expanded link while writing.
			for (final String expandNavProperty : expandedNavProperties) {
				callbacks.put(expandNavProperty, new ExpandNavPropertyCallback(new URI("")));
			}

			EntityProviderWriteProperties properties;
			// Without expansions the entry is written contentOnly, i.e. just its properties; with
			// expansions the full entry form is kept so inline links can be written. Both variants
			// omit the JSON d wrapper and serialize only properties present in the map.
			if (expandedNavProperties.size() > 0) {
				properties = EntityProviderWriteProperties.serviceRoot(new URI("")).omitJsonWrapper(true).isDataBasedPropertySerialization(true)
						.expandSelectTree(expandSelectTree).callbacks(callbacks).build();
			} else {
				properties = EntityProviderWriteProperties.serviceRoot(new URI("")).omitJsonWrapper(true).isDataBasedPropertySerialization(true)
						.expandSelectTree(expandSelectTree).callbacks(callbacks).contentOnly(true).build();
			}

			final ODataResponse response = EntityProvider.writeEntry(contentType, entitySet, data, properties);
			final Object entity = response.getEntity();
			ODataEntry entry = null;

			HttpsURLConnection connection = null;

			// Token refresh again precedes initializeConnection so the Bearer header carries the
			// current token.
			if ((uiFields.getTenantType().equals("Production")) && (uiFields.getAuthenticationType().equals("OAuth 2.0"))) {
				final SFHandler sfHandler = (SFHandler) connectionResource.getProductSpecificHandler();
				final SFOAuth oAuth = sfHandler.getSfOAuth();
				accessToken = oAuth.getOrRefreshAccessToken();
			}

			// initializeConnection enables output for POST and PUT, which the getOutputStream call
			// below relies on.
			connection = initializeConnection(absoluteUrl, contentType, httpMethod);

			// If the serializer entity is not an InputStream nothing is written, and the request
			// goes out without a body.
			if (entity instanceof InputStream) {
				final byte[] buffer = streamToArray((InputStream) entity);
				// The raw Olingo JSON is pruned to names found in data before it is sent; see
				// getProcessedJsonData.
				final byte[] processedBuffer = getProcessedJsonData(data, buffer);
				connection.getOutputStream().write(processedBuffer);
			}

			// getResponseCode sends the request and waits for the reply; HttpURLConnection caches
			// the code, so the second call on the next line does not resend anything.
			responseCode.append(String.valueOf(connection.getResponseCode()));
			final HttpStatusCodes httpStatusCodes = HttpStatusCodes.fromStatusCode(connection.getResponseCode());
			// 201 means the server returned the created entry, which is parsed against the same
			// entity set; 200 and 204 leave entry null.
			if (httpStatusCodes == HttpStatusCodes.CREATED) {
				final InputStream responseContent = connection.getInputStream();
				entry = EntityProvider.readEntry(contentType, entitySet, responseContent, EntityProviderReadProperties.init().build());
			} else if (httpStatusCodes == HttpStatusCodes.NO_CONTENT || httpStatusCodes == HttpStatusCodes.OK) {
				// do nothing
			} else {
				// For other statuses the error body, when present, is parsed as a JSON object with
				// Jackson and pretty-printed into the message; without an error stream only the
				// numeric code is reported. A body that is not JSON makes readValue throw an
				// IOException, which ends in the IO_ERROR handler instead.
				final InputStream is = connection.getErrorStream();
				final Object[] param;
				if (is == null) {
					param = new Object[] { absoluteUrl, "HTTP Response Code : " + connection.getResponseCode() };
				} else {
					final ObjectMapper mapper = new ObjectMapper();
					mapper.enable(SerializationFeature.INDENT_OUTPUT);
					final Map<String, Object> rootNode = mapper.readValue(is, Map.class);
					final StringWriter sw = new StringWriter();
					mapper.writeValue(sw, rootNode);
					param = new Object[] { absoluteUrl, "\nError Message: " + sw.toString() };
				}
				// isCreate picks CREATE_ENTITY_FAILED or UPDATE_ENTITY_FAILED; the thrown
				// SFPluginException then passes through the rethrow handler below unchanged.
				if (isCreate) {
					SFLoggingHelper.activityLogger.error(RuntimeMessageBundle.CREATE_ENTITY_FAILED, param);
					throw new SFPluginException(RuntimeMessageBundle.CREATE_ENTITY_FAILED.getErrorCode(),
							RuntimeMessageBundle.CREATE_ENTITY_FAILED.format(param), false);
				} else {
					SFLoggingHelper.activityLogger.error(RuntimeMessageBundle.UPDATE_ENTITY_FAILED, param);
					throw new SFPluginException(RuntimeMessageBundle.UPDATE_ENTITY_FAILED.getErrorCode(),
							RuntimeMessageBundle.UPDATE_ENTITY_FAILED.format(param), false);
				}
			}

			// Reached only for 200, 201 and 204; entry is non-null only after a 201.
			connection.disconnect();
			return entry;
		} catch (final EdmException e) {
			final String errorMessage = (e.getMessage() == null) ? "" : "\nError Message: " + e.getMessage();
			final Object[] param = new Object[] { errorMessage };
			SFLoggingHelper.activityLogger.error(RuntimeMessageBundle.EDM_ERROR, param);
			throw new SFPluginException(RuntimeMessageBundle.EDM_ERROR.getErrorCode(), RuntimeMessageBundle.EDM_ERROR.format(param), true);
		} catch (final SFPluginException e) {
			throw e;
		} catch (final URISyntaxException e) {
			// Needed for the URI constructors above; the target URL and method are reported as
			// INCORRECT_URL.
			final Object[] param = new Object[] { absoluteUrl, httpMethod };
			SFLoggingHelper.activityLogger.error(RuntimeMessageBundle.INCORRECT_URL, param);
			throw new SFPluginException(RuntimeMessageBundle.INCORRECT_URL.getErrorCode(), RuntimeMessageBundle.INCORRECT_URL.format(param), true);
		} catch (final EntityProviderException e) {
			// Serializer and reply parsing failures from Olingo are reported as
			// CREATE_ENTITY_FAILED for both create and update calls.
			final String errorMessage = (e.getMessage() == null) ? "" : "\nError Message: " + e.getMessage();
			final Object[] param = new Object[] { absoluteUrl, errorMessage };
			SFLoggingHelper.activityLogger.error(RuntimeMessageBundle.CREATE_ENTITY_FAILED, param);
			throw new SFPluginException(RuntimeMessageBundle.CREATE_ENTITY_FAILED.getErrorCode(), RuntimeMessageBundle.CREATE_ENTITY_FAILED.format(param),
					false);
		} catch (final SFOAuthException e) {
			final String errorMessage = (e.getMessage() == null) ? "" : "\nError Message: " + e.getMessage();
			final Object[] param = new Object[] { errorMessage };
			SFLoggingHelper.activityLogger.error(RuntimeMessageBundle.OAUTH_AUTHENTICATION_FAILED, param);
			throw new SFPluginException(RuntimeMessageBundle.OAUTH_AUTHENTICATION_FAILED.getErrorCode(),
					RuntimeMessageBundle.OAUTH_AUTHENTICATION_FAILED.format(param), false);
		} catch (final IOException e) {
			// I/O failures while sending the body or reading the reply, including an error body
			// that is not JSON, become IO_ERROR.
			final String errorMessage = (e.getMessage() == null) ? "" : "\nError Message: " + e.getMessage();
			final Object[] param = new Object[] { errorMessage };
			SFLoggingHelper.activityLogger.error(RuntimeMessageBundle.IO_ERROR, param);
			throw new SFPluginException(RuntimeMessageBundle.IO_ERROR.getErrorCode(), RuntimeMessageBundle.IO_ERROR.format(param), true);
		}
	}

	/**
	 * Deletes the entry at absoluteUrl and returns the HTTP status, which is 200 or 204 on
	 * success; any other code is thrown as DELETE_ENTITY_FAILED with that code.
	 */
	public int deleteEntry(final String ifMatchString, final String absoluteUrl) throws SFPluginException {

		try {
			if (uiFields.getTenantType().equals("Production") && uiFields.getAuthenticationType().equals("OAuth 2.0")) {
				final SFHandler sfHandler = (SFHandler) connectionResource.getProductSpecificHandler();
				final SFOAuth oAuth = sfHandler.getSfOAuth();
				accessToken = oAuth.getOrRefreshAccessToken();
			}

			final HttpURLConnection connection = initializeConnection(absoluteUrl, "application/json", "DELETE");
			// If-Match is sent only for a non-blank value, so null, empty or all-space input sends
			// no header; it must be added before getResponseCode, which sends the request.
			if ((ifMatchString != null) && (!ifMatchString.trim().equals(""))) {
				connection.addRequestProperty("If-Match", ifMatchString);
			}
			// No explicit connect is needed: getResponseCode opens the connection and performs the
			// DELETE.
			final int responseCode = connection.getResponseCode();
			if ((responseCode != HttpURLConnection.HTTP_NO_CONTENT) && responseCode != HttpURLConnection.HTTP_OK) {
				final Object[] param = new Object[] { absoluteUrl, "HTTP Response Code : " + responseCode };
				SFLoggingHelper.activityLogger.error(RuntimeMessageBundle.DELETE_ENTITY_FAILED, param);
				throw new SFPluginException(RuntimeMessageBundle.DELETE_ENTITY_FAILED.getErrorCode(), RuntimeMessageBundle.DELETE_ENTITY_FAILED.format(param),
						false);
			}

			return responseCode;
		} catch (final SFOAuthException e) {
			final String errorMessage = (e.getMessage() == null) ? "" : "\nError Message: " + e.getMessage();
			final Object[] param = new Object[] { errorMessage };
			SFLoggingHelper.activityLogger.error(RuntimeMessageBundle.OAUTH_AUTHENTICATION_FAILED, param);
			throw new SFPluginException(RuntimeMessageBundle.OAUTH_AUTHENTICATION_FAILED.getErrorCode(),
					RuntimeMessageBundle.OAUTH_AUTHENTICATION_FAILED.format(param), false);
		} catch (final SFPluginException e) {
			throw e;
		} catch (final IOException e) {
			final String errorMessage = (e.getMessage() == null) ? "" : "\nError Message: " + e.getMessage();
			final Object[] param = new Object[] { errorMessage };
			SFLoggingHelper.activityLogger.error(RuntimeMessageBundle.IO_ERROR, param);
			throw new SFPluginException(RuntimeMessageBundle.IO_ERROR.getErrorCode(), RuntimeMessageBundle.IO_ERROR.format(param), true);
		}
	}

	/**
	 * Opens, without connecting, an HTTPS connection and applies method, Accept type, credentials
	 * and, for POST and PUT, the body type. The cast requires an https URL. Callers can still add
	 * headers until the first getOutputStream, getInputStream or getResponseCode call.
	 */
	private HttpsURLConnection initializeConnection(final String absoluteUri, final String contentType, final String httpMethod) throws SFPluginException {
		try {
			final URL url = new URL(absoluteUri);
			final HttpsURLConnection connection = (HttpsURLConnection) url.openConnection();
			connection.setRequestMethod(httpMethod);
			// The same contentType serves as Accept and, below, as Content-Type, so batch calls
			// send multipart/mixed with the boundary in both headers.
			connection.setRequestProperty("Accept", contentType);
			final String tenantType = uiFields.getTenantType();
			// Sandbox calls authenticate only with the APIKey header; production calls use one of
			// three schemes, and any other authentication type adds no credentials.
			if (tenantType.equals("Sandbox")) {
				connection.setRequestProperty("APIKey", apiKey);
			} else {
				final String authenticationType = uiFields.getAuthenticationType();
				if (authenticationType.equals("Basic Authentication")) {
					connection.setRequestProperty("Authorization", "Basic " + authorizationValue);
				} else if (authenticationType.equals("SSL")) {
					// SSL authentication sends no header; the connection relies on the socket
					// factory supplied by the UI fields.
					final SSLSocketFactory sslSocketFactory = uiFields.getSslSocketFactory();
					connection.setSSLSocketFactory(sslSocketFactory);
				} else if (authenticationType.equals("OAuth 2.0")) {
					// Uses whatever accessToken currently holds, which is why every caller
					// refreshes it before getting here.
					connection.setRequestProperty("Authorization", "Bearer " + accessToken);
				}
			}

			if ("POST".equals(httpMethod) || "PUT".equals(httpMethod)) {
				// Enabling output lets getOutputStream carry the body; GET and DELETE keep it off
				// and send no Content-Type.
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", contentType);
			}
			// The six debug arguments are passed in the order URL, activity, process, module,
			// deployment unit name and deployment unit version.
			if (activityLogger.isDebugEnabled()) {
				final String requestUrl = connection.getURL().toString();
				final Object[] args = new Object[6];
				args[0] = requestUrl;
				args[1] = activityContext.getActivityName();
				args[2] = activityContext.getProcessName();
				args[3] = activityContext.getModuleName();
				args[4] = activityContext.getDeploymentUnitName();
				args[5] = activityContext.getDeploymentUnitVersion();
				activityLogger.debug(RuntimeMessageBundle.DEBUG_HTTP_REQUEST_URL, args);
			}
			return connection;
		} catch (final MalformedURLException e) {
			final Object[] param = new Object[] { absoluteUri, httpMethod };
			SFLoggingHelper.activityLogger.error(RuntimeMessageBundle.INCORRECT_URL, param);
			throw new SFPluginException(RuntimeMessageBundle.INCORRECT_URL.getErrorCode(), RuntimeMessageBundle.INCORRECT_URL.format(param), true);
		} catch (final IOException e) {
			final Object[] param = new Object[] { absoluteUri };
			SFLoggingHelper.activityLogger.error(RuntimeMessageBundle.HTTP_CONNECTION_FAILED, param);
			throw new SFPluginException(RuntimeMessageBundle.HTTP_CONNECTION_FAILED.getErrorCode(), RuntimeMessageBundle.HTTP_CONNECTION_FAILED.format(param),
					true);
		}
	}

	/**
	 * Drains the stream into one array, reading up to 8192 bytes at a time and reallocating the
	 * result on every read. For 10000 bytes the reads return 8192, then 1808, then -1, and the
	 * result grows from 0 to 8192 to 10000 bytes. The stream is closed after the last read.
	 */
	private byte[] streamToArray(final InputStream stream) throws SFPluginException {
		try {
			byte[] result = new byte[0];
			final byte[] tmp = new byte[8192];
			int readCount = stream.read(tmp);
			while (readCount >= 0) {
				final byte[] less = new byte[result.length + readCount];
				System.arraycopy(result, 0, less, 0, result.length);
				System.arraycopy(tmp, 0, less, result.length, readCount);
				result = less;
				readCount = stream.read(tmp);
			}
			stream.close();
			return result;
		} catch (final IOException e) {
			final String errorMessage = (e.getMessage() == null) ? "" : "\nError Message: " + e.getMessage();
			final Object[] param = new Object[] { errorMessage };
			SFLoggingHelper.activityLogger.error(RuntimeMessageBundle.IO_ERROR, param);
			throw new SFPluginException(RuntimeMessageBundle.IO_ERROR.getErrorCode(), RuntimeMessageBundle.IO_ERROR.format(param), true);
		}
	}

	/**
	 * Parses the serialized entry, keeps only JSON keys whose names occur somewhere in data, plus
	 * results, and returns the pruned JSON as bytes in the platform default charset.
	 */
	public byte[] getProcessedJsonData(final Map<String, Object> data, final byte[] buffer) {
		final JsonObject inputJsonObject = getJsonObject(buffer);

		final List<String> properties = new ArrayList<String>();
		// Seeded with results because getAllProperties steps over a collection's results map
		// without recording that name, while the serialized collection sits under a results key.
		properties.add("results");

		/*
		 * Collect the property names present in the data map (the plug-in's
		 * input tree). Only properties found in this list are copied from the
		 * input JSON to the output JSON, so deferred elements that are not in
		 * the input tree are left out.
		 */

		getAllProperties(properties, data);

		// Matching is by name at any depth, not by path: with data {userId:u1, hr:{userId:u2}}, a
		// serialized key userId is kept at every level, while a key such as __deferred or
		// __metadata, which no input map contains, is dropped together with its subtree.
		final JsonObject outputJsonObject = new JsonObject();
		createJsonWithoutDeferredElements(inputJsonObject, outputJsonObject, properties);

		final String processedJson = outputJsonObject.toString();

		if (SFLoggingHelper.activityLogger.isDebugEnabled()) {
			if (SFLoggingHelper.activityLogger.isDebugEnabled()) {

				// Pretty-printing is done only with debug on; the eight arguments carry the
				// service display name, HTTP method, five activity context values and the pruned
				// JSON.
				final Gson gson = new GsonBuilder().setPrettyPrinting().create();
				final String prettyJson = gson.toJson(outputJsonObject);
				final Object[] params = new Object[8];
				params[0] = uiFields.getServiceDisplayName();
				params[1] = uiFields.getHttpMethod();
				params[2] = activityContext.getActivityName();
				params[3] = activityContext.getProcessName();
				params[4] = activityContext.getModuleName();
				params[5] = activityContext.getDeploymentUnitName();
				params[6] = activityContext.getDeploymentUnitVersion();
				params[7] = prettyJson;
				activityLogger.debug(RuntimeMessageBundle.DEBUG_JSON_INPUT, params);
			}

		}
		// The bytes come from the compact toString form, not the pretty form used for logging.
		return processedJson.getBytes();
	}

	/**
	 * Decodes the buffer with the platform default charset and parses it with Gson; a top-level
	 * value that is not an object makes getAsJsonObject throw IllegalStateException.
	 */
	public JsonObject getJsonObject(final byte[] buffer) {
		final String inputJson = new String(buffer);
		final JsonParser parser = new JsonParser();
		final JsonElement jsonTree = parser.parse(inputJson);
		final JsonObject jsonObject = jsonTree.getAsJsonObject();
		return jsonObject;

	}

	/**
	 * Adds every key of data to properties, without duplicates, and recurses into nested maps. A
	 * map holding a results map recurses into each element of results.items when that is a List; a
	 * map without results is descended directly. A results map lacking a list of items adds
	 * nothing below it. A null map is ignored, which also covers null elements in an items list.
	 */
	public void getAllProperties(final List<String> properties, final Map<String, Object> data) {
		if (data == null) {
			return;
		}
		for (final Map.Entry<String, Object> entry : data.entrySet()) {
			final String key = entry.getKey();
			final Object value = entry.getValue();
			// The linear contains check keeps the list free of duplicates while preserving
			// first-seen order.
			if (!properties.contains(key)) {
				properties.add(entry.getKey());
			}

			if (value instanceof Map<?, ?>) {
				final Map<String, Object> valueMap = (Map<String, Object>) value;
				// The cast expects a results value to be a map holding an items list, the same
				// collection shape writeEntity tests for.
				final Map<String, Object> results = (Map<String, Object>) valueMap.get("results");
				if (results != null) {
					final Object itemsValue = results.get("items");
					if (itemsValue instanceof List<?>) {
						final List<Map<String, Object>> items = (List<Map<String, Object>>) itemsValue;
						if (items != null) {
							for (final Map<String, Object> item : items) {
								getAllProperties(properties, item);
							}
						}
					}
				} else {
					getAllProperties(properties, valueMap);
				}
			}
		}
	}

	/**
	 * Copies inputJsonObject into outputJsonObject key by key, keeping only names found in
	 * properties. Nested objects and arrays are rebuilt recursively so their own keys are filtered
	 * too, while primitives and JSON nulls are copied as they are. A null argument ends the call
	 * without output.
	 */
	public void createJsonWithoutDeferredElements(final JsonObject inputJsonObject, final JsonObject outputJsonObject, final List<String> properties) {
		if ((inputJsonObject == null) || (outputJsonObject == null)) {
			return;
		}

		for (final Map.Entry<String, JsonElement> entry : inputJsonObject.entrySet()) {
			final String key = entry.getKey();

			if (!properties.contains(key)) {
				continue;
			}

			final JsonElement value = entry.getValue();

			if (value.isJsonObject()) {
				JsonObject newJsonObject = new JsonObject();
				// The empty child is attached before recursing, so an object whose keys are all
				// filtered out still appears as {} in the output.
				outputJsonObject.add(key, newJsonObject);
				createJsonWithoutDeferredElements(value.getAsJsonObject(), newJsonObject, properties);
			} else if (value.isJsonArray()) {
				JsonArray newJsonArray = new JsonArray();
				outputJsonObject.add(key, newJsonArray);
				processArrays(value.getAsJsonArray(), newJsonArray, properties);
			} else {
				outputJsonObject.add(key, value);
			}
		}

	}

	/**
	 * Mirrors an array for createJsonWithoutDeferredElements: object elements are filtered by the
	 * same name list and nested arrays are recursed into, while primitive and null elements are
	 * not copied, so [1, {a:2}] with a allowed becomes [{a:2}].
	 */
	public void processArrays(final JsonArray inputJsonArray, final JsonArray outputJsonArray, final List<String> properties) {
		if ((inputJsonArray == null) || (outputJsonArray == null)) {
			return;
		}

		for (final JsonElement inputJsonElement : inputJsonArray) {
			if (inputJsonElement.isJsonObject()) {
				JsonObject outputJsonObject = new JsonObject();
				outputJsonArray.add(outputJsonObject);
				createJsonWithoutDeferredElements(inputJsonElement.getAsJsonObject(), outputJsonObject, properties);
			} else if (inputJsonElement.isJsonArray()) {
				JsonArray newJsonArray = new JsonArray();
				outputJsonArray.add(newJsonArray);
				processArrays(inputJsonElement.getAsJsonArray(), newJsonArray, properties);
			}
		}

	}

	/**
	 * Creates items through batched multipart POST requests and returns the entries the server
	 * sends back with 201, in response order. Items are split into batches of batchSize, each item
	 * becoming its own change set with a single POST to the root entity set, and batches are sent
	 * one after another to absoluteUrl.
	 */
	public List<ODataEntry> insertBatch(final Edm edm, final List<Map<String, Object>> itemList, final String absoluteUrl, final int batchSize)
			throws SFPluginException {
		final List<ODataEntry> oDataEntryList = new ArrayList<ODataEntry>();
		final List<List<BatchPart>> batchList = new ArrayList<List<BatchPart>>();
		final String entitySetName = uiFields.getRootServiceNode();
		try {
			final EdmEntityContainer entityContainer = edm.getDefaultEntityContainer();
			final EdmEntitySet entitySet = entityContainer.getEntitySet(entitySetName);
			List<BatchPart> batchPartList = new ArrayList<BatchPart>();
			for (int i = 0; i < itemList.size(); i++) {
				// Starts a new batch every batchSize items; e.g. 5 items with batchSize 2 give
				// batches of indices [0,1], [2,3] and [4]. batchSize must be positive, since zero
				// makes the modulo throw ArithmeticException from the second item on.
				if ((i != 0) && (i % batchSize == 0)) {
					batchList.add(batchPartList);
					batchPartList = new ArrayList<BatchPart>();
				}
				final Map<String, Object> item = itemList.get(i);
				// Each item goes through postParseInputData and then through the same expansion
				// detection and writer settings as writeEntity.
				SFEdmHelper.postParseInputData(entitySet, item);
				final List<String> expandedNavProperties = new ArrayList<String>();
				for (final Map.Entry<String, Object> itemEntry : item.entrySet()) {
					final String navigationPropertyName = itemEntry.getKey();
					final List<String> navPropNameList = entitySet.getEntityType().getNavigationPropertyNames();
					if (((itemEntry.getValue() instanceof Map<?, ?>)) && (navPropNameList.contains(navigationPropertyName))) {
						final Map<String, Object> navigationPropertyValue = (Map<String, Object>) item.get(navigationPropertyName);
						final Map<String, Object> results = (Map<String, Object>) navigationPropertyValue.get("results");
						if (results == null) {
							if (navigationPropertyValue.size() > 0) {
								expandedNavProperties.add(itemEntry.getKey());
							}
							continue;
						}
						final Object itemsValue = results.get("items");
						if (itemsValue instanceof List) {
							expandedNavProperties.add(itemEntry.getKey());
						}

					}
				}

				final ExpandSelectTreeNode expandSelectTree = ExpandSelectTreeNode.entitySet(entitySet).expandedLinks(expandedNavProperties).build();

				final Map<String, ODataCallback> callbacks = new HashMap<String, ODataCallback>();
				for (final String expandNavProperty : expandedNavProperties) {
					callbacks.put(expandNavProperty, new ExpandNavPropertyCallback(new URI("")));
				}

				EntityProviderWriteProperties properties;
				if (expandedNavProperties.size() > 0) {
					properties = EntityProviderWriteProperties.serviceRoot(new URI("")).omitJsonWrapper(true).isDataBasedPropertySerialization(true)
							.expandSelectTree(expandSelectTree).callbacks(callbacks).build();
				} else {
					properties = EntityProviderWriteProperties.serviceRoot(new URI("")).omitJsonWrapper(true).isDataBasedPropertySerialization(true)
							.expandSelectTree(expandSelectTree).callbacks(callbacks).contentOnly(true).build();
				}
				final ODataResponse response = EntityProvider.writeEntry("application/json", entitySet, item, properties);
				final Object entity = response.getEntity();
				String itemData = "";

				if (entity instanceof InputStream) {
					final byte[] buffer = streamToArray((InputStream) entity);
					// itemData stays empty when the serializer entity is not an InputStream, so
					// that change request carries an empty body.
					itemData = new String(getProcessedJsonData(item, buffer));
				}

				final Map<String, String> changeSetHeaders = new HashMap<String, String>();
				// Each part declares JSON with minimal metadata and asks for JSON back; its URI is
				// just the entity set name, since parts inside a batch use relative URIs.
				changeSetHeaders.put("Content-Type", "application/json;odata.metadata=minimal");
				changeSetHeaders.put("Accept", "application/json");
				final BatchChangeSetPart changeRequest = BatchChangeSetPart.method("POST").uri(entitySetName).headers(changeSetHeaders).body(itemData).build();

				// One change set per request keeps each item in its own unit rather than grouping
				// the whole batch atomically.
				final BatchChangeSet changeSet = BatchChangeSet.newBuilder().build();
				changeSet.add(changeRequest);
				batchPartList.add(changeSet);

			}

			// Adds the last, possibly partial batch; an empty itemList sends no request and
			// returns an empty list.
			if (batchPartList.size() > 0) {
				batchList.add(batchPartList);
			}

			final Object[] batchObject = new Object[] { "Number of HTTP POST Batch Requests : " + batchList.size() };
			SFLoggingHelper.activityLogger.debug(RuntimeMessageBundle.DEBUG_BATCH_PROCESSING, batchObject);

			for (final List<BatchPart> batch : batchList) {
				// A fresh boundary per batch is used both to write the multipart body and in the
				// request Content-Type, so the two must come from the same value.
				final String boundaryMarker = SFEdmHelper.getBoundaryMarker();
				final InputStream payload = EntityProvider.writeBatchRequest(batch, boundaryMarker);

				HttpsURLConnection connection = null;

				// Refreshing per batch means each batch request carries the token current at that
				// moment.
				if ((uiFields.getTenantType().equals("Production")) && (uiFields.getAuthenticationType().equals("OAuth 2.0"))) {
					final SFHandler sfHandler = (SFHandler) connectionResource.getProductSpecificHandler();
					final SFOAuth oAuth = sfHandler.getSfOAuth();
					accessToken = oAuth.getOrRefreshAccessToken();
				}

				connection = initializeConnection(absoluteUrl, "multipart/mixed; boundary=" + boundaryMarker, "POST");
				final byte[] bytes = streamToArray(payload);
				connection.getOutputStream().write(bytes);

				// The batch number in the log is the 1-based position of this batch in batchList,
				// found with indexOf.
				final Object[] batchObj = new Object[] { getBatchLogMessage(boundaryMarker, "POST", (batchList.indexOf(batch) + 1), new String(bytes)) };
				SFLoggingHelper.activityLogger.debug(RuntimeMessageBundle.DEBUG_BATCH_PROCESSING, batchObj);
				// Called for its effect of sending the request before the response stream and
				// content type are read.
				connection.getResponseCode();

				// The reply Content-Type carries the response boundary that parseBatchResponse
				// needs to split the parts.
				final List<BatchSingleResponse> responses = EntityProvider.parseBatchResponse(connection.getInputStream(), connection.getContentType());

				for (final BatchSingleResponse response2 : responses) {
					final HttpStatusCodes httpStatusCodes = HttpStatusCodes.fromStatusCode(Integer.valueOf(response2.getStatusCode()));
					// Only 201 parts yield entries, each read with the part's own Content-Type;
					// 200 and 204 parts add nothing.
					if (httpStatusCodes == HttpStatusCodes.CREATED) {
						final InputStream responseContent = new ByteArrayInputStream(response2.getBody().getBytes());
						final ODataEntry entry = EntityProvider.readEntry(response2.getHeader("Content-Type"), entitySet, responseContent,
								EntityProviderReadProperties.init().build());
						oDataEntryList.add(entry);
					} else if (httpStatusCodes == HttpStatusCodes.NO_CONTENT || httpStatusCodes == HttpStatusCodes.OK) {
						// do nothing
					} else {
						// The first failing part stops the whole call: its body is pretty-printed
						// as JSON into CREATE_ENTITY_FAILED, and entries from earlier parts and
						// batches are not returned even though those batches were already sent.
						final InputStream is = new ByteArrayInputStream(response2.getBody().getBytes());
						final ObjectMapper mapper = new ObjectMapper();
						mapper.enable(SerializationFeature.INDENT_OUTPUT);
						final Map<String, Object> rootNode = mapper.readValue(is, Map.class);
						final StringWriter sw = new StringWriter();
						mapper.writeValue(sw, rootNode);
						final Object[] param = new Object[] { absoluteUrl, "\nError Message: " + sw.toString() };
						SFLoggingHelper.activityLogger.error(RuntimeMessageBundle.CREATE_ENTITY_FAILED, param);
						throw new SFPluginException(RuntimeMessageBundle.CREATE_ENTITY_FAILED.getErrorCode(),
								RuntimeMessageBundle.CREATE_ENTITY_FAILED.format(param), false);
					}
				}
				connection.disconnect();
			}
			return oDataEntryList;
		} catch (final EdmException e) {
			final String errorMessage = (e.getMessage() == null) ? "" : "\nError Message: " + e.getMessage();
			final Object[] param = new Object[] { errorMessage };
			SFLoggingHelper.activityLogger.error(RuntimeMessageBundle.EDM_ERROR, param);
			throw new SFPluginException(RuntimeMessageBundle.EDM_ERROR.getErrorCode(), RuntimeMessageBundle.EDM_ERROR.format(param), true);
		} catch (final SFPluginException e) {
			throw e;
		} catch (final URISyntaxException e) {
			final Object[] param = new Object[] { absoluteUrl, "POST" };
			SFLoggingHelper.activityLogger.error(RuntimeMessageBundle.INCORRECT_URL, param);
			throw new SFPluginException(RuntimeMessageBundle.INCORRECT_URL.getErrorCode(), RuntimeMessageBundle.INCORRECT_URL.format(param), true);
		} catch (final EntityProviderException e) {
			final String errorMessage = (e.getMessage() == null) ? "" : "\nError Message: " + e.getMessage();
			final Object[] param = new Object[] { absoluteUrl, errorMessage };
			SFLoggingHelper.activityLogger.error(RuntimeMessageBundle.CREATE_ENTITY_FAILED, param);
			throw new SFPluginException(RuntimeMessageBundle.CREATE_ENTITY_FAILED.getErrorCode(), RuntimeMessageBundle.CREATE_ENTITY_FAILED.format(param),
					false);
		} catch (final SFOAuthException e) {
			final String errorMessage = (e.getMessage() == null) ? "" : "\nError Message: " + e.getMessage();
			final Object[] param = new Object[] { errorMessage };
			SFLoggingHelper.activityLogger.error(RuntimeMessageBundle.OAUTH_AUTHENTICATION_FAILED, param);
			throw new SFPluginException(RuntimeMessageBundle.OAUTH_AUTHENTICATION_FAILED.getErrorCode(),
					RuntimeMessageBundle.OAUTH_AUTHENTICATION_FAILED.format(param), false);
		} catch (final IOException e) {
			final String errorMessage = (e.getMessage() == null) ? "" : "\nError Message: " + e.getMessage();
			final Object[] param = new Object[] { errorMessage };
			SFLoggingHelper.activityLogger.error(RuntimeMessageBundle.IO_ERROR, param);
			throw new SFPluginException(RuntimeMessageBundle.IO_ERROR.getErrorCode(), RuntimeMessageBundle.IO_ERROR.format(param), true);
		} catch (final BatchException e) {
			// Failures writing the batch request or parsing the batch reply map to
			// BATCH_PROCESSING_FAILED.
			final String errorMessage = (e.getMessage() == null) ? "" : "\nError Message: " + e.getMessage();
			final Object[] param = new Object[] { errorMessage };
			SFLoggingHelper.activityLogger.error(RuntimeMessageBundle.BATCH_PROCESSING_FAILED, param);
			throw new SFPluginException(RuntimeMessageBundle.BATCH_PROCESSING_FAILED.getErrorCode(), RuntimeMessageBundle.BATCH_PROCESSING_FAILED.format(param),
					true);
		}
	}

	/**
	 * Updates items through batched PUT parts and returns the status code of every part as text,
	 * in response order. putUrlList is parallel to itemList: entry i is appended to the entity set
	 * name to address item i, e.g. User plus ('u1') gives User('u1'), so it needs at least as many
	 * entries as itemList.
	 */
	public List<String> updateBatch(final Edm edm, final List<Map<String, Object>> itemList, final List<String> putUrlList, final String absoluteUrl,
			final int batchSize) throws SFPluginException {
		final List<String> responseCodeList = new ArrayList<String>();
		final List<List<BatchPart>> batchList = new ArrayList<List<BatchPart>>();
		final String entitySetName = uiFields.getRootServiceNode();
		try {
			final EdmEntityContainer entityContainer = edm.getDefaultEntityContainer();
			final EdmEntitySet entitySet = entityContainer.getEntitySet(entitySetName);

			List<BatchPart> batchPartList = new ArrayList<BatchPart>();
			for (int i = 0; i < itemList.size(); i++) {
				if ((i != 0) && (i % batchSize == 0)) {
					batchList.add(batchPartList);
					batchPartList = new ArrayList<BatchPart>();
				}
				final Map<String, Object> item = itemList.get(i);

				// Move the children of the "Output" entry up into the item map
				final Map<String, Object> dChildren = new HashMap<String, Object>();
				// Flattening follows writeEntity, so each caller-owned item map is modified in
				// place before serialization.
				for (final Map.Entry<String, Object> entry : item.entrySet()) {
					final String name = entry.getKey();
					final Object value = entry.getValue();
					if (name.equals("Output") && (value instanceof HashMap)) {
						final Map<String, Object> dEntry = (Map<String, Object>) value;
						for (final Map.Entry<String, Object> child : dEntry.entrySet()) {
							final String childName = child.getKey();
							final Object childValue = child.getValue();
							dChildren.put(childName, childValue);
						}
					}
				}

				for (final Map.Entry<String, Object> entry : dChildren.entrySet()) {
					final String name = entry.getKey();
					final Object value = entry.getValue();
					item.put(name, value);
				}

				item.remove("Output");

				SFEdmHelper.postParseInputData(entitySet, item);
				final List<String> expandedNavProperties = new ArrayList<String>();
				for (final Map.Entry<String, Object> itemEntry : item.entrySet()) {
					final String navigationPropertyName = itemEntry.getKey();
					final List<String> navPropNameList = entitySet.getEntityType().getNavigationPropertyNames();
					if (((itemEntry.getValue() instanceof Map<?, ?>)) && (navPropNameList.contains(navigationPropertyName))) {
						final Map<String, Object> navigationPropertyValue = (Map<String, Object>) item.get(navigationPropertyName);

						final Map<String, Object> results = (Map<String, Object>) navigationPropertyValue.get("results");
						if (results == null) {
							if (navigationPropertyValue.size() > 0) {
								expandedNavProperties.add(itemEntry.getKey());
							}
							continue;
						}
						final Object itemsValue = results.get("items");
						if (itemsValue instanceof List) {
							expandedNavProperties.add(itemEntry.getKey());
						}
					}
				}

				final ExpandSelectTreeNode expandSelectTree = ExpandSelectTreeNode.entitySet(entitySet).expandedLinks(expandedNavProperties).build();

				final Map<String, ODataCallback> callbacks = new HashMap<String, ODataCallback>();
				for (final String expandNavProperty : expandedNavProperties) {
					callbacks.put(expandNavProperty, new ExpandNavPropertyCallback(new URI("")));
				}

				EntityProviderWriteProperties properties;
				if (expandedNavProperties.size() > 0) {
					properties = EntityProviderWriteProperties.serviceRoot(new URI("")).omitJsonWrapper(true).isDataBasedPropertySerialization(true)
							.expandSelectTree(expandSelectTree).callbacks(callbacks).build();
				} else {
					properties = EntityProviderWriteProperties.serviceRoot(new URI("")).omitJsonWrapper(true).isDataBasedPropertySerialization(true)
							.expandSelectTree(expandSelectTree).callbacks(callbacks).contentOnly(true).build();
				}
				final ODataResponse response = EntityProvider.writeEntry("application/json", entitySet, item, properties);
				final Object entity = response.getEntity();
				String itemData = "";

				if (entity instanceof InputStream) {
					final byte[] buffer = streamToArray((InputStream) entity);
					itemData = new String(getProcessedJsonData(item, buffer));
				}

				final Map<String, String> changeSetHeaders = new HashMap<String, String>();
				changeSetHeaders.put("Content-Type", "application/json;odata.metadata=minimal");
				changeSetHeaders.put("Accept", "application/json");
				// Each PUT sits in its own change set, addressed by entity set name plus the
				// item's key suffix.
				final BatchChangeSetPart changeRequest = BatchChangeSetPart.method("PUT").uri(entitySetName + putUrlList.get(i)).headers(changeSetHeaders)
						.body(itemData).build();

				final BatchChangeSet changeSet = BatchChangeSet.newBuilder().build();
				changeSet.add(changeRequest);
				batchPartList.add(changeSet);

			}

			if (batchPartList.size() > 0) {
				batchList.add(batchPartList);
			}

			final Object[] batchObject = new Object[] { "Number of HTTP PUT Batch Requests : " + batchList.size() };
			SFLoggingHelper.activityLogger.debug(RuntimeMessageBundle.DEBUG_BATCH_PROCESSING, batchObject);

			for (final List<BatchPart> batch : batchList) {
				final String boundaryMarker = SFEdmHelper.getBoundaryMarker();
				final InputStream payload = EntityProvider.writeBatchRequest(batch, boundaryMarker);

				HttpsURLConnection connection = null;

				if ((uiFields.getTenantType().equals("Production")) && (uiFields.getAuthenticationType().equals("OAuth 2.0"))) {
					final SFHandler sfHandler = (SFHandler) connectionResource.getProductSpecificHandler();
					final SFOAuth oAuth = sfHandler.getSfOAuth();
					accessToken = oAuth.getOrRefreshAccessToken();
				}

				// The batch itself always travels as a POST; PUT applies only to the parts inside
				// it.
				connection = initializeConnection(absoluteUrl, "multipart/mixed; boundary=" + boundaryMarker, "POST");
				final byte[] bytes = streamToArray(payload);
				connection.getOutputStream().write(bytes);
				final Object[] batchObj = new Object[] { getBatchLogMessage(boundaryMarker, "PUT", (batchList.indexOf(batch) + 1), new String(bytes)) };
				SFLoggingHelper.activityLogger.debug(RuntimeMessageBundle.DEBUG_BATCH_PROCESSING, batchObj);

				connection.getResponseCode();

				final List<BatchSingleResponse> responses = EntityProvider.parseBatchResponse(connection.getInputStream(), connection.getContentType());

				for (final BatchSingleResponse response2 : responses) {
					// Codes are collected for every part; a part other than 200 or 204, including
					// 201, ends the call with UPDATE_ENTITY_FAILED built from its JSON body.
					responseCodeList.add(String.valueOf(response2.getStatusCode()));
					final HttpStatusCodes httpStatusCodes = HttpStatusCodes.fromStatusCode(Integer.valueOf(response2.getStatusCode()));
					if (httpStatusCodes == HttpStatusCodes.NO_CONTENT || httpStatusCodes == HttpStatusCodes.OK) {
						// do nothing
					} else {
						final InputStream is = new ByteArrayInputStream(response2.getBody().getBytes());
						final ObjectMapper mapper = new ObjectMapper();
						mapper.enable(SerializationFeature.INDENT_OUTPUT);
						final Map<String, Object> rootNode = mapper.readValue(is, Map.class);
						final StringWriter sw = new StringWriter();
						mapper.writeValue(sw, rootNode);
						final Object[] param = new Object[] { absoluteUrl, "\nError Message: " + sw.toString() };
						SFLoggingHelper.activityLogger.error(RuntimeMessageBundle.UPDATE_ENTITY_FAILED, param);
						throw new SFPluginException(RuntimeMessageBundle.UPDATE_ENTITY_FAILED.getErrorCode(),
								RuntimeMessageBundle.UPDATE_ENTITY_FAILED.format(param), false);
					}
				}
				connection.disconnect();
			}

			return responseCodeList;
		} catch (final EdmException e) {
			final String errorMessage = (e.getMessage() == null) ? "" : "\nError Message: " + e.getMessage();

			final Object[] param = new Object[] { errorMessage };
			SFLoggingHelper.activityLogger.error(RuntimeMessageBundle.EDM_ERROR, param);
			throw new SFPluginException(RuntimeMessageBundle.EDM_ERROR.getErrorCode(), RuntimeMessageBundle.EDM_ERROR.format(param), true);
		} catch (final SFPluginException e) {
			throw e;
		} catch (final URISyntaxException e) {
			final Object[] param = new Object[] { absoluteUrl, "POST" };

			SFLoggingHelper.activityLogger.error(RuntimeMessageBundle.INCORRECT_URL, param);
			throw new SFPluginException(RuntimeMessageBundle.INCORRECT_URL.getErrorCode(), RuntimeMessageBundle.INCORRECT_URL.format(param), true);
		} catch (final EntityProviderException e) {
			final String errorMessage = (e.getMessage() == null) ? "" : "\nError Message: " + e.getMessage();

			final Object[] param = new Object[] { absoluteUrl, errorMessage };

			SFLoggingHelper.activityLogger.error(RuntimeMessageBundle.CREATE_ENTITY_FAILED, param);
			throw new SFPluginException(RuntimeMessageBundle.CREATE_ENTITY_FAILED.getErrorCode(), RuntimeMessageBundle.CREATE_ENTITY_FAILED.format(param),
					false);
		} catch (final SFOAuthException e) {
			final String errorMessage = (e.getMessage() == null) ? "" : "\nError Message: " + e.getMessage();

			final Object[] param = new Object[] { errorMessage };

			SFLoggingHelper.activityLogger.error(RuntimeMessageBundle.OAUTH_AUTHENTICATION_FAILED, param);
			throw new SFPluginException(RuntimeMessageBundle.OAUTH_AUTHENTICATION_FAILED.getErrorCode(),
					RuntimeMessageBundle.OAUTH_AUTHENTICATION_FAILED.format(param), false);
		} catch (final IOException e) {
			final String errorMessage = (e.getMessage() == null) ? "" : "\nError Message: " + e.getMessage();

			final Object[] param = new Object[] { errorMessage };

			SFLoggingHelper.activityLogger.error(RuntimeMessageBundle.IO_ERROR, param);
			throw new SFPluginException(RuntimeMessageBundle.IO_ERROR.getErrorCode(), RuntimeMessageBundle.IO_ERROR.format(param), true);
		} catch (final BatchException e) {
			final String errorMessage = (e.getMessage() == null) ? "" : "\nError Message: " + e.getMessage();

			final Object[] param = new Object[] { errorMessage };

			SFLoggingHelper.activityLogger.error(RuntimeMessageBundle.BATCH_PROCESSING_FAILED, param);
			throw new SFPluginException(RuntimeMessageBundle.BATCH_PROCESSING_FAILED.getErrorCode(), RuntimeMessageBundle.BATCH_PROCESSING_FAILED.format(param),
					true);
		}
	}

	/**
	 * Deletes entries through batched DELETE parts and returns each part's status code as text.
	 * ifMatchList and deleteUrlList are parallel by index, each URL suffix appended to the entity
	 * set name. No entity model is needed since no body is written or read.
	 */
	public List<String> deleteBatch(final List<String> ifMatchList, final List<String> deleteUrlList, final String absoluteUrl, final int batchSize)
			throws SFPluginException {
		try {
			final List<String> responseCodeList = new ArrayList<String>();
			final List<List<BatchPart>> batchList = new ArrayList<List<BatchPart>>();
			final String entitySetName = uiFields.getRootServiceNode();
			List<BatchPart> batchPartList = new ArrayList<BatchPart>();
			for (int i = 0; i < deleteUrlList.size(); i++) {
				if ((i != 0) && (i % batchSize == 0)) {
					batchList.add(batchPartList);
					batchPartList = new ArrayList<BatchPart>();
				}
				final Map<String, String> changeSetHeaders = new HashMap<String, String>();
				changeSetHeaders.put("Content-Type", "application/json;odata.metadata=minimal");
				changeSetHeaders.put("Accept", "application/json");
				// A null or blank If-Match value sends no header for that part; ifMatchList needs
				// at least as many entries as deleteUrlList or get(i) throws
				// IndexOutOfBoundsException.
				if (ifMatchList.get(i) != null && !"".equals(ifMatchList.get(i).trim())) {
					changeSetHeaders.put("If-Match", ifMatchList.get(i));
				}
				final BatchChangeSetPart changeRequest = BatchChangeSetPart.method("DELETE").uri(entitySetName + deleteUrlList.get(i)).headers(changeSetHeaders)
						.build();

				final BatchChangeSet changeSet = BatchChangeSet.newBuilder().build();
				changeSet.add(changeRequest);
				batchPartList.add(changeSet);

			}

			if (batchPartList.size() > 0) {
				batchList.add(batchPartList);
			}

			final Object[] batchObject = new Object[] { "Number of HTTP DELETE Batch Requests : " + batchList.size() };
			SFLoggingHelper.activityLogger.debug(RuntimeMessageBundle.DEBUG_BATCH_PROCESSING, batchObject);
			for (final List<BatchPart> batch : batchList) {
				final String boundaryMarker = SFEdmHelper.getBoundaryMarker();
				final InputStream payload = EntityProvider.writeBatchRequest(batch, boundaryMarker);

				if ((uiFields.getTenantType().equals("Production")) && (uiFields.getAuthenticationType().equals("OAuth 2.0"))) {
					final SFHandler sfHandler = (SFHandler) connectionResource.getProductSpecificHandler();
					final SFOAuth oAuth = sfHandler.getSfOAuth();
					// Token refresh precedes the connection, as in every other request path.
					accessToken = oAuth.getOrRefreshAccessToken();
				}

				final HttpURLConnection connection = initializeConnection(absoluteUrl, "multipart/mixed; boundary=" + boundaryMarker, "POST");
				final byte[] bytes = streamToArray(payload);
				connection.getOutputStream().write(bytes);

				final Object[] batchObj = new Object[] { getBatchLogMessage(boundaryMarker, "DELETE", (batchList.indexOf(batch) + 1), new String(bytes)) };
				SFLoggingHelper.activityLogger.debug(RuntimeMessageBundle.DEBUG_BATCH_PROCESSING, batchObj);
				connection.getResponseCode();
				final List<BatchSingleResponse> responses = EntityProvider.parseBatchResponse(connection.getInputStream(), connection.getContentType());

				for (final BatchSingleResponse response2 : responses) {

					// Codes are added as they arrive; any code other than 200 or 204 throws
					// DELETE_ENTITY_FAILED with the numeric code only, since delete replies are
					// not parsed.
					responseCodeList.add(response2.getStatusCode());
					final int responseCode = Integer.valueOf(response2.getStatusCode());
					if ((responseCode == HttpURLConnection.HTTP_NO_CONTENT) || responseCode == HttpURLConnection.HTTP_OK) {
						continue;
					} else {
						final Object[] param = new Object[] { absoluteUrl, "HTTP Response Code : " + responseCode };
						SFLoggingHelper.activityLogger.error(RuntimeMessageBundle.DELETE_ENTITY_FAILED, param);
						throw new SFPluginException(RuntimeMessageBundle.DELETE_ENTITY_FAILED.getErrorCode(),
								RuntimeMessageBundle.DELETE_ENTITY_FAILED.format(param), false);
					}
				}
				connection.disconnect();

			}

			return responseCodeList;
		} catch (final SFOAuthException e) {
			final String errorMessage = (e.getMessage() == null) ? "" : "\nError Message: " + e.getMessage();
			final Object[] param = new Object[] { errorMessage };
			SFLoggingHelper.activityLogger.error(RuntimeMessageBundle.OAUTH_AUTHENTICATION_FAILED, param);
			throw new SFPluginException(RuntimeMessageBundle.OAUTH_AUTHENTICATION_FAILED.getErrorCode(),
					RuntimeMessageBundle.OAUTH_AUTHENTICATION_FAILED.format(param), false);
		} catch (final SFPluginException e) {
			throw e;
		} catch (final IOException e) {
			final String errorMessage = (e.getMessage() == null) ? "" : "\nError Message: " + e.getMessage();
			final Object[] param = new Object[] { errorMessage };
			SFLoggingHelper.activityLogger.error(RuntimeMessageBundle.IO_ERROR, param);
			throw new SFPluginException(RuntimeMessageBundle.IO_ERROR.getErrorCode(), RuntimeMessageBundle.IO_ERROR.format(param), true);
		} catch (final BatchException e) {
			final String errorMessage = (e.getMessage() == null) ? "" : "\nError Message: " + e.getMessage();
			final Object[] param = new Object[] { errorMessage };
			SFLoggingHelper.activityLogger.error(RuntimeMessageBundle.BATCH_PROCESSING_FAILED, param);
			throw new SFPluginException(RuntimeMessageBundle.BATCH_PROCESSING_FAILED.getErrorCode(), RuntimeMessageBundle.BATCH_PROCESSING_FAILED.format(param),
					true);
		}
	}

	/**
	 * Reads entries through batched GET parts and returns them in response order. Each suffix from
	 * getUrlList is appended to the entity set name and sent as a query part; every reply must be
	 * 200 and is parsed as a single entry of the root entity set.
	 */
	public List<ODataEntry> getBatch(final Edm edm, final List<String> getUrlList, final String absoluteUrl, final int batchSize) throws SFPluginException {
		try {
			final List<ODataEntry> oDataEntryList = new ArrayList<ODataEntry>();
			final List<List<BatchPart>> batchList = new ArrayList<List<BatchPart>>();
			final String entitySetName = uiFields.getRootServiceNode();
			final EdmEntityContainer entityContainer = edm.getDefaultEntityContainer();
			final EdmEntitySet entitySet = entityContainer.getEntitySet(entitySetName);
			List<BatchPart> batchPartList = new ArrayList<BatchPart>();
			for (int i = 0; i < getUrlList.size(); i++) {
				if ((i != 0) && (i % batchSize == 0)) {
					batchList.add(batchPartList);
					batchPartList = new ArrayList<BatchPart>();
				}
				final Map<String, String> headers = new HashMap<String, String>();
				headers.put("Accept", "application/json");
				// GET requests go in as query parts rather than change sets, because change sets
				// hold only modifying requests.
				final BatchQueryPart retrieveRequest = BatchQueryPart.method("GET").uri(entitySetName + getUrlList.get(i)).headers(headers).build();

				batchPartList.add(retrieveRequest);
			}

			if (batchPartList.size() > 0) {
				batchList.add(batchPartList);
			}

			final Object[] batchObject = new Object[] { "Number of HTTP GET Batch Requests : " + batchList.size() };
			SFLoggingHelper.activityLogger.debug(RuntimeMessageBundle.DEBUG_BATCH_PROCESSING, batchObject);

			for (final List<BatchPart> batch : batchList) {
				final String boundaryMarker = SFEdmHelper.getBoundaryMarker();
				final InputStream payload = EntityProvider.writeBatchRequest(batch, boundaryMarker);

				if ((uiFields.getTenantType().equals("Production")) && (uiFields.getAuthenticationType().equals("OAuth 2.0"))) {
					final SFHandler sfHandler = (SFHandler) connectionResource.getProductSpecificHandler();
					final SFOAuth oAuth = sfHandler.getSfOAuth();
					accessToken = oAuth.getOrRefreshAccessToken();
				}

				// Like every batch, this is sent as a POST to absoluteUrl even though the parts
				// inside are GETs.
				final HttpURLConnection connection = initializeConnection(absoluteUrl, "multipart/mixed; boundary=" + boundaryMarker, "POST");
				final byte[] bytes = streamToArray(payload);
				connection.getOutputStream().write(bytes);

				final Object[] batchObj = new Object[] { getBatchLogMessage(boundaryMarker, "GET", (batchList.indexOf(batch) + 1), new String(bytes)) };
				SFLoggingHelper.activityLogger.debug(RuntimeMessageBundle.DEBUG_BATCH_PROCESSING, batchObj);
				connection.getResponseCode();
				final List<BatchSingleResponse> responses = EntityProvider.parseBatchResponse(connection.getInputStream(), connection.getContentType());

				for (final BatchSingleResponse response : responses) {
					final int responseCode = Integer.valueOf(response.getStatusCode());
					// Anything but 200, including 204, fails the whole call with
					// READ_ENTITY_FAILED and discards entries already read.
					if (responseCode == HttpURLConnection.HTTP_OK) {
						// The part body is turned back into a stream with the default charset and
						// read using the part's own Content-Type header.
						final InputStream responseContent = new ByteArrayInputStream(response.getBody().getBytes());
						final ODataEntry entry = EntityProvider.readEntry(response.getHeader("Content-Type"), entitySet, responseContent,
								EntityProviderReadProperties.init().build());
						oDataEntryList.add(entry);
					} else {
						final Object[] param = new Object[] { absoluteUrl, "HTTP Response Code : " + responseCode };
						SFLoggingHelper.activityLogger.error(RuntimeMessageBundle.READ_ENTITY_FAILED, param);
						throw new SFPluginException(RuntimeMessageBundle.READ_ENTITY_FAILED.getErrorCode(),
								RuntimeMessageBundle.READ_ENTITY_FAILED.format(param), false);
					}
				}
				connection.disconnect();
			}

			return oDataEntryList;
		} catch (final SFOAuthException e) {
			final String errorMessage = (e.getMessage() == null) ? "" : "\nError Message: " + e.getMessage();
			final Object[] param = new Object[] { errorMessage };
			SFLoggingHelper.activityLogger.error(RuntimeMessageBundle.OAUTH_AUTHENTICATION_FAILED, param);
			throw new SFPluginException(RuntimeMessageBundle.OAUTH_AUTHENTICATION_FAILED.getErrorCode(),
					RuntimeMessageBundle.OAUTH_AUTHENTICATION_FAILED.format(param), false);
		} catch (final SFPluginException e) {
			throw e;
		} catch (final IOException e) {
			final String errorMessage = (e.getMessage() == null) ? "" : "\nError Message: " + e.getMessage();
			final Object[] param = new Object[] { errorMessage };
			SFLoggingHelper.activityLogger.error(RuntimeMessageBundle.IO_ERROR, param);
			throw new SFPluginException(RuntimeMessageBundle.IO_ERROR.getErrorCode(), RuntimeMessageBundle.IO_ERROR.format(param), true);
		} catch (final EntityProviderException e) {
			final String errorMessage = (e.getMessage() == null) ? "" : "\nError Message: " + e.getMessage();
			final Object[] param = new Object[] { absoluteUrl, errorMessage };
			SFLoggingHelper.activityLogger.error(RuntimeMessageBundle.READ_ENTITY_FAILED, param);
			throw new SFPluginException(RuntimeMessageBundle.READ_ENTITY_FAILED.getErrorCode(), RuntimeMessageBundle.READ_ENTITY_FAILED.format(param),
					false);
		} catch (final EdmException e) {
			final String errorMessage = (e.getMessage() == null) ? "" : "\nError Message: " + e.getMessage();
			final Object[] param = new Object[] { errorMessage };
			SFLoggingHelper.activityLogger.error(RuntimeMessageBundle.EDM_ERROR, param);
			throw new SFPluginException(RuntimeMessageBundle.EDM_ERROR.getErrorCode(), RuntimeMessageBundle.EDM_ERROR.format(param), true);
		} catch (final BatchException e) {
			final String errorMessage = (e.getMessage() == null) ? "" : "\nError Message: " + e.getMessage();
			final Object[] param = new Object[] { errorMessage };
			SFLoggingHelper.activityLogger.error(RuntimeMessageBundle.BATCH_PROCESSING_FAILED, param);
			throw new SFPluginException(RuntimeMessageBundle.BATCH_PROCESSING_FAILED.getErrorCode(), RuntimeMessageBundle.BATCH_PROCESSING_FAILED.format(param),
					true);
		}
	}

	/**
	 * Formats the debug text for one batch as four labelled pieces on separate lines: method,
	 * batch number, boundary and the full multipart body, e.g. HTTP Operation : POST, then Batch
	 * Number 2, then the boundary and the data.
	 */
	public String getBatchLogMessage(final String boundaryMarker, final String httpMethod, final int batchNumber, final String data) {
		final StringBuilder logMessage = new StringBuilder();
		logMessage.append("HTTP Operation : " + httpMethod + "\n").append("Batch Number " + batchNumber + "\n")
				.append("Boundary Marker : " + boundaryMarker + "\n").append("Batch Data : \n" + data);
		return logMessage.toString();
	}
}
