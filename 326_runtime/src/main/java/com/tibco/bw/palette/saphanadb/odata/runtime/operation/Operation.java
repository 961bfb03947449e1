/*
 * Base for OData operations of an activity. init builds the service client, resolves the
 * activity's output element definition and namespace, and maps underscore-free entity and key
 * names to their real names; it has to run before executeOperation. A subclass then loads the
 * service metadata into edm with fetchMetadata and turns the genxdm input tree into maps with
 * readInputValues or getQueryParameterMap. It may build a key predicate with getKeyParameterString
 * and renders the Olingo reply as XML through one of the generate methods. Those generators start
 * from the same root element and put their children in outputNamespace, so they depend on the
 * state set by init and on edm being assigned first.
 */
package com.tibco.bw.palette.saphanadb.odata.runtime.operation;

import com.tibco.bw.palette.saphanadb.odata.model.saphanadbodatapalette.ConsumeOData;
import com.tibco.bw.palette.saphanadb.odata.runtime.ODataLoggingHelper;
import com.tibco.bw.palette.saphanadb.odata.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.saphanadb.odata.runtime.fault.SapHanaDatabaseODataPluginException;
import com.tibco.bw.palette.saphanadb.odata.runtime.odata.ODataService;
import com.tibco.bw.palette.saphanadb.odata.runtime.output.Data;
import com.tibco.bw.palette.saphanadb.odata.runtime.output.OutputGenerator;
import com.tibco.bw.palette.saphanadb.odata.runtime.output.SchemaNode;
import com.tibco.bw.palette.saphanadb.odata.runtime.util.Utils;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ModuleResource;
import com.tibco.bw.runtime.SchemaComponentAcccessException;
import com.tibco.bw.sharedresource.saphanadb.odata.runtime.Entity;
import com.tibco.bw.sharedresource.saphanadb.odata.runtime.ODataResource;
import com.tibco.bw.sharedresource.saphanadb.odata.runtime.Property;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.xml.XMLConstants;
import javax.xml.namespace.QName;

import org.apache.olingo.odata2.api.edm.Edm;
import org.apache.olingo.odata2.api.edm.EdmEntitySet;
import org.apache.olingo.odata2.api.ep.EntityProvider;
import org.apache.olingo.odata2.api.ep.EntityProviderException;
import org.apache.olingo.odata2.api.ep.entry.ODataEntry;
import org.apache.olingo.odata2.api.ep.feed.ODataFeed;
import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.io.FragmentBuilder;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.xs.components.ElementDefinition;
import org.genxdm.xs.components.SchemaComponent;

public abstract class Operation<N> { 
	/**
	 * Shared state is filled in stages: the constructor sets the first three fields, init sets the
	 * output names and the key map, and a subclass sets edm.
	 */
	protected ActivityContext<N> activityContext;
	protected ConsumeOData activityConfig;
	protected ODataResource connectionResource;
	protected ODataService odataService;
	/**
	 * Neither init nor fetchMetadata sets this field, so a subclass must assign it before building
	 * key strings or output, which both look up the entity set in it.
	 */
	protected Edm edm;

	/**
	 * Local name of the output root, "<service>_<operation>_Responses", set by getOutputSchema and
	 * used by getOutputRootElement.
	 */
	protected String activityOutputType;
	/**
	 * Namespace of every element the generate methods create below the root; it joins a fixed
	 * prefix, the connection resource UUID and the configured entity.
	 */
	protected String outputNamespace;
	protected ElementDefinition outputElemDef;
	/**
	 * Keys are names in their Utils.getStringWithoutUnderscore form, values the real entity and
	 * key property names; filled by initializeServiceNameMap and read by getKeyParameterString.
	 */
	protected Map<String,String> entityAndKeyNameMap;
	
	/**
	 * Only stores its arguments; init must be called afterwards to build the service client, the
	 * output names and the key map.
	 */
	public Operation(ActivityContext<N> activityContext, ConsumeOData activityConfig, ODataResource connectionResource) {
		this.activityContext = activityContext;
		this.activityConfig = activityConfig;
		this.connectionResource = connectionResource;
	}
	
	
	public abstract N executeOperation(N inputData, ProcessingContext<N> processContext) throws SapHanaDatabaseODataPluginException;
	
	/**
	 * Order matters: the service client is built first, then the output schema is resolved, then
	 * the name map is filled; a schema lookup failure throws before the map is built.
	 */
	public void init() throws SapHanaDatabaseODataPluginException {
		createODataService();
		getOutputSchema();
		initializeServiceNameMap();
	}
	
	public void createODataService() {
		odataService = new ODataService(activityContext, activityConfig, connectionResource);
	}
	
	/**
	 * Method to read the output schema for the current activity. The output schema is required while trying to construct
	 * the activity output. 
	 * @throws SapHanaDatabaseODataPluginException
	 */
	public void getOutputSchema() throws SapHanaDatabaseODataPluginException {
		// For service "Sales" and operation "Create" this gives "Sales_Create_Responses".
		activityOutputType = new StringBuilder()
				.append(activityConfig.getService())
				.append("_")
				.append(activityConfig.getOperation())
				.append("_")
				.append("Responses")
				.toString();
		
		outputNamespace = new StringBuilder()
		.append("http://www.tibco.com/xmlns/saphanadbodata/")
		.append(connectionResource.getUuid())
		.append("/")
		.append(activityConfig.getEntity())
		.toString();
		// Both parts come from configuration, so changing the entity or the resource UUID changes
		// which element is looked up.
		QName qname = new QName(outputNamespace, activityOutputType);

		// Load the element and model with explicit qualified name
		ModuleResource<N> mr = activityContext.getModuleResource();
		SchemaComponent sc;
		try {
			sc = mr.getSchemaComponent(ModuleResource.SchemaComponentKind.ELEMENT_DEFINITION, qname);
		} catch (SchemaComponentAcccessException e) {
			// A null exception message becomes an empty string, so neither the log entry nor the
			// thrown message gets an "Error Message" line in that case.
			String errorMessage = (e.getMessage() == null ? "" : new StringBuilder().append("\nError Message: ").append(e.getMessage()).toString());
    		Object[] param = new Object[1];
    		param[0] = errorMessage;
    		ODataLoggingHelper.activityLogger.error(RuntimeMessageBundle.OUTPUT_SCHMEA_ACCESS_FAILED, param);
			throw new SapHanaDatabaseODataPluginException(RuntimeMessageBundle.OUTPUT_SCHMEA_ACCESS_FAILED.getErrorCode(), RuntimeMessageBundle.OUTPUT_SCHMEA_ACCESS_FAILED.format(param), true);
		}
		
		// The cast assumes an ELEMENT_DEFINITION lookup returns an ElementDefinition; subclasses
		// such as PostOperation pass it to OutputSchema.readOutputSchema.
		outputElemDef = (ElementDefinition)sc;
	}
	
	
	/**
	 * Downloads and parses the service's $metadata document with Olingo and returns it without
	 * storing it; callers assign the result to edm. A base ending in "svc" or in "svc/" resolves
	 * to "svc/$metadata" either way.
	 */
	public Edm fetchMetadata() throws SapHanaDatabaseODataPluginException {
		String urlString = connectionResource.getUrl();
		if (urlString.endsWith("/")) {
			urlString = new StringBuilder().append(urlString).append("$metadata").toString();
		} else {
			urlString = new StringBuilder().append(urlString).append("/").append("$metadata").toString();
		}
		
		String userName = connectionResource.getUsername();
		// The stored password is decrypted before use and combined with the user name by
		// Utils.getAuthorizationValue into the Authorization header value.
		String password = Utils.getDecryptedPassword(connectionResource.getPassword());
		
		URL url;  
    	HttpURLConnection connection = null;
    	InputStream inputStream = null;
    	
		try {
			// Create connection
			url = new URL(urlString);
			connection = (HttpURLConnection) url.openConnection();
			connection.setRequestProperty("Accept", "application/xml");
			connection.setRequestProperty("Authorization", new StringBuilder().append("BAsic ").append(Utils.getAuthorizationValue(userName, password)).toString());  
			connection.setRequestMethod("GET"); 
			
			// Only status 200 is accepted; any other code, including other 2xx codes, is logged
			// and thrown with the code in the message.
			int responseCode = connection.getResponseCode();
			if (responseCode != 200) {
				Object[] param = new Object[1];
				param[0] = new StringBuilder().append("HTTP Response Code : ").append(responseCode).toString();
			    ODataLoggingHelper.activityLogger.error(RuntimeMessageBundle.METADATA_FETCH_FAILED, param);
			    throw new SapHanaDatabaseODataPluginException(RuntimeMessageBundle.METADATA_FETCH_FAILED.getErrorCode(), RuntimeMessageBundle.METADATA_FETCH_FAILED.format(param), false);
			}
			
			inputStream = connection.getInputStream();
			// The false argument is Olingo's validate flag, so the metadata document is parsed
			// without validation.
			Edm edm = EntityProvider.readMetadata(inputStream, false);
			return edm;
		} catch (MalformedURLException e) {
			Object[] param = new Object[2];
			param[0] = urlString;
			param[1] = "GET";
		    ODataLoggingHelper.activityLogger.error(RuntimeMessageBundle.INCORRECT_URL, param);
		    throw new SapHanaDatabaseODataPluginException(RuntimeMessageBundle.INCORRECT_URL.getErrorCode(), RuntimeMessageBundle.INCORRECT_URL.format(param), true);
		} catch (IOException e) {
			String errorMessage = (e.getMessage() == null ? "" : new StringBuilder().append("\nError Message: ").append(e.getMessage()).toString());
    		Object[] param = new Object[1];
    		param[0] = errorMessage;
    		ODataLoggingHelper.activityLogger.error(RuntimeMessageBundle.IO_ERROR, param);
    		throw new SapHanaDatabaseODataPluginException(RuntimeMessageBundle.IO_ERROR.getErrorCode(), RuntimeMessageBundle.IO_ERROR.format(param), true);
		} catch (EntityProviderException e) {
			String errorMessage = (e.getMessage() == null ? "" : new StringBuilder().append("\nError Message: ").append(e.getMessage()).toString());
    		Object[] param = new Object[1];
    		param[0] = errorMessage;
    		ODataLoggingHelper.activityLogger.error(RuntimeMessageBundle.IO_ERROR, param);
    		throw new SapHanaDatabaseODataPluginException(RuntimeMessageBundle.IO_ERROR.getErrorCode(), RuntimeMessageBundle.IO_ERROR.format(param), false);
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					// ignore close failure
				}
			}
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
		
	
	/**
	 * Finds the first child element of inputData with this local name and no namespace; a missing
	 * element yields "", so callers cannot tell an absent parameter from an empty one.
	 */
	public String getInputParameterStringValueByName(N inputData, ProcessingContext<N> processContext, String parameterName) {
		Model<N> model = processContext.getMutableContext().getModel();
		N parameter = model.getFirstChildElementByName(inputData, null, parameterName);
		if (parameter == null)
			return "";
		
		return model.getStringValue(parameter);
	 }
	
	/**
	 * Same lookup as the string variant; a missing element gives false, and any text other than
	 * "true" in any letter case, such as "yes" or "1", also gives false.
	 */
	public boolean getInputParameterBooleanValueByName(N inputData, ProcessingContext<N> processContext, String parameterName) {
		Model<N> model = processContext.getMutableContext().getModel();
		N parameter = model.getFirstChildElementByName(inputData, null, parameterName);
		if (parameter == null)
			return false;
		
		String valueStr = model.getStringValue(parameter);
		return Boolean.parseBoolean(valueStr);
	 }
	
	/**
	 * Builds a fresh document holding one empty element named by activityOutputType, in the
	 * activity's declared output namespace with prefix ns0. It returns that element rather than
	 * the document node, so callers append children straight to it.
	 */
	protected N getOutputRootElement(ProcessingContext<N> processContext) {
		FragmentBuilder<N> builder = processContext.newFragmentBuilder();
		Model<N> model = processContext.getModel();
		
		// endDocument sits in finally so the builder is closed even if startElement fails.
		builder.startDocument(null, "xml");
		try {
			builder.startElement(activityContext.getActivityOutputType().getTargetNamespace(),
					                  getActivityOutputType(), "ns0");
			builder.endElement();
		} finally {
			builder.endDocument();
		}
		N output = builder.getNode();
		return  model.getFirstChild(output);
	}

	
	/* Method to generate output xml for a single record. Output is generated as per the format of the output schema
	 * 
	 * @param processContext
	 * @param outputSchema
	 * @param oDataEntry
	 * @return the root output element
	 */
	public N generateOutputXMLForSingleRecord(ProcessingContext<N> processContext, SchemaNode outputSchema, ODataEntry oDataEntry) throws SapHanaDatabaseODataPluginException {
		// Output is shaped as root > Output > entity fields. Only the last SchemaNode among
		// outputSchema's children is used as the entity schema, and if there is none, null is
		// passed to OutputGenerator.
		N rootElement = getOutputRootElement(processContext);		
		MutableModel<N> mutableModel = processContext.getMutableContext().getModel();
		NodeFactory<N> factory = mutableModel.getFactory(rootElement);
		N outputNode = factory.createElement(outputNamespace, "Output", "");
		
		mutableModel.appendChild(rootElement, outputNode);
		
		//in case of POST (CreateEntry operation), the response has only one entry, so traverse to next immediate level to avoid enclosing Output and results elements
		SchemaNode entitySchema = null;
		for (Object obj : outputSchema.getChildren()) {
			
			if (obj instanceof SchemaNode) {
				entitySchema = (SchemaNode)obj;
			}
		}
		
		Data outputData = new Data();
		OutputGenerator.loadDataFromODataEntry(entitySchema, oDataEntry, outputData, null);
		
	    //generate xml from the Data object
		EdmEntitySet edmEntitySet = Utils.getEntitySet(edm, activityConfig.getEntity());
		// The entity set is looked up in edm by the configured entity name, so edm must be set
		// before this call.
		OutputGenerator.generateOutputXML(outputData, factory, mutableModel, outputNode, outputNamespace, edmEntitySet);
		return rootElement;
	}
	
	
	/* Method to generate output xml for multiple records. Output is generated as per the format of the output schema
	 * 
	 * @param processContext
	 * @param outputSchema
	 * @param oDataFeed
	 * @return the root output element
	 */
	public N generateOutputXMLForMultipleRecords(ProcessingContext<N> processContext, SchemaNode outputSchema, ODataFeed oDataFeed) throws SapHanaDatabaseODataPluginException {
		// Produces root > Output holding ResultCount and results, with one items element per feed
		// entry; a feed of three entries gives ResultCount "3" and three items children in feed
		// order.
		N rootElement = getOutputRootElement(processContext);		
		MutableModel<N> mutableModel = processContext.getMutableContext().getModel();
		NodeFactory<N> factory = mutableModel.getFactory(rootElement);
		N outputNode = factory.createElement(outputNamespace, "Output", "");
		
		mutableModel.appendChild(rootElement, outputNode);
		
		// Counted from the feed itself, so an empty feed writes "0" and leaves results empty.
		int entryCount = oDataFeed.getEntries().size();
		
		//Add ResultCount
		N countNode = factory.createElement(outputNamespace, "ResultCount", "");
		N nodeValue = factory.createText(String.valueOf(entryCount));
		mutableModel.appendChild(countNode, nodeValue);
		mutableModel.appendChild(outputNode, countNode);
		
		//Add results node
		N resultsNode = factory.createElement(outputNamespace, "results", "");
		mutableModel.appendChild(outputNode, resultsNode);
		
		//in case of read and query operations, the data might have more than one records, so we traverse to next level to get the entity node 
		SchemaNode entitySchema = null;
		// The entity schema lies two levels down: under each SchemaNode child of the root schema,
		// the first child of each SchemaNode grandchild is taken, and the last one found wins. It
		// stays null if no such path exists, and an empty children list at that level throws
		// IndexOutOfBoundsException.
		for (Object obj : outputSchema.getChildren()) {
			
			if (obj instanceof SchemaNode) {
				SchemaNode elem1 = (SchemaNode)obj;
				
				for (Object obj1 : elem1.getChildren()) {
					
					if (obj1 instanceof SchemaNode) {
						SchemaNode resultsElement = (SchemaNode)obj1;
						entitySchema = (SchemaNode)resultsElement.getChildren().get(0);
					}
				}
			}
		}

		// Each entry gets a fresh Data, so values from one entry do not carry into the next.
		for (ODataEntry oDataEntry : oDataFeed.getEntries()) {					
			//iterate through each entry in ODataFeed and create the schema
			Data outputData = new Data();
			OutputGenerator.loadDataFromODataEntry(entitySchema, oDataEntry, outputData, null);
			
			//<items>
			N entityNode = factory.createElement(outputNamespace, "items", "");
			mutableModel.appendChild(resultsNode, entityNode);
		    //generate xml from the Data object
			EdmEntitySet edmEntitySet = Utils.getEntitySet(edm, activityConfig.getEntity());
			// The entity-set lookup is repeated per entry and returns the same set each time.
			OutputGenerator.generateOutputXML(outputData, factory, mutableModel, entityNode, outputNamespace, edmEntitySet);
		}
		
		return rootElement;
	}
	

	/**
	 * Maps each element's local name to its text; values are always strings, and a repeated name
	 * keeps only the last value.
	 */
	public Map<String, Object> getQueryParameterMap(Model<N> model, Iterable<N> inputElements) {
		Map<String, Object> parameterMap = new HashMap<String, Object>();
		for (N node : inputElements) {
			String name = model.getLocalName(node);
			String value = model.getStringValue(node);
			parameterMap.put(name, value);
		}
		return parameterMap;
	}
	
	/**
	 * Builds an OData key predicate from the configured service name. The segments after the first
	 * "_" are key names, with UNDERSCORE standing for "_"; each is resolved through
	 * entityAndKeyNameMap and paired with its value from queryParameterMap. With service
	 * "Orders_ID_NO", both keys mapped to themselves and values "A'1" and Integer 7, the result is
	 * "(ID='A''1',NO=7)".
	 */
	public String getKeyParameterString(Map<String, Object> queryParameterMap) throws SapHanaDatabaseODataPluginException {
		String serviceString = activityConfig.getService();
		String[] subArray = serviceString.split("_");
		
		List<String> keyParameterList = new LinkedList<String>();
		
		// A service name without "_" has no key segments, so the method returns null rather than
		// "()".
		if (subArray.length > 1) {
			for (int i=1; i<subArray.length; i++) {
				keyParameterList.add(subArray[i]);
			}
		}
		
	    boolean first = true;
		
		StringBuffer buf = new StringBuffer("(");
		for (String keyParameter : keyParameterList) {
			String queryKey = keyParameter.replaceAll("UNDERSCORE", "_");
			Object value = queryParameterMap.get(entityAndKeyNameMap.get(queryKey));
			
			// Keys without a value are skipped, and a comma goes only before the second and later
			// keys written; if every value is missing the result is "()".
			if (value != null) {
				if(!first){
					buf.append(",");
			    }else{
					first = false;
			    }
				
				if (value instanceof String) {
					// String values are quoted and each single quote is doubled, so A'1 becomes
					// 'A''1'.
					buf.append(entityAndKeyNameMap.get(queryKey)).append("=").append("'").append(((String) value).replace("'", "''")).append("'");
				} else if (value instanceof Calendar) {
					// Calendar values are formatted as UTC text for the key's EDM type and given
					// that type's prefix; this needs edm to be set.
					EdmEntitySet entitySet = Utils.getEntitySet(edm, activityConfig.getEntity());
					String dataType = Utils.getDataType(entitySet, entityAndKeyNameMap.get(queryKey));
					String dateTimeString = Utils.getDateTimeAsUTCString(dataType, (Calendar) value);
					String prefix = Utils.getPrefixForDateTimeDataType(dataType);
					buf.append(entityAndKeyNameMap.get(queryKey)).append("=").append(prefix).append("'").append(dateTimeString).append("'");
				} else {
					// Any other value is written through its string form, without quotes.
					buf.append(entityAndKeyNameMap.get(queryKey)).append("=").append(value);
				}
			}
			
		}
		buf.append(")");
		
		String keyParameterString = null;
		if (keyParameterList.size() > 0) {
			keyParameterString = buf.toString();
		}
			
		return keyParameterString;
	}
	
	/**
	 * Flattens the input into a map keyed by local name. Leaf children of the input root map to
	 * their text. A child with element children contributes its own children to the same top-level
	 * map, without its own name: leaves as text, nested elements as a LinkedHashMap filled by
	 * traverseInputXml. Elements carrying xsi:nil are left out, and a repeated name overwrites the
	 * earlier entry.
	 */
	public Map<String, Object> readInputValues(Model<N> model, N inputData) {
		Map<String, Object> parameterMap = new HashMap<String, Object>();
		
		for (N parent : model.getChildElements(inputData)) {

			if (model.getChildElements(parent).iterator().hasNext()) {
				for (N child : model.getChildElements(parent)) {
					String name = model.getLocalName(child);
					if (model.getChildElements(child).iterator().hasNext()) {
						String name2 = model.getLocalName(child);
						Map<String, Object> fields = new LinkedHashMap<String, Object>();
						parameterMap.put(name2, fields);
						for (N node2 : model.getChildElements(child)) {
							traverseInputXml(node2, model, fields);
						}
					} else {
						if (child != null && !isNilAttribute(model, child)) { // To exclude the attribute with namespace
																			  // "http://www.w3.org/2001/XMLSchema-instance"
							Object value = model.getStringValue(child);
							parameterMap.put(name, value);
						}
					}
				}
			} else {
				 
				if (parent != null && !isNilAttribute(model, parent)) { // To exclude the attribute with namespace
																		 // "http://www.w3.org/2001/XMLSchema-instance"
					String name = model.getLocalName(parent);
					Object value = model.getStringValue(parent);
					parameterMap.put(name, value);
				}
			}
		}
		
		return parameterMap;
	}
	
	/**
	 * Recursively copies one element into parentFieldMap. An element with children becomes a
	 * nested LinkedHashMap under its name. Each element named items becomes a map appended to a
	 * list stored under "items", so repeated items elements collect in document order. Leaves
	 * store their text unless they carry xsi:nil.
	 */
	private void traverseInputXml(N parentNode, Model<N> model, Map<String, Object> parentFieldMap) {
		String name = model.getLocalName(parentNode);
		
		if (model.getChildElements(parentNode).iterator().hasNext()) {
			if (!name.equals("items")) {
				Map<String, Object> fieldMap = new LinkedHashMap<String, Object>();
				parentFieldMap.put(name, fieldMap);
				
				for (N node2 : model.getChildElements(parentNode)) {
					traverseInputXml(node2, model, fieldMap);
				}
				
			} else if (name.equals("items")) {
				Map<String, Object> fieldsMap = new LinkedHashMap<String, Object>();
				List<Map<String, Object>> itemsList = null;
				
				// The first items element creates the list and later ones reuse it; the cast
				// expects whatever is stored under "items" in this map to be that list.
				if (parentFieldMap.get("items") == null) {
					itemsList = new ArrayList<Map<String, Object>>();
					parentFieldMap.put("items", itemsList);
					itemsList.add(fieldsMap);
				} else {
					itemsList = (List<Map<String, Object>>)parentFieldMap.get("items");
					itemsList.add(fieldsMap);
				}
				
				for (N node2 : model.getChildElements(parentNode)) {
					traverseInputXml(node2, model, fieldsMap);
				}
			
			} else {
				for (N node2 : model.getChildElements(parentNode)) {
					traverseInputXml(node2, model, parentFieldMap);
				}
			}	
		} else {
			if (parentNode != null && !isNilAttribute(model, parentNode)) { // To exclude the attribute with namespace "http://www.w3.org/2001/XMLSchema-instance"
				Object value = model.getStringValue(parentNode);
				parentFieldMap.put(name, value);
			}
		}			
	}
	

	
	/**
	 * Writes a ResponseCode element holding the given text directly under the root, with no Output
	 * wrapper, unlike the record generators.
	 */
	public N generateResponseCodeOutputXml(ProcessingContext<N> processContext, String responseCode) {
		N rootElement = getOutputRootElement(processContext);				
		MutableModel<N> mutableModel = processContext.getMutableContext().getModel();
		NodeFactory<N> factory = mutableModel.getFactory(rootElement);
		
		N node= factory.createElement(outputNamespace, "ResponseCode", "");
		N value = factory.createText(responseCode);
		mutableModel.appendChild(node, value);
		mutableModel.appendChild(rootElement, node);
		
		return rootElement;
	}
	
	
	/**
	 * Replaces any previous map. The entity name and each key property name of the selected entity
	 * are stored under their Utils.getStringWithoutUnderscore form, so getKeyParameterString can
	 * turn names decoded from the service string back into real names.
	 */
	public void initializeServiceNameMap() {
		entityAndKeyNameMap = new HashMap<String, String>();
		
		Entity selectedEntity = Utils.getSelectedEntity(connectionResource, activityConfig.getEntity());
		String entityNameWithoutUnderscore = Utils.getStringWithoutUnderscore(selectedEntity.getEntityName());
		entityAndKeyNameMap.put(entityNameWithoutUnderscore,selectedEntity.getEntityName());
		
		for (Property property : Utils.getKeyProperties(selectedEntity)) {
			String keyWithoutUnderscore = Utils.getStringWithoutUnderscore(property.getPropertyName());
			entityAndKeyNameMap.put(keyWithoutUnderscore,property.getPropertyName());
		}
	}
	
	
	/**
	 * Checks if nil attribute is present inside the given node 
	 * @param model
	 * @param columnXmlNode
	 * @return true if the nil attribute is found, otherwise false
	 */
	private boolean isNilAttribute(Model<N> model, N columnXmlNode) {
		// Only the presence of xsi:nil is checked, not its value, so xsi:nil="false" also excludes
		// the element.
		N childAttrXmlNode = model.getAttribute(columnXmlNode, XMLConstants.W3C_XML_SCHEMA_INSTANCE_NS_URI, "nil");
		
		return (childAttrXmlNode != null);
	}
	
	
	public ActivityContext<N> getActivityContext() {
		return activityContext;
	}

	public void setActivityContext(ActivityContext<N> activityContext) {
		this.activityContext = activityContext;
	}

	public ConsumeOData getActivityConfig() {
		return activityConfig;
	}

	public void setActivityConfig(ConsumeOData activityConfig) {
		this.activityConfig = activityConfig;
	}

	public ODataResource getConnectionResource() {
		return connectionResource;
	}

	/**
	 * Setters do not rerun the derived steps; replacing the resource after init leaves
	 * outputNamespace and the key map built from the old one.
	 */
	public void setConnectionResource(ODataResource connectionResource) {
		this.connectionResource = connectionResource;
	}

	public ODataService getOdataService() {
		return odataService;
	}
	
	public void setOdataService(ODataService odataService) {
		this.odataService = odataService;
	}
	
	public Edm getEdm() {
		return edm;
	}
	
	public void setEdm(Edm edm) {
		this.edm = edm;
	}
	
	public String getActivityOutputType() {
		return activityOutputType;
	}

	/**
	 * Changing this renames the root element that getOutputRootElement creates.
	 */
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

	
	
}
