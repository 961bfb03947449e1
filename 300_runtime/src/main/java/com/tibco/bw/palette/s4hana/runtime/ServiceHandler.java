/*
 * Resolves the base URL of one OData service from the connection settings in ServiceInfo, then
 * runs that service's metadata read, entry and feed reads, creates, updates and deletes over
 * HTTPS. Olingo's EntityProvider parses and serializes the payloads against the metadata model.
 * Each constructor applies the sandbox, public tenant or private system rules, derives the API key
 * or the Basic credential, and hands them to an HttpHelper that opens the requests. readEdm stores
 * the session cookies and the CSRF token from the metadata response. writeEntity and deleteEntry
 * pass them back through the helper, so writes carry that session only after readEdm has run on
 * the same instance.
 */
package com.tibco.bw.palette.s4hana.runtime;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.tibco.bw.palette.s4hana.runtime.util.EdmUtil;
import com.tibco.bw.palette.s4hana.runtime.util.HttpHelper;
import com.tibco.bw.palette.s4hana.runtime.util.OAuthTokenHandler;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.sharedresource.s4hanaconnection.runtime.S4ConnectionResource;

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
import java.util.Base64.Encoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import org.apache.olingo.odata2.api.ODataCallback;
import org.apache.olingo.odata2.api.commons.HttpStatusCodes;
import org.apache.olingo.odata2.api.edm.Edm;
import org.apache.olingo.odata2.api.edm.EdmEntityContainer;
import org.apache.olingo.odata2.api.edm.EdmEntitySet;
import org.apache.olingo.odata2.api.edm.EdmEntityType;
import org.apache.olingo.odata2.api.edm.EdmException;
import org.apache.olingo.odata2.api.edm.EdmNavigationProperty;
import org.apache.olingo.odata2.api.edm.EdmTyped;
import org.apache.olingo.odata2.api.ep.EntityProvider;
import org.apache.olingo.odata2.api.ep.EntityProviderException;
import org.apache.olingo.odata2.api.ep.EntityProviderReadProperties;
import org.apache.olingo.odata2.api.ep.EntityProviderWriteProperties;
import org.apache.olingo.odata2.api.ep.entry.ODataEntry;
import org.apache.olingo.odata2.api.ep.feed.ODataFeed;
import org.apache.olingo.odata2.api.exception.ODataException;
import org.apache.olingo.odata2.api.processor.ODataResponse;
import org.apache.olingo.odata2.api.uri.ExpandSelectTreeNode;

/**
 * Implementing S4Constants brings that interface's constants into scope. The base URL is fixed at
 * construction, so one instance serves the one service its ServiceInfo describes.
 */
public class ServiceHandler implements S4Constants {

	/**
	 * Holds the sandbox tenant's key. It stays empty for other system types and becomes null when
	 * the key request does not answer OK.
	 */
	private String apiKey = "";
	private ServiceInfo serviceInfo = null;
	/**
	 * Base64 of "user:password", set for Basic Authentication and OAuth 2.0 settings outside the
	 * sandbox. It is left null otherwise.
	 */
	private String authorizationValue = null;
	/**
	 * Each request URL this class builds starts with this value followed by "/".
	 */
	private String serviceUrl = null;
	/**
	 * Holds the Set-Cookie values captured by readEdm, stored under whichever of the two spellings
	 * the header map used. Writes and deletes merge both entries back into one list.
	 */
	private Map<String, List<String>> sessionMap = new HashMap<String, List<String>>();
	/**
	 * Holds the X-CSRF-Token value from the last metadata response. It becomes null when that
	 * response lacks the header, since getHeaderField returns null then.
	 */
	private String csrfToken = "";

	private ActivityContext activityContext = null;
	private ActivityLogger activityLogger = null;

	/**
	 * Built from the connection resource and passed on to the HttpHelper; the shown methods do not
	 * call it directly.
	 */
	private OAuthTokenHandler oauthTokenHandler = null;

	/**
	 * Opens the requests the public methods send. Its body, cookies and CSRF token are mutable
	 * state that is set just before each write or delete.
	 */
	private HttpHelper httpHelper = null;

	/**
	 * Leaves all fields at their initial values, so no URL, credentials or helper are set up.
	 */
	public ServiceHandler() {
	}

	/**
	 * Builds the base URL from the service name in ServiceInfo. For example, private host "h",
	 * port "8000", request URI "/odata/" and service "S___V2" give "h:8000/odata/sap/S;v=2".
	 */
	public ServiceHandler(ServiceInfo serviceInfo, ActivityContext activityContext,
			S4ConnectionResource connectionResource) throws Exception {
		this.serviceInfo = serviceInfo;
		this.activityContext = activityContext;
		this.oauthTokenHandler = new OAuthTokenHandler(connectionResource, activityContext);

		this.activityLogger = activityContext.getActivityLogger(this.getClass());

		String service = serviceInfo.getService();

		// Public systems split into the sandbox tenant, which authenticates with an API key, and
		// other tenants, which use prodUrl and the tenant credentials.
		if (serviceInfo.getSystemType().equals("Public")) {

			if (serviceInfo.getTenantType().equals("Sandbox")) {
				String hubUserName = serviceInfo.getHubUserName();
				String hubPassword = serviceInfo.getHubPassword();
					// Construction makes a network call here. A non-OK answer leaves apiKey null,
					// and a reply that is not JSON makes the constructor throw.
					this.apiKey = this.getApiKey(hubUserName, hubPassword);
				// Sandbox URLs are the fixed hub prefix followed directly by the service name.
				this.serviceUrl = new StringBuilder("https://sandbox.api.sap.com/s4hanacloud/sap/opu/odata/sap/")
						.append(service).toString();
			} else {
				String authenticationType = serviceInfo.getAuthenticationType();

				// OAuth 2.0 settings also get a Basic credential from the same user name and
				// password fields. The OAuth handler reaches the helper separately.
				if (authenticationType.equals("Basic Authentication") || authenticationType.equals("OAuth 2.0")) {
					String tenantUserName = serviceInfo.getTenantUserName();
					String tenantPassword = serviceInfo.getTenantPassword();

					Encoder encoder = Base64.getEncoder();
					// String.valueOf turns a null user name into "null" rather than failing, and
					// StringBuilder appends a null password the same way.
					String credentials = new StringBuilder(String.valueOf(tenantUserName)).append(":")
							.append(tenantPassword).toString();
					// getBytes uses the platform default charset, so non-ASCII credentials are
					// encoded according to it.
					this.authorizationValue = encoder.encodeToString(credentials.getBytes());
				}

				String prodUrl = serviceInfo.getProdUrl();
				// A slash is inserted only when prodUrl lacks one: prodUrl "p" with service "S"
				// gives "p/S", and "p/" gives the same.
				if (prodUrl.endsWith("/")) {
					this.serviceUrl = new StringBuilder(prodUrl).append(service).toString();
				} else {
					this.serviceUrl = new StringBuilder(prodUrl).append("/").append(service).toString();
				}
			}
		} else {
			// Private systems read the private auth fields. Only Basic Authentication and OAuth
			// 2.0 produce an authorization value.
			if (serviceInfo.getPrivateAuthType().equals("Basic Authentication")
					|| serviceInfo.getPrivateAuthType().equals("OAuth 2.0")) {
				String privateUserName = serviceInfo.getPrivateUserName();
				String privatePassword = serviceInfo.getPrivatePassword();

				Encoder encoder = Base64.getEncoder();
				String credentials = new StringBuilder(String.valueOf(privateUserName)).append(":")
						.append(privatePassword).toString();
				this.authorizationValue = encoder.encodeToString(credentials.getBytes());
			}

			String privateHostName = serviceInfo.getPrivateHostName();
			String privatePort = serviceInfo.getPrivatePort();
			String privateRequestUri = serviceInfo.getPrivateRequestUri();

			// Unlike the sandbox prefix, no scheme is added, so any scheme must come from the host
			// name setting. "sap/" follows the request URI directly, so that URI needs its own
			// trailing slash.
			String prefixUrl = new StringBuilder(String.valueOf(privateHostName)).append(":").append(privatePort)
					.append(privateRequestUri).append("sap/").toString();

			// A "___V<n>" suffix in the service name becomes the ";v=<n>" version parameter
			int index = service.indexOf("___V");
			if (index != -1) {
				// index + 4 skips the four characters of "___V", so "S___V2" yields version "2"
				// and name "S".
				String version = service.substring(index + 4);
				String serviceName = service.substring(0, index);
				service = new StringBuilder(serviceName).append(";v=").append(version).toString();
			}
			this.serviceUrl = new StringBuilder(prefixUrl).append(service).toString();
		}

		// Built last so that it receives the final apiKey and authorizationValue. The String
		// references are passed once, so reassigning these fields later would not reach the
		// helper.
		this.httpHelper = new HttpHelper(serviceInfo, apiKey, authorizationValue, oauthTokenHandler, activityContext,
				activityLogger);
	}

	/**
	 * Variant for a service given by its full base path. Sandbox appends the path to the hub host,
	 * public tenants keep only the last path segment after prodUrl, and private systems append the
	 * whole path after host and port. No "sap/" or version rewriting is applied.
	 */
	public ServiceHandler(ServiceInfo serviceInfo, ActivityContext activityContext,
			S4ConnectionResource connectionResource, String basePath) throws Exception {
		this.serviceInfo = serviceInfo;
		this.activityContext = activityContext;
		this.oauthTokenHandler = new OAuthTokenHandler(connectionResource, activityContext);

		this.activityLogger = activityContext.getActivityLogger(this.getClass());

		if (serviceInfo.getSystemType().equals("Public")) {

			if (serviceInfo.getTenantType().equals("Sandbox")) {
				String hubUserName = serviceInfo.getHubUserName();
				String hubPassword = serviceInfo.getHubPassword();

					this.apiKey = this.getApiKey(hubUserName, hubPassword);

				this.serviceUrl = new StringBuilder("https://sandbox.api.sap.com").append(basePath).toString();
			} else {
				String authenticationType = serviceInfo.getAuthenticationType();

				if (authenticationType.equals("Basic Authentication") || authenticationType.equals("OAuth 2.0")) {
					String tenantUserName = serviceInfo.getTenantUserName();
					String tenantPassword = serviceInfo.getTenantPassword();

					Encoder encoder = Base64.getEncoder();
					String credentials = new StringBuilder(String.valueOf(tenantUserName)).append(":")
							.append(tenantPassword).toString();
					this.authorizationValue = encoder.encodeToString(credentials.getBytes());
				}

				// Only the text after the last slash is kept, so "/a/b/S" gives "S". lastIndexOf
				// returns -1 when there is no slash, and then the whole path is used.
				int lastSlashIndex = basePath.lastIndexOf("/");
				String service = basePath.substring(lastSlashIndex + 1);

				String prodUrl = serviceInfo.getProdUrl();
				if (prodUrl.endsWith("/")) {
					this.serviceUrl = new StringBuilder(prodUrl).append(service).toString();
				} else {
					this.serviceUrl = new StringBuilder(prodUrl).append("/").append(service).toString();
				}
			}
		} else {
			if (serviceInfo.getPrivateAuthType().equals("Basic Authentication")
					|| serviceInfo.getPrivateAuthType().equals("OAuth 2.0")) {
				String privateUserName = serviceInfo.getPrivateUserName();
				String privatePassword = serviceInfo.getPrivatePassword();

				Encoder encoder = Base64.getEncoder();
				String credentials = new StringBuilder(String.valueOf(privateUserName)).append(":")
						.append(privatePassword).toString();
				this.authorizationValue = encoder.encodeToString(credentials.getBytes());
			}

			String privateHostName = serviceInfo.getPrivateHostName();
			String privatePort = serviceInfo.getPrivatePort();

			// The base path follows the port directly, so it should start with a slash: "h",
			// "8000" and "/p/S" give "h:8000/p/S".
			this.serviceUrl = new StringBuilder(String.valueOf(privateHostName)).append(":").append(privatePort)
					.append(basePath).toString();
		}

		this.httpHelper = new HttpHelper(serviceInfo, apiKey, authorizationValue, oauthTokenHandler, activityContext,
				activityLogger);
	}

	/**
	 * This method returns the base URI of the OData service.
	 * 
	 * @return base URI of the service.
	 */
	public String getServiceUrl() {

		return this.serviceUrl;
	}

	/**
	 * This method returns the metadata URI of the OData service.
	 * 
	 * @return metadata URI of the service.
	 */
	public String getAbsoluteUrl() {

		// A null serviceUrl becomes "null/$metadata" through String.valueOf instead of throwing.
		return new StringBuilder(String.valueOf(this.serviceUrl)).append("/").append("$metadata").toString();
	}

	/**
	 * This method reads and returns the service metadata.
	 * 
	 * @return Data Dictionary for the current service.
	 * @throws EntityProviderException
	 * @throws IOException
	 * @throws S4PluginException
	 */
	public Edm readEdm() throws EntityProviderException, IOException, S4PluginException {

		String absoluteUrl = this.getAbsoluteUrl();

		// Only this response's headers feed the session state that later writes and deletes reuse.
		HttpsURLConnection connection = httpHelper.openHttpsConnection(absoluteUrl, "application/xml", "GET",
				true, "");

		Map<String, List<String>> headerFields = connection.getHeaderFields();
		// Header names are compared case-sensitively against two spellings because the map keeps
		// the server's spelling, so other casings are not captured. The null key that
		// getHeaderFields uses for the status line is skipped by the null checks.
		for (Entry<String, List<String>> entry : headerFields.entrySet()) {
			String key = entry.getKey();
			List<String> value = entry.getValue();

			if (key != null && key.equals("set-cookie")) {
				sessionMap.put("set-cookie", value);
			} else if (key != null && key.equals("Set-Cookie")) {
				sessionMap.put("Set-Cookie", value);
			}
		}

		// Each metadata read overwrites any earlier token.
		this.csrfToken = connection.getHeaderField("X-CSRF-Token");

		InputStream content = EdmUtil.getResponseInputStream(connection);

		try {
			// false turns off validation in readMetadata. The finally block closes the stream and
			// disconnects even when parsing throws.
			return EntityProvider.readMetadata(content, false);
		} finally {
			if (content != null) {
				content.close();
			}
			connection.disconnect();
		}

	}

	/**
	 * Builds serviceUrl + "/" + serviceNode, then the key predicate if given, then "/" and the
	 * navigation property if set, then the query string verbatim. For example, "Orders", "('1')",
	 * "Items" and "?$top=5" give ".../Orders('1')/Items?$top=5".
	 */
	public String getReadEntryRequestUrl(String systemQueryString, String keyPredicateString) {
		String serviceNode = this.serviceInfo.getServiceNode();
		StringBuffer buf = new StringBuffer();
		buf.append(this.serviceUrl).append("/").append(serviceNode);

		if (keyPredicateString != null) {
			buf.append(keyPredicateString);

		}

		// getNavigationProperty must not return null, since isEmpty is called on it directly.
		if (!this.serviceInfo.getNavigationProperty().isEmpty()) {
			buf.append("/").append(this.serviceInfo.getNavigationProperty());
		}

		buf.append(systemQueryString);

		return buf.toString();
	}

	/**
	 * This method reads and returns the result of the readEntry request.
	 * 
	 * @param edm
	 *            Data Dictionary of the currently invoked service.
	 * @param absoluteUrl
	 *            part of URI that contains the main resource path.
	 * @return result of the operation.
	 * @throws IOException
	 * @throws ODataException
	 * @throws Exception 
	 */

	public EntryResult readEntry(Edm edm, String absoluteUrl) throws IOException, ODataException, Exception {

		// The JSON body is parsed as one entry of the entity set named by the service node, so
		// absoluteUrl should address a single entity of that set.
		EdmEntityContainer entityContainer = edm.getDefaultEntityContainer();

		String serviceNode = this.serviceInfo.getServiceNode();

		// The reads pass false and an empty If-Match value. Only readEdm passes true, and only
		// deleteEntry passes an If-Match value.
		HttpsURLConnection connection = httpHelper.openHttpsConnection(absoluteUrl, "application/json", "GET",
				false, "");

		InputStream content = EdmUtil.getResponseInputStream(connection);

		EdmEntitySet entitySet = entityContainer.getEntitySet(serviceNode);

		ODataEntry odataEntry = EntityProvider.readEntry("application/json", entitySet, content,
				EntityProviderReadProperties.init().build());

		EntryResult entryResult = new EntryResult(entitySet, odataEntry);

		return entryResult;
	}

	/**
	 * This method reads and returns the result of the readFeed request.
	 * 
	 * @param edm
	 *            Data Dictionary of the currently invoked service.
	 * @param absoluteUrl
	 *            Effective Absolute URL
	 * @return result of the operation.
	 * @throws EdmException
	 * @throws EntityProviderException
	 * @throws MalformedURLException
	 * @throws IOException
	 * @throws Exception 
	 */
	public FeedResult readFeed(Edm edm, String absoluteUrl) throws EdmException, EntityProviderException,
			MalformedURLException, IOException, Exception {

		EdmEntityContainer entityContainer = edm.getDefaultEntityContainer();

		String serviceNode = this.serviceInfo.getServiceNode();

		EdmEntitySet targetEntitySet = null;
		// When a navigation property is set, the feed is parsed against the set that property
		// leads to: node "Orders" with property "Items" reads entries of the set related through
		// "Items". If the name is not a navigation property, targetEntitySet stays null.
		if (!this.serviceInfo.getNavigationProperty().isEmpty()) {
			String navigationProperty = this.serviceInfo.getNavigationProperty();
			EdmEntitySet entitySet = entityContainer.getEntitySet(serviceNode);

			// getProperty returns both structural and navigation properties, hence the instanceof
			// check.
			EdmTyped typed = entitySet.getEntityType().getProperty(navigationProperty);

			if (typed instanceof EdmNavigationProperty) {
				targetEntitySet = entitySet.getRelatedEntitySet((EdmNavigationProperty) typed);
			}

		} else {
			targetEntitySet = entityContainer.getEntitySet(serviceNode);
		}

		HttpsURLConnection connection = httpHelper.openHttpsConnection(absoluteUrl, "application/json", "GET",
				false, "");

		InputStream content = EdmUtil.getResponseInputStream(connection);

		ODataFeed odataFeed = EntityProvider.readFeed("application/json", targetEntitySet, content,
				EntityProviderReadProperties.init().build());

		FeedResult feedResult = new FeedResult(odataFeed, targetEntitySet);

		return feedResult;
	}

	/**
	 * This method makes a create entity request and returns the result.
	 * 
	 * @param edm
	 *            data model of the current service.
	 * @param data
	 *            request data containing the property values of the new entity.
	 * @return result of the operation.
	 * @throws Exception 
	 */

	public EntryResult createEntry(Edm edm, Map<String, Object> data) throws Exception {

		// POSTs to serviceUrl/serviceNode with no key predicate. The created entry comes from
		// writeEntity's handling of a 201 reply.
		String serviceNode = this.serviceInfo.getServiceNode();

		StringBuffer buf = new StringBuffer();
		buf.append(serviceUrl).append("/").append(serviceNode);
		String absoluteUri = buf.toString();

		return writeEntity(edm, absoluteUri, serviceNode, data, "application/json", "POST");
	}

	/**
	 * This method updates the entity with the input parameters from the request
	 * which is specified by the keyParameterString.
	 * 
	 * @param edm
	 *            data model of the current service.
	 * @param data
	 *            input parameters from the request.
	 * @param keyParameterString
	 *            Key Predicate of the current resource
	 * @throws S4PluginException
	 * @throws EntityProviderException
	 * @throws Exception 
	 * @throws URISyntaxException 
	 */
	public void updateEntry(Edm edm, Map<String, Object> data, String keyParameterString)
			throws S4HanaSystemFault, EdmException, EntityProviderException, MalformedURLException, IOException, URISyntaxException, S4PluginException, Exception {

		// PUTs to the keyed entity URL. A 204 reply leaves writeEntity's entry null, and the
		// result is discarded either way.
		String serviceNode = this.serviceInfo.getServiceNode();

		StringBuffer buf = new StringBuffer();
		buf.append(this.serviceUrl).append("/").append(serviceNode);
		if (keyParameterString != null) {
			buf.append(keyParameterString);
		}
		String absoluteUrl = buf.toString();

		writeEntity(edm, absoluteUrl, serviceNode, data, "application/json", "PUT");
	}

	/**
	 * This method prepares the request data and sends it over the underlying
	 * http connection.
	 * 
	 * @param edm
	 * @param absoluteUrl
	 * @param entitySetName
	 * @param data
	 * @param contentType
	 * @param httpMethod
	 * @return response
	 * @throws EdmException
	 * @throws MalformedURLException
	 * @throws IOException
	 * @throws EntityProviderException
	 * @throws Exception 
	 * @throws URISyntaxException 
	 */

	private EntryResult writeEntity(Edm edm, String absoluteUrl, String entitySetName, Map<String, Object> data,
			String contentType, String httpMethod)
			throws EdmException, MalformedURLException, IOException, EntityProviderException, URISyntaxException, S4PluginException, Exception {

		// data is changed in place: the contents of an "Output" map are lifted to the top level
		// and "Output" is removed before serialization.
		EdmEntityContainer entityContainer = edm.getDefaultEntityContainer();
		EdmEntitySet entitySet = entityContainer.getEntitySet(entitySetName);

		// The relative URI made of the entity set name is the root given to the writer and to
		// every expand callback. A name with characters illegal in a URI makes this throw
		// URISyntaxException.
		URI serviceRoot = new URI(entitySetName);

		// Children are gathered here first because putting into data while iterating its entrySet
		// could throw ConcurrentModificationException.
		Map<String, Object> dChildren = new HashMap<String, Object>();

		for (Entry<String, Object> entry : data.entrySet()) {
			String name = entry.getKey();
			Object value = entry.getValue();

			// Only a HashMap value under "Output" is flattened. Its children overwrite top-level
			// keys of the same name.
			if (name.equals("Output") && value instanceof HashMap<?, ?>) {
				Map<String, Object> dEntry = (Map<String, Object>) value;
				for (Entry<String, Object> child : dEntry.entrySet()) {
					String childName = child.getKey();
					Object childValue = child.getValue();

					dChildren.put(childName, childValue);
				}
			}
		}

		for (Entry<String, Object> entry : dChildren.entrySet()) {
			String name = entry.getKey();
			Object value = entry.getValue();

			data.put(name, value);
		}
		data.remove("Output");

		EdmUtil.parseInputData(entitySet, data);

		List<String> expandedNavProperties = new ArrayList<String>();

		// A top-level Map value whose key names a navigation property of the entity type is
		// treated as an inline entry to expand. Map values under other keys are not expanded.
		for (Entry<String, Object> entry : data.entrySet()) {
			String navigationPropertyName = entry.getKey();
			List<String> navPropNameList = entitySet.getEntityType().getNavigationPropertyNames();

			if (entry.getValue() instanceof Map<?, ?>) {
				if (navPropNameList.contains(navigationPropertyName)) {
					expandedNavProperties.add(entry.getKey());
				}
			}
		}

		// The expand tree and one callback per expanded link let writeEntry serialize those nested
		// maps inline.
		ExpandSelectTreeNode expandSelectTree = ExpandSelectTreeNode.entitySet(entitySet)
				.expandedLinks(expandedNavProperties).build();

		Map<String, ODataCallback> callbacks = new HashMap<String, ODataCallback>();

		for (String expandNavProperty : expandedNavProperties) {
			callbacks.put(expandNavProperty, new ExpandNavPropertyCallback(serviceRoot));
		}

		// omitJsonWrapper drops the outer "d" wrapper, and data-based serialization writes only
		// the properties present in data, so absent properties are not sent.
		EntityProviderWriteProperties properties = EntityProviderWriteProperties.serviceRoot(serviceRoot)
				.omitJsonWrapper(true).isDataBasedPropertySerialization(true).expandSelectTree(expandSelectTree)
				.callbacks(callbacks).build();

		ODataResponse response = EntityProvider.writeEntry(contentType, entitySet, data, properties);
		Object entity = response.getEntity();

		ODataEntry entry = null;
		byte[] buffer = null;
		// If the written entity is not a stream, buffer stays null and the helper's body is set to
		// null.
		if (entity instanceof InputStream) {
			buffer = streamToArray((InputStream) entity);
		}

		// The helper's body, cookies and token are instance state. They are set right before
		// opening the connection, and the body is cleared right after the status is read.
		this.httpHelper.setBody(buffer);
		List<String> cookies = new ArrayList<String>();
		// Both spellings captured by readEdm are combined. If readEdm has not run, the list is
		// empty.
		List<String> lowerCaseCookies = this.sessionMap.get("set-cookie");
		if (lowerCaseCookies != null) {
			cookies.addAll(lowerCaseCookies);
		}
		List<String> upperCaseCookies = this.sessionMap.get("Set-Cookie");
		if (upperCaseCookies != null) {
			cookies.addAll(upperCaseCookies);
		}

		this.httpHelper.setCookies(cookies);
		this.httpHelper.setCsrfToken(csrfToken);
		HttpsURLConnection connection = this.httpHelper.openHttpsConnection(absoluteUrl, contentType, httpMethod, false,
				"");

		// getResponseCode sends the request and waits for the reply. fromStatusCode returns null
		// for codes it does not know, and null falls into the error branch.
		HttpStatusCodes responseCode = HttpStatusCodes.fromStatusCode(connection.getResponseCode());

		this.httpHelper.setBody(null);

		// A 201 reply returns the server's version of the created entry. A 204 reply leaves entry
		// null. Any other status throws with the error body.
		if (responseCode == HttpStatusCodes.CREATED) {
			InputStream responseContent = connection.getInputStream();
			entry = EntityProvider.readEntry(contentType, entitySet, responseContent,
					EntityProviderReadProperties.init().build());

		} else if (responseCode != HttpStatusCodes.NO_CONTENT) {
			// The error body is parsed and rewritten with indentation so the exception message
			// holds readable JSON. A body that is not JSON makes readValue throw a Jackson
			// exception instead.
			InputStream is = connection.getErrorStream();
			ObjectMapper mapper = new ObjectMapper();
			mapper.enable(SerializationFeature.INDENT_OUTPUT);
			@SuppressWarnings("unchecked")
			Map<String, Object> rootNode = mapper.readValue(is, Map.class);
			StringWriter sw = new StringWriter();
			mapper.writeValue(sw, rootNode); 
			throw new S4PluginException(sw.toString());
		}

		connection.disconnect();

		EntryResult entryResult = new EntryResult(entitySet, entry);

		return entryResult;

	}

	/**
	 * This method deletes the entity identified by the key predicate provided
	 * with the query, with the use of optimistic concurrency.
	 * 
	 * @param ifMatchString
	 *            value of If-Match header.
	 * @param keyParameterString
	 *            key predicate of the source entity.
	 * @return result of the service request.
	 * @throws IOException
	 * @throws ODataException
	 * @throws S4PluginException
	 * @throws Exception 
	 */
	public int deleteEntry(String ifMatchString, String keyParameterString)
			throws IOException, ODataException, S4PluginException, Exception {

		// Sends DELETE to the keyed entity URL with the cookies and CSRF token captured by
		// readEdm. ifMatchString is passed on as the If-Match value for optimistic concurrency.
		String serviceNode = this.serviceInfo.getServiceNode();

		StringBuffer buf = new StringBuffer();
		buf.append(this.serviceUrl).append("/").append(serviceNode);
		if (keyParameterString != null) {
			buf.append(keyParameterString);
		}
		String absoluteUrl = buf.toString();

		List<String> cookies = new ArrayList<String>();
		List<String> lowerCaseCookies = this.sessionMap.get("set-cookie");
		if (lowerCaseCookies != null) {
			cookies.addAll(lowerCaseCookies);
		}
		List<String> upperCaseCookies = this.sessionMap.get("Set-Cookie");
		if (upperCaseCookies != null) {
			cookies.addAll(upperCaseCookies);
		}

		this.httpHelper.setCookies(cookies);
		this.httpHelper.setCsrfToken(csrfToken);

		HttpsURLConnection connection = httpHelper.openHttpsConnection(absoluteUrl, "application/json",
				"DELETE", false, ifMatchString);

		int responseCode = connection.getResponseCode();
		HttpStatusCodes httpStatusCode = HttpStatusCodes.fromStatusCode(responseCode);

		// Only 204 counts as success; 200 or any other status throws. The message is the status
		// description when the code is known, else "code: reason".
		if (httpStatusCode != HttpStatusCodes.NO_CONTENT) {
			throw new S4PluginException(httpStatusCode != null ? httpStatusCode.getInfo() : responseCode + ": " + connection.getResponseMessage());
		}

		// Always 204 when the method returns.
		return HttpStatusCodes.NO_CONTENT.getStatusCode();
	}

	/**
	 * This method returns the response code.
	 * 
	 * @param connection
	 *            http connection object.
	 * @return response code.
	 * @throws IOException
	 * @throws S4PluginException 
	 */

	private HttpStatusCodes checkStatus(HttpURLConnection connection) throws IOException, S4PluginException {

		// Throws for every 4xx and 5xx code, with the status enum's text when the code is known,
		// else "code: reason". Other codes are returned, as null when fromStatusCode does not know
		// them.
		int responseCode = connection.getResponseCode();
		HttpStatusCodes httpStatusCode = HttpStatusCodes.fromStatusCode(responseCode);

		if (400 <= responseCode && responseCode <= 599) {
			throw new S4PluginException(httpStatusCode != null ? httpStatusCode.toString() : responseCode + ": " + connection.getResponseMessage());
		}
		return httpStatusCode;
	}

	/**
	 * This method initialises the actual HTTP connection object with the
	 * parameters.
	 * 
	 * @param absolutUri
	 *            uri of the new HTTP connection.
	 * @param contentType
	 *            value of the content type.
	 * @param httpMethod
	 *            value of the http method.
	 * @return initialised connection object.
	 * @throws MalformedURLException
	 * @throws IOException
	 */

	private HttpsURLConnection initializeConnection(String absolutUri, String contentType, String httpMethod)
			throws MalformedURLException, IOException {

		// Configures a new connection without connecting it. Sandbox gets the API key header,
		// Basic settings get "Basic " plus the stored credential, and public SSL settings install
		// the socket factory from ServiceInfo. OAuth 2.0 adds nothing here.
		URL url = new URL(absolutUri);
		// The cast fails with ClassCastException unless the URL uses https.
		HttpsURLConnection connection = (HttpsURLConnection) url.openConnection();
		connection.setRequestMethod(httpMethod);
		connection.setRequestProperty("Accept", contentType);

		if (serviceInfo.getSystemType().equals("Public")) {
			String tenantType = serviceInfo.getTenantType();

			if (tenantType.equals("Sandbox")) {
				connection.setRequestProperty("APIKey", this.apiKey);
			} else {
				String authenticationType = serviceInfo.getAuthenticationType();

				if (authenticationType.equals("Basic Authentication")) {
					connection.setRequestProperty("Authorization",
							new StringBuilder("Basic ").append(authorizationValue).toString());
				} else if (authenticationType.equals("SSL")) {
					SSLSocketFactory sslSocketFactory = serviceInfo.getSslSocketFactory();
					connection.setSSLSocketFactory(sslSocketFactory);
				}
			}

		} else if (serviceInfo.getPrivateAuthType().equals("Basic Authentication")) {
			connection.setRequestProperty("Authorization",
					new StringBuilder("Basic ").append(authorizationValue).toString());
		}

		// Only POST and PUT send a body, so only they enable output and declare Content-Type.
		if ("POST".equals(httpMethod) || "PUT".equals(httpMethod)) {
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", contentType);
		}

		// The message arguments are gathered only when debug logging is on.
		if (activityLogger.isDebugEnabled()) {
			String requestUrl = connection.getURL().toString();
			Object[] args = { requestUrl, activityContext.getActivityName(), activityContext.getProcessName(),
					activityContext.getModuleName(), activityContext.getDeploymentUnitName(),
					activityContext.getDeploymentUnitVersion() };
			activityLogger.debug(RuntimeMessageBundle.DEBUG_GENERATE_REQUEST_URL, args);
		}

		return connection;
	}

	/**
	 * This method converts the Input Stream to Byte[]
	 * 
	 * @param stream
	 *            input stream
	 * @return Byte []
	 * @throws IOException
	 */

	private byte[] streamToArray(InputStream stream) throws IOException {

		// Grows the result by copying after each read. For example, 20000 bytes read as 8192, 8192
		// and 3616 give arrays of 8192, 16384 and 20000 bytes. A read of 0 adds nothing, and the
		// loop ends when read returns -1.
		byte[] result = new byte[0];
		byte[] tmp = new byte[8192];
		int readCount = stream.read(tmp);
		while (readCount >= 0) {
			byte[] innerTmp = new byte[result.length + readCount];
			System.arraycopy(result, 0, innerTmp, 0, result.length);
			System.arraycopy(tmp, 0, innerTmp, result.length, readCount);
			result = innerTmp;
			readCount = stream.read(tmp);
		}
		stream.close();
		return result;
	}

	/**
	 * This method requests the API key from the SAP API Hub.
	 * 
	 * @param userName
	 *            user name for SAP API Hub
	 * @param password
	 *            password for SAP API Hub
	 * @return API Key, or null if the request does not succeed
	 * @throws Exception
	 */

	private String getApiKey(String userName, String password) throws Exception {

		// Exchanges the hub user name and password, sent as Basic authorization, for the value of
		// the "apikey" field in the JSON reply.
		Encoder encoder = Base64.getEncoder();
		String credentials = new StringBuilder(String.valueOf(userName)).append(":").append(password).toString();
		String encodedString = encoder.encodeToString(credentials.getBytes());

		URL urlObj = new URL("https://api.sap.com/api/1.0/apikey/self");
		HttpsURLConnection connection = (HttpsURLConnection) urlObj.openConnection();
		connection.setRequestMethod("GET");
		connection.setRequestProperty("Content-Type", "application/json");
		connection.setRequestProperty("Accept", "application/json");
		connection.setRequestProperty("Authorization", new StringBuilder("Basic ").append(encodedString).toString());
		connection.setDoInput(true);

		int responseCode = connection.getResponseCode();
		// Any non-200 status returns null instead of throwing, so apiKey then becomes null.
		if (responseCode == HttpStatusCodes.OK.getStatusCode()) {
			InputStream is = connection.getInputStream();
			ObjectMapper mapper = new ObjectMapper();
			try {
				@SuppressWarnings("unchecked")
				Map<String, Object> jsonMap = mapper.readValue(is, Map.class);
				return (String) jsonMap.get("apikey");

			} catch (Exception ex) {
				// A reply that is not JSON is reported as a credential problem. Other exceptions,
				// such as I/O errors or a non-String "apikey" value, are rethrown unchanged.
				if (ex instanceof JsonParseException) {
					String errorMessage = "invalid credential for SAP API Hub";
					throw new Exception(errorMessage);
				} else {
					throw ex;
				}
			}
		} else {
			return null;
		}
	}

	/**
	 * This method returns Entity type information from EDM
	 * 
	 * @param edm
	 * @return entity type of the service node.
	 * @throws EdmException
	 */
	public EdmEntityType getEntityType(Edm edm) throws EdmException {

		// Uses the same service-node lookup as the read and write methods, so the type matches the
		// one they parse and serialize.
		EdmEntityContainer entityContainer = edm.getDefaultEntityContainer();

		String serviceNode = this.serviceInfo.getServiceNode();

		EdmEntitySet entitySet = entityContainer.getEntitySet(serviceNode);

		return entitySet.getEntityType();
	}

}
