/*
 * Runs one execution of a synchronous activity against a server reached through a shared
 * connection resource. Depending on the configured operation, it either reads the tag definitions
 * that match a filter expression or creates or modifies the tags listed in the input.
 * customizeExecute drives the steps in a fixed order: check the resource, store the operation,
 * call initGeneral, parse the input with initTagDefInput, then make the native calls and build the
 * XML output with initTagDefDllOutput. Parsing stores the filter, the method and the modify flag
 * in instance fields, and the later native calls and output builders read them, so parsing must
 * run before output building.
 */
package com.tibco.bw.palette.pi.runtime;

import com.tibco.bw.palette.pi.faults.PointNotFoundFault;
import com.tibco.bw.palette.pi.model.pi.TagDefinition;
import com.tibco.bw.palette.pi.util.RuntimeLogUtil;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.sharedresource.pi.model.structs.CreateTagOutput;
import com.tibco.bw.sharedresource.pi.model.structs.TagDefinitionOutput;
import com.tibco.bw.sharedresource.pi.model.structs.TagDefinitionRpc;
import com.tibco.bw.sharedresource.pi.model.util.PINative;
import com.tibco.bw.sharedresource.pi.model.util.PIServerInfo;
import com.tibco.bw.sharedresource.pi.model.util.StringByReference;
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
 * Per-execution state lives in the instance fields below. Each execution overwrites them, and
 * later steps of the same execution read them back.
 */
public class AFTagDefinition<N> extends BaseSyncActivity<N> implements
		PIContants {

	/**
	 * Its operation selects the path: "getTagDefinitions" reads definitions, and any other value
	 * creates or modifies tags.
	 */
	@Property
	public TagDefinition activityConfig;

	/**
	 * Copied from activityConfig at the start of customizeExecute. Both initTagDefInput and
	 * initTagDefDllOutput branch on it, so it must be set before either runs.
	 */
	private String operation;

	/**
	 * Only initGeneral receives this object. The native calls each get fresh parameters from
	 * getPIServerParams instead.
	 */
	private PIServerInfo.PIServerParams serverParams = new PIServerInfo.PIServerParams();

	/**
	 * Filled by initGeneral and later written to the "responseHeader" element on both output
	 * paths.
	 */
	private RequestHeaderInput requestHeaderInput = new RequestHeaderInput();

	/**
	 * Null until the first read call. Each callTagDefinitionRpc replaces it, and the retry logic
	 * and evalGetTagsOutput read its exceptionType, exceptionMessage and iCount.
	 */
	private TagDefinitionOutput tagDefinitionOutput = null;

	/**
	 * Checked for null before any other work. It supplies the server parameters for every native
	 * call and the piServerName value in read output.
	 */
	@Property(name = "serverConnection")
	public PIServerConnectionResource sharedResource;

	/**
	 * Set only on the read path and passed by reference to the native getTagDefinitions call.
	 */
	private StringByReference filterExpression = new StringByReference(256);

	/**
	 * Set only on the read path, with no check for empty input, and passed by reference alongside
	 * the filter.
	 */
	private StringByReference useMethod = new StringByReference(256);

	/**
	 * Set only on the create path: 1 when the input flag is true, otherwise 0. It is passed to
	 * each createTags call and decides which code a failed tag reports.
	 */
	private int whenExistsModify;

	/**
	 * Builds the activity output. Any failure in setup, validation or the native calls surfaces as
	 * a PointNotFoundFault.
	 */
	@Override
	protected N customizeExecute(N input, ProcessContext<N> processContext)
			throws ActivityFault {

		// Fails before initGeneral, because every later step needs server parameters from this
		// resource.
		if (this.sharedResource == null) {
			throw new PointNotFoundFault(this.activityContext,
					new LocalizedMessage(
							RuntimeMessageBundle.ERROR_SHAREDSOURCE_MISSING));
		}

		// Must come before initTagDefInput and initTagDefDllOutput, which branch on this field.
		this.operation = activityConfig.getOperation();

		// Any exception from initGeneral is rewrapped. The message carries the activity name and
		// the cause's message.
		try {
			initGeneral(sharedResource, serverParams, requestHeaderInput,
					input, processContext.getXMLProcessingContext(),
					activityConfig.getOperation());
		} catch (Exception e) {
			throw new PointNotFoundFault(
					this.activityContext,
					new LocalizedMessage(
							RuntimeMessageBundle.ERROR_OCCURED_INIT_GENERAL_MESSAGE,
							new Object[] { this.activityContext
									.getActivityName(), e.getMessage() }));
		}

		// On the read path this list is empty. Its side effect is setting filterExpression and
		// useMethod.
		List<TagDefinitionRpc> defInputList = this.initTagDefInput(input,
				processContext.getXMLProcessingContext());

		N result = this.initTagDefDllOutput(input,
				processContext.getXMLProcessingContext(), defInputList);

		return result;
	}

	/**
	 * On the create path, each child of the input's tagList becomes one TagDefinitionRpc. Input
	 * names map onto native field names, for example "extendedDescription" to exdesc and
	 * "engineeringUnits" to engunits. On the read path it returns an empty list and only fills the
	 * filter fields. The method's own type parameter N hides the class's N, hence the suppression.
	 */
	@SuppressWarnings("hiding")
	protected <N> List<TagDefinitionRpc> initTagDefInput(N input,
			ProcessingContext<N> pct) throws ActivityFault {

		List<TagDefinitionRpc> defInputList = new ArrayList<TagDefinitionRpc>();

		// Any operation other than "getTagDefinitions" takes the create path.
		if (!"getTagDefinitions".equals(operation)) {

			defInputList.clear();

			MutableModel<N> mutableModel = pct.getMutableContext().getModel();
			N tagListNode = mutableModel.getFirstChildElementByName(input, null,
					"tagList");
			// Every child element of tagList is taken, whatever its name, in document order.
			Iterable<N> it = mutableModel.getChildElements(tagListNode);

			for (N each : it) {
				// A new object per tag keeps the list entries independent of each other.
				TagDefinitionRpc tagDefInput = new TagDefinitionRpc();
				tagDefInput.pointName
						.setValue(getInputParameterStringValueByName(each, pct,
								"pointName"));
				tagDefInput.pointClass
						.setValue(getInputParameterStringValueByName(each, pct,
								"pointClass"));
				tagDefInput.pointType
						.setValue(getInputParameterStringValueByName(each, pct,
								"pointType"));
				tagDefInput.pointsource
						.setValue(getInputParameterStringValueByName(each, pct,
								"pointSource"));
				tagDefInput.descriptor
						.setValue(getInputParameterStringValueByName(each, pct,
								"descriptor"));
				tagDefInput.exdesc
						.setValue(getInputParameterStringValueByName(each, pct,
								"extendedDescription"));
				tagDefInput.digitalset
						.setValue(getInputParameterStringValueByName(each, pct,
								"digitalSet"));
				tagDefInput.displaydigits
						.setValue(getInputParameterStringValueByName(each, pct,
								"displayDigits"));
				tagDefInput.engunits
						.setValue(getInputParameterStringValueByName(each, pct,
								"engineeringUnits"));
				tagDefInput.sourcetag
						.setValue(getInputParameterStringValueByName(each, pct,
								"sourceTag"));
				tagDefInput.archiving
						.setValue(getInputParameterStringValueByName(each, pct,
								"archiving"));
				tagDefInput.scan.setValue(getInputParameterStringValueByName(
						each, pct, "scan"));
				tagDefInput.compressing
						.setValue(getInputParameterStringValueByName(each, pct,
								"compressing"));
				tagDefInput.zero.setValue(getInputParameterStringValueByName(
						each, pct, "zero"));
				tagDefInput.span.setValue(getInputParameterStringValueByName(
						each, pct, "span"));
				tagDefInput.excdev.setValue(getInputParameterStringValueByName(
						each, pct, "excdev"));
				tagDefInput.excdevpercent
						.setValue(getInputParameterStringValueByName(each, pct,
								"excdevpercent"));
				tagDefInput.compdev.setValue(getInputParameterStringValueByName(
						each, pct, "compdev"));
				tagDefInput.compdevpercent
						.setValue(getInputParameterStringValueByName(each, pct,
								"compdevpercent"));

				// Four fields are required: pointName, pointClass, pointSource and pointType. Null
				// and empty are treated alike. The first missing one aborts the whole execution
				// before any tag is sent. For example, a tag with pointName "T1" but no pointClass
				// faults with "tagDefInput.pointClass is missing".
				if ((tagDefInput.pointName.getValue() == null)
						|| ("".equals(tagDefInput.pointName.getValue()))) {
					throw new PointNotFoundFault(
							this.activityContext,
							new LocalizedMessage(
									RuntimeMessageBundle.ERROR_OCCURED_BUILD_OUTPUT,
									new Object[] { "tagDefInput.pointName is missing" }));
				}
				if ((tagDefInput.pointClass.getValue() == null)
						|| ("".equals(tagDefInput.pointClass.getValue()))) {
					throw new PointNotFoundFault(
							this.activityContext,
							new LocalizedMessage(
									RuntimeMessageBundle.ERROR_OCCURED_BUILD_OUTPUT,
									new Object[] { "tagDefInput.pointClass is missing" }));
				}
				if ((tagDefInput.pointsource.getValue() == null)
						|| ("".equals(tagDefInput.pointsource.getValue()))) {
					throw new PointNotFoundFault(
							this.activityContext,
							new LocalizedMessage(
									RuntimeMessageBundle.ERROR_OCCURED_BUILD_OUTPUT,
									new Object[] { "tagDefInput.pointsource is missing" }));
				}
				if ((tagDefInput.pointType.getValue() == null)
						|| ("".equals(tagDefInput.pointType.getValue()))) {
					throw new PointNotFoundFault(
							this.activityContext,
							new LocalizedMessage(
									RuntimeMessageBundle.ERROR_OCCURED_BUILD_OUTPUT,
									new Object[] { "tagDefInput.pointType is missing" }));
				}

				// Only tags that passed all four checks are added. Because any failure throws, the
				// list is complete or never returned.
				defInputList.add(tagDefInput);

			}

			// The flag is read from the input root, not per tag, so one value applies to every tag
			// in the list.
			if (getInputParameterBooleanValueByName(input, pct,
					"whenExistsModify")) {
				this.whenExistsModify = 1;
			} else {
				this.whenExistsModify = 0;
			}
		} else {
			this.filterExpression.setValue(this
					.getInputParameterStringValueByName(input, pct,
							"filterExpression"));
			// An empty filter expression faults before any server call is made.
			if ((this.filterExpression.getValue().isEmpty())
					|| "".equals(this.filterExpression.getValue())) {
				throw new PointNotFoundFault(
						this.activityContext,
						new LocalizedMessage(
								RuntimeMessageBundle.ERROR_OCCURED_BUILD_OUTPUT,
								new Object[] { "filterExpression is missing" }));
			}

			this.useMethod.setValue(this.getInputParameterStringValueByName(
					input, pct, "useMethod"));
		}

		RuntimeLogUtil
				.getLogUtil(this.activityLogger)
				.trace(RuntimeMessageBundle.TRACE_PLUGIN_ACTIVITY_INITIALIZE_INPUT);

		return defInputList;

	}

	/**
	 * Makes the native calls and builds the output root. Both paths write the responseHeader
	 * element first and then their own body. The read path ignores defInputList. The create path
	 * sends tags one at a time, in input order.
	 */
	protected N initTagDefDllOutput(N inputData,
			ProcessingContext<N> processContext,
			List<TagDefinitionRpc> defInputList) throws ActivityFault {

		RuntimeLogUtil
				.getLogUtil(this.activityLogger)
				.infoTrace(
						RuntimeMessageBundle.INFO_PLUGIN_ACTIVITY_BEGIN_INVOKE);

		if ("getTagDefinitions".equals(this.operation)) {

			// Native calls finish before any output node is created.
			List<TagDefinitionRpc> list = getTagDefinitionOutput();
			N outputType = getOutputRootElement(processContext);

			MutableModel<N> mutableModel = processContext.getMutableContext()
					.getModel();
			NodeFactory<N> noteFactory = mutableModel.getFactory(outputType);

			evalResponseHeaderOutput(this.requestHeaderInput, "responseHeader",
					outputType, processContext, noteFactory, mutableModel);
			evalGetTagsOutput(outputType, processContext, noteFactory,
					mutableModel, list);

			return outputType;
		}

		List<CreateTagOutput> createTagOutputList = new ArrayList<CreateTagOutput>();

		createTagOutputList.clear();

		CreateTagOutput output = new CreateTagOutput();

		// One native createTags call per tag, indexed by i so the log can report the 1-based
		// position.
		for (int i = 0; i < defInputList.size(); i++) {

			output = this.getCreateTagsOutput(defInputList.get(i));

			// A result counts as a success only with no exception message, no failed tag name, and
			// either its created or its modified flag equal to 1. For example, a second tag "T2"
			// that gets created is logged with "T2" and 2. Results that miss this are still
			// collected and judged in evalCreateTagsOutput.
			if ((output.exceptionMessage.getValue().isEmpty())
					&& (output.failledTagName.getValue().isEmpty())
					&& ((output.iCreated == 1) || (output.iModified == 1))) {
				
				RuntimeLogUtil
					.getLogUtil(this.activityLogger)
					.infoTrace(
							RuntimeMessageBundle.INFO_AFTAGDEFINATION_POINT_EXECUTE_SUCCESSFULLY,
							new Object[] { defInputList.get(i).pointName.getValue(), (i + 1) });
			}

			// Every result is kept, so the list has the same length and order as defInputList.
			createTagOutputList.add(output);
		}

		// The root is built only after all tags have been sent. A fault during output building
		// therefore comes after the server has already applied earlier tags.
		N outputType = getOutputRootElement(processContext);

		MutableModel<N> mutableModel = processContext.getMutableContext()
				.getModel();

		NodeFactory<N> noteFactory = mutableModel.getFactory(outputType);

		evalResponseHeaderOutput(this.requestHeaderInput, "responseHeader",
				outputType, processContext, noteFactory, mutableModel);

		evalCreateTagsOutput(outputType, processContext, noteFactory,
				mutableModel, createTagOutputList);

		return outputType;
	}

	
	/**
	 * Sends one tag to the native createTags with freshly fetched server parameters and the shared
	 * whenExistsModify value, filling a new CreateTagOutput.
	 */
	@SuppressWarnings("hiding")
	private CreateTagOutput getCreateTagsOutput(TagDefinitionRpc input)
			throws ActivityFault {

		CreateTagOutput createTagOutput = null;

		try {

			PIServerInfo.PIServerParams serverParameters = getPIServerParams(sharedResource);

			createTagOutput = new CreateTagOutput();

			PINative.PINativeLib.INSTANCE.createTags(serverParameters, input, createTagOutput, this.whenExistsModify);

			// The parameters are cleared after each native call, and the next call fetches new
			// ones.
			serverParameters.clear();

			serverParameters = null;

			// A nonzero exceptionType returns this output as it stands. Its exception message or
			// failed tag name is then judged by evalCreateTagsOutput.
			if (createTagOutput.exceptionType != 0) {
				return createTagOutput;
			}

			// reconnect to the server and run the call once more
			boolean isReconnected = reconnect(this.sharedResource,
					this.activityConfig.getOperation());

			if (!isReconnected) {
				throw new PointNotFoundFault(
						this.activityContext,
						new LocalizedMessage(
								RuntimeMessageBundle.ERROR_OCCURED_BUILD_OUTPUT,
								new Object[] { createTagOutput.exceptionMessage
										.getValue() }));
			}

			serverParameters = getPIServerParams(sharedResource);

			createTagOutput = new CreateTagOutput();

			PINative.PINativeLib.INSTANCE.createTags(serverParameters, input,
					createTagOutput, this.whenExistsModify);

			serverParameters.clear();

			serverParameters = null;

			if (createTagOutput.exceptionType == 0) {
				return this.getCreateTagsOutput(input);
			}
			return createTagOutput;

		} catch (InterruptedException e) {
			// The interrupt flag is restored before rewrapping, so code further up can still see
			// the interruption.
			Thread.currentThread().interrupt();
			throw new PointNotFoundFault(
					this.activityContext,
					new LocalizedMessage(
							RuntimeMessageBundle.ERROR_OCCURED_BUILD_OUTPUT,
							new Object[] { e.getMessage() }));
		}
	}
   

	/**
	 * Runs the read call through callTagDefinitionRpc and checks the exceptionType it left in
	 * tagDefinitionOutput.
	 */
	@SuppressWarnings("hiding")
	private List<TagDefinitionRpc> getTagDefinitionOutput() throws ActivityFault {

		List<TagDefinitionRpc> list = new ArrayList<TagDefinitionRpc>();
		try {
			list = this.callTagDefinitionRpc();
			if (this.tagDefinitionOutput.exceptionType != 0) {
				// With a nonzero exceptionType the list is returned, and evalGetTagsOutput then
				// faults if the exception message is nonempty.
				return list;
			}

			// reconnect to the server and run the call once more
			boolean isReconnected = reconnect(this.sharedResource,
					this.activityConfig.getOperation());
			if (!isReconnected) {
				throw new PointNotFoundFault(
						this.activityContext,
						new LocalizedMessage(
								RuntimeMessageBundle.ERROR_OCCURED_BUILD_OUTPUT,
								new Object[] { this.tagDefinitionOutput.exceptionMessage
										.getValue() }));
			}

			list = this.callTagDefinitionRpc();
			if (this.tagDefinitionOutput.exceptionType == 0) {
				return this.getTagDefinitionOutput();
			}

			return list;

		} catch (InterruptedException e) {
			// The interrupt flag is restored before the fault is raised.
			Thread.currentThread().interrupt();
			throw new PointNotFoundFault(
					this.activityContext,
					new LocalizedMessage(
							RuntimeMessageBundle.ERROR_OCCURED_BUILD_OUTPUT,
							new Object[] { e.getMessage() }));
		}
	}

	/**
	 * Creates a fresh tagDefinitionOutput and collects definitions through a callback. The native
	 * getTagDefinitions invokes the callback for each returned tag. The list is final because the
	 * anonymous callback captures it.
	 */
	@SuppressWarnings("hiding")
	private List<TagDefinitionRpc> callTagDefinitionRpc() {

		PIServerInfo.PIServerParams serverParameters = getPIServerParams(sharedResource);

		this.tagDefinitionOutput = new TagDefinitionOutput();

		final List<TagDefinitionRpc> list = new ArrayList<TagDefinitionRpc>();

		// Working object handed to the native call. The callback receives a TagDefinitionRpc as
		// its argument.
		TagDefinitionRpc tagDefinitions = new TagDefinitionRpc();

		PINative.PINativeLib.INSTANCE.getTagDefinitions(this.filterExpression,
				this.useMethod, serverParameters, this.tagDefinitionOutput,
				tagDefinitions, new PINative.PINativeLib.OngetTagDefinitionsEvent() {
					public void invoke(TagDefinitionRpc tagDefinitions) {
						// Every field is copied into a new object, so list entries never share the
						// callback's argument object.
						TagDefinitionRpc tagDef = new TagDefinitionRpc();
						tagDef.archiving.setValue(tagDefinitions.archiving
								.getValue());
						tagDef.changedate.setValue(tagDefinitions.changedate
								.getValue());
						tagDef.creationdate
								.setValue(tagDefinitions.creationdate
										.getValue());
						tagDef.compdevpercent
								.setValue(tagDefinitions.compdevpercent
										.getValue());
						tagDef.compdev.setValue(tagDefinitions.compdev
								.getValue());
						tagDef.excdevpercent
								.setValue(tagDefinitions.excdevpercent
										.getValue());
						tagDef.excdev.setValue(tagDefinitions.excdev.getValue());
						tagDef.span.setValue(tagDefinitions.span.getValue());
						tagDef.zero.setValue(tagDefinitions.zero.getValue());
						tagDef.compressing
								.setValue(tagDefinitions.compressing.getValue());
						tagDef.scan.setValue(tagDefinitions.scan.getValue());
						tagDef.displaydigits
								.setValue(tagDefinitions.displaydigits
										.getValue());
						tagDef.sourcetag.setValue(tagDefinitions.sourcetag
								.getValue());
						tagDef.exdesc.setValue(tagDefinitions.exdesc.getValue());
						tagDef.engunits.setValue(tagDefinitions.engunits
								.getValue());
						tagDef.digitalset.setValue(tagDefinitions.digitalset
								.getValue());
						tagDef.descriptor.setValue(tagDefinitions.descriptor
								.getValue());
						tagDef.pointsource
								.setValue(tagDefinitions.pointsource.getValue());
						tagDef.pointType.setValue(tagDefinitions.pointType
								.getValue());
						tagDef.pointClass.setValue(tagDefinitions.pointClass
								.getValue());
						tagDef.pointName.setValue(tagDefinitions.pointName
								.getValue());
						// Entries keep the order in which the callback fires.
						list.add(tagDef);

					}
				});

		// Parameters are cleared after the call, as on the create path.
		serverParameters.clear();
		serverParameters = null;

		return list;
	}

	/**
	 * Faults if the read reported an exception message. Otherwise it writes a tagDefinitionList
	 * with one item per collected definition. Item children follow the order of the schema's
	 * particles, not the order of the code, and only simple-typed children are filled. Null or
	 * empty values produce no element. When iCount is below 1 it only logs a warning, leaving just
	 * the responseHeader in the output.
	 */
	@SuppressWarnings("hiding")
	private <N> void evalGetTagsOutput(N output, ProcessingContext<N> pct,
			NodeFactory<N> noteFactory, MutableModel<N> mutableModel,
			List<TagDefinitionRpc> list) throws ActivityFault {
		if (!this.tagDefinitionOutput.exceptionMessage.getValue().isEmpty()) {

			throw new PointNotFoundFault(
					this.activityContext,
					new LocalizedMessage(
							RuntimeMessageBundle.ERROR_OCCURED_BUILD_OUTPUT,
							new Object[] { this.tagDefinitionOutput.exceptionMessage
									.getValue() }));
		}

		RuntimeLogUtil
				.getLogUtil(this.activityLogger)
				.trace(RuntimeMessageBundle.TRACE_PLUGIN_ACTIVITY_GET_DATA);

		RuntimeLogUtil
				.getLogUtil(this.activityLogger)
				.trace(RuntimeMessageBundle.TRACE_PLUGIN_ACTIVITY_BUILD_OUTPUT_DATA);

		// The branch depends on the native iCount, not on the size of the list.
		if (this.tagDefinitionOutput.iCount >= 1) {
			ElementDefinition tagDefinitionList = getComplexElement(
					this.activityContext.getActivityOutputType(),
					"tagDefinitionList");

			N tagDefinitionListNode = noteFactory.createElement("",
					tagDefinitionList.getName().getLocalPart(), "");

			mutableModel.appendChild(output, tagDefinitionListNode);

			ElementDefinition item = getComplexElement(tagDefinitionList,
					"item");

			for (Iterator<TagDefinitionRpc> it = list.iterator(); it.hasNext();) {
				TagDefinitionRpc tagsDef = it.next();

				N itemNode = noteFactory.createElement("", item.getName()
						.getLocalPart(), "");

				mutableModel.appendChild(tagDefinitionListNode, itemNode);

				// Schema particles are looked up per item, though the item type is the same for
				// every entry.
				List<SchemaParticle> particlesList = ((ComplexType) item
						.getType()).getContentType().getContentModel()
						.getTerm().getParticles();

				for (int j = 0; j < particlesList.size(); j++) {
					ElementDefinition childElement = (ElementDefinition) particlesList
							.get(j).getTerm();
					// Complex-typed children are skipped. A simple-typed name not matched below
					// leaves childVal null and adds no element.
					if ((childElement.getType() instanceof SimpleType)) {
						String childVal = null;
						if ("pointName".equals(childElement.getName()
								.getLocalPart())) {
							childVal = tagsDef.pointName.getValue();
						} else if ("descriptor".equals(childElement.getName()
								.getLocalPart())) {
							childVal = tagsDef.descriptor.getValue();
						} else if ("piServerName".equals(childElement.getName()
								.getLocalPart())) {
							// Taken from the shared resource, so every item carries the same
							// server name.
							childVal = this.sharedResource.getPiDataServerName();
						} else if ("pointClass".equals(childElement.getName()
								.getLocalPart())) {
							childVal = tagsDef.pointClass.getValue();
						} else if ("pointType".equals(childElement.getName()
								.getLocalPart())) {
							childVal = tagsDef.pointType.getValue();
						} else if ("pointSource".equals(childElement.getName()
								.getLocalPart())) {
							childVal = tagsDef.pointsource.getValue();
						} else if ("changeDate".equals(childElement.getName()
								.getLocalPart())) {
							childVal = tagsDef.changedate.getValue();
						} else if ("creationDate".equals(childElement.getName()
								.getLocalPart())) {
							childVal = tagsDef.creationdate.getValue();
						} else if ("digitalSet".equals(childElement.getName()
								.getLocalPart())) {
							childVal = tagsDef.digitalset.getValue();
						} else if ("engineeringUnits".equals(childElement
								.getName().getLocalPart())) {
							childVal = tagsDef.engunits.getValue();
						} else if ("extendedDescription".equals(childElement
								.getName().getLocalPart())) {
							childVal = tagsDef.exdesc.getValue();
						} else if ("sourceTag".equals(childElement.getName()
								.getLocalPart())) {
							childVal = tagsDef.sourcetag.getValue();
						} else if ("displayDigits".equals(childElement
								.getName().getLocalPart())) {
							childVal = tagsDef.displaydigits.getValue();
						} else if ("archiving".equals(childElement.getName()
								.getLocalPart())) {
							childVal = tagsDef.archiving.getValue();
						} else if ("scan".equals(childElement.getName()
								.getLocalPart())) {
							childVal = tagsDef.scan.getValue();
						} else if ("compressing".equals(childElement.getName()
								.getLocalPart())) {
							childVal = tagsDef.compressing.getValue();
						} else if ("zero".equals(childElement.getName()
								.getLocalPart())) {
							childVal = tagsDef.zero.getValue();
						} else if ("span".equals(childElement.getName()
								.getLocalPart())) {
							childVal = tagsDef.span.getValue();
						} else if ("excdev".equals(childElement.getName()
								.getLocalPart())) {
							childVal = tagsDef.excdev.getValue();
						} else if ("excdevpercent".equals(childElement
								.getName().getLocalPart())) {
							childVal = tagsDef.excdevpercent.getValue();
						} else if ("compdev".equals(childElement.getName()
								.getLocalPart())) {
							childVal = tagsDef.compdev.getValue();
						} else if ("compdevpercent".equals(childElement
								.getName().getLocalPart())) {
							childVal = tagsDef.compdevpercent.getValue();
						}

						// An empty value produces no element at all, rather than an empty one.
						if ((childVal != null) && (!"".equals(childVal))) {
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

			RuntimeLogUtil
					.getLogUtil(this.activityLogger)
					.warnTrace(RuntimeMessageBundle.WARN_TAG_NOT_EXIST);

			return;
		}

	}

	/**
	 * Walks the results in input order. Any exception message raises a fault and ends output
	 * building, even if earlier tags were already applied. A result with a failed tag name that
	 * was neither created nor modified adds an item under failureList. Afterwards, created and
	 * modified totals are written only when they reach 1. For example, with three tags, two
	 * created and one existing while whenExistsModify is 0, the output has one failure item,
	 * pointsCreated "2" and no pointsModified.
	 */
	@SuppressWarnings("hiding")
	private <N> void evalCreateTagsOutput(N output, ProcessingContext<N> pct,
			NodeFactory<N> noteFactory, MutableModel<N> mutableModel,
			List<CreateTagOutput> createTagOutputList) throws ActivityFault {

		int iCreated = 0;
		int iModified = 0;
		// True once the failureList node exists, so later failures append to the same node.
		boolean flag = false;

		// Stays null until the first failure creates it.
		N failureListNode = null;

		if (createTagOutputList.size() >= 1) {
			RuntimeLogUtil
					.getLogUtil(this.activityLogger)
					.trace(RuntimeMessageBundle.TRACE_PLUGIN_ACTIVITY_GET_DATA);

			RuntimeLogUtil
					.getLogUtil(this.activityLogger)
					.trace(RuntimeMessageBundle.TRACE_PLUGIN_ACTIVITY_BUILD_OUTPUT_DATA);

			for (int i = 0; i < createTagOutputList.size(); i++) {
				// Checked first, so a result with an exception message never reaches the
				// failure-item branches.
				if (!createTagOutputList.get(i).exceptionMessage.getValue()
						.isEmpty()) {
					throw new PointNotFoundFault(
							this.activityContext,
							new LocalizedMessage(
									RuntimeMessageBundle.ERROR_CREATE_OR_MODIFY_TAG_ERROR,
									new Object[] { createTagOutputList.get(i).exceptionMessage
											.getValue() }));
				}

				// With whenExistsModify 1, an unapplied tag is reported under
				// ERROR_CREATE_OR_MODIFY_TAG_ERROR.
				if ((!createTagOutputList.get(i).failledTagName.getValue()
						.isEmpty())
						&& (this.whenExistsModify == 1)
						&& (createTagOutputList.get(i).iCreated == 0)
						&& (createTagOutputList.get(i).iModified == 0)) {
					ElementDefinition failureList = getComplexElement(
							this.activityContext.getActivityOutputType(),
							"failureList");

					// The first failure creates failureList and appends it to the root. Later
					// failures reuse the same node.
					if (!flag) {
						failureListNode = noteFactory.createElement("",
								"failureList", "");
						mutableModel.appendChild(output, failureListNode);
					}

					ElementDefinition item = getComplexElement(failureList,
							"item");

					N itemNode = noteFactory.createElement("", item.getName()
							.getLocalPart(), "");

					mutableModel.appendChild(failureListNode, itemNode);

					List<SchemaParticle> particlesList = ((ComplexType) item
							.getType()).getContentType().getContentModel()
							.getTerm().getParticles();

					for (int j = 0; j < particlesList.size(); j++) {
						ElementDefinition childElement = (ElementDefinition) particlesList
								.get(j).getTerm();
						if ((childElement.getType() instanceof SimpleType)) {
							String childVal = null;
							if ("tagName".equals(childElement.getName()
									.getLocalPart())) {
								childVal = createTagOutputList.get(i).failledTagName
										.getValue();
							} else if ("errorCode".equals(childElement
									.getName().getLocalPart())) {
								// Error code format is the bundle entry's component ID, a dash,
								// then its error code.
								childVal = new StringBuilder(
										String.valueOf(RuntimeMessageBundle.ERROR_CREATE_OR_MODIFY_TAG_ERROR
												.getComponentID()))
										.append("-")
										.append(String
												.valueOf(RuntimeMessageBundle.ERROR_CREATE_OR_MODIFY_TAG_ERROR
														.getErrorCode()))
										.toString();
							} else if ("errorDesc".equals(childElement
									.getName().getLocalPart())) {
								// The description is the bundle entry's string form.
								childVal = RuntimeMessageBundle.ERROR_CREATE_OR_MODIFY_TAG_ERROR
										.toString();
							}

							if ((childVal != null) && (!"".equals(childVal))) {
								N childNode = noteFactory.createElement("",
										childElement.getName().getLocalPart(),
										"");
								mutableModel.appendChild(itemNode, childNode);

								N childText = noteFactory.createText(childVal);
								mutableModel.appendChild(childNode, childText);
							}

						}

					}

					flag = true;
				}

				// With whenExistsModify 0, an unapplied tag is reported under
				// WARN_TAG_EXIST_UNMODIFIED instead. The two branches exclude each other because
				// the flag is 0 or 1.
				if ((!createTagOutputList.get(i).failledTagName.getValue()
						.isEmpty())
						&& (this.whenExistsModify == 0)
						&& (createTagOutputList.get(i).iCreated == 0)
						&& (createTagOutputList.get(i).iModified == 0)) {

					ElementDefinition failureList = getComplexElement(
							this.activityContext.getActivityOutputType(),
							"failureList");

					if (!flag) {
						failureListNode = noteFactory.createElement("",
								"failureList", "");
						mutableModel.appendChild(output, failureListNode);
					}

					ElementDefinition item = getComplexElement(failureList,
							"item");

					N itemNode = noteFactory.createElement("", item.getName()
							.getLocalPart(), "");

					mutableModel.appendChild(failureListNode, itemNode);

					List<SchemaParticle> particlesList = ((ComplexType) item
							.getType()).getContentType().getContentModel()
							.getTerm().getParticles();

					for (int j = 0; j < particlesList.size(); j++) {
						ElementDefinition childElement = (ElementDefinition) particlesList
								.get(j).getTerm();
						if ((childElement.getType() instanceof SimpleType)) {
							String childVal = null;
							if ("tagName".equals(childElement.getName()
									.getLocalPart())) {
								childVal = createTagOutputList.get(i).failledTagName
										.getValue();
							} else if ("errorCode".equals(childElement
									.getName().getLocalPart())) {
								// Same "componentID-errorCode" format, taken from the warning
								// entry.
								childVal = new StringBuilder(
										String.valueOf(
												RuntimeMessageBundle.WARN_TAG_EXIST_UNMODIFIED
														.getComponentID()))
										.append("-")
										.append(String
												.valueOf(RuntimeMessageBundle.WARN_TAG_EXIST_UNMODIFIED
														.getErrorCode()))
										.toString();
							} else if ("errorDesc".equals(childElement
									.getName().getLocalPart())) {
								childVal = RuntimeMessageBundle.WARN_TAG_EXIST_UNMODIFIED
										.toString();
							}

							if ((childVal != null) && (!"".equals(childVal))) {
								N childNode = noteFactory.createElement("",
										childElement.getName().getLocalPart(),
										"");
								mutableModel.appendChild(itemNode, childNode);

								N childText = noteFactory.createText(childVal);
								mutableModel.appendChild(childNode, childText);
							}

						}

					}

					flag = true;
				}

				// Totals add every result. Failed results have both flags at 0 and add nothing.
				iCreated += createTagOutputList.get(i).iCreated;
				iModified += createTagOutputList.get(i).iModified;
			}
		}

		// A zero total leaves the element out entirely.
		if (iCreated >= 1) {

			// Written after any failureList, so count elements follow failure items in the output.
			N iCreatedNode = noteFactory.createElement("", "pointsCreated", "");
			mutableModel.appendChild(output, iCreatedNode);

			N childText = noteFactory.createText(new StringBuilder(String
					.valueOf(iCreated)).toString());
			mutableModel.appendChild(iCreatedNode, childText);
		}

		// Same rule for the modified total: no element when it is 0.
		if (iModified >= 1) {

			N iModifiedNode = noteFactory.createElement("", "pointsModified",
					"");
			mutableModel.appendChild(output, iModifiedNode);

			N childText = noteFactory.createText(new StringBuilder(String
					.valueOf(iModified)).toString());
			mutableModel.appendChild(iModifiedNode, childText);
		}

	}

	/**
	 * Intentionally empty. The native calls and output building happen in initTagDefDllOutput.
	 */
	@Override
	protected void initDllOutput() throws ActivityFault {

	}

	/**
	 * Chooses the output schema type by operation: the read type for "getTagDefinitions", and the
	 * upsert type for anything else.
	 */
	@Override
	protected String getActivityOutputType() {

		if ("getTagDefinitions".equals(this.activityConfig.getOperation())) {
			return "adpiGetTagDefinitions_output";
		}

		return "adpiUpsertTags_output";

	}

	/**
	 * Returns null. The real output comes from the customizeExecute path.
	 */
	@Override
	protected <N, A> N evalOutput(N inputData,
			ProcessingContext<N> processContext) throws ActivityFault {
		return null;
	}

	/**
	 * Empty. Input is parsed in initTagDefInput instead.
	 */
	@Override
	protected <N> void initInput(N input, ProcessingContext<N> pct)
			throws ActivityFault {

	}

}
