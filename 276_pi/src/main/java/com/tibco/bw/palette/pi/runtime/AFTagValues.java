/*
 * Runs a PI tag activity that either writes tag values or reads them as a snapshot, a time-range
 * history, a count-limited history or a single archived value. customizeExecute checks that a
 * server connection resource is set, calls initGeneral to fill the shared header and server state,
 * and then picks a path from the configured operation and value type. Each path first reads input
 * XML fields into a native input struct and calls the PINative library through JNA. It then builds
 * the output XML tree: a response header followed by a body shaped by the output schema. Each
 * native call follows the same pattern: an exceptionType of 0 triggers a reconnect and a repeat of
 * the call, and a failed reconnect faults. Input problems and native exception messages are raised
 * as PointNotFoundFault.
 */
package com.tibco.bw.palette.pi.runtime;

import com.sun.jna.StringArray;
import com.tibco.bw.palette.pi.faults.PointNotFoundFault;
import com.tibco.bw.palette.pi.model.pi.TagValues;
import com.tibco.bw.palette.pi.util.RuntimeLogUtil;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.sharedresource.pi.model.structs.GetValuesInput;
import com.tibco.bw.sharedresource.pi.model.structs.GetValuesOutput;
import com.tibco.bw.sharedresource.pi.model.structs.SetTagValueInput;
import com.tibco.bw.sharedresource.pi.model.structs.SetTagValueOutput;
import com.tibco.bw.sharedresource.pi.model.structs.TagArcValueInput;
import com.tibco.bw.sharedresource.pi.model.structs.TagArcValueOutput;
import com.tibco.bw.sharedresource.pi.model.structs.TagHistoryByCountOutput;
import com.tibco.bw.sharedresource.pi.model.structs.TagSnapshotInput;
import com.tibco.bw.sharedresource.pi.model.structs.TagSnapshotOutput;
import com.tibco.bw.sharedresource.pi.model.structs.TagValueHistoryByCountOperationInput;
import com.tibco.bw.sharedresource.pi.model.structs.TagValueHistoryByCountOperationOutput;
import com.tibco.bw.sharedresource.pi.model.structs.TagValueHistoryOperationInput;
import com.tibco.bw.sharedresource.pi.model.structs.TagValueHistoryOperationOutput;
import com.tibco.bw.sharedresource.pi.model.structs.TagValueHistoryOutput;
import com.tibco.bw.sharedresource.pi.model.util.PINative;
import com.tibco.bw.sharedresource.pi.model.util.PIServerInfo;
import com.tibco.bw.sharedresource.pi.runtime.PIServerConnectionResource;
import com.tibco.neo.localized.LocalizedMessage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.xs.components.ElementDefinition;
import org.genxdm.xs.components.SchemaParticle;
import org.genxdm.xs.types.ComplexType;
import org.genxdm.xs.types.SimpleType;

/**
 * The configuration (activityConfig) and connection (sharedResource) are injected as properties,
 * and customizeExecute is the entry point. The instance fields serverParams and requestHeaderInput
 * carry state from initGeneral to the response-header writer, so they must be filled before any
 * output tree is built.
 */
public class AFTagValues<N> extends BaseSyncActivity<N> implements
		PIContants {

	/**
	 * Supplies getOperation and getValueType, which choose both the execution path in
	 * customizeExecute and the output element name in getActivityOutputType; a new operation or
	 * value type needs matching branches in both methods.
	 */
	@Property
	public TagValues activityConfig;

	/**
	 * Connection resource passed to initGeneral, getPIServerParams and reconnect; when it is null,
	 * customizeExecute faults before any input is read.
	 */
	@Property(name = "serverConnection")
	public PIServerConnectionResource sharedResource;

	/**
	 * Parameter struct filled by initGeneral; the native calls below do not use it and instead
	 * fetch their own struct from getPIServerParams on every attempt.
	 */
	private PIServerInfo.PIServerParams serverParams = new PIServerInfo.PIServerParams();

	/**
	 * Header state filled by initGeneral from the input; each eval*Output wrapper passes it, with
	 * the element name "responseHeader", to evalResponseHeaderOutput.
	 */
	private RequestHeaderInput requestHeaderInput = new RequestHeaderInput();

	private TagHistoryByCountOutput tagHistoryByCountOutput = null;

	private TagValueHistoryOutput valueHistoryOutput = null;

	@Override
	protected N customizeExecute(N input,
			ProcessContext<N> processContext) throws ActivityFault {

		// Holders for the per-path native input structs; only the one that matches the chosen
		// branch is ever assigned.
		List<SetTagValueInput> setTagValueInputList = null;
		TagSnapshotInput tagSnapshotInput;
		TagValueHistoryByCountOperationInput tagValueHistoryByCountOperationInput;
		TagValueHistoryOperationInput tagValueHistoryOperationInput;
		TagArcValueInput arcValueInput;

		// initGeneral runs before any branch so that the header and server state exist for every
		// path; any exception it throws is wrapped into a PointNotFoundFault carrying the activity
		// name and the original message.
		if (sharedResource != null) {
			try {
				initGeneral(sharedResource, serverParams, requestHeaderInput,
						input, processContext.getXMLProcessingContext(),
						activityConfig.getOperation());
			} catch (Exception e) {
				throw new PointNotFoundFault(
						activityContext,
						new LocalizedMessage(
								RuntimeMessageBundle.ERROR_OCCURED_INIT_GENERAL_MESSAGE,
								new Object[] { activityContext
										.getActivityName(), e.getMessage() }));

			}
		} else {
			throw new PointNotFoundFault(activityContext, new LocalizedMessage(
					RuntimeMessageBundle.ERROR_SHAREDSOURCE_MISSING));

		}

		// Every branch below either assigns result or throws, so null is returned only if a helper
		// itself returns null.
		N result = null;
		// The operation is matched exactly against "setTagValues"; any other operation string
		// falls through to the read paths, not only "getTagValues".
		if ("setTagValues".equals(activityConfig.getOperation())) {
			setTagValueInputList = initSetValueInput(input,
					processContext.getXMLProcessingContext());
			List<SetTagValueOutput> setTagValueOutputList = initSetValueDllOutput(setTagValueInputList);
			result = evalSetvalueOutput(input,
					processContext.getXMLProcessingContext(),
					setTagValueOutputList);

		} else {

			// The value type selects the read path; anything other than Snapshot,
			// ValueHistoryByCount or ValueHistory, including ArcValue, ends up in the
			// archived-value branch at the end.
			if ("Snapshot".equals(activityConfig.getValueType())) {
				tagSnapshotInput = initSnapShotInput(input,
						processContext.getXMLProcessingContext());
				TagSnapshotOutput tagSnapshotOutput = initDllSnapOutput(tagSnapshotInput);
				result = evalSnapOutput(input,
						processContext.getXMLProcessingContext(),
						tagSnapshotOutput);

			} else if ("ValueHistoryByCount".equals(activityConfig
					.getValueType())) {
				tagValueHistoryByCountOperationInput = initValueHistoryByCount(
						input, processContext.getXMLProcessingContext());
				TagValueHistoryByCountOperationOutput tagValueHistoryByCountOperationOutput = getValueHistoryByCount(tagValueHistoryByCountOperationInput);
				result = evalHistoryByCountOutput(input,
						processContext.getXMLProcessingContext(),
						tagValueHistoryByCountOperationOutput);

			} else if ("ValueHistory".equals(activityConfig.getValueType())) {
				// For ValueHistory, the trimmed count input decides the query shape: empty means a
				// start/end time range, "0" is rejected, and any other text is handled exactly
				// like ValueHistoryByCount. For example, count "25" sends startTime, count 25 and
				// the direction to the by-count call, and endTime is not read.
				String cnt = getInputParameterStringValueByName(input,
						processContext.getXMLProcessingContext(), "count")
						.trim();
				if ("".equals(cnt)) {
					tagValueHistoryOperationInput = initValueHistory(input,
							processContext.getXMLProcessingContext());
					TagValueHistoryOperationOutput tagValueHistoryOperationOutput = getValueHistoryOutput(tagValueHistoryOperationInput);
					result = evalvaluehistoryOutput(input,
							processContext.getXMLProcessingContext(),
							tagValueHistoryOperationOutput);

				} else if ("0".equals(cnt)) {
					// Only the exact text "0" is rejected here, with a validation fault that names
					// the count field.
					throw new PointNotFoundFault(
							activityContext,
							new LocalizedMessage(
									RuntimeMessageBundle.ERROR_OCCURED_VALIDATE_INPUT,
									new Object[] { "count" }));
				} else {
					tagValueHistoryByCountOperationInput = initValueHistoryByCount(
							input, processContext.getXMLProcessingContext());
					TagValueHistoryByCountOperationOutput tagValueHistoryByCountOperationOutput = getValueHistoryByCount(tagValueHistoryByCountOperationInput);
					result = evalHistoryByCountOutput(input,
							processContext.getXMLProcessingContext(),
							tagValueHistoryByCountOperationOutput);
				}

			} else {
				// Archived value path: reads tag, timeStamp and mode, runs one lookup under the
				// reconnect rule, and writes a single arcValue element.
				arcValueInput = initArcValueInput(input,
						processContext.getXMLProcessingContext());
				TagArcValueOutput arcValueOutput = getArcValueOutput(arcValueInput);
				result = evalarcvalueOutput(input,
						processContext.getXMLProcessingContext(),
						arcValueOutput);
			}

		}
		return result;

	}

	/**
	 * Gets the root element from getOutputRootElement and a node factory for it, writes the
	 * response header first, and then lets evalArcValueOutput add the body. inputData is not read;
	 * the returned node is the populated root.
	 */
	private N evalarcvalueOutput(N inputData,
			ProcessingContext<N> processContext,
			TagArcValueOutput arcValueOutput) throws ActivityFault {
		N outputType = getOutputRootElement(processContext);
		MutableModel<N> mutableModel = processContext.getMutableContext()
				.getModel();
		NodeFactory<N> noteFactory = mutableModel.getFactory(outputType);
		evalResponseHeaderOutput(requestHeaderInput, "responseHeader",
				outputType, processContext, noteFactory, mutableModel);
		evalArcValueOutput(outputType, processContext, noteFactory,
				mutableModel, arcValueOutput);
		return outputType;
	}

	/**
	 * Same header-then-body order; here the body is the failure list and the pointsUpdated total,
	 * computed from every per-tag result in setTagValueOutputList in list order.
	 */
	private N evalSetvalueOutput(N inputData,
			ProcessingContext<N> processContext,
			List<SetTagValueOutput> setTagValueOutputList) throws ActivityFault {
		N outputType = getOutputRootElement(processContext);
		MutableModel<N> mutableModel = processContext.getMutableContext()
				.getModel();
		NodeFactory<N> noteFactory = mutableModel.getFactory(outputType);
		evalResponseHeaderOutput(requestHeaderInput, "responseHeader",
				outputType, processContext, noteFactory, mutableModel);
		evalSetValueOutput(outputType, processContext, noteFactory,
				mutableModel, setTagValueOutputList);
		return outputType;
	}

	/**
	 * Invoke the set tag value call for each input
	 * 
	 * @param setTagValueInputList
	 * @return List<SetTagValueOutput>
	 * @throws ActivityFault
	 */
	private List<SetTagValueOutput> initSetValueDllOutput(
			List<SetTagValueInput> setTagValueInputList) throws ActivityFault {

		// Sends each prepared tag write to the server in list order and collects one result per
		// tag.
		RuntimeLogUtil.getLogUtil(activityLogger).infoTrace(
				RuntimeMessageBundle.INFO_PLUGIN_ACTIVITY_BEGIN_INVOKE);
		// One result is added per input in the same order, so index i of the returned list matches
		// entry i of setTagValueInputList.
		List<SetTagValueOutput> setTagValueOutputList = new ArrayList<SetTagValueOutput>();
		SetTagValueOutput output = new SetTagValueOutput();
		for (int i = 0; i < setTagValueInputList.size(); i++) {

			// Each tag is written by its own native call; a PointNotFoundFault from a failed
			// reconnect stops the loop, so later tags are not sent and no output tree is built.
			output = getSetTagValuesOutput(setTagValueInputList.get(i));

			// Success is logged only when both the exceptionMessage and failedName fields of the
			// result are null; the log carries the tag name and its 1-based position, so the third
			// entry logs 3.
			if (output.exceptionMessage == null && output.failedName == null) {
				RuntimeLogUtil
						.getLogUtil(activityLogger)
						.infoTrace(
								RuntimeMessageBundle.INFO_AFTAGVALUES_POINT_EXECUTE_SUCCESSFULLY,
								new Object[] {
										setTagValueInputList.get(i).tagName,
										(i + 1) });

			}
			// Every result is kept, failed ones included, because evalSetValueOutput needs all of
			// them to build failure items and to decide whether every tag failed.
			setTagValueOutputList.add(output);
		}
		return setTagValueOutputList;

	}

	/**
	 * Time-range history wrapper; evalValueHistoryOutput releases the native output itself, so the
	 * struct cannot be used after this call.
	 */
	private N evalvaluehistoryOutput(N inputData,
			ProcessingContext<N> processContext,
			TagValueHistoryOperationOutput tagValueHistoryOutput)
			throws ActivityFault {
		N outputType = getOutputRootElement(processContext);
		MutableModel<N> mutableModel = processContext.getMutableContext()
				.getModel();
		NodeFactory<N> noteFactory = mutableModel.getFactory(outputType);
		evalResponseHeaderOutput(requestHeaderInput, "responseHeader",
				outputType, processContext, noteFactory, mutableModel);
		evalValueHistoryOutput(outputType, processContext, noteFactory,
				mutableModel, tagValueHistoryOutput);
		return outputType;
	}

	/**
	 * Count-limited history wrapper; a non-empty native exception message makes the body writer
	 * fault after the response header is already in the tree.
	 */
	private N evalHistoryByCountOutput(
			N inputData,
			ProcessingContext<N> processContext,
			TagValueHistoryByCountOperationOutput tagValueHistoryByCountOutput)
			throws ActivityFault {
		N outputType = getOutputRootElement(processContext);
		MutableModel<N> mutableModel = processContext.getMutableContext()
				.getModel();
		NodeFactory<N> noteFactory = mutableModel.getFactory(outputType);
		evalResponseHeaderOutput(requestHeaderInput, "responseHeader",
				outputType, processContext, noteFactory, mutableModel);
		evalValueHistoryByCountOutput(outputType, processContext, noteFactory,
				mutableModel, tagValueHistoryByCountOutput);
		return outputType;
	}

	/**
	 * Snapshot wrapper; evalSnapshotOutput can fault after adding nodes, for example when every
	 * requested tag is reported as failed.
	 */
	private N evalSnapOutput(N inputData,
			ProcessingContext<N> processContext,
			TagSnapshotOutput tagSnapshotOutput) throws ActivityFault {
		N outputType = getOutputRootElement(processContext);
		MutableModel<N> mutableModel = processContext.getMutableContext()
				.getModel();
		NodeFactory<N> noteFactory = mutableModel.getFactory(outputType);
		evalResponseHeaderOutput(requestHeaderInput, "responseHeader",
				outputType, processContext, noteFactory, mutableModel);
		evalSnapshotOutput(outputType, processContext, noteFactory,
				mutableModel, tagSnapshotOutput);
		return outputType;
	}

	/**
	 * Runs the snapshot request through getTagSnapshotOutput, then clears the input struct before
	 * returning, so the caller must not reuse it.
	 */
	private TagSnapshotOutput initDllSnapOutput(
			TagSnapshotInput tagSnapshotInput) throws ActivityFault {
		RuntimeLogUtil.getLogUtil(activityLogger).infoTrace(
				RuntimeMessageBundle.INFO_PLUGIN_ACTIVITY_BEGIN_INVOKE);
		TagSnapshotOutput tagSnapshotOutput = getTagSnapshotOutput(tagSnapshotInput);
		// Only an exceptionType of -1 produces the success log entry; any other value is returned
		// without a log entry.
		if (tagSnapshotOutput.exceptionType == -1) {
			RuntimeLogUtil.getLogUtil(activityLogger).infoTrace(
					RuntimeMessageBundle.INFO_AFTAGVALUES_SNAPSHOT_EXECUTE_SUCCESSFULLY);

		}
		tagSnapshotInput.clear();
		tagSnapshotInput = null;
		return tagSnapshotOutput;
	}

	/**
	 * Initialize value history by count input
	 * 
	 * @param <N>
	 * @param input
	 * @param pct
	 * @return TagValueHistoryByCountOperationInput
	 * @throws ActivityFault
	 */
	private <N> TagValueHistoryByCountOperationInput initValueHistoryByCount(
			N input, ProcessingContext<N> pct) throws ActivityFault {

		RuntimeLogUtil.getLogUtil(activityLogger).trace(
				RuntimeMessageBundle.TRACE_PLUGIN_ACTIVITY_INITIALIZE_INPUT);
		// Unlike initValueHistory and initArcValueInput, every string read here is trimmed, so
		// surrounding whitespace never reaches the native call.
		TagValueHistoryByCountOperationInput tagValueHistoryByCountInput = new TagValueHistoryByCountOperationInput();
		tagValueHistoryByCountInput.tagName.setValue(getInputParameterStringValueByName(
				input, pct, "tag").trim());
		tagValueHistoryByCountInput.startTime.setValue(getInputParameterStringValueByName(
				input, pct, "startTime").trim());
		// count is parsed as an int. Non-numeric text faults as the count "0" does.
		try {
			tagValueHistoryByCountInput.count = Integer.valueOf(getInputParameterStringValueByName(
					input, pct, "count").trim());
		} catch (NumberFormatException e) {
			throw new PointNotFoundFault(
					activityContext,
					new LocalizedMessage(
							RuntimeMessageBundle.ERROR_OCCURED_VALIDATE_INPUT,
							new Object[] { "count" }));
		}
		// isForward true is sent as direction "Forward" and false as "0"; the Boolean is unboxed
		// for the test.
		Boolean direction = getInputParameterBooleanValueByName(input, pct,
				"isForward");
		if (direction) {
			tagValueHistoryByCountInput.direction.setValue("Forward");
		} else {
			tagValueHistoryByCountInput.direction.setValue("0");
		}
		tagValueHistoryByCountInput.boundaryType.setValue(getInputParameterStringValueByName(
				input, pct, "boundaryType").trim());
		tagValueHistoryByCountInput.filterExp.setValue(getInputParameterStringValueByName(
				input, pct, "filterExp").trim());
		// The tag check runs only after every other field is read, so an unparsable count faults
		// before a missing tag is reported; a whitespace-only tag becomes "" through the trim and
		// faults with the service name in the message.
		if (tagValueHistoryByCountInput.tagName.getValue() != null
				&& !"".equals(tagValueHistoryByCountInput.tagName.getValue())) {
			return tagValueHistoryByCountInput;
		} else
			throw new PointNotFoundFault(
					activityContext,
					new LocalizedMessage(
							RuntimeMessageBundle.ERROR_OCCURED_BUILD_OUTPUT,
							new Object[] { "Service adpiGetTagValueHistoryByCount: Mandatory field tag is missing" }));

	}

	/**
	 * Initialize set tag value input
	 * 
	 * @param <N>
	 * @param input
	 * @param pct
	 * @return List<SetTagValueInput>
	 * @throws ActivityFault
	 */
	private <N> List<SetTagValueInput> initSetValueInput(N input,
			ProcessingContext<N> pct) throws ActivityFault {
		RuntimeLogUtil.getLogUtil(activityLogger).trace(
				RuntimeMessageBundle.TRACE_PLUGIN_ACTIVITY_INITIALIZE_INPUT);
		List<SetTagValueInput> setTagValueInputList = new ArrayList<SetTagValueInput>();
		MutableModel<N> mutableModel = pct.getMutableContext().getModel();
		// Reads the tagList element (no namespace) and turns each child element into one
		// SetTagValueInput. An empty tagList gives an empty list, which means no native calls and
		// an output with neither failureList nor pointsUpdated.
		N tagListNode = mutableModel.getFirstChildElementByName(input, null,
				"tagList");
		Iterable<N> it = mutableModel.getChildElements(tagListNode);
		Iterator iterator = it.iterator();
		while (iterator.hasNext()) {
			N each = (N) iterator.next();
			SetTagValueInput tagValueInput = new SetTagValueInput();
			// Unlike the by-count path, these fields are copied without trimming, and the checks
			// below compare only against null and the empty string.
			tagValueInput.tagName.setValue(getInputParameterStringValueByName(
					each, pct, "name"));
			tagValueInput.timestamp.setValue(getInputParameterStringValueByName(
					each, pct, "timestamp"));
			tagValueInput.mergeType.setValue(getInputParameterStringValueByName(
					each, pct, "mergeType"));
			tagValueInput.value
					.setValue(getInputParameterStringValueByName(each, pct,
							"value"));
			tagValueInput.binaryValue.setValue(getInputParameterStringValueByName(
					each, pct, "binaryValue"));
			// Each entry needs a name and at least one of value or binaryValue: {name "T1", value
			// "", binaryValue "abc"} is accepted, while {name "T1"} with both empty faults.
			// Because the whole list is built here before initSetValueDllOutput runs, an invalid
			// entry faults before any tag is written.
			if (tagValueInput.tagName.getValue() == null
					|| "".equals(tagValueInput.tagName.getValue())) {
				throw new PointNotFoundFault(activityContext,
						new LocalizedMessage(
								RuntimeMessageBundle.ERROR_OCCURED_BUILD_OUTPUT,
								new Object[] { "tagValueInput.tagName is missing" }));
			} else if ((tagValueInput.value.getValue() == null || ""
					.equals(tagValueInput.value.getValue()))
					&& (tagValueInput.binaryValue.getValue() == null || ""
							.equals(tagValueInput.binaryValue.getValue()))) {
				throw new PointNotFoundFault(activityContext,
						new LocalizedMessage(
								RuntimeMessageBundle.ERROR_OCCURED_BUILD_OUTPUT,
								new Object[] { "tagValueInput.value or tagValueInput.binaryValue is required" }));
			}
			setTagValueInputList.add(tagValueInput);

		}
		return setTagValueInputList;
	}

	/**
	 * Builds the time-range history request from tag, startTime, endTime, boundaryType and
	 * filterExp.
	 */
	private <N> TagValueHistoryOperationInput initValueHistory(N input,
			ProcessingContext<N> pct) throws ActivityFault {

		RuntimeLogUtil.getLogUtil(activityLogger).trace(
				RuntimeMessageBundle.TRACE_PLUGIN_ACTIVITY_INITIALIZE_INPUT);
		TagValueHistoryOperationInput tagValueHistoryInput = new TagValueHistoryOperationInput();
		tagValueHistoryInput.tagName.setValue(getInputParameterStringValueByName(
				input, pct, "tag"));
		tagValueHistoryInput.starttime.setValue(getInputParameterStringValueByName(
				input, pct, "startTime"));
		tagValueHistoryInput.endtime.setValue(getInputParameterStringValueByName(
				input, pct, "endTime"));
		tagValueHistoryInput.boundaryType.setValue(getInputParameterStringValueByName(
				input, pct, "boundaryType"));
		tagValueHistoryInput.filterExp.setValue(getInputParameterStringValueByName(
				input, pct, "filterExp"));
		// Only the tag is validated; the times, boundaryType and filterExp are passed on as read,
		// untrimmed and unchecked here.
		if (!tagValueHistoryInput.tagName.getValue().isEmpty()
				&& !"".equals(tagValueHistoryInput.tagName.getValue())) {
			return tagValueHistoryInput;
		} else
			throw new PointNotFoundFault(
					activityContext,
					new LocalizedMessage(
							RuntimeMessageBundle.ERROR_OCCURED_BUILD_OUTPUT,
							new Object[] { "Service adpiGetTagArcValue: Mandatory field tag is missing" }));
	}

	/**
	 * Builds the archived-value request; the timestamp is read from the input field "timeStamp"
	 * with a capital S, unlike the other paths.
	 */
	private <N> TagArcValueInput initArcValueInput(N input,
			ProcessingContext<N> pct) throws ActivityFault {

		RuntimeLogUtil.getLogUtil(activityLogger).trace(
				RuntimeMessageBundle.TRACE_PLUGIN_ACTIVITY_INITIALIZE_INPUT);
		TagArcValueInput arcValueInput = new TagArcValueInput();
		arcValueInput.tagName.setValue(getInputParameterStringValueByName(
				input, pct, "tag"));
		arcValueInput.timestamp.setValue(getInputParameterStringValueByName(
				input, pct, "timeStamp"));
		arcValueInput.mode.setValue(getInputParameterStringValueByName(input,
				pct, "mode"));
		// The tag is the only required field; mode and timeStamp may be empty.
		if (!arcValueInput.tagName.getValue().isEmpty()
				&& !"".equals(arcValueInput.tagName.getValue())) {
			return arcValueInput;
		} else
			throw new PointNotFoundFault(
					activityContext,
					new LocalizedMessage(
							RuntimeMessageBundle.ERROR_OCCURED_BUILD_OUTPUT,
							new Object[] { "Service adpiGetTagArcValue: Mandatory field tag is missing" }));
	}

	private <N> TagSnapshotInput initSnapShotInput(N input,
			ProcessingContext<N> pct) throws ActivityFault {

		RuntimeLogUtil.getLogUtil(activityLogger).trace(
				RuntimeMessageBundle.TRACE_PLUGIN_ACTIVITY_INITIALIZE_INPUT);
		TagSnapshotInput tagSnapshotInput = new TagSnapshotInput();
		MutableModel<N> mutableModel = pct.getMutableContext().getModel();
		N tagListNode = mutableModel.getFirstChildElementByName(input, null,
				"tagList");
		Iterable<N> it = mutableModel.getChildElements(tagListNode);

		// Tag names come from the text of each tagList child in document order, and that order
		// fixes each tag's index in the native array and in the arrays returned.
		List<String> tagNameList = new ArrayList<String>();
		String tagName;
		for (N each : it) {
			tagName = mutableModel.getStringValue(each);
			// A child with null or whitespace-only text faults; accepted names are stored
			// untrimmed, so " T1 " is sent with its spaces.
			if (tagName == null || "".equals(tagName.trim())) {
				throw new PointNotFoundFault(activityContext,
						new LocalizedMessage(
								RuntimeMessageBundle.ERROR_OCCURED_BUILD_OUTPUT,
								new Object[] { "tagValueInput.tagName is missing" }));
			}
			tagNameList.add(tagName);
		}
		// Copied into a String[] because the JNA StringArray constructor takes one; iCount carries
		// the same length alongside the array.
		String tagNames[] = new String[tagNameList.size()];
		for (int i = 0; i < tagNameList.size(); i++) {
			tagNames[i] = tagNameList.get(i);
		}
		tagSnapshotInput.iCount = tagNameList.size();
		tagSnapshotInput.tagNames = new StringArray(tagNames);
		tagSnapshotInput.staleFrom.setValue(getInputParameterStringValueByName(
				input, pct, "staleFrom"));
		tagSnapshotInput.staleTo.setValue(getInputParameterStringValueByName(
				input, pct, "staleTo"));

		// staleFrom and staleTo must be given together or not at all: ("", "") and ("a", "b")
		// pass, while ("a", "") and ("", "b") fault with the same message.
		if (tagSnapshotInput.staleFrom.getValue() == null
				|| "".equals(tagSnapshotInput.staleFrom.getValue())) {
			if (tagSnapshotInput.staleTo.getValue() == null
					|| "".equals(tagSnapshotInput.staleTo.getValue())) {
			} else
				throw new PointNotFoundFault(
						activityContext,
						new LocalizedMessage(
								RuntimeMessageBundle.ERROR_OCCURED_BUILD_OUTPUT,
								new Object[] { "Service adpiGetValues: StaleFrom, staleTo attributes have to be provided both or none" }));
		} else {
			if (tagSnapshotInput.staleTo.getValue() == null
					|| "".equals(tagSnapshotInput.staleTo.getValue())) {
				throw new PointNotFoundFault(
						activityContext,

						new LocalizedMessage(
								RuntimeMessageBundle.ERROR_OCCURED_BUILD_OUTPUT,
								new Object[] { "Service adpiGetValues: StaleFrom, staleTo attributes have to be provided both or none" }));
			}
		}
		return tagSnapshotInput;
	}

	/**
	 * get Value History By Count output
	 * 
	 * @param tagValueHistoryByCountInput
	 * @return TagValueHistoryByCountOperationOutput
	 * @throws ActivityFault
	 */
	private TagValueHistoryByCountOperationOutput getValueHistoryByCount(
			TagValueHistoryByCountOperationInput tagValueHistoryByCountInput)
			throws ActivityFault {
		// Wraps the count-limited call and manages the lifetime of its input struct.
		RuntimeLogUtil.getLogUtil(activityLogger).infoTrace(
				RuntimeMessageBundle.INFO_PLUGIN_ACTIVITY_BEGIN_INVOKE);
		TagValueHistoryByCountOperationOutput tagValueHistoryByCountOutput = null;

		// A PointNotFoundFault clears the input and is rethrown unchanged. Any other exception is
		// printed, and execution continues to the clear below, returning whatever output had been
		// assigned.
		try {
			tagValueHistoryByCountOutput = callgetTagHistoryByCount(tagValueHistoryByCountInput);
			int exceptionType = tagValueHistoryByCountOutput.exceptionType;

		} catch (PointNotFoundFault e) {
			tagValueHistoryByCountInput.clear();
			throw e;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The input struct is cleared on every normal return, so each execution needs a freshly
		// built input.
		tagValueHistoryByCountInput.clear();
		tagValueHistoryByCountInput = null;

		return tagValueHistoryByCountOutput;
	}

	/**
	 * call Value History By Count Operation
	 * 
	 * @param tagValueHistoryByCountInput
	 * @return TagValueHistoryByCountOperationOutput
	 * @throws PointNotFoundFault
	 */

	private TagValueHistoryByCountOperationOutput callgetTagHistoryByCount(
			TagValueHistoryByCountOperationInput tagValueHistoryByCountInput)
			throws PointNotFoundFault {
		// Calls the native count-limited query with a freshly fetched server parameter struct. A
		// non-zero exceptionType returns the output as it is. A zero result leads to reconnect: if
		// that fails, the native exception message becomes a fault; otherwise the output is
		// released and the query repeated. A second zero result releases again and recurses, so
		// the cycle ends only on a non-zero exceptionType or a failed reconnect.
		TagValueHistoryByCountOperationOutput tagValueHistoryByCountOutput = null;
		try {

			tagValueHistoryByCountOutput = new TagValueHistoryByCountOperationOutput();

			PIServerInfo.PIServerParams serverParameters = getPIServerParams(sharedResource);

			// The native call fills the output struct in place; the parameter struct is cleared
			// and dropped right after, because each attempt fetches its own.
			PINative.PINativeLib.INSTANCE.getTagValueHistoryByCountOperation(
					serverParameters, tagValueHistoryByCountInput,
					tagValueHistoryByCountOutput);

			serverParameters.clear();
			serverParameters = null;

			if (tagValueHistoryByCountOutput.exceptionType != 0) {
				return tagValueHistoryByCountOutput;
			}

			// Reconnect is keyed by the configured operation; when it returns false, the fault
			// carries the exception message of the attempt that just ran.
			boolean isReconnected = reconnect(sharedResource,
					activityConfig.getOperation());
			if (!isReconnected) {
				throw new PointNotFoundFault(
						activityContext,
						new LocalizedMessage(
								RuntimeMessageBundle.ERROR_OCCURED_BUILD_OUTPUT,
								new Object[] { tagValueHistoryByCountOutput.exceptionMessage
										.getValue() }));
			}
			// The discarded attempt's output goes through the native _cleanup call and clear
			// before a new output struct is allocated for the retry.
			PINative.PINativeLib.INSTANCE
					.getTagValueHistoryByCountOperation_cleanup(tagValueHistoryByCountOutput);
			tagValueHistoryByCountOutput.clear();
			tagValueHistoryByCountOutput = null;
			tagValueHistoryByCountOutput = new TagValueHistoryByCountOperationOutput();
			serverParameters = getPIServerParams(sharedResource);
			PINative.PINativeLib.INSTANCE.getTagValueHistoryByCountOperation(
					serverParameters, tagValueHistoryByCountInput,
					tagValueHistoryByCountOutput);
			serverParameters.clear();
			serverParameters = null;

			if (tagValueHistoryByCountOutput.exceptionType != 0) {
				return tagValueHistoryByCountOutput;
			}

			PINative.PINativeLib.INSTANCE
					.getTagValueHistoryByCountOperation_cleanup(tagValueHistoryByCountOutput);
			tagValueHistoryByCountOutput.clear();
			tagValueHistoryByCountOutput = null;
			// The recursion reuses the same input struct, which getValueHistoryByCount clears only
			// once, after the whole retry chain returns.
			tagValueHistoryByCountOutput = callgetTagHistoryByCount(tagValueHistoryByCountInput);
		} catch (InterruptedException e) {
			// Restores the thread's interrupt flag before turning the interruption into a
			// PointNotFoundFault carrying its message.
			Thread.currentThread().interrupt();
			throw new PointNotFoundFault(
					activityContext,
					new LocalizedMessage(
							RuntimeMessageBundle.ERROR_OCCURED_BUILD_OUTPUT,
							new Object[] { e.getMessage() }));
		}

		return tagValueHistoryByCountOutput;
	}

	/**
	 * get ad Set Tag Values output
	 * 
	 * @param input
	 * @return SetTagValueOutput
	 * @throws ActivityFault
	 */
	private SetTagValueOutput getSetTagValuesOutput(SetTagValueInput input)
			throws ActivityFault {
		// Writes one tag value through the native setTagValue call with the same exceptionType
		// rule: non-zero returns the result, zero triggers reconnect and one repeat, and a repeat
		// that again yields zero recurses with the same input. Discarded outputs are replaced
		// without a native cleanup call.
		SetTagValueOutput output = null;
		try {

			PIServerInfo.PIServerParams serverParameters = getPIServerParams(sharedResource);

			output = new SetTagValueOutput();

			PINative.PINativeLib.INSTANCE.setTagValue(serverParameters, input, output);

			serverParameters.clear();
			serverParameters = null;

			if (output.exceptionType != 0) {
				return output;
			}

			// A failed reconnect faults with the exception message from the first attempt, so the
			// remaining tags in initSetValueDllOutput are not written.
			boolean isReconnected = reconnect(sharedResource,
					activityConfig.getOperation());
			if (!isReconnected) {
				throw new PointNotFoundFault(
						activityContext,
						new LocalizedMessage(
								RuntimeMessageBundle.ERROR_OCCURED_BUILD_OUTPUT,
								new Object[] { output.exceptionMessage
										.getValue() }));
			}

			// A new parameter struct has to be fetched because the previous one was cleared and
			// set to null above.
			serverParameters = getPIServerParams(sharedResource);
			output = new SetTagValueOutput();
			PINative.PINativeLib.INSTANCE.setTagValue(serverParameters, input, output);

			serverParameters.clear();
			serverParameters = null;

			if (output.exceptionType == 0) {
				output = getSetTagValuesOutput(input);
			}
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			throw new PointNotFoundFault(
					activityContext,
					new LocalizedMessage(
							RuntimeMessageBundle.ERROR_OCCURED_BUILD_OUTPUT,
							new Object[] { e.getMessage() }));
		}

		return output;
	}

	/**
	 * Wraps the time-range history call and manages the lifetime of its input struct, in the same
	 * way as getValueHistoryByCount.
	 */
	private TagValueHistoryOperationOutput getValueHistoryOutput(
			TagValueHistoryOperationInput tagValueHistoryInput)
			throws ActivityFault {
		RuntimeLogUtil.getLogUtil(activityLogger).infoTrace(
				RuntimeMessageBundle.INFO_PLUGIN_ACTIVITY_BEGIN_INVOKE);
		TagValueHistoryOperationOutput tagValueHistoryByCountOutput = null;

		// Faults from callValueHistory clear the input and propagate; other exceptions are
		// printed, and the method goes on to clear the input and return whatever output was
		// assigned.
		try {
			tagValueHistoryByCountOutput = callValueHistory(tagValueHistoryInput);
			int exceptionType = tagValueHistoryByCountOutput.exceptionType;

		} catch (PointNotFoundFault e) {
			tagValueHistoryInput.clear();
			throw e;
		} catch (Exception e) {
			e.printStackTrace();
		}
		tagValueHistoryInput.clear();
		tagValueHistoryInput = null;

		return tagValueHistoryByCountOutput;
	}

	/**
	 * Same attempt, reconnect and retry cycle as callgetTagHistoryByCount, using
	 * getTagValueHistoryOperation and its _cleanup counterpart between attempts.
	 */
	private TagValueHistoryOperationOutput callValueHistory(
			TagValueHistoryOperationInput tagValueHistoryInput)
			throws PointNotFoundFault {
		TagValueHistoryOperationOutput tagValueHistoryOutput = null;
		try {

			tagValueHistoryOutput = new TagValueHistoryOperationOutput();

			PIServerInfo.PIServerParams serverParameters = getPIServerParams(sharedResource);

			PINative.PINativeLib.INSTANCE.getTagValueHistoryOperation(serverParameters,
					tagValueHistoryInput, tagValueHistoryOutput);

			serverParameters.clear();
			serverParameters = null;

			if (tagValueHistoryOutput.exceptionType != 0) {
				return tagValueHistoryOutput;
			}

			boolean isReconnected = reconnect(sharedResource,
					activityConfig.getOperation());
			if (!isReconnected) {
				throw new PointNotFoundFault(activityContext,
						new LocalizedMessage(
								RuntimeMessageBundle.ERROR_OCCURED_BUILD_OUTPUT,
								new Object[] { tagValueHistoryOutput.exceptionMessage
										.getValue() }));
			}
			PINative.PINativeLib.INSTANCE
					.getTagValueHistoryOperation_cleanup(tagValueHistoryOutput);
			tagValueHistoryOutput.clear();
			tagValueHistoryOutput = null;
			tagValueHistoryOutput = new TagValueHistoryOperationOutput();
			serverParameters = getPIServerParams(sharedResource);
			PINative.PINativeLib.INSTANCE.getTagValueHistoryOperation(serverParameters,
					tagValueHistoryInput, tagValueHistoryOutput);
			serverParameters.clear();
			serverParameters = null;

			if (tagValueHistoryOutput.exceptionType != 0) {
				return tagValueHistoryOutput;
			}

			PINative.PINativeLib.INSTANCE
					.getTagValueHistoryOperation_cleanup(tagValueHistoryOutput);
			tagValueHistoryOutput.clear();
			tagValueHistoryOutput = null;
			// Each recursion level allocates its own output struct but reuses the same input.
			tagValueHistoryOutput = callValueHistory(tagValueHistoryInput);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			throw new PointNotFoundFault(
					activityContext,
					new LocalizedMessage(
							RuntimeMessageBundle.ERROR_OCCURED_BUILD_OUTPUT,
							new Object[] { e.getMessage() }));
		}

		return tagValueHistoryOutput;
	}

	private TagArcValueOutput getArcValueOutput(TagArcValueInput arcValueInput)
			throws ActivityFault {
		// Archived-value lookup under the same exceptionType rule; as on the set path, discarded
		// outputs are not passed to a cleanup call.
		TagArcValueOutput output = null;
		try {

			PIServerInfo.PIServerParams serverParameters = getPIServerParams(sharedResource);

			output = new TagArcValueOutput();

			PINative.PINativeLib.INSTANCE.getTagArcValue(serverParameters, arcValueInput,
					output);

			serverParameters.clear();
			serverParameters = null;

			if (output.exceptionType != 0) {
				return output;
			}

			boolean isReconnected = reconnect(sharedResource,
					activityConfig.getOperation());
			if (!isReconnected) {
				throw new PointNotFoundFault(
						activityContext,
						new LocalizedMessage(
								RuntimeMessageBundle.ERROR_OCCURED_BUILD_OUTPUT,
								new Object[] { output.exceptionMessage
										.getValue() }));
			}

			serverParameters = getPIServerParams(sharedResource);
			output = new TagArcValueOutput();
			PINative.PINativeLib.INSTANCE.getTagArcValue(serverParameters, arcValueInput,
					output);

			serverParameters.clear();
			serverParameters = null;

			// A second zero result recurses with the same arcValueInput, repeating the reconnect
			// cycle.
			if (output.exceptionType == 0) {
				output = getArcValueOutput(arcValueInput);
			}
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			throw new PointNotFoundFault(
					activityContext,
					new LocalizedMessage(
							RuntimeMessageBundle.ERROR_OCCURED_BUILD_OUTPUT,
							new Object[] { e.getMessage() }));
		}

		return output;
	}

	/**
	 * get ad get Tag Values output
	 * 
	 * @param input
	 * @return GetValuesOutput
	 * @throws ActivityFault
	 */
	private GetValuesOutput getTagValuesOutput(GetValuesInput input)
			throws ActivityFault {
		// Reads tag values through getTagValues, which, like getTagSnapshots, takes input and
		// output before the server parameters. On exceptionType 0 the output is cleared, the
		// resource reconnected and the call repeated; a non-zero repeat is returned directly.
		GetValuesOutput output = null;
		try {

			// Logs the requested tag name before any native work starts.
			RuntimeLogUtil.getLogUtil(activityLogger).infoTrace(
					RuntimeMessageBundle.INFO_PLUGIN_ACTIVITY_TAGNAME,
					new Object[] { input.tagName.getValue() });

			PIServerInfo.PIServerParams serverParameters = getPIServerParams(sharedResource);

			output = new GetValuesOutput();

			PINative.PINativeLib.INSTANCE.getTagValues(input, output, serverParameters);
			serverParameters.clear();
			serverParameters = null;

			if (output.exceptionType == 0) {
				output.clear();
				boolean isReconnected = reconnect(sharedResource,
						activityConfig.getOperation());
				if (!isReconnected) {
					throw new PointNotFoundFault(
							activityContext,
							new LocalizedMessage(
									RuntimeMessageBundle.ERROR_OCCURED_BUILD_OUTPUT,
									new Object[] { output.exceptionMessage
											.getValue() }));
				}

				output = new GetValuesOutput();
				serverParameters = getPIServerParams(sharedResource);
				PINative.PINativeLib.INSTANCE.getTagValues(input, output,
						serverParameters);

				serverParameters.clear();
				serverParameters = null;

				if (output.exceptionType != 0) {
					return output;
				}

				output.clear();
				getTagValuesOutput(input);
			}
		} catch (InterruptedException e) {
			// An interruption is only printed here; the method then clears the input and returns
			// the current output.
			e.printStackTrace();
		}

		// The input is cleared on this return path, so a new GetValuesInput is needed for each
		// call.
		input.clear();
		return output;
	}

	/**
	 * get ad get Tag Snapshot output
	 * 
	 * @param input
	 * @return TagSnapshotOutput
	 * @throws ActivityFault
	 */
	private TagSnapshotOutput getTagSnapshotOutput(TagSnapshotInput input)
			throws ActivityFault {

		// Snapshot read under the shared retry rule; between attempts the output goes through
		// getTagSnapshots_cleanup and clear. The input is not cleared here; initDllSnapOutput
		// clears it once the whole chain returns.
		TagSnapshotOutput output = null;
		try {

			PIServerInfo.PIServerParams serverParameters = getPIServerParams(sharedResource);

			output = new TagSnapshotOutput();

			PINative.PINativeLib.INSTANCE.getTagSnapshots(input, output, serverParameters);

			serverParameters.clear();
			serverParameters = null;

			if (output.exceptionType != 0) {
				return output;
			}

			boolean isReconnected = reconnect(sharedResource,
					activityConfig.getOperation());
			if (!isReconnected) {
				throw new PointNotFoundFault(
						activityContext,
						new LocalizedMessage(
								RuntimeMessageBundle.ERROR_OCCURED_BUILD_OUTPUT,
								new Object[] { output.exceptionMessage
										.getValue() }));
			}

			PINative.PINativeLib.INSTANCE.getTagSnapshots_cleanup(output);
			output.clear();
			output = null;
			output = new TagSnapshotOutput();
			serverParameters = getPIServerParams(sharedResource);
			PINative.PINativeLib.INSTANCE.getTagSnapshots(input, output, serverParameters);

			serverParameters.clear();
			serverParameters = null;

			if (output.exceptionType == 0) {
				PINative.PINativeLib.INSTANCE.getTagSnapshots_cleanup(output);
				output.clear();
				output = null;
				// Recursion continues with the same input; each level allocates its own output
				// struct.
				output = getTagSnapshotOutput(input);

			}
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			throw new PointNotFoundFault(
					activityContext,
					new LocalizedMessage(
							RuntimeMessageBundle.ERROR_OCCURED_BUILD_OUTPUT,
							new Object[] { e.getMessage() }));
		}

		return output;
	}

	
	/**
	 * SetValueOutput
	 * 
	 * @param <N>
	 * @param output
	 * @param pct
	 * @param setTagValueOutputList
	 * @throws ActivityFault
	 */
	private <N> void evalSetValueOutput(N output, ProcessingContext<N> pct,
			NodeFactory<N> noteFactory, MutableModel<N> mutableModel,
			List<SetTagValueOutput> setTagValueOutputList) throws ActivityFault {
		// isfailureListFlag makes sure only one failureList element is created, on the first
		// failed tag, and then reused for later ones.
		boolean isfailureListFlag = false;
		N failureListNode = null;
		int iUpdate = 0;
		// An empty result list writes nothing and never faults.
		if (setTagValueOutputList.size() >= 1) {
			RuntimeLogUtil.getLogUtil(activityLogger).trace(
					RuntimeMessageBundle.TRACE_PLUGIN_ACTIVITY_GET_DATA);
			RuntimeLogUtil.getLogUtil(activityLogger).trace(
					RuntimeMessageBundle.TRACE_PLUGIN_ACTIVITY_BUILD_OUTPUT_DATA);

			int icnt_failTags = 0;
			for (int i = 0; i < setTagValueOutputList.size(); i++) {
				// An exception message on any result faults at that point, even if failure items
				// for earlier results were already added to the tree.
				if (!setTagValueOutputList.get(i).exceptionMessage.getValue()
						.isEmpty()) {
					// fault when the native call reported an exception message
					throw new PointNotFoundFault(
							activityContext,
							new LocalizedMessage(
									RuntimeMessageBundle.ERROR_OCCURED_BUILD_OUTPUT,
									new Object[] { setTagValueOutputList.get(i).exceptionMessage
											.getValue() }));
				}
				// A non-empty failedName marks the tag as not found; it is counted and gets its
				// own item under failureList.
				if (!setTagValueOutputList.get(i).failedName.getValue()
						.isEmpty()) {
					icnt_failTags++;
					ElementDefinition failureList = getComplexElement(
							activityContext.getActivityOutputType(),
							"failureList");
					if (!isfailureListFlag) {
						failureListNode = noteFactory.createElement("",
								"failureList", "");
						mutableModel.appendChild(output, failureListNode);

					}

					ElementDefinition item = getComplexElement(failureList,
							"item");
					N itemNode = noteFactory.createElement("", item
							.getName().getLocalPart(), "");
					mutableModel.appendChild(failureListNode, itemNode);
					// Item children are taken from the item's schema content model; only
					// simple-typed children are filled, and names other than tagName, errorCode
					// and errorDesc are left out.
					List<SchemaParticle> particlesList = ((ComplexType) item
							.getType()).getContentType().getContentModel()
							.getTerm().getParticles();
					for (int j = 0; j < particlesList.size(); j++) {
						ElementDefinition childElement = (ElementDefinition) particlesList
								.get(j).getTerm();
						if (childElement.getType() instanceof SimpleType) {

							String childVal = null;
							if ("tagName".equals(childElement.getName()
									.getLocalPart())) {
								childVal = setTagValueOutputList.get(i).failedName
										.getValue();
							} else if ("errorCode".equals(childElement
									.getName().getLocalPart())) {
								// The same fixed error code and description are used for every
								// not-found tag, and the snapshot failure list uses the same pair.
								childVal = "PI-AF-500001";
							} else if ("errorDesc".equals(childElement
									.getName().getLocalPart())) {
								childVal = "Point is not exist";
							}
							if (childVal != null && !"".equals(childVal)) {
								N childNode = noteFactory.createElement("",
										childElement.getName().getLocalPart(),
										"");
								mutableModel.appendChild(itemNode, childNode);
								N childText = noteFactory
										.createText(childVal);
								mutableModel.appendChild(childNode, childText);
							}
						}
					}
					isfailureListFlag = true;
				}

				// iUpdated is added for failed tags as well; for example, results with iUpdated 1,
				// 0 and 2 give pointsUpdated 3.
				iUpdate = iUpdate + setTagValueOutputList.get(i).iUpdated;
			}

			// Faults only when every result failed: with three results and three failed names the
			// activity faults, while with two failed names it returns the failure list plus any
			// pointsUpdated.
			if (icnt_failTags == setTagValueOutputList.size()) {
				throw new PointNotFoundFault(
						activityContext,
						new LocalizedMessage(
								RuntimeMessageBundle.ERROR_OCCURED_BUILD_OUTPUT,
								new Object[] { "Point is not exist in server" }));
			}

		}

		// pointsUpdated is written only when the total is at least 1, so a run that updated
		// nothing has no such element.
		if (iUpdate >= 1) {
			N iUpdatedNode = noteFactory.createElement("", "pointsUpdated",
					"");
			mutableModel.appendChild(output, iUpdatedNode);
			N childText = noteFactory.createText(iUpdate + "");
			mutableModel.appendChild(iUpdatedNode, childText);
		}

	}

	/**
	 * evalueValueHistoryByCountOutput
	 * 
	 * @param <N>
	 * @param output
	 * @param pct
	 * @throws ActivityFault
	 */
	private <N> void evalValueHistoryByCountOutput(N output,
			ProcessingContext<N> pct, NodeFactory<N> noteFactory,
			MutableModel<N> mutableModel,
			TagValueHistoryByCountOperationOutput tagValueHistoryByCountOutput)
			throws ActivityFault {

		String[] valuesList;
		String[] timestampList;
		String[] binaryValuesList;
		// The exception message is checked before anything else, so a native error faults before
		// this path makes any cleanup call.
		if (!tagValueHistoryByCountOutput.exceptionMessage.getValue().isEmpty()) {
			// fault when the native call reported an exception message
			throw new PointNotFoundFault(
					activityContext,
					new LocalizedMessage(
							RuntimeMessageBundle.ERROR_OCCURED_BUILD_OUTPUT,
							new Object[] { tagValueHistoryByCountOutput.exceptionMessage
									.getValue() }));
		}

		// iCount is the number of entries in each native array; it bounds every getStringArray
		// read and the item loop. At 0 or below, no valueList is written and only the native
		// cleanup runs.
		int outputCount = tagValueHistoryByCountOutput.iCount;
		if (outputCount >= 1) {
			RuntimeLogUtil.getLogUtil(activityLogger).trace(
					RuntimeMessageBundle.TRACE_PLUGIN_ACTIVITY_GET_DATA);
			RuntimeLogUtil.getLogUtil(activityLogger).trace(
					RuntimeMessageBundle.TRACE_PLUGIN_ACTIVITY_BUILD_OUTPUT_DATA);

			/* From Native dll Lib */
			valuesList = tagValueHistoryByCountOutput.values.getStringArray(0,
					outputCount);
			timestampList = tagValueHistoryByCountOutput.timestamps
					.getStringArray(0, outputCount);
			binaryValuesList = tagValueHistoryByCountOutput.binaryValues
					.getStringArray(0, outputCount);

			RuntimeLogUtil.getLogUtil(activityLogger).trace(
					RuntimeMessageBundle.TRACE_INVOKE_CLEANUP,
					new Object[] { activityConfig.getOperation() });
			// The three string arrays are copied first because the struct is released and set to
			// null here; the loop below uses only the Java copies.
			PINative.PINativeLib.INSTANCE
					.getTagValueHistoryByCountOperation_cleanup(tagValueHistoryByCountOutput);
			tagValueHistoryByCountOutput.clear();
			tagValueHistoryByCountOutput = null;

			/*
			 * Creating child node and setting values from outputList
			 */
			ElementDefinition valueList = getComplexElement(
					activityContext.getActivityOutputType(), "valueList");

			// One valueList wrapper per call, then one item per returned entry; for example,
			// iCount 3 gives three items.
			N valueListNode = noteFactory.createElement("",
					valueList.getName().getLocalPart(), "");
			mutableModel.appendChild(output, valueListNode);

			ElementDefinition item = getComplexElement(valueList, "item");

			for (int i = 0; i < outputCount; i++) {
				N itemNode = noteFactory.createElement("", item.getName()
						.getLocalPart(), "");
				mutableModel.appendChild(valueListNode, itemNode);
				// The item's simple-typed schema children are matched by local name: value,
				// binaryValue and timestamp take the entry at index i, and other names are
				// skipped. Empty strings are skipped too, so an entry with no binary value gets no
				// binaryValue element.
				List<SchemaParticle> particlesList = ((ComplexType) item
						.getType()).getContentType().getContentModel()
						.getTerm().getParticles();
				for (int j = 0; j < particlesList.size(); j++) {
					ElementDefinition childElement = (ElementDefinition) particlesList
							.get(j).getTerm();
					if (childElement.getType() instanceof SimpleType) {

						String childVal = null;
						if ("value".equals(childElement.getName()
								.getLocalPart())) {
							childVal = valuesList[i];
						} else if ("binaryValue".equals(childElement.getName()
								.getLocalPart())) {
							childVal = binaryValuesList[i];
						} else if ("timestamp".equals(childElement.getName()
								.getLocalPart())) {
							childVal = timestampList[i];
						}

						if (childVal != null && !"".equals(childVal)) {
							N childNode = noteFactory.createElement("",
									childElement.getName().getLocalPart(), "");
							mutableModel.appendChild(itemNode, childNode);
							N childText = noteFactory.createText(childVal);
							mutableModel.appendChild(childNode, childText);
						}
					}
				}

			}

		} else {
			// A result with no entries still goes through the native cleanup, but on this path the
			// struct is not cleared or set to null.
			if (tagValueHistoryByCountOutput != null) {
				RuntimeLogUtil.getLogUtil(activityLogger).trace(
						RuntimeMessageBundle.TRACE_INVOKE_CLEANUP,
						new Object[] { activityConfig.getOperation() });
				PINative.PINativeLib.INSTANCE
						.getTagValueHistoryByCountOperation_cleanup(tagValueHistoryByCountOutput);
			}
		}
	}

	/**
	 * Same layout, copy-then-release order and child matching as the count-limited writer, reading
	 * the time-range output struct and releasing it with getTagValueHistoryOperation_cleanup.
	 */
	private <N> void evalValueHistoryOutput(N output,
			ProcessingContext<N> pct, NodeFactory<N> noteFactory,
			MutableModel<N> mutableModel,
			TagValueHistoryOperationOutput tagValueHistoryOutput)
			throws ActivityFault {

		String[] valuesList;
		String[] timestampList;
		String[] binaryValuesList;
		if (!tagValueHistoryOutput.exceptionMessage.getValue().isEmpty()) {
			// fault when the native call reported an exception message
			throw new PointNotFoundFault(
					activityContext,
					new LocalizedMessage(
							RuntimeMessageBundle.ERROR_OCCURED_BUILD_OUTPUT,
							new Object[] { tagValueHistoryOutput.exceptionMessage
									.getValue() }));
		}

		int outputCount = tagValueHistoryOutput.iCount;

		if (outputCount >= 1) {
			RuntimeLogUtil.getLogUtil(activityLogger).trace(
					RuntimeMessageBundle.TRACE_PLUGIN_ACTIVITY_GET_DATA);
			RuntimeLogUtil.getLogUtil(activityLogger).trace(
					RuntimeMessageBundle.TRACE_PLUGIN_ACTIVITY_BUILD_OUTPUT_DATA);

			/* From Native dll Lib */
			valuesList = tagValueHistoryOutput.values.getStringArray(0,
					outputCount);
			timestampList = tagValueHistoryOutput.timestamps.getStringArray(0,
					outputCount);
			binaryValuesList = tagValueHistoryOutput.binaryValues
					.getStringArray(0, outputCount);
			RuntimeLogUtil.getLogUtil(activityLogger).trace(
					RuntimeMessageBundle.TRACE_INVOKE_CLEANUP,
					new Object[] { activityConfig.getOperation() });
			PINative.PINativeLib.INSTANCE
					.getTagValueHistoryOperation_cleanup(tagValueHistoryOutput);
			tagValueHistoryOutput.clear();
			tagValueHistoryOutput = null;

			/*
			 * Creating child node and setting values from outputList
			 */
			ElementDefinition valueList = getComplexElement(
					activityContext.getActivityOutputType(), "valueList");

			N valueListNode = noteFactory.createElement("",
					valueList.getName().getLocalPart(), "");
			mutableModel.appendChild(output, valueListNode);

			ElementDefinition item = getComplexElement(valueList, "item");

			for (int i = 0; i < outputCount; i++) {
				N itemNode = noteFactory.createElement("", item.getName()
						.getLocalPart(), "");
				mutableModel.appendChild(valueListNode, itemNode);
				List<SchemaParticle> particlesList = ((ComplexType) item
						.getType()).getContentType().getContentModel()
						.getTerm().getParticles();
				for (int j = 0; j < particlesList.size(); j++) {
					ElementDefinition childElement = (ElementDefinition) particlesList
							.get(j).getTerm();
					if (childElement.getType() instanceof SimpleType) {

						String childVal = null;
						if ("value".equals(childElement.getName()
								.getLocalPart())) {
							childVal = valuesList[i];
						} else if ("binaryValue".equals(childElement.getName()
								.getLocalPart())) {
							childVal = binaryValuesList[i];
						} else if ("timestamp".equals(childElement.getName()
								.getLocalPart())) {
							childVal = timestampList[i];
						}

						if (childVal != null && !"".equals(childVal)) {
							N childNode = noteFactory.createElement("",
									childElement.getName().getLocalPart(), "");
							mutableModel.appendChild(itemNode, childNode);
							N childText = noteFactory.createText(childVal);
							mutableModel.appendChild(childNode, childText);
						}
					}
				}

			}
		} else {
			if (tagValueHistoryOutput != null) {
				RuntimeLogUtil.getLogUtil(activityLogger).trace(
						RuntimeMessageBundle.TRACE_INVOKE_CLEANUP,
						new Object[] { activityConfig.getOperation() });
				PINative.PINativeLib.INSTANCE
						.getTagValueHistoryOperation_cleanup(tagValueHistoryOutput);
			}
		}

	}

	private <N> void evalArcValueOutput(N output, ProcessingContext<N> pct,
			NodeFactory<N> noteFactory, MutableModel<N> mutableModel,
			TagArcValueOutput arcValueOutput) throws ActivityFault {

		if (!arcValueOutput.exceptionMessage.getValue().isEmpty()) {
			// fault when the native call reported an exception message
			throw new PointNotFoundFault(
					activityContext,
					new LocalizedMessage(
							RuntimeMessageBundle.ERROR_OCCURED_BUILD_OUTPUT,
							new Object[] { arcValueOutput.exceptionMessage
									.getValue() }));
		}
		RuntimeLogUtil.getLogUtil(activityLogger).trace(
				RuntimeMessageBundle.TRACE_PLUGIN_ACTIVITY_GET_DATA);
		RuntimeLogUtil.getLogUtil(activityLogger).trace(
				RuntimeMessageBundle.TRACE_PLUGIN_ACTIVITY_BUILD_OUTPUT_DATA);

		// There is no count here: one arcValue element is written whenever no exception message
		// came back, and it has no children if value, binaryValue and timestamp are all empty.
		ElementDefinition arcValue = getComplexElement(
				activityContext.getActivityOutputType(), "arcValue");

		N arcValueNode = noteFactory.createElement("", arcValue.getName()
				.getLocalPart(), "");
		mutableModel.appendChild(output, arcValueNode);
		// Children come from arcValue's own schema content model; value, binaryValue and timestamp
		// are read straight from the struct, with no native cleanup call on this path.
		List<SchemaParticle> particlesList = ((ComplexType) arcValue.getType())
				.getContentType().getContentModel().getTerm().getParticles();
		for (int j = 0; j < particlesList.size(); j++) {
			ElementDefinition childElement = (ElementDefinition) particlesList
					.get(j).getTerm();
			if (childElement.getType() instanceof SimpleType) {

				String childVal = null;
				if ("value".equals(childElement.getName().getLocalPart())) {
					childVal = arcValueOutput.value.getValue();
				} else if ("binaryValue".equals(childElement.getName()
						.getLocalPart())) {
					childVal = arcValueOutput.binaryValue.getValue();
				} else if ("timestamp".equals(childElement.getName()
						.getLocalPart())) {
					childVal = arcValueOutput.timestamp.getValue();
				}

				if (childVal != null && !"".equals(childVal)) {
					N childNode = noteFactory.createElement("",
							childElement.getName().getLocalPart(), "");
					mutableModel.appendChild(arcValueNode, childNode);
					N childText = noteFactory.createText(childVal);
					mutableModel.appendChild(childNode, childText);
				}
			}
		}
	}

	/*
	 * snapshot output datamapping
	 */
	private <N> void evalSnapshotOutput(N output, ProcessingContext<N> pct,
			NodeFactory<N> noteFactory, MutableModel<N> mutableModel,
			TagSnapshotOutput tagSnapshotOutput) throws ActivityFault {

		// The flags make failureList and tagValueList each appear at most once under the output
		// root.
		boolean isfailureListFlag = false;
		boolean istagValueListFlag = false;
		N failureListNode = null;
		N tagValueListNode = null;

		if (!tagSnapshotOutput.exceptionMessage.getValue().isEmpty()) {
			// fault when the native call reported an exception message
			throw new PointNotFoundFault(
					activityContext,
					new LocalizedMessage(
							RuntimeMessageBundle.ERROR_OCCURED_BUILD_OUTPUT,
							new Object[] { tagSnapshotOutput.exceptionMessage
									.getValue() }));
		}

		// iCount is the number of tags returned; each of the eight string arrays copied below
		// holds that many entries, and index i refers to the same tag in every array.
		int outputCount = tagSnapshotOutput.iCount;

		if (outputCount >= 1) {
			RuntimeLogUtil.getLogUtil(activityLogger).trace(
					RuntimeMessageBundle.TRACE_PLUGIN_ACTIVITY_GET_DATA);
			RuntimeLogUtil.getLogUtil(activityLogger).trace(
					RuntimeMessageBundle.TRACE_PLUGIN_ACTIVITY_BUILD_OUTPUT_DATA);

			// icnt_failTags counts tags whose isFailed is "true"; total_size keeps the count for
			// the final check, because the struct is set to null below.
			int icnt_failTags = 0;
			int total_size = outputCount;
			/* From Native dll Lib */
			String[] tagNamesList = tagSnapshotOutput.tagNames.getStringArray(0,
					outputCount);
			String[] tagValuesList = tagSnapshotOutput.tagValues.getStringArray(
					0, outputCount);
			String[] timestampList = tagSnapshotOutput.timeStamps
					.getStringArray(0, outputCount);

			String[] isGoodList = tagSnapshotOutput.isGood.getStringArray(0,
					outputCount);

			String[] isStaleList = tagSnapshotOutput.isStale.getStringArray(0,
					outputCount);
			String[] isShowList = tagSnapshotOutput.isShow.getStringArray(0,
					outputCount);

			String[] binaryValuesList = tagSnapshotOutput.binaryValues
					.getStringArray(0, outputCount);

			String[] isFailedList = tagSnapshotOutput.isFailed.getStringArray(0,
					outputCount);

			// The exception message is copied before the struct is released so it can still be
			// read once the struct is cleared and set to null.
			String exceptionMessage = tagSnapshotOutput.exceptionMessage
					.getValue();
			RuntimeLogUtil.getLogUtil(activityLogger).trace(
					RuntimeMessageBundle.TRACE_INVOKE_CLEANUP,
					new Object[] { activityConfig.getOperation() });
			// Releases the native snapshot output after every array has been copied and before any
			// node is built.
			PINative.PINativeLib.INSTANCE.getTagSnapshots_cleanup(tagSnapshotOutput);
			tagSnapshotOutput.clear();
			tagSnapshotOutput = null;

			/*
			 * Creating child node and setting values from outputList
			 */
			for (int i = 0; i < outputCount; i++) {

				if (exceptionMessage != null && !exceptionMessage.isEmpty()) {
					// fault when the native call reported an exception message
					throw new PointNotFoundFault(
							activityContext,
							new LocalizedMessage(
									RuntimeMessageBundle.ERROR_OCCURED_BUILD_OUTPUT,
									new Object[] { exceptionMessage }));
				}

				ElementDefinition failureList = getComplexElement(
						activityContext.getActivityOutputType(),
						"failureList");
				// failureList is created on the first iteration whether or not any tag failed, so
				// a snapshot with results always contains a failureList element, possibly an empty
				// one.
				if (!isfailureListFlag) {

					failureListNode = noteFactory.createElement("",
							failureList.getName().getLocalPart(), "");
					mutableModel.appendChild(output, failureListNode);

					isfailureListFlag = true;
				}
				// An isFailed value of "true" adds a failure item and is counted, and "false" is
				// handled below. Any other non-empty value, or an empty string, adds nothing for
				// that tag and is not counted as failed.
				if (!isFailedList[i].isEmpty()) {
					if (isFailedList[i].equals("true")) {
						icnt_failTags++;

						ElementDefinition item = getComplexElement(
								failureList, "item");
						N itemNode = noteFactory.createElement("", item
								.getName().getLocalPart(), "");
						mutableModel.appendChild(failureListNode, itemNode);
						List<SchemaParticle> particlesList = ((ComplexType) item
								.getType()).getContentType().getContentModel()
								.getTerm().getParticles();
						for (int j = 0; j < particlesList.size(); j++) {
							ElementDefinition childElement = (ElementDefinition) particlesList
									.get(j).getTerm();
							if (childElement.getType() instanceof SimpleType) {

								String childVal = null;
								if ("tagName".equals(childElement.getName()
										.getLocalPart())) {
									childVal = tagNamesList[i];
								} else if ("errorCode".equals(childElement
										.getName().getLocalPart())) {
									childVal = "PI-AF-500001";
								} else if ("errorDesc".equals(childElement
										.getName().getLocalPart())) {
									childVal = "Point is not exist";
								}
								if (childVal != null && !"".equals(childVal)) {
									N childNode = noteFactory.createElement(
											"",
											childElement.getName()
													.getLocalPart(), "");
									mutableModel.appendChild(itemNode,
											childNode);
									N childText = noteFactory
											.createText(childVal);
									mutableModel
											.appendChild(childNode, childText);
								}
							}
						}

					}

				}

				if (!isFailedList[i].isEmpty()) {

					if (isFailedList[i].equals("false")) {

						ElementDefinition tagValueList = getComplexElement(
								activityContext.getActivityOutputType(),
								"tagValueList");
						// tagValueList is created on the first tag whose isFailed is "false", even
						// if that tag's isShow is not "true", so the list can exist with no items.
						if (!istagValueListFlag) {

							tagValueListNode = noteFactory.createElement(
									"", tagValueList.getName().getLocalPart(),
									"");
							mutableModel.appendChild(output, tagValueListNode);
						}
						ElementDefinition item = getComplexElement(
								tagValueList, "item");
						// Only tags whose isShow is "true" get an item; for example, two
						// non-failed tags with isShow "true" and "false" give one item.
						if (!isShowList[i].isEmpty()) {

							if (isShowList[i].equals("true")) {

								N itemNode = noteFactory.createElement("",
										item.getName().getLocalPart(), "");
								mutableModel.appendChild(tagValueListNode,
										itemNode);
								List<SchemaParticle> particlesList = ((ComplexType) item
										.getType()).getContentType()
										.getContentModel().getTerm()
										.getParticles();
								for (int j = 0; j < particlesList.size(); j++) {
									ElementDefinition childElement = (ElementDefinition) particlesList
											.get(j).getTerm();
									if (childElement.getType() instanceof SimpleType) {

										String childVal = null;
										if ("name".equals(childElement.getName()
												.getLocalPart())) {
											childVal = tagNamesList[i];
										} else if ("value".equals(childElement
												.getName().getLocalPart())) {
											childVal = tagValuesList[i];
										} else if ("binaryValue"
												.equals(childElement.getName()
														.getLocalPart())) {
											childVal = binaryValuesList[i];

										}

										else if ("timestamp"
												.equals(childElement.getName()
														.getLocalPart())) {
											childVal = timestampList[i];
										} else if ("isGood".equals(childElement
												.getName().getLocalPart())) {
											// isGood and isStale are appended directly, skipping
											// the empty-string check below, so these elements
											// appear even when the native text is empty, while
											// name, value, binaryValue and timestamp are left out
											// when empty.
											N childNode = noteFactory
													.createElement(
															"",
															childElement
																	.getName()
																	.getLocalPart(),
															"");
											mutableModel.appendChild(itemNode,
													childNode);
											N childText = noteFactory
													.createText(isGoodList[i]);
											mutableModel.appendChild(childNode,
													childText);
										} else if ("isStale"
												.equals(childElement.getName()
														.getLocalPart())) {
											N childNode = noteFactory
													.createElement(
															"",
															childElement
																	.getName()
																	.getLocalPart(),
															"");
											mutableModel.appendChild(itemNode,
													childNode);
											N childText = noteFactory
													.createText(isStaleList[i]);
											mutableModel.appendChild(childNode,
													childText);
										}

										if (childVal != null
												&& !"".equals(childVal)) {
											N childNode = noteFactory
													.createElement(
															"",
															childElement
																	.getName()
																	.getLocalPart(),
															"");
											mutableModel.appendChild(itemNode,
													childNode);
											N childText = noteFactory
													.createText(childVal);
											mutableModel.appendChild(childNode,
													childText);
										}
									}
								}
							}
						}
						istagValueListFlag = true;
					}
				}

			}

			// The all-failed check runs after both lists are built. With tags A, B and C and
			// isFailed true, false, true, there are two failure items and no fault; if all three
			// are true, the activity faults.
			if (icnt_failTags == total_size) {
				throw new PointNotFoundFault(
						activityContext,
						new LocalizedMessage(
								RuntimeMessageBundle.ERROR_OCCURED_BUILD_OUTPUT,
								new Object[] { "PI Point not found in server" }));
			}

		}
	}

	/*
	 * Return operation output type;
	 */
	@Override
	protected String getActivityOutputType() {

		// Maps the configuration to the output element name: setTagValues gives
		// adpiSetValues_output, and getTagValues gives one name per value type among Snapshot,
		// ValueHistory, ValueHistoryByCount and ArcValue. Any other combination returns null.
		if ("setTagValues".equals(activityConfig.getOperation())) {
			return "adpiSetValues_output";
		} else if ("getTagValues".equals(activityConfig.getOperation())) {
			if ("Snapshot".equals(activityConfig.getValueType())) {
				return "adpiGetValues_output";
			} else if ("ValueHistory".equals(activityConfig.getValueType())) {
				return "adpiGetTagHistory_output";
			} else if ("ValueHistoryByCount".equals(activityConfig
					.getValueType())) {
				return "adpiGetTagHistoryByCount_output";
			} else if ("ArcValue".equals(activityConfig.getValueType())) {
				return "adpiGetTagArcValue_output";
			}
		}
		return null;
	}

	/**
	 * Returns null without reading its arguments; this activity's output is built by the
	 * eval*Output helpers that customizeExecute calls.
	 */
	@Override
	protected <N, A> N evalOutput(N inputData, ProcessingContext<N> processContext) throws ActivityFault {
		return null;
	}

	/**
	 * Does nothing; input is read by the init* helpers that customizeExecute calls for each path.
	 */
	@Override
	protected <N> void initInput(N input, ProcessingContext<N> pct) throws ActivityFault {
	}

	/**
	 * Does nothing; native results come from the per-operation helpers that customizeExecute
	 * calls.
	 */
	@Override
	protected void initDllOutput() throws ActivityFault {
	}
}
