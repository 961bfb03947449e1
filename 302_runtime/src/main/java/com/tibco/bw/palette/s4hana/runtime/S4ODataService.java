package com.tibco.bw.palette.s4hana.runtime;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.tibco.bw.palette.s4hana.runtime.util.S4EdmHelper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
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

import org.apache.olingo.odata2.api.ODataCallback;
import org.apache.olingo.odata2.api.commons.HttpStatusCodes;
import org.apache.olingo.odata2.api.edm.Edm;
import org.apache.olingo.odata2.api.edm.EdmEntityContainer;
import org.apache.olingo.odata2.api.edm.EdmEntitySet;
import org.apache.olingo.odata2.api.edm.EdmException;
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
 * The Class S4ODataService build the service connection
 */
public class S4ODataService implements S4Constants {

	/**
	 * Used only when the tenant type is "Sandbox"; any other tenant type sends Basic credentials
	 * instead. It stays empty until the constructor sets it, and becomes null when getApiKey gets
	 * a status other than 200.
	 */
	private String apiKey ="";

	private ServiceInfo serviceInfo = null; 
	private String authorizationValue = null;
	private String serviceUrl = null;
	
	  /**
	   * Session cookies captured by readEdm, kept under the exact header spelling ("set-cookie" or
	   * "Set-Cookie") so either casing is replayed on later write and delete requests.
	   */
	  private Map<String, List<String>> m_SessionMap = new HashMap<String, List<String>>();
	  /**
	   * CSRF token captured by readEdm and echoed by writeEntity and deleteEntry, so readEdm has
	   * to run first on the same instance. It is empty before that, and null if the response
	   * carried no token header.
	   */
	  private String m_XCsrfToken = "";
	  private String HEADER_XCSRF_TOKEN = "X-CSRF-Token";
	
	/**
	 * Instantiates a new S 4 O data service.
	 */
	public S4ODataService() {
		
	}
	
	/**
	 * Construct a S4ODataService instance.
	 *
	 * @param serviceInfo the service info.
	 * @throws IOException Signals that an I/O exception has occurred.
	 */
	public S4ODataService(ServiceInfo serviceInfo) throws IOException {
		// The tenant type picks both authentication and base URL. "Sandbox" fetches an API key
		// over the network; any other value builds a Basic credential from the tenant user and
		// password. getTenantType must not return null.
		this.serviceInfo = serviceInfo;
		String service = serviceInfo.getService();
		if(serviceInfo.getTenantType().equals("Sandbox")) {
			String hubUserName = serviceInfo.getHubUserName();
			String hubPassword = serviceInfo.getHubPassword();
			this.apiKey = this.getApiKey(hubUserName,hubPassword);
			serviceUrl = "https://sandbox.api.sap.com/s4hanacloud/sap/opu/odata/sap/"+ service;
		}else {
			String tenantUserName = serviceInfo.getTenantUserName();
			String tenantPassword = serviceInfo.getTenantPassword();
			Base64.Encoder encoder = Base64.getEncoder();
            // Basic value is base64 of "user:password", built from the platform default charset;
            // for example "u:p" becomes "dTpw".
            final String authInBase64 = encoder.encodeToString((tenantUserName+":"+tenantPassword).getBytes());
            this.authorizationValue = authInBase64;
			
			String prodUrl = serviceInfo.getProdUrl();
			if (prodUrl.endsWith("/")) {
				serviceUrl = prodUrl + service;
			}else {
				serviceUrl = prodUrl + "/" + service;
			}
		}
	}
	
	public String getServiceUrl() {
		return serviceUrl;
	}
	
	/**
	 * Gets the absolute url.
	 *
	 * @return the absolute url
	 */
	public String getAbsoluteUrl() {
		// A service URL ".../SERVICE" gives ".../SERVICE/$metadata".
		final String absolutUri = this.serviceUrl + "/"+ "$metadata";	
		return absolutUri;
	}


	/**
	 * Reads the metadata.
	 *
	 * @return the edm
	 * @throws EntityProviderException 
	 */
	public Edm readEdm() throws EntityProviderException, IOException, S4PluginException {
		final String absolutUri = this.getAbsoluteUrl();		
		URL url = new URL(absolutUri);
		HttpURLConnection connection = (HttpURLConnection) url.openConnection();
		connection.setRequestMethod("GET");
		connection.setRequestProperty("Accept", "application/xml");
		// "Fetch" asks the server to return a CSRF token in the response headers. That token and
		// the session cookies read below are what later write and delete calls reuse.
		connection.setRequestProperty(HEADER_XCSRF_TOKEN, "Fetch");
		
		String tenantType = this.serviceInfo.getTenantType();
		if(tenantType.equals("Sandbox")) {
			connection.setRequestProperty("APIKey", this.apiKey);
		}else {
			connection.setRequestProperty("Authorization", "Basic " + this.authorizationValue);
		}
		
		connection.connect();
		
		// Any 4xx or 5xx status throws S4PluginException before headers or body are read.
		this.checkStatus(connection);
		
		connection.getHeaderFields();
		
		// Iterate on the headers
        for (Map.Entry<String, List<String>> entry : connection.getHeaderFields().entrySet()) {
            String key = entry.getKey();
            List<String> value = entry.getValue();
            // Header names are compared case-sensitively, hence the two spellings. The status line
            // comes back with a null key, which the null check skips.
            if(key != null && key.equals("set-cookie")) {
                m_SessionMap.put("set-cookie", value);
            }else if(key != null && key.equals("Set-Cookie")){
                m_SessionMap.put("Set-Cookie", value);
            }
        }

        m_XCsrfToken = connection.getHeaderField(HEADER_XCSRF_TOKEN);
		
		InputStream content = connection.getInputStream();

		// The false argument turns off validation of the metadata document.
		Edm edm;
		try {
			edm = EntityProvider.readMetadata(content, false);
		} finally {
			content.close();
			connection.disconnect();
		}

		return edm;
	}

    
	/**
	 * Gets the read entry request url.
	 *
	 * @param systemQueryString the system query string, used for $select, $expand, $filter, $format specific options
	 * @param keyParameterString the key parameter string, used for primary key with values pairs, for example: (Employeeid=0)
	 * @return the read entry request url
	 */
	public String getReadEntryRequestUrl(String systemQueryString, String keyParameterString) {
		// Builds serviceUrl + "/" + serviceNode + key + query, e.g.
		// ".../SERVICE/Node(Id='1')?$format=json". The query string is appended as given, so it
		// must bring its own "?"; a null query is appended as the text "null".
		String serviceNode = this.serviceInfo.getServiceNode();
		StringBuffer buf = new StringBuffer();
		buf.append(this.serviceUrl).append("/").append(serviceNode);
		if(keyParameterString != null) {
			buf.append(keyParameterString);
		}
		buf.append(systemQueryString);
		return buf.toString();
	}
	 

    
	/**
	 * Reads the entry.
	 *
	 * @param edm the edm
	 * @param absoluteUrl the absolute url
	 * @return the OData entry
	 */
	public ODataEntry readEntry(Edm edm, String absoluteUrl) throws IOException,ODataException  {
		
		// The entity set is looked up by the service node name, so the URL must address that same
		// set. No status check is made; getInputStream throws IOException on error statuses.
		final EdmEntityContainer entityContainer = edm.getDefaultEntityContainer();
		String entitySetName = this.serviceInfo.getServiceNode();
		HttpURLConnection connection = this.initializeConnection(absoluteUrl,"application/json","GET");
		connection.connect();
		InputStream content = connection.getInputStream();
		try {
			return  EntityProvider.readEntry("application/json",entityContainer.getEntitySet(entitySetName),content,EntityProviderReadProperties.init().build());
		} finally {
			content.close();
			connection.disconnect();
		}
	}
 
	/**
	 * Read feed.
	 *
	 * @param edm the edm
	 * @param absoluteUrl the absolute url
	 * @return the OData feed
	 */ 
	public ODataFeed readFeed(Edm edm, String absoluteUrl) throws EdmException, EntityProviderException, MalformedURLException, IOException {

		// Same flow as readEntry, but the body is parsed as a collection of entries.
		final EdmEntityContainer entityContainer = edm.getDefaultEntityContainer();
		String entitySetName = this.serviceInfo.getServiceNode();
		HttpURLConnection connection = this.initializeConnection(absoluteUrl, "application/json","GET");
		connection.connect();
		InputStream content = connection.getInputStream();
		try {
			return  EntityProvider.readFeed("application/json",entityContainer.getEntitySet(entitySetName),content,EntityProviderReadProperties.init().build());
		} finally {
			content.close();
			connection.disconnect();
		}

	}
	
	/**
	 * Adds a new object entry to the S4 HANA system, with a pre-defined Edm object.
	 *
	 * @param edm The mapped EDM model object.
	 * @param data Object map with the pair of property name and value.
	 * @return If the S4 system returns an entry, then it was converted to the ODataEntry object. Otherwise, null.
	 * @throws EdmException Signals that an Entity Data Model exception has occurred.
	 * @throws EntityProviderException Signals that an OData entity provider exception has occurred.
	 * @throws S4HanaSystemFault When the S4 system returns error, the system fault is thrown.
	 * @throws MalformedURLException Signals that an malformed url exception has occurred.
	 * @throws IOException Signals that an I/O exception has occurred.
	 * @throws URISyntaxException Signals that an Uniform Resource Identifier exception has occurred.
	 * @throws S4PluginException Signals that an S4 plugin exception has occurred
	 */
	public ODataEntry createEntry(Edm edm, Map<String, Object> data) throws  EdmException, EntityProviderException, S4HanaSystemFault, MalformedURLException, IOException, URISyntaxException, S4PluginException {
		// POST goes to the entity set URL itself, with no key segment.
		String serviceNode = this.serviceInfo.getServiceNode();
		StringBuffer buf = new StringBuffer();
		buf.append(this.serviceUrl).append("/").append(serviceNode);
		String absoluteUri = buf.toString();
		return this.writeEntity(edm, absoluteUri, serviceNode, data,"application/json","POST");
	}
	
	/**
	 * Changes an existing object entry to the S4 HANA system , with a pre-defined Edm object.
	 * 
	 * @param edm The mapped EDM model object.
	 * @param data The object map with pairs of property name and value.
	 * @param keyParameterString The String represents the primary key/value pair.
	 * @throws S4HanaSystemFault When the S4 system returns error.
	 * @throws EdmException Signals that an Entity Data Model exception has occurred.
	 * @throws EntityProviderException  Signals that an OData entity provider exception has occurred.
	 * @throws MalformedURLException Signals that an malformed url exception has occurred.
	 * @throws IOException Signals that an I/O exception has occurred.
	 * @throws URISyntaxException Signals that an Uniform Resource Identifier exception has occurred.
	 * @throws S4PluginException Signals that an S4 plugin exception has occurred.
	 */
	public void updateEntry(Edm edm, Map<String, Object> data, String keyParameterString) throws S4HanaSystemFault, EdmException, EntityProviderException, MalformedURLException, IOException, URISyntaxException, S4PluginException {
		// PUT addresses the entry by the key segment; with a null key the URL is the entity set
		// itself.
		String serviceNode = this.serviceInfo.getServiceNode();
		
		StringBuffer buf = new StringBuffer();
		buf.append(this.serviceUrl).append("/").append(serviceNode);
		if(keyParameterString != null) {
			buf.append(keyParameterString);
		}
		String absoluteUrl = buf.toString();
		this.writeEntity(edm,absoluteUrl,serviceNode,data,"application/json", "PUT");
	}
	
	/**
	 * Write entity.
	 *
	 * @param edm the edm
	 * @param absoluteUrl the absolute url
	 * @param entitySetName the entity set name
	 * @param data the data
	 * @param contentType the content type
	 * @param httpMethod the http method
	 * @return the OData entry
	 */
	private ODataEntry writeEntity(Edm edm,  String absoluteUrl, String entitySetName, Map<String, Object> data, String contentType, String httpMethod) throws EdmException, MalformedURLException, IOException, EntityProviderException, URISyntaxException, S4PluginException {


		// Cookies and CSRF token come from readEdm; if it was never called, no cookies are added
		// and the token header carries an empty value.
		HttpURLConnection connection = this.initializeConnection(absoluteUrl,contentType,httpMethod);

        if (this.m_SessionMap.get("set-cookie") != null) {
            for(String sessionCookie : this.m_SessionMap.get("set-cookie")) {
                connection.addRequestProperty("Cookie", sessionCookie);
            }
        }

        if (this.m_SessionMap.get("Set-Cookie") != null) {
            for(String sessionCookie : this.m_SessionMap.get("Set-Cookie")) {
                connection.addRequestProperty("Cookie", sessionCookie);
            }
        }

        connection.setRequestProperty(HEADER_XCSRF_TOKEN, m_XCsrfToken);
		if(!this.serviceInfo.getTenantType().equals("Sandbox")) {
			connection.setRequestProperty("Authorization", "Basic " + this.authorizationValue);
		}

		final EdmEntityContainer entityContainer = edm.getDefaultEntityContainer();

		final EdmEntitySet entitySet = entityContainer.getEntitySet(entitySetName);

		// The entity set name, not the service URL, serves as the service root, so it is a
		// relative URI.
		URI serviceRoot = new URI(entitySetName);

		// Entries of a HashMap stored under "Output" are lifted to the top level, overwriting
		// same-named keys, and "Output" is then removed. This changes the caller's map. Example:
		// {Output:{A:1}, B:2} becomes {A:1, B:2}. They are collected first because putting into
		// data while iterating it would throw ConcurrentModificationException.
		Map<String, Object> dChildren = new HashMap<String, Object>();
		for (Map.Entry<String, Object> entry : data.entrySet()) {
			String name = entry.getKey();
			Object value = entry.getValue();
			if (name.equals("Output") && value instanceof HashMap) {
				Map<String, Object> dEntry = (Map<String, Object>) value;
				for (Map.Entry<String, Object> child : dEntry.entrySet()) {
					String childName = child.getKey();
					Object childValue = child.getValue();
					dChildren.put(childName, childValue);
				}
			}
		}
		for (Map.Entry<String, Object> entry : dChildren.entrySet()) {
			String name = entry.getKey();
			Object value = entry.getValue();
			data.put(name, value);
		}

		data.remove("Output");

		// Runs on the flattened map, so lifted properties are included.
		S4EdmHelper.postParseInputData(entitySet, data);

		List<String> expandedNavProperties = new ArrayList<String>();

		// Only map-valued entries named as navigation properties of the entity type are written
		// inline as expanded links.
		for (Map.Entry<String, Object> entry : data.entrySet()) {
			String navigationPropertyName = entry.getKey();
			List<String> navPropNameList = entitySet.getEntityType().getNavigationPropertyNames();
			if (entry.getValue() instanceof Map<?, ?>) {
				if (navPropNameList.contains(navigationPropertyName)) {
					expandedNavProperties.add(entry.getKey());
				}
			}
		}

		/* init entry build-up */

		final ExpandSelectTreeNode expandSelectTree = ExpandSelectTreeNode.entitySet(entitySet)
				.expandedLinks(expandedNavProperties).build();

		Map<String, ODataCallback> callbacks = new HashMap<>();

		// Each expanded link needs a callback so writeEntry can serialize its nested data.
		for (String expandNavProperty : expandedNavProperties) {
			callbacks.put(expandNavProperty, new ExpandNavPropertyCallback(serviceRoot));
		}

		// omitJsonWrapper leaves out the "d" wrapper. Data-based serialization writes only the
		// properties present in the map.
		final EntityProviderWriteProperties properties = EntityProviderWriteProperties.serviceRoot(serviceRoot)
				.omitJsonWrapper(true).isDataBasedPropertySerialization(true).expandSelectTree(expandSelectTree)
				.callbacks(callbacks).build();

		final ODataResponse response = EntityProvider.writeEntry(contentType, entitySet, data, properties);

		final Object entity = response.getEntity();
		// The body must be fully written before getResponseCode, which sends the request and reads
		// the reply.
		if (entity instanceof InputStream) {
			final byte[] buffer = this.streamToArray((InputStream) entity);
			OutputStream outputStream = connection.getOutputStream();
			outputStream.write(buffer);
		}

		
		ODataEntry entry = null;
		
		// A 201 is parsed into the returned entry and a 204 returns null. Every other status
		// throws S4PluginException carrying the server's JSON error body, pretty-printed.
		HttpStatusCodes responseCode = HttpStatusCodes.fromStatusCode(connection.getResponseCode());

		if(responseCode == HttpStatusCodes.CREATED) {
			InputStream responseContent = connection.getInputStream();
			try {
				entry = EntityProvider.readEntry(contentType,entitySet,responseContent,EntityProviderReadProperties.init().build());
			} finally {
				responseContent.close();
			}
			
		}else if(responseCode == HttpStatusCodes.NO_CONTENT) {
			//entry is null
		}else {
			InputStream errorContent = connection.getErrorStream();
			try {
			if (errorContent == null) {
				throw new S4PluginException(String.valueOf(connection.getResponseCode()));
			}

			ObjectMapper mapper = new ObjectMapper();
			mapper.enable(SerializationFeature.INDENT_OUTPUT);

			// The error body has to be a JSON object; other content makes readValue throw instead.
			Map<String, Object> rootNode = mapper.readValue(errorContent, Map.class);

			StringWriter sw = new StringWriter();
			mapper.writeValue(sw, rootNode);
			
			throw new S4PluginException(sw.toString());
			} finally {
				if (errorContent != null) {
					errorContent.close();
				}
				connection.disconnect();
			}
		}

		// Reached only on the 201 and 204 paths.
		connection.disconnect();
		return entry;

	}
	
	/**
	 * Deletes the entry.
	 *
	 * @param ifMatchString the if match string, if there is any, it can be used for OData optimistic lock
	 * @param keyParameterString the key parameter string, used for primary key with values pairs, for example: (Employeeid=0)
	 * @return the HTTP response code
	 * @throws IOException Signals that an I/O exception has occurred.
	 * @throws ODataException When the OData framework cannot complete the request, and OData exception is thrown.
	 * @throws S4PluginException Signals that an S4 plugin exception has occurred.
	 */
	public int deleteEntry(String ifMatchString, String keyParameterString) throws IOException, ODataException,S4PluginException {
		String serviceNode = this.serviceInfo.getServiceNode();
		StringBuffer buf = new StringBuffer();
		buf.append(this.serviceUrl).append("/").append(serviceNode);
		if(keyParameterString != null) {
			buf.append(keyParameterString);
		}
		URL url = new URL(buf.toString());
		HttpURLConnection connection = (HttpURLConnection) url.openConnection();
		
		if (this.m_SessionMap.get("set-cookie") != null) {
            for(String sessionCookie : this.m_SessionMap.get("set-cookie")) {
                connection.addRequestProperty("Cookie", sessionCookie);
            }
        }

        if (this.m_SessionMap.get("Set-Cookie") != null) {
            for(String sessionCookie : this.m_SessionMap.get("Set-Cookie")) {
                connection.addRequestProperty("Cookie", sessionCookie);
            }
        }
        
		   //add request header
		if(ifMatchString != null && !ifMatchString.trim().equals("")){
			connection.addRequestProperty("If-Match", ifMatchString);
		}
		connection.setRequestProperty(HEADER_XCSRF_TOKEN, m_XCsrfToken);
		if(this.serviceInfo.getTenantType().equals("Sandbox")) {
			connection.setRequestProperty("APIKey", this.apiKey);
		}else {
			connection.setRequestProperty("Authorization", "Basic " + this.authorizationValue);
		}
		connection.setRequestProperty("Content-Type", "application/json");
	
		// The method and headers must be set before getResponseCode, which sends the request.
		connection.setRequestMethod("DELETE");
		int responseCode = connection.getResponseCode(); 
		// Any status other than 204 throws, with the numeric code as the message, e.g. "404".
		if(responseCode != 204) {
			throw new S4PluginException(String.valueOf(responseCode));	
		}
		return responseCode;
	}
	
	/**
	 * Checks the status of the HTTP response code.
	 *
	 * @param connection the connection
	 */
	private HttpStatusCodes checkStatus(HttpURLConnection connection) throws IOException,S4PluginException {
		// Only 4xx and 5xx throw, with the status name as message; other statuses, including 3xx,
		// are returned.
		int responseCode = connection.getResponseCode();
		HttpStatusCodes httpStatusCode = HttpStatusCodes.fromStatusCode(responseCode);
		if (400 <= responseCode
				&& responseCode <= 599) {
			throw new S4PluginException(httpStatusCode != null ? httpStatusCode.toString() : String.valueOf(responseCode));
		}
		return httpStatusCode;
	}
	
	/**
	 * Initialize connection
	 *
	 * @param absolutUri the absolut uri
	 * @param contentType the content type
	 * @return the http url connection
	 * @throws MalformedURLException the malformed url exception
	 * @throws IOException Signals that an I/O exception has occurred.
	 */
	private HttpURLConnection initializeConnection(String absolutUri, String contentType, String httpMethod)
			throws MalformedURLException, IOException {
		URL url = new URL(absolutUri);
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.setRequestMethod(httpMethod);
		conn.setRequestProperty("Accept", contentType);

		String tenantType = this.serviceInfo.getTenantType();
		if (tenantType.equals("Sandbox")) {
			conn.setRequestProperty("APIKey", this.apiKey);
		} else {
			conn.setRequestProperty("Authorization", "Basic " + this.authorizationValue);
		}
		// Only POST and PUT enable output and send Content-Type; Accept and Content-Type share the
		// same value.
		if ("POST".equals(httpMethod) || "PUT".equals(httpMethod)) {
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", contentType);
		}
		return conn;
	}	

	/**
	 * Converts a stream to an array.
	 *
	 * @param stream the stream
	 * @return the byte[]
	 * @throws IOException Signals that an I/O exception has occurred.
	 */
	private byte[] streamToArray(InputStream stream) throws IOException {

		// Reads 8192-byte chunks until read returns -1, copying into a larger array each time. A
		// 20000-byte stream read in full chunks takes three reads plus the final -1. Closes the
		// stream.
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
	 * Exchanges hub credentials for the "apikey" field of a JSON reply. Returns null for any
	 * status other than 200, and also when the field is absent.
	 */
	private String getApiKey(String userName, String password) throws IOException {
		Base64.Encoder encoder = Base64.getEncoder();
		final String authInBase64 = encoder.encodeToString((userName+":"+password).getBytes());
		URL urlObj = new URL("https://api.sap.com/api/1.0/apikey/self");
		HttpURLConnection conn = (HttpURLConnection)urlObj.openConnection();
		
		conn.setRequestMethod("GET");
		conn.setRequestProperty("Content-Type", "application/json");
		conn.setRequestProperty("Accept", "application/json");
		conn.setRequestProperty("Authorization", "Basic " + authInBase64);
		
		conn.setDoInput(true);
		
		int responseCode = conn.getResponseCode();
		
		if(responseCode == 200){
            InputStream responseContent = conn.getInputStream();
            try {
            ObjectMapper mapper = new ObjectMapper();
            Map<String, Object> jsonMap = mapper.readValue(responseContent, Map.class);
			String apiKey = (String)jsonMap.get("apikey");
			return apiKey;
            } finally {
                responseContent.close();
                conn.disconnect();
            }
		}else {
			return null;
		}
	}


}
