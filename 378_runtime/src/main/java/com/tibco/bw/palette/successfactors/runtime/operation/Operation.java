package com.tibco.bw.palette.successfactors.runtime.operation;

import com.tibco.bw.palette.successfactors.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.successfactors.runtime.SFConstants;
import com.tibco.bw.palette.successfactors.runtime.SFLoggingHelper;
import com.tibco.bw.palette.successfactors.runtime.fault.SFPluginException;
import com.tibco.bw.palette.successfactors.runtime.odata.SFODataService;
import com.tibco.bw.palette.successfactors.runtime.output.OutputGenerator;
import com.tibco.bw.palette.successfactors.runtime.output.SFData;
import com.tibco.bw.palette.successfactors.runtime.output.SchemaNode;
import com.tibco.bw.palette.successfactors.runtime.ui.ReadUI;
import com.tibco.bw.palette.successfactors.runtime.ui.UIFields;
import com.tibco.bw.palette.successfactors.runtime.util.SFEdmHelper;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ModuleResource;
import com.tibco.bw.runtime.SchemaComponentAcccessException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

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

/**
 * Operation class for SuccessFactors activity execution logic.
 * 
 * @param <N> Node type
 *
 */
public abstract class Operation<N> implements SFConstants {

	/**
	 * ReadUI object to read UI field values.
	 */
	protected ReadUI readUI;
	
	/**
	 * Activity context object.
	 */
	protected ActivityContext<N> activityContext;
	
	/**
	 * Service object to execute the OData query.
	 */
	protected SFODataService odataService;
	
	
	/**
	 * Output type represents the QName defined in Schema representing the Output for this activity.
	 */
	protected String activityOutputType;
	
	/**
	 * Namespace for Output type.
	 */
	protected String outputNamespace;
	
	
	/** 
	 * Output element definition.
	 */
	protected ElementDefinition outputElemDef;
	
	
	/**
	 * Entity data model.
	 */
	protected Edm edm;
	
	
	/**
	 * Constructor to initialize the ReadUI and Activity context.
	 */
	public Operation(ReadUI readUI, ActivityContext<N> activityContext) {
		
		this.readUI = readUI;
		this.activityContext = activityContext;
	}

	/**
	 * @return the readUI
	 */
	public ReadUI getReadUI() {
		return readUI;
	}

	/**
	 * @param readUI the readUI to set
	 */
	public void setReadUI(ReadUI readUI) {
		this.readUI = readUI;
	}
	
	/**
	 * Get UI Fields
	 * @return uiFields
	 */
	public UIFields getUiFields() {
		return readUI.getUiFields();
	}

	/**
	 * Set UI Fields
	 * @param uiFields
	 */
	public void setUiFields(UIFields uiFields) {
		this.readUI.setUiFields(uiFields);
	}
	/**
	 * @return the activityContext
	 */
	public ActivityContext<N> getActivityContext() {
		return activityContext;
	}

	/**
	 * @param activityContext the activityContext to set
	 */
	public void setActivityContext(ActivityContext<N> activityContext) {
		this.activityContext = activityContext;
	}
	
	/**
	 * @return the odataService
	 */
	public SFODataService getOdataService() {
		return odataService;
	}

	/**
	 * @param odataService the odataService to set
	 */
	public void setOdataService(SFODataService odataService) {
		this.odataService = odataService;
	}

	/**
	 * @return the activityOutputType
	 */
	public String getActivityOutputType() {
		return activityOutputType;
	}
	
	/**
	 * @param activityOutputType the activityOutputType to set
	 */
	public void setActivityOutputType(String activityOutputType) {
		this.activityOutputType = activityOutputType;
	}
	
	/**
	 * @return the outputNamespace
	 */
	public String getOutputNamespace() {
		return outputNamespace;
	}

	/**
	 * @param outputNamespace the outputNamespace to set
	 */
	public void setOutputNamespace(String outputNamespace) {
		this.outputNamespace = outputNamespace;
	}
	
	/**
	 * @return the outputElemDef
	 */
	public ElementDefinition getOutputElemDef() {
		return outputElemDef;
	}

	/**
	 * @param outputElemDef the outputElemDef to set
	 */
	public void setOutputElemDef(ElementDefinition outputElemDef) {
		this.outputElemDef = outputElemDef;
	}
	
	/**
	 * Create OData Service.
	 * @throws SFPluginException
	 */
	public void createODataService() throws SFPluginException {
		this.odataService = new SFODataService(readUI.getUiFields(), activityContext, readUI.getSapSaasConnectionResource());
	}
	
	/**
	 * Get Entity Data Model.
	 * @return
	 */
	public Edm getEdm() {
		return edm;
	}

	public void setEdm(Edm edm) {
		this.edm = edm;
	}
	
	/**
	 * Initialize the parameters such as UI field values, Service object, Output Type, Addressing Schema etc.
	 * @throws SFPluginException
	 */
	public void init() throws SFPluginException {
	
		// Fields must be read first, because the batch-size check and every later step use the
		// values it loads.
		readUI.readUIFields();
		
		// A batch size below 1 defaults to 1.
		if(readUI.getUiFields().getBatchSize() < 1) {
			
			Object [] param = new Object[1];
			param[0] = "Batch size is set to " + readUI.getUiFields().getBatchSize() + " which is less than 1, so defaulting it to 1";
			SFLoggingHelper.activityLogger.info(RuntimeMessageBundle.MESSAGE_FORMAT1, param);
			
			// Both the UI fields and the activity config are set to 1, so any later code that
			// reads either one gets the same batch size.
			readUI.getUiFields().setBatchSize(1);
			readUI.getActivityConfig().setBatchSize(1);
		}
		
		// This order matters. The service and the output type both depend on the clamped batch
		// size, so they run after the check. readEdm runs last and only needs the connection
		// resource.
		createODataService();
		
		getOutputSchema();
		
		readEdm();
	}
	
	
	
	/**
	 * Gets the output schema corresponding to the Service node and Operation name of the activity.
	 * @throws SFPluginException
	 */
	public void getOutputSchema() throws SFPluginException {
		
		// Populate the Schema Namespace and Root Elements
		String serviceNodeName = readUI.getActivityConfig().getServiceNode().substring(0, readUI.getActivityConfig().getServiceNode().length() - 1);
		
		String operationName = readUI.getUiFields().getOperation();
		// The batch output type is used only when batch size > 1 and the operation is not
		// GetCollection. GetCollection always uses the single-response types below.
		if (readUI.getUiFields().getBatchSize() > 1 && (! operationName.equals("GetCollection"))) {
			// For example, service node "Node" and operation "Op" give
			// "Node_OpResponse_BatchProcessing".
			activityOutputType = readUI.getActivityConfig().getServiceNode()
					+ "_"
					+ readUI.getActivityConfig().getOperation()
					+ "Response_BatchProcessing";
		} 
		else {
			// When a root service node is set, the type name uses only the operation, e.g.
			// "Op_Responses". Otherwise it is "Node_OpResponse".
			if(readUI.getActivityConfig().getRootServiceNode() != null){
				activityOutputType = readUI.getActivityConfig()
				.getOperation()
				+ "_Responses";
			}
			else{
				activityOutputType = readUI.getActivityConfig().getServiceNode()
				+ "_"
				+ readUI.getActivityConfig().getOperation()
				+ "Response";
			}
		}

		// The element is looked up by this namespace plus activityOutputType. Both must match the
		// element QName in the module's schema, or the lookup cannot find it.
		outputNamespace = "http://www.tibco.com/xmlns/sapsaasconnection/"
				+ readUI.getSapSaasConnectionResource().getUid() + "/"
				+ readUI.getActivityConfig().getServiceName();
		
		QName qname = new QName(outputNamespace, activityOutputType);
		
		SchemaComponent sc = null;
		
		ModuleResource<N> mr = activityContext.getModuleResource();
	
		try {
			sc = mr.
			getSchemaComponent(
					ModuleResource.SchemaComponentKind.ELEMENT_DEFINITION, qname);
		}
		catch(SchemaComponentAcccessException e) {
		
			// An exception without a message gives an empty detail string rather than the text
			// "null".
			String errorMessage = e.getMessage() == null ? "" : "\nError Message: " + e.getMessage();
			Object[] param = { errorMessage };
			SFLoggingHelper.activityLogger.error(RuntimeMessageBundle.OUTPUT_SCHMEA_ACCESS_FAILED, param);
			// The failure is logged and then rethrown, so callers of init see the error as an
			// SFPluginException.
			throw new SFPluginException(RuntimeMessageBundle.OUTPUT_SCHMEA_ACCESS_FAILED.getErrorCode(), 
					RuntimeMessageBundle.OUTPUT_SCHMEA_ACCESS_FAILED.format(param), true);
		}
		outputElemDef = (ElementDefinition) sc;
	}
	
	/**
	 * Gets the value of the specified input parameter as a string.
	 * @param inputData XML representation of the input.
	 * @param processContext
	 * @param parameterName Parameter name.
	 * @return Parameter value as a string.
	 */
	public String getInputParameterStringValueByName(N inputData,
			ProcessingContext<N> processContext, String parameterName) {
		
		Model<N> model = processContext.getMutableContext().getModel();
		
		// Only the first child with this local name counts, and the namespace is not checked.
		N parameter = model.getFirstChildElementByName(inputData, null, parameterName);
		// A missing parameter gives "", not null, so callers cannot tell it apart from an empty
		// element.
		if(parameter == null)
			return "";
		
		return model.getStringValue(parameter);
	}
	
	/**
	 *  Gets the value of the specified input parameter as a boolean.
	 * @param inputData XML representation of the input.
	 * @param processContext
	 * @param parameterName Parameter name.
	 * @return Parameter value as a boolean.
	 */
	public boolean getInputParameterBooleanValueByName(N inputData,
			ProcessingContext<N> processContext, String parameterName) {
		
		Model<N> model = processContext.getMutableContext().getModel();
		
		N parameter = model.getFirstChildElementByName(inputData, null, parameterName);
		
		// A missing parameter counts as false.
		if(parameter == null)
			return false;
		
		String valueStr = model.getStringValue(parameter);
		// parseBoolean returns true only for "true" in any letter case. Every other value,
		// including "1" and "yes", gives false.
		return Boolean.parseBoolean(valueStr);
	}
	
	/**
	 * Builds a document holding one empty root element and returns that element. The namespace
	 * comes from the context's output type, while the local name comes from activityOutputType.
	 */
	protected N getOutputRootElement(ProcessingContext<N> processContext) {

		FragmentBuilder<N> builder = processContext.newFragmentBuilder();
		
		Model<N> model = processContext.getModel();
		

		builder.startDocument(null, "xml");

		try {
			builder.startElement(activityContext.getActivityOutputType()
					.getTargetNamespace(), getActivityOutputType(), "ns0");
			
			builder.endElement();
			
		} finally {
			
			// endDocument runs even if startElement throws, so the builder is never left with an
			// open document.
			builder.endDocument();
		}
		
		N output = builder.getNode(); 
		
		// The builder returns the document node; its first child is the root element.
		return model.getFirstChild(output);
	}


	/**
	 * Generates output XML for single requests.
	 * @param processContext
	 * @param outputSchema
	 * @param oDataEntry
	 * @return
	 * @throws SFPluginException
	 */
	public N generateOutputXMLForSingleRecord(ProcessingContext<N> processContext,
			SchemaNode outputSchema, ODataEntry oDataEntry) throws SFPluginException {

		N rootElement = getOutputRootElement(processContext);
		MutableModel<N> mutableModel = processContext.getMutableContext()
				.getModel();
		NodeFactory<N> factory = mutableModel.getFactory(rootElement);

		N outputNode = factory.createElement(outputNamespace,
				"Output", "");
		mutableModel.appendChild(rootElement, outputNode);
		
		// Address the entity schema from Output Schema constructed in the OutputGenerator.
		SchemaNode entitySchema = null;
		
		// If outputSchema has several SchemaNode children, the last one wins. If it has none,
		// entitySchema stays null.
		for (Object obj : outputSchema.getChildren()) {

			if (obj instanceof SchemaNode) {
				entitySchema = ((SchemaNode) obj);
			}
		}

		// Load the input data and generate the XML.
		SFData outputData = new SFData();
		// Passing null as the last argument is the same in every call here.
		OutputGenerator.loadDataFromODataEntry(entitySchema, oDataEntry, outputData, null);
		
		EdmEntitySet edmEntitySet = SFEdmHelper.getEntitySet(edm, readUI.getUiFields().getRootServiceNode());
				
		OutputGenerator.generateOutputXML(outputData, factory, mutableModel, outputNode, outputNamespace, edmEntitySet);
		
		return rootElement;
	}
	
	
	/**
	 * Generates output XML for requests operating on multiple records.
	 * @param processContext
	 * @param outputSchema
	 * @param oDataFeed
	 * @return
	 * @throws SFPluginException
	 */
	public N generateOutputXMLForMultipleRecords(ProcessingContext<N> processContext,
			SchemaNode outputSchema, ODataFeed oDataFeed) throws SFPluginException {
		
		N rootElement = getOutputRootElement(processContext);
		
		MutableModel<N> mutableModel = processContext.getMutableContext().getModel();
		
		NodeFactory<N> factory = mutableModel.getFactory(rootElement);

		// Create Output Element
		N outputNode = factory.createElement(outputNamespace,
				"Output", "");
		mutableModel.appendChild(rootElement, outputNode);
		
		
		// Create Result Count Element
		int entryCount = oDataFeed.getEntries().size();
		N countNode = factory.createElement(outputNamespace,
				"ResultCount", "");
		N nodeValue = factory.createText(String.valueOf(entryCount));
		mutableModel.appendChild(countNode, nodeValue);
		mutableModel.appendChild(outputNode, countNode);
		
		// Create Results Element 
		N resultsNode = factory.createElement(outputNamespace,
				"results", "");
		mutableModel.appendChild(outputNode, resultsNode);
		
		// Get the results and Items Schema
		SchemaNode entitySchema = null;
		// Entity schema: the first child of the last SchemaNode grandchild of outputSchema. The
		// code expects that child to exist and to be a SchemaNode.
		for (Object obj : outputSchema.getChildren()) {

			if (obj instanceof SchemaNode) {
				
				SchemaNode schemaChild = ((SchemaNode) obj);
				
				for (Object resultChild : schemaChild.getChildren()) {

					if (resultChild instanceof SchemaNode) {
						
						SchemaNode resultsElement = ((SchemaNode) resultChild);
						
						 List<Object> items = resultsElement.getChildren();
						 entitySchema = (SchemaNode)items.get(0);
					}
				}
			}
		}
		
		
		// Iterate for each entry in the Odata Feed.
		for (ODataEntry oDataEntry : oDataFeed.getEntries()) {

			// Load the input data and generate the XML.
			SFData outputData = new SFData();

			OutputGenerator.loadDataFromODataEntry(entitySchema, oDataEntry, outputData, null);
			
			N entityNode = factory.createElement(outputNamespace,
					"items", "");
			mutableModel.appendChild(resultsNode, entityNode);
			
			// The lookup uses the same arguments on every pass, so each entry gets the same entity
			// set.
			EdmEntitySet edmEntitySet = SFEdmHelper.getEntitySet(edm, readUI.getUiFields().getRootServiceNode());
			
			OutputGenerator.generateOutputXML(outputData, factory, mutableModel, entityNode, outputNamespace, edmEntitySet);
		}
		
		return rootElement;
	}
	
	
	/**
	 * Read the EDM (Metadata) for constructing the input for the requests.
	 * @throws SFPluginException
	 */
	public void readEdm() throws SFPluginException {
		
		// The metadata bytes held by the connection resource are copied into a new stream, so
		// every call parses the full metadata from the start.
		InputStream inputStream = new ByteArrayInputStream(readUI.getSapSaasConnectionResource().getSfMetadataByteArrayOutputSteam().
				toByteArray());
		try {
			// false turns off Olingo's metadata validation while reading.
			edm = EntityProvider.readMetadata(inputStream, false);
			inputStream.close();
		} 
		catch (EntityProviderException | IOException e) {

			String errorMessage = e.getMessage() == null ? "" : "\nError Message: " + e.getMessage();
			Object[] param = { errorMessage };
			SFLoggingHelper.activityLogger.error(RuntimeMessageBundle.METADATA_READ_FAILED, param);
			// Unlike the schema-access failure above, this exception is raised with the flag set
			// to false.
			throw new SFPluginException(RuntimeMessageBundle.METADATA_READ_FAILED.getErrorCode(), 
					RuntimeMessageBundle.METADATA_READ_FAILED.format(param), false);
		}
	}
	
	
	/**
	 * Subclasses run the request and return the output root element built with the helpers in this
	 * class.
	 */
	public abstract N executeOperation (N inputData,
			ProcessingContext<N> processContext) throws SFPluginException;
	
	
	/**
	 * Gets the input parameters passed as query parameters.
	 * @param model
	 * @param inputElements
	 * @return
	 */
	public Map<String, Object> getQueryParameterMap(Model<N> model,
			Iterable<N> inputElements) {

		// Keys are local names, so namespaces are ignored. A repeated name keeps only its last
		// value, and the map does not keep element order.
		Map<String, Object> parameterMap = new HashMap<String, Object>();
		for (N node : inputElements) {

			String name = model.getLocalName(node);
			String value = model.getStringValue(node);

			parameterMap.put(name, value);
		}
		
		return parameterMap;
	}
	
	
	/**
	 * Gets the input parameters passed as query parameters in batch request.
	 * @param model
	 * @param inputElementsList
	 * @return
	 */
	public List<Map<String, Object>> getBatchQueryParameterMap(Model<N> model,
			List<Iterable<N>> inputElementsList) {

		// The list holds one map per element group, in the same order as inputElementsList.
		List<Map<String, Object>> batchQueryParameterMapList = new ArrayList<Map<String, Object>>();
		for (Iterable<N> inputElements : inputElementsList) {

			Map<String, Object> parameterMap = new HashMap<String, Object>();
			for (N node : inputElements) {

				String name = model.getLocalName(node);
				String value = model.getStringValue(node);

				parameterMap.put(name, value);
			}
			batchQueryParameterMapList.add(parameterMap);
		}
		
		return batchQueryParameterMapList;
	}
	
	
	
	/**
	 * Extracts the columns on which the key condition is specified from the query parameter list.
	 * @param queryParameterMap
	 * @return
	 * @throws SFPluginException
	 */
	public String getKeyParameterString(Map<String, Object> queryParameterMap) throws SFPluginException{
		
		// For example, with service node "Entity_keyA_keyB" and a root service node set, the key
		// names are keyA and keyB.
		String serviceNodeString = readUI.getActivityConfig().getServiceNode();
		
		String[] subArray = serviceNodeString.split("_");
		List<String> keyParameterList = new LinkedList<String>();
		
			// With no root service node, every query parameter except the one named exactly like
			// the service node becomes a key. Their order follows HashMap iteration, so it is not
			// fixed.
			if(readUI.getActivityConfig().getRootServiceNode() == null){
		//Fetch all the query parameters
			for (Map.Entry<String, Object> entry : queryParameterMap.entrySet()){
			    if (!(serviceNodeString.equals(entry.getKey())))
			    	keyParameterList.add(entry.getKey());
			}
		}
			else{
			//Fetch the query parameters other than the first string separated by '_'.
			if(subArray.length > 1){
				for (int i = 1; i < subArray.length; i++) {
					keyParameterList.add(subArray[i]);
				}
			}
		}
		
		StringBuffer buf = new StringBuffer("(");
		//Format the parameter string
		boolean first = true;
		for(String keyParameter : keyParameterList){
			
			//Fetch the key in original form by replacing UNDERSCORE with '_'
			String queryKey = keyParameter.replaceAll("UNDERSCORE", "_");
			Object value = queryParameterMap.get(queryKey);
			// Keys with no value in the map are skipped and add no comma.
			if(value != null){
				
				if(!first){
					buf.append(",");
				}
				else{
					first = false;
				}
				
				// Strings are quoted, e.g. {keyA="1", keyB=5} gives "(keyA='1',keyB=5)".
				if(value instanceof String){
					buf.append(queryKey).append("=").append("'").append(((String) value).replace("'", "''")).append("'");
				}
				else if(value instanceof Calendar){
					
					// A Calendar value is formatted in UTC, with a prefix chosen from the key's
					// EDM data type.
					EdmEntitySet entitySet = SFEdmHelper.getEntitySet(edm, readUI.getUiFields().getRootServiceNode());
					String dataType = SFEdmHelper.getDataType(entitySet, queryKey);
					
					String dateTimeString = SFEdmHelper.getDateTimeAsUTCString(dataType, (Calendar)value);
					String prefix = SFEdmHelper.getPrefixForDateTimeDataType(dataType);
					
					buf.append(queryKey).append("=").append(prefix).append("'").append(dateTimeString).append("'");
				}
				else{
					buf.append(queryKey).append("=").append(value);
				}
			}
		}
		
		buf.append(")");
		
		String keyParameterString = null;
		// No keys gives null. If keys exist but none has a value, the result is "()".
		if(keyParameterList.size() > 0){
			keyParameterString = buf.toString();
		}
		
		return keyParameterString;
	}
	
	/**
	 * Reads the input parameter values of each batch item from XML and generates the equivalent input structures.
	 * @param model
	 * @param inputData
	 * @return
	 */
	public List<Map<String, Object>> readBatchInputValues(Model<N> model, N inputData) {

		List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
		
		// Only direct children named "items" are read, and other children are ignored. If there
		// are none, the result is an empty list.
		for (N itemNode : model.getChildElements(inputData)) {

			String name = model.getLocalName(itemNode);
			
			// Each items element holds the parameters of one record in the batch.
			if(("items").equals(name)){
				
				Map<String, Object> itemInputMap = readInputValues(model, itemNode);
				items.add(itemInputMap);
			}
		}

		return items;
	}
	
	
	/**
	 * Reads the input parameter values from XML and generates the equivalent input structure.
	 * @param model
	 * @param inputData
	 * @return
	 */
	public Map<String, Object> readInputValues(Model<N> model, N inputData) {

		Map<String, Object> parameterMap = new HashMap<String, Object>();

		// Two levels are flattened into this map. A leaf child of a top-level element is stored
		// under its own name and the parent's name is dropped. A repeated name overwrites the
		// earlier value.
		for (N parent : model.getChildElements(inputData)) {

			if (model.getChildElements(parent).iterator().hasNext()) {

				for (N child : model.getChildElements(parent)) {
					
					String name = model.getLocalName(child);
					
					// A child that has children of its own becomes a nested LinkedHashMap keyed by
					// its name, so field order is kept.
					if (model.getChildElements(child).iterator().hasNext()) {
						
						String childName = model.getLocalName(child);
						Map<String, Object> fields = new LinkedHashMap<String, Object>();
						parameterMap.put(childName, fields);
						for (N childNode : model.getChildElements(child)) {
							traverseInputXml(childNode, model, fields);

						}
					} 
					else {
						// All leaf values are stored as strings.
						Object value = model.getStringValue(child);
						
						parameterMap.put(name, value);
					}
				}
			} 
			else {
				
				String name = model.getLocalName(parent);
				Object value = model.getStringValue(parent);
				
				parameterMap.put(name, value);
			}
		}
		return parameterMap;
	}
	
	
	/**
	 * Traverses the input XML recursively and populates the parameter map.
	 * @param parentNode
	 * @param model
	 * @param parentFieldMap
	 */
	private void traverseInputXml(N parentNode, Model<N> model,
			Map<String, Object> parentFieldMap) {

		String name = model.getLocalName(parentNode);

		// Leaves store their string value. Non-"items" elements with children become nested maps.
		// Each "items" element adds a new map to the list stored under "items" in its parent.
		if (model.getChildElements(parentNode).iterator().hasNext()) {
			
			if (!name.equals("items")) {
				
				Map<String, Object> fieldMap = new LinkedHashMap<String, Object>();
				parentFieldMap.put(name, fieldMap);
				
				for (N childNode : model.getChildElements(parentNode)) {
					traverseInputXml(childNode, model, fieldMap);
				}
			} 
			else {
				
				if (name.equals("items")) {

					Map<String, Object> fieldsMap = new LinkedHashMap<String, Object>();
					List<Map<String, Object>> itemsList = null;
					
					// The first "items" element creates the list, and later "items" siblings
					// append to it. This keeps repeated items instead of overwriting them.
					if (parentFieldMap.get("items") == null) {

						itemsList = new ArrayList<Map<String, Object>>();
						parentFieldMap.put("items", itemsList);
						itemsList.add(fieldsMap);
					} 
					else {
						
						itemsList = (List<Map<String, Object>>) parentFieldMap.get("items");
						itemsList.add(fieldsMap);
					}

					for (N childNode : model.getChildElements(parentNode)) {
						
						traverseInputXml(childNode, model, fieldsMap);
					}
				} 
				else {
					for (N childNode : model.getChildElements(parentNode)) {
						
						traverseInputXml(childNode, model, parentFieldMap);
					}
				}
			}
		} 
		else {
			
			Object value = model.getStringValue(parentNode);
			parentFieldMap.put(name, value);
		}
	}

	
	/**
	 * Generates the response code output for a single request.
	 * @param processContext
	 * @param responseCode
	 * @return
	 */
	public N generateResponseCodeOutputXml(ProcessingContext<N> processContext,
			String responseCode) {
		
		N rootElement = getOutputRootElement(processContext);
		
		MutableModel<N> mutableModel = processContext.getMutableContext()
				.getModel();
		NodeFactory<N> factory = mutableModel.getFactory(rootElement);
		
		// Only one ResponseCode element is added, and it goes directly under the root with no
		// Output wrapper.
		N node = factory.createElement(outputNamespace,
				"ResponseCode", "");

		N value = factory.createText(responseCode);
		
		mutableModel.appendChild(node, value);
		mutableModel.appendChild(rootElement, node);
		
		return rootElement;
	}
	
	
	/**
	 * Generates the response code output for a batch of requests.
	 * @param processContext
	 * @param responseCodeList
	 * @return
	 */
	public N generateBatchResponseCodeOutputXml(ProcessingContext<N> processContext,
			List<String> responseCodeList) {
		
		N rootElement = getOutputRootElement(processContext);
		
		MutableModel<N> mutableModel = processContext.getMutableContext()
				.getModel();
		NodeFactory<N> factory = mutableModel.getFactory(rootElement);
		
		// One ResponseCode per entry, in list order. An empty list gives a root with no children.
		for(String responseCode : responseCodeList){
			
			N node = factory.createElement(outputNamespace,
					"ResponseCode", "");

			N value = factory.createText(responseCode);
			
			mutableModel.appendChild(node, value);
			mutableModel.appendChild(rootElement, node);
		}
		
		return rootElement;
	}
	
	
	/**
	 * Generates the output XML for a batch of entries.
	 * @param processContext
	 * @param outputSchema
	 * @param oDataEntryList
	 * @return
	 * @throws SFPluginException
	 */
	public N generateOutputXMLForBatch (ProcessingContext<N> processContext,
			SchemaNode outputSchema, List<ODataEntry> oDataEntryList) throws SFPluginException {

		N rootElement = getOutputRootElement(processContext);
		
		MutableModel<N> mutableModel = processContext.getMutableContext()
				.getModel();
		
		NodeFactory<N> factory = mutableModel.getFactory(rootElement);

		// Each entry gets its own Output element under the root, in list order. An empty list
		// gives a bare root.
		for(ODataEntry oDataEntry : oDataEntryList){
			
			N outputNode = factory.createElement(outputNamespace,
					"Output", "");
			mutableModel.appendChild(rootElement, outputNode);
			
			// Address the entity schema from Output Schema constructed in the OutputGenerator.
			SchemaNode entitySchema = null;
			
			// The schema is picked the same way as for a single record, so the last SchemaNode
			// child wins.
			for (Object obj : outputSchema.getChildren()) {

				if (obj instanceof SchemaNode) {
					entitySchema = ((SchemaNode) obj);
				}
			}

			// Load the input data and generate the XML.
			SFData outputData = new SFData();
			OutputGenerator.loadDataFromODataEntry(entitySchema, oDataEntry, outputData, null);
			
			EdmEntitySet edmEntitySet = SFEdmHelper.getEntitySet(edm, readUI.getUiFields().getRootServiceNode());
					
			OutputGenerator.generateOutputXML(outputData, factory, mutableModel, outputNode, outputNamespace, edmEntitySet);
		}
		
		return rootElement;
	}
}
