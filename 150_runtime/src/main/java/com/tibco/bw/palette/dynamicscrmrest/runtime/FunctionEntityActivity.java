/*
 * Runs a Dynamics CRM Web API function call for a process activity and turns the JSON reply into
 * XML output. doExecute reads the parameter elements under the input's first child into a map from
 * names to values. createInputString combines that map with the design-time parameter types to
 * build an encoded request path that uses @pN parameter aliases. The shared resource's service
 * then runs the request as "functionOperation". Query functions become a $select/$filter query
 * over an entity set, rendered record by record from the entity attribute metadata. Other
 * functions are rendered by walking the design-time response tree in designResponseMap, which
 * iterateDesignTree must index before createOutputTree reads it.
 */
package com.tibco.bw.palette.dynamicscrmrest.runtime;

import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.AbstractDynamicsCRMRestObject;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.AttributeTypeCode;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.CRMEntityAttributesMetadata;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.FunctionEntity;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.FunctionResponseNode;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.impl.FunctionResponseNodeImpl;
import com.tibco.bw.palette.dynamicscrmrest.runtime.fault.DynamicsCRMRestActivityFaultException;
import com.tibco.bw.palette.dynamicscrmrest.runtime.message.DynamicsCRMRestPaletteRuntimeMessageBundle;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.pojos.FunctionServicerequestModel;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.webapi.WebAPIServiceInterfaceImpl;
import com.tibco.bw.sharedresource.dynamicscrmrest.runtime.DynamicscrmRestResource;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.codec.binary.Base32;
import org.apache.commons.codec.binary.Base64;
import org.apache.commons.httpclient.URI;
import org.apache.commons.httpclient.URIException;
import org.apache.commons.httpclient.util.URIUtil;
import org.eclipse.emf.common.util.EMap;
import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.typed.TypedContext;
import org.genxdm.typed.types.AtomBridge;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * N is the node type of the genxdm model used for both input and output, and activityConfig must
 * be a FunctionEntity because doExecute casts it to one.
 */
@SuppressWarnings("unchecked")
public class FunctionEntityActivity<N> extends AbstractEntityActivity<N>{
	/**
	 * Design-time configuration injected by the runtime, which getAbstractDynamicsCRMRestObject
	 * hands to the base class.
	 */
	@Property
	public AbstractDynamicsCRMRestObject activityConfig;
	/**
	 * Connection shared resource that supplies the Web API service used to execute the built
	 * request.
	 */
	@Property(name = "dynamicscrmRestConnection")
	public DynamicscrmRestResource sharedResource;
	
	JSONObject outputjsonObject = new JSONObject();
	/**
	 * Design-time response nodes, set on each non-query execution; Integer arguments resolve to
	 * EMap.get(Object), a lookup by key, while int arguments resolve to get(int), a lookup by list
	 * position.
	 */
	EMap<Integer, FunctionResponseNode> designResponseMap;
	
	/**
	 * Names of all descendants of the response root in depth-first order, appended by
	 * iterateDesignTree; the instance keeps entries across executions and never removes them.
	 */
	List<String> returnKeyNames=new ArrayList<String>();;
	/**
	 * Maps each descendant's parameter name to its declared type; createOutputTree treats a key as
	 * complex when its type equals its name ignoring case, and as a scalar otherwise.
	 */
	Map<String,String> returnKeyandParamTypeValuesMap=new LinkedHashMap<String,String>();;

	@Override
	protected AbstractDynamicsCRMRestObject getAbstractDynamicsCRMRestObject() {
		return this.activityConfig;
	}

	@Override
	protected String getActionName() {
		return "function";
	}

	/**
	 * Validates the configuration, collects input values, builds and sends the request, then
	 * returns the document built by one of two renderers; each validation or request-building
	 * failure is raised as a DynamicsCRMRestActivityFaultException carrying the activity name.
	 */
	@SuppressWarnings("unused")
	@Override
	protected N doExecute(N input, ProcessContext<N> processContext) throws Exception {
		N result = null;
		FunctionServicerequestModel serviceRequest = new FunctionServicerequestModel();
		// Filled from this job's input, keyed by parameter element name in input order.
		Map<String,List<String>> paramtersValueMap = new LinkedHashMap<String, List<String>>();
		WebAPIServiceInterfaceImpl service = sharedResource.getOrganizationService1();
		FunctionEntity functionModel = (FunctionEntity) activityConfig;
		
		MutableModel<N> processModel = processContext.getXMLProcessingContext().getMutableContext().getModel();
		Iterator<N> runtimeEntityIterator1 = processModel.getChildElements(input).iterator();
			while (runtimeEntityIterator1.hasNext()) {
				N currentEntity = runtimeEntityIterator1.next();
				Iterator<N> currebtEntityChildrensIterator = processModel.getChildElements(currentEntity).iterator();
				while (currebtEntityChildrensIterator.hasNext()) { 
					currebtEntityChildrensIterator.next();
			}
		}
		

		int noOfParams = functionModel.getNoOfParameters();
		
		
		// A query function needs an entity option, because the text inside its last parentheses
		// names both the entity set in the request and the element for each output record.
		if(functionModel.isQueryFunction()){
			if(  (functionModel.getDynamicscrmRestEntityOption() == null || "".equals(functionModel.getDynamicscrmRestEntityOption())))
			{
				
				throw new DynamicsCRMRestActivityFaultException(activityContext, DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_ACTIVITY_INPUT_MISSING.getErrorCode(), DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_ACTIVITY_INPUT_MISSING,
						new Object[] { activityContext.getActivityName(), buildExceptionDetails((new RuntimeException("Please select crm entity for query function"))) });
				
			}
		}
		
		Iterator<N> runtimeEntityIterator2 = processModel.getChildElements(input).iterator();
		String boundValues="";
		// A selected bound entity prefixes the first complex parameter's joined value with the
		// entity name plus "s$": selecting "account" with a child value "abc" gives
		// "accounts$abc", which createInputString later splits on '$'. A single space counts as no
		// selection.
		if(functionModel.getSelectedBoundedEntity() != null && !"".equals(functionModel.getSelectedBoundedEntity()) && !" ".equals(functionModel.getSelectedBoundedEntity()) )
		{
			boundValues=functionModel.getSelectedBoundedEntity()+"s$";
		}
		// Only the first child of the input is read, and its children are the function parameters.
		if (runtimeEntityIterator2.hasNext()) {
				N currentEntity = runtimeEntityIterator2.next();
				Iterator<N> currebtEntityChildrensIterator = processModel.getChildElements(currentEntity).iterator();
					while (currebtEntityChildrensIterator.hasNext()) { 
						N currentParameter = currebtEntityChildrensIterator.next();
						Iterator<N> currebtEntityComplexChildrensIterator = processModel.getChildElements(currentParameter).iterator();
						// A parameter with child elements is complex: its children's values are
						// joined with '$' into one string, so children "contacts" and "abc" give
						// "contacts$abc", and an empty child value raises an input-missing fault.
						if(currebtEntityComplexChildrensIterator.hasNext()){
							// Complex parameter values are joined with '$'
							while (currebtEntityComplexChildrensIterator.hasNext()) { 
								N complexParameter = currebtEntityComplexChildrensIterator.next();				
								if(processModel.getStringValue(complexParameter)== "" || "".equals(processModel.getStringValue(complexParameter))){
									
									throw new DynamicsCRMRestActivityFaultException(activityContext, DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_ACTIVITY_INPUT_MISSING.getErrorCode(), DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_ACTIVITY_INPUT_MISSING,
											new Object[] { activityContext.getActivityName(), buildExceptionDetails((new RuntimeException("input is missing!!!Please check all values are provided and try again"))) });
									
								}
								boundValues=boundValues+processModel.getStringValue(complexParameter)+"$";
								}
							
							
							
							List<String> list= new ArrayList<String>();
							// Drops the trailing '$'. The reset below means the bound-entity
							// prefix applies only to the first complex parameter met.
							list.add(boundValues.substring(0, boundValues.length()-1));
							paramtersValueMap.put(processModel.getLocalName(currentParameter), list);
							boundValues="";
						}
						else{
							
						// A simple parameter repeated under the same element name collects all its
						// values in input order in one list, for example ["a", "b"], which
						// createInputString renders as an array.
						if(paramtersValueMap.get(processModel.getLocalName(currentParameter)) == null)
						{
						List<String> list= new ArrayList<String>();
						list.add(processModel.getStringValue(currentParameter));
						paramtersValueMap.put(processModel.getLocalName(currentParameter), list);
						}
						else{
							paramtersValueMap.get(processModel.getLocalName(currentParameter)).add(processModel.getStringValue(currentParameter));
							
						}
						}
					}
				
					
		}		


		
		// Invoke function web service call
		String inputString="";
		
		if(functionModel.isQueryFunction()){
			boolean queryFunction = functionModel.isQueryFunction();
			// Takes the text between the last '(' and the last ')', so "Account (account)" gives
			// "account"; an option without parentheses makes substring throw before the request is
			// built.
			String entityName = this.activityConfig.getDynamicscrmRestEntityOption().substring(this.activityConfig.getDynamicscrmRestEntityOption().lastIndexOf("(")+1, this.activityConfig.getDynamicscrmRestEntityOption().lastIndexOf(")"));
			try{
			// Any failure while building the query string is reported as a function-selection or
			// missing-input fault. For example, with no parameters, end stays empty and
			// substring(0, -1) throws.
			inputString = createInputString(functionModel.getFunctionInputParametersMap(),paramtersValueMap,0,functionModel.getFunctionsName(), false,entityName,queryFunction);
			}
			catch(Exception e){
				throw new DynamicsCRMRestActivityFaultException(activityContext, DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_QUERY_NONQUERY_FUNCTION_SELECTION_OR_INPUT_MISSING.getErrorCode(), DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_QUERY_NONQUERY_FUNCTION_SELECTION_OR_INPUT_MISSING,
						new Object[] { activityContext.getActivityName(), buildExceptionDetails((new RuntimeException("Check if the chosen function is a query function or not.Also check input values are not missing"))) });
				
			}
			serviceRequest.setJsonString(inputString);
			serviceRequest.setFunctionName(functionModel.getFunctionsName());
			// The raw reply map is wrapped in a one-element list, and
			// buildStructuredQueryFunctionOutput reads the "value" array of records from it.
			@SuppressWarnings("rawtypes")
			Map response = service.execute("functionOperation", serviceRequest);
			List<Map<String,Object>> list = new ArrayList<Map<String,Object>>();
			list.add(response);
			result = buildStructuredQueryFunctionOutput(processContext.getXMLProcessingContext(), list,entityName, false);
		}
		else
		{
		boolean bound =functionModel.isIsBound();

		// Non-query functions need a designed response tree; an empty tree is reported as a query
		// function configured without the query check box.
		designResponseMap = functionModel.getResponseFunctionMap();
		if(designResponseMap.size()==0){
			
			throw new DynamicsCRMRestActivityFaultException(activityContext, DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_QUERY_FUNCTION_SELECTION_AND_NOT_SELECTING_CHECKBOX.getErrorCode(), DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_QUERY_FUNCTION_SELECTION_AND_NOT_SELECTING_CHECKBOX,
					new Object[] { activityContext.getActivityName(), buildExceptionDetails((new RuntimeException("Chosen function is query function so please select the Query function check box in general section of the activity and configure the required derails."))) });
		}
		// get(0) is EMap's positional get(int), which yields the first entry; its node is the
		// response root, and its parameter name names the top output element.
		FunctionResponseNode res = designResponseMap.get(0).getValue();
		String returntypeName = res.getParameterName();
	
		// Must come before buildStructuredOutput, whose recursion looks up child types in the map
		// filled here.
		iterateDesignTree(res);
		
	
		// Invoke function web service call
		try{
		// Non-query requests pass an empty entity set name and queryFunction false; bound calls
		// expect an "entity" parameter whose value has the form "set$key".
		inputString = createInputString(functionModel.getFunctionInputParametersMap(), paramtersValueMap,noOfParams,functionModel.getFunctionsName(), bound,"",false);
		}
		catch(Exception e){
			throw new DynamicsCRMRestActivityFaultException(activityContext, DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_FUNCTION_ENTITYID_INPUT_MISSING.getErrorCode(), DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_FUNCTION_ENTITYID_INPUT_MISSING,
					new Object[] { activityContext.getActivityName(), buildExceptionDetails((new RuntimeException("Check input for non query function and provide the missing values"))) });
		}
		serviceRequest.setJsonString(inputString);
		serviceRequest.setFunctionName(functionModel.getFunctionsName());
		@SuppressWarnings("rawtypes")
		Map<String, Object> response = service.execute("functionOperation", serviceRequest);
		
		// The reply map is rendered against the root node's children.
		result = buildStructuredOutput(processContext.getXMLProcessingContext(), response, returntypeName,res);
		}
		return result;
	}
	
	/**
	 * Walks depth first below parent, recording each child's name and type and descending into
	 * children that have children of their own; child ids are Integers, so each lookup goes
	 * through EMap.get(Object) by key.
	 */
	private void iterateDesignTree(FunctionResponseNode parent) {
		
		
		for(int i = 0; i<parent.getChildrens().size();i++){
				
			String returnKey = designResponseMap.get(parent.getChildrens().get(i)).getParameterName();
			String returnKeyType = designResponseMap.get(parent.getChildrens().get(i)).getParameterType();
			returnKeyandParamTypeValuesMap.put(returnKey, returnKeyType);
			returnKeyNames.add(returnKey);
			
			if(designResponseMap.get(parent.getChildrens().get(i)).getChildrens().size()>0){
				iterateDesignTree((FunctionResponseNodeImpl)designResponseMap.get(parent.getChildrens().get(i)));
				
				}
			}
	
		
	}

	/**
	 * Creates a root element named returntypeName in the empty namespace under the output schema
	 * node and renders each child of the design node parent into it with createOutputTree. It
	 * returns the schema node, not the root element. The atom passed down starts as null, and each
	 * scalar branch below assigns its own.
	 */
	protected <N, A> N buildStructuredOutput(ProcessingContext<N> processingContext,  
			Map<String, Object> response, String returntypeName, FunctionResponseNode parent) throws ParseException {
		  
		N outputType = getOutputSchema(processingContext);  
		MutableModel<N> mutableModel = processingContext.getMutableContext().getModel();  
		NodeFactory<N> noteFactory = mutableModel.getFactory(outputType);  
		N output = noteFactory.createElement("", returntypeName, "");  
		mutableModel.appendChild(outputType, output);
		TypedContext<N, A> tc = processingContext.getTypedContext(null);  
		AtomBridge<A> atomBridge = tc.getAtomBridge();  
		A atom = null;
		
		

		// Only the root's direct children are handled here; deeper levels come from
		// createOutputTree's recursion.
		for(int i=0; i< parent.getChildrens().size();i++){
			String returnKey = designResponseMap.get(parent.getChildrens().get(i)).getParameterName();
			String returnKeyType = designResponseMap.get(parent.getChildrens().get(i)).getParameterType();
			boolean collection = designResponseMap.get(parent.getChildrens().get(i)).isIsCollectionParamater();
			createOutputTree(returnKey, returnKeyType, response, atomBridge, atom, noteFactory, mutableModel, output, collection);
			
		}
		return outputType;
	}


	/**
	 * Renders one reply key into output. A complex key is expanded from a JSONObject, a JSONArray
	 * or the map itself; a scalar key becomes one element, or one element per array item. Each
	 * call fills its own scratch map with just the key handed to the recursive call, so nested
	 * values are always read from a single-entry map.
	 */
	private <N, A> void createOutputTree(String returnKey, String returnKeyType,Map<String, Object> response, AtomBridge<A> atomBridge,A atom, NodeFactory<N> noteFactory, MutableModel<N> mutableModel, N output, boolean collection) throws ParseException
			 {
		Map<String, Object> map = new HashMap<String, Object>();
		
		
		// Finds the id of the first design node named returnKey and reads the entry at list
		// position id minus one through EMap.get(int). The children of that entry supply the keys
		// expanded below. If no node matches, rootIndex stays 0 and get(-1) throws.
		int rootIndex = 0;
		for (Map.Entry<Integer, FunctionResponseNode> entry : designResponseMap.entrySet()) {
			if (entry.getValue().getParameterName().equals(returnKey)) {
				rootIndex = entry.getValue().getId();
				break;  
			}
		} 
		
		FunctionResponseNode parent=designResponseMap.get(rootIndex -1).getValue();
		List<String> returnKeysList =returnChildrenList(parent);
		
		// Complex-node test: a key "Result" declared with type "result" matches, while a key
		// "Name" declared as "String" does not.
		if(returnKey.equalsIgnoreCase(returnKeyandParamTypeValuesMap.get(returnKey)))
		{
		if(response.get(returnKey) instanceof JSONObject)
		{
			 N currentoutput = noteFactory.createElement("", returnKey, "");
			 mutableModel.appendChild(output, currentoutput);
			 JSONObject jsonObject = (JSONObject)response.get(returnKey);
			 
			 for(String key:returnKeysList)
			 {
				 if(jsonObject.has(key)){
					 String retKey = key;
					 String retkeyType = returnKeyandParamTypeValuesMap.get(key);
					 map.clear();
					 map.put(key, jsonObject.get(key));
					 createOutputTree(retKey, retkeyType, map, atomBridge, atom, noteFactory, mutableModel, currentoutput, collection);
					}
			 }
		}
		else if(response.get(returnKey) instanceof JSONArray  || response.get("value") instanceof JSONArray) {
			
			Iterator<Object> itr = null;
			if(response.get("value") instanceof JSONArray ){
			itr = ((JSONArray)response.get("value")).iterator();
			}
			else
			{
				itr = ((JSONArray)response.get(returnKey)).iterator();
			}
		    while (itr.hasNext()) {
		    	N currentOutputItem = noteFactory.createElement("", returnKey, "");
		    	mutableModel.appendChild(output, currentOutputItem);
	    		Object value = itr.next();
	    		// Object items render every design child key; a key missing from the item is
	    		// passed on as null, and createOutputSubTree then writes nothing for it.
	    		if(value instanceof JSONObject){
	    			JSONObject jsonObject = (JSONObject)value;
	    			for(String key:returnKeysList)
	    			{
	    				String retKey = key;
	    				String retkeyType = returnKeyandParamTypeValuesMap.get(key);
	    				
	    				if(jsonObject.has(key)){
	    					 map.clear();
	    					 map.put(key, jsonObject.get(key));
	    					 createOutputTree(retKey, retkeyType, map, atomBridge, atom, noteFactory, mutableModel, currentOutputItem, collection);
	    				}
	    				else{
	    					map.put(key,null);
	    					 createOutputTree(retKey, retkeyType, map, atomBridge, atom, noteFactory, mutableModel, currentOutputItem, collection);
	    				}
	    			}
	    		}
	    		else{
    				// A non-object item is passed back under the same complex key, so it re-enters
    				// createOutputTree through the complex branch.
    				String retKey = returnKey;
    				String retkeyType = returnKeyandParamTypeValuesMap.get(returnKey);
    				map.put(retKey, value);
    				createOutputTree(retKey, retkeyType, map, atomBridge, atom, noteFactory, mutableModel, currentOutputItem, collection);
	    			
	    		}
		    }
			if((response.get(returnKey)!=null) && ((JSONArray)response.get(returnKey)).length()==0)
			{
				N currentOutputItem = noteFactory.createElement("", returnKey, "");
				for(int i=0;i<parent.getChildrens().size();i++){
					String keyReturn = designResponseMap.get(parent.getChildrens().get(i)).getParameterName();
					String keyReturnType = designResponseMap.get(parent.getChildrens().get(i)).getParameterType();
					map.clear();
					 map.put(keyReturn, null);
					 createOutputTree(keyReturn, keyReturnType, map, atomBridge, atom, noteFactory, mutableModel, currentOutputItem, collection);
					 
					 if(designResponseMap.get(parent.getChildrens().get(i)).getChildrens().size()>0){
						 traverseTreetocreateNullNode((FunctionResponseNodeImpl)designResponseMap.get(parent.getChildrens().get(i)),map,atomBridge,atom,noteFactory,mutableModel, currentOutputItem);
							
						}
				}
			}
			
		}
		else
		{
			 // A complex key whose value is neither an object nor an array takes its children from
			 // the map itself: each design child key is read from it, or passed as null if absent.
			 N currentoutput = noteFactory.createElement("", returnKey, "");
			 mutableModel.appendChild(output, currentoutput);

			 for(String key:returnKeysList)
			 {
				 String retKey=key;
					String retkeyType = returnKeyandParamTypeValuesMap.get(key);
				 if(response.containsKey(retKey)){
				 
					 map.clear();
					 map.put(key, response.get(key));
				 }
				 else{ 
					 map.put(key, null);
				 }
				 createOutputTree(retKey, retkeyType, map, atomBridge, atom, noteFactory, mutableModel, currentoutput, collection);
			 }
			 
		}
	}
	else{
		// A scalar key holding an array renders each item as its own element named returnKey under
		// the same parent, so [1, 2] gives two sibling elements.
		if(response.get(returnKey) instanceof JSONArray  || response.get("value") instanceof JSONArray )
		{
			Iterator<Object> itr = null;
			if(response.get("value") instanceof JSONArray ){
			itr = ((JSONArray)response.get("value")).iterator();
			}
			else
			{
				itr = ((JSONArray)response.get(returnKey)).iterator();
			}
			 while (itr.hasNext()) {
				 map.put(returnKey, itr.next());
				 createOutputTree(returnKey, returnKeyType, map, atomBridge, atom, noteFactory, mutableModel, output, collection);
			 }
		}
		else
		{
			createOutputSubTree(returnKey,returnKeyType,response, atomBridge, atom, noteFactory, mutableModel, output);			 
		}
		}	
		
		
		
	}
	
	
	
	/**
	 * Appends one element named returnKey holding the value as text, choosing the conversion by
	 * the value's Java class or the declared type, in the order the checks appear. A missing value
	 * or JSON null appends nothing. Numeric and boolean values go through the atom bridge's
	 * canonical form, while Guid-with-Enum, String and binary types are written with toString.
	 */
	private <N, A> void createOutputSubTree(String returnKey,String returnKeyType,Map<String, Object> response, AtomBridge<A> atomBridge,A atom, NodeFactory<N> noteFactory, MutableModel<N> mutableModel, N output) throws ParseException
	{
		N currentoutput = noteFactory.createElement("", returnKey, "");
		if(response.get(returnKey) != null && response.get(returnKey) != JSONObject.NULL)
		{
			if(response.get(returnKey) instanceof Integer || returnKeyType.equals("Int32"))
			{
				atom = atomBridge.createInteger((Integer)response.get(returnKey));
				 N contentValueNode = noteFactory.createText(atomBridge.getC14NForm(atom));
				 mutableModel.appendChild(currentoutput, contentValueNode);
			}
			
			else if(response.get(returnKey) instanceof Long || returnKeyType.contains("Int64"))
			{
				atom = atomBridge.createLong((Long)response.get(returnKey));
				 N contentValueNode = noteFactory.createText(atomBridge.getC14NForm(atom));
				 mutableModel.appendChild(currentoutput, contentValueNode);
			}
			
			else if(response.get(returnKey) instanceof Boolean || returnKeyType.equals("Boolean"))
			{

			atom = atomBridge.createBoolean((Boolean)response.get(returnKey));
			N contentValueNode = noteFactory.createText(atomBridge.getC14NForm(atom));
			mutableModel.appendChild(currentoutput, contentValueNode);
			
			}
			else if(response.get(returnKey) instanceof Double || returnKeyType.contains("Double"))
			{
				atom = atomBridge.createDouble(((Number)response.get(returnKey)).doubleValue());
				 N contentValueNode = noteFactory.createText(atomBridge.getC14NForm(atom));
				 mutableModel.appendChild(currentoutput, contentValueNode);
			}
			else if(response.get(returnKey) instanceof Float)
			{
				atom = atomBridge.createFloat((Float)response.get(returnKey));
				 N contentValueNode = noteFactory.createText(atomBridge.getC14NForm(atom));
				 mutableModel.appendChild(currentoutput, contentValueNode);
			}
			
			else if((returnKeyType.contains("Guid") && returnKeyType.contains("Enum")) && response.get(returnKey)!=null)
			{
				 N contentValueNode = noteFactory.createText(response.get(returnKey).toString());
				 mutableModel.appendChild(currentoutput, contentValueNode);
			}
			else if(returnKeyType.contains("String") && response.get(returnKey)!=null)
			{
				 N contentValueNode = noteFactory.createText(response.get(returnKey).toString());
				 mutableModel.appendChild(currentoutput, contentValueNode);
			}
			
			else if(((response.get(returnKey) instanceof Base32 || response.get(returnKey) instanceof Base64 || response.get(returnKey) instanceof String) || returnKeyType.contains("Binary")) && response.get(returnKey)!=null)
			{
				 N contentValueNode = noteFactory.createText(response.get(returnKey).toString());
				 mutableModel.appendChild(currentoutput, contentValueNode);
			}
			else if(((response.get(returnKey) instanceof SimpleDateFormat) || returnKeyType.contains("DateTimeOffset") ) && response.get(returnKey)!=null)	
			{
				// DateFormat.parse(String) stops at the end of the pattern and ignores trailing
				// text such as fractional seconds or a zone suffix; both parse and format use the
				// default time zone, so the value comes out at seconds precision without a zone.
				DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
				Date date = null;
				try {
					date = formatter.parse(response.get(returnKey).toString());
				} catch (ParseException e) {
					throw e;
					
				} 
					

				SimpleDateFormat sdf =  new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
				String outputValue = sdf.format(date);
				
				 N contentValueNode = noteFactory.createText(outputValue);
				 mutableModel.appendChild(currentoutput, contentValueNode);	
			}
			else
			{
				// Any other type is written as two child elements, returnKey_EntityName and
				// returnKey_Entity_GUID, both holding the raw value.
				N currentEntityid = noteFactory.createElement("", returnKey+"_EntityName", "");
				N currentEntityidText = noteFactory.createText(response.get(returnKey).toString());
				N contentValueNode = noteFactory.createElement("", returnKey+"_Entity_GUID", "");
				N contentValueTextNode = noteFactory.createText(response.get(returnKey).toString());
				mutableModel.appendChild(currentEntityid, currentEntityidText);
				mutableModel.appendChild(currentoutput, currentEntityid);
				mutableModel.appendChild(contentValueNode, contentValueTextNode);
				mutableModel.appendChild(currentoutput, contentValueNode);
			}
			// Reached only for non-null values, so the element created above stays detached when
			// the value is null.
			mutableModel.appendChild(output, currentoutput);
		}
	
	}
	
	
	
	
	// Builds the function request path, passing each input value through an @pN parameter alias
	private String createInputString(EMap<String, String> paramsTypeMap,  Map<String,List<String>> paramValues, int noOfParams, String functionName, boolean bound, String entitySetName, boolean queryFunction) throws URIException, Exception {

		
		// Parameters are handled in input order, and each recognised one takes the next alias:
		// @p1, @p2 and so on. end collects the "name=@pN" pairs for the call, and paramString
		// collects the alias assignments.
		Set<String> set = paramValues.keySet();
		Iterator<String> itr = set.iterator();
		String end = "";
		String paramString = "";
		String boundUrl="";
		String temp;
		String key;
		String outputAttributes="";
		String value;
		int count = 0;
		try{
		while(itr.hasNext()){
			key = itr.next();
			// Declared type of the parameter. A name absent from paramsTypeMap yields null, so the
			// first contains throws NullPointerException, which both callers turn into a fault.
			value = paramsTypeMap.get(key);
			if(value.contains("String")){
				count++;
				temp = "@p"+count;
				// Each value is quote-escaped and then query-encoded. Values "a b" and "c" give
				// @p1=['a%20b','c'], and a single value "O'Neil" gives @p1='O''Neil'.
				if(paramValues.get(key).size()>1)
				{
					Iterator<String> iterator = paramValues.get(key).iterator();
					String array="";
					while(iterator.hasNext())
					{
						array=array+"'"+URIUtil.encodeWithinQuery(escapeStringLiteral(iterator.next()))+"',"; 
					}
					paramString += temp + "=[" + array.substring(0, array.length()-1) +"]&";
				}
				else{
					paramString += temp + "=" + "\'"+URIUtil.encodeWithinQuery(escapeStringLiteral(paramValues.get(key).get(0))) +"\'"+"&";
				}
				end += key + "=" + temp + ",";
			}
			else if(((value != null)&&(value.contains("Int32") || value.contains("Boolean")) || value.contains("Int64") || value.contains("Guid") || value.contains("Double")))
			{
				count++;
				temp = "@p"+count;
				
				if(paramValues.get(key).size()>1)
				{
					// Several numeric values are written with List.toString, so 1 and 2 give [1,
					// 2], including the space after the comma.
					paramString += temp + "=" + paramValues.get(key) +"&";
				}
				else{
					paramString += temp + "=" + paramValues.get(key).get(0)+"&";
				}
				end += key + "=" + temp + ",";
			}
			else if ((value != null) && (value.contains("Enum")))
			{
				count++;
				temp = "@p"+count;
				// Enum values are quoted after a fixed enum type name prefix.
				paramString += temp + "=" + "Microsoft.Dynamics.CRM.EndpointAccessType" + "\'" + escapeStringLiteral(paramValues.get(key).get(0)) + "\'" +"&";
				end += key + "=" + temp + ",";
			}
			else if ((value != null) && (value.contains("DateTimeOffset"))){
				count++;
				temp = "@p"+count;
				// DateTimeOffset values are wrapped in parentheses and left unquoted.
				paramString += temp + "=" + "("+paramValues.get(key).get(0) +")"+"&";
				end += key + "=" + temp + ",";
			}
			else if((value != null) && ((key.equals("entity") && (paramValues.get(key).get(0).contains("$"))) && bound)){
				String boundEntity = paramValues.get(key).get(0).split("\\$")[0];
				String boundValue = paramValues.get(key).get(0).split("\\$")[1];
				boundUrl=boundEntity+"("+boundValue+")"+"/Microsoft.Dynamics.CRM.";
				
				
			}
			else if((value != null) && ((!key.equals("entity")) && (paramValues.get(key).get(0).contains("$"))))
			{
				String entityName = paramValues.get(key).get(0).split("\\$")[0];
				String entityValue = paramValues.get(key).get(0).split("\\$")[1];
				count++;
				temp = "@p"+count;
				paramString += temp + "=" + "{"+"\'"+"@odata.id\':\'"+entityName+"("+entityValue+")"+"\'"+"}"+"&";
				end += key + "=" + temp + ",";
				
			}					
		}
	}
		catch(Exception e){
			throw e;
		}
		// Query functions select every attribute in entityMetaDatas and filter by the function
		// call. For entity "account", function Fn, attributes a and b, and one String parameter
		// Name="x", the result before encoding is
		// accounts?$select=a,b&$filter=Microsoft.Dynamics.CRM.Fn(Name=@p1)&@p1='x'. An empty
		// attribute list, end or paramString makes substring(0, -1) throw.
		if(queryFunction)
		{
			Iterator<Map.Entry<String, CRMEntityAttributesMetadata>> it = entityMetaDatas.iterator();
			try{
			while (it.hasNext()) {
				Map.Entry pairs = (Map.Entry)it.next();
				CRMEntityAttributesMetadata attribute= (CRMEntityAttributesMetadata) pairs.getValue();
				outputAttributes=outputAttributes+attribute.getLogicName()+",";
			}	
			String selectClause=URIUtil.encodeQuery(entitySetName+"s")+"?"+encodeParamString("$select="+outputAttributes.substring(0, outputAttributes.length()-1)+
					"&"+"$filter="+"Microsoft.Dynamics.CRM."+functionName+"("+end.substring(0, end.length()-1)+")"+"&"+paramString.substring(0, paramString.length()-1));
			
			return selectClause;
			}		
			catch(Exception e)
			{
				throw e;
			}
			
		}
		
		else{
			// end still refers to the initial empty literal unless an alias was appended, so this
			// identity test tells whether the call has parameters. Fn with n=5 gives
			// Fn(n=@p1)?@p1=5, and with no parameters just Fn().
			if(end != ""){
				end=URIUtil.encodeQuery(functionName + "(" + end.substring(0, end.length() - 1) + ")")+"?"+encodeParamString(paramString.substring(0, paramString.length() - 1));
			}
			else{
				end= URIUtil.encodeQuery(functionName + "()");
			}
			// Bound calls put the entity path first, giving for example
			// accounts(abc)/Microsoft.Dynamics.CRM.Fn().
			if(bound)
				end=URIUtil.encodeQuery(boundUrl)+end;
			return end;
		}
		
	}
	


/**
 * Renders every descendant of parent from a null value, depth first, into output, clearing and
 * reusing the caller's map for each child. Scalar children therefore add nothing, while complex
 * children still get their own element whose children are read as null.
 */
private <N, A> void traverseTreetocreateNullNode(FunctionResponseNode parent, Map<String, Object> response,
			AtomBridge<A> atomBridge, A atom, NodeFactory<N> noteFactory, MutableModel<N> mutableModel,  N output) throws ParseException {
	
	for(int i = 0; i<parent.getChildrens().size();i++){
		
	String returnKey = designResponseMap.get(parent.getChildrens().get(i)).getParameterName();
	String returnKeyType = designResponseMap.get(parent.getChildrens().get(i)).getParameterType();
	response.clear();
	 response.put(returnKey, null);
	 createOutputTree(returnKey, returnKeyType, response, atomBridge, atom, noteFactory, mutableModel, output, false);
	
	if(designResponseMap.get(parent.getChildrens().get(i)).getChildrens().size()>0){
		traverseTreetocreateNullNode((FunctionResponseNodeImpl)designResponseMap.get(parent.getChildrens().get(i)),response,atomBridge,atom,noteFactory,mutableModel, output);
		
	}
	
	}
	
}

// OData string literals represent a single quote as two single quotes
private static String escapeStringLiteral(String value) {
	// A null value passes through unchanged, and "O'Neil" becomes "O''Neil".
	return value == null ? null : value.replace("'", "''");
}

// Query encoding that keeps the percent escapes already present in string parameter values
private static String encodeParamString(String params) throws URIException {
	// The clone keeps the static allowed_query set unchanged. Allowing '%' lets "%20" produced
	// earlier by encodeWithinQuery stay as it is instead of becoming "%2520".
	BitSet allowed = (BitSet) URI.allowed_query.clone();
	allowed.set('%');
	return URIUtil.encode(params, allowed);
}

/**
 * Returns the parameter names of parent's direct children in design order, looked up by Integer
 * key.
 */
private List<String> returnChildrenList(FunctionResponseNode parent) {
	
	List<String> childrens= new ArrayList<String>();
	
	for(int i = 0; i<parent.getChildrens().size();i++){
		
	String returnKey = designResponseMap.get(parent.getChildrens().get(i)).getParameterName();
	childrens.add(returnKey);
	
	}
	return childrens;
}


/**
 * Renders each record of the reply's "value" array as an element named after the entity, with one
 * child for each metadata attribute marked as output, converted by its CRM attribute type. It
 * returns the output schema node that holds all record elements; isWithDataReturned is not read.
 */
protected <N, A> N buildStructuredQueryFunctionOutput(ProcessingContext<N> processingContext,  
		List<Map<String,Object>> results, String entity, boolean isWithDataReturned) throws Exception {

	N output;  
	N outputType = getOutputSchema(processingContext);  
	MutableModel<N> mutableModel = processingContext.getMutableContext().getModel();  
	NodeFactory<N> noteFactory = mutableModel.getFactory(outputType); 
	JSONArray jsonarray = (JSONArray) results.get(0).get("value");
	
	Iterator iterator = jsonarray.iterator();
	while(iterator.hasNext()){
		Object createEntry=(JSONObject) iterator.next();
		 output = noteFactory.createElement("", entity, ""); 
		 mutableModel.appendChild(outputType, output);
			Object subResult = null;
			Iterator<Map.Entry<String, CRMEntityAttributesMetadata>> it = entityMetaDatas.iterator();
			while (it.hasNext()) {
				Map.Entry pairs = (Map.Entry)it.next();
				CRMEntityAttributesMetadata currentItem= (CRMEntityAttributesMetadata) pairs.getValue();
				if(currentItem.isAsOutput())
				{
					String currentItemLogicalName = currentItem.getLogicName();
					String currentItemLogicalNameLocal = currentItemLogicalName;
					String crmType = currentItem.getCRMType();
						if(crmType.equals(AttributeTypeCode.LOOKUP.value()) || crmType.equals(AttributeTypeCode.OWNER.value()) || crmType.equals(AttributeTypeCode.CUSTOMER.value())){
							
						}
					// An attribute absent from the record is handled the same way as a JSON null.
					if(((JSONObject) createEntry).has(currentItemLogicalNameLocal)){
						subResult = ((JSONObject) createEntry).get(currentItemLogicalNameLocal);
					}
					else{
						subResult = JSONObject.NULL;
					}
					// In org.json, JSONObject.NULL.equals(null) is true, so null or absent
					// attributes fail this test and produce no element.
					if(subResult != null && !subResult.equals(null)){
						N currentoutput = noteFactory.createElement("", currentItemLogicalName, "");
						TypedContext<N, A> tc = processingContext.getTypedContext(null);  
						AtomBridge<A> atomBridge = tc.getAtomBridge();  
						A atom = null;
						// For whole-number types, a Long from the JSON parser keeps its 64-bit
						// range, while other values are cast to Integer.
						if (AttributeTypeCode.INTEGER.value().equals(crmType)
								|| AttributeTypeCode.PICKLIST.value().equals(crmType)
								|| AttributeTypeCode.STATE.value().equals(crmType)
								|| AttributeTypeCode.STATUS.value().equals(crmType)
								|| AttributeTypeCode.BIGINT.value().equals(crmType)) {
							if (subResult == JSONObject.NULL) {
								atom = atomBridge.createLong(0);
							} else if (subResult instanceof Long) {
								atom = atomBridge.createLong((Long) subResult);
							} else {

								atom = atomBridge.createInteger((Integer) subResult);
							}
							N contentValueNode = noteFactory.createText(atomBridge.getC14NForm(atom));
							mutableModel.appendChild(currentoutput, contentValueNode);
						}
						else if (AttributeTypeCode.DECIMAL.value().equals(crmType)
								|| AttributeTypeCode.MONEY.value().equals(crmType)) {

							if (subResult == JSONObject.NULL) {
								atom = atomBridge.createDecimal(0);
							} else if (subResult instanceof BigDecimal) {
								atom = atomBridge.createDecimal((BigDecimal) subResult);
							} else {
								// Non-BigDecimal numbers go through BigDecimal.valueOf, which uses
								// Double.toString, so 0.1 stays 0.1 instead of the long exact
								// binary expansion that new BigDecimal(0.1) would give.
								Double dblValue = ((Number) subResult).doubleValue();
								BigDecimal bdValue = BigDecimal.valueOf(dblValue);
								atom = atomBridge.createDecimal(bdValue);
							}
							N contentValueNode = noteFactory.createText(atomBridge.getC14NForm(atom));
							mutableModel.appendChild(currentoutput, contentValueNode);
						}
						else if (AttributeTypeCode.BOOLEAN.value().equals(crmType)) {

							if (subResult == JSONObject.NULL) {
								atom = atomBridge.createBoolean(false);
							} else {

								atom = atomBridge.createBoolean((Boolean) subResult);
							}
							N contentValueNode = noteFactory.createText(atomBridge.getC14NForm(atom));
							mutableModel.appendChild(currentoutput, contentValueNode);
						}
						else{
							if (AttributeTypeCode.DATETIME.value().equals(crmType)) {
								N contentValueNode;
								if (subResult == JSONObject.NULL) {
									DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
									Date date = null;
									try {
										date = formatter.parse("0000-00-00T00:00:00-00:00");
									} catch (ParseException e) {
										e.printStackTrace();
									}

									SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
									String outputValue = sdf.format(date);

									contentValueNode = noteFactory.createText(outputValue);
								}
								else {
									
									// DateOnly attributes keep only yyyy-MM-dd. Other dates are
									// reparsed to seconds precision in the default time zone,
									// since parse ignores any text after the pattern. An
									// unparsable value raises an execution fault.
									String dateFormat = currentItem.getFormat();
									String outputValue = null;
									if (dateFormat != null && dateFormat.trim().equalsIgnoreCase(AttributeTypeCode.DATEONLY.value())) {
										DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");

										Date date;
										try {
											
											date = formatter.parse(subResult.toString());
											SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
											outputValue = sdf.format(date);

										} catch (ParseException e) {
											throw new DynamicsCRMRestActivityFaultException(activityContext, DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_EXECUTION_EXCEPTION.getErrorCode(),
													DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_EXECUTION_EXCEPTION,
													new Object[] { activityContext.getActivityName(), buildExceptionDetails(e) });
										}
									}
									else {

										
										DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

										Date date;
										try {
											date = formatter.parse(subResult.toString());
											SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
											outputValue = sdf.format(date);
										} catch (ParseException e) {
											throw new DynamicsCRMRestActivityFaultException(activityContext, DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_EXECUTION_EXCEPTION.getErrorCode(),
													DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_EXECUTION_EXCEPTION,
													new Object[] { activityContext.getActivityName(), buildExceptionDetails(e) });
										}
									}
									
									contentValueNode = noteFactory.createText(outputValue);
								}
								mutableModel.appendChild(currentoutput, contentValueNode);

							} else if((  crmType.equals(AttributeTypeCode.LOOKUP.value()) || crmType.equals(AttributeTypeCode.OWNER.value()) || crmType.equals(AttributeTypeCode.CUSTOMER.value())))
							{
								// Lookup, owner and customer attributes get an empty
								// entitylogicname child and an entityid child holding the raw
								// value.
								N currentEntityidname = noteFactory.createElement("", "entitylogicname", "");
								N currentEntityidTextname = noteFactory.createText("");
								mutableModel.appendChild(currentEntityidname, currentEntityidTextname);
								mutableModel.appendChild(currentoutput, currentEntityidname);
								
								N currentEntityid = noteFactory.createElement("", "entityid", "");
								N currentEntityidText;
								if(subResult == JSONObject.NULL){
									currentEntityidText = noteFactory.createText("");
								}
								else
								 currentEntityidText = noteFactory.createText(subResult.toString());
								mutableModel.appendChild(currentEntityid, currentEntityidText);
								mutableModel.appendChild(currentoutput, currentEntityid);
							}
							else if(AttributeTypeCode.DOUBLE.value().equalsIgnoreCase(crmType))
							{
								if (subResult == JSONObject.NULL) {
									Double dblValue = 0.0;
									atom = atomBridge.createDouble(dblValue);
								}

								else
								{
									Double dblValue = ((Number) subResult).doubleValue();
									atom = atomBridge.createDouble(dblValue);
								}

								N contentValueNode = noteFactory.createText(atomBridge.getC14NForm(atom));
								mutableModel.appendChild(currentoutput, contentValueNode);

							}
							else {
								// Attributes of any other type are written as their string form.
								if(JSONObject.NULL == subResult)
								{
									N contentValueNode = noteFactory.createText("");
									mutableModel.appendChild(currentoutput, contentValueNode);
									
								}
								else
								{
									N contentValueNode = noteFactory.createText(subResult.toString());
									mutableModel.appendChild(currentoutput, contentValueNode);
								}
								
							}
						}
					
					// Each attribute element is attached to its record element only after its
					// content has been built.
					mutableModel.appendChild(output, currentoutput);
					}
				}
			}
	}
	
	return outputType;
}
}
