/*
 * Runs a PI Asset Framework attribute value history query as an asynchronous activity and writes
 * the results into the activity's XML output tree. customizeExecute checks that a server
 * connection resource is present, calls initGeneral, and then chooses a time-range query or a
 * by-count query from the "count" input. The chosen init method builds a native input struct and
 * the call method sends it through PINative, reconnecting once on an error. The matching eval
 * method then adds a responseHeader element and one item element per returned row. serverParams,
 * requestHeaderInput and the two output fields are instance state that the steps of each execution
 * overwrite and read in turn.
 */
package com.tibco.bw.palette.pi.runtime;

import com.tibco.bw.palette.pi.faults.AFActivityFault;
import com.tibco.bw.palette.pi.model.pi.AFAttributeValues;
import com.tibco.bw.palette.pi.util.RuntimeLogUtil;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.sharedresource.pi.model.structs.AFAttributeValueHistoryByCountInput;
import com.tibco.bw.sharedresource.pi.model.structs.AFAttributeValueHistoryByCountOutput;
import com.tibco.bw.sharedresource.pi.model.structs.AFAttributeValueHistoryInput;
import com.tibco.bw.sharedresource.pi.model.structs.AFAttributeValueHistoryOutput;
import com.tibco.bw.sharedresource.pi.model.util.PINative;
import com.tibco.bw.sharedresource.pi.model.util.PIServerInfo;
import com.tibco.bw.sharedresource.pi.runtime.PIServerConnectionResource;
import com.tibco.neo.localized.LocalizedMessage;

import java.util.List;

import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.xs.components.ElementDefinition;
import org.genxdm.xs.components.SchemaParticle;
import org.genxdm.xs.types.ComplexType;
import org.genxdm.xs.types.SimpleType;

/**
 * Only the "ValueHistory" value type produces output here; the count input then decides between
 * the range and by-count native calls.
 */
public class AFAttributeValuesRpc<N> extends BaseASyncActivity<N> implements
		PIContants {

	/**
	 * Activity configuration; its operation is passed to initGeneral, afReconnect and the cleanup
	 * trace, and its value type gates query execution.
	 */
	@Property
	public AFAttributeValues activityConfig;

	/**
	 * Connection resource injected under the "serverConnection" name; customizeExecute faults
	 * before any other work when it is null.
	 */
	@Property(name = "serverConnection")
	public PIServerConnectionResource sharedResource;
	
	/**
	 * Server parameters handed to initGeneral, then replaced with getAFServerDetails before every
	 * native call and again after a reconnect.
	 */
	private PIServerInfo.PIServerParams serverParams = new PIServerInfo.PIServerParams();

	/**
	 * Header data passed into initGeneral and later read by evalResponseHeaderOutput to build the
	 * responseHeader element.
	 */
	private RequestHeaderInput requestHeaderInput = new RequestHeaderInput();

	/**
	 * Most recent native results of each call method; the same-named locals in customizeExecute
	 * shadow these fields and receive the returned objects.
	 */
	private AFAttributeValueHistoryOutput afAttributeValueHistoryOutput = null;
	private AFAttributeValueHistoryByCountOutput afAttributeValueHistoryByCountOutput = null;
	

	/**
	 * Returns the output root built by one of the eval methods, or null when the value type is not
	 * "ValueHistory".
	 */
	@Override
	protected N customizeExecute(N input, ProcessContext<N> processContext)
			throws ActivityFault {
		
		// Checked first because initGeneral and every native call read connection details from
		// this resource.
		if (sharedResource == null) {
			RuntimeLogUtil.getLogUtil(activityLogger).errorTrace(RuntimeMessageBundle.ERROR_SHAREDSOURCE_MISSING);
			throw new AFActivityFault(activityContext, new LocalizedMessage(RuntimeMessageBundle.ERROR_SHAREDSOURCE_MISSING));
		}

		

		// Any exception from initGeneral, checked or not, is logged with the activity name and
		// message and rethrown as an AFActivityFault.
		try {
			initGeneral(sharedResource, serverParams, requestHeaderInput, input,
					processContext.getXMLProcessingContext(), activityConfig.getOperation());
		} catch (Exception e) {
			RuntimeLogUtil.getLogUtil(activityLogger).errorTrace(
					RuntimeMessageBundle.ERROR_OCCURED_INIT_GENERAL_MESSAGE,
					new String[]{activityContext.getActivityName(),
							e.getMessage() });
			
			throw new AFActivityFault(activityContext,
					new LocalizedMessage(
							RuntimeMessageBundle.ERROR_OCCURED_INIT_GENERAL_MESSAGE,
							new Object[]{activityContext.getActivityName(),
									e.getMessage() }));
		}

		N result = null;
		
		// Any other value type skips both queries and returns the null result below.
		if ("ValueHistory".equals(activityConfig.getValueType())) {

			// The count is trimmed here, so a whitespace-only value falls into the blank branch.
			String cnt = getInputParameterStringValueByName(input,
					processContext.getXMLProcessingContext(), "count").trim();

			// A blank count selects the time-range query driven by startTime and endTime.
			if ("".equals(cnt.trim())) {
				AFAttributeValueHistoryInput afAttributeValueHistoryInput = initAFAttributeValueHistory(
						input, processContext.getXMLProcessingContext());
				AFAttributeValueHistoryOutput afAttributeValueHistoryOutput = getAFAttributeValueHistoryOutput(afAttributeValueHistoryInput);
				result = evalAFAttributeValueHistoryOutput(input,
						processContext.getXMLProcessingContext(), afAttributeValueHistoryOutput);
			} else if ("0".equals(cnt.trim())) {
				RuntimeLogUtil.getLogUtil(activityLogger).errorTrace(
						RuntimeMessageBundle.ERROR_OCCURED_VALIDATE_INPUT,
						new String[]{ "count"});
				throw new AFActivityFault(activityContext,
						new LocalizedMessage(
								RuntimeMessageBundle.ERROR_OCCURED_VALIDATE_INPUT,
								new Object[]{ "count"}));
			} else {
				// A literal "0" was already rejected above; other values are parsed, so "abc" or
				// "1.5" raise NumberFormatException and produce the same validation fault.
				int count;
				try {
					count = Integer.parseInt(cnt);
				} catch (NumberFormatException e) {
					RuntimeLogUtil.getLogUtil(activityLogger).errorTrace(
							RuntimeMessageBundle.ERROR_OCCURED_VALIDATE_INPUT,
							new String[]{ "count"});
					throw new AFActivityFault(activityContext,
							new LocalizedMessage(
									RuntimeMessageBundle.ERROR_OCCURED_VALIDATE_INPUT,
									new Object[]{ "count"}));
				}

				// Catches values that parse to zero or below, such as "-5" or "00", which fail
				// with the negative-count message rather than the validation message used for "0".
				if (count <= 0) {
					RuntimeLogUtil.getLogUtil(activityLogger).errorTrace(
							RuntimeMessageBundle.ERROR_COUNT_NEGATIVE_AFATTRIBUTE_HISTORY);
					throw new AFActivityFault(
							activityContext,
							new LocalizedMessage(
									RuntimeMessageBundle.ERROR_COUNT_NEGATIVE_AFATTRIBUTE_HISTORY));
				} else {

					// Only reached with count >= 1; initAFAttributeValueHistoryByCount parses the
					// count input again itself.
					AFAttributeValueHistoryByCountInput afAttributeValueHistoryByCountInput = initAFAttributeValueHistoryByCount(
							input, processContext.getXMLProcessingContext());
					AFAttributeValueHistoryByCountOutput afAttributeValueHistoryByCountOutput = getAFAttributeValueHistoryByCountOutput(afAttributeValueHistoryByCountInput);
					result = evalAFAttributeValueHistoryByCountOutput(input,
							processContext.getXMLProcessingContext(), afAttributeValueHistoryByCountOutput);

				}

			}
		}

		// Null when the value type is not "ValueHistory"; otherwise the output root from an eval
		// method.
		return result;
	}

	/**
	 * Builds the full output for the range query: it fetches the output root, appends the response
	 * header, then the value list.
	 */
	private N evalAFAttributeValueHistoryOutput(N inputData,
			ProcessingContext<N> processContext,
			AFAttributeValueHistoryOutput afAttributeValueHistoryOutput)
			throws ActivityFault {
		// The root comes from the processing context; the header and value list are appended to it
		// as children.
		N outputType = getOutputRootElement(processContext);
		MutableModel<N> mutableModel = processContext.getMutableContext()
				.getModel();
		NodeFactory<N> noteFactory = mutableModel.getFactory(outputType);

		// The header is appended before the value list, so it comes first in document order.
		evalResponseHeaderOutput(requestHeaderInput, "responseHeader",
				outputType, processContext, noteFactory, mutableModel);

		// Overload that faults on a native error message and appends the valueList rows.
		evalAFAttributeValueHistoryOutput(outputType, processContext,
				noteFactory, mutableModel, afAttributeValueHistoryOutput);

		return outputType;

	}

	/**
	 * Same sequence as the range variant, but fills the list from the by-count native output.
	 */
	private N evalAFAttributeValueHistoryByCountOutput(N inputData,
			ProcessingContext<N> processContext,
			AFAttributeValueHistoryByCountOutput afAttributeValueHistoryByCountOutput)
			throws ActivityFault {
		N outputType = getOutputRootElement(processContext);
		MutableModel<N> mutableModel = processContext.getMutableContext()
				.getModel();
		NodeFactory<N> noteFactory = mutableModel.getFactory(outputType);

		evalResponseHeaderOutput(requestHeaderInput, "responseHeader",
				outputType, processContext, noteFactory, mutableModel);

		evalAFAttributeValueHistoryByCountOutput(outputType, processContext,
				noteFactory, mutableModel, afAttributeValueHistoryByCountOutput);

		return outputType;

	}

	/**
	 * Reads the activity inputs into a native range-query struct; the attributeName field receives
	 * a combined element and attribute search string, not the bare name.
	 */
	private <N> AFAttributeValueHistoryInput initAFAttributeValueHistory(
			N input, ProcessingContext<N> pct) throws ActivityFault {

		RuntimeLogUtil.getLogUtil(activityLogger).trace(
				RuntimeMessageBundle.TRACE_PLUGIN_ACTIVITY_INITIALIZE_INPUT);

		AFAttributeValueHistoryInput afAttributeValueHistoryInput = new AFAttributeValueHistoryInput();

		String tempAttrName = getInputParameterStringValueByName(input, pct,
				"attributeName").trim();
		
		String elementSearchRoot = getInputParameterStringValueByName(input, pct, "elementSearchRoot");
		String elementName = getInputParameterStringValueByName(input, pct, "elementName");
		
		// Example: root "Plant", element "Pump1", attribute "Temp" gives "Element:{Root:'Plant'
		// Name:'Pump1'} Name:'Temp' ".
		String query = "Element:{";
		
		// Blank checks use trim, but the untrimmed root and element name are inserted into the
		// query.
		if(!elementSearchRoot.trim().equals("")) {
			query += "Root:'"+elementSearchRoot +"' ";
		}
		
		// With no root and no element name the query becomes "Element:{} " followed by the
		// attribute clause.
		if(!elementName.trim().equals("")) {
			query += "Name:'"+elementName +"'";
		}
		// The element clause is always closed, even when both parts inside it were omitted.
		query += "} ";
		
		// A blank attribute name adds no Name clause; the struct's attribute field is still filled
		// below, and the missing-name fault is raised only after the remaining fields are read.
		if(tempAttrName != null && !tempAttrName.trim().equals("")) {
			query += "Name:'" + tempAttrName +"' ";
		}

		// Wildcards in the attribute name are rejected, so "Temp*" or "T?mp" fault; wildcards in
		// the element root or element name are not checked.
		if (tempAttrName.contains("*") || tempAttrName.contains("?")) {
			RuntimeLogUtil
					.getLogUtil(activityLogger)
					.errorTrace(
							RuntimeMessageBundle.ERROR_ATTRIBUTE_NAME_REGEX_NOT_SUPPORTED);
			throw new AFActivityFault(
					activityContext,
					new LocalizedMessage(
							RuntimeMessageBundle.ERROR_ATTRIBUTE_NAME_REGEX_NOT_SUPPORTED));
		} else {
			afAttributeValueHistoryInput.attributeName.setValue(query);
		}
		// Start, end, boundary type and filter expression are copied trimmed and not validated
		// here.
		afAttributeValueHistoryInput.starttime
				.setValue(getInputParameterStringValueByName(input, pct,
						"startTime").trim());
		afAttributeValueHistoryInput.endtime
				.setValue(getInputParameterStringValueByName(input, pct,
						"endTime").trim());

		afAttributeValueHistoryInput.boundaryType
				.setValue(getInputParameterStringValueByName(input, pct,
						"boundaryType").trim());

		afAttributeValueHistoryInput.filterExp
				.setValue(getInputParameterStringValueByName(input, pct,
						"filterExp").trim());

		// Raised after every other field is set; a blank attribute name ends with this fault
		// rather than a query.
		if (tempAttrName != null) {
			if (tempAttrName.isEmpty() || tempAttrName.trim().isEmpty()) {
				RuntimeLogUtil.getLogUtil(activityLogger).errorTrace(
						RuntimeMessageBundle.ERROR_OCCURED_BUILD_INPUT,
						new String[]{"Service AFAttributeValueHistory: Mandatory field 'attributeName' is missing" });
				throw new AFActivityFault(
						activityContext,
						new LocalizedMessage(
								RuntimeMessageBundle.ERROR_OCCURED_BUILD_INPUT,
								new Object[]{"Service AFAttributeValueHistory: Mandatory field 'attributeName' is missing" }));

			}
		}

		return afAttributeValueHistoryInput;

	}

	/**
	 * By-count counterpart of initAFAttributeValueHistory: the same query string and wildcard
	 * rules, plus count and direction instead of endTime.
	 */
	private <N> AFAttributeValueHistoryByCountInput initAFAttributeValueHistoryByCount(
			N input, ProcessingContext<N> pct) throws ActivityFault {

		RuntimeLogUtil.getLogUtil(activityLogger).trace(
				RuntimeMessageBundle.TRACE_PLUGIN_ACTIVITY_INITIALIZE_INPUT);

		AFAttributeValueHistoryByCountInput afAttributeValueHistoryByCountInput = new AFAttributeValueHistoryByCountInput();

		String tempAttrName = getInputParameterStringValueByName(input, pct,
				"attributeName").trim();
		
		String elementSearchRoot = getInputParameterStringValueByName(input, pct, "elementSearchRoot");
		String elementName = getInputParameterStringValueByName(input, pct, "elementName");
		
		String query = "Element:{";
		
		if(!elementSearchRoot.trim().equals("")) {
			query += "Root:'"+elementSearchRoot +"' ";
		}
		
		if(!elementName.trim().equals("")) {
			query += "Name:'"+elementName +"'";
		}
		query += "} ";
        
		// Same query building and wildcard rejection as the range variant; for example, element
		// "Pump1" and attribute "Flow" give "Element:{Name:'Flow'...}" only through the Name
		// clauses, that is "Element:{Name:'Pump1'} Name:'Flow' ".
		if(tempAttrName != null && !tempAttrName.trim().equals("")) {
			query += "Name:'" + tempAttrName +"' ";
		}		if (tempAttrName.contains("*") || tempAttrName.contains("?")) {
			RuntimeLogUtil
					.getLogUtil(activityLogger)
					.errorTrace(
							RuntimeMessageBundle.ERROR_ATTRIBUTE_NAME_REGEX_NOT_SUPPORTED);
			throw new AFActivityFault(
					activityContext,
					new LocalizedMessage(
							RuntimeMessageBundle.ERROR_ATTRIBUTE_NAME_REGEX_NOT_SUPPORTED));
		} else {
			afAttributeValueHistoryByCountInput.attributeName.setValue(query);
		}
		afAttributeValueHistoryByCountInput.starttime
				.setValue(getInputParameterStringValueByName(input, pct,
						"startTime").trim());

		// customizeExecute has already parsed this value and required it to be at least 1.
		afAttributeValueHistoryByCountInput.count = Integer
				.valueOf(getInputParameterStringValueByName(input, pct,
						"count").trim());

		// The Boolean is unboxed in the if below; true sends "Forward" and false sends "0".
		Boolean direction = getInputParameterBooleanValueByName(input, pct,
				"isForward");
		if (direction) {
			afAttributeValueHistoryByCountInput.direction.setValue("Forward");
		} else {
			afAttributeValueHistoryByCountInput.direction.setValue("0");
		}

		afAttributeValueHistoryByCountInput.boundaryType
				.setValue(getInputParameterStringValueByName(input, pct,
						"boundaryType").trim());

		afAttributeValueHistoryByCountInput.filterExp
				.setValue(getInputParameterStringValueByName(input, pct,
						"filterExp").trim());

		// Same mandatory attributeName check as the range variant, with the same message text.
		if (tempAttrName != null) {
			if (tempAttrName.isEmpty() || tempAttrName.trim().isEmpty()) {
				RuntimeLogUtil.getLogUtil(activityLogger).errorTrace(
						RuntimeMessageBundle.ERROR_OCCURED_BUILD_INPUT,
						new String[]{"Service AFAttributeValueHistory: Mandatory field 'attributeName' is missing" });
				throw new AFActivityFault(
						activityContext,
						new LocalizedMessage(
								RuntimeMessageBundle.ERROR_OCCURED_BUILD_INPUT,
								new Object[]{"Service AFAttributeValueHistory: Mandatory field 'attributeName' is missing" }));

			}
		}

		return afAttributeValueHistoryByCountInput;

	}

	/**
	 * Wraps the range call, turning InterruptedException into an AFActivityFault after logging it;
	 * AFActivityFault from the call passes through unchanged.
	 */
	private AFAttributeValueHistoryOutput getAFAttributeValueHistoryOutput(
			AFAttributeValueHistoryInput afAttributeValueHistoryInput)
			throws ActivityFault {
		RuntimeLogUtil.getLogUtil(activityLogger).infoTrace(
				RuntimeMessageBundle.INFO_PLUGIN_ACTIVITY_BEGIN_INVOKE);

		AFAttributeValueHistoryOutput afAttributeValueHistoryOutput = null;
		// The call may reconnect and retry internally before it returns.
		try {
			afAttributeValueHistoryOutput = callAFAttributeValueHistory(afAttributeValueHistoryInput);
		} catch (InterruptedException e) {

			e.printStackTrace();
			RuntimeLogUtil.getLogUtil(activityLogger).errorTrace(
					RuntimeMessageBundle.ERROR_INTERRUPTED_EXCEPTION_OCCURED);
			throw new AFActivityFault(
					activityContext,
					new LocalizedMessage(
							RuntimeMessageBundle.ERROR_INTERRUPTED_EXCEPTION_OCCURED));
		}
		return afAttributeValueHistoryOutput;

	}

	/**
	 * By-count twin of getAFAttributeValueHistoryOutput with the same interrupt handling.
	 */
	private AFAttributeValueHistoryByCountOutput getAFAttributeValueHistoryByCountOutput(
			AFAttributeValueHistoryByCountInput afAttributeValueHistoryByCountInput)
			throws ActivityFault {
		RuntimeLogUtil.getLogUtil(activityLogger).infoTrace(
				RuntimeMessageBundle.INFO_PLUGIN_ACTIVITY_BEGIN_INVOKE);

		AFAttributeValueHistoryByCountOutput afAttributeValueHistoryByCountOutput = null;
		try {
			afAttributeValueHistoryByCountOutput = callAFAttributeValueHistoryByCount(afAttributeValueHistoryByCountInput);
		} catch (InterruptedException e) {
			
			e.printStackTrace();
			RuntimeLogUtil.getLogUtil(activityLogger).errorTrace(
					RuntimeMessageBundle.ERROR_INTERRUPTED_EXCEPTION_OCCURED);
			throw new AFActivityFault(
					activityContext,
					new LocalizedMessage(
							RuntimeMessageBundle.ERROR_INTERRUPTED_EXCEPTION_OCCURED));
		}
		return afAttributeValueHistoryByCountOutput;

	}

	/**
	 * Runs the native range query, stores the result in the instance field, and reconnects and
	 * retries once when the struct reports an error.
	 */
	private AFAttributeValueHistoryOutput callAFAttributeValueHistory(
			AFAttributeValueHistoryInput afAttributeValueHistoryInput)
			throws AFActivityFault, InterruptedException {
		
		// Server details are fetched fresh before each native call, so the call uses the
		// resource's current connection.
		serverParams =  getAFServerDetails(sharedResource);
		afAttributeValueHistoryOutput = new AFAttributeValueHistoryOutput();
		PINative.PINativeLib.INSTANCE.getAFAttributeValueHistory(serverParams,
				afAttributeValueHistoryInput, afAttributeValueHistoryOutput);
		
		// The struct was just constructed, so this check always passes.
		if (afAttributeValueHistoryOutput != null) {
			// An exceptionType other than -1 or 7 triggers one reconnect and one retry; 7 skips
			// the retry and is reported as no history data below.
			if (afAttributeValueHistoryOutput.exceptionType != -1
					&& afAttributeValueHistoryOutput.exceptionType != 7) {
				
					// When reconnection fails, the first call's exceptionMessage becomes the fault
					// text.
					boolean isReconnected = afReconnect(sharedResource,serverParams, activityConfig.getOperation()); 
					if(!isReconnected) {
						RuntimeLogUtil.getLogUtil(activityLogger).errorTrace(RuntimeMessageBundle.ERROR_OCCURED_BUILD_OUTPUT,
								new String[]{afAttributeValueHistoryOutput.exceptionMessage.getValue()});
						throw new AFActivityFault(activityContext,
								new LocalizedMessage(RuntimeMessageBundle.ERROR_OCCURED_BUILD_OUTPUT,
										new Object[]{afAttributeValueHistoryOutput.exceptionMessage.getValue()}));
					}

					// call again after the server is reconnected
					serverParams =  getAFServerDetails(sharedResource);
					// A new output struct is created for the retry, so values from the failed
					// attempt do not carry over; a second failure is not retried here.
					afAttributeValueHistoryOutput = new AFAttributeValueHistoryOutput();
					PINative.PINativeLib.INSTANCE.getAFAttributeValueHistory(serverParams,
							afAttributeValueHistoryInput, afAttributeValueHistoryOutput);
					
					
			}
			// Checked after any retry, so a retry that returns 7 also ends in the no-history-data
			// fault.
			if (afAttributeValueHistoryOutput.exceptionType == 7) {
				RuntimeLogUtil.getLogUtil(activityLogger).errorTrace(
						RuntimeMessageBundle.ERROR_NO_HISTORY_DATA_FOUND,
						new String[]{afAttributeValueHistoryOutput.exceptionMessage.getValue()});
				throw new AFActivityFault(
						activityContext,
						new LocalizedMessage(
								RuntimeMessageBundle.ERROR_NO_HISTORY_DATA_FOUND,
								new Object[]{afAttributeValueHistoryOutput.exceptionMessage.getValue()}));
			}
		}
		return afAttributeValueHistoryOutput;
	}

	/**
	 * By-count twin of callAFAttributeValueHistory: one native call, one reconnect and retry on
	 * most errors, and a fault on exceptionType 7.
	 */
	private AFAttributeValueHistoryByCountOutput callAFAttributeValueHistoryByCount(
			AFAttributeValueHistoryByCountInput afAttributeValueHistoryByCountInput)
			throws AFActivityFault, InterruptedException {
		
		serverParams =  getAFServerDetails(sharedResource);
		afAttributeValueHistoryByCountOutput = new AFAttributeValueHistoryByCountOutput();
		PINative.PINativeLib.INSTANCE.getAFAttributeValueHistoryByCount(serverParams,
				afAttributeValueHistoryByCountInput,
				afAttributeValueHistoryByCountOutput);
		// Always true here, since the struct was constructed above.
		if (afAttributeValueHistoryByCountOutput != null) {
			// As in the range call, exceptionType -1 and 7 are exempt from the reconnect and
			// retry.
			if (afAttributeValueHistoryByCountOutput.exceptionType != -1
					&& afAttributeValueHistoryByCountOutput.exceptionType != 7) {
				
					boolean isReconnected = afReconnect(sharedResource,serverParams, activityConfig.getOperation()); 
					if(!isReconnected) {
						RuntimeLogUtil.getLogUtil(activityLogger).errorTrace(RuntimeMessageBundle.ERROR_OCCURED_BUILD_OUTPUT,
								new String[]{afAttributeValueHistoryByCountOutput.exceptionMessage.getValue()});
						throw new AFActivityFault(activityContext,
								new LocalizedMessage(RuntimeMessageBundle.ERROR_OCCURED_BUILD_OUTPUT,
										new Object[]{afAttributeValueHistoryByCountOutput.exceptionMessage.getValue()}));
					}

					// call again after the server is reconnected
					serverParams =  getAFServerDetails(sharedResource);
					afAttributeValueHistoryByCountOutput = new AFAttributeValueHistoryByCountOutput();
					PINative.PINativeLib.INSTANCE.getAFAttributeValueHistoryByCount(serverParams,
							afAttributeValueHistoryByCountInput, afAttributeValueHistoryByCountOutput);
					
			}
			// Checked after the possible retry, so either attempt returning 7 ends in this fault.
			if (afAttributeValueHistoryByCountOutput.exceptionType == 7) {
				RuntimeLogUtil.getLogUtil(activityLogger).errorTrace(
						RuntimeMessageBundle.ERROR_NO_HISTORY_DATA_FOUND,
						new String[]{afAttributeValueHistoryByCountOutput.exceptionMessage.getValue()});
				throw new AFActivityFault(
						activityContext,
						new LocalizedMessage(
								RuntimeMessageBundle.ERROR_NO_HISTORY_DATA_FOUND,
								new Object[]{ afAttributeValueHistoryByCountOutput.exceptionMessage.getValue()}));
			}
		}
		return afAttributeValueHistoryByCountOutput;
	}

	/**
	 * Appends a valueList with one item per returned row, choosing the children of each item from
	 * the schema of the item element.
	 */
	private <N> void evalAFAttributeValueHistoryOutput(N output,
			ProcessingContext<N> pct, NodeFactory<N> noteFactory,
			MutableModel<N> mutableModel,
			AFAttributeValueHistoryOutput afAttributeValueHistoryOutput)
			throws ActivityFault {
		// Any non-empty native error message left after the call step stops output building, so a
		// failed call never yields a partial list.
		if (!afAttributeValueHistoryOutput.exceptionMessage.getValue().isEmpty()) {
			RuntimeLogUtil
					.getLogUtil(activityLogger)
					.errorTrace(
							RuntimeMessageBundle.ERROR_OCCURED_BUILD_OUTPUT,
							new String[]{ afAttributeValueHistoryOutput.exceptionMessage.getValue() });
			throw new AFActivityFault(
					activityContext,
					new LocalizedMessage(
							RuntimeMessageBundle.ERROR_OCCURED_BUILD_OUTPUT,
							new Object[]{ afAttributeValueHistoryOutput.exceptionMessage.getValue() }));
		}
		RuntimeLogUtil.getLogUtil(activityLogger).trace(
				RuntimeMessageBundle.TRACE_PLUGIN_ACTIVITY_GET_DATA);
		RuntimeLogUtil.getLogUtil(activityLogger).trace(
				RuntimeMessageBundle.TRACE_PLUGIN_ACTIVITY_BUILD_OUTPUT_DATA);

		// With iCount of zero or less, no valueList element is added; the output then holds only
		// the response header.
		if (afAttributeValueHistoryOutput.iCount >= 1) {
			ElementDefinition valueList = getComplexElement(
					activityContext.getActivityOutputType(), "valueList");

			N valueListNode = noteFactory.createElement("", valueList.getName()
					.getLocalPart(), "");
			mutableModel.appendChild(output, valueListNode);
			// The item definition is looked up under valueList, and its content model drives the
			// inner loop.
			ElementDefinition item = getComplexElement(valueList, "item");

			// Each native array is read into Java strings of exactly iCount entries, so row i
			// lines up across all nine arrays.
			String[] tagNamesList = afAttributeValueHistoryOutput.tagNames
					.getStringArray(0, afAttributeValueHistoryOutput.iCount);
			String[] valuesList = afAttributeValueHistoryOutput.values
					.getStringArray(0, afAttributeValueHistoryOutput.iCount);

			String[] timestampList = afAttributeValueHistoryOutput.timestamp
					.getStringArray(0, afAttributeValueHistoryOutput.iCount);

			String[] binaryValuesList = afAttributeValueHistoryOutput.binaryValue
					.getStringArray(0, afAttributeValueHistoryOutput.iCount);

			String[] elementNamesList = afAttributeValueHistoryOutput.elementNames
					.getStringArray(0, afAttributeValueHistoryOutput.iCount);

			String[] elementGUIDsList = afAttributeValueHistoryOutput.elementGUIDs
					.getStringArray(0, afAttributeValueHistoryOutput.iCount);

			String[] attributeGUIDsList = afAttributeValueHistoryOutput.attributeGUIDs
					.getStringArray(0, afAttributeValueHistoryOutput.iCount);

			String[] attributeDescriptionList = afAttributeValueHistoryOutput.attributeDescription
					.getStringArray(0, afAttributeValueHistoryOutput.iCount);
			String[] attributePathList = afAttributeValueHistoryOutput.attributePath
					.getStringArray(0, afAttributeValueHistoryOutput.iCount);

			// The count is copied, and every array is read, before the cleanup call, which comes
			// after the last read of the native output fields.
			int numberOfAttributes = afAttributeValueHistoryOutput.iCount;
			RuntimeLogUtil.getLogUtil(activityLogger).trace(
					RuntimeMessageBundle.TRACE_INVOKE_CLEANUP,
					new Object[]{
					activityConfig.getOperation() });
			// Cleanup is invoked on both branches of the iCount check.
			PINative.PINativeLib.INSTANCE
					.getAFAttributeValueHistory_cleanup(afAttributeValueHistoryOutput);
			// These hold the last non-blank value seen per column so that blank rows inherit it;
			// value, binaryValue and timestamp are not carried forward.
			String tagName = "";
			String elementName = "";
			String elementGUID = "";
			String attributeGUID ="";
			String attributeDescription = "";
			String attributePath = "";
			// Example with tagNames "A", "", "B": the rows get tagName A, A, B; when the first row
			// is blank, the carried "" causes the element to be skipped.
			for (int i = 0; i < numberOfAttributes; i++) {
				N attributeNode = noteFactory.createElement("", item.getName()
						.getLocalPart(), "");
				mutableModel.appendChild(valueListNode, attributeNode);

				// The particle list is fetched again for every row; the cast assumes the item type
				// is complex with a model group content.
				List<SchemaParticle> particlesList = ((ComplexType) item
						.getType()).getContentType().getContentModel()
						.getTerm().getParticles();
				for (int j = 0; j < particlesList.size(); j++) {
					ElementDefinition childElement = (ElementDefinition) particlesList
							.get(j).getTerm();

					// Only simple-typed children get text; complex children and names matched by
					// no branch are left out.
					if (childElement.getType() instanceof SimpleType) {
						String childVal = null;
						
						// Each child name is matched against the fixed column names; a schema
						// child with another name keeps childVal null and is skipped.
						if ("tagName".equals((childElement.getName()
								.getLocalPart()))) {
							childVal = tagNamesList[i];
							if(childVal == null || childVal.trim().equals("")) {
								childVal = tagName;
							} else {
								tagName = childVal;
							}
						}
						
						// Value, binary value and timestamp are taken as-is for the row, so an
						// empty one omits its element.
						if ("value".equals((childElement.getName()
								.getLocalPart()))) {
							childVal = valuesList[i];
						}
						
						if ("binaryValue".equals((childElement.getName()
								.getLocalPart()))) {
							childVal = binaryValuesList[i];
						}
						
						if ("timestamp".equals((childElement.getName()
								.getLocalPart()))) {
							childVal = timestampList[i];
						}
						
						if ("elementName".equals((childElement.getName()
								.getLocalPart()))) {
							childVal = elementNamesList[i];
							if(childVal == null || childVal.trim().equals("")) {
								childVal = elementName;
							} else {
								elementName = childVal;
							}
						}
						
						if ("elementGUID".equals((childElement.getName()
								.getLocalPart()))) {
							childVal = elementGUIDsList[i];
							if(childVal == null || childVal.trim().equals("")) {
								childVal = elementGUID;
							} else {
								elementGUID = childVal;
							}
						}
						
						if ("attributeGUID".equals((childElement.getName()
								.getLocalPart()))) {
							childVal = attributeGUIDsList[i];
							if(childVal == null || childVal.trim().equals("")) {
								childVal = attributeGUID;
							} else {
								attributeGUID = childVal;
							}
						}
						
						if ("attributeDescription".equals((childElement
								.getName().getLocalPart()))) {
							childVal = attributeDescriptionList[i];
							if(childVal == null || childVal.trim().equals("")) {
								childVal = attributeDescription;
							} else {
								attributeDescription = childVal;
							}
						}
						
						if ("attributePath".equals((childElement
								.getName().getLocalPart()))) {
							childVal = attributePathList[i];
							if(childVal == null || childVal.trim().equals("")) {
								childVal = attributePath;
							} else {
								attributePath = childVal;
							}
						}

						// Empty values create no element, so each item holds only the children
						// that have data.
						if (childVal == null || "".equals(childVal)) {
							continue;
						}

						// Child elements follow the schema's particle order, not the order of the
						// branches above.
						N childNode = noteFactory.createElement("", childElement
										.getName().getLocalPart(), "");
						mutableModel.appendChild(attributeNode, childNode);
						N childText1 = noteFactory.createText(childVal);
						mutableModel.appendChild(childNode, childText1);
					}

				}

			}

		} else {
			// No rows came back: the struct is still cleaned up and the lack of matches is only
			// logged at debug level, without a fault.
			PINative.PINativeLib.INSTANCE
					.getAFAttributeValueHistory_cleanup(afAttributeValueHistoryOutput);
			RuntimeLogUtil.getLogUtil(activityLogger).debugTrace(
					RuntimeMessageBundle.DEBUG_NO_ATTRIBUTE_MATCHED);
		}

	}

	/**
	 * By-count twin of the range output builder, with the same error check, column fill-forward
	 * and schema-driven item children.
	 */
	private <N> void evalAFAttributeValueHistoryByCountOutput(N output,
			ProcessingContext<N> pct, NodeFactory<N> noteFactory,
			MutableModel<N> mutableModel,
			AFAttributeValueHistoryByCountOutput afAttributeValueHistoryByCountOutput)
			throws ActivityFault {
		// Faults on any non-empty native error message before an output element is created.
		if (!afAttributeValueHistoryByCountOutput.exceptionMessage.getValue().isEmpty()) {
			RuntimeLogUtil
					.getLogUtil(activityLogger)
					.errorTrace(
							RuntimeMessageBundle.ERROR_OCCURED_BUILD_OUTPUT,
							new String[]{ afAttributeValueHistoryByCountOutput.exceptionMessage.getValue() });
			throw new AFActivityFault(
					activityContext,
					new LocalizedMessage(
							RuntimeMessageBundle.ERROR_OCCURED_BUILD_OUTPUT,
							new Object[]{ afAttributeValueHistoryByCountOutput.exceptionMessage.getValue() }));
		}
		RuntimeLogUtil.getLogUtil(activityLogger).trace(
				RuntimeMessageBundle.TRACE_PLUGIN_ACTIVITY_GET_DATA);
		RuntimeLogUtil.getLogUtil(activityLogger).trace(
				RuntimeMessageBundle.TRACE_PLUGIN_ACTIVITY_BUILD_OUTPUT_DATA);

		// At least one row is needed to create the valueList element; otherwise the else branch
		// only cleans up.
		if (afAttributeValueHistoryByCountOutput.iCount >= 1) {
			ElementDefinition valueList = getComplexElement(
					activityContext.getActivityOutputType(), "valueList");

			N valueListNode = noteFactory.createElement("", valueList.getName()
					.getLocalPart(), "");
			mutableModel.appendChild(output, valueListNode);

			ElementDefinition item = getComplexElement(valueList, "item");

			String[] tagNamesList = afAttributeValueHistoryByCountOutput.tagNames
					.getStringArray(0,
							afAttributeValueHistoryByCountOutput.iCount);
			String[] valuesList = afAttributeValueHistoryByCountOutput.values
					.getStringArray(0,
							afAttributeValueHistoryByCountOutput.iCount);

			String[] timestampList = afAttributeValueHistoryByCountOutput.timestamp
					.getStringArray(0,
							afAttributeValueHistoryByCountOutput.iCount);

			String[] binaryValuesList = afAttributeValueHistoryByCountOutput.binaryValue
					.getStringArray(0,
							afAttributeValueHistoryByCountOutput.iCount);
			
			String[] elementNamesList = afAttributeValueHistoryByCountOutput.elementNames
					.getStringArray(0,
							afAttributeValueHistoryByCountOutput.iCount);

			String[] elementGUIDsList = afAttributeValueHistoryByCountOutput.elementGUIDs
					.getStringArray(0,
							afAttributeValueHistoryByCountOutput.iCount);

			String[] attributeGUIDsList = afAttributeValueHistoryByCountOutput.attributeGUIDs
					.getStringArray(0,
							afAttributeValueHistoryByCountOutput.iCount);

			String[] attributeDescriptionList = afAttributeValueHistoryByCountOutput.attributeDescription
					.getStringArray(0,
							afAttributeValueHistoryByCountOutput.iCount);

			String[] attributePathList = afAttributeValueHistoryByCountOutput.attributePath
					.getStringArray(0,
							afAttributeValueHistoryByCountOutput.iCount);

			// All nine arrays and the count are read before the by-count cleanup call below.
			int numberOfAttributes = afAttributeValueHistoryByCountOutput.iCount;
			RuntimeLogUtil.getLogUtil(activityLogger).trace(
					RuntimeMessageBundle.TRACE_INVOKE_CLEANUP,
					new Object[]{
							activityConfig.getOperation() });
			// The rest of the method uses only the Java copies read above.
			PINative.PINativeLib.INSTANCE
					.getAFAttributeValueHistoryByCount_cleanup(afAttributeValueHistoryByCountOutput);

			// Carry-forward state per column, reset on each call; blank cells reuse the previous
			// non-blank row's value.
			String tagName = "";
			String elementName = "";
			String elementGUID = "";
			String attributeGUID ="";
			String attributeDescription = "";
			String attributePath = "";

			for (int i = 0; i < numberOfAttributes; i++) {
				N attributeNode = noteFactory.createElement("", item.getName()
						.getLocalPart(), "");
				mutableModel.appendChild(valueListNode, attributeNode);

				List<SchemaParticle> particlesList = ((ComplexType) item
						.getType()).getContentType().getContentModel()
						.getTerm().getParticles();
				// For each schema child of item, the row's value is picked by name, with
				// fill-forward for the tag, element, GUID, description and path columns.
				for (int j = 0; j < particlesList.size(); j++) {
					ElementDefinition childElement = (ElementDefinition) particlesList
							.get(j).getTerm();

					if (childElement.getType() instanceof SimpleType) {
						
						String childVal = null;
						
						
						if ("tagName".equals((childElement.getName()
								.getLocalPart()))) {
							childVal = tagNamesList[i];
							if(childVal == null || childVal.trim().equals("")) {
								childVal = tagName;
							} else {
								tagName = childVal;
							}
							
						}
						
						if ("value".equals((childElement.getName()
								.getLocalPart()))) {
							childVal = valuesList[i];
						}
						
						if ("binaryValue".equals((childElement.getName()
								.getLocalPart()))) {
							childVal = binaryValuesList[i];
						}
						
						if ("timestamp".equals((childElement.getName()
								.getLocalPart()))) {
							childVal = timestampList[i];
						}
						
						if ("elementName".equals((childElement.getName()
								.getLocalPart()))) {
							childVal = elementNamesList[i];
							if(childVal == null || childVal.trim().equals("")) {
								childVal = elementName;
							} else {
								elementName = childVal;
							}
						}
						
						if ("elementGUID".equals((childElement.getName()
								.getLocalPart()))) {
							childVal = elementGUIDsList[i];
							if(childVal == null || childVal.trim().equals("")) {
								childVal = elementGUID;
							} else {
								elementGUID = childVal;
							}
						}
						
						if ("attributeGUID".equals((childElement.getName()
								.getLocalPart()))) {
							childVal = attributeGUIDsList[i];
							if(childVal == null || childVal.trim().equals("")) {
								childVal = attributeGUID;
							} else {
								attributeGUID = childVal;
							}
						}
						
						if ("attributeDescription".equals((childElement.getName()
								.getLocalPart()))) {
							
							childVal = attributeDescriptionList[i];
							if(childVal == null || childVal.trim().equals("")) {
								childVal = attributeDescription;
							} else {
								attributeDescription = childVal;
							}
						}
						
						if ("attributePath".equals((childElement.getName()
								.getLocalPart()))) {
							childVal = attributePathList[i];
							if(childVal == null || childVal.trim().equals("")) {
								childVal = attributePath;
							} else {
								attributePath = childVal;
							}
						}
						
						// Null or empty values are skipped, so a first row with a blank carried
						// column produces no element for it.
						if (childVal == null || "".equals(childVal)) {
							continue;
						}

						N childNode = noteFactory.createElement("", childElement
								.getName().getLocalPart(), "");
						mutableModel.appendChild(attributeNode, childNode);
						N childText1 = noteFactory.createText(childVal);
						mutableModel.appendChild(childNode, childText1);

						
					}
				}

			}
		} else {
			// With iCount below 1 the by-count struct is cleaned up and no valueList is written.
			PINative.PINativeLib.INSTANCE
					.getAFAttributeValueHistoryByCount_cleanup(afAttributeValueHistoryByCountOutput);
			RuntimeLogUtil.getLogUtil(activityLogger).debugTrace(
					RuntimeMessageBundle.DEBUG_NO_ATTRIBUTE_MATCHED);
		}

	}

	/**
	 * Empty: inputs are read by the init methods that customizeExecute calls.
	 */
	@Override
	protected <N> void initInput(N input, ProcessingContext<N> pct)
			throws ActivityFault {

	}

	/**
	 * Empty: each call method creates its own native output struct.
	 */
	@Override
	protected void initDllOutput() throws ActivityFault {

	}

	/**
	 * Always returns null; output is produced by the eval methods reached from customizeExecute.
	 */
	@Override
	protected <N, A> N evalOutput(N inputData, ProcessingContext<N> processContext)
			throws ActivityFault {

		return null;
	}

	/**
	 * Both value types map to the same output type name when the operation is "getTagValues".
	 */
	@Override
	protected String getActivityOutputType() {
		if("getTagValues".equals(activityConfig.getOperation())) 
		{
			if("ValueHistory".equals(activityConfig.getValueType())) {
				return "adpiGetAfAttributeHistory_output";
			} else if("ValueHistoryByCount".equals(activityConfig.getValueType())) {
				return "adpiGetAfAttributeHistory_output";
			}
		}
		// Any other operation, or a value type other than the two named, yields null.
		return null;
	}
}
