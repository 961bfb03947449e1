/*
 * Runs an AF metadata search inside an asynchronous activity. customizeExecute picks one of three
 * operations from activityConfig, builds a query string from named input parameters, passes it to
 * a native PINative call and turns the returned parallel string arrays into an XML output tree.
 * Each operation follows the same chain: an init...Input method builds the query, an init...Output
 * method calls a get...Output wrapper that reconnects and retries once when the native result
 * reports exceptionType 1, and an eval...Output method writes the response header and then the
 * result nodes. The shared resource, the configuration and the request header object are instance
 * fields used across these steps. Element searches are sorted and nested by path, while attribute
 * searches are written as a flat list in native order.
 */
package com.tibco.bw.palette.pi.runtime;

import com.tibco.bw.palette.pi.faults.AFActivityFault;
import com.tibco.bw.palette.pi.model.pi.AFMetaDataSearchRpc;
import com.tibco.bw.palette.pi.util.ElementAttributeComparator;
import com.tibco.bw.palette.pi.util.ElementComparator;
import com.tibco.bw.palette.pi.util.PathSorter;
import com.tibco.bw.palette.pi.util.RuntimeLogUtil;
import com.tibco.bw.palette.pi.util.Util;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.sharedresource.pi.model.structs.AFAttributeSearchInput;
import com.tibco.bw.sharedresource.pi.model.structs.AFAttributeSearchOutput;
import com.tibco.bw.sharedresource.pi.model.structs.AFElementAttributeSearchOutput;
import com.tibco.bw.sharedresource.pi.model.structs.AFElementHierachicalViewInput;
import com.tibco.bw.sharedresource.pi.model.structs.AFElementHierachicalViewOutput;
import com.tibco.bw.sharedresource.pi.model.util.PINative;
import com.tibco.bw.sharedresource.pi.model.util.PIServerInfo;
import com.tibco.bw.sharedresource.pi.runtime.PIServerConnectionResource;
import com.tibco.neo.localized.LocalizedMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.xs.components.ElementDefinition;
import org.genxdm.xs.components.SchemaParticle;
import org.genxdm.xs.types.ComplexType;
import org.genxdm.xs.types.SimpleType;

/**
 * N is the node type of the XML model. Several private helpers declare their own <N>, which
 * shadows this one inside those methods.
 */
public class AFMetaDataSearchAsync<N> extends BaseASyncActivity<N>implements PIContants {
	/**
	 * Supplies the operation name and the get-attributes flag. Together they choose both the
	 * branch in customizeExecute and the name returned by getActivityOutputType, and they are read
	 * on every call.
	 */
	@Property
	public AFMetaDataSearchRpc activityConfig;
	/**
	 * Bound under the property name serverConnection. customizeExecute raises an ActivityFault at
	 * once when it is null. Each native-call wrapper asks getAFServerDetails for server parameters
	 * from it, both before the first call and again after a reconnect.
	 */
	@Property(name = "serverConnection")
	public PIServerConnectionResource sharedResource;

	/**
	 * Handed only to initGeneral. The native calls in this class use the parameters returned by
	 * getAFServerDetails instead.
	 */
	private PIServerInfo.PIServerParams serverParams = new PIServerInfo.PIServerParams();

	/**
	 * Passed to initGeneral and then, by every eval method, to evalResponseHeaderOutput. The
	 * response header is therefore built from the same instance the init step received.
	 */
	private RequestHeaderInput requestHeaderInput = new RequestHeaderInput();
	
	
	/**
	 * Runs one search: it checks the shared resource, runs initGeneral, then dispatches on the
	 * operation and the get-attributes flag. Each branch calls an input builder, a native-call
	 * step and an output builder, in that order, because each step consumes the previous step's
	 * result. searchElements is split by the flag: without it the output holds names and GUIDs,
	 * with it each element also carries an attribute list.
	 */
	@Override
	protected
			N
			customizeExecute(N input, ProcessContext<N> processContext)
					throws ActivityFault {
			// Stays null unless one of the three branches below runs.
			N output = null;
			if(sharedResource == null){
				// Checked before initGeneral, because every later step reads connection details
				// from this resource.
				throw new AFActivityFault (activityContext, new LocalizedMessage(RuntimeMessageBundle.ERROR_SHAREDSOURCE_MISSING));
			}
			try {
				initGeneral(sharedResource, serverParams, requestHeaderInput, input, processContext.getXMLProcessingContext(),activityConfig.getOperation());
			} catch (Exception e) {
				// The catch takes every Exception, so an ActivityFault thrown by initGeneral is
				// also replaced by this fault, which carries the activity name and the original
				// message.
				throw new AFActivityFault (activityContext, new LocalizedMessage(RuntimeMessageBundle.ERROR_OCCURED_INIT_GENERAL_MESSAGE, new Object[] { activityContext.getActivityName() , e.getMessage() }));
			}
			//init the input for PINative DLL call
			//init the output for PINative DLL call
			//eval the output(populate the output)
			if ("searchAttributes".equals(activityConfig.getOperation())) {//check if the operation is searchAttributes
				// Attribute search: element and attribute filters go into one query, and the
				// result becomes a flat attributeList.
				AFAttributeSearchInput afAttributeSearchInput = initAFAttributeSearchInput(input, processContext.getXMLProcessingContext());
				AFAttributeSearchOutput afAttributeSearchOutput = initAFAttributeSearchOutput(afAttributeSearchInput);
				output = evalAttributeSearchOutput(input, processContext.getXMLProcessingContext(), afAttributeSearchOutput);
			}else if("searchElements".equals(activityConfig.getOperation()) && !activityConfig.isIsGetAttributesEnabled()){//check if the operation is searchElements without attributes
				// Both searchElements branches build the identical element query. Only the native
				// call and the output builder differ.
				AFElementHierachicalViewInput afElementHierachicalViewInput = initAFElementHierachicalViewInput(input, processContext.getXMLProcessingContext());
				AFElementHierachicalViewOutput afElementHierachicalViewOutput = initAFElementHierachicalViewOutput(afElementHierachicalViewInput);
				output = evalElementHierachicalViewOutput(input, processContext.getXMLProcessingContext(), afElementHierachicalViewOutput);
			}else if("searchElements".equals(activityConfig.getOperation()) && activityConfig.isIsGetAttributesEnabled()){//check if the operation is searchElements with attributes
				// With attributes enabled the same element query feeds getAFElementAttributes.
				// That result also carries per-element attribute data packed into delimited
				// strings.
				AFElementHierachicalViewInput afElementAttributeSearchInput = initAFElementHierachicalViewInput(input, processContext.getXMLProcessingContext());
				AFElementAttributeSearchOutput afElementAttributeSearchOutput = initAFElementAttributeSearchOutput(afElementAttributeSearchInput);
				output = evalElementAttributeSearchOutput(input, processContext.getXMLProcessingContext(), afElementAttributeSearchOutput);
			}
			// Null here means the operation was neither searchAttributes nor searchElements.
			// getActivityOutputType returns null for the same case.
			return output;
		}
	
	/**
	 * Builds the element query shared by both searchElements branches. Each non-blank filter adds
	 * a clause Key:'value' followed by a space. Blankness is tested on the trimmed value, but the
	 * untrimmed value is inserted. For example, root Plant, name Pump*, fetchAllDescendants left
	 * empty and the rest blank gives "Root:'Plant' Name:'Pump*' AllDescendants:'true' ".
	 */
	private  <N>AFElementHierachicalViewInput initAFElementHierachicalViewInput(N input,ProcessingContext<N> pct) throws ActivityFault{
		RuntimeLogUtil.getLogUtil(activityLogger).trace(RuntimeMessageBundle.TRACE_PLUGIN_ACTIVITY_INITIALIZE_INPUT);
		AFElementHierachicalViewInput afElementHierachicalViewInput = new AFElementHierachicalViewInput();
		
		//adpiSearchElements and adpiSearchElementsWithAttributes is same
		String elementName = getInputParameterStringValueByName(input, pct, "elementName");
		String elementSearchRoot  = getInputParameterStringValueByName(input, pct, "elementSearchRoot");
		// fetchAllDescendants is read in two forms. The string form decides whether a value was
		// supplied at all, and the boolean form supplies the value written into the clause when
		// one was.
		boolean fetchAllDescendants = getInputParameterBooleanValueByName(input, pct, "fetchAllDescendants");
		String fetchAllDescendantsString = getInputParameterStringValueByName(input, pct, "fetchAllDescendants"); 
		String templateName = getInputParameterStringValueByName(input, pct, "templateName");
		String categoryName = getInputParameterStringValueByName(input, pct, "categoryName");
		String elementType = getInputParameterStringValueByName(input, pct, "elementType");
		// Clauses are appended in a fixed order: Root, Name, AllDescendants, Template, Category,
		// Type.
		String query="";
		if (!(elementSearchRoot.trim().equals("")))
			query=query+"Root:'"+elementSearchRoot+"' ";
		if (!(elementName.trim().equals("")))
			query=query+"Name:'"+elementName+"' ";
		// An empty string means no value was given, so the clause defaults to 'true'.
		// AllDescendants is the only clause that is always present.
		if(fetchAllDescendantsString.length() == 0)
			query=query+"AllDescendants:'true' ";
		else
			query=query+"AllDescendants:'"+fetchAllDescendants+"' ";
		if (!(templateName.trim().equals("")))
			query=query+"Template:'"+templateName+"' ";
		if (!(categoryName.trim().equals("")))
			query=query+"Category:'"+categoryName+"' ";
		// Type is the last clause and is written without a trailing space.
		if (!(elementType.trim().equals("")))
			query=query+"Type:'"+elementType+"'";
		// The query is the only field this method sets on the input object.
		afElementHierachicalViewInput.elementQuery.setValue(query);
		return afElementHierachicalViewInput;
	}

	
	/**
	 * Runs the native element search through getAFElementHierachicalViewOutput and logs the
	 * outcome. An error reported inside the result is not raised here; it is left for
	 * evalSetValueOutput, which maps exceptionType to an ActivityFault.
	 */
	private AFElementHierachicalViewOutput initAFElementHierachicalViewOutput(AFElementHierachicalViewInput afElementHierachicalViewInput) throws ActivityFault{
		RuntimeLogUtil.getLogUtil(activityLogger).infoTrace(RuntimeMessageBundle.INFO_PLUGIN_ACTIVITY_BEGIN_AFMETADATA_INVOKE);
		AFElementHierachicalViewOutput output = new AFElementHierachicalViewOutput();
		
		output = getAFElementHierachicalViewOutput(afElementHierachicalViewInput);
		RuntimeLogUtil.getLogUtil(activityLogger).trace(RuntimeMessageBundle.TRACE_INVOKE_NATIVE_CALL_SUCCESSFUL, new Object[] { activityConfig.getOperation() });

		// The success message is logged only when the native side left exceptionMessage null and
		// exceptionType at -1. Any other state still returns normally.
		if (output.exceptionMessage==null && output.exceptionType==-1)
			RuntimeLogUtil.getLogUtil(activityLogger).infoTrace(RuntimeMessageBundle.INFO_AFMETADATASEARCH_EXECUTE_SUCCESSFULLY, new Object[] { activityConfig.getOperation() });
		return output;
	}

	/**
	 * Calls getAFElements with fresh server parameters and a new output object for the native side
	 * to fill. When exceptionType is 1, afReconnect is tried once. On success the parameters are
	 * fetched again and the call is repeated with another new output. On failure an ActivityFault
	 * carrying the native message is thrown. A second type-1 result is not retried and later
	 * becomes a not-available fault in evalSetValueOutput.
	 */
	private AFElementHierachicalViewOutput getAFElementHierachicalViewOutput(AFElementHierachicalViewInput input) throws ActivityFault{//return the output of the pinative dll call
		RuntimeLogUtil.getLogUtil(activityLogger).trace(RuntimeMessageBundle.TRACE_INVOKE_NATIVE_CALL, new Object[] { activityConfig.getOperation() });
		AFElementHierachicalViewOutput output = null;
		try {
			PIServerInfo.PIServerParams serverParameters = getAFServerDetails(sharedResource);
			output = new AFElementHierachicalViewOutput();
			PINative.PINativeLib.INSTANCE.getAFElements(serverParameters,input, output);

			//call reconnect, re init the server parameter and call again
			if (output != null && 1 == output.exceptionType) {
				// Only exceptionType 1 leads to a reconnect. Types 2 to 4 are returned unchanged
				// and raised later by the eval step.
				boolean isReconnected = afReconnect(sharedResource,serverParameters,activityConfig.getOperation());
				if (!isReconnected) {//unable to reconnect
					throw new AFActivityFault (activityContext, new LocalizedMessage(RuntimeMessageBundle.ERROR_OCCURED_BUILD_OUTPUT, new Object[] { output.exceptionMessage.getValue() }));
				}
				//reconnect success
				serverParameters = getAFServerDetails(sharedResource);
				output = new AFElementHierachicalViewOutput();
				PINative.PINativeLib.INSTANCE.getAFElements(serverParameters,input, output);
			}
		} catch (Exception e) {
			// The ActivityFault from the failed-reconnect branch passes through unchanged. Every
			// other exception, including runtime errors from the native bridge, becomes a
			// build-output fault carrying its message.
			if (e instanceof ActivityFault)
				throw (ActivityFault) e;
			e.printStackTrace();
			throw new AFActivityFault (activityContext, new LocalizedMessage(RuntimeMessageBundle.ERROR_OCCURED_BUILD_OUTPUT, new Object[] { e.getMessage() }));
		}
		return output;
	}
	
	/**
	 * Builds the searchElements output under the root element from the processing context.
	 * responseHeader is appended first, then evalSetValueOutput adds elementCount and the nested
	 * elementList. inputData is not read.
	 */
	private N evalElementHierachicalViewOutput(N inputData, ProcessingContext<N> processContext,AFElementHierachicalViewOutput afElementHierachicalViewOutput) throws ActivityFault{//eval the output 
		N outputType = getOutputRootElement(processContext);
		MutableModel<N> mutableModel = processContext.getMutableContext()
				.getModel();
		NodeFactory<N> noteFactory = mutableModel.getFactory(outputType);
		evalResponseHeaderOutput(requestHeaderInput, "responseHeader", outputType, processContext, noteFactory, mutableModel);
		evalSetValueOutput(outputType, processContext, noteFactory, mutableModel, afElementHierachicalViewOutput);
		return outputType;
	}

	
	/**
	 * Raises an ActivityFault for native exceptionType 1 to 4. Any other type, such as -1,
	 * continues to the count check. When iCount is at least 1, it copies names and GUIDs, calls
	 * cleanup, sorts the entries with ElementComparator and builds a tree of element nodes. A
	 * count below 1 only calls cleanup, leaving the output with just the response header.
	 */
	private <N> void evalSetValueOutput(N output, ProcessingContext<N> pct,NodeFactory<N> nodeFactory, MutableModel<N> mutableModel,AFElementHierachicalViewOutput afElementHierachicalViewOutput) throws ActivityFault{//call cleanup method and set the output
		// These checks run before any array is read. A fault here returns before either cleanup
		// call below.
		if (afElementHierachicalViewOutput.exceptionType==1)
		{
			System.out.println("Unable to connect to PI Server");
			throw new AFActivityFault (activityContext, new LocalizedMessage(RuntimeMessageBundle.ERROR_AF_SERVER_NOT_AVAILABLE));
		}
		if (afElementHierachicalViewOutput.exceptionType==2)
		{System.out.println("Error while accessing AF database");
		throw new AFActivityFault (activityContext, new LocalizedMessage(RuntimeMessageBundle.ERROR_WHILE_ACCESSING_AF_SERVER_DATABASE));	
		}
		if (afElementHierachicalViewOutput.exceptionType==3)
		{System.out.println("AF database not available");
		throw new AFActivityFault (activityContext, new LocalizedMessage(RuntimeMessageBundle.ERROR_AF_SERVER_DATABASE_NOT_FOUND));
		}
		if (afElementHierachicalViewOutput.exceptionType==4)
		{System.out.println("Error while searching element");
		// Type 4 is the only type whose fault includes the native exceptionMessage text.
		throw new AFActivityFault (activityContext, new LocalizedMessage(RuntimeMessageBundle.ERROR_WHILE_SEARCHING_AF_ELEMENTS, new Object[] { afElementHierachicalViewOutput.exceptionMessage.getValue() }));	
		}
		if(afElementHierachicalViewOutput.iCount >= 1 ){
			//populate the output
			String[] elements = afElementHierachicalViewOutput.elementNames.getStringArray(0,afElementHierachicalViewOutput.iCount);
			String[] elementGUIDs = afElementHierachicalViewOutput.elementGUIDs.getStringArray(0,	afElementHierachicalViewOutput.iCount);
			// Equals iCount, since that is the length just requested from both arrays.
			int numberOfElements = elements.length;//get the number of elements
			RuntimeLogUtil.getLogUtil(activityLogger).trace(RuntimeMessageBundle.TRACE_INVOKE_CLEANUP, new Object[] { activityConfig.getOperation() });
			PINative.PINativeLib.INSTANCE.getAFElements_cleanup(afElementHierachicalViewOutput);
			RuntimeLogUtil.getLogUtil(activityLogger).trace(RuntimeMessageBundle.TRACE_PLUGIN_ACTIVITY_GET_DATA);

			RuntimeLogUtil.getLogUtil(activityLogger).trace(RuntimeMessageBundle.TRACE_PLUGIN_ACTIVITY_BUILD_OUTPUT_DATA);
				
			ElementDefinition element ;
			String elementvalue, elementGuid;		
			// PathSorter keeps each path with its GUID and original index, so sorting cannot
			// separate them. The loop after the sort writes both back into the arrays in the new
			// order.
			List<PathSorter> paths = new ArrayList<PathSorter>();
			for(int i=0 ; i<numberOfElements ; i++){
				PathSorter p = new PathSorter (elements[i],i,elementGUIDs[i]);
			paths.add(p);
			}
			// The parent search below looks only at earlier entries. An element therefore nests
			// under its parent only when ElementComparator places the parent first; otherwise it
			// becomes a top-level entry.
			Collections.sort(paths,new ElementComparator());
			for(int i=0 ; i<numberOfElements ; i++){
			elements[i] = paths.get(i).path;
			elementGUIDs[i] =paths.get(i).guid;
			}
			// elementCount counts every match, nested or top-level, and is written before the
			// elementList sibling.
			N iElementCreatedNode = nodeFactory.createElement("","elementCount","");
			mutableModel.appendChild(output, iElementCreatedNode);
			N childText = nodeFactory.createText(""+numberOfElements);
			mutableModel.appendChild(iElementCreatedNode, childText);
					
			// The elementList definition comes from the activity's output schema. Top-level
			// element definitions are looked up inside it, and nested ones inside their parent's
			// definition.
			ElementDefinition elementList = getComplexElement(activityContext.getActivityOutputType(),"elementList");		
			N elementListNode = nodeFactory.createElement("", elementList.getName().getLocalPart(),"");
			mutableModel.appendChild(output, elementListNode);
				
			List<SchemaParticle> particlesList;
			ElementDefinition childElement;
			//Array to store Element nodes and its Objects
			List<ElementDefinition> Node_Element= new ArrayList<ElementDefinition>();
			List<N> Node_Objects= new ArrayList<N>();
				
			// Example: the sorted paths are A, B, C, where fetchDirectoryPath(B) equals A and
			// fetchDirectoryPath(C) equals neither A nor B nor the directory of A. i=0 puts A
			// under elementList at index 0. i=1 checks counter 1, matches A, and nests B under A
			// at index 1. i=2 checks B, then A, finds no parent, and at counter 1 puts C under
			// elementList at index 2.
			for(int i=0 ; i<numberOfElements ; i++){
				if(i!=0){
					// All earlier elements are checked for a parent; the two root branches apply only
					// once none matched. Every branch sets the counter to 0, so element i
					// adds exactly one entry to Node_Element and Node_Objects. That keeps list
					// index k tied to elements[k], which the parent lookup with
					// presceding_nodes_counter-1 relies on.
					for(int presceding_nodes_counter=i ; presceding_nodes_counter>0 ;presceding_nodes_counter--){	
						//Add as the child Node of its corresponding parents
						if(Util.fetchDirectoryPath(elements[i]).equals(elements[presceding_nodes_counter-1])){
							// Reached when the earlier element at counter-1 has a full path equal
							// to this element's directory path. Because counters run down from i,
							// the nearest such element wins when several match. The child's
							// definition is looked up inside the parent's definition, and the
							// child node is appended to the parent node at the same index.
							element = getComplexElement(Node_Element.get(presceding_nodes_counter-1), "element");
							elementvalue = elements[i];
							elementGuid = elementGUIDs[i];
							N elementNode = nodeFactory.createElement("", element.getName().getLocalPart(),"");
							mutableModel.appendChild(Node_Objects.get(presceding_nodes_counter-1), elementNode);
							Node_Objects.add(elementNode);//add into Object list
							Node_Element.add(element);//add into element list
							// The element's child particles are walked in schema order. Each term
							// is cast to ElementDefinition, and only simple-typed children receive
							// values.
							particlesList = ((ComplexType)element.getType()).getContentType().getContentModel().getTerm().getParticles();
				
							for (int j = 0; j < particlesList.size(); j++) {
								childElement = (ElementDefinition) particlesList.get(j).getTerm();
								if (childElement.getType() instanceof SimpleType) {
									String childVal = null;
									// value receives what Util.fetchFileName returns for the full
									// path, not the path itself. elementGUID receives the GUID
									// that the sort kept paired with it.
									if ("value".equals(childElement.getName().getLocalPart())) {
										childVal = elementvalue;
										childVal = Util.fetchFileName(childVal);
									}
									if ("elementGUID".equals(childElement.getName().getLocalPart())) {
										childVal = elementGuid;
									}
									// A null or empty value creates no node. Schema children named
									// anything other than value or elementGUID are therefore never
									// written by this method.
									if(childVal != null){
										if (!("".equals(childVal))) {
											N childNode = nodeFactory.createElement("",childElement.getName().getLocalPart(),"");
											mutableModel.appendChild(elementNode, childNode);
											N childText1 = nodeFactory.createText(childVal);
											mutableModel.appendChild(childNode,childText1);
										}
									}
								}
							}
							// Ends the scan: after the loop's decrement the counter is -1 and the
							// > 0 test fails. Without it, an element matched above counter 1 would
							// reach the counter-1 fallback and be added a second time, shifting
							// every later index.
							presceding_nodes_counter=0;
						}
						//end of if if element list is child of ELEMENT-NODE
						//Add child Node of its root directory 
						else if(presceding_nodes_counter==1 && Util.fetchDirectoryPath(elements[i]).equals(Util.fetchDirectoryPath(elements[0]))){
							element = getComplexElement(elementList, "element");
							elementvalue = elements[i];
							elementGuid = elementGUIDs[i];
							N elementNode = nodeFactory.createElement("", element.getName().getLocalPart(),"");
							mutableModel.appendChild(elementListNode, elementNode);
							Node_Objects.add(elementNode);
							Node_Element.add(element);
							particlesList = ((ComplexType)element.getType()).getContentType().getContentModel().getTerm().getParticles();						
							for (int j = 0; j < particlesList.size(); j++) {
								childElement = (ElementDefinition) particlesList.get(j).getTerm();
								if (childElement.getType() instanceof SimpleType) {
									String childVal = null;
									if ("value".equals(childElement.getName().getLocalPart())) {
										childVal = elementvalue;
										childVal = Util.fetchFileName(childVal);
									}
									if ("elementGUID".equals(childElement.getName().getLocalPart())) {
										childVal = elementGuid;
									}
									if(childVal != null){
										if (!("".equals(childVal))) {
											N childNode = nodeFactory.createElement("",childElement.getName().getLocalPart(),"");
											mutableModel.appendChild(elementNode, childNode);
											N childText1 = nodeFactory.createText(childVal);
											mutableModel.appendChild(childNode,childText1);
										}
									}
								}
							}
							presceding_nodes_counter=0;
						}
						//add as a child to the root
						else if(presceding_nodes_counter==1){
							element = getComplexElement(elementList, "element");
							elementvalue = elements[i];
							elementGuid = elementGUIDs[i];
							N elementNode = nodeFactory.createElement("", element.getName().getLocalPart(),"");
							mutableModel.appendChild(elementListNode, elementNode);
							particlesList = ((ComplexType)element.getType()).getContentType().getContentModel().getTerm().getParticles();
							Node_Element.add(element);
							Node_Objects.add(elementNode);
								
							for (int j = 0; j < particlesList.size(); j++) {
								childElement = (ElementDefinition) particlesList.get(j).getTerm();
								if (childElement.getType() instanceof SimpleType) {
									String childVal = null;
									if ("value".equals(childElement.getName().getLocalPart())) {
										childVal = elementvalue;
										childVal = Util.fetchFileName(childVal);
									}
									if ("elementGUID".equals(childElement.getName().getLocalPart())) {
										childVal = elementGuid;
									}
									if(childVal != null){
										if (!("".equals(childVal))) {
											N childNode = nodeFactory.createElement("",childElement.getName().getLocalPart(),"");
											mutableModel.appendChild(elementNode, childNode);
											N childText1 = nodeFactory.createText(childVal);
											mutableModel.appendChild(childNode,childText1);
										}
									}
								}
							}
							presceding_nodes_counter=0;
						} //end of if not child of any Node
					}
					//end of loop presceding_nodes_counter
				}//end of if when i not equal to 0
																	
				// The first sorted element has nothing before it to nest under. It always starts
				// the top level and fills index 0 of both lists.
				if(i==0){
					element = getComplexElement(elementList, "element");
					elementvalue = elements[i];
					elementGuid = elementGUIDs[i];
					N elementNode = nodeFactory.createElement("", element.getName().getLocalPart(),"");
					mutableModel.appendChild(elementListNode, elementNode);
					particlesList = ((ComplexType)element.getType()).getContentType().getContentModel().getTerm().getParticles();
					Node_Element.add(element);
					Node_Objects.add(elementNode);
					for (int j = 0; j < particlesList.size(); j++) {
						childElement = (ElementDefinition) particlesList.get(j).getTerm();
						if (childElement.getType() instanceof SimpleType) {
							String childVal = null;
							if ("value".equals(childElement.getName().getLocalPart())) {
								childVal = elementvalue;
								childVal = Util.fetchFileName(childVal);
							}
							if ("elementGUID".equals(childElement.getName().getLocalPart())) {
								childVal = elementGuid;
							}
							if(childVal != null){
								if (!("".equals(childVal))) {
									N childNode = nodeFactory.createElement("",childElement.getName().getLocalPart(),"");
									mutableModel.appendChild(elementNode, childNode);
									N childText1 = nodeFactory.createText(childVal);
									mutableModel.appendChild(childNode,childText1);
								}
							}
						}
					}
				}//end of if i is 0
			}//end for loop for i
		}
		else
		{
			// The no-match path also calls cleanup, as the building path does after copying its
			// arrays, then logs at debug level.
			PINative.PINativeLib.INSTANCE.getAFElements_cleanup(afElementHierachicalViewOutput);
		RuntimeLogUtil.getLogUtil(activityLogger).debugTrace(RuntimeMessageBundle.DEBUG_NO_ELEMENT_MATCHED);
		}
	}
	
	/**
	 * Counterpart of initAFElementHierachicalViewOutput for elements with attributes. It follows
	 * the same order of logging, wrapper call and success check, but starts with the plain
	 * begin-invoke message.
	 */
	private AFElementAttributeSearchOutput initAFElementAttributeSearchOutput(AFElementHierachicalViewInput afElementAttributeSearchInput) throws ActivityFault{
		RuntimeLogUtil.getLogUtil(activityLogger).infoTrace(RuntimeMessageBundle.INFO_PLUGIN_ACTIVITY_BEGIN_INVOKE);
		AFElementAttributeSearchOutput output = new AFElementAttributeSearchOutput();
		output = getAFElementAttributeSearchOutput(afElementAttributeSearchInput);
		RuntimeLogUtil.getLogUtil(activityLogger).trace(RuntimeMessageBundle.TRACE_INVOKE_NATIVE_CALL_SUCCESSFUL, new Object[] { activityConfig.getOperation() });

		if (output.exceptionMessage==null && output.exceptionType==-1)
			RuntimeLogUtil.getLogUtil(activityLogger).infoTrace(RuntimeMessageBundle.INFO_AFMETADATASEARCH_EXECUTE_SUCCESSFULLY, new Object[] { activityConfig.getOperation() });
		return output;
	}

	/**
	 * Uses the same single reconnect-and-retry pattern as getAFElementHierachicalViewOutput,
	 * around getAFElementAttributes. Its input is the element query built by
	 * initAFElementHierachicalViewInput.
	 */
	private AFElementAttributeSearchOutput getAFElementAttributeSearchOutput(AFElementHierachicalViewInput input) throws ActivityFault{//return the output of the pinative dll call
		RuntimeLogUtil.getLogUtil(activityLogger).trace(RuntimeMessageBundle.TRACE_INVOKE_NATIVE_CALL, new Object[] { activityConfig.getOperation() });
		AFElementAttributeSearchOutput output = null;
		try {
			PIServerInfo.PIServerParams serverParameters = getAFServerDetails(sharedResource);
			output = new AFElementAttributeSearchOutput();
			PINative.PINativeLib.INSTANCE.getAFElementAttributes(serverParameters,input, output);

			//call reconnect, re init the server parameter and call again
			if (output != null && 1 == output.exceptionType) {
				boolean isReconnected = afReconnect(sharedResource,serverParameters,activityConfig.getOperation());
				if (!isReconnected) {//unable to reconnect
					throw new AFActivityFault (activityContext, new LocalizedMessage(RuntimeMessageBundle.ERROR_OCCURED_BUILD_OUTPUT, new Object[] { output.exceptionMessage.getValue() }));
				}
				//reconnect success
				serverParameters = getAFServerDetails(sharedResource);
				output = new AFElementAttributeSearchOutput();
				PINative.PINativeLib.INSTANCE.getAFElementAttributes(serverParameters,input, output);
			}
		} catch (Exception e) {
			if (e instanceof ActivityFault)
				throw (ActivityFault) e;
			e.printStackTrace();
			throw new AFActivityFault (activityContext, new LocalizedMessage(RuntimeMessageBundle.ERROR_OCCURED_BUILD_OUTPUT, new Object[] { e.getMessage() }));
		}
		return output;
	}
	
	/**
	 * Builds the output for searchElements with attributes. responseHeader comes first, then
	 * elementCount and a nested elementList whose entries can carry elementAttributeList children.
	 */
	private N evalElementAttributeSearchOutput(N inputData, ProcessingContext<N> processContext,AFElementAttributeSearchOutput afElementAttributeSearchOutput) throws ActivityFault{//eval the output
		N outputType = getOutputRootElement(processContext);
		MutableModel<N> mutableModel = processContext.getMutableContext().getModel();
		NodeFactory<N> noteFactory = mutableModel.getFactory(outputType);
		evalResponseHeaderOutput(requestHeaderInput, "responseHeader", outputType,processContext, noteFactory, mutableModel);
		evalElementAttributeOutput(outputType, processContext, noteFactory,mutableModel, afElementAttributeSearchOutput);
		return outputType;
	}
	

	/**
	 * Uses the same exceptionType mapping as evalSetValueOutput. It then reads nine parallel
	 * arrays of length iCount before cleanup and gathers them into one
	 * AFElementAttributeSearchOutputRuntime per element, so ElementAttributeComparator moves all
	 * the fields together. An element's attributes arrive packed into single delimited strings,
	 * and attributeCount says how many tokens to take from each.
	 */
	private <N> void evalElementAttributeOutput(N output, ProcessingContext<N> pct,NodeFactory<N> nodeFactory, MutableModel<N> mutableModel,AFElementAttributeSearchOutput afElementAttributeSearchOutput) throws ActivityFault{//call cleanup method and set the output
		if (afElementAttributeSearchOutput.exceptionType==1)
		{
			System.out.println("Unable to connect to PI Server");
			throw new AFActivityFault (activityContext, new LocalizedMessage(RuntimeMessageBundle.ERROR_AF_SERVER_NOT_AVAILABLE));
		}
		if (afElementAttributeSearchOutput.exceptionType==2)
		{System.out.println("Error while accessing AF database");
		throw new AFActivityFault (activityContext, new LocalizedMessage(RuntimeMessageBundle.ERROR_WHILE_ACCESSING_AF_SERVER_DATABASE));	
		}
		if (afElementAttributeSearchOutput.exceptionType==3)
		{System.out.println("AF database not available");
		throw new AFActivityFault (activityContext, new LocalizedMessage(RuntimeMessageBundle.ERROR_AF_SERVER_DATABASE_NOT_FOUND));
		}
		if (afElementAttributeSearchOutput.exceptionType==4)
		{System.out.println("Error while searching element");
		throw new AFActivityFault (activityContext, new LocalizedMessage(RuntimeMessageBundle.ERROR_WHILE_SEARCHING_AF_ELEMENTS, new Object[] { afElementAttributeSearchOutput.exceptionMessage.getValue() }));	
		}
		if(afElementAttributeSearchOutput.iCount >= 1 ){
			//populate the output
			List<AFElementAttributeSearchOutputRuntime> elementWithAttributes = new ArrayList<AFElementAttributeSearchOutputRuntime>();
			// Entry i of every array belongs to the same element. The attribute name, value, GUID,
			// tag, description and path entries are themselves delimited lists with one token per
			// attribute.
			String[] elements = afElementAttributeSearchOutput.elementNames.getStringArray(0,afElementAttributeSearchOutput.iCount);
			String[] elementsAttributeNames = afElementAttributeSearchOutput.elementAttributeNames.getStringArray(0,	afElementAttributeSearchOutput.iCount);
			String[] tagNames = afElementAttributeSearchOutput.tagNames.getStringArray(0,afElementAttributeSearchOutput.iCount);
			String[] elementsAttributeValues = afElementAttributeSearchOutput.elementAttributeValues.getStringArray(0,	afElementAttributeSearchOutput.iCount);
			
			String[] attribute_Count = afElementAttributeSearchOutput.attribute_Count.getStringArray(0,afElementAttributeSearchOutput.iCount);
			String[] elementsGUIDs = afElementAttributeSearchOutput.elementGUIDs.getStringArray(0,afElementAttributeSearchOutput.iCount);
			String[] elementsAttributeGUIDs = afElementAttributeSearchOutput.elementAttributeGUIDs.getStringArray(0,	afElementAttributeSearchOutput.iCount);
			String[] elementsAttributeDescription = afElementAttributeSearchOutput.elementAttributeDescription.getStringArray(0,afElementAttributeSearchOutput.iCount);	
			String[] elementsAttributePath = afElementAttributeSearchOutput.elementAttributePath.getStringArray(0,	afElementAttributeSearchOutput.iCount);
			
			
			RuntimeLogUtil.getLogUtil(activityLogger).trace(RuntimeMessageBundle.TRACE_INVOKE_CLEANUP, new Object[] { activityConfig.getOperation() });
			// Called only after all nine arrays are read. The loop below uses only the copies.
			PINative.PINativeLib.INSTANCE.getAFElementAttributes_cleanup(afElementAttributeSearchOutput);
			int numberOfElements;

			// Bounded by iCount, the length every array was read with, so each array index stays
			// in range.
			for (int i=0;i<afElementAttributeSearchOutput.iCount;i++)
			{
				AFElementAttributeSearchOutputRuntime object = new AFElementAttributeSearchOutputRuntime();
				object.elementsName 					= 		elements[i];
				object.elementsAttributesName 			= 		elementsAttributeNames[i];
				object.tagNames							=		tagNames[i];
				object.elementsAttributesValue 			= 		elementsAttributeValues[i];
				object.attributeCount 					= 		attribute_Count[i];
				object.elementsGuid 					= 		elementsGUIDs[i];
				object.elementAttributeGuid 			= 		elementsAttributeGUIDs[i];
				object.elementsAttributeDescription 	= 		elementsAttributeDescription[i];
				object.elementsAttributePath 			= 		elementsAttributePath[i];
				elementWithAttributes.add(object);
			}
			numberOfElements = elementWithAttributes.size();//get the number of elements
			// Sorting whole objects rather than bare paths keeps each element's attribute strings
			// aligned with its name after reordering.
			Collections.sort(elementWithAttributes,new ElementAttributeComparator());

			N iElementCreatedNode = nodeFactory.createElement("","elementCount","");    //creating the activity output Node
			mutableModel.appendChild(output, iElementCreatedNode);
			N childText = nodeFactory.createText(""+numberOfElements);
			mutableModel.appendChild(iElementCreatedNode, childText);
					
			ElementDefinition elementList = getComplexElement(activityContext.getActivityOutputType(),"elementList");		
			N elementListNode = nodeFactory.createElement("", elementList.getName().getLocalPart(),"");
			mutableModel.appendChild(output, elementListNode);
			List<SchemaParticle> particlesList;
			ElementDefinition childElement;
				
			//Array to store Element nodes and its Objects
			List<ElementDefinition> Element_Node= new ArrayList<ElementDefinition>();
			List<N> Element_Node_Objects= new ArrayList<N>();
			String elementvalue;
				
				
			for(int i=0 ; i<numberOfElements ; i++){
				if(i!=0){
					// All earlier elements are checked for a parent; the two root branches apply only
					// once none matched. Every branch sets the counter to 0, so element i
					// adds exactly one entry to Element_Node and Element_Node_Objects. That keeps
					// list index k tied to the k-th sorted element, which the lookups with
					// presceding_nodes_counter-1 and with i rely on.
					for(int presceding_nodes_counter=i ; presceding_nodes_counter>0 ;presceding_nodes_counter--){	
						//Add as the child Node of its corresponding parents
						if(Util.fetchDirectoryPath(elementWithAttributes.get(i).elementsName).equals(elementWithAttributes.get(presceding_nodes_counter-1).elementsName)){
							// Reached when an earlier element's full name equals this element's
							// directory path. The scan starts at the nearest earlier element, and
							// the new node is appended under that parent's node.
							ElementDefinition element = getComplexElement(Element_Node.get(presceding_nodes_counter-1), "element");//getting element!
							elementvalue = elementWithAttributes.get(i).elementsName;
							N elementNode = nodeFactory.createElement("", element.getName().getLocalPart(),"");
							mutableModel.appendChild(Element_Node_Objects.get(presceding_nodes_counter-1), elementNode);
							Element_Node_Objects.add(elementNode);//add into Object list
							Element_Node.add(element);//add into element list
							particlesList = ((ComplexType)element.getType()).getContentType().getContentModel().getTerm().getParticles();
							// Set only when attributeCount is null, in which case the
							// elementAttributeList particle is skipped. Because the flag is set
							// while the particles are walked, it affects only complex particles
							// that come after attributeCount in schema order.
							boolean bAttributeCountFlag = false;
									
							for (int j = 0; j < particlesList.size(); j++) {
								childElement = (ElementDefinition) particlesList.get(j).getTerm();
								if (childElement.getType() instanceof SimpleType) {
									String childVal = null;
									if ("value".equals(childElement.getName().getLocalPart())) {
										childVal = elementWithAttributes.get(i).elementsName;
										childVal = Util.fetchFileName(childVal);
									}else if ("elementGUID".equals(childElement.getName().getLocalPart())){
										childVal = elementWithAttributes.get(i).elementsGuid;
									}else if("attributeCount".equals(childElement.getName().getLocalPart())){
										// attributeCount is copied as text. An empty string writes
										// no node here, but it still reaches Integer.parseInt
										// below, which needs a parsable whole number.
										childVal = elementWithAttributes.get(i).attributeCount;
										if(childVal==null)
											bAttributeCountFlag = true;
									}

									if(childVal != null){
										if (!("".equals(childVal))) {
											N childNode = nodeFactory.createElement("",childElement.getName().getLocalPart(),"");
											mutableModel.appendChild(elementNode, childNode);
											N childText1 = nodeFactory.createText(childVal);
											mutableModel.appendChild(childNode,childText1);
										}
									}
								} else if (childElement.getType() instanceof ComplexType) {
									// Complex particles are reached only for the attribute list;
									// other complex children get no node.
									if (bAttributeCountFlag)
										continue;
									if ("elementAttributeList".equals(childElement.getName().getLocalPart())) {
										// Six tokenizers walk the packed strings in step, so the
										// k-th attribute takes the k-th token from each. They
										// start with whitespace delimiters, but every nextToken
										// call below passes its own delimiter set, which
										// StringTokenizer keeps for later calls.
										StringTokenizer attribute_Name_tokens = new StringTokenizer(elementWithAttributes.get(i).elementsAttributesName);
										StringTokenizer attribute_Value_tokens = new StringTokenizer(elementWithAttributes.get(i).elementsAttributesValue);
										StringTokenizer attribute_Guid_tokens = new StringTokenizer(elementWithAttributes.get(i).elementAttributeGuid);
										StringTokenizer tagName_tokens = new StringTokenizer(elementWithAttributes.get(i).tagNames);
										StringTokenizer attribute_Description_tokens = new StringTokenizer(elementWithAttributes.get(i).elementsAttributeDescription);
										StringTokenizer attribute_Path_tokens = new StringTokenizer(elementWithAttributes.get(i).elementsAttributePath);
										// Element_Node.get(i) is the definition just added for
										// this element, because index i always refers to the
										// current element's own entry.
										ElementDefinition attribute_list = getComplexElement(Element_Node.get(i),"elementAttributeList");
										N attribute_list_Node = nodeFactory.createElement("", attribute_list.getName().getLocalPart(),"");
										mutableModel.appendChild(Element_Node_Objects.get(i), attribute_list_Node);

										// Creates one attribute node per counted attribute.
										// Integer.parseInt throws NumberFormatException when
										// attributeCount is not a whole number, and this method
										// does not catch it.
										for (int k = 0; k < Integer.parseInt(elementWithAttributes.get(i).attributeCount); k++) {
	
											ElementDefinition attribute = getComplexElement(attribute_list,"attribute");
											N attribute_Node = nodeFactory.createElement("",attribute.getName().getLocalPart(), "");
											mutableModel.appendChild(attribute_list_Node, attribute_Node);
											// Each attribute node is filled from its own schema
											// particles, in schema order.
											List<SchemaParticle> particlesListOfElementAttribute = ((ComplexType) attribute.getType()).getContentType().getContentModel().getTerm().getParticles();
	
												for (int l = 0; l < particlesListOfElementAttribute.size(); l++) {
													ElementDefinition childElementAttribute = (ElementDefinition) particlesListOfElementAttribute.get(l).getTerm();
													if (childElementAttribute.getType() instanceof SimpleType) {
														String childVal = null;
														// nextToken("||") sets the delimiter set to the
														// single character '|', so a run of '|' counts as
														// one separator and empty fields vanish. For
														// example, "Temp||Flow" with a count of 2 gives
														// Temp, then Flow.
														if ("attributeName".equals(childElementAttribute.getName().getLocalPart()))
															childVal = attribute_Name_tokens.nextToken("||");
														else if ("tagName".equals(childElementAttribute.getName().getLocalPart())){
															// A tag name that has run out, or is a single space,
															// becomes "" and writes no tagName node. For
															// example, "T1|| " gives T1 for the first attribute
															// and no tag for the second.
															try{
																childVal = tagName_tokens.nextToken("||");	
															}catch(NoSuchElementException e){
																childVal="";
															}
															if(childVal.equals(" "))
																childVal="";
														}else if ("attributeValue".equals(childElementAttribute.getName().getLocalPart()))
															childVal = attribute_Value_tokens.nextToken("||");
														else if ("attributeGUID".equals(childElementAttribute.getName().getLocalPart()))
															childVal = attribute_Guid_tokens.nextToken("||");
														else if ("attributeDescription".equals(childElementAttribute.getName().getLocalPart())){
															// Descriptions follow the same rule as tag names: a
															// missing token or a lone space writes no
															// attributeDescription node.
															try{
																childVal = attribute_Description_tokens.nextToken("||");
															}catch(NoSuchElementException e){
																childVal="";
															}
															if(childVal.equals(" "))
																childVal="";
														}
														else if ("attributePath".equals(childElementAttribute.getName().getLocalPart()))
															childVal = attribute_Path_tokens.nextToken("::");
														// Path tokens are split with "::", which
														// StringTokenizer reads as the character ':'. The
														// name, value, GUID and path tokenizers have no
														// catch, so if any of them runs short,
														// NoSuchElementException propagates out of this
														// method.
														if (childVal != null) {
															if (!("".equals(childVal))) {
																N childNode = nodeFactory.createElement("",childElementAttribute.getName().getLocalPart(),"");
																mutableModel.appendChild(attribute_Node,childNode);
																N childText1 = nodeFactory.createText(childVal);
																mutableModel.appendChild(childNode,childText1);
															}
														}
													}
												}
											}
										}
									}
							}
							// Ends the parent scan, for the same reason as in evalSetValueOutput:
							// each element must add exactly one entry to both lists.
							presceding_nodes_counter=0;								
						}
									
						//Add child Node of its root directory
						else if(presceding_nodes_counter==1 && Util.fetchDirectoryPath(elementWithAttributes.get(i).elementsName).equals(Util.fetchDirectoryPath(elementWithAttributes.get(0).elementsName))){
							ElementDefinition element = getComplexElement(elementList, "element");//getting element!
							elementvalue = elementWithAttributes.get(i).elementsName;
							N elementNode = nodeFactory.createElement("", element.getName().getLocalPart(),"");
							mutableModel.appendChild(elementListNode, elementNode);
							Element_Node_Objects.add(elementNode);
							Element_Node.add(element);
							particlesList = ((ComplexType)element.getType()).getContentType().getContentModel().getTerm().getParticles();
							// Built exactly like the parent branch; only the node the element is
							// attached to differs.
							boolean bAttributeCountFlag = false;
							
										
							for (int j = 0; j < particlesList.size(); j++) {
								childElement = (ElementDefinition) particlesList.get(j).getTerm();
								if (childElement.getType() instanceof SimpleType) {
									String childVal = null;
									if ("value".equals(childElement.getName().getLocalPart())) {
										childVal = elementWithAttributes.get(i).elementsName;
										childVal = Util.fetchFileName(childVal);
									}
									else if ("elementGUID".equals(childElement.getName().getLocalPart())){
										childVal = elementWithAttributes.get(i).elementsGuid;
									}else if("attributeCount".equals(childElement.getName().getLocalPart())){
										childVal = elementWithAttributes.get(i).attributeCount;
										if(childVal==null)
											bAttributeCountFlag = true;
									}

									if(childVal != null){
										if (!("".equals(childVal))) {
											N childNode = nodeFactory.createElement("",childElement.getName().getLocalPart(),"");
											mutableModel.appendChild(elementNode, childNode);
											N childText1 = nodeFactory.createText(childVal);
											mutableModel.appendChild(childNode,childText1);
										}
									}
								} else if (childElement.getType() instanceof ComplexType) {
									if (bAttributeCountFlag)
										continue;
									// The attribute list is built as in the parent branch, from
									// this element's own index i.
									if ("elementAttributeList".equals(childElement.getName().getLocalPart())) {
										StringTokenizer attribute_Name_tokens = new StringTokenizer(elementWithAttributes.get(i).elementsAttributesName);
										StringTokenizer attribute_Value_tokens = new StringTokenizer(elementWithAttributes.get(i).elementsAttributesValue);
										StringTokenizer attribute_Guid_tokens = new StringTokenizer(elementWithAttributes.get(i).elementAttributeGuid);
										StringTokenizer tagName_tokens = new StringTokenizer(elementWithAttributes.get(i).tagNames);
										StringTokenizer attribute_Description_tokens = new StringTokenizer(elementWithAttributes.get(i).elementsAttributeDescription);
										StringTokenizer attribute_Path_tokens = new StringTokenizer(elementWithAttributes.get(i).elementsAttributePath);
										ElementDefinition attribute_list = getComplexElement(Element_Node.get(i),"elementAttributeList");
										N attribute_list_Node = nodeFactory.createElement("", attribute_list.getName().getLocalPart(),"");
										mutableModel.appendChild(Element_Node_Objects.get(i), attribute_list_Node);
	
										for (int k = 0; k < Integer.parseInt(elementWithAttributes.get(i).attributeCount); k++) {
												ElementDefinition attribute = getComplexElement(attribute_list,"attribute");
												N attribute_Node = nodeFactory.createElement("",attribute.getName().getLocalPart(), "");
												mutableModel.appendChild(attribute_list_Node, attribute_Node);
												List<SchemaParticle> particlesListOfElementAttribute = ((ComplexType) attribute.getType()).getContentType().getContentModel().getTerm().getParticles();
													for (int l = 0; l < particlesListOfElementAttribute.size(); l++) {
														ElementDefinition childElementAttribute = (ElementDefinition) particlesListOfElementAttribute.get(l).getTerm();
														if (childElementAttribute.getType() instanceof SimpleType) {
															String childVal = null;
															if ("attributeName".equals(childElementAttribute.getName().getLocalPart()))
																childVal = attribute_Name_tokens.nextToken("||");
															else if ("tagName".equals(childElementAttribute.getName().getLocalPart())){
																try{
																	childVal = tagName_tokens.nextToken("||");	
																}catch(NoSuchElementException e){
																	childVal="";
																}
																if(childVal.equals(" "))
																	childVal="";
															}else if ("attributeValue".equals(childElementAttribute.getName().getLocalPart()))
																childVal = attribute_Value_tokens.nextToken("||");
															else if ("attributeGUID".equals(childElementAttribute.getName().getLocalPart()))
																childVal = attribute_Guid_tokens.nextToken("||");
															else if ("attributeDescription".equals(childElementAttribute.getName().getLocalPart())){
																try{
																	childVal = attribute_Description_tokens.nextToken("||");
																}catch(NoSuchElementException e){
																	childVal="";
																}
																if(childVal.equals(" "))
																	childVal="";
															}
															else if ("attributePath".equals(childElementAttribute.getName().getLocalPart()))
																childVal = attribute_Path_tokens.nextToken("::");
															if (childVal !=null) {
																if (!("".equals(childVal))) {
																	N childNode = nodeFactory.createElement("",childElementAttribute.getName().getLocalPart(),"");
																	mutableModel.appendChild(attribute_Node,childNode);
																	N childText1 = nodeFactory.createText(childVal);
																	mutableModel.appendChild(childNode,childText1);
																}
															}
														}
													}
												}
											}
										}
								}
							presceding_nodes_counter=0;
						}//end of if when the Node shares the root directory of the first Node
						//if its a normal Node
						else if(presceding_nodes_counter==1){
							ElementDefinition element = getComplexElement(elementList, "element");//getting element!
							N elementNode = nodeFactory.createElement("", element.getName().getLocalPart(),"");
 							mutableModel.appendChild(elementListNode, elementNode);
							particlesList = ((ComplexType)element.getType()).getContentType().getContentModel().getTerm().getParticles();
							Element_Node.add(element);
							Element_Node_Objects.add(elementNode);
							// The flag is reset for each element, so a null attributeCount
							// suppresses only this element's attribute list.
							boolean bAttributeCountFlag = false;
										
							for (int j = 0; j < particlesList.size(); j++) {
								childElement = (ElementDefinition) particlesList.get(j).getTerm();
								if (childElement.getType() instanceof SimpleType) {
									String childVal = null;
									if ("value".equals(childElement.getName().getLocalPart())) {
										childVal = elementWithAttributes.get(i).elementsName;
										childVal = Util.fetchFileName(childVal);
									}else if ("elementGUID".equals(childElement.getName().getLocalPart())){
										childVal = elementWithAttributes.get(i).elementsGuid;
									}else if("attributeCount".equals(childElement.getName().getLocalPart())){
										childVal = elementWithAttributes.get(i).attributeCount;
										if(childVal==null)
											bAttributeCountFlag = true;
									}
												
									if(childVal != null){
										if (!("".equals(childVal))) {
											N childNode = nodeFactory.createElement("",childElement.getName().getLocalPart(),"");
											mutableModel.appendChild(elementNode, childNode);
											N childText1 = nodeFactory.createText(childVal);
											mutableModel.appendChild(childNode,childText1);
										}
									}
								} else if (childElement.getType() instanceof ComplexType) {
									if (bAttributeCountFlag)
										continue;
									if ("elementAttributeList".equals(childElement.getName().getLocalPart())) {
										StringTokenizer attribute_Name_tokens = new StringTokenizer(elementWithAttributes.get(i).elementsAttributesName);
										StringTokenizer attribute_Value_tokens = new StringTokenizer(elementWithAttributes.get(i).elementsAttributesValue);
										StringTokenizer attribute_Guid_tokens = new StringTokenizer(elementWithAttributes.get(i).elementAttributeGuid);
										StringTokenizer tagName_tokens = new StringTokenizer(elementWithAttributes.get(i).tagNames);
										StringTokenizer attribute_Description_tokens = new StringTokenizer(elementWithAttributes.get(i).elementsAttributeDescription);
										StringTokenizer attribute_Path_tokens = new StringTokenizer(elementWithAttributes.get(i).elementsAttributePath);
										// The attribute list definition is looked up inside this
										// element's own definition at index i.
										ElementDefinition element_attribute_list = getComplexElement(Element_Node.get(i),"elementAttributeList");
										N element_attribute_List_Node = nodeFactory.createElement("", element_attribute_list.getName().getLocalPart(),"");
										mutableModel.appendChild(Element_Node_Objects.get(i), element_attribute_List_Node);
	
										// The count is parsed as in the other branches; tokens are
										// consumed only while k is below it.
										for (int k = 0; k < Integer.parseInt(elementWithAttributes.get(i).attributeCount); k++) {
											ElementDefinition attribute = getComplexElement(element_attribute_list,"attribute");
											N attribute_Node = nodeFactory.createElement("",attribute.getName().getLocalPart(), "");
											mutableModel.appendChild(element_attribute_List_Node, attribute_Node);
											List<SchemaParticle> particlesListOfElementAttribute = ((ComplexType) attribute.getType()).getContentType().getContentModel().getTerm().getParticles();
											for (int l = 0; l < particlesListOfElementAttribute.size(); l++) {
												ElementDefinition childElementAttribute = (ElementDefinition) particlesListOfElementAttribute.get(l).getTerm();
												if (childElementAttribute.getType() instanceof SimpleType) {
													String childVal = null;
													if ("attributeName".equals(childElementAttribute.getName().getLocalPart()))
														childVal = attribute_Name_tokens.nextToken("||");
													else if ("tagName".equals(childElementAttribute.getName().getLocalPart())){
														try{
															childVal = tagName_tokens.nextToken("||");	
														}catch(NoSuchElementException e){
															childVal="";
														}
														if(childVal.equals(" "))
															childVal="";
													}else if ("attributeValue".equals(childElementAttribute.getName().getLocalPart()))
														childVal = attribute_Value_tokens.nextToken("||");
													else if ("attributeGUID".equals(childElementAttribute.getName().getLocalPart()))
														childVal = attribute_Guid_tokens.nextToken("||");
													else if ("attributeDescription".equals(childElementAttribute.getName().getLocalPart())){
														try{
															childVal = attribute_Description_tokens.nextToken("||");
														}catch(NoSuchElementException e){
															childVal="";
														}
														if(childVal.equals(" "))
															childVal="";
													}
													else if ("attributePath".equals(childElementAttribute.getName().getLocalPart()))
														childVal = attribute_Path_tokens.nextToken("::");
													if (childVal != null) {
														if (!("".equals(childVal)) ) {
															N childNode = nodeFactory.createElement("",childElementAttribute.getName().getLocalPart(),"");
															mutableModel.appendChild(attribute_Node,childNode);
															N childText1 = nodeFactory.createText(childVal);
															mutableModel.appendChild(childNode,childText1);
														}
													}
												}
											}
										}
									}
								}
							}
							// Ends the scan after the element and its attributes are added,
							// keeping one list entry per element.
							presceding_nodes_counter=0;
						}
					}//end of for loop
				}//end of if when i not equal to 0
										
				// The first sorted element is always a top-level entry at index 0. Its attribute
				// list is built the same way as in the branches above.
				if(i==0){
					ElementDefinition element = getComplexElement(elementList, "element");//getting element!
					N elementNode = nodeFactory.createElement("", element.getName().getLocalPart(),"");
					mutableModel.appendChild(elementListNode, elementNode);
 					particlesList = ((ComplexType)element.getType()).getContentType().getContentModel().getTerm().getParticles();
					Element_Node.add(element);
					Element_Node_Objects.add(elementNode); // add into object list
					boolean bAttributeCountFlag = false;
	
					for (int j = 0; j < particlesList.size(); j++) {
						childElement = (ElementDefinition) particlesList.get(j).getTerm();
						if (childElement.getType() instanceof SimpleType) {
							String childVal = null;
							if ("value".equals(childElement.getName().getLocalPart())) {
								childVal = elementWithAttributes.get(i).elementsName;
								childVal = Util.fetchFileName(childVal);
							}
							else if ("elementGUID".equals(childElement.getName().getLocalPart()))
								childVal = elementWithAttributes.get(i).elementsGuid;
							else if("attributeCount".equals(childElement.getName().getLocalPart())){
								childVal = elementWithAttributes.get(i).attributeCount;
								if(childVal==null)
									bAttributeCountFlag = true;
							}
		
							// A single combined test that does the same as the nested null and
							// empty checks in the other branches.
							if(null!=childVal && !"".equals(childVal)){
								N childNode = nodeFactory.createElement("",childElement.getName().getLocalPart(),"");
								mutableModel.appendChild(elementNode, childNode);
 								N childText1 = nodeFactory.createText(childVal);
								mutableModel.appendChild(childNode,childText1);
							}
						} else if (childElement.getType() instanceof ComplexType) {
							if (bAttributeCountFlag)
								continue;
							if ("elementAttributeList".equals(childElement.getName().getLocalPart())) {
								StringTokenizer attribute_Name_tokens = new StringTokenizer(elementWithAttributes.get(i).elementsAttributesName);
								StringTokenizer attribute_Value_tokens = new StringTokenizer(elementWithAttributes.get(i).elementsAttributesValue);
								StringTokenizer attribute_Guid_tokens = new StringTokenizer(elementWithAttributes.get(i).elementAttributeGuid);
								StringTokenizer tagName_tokens = new StringTokenizer(elementWithAttributes.get(i).tagNames);
								StringTokenizer attribute_Description_tokens = new StringTokenizer(elementWithAttributes.get(i).elementsAttributeDescription);
								StringTokenizer attribute_Path_tokens = new StringTokenizer(elementWithAttributes.get(i).elementsAttributePath);
								// Element_Node.get(0) here is the definition added just above for
								// the first element.
								ElementDefinition element_attribute_list = getComplexElement(Element_Node.get(i),"elementAttributeList");
								N element_attribute_List_Node = nodeFactory.createElement("", element_attribute_list.getName().getLocalPart(),"");
								mutableModel.appendChild(Element_Node_Objects.get(i), element_attribute_List_Node);
																		
								for (int k = 0; k < Integer.parseInt(elementWithAttributes.get(i).attributeCount); k++) {
									ElementDefinition attribute = getComplexElement(element_attribute_list,"attribute");
									N attribute_Node = nodeFactory.createElement("",attribute.getName().getLocalPart(), "");
									mutableModel.appendChild(element_attribute_List_Node, attribute_Node);
									List<SchemaParticle> particlesListOfElementAttribute = ((ComplexType) attribute.getType()).getContentType().getContentModel().getTerm().getParticles();
									for (int l = 0; l < particlesListOfElementAttribute.size(); l++) {
										ElementDefinition childElementAttribute = (ElementDefinition) particlesListOfElementAttribute.get(l).getTerm();
										if (childElementAttribute.getType() instanceof SimpleType) {
											String childVal = null;
											if ("attributeName".equals(childElementAttribute.getName().getLocalPart()))
												childVal = attribute_Name_tokens.nextToken("||");
											else if ("tagName".equals(childElementAttribute.getName().getLocalPart())){
												try{
													childVal = tagName_tokens.nextToken("||");	
												}catch(NoSuchElementException e){
													childVal="";
												}
												if(childVal.equals(" "))
													childVal="";
											}else if ("attributeValue".equals(childElementAttribute.getName().getLocalPart()))
												childVal = attribute_Value_tokens.nextToken("||");
											else if ("attributeGUID".equals(childElementAttribute.getName().getLocalPart()))
												childVal = attribute_Guid_tokens.nextToken("||");
											else if ("attributeDescription".equals(childElementAttribute.getName().getLocalPart())){
												try{
													childVal = attribute_Description_tokens.nextToken("||");
												}catch(NoSuchElementException e){
													childVal="";
												}
												if(childVal.equals(" "))
													childVal="";
											}
											else if ("attributePath".equals(childElementAttribute.getName().getLocalPart()))
												childVal = attribute_Path_tokens.nextToken("::");
											if (childVal !=null) {
												if (!("".equals(childVal))) {
													N childNode = nodeFactory.createElement("",childElementAttribute.getName().getLocalPart(),"");
													mutableModel.appendChild(attribute_Node,childNode);
													N childText1 = nodeFactory.createText(childVal);
													mutableModel.appendChild(childNode,childText1);
												}
											}
										}
									}
								}
							}
						}
					}
				}//end for i is 0
			}//end for loop i
		}
		else
		{
			// No-match path: cleanup and a debug message, leaving only the response header in the
			// output.
			PINative.PINativeLib.INSTANCE.getAFElementAttributes_cleanup(afElementAttributeSearchOutput);
		RuntimeLogUtil.getLogUtil(activityLogger).debugTrace(RuntimeMessageBundle.DEBUG_NO_ELEMENT_MATCHED);
		}
	}


	
	/**
	 * Builds the attribute query: element filters go inside Element:{...} and attribute filters
	 * follow it. For example, elementName Pump1 and attributeName Temp with everything else blank
	 * gives "Element:{Name:'Pump1' } Name:'Temp' ". With every filter blank the query is
	 * "Element:{} ".
	 */
	private <N> AFAttributeSearchInput initAFAttributeSearchInput(N input, ProcessingContext<N> pct)
			throws ActivityFault {
		RuntimeLogUtil.getLogUtil(activityLogger).trace(RuntimeMessageBundle.TRACE_PLUGIN_ACTIVITY_INITIALIZE_INPUT);
		// input
		AFAttributeSearchInput afAttributeSearchInput = new AFAttributeSearchInput();
		
		//Gather all the inputs
		String attributeName = getInputParameterStringValueByName(input, pct, "attributeName");
		String attributeCategory  = getInputParameterStringValueByName(input, pct, "attributeCategory");
		String attributeValueType = getInputParameterStringValueByName(input, pct, "attributeValueType"); 
		String elementSearchRoot = getInputParameterStringValueByName(input, pct, "elementSearchRoot");
		String elementName = getInputParameterStringValueByName(input, pct, "elementName");
		String elementCategory = getInputParameterStringValueByName(input, pct, "elementCategory");
		String elementTemplate = getInputParameterStringValueByName(input, pct, "elementTemplate");
		String elementType = getInputParameterStringValueByName(input, pct, "elementType"); 
		
		// The braces are always written, even when no element filter is set.
		String query="Element:{";
		
		if (!(elementSearchRoot.trim().equals("")))
			query=query+"Root:'"+elementSearchRoot+"' ";
		if (!(elementName.trim().equals("")))
			query=query+"Name:'"+elementName+"' ";
		if (!(elementCategory.trim().equals("")))
			query=query+"Category:'"+elementCategory+"' ";
		if (!(elementTemplate.trim().equals("")))
			query=query+"Template:'"+elementTemplate+"' ";
		// Type has no trailing space, so it sits directly before the closing brace added next.
		if (!(elementType.trim().equals("")))
			query=query+"Type:'"+elementType+"'";
		
		query=query+"} ";
		
		// Attribute filters come after the braces in a fixed order: Name, Category, Type. Each
		// ends with a space.
		if (!(attributeName.trim().equals("")))
			query=query+"Name:'"+attributeName+"' ";
		if (!(attributeCategory.trim().equals("")))
			query=query+"Category:'"+attributeCategory+"' ";
		if (!(attributeValueType.trim().equals("")))
			query=query+"Type:'"+attributeValueType+"' ";
		afAttributeSearchInput.attributeQuery.setValue(query);
		return afAttributeSearchInput;
	}

	/**
	 * Counterpart of initAFElementHierachicalViewOutput for attribute search. It wraps
	 * getAFAttributeSearchOutput with the same logging and the same success check.
	 */
	private AFAttributeSearchOutput initAFAttributeSearchOutput(AFAttributeSearchInput afAttributeSearchInput) throws ActivityFault {
		RuntimeLogUtil.getLogUtil(activityLogger).infoTrace(RuntimeMessageBundle.INFO_PLUGIN_ACTIVITY_BEGIN_AFMETADATA_INVOKE);
		AFAttributeSearchOutput output = new AFAttributeSearchOutput();
		output = getAFAttributeSearchOutput(afAttributeSearchInput);
		RuntimeLogUtil.getLogUtil(activityLogger).trace(RuntimeMessageBundle.TRACE_INVOKE_NATIVE_CALL_SUCCESSFUL, new Object[] { activityConfig.getOperation() });

		if (output.exceptionMessage==null && output.exceptionType==-1)
			RuntimeLogUtil.getLogUtil(activityLogger).infoTrace(RuntimeMessageBundle.INFO_AFMETADATASEARCH_EXECUTE_SUCCESSFULLY, new Object[] { activityConfig.getOperation() });
		return output;
	}
	/**
	 * Uses the same single reconnect-and-retry pattern around getAFAttributes. A failed reconnect
	 * raises an ActivityFault carrying the native message, and other exceptions are wrapped as
	 * build-output faults.
	 */
	private AFAttributeSearchOutput getAFAttributeSearchOutput(AFAttributeSearchInput input) throws ActivityFault {//return the output of the pinative dll call
		RuntimeLogUtil.getLogUtil(activityLogger).trace(RuntimeMessageBundle.TRACE_INVOKE_NATIVE_CALL, new Object[] { activityConfig.getOperation() });
		AFAttributeSearchOutput output = null;
		try {
			PIServerInfo.PIServerParams serverParameters = getAFServerDetails(sharedResource);
			output = new AFAttributeSearchOutput();
			PINative.PINativeLib.INSTANCE.getAFAttributes(serverParameters,input, output);

			//call reconnect, re init the server parameter and call again
			if (output != null && 1 == output.exceptionType) {
				boolean isReconnected = afReconnect(sharedResource,serverParameters,activityConfig.getOperation());
				if (!isReconnected) {//unable to reconnect
					throw new AFActivityFault (activityContext, new LocalizedMessage(RuntimeMessageBundle.ERROR_OCCURED_BUILD_OUTPUT, new Object[] { output.exceptionMessage.getValue() }));
				}
				//reconnect success
				serverParameters = getAFServerDetails(sharedResource);
				output = new AFAttributeSearchOutput();
				PINative.PINativeLib.INSTANCE.getAFAttributes(serverParameters,input, output);
			}
		} catch (Exception e) {
			if (e instanceof ActivityFault)
				throw (ActivityFault) e;
			e.printStackTrace();
			throw new AFActivityFault (activityContext, new LocalizedMessage(RuntimeMessageBundle.ERROR_OCCURED_BUILD_OUTPUT, new Object[] { e.getMessage() }));
		}
		return output;
	}
	/**
	 * Builds the searchAttributes output: responseHeader first, then attributeCount and a flat
	 * attributeList. inputData is not read.
	 */
	private N evalAttributeSearchOutput(N inputData, ProcessingContext<N> processContext,AFAttributeSearchOutput afAttributeSearchOutput) throws ActivityFault{//eval the output 
		N outputType = getOutputRootElement(processContext);
		MutableModel<N> mutableModel = processContext.getMutableContext()
				.getModel();
		NodeFactory<N> noteFactory = mutableModel.getFactory(outputType);
		evalResponseHeaderOutput(requestHeaderInput, "responseHeader", outputType, processContext, noteFactory, mutableModel);
		evalSetAttributeSearchValueOutput(outputType, processContext, noteFactory, mutableModel, afAttributeSearchOutput);
		return outputType;
	}

	/**
	 * Maps exceptionType 1 to 4 to ActivityFaults; type 4 carries the native message and uses the
	 * attribute-search text. It then copies eight arrays of length iCount before cleanup and
	 * writes one attribute node per index, in the order the native call returned, with no sorting
	 * or nesting.
	 */
	private <N> void evalSetAttributeSearchValueOutput(N output, ProcessingContext<N> pct,NodeFactory<N> nodeFactory, MutableModel<N> mutableModel,AFAttributeSearchOutput afAttributeSearchOutput) throws ActivityFault{//call cleanup method and set the output
		if (afAttributeSearchOutput.exceptionType==1)
		{
			System.out.println("Unable to connect to PI Server");
			throw new AFActivityFault (activityContext, new LocalizedMessage(RuntimeMessageBundle.ERROR_AF_SERVER_NOT_AVAILABLE));
		}
		if (afAttributeSearchOutput.exceptionType==2)
		{System.out.println("Error while accessing AF database");
		throw new AFActivityFault (activityContext, new LocalizedMessage(RuntimeMessageBundle.ERROR_WHILE_ACCESSING_AF_SERVER_DATABASE));	
		}
		if (afAttributeSearchOutput.exceptionType==3)
		{System.out.println("AF database not available");
		throw new AFActivityFault (activityContext, new LocalizedMessage(RuntimeMessageBundle.ERROR_AF_SERVER_DATABASE_NOT_FOUND));
		}
		if (afAttributeSearchOutput.exceptionType==4)
		{System.out.println("Error while searching attributes");
		throw new AFActivityFault (activityContext, new LocalizedMessage(RuntimeMessageBundle.ERROR_WHILE_SEARCHING_AF_ATTRIBUTES, new Object[] { afAttributeSearchOutput.exceptionMessage.getValue() }));	
		}
		if(afAttributeSearchOutput.iCount >= 1 ){
			//populate the output
			String[] attributeName = afAttributeSearchOutput.attributeNames.getStringArray(0, afAttributeSearchOutput.iCount);
			String[] attributeValue = afAttributeSearchOutput.attributeValues.getStringArray(0,	afAttributeSearchOutput.iCount);
			String[] elementPath = afAttributeSearchOutput.elementPaths.getStringArray(0,	afAttributeSearchOutput.iCount);
			String[] timestamp = afAttributeSearchOutput.timestamp.getStringArray(0,	afAttributeSearchOutput.iCount);
			String[] template = afAttributeSearchOutput.elementTemplate.getStringArray(0,	afAttributeSearchOutput.iCount);
			String[] attributeGuid = afAttributeSearchOutput.attributeGUID.getStringArray(0,	afAttributeSearchOutput.iCount);
			String[] tagName	= afAttributeSearchOutput.tagName.getStringArray(0,	afAttributeSearchOutput.iCount);
			String[] attributeDescription = afAttributeSearchOutput.attributeDescription.getStringArray(0,	afAttributeSearchOutput.iCount);
			
			int numberOfAttributes = afAttributeSearchOutput.iCount;//get the number of attributes
			RuntimeLogUtil.getLogUtil(activityLogger).trace(RuntimeMessageBundle.TRACE_INVOKE_CLEANUP, new Object[] { activityConfig.getOperation() });
			// Called only after all eight arrays are copied; the loop below uses only those
			// copies.
			PINative.PINativeLib.INSTANCE.getAFAttributes_cleanup(afAttributeSearchOutput);
			// attributeCount is iCount and is written before the list.
			N iElementCreatedNode = nodeFactory.createElement("","attributeCount","");
			
			mutableModel.appendChild(output, iElementCreatedNode);
			N childText = nodeFactory.createText(""+numberOfAttributes);
			mutableModel.appendChild(iElementCreatedNode, childText);
			
			// The attributeList definition comes from the activity's output schema, and each
			// attribute definition is looked up inside it.
			ElementDefinition attributeList = getComplexElement(activityContext.getActivityOutputType(),"attributeList");		
			N attributeListNode = nodeFactory.createElement("", attributeList.getName().getLocalPart(),"");
			mutableModel.appendChild(output, attributeListNode);
			
			for(int i=0 ; i<numberOfAttributes ; i++){
				ElementDefinition attribute = getComplexElement(attributeList,"attribute");
				N attributeNode = nodeFactory.createElement("", attribute.getName().getLocalPart(),"");
				mutableModel.appendChild(attributeListNode,attributeNode);
				// The children are filled from the attribute definition's particles in schema
				// order, and only simple-typed children receive values.
				List<SchemaParticle> particlesList = ((ComplexType)attribute.getType()).getContentType().getContentModel().getTerm().getParticles();
			
				for (int j = 0; j < particlesList.size(); j++) {
					ElementDefinition childElement = (ElementDefinition) particlesList.get(j).getTerm();
					if (childElement.getType() instanceof SimpleType) {
						String childVal = null;
						// These are separate ifs rather than else-ifs. Particle names are
						// distinct, so at most one of them matches and each child gets a single
						// value.
						if ("attributeName".equals(childElement.getName().getLocalPart())){
							childVal = attributeName[i];
						}
						if ("tagName".equals(childElement.getName().getLocalPart())){
							childVal=tagName[i];
						}if ("attributeValue".equals(childElement.getName().getLocalPart())){
							childVal = attributeValue[i];
						}
						// elementName and elementPath both come from elementPaths. elementName
						// holds what Util.fetchFileName returns for the path, and elementPath
						// holds the full string.
						if ("elementName".equals(childElement.getName().getLocalPart())){
							childVal = elementPath[i];
							childVal = Util.fetchFileName(childVal);
						}
						if ("elementPath".equals(childElement.getName().getLocalPart())){
							childVal = elementPath[i];
					}
					if ("timestamp".equals(childElement.getName().getLocalPart())){
						childVal = timestamp[i];
					}
					if ("elementTemplate".equals(childElement.getName().getLocalPart())){
						childVal = template[i];
					}
					if ("attributeGUID".equals(childElement.getName().getLocalPart())){
						childVal = attributeGuid[i];
					}
					if("attributeDescription".equals(childElement.getName().getLocalPart())){
						childVal = attributeDescription[i];
					}
					// Null or empty values, and particles with names not matched above, produce no
					// child node.
					if(childVal != null){
						if (!("".equals(childVal))) {
							N childNode = nodeFactory.createElement("",childElement.getName().getLocalPart(),"");
							mutableModel.appendChild(attributeNode, childNode);
							N childText1 = nodeFactory.createText(childVal);
							mutableModel.appendChild(childNode,childText1);
							}
						}
					}
				}
			}
		}
		else
		{PINative.PINativeLib.INSTANCE.getAFAttributes_cleanup(afAttributeSearchOutput);
		// No-match path: cleanup, then a debug message specific to attributes. The output holds
		// only the response header.
		RuntimeLogUtil.getLogUtil(activityLogger).debugTrace(RuntimeMessageBundle.DEBUG_NO_ATTRIBUTE_MATCHED);	
		}
	}

	/**
	 * Maps the configuration to the output type name of the branch customizeExecute takes, so the
	 * name and the nodes built always come from the same operation.
	 */
	@Override
	protected String getActivityOutputType() {
		if ("searchAttributes".equals(activityConfig.getOperation()))
			return "adpiSearchAttributes_output";
		if ("searchElements".equals(activityConfig.getOperation())) {
			// The flag's two cases cover every value, so searchElements always returns one of
			// these two names.
			if (activityConfig.isIsGetAttributesEnabled())
				return "adpiSearchElementsWithAttributes_output";
			else if (!activityConfig.isIsGetAttributesEnabled())
				return "adpiSearchElements_output";
		}
		// Reached only for an operation other than searchAttributes or searchElements.
		return null;
	}

	/**
	 * Returns null here; the output is built by the eval methods that customizeExecute calls.
	 */
	@Override
	protected <N, A> N evalOutput(N inputData,
			ProcessingContext<N> processContext) throws ActivityFault {
		return null;
	}
	/**
	 * Does nothing here; the input is built by initAFElementHierachicalViewInput or
	 * initAFAttributeSearchInput, called from customizeExecute.
	 */
	@Override
	protected <N> void initInput(N input, ProcessingContext<N> pc) throws ActivityFault {
		//stub method
	}
	/**
	 * Does nothing here; each get...Output method creates the output object that the native call
	 * fills.
	 */
	@Override
	protected void initDllOutput() throws ActivityFault {
		//stub method
	}
}
