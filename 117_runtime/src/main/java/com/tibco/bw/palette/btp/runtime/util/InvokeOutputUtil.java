package com.tibco.bw.palette.btp.runtime.util;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.tibco.bw.palette.btp.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.btp.runtime.SAPBTPConstants;
import com.tibco.bw.palette.btp.runtime.SAPBTPLoggingHelper;
import com.tibco.bw.palette.btp.runtime.fault.SAPBTPPluginException;
import com.tibco.bw.palette.btp.runtime.invoke.SchemaNode;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ProcessContext;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.genxdm.bridgekit.content.TypedContentHelper;
import org.genxdm.typed.TypedContext;
import org.genxdm.typed.io.SequenceBuilder;
import org.genxdm.typed.io.SequenceHandler;
import org.genxdm.typed.types.AtomBridge;
import org.genxdm.xs.ComponentProvider;
import org.genxdm.xs.components.ElementDefinition;
import org.genxdm.xs.components.ModelGroup;
import org.genxdm.xs.components.ParticleTerm;
import org.genxdm.xs.components.SchemaParticle;
import org.genxdm.xs.types.ComplexType;
import org.genxdm.xs.types.ContentType;
import org.genxdm.xs.types.SimpleType;
import org.genxdm.xs.types.Type;

public class InvokeOutputUtil implements SAPBTPConstants {

	/**
	 * Parses the HTTP response status code.
	 * 
	 * Here we try to cast the passed in response string data into an integer.
	 * 
	 * @param responseCodeString : Http Response Code in string format.
	 * @param activityContext : Provides access to the current activity schema elements, types, and metadata.
	 * @param activityNameWithUUID : <ActivityName>_<UUID>_
	 * @return Http Response Code as an integer.
	 * @throws SAPBTPPluginException : The exception thrown by the plugin.
	 */
	public static <N> int getResponseCode(String responseCodeString, ActivityContext<N> activityContext, String activityNameWithUUID) throws SAPBTPPluginException{

		// Initialisation
		int responseCode = 0;

		try {
			// A null or padded string such as " 200" also throws NumberFormatException and takes
			// the error path.
			responseCode = Integer.parseInt(responseCodeString);
		}catch(NumberFormatException e) {
			
			Object parameter[] = new Object[3];

			if(SAPBTPLoggingHelper.activityLogger.isErrorEnabled()){
				parameter[0] = activityNameWithUUID;
				parameter[1] = e.toString();
				parameter[2] = responseCodeString;
				SAPBTPLoggingHelper.activityLogger.error(RuntimeMessageBundle.SAPBTP_RESPONSE_CODE_NUMBER_EXCEPTION, parameter);
			}

			String messageCode = String.valueOf(RuntimeMessageBundle.SAPBTP_RESPONSE_CODE_NUMBER_EXCEPTION.getErrorCode());
			String message = RuntimeMessageBundle.SAPBTP_RESPONSE_CODE_NUMBER_EXCEPTION.format(parameter);
			throw new SAPBTPPluginException(activityContext, messageCode, message);
		}

		return responseCode;
	}

	/**
	 * Checks whether the request failed, based on the response body and the status code.
	 * 
	 * @param result : Http Response from the system's operation in string format.
	 * @param responseCode : Http Response Code as an integer.
	 * @param operation : HTTP Operation/Method Type.
	 * @param activityContext : Provides access to the current activity schema elements, types, and metadata.
	 * @param activityNameWithUUID : <ActivityName>_<UUID>_
	 * @return true or false
	 * @throws SAPBTPPluginException : The exception thrown by the plugin.
	 */
	public static <N> boolean ifRequestFailed(String result, int responseCode, String operation, ActivityContext<N> activityContext, String activityNameWithUUID) throws SAPBTPPluginException{

		// Initialisation
		boolean ifRequestFailed = false;
		
		// Check If result string contains an error or exception message
		if(result.contains("error") || result.contains("exception")) {
			// A case-sensitive substring test marks the request failed whatever the status code
			// is. A body containing "Error" only is not caught here.
			ifRequestFailed = true;
			// Else, check the response code in case of error
		}else {
			// 200 is success for every method. POST also accepts 201 and DELETE also accepts 204.
			// A method outside this list never fails on its code.
			if(responseCode != 200) {
				if(operation.equalsIgnoreCase("POST")) {
					if(responseCode != 201) {
						ifRequestFailed = true;
					}
				}else if(operation.equalsIgnoreCase("DELETE")) {
					if(responseCode != 204){
						ifRequestFailed = true;
					}
				}else if(operation.equalsIgnoreCase("GET") || operation.equalsIgnoreCase("PUT") || operation.equalsIgnoreCase("PATCH")){
					ifRequestFailed = true;
				}
			}
		}
		return ifRequestFailed;
	}

	/**
	 * Maps the data from the HTTP response to the output schema of the activity.
	 * 
	 * Here we create a sequence and use it, to write output of the activity by following the structure of the output schema.
	 * 
	 * @param nodeSource : Sequence instance which can be used for the construction of a 'tree' of nodes in an iterative process.
	 * @param tcx : Type context is a data model for the schema and the utility methods.
	 * @param processContext : Provides access to the process schema elements, types, and metadata.
	 * @param result : Http Response from the system's operation in string format.
	 * @param activityNameWithUUID : <ActivityName>_<UUID>_
	 * @param isError : True - if the Activity Execution gives any Error/Exception, otherwise False.
	 * @param statusCodeString : Http Response Code in string format.
	 * @param operation : HTTP Operation/Method Type.
	 * @param activityContext : Provides access to the current activity schema elements, types, and metadata.
	 * @throws SAPBTPPluginException : The exception thrown by the plugin.
	 */
	public static synchronized <N, A> void mapOutput(SequenceBuilder<N, A> nodeSource, TypedContext<N, A> tcx, 
			ProcessContext<N> processContext, String result, String activityNameWithUUID,boolean isError, 
			String statusCodeString, String operation, ActivityContext<N> activityContext) throws SAPBTPPluginException{

		// Create the helper instance to map the data read into the branches prepared 
		TypedContentHelper<A> helper = new TypedContentHelper<A> (
				nodeSource, tcx.getSchema().getComponentProvider(), tcx.getAtomBridge());

		// Get the output schema
		ArrayList<SchemaNode> schemaNodes = convertToOutputType(result, processContext, activityContext);

		// Get the root element and resolve it.
		ElementDefinition outputElemDef = activityContext.getActivityOutputType();

		// The root element declares the prefix ns0 for the output target namespace.
		Map<String, String> nsBindings = new HashMap<String, String>();
		nsBindings.put("ns0", outputElemDef.getTargetNamespace());

		// Start mapping the values in the output schema
		helper.start();

		// Map the root element
		helper.startComplex(outputElemDef.getTargetNamespace(), outputElemDef.getLocalName(), nsBindings, null);

		// Map the first child's output elements
		ComplexType complexType = (ComplexType) (outputElemDef.getType());

		String namespace = complexType.getTargetNamespace();

		ElementDefinition refElemDef = null;
		ElementDefinition statusRefElemDef = null;

		List<SchemaParticle> particles = complexType.getContentType().getContentModel().getTerm().getParticles();
		SchemaParticle sp;

		// This is case-sensitive, unlike ifRequestFailed. For DELETE the status element is the
		// first particle, and for other methods it is the second.
		if(operation.equals("DELETE")) {
			sp = particles.get(0);
			if(sp.getTerm() instanceof ElementDefinition) {
				statusRefElemDef = (ElementDefinition) sp.getTerm();
				helper.simpleElement(statusRefElemDef.getTargetNamespace(), "statusCode", String.valueOf(statusCodeString));
			}
		}else {
			sp = particles.get(1);
			if(sp.getTerm() instanceof ElementDefinition) {
				statusRefElemDef = (ElementDefinition) sp.getTerm();
				helper.simpleElement(statusRefElemDef.getTargetNamespace(), "statusCode", String.valueOf(statusCodeString));
			}

			if (isError) {
				// Get the JSON object Node for the corresponding payload
				JsonNode root = readPayloadTree(result, activityContext, activityNameWithUUID);

				Iterator<Entry<String, JsonNode>> fields = root.fields();

				String errorText = "";

				while(fields.hasNext()) {
					Entry<String, JsonNode> field = fields.next();
					// One line per top-level field. {"code":"42","msg":"x"} gives "code : 42\nmsg
					// : x\n", and nested objects or arrays add an empty value because asText
					// returns "" for containers.
					errorText = (errorText + field.getKey() + " " + ":" + " " + field.getValue().asText() + "\n");
				}

				for(int i = 0; i < particles.size(); i++) {
					sp = particles.get(i);
					if(sp.getTerm() instanceof ElementDefinition) {
						refElemDef = (ElementDefinition) sp.getTerm();
						// errorText is written once, using the namespace of the particle at index
						// 1, which is the same particle used for statusCode.
						if(i == 1) {
							helper.simpleElement(refElemDef.getTargetNamespace(), "errorText", String.valueOf(errorText));
						}
					}
				}

			}else if(particles.size() > 2) {

				try {

					// Find the third element; otherwise the last element found is used
					for(int i = 0; i < particles.size(); i++) {

						sp = particles.get(i);
						if(sp.getTerm() instanceof ElementDefinition) {

							refElemDef = (ElementDefinition) sp.getTerm();
							if(i == 2) {
								break;
							}
						}
					}

					// Get the JSON object Node for the corresponding payload
					JsonNode root = readPayloadTree(result, activityContext, activityNameWithUUID);
					// A top-level array writes one output element per item, each with the same
					// element name.
					if (root instanceof ArrayNode) {
						Iterator<JsonNode> itr = root.elements();
						while (itr.hasNext()) {
							JsonNode child = itr.next();
							handleOutputElement(schemaNodes, helper, nsBindings, child, refElemDef, namespace);
						}
					}else {
						handleOutputElement(schemaNodes, helper, nsBindings, root, refElemDef, namespace);
					}

				}catch(Exception e) {

					Object[] parameter = new Object[2];

					if(SAPBTPLoggingHelper.activityLogger.isErrorEnabled()){
						parameter[0] = activityNameWithUUID;
						parameter[1] = e.toString();
						SAPBTPLoggingHelper.activityLogger.error(RuntimeMessageBundle.SAPBTP_MAP_OUTPUT_EXCEPTION, parameter);
					}

					String messageCode = String.valueOf(RuntimeMessageBundle.SAPBTP_MAP_OUTPUT_EXCEPTION.getErrorCode());
					String message = RuntimeMessageBundle.SAPBTP_MAP_OUTPUT_EXCEPTION.format(parameter);
					throw new SAPBTPPluginException(activityContext, messageCode, message);
				}
			}
		}

		// End the root element
		helper.endComplex();
		// helper.end() closes the sequence opened by helper.start(). The endComplex above pairs
		// with the root startComplex.
		helper.end();
		if(SAPBTPLoggingHelper.activityLogger.isTraceEnabled()) {
			Object[] parameter = new Object[1];
			parameter[0] = activityNameWithUUID;
			SAPBTPLoggingHelper.activityLogger.trace(RuntimeMessageBundle.SAPBTP_FINISHED_EXECUTION, parameter);
		}
	}

	/**
	 * Handles the output mapping of any element inside the first child of the output schema.
	 * 
	 * @param schemaNodes : List of details of the schema
	 * @param helper : The TypedContentHelper
	 * @param nsBindings : Contains the namespace(s)
	 * @param root : The current JSON object node
	 * @param refElemDef : Element definition of the current element
	 * @param namespace : The target namespace of the output schema
	 */
	public static <A> void handleOutputElement(ArrayList<SchemaNode> schemaNodes, TypedContentHelper<A> helper, Map<String, String> nsBindings, JsonNode root, ElementDefinition refElemDef, String namespace) {

		helper.startComplex(namespace, refElemDef.getLocalName(), nsBindings, null);

		// The fields come from the third top-level element of the output schema, so the schema
		// must have at least three element entries. mapOutput only calls this when the content
		// model has more than two particles.
		for(SchemaNode ele : schemaNodes.get(2).getChildren()) {
			JsonNode node;
			String name = ele.getName();
			String oname = name; // Holds the original value
			// Transformation of the parent element name
			if(ele.getName().contains("Item_")) {
				// The first matching marker wins, so the order of these checks matters. Examples:
				// "Item_orders" becomes "orders", "price_val" becomes "price", "dollar_ref"
				// becomes "$ref", "underscore_id" becomes "_id", and "dot_x" becomes "x". Only the
				// text up to or after the first underscore is used.
				name = name.substring(name.indexOf("_") + 1);
			}else if(ele.getName().contains("_val")) {
				name = name.substring(0, name.indexOf("_"));
			} else if(ele.getName().contains("btpnumeric_")) {
				name = name.substring(name.indexOf("_") + 1);
			} else if(ele.getName().contains("dollar_")) {
				name = name.substring(name.indexOf("_") + 1);
				name = "$" + name;
			} else if(ele.getName().contains("underscore_")) {
				name = name.substring(name.indexOf("_") + 1);
				name = "_" + name;
			} else if(ele.getName().contains("dot_")) {
				name = name.substring(name.indexOf("_") + 1);
			}

			// The JSON key is matched with a lowercased first letter, so "OrderId" looks up
			// "orderId". An empty name would throw here.
			name = String.valueOf(Character.toLowerCase(name.charAt(0))) + name.substring(1);
			// findValue searches the whole subtree and returns the first match at any depth, not
			// only a direct field of root.
			node = root.findValue(name);
			if(node != null) {
				try {
					prepareOutput(node, helper, nsBindings, oname, "");
				}catch(Exception e) {
					if (SAPBTPLoggingHelper.activityLogger.isWarnEnabled()) {
						Object[] parameter = new Object[1];
						parameter[0] = Util.getMismatchLogSecondLine(e.toString());
						SAPBTPLoggingHelper.activityLogger.warn(RuntimeMessageBundle.SAPBTP_RESPONSE_OUTPUT_MISMATCH, parameter);
					}
					// Ends one open element after a failed mapping, so the element count in the
					// sequence can still reach the closing endComplex below.
					helper.endComplex();
				}
			}
		}
		helper.endComplex();
	}

	/**
	 * Maps output to match the structure of the output schema, for arrays, objects and simple values in the response json.
	 * 
	 * @param node : The current node of type JsonNode.
	 * @param helper : The TypedContentHelper.
	 * @param nsBindings : Contains the namespace(s).
	 * @param oname : Original name/value of the current element we are about to map.
	 * @param value : Passed on to the nested calls.
	 */
	public static <A> void prepareOutput(JsonNode node, TypedContentHelper<A> helper, Map<String, String> nsBindings, String oname, String value) {

		if (node instanceof ArrayNode) { // If the current node is an array, the below logic gets executed.
			// storeName maps a transformed name back to the schema name. A JSON array "orders" is
			// therefore written under the element "Item_orders" when transformName recorded it.
			if(storeName.containsKey(oname)) { // Checks if the current element is available in the transformed structure (storeName).
				oname = storeName.get(oname);
			}
			helper.startComplex("", oname, nsBindings, null);
			Iterator<JsonNode> itr = node.elements();

			while (itr.hasNext()) {
				boolean isComplex = false;
				JsonNode n1 = itr.next();

				Iterator<Entry<String, JsonNode>> itr2 = n1.fields();

				// An item with no fields, such as a scalar or an empty object, is written as one
				// simple element holding its text, and no wrapper is opened for it.
				if(!itr2.hasNext()) {
					try {
						// The item element name is the part after the first underscore. For
						// example "Item_orders" gives "orders", and a name without an underscore
						// is kept whole because indexOf returns -1.
						helper.simpleElement("", oname.substring(oname.indexOf("_") + 1), n1.asText());
					}catch(Exception e) {
						if (SAPBTPLoggingHelper.activityLogger.isWarnEnabled()) {
							Object[] parameter = new Object[1];
							parameter[0] = Util.getMismatchLogSecondLine(e.toString());
							SAPBTPLoggingHelper.activityLogger.warn(RuntimeMessageBundle.SAPBTP_RESPONSE_OUTPUT_MISMATCH, parameter);
						}
					}
					continue;
				}else {
					helper.startComplex("", oname.substring(oname.indexOf("_") + 1), nsBindings, null);
					isComplex = true;
				}

				Iterator<Entry<String, JsonNode>> itr1 = n1.fields();

				while (itr1.hasNext()) {
					Entry<String, JsonNode> entry = itr1.next();
					String childName = entry.getKey();
					JsonNode childNode = entry.getValue();
					if (childNode instanceof ArrayNode || (entry.getValue() instanceof ArrayNode)) {
						try {
							prepareOutput(childNode, helper, nsBindings, childName, value);
						}catch(Exception e) {
							if (SAPBTPLoggingHelper.activityLogger.isWarnEnabled()) {
								Object[] parameter = new Object[1];
								parameter[0] = Util.getMismatchLogSecondLine(e.toString());
								SAPBTPLoggingHelper.activityLogger.warn(RuntimeMessageBundle.SAPBTP_RESPONSE_OUTPUT_MISMATCH, parameter);
							}
						}
					} else if (childNode instanceof ObjectNode) {
						// This recursion has no local catch, so a failure inside a nested object
						// ends the whole array mapping and reaches the caller.
						prepareOutput(childNode, helper, nsBindings, childName, value);
					} else {
						try {
							// asText gives the plain value, so a string value is written
							// without quotes, as in the object branch below.
							helper.simpleElement("", entry.getKey(), entry.getValue().asText());
						}catch(Exception e) {
							if (SAPBTPLoggingHelper.activityLogger.isWarnEnabled()) {
								Object[] parameter = new Object[1];
								parameter[0] = Util.getMismatchLogSecondLine(e.toString());
								SAPBTPLoggingHelper.activityLogger.warn(RuntimeMessageBundle.SAPBTP_RESPONSE_OUTPUT_MISMATCH, parameter);
							}
						}
					}
				}
				if(isComplex) {
					helper.endComplex();
				}
			}
			helper.endComplex();
		} else if (node instanceof ObjectNode) {
			helper.startComplex("", oname, nsBindings, null);
			Iterator<Entry<String, JsonNode>> itr1 = node.fields();

			while (itr1.hasNext()) {
				Entry<String, JsonNode> entry = itr1.next();
				String childName = entry.getKey();
				JsonNode childNode = entry.getValue();

				if (childNode instanceof ArrayNode || (entry.getValue() instanceof ArrayNode)) {
					prepareOutput(childNode, helper, nsBindings, childName, value);
				} else {
					try {
						helper.simpleElement("", entry.getKey(), entry.getValue().asText());
					}catch(Exception e) {
						if (SAPBTPLoggingHelper.activityLogger.isWarnEnabled()) {
							Object[] parameter = new Object[1];
							parameter[0] = Util.getMismatchLogSecondLine(e.toString());
							SAPBTPLoggingHelper.activityLogger.warn(RuntimeMessageBundle.SAPBTP_RESPONSE_OUTPUT_MISMATCH, parameter);
						}
					}
				}
			}
			helper.endComplex();
		} else {
			// A scalar node is written as a simple element named oname, holding its text.
			helper.simpleElement("", oname, node.asText());
		}
	}

	/**
	 * Builds the list of schema nodes of the activity output schema.
	 * 
	 * @param responseData : Http Response from the system's operation in string format.
	 * @param processContext : Provides access to the process schema elements, types, and metadata.
	 * @param activityContext : Provides access to the current activity schema elements, types, and metadata.
	 * @return List<SchemaNode> : List of details of the schema
	 */
	public static <N> ArrayList<SchemaNode> convertToOutputType(String responseData, ProcessContext<N> processContext, ActivityContext<N> activityContext) {

		// Getting the type context and creating an instance of sequencebuilder
		TypedContext<N, ?> tcx = processContext.getXMLTypedContext();
		SequenceBuilder<N, ?> nodeSource = tcx.newSequenceBuilder();

		// Get the root element and resolve it.
		ElementDefinition outputElemDef = activityContext.getActivityOutputType();

		activityContext.getActivityOutputType();

		Map<String, String> nsBindings = new HashMap<String, String>();
		nsBindings.put("ns0", outputElemDef.getTargetNamespace());

		@SuppressWarnings({ "rawtypes", "unchecked" })
		TypedContentHelper<?> helper = new TypedContentHelper(
				(SequenceHandler) nodeSource, tcx.getSchema().getComponentProvider(), (AtomBridge) tcx.getAtomBridge());

		// Start mapping the values in the output schema
		helper.start();

		// Map the root element
		helper.startComplex(outputElemDef.getTargetNamespace(), outputElemDef.getLocalName(), nsBindings, null);

		// The returned list depends only on the output element definition. The sequence started
		// above is not part of the result.
		ArrayList<SchemaNode> schemaNodes = InvokeOutputUtil.getSchemaName(outputElemDef);

		return schemaNodes;
	}

	/**
	 * Generates list of schema nodes of a given schema.
	 * 
	 * @param complexType : Schema to traverse.
	 * @param simpleName : Collects the names of the simple elements and their types.
	 * @return List<SchemaNode> : List of details of the schema
	 */
	public static <N> ArrayList<SchemaNode> traveseSimpleName(ComplexType complexType, Map<String, Object> simpleName)
	{
		ContentType contentType = complexType.getContentType();

		ArrayList<SchemaNode> parent = new ArrayList<SchemaNode>();

		// Types with simple or empty content yield an empty list.
		if (contentType.isElementOnly() || contentType.isMixed()) {

			ModelGroup modelGroup = contentType.getContentModel().getTerm();

			List<SchemaParticle> list = modelGroup.getParticles();

			for (SchemaParticle particle : list)
			{
				ParticleTerm parterm = particle.getTerm();
				if ((parterm instanceof ElementDefinition)) {
					ElementDefinition parelem = (ElementDefinition)parterm;
					Type partype = parelem.getType();
					SchemaNode sc = new SchemaNode();

					if ((partype instanceof SimpleType)) {
						// The type is classified by a substring of its implementation class name.
						// The first match wins, and a simple type matching none of these leaves
						// the node without a name or type.
						if  (partype.getClass().getName().contains("Integer")){
							simpleName.put(parelem.getName().getLocalPart(), "Integer");
							sc.setName(parelem.getName().getLocalPart());
							sc.setType("Integer");
						} else if  (partype.getClass().getName().contains("StringType")) {
							// batchStatus and errorText still become schema nodes but are left out
							// of simpleName.
							if (!parelem.getName().getLocalPart().equalsIgnoreCase("batchStatus") && !parelem.getName().getLocalPart().equalsIgnoreCase("errorText")){
								simpleName.put(parelem.getName().getLocalPart(), "String");
							}
							sc.setName(parelem.getName().getLocalPart());
							sc.setType("String");
						} else if  (partype.getClass().getName().contains("Boolean")){
							simpleName.put(parelem.getName().getLocalPart(), "Boolean");
							sc.setName(parelem.getName().getLocalPart());
							sc.setType("Boolean");
						} else if  (partype.getClass().getName().contains("Double")){
							simpleName.put(parelem.getName().getLocalPart(), "Double");
							sc.setName(parelem.getName().getLocalPart());
							sc.setType("Double");
						} else if  (partype.getClass().getName().contains("Long")){
							simpleName.put(parelem.getName().getLocalPart(), "Long");
							sc.setName(parelem.getName().getLocalPart());
							sc.setType("Long");
						}
					} else if ((partype instanceof ComplexType)) {
						{
							sc.setType("Complex");
							// Only complex elements are recorded in storeName. The "dot_" marker
							// handled in handleOutputElement has no case here.
							transformName(parelem.getName().getLocalPart());
							sc.setName(parelem.getName().getLocalPart());
							ArrayList<SchemaNode> arr = traveseSimpleName((ComplexType)partype, simpleName);
							sc.setChildren(arr);
						}
					}
					// The node is added even when no branch above set its name or type.
					parent.add(sc);

				}
			}
			return parent;
		} else {
			return parent;
		}
	}

	/**
	 * Shared across all calls and filled by transformName during schema traversal. getSchemaName
	 * clears it first, and access is guarded by the class lock.
	 */
	public static HashMap<String, String> storeName = new HashMap<String, String>();


	/**
	 * Stores the transformed struct of a given schema into storeName.
	 * Key = Transformed name
	 * Value = Original name
	 * 
	 * @param name : Original value
	 */
	public static synchronized void transformName(String name) {
		String oname = name;
		if(name.contains("Item_")) {
			name = name.substring(name.indexOf("_") + 1);
		}else if(name.contains("_val")) {
			name = name.substring(0, name.indexOf("_"));
		} else if(name.contains("btpnumeric_")) {
			name = name.substring(name.indexOf("_") + 1);
		} else if(name.contains("dollar_")) {
			name = name.substring(name.indexOf("_") + 1);
			name = "$" + name;
		}  else if(name.contains("underscore_")) {
			name = name.substring(name.indexOf("_") + 1);
			name = "_" + name;
		} 

		if(!name.equals(oname)) {
			storeName.put(name, oname);
		}
	}

	/**
	 * Generates the schema for a given output schema
	 * @param rootElement : ElementDefinition object of the root element of a given schema
	 * @return List<SchemaNode> : List of details of the schema
	 */
	public static synchronized <N> ArrayList<SchemaNode> getSchemaName(ElementDefinition rootElement)
	{
		storeName.clear();
		Map<String, Object> simpleName = new HashMap<String, Object>();

		ArrayList<SchemaNode> schemaNodes = new ArrayList<SchemaNode>();

		Type type = rootElement.getType();

		// A root element with a non-complex type yields an empty list.
		if ((type instanceof ComplexType)) {
			schemaNodes = traveseSimpleName((ComplexType)type, simpleName);
		}
		return schemaNodes;
	}

	
	/**
	 * Creates a JsonNode from string and returns it.
	 * 
	 * @param payload : Http Response from the system's operation in string format.
	 * @param activityContext : Provides access to the current activity schema elements, types, and metadata.
	 * @param activityNameWithUUID : <ActivityName>_<UUID>_
	 * @return JsonNode
	 * @throws SAPBTPPluginException : The exception thrown by the plugin.
	 */
		public static JsonNode readPayloadTree(String payload, ActivityContext<?> activityContext, String activityNameWithUUID) throws SAPBTPPluginException{

			ObjectMapper mapper = new ObjectMapper();
			JsonNode root = null;

			try {
				// The catch order runs from JsonMappingException to JsonProcessingException to
				// IOException, each a subclass of the next. A wider catch placed first would not
				// compile.
				root = mapper.readTree(payload);
			} catch (JsonMappingException e) {

				Object parameter[] = new Object[3];

				if(SAPBTPLoggingHelper.activityLogger.isErrorEnabled()){
					parameter[0] = activityNameWithUUID;
					parameter[1] = e.toString();
					parameter[2] = payload;
					SAPBTPLoggingHelper.activityLogger.error(RuntimeMessageBundle.SAPBTP_INVALID_JSON_MAPPING, parameter);
				}

				String messageCode = String.valueOf(RuntimeMessageBundle.SAPBTP_INVALID_JSON_MAPPING.getErrorCode());
				String message = RuntimeMessageBundle.SAPBTP_INVALID_JSON_MAPPING.format(parameter);
				throw new SAPBTPPluginException(activityContext, messageCode, message);
			} catch (JsonProcessingException e) {

				Object parameter[] = new Object[3];

				if(SAPBTPLoggingHelper.activityLogger.isErrorEnabled()){
					parameter[0] = activityNameWithUUID;
					parameter[1] = e.toString();
					parameter[2] = payload;
					SAPBTPLoggingHelper.activityLogger.error(RuntimeMessageBundle.SAPBTP_JSON_PROCESSSING_FAILED, parameter);
				}

				String messageCode = String.valueOf(RuntimeMessageBundle.SAPBTP_JSON_PROCESSSING_FAILED.getErrorCode());
				String message = RuntimeMessageBundle.SAPBTP_JSON_PROCESSSING_FAILED.format(parameter);
				throw new SAPBTPPluginException(activityContext, messageCode, message);
			} catch (IOException e) {

				Object parameter[] = new Object[3];

				if(SAPBTPLoggingHelper.activityLogger.isErrorEnabled()){
					parameter[0] = activityNameWithUUID;
					parameter[1] = e.toString();
					parameter[2] = payload;
					SAPBTPLoggingHelper.activityLogger.error(RuntimeMessageBundle.SAPBTP_DESERIALIZE_JSON_IOEXCEPTION, parameter);
				}

				String messageCode = String.valueOf(RuntimeMessageBundle.SAPBTP_DESERIALIZE_JSON_IOEXCEPTION.getErrorCode());
				String message = RuntimeMessageBundle.SAPBTP_DESERIALIZE_JSON_IOEXCEPTION.format(parameter);
				throw new SAPBTPPluginException(activityContext, messageCode, message);
			}

			return root;
		}

}
