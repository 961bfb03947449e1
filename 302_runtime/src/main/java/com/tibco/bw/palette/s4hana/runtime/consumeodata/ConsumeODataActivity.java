/*
 * Runs one OData operation against a remote service for each activity call and returns the result
 * as an XML document. customizeInit builds the S4ODataService from the connection and activity
 * settings. It also fixes the output element name and namespace and looks up the output schema
 * element once; every later evalOutput call shares those fields. evalOutput takes the HTTP method
 * from the operation name, turns the input XML into a query string, a key predicate and a body
 * map, and calls the service. It then writes the reply through the traverse overloads: schema to
 * S4Element tree, OData entry to schema-ordered S4Entry, and S4Entry to XML nodes. customizeRun
 * runs evalOutput and hands either the document or the exception to the completion notifier.
 */
package com.tibco.bw.palette.s4hana.runtime.consumeodata;

import com.tibco.bw.palette.s4hana.model.s4hana.ConsumeOData;
import com.tibco.bw.palette.s4hana.runtime.BaseAsyncActivity;
import com.tibco.bw.palette.s4hana.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.s4hana.runtime.S4Constants;
import com.tibco.bw.palette.s4hana.runtime.S4Element;
import com.tibco.bw.palette.s4hana.runtime.S4Entry;
import com.tibco.bw.palette.s4hana.runtime.S4EntryFeed;
import com.tibco.bw.palette.s4hana.runtime.S4HanaSystemFault;
import com.tibco.bw.palette.s4hana.runtime.S4ODataService;
import com.tibco.bw.palette.s4hana.runtime.S4PluginException;
import com.tibco.bw.palette.s4hana.runtime.ServiceInfo;
import com.tibco.bw.runtime.AsyncActivityCompletionNotifier;
import com.tibco.bw.runtime.ModuleResource;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.SchemaComponentAcccessException;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.runtime.util.SerializableXMLDocument;
import com.tibco.bw.sharedresource.s4hanaconnection.runtime.S4ConnectionResource;
import com.tibco.neo.localized.LocalizedMessage;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.apache.olingo.odata2.api.edm.Edm;
import org.apache.olingo.odata2.api.edm.EdmException;
import org.apache.olingo.odata2.api.ep.EntityProviderException;
import org.apache.olingo.odata2.api.ep.entry.ODataEntry;
import org.apache.olingo.odata2.api.ep.feed.ODataDeltaFeed;
import org.apache.olingo.odata2.api.ep.feed.ODataFeed;
import org.apache.olingo.odata2.api.exception.ODataException;
import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.xs.components.ElementDefinition;
import org.genxdm.xs.components.ModelGroup;
import org.genxdm.xs.components.ParticleTerm;
import org.genxdm.xs.components.SchemaComponent;
import org.genxdm.xs.components.SchemaParticle;
import org.genxdm.xs.types.ComplexType;
import org.genxdm.xs.types.ContentType;
import org.genxdm.xs.types.SimpleType;
import org.genxdm.xs.types.Type;

/**
 * N is the node type of the XML model used for both the input document and the output document.
 */
public class ConsumeODataActivity<N> extends BaseAsyncActivity<N> implements S4Constants {

	/**
	 * Supplies the service name, service node and operation; customizeInit reads it, so it must be
	 * set before initialisation.
	 */
	@Property
	public ConsumeOData activityConfig;

	/**
	 * Supplies credentials, tenant type, tenant URL and the thread pool; evalOutput also reads the
	 * tenant type on every call.
	 */
	@Property(name = "connectionReference")
	public S4ConnectionResource connResource;

	/**
	 * Built once in customizeInit; every metadata read, query, create, update and delete of this
	 * activity goes through this one instance.
	 */
	private S4ODataService odataService = null;

	/**
	 * Local name of the output element, the operation followed by "_Responses";
	 * getActivityOutputType returns it.
	 */
	private String activityOutputType = null;

	/**
	 * Namespace used both to find the output schema element and for every element evalOutput
	 * creates.
	 */
	private String outputNamespace = null;

	/**
	 * Output element definition, turned into a fresh S4Element tree on each evalOutput call to
	 * decide property order, expansion and single-versus-feed output.
	 */
	private ElementDefinition outputElemDef = null;

	/**
	 * Maps input element names to OData system query prefixes. Insertion order fixes the order of
	 * options in the query string, and evalOutput uses the keys to keep these names out of the key
	 * and header parameters.
	 */
	private Map<String, String> queryMap = null;

	/**
	 * This method is called when activity is initiated
	 */
	@Override
	protected void customizeInit() {
		// The base class field takes the thread pool supplied by the connection resource.
		threadPool = connResource.getThreadPool();

		/*
		 * Key of the map stands for the parameter name in the activity input
		 */
		queryMap = new LinkedHashMap<String, String>();
		queryMap.put("top", "$top=");
		queryMap.put("skip", "$skip=");
		queryMap.put("filter", "$filter=");
		queryMap.put("orderby", "$orderby=");
		queryMap.put("select", "$select=");
		queryMap.put("expand", "$expand=");
		queryMap.put("format", "$format=");
		queryMap.put("inlinecount", "$inlinecount=");

		/* Get attributes from connection */
		String hubUserName = connResource.getHubUserName();
		String HubObfuscatedPassword = connResource.getHubPassword();
		String hubPassword = null;
		try {
			// The password is decrypted only when it carries the encryption prefix; otherwise, or
			// when decryption throws, hubPassword stays null.
			if (ObfuscationEngine.hasEncryptionPrefix(HubObfuscatedPassword)) {
				hubPassword = String.valueOf(ObfuscationEngine.decrypt(HubObfuscatedPassword));
			}
		} catch (AXSecurityException e) {
			e.printStackTrace();
		}
		String tenantType = connResource.getTenantType();
		String tenantUserName = connResource.getTenantUserName();
		String tenantPassword = null;
		String tenantObfuscatedPassword = connResource.getTenantPassword();
		try {
			// A null tenant password is allowed and leaves tenantPassword null, as does a value
			// without the encryption prefix.
			if (tenantObfuscatedPassword != null && ObfuscationEngine.hasEncryptionPrefix(tenantObfuscatedPassword)) {
				tenantPassword = String.valueOf(ObfuscationEngine.decrypt(tenantObfuscatedPassword));
			}
		} catch (AXSecurityException e) {
			e.printStackTrace();
		}
		String prodUrl = connResource.getTenantUrl();
		/* Get attributes from activity */
		String service = activityConfig.getServiceName();
		String fullServiceNode = activityConfig.getServiceNode();
		ServiceInfo serviceInfo = new ServiceInfo();
		// The search for "_" starts at index 2. For "A_Orders_Id", serviceNode is "A_Orders" and
		// nodeName is "Orders". With no underscore after index 1, the whole name is the service
		// node.
		int index = fullServiceNode.indexOf("_", 2);
		if (index < 0) {
			index = fullServiceNode.length();
		}
		String serviceNode = fullServiceNode.substring(0, index);
		// The substring from index 2 needs fullServiceNode to have at least two characters: with
		// one character, index is 1 and substring(2, 1) throws StringIndexOutOfBoundsException.
		nodeName = fullServiceNode.substring(2, index);
		String operation = activityConfig.getOperation();

		serviceInfo.setHubUserName(hubUserName);
		serviceInfo.setHubPassword(hubPassword);
		serviceInfo.setTenantType(tenantType);
		serviceInfo.setTenantUserName(tenantUserName);
		serviceInfo.setTenantPassword(tenantPassword);
		serviceInfo.setProdUrl(prodUrl);
		serviceInfo.setService(service);
		serviceInfo.setServiceNode(serviceNode);
		serviceInfo.setOperation(operation);

		try {
			// A failure here ends initialisation with a lifecycle fault that carries only the
			// bundle's code and text, not the IOException.
			odataService = new S4ODataService(serviceInfo);
		} catch (IOException e) {
			int msgCode = RuntimeMessageBundle.CONNECTION_INIT_FAILED.getErrorCode();
			String msg = RuntimeMessageBundle.CONNECTION_INIT_FAILED.format();
			throw new ConsumeODataLifecycleFault(msgCode, msg, null);
		}

		/*
		 * Compose the output type name from the operation and the schema
		 * namespace of output from the service name
		 */
		activityOutputType = new StringBuilder(String.valueOf(operation)).append("_Responses").toString();
		// For operation "A_Orders_GET" the output element is "A_Orders_GET_Responses" in the fixed
		// base namespace followed by the service name.
		outputNamespace = new StringBuilder("http://www.tibco.com/xmlns/s4hanaconnection/").append(service).toString();

		/*
		 * Look up the schema element of the activity output
		 */
		QName qname = new QName(outputNamespace, activityOutputType);
		ModuleResource<N> moduleResource = activityContext.getModuleResource();
		SchemaComponent schemaComponent = null;
		try {
			// When the lookup throws, schemaComponent keeps its null value and so does
			// outputElemDef.
			schemaComponent = moduleResource.getSchemaComponent(ModuleResource.SchemaComponentKind.ELEMENT_DEFINITION, qname);
		} catch (SchemaComponentAcccessException sce) {
		}

		outputElemDef = (ElementDefinition) schemaComponent;
	}

	/**
	 * This method is called when activity is cancelled
	 */
	@Override
	protected void customizeCancel() {
	}

	/**
	 * This method is called before Activity execute
	 */
	@Override
	protected void customizeExecute() {
	}

	/**
	 * This method is called after Activity execute
	 */
	@Override
	protected void customizePostExecute(Serializable value, ProcessContext<N> processContext) {
	}

	/**
	 * This method is called when activity is going to execute
	 */
	@Override
	protected void customizeRun(N inputData, ProcessContext<N> processContext, AsyncActivityCompletionNotifier notifier) {
		// Any exception from evalOutput, including S4HanaSystemFault, goes to the notifier instead
		// of being thrown, so the failure reaches the process through the asynchronous completion
		// path.
		try {
			N output = evalOutput(inputData, processContext.getXMLProcessingContext());
			SerializableXMLDocument<N> wrapper = new SerializableXMLDocument<N>(processContext.getXMLProcessingContext(), output);
			notifier.setReady(wrapper);
		} catch (Exception ex) {
			notifier.setReady(ex);
		}
	}

	/**
	 * This method is used to get the schema QName of activity output
	 */
	@Override
	protected String getActivityOutputType() {
		return activityOutputType;
	}

	/**
	 * Copies an input element into nested maps for a request body. A leaf becomes name to string
	 * value, and any other element becomes a nested LinkedHashMap under its name, so a repeated
	 * name keeps only the last. Each "items" element instead appends a new map to a list under
	 * "items". Example: <a><items><x>1</x></items><items><x>2</x></items></a> gives
	 * {a={items=[{x=1},{x=2}]}}.
	 */
	private <N> void traverse(N node, Model<N> model, Map<String, Object> map) {
		String name = model.getLocalName(node);
		if (model.getChildElements(node).iterator().hasNext()) {
			if (!name.equals("items")) {
				Map<String, Object> nestedMap = new LinkedHashMap<String, Object>();
				map.put(name, nestedMap);

				for (N nestedParameter : model.getChildElements(node)) {
					traverse(nestedParameter, model, nestedMap);
				}
			} else if (name.equals("items")) {
				Map<String, Object> nestedMap = new LinkedHashMap<String, Object>();
				List<Map<String, Object>> itemsList = null;
				if (map.get("items") == null) {
					itemsList = new ArrayList<Map<String, Object>>();
					map.put("items", itemsList);
					itemsList.add(nestedMap);
				} else {
					itemsList = (List<Map<String, Object>>) map.get("items");
					itemsList.add(nestedMap);
				}

				for (N nestedParameter : model.getChildElements(node)) {
					traverse(nestedParameter, model, nestedMap);
				}
			} else {
				for (N nestedParameter : model.getChildElements(node)) {
					traverse(nestedParameter, model, map);
				}
			}
		} else {
			Object value = model.getStringValue(node);
			map.put(name, value);
		}
	}

	/**
	 * Builds the OData query string and the list of expand paths from the input. It appends
	 * exactly one entry to queryList and fills expandOptions, which getOutputSchema later uses to
	 * decide which navigation properties appear in the output.
	 */
	private <N> void loadGetParameters(N inputData, ProcessingContext<N> processContext, List<String> queryList, List<String> expandOptions) {
		StringBuffer systemQueryStringBuf = new StringBuffer("");
		boolean first = true;
		String expandString = "";
		for (Map.Entry<String, String> entry : queryMap.entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();
			// getInputParameterStringValueByName must return a non-null string here, as trim is
			// called on it; blank values add no option.
			String queryString = getInputParameterStringValueByName(inputData, processContext, key);
			if (!queryString.trim().equals("")) {
				if (key.equals("expand")) {
					expandString = queryString;
				}
				if (first) {
					systemQueryStringBuf.append("?");
					first = false;
				} else {
					systemQueryStringBuf.append("&");
				}
				// "%" is replaced first so that the "%" introduced by the later replacements is
				// not encoded a second time.
				systemQueryStringBuf.append(value).append(queryString.replace("%", "%25").replace("&", "%26").replace("#", "%23").replace("+", "%2B"));
			}
		}

		String queryString = systemQueryStringBuf.toString();
		// Spaces and apostrophes are percent-encoded here. Percent, ampersand, hash and plus signs
		// in each value are encoded above.
		queryString = queryString.replace(" ", "%20");
		// Example: top "10" and filter "Name eq 'A&B'" give "?$top=10&$filter=Name eq 'A%26B'",
		// then "?$top=10&$filter=Name%20eq%20%27A%26B%27" after these two replacements.
		queryString = queryString.replace("'", "%27");

		// The entry may be the empty string when no option is set; evalOutput reads it back as
		// queryList.get(0).
		queryList.add(queryString);

		if (!expandString.trim().equals("")) {
			// Every prefix of a slash path is added, so "A/B/C,D" gives A, A/B, A/B/C and D,
			// matching the parent-first paths built in the schema traverse. Items are kept
			// untrimmed.
			String[] expandParts = expandString.split(",");
			for (int i = 0; i < expandParts.length; i++) {
				String expandItem = expandParts[i];
				if (expandItem.contains("/")) {
					String[] subParts = expandItem.split("/");
					String option = "";
					boolean firstExpand = true;
					for (int j = 0; j < subParts.length; j++) {
						if (firstExpand) {
							option = subParts[j];
							firstExpand = false;
						} else {
							option = new StringBuilder(option).append("/").append(subParts[j]).toString();
						}

						expandOptions.add(option);
					}
				} else {
					expandOptions.add(expandItem);
				}
			}
		}
	}

	/*
	 * This method generates the activity output
	 */
	@Override
	protected <N, A> N evalOutput(N inputData, ProcessingContext<N> processContext) throws S4HanaSystemFault {

		String operationName = activityConfig.getOperation();
		int index = operationName.lastIndexOf("_");
		// The HTTP method is the text after the last underscore: "A_Orders_PATCH" gives "PATCH".
		// With no underscore, lastIndexOf gives -1 and the whole operation name is used.
		String httpMethod = operationName.substring(index + 1);
		// A Sandbox tenant accepts only GET; any other method fails before the service is
		// contacted.
		if (!httpMethod.equals("GET") && connResource.getTenantType().equals("Sandbox")) {
			Object[] param = {};
			LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.OPERATION_NOT_SUPPORTED, param);
			throw new S4HanaSystemFault(activityContext, locMsg);
		}
		Model<N> model = processContext.getModel();
		Iterable<N> elems = model.getChildElements(inputData);

		List<String> queryList = new ArrayList<String>();
		List<String> expandOptions = new ArrayList<String>();
		Map<String, Object> paramMap = new HashMap<String, Object>();

		if (httpMethod.equals("GET")) {
			loadGetParameters(inputData, processContext, queryList, expandOptions);
		} else if (httpMethod.equals("POST") || httpMethod.equals("PATCH") ) {
			
			// Body rule for POST and PATCH: each leaf child of the input root goes in directly.
			// For a child that has children, each of its leaf children goes in as a string, and
			// each of its non-leaf children becomes a nested map built by the map traverse.
			for (N parent : model.getChildElements(inputData)) {
				 if (model.getChildElements(parent).iterator().hasNext()) {	
					for (N child : model.getChildElements(parent)) {
						String name = model.getLocalName(child);
						if (model.getChildElements(child).iterator().hasNext()) {
							String nestedName = model.getLocalName(child);
							Map<String, Object> fields = new LinkedHashMap<String, Object>();
							paramMap.put(nestedName, fields);
							for (N childNode : model.getChildElements(child)) {
								traverse(childNode, model, fields);
							}
						} else {
							Object value = model.getStringValue(child);
							paramMap.put(name, value);
						}
						
					}
				} else {
					String name = model.getLocalName(parent);
					Object value = model.getStringValue(parent);
					paramMap.put(name, value);
				}
			}
		}

		/*
		 * Get the output schema
		 */
		S4Element outputSchema = new S4Element();
		getOutputSchema(outputElemDef, outputSchema, expandOptions);

		// The reply is treated as a feed when any element-child of the schema root has a direct
		// child named "results"; otherwise a single entry is read.
		boolean single = true;

		for (Object obj : outputSchema.getChildren()) {
			if (obj instanceof S4Element) {
				S4Element dElem = (S4Element) obj;
				for (Object obj2 : dElem.getChildren()) {
					if (obj2 instanceof S4Element) {
						S4Element elem = (S4Element) obj2;
						if (elem.getName().equals("results")) {
							single = false;
						}
					}
				}
			}
		}

		// Collects every top-level input value whose name is not a query option; it supplies key
		// values and the If-Match header.
		Map<String, String> parameterMap = new LinkedHashMap<String, String>();
		for (N node : elems) {
			String name = model.getLocalName(node);
			if (queryMap.get(name) != null) {
				continue;
			} else {
				String value = model.getStringValue(node);
				parameterMap.put(name, value);
			}
		}

		String serviceNodeString = activityConfig.getServiceNode();
		// Parts after the second underscore are key names: "A_Orders_Id_Line" gives Id and Line.
		String[] serviceNodeParts = serviceNodeString.split("_");

		List<String> keyParameterList = new LinkedList<String>();
		if (serviceNodeParts.length > 2) {
			for (int i = 2; i < serviceNodeParts.length; i++) {
				keyParameterList.add(serviceNodeParts[i]);
			}
		}

		// With inputs Id=5 and Line=10 the predicate is "(Id='5',Line='10')". Keys missing from
		// the input are skipped, so none present still gives "()". With fewer than three parts,
		// keyParameterString stays null.
		StringBuffer buf = new StringBuffer("(");
		boolean first = true;
		for (String keyParameter : keyParameterList) {
			if (parameterMap.get(keyParameter) != null) {
				if (!first) {
					buf.append(",");
				} else {
					first = false;
				}
				buf.append(keyParameter).append("=").append("'").append(parameterMap.get(keyParameter)).append("'");
			}
		}
		buf.append(")");

		String keyParameterString = null;
		if (keyParameterList.size() > 0) {
			keyParameterString = buf.toString();
		}

		ODataEntry entry = null;
		ODataFeed feed = null;
		Edm edm = null;
		try {
			// The service metadata is read again on every call; any failure becomes a fault
			// carrying the exception message.
			edm = odataService.readEdm();
		} catch (EntityProviderException | IOException | S4PluginException ex) {
			Object[] param = { ex.getMessage() };
			LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.TOKEN_RETRIEVE_FAILED, param);
			throw new S4HanaSystemFault(activityContext, locMsg);
		}
		
		if (httpMethod.equals("GET")) {
			String queryString = queryList.get(0);
			String absoluteUrl = odataService.getReadEntryRequestUrl(queryString, keyParameterString);

			if (single) {
				try {	
					// FileNotFoundException is caught before IOException, as it is a subclass; it
					// reports the URL as an entity that was not found.
					entry = odataService.readEntry(edm, absoluteUrl);
				} catch (FileNotFoundException e) {
					Object[] param = { absoluteUrl };
					LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.ENTITY_NOT_FOUND, param);
					throw new S4HanaSystemFault(activityContext, locMsg);
				} catch (IOException | ODataException ex) {
					Object[] param = { ex.getMessage(), absoluteUrl };
					LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.READ_ENTITY_FAILED, param);
					throw new S4HanaSystemFault(activityContext, locMsg);
				}
			} else {
				try {
					feed = odataService.readFeed(edm, absoluteUrl);
				} catch (EdmException | EntityProviderException | IOException ex) {
					Object[] param = { ex.getMessage() };
					LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.READ_FEED_FAILED, param);
					throw new S4HanaSystemFault(activityContext, locMsg);
				}
			}
		} else if (httpMethod.equals("POST")) {
			try {
				// The created entry is written to the output below by the same single-or-feed code
				// as a GET.
				entry = odataService.createEntry(edm, paramMap);
			} catch (EdmException | EntityProviderException | IOException | URISyntaxException | S4PluginException ex) {
				Object[] param = { odataService.getServiceUrl(), ex.getMessage() };
				LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.CREATE_ENTITY_FAILED, param);
				throw new S4HanaSystemFault(activityContext, locMsg);
			}
		} else if (httpMethod.equals("PATCH")) {
			try {
				// The update result is not inspected; on success the output carries a fixed "204"
				// response code.
				odataService.updateEntry(edm, paramMap, keyParameterString);
			} catch (EdmException | EntityProviderException | IOException | URISyntaxException | S4PluginException ex) {
				Object[] param = { odataService.getServiceUrl(), ex.getMessage() };
				LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.UPDATE_ENTITY_FAILED, param);
				throw new S4HanaSystemFault(activityContext, locMsg);
			}
			// PATCH and DELETE return early with only a ResponseCode element under the output
			// root.
			N firstChild = getOutputRootElement(processContext);

			MutableModel<N> mutableModel = processContext.getMutableContext().getModel();
			NodeFactory<N> factory = mutableModel.getFactory(firstChild);
			N node = factory.createElement(outputNamespace, "ResponseCode", "");
			N value = factory.createText("204");
			mutableModel.appendChild(node, value);
			mutableModel.appendChild(firstChild, node);

			return firstChild;
		} else if (httpMethod.equals("DELETE")) {
			int responseCode = -1;
			// The If-Match value comes from a top-level input element of that exact name and is
			// null when absent.
			String ifMatchString = parameterMap.get("If-Match");
			try {
				// responseCode keeps -1 only if deleteEntry throws, and that path ends in a fault,
				// so the written code is always the one the service returned.
				responseCode = odataService.deleteEntry(ifMatchString, keyParameterString);
			} catch (IOException | ODataException | S4PluginException ex) {
				Object[] param = { ex.getMessage(), odataService.getServiceUrl() };
				LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.DELETE_ENTITY_FAILED, param);
				throw new S4HanaSystemFault(activityContext, locMsg);
			}

			N firstChild = getOutputRootElement(processContext);

			MutableModel<N> mutableModel = processContext.getMutableContext().getModel();
			NodeFactory<N> factory = mutableModel.getFactory(firstChild);
			N node = factory.createElement(outputNamespace, "ResponseCode", "");
			N value = factory.createText(String.valueOf(responseCode));
			mutableModel.appendChild(node, value);
			mutableModel.appendChild(firstChild, node);

			return firstChild;
		}

		N firstChild = getOutputRootElement(processContext);

		MutableModel<N> mutableModel = processContext.getMutableContext().getModel();
		NodeFactory<N> factory = mutableModel.getFactory(firstChild);
		N outputNode = factory.createElement(outputNamespace, "Output", "");
		mutableModel.appendChild(firstChild, outputNode);

		// For a single entry the schema root's last element child describes the entity. The entry
		// is first reordered to schema order and then written under Output.
		if (single) {
			S4Element entityElement = null;
			for (Object obj : outputSchema.getChildren()) {
				if (obj instanceof S4Element) {
					entityElement = (S4Element) obj;
				}
			}
			S4Entry sortedEntry = new S4Entry();
			traverse(entry, sortedEntry, entityElement);
			traverse(sortedEntry, factory, mutableModel, outputNode);
		} else {
			// ResultCount is the number of entries in this reply, written before the results
			// element that holds one items element per entry.
			int entryCount = feed.getEntries().size();
			N countNode = factory.createElement(outputNamespace, "ResultCount", "");
			N nodeValue = factory.createText(String.valueOf(entryCount));
			mutableModel.appendChild(countNode, nodeValue);
			mutableModel.appendChild(outputNode, countNode);
			N resultsNode = factory.createElement(outputNamespace, "results", "");
			mutableModel.appendChild(outputNode, resultsNode);

			S4Element entityElement = null;
			for (Object obj : outputSchema.getChildren()) {
				if (obj instanceof S4Element) {
					S4Element elem = (S4Element) obj;
					for (Object obj1 : elem.getChildren()) {
						if (obj1 instanceof S4Element) {
							S4Element resultsElement = (S4Element) obj1;
							// The entity description is the first child of the last element found
							// two levels below the root, normally the items element inside
							// results; that first child must be an S4Element or the cast fails.
							entityElement = (S4Element) resultsElement.getChildren().get(0);
						}
					}
				}
			}

			for (ODataEntry entryObj : feed.getEntries()) {

				S4Entry sortedEntry = new S4Entry();
				traverse(entryObj, sortedEntry, entityElement);

				N entityNode = factory.createElement(outputNamespace, "items", "");
				mutableModel.appendChild(resultsNode, entityNode);
				traverse(sortedEntry, factory, mutableModel, entityNode);
			}
		}

		return firstChild;
	}

	/**
	 * Writes the properties of one reordered entry as XML children of parentNode, in the order the
	 * schema traverse put them.
	 */
	private <N> void traverse(S4Entry parent, NodeFactory<N> factory, MutableModel<N> mutableModel, N parentNode) {
		for (Map.Entry<String, Object> entry : parent.getProperties().entrySet()) {
			Object value = entry.getValue();
			// A Map value writes no element.
			if (value instanceof Map) {
				System.out.println();
			} else {
				if (value instanceof Calendar) {
					// Calendar values must be GregorianCalendar instances for this cast. The
					// fields are read in the calendar's own time zone and no offset is written.
					GregorianCalendar gregCalendar = (GregorianCalendar) value;
					int year = gregCalendar.get(Calendar.YEAR);
					int month = gregCalendar.get(Calendar.MONTH) + 1;
					int date = gregCalendar.get(Calendar.DATE);
					int hour = gregCalendar.get(Calendar.HOUR_OF_DAY);
					int minute = gregCalendar.get(Calendar.MINUTE);
					int second = gregCalendar.get(Calendar.SECOND);

					/* The epoch date stands for a time-only value */
					String dateTimeText = null;
					// Examples: 2024-03-05 00:00:00 gives "2024-03-05", 1970-01-01 13:45:00 gives
					// "13:45:00", and 2024-03-05 13:45:07 gives "2024-03-05T13:45:07". The three
					// branches cover every case, so the text is never null.
					String datePart = String.format("%4d-%02d-%02d", year, month, date);
					String timePart = String.format("%02d:%02d:%02d", hour, minute, second);
					// A midnight time gives a date only and the epoch date gives a time only. Both
					// present are joined with "T". The epoch date at midnight gives a time only.
					if (!datePart.equals("1970-01-01") && hour == 0 && minute == 0 && second == 0) {
						dateTimeText = datePart;
					} else if (datePart.equals("1970-01-01")) {
						dateTimeText = timePart;
					} else if (!datePart.equals("1970-01-01") && (hour != 0 || minute != 0 || second != 0)) {
						dateTimeText = new StringBuilder(datePart).append("T").append(timePart).toString();
					}

					N node = factory.createElement(outputNamespace, entry.getKey(), "");
					N nodeValue = factory.createText(dateTimeText);
					mutableModel.appendChild(node, nodeValue);
					mutableModel.appendChild(parentNode, node);
				} else if (value instanceof S4EntryFeed) {
					// A navigation property becomes
					// <name><results><items>…</items></results></name>, recursing for each inline
					// entry. An empty feed still writes the name and results elements.
					N resultsNode = factory.createElement(outputNamespace, "results", "");
					N inlinedNode = factory.createElement(outputNamespace, entry.getKey(), "");
					mutableModel.appendChild(inlinedNode, resultsNode);
					mutableModel.appendChild(parentNode, inlinedNode);

					S4EntryFeed feed = (S4EntryFeed) value;
					List<S4Entry> inlineEntries = feed.getEntries();
					for (S4Entry oDataEntry : inlineEntries) {

						N itemsNode = factory.createElement(outputNamespace, "items", "");
						mutableModel.appendChild(resultsNode, itemsNode);
						traverse(oDataEntry, factory, mutableModel, itemsNode);

					}
				} else {
					String str = String.valueOf(value);
					// Blank values write no element.
					if (!(str.trim().equals(""))) {
						N node = factory.createElement(outputNamespace, entry.getKey(), "");
						N nodeValue = factory.createText(str);
						mutableModel.appendChild(node, nodeValue);
						mutableModel.appendChild(parentNode, node);
					}
				}
			}
		}
	}

	/**
	 * Reorders an OData entry's properties into the order of the schema element. String children
	 * of the schema are simple properties, copied only when non-null. S4Element children are
	 * either wrappers or navigation properties.
	 */
	private void traverse(ODataEntry entry, S4Entry sortedEntry, S4Element element) {
		Map<String, Object> properties = entry.getProperties();
		LinkedHashMap<String, Object> sortProperties = new LinkedHashMap<String, Object>();
		sortedEntry.setProperties(sortProperties);
		for (Object obj : element.getChildren()) {
			if (obj instanceof S4Element) {
				S4Element elem = (S4Element) obj;
				String propName = elem.getName();
				// "results" and "items" are wrappers with no matching property, so the same entry
				// is processed against their children.
				if (propName.equals("results") || propName.equals("items")) {
					traverse(entry, sortedEntry, elem);
				} else {
					// Every navigation property in the schema gets an S4EntryFeed, empty when the
					// reply has no inline value for it, so the XML writer still emits its element.
					S4EntryFeed newFeed = new S4EntryFeed();
					sortProperties.put(propName, newFeed);

					Object propValue = properties.get(propName);
					if (propValue != null) {
						// An inline value is an ODataEntry for a to-one navigation and an
						// ODataDeltaFeed otherwise.
						List<ODataEntry> inlineEntries = (propValue instanceof ODataEntry)
								? Collections.singletonList((ODataEntry) propValue)
								: ((ODataDeltaFeed) propValue).getEntries();
						for (ODataEntry oldEntry : inlineEntries) {
							S4Entry newEntry = new S4Entry();
							newFeed.getEntries().add(newEntry);
							traverse(oldEntry, newEntry, elem);
						}
					}
				}
			} else {
				String propName = String.valueOf(obj);
				Object propValue = properties.get(propName);
				if (propValue != null) {
					sortProperties.put(propName, propValue);
				}

			}
		}
	}

	/**
	 * Turns the output element definition into an S4Element tree named after the element. Only a
	 * complex root is handled; a simple root leaves parent unnamed and empty.
	 */
	private void getOutputSchema(ElementDefinition rootElement, S4Element parent, List<String> expands) {
		Type type = rootElement.getType();
		if (type instanceof ComplexType) {
			String complexName = rootElement.getName().getLocalPart();
			parent.setName(complexName);
			ComplexType complexType = (ComplexType) type;
			traverse(complexType, parent, false, expands, false, "");
		}
	}

	/**
	 * Walks the top-level particles of a complex type, adding simple children as name strings and
	 * complex children as S4Element nodes. Inside an entity, isEntity is true and parentName holds
	 * the slash path of the enclosing navigation properties.
	 */
	private void traverse(ComplexType complexType, S4Element parent, boolean isEntity, List<String> expands, boolean isExpanded, String parentName) {
		ContentType contentType = complexType.getContentType();
		if (contentType.isElementOnly() || contentType.isMixed()) {
			ModelGroup modelGroup = contentType.getContentModel().getTerm();
			List<SchemaParticle> particles = modelGroup.getParticles();
			for (SchemaParticle particle : particles) {
				ParticleTerm particleTerm = particle.getTerm();
				// Only element particles are handled; nested model groups and wildcards add
				// nothing.
				if (particleTerm instanceof ElementDefinition) {
					ElementDefinition particleElement = (ElementDefinition) particleTerm;
					Type particleType = particleElement.getType();
					if (particleType instanceof SimpleType) {
						String simpleName = particleElement.getName().getLocalPart();
						parent.getChildren().add(simpleName);
					} else if (particleType instanceof ComplexType) {
						String complexName = particleElement.getName().getLocalPart();
						if (isEntity) {							
							// Inside an entity, a complex child that is not a wrapper is a
							// navigation property. Its path is the parent path plus its name.
							String childName = "";
							if (!(complexName.equals("results") || complexName.equals("items"))) {
								if (!parentName.equals("")) {
									childName = new StringBuilder(parentName).append("/").append(complexName).toString();
								} else {
									childName = complexName;
								}		
							}
								
							// Example with expands [ToItems, ToItems/ToProduct]: ToItems matches,
							// its wrappers pass the path "ToItems" through, and ToProduct then
							// matches as "ToItems/ToProduct". A navigation property not listed is
							// left out, so its inline data never reaches the output.
							if ((expands != null && expands.contains(childName)) || (complexName.equals("results") || complexName.equals("items"))) {
								S4Element node = new S4Element();
								node.setName(complexName);
								parent.getChildren().add(node);
								if (!(complexName.equals("results") || complexName.equals("items"))) {
									traverse((ComplexType) particleType, node, true, expands, true, childName);
								}else {
									traverse((ComplexType) particleType, node, true, expands, true, parentName);
								}
								
							}
						} else {
							// Outside an entity every complex child is kept.
							S4Element node = new S4Element();
							node.setName(complexName);
							parent.getChildren().add(node);
							
							String elemType = particleType.getLocalName();
							// A type whose local name starts with the service name starts an
							// entity, from which navigation filtering applies with an empty path.
							if ((elemType.startsWith(activityConfig.getServiceName()))) {
								traverse((ComplexType) particleType, node, true, expands, false, "");
							} else {
								traverse((ComplexType) particleType, node, false, expands, false, "");
							}
						}
					}
				}
			}
		}
	}
}
