/*
 * Base class for activity operations that call a remote REST service over HTTPS and turn the JSON
 * reply into an XML output tree. init reads the UI fields, runs the service hook and resolves the
 * output element definition. executeOperation then sorts each input child element into a path
 * parameter, header or query parameter, builds the URL, gets OAuth tokens for the
 * "Test/Production" tenant type, and calls invokeRESTRequest. invokeRESTRequest sends either the
 * shared jsonObject body or a multipart file, retries once with a refreshed token after a 401, and
 * turns error replies into plugin exceptions. convertToOutputType fills either a schema-driven
 * tree or a generic tree built by handleJSONObject, handleValue and handleJSONArray, which share
 * the per-call fieldsMap. Token fields and jsonObject are instance state, so one instance carries
 * them from call to call.
 */
package com.tibco.bw.palette.ariba.runtime.operation;

import com.tibco.bw.palette.ariba.model.ariba.ConsumeAribaData;
import com.tibco.bw.palette.ariba.runtime.AribaConstants;
import com.tibco.bw.palette.ariba.runtime.AribaLoggingHelper;
import com.tibco.bw.palette.ariba.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.ariba.runtime.fault.AribaPluginException;
import com.tibco.bw.palette.ariba.runtime.output.OutputSchema;
import com.tibco.bw.palette.ariba.runtime.output.SchemaNode;
import com.tibco.bw.palette.ariba.runtime.ui.ReadUI;
import com.tibco.bw.palette.ariba.runtime.ui.UIFields;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ModuleResource;
import com.tibco.bw.runtime.SchemaComponentAcccessException;
import com.tibco.bw.sharedresource.sapsaasconnection.runtime.SapSaasConnectionResource;
import com.tibco.bw.sharedresource.sapsaasconnection.runtime.ariba.AribaHandler;
import com.tibco.bw.sharedresource.sapsaasconnection.runtime.ariba.AribaOAuth;
import com.tibco.bw.sharedresource.sapsaasconnection.runtime.ariba.AribaOAuthException;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;
import javax.xml.namespace.QName;

import kong.unirest.json.JSONArray;
import kong.unirest.json.JSONObject;

import org.apache.commons.io.IOUtils;
import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.io.FragmentBuilder;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.xs.components.ElementDefinition;
import org.genxdm.xs.components.SchemaComponent;

/**
 * Abstract implementation that contains common functions and member
 * variables for all implemented operations
 * 
 */
public abstract class Operation<N> implements AribaConstants {

	/**
	 * Source of the UI fields and the activity configuration; init calls readUIFields on it before
	 * anything reads the configuration.
	 */
	protected ReadUI readUI;
	protected ActivityContext<N> activityContext;
	/**
	 * Request method; it also decides whether a body is written in invokeRESTRequest and which
	 * message bundle throwAribaPluginException uses.
	 */
	protected String httpMethod;
	/**
	 * Set by getOutputSchema to "<operation>_Responses" and used as the local name of the output
	 * root element, so init must run before executeOperation.
	 */
	protected String activityOutputType;
	protected String outputNamespace;
	protected ElementDefinition outputElemDef;

	/**
	 * Names of input elements that are sent as HTTP headers instead of query parameters; filled
	 * once in the constructor.
	 */
	protected List<String> headerElements = null;
	/**
	 * Read from the input on each executeOperation call and reused by invokeRESTRequest when it
	 * refreshes the token after a 401.
	 */
	protected String apiKey;
	protected String base64ClientSecret;
	/**
	 * accessToken and refreshToken come from a token string split at '/', first part access,
	 * second part refresh; both are replaced after a refresh.
	 */
	protected String accessToken;
	protected String refreshToken;

	/**
	 * Maps a JSON key to "String" or "JArray" for the conversion in progress; the first type
	 * recorded for a key is kept, and convertToOutputType recreates the map on each call.
	 */
	protected Map<String, String> fieldsMap;
	/**
	 * Request body; invokeRESTRequest sends it only for POST, PUT, PATCH or DELETE when it is
	 * non-empty and no file path is configured.
	 */
	protected JSONObject jsonObject=new JSONObject();

	/**
	 * The four header names are fixed here. "base64ClientSecret" is routed into the header map but
	 * invokeRESTRequest skips it when setting request properties.
	 */
	public Operation(final ReadUI readUI, final ActivityContext<N> activityContext, final String httpMethod) {
		this.readUI = readUI;
		this.activityContext = activityContext;
		this.httpMethod = httpMethod;
		this.headerElements = new ArrayList<String>();
		headerElements.add("apiKey");
		headerElements.add("base64ClientSecret");
		headerElements.add("X-Realm");
		headerElements.add("eventname");
	}

	public ReadUI getReadUI() {
		return readUI;
	}

	public void setReadUI(ReadUI readUI) {
		this.readUI = readUI;
	}

	/**
	 * Delegates to readUI, so readUI must be set before this or setUiFields is called.
	 */
	public UIFields getUiFields() {
		return this.readUI.getUiFields();
	}

	public void setUiFields(UIFields uiFields) {
		this.readUI.setUiFields(uiFields);
	}

	public ActivityContext<N> getActivityContext() {
		return activityContext;
	}

	public void setActivityContext(ActivityContext<N> activityContext) {
		this.activityContext = activityContext;
	}

	public String getActivityOutputType() {
		return activityOutputType;
	}

	public void setActivityOutputType(String activityOutputType) {
		this.activityOutputType = activityOutputType;
	}

	public String getOutputNamespace() {
		return outputNamespace;
	}

	public void setOutputNamespace(String outputNamespace) {
		this.outputNamespace = outputNamespace;
	}

	public ElementDefinition getOutputElemDef() {
		return outputElemDef;
	}

	public void setOutputElemDef(ElementDefinition outputElemDef) {
		this.outputElemDef = outputElemDef;
	}

	/**
	 * Empty hook called by init between reading the UI fields and resolving the output schema; it
	 * is public and non-final, so a subclass can override it.
	 */
	public void createODataService() throws AribaPluginException {
	}

	/**
	 * Initialize the operation
	 * 
	 * @throws AribaPluginException
	 */
	public void init() throws AribaPluginException {
		// Order matters: getOutputSchema reads the operation name from the activity configuration
		// that readUIFields prepares.
		this.readUI.readUIFields();
		this.createODataService();
		this.getOutputSchema();
	}

	/**
	 * Read the output schema of the BW activity
	 * 
	 * @throws AribaPluginException
	 */
	public void getOutputSchema() throws AribaPluginException {

		// elementName is <Operation>_Responses
		activityOutputType = readUI.getActivityConfig().getOperation() + "_Responses";
		// check if the output element is defined under ActivityOutput
		// node
		ElementDefinition outputType = activityContext.getActivityOutputType();
		// get Namespace
		outputNamespace = outputType.getTargetNamespace();
		// For an operation "Orders" the element looked up is "Orders_Responses" in the target
		// namespace of the activity output type.
		QName qname = new QName(outputNamespace, activityOutputType);
		ModuleResource<N> mr = activityContext.getModuleResource();
		SchemaComponent sc;
		try {
			// Looks up the global element definition by that name; if the module resource cannot
			// supply it, the failure is logged and rethrown as a plugin exception.
			sc = mr.getSchemaComponent(ModuleResource.SchemaComponentKind.ELEMENT_DEFINITION, qname);
		} catch (SchemaComponentAcccessException e) {
			// An exception with no message yields an empty detail string; otherwise the detail is
			// prefixed with a newline and "Error Message: ".
			String errorMessage = (e.getMessage() == null) ? ""
					: new StringBuilder("\nError Message: ").append(e.getMessage()).toString();
			Object[] param = { errorMessage };
			if (AribaLoggingHelper.activityLogger.isErrorEnabled()) {
				AribaLoggingHelper.activityLogger.error(RuntimeMessageBundle.OUTPUT_SCHMEA_ACCESS_FAILED, param);
			}
			throw new AribaPluginException(RuntimeMessageBundle.OUTPUT_SCHMEA_ACCESS_FAILED.getErrorCode(), RuntimeMessageBundle.OUTPUT_SCHMEA_ACCESS_FAILED
					.format(param), true);

		}
		// convertToOutputType uses this value to choose between the schema-driven tree (non-null)
		// and the generic JSON tree (null).
		outputElemDef = (ElementDefinition) sc;

	}

	/**
	 * This function creates a Node using the root node in the output schema
	 * 
	 * @param processContext
	 * @return Node - Resultant node
	 */
	protected N getOutputRootElement(ProcessingContext<N> processContext) {

		// Builds a standalone document holding one empty element named activityOutputType with
		// prefix "ns0"; each call returns a fresh, unattached root.
		FragmentBuilder<N> builder = processContext.newFragmentBuilder();
		// to create Output fragment
		final Model<N> model = processContext.getModel();
		builder.startDocument(null, "xml");
		try {
			builder.startElement(activityContext.getActivityOutputType().getTargetNamespace(), getActivityOutputType(), "ns0");
			// Do not create child elements here, child elements are dynamic
			builder.endElement();
		} finally {
			// endDocument sits in finally so the document is closed even if startElement or
			// endElement throws.
			builder.endDocument();
		}
		N output = builder.getNode();
		// The builder returns the document node, so the element is its first child.
		N rootElement = model.getFirstChild(output);
		return rootElement;
	}

	/**
	 * This is a common function, prepares the REST request info and executes it and returns the output
	 * 
	 * @param inputData Input data recevied from process variables.
	 * @param processContext Holds information about the processing environment for a step in a sequence of operations.
	 * @param sapSaasConnectionResource sharedResource
	 * @param activityConfig Activity Config
	 * @return rootOutputElement 
	 * @throws AribaPluginException 
	 * @throws AribaOAuthException 
	 */
	public N executeOperation(N inputData, ProcessingContext<N> processContext, SapSaasConnectionResource sapSaasConnectionResource,
			ConsumeAribaData activityConfig) throws AribaPluginException, AribaOAuthException {
		
		// Flow: resolve path parameters, collect the remaining inputs, check credentials for the
		// tenant type, build the URL and header map, invoke the request, then convert the reply.
		String serviceName = activityConfig.getServiceName();
		String serviceOperation = activityConfig.getOperation();
		String basePath = activityConfig.getBasePath();
		// The lower-cased name is compared with "catalogcontent" below and passed on to
		// convertToOutputType.
		serviceName = serviceName.toLowerCase();
		Model<N> model = processContext.getModel();
		Iterable<N> inputElements = model.getChildElements(inputData);
		
		List<String> pathparamList = new ArrayList<String>();
		// Path parameters are resolved first so that pathparamList can keep their names out of the
		// query string later.
		serviceOperation = getServiceOperation(model, inputElements, serviceOperation, pathparamList);
		//If serviceOperation endswith '/' then remove that char
		if(serviceOperation.endsWith("/")){
			// A trailing slash is dropped, so "orders/" becomes "orders" before "?" is appended.
			serviceOperation = serviceOperation.substring(0, serviceOperation.length()-1);
		}
		// Every input child element, including apiKey, realm and path parameters, lands in this
		// map keyed by local name.
		Map<String, Object> queryParameterMap = getQueryParameterMap(model, inputElements, serviceOperation);
		Map<String, String> headerMap = new HashMap<String, String>();

		if (AribaLoggingHelper.activityLogger.isTraceEnabled()) {
			AribaLoggingHelper.activityLogger.trace(RuntimeMessageBundle.ARIBA_EVENTS, new Object[] { new StringBuilder("Starting ").append(httpMethod)
					.append(" operation for activity : ").append(activityContext.getActivityName()).toString() });
		}

		String url = null;

		// Prepare REST URL Begins
		if (sapSaasConnectionResource.getTenantType().equals("Sandbox")) {
			// Sandbox URL: tenant URL, then the base path without its first six characters, then
			// '/'. Only apiKey is required here.
			url = sapSaasConnectionResource.getTenantUrl() + basePath.substring(6) + '/';
			apiKey = (String) queryParameterMap.get("apiKey");
			if (apiKey == null || apiKey.trim().equals("")) {
				Object[] obj = { "'apiKey'", "Sandbox" };
				if (AribaLoggingHelper.activityLogger.isErrorEnabled()) {
					AribaLoggingHelper.activityLogger.error(RuntimeMessageBundle.INPUT_DATA_NOT_FOUND, obj);
				}
				throw new AribaPluginException(RuntimeMessageBundle.INPUT_DATA_NOT_FOUND.getErrorCode(), RuntimeMessageBundle.INPUT_DATA_NOT_FOUND
						.format(obj), true);
			}
		} else if (sapSaasConnectionResource.getTenantType().equals("Test/Production")) {
			
			// The shared resource's product handler is cast to AribaHandler to reach the OAuth
			// client that issues the tokens.
			AribaOAuth oAuth = ((AribaHandler) sapSaasConnectionResource.getProductSpecificHandler()).getaribaOAuth();
			apiKey = (String) queryParameterMap.get("apiKey");
			base64ClientSecret = (String) queryParameterMap.get("base64ClientSecret");
			// Missing fields are gathered into one message. If apiKey and realm are both missing
			// it reads "'apiKey', 'realm'".
			String mandatoryFields = "";
			if (apiKey == null || apiKey.trim().equals("")) {
				mandatoryFields = "'apiKey', ";
			}
			if (base64ClientSecret == null || base64ClientSecret.trim().equals("")) {
				mandatoryFields = mandatoryFields + "'base64ClientSecret', ";
			}

			// Realm is mandatory only when neither the input nor the shared resource supplies a
			// non-blank value.
			String inputRealm = (String) queryParameterMap.get("realm".toLowerCase());
			if (inputRealm == null || inputRealm.trim().equals("")) {
                String srRealm = sapSaasConnectionResource.getRealm();
                
                if (srRealm == null || srRealm.trim().equals("")) {
				mandatoryFields = mandatoryFields + "'realm'";	
                }
			}
			if (!mandatoryFields.equals("")) {
				// Trimming then removing one trailing comma turns "'apiKey', " into "'apiKey'".
				mandatoryFields = mandatoryFields.trim();
				if (mandatoryFields.endsWith(",")) {
					mandatoryFields = mandatoryFields.substring(0, mandatoryFields.length() - 1);
				}

				Object[] obj = { mandatoryFields, "Test/Production" };
				if (AribaLoggingHelper.activityLogger.isErrorEnabled()) {
					AribaLoggingHelper.activityLogger.error(RuntimeMessageBundle.INPUT_DATA_NOT_FOUND, obj);
				}
				throw new AribaPluginException(RuntimeMessageBundle.INPUT_DATA_NOT_FOUND.getErrorCode(), RuntimeMessageBundle.INPUT_DATA_NOT_FOUND
						.format(obj), true);
			}
			// Tokens are requested on every call for this tenant type. A null token leaves the
			// previous access and refresh tokens in place.
			String token = oAuth.requestAccessToken(apiKey, base64ClientSecret);
			if (token != null) {
				accessToken = token.split("/")[0];
				refreshToken = token.split("/")[1];
			}
			// The production base path drops the first six and the last seven characters of the
			// base path and appends "prod". For a 30-character base path, characters 6 through 22
			// are kept.
			String prodBasePath = basePath.substring(6);
			prodBasePath = prodBasePath.substring(0, prodBasePath.length() - 7);
			prodBasePath = prodBasePath + "prod";
			url = sapSaasConnectionResource.getTenantUrl() + prodBasePath + '/';
		}

		// The '?' is added unconditionally; it is trimmed later if no parameter follows.
		url = url + serviceOperation + '?';

		// Realm comes from the input if non-empty, else from the shared resource; it goes both
		// into the query string, unencoded, and into the "realm" header.
		String inputRealm = (String) queryParameterMap.get("realm");
		if (inputRealm == null || inputRealm.isEmpty()) {
			inputRealm = sapSaasConnectionResource.getRealm();
		}
		if (inputRealm != null) {
			url = url + "realm" + '=' + inputRealm + '&';
		}
		if (serviceName.equals("catalogcontent")) {
			// Only the catalog content service sends a select list. "ManufacturePartId" is
			// rewritten to "ManufacturerPartId" and commas are encoded, so "Name,Price" becomes
			// "Name%2CPrice".
			String value = activityConfig.getSelectFields();
			if (value != null && !"".equals(value)) {
				if (value.contains("ManufacturePartId")) {
					value = value.replace("ManufacturePartId", "ManufacturerPartId");
				}
				value = value.replace(",", "%2C");
				url = url + "select" + '=' + value + '&';
			}
		}
		// Header names go to headerMap. Other entries go to the query string unless they were used
		// as path parameters or are the realm, which is already in the URL. Blank values are
		// omitted.
		for (Map.Entry<String, Object> entry : queryParameterMap.entrySet()) {
			if (headerElements.contains(entry.getKey())) {
				headerMap.put(entry.getKey(), (String) entry.getValue());
			} else if (!pathparamList.contains(entry.getKey()) && !entry.getKey().equalsIgnoreCase("realm")) {
				String value = (String) entry.getValue();
				if (value != null && !value.trim().equals("")) {
					// Only these ten characters are percent-encoded, '%' first. For example, "a b:c" becomes
					// "a%20b%3Ac".
					value = value.replace("%", "%25");
					value = value.replace("&", "%26");
					value = value.replace("#", "%23");
					value = value.replace("+", "%2B");
					value = value.replace(":", "%3A");
					value = value.replace(",", "%2C");
					value = value.replace(" ", "%20");
					value = value.replace(">", "%3E");
					value = value.replace("<", "%3C");
					value = value.replace("=", "%3D");
					url = url + entry.getKey() + '=' + value + '&';
				}
			}
		}
		// Realm is also sent as a header whenever one was found.
		if (inputRealm != null) {
			headerMap.put("realm", inputRealm);
		}

		// Trimming the extra '&' or '?' at the last char
		if (url.endsWith("&")) {
			// At most one '&' and then one '?' are removed. "orders?realm=r&" becomes
			// "orders?realm=r", and "orders?" becomes "orders".
			url = url.substring(0, url.length() - 1);
		}
		if (url.endsWith("?")) {
			url = url.substring(0, url.length() - 1);
		}

		if (AribaLoggingHelper.activityLogger.isTraceEnabled()) {
			AribaLoggingHelper.activityLogger.trace(RuntimeMessageBundle.ARIBA_EVENTS, new Object[] { new StringBuilder("Generated REST URL : ").append(url).toString() });
		}
		// Prepare REST URL Ends

		String fileForPOSTOperation = activityConfig.getFilePath();
		// First attempt, so isSecondAttempt is false; a 401 on the "Test/Production" tenant type
		// may trigger one more attempt inside invokeRESTRequest.
		String responseData = invokeRESTRequest(url, headerMap, sapSaasConnectionResource.getTenantType(), sapSaasConnectionResource,
				fileForPOSTOperation,false);

		N rootOutputElement = convertToOutputType(responseData, processContext, serviceName);

		if (AribaLoggingHelper.activityLogger.isTraceEnabled()) {
			AribaLoggingHelper.activityLogger.trace(RuntimeMessageBundle.ARIBA_EVENTS, new Object[] { new StringBuilder("Finished ").append(httpMethod)
					.append(" operation for activity : ").append(activityContext.getActivityName()).toString() });
		}
		return rootOutputElement;
	}

	/**
	 * Maps each input child element's local name to its string value; a later element with the
	 * same name overwrites an earlier one.
	 */
	public Map<String, Object> getQueryParameterMap(Model<N> model, Iterable<N> inputElements, String serviceOperation) {
		Map<String, Object> parameterMap = new HashMap<String, Object>();
		String name = null;
		String value = null;

		for (N node : inputElements) {
			name = model.getLocalName(node);
			value = model.getStringValue(node);
			parameterMap.put(name, value);
		}

		return parameterMap;
	}


	/**
	 * This is a common function and it converts the response data to application understandable xml format.
	 * 
	 * @param responseData Response data
	 * @param processContext Holds information about the processing environment for a step in a sequence of operations.
	 * @param serviceName Name of the service
	 * @return rootElement
	 * @throws AribaPluginException
	 */
	protected N convertToOutputType(String responseData, ProcessingContext<N> processContext, String serviceName) throws AribaPluginException {

		// Builds two trees: rootElement for the generic JSON-to-XML mapping under an "Output"
		// element, and schemaRootElement for the schema-driven mapping done by OutputSchema.
		N rootElement = null;
		N schemaRootElement = null;

		Object responseCodeObject = null;
		Object msgCodeObject = null;
		Object errorObject = null;
		Object codeObject = null;
		JSONObject schemaJSONObject = new JSONObject();

		// get Namespace
		ElementDefinition outputType = activityContext.getActivityOutputType();
		outputNamespace = outputType.getTargetNamespace();
		rootElement = getOutputRootElement(processContext);// this is the root elem of the output
		// Each call to getOutputRootElement returns a separate root, so the two trees do not share
		// nodes.
		schemaRootElement = getOutputRootElement(processContext);
		MutableModel<N> mutableModel = processContext.getMutableContext().getModel();
		MutableModel<N> schemaMutableModel = processContext.getMutableContext().getModel();

		NodeFactory<N> factory = mutableModel.getFactory(rootElement);
		NodeFactory<N> schemaFactory = mutableModel.getFactory(schemaRootElement);

		// Create Output Node in Xml
		N outputNode = factory.createElement(outputNamespace, "Output", "");
		// The "Output" element is attached to the generic root before any content is added; schema
		// reading starts from this node as well.
		mutableModel.appendChild(rootElement, outputNode);
		SchemaNode schemaNode = null;
		if (outputElemDef != null) {
			schemaNode = OutputSchema.readOutputSchema(outputElemDef, factory, mutableModel, outputNode);
		}
		boolean isAnyElementType = false;
		fieldsMap = new HashMap<String, String>();
		// A reply whose first character is '[' is parsed as a JSON array. Anything else, including
		// text with leading whitespace, is parsed as an object.
		if (responseData.startsWith("[")) {
			JSONArray jsonArray = new JSONArray(responseData);
			// Wrapping the reply under the key "Output" gives the schema walk the same shape for
			// arrays and objects.
			schemaJSONObject.put("Output", jsonArray);
			Object schemaData = schemaJSONObject;
			if (outputElemDef != null) {
				isAnyElementType = OutputSchema.iterateSchemaNode(outputNamespace, schemaNode, schemaData, schemaFactory, schemaMutableModel,
						schemaRootElement, false, false);
				// Content still left under "Output" after the schema walk is logged as fields
				// present in the JSON but absent from the schema; for arrays only the first
				// element is checked.
				JSONArray remainingJSONArray = (JSONArray) schemaJSONObject.get("Output");
				if (!remainingJSONArray.isEmpty()) {
					if (remainingJSONArray.get(0) instanceof JSONObject && !((JSONObject) remainingJSONArray.get(0)).isEmpty()) {
						JSONObject remainingJSONObject = (JSONObject) remainingJSONArray.get(0);
						if (!remainingJSONObject.isEmpty()) {
							if (AribaLoggingHelper.activityLogger.isWarnEnabled()) {
								Object[] obj = { remainingJSONObject.toString() };
								AribaLoggingHelper.activityLogger.warn(RuntimeMessageBundle.FIELD_PRESENT_IN_JSON_ABSENT_IN_XSD_WARN, obj);
							}
						}
					}
				}

			}
			// Once the schema has been walked and did not report an any-element type, the
			// schema-driven tree is the result.
			if (!isAnyElementType && outputElemDef != null) {
				return schemaRootElement;
			}
			if (isAnyElementType || (outputElemDef == null)) {
				// The top-level array has no key, so its entries are recorded under the null key,
				// which HashMap allows, and scalars in it are wrapped in "items" elements.
				handleValue(factory, mutableModel, outputNode, null, jsonArray);
			}
		} else {
			JSONObject jsonObject = new JSONObject(responseData);
			schemaJSONObject.put("Output", jsonObject);

			// status, msg, error and code are read only to decide whether the object is an error
			// reply.
			if (jsonObject.has("status")) {
				responseCodeObject = jsonObject.get("status");
			}
			if (jsonObject.has("msg")) {
				msgCodeObject = jsonObject.get("msg");
			}
			if (jsonObject.has("error")) {
				errorObject = jsonObject.get("error");
			}
			if (jsonObject.has("code")) {
				codeObject = jsonObject.get("code");
			}
			
			// A "code" that is not an Integer is treated as 0.
			int code = 0;
			if (codeObject instanceof Integer) {
				code = (Integer) codeObject;
			}

			// Success unless code is non-zero, or msg, error and status are all present with
			// status other than 200. {"status":400,"msg":"x","error":"y"} fails with 400 and "x";
			// {"status":400,"msg":"x"} passes.
			if (code == 0 && (msgCodeObject == null || errorObject == null || responseCodeObject == null
					|| (responseCodeObject != null && ((Integer) responseCodeObject).intValue() == 200))) {
				Object schemaData = schemaJSONObject;
				if (outputElemDef != null) {

					isAnyElementType = OutputSchema.iterateSchemaNode(outputNamespace, schemaNode, schemaData, schemaFactory, schemaMutableModel,
							schemaRootElement, false, false);
					JSONObject remainingJSONObject = (JSONObject) schemaJSONObject.get("Output");
					Set<String> remainingKeys = remainingJSONObject.keySet();
					if (!remainingKeys.isEmpty()) {
						if (AribaLoggingHelper.activityLogger.isWarnEnabled()) {
							Object[] obj = { remainingKeys.toString() };
							AribaLoggingHelper.activityLogger.warn(RuntimeMessageBundle.FIELD_PRESENT_IN_JSON_ABSENT_IN_XSD_WARN, obj);
						}
					}
				}

				if (!isAnyElementType && outputElemDef != null) {
					// Schema is not of type anyElement
					return schemaRootElement;
				}

				if (isAnyElementType || (outputElemDef == null)) {
					// Generic mapping of the whole object into the "Output" element.
					handleJSONObject(factory, mutableModel, outputNode, jsonObject);
				}
			} else {
				// Default message, kept when the reply gives no usable text.
				String errorMessage = new StringBuilder("Invalid data provided in ").append(httpMethod).append(" request").toString();
				int responseCode = 0;

				// With a non-zero code, both the code and the "message" text are used only when
				// "message" is present; otherwise the response code stays 0.
				if (code != 0) {
					if (jsonObject.has("message") && (String) jsonObject.get("message") != null) {
						responseCode = code;
						errorMessage = (String) jsonObject.get("message");
					}
				} else {
					// Without a code, the status (if present) becomes the response code and "msg"
					// replaces the default text.
					if (responseCodeObject != null) {
						responseCode = (Integer) responseCodeObject;
					}
					String responseError = (String) jsonObject.get("msg");
					if (responseError != null) {
						errorMessage = responseError;
					}
				}
				Object[] obj = { responseCode, errorMessage };
				throwAribaPluginException(obj);
			}
		}
		// Cleared before returning the generic tree. The schema-driven return paths above exit
		// before this line.
		fieldsMap.clear();
		return rootElement;
	}

/**
 * This methos handles JSONObject and iterates to process it
 * @param factory
 * @param mutableModel
 * @param outputNode
 * @param jsonObject
 */
protected void handleJSONObject(NodeFactory<N> factory, MutableModel<N> mutableModel, N outputNode, JSONObject jsonObject) {

	// Adds one child element per key of the object under outputNode. Each child is filled by
	// handleValue before it is attached.
	Iterator<String> it = jsonObject.keys();

	while (it.hasNext()) {
		String key = it.next();

		Object value = jsonObject.get(key);

		// The first value seen for a key fixes its type: scalars mark it "String", arrays
		// "JArray". Nested objects record nothing here.
		if (key != null && !fieldsMap.containsKey(key)) {
			if (value instanceof String || value instanceof Number || value instanceof Boolean) {
				fieldsMap.put(key, "String");
			} else if (value instanceof JSONArray) {
				fieldsMap.put(key, "JArray");
			}
		}

		// Parentheses are not allowed in XML names, so "Count(x)" becomes
		// "Count_BracketOn_x_BracketOff_".
		String key2 = key.replace("(", "_BracketOn_");
		key2 = key2.replace(")", "_BracketOff_");
		N countNode = factory.createElement(outputNamespace, key2, "");
		handleValue(factory, mutableModel, countNode, key, value);
		mutableModel.appendChild(outputNode, countNode);
	}

}

/**
 * This method handles value to process
 * @param factory
 * @param mutableModel
 * @param outputNode
 * @param key
 * @param value
 */
protected void handleValue(NodeFactory<N> factory, MutableModel<N> mutableModel, N outputNode, String key, Object value) {
	// A nested object becomes an "items" element under outputNode, holding one element per field
	// of the object.
	if (value instanceof JSONObject) {
		N countNode = factory.createElement(outputNamespace, "items", "");
		handleJSONObject(factory, mutableModel, countNode, (JSONObject) value);
		mutableModel.appendChild(outputNode, countNode);
	} else if (value instanceof JSONArray) {
		// Array entries are appended straight to outputNode. The "JArray" mark makes their scalar
		// entries come out as separate "items" elements.
		if (!fieldsMap.containsKey(key)) {
			fieldsMap.put(key, "JArray");
		}
		handleJSONArray(factory, mutableModel, outputNode, key, (JSONArray) value);
	} else {
		N nodeValue = null;
		// Null values, and strings whose text is "null", produce no node.
		if (value != null && !String.valueOf(value).equals("null")) {
			String type = fieldsMap.get(key);
			// The key must already be in fieldsMap by this point; handleJSONObject and the array
			// branch above record it before a scalar reaches here.
			if (type.equals("JArray")) {
				N countNode = factory.createElement(outputNamespace, "items", "");
				nodeValue = factory.createText(String.valueOf(value));
				mutableModel.appendChild(countNode, nodeValue);
				mutableModel.appendChild(outputNode, countNode);
			} else {
				// A scalar of a "String" key becomes text directly inside the key's element, so
				// {"a":1} gives <a>1</a>.
				nodeValue = factory.createText(String.valueOf(value));
				mutableModel.appendChild(outputNode, nodeValue);
			}
		}
	}
}

/**
 * This method handles JSONArray to process
 * @param factory
 * @param mutableModel
 * @param outputNode
 * @param key
 * @param jsonArray
 */
protected void handleJSONArray(NodeFactory<N> factory, MutableModel<N> mutableModel, N outputNode, String key, JSONArray jsonArray) {
	// Each element is passed to handleValue with the array's own key, so scalars in an array
	// ["x","y"] under key "k" give <k><items>x</items><items>y</items></k>.
	for (int i = 0; i < jsonArray.length(); i++) {
		Object obj = jsonArray.get(i);
		if (obj != null && (obj instanceof String || obj instanceof Integer || obj instanceof Double || obj instanceof Boolean)) {
			// Only scalars before the last index can mark the key "String", and only if it is not
			// yet recorded.
			if (i < jsonArray.length() - 1 && !fieldsMap.containsKey(key)) {
				fieldsMap.put(key, "String");
			}
		}
		// Null elements are skipped.
		if (obj != null && !obj.equals(null)) {
			handleValue(factory, mutableModel, outputNode, key, obj);
		}
	}
}

/**
 * This methos extract server operation details from inputs and formats whole operation 
 * @param model
 * @param inputElements
 * @param serviceOperation
 * @param pathparamList
 * @return
 */
protected String getServiceOperation(Model<N> model, Iterable<N> inputElements, String serviceOperation, List<String> pathparamList) {
	// Decodes the encoded operation name: "_slash_" becomes "/", "curlyOn_" becomes "{" and
	// "_curlyOff" becomes "}". So "orders_slash_curlyOn_id_curlyOff_GET" becomes
	// "orders/{id}_GET".
	serviceOperation = serviceOperation.replaceAll("_slash_", "\\/");
	serviceOperation = serviceOperation.replaceAll("curlyOn_", "\\{");
	serviceOperation = serviceOperation.replaceAll("_curlyOff", "\\}");

	if (serviceOperation.contains("{")) {
		int lastIndexOfCurlyOff, lastIndexOfCurlyOn;
		String pathParamKey, pathParamValue;
		// Placeholders are replaced right to left: the last '{' and '}' are found, the name
		// between them is matched against the input element names, and the span is replaced by the
		// element's value.
		while (serviceOperation.contains("}")) {

			lastIndexOfCurlyOff = serviceOperation.lastIndexOf('}');
			lastIndexOfCurlyOn = serviceOperation.lastIndexOf('{');
			pathParamKey = serviceOperation.substring((lastIndexOfCurlyOn+1), lastIndexOfCurlyOff);
			pathParamValue = null;
			
			for (N node : inputElements) {
				if (model.getLocalName(node).equals(pathParamKey)) {

					pathParamValue = model.getStringValue(node);

					// The matched name is recorded so executeOperation keeps it out of the query
					// string.
					pathparamList.add(pathParamKey);
					break;
				}
			}
			serviceOperation = serviceOperation.substring(0, lastIndexOfCurlyOn) + pathParamValue + serviceOperation.substring((lastIndexOfCurlyOff+1));
		}
	} else {
		// With no placeholder, only the text after the last '_' is dropped, so "orders_GET" gives
		// "orders".
		return serviceOperation.substring(0, serviceOperation.lastIndexOf('_'));
	}

	// Only the part after the last '_' is dropped, so underscores inside substituted values are
	// kept. For example, "orders/42_GET" gives "orders/42".
	int lastUnderscore = serviceOperation.lastIndexOf('_');
	return lastUnderscore < 0 ? serviceOperation : serviceOperation.substring(0, lastUnderscore);
}

/**
 * 
 * @param jsonObject
 */
	@SuppressWarnings("deprecation")
	protected JSONObject processBody(JSONObject jsonObject, Iterator<N> it, Model<N> model) {
		// Turns a run of XML elements into JSON properties. A leaf element becomes a string
		// property. An element whose children are named "items" (any case) becomes an array. An
		// element with other children becomes a nested object.
		while (it != null && it.hasNext()) {
			N node = it.next();
			Iterable<N> cIterable = model.getChildElements(node);
			Iterator<N> cIterator = cIterable.iterator();
			if (cIterator != null && cIterator.hasNext()) {
				boolean isArray=false;
				String nodeName=model.getLocalName(node);
				JSONArray jsonArray= new JSONArray();
				JSONObject childJsonObject;
				while (cIterator != null && cIterator.hasNext()) {
					N cNode = cIterator.next();
					String cName=model.getLocalName(cNode);
					// Each "items" child adds one array entry: a nested object if it has child
					// elements, else its string value.
					// <Lines><items>a</items><items>b</items></Lines> gives {"Lines":["a","b"]}.
					if ("items".equals(cName.toLowerCase())) {
						childJsonObject = new JSONObject();
						Iterable<N> childIterable = model.getChildElements(cNode);
						Iterator<N> childIterator = childIterable.iterator();
						if (childIterator != null && childIterator.hasNext()) {
							childJsonObject = processBody(childJsonObject, childIterator, model);
							jsonArray.put(childJsonObject);
						}else{
							jsonArray.put(model.getStringValue(cNode));
						}
						isArray=true;
					}else{
					
						childJsonObject = new JSONObject();
						// A child not named "items" makes the whole parent a nested object built
						// from all of its children, so <Header><Id>5</Id></Header> gives
						// {"Header":{"Id":"5"}}.
						Iterable<N> childIterable = model.getChildElements(node);
						Iterator<N> childIterator = childIterable.iterator();
						if(childIterator != null && childIterator.hasNext()){
							childJsonObject = processBody(childJsonObject, childIterator, model);
							jsonObject.put(nodeName, childJsonObject);
						}
					}
				}
				// The array is stored only if at least one "items" child was seen, and it then
				// replaces any object stored under the same name.
				if(isArray){
					jsonObject.put(nodeName, jsonArray);
				}
			} else {
				jsonObject.put(model.getLocalName(node), model.getStringValue(node));
			}
		}
		return jsonObject;
	}

	/**
	 * Generic function to invoke a (REST) request
	 * 
	 * @param urlString - static params and merged query params with URL
	 * @param headersMap - Any Header parameters
	 * @param tenantType - Sand Box or TestProduction
	 * @param sapSaasConnectionResource sharedResource
	 * @param fileForPOSTOperation file Path given
	 * @param isSecondAttempt boolean 
	 * @return response data
	 * @throws AribaPluginException
	 * @throws AribaOAuthException 
	 */
	private String invokeRESTRequest(String urlString, Map<String, String> headersMap, String tenantType,
			SapSaasConnectionResource sapSaasConnectionResource, String fileForPOSTOperation,boolean isSecondAttempt) throws AribaPluginException, AribaOAuthException {

		int responseCode = 0; // Response code of the REST invocation
		String responseData = null;
		try {
			
			// Spaces are encoded here because the realm and select values were added to the URL
			// without encoding.
			urlString = urlString.replaceAll(" " , "%20");
			DataOutputStream dataOut = null;
			URL url = new URL(urlString);
			HttpsURLConnection connection = null;
			connection = (HttpsURLConnection) url.openConnection();
			// HttpURLConnection.setRequestMethod rejects methods outside its static list, so PATCH
			// is added to that list first.
			if (httpMethod.equalsIgnoreCase("PATCH")) {
				allowMethods("PATCH");
			}
			connection.setRequestMethod(httpMethod);
			for (Map.Entry<String, String> entry : headersMap.entrySet()) {
				// The header map's client secret is compared case-insensitively and never sent as
				// a header.
				if (!entry.getKey().toLowerCase().equals("base64ClientSecret".toLowerCase())) {
					connection.setRequestProperty(entry.getKey(), entry.getValue());
				}
			}
			if (tenantType.toLowerCase().equals("Test/Production".toLowerCase())) {
				// Bearer authorization uses the access token from the latest token request or
				// refresh.
				connection.setRequestProperty("Authorization", new StringBuilder("Bearer ").append(accessToken).toString());
			}
			connection.setDoInput(true);
			// A JSON body is sent only when no file path is configured and the shared jsonObject
			// has content; otherwise a multipart upload is sent if a path is set.
			if (("POST".equals(httpMethod) || "PUT".equals(httpMethod) || "PATCH".equals(httpMethod) || "DELETE".equals(httpMethod))
					&& fileForPOSTOperation == null && !jsonObject.isEmpty()) {
				connection.setRequestProperty("Content-Type", "application/json");
				connection.setRequestProperty("Accept", "application/json");
				connection.setDoOutput(true);
				dataOut = new DataOutputStream(connection.getOutputStream());
				dataOut.write(jsonObject.toString().getBytes(StandardCharsets.UTF_8));
				dataOut.flush();
			} else {
				if (fileForPOSTOperation != null) {
					// Per multipart rules, each delimiter line written below is the header's
					// boundary value with two extra leading hyphens, and the closing one also ends
					// with two hyphens; the two must stay in step.
					connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=---011000010111000001101001");
					connection.setDoOutput(true);
					dataOut = new DataOutputStream(connection.getOutputStream());
					String fileFormat = "text/plain";
					// The part's Content-Type is the file extension: "data.csv" gives "text/csv",
					// "data.xml" gives plain "xml", and a path without a dot gives "text/plain".
					if (fileForPOSTOperation.contains(".")) {
						int index = fileForPOSTOperation.lastIndexOf(".");
						fileFormat = fileForPOSTOperation.substring(index + 1);
					}
					if ("csv".equals(fileFormat.toLowerCase())) {
						fileFormat = "text/csv";
					}
					String line;
					StringBuilder sb = new StringBuilder();
					File file = new File(fileForPOSTOperation);
					BufferedReader br = new BufferedReader(new FileReader(file));

					while ((line = br.readLine()) != null) {
						sb.append(line);
						sb.append("\n");
					}
					br.close();
					dataOut = new DataOutputStream(connection.getOutputStream());
					// The file is re-joined with "\n" line endings. The body is written as UTF-8.
					// The filename parameter carries the path exactly as
					// configured.
					dataOut.write(("-----011000010111000001101001\r\nContent-Disposition: form-data; name=\"file\"; filename=\"" + fileForPOSTOperation
							+ "\"\r\nContent-Type: " + fileFormat + "\r\n\r\n" + sb.toString() + "\r\n-----011000010111000001101001--").getBytes(StandardCharsets.UTF_8));
					dataOut.flush();
				}
			}
			
			// Reading the status code sends the request and fixes responseCode for the error
			// messages in the catch blocks.
			responseCode = connection.getResponseCode();
			if (tenantType.toLowerCase().equals("Test/Production".toLowerCase())) {
				// On the "Test/Production" tenant type, the first 401 refreshes the token and
				// retries once; a 401 on the retry is turned into an error.
				if (responseCode == 401) {
					if(isSecondAttempt){
						// Error text is taken from "msg", then "message", then "description" of a
						// JSON reply; the whole reply is used if none is present.
						BufferedReader r = new BufferedReader(new InputStreamReader(connection.getErrorStream()));
						StringBuilder total = new StringBuilder();
						String line = null;
						while ((line = r.readLine()) != null) {
							total.append(line);
						}
						r.close();
						responseData = total.toString();	
						String errorMessage = null;
						Object msgCodeObject = null;
						if(!responseData.startsWith("<html>")){
							JSONObject jsonObject = new JSONObject(responseData);
							if (jsonObject.has("msg")) {
								msgCodeObject = jsonObject.get("msg");
							}
							if (msgCodeObject == null && jsonObject.has("message")) {
								msgCodeObject = jsonObject.get("message");
							}
							if (msgCodeObject == null && jsonObject.has("description")) {
								msgCodeObject = jsonObject.get("description");
							}
							if (msgCodeObject != null) {
								errorMessage = (String) msgCodeObject;
							}else{
								errorMessage = responseData;
							}
						} else if (responseData.contains("<div>")) {
							// For an HTML reply the text between the last "<div>" and the last
							// "</div" is used, so "<html><div>Bad token</div></html>" gives "Bad
							// token"; blank text becomes "Internal Server Error".
							int startIndex = responseData.lastIndexOf("<div>");
							int endIndex = responseData.lastIndexOf("</div");
							errorMessage = responseData.substring(startIndex+5, endIndex);
							if (errorMessage.trim().equals("")) {
								errorMessage = "Internal Server Error";

							}
						} else {
							errorMessage = "Internal Server Error";
						}
						Object[] obj = { responseCode, errorMessage };
						throwAribaPluginException(obj);
						// Reached only when the method is none of the five that
						// throwAribaPluginException handles, since for those it always throws.
						return responseData;	
					}else{
					AribaOAuth oAuth = ((AribaHandler) sapSaasConnectionResource.getProductSpecificHandler()).getaribaOAuth();
					// The refresh request also needs apiKey and base64ClientSecret, so these
					// fields must still hold the values from executeOperation.
					String token = oAuth.requestAccessTokenByRefreshToken(refreshToken, apiKey, base64ClientSecret);
					if (token != null) {
						accessToken = token.split("/")[0];
						refreshToken = token.split("/")[1];
					
					}
					// The recursive call passes true, so a request is retried at most once.
					String newResponseData = invokeRESTRequest(urlString, headersMap, sapSaasConnectionResource.getTenantType(), sapSaasConnectionResource, fileForPOSTOperation,true);
					return newResponseData;						
					}
				}
			}
			// These five codes are read from the error stream, and their message is extracted the
			// same way as for the second 401.
			if (responseCode == 400 || responseCode == 403 || responseCode == 404 || responseCode == 412 || responseCode == 500) { // error response
				BufferedReader r = new BufferedReader(new InputStreamReader(connection.getErrorStream()));
				StringBuilder total = new StringBuilder();
				String line = null;
				while ((line = r.readLine()) != null) {
					total.append(line);
				}
				r.close();
				responseData = total.toString();

				String errorMessage = null;
				Object msgCodeObject = null;
				if(!responseData.startsWith("<html>")){
					JSONObject jsonObject = new JSONObject(responseData);
					if (jsonObject.has("msg")) {
						msgCodeObject = jsonObject.get("msg");
					}
					if (msgCodeObject == null && jsonObject.has("message")) {
						msgCodeObject = jsonObject.get("message");
					}
					if (msgCodeObject == null && jsonObject.has("description")) {
						msgCodeObject = jsonObject.get("description");
					}
					if (msgCodeObject != null) {
						errorMessage = (String) msgCodeObject;
					}else{
						errorMessage = responseData;
					}
				} else if (responseData.contains("<div>")) {
					int startIndex = responseData.lastIndexOf("<div>");
					int endIndex = responseData.lastIndexOf("</div");
					errorMessage = responseData.substring(startIndex+5, endIndex);
					if (errorMessage.trim().equals("")) {
						errorMessage = "Internal Server Error";
					}
				} else {
					errorMessage = "Internal Server Error";
				}
				Object[] obj = { responseCode, errorMessage };
				throwAribaPluginException(obj);
				return responseData;
			}
			// Obtain the input stream containing the result from the service
			// invocation
			BufferedReader r = new BufferedReader(new InputStreamReader(connection.getInputStream()));
			InputStream inputStream;
			// A Content-Disposition header marks a file download, which is returned as bytes
			// instead of text.
			String disposition = connection.getHeaderField("Content-Disposition");
			if (disposition == null) {
				StringBuilder total = new StringBuilder();
				String line = null;
				while ((line = r.readLine()) != null) {
					total.append(line);
				}
				r.close();
				// Only 200 counts as success for a text reply; any other code reaching here raises
				// OPERATION_ERROR.
				if (responseCode == 200) {
					responseData = total.toString();
				} else {
					String errorMessage = new StringBuilder(httpMethod).append(" Request was not successful").toString();
					Object[] largs = { errorMessage };
					if (AribaLoggingHelper.activityLogger.isErrorEnabled()) {
						AribaLoggingHelper.activityLogger.error(RuntimeMessageBundle.OPERATION_ERROR, largs);
					}
					throw new AribaPluginException(RuntimeMessageBundle.OPERATION_ERROR.getErrorCode(), RuntimeMessageBundle.OPERATION_ERROR
							.format(errorMessage), false);
				}
			} else {
				String fileName = null;
				// The name starts ten characters after "filename=", skipping the opening quote,
				// and the last character is dropped. For 'attachment; filename="a.csv"' the index
				// is 12 and the name is "a.csv". A header that starts with "filename=" is
				// rejected.
				int index = disposition.indexOf("filename=");
				if (index > 0 && disposition.length() > index + 10) {
					fileName = disposition.substring(index + 10, disposition.length() - 1);
				}
				if (fileName != null) {
					inputStream = connection.getInputStream();
					byte[] byteArray = IOUtils.toByteArray(inputStream);
					inputStream.close();
					r.close();
					// The bytes become their bracketed decimal list, so bytes 72 and 105 give
					// "[72, 105]"; convertToOutputType then parses this as a JSON array of
					// numbers.
					responseData = Arrays.toString(byteArray);
				} else {
					r.close();
					String errorMessage = "Response file not found in API response";
					Object[] largs = { errorMessage };
					if (AribaLoggingHelper.activityLogger.isErrorEnabled()) {
						AribaLoggingHelper.activityLogger.error(RuntimeMessageBundle.OPERATION_ERROR, largs);
					}
					throw new AribaPluginException(RuntimeMessageBundle.OPERATION_ERROR.getErrorCode(), RuntimeMessageBundle.OPERATION_ERROR
							.format(largs), false);
				}
			}
			return responseData;

		} catch (MalformedURLException e) {
			String errorMessage = null;
			if (responseCode != 0) {
				errorMessage = (e.getMessage() == null) ? "" : new StringBuilder("\nError Message: ").append(e.getMessage()).append(
						" Response Code: ").append(responseCode).toString();
			} else {
				errorMessage = (e.getMessage() == null) ? "" : new StringBuilder("\nError Message: ").append(e.getMessage()).toString();
			}

			Object[] largs = { errorMessage };
			if (AribaLoggingHelper.activityLogger.isErrorEnabled()) {
				AribaLoggingHelper.activityLogger.error(RuntimeMessageBundle.OPERATION_ERROR, largs);
			}
			throw new AribaPluginException(RuntimeMessageBundle.OPERATION_ERROR.getErrorCode(), RuntimeMessageBundle.OPERATION_ERROR
					.format(e.getMessage()), false);
		} catch (IOException e) {
			String errorMessage = null;
			if (responseCode != 0) {
				errorMessage = (e.getMessage() == null) ? "" : new StringBuilder("\nError Message: ").append(e.getMessage()).append(
						" Response Code: ").append(responseCode).toString();
			} else {
				errorMessage = (e.getMessage() == null) ? "" : new StringBuilder("\nError Message: ").append(e.getMessage()).toString();
			}
			Object[] largs = { errorMessage };
			if (AribaLoggingHelper.activityLogger.isErrorEnabled()) {
				AribaLoggingHelper.activityLogger.error(RuntimeMessageBundle.OPERATION_ERROR, largs);
			}
			throw new AribaPluginException(RuntimeMessageBundle.OPERATION_ERROR.getErrorCode(), RuntimeMessageBundle.OPERATION_ERROR
					.format(e.getMessage()), false);
		}
	}


/**
 * Adds the given method names to HttpURLConnection's private static "methods" array by reflection:
 * the field's FINAL modifier is cleared, the array is read, the new names are merged in, and the
 * merged array is written back. Either reflective lookup failing is rethrown as
 * IllegalStateException.
 */
@SuppressWarnings("unchecked")
private void allowMethods(String... methods) {
	try {
		Field methodsField = HttpURLConnection.class.getDeclaredField("methods");

		Field modifiersField = Field.class.getDeclaredField("modifiers");
		modifiersField.setAccessible(true);
		modifiersField.setInt(methodsField, methodsField.getModifiers() & ~Modifier.FINAL);

		methodsField.setAccessible(true);

		// The field is static, so it is read and written with a null target.
		String[] oldMethods = (String[]) methodsField.get(null);
		// A LinkedHashSet keeps the existing order and drops duplicates, so repeated PATCH calls
		// do not grow the array.
		Set<String> methodsSet = new LinkedHashSet<String>(Arrays.asList(oldMethods));
		methodsSet.addAll(Arrays.asList(methods));
		String[] newMethods = methodsSet.toArray(new String[0]);

		methodsField.set(null, newMethods);
	} catch (NoSuchFieldException e) {
		throw new IllegalStateException(e);
	} catch (IllegalAccessException e) {
		throw new IllegalStateException(e);
	}
}

/**
 * To throw end user the custom thrown AribaPluginException
 * 
 * @param obj
 * @throws AribaPluginException
 */
private void throwAribaPluginException(Object[] obj) throws AribaPluginException {
	// Logs and throws a plugin exception using the bundle matching httpMethod: READ for GET, then
	// POST, PUT, PATCH and DELETE. For any other method it returns normally and the caller carries
	// on.
	if ("GET".equals(httpMethod)) {
		if (AribaLoggingHelper.activityLogger.isErrorEnabled()) {
			AribaLoggingHelper.activityLogger.error(RuntimeMessageBundle.READ_DATA_FAILED, obj);
		}
		throw new AribaPluginException(RuntimeMessageBundle.READ_DATA_FAILED.getErrorCode(), RuntimeMessageBundle.READ_DATA_FAILED
				.format(obj), false);
	} else if ("POST".equals(httpMethod)) {
		if (AribaLoggingHelper.activityLogger.isErrorEnabled()) {
			AribaLoggingHelper.activityLogger.error(RuntimeMessageBundle.POST_DATA_FAILED, obj);
		}
		throw new AribaPluginException(RuntimeMessageBundle.POST_DATA_FAILED.getErrorCode(), RuntimeMessageBundle.POST_DATA_FAILED
				.format(obj), false);
	} else if ("PUT".equals(httpMethod)) {
		if (AribaLoggingHelper.activityLogger.isErrorEnabled()) {
			AribaLoggingHelper.activityLogger.error(RuntimeMessageBundle.PUT_DATA_FAILED, obj);
		}
		throw new AribaPluginException(RuntimeMessageBundle.PUT_DATA_FAILED.getErrorCode(), RuntimeMessageBundle.PUT_DATA_FAILED
				.format(obj), false);
	}else if("PATCH".equals(httpMethod)){
		if(AribaLoggingHelper.activityLogger.isErrorEnabled()){
			AribaLoggingHelper.activityLogger.error(RuntimeMessageBundle.PATCH_DATA_FAILED, obj);
		}
		throw new AribaPluginException(RuntimeMessageBundle.PATCH_DATA_FAILED.getErrorCode(), RuntimeMessageBundle.PATCH_DATA_FAILED.format(obj), false);
	} else if ("DELETE".equals(httpMethod)) {
		if (AribaLoggingHelper.activityLogger.isErrorEnabled()) {
			AribaLoggingHelper.activityLogger.error(RuntimeMessageBundle.DELETE_DATA_FAILED, obj);
		}
		throw new AribaPluginException(RuntimeMessageBundle.DELETE_DATA_FAILED.getErrorCode(), RuntimeMessageBundle.DELETE_DATA_FAILED
				.format(obj), false);
	}
}

}
