/*
 * Reads and writes entities of an OData V2 service over HTTPS and turns each response into an XML
 * output tree built through the genxdm mutable model. readEntry, readFeed, createEntry,
 * updateEntry and deleteEntry each call readEdm first. That call yields the Edm used to parse or
 * serialize entries, and it stores the session cookies and CSRF token on the shared HttpHelper for
 * the request that follows. Read paths parse JSON with Olingo's EntityProvider and pass each entry
 * to createOutput, which walks the entity type's properties and inline navigation data
 * recursively. Write paths serialize the input map with EntityProvider.writeEntry, send it, and
 * turn a 201, a 204 or an error body into output or an exception.
 */
package com.tibco.bw.palette.s4hana.runtime.odata;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.tibco.bw.palette.s4hana.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.s4hana.runtime.S4Constants;
import com.tibco.bw.palette.s4hana.runtime.S4HanaSystemFault;
import com.tibco.bw.palette.s4hana.runtime.S4PluginException;
import com.tibco.bw.palette.s4hana.runtime.util.HttpHelper;
import com.tibco.bw.palette.s4hana.runtime.util.HttpUtil;
import com.tibco.bw.palette.s4hana.runtime.util.JsonConverterV2;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityLogger;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import org.apache.olingo.odata2.api.ODataCallback;
import org.apache.olingo.odata2.api.commons.HttpStatusCodes;
import org.apache.olingo.odata2.api.edm.Edm;
import org.apache.olingo.odata2.api.edm.EdmEntityContainer;
import org.apache.olingo.odata2.api.edm.EdmEntitySet;
import org.apache.olingo.odata2.api.edm.EdmEntityType;
import org.apache.olingo.odata2.api.edm.EdmException;
import org.apache.olingo.odata2.api.edm.EdmNavigationProperty;
import org.apache.olingo.odata2.api.edm.EdmSimpleType;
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
import org.apache.olingo.odata2.core.edm.EdmBinary;
import org.apache.olingo.odata2.core.edm.EdmDateTime;
import org.apache.olingo.odata2.core.edm.EdmDateTimeOffset;
import org.apache.olingo.odata2.core.edm.EdmTime;
import org.apache.olingo.odata2.core.edm.provider.EdmNavigationPropertyImplProv;
import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.io.FragmentBuilder;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

/**
 * N is the genxdm node type of the ProcessingContext given to every output-building method, and
 * each returned tree is made of N nodes.
 */
public class ODataHandlerV2<N> implements S4Constants {
	/**
	 * Service settings that readEdm uses to build the metadata URL; the other public methods take
	 * their own ServiceInfo argument and read the root, node and namespace from that instead.
	 */
	private ServiceInfo serviceInfo = null;
	/**
	 * One helper per handler, built from the constructor's ServiceInfo; it carries the cookies and
	 * CSRF token captured by readEdm into every later connection, so calls on the same handler
	 * share that session state.
	 */
	private HttpHelper             httpHelper = null;
	
	
	public ODataHandlerV2(ServiceInfo serviceInfo) {
		this.serviceInfo = serviceInfo;
		this.httpHelper = new HttpHelper(serviceInfo);
	}

	/**
	 * Fetches <root>/$metadata as XML and parses it into an Edm without validation (second
	 * argument false). As a side effect it replaces the helper's cookies and CSRF token with those
	 * from this response, so writes and deletes must follow a readEdm on the same handler.
	 */
	public Edm readEdm() throws EntityProviderException,
			IOException, S4PluginException {
		String metadataUrl = new StringBuilder(String.valueOf(serviceInfo.getServiceRoot())).append("/$metadata").toString();
		// Every request URL in this class passes through HttpUtil.addQueryParameter before its
		// connection is opened.
		metadataUrl = HttpUtil.addQueryParameter( metadataUrl);
		ActivityContext activityContext = serviceInfo.getActivityContext();
		ActivityLogger activityLogger   = activityContext.getActivityLogger(this.getClass());
		if(activityLogger.isDebugEnabled()){
			Object[] args = new Object[] {metadataUrl, activityContext.getActivityName(), activityContext.getProcessName(), activityContext.getModuleName(), activityContext.getDeploymentUnitName(), activityContext.getDeploymentUnitVersion()};
			activityLogger.debug(RuntimeMessageBundle.DEBUG_GENERATE_REQUEST_URL, args);
		}
		HttpsURLConnection connection = httpHelper.openHttpsConnection(metadataUrl, "application/xml", "GET", true, "", null);
		// keep the session cookies and CSRF token for the following requests
		List<String> cookies = new ArrayList<String>();  
		// HttpURLConnection reports the status line under a null key, hence the null check; the
		// header name is matched in any case, and every Set-Cookie value is kept in header order.
		for (Map.Entry<String, List<String>> entry : connection.getHeaderFields().entrySet()) {  
		    String key = entry.getKey();   
		    List<String> value = entry.getValue();
		    if (key != null && key.equalsIgnoreCase("set-cookie")) {  
		        cookies.addAll(value);
		    }  
		}
		httpHelper.setCookies(cookies);
		// A missing header yields null, which is stored as is.
		String csrfToken = connection.getHeaderField("X-CSRF-Token");
		httpHelper.setCsrfToken(csrfToken);
		InputStream content = JsonConverterV2.getResponseInputStream(connection);
		try {
			// The finally block closes the stream and the connection whether parsing succeeds or
			// throws.
			return EntityProvider.readMetadata(content, false);
		} finally {
			content.close();
			connection.disconnect();
		}
	}

	/**
	 * Reads one entity as JSON from absoluteUrl and returns the root element, which holds an
	 * Output child filled by createOutput. The entity set is looked up by the service node in the
	 * default container. unknownProperties belongs to the caller and must be mutable; it gets one
	 * "type --> name" string for each property found in the response but missing from
	 * entryTypeSchema, and a warning lists them when warn logging is on.
	 */
	public N readEntry(String absoluteUrl, ProcessingContext<N> processContext,
			S4EntryType entryTypeSchema, ServiceInfo serviceInfo, List<String> unknownProperties) throws IOException, ODataException, Exception {
		Edm edm = readEdm();
		EdmEntityContainer entityContainer = edm.getDefaultEntityContainer();
		String serviceNode = serviceInfo.getServiceNode();
		absoluteUrl = HttpUtil.addQueryParameter(absoluteUrl);
		ActivityContext activityContext = serviceInfo.getActivityContext();
		ActivityLogger activityLogger   = activityContext.getActivityLogger(this.getClass());
		if(activityLogger.isDebugEnabled()){
			Object[] args = new Object[] {absoluteUrl, activityContext.getActivityName(), activityContext.getProcessName(), activityContext.getModuleName(), activityContext.getDeploymentUnitName(), activityContext.getDeploymentUnitVersion()};
			activityLogger.debug(RuntimeMessageBundle.DEBUG_GENERATE_REQUEST_URL, args);
		}
		// JSON is requested to match the application/json reader used below; only the metadata
		// request asks for XML.
		HttpsURLConnection connection = httpHelper.openHttpsConnection(absoluteUrl, "application/json", "GET", false, "", null);
		
		InputStream content = JsonConverterV2.getResponseInputStream(connection);
		EdmEntitySet entitySet = entityContainer.getEntitySet(serviceNode);
		ODataEntry odataEntry;
		try {
			odataEntry = EntityProvider.readEntry("application/json", entitySet, content, EntityProviderReadProperties.init().build());
		} finally {
			content.close();
			connection.disconnect();
		}

		N firstChild = getOutputRootElement(processContext,
				serviceInfo.getTargetNamespace(), serviceInfo.getLocalName());
		MutableModel<N> mutableModel = processContext.getMutableContext().getModel();
		NodeFactory<N> factory = mutableModel.getFactory(firstChild);
		
		N outputNode = factory.createElement(serviceInfo.getTargetNamespace(), "Output", "");
		mutableModel.appendChild(firstChild, outputNode);
		
		createOutput(entitySet, odataEntry, factory,
				mutableModel, outputNode, entryTypeSchema, unknownProperties,
				serviceInfo.getTargetNamespace(), serviceInfo);
		
		// One warning per call, emitted after the whole tree is built; the debug logs in
		// createOutput cover single properties.
		if (activityLogger.isWarnEnabled()&&unknownProperties.size() > 0) {
			String serviceName = serviceInfo.getService();
			Object[] args = new Object[] {unknownProperties.toString(), serviceName};
			activityLogger.warn(RuntimeMessageBundle.WARN_UNKNOWN_PROPERTIES_REPORT, args);
		}
		
		return firstChild;
	}

	/**
	 * Reads a collection and returns root/Output holding ResultCount and results/items, with one
	 * items element per feed entry. Unlike readEntry, it logs the URL before the metadata request
	 * and keeps its unknown-property list local.
	 */
	public N readFeed(String absoluteUrl, ProcessingContext<N> processContext,
			S4EntryType entryTypeSchema, ServiceInfo serviceInfo) throws EdmException, EntityProviderException, MalformedURLException, IOException, Exception {
		
		ActivityContext activityContext = serviceInfo.getActivityContext();
		ActivityLogger activityLogger   = activityContext.getActivityLogger(this.getClass());
		absoluteUrl = HttpUtil.addQueryParameter(absoluteUrl);
		if(activityLogger.isDebugEnabled()){
			Object[] args = new Object[] {absoluteUrl, activityContext.getActivityName(), activityContext.getProcessName(), activityContext.getModuleName(), activityContext.getDeploymentUnitName(), activityContext.getDeploymentUnitVersion()};
			activityLogger.debug(RuntimeMessageBundle.DEBUG_GENERATE_REQUEST_URL, args);
		}
		Edm edm = readEdm();
		EdmEntityContainer entityContainer = edm.getDefaultEntityContainer();
		String entitySetName = serviceInfo.getServiceNode();

		// with a navigation property the feed belongs to the related entity set
		EdmEntitySet targetEntitySet = null;
		// getNavigationProperty must be non-null because isEmpty is called on it. For example,
		// with service node SalesOrders and navigation Items, the feed is parsed against the
		// entity set related to SalesOrders through Items. When the named property is not a
		// navigation property, targetEntitySet stays null.
		if (!serviceInfo.getNavigationProperty().isEmpty()) {
			String relatedEntitySetName = serviceInfo.getNavigationProperty();
			EdmEntitySet entitySet = entityContainer.getEntitySet(entitySetName);
			EdmTyped type = entitySet.getEntityType().getProperty(relatedEntitySetName);
			if (type instanceof EdmNavigationProperty) {
				targetEntitySet = entitySet.getRelatedEntitySet((EdmNavigationProperty) type);
			}
		} else {
			targetEntitySet = entityContainer.getEntitySet(entitySetName);
		}
		
		HttpHelper httpHelper = this.httpHelper;
		HttpsURLConnection connection = httpHelper.openHttpsConnection(absoluteUrl, "application/json", "GET", false, "", null);
		InputStream content = JsonConverterV2.getResponseInputStream(connection);
		ODataFeed odataFeed;
		try {
			odataFeed = EntityProvider.readFeed("application/json", targetEntitySet, content, EntityProviderReadProperties.init().build());
		} finally {
			content.close();
			connection.disconnect();
		}
		
		String targetNamespace = serviceInfo.getTargetNamespace();
		String localName = serviceInfo.getLocalName();
		N firstChild = getOutputRootElement(processContext,
				targetNamespace, localName);
		MutableModel<N> mutableModel = processContext.getMutableContext().getModel();
		NodeFactory<N> factory = mutableModel.getFactory(firstChild);
		
		N outputNode = factory.createElement(targetNamespace, "Output", "");
		mutableModel.appendChild(firstChild, outputNode);
		
		// ResultCount is the number of entries parsed from this one response, not a server-side
		// total.
		int entryCount = odataFeed.getEntries().size();
		N countNode = factory.createElement(targetNamespace, "ResultCount", "");
		N nodeValue = factory.createText(String.valueOf(entryCount));
		mutableModel.appendChild(countNode, nodeValue);
		mutableModel.appendChild(outputNode, countNode);
		
		N resultsNode = factory.createElement(targetNamespace, "results", "");
		mutableModel.appendChild(outputNode, resultsNode);

		N node;
		// The list is shared across all entries, so a property missing from the schema is recorded
		// once per entry: 50 entries with one such property give 50 items in the warning.
		List<String> unknownProperties = new ArrayList<String>();
		
		for (ODataEntry odataEntry : odataFeed.getEntries()) {
			node = factory.createElement(targetNamespace, "items", "");
			mutableModel.appendChild(resultsNode, node);
			createOutput(targetEntitySet, odataEntry, factory,
					mutableModel, node, entryTypeSchema, unknownProperties,
					targetNamespace, serviceInfo);
		}
		
		if (activityLogger.isWarnEnabled()&&unknownProperties.size() > 0) {
			Object[] args = new Object[] {unknownProperties.toString(), serviceInfo.getService()};
			activityLogger.warn(RuntimeMessageBundle.WARN_UNKNOWN_PROPERTIES_REPORT, args);
		}
		return firstChild;
	}

	/**
	 * POSTs data to <root>/<serviceNode> and, when the server answers 201 with the created entity,
	 * maps it under Output. On 204 writeEntity returns a null entry and Output stays empty; other
	 * statuses throw inside writeEntity. Unknown properties are collected here but never logged.
	 */
	public N createEntry(Map<String, Object> data, ProcessingContext<N> processContext, S4EntryType entryTypeSchema, ServiceInfo serviceInfo) throws Exception {
		String serviceNode = serviceInfo.getServiceNode();
		StringBuffer buf = new StringBuffer();
		buf.append(serviceInfo.getServiceRoot()).append("/").append(serviceNode);
		String absoluteUri = buf.toString();
		absoluteUri = HttpUtil.addQueryParameter(absoluteUri);

		Edm edm = readEdm();
		EntryResult entryResult = writeEntity(edm, absoluteUri, serviceNode, data, "application/json", "POST", serviceInfo);
		EdmEntitySet entitySet = entryResult.getEntitySet();
		ODataEntry odataEntry = entryResult.getEntry();

		String targetNamespace = serviceInfo.getTargetNamespace(); 
		String localName = serviceInfo.getLocalName();
		N firstChild = getOutputRootElement(processContext, targetNamespace, localName);
		MutableModel<N> mutableModel = processContext.getMutableContext().getModel();
		NodeFactory<N> factory = mutableModel.getFactory(firstChild);
		
		N outputNode = factory.createElement(targetNamespace, "Output", "");
		mutableModel.appendChild(firstChild, outputNode);
		
		List<String> unknownProperties = new ArrayList<String>();
		
		if (odataEntry != null) {
			createOutput(entitySet, odataEntry, factory, mutableModel, outputNode, entryTypeSchema, unknownProperties, targetNamespace, serviceInfo);
		}
		return firstChild;
	}

	
	/**
	 * PUTs data to <root>/<serviceNode><keyParameterString>. The key string is appended with no
	 * separator, so it must already hold the OData key syntax: for example ('42') gives
	 * .../Orders('42'). A null key leaves the bare entity set URL.
	 */
	public N updateEntry(Map<String, Object> data, 
			ProcessingContext<N> processContext, 
			String keyParameterString, ServiceInfo serviceInfo) throws S4HanaSystemFault, EdmException, EntityProviderException, MalformedURLException, IOException, URISyntaxException, S4PluginException, Exception {
		
			
		String serviceNode = serviceInfo.getServiceNode();
		StringBuffer buf = new StringBuffer();
		buf.append(serviceInfo.getServiceRoot()).append("/").append(serviceNode);
		if (keyParameterString != null) {
			buf.append(keyParameterString);
		}
		
		Edm edm = readEdm();
		String absoluteUrl = buf.toString();
		absoluteUrl = HttpUtil.addQueryParameter(absoluteUrl);
		writeEntity(edm, absoluteUrl, serviceNode, data, "application/json", "PUT", serviceInfo);
		
		
		
		String targetNamespace = serviceInfo.getTargetNamespace();
		String localName = serviceInfo.getLocalName();
		N firstChild = getOutputRootElement(processContext, targetNamespace, localName);
		MutableModel<N> mutableModel = processContext.getMutableContext().getModel();
		NodeFactory<N> factory = mutableModel.getFactory(firstChild);
		
		// The text is the fixed string 204, not the received code; writeEntity has already thrown
		// for any status other than 201 or 204.
		N node = factory.createElement(targetNamespace, "ResponseCode", "");
		N value = factory.createText("204");
		mutableModel.appendChild(node, value);
		
		mutableModel.appendChild(firstChild, node);
		
		return firstChild;
	}

	
	/**
	 * Serializes data into a request body, sends it with httpMethod and contentType, and returns
	 * the entity set together with the parsed entry on 201, or a null entry on 204. Any other
	 * status throws S4PluginException. This includes a code unknown to HttpStatusCodes, for which
	 * fromStatusCode returns null.
	 */
	private EntryResult writeEntity(Edm edm, String absoluteUrl, String entitySetName,
			Map<String, Object> data, String contentType, String httpMethod, ServiceInfo serviceInfo)
			throws EdmException, MalformedURLException, IOException, EntityProviderException, URISyntaxException, S4PluginException, Exception {
		
		ActivityContext activityContext = serviceInfo.getActivityContext();
		ActivityLogger activityLogger   = activityContext.getActivityLogger(this.getClass());
		if(activityLogger.isDebugEnabled()){
			Object[] args = new Object[] {absoluteUrl, activityContext.getActivityName(), activityContext.getProcessName(), activityContext.getModuleName(), activityContext.getDeploymentUnitName(), activityContext.getDeploymentUnitVersion()};
			activityLogger.debug(RuntimeMessageBundle.DEBUG_GENERATE_REQUEST_URL, args);
		}
		
		EdmEntityContainer entityContainer = edm.getDefaultEntityContainer();
		EdmEntitySet entitySet = entityContainer.getEntitySet(entitySetName);
		// The entity set name doubles as a relative service root URI for serialization; a name
		// holding characters that are illegal in a URI throws URISyntaxException here.
		URI serviceRoot = new URI(entitySetName);
		

		JsonConverterV2.convert(entitySet, data);
		// navigation properties present in the data are written inline
		List<String> expandedNavProperties = new ArrayList<String>();
		List<String> navPropNames = entitySet.getEntityType().getNavigationPropertyNames();
		// Only top-level keys that match a navigation property of the entity type are expanded:
		// keys {OrderID, Items} with navigation property Items give expandedNavProperties =
		// [Items].
		for(Map.Entry<String, Object> entry : data.entrySet()) {
			String navPropName = entry.getKey();
			if (navPropNames.contains(navPropName)) {
				expandedNavProperties.add(entry.getKey());
			}
		}
		
		ExpandSelectTreeNode expandSelectTree = ExpandSelectTreeNode.entitySet(entitySet).expandedLinks(expandedNavProperties).build();
		Map<String, ODataCallback> callbacks = new HashMap<String, ODataCallback>();
		for (String expandNavProperty : expandedNavProperties) {
			callbacks.put(expandNavProperty, new ExpandNavPropertyCallback(serviceRoot));
		}
		// omitJsonWrapper drops the "d" wrapper from the JSON body, and data-based serialization
		// writes only the properties present in the map rather than every property of the type.
		// Each expanded link gets its own callback, keyed by its navigation property name.
		EntityProviderWriteProperties properties = EntityProviderWriteProperties.serviceRoot(serviceRoot).omitJsonWrapper(true).isDataBasedPropertySerialization(true).expandSelectTree(expandSelectTree).callbacks(callbacks).build();
		ODataResponse response = EntityProvider.writeEntry(contentType, entitySet, data, properties);
		Object entity = response.getEntity();
		byte[] buffer = null;
		// When the entity is not a stream, buffer stays null and is handed to the helper that way.
		if (entity instanceof InputStream) {
			buffer = streamToArray((InputStream) entity);
		} 
		HttpsURLConnection connection = httpHelper.openHttpsConnection(absoluteUrl, contentType, httpMethod, false, "", buffer);
		// Reading the status waits for the server's reply to the request the helper opened.
		HttpStatusCodes responseCode = HttpStatusCodes.fromStatusCode(connection.getResponseCode());
		
		ODataEntry entry = null;
		if (responseCode == HttpStatusCodes.CREATED) {
			// The created entity is parsed with the same content type and entity set as the
			// request body.
			InputStream responseContent = connection.getInputStream();
			try {
				entry = EntityProvider.readEntry(contentType, entitySet, responseContent, EntityProviderReadProperties.init().build());
			} finally {
				responseContent.close();
			}
			
		}else if (responseCode != HttpStatusCodes.NO_CONTENT) {
			// The error body is read as a JSON object and rethrown pretty-printed as the exception
			// message. A body that is not a JSON object fails inside Jackson instead. Without an
			// error body, the status code is the message.
			InputStream is = connection.getErrorStream();
			if (is == null) {
				connection.disconnect();
				throw new S4PluginException(String.valueOf(connection.getResponseCode()));
			}
			ObjectMapper mapper = new ObjectMapper();
			mapper.enable(SerializationFeature.INDENT_OUTPUT);
			Map<String, Object> rootNode;
			try {
				rootNode = mapper.readValue(is, Map.class);
			} finally {
				is.close();
				connection.disconnect();
			}
			StringWriter sw = new StringWriter();
			mapper.writeValue(sw, rootNode);
			throw new S4PluginException(sw.toString());
		}
		// Reached only on 201 and 204; the error paths disconnect before they throw.
		connection.disconnect();
		EntryResult entryResult = new EntryResult(entitySet, entry);
		return entryResult;
	}
	
	
	/**
	 * Sends DELETE to <root>/<serviceNode><keyPredicateString>, passes ifMatchString to the
	 * helper, and returns root/ResponseCode holding the received code. Any status other than 204
	 * throws S4PluginException. The message is the status reason from HttpStatusCodes, for example
	 * 404 gives Not Found, or the bare number when the code is not in that enum.
	 */
	public N deleteEntry(String ifMatchString, 
			String keyPredicateString, ServiceInfo serviceInfo, ProcessingContext<N> processContext) throws IOException, ODataException, S4PluginException, Exception {
		
		String serviceNode = serviceInfo.getServiceNode();
		StringBuffer buf = new StringBuffer();
		buf.append(serviceInfo.getServiceRoot()).append("/").append(serviceNode);
		if (keyPredicateString != null) {
			buf.append(keyPredicateString);
		}

		String absoluteUrl = buf.toString();
		absoluteUrl = HttpUtil.addQueryParameter(absoluteUrl);
		ActivityContext activityContext = serviceInfo.getActivityContext();
		ActivityLogger activityLogger   = activityContext.getActivityLogger(this.getClass());
		if(activityLogger.isDebugEnabled()){
			Object[] args = new Object[] {absoluteUrl, activityContext.getActivityName(), activityContext.getProcessName(), activityContext.getModuleName(), activityContext.getDeploymentUnitName(), activityContext.getDeploymentUnitVersion()};
			activityLogger.debug(RuntimeMessageBundle.DEBUG_GENERATE_REQUEST_URL, args);
		}
		// fetches the session cookies and CSRF token needed for the delete
		readEdm();
		HttpsURLConnection connection = httpHelper.openHttpsConnection(absoluteUrl, "application/json", "DELETE", false, ifMatchString, null);


		
		HttpStatusCodes httpStatusCode = HttpStatusCodes.fromStatusCode(connection.getResponseCode());
		if (httpStatusCode != HttpStatusCodes.NO_CONTENT) {
			int responseCode = connection.getResponseCode();
			connection.disconnect();
			throw new S4PluginException(httpStatusCode != null ? httpStatusCode.getInfo() : String.valueOf(responseCode));
		}
		String targetNamespace = serviceInfo.getTargetNamespace();
		String localName = serviceInfo.getLocalName();
		N firstChild = getOutputRootElement(processContext, targetNamespace, localName);
		MutableModel<N> mutableModel = processContext.getMutableContext().getModel();
		NodeFactory<N> factory = mutableModel.getFactory(firstChild);
		
		N node = factory.createElement(targetNamespace, "ResponseCode", "");
		// On this path the code is 204, since every other status threw above.
		N value = factory.createText(String.valueOf(connection.getResponseCode()));
		connection.disconnect();
		mutableModel.appendChild(node, value);
		mutableModel.appendChild(firstChild, node);
		return firstChild;
	}	
	/**
	 * Reads the stream to its end in 8192-byte chunks. After each read it allocates an array of
	 * the combined length and copies both parts into it. For example, 10000 bytes take two reads,
	 * 8192 then 1808, and the loop ends when read returns -1. The stream is closed here, not by
	 * the caller.
	 */
	private byte[] streamToArray(InputStream stream) throws IOException {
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
	 * Resolves the entity type of the service node's entity set in the default container; when no
	 * entity set has that name it throws S4PluginException instead of returning null.
	 */
	public EdmEntityType getEntityType(Edm edm, ServiceInfo serviceInfo) throws EdmException, S4PluginException {
		EdmEntityContainer entityContainer = edm.getDefaultEntityContainer();
		String serviceNode = serviceInfo.getServiceNode();
		EdmEntitySet entitySet = entityContainer.getEntitySet(serviceNode);
		if(entitySet == null){
			throw new S4PluginException("FunctionImport not support!");
		}
		return entitySet.getEntityType();
	}
	/**
	 * Builds a one-element document, with the element named localName in targetNamespace under
	 * prefix ns0, and returns that element, the first child of the document node. endDocument runs
	 * in finally, so the builder is closed even if startElement throws. Each call makes a fresh
	 * fragment, so every operation returns a new tree.
	 */
	private <N> N getOutputRootElement(ProcessingContext<N> processContext,
			String targetNamespace, String localName) {
		FragmentBuilder<N> builder = processContext.newFragmentBuilder();
		Model<N> model = processContext.getModel();
		builder.startDocument(null, "xml");
		try {
			builder.startElement(targetNamespace, localName, "ns0");
			builder.endElement();
		} finally {
			builder.endDocument();
		}
		N output = builder.getNode();
		return model.getFirstChild(output);
	}
	
	/**
	 * Appends one child element under parentNode for each mapped property of odataEntry, then
	 * recurses into inline navigation data. Properties follow the entity type's order, not the
	 * response's. Null values and values whose string form is empty are skipped entirely. Names
	 * missing from the schema go into unknownProperties as "<entity type> --> <name>".
	 */
	private <N> void createOutput(EdmEntitySet entitySet,
			ODataEntry odataEntry, NodeFactory<N> factory,
			MutableModel<N> mutableModel, N parentNode,
			S4EntryType entryTypeSchema, List<String> unknownProperties,
			String targetNamespace, ServiceInfo serviceInfo) throws EdmException {

		ActivityLogger activityLogger = serviceInfo.getActivityContext().getActivityLogger(this.getClass());
		
		Map<String, Object> entryProperties = odataEntry.getProperties();
		EdmEntityType entityType = entitySet.getEntityType();
		List<String> primitivePropertyNames = entityType.getPropertyNames();
		for (String propertyName : primitivePropertyNames) {
			Object newValue = null;
			Object value = entryProperties.get(propertyName);
			if (value == null || String.valueOf(value).equals("")) {
				continue;
			}
			// A schema-listed property whose type is not simple, such as a complex type, produces
			// no element and is not counted as unknown.
			if (entryTypeSchema.getProperties().contains(propertyName)) {
				EdmTyped edmTyped = entityType.getProperty(propertyName);
				if (edmTyped != null && edmTyped.getType() instanceof EdmSimpleType) {
					EdmSimpleType edmType = (EdmSimpleType) edmTyped.getType();
					// The calendar's zone is dropped and the local date-time is printed in ISO
					// form, yyyy-MM-ddTHH:mm:ss, with no offset.
					if (edmType instanceof EdmDateTime) {
						GregorianCalendar cal = (GregorianCalendar) value;
						LocalDateTime localDateTime =	cal.toZonedDateTime().toLocalDateTime();
						newValue = DateTimeFormatter.ISO_LOCAL_DATE_TIME.format(localDateTime);
					} else if (edmType instanceof EdmTime) {
						GregorianCalendar cal = (GregorianCalendar) value;
						LocalTime localTime =	cal.toZonedDateTime().toLocalTime();
						int hours = localTime.getHour();
						int minutes = localTime.getMinute();
						int seconds = localTime.getSecond();
						int nanos = localTime.getNano();
						Duration d = Duration.ofHours(hours);
						d = d.plusMinutes(minutes);
						d = d.plusSeconds(seconds);
						d = d.plusNanos(nanos);
						newValue = d;
					} else if(edmType instanceof EdmDateTimeOffset) {
						GregorianCalendar cal = (GregorianCalendar) value;
						Instant instant =	cal.toInstant();
						newValue = instant;
					}else if(edmType instanceof EdmBinary) {
						byte[] bytes = (byte[]) value;
						Base64.Encoder encoder =  Base64.getEncoder();
						String base64EncodedValue = encoder.encodeToString(bytes);
						newValue = base64EncodedValue;
					}else {
						newValue = value;
					}
					N node = factory.createElement(targetNamespace, propertyName, "");
					N nodeValue = factory.createText(String.valueOf(newValue));
					mutableModel.appendChild(node, nodeValue);
					mutableModel.appendChild(parentNode, node);
				}
			} else {
				String entryType = entitySet.getEntityType().toString();
				String propertyInfo = new StringBuilder(String.valueOf(entryType)).append(" --> ").append(propertyName).toString();
				unknownProperties.add(propertyInfo);
				if (activityLogger.isDebugEnabled()) {
					Object[] args = new Object[] {propertyInfo, serviceInfo.getService()};
					activityLogger.debug(RuntimeMessageBundle.DEBUG_UNKNOWN_PROPERTY_FOUND, args);
				}
			}
		}

		
		// Navigation values are examined only when Olingo reports at least one inline entry or
		// feed on this entry.
		if (!odataEntry.containsInlineEntry()) {
			return;
		}
		List<String> navPropertyNames = entityType.getNavigationPropertyNames();
		for (String propertyName : navPropertyNames) {
			Object value = entryProperties.get(propertyName);
			if (value == null || String.valueOf(value).equals("")) {
				continue;
			}
			boolean found = false;
			S4EntryType navigationPropertySchema = null;
			// The loop does not stop at a match, so if names are duplicated the last matching
			// schema wins.
			for (S4EntryType navProperty : entryTypeSchema.getNavigationProperties()) {
				if (navProperty.getName().equals(propertyName)) {
					navigationPropertySchema = navProperty;
					found = true;
				}
			}
			if (!found) {
				String entryType = entitySet.getEntityType().toString();
				String propertyInfo = new StringBuilder(String.valueOf(entryType)).append(" --> ").append(propertyName).toString();
				unknownProperties.add(propertyInfo);
				if (activityLogger.isDebugEnabled()) {
					Object[] args = new Object[] {propertyInfo, serviceInfo.getService()};
					activityLogger.debug(RuntimeMessageBundle.DEBUG_UNKNOWN_PROPERTY_FOUND, args);
				}
				continue;
			}
			
			Object obj = entityType.getProperty(propertyName);
			EdmEntitySet navEntitySet = null;
			// navEntitySet is resolved only when the property object is the provider-based
			// implementation class.
			if (obj instanceof EdmNavigationPropertyImplProv) {
				EdmNavigationProperty navProperty = (EdmNavigationProperty) obj;
				navEntitySet = entitySet.getRelatedEntitySet(navProperty);
			} 
			// A feed value becomes propertyName/results/items, one items element per entry,
			// matching readFeed's layout; a single entry puts its nested properties directly under
			// propertyName.
			if (value instanceof ODataFeed) {
				ODataFeed odataFeed = (ODataFeed) value;
				N navPropNode = factory.createElement(targetNamespace, propertyName, "");
				mutableModel.appendChild(parentNode, navPropNode);

				N resultsNode = factory.createElement(targetNamespace, "results", "");
				mutableModel.appendChild(navPropNode, resultsNode);
				for (ODataEntry dataEntry : odataFeed.getEntries()) {
					N itemsNode = factory.createElement(targetNamespace, "items", "");
					mutableModel.appendChild(resultsNode, itemsNode);
					// The recursion shares unknownProperties, so nested unknown names land in the
					// same list and warning as top-level ones.
					createOutput(navEntitySet, dataEntry, factory, mutableModel, itemsNode, navigationPropertySchema, unknownProperties, targetNamespace, serviceInfo);
				}
			} else if (value instanceof ODataEntry) {
				ODataEntry navOdataEntry = (ODataEntry) value;
				N navPropNode = factory.createElement(targetNamespace, propertyName, "");
				mutableModel.appendChild(parentNode, navPropNode);
				createOutput(navEntitySet, navOdataEntry, factory, mutableModel, navPropNode, navigationPropertySchema, unknownProperties, targetNamespace, serviceInfo);
			}
		}
	}
}
