/*
 * Searches event frames on an AF server through a native library and turns the matches into an XML
 * output tree. customizeExecute first checks the shared connection and fills the shared server
 * parameters and request header. Then, for the searchEventFrames operation only, it reads the
 * input into a native search struct, runs the native search with one reconnect-and-retry when the
 * connection is lost, and builds the output. Native error codes 1 to 8 become faults. Otherwise
 * the parallel result arrays are copied into one record per frame, the native result is cleaned
 * up, and frames are nested by path under an eventFrameList node. prepareOutput fills each frame
 * node from its schema particles, splitting '|'-separated reference element, attribute and child
 * attribute strings into repeated child elements.
 */
package com.tibco.bw.palette.pi.runtime;

import com.tibco.bw.palette.pi.faults.PIPluginException;
import com.tibco.bw.palette.pi.model.pi.AFEventFrameSearch;
import com.tibco.bw.palette.pi.util.RuntimeLogUtil;
import com.tibco.bw.palette.pi.util.Util;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.sharedresource.pi.model.structs.AFEventFrameSearchInput;
import com.tibco.bw.sharedresource.pi.model.structs.AFEventFrameSearchOutput;
import com.tibco.bw.sharedresource.pi.model.util.PINative;
import com.tibco.bw.sharedresource.pi.model.util.PIServerInfo;
import com.tibco.bw.sharedresource.pi.runtime.PIServerConnectionResource;

import java.util.ArrayList;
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
 * The type parameter N is the node type of the genxdm model, used for both the input and the
 * output that is built.
 */
public class AFEventFrameSearchAsync<N> extends BaseASyncActivity<N> implements
		PIContants {
	/**
	 * Design-time configuration: its operation decides whether any output is built, and its search
	 * mode is the fallback when the input search mode is not recognised.
	 */
	@Property
	public AFEventFrameSearch activityConfig;
	/**
	 * Connection resource injected under the property name serverConnection; customizeExecute
	 * faults before doing any work when it is null, and server details for each native call are
	 * read from it.
	 */
	@Property(name ="serverConnection")
	public PIServerConnectionResource sharedResource;
	/**
	 * Server parameters filled by initGeneral; the native search reads fresh details through
	 * getAFServerDetails rather than this field.
	 */
	private PIServerInfo.PIServerParams serverParams=new PIServerInfo.PIServerParams();
	/**
	 * Request header state filled by initGeneral and read again when the response header is built,
	 * so initGeneral must run before the output is built; as an instance field it keeps its
	 * content between executions of the same activity instance.
	 */
	private RequestHeaderInput requestHeaderInput = new RequestHeaderInput();
	/**
	 * Does nothing; the input is read field by field in initAFEventFrameSearchInput during
	 * customizeExecute.
	 */
	@Override
	protected <N> void initInput(N input, ProcessingContext<N> pct)
			throws ActivityFault {
	}

	/**
	 * This method is used for invoking native DLL call
	 */
	@SuppressWarnings("unused")
	@Override
	protected N customizeExecute(N input, ProcessContext<N> processContext)
			throws ActivityFault {
		// Stays null unless the operation is searchEventFrames, so any other operation returns
		// null output.
		N output = null;

		// Checked before initGeneral because every later step reads connection details from the
		// shared resource.
		if (sharedResource == null) {
			throw new PIPluginException(activityContext,
					RuntimeMessageBundle.ERROR_SHAREDSOURCE_MISSING);
		}
		/* Initialize data to be passed to DLL - SharedConfig and RequestHeader */
		try {

			// Any exception raised here is wrapped in one fault carrying the activity name and the
			// original message.
			initGeneral(sharedResource, serverParams, requestHeaderInput, input,
                    processContext.getXMLProcessingContext(),
					activityConfig.getOperation());
		} catch(Exception e) {
			throw new PIPluginException(activityContext,
					RuntimeMessageBundle.ERROR_OCCURED_INIT_GENERAL_MESSAGE,
					activityContext.getActivityName(), e.getMessage());
		}
		// The operation string must match exactly, case included; any other operation skips steps
		// 2 to 4.
		if ("searchEventFrames".equals(activityConfig.getOperation())) {

			/*
			 * 2. Initialize data to be passed to DLL - specific to operation
			 */
			AFEventFrameSearchInput afEventFrameSearchInput = initAFEventFrameSearchInput(input,
                    processContext.getXMLProcessingContext());

			/* 3. Invoke DLL Method */
			AFEventFrameSearchOutput afEventFrameSearchOutput = initAFEventFrameSearchOutput(afEventFrameSearchInput);


			/*
			 * 4. Build activity output from Request header and Dll Api method
			 */
			output = evalEventFrameSearchOutput(input,
                    processContext.getXMLProcessingContext(),
					afEventFrameSearchInput, afEventFrameSearchOutput);
		}
		return output;

	}
	/*
	 * Initialize to be passed to DLL
	 */
	private <N> AFEventFrameSearchInput initAFEventFrameSearchInput(N input,
			ProcessingContext<N> pct) throws ActivityFault {

		// Builds the native search struct: times are passed through unchanged, the search mode and
		// in-progress flag become integer codes, and the named filters are joined into one query
		// string.
		RuntimeLogUtil
				.getLogUtil(activityLogger)
				.trace(RuntimeMessageBundle.TRACE_PLUGIN_ACTIVITY_INITIALIZE_INPUT);
		AFEventFrameSearchInput afEventFrameSearchInput = new AFEventFrameSearchInput();
		String startTime=getInputParameterStringValueByName(input, pct, "startTime");
		String endTime=getInputParameterStringValueByName(input, pct, "endTime");
		// fetchAllDescendants is read twice: the boolean gives its value, and the string shows
		// whether the user entered anything at all, since a blank string selects the default of
		// true below.
		boolean inProgress=getInputParameterBooleanValueByName(input, pct, "inProgress");
        boolean fetchAllDescendants=getInputParameterBooleanValueByName(input, pct, "fetchAllDescendants");
        String fetchAllDescendantsString=getInputParameterStringValueByName(input, pct, "fetchAllDescendants");
		String eventFrameName=getInputParameterStringValueByName(input, pct, "eventFrameName");
		String analysisName=getInputParameterStringValueByName(input, pct, "analysisName");
		String elementName=getInputParameterStringValueByName(input, pct, "elementName");
		String categoryName=getInputParameterStringValueByName(input, pct, "categoryName");
		String templateName=getInputParameterStringValueByName(input, pct, "templateName");
		String searchMode=getInputParameterStringValueByName(input, pct, "searchMode");
		// Kept as text only to tell a blank field from an entered non-positive count when deciding
		// on the warning below.
		String numberOfRecordsStr=getInputParameterStringValueByName(input, pct, "numberOfRecords");
		afEventFrameSearchInput.startTime.setValue(startTime);
		afEventFrameSearchInput.endTime.setValue(endTime);
		// Matching ignores case, so 'ending between' gives 2; any unrecognised text, including a
		// blank field, gives 0.
		int searchModeInt = validateSearchMode(searchMode);

		// 0 means the input value was not recognised, so the configured search mode is tried; if
		// that is unrecognised too, 0 is stored and sent to the native call.
		if(searchModeInt==0){
			searchMode = activityConfig.getSearchMode();
			searchModeInt = validateSearchMode(searchMode);
		}
		afEventFrameSearchInput.searchMode=searchModeInt;
		// The native struct takes the flag as an int: true becomes 1, false 0.
		int inProgressInt =0;
		if(inProgress){
			inProgressInt =1;
		}else{
			inProgressInt =0;
		}
		afEventFrameSearchInput.inProgress=inProgressInt;
		// The integer is stored as read, even when it is not positive; that case only logs a
		// warning.
		int numberOfRecordsInt=getInputParameterIntValueByName(input, pct, "numberOfRecords");
		afEventFrameSearchInput.numberOfRecords=numberOfRecordsInt;
		// Warns for an entered count such as '0' or '-5', but stays quiet when the field is blank.
		if(numberOfRecordsInt<=0 && numberOfRecordsStr.trim().length()>0) {
			RuntimeLogUtil
			.getLogUtil(activityLogger).warnTrace(
					RuntimeMessageBundle.WARN_AFEVENTFRAMESEARCH_WRONG_FRAME_COUNT);
		}
		// Query terms are appended as Key:'value' followed by a space; for example, a blank
		// fetchAllDescendants and eventFrameName Pump give AllDescendants:'true' Name:'Pump' with
		// a trailing space.
		String query="";
        // An entered fetchAllDescendants writes the parsed boolean, so 'false' restricts the
        // search; a blank field defaults to true.
        if (fetchAllDescendantsString.trim().length()!=0){
            query=query+"AllDescendants:'"+fetchAllDescendants+"' ";
        } else {
            query=query+"AllDescendants:'true' ";
        }
		// Each filter is added only when its trimmed value is non-blank, in the fixed order name,
		// analysis, element, category, template; the value itself is inserted untrimmed.
		if(!eventFrameName.trim().equals(""))
			query=query+"Name:'"+eventFrameName+"' ";
		if(!analysisName.trim().equals(""))
			query=query+"AnalysisName:'"+analysisName+"' ";
		if(!elementName.trim().equals("")){
			query=query+"ElementName:'"+elementName+"' ";
		}
		if(!categoryName.trim().equals(""))
			query=query+"Category:'"+categoryName+"' ";
		if(!templateName.trim().equals(""))
			query=query+"Template:'"+templateName+"' ";
        // The warning fires when only the defaulted descendants term is present, meaning no filter
        // was entered and fetchAllDescendants was blank; an explicit 'true' with no filters does
        // not warn, because the entered string is non-blank.
        String strDesc="AllDescendants:'true'";
		 if( query.trim().length()<=0 || (query.trim().equals(strDesc) && fetchAllDescendantsString.trim().length()<=0)) {
			RuntimeLogUtil
					.getLogUtil(activityLogger).warnTrace(
					RuntimeMessageBundle.WARN_AFEVENTFRAMESEARCH_NO_INPUT_CRITERIA);
		}
		afEventFrameSearchInput.afEventFrameSearchQuery.setValue(query);
		return afEventFrameSearchInput;
	}

	/* validate search mode value */
	private int validateSearchMode(String searchMode) {
		// Maps the eight search mode labels to codes 1 to 8 in the listed order; the code is
		// stored in the struct's searchMode field.
		if (searchMode.equalsIgnoreCase("Active Between")) {
			return 1;
		} else if (searchMode.equalsIgnoreCase("Ending Between")) {
			return 2;
		} else if (searchMode.equalsIgnoreCase("Starting Between")) {
			return 3;
		} else if (searchMode.equalsIgnoreCase("Entirely Between")) {
			return 4;
		} else if (searchMode.equalsIgnoreCase("Ending After")) {
			return 5;
		} else if (searchMode.equalsIgnoreCase("Ending Before")) {
			return 6;
		} else if (searchMode.equalsIgnoreCase("Starting After")) {
			return 7;
		} else if (searchMode.equalsIgnoreCase("Starting Before")) {
			return 8;
		}
		return 0;
	}
	/*
	 * Initialize DLL output
	 */
	private AFEventFrameSearchOutput initAFEventFrameSearchOutput(
			AFEventFrameSearchInput afEventFrameSearchInput) throws ActivityFault {
		// Wraps the native invocation with logging. The success message is logged only when the
		// result has no exception message and exceptionType is -1; error codes are turned into
		// faults later, in evalEventFrameSearchOutput.
		RuntimeLogUtil.getLogUtil(activityLogger).infoTrace(
				RuntimeMessageBundle.INFO_PLUGIN_ACTIVITY_BEGIN_INVOKE);
		AFEventFrameSearchOutput output = new AFEventFrameSearchOutput();
		// The struct created on the line above is replaced by the one returned here.
		output = getAFElementAttributeSearchOutput(afEventFrameSearchInput);
		RuntimeLogUtil.getLogUtil(activityLogger).trace(
				RuntimeMessageBundle.TRACE_INVOKE_NATIVE_CALL_SUCCESSFUL,
				new Object[]{activityConfig.getOperation()});
		if (output.exceptionMessage == null && output.exceptionType == -1) {
			RuntimeLogUtil
					.getLogUtil(activityLogger)
					.infoTrace(
							RuntimeMessageBundle.INFO_AFEVENTFRAMESEARCH_EXECUTE_SUCCESSFULLY,
							new Object[]{activityConfig.getOperation()});
		}
		return output;
	}

	/*
	 * This method is to call JNA layer for communicating to DLL
	 */
	private AFEventFrameSearchOutput getAFElementAttributeSearchOutput(AFEventFrameSearchInput input)
			throws ActivityFault {
		// Each call uses fresh server details read from the shared resource and a new output
		// struct, which the native side fills in place.
		RuntimeLogUtil.getLogUtil(activityLogger).trace(
				RuntimeMessageBundle.TRACE_INVOKE_NATIVE_CALL, new Object[]{activityConfig.getOperation()});
		AFEventFrameSearchOutput output=null;
		try {
			PIServerInfo.PIServerParams serverParameters=getAFServerDetails(sharedResource);
			output = new AFEventFrameSearchOutput();

			PINative.PINativeLib.INSTANCE.getAFEventFrameSearch(serverParameters,input, output);
			// exception type 1: AF server not connected, retry once after reconnecting
			if (output != null && 1 == output.exceptionType){
				// If reconnecting fails, the fault reports the native exception message. On
				// success the search is repeated once with a new struct, and that second result is
				// returned whatever its exceptionType, so a second connection failure is reported
				// later as a server-not-available fault.
				boolean isReconnected=afReconnect(sharedResource, serverParameters,activityConfig.getOperation());
				if(!isReconnected)
					throw new PIPluginException(activityContext, String.valueOf(
							RuntimeMessageBundle.ERROR_OCCURED_BUILD_OUTPUT
									.getErrorCode()), RuntimeMessageBundle.ERROR_OCCURED_BUILD_OUTPUT
							.format(output.exceptionMessage.getValue()));

				// Server details are read again so the retry uses whatever the shared resource
				// holds after reconnecting.
				serverParameters=getAFServerDetails(sharedResource);
				output = new AFEventFrameSearchOutput();
				PINative.PINativeLib.INSTANCE.getAFEventFrameSearch(serverParameters,input, output);
			}	
		} catch(PIPluginException e) {
			throw e;
		} catch(Exception e) {
			e.printStackTrace();
			throw new PIPluginException(activityContext, String.valueOf(
					RuntimeMessageBundle.ERROR_OCCURED_BUILD_OUTPUT
							.getErrorCode()), RuntimeMessageBundle.ERROR_OCCURED_BUILD_OUTPUT
					.format(e.getMessage()));
		}

		return output;
	}

	/*
	 * Initialize activty output
	 */
	private N evalEventFrameSearchOutput( N inputData,ProcessingContext<N> processContext, AFEventFrameSearchInput afEventFrameSearchInput,
											   AFEventFrameSearchOutput afEventFrameSearchOutput) throws ActivityFault {
		// Builds the activity output: the response header from the request header state goes onto
		// the root first, then the event frame content is added to the same root, which is
		// returned.
		N outputType = getOutputRootElement(processContext);
		org.genxdm.mutable.MutableModel<N> mutableModel = processContext.getMutableContext().getModel();
		NodeFactory<N> noteFactory = mutableModel.getFactory(outputType);

        evalResponseHeaderOutput(requestHeaderInput, "responseHeader", outputType,
				processContext, noteFactory, mutableModel);
		evalEventFrameSearchOutput(outputType, processContext, noteFactory,
				mutableModel, afEventFrameSearchInput,
				afEventFrameSearchOutput);
		return outputType;
	}

	/*
	 * Method to handle error cases and process output for event frame
	 */
	private <N> void evalEventFrameSearchOutput(N output,
			ProcessingContext<N> pct, NodeFactory<N> nodeFactory,
			MutableModel<N> mutableModel,
			AFEventFrameSearchInput afEventFrameSearchInput,
			AFEventFrameSearchOutput afEventFrameSearchOutput)
			throws ActivityFault {

		// Each native error code from 1 to 8 prints a line to standard output and throws its
		// matching fault, so no output is built; any other exceptionType, such as -1, goes on to
		// result processing.
		if (afEventFrameSearchOutput.exceptionType == 1) {
			System.out.println("Unable to connect to PI Server");
			throw new PIPluginException(
					activityContext,
					String.valueOf(RuntimeMessageBundle.ERROR_AF_SERVER_NOT_AVAILABLE
							.getErrorCode()),
					RuntimeMessageBundle.ERROR_AF_SERVER_NOT_AVAILABLE.format());
		} else if (afEventFrameSearchOutput.exceptionType == 2) {
			System.out.println("Error while accessing AF database");
			throw new PIPluginException(
					activityContext,
					String.valueOf(RuntimeMessageBundle.ERROR_WHILE_ACCESSING_AF_SERVER_DATABASE
							.getErrorCode()),
					RuntimeMessageBundle.ERROR_WHILE_ACCESSING_AF_SERVER_DATABASE
							.format());
		} else if (afEventFrameSearchOutput.exceptionType == 3) {
			System.out.println("AF database not available");
			throw new PIPluginException(
					activityContext,
					String.valueOf(RuntimeMessageBundle.ERROR_AF_SERVER_DATABASE_NOT_FOUND
							.getErrorCode()),
					RuntimeMessageBundle.ERROR_AF_SERVER_DATABASE_NOT_FOUND
							.format());
		} else if (afEventFrameSearchOutput.exceptionType == 4) {
			// Codes 4 and 5 echo the time text the caller sent, or an empty string when the struct
			// field is null.
			System.out.println("Invalid Starttime");
			throw new PIPluginException(
					activityContext,
					String.valueOf(RuntimeMessageBundle.ERROR_INVALID_STARTTIME
							.getErrorCode()), RuntimeMessageBundle.ERROR_INVALID_STARTTIME
							.format(afEventFrameSearchInput.startTime != null ? afEventFrameSearchInput.startTime
									.getValue() : ""));
		} else if (afEventFrameSearchOutput.exceptionType == 5) {
			System.out.println("Invalid Endtime");
			throw new PIPluginException(
					activityContext,
					String.valueOf(RuntimeMessageBundle.ERROR_INVALID_ENDTIME
							.getErrorCode()), RuntimeMessageBundle.ERROR_INVALID_ENDTIME
							.format(afEventFrameSearchInput.endTime != null ? afEventFrameSearchInput.endTime
									.getValue() : ""));
		} else if (afEventFrameSearchOutput.exceptionType == 6) {
			System.out
					.println("Starttime attribute value has to be prior to Endtime attribute value");
			throw new PIPluginException(
					activityContext,
					String.valueOf(RuntimeMessageBundle.ERROR_INVALID_TIME
							.getErrorCode()), RuntimeMessageBundle.ERROR_INVALID_TIME
							.format());
		} else if (afEventFrameSearchOutput.exceptionType == 7) {
			// Codes 7 and 8 pass on the native exception message instead.
			System.out.println("Error while searching event frame");
			throw new PIPluginException(
					activityContext,
					String.valueOf(RuntimeMessageBundle.ERROR_WHILE_SEARCHING_AF_EVENTFRAMES
							.getErrorCode()),
					RuntimeMessageBundle.ERROR_WHILE_SEARCHING_AF_EVENTFRAMES
							.format((afEventFrameSearchOutput.exceptionMessage
									.getValue())));
		} else if (afEventFrameSearchOutput.exceptionType == 8) {
			System.out.println("Error while searching event frame object");
			throw new PIPluginException(
					activityContext,
					String.valueOf(RuntimeMessageBundle.ERROR_WHILE_SEARCHING_AF_EVENTFRAMES_OBJECT
							.getErrorCode()),
					RuntimeMessageBundle.ERROR_WHILE_SEARCHING_AF_EVENTFRAMES_OBJECT
							.format((afEventFrameSearchOutput.exceptionMessage
									.getValue())));
		}
		// eventFrameCount is only logged; the number of records processed below comes from iCount.
		RuntimeLogUtil
				.getLogUtil(activityLogger)
				.infoTrace(
						RuntimeMessageBundle.INFO_AFEVENTFRAMESEARCH_EVENTFRAME_COUNT,
						new Object[]{afEventFrameSearchOutput.eventFrameCount});
		// With at least one result, each native result field is read as iCount strings, giving
		// parallel arrays in which index i describes the same event frame across all sixteen
		// fields.
		if (afEventFrameSearchOutput.iCount >= 1) {
			List<AFEventFrameSearchOutputRuntime> eventFrames = new ArrayList<AFEventFrameSearchOutputRuntime>();

			String[] eventFrameName=afEventFrameSearchOutput.eventFrameName.getStringArray(0, afEventFrameSearchOutput.iCount );
			String[] eventFrameStartTime=afEventFrameSearchOutput.eventFrameStartTime.getStringArray(0,afEventFrameSearchOutput.iCount);
			String[] eventFrameEndTime=afEventFrameSearchOutput.eventFrameEndTime.getStringArray(0,afEventFrameSearchOutput.iCount);
			String[] eventFrameDescription=afEventFrameSearchOutput.eventFrameDescription.getStringArray(0,afEventFrameSearchOutput.iCount);
			String[] eventFramePath=afEventFrameSearchOutput.eventFramePath.getStringArray(0,afEventFrameSearchOutput.iCount);
			String[] eventFrameTemplate=afEventFrameSearchOutput.eventFrameTemplate.getStringArray(0,afEventFrameSearchOutput.iCount);
			String[] eventFrameSeverity=afEventFrameSearchOutput.eventFrameSeverity.getStringArray(0,afEventFrameSearchOutput.iCount);
			String[] eventFrameCategories=afEventFrameSearchOutput.eventFrameCategories.getStringArray(0,afEventFrameSearchOutput.iCount);
			String[] eventFrameReferenceElementNameList=afEventFrameSearchOutput.eventFrameReferenceElementNameList.getStringArray(0,afEventFrameSearchOutput.iCount);
			String[] eventFrameReferenceElementTypeList=afEventFrameSearchOutput.eventFrameReferenceElementTypeList.getStringArray(0,afEventFrameSearchOutput.iCount);
			String[] eventFrameReferenceElementCategoryList=afEventFrameSearchOutput.eventFrameReferenceElementCategoryList.getStringArray(0,afEventFrameSearchOutput.iCount);
			String[] eventFrameReferenceElementTemplateList=afEventFrameSearchOutput.eventFrameReferenceElementTemplateList.getStringArray(0,afEventFrameSearchOutput.iCount);
			String[] eventFrameAttributeNameList=afEventFrameSearchOutput.eventFrameAttributeNameList.getStringArray(0,afEventFrameSearchOutput.iCount);
			String[] eventFrameAttributeValueList=afEventFrameSearchOutput.eventFrameAttributeValueList.getStringArray(0,afEventFrameSearchOutput.iCount);
			String[] eventFrameChildAttributeNameList=afEventFrameSearchOutput.eventFrameChildAttributeNameList.getStringArray(0, afEventFrameSearchOutput.iCount);
			String[] eventFrameChildAttributeValueList=afEventFrameSearchOutput.eventFrameChildAttributeValueList.getStringArray(0, afEventFrameSearchOutput.iCount);
			// Cleanup runs only after every array has been copied into Java strings, so the loop
			// below uses only the copied arrays.
			RuntimeLogUtil.getLogUtil(activityLogger).trace(
					RuntimeMessageBundle.TRACE_INVOKE_CLEANUP, new Object[]{activityConfig.getOperation()});
			PINative.PINativeLib.INSTANCE.getAFEventFrameSearch_cleanup(afEventFrameSearchOutput);
			// Gathers the i-th entry of each array into one record, so the tree building below can
			// look frames up by index.
			for (int i = 0; i < afEventFrameSearchOutput.iCount ;i++) {
				AFEventFrameSearchOutputRuntime object = new AFEventFrameSearchOutputRuntime();
				object.eventFrameName = eventFrameName[i];
				object.eventFrameStartTime =  eventFrameStartTime[i];
				object.eventFrameEndTime = eventFrameEndTime[i];
				object.eventFrameDescription = eventFrameDescription[i];
				object.eventFramePath = eventFramePath[i];
				object.eventFrameTemplate = eventFrameTemplate [i];
				object.eventFrameSeverity = eventFrameSeverity[i];
				object.eventFrameCategories = eventFrameCategories[i];
				object.eventFrameReferenceElementNameList = eventFrameReferenceElementNameList[i];
				object.eventFrameReferenceElementTypeList = eventFrameReferenceElementTypeList[i];
				object.eventFrameReferenceElementCategoryList = eventFrameReferenceElementCategoryList[i];
				object.eventFrameReferenceElementTemplateList =eventFrameReferenceElementTemplateList[i];
				object.eventFrameAttributeNameList = eventFrameAttributeNameList[i];
				object.eventFrameAttributeValueList = eventFrameAttributeValueList[i];
				object.eventFrameChildAttributeNameList =eventFrameChildAttributeNameList[i];
				object.eventFrameChildAttributeValueList = eventFrameChildAttributeValueList[i];

				eventFrames.add(object);
			}
			int numberOfEventFrames = eventFrames.size();

			// Create event-frame list node and append children to output.
			ElementDefinition eventFrameList = getComplexElement(activityContext.getActivityOutputType(), "eventFrameList");
			N eventFrameListNode = nodeFactory.createElement("", eventFrameList.getName().getLocalPart(), "");
			mutableModel.appendChild(output, eventFrameListNode);
			// Element_Node and Element_Node_Objects grow by exactly one entry per frame, whichever
			// branch runs, so index i in both lists refers to frame i; prepareOutput and the
			// parent lookup rely on this.
			List<ElementDefinition> Element_Node = new ArrayList<ElementDefinition>();
			List<N> Element_Node_Objects = new ArrayList<N>();
			for (int i = 0; i < numberOfEventFrames; i++) {


				// Frames are nested by path: earlier frames are searched from the nearest
				// backwards. The first frame j whose path equals the directory path of frame i, or
				// whose bracket path is non-empty and equals it, becomes the parent. Only earlier
				// frames can be parents, so a child returned before its parent ends up at top
				// level.
				if (i != 0) {
					boolean flag = false;
					for (int j = i - 1; j >= 0; j--) {
						if ((Util.fetchDirectoryPath(eventFrames.get(i).eventFramePath)).equals(eventFrames.get(j).eventFramePath)) {
							// The child frame node is appended under frame j's node, using frame
							// j's schema definition to find the nested eventFrames element.
							ElementDefinition element =getComplexElement(Element_Node.get(j), "eventFrames");
							N elementNode = nodeFactory.createElement("", element.getName().getLocalPart(), "");
							mutableModel.appendChild(Element_Node_Objects.get(j), elementNode);

							Element_Node_Objects.add(elementNode);
							Element_Node.add(element);
							List<SchemaParticle> particlesList = ((ComplexType) element.getType()).getContentType().getContentModel().getTerm().getParticles();
							prepareOutput(nodeFactory, mutableModel,eventFrames, Element_Node, Element_Node_Objects, i, elementNode,particlesList);
							flag = true;
							break;
						} else if (Util.fetchDirectoryPathOfBracket(eventFrames.get(j).eventFramePath).length() > 0
								&& Util.fetchDirectoryPathOfBracket(eventFrames.get(j).eventFramePath).equals(Util.fetchDirectoryPath(eventFrames.get(i).eventFramePath))) {
							ElementDefinition element = getComplexElement(Element_Node.get(j), "eventFrames");
							N elementNode = nodeFactory.createElement("", element.getName().getLocalPart(), "");
							mutableModel.appendChild(Element_Node_Objects.get(j), elementNode);

							Element_Node_Objects.add(elementNode);
							Element_Node.add(element);
							List<SchemaParticle> particlesList = ((ComplexType) element.getType()).getContentType().getContentModel().getTerm().getParticles();
							prepareOutput(nodeFactory, mutableModel,eventFrames, Element_Node, Element_Node_Objects, i, elementNode,particlesList);
							flag = true;
							break;
						}
					}
					// No earlier frame matched, so the frame becomes a top-level entry under
					// eventFrameList.
					if (!flag) {
						ElementDefinition element = getComplexElement(eventFrameList, "eventFrames");
						N elementNode = nodeFactory.createElement("", element.getName().getLocalPart(), "");
						mutableModel.appendChild(eventFrameListNode, elementNode);

						Element_Node_Objects.add(elementNode);
						Element_Node.add(element);
						List<SchemaParticle> particlesList = ((ComplexType) element.getType()).getContentType().getContentModel().getTerm().getParticles();
						prepareOutput(nodeFactory, mutableModel,eventFrames, Element_Node, Element_Node_Objects, i, elementNode,particlesList);
					}
				}

				// The first frame has no earlier frames to nest under, so it goes directly under
				// eventFrameList.
				if (i == 0) {
					ElementDefinition element = getComplexElement(eventFrameList, "eventFrames");
					N elementNode = nodeFactory.createElement("", element.getName().getLocalPart(), "");
					mutableModel.appendChild(eventFrameListNode, elementNode);

					Element_Node_Objects.add(elementNode);
					Element_Node.add(element);
					List<SchemaParticle> particlesList = ((ComplexType) element.getType()).getContentType().getContentModel().getTerm().getParticles();
					prepareOutput(nodeFactory, mutableModel,eventFrames, Element_Node, Element_Node_Objects, i, elementNode,particlesList);
				}
			}
		}else{
			// With no results the native output is still cleaned up and only a debug message is
			// logged; no eventFrameList node is added.
			PINative.PINativeLib.INSTANCE.getAFEventFrameSearch_cleanup(afEventFrameSearchOutput);
			RuntimeLogUtil
					.getLogUtil(activityLogger).debugTrace(
					RuntimeMessageBundle.DEBUG_NO_EVENTFRAME_MATCHED);

		}

	}

	/*
	 * Method to process output returned by DLL Api and populate
	 * activity output.
	 */
    private <N> void prepareOutput(
            NodeFactory<N> nodeFactory,
            MutableModel<N> mutableModel,
            List<AFEventFrameSearchOutputRuntime> eventFrames,
            List<ElementDefinition> Element_Node,
            List<N> Element_Node_Objects, int i,
            N elementNode,List<SchemaParticle> particlesList){
        // Fills the node of frame i by walking the child particles of its schema definition in
        // order. Simple children get the matching record field as text, and the complex
        // eventFrameReferenceElements and eventFrameAttributes children are expanded from
        // '|'-separated list strings. Any exception ends the filling of this frame, has its stack
        // trace printed and is not rethrown, so the activity keeps the partly filled node.
        try{
        for (int j = 0; j < particlesList.size(); j++) {

            // Every particle term is treated as an element definition; if the cast fails, the
            // exception is absorbed by the catch below.
            ElementDefinition childElement = (ElementDefinition) particlesList.get(j).getTerm();

            if (childElement.getType() instanceof SimpleType) {
                String childVal =null;
                // ---------- Base properties
                if ("eventFrameName".equals(childElement.getName().getLocalPart())) {
                    childVal = eventFrames.get(i).eventFrameName;
                }
                else if ("eventFrameStartTime".equals(childElement.getName().getLocalPart())) {
                    childVal = eventFrames.get(i).eventFrameStartTime;
                }
                else if ("eventFrameEndTime".equals(childElement.getName().getLocalPart())) {
                    childVal = eventFrames.get(i).eventFrameEndTime;
                }
                else if ("eventFrameDescription".equals(childElement.getName().getLocalPart())) {
                    childVal = eventFrames.get(i).eventFrameDescription;
                }
                else if ("eventFramePath".equals(childElement.getName().getLocalPart())) {
                    childVal = eventFrames.get(i).eventFramePath;
                }
                else if ("eventFrameTemplate".equals(childElement.getName().getLocalPart())) {
                    childVal = eventFrames.get(i).eventFrameTemplate;
                }
                else if ("eventFrameSeverity".equals(childElement.getName().getLocalPart())) {
                    childVal = eventFrames.get(i).eventFrameSeverity;
                }
                else if ("eventFrameCategories".equals(childElement.getName().getLocalPart())) {
                    childVal = eventFrames.get(i).eventFrameCategories;
                }

                // Null or empty values produce no element, so absent fields are left out rather
                // than written empty.
                if(childVal != null && !"".equals(childVal)){
                    N childNode = nodeFactory.createElement("", childElement.getName().getLocalPart(), "");
                    mutableModel.appendChild(elementNode, childNode);
                    N childText = nodeFactory.createText(childVal);
                    mutableModel.appendChild(childNode, childText);
                }
            }else if (childElement.getType() instanceof ComplexType
                    && (eventFrames.get(i).eventFrameReferenceElementNameList != null || eventFrames.get(i).eventFrameAttributeNameList != null)) {


                /* eventFrameReferenceElements */
                if("eventFrameReferenceElements".equals(childElement.getName().getLocalPart())) {
                    // StringTokenizer treats "||" as a set of delimiter characters, so it splits
                    // on each '|' and skips empty tokens between consecutive bars; the four lists
                    // are read in step, one token per reference element.
                    StringTokenizer referenceElementName_tokens = new StringTokenizer(eventFrames.get(i).eventFrameReferenceElementNameList, "||");
                    StringTokenizer referenceElementType_tokens = new StringTokenizer(eventFrames.get(i).eventFrameReferenceElementTypeList, "||");
                    StringTokenizer referenceElementCategory_tokens = new StringTokenizer(eventFrames.get(i).eventFrameReferenceElementCategoryList, "||");
                    StringTokenizer referenceElementTemplate_tokens = new StringTokenizer(eventFrames.get(i).eventFrameReferenceElementTemplateList, "||");

                    // The eventFrameReferenceElements definition is looked up from frame i's own
                    // definition and its node is appended to frame i's node, which relies on both
                    // lists being indexed by frame.
                    ElementDefinition attribute_list = getComplexElement(Element_Node.get(i), "eventFrameReferenceElements");
                    N attribute_list_Node = nodeFactory.createElement("", attribute_list.getName().getLocalPart(),"");
                    mutableModel.appendChild(Element_Node_Objects.get(i), attribute_list_Node);


                    // The name list decides how many referenceElement nodes are made; for example,
                    // 'A|B' gives two.
                    int referenceElementTokens = referenceElementName_tokens.countTokens();

                    for (int k = 0; k < referenceElementTokens; k++) {
                        // one referenceElement node per reference element
                        ElementDefinition attribute = getComplexElement(attribute_list, "referenceElement");
                        N attribute_Node = nodeFactory.createElement("",(attribute.getName().getLocalPart()),"");
                        mutableModel.appendChild(attribute_list_Node, attribute_Node);

                        List<SchemaParticle> particlesListOfElementAttribute = ((ComplexType) attribute.getType()).getContentType().getContentModel().getTerm().getParticles();
                        for (int l = 0; l < particlesListOfElementAttribute.size(); l++) {
                            ElementDefinition childElementAttribute = (ElementDefinition) particlesListOfElementAttribute.get(l).getTerm();
                            if (childElementAttribute.getType() instanceof SimpleType) {
                                String childVal =null;
                                if ("referenceElementName".equals(childElementAttribute.getName().getLocalPart())) {
                                    // Name tokens are taken without a guard because their count
                                    // set the loop bound; a token that is a single space stands
                                    // for an empty value and produces no element.
                                    childVal = referenceElementName_tokens.nextToken("||");
                                    if(childVal.equals(" "))
                                        childVal = "";
                                }
                                else if ("referenceElementType".equals(childElementAttribute.getName().getLocalPart())) {
                                    // The type, category and template lists may hold fewer tokens
                                    // than the name list; a missing token becomes empty and its
                                    // element is left out.
                                    try {
                                        childVal = referenceElementType_tokens.nextToken("||");
                                    }
                                    catch (NoSuchElementException e) {
                                        childVal = "";
                                    }
                                    if(childVal.equals(" "))
                                        childVal = "";
                                }
                                else if ("referenceElementCategory".equals(childElementAttribute.getName().getLocalPart())) {
                                    try {
                                        childVal = referenceElementCategory_tokens.nextToken("||");
                                    }
                                    catch (NoSuchElementException e) {
                                        childVal = "";
                                    }
                                    if(childVal.equals(" "))
                                        childVal = "";
                                }
                                else if ("referenceElementTemplate".equals(childElementAttribute.getName().getLocalPart())) {
                                    try {
                                        childVal = referenceElementTemplate_tokens.nextToken("||");
                                    }
                                    catch (NoSuchElementException e) {
                                        childVal = "";
                                    }
                                    if(childVal.equals(" "))
                                        childVal = "";
                                }

                                if(childVal != null && !"".equals(childVal)) {
                                    N childNode = nodeFactory.createElement("", childElementAttribute.getName().getLocalPart(), "");
                                    mutableModel.appendChild(attribute_Node, childNode);
                                    N childText = nodeFactory.createText(childVal);
                                    mutableModel.appendChild(childNode, childText);
                                }

                            }
                        }

                    }
                }

                /* eventFrameAttributes*/
                else if("eventFrameAttributes".equals(childElement.getName().getLocalPart())) {
                    // Attribute names and values are split on '|' in the same way, pairing the
                    // k-th value with the k-th name; a shorter value list leaves later attributes
                    // without an attributeValue element.
                    StringTokenizer attributeName_tokens = new StringTokenizer(eventFrames.get(i).eventFrameAttributeNameList, "||");
                    StringTokenizer attributeValue_tokens = new StringTokenizer(eventFrames.get(i).eventFrameAttributeValueList, "||");

                    ElementDefinition attribute_list =getComplexElement(Element_Node.get(i), "eventFrameAttributes");
                    N attribute_list_Node = nodeFactory.createElement("", attribute_list.getName().getLocalPart(),"");
                    mutableModel.appendChild(Element_Node_Objects.get(i), attribute_list_Node);


                    // One attribute node is made per name token.
                    int attributeNameTokens = attributeName_tokens.countTokens();

                    for (int k = 0; k < attributeNameTokens; k++) {


                        // one attribute node per event frame attribute, with its child attributes
                        ElementDefinition attribute = getComplexElement(attribute_list, "attribute");
                        N attribute_Node = nodeFactory.createElement("", attribute.getName().getLocalPart(),"");
                        mutableModel.appendChild(attribute_list_Node, attribute_Node);

                        List<SchemaParticle> particlesListOfElementAttribute = ((ComplexType) attribute.getType()).getContentType().getContentModel().getTerm().getParticles();
                        // Reset for every attribute, so the full child attribute lists are split
                        // again, once per attribute, at its first non-empty simple child.
                        boolean bExtractChildAttribute = false;
                        List<String> childAttributesNameList = new ArrayList<String>();
                        List<String> childAttributesValueList = new ArrayList<String>();

                        for (int l = 0; l < particlesListOfElementAttribute.size(); l++) {
                            ElementDefinition childElementAttribute = (ElementDefinition) particlesListOfElementAttribute.get(l).getTerm();
                            if (childElementAttribute.getType() instanceof SimpleType) {
                                String childVal =null;
                                if ("attributeName".equals(childElementAttribute.getName().getLocalPart())) {
                                    childVal = attributeName_tokens.nextToken("||");
                                    if(childVal.equals(" "))
                                        childVal = "";
                                }
                                else if ("attributeValue".equals(childElementAttribute.getName().getLocalPart())) {
                                    try {
                                        childVal = attributeValue_tokens.nextToken("||");
                                    }
                                    catch (NoSuchElementException e) {
                                        childVal = "";
                                    }
                                    if(childVal.equals(" "))
                                        childVal = "";

                                }

                                if(childVal != null && !"".equals(childVal)) {
                                    N childNode = nodeFactory.createElement("", childElementAttribute.getName().getLocalPart(), "");
                                    mutableModel.appendChild(attribute_Node, childNode);
                                    N childText = nodeFactory.createText(childVal);
                                    mutableModel.appendChild(childNode, childText);
                                    /**
                                     *
                                     * Check the depth=1 attributes of an attribute
                                     * */
                                    StringTokenizer childAttributeName_tokens = new StringTokenizer(eventFrames.get(i).eventFrameChildAttributeNameList,"||");
                                    StringTokenizer childAttributeValue_tokens = new StringTokenizer(eventFrames.get(i).eventFrameChildAttributeValueList,"||");
                                    int childAttributeNameTokens =childAttributeName_tokens.countTokens();
                                    if (childAttributeNameTokens>0){
                                        // The flag is false on the first pass, so all groups are
                                        // copied into the two lists; later particles of the same
                                        // attribute skip the refill because the flag is then true.
                                        while (childAttributeName_tokens.hasMoreTokens() && !bExtractChildAttribute) {
                                            childAttributesNameList.add(childAttributeName_tokens.nextToken());
                                            childAttributesValueList.add(childAttributeValue_tokens.nextToken());
                                        }
                                        bExtractChildAttribute=true;
                                    }
                                    String childAttributeNames = childAttributesNameList.get(k);
                                    String childAttributeValues = childAttributesValueList.get(k);
                                    // Within a group, StringTokenizer with "::" splits on each ':'
                                    // character; for example, 'Min:Max' gives the names Min and
                                    // Max, paired by position with the value group.
                                    StringTokenizer childAttributeNames_tokens = new StringTokenizer(childAttributeNames,"::");
                                    StringTokenizer childAttributeValues_tokens = new StringTokenizer(childAttributeValues,"::");
                                    int childAttributeNamesTokens = childAttributeNames_tokens.countTokens();

                                    if (childAttributeNamesTokens>0 && bExtractChildAttribute){
                                        // Child attribute nodes are appended only when the current
                                        // particle is attributeValue and its value was non-empty,
                                        // so they follow the attributeValue element inside the
                                        // attribute node.
                                        if(childElementAttribute.getName().getLocalPart().equals("attributeValue")){
                                        for (int m = 0;m<childAttributeNamesTokens;m++) {
                                            // Each childAttribute node takes the next name token
                                            // and the next value token; a value group shorter than
                                            // the name group leaves later child attributes without
                                            // an attributeValue element.
                                            ElementDefinition child_attribute_list =getComplexElement(attribute, "childAttribute");
                                            N child_attribute_list_Node = nodeFactory.createElement("", child_attribute_list.getName().getLocalPart(),"");
                                            mutableModel.appendChild(attribute_Node, child_attribute_list_Node);

                                                List<SchemaParticle> particlesListOfElementChildAttribute = ((ComplexType) child_attribute_list.getType()).getContentType().getContentModel().getTerm().getParticles();
                                                for (int n=0;n < particlesListOfElementChildAttribute.size();n++){
                                                    ElementDefinition childElementChildAttribute = (ElementDefinition) particlesListOfElementChildAttribute.get(n).getTerm();
                                                    if (childElementChildAttribute.getType() instanceof SimpleType){
                                                       String childValue = null;
                                                        if("attributeName".equals(childElementChildAttribute.getName().getLocalPart())){
                                                            try {
                                                                childValue = childAttributeNames_tokens.nextToken();
                                                            }
                                                            catch (NoSuchElementException e) {
                                                                childValue = "";
                                                            }
                                                        }
                                                        else if("attributeValue".equals(childElementChildAttribute.getName().getLocalPart())){
                                                            try {
                                                                childValue= childAttributeValues_tokens.nextToken();
                                                            }catch (NoSuchElementException e) {
                                                                childValue = "";
                                                            }
                                                        }
                                                        // As elsewhere, a single-space token means empty and
                                                        // is skipped.
                                                        if(childValue != null && childValue.equals(" "))
                                                            childValue = "";
                                                        if(childValue != null && !"".equals(childValue)) {
                                                            N childAttributeNode = nodeFactory.createElement("", childElementChildAttribute.getName().getLocalPart(), "");
                                                            mutableModel.appendChild(child_attribute_list_Node, childAttributeNode);
                                                            N childAttributeText = nodeFactory.createText(childValue);
                                                            mutableModel.appendChild(childAttributeNode, childAttributeText);
                                                        }

                                                    }

                                                }

                                            }
                                        }

                                    }

                                }


                            }
                        }
                    }
                }
            }
        }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

	/**
	 * Returns null; the output is built by evalEventFrameSearchOutput, called from
	 * customizeExecute.
	 */
	@Override
	protected <N, A> N evalOutput(N inputData,
			ProcessingContext<N> processContext) throws ActivityFault {
		return null;
	}

	/**
	 * Nothing to prepare here, since a native output struct is created in
	 * getAFElementAttributeSearchOutput for each call.
	 */
	@Override
	protected void initDllOutput() throws ActivityFault {

	}

	/**
	 * Names the output type only for the searchEventFrames operation and returns null for any
	 * other, in line with customizeExecute, which builds output only for that operation.
	 */
	@Override
	protected String getActivityOutputType() {

		if ("searchEventFrames".equals(activityConfig.getOperation())) {
			return "adpiSearchAttributes_output";
		}

		return null;
	}




}
