/*
 * Runs the EDI response generator as a synchronous activity and turns its results into an XML
 * output element. execute hands each call to an inner executor, which reads the design-time
 * settings in activityConfig and the child elements of the input, then builds a
 * responseGeneratorConfig and calls Response_Generator.invok. A return code other than 100, or any
 * failure while building the output, becomes a ResponseGeneratorFault with code 502001. The output
 * is an empty responseGeneratorOutput root element, filled with a return_code child and one text
 * child per response kind.
 */
package com.tibco.bw.palette.edi.runtime;

import com.tibco.bw.palette.edi.model.edi.ResponseGenerator;
import com.tibco.bw.palette.edi.runtime.config.responseGeneratorConfig;
import com.tibco.bw.palette.edi.runtime.fault.ResponseGeneratorFault;
import com.tibco.bw.palette.edi.runtime.instream.Response_Generator;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.SyncActivity;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.runtime.util.XMLUtils;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.io.FragmentBuilder;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.typed.TypedContext;
import org.genxdm.typed.types.AtomBridge;

@SuppressWarnings("hiding")
public class ResponseGeneratorSynchronousActivity<N> extends SyncActivity<N> implements EDIContants
{
	/**
	 * Created once in the constructor. Because it is a non-static inner class, it reads this
	 * activity's activityConfig, activityContext and logger on every run.
	 */
	private ResponseGeneratorActivityExecutor rgAE;
	/**
	 * Design-time settings read by run: mode strings, acknowledgement flags, customer report
	 * template and the default parameter string.
	 */
	@Property
	public ResponseGenerator activityConfig;

	public ResponseGeneratorSynchronousActivity()
	{
		rgAE = new ResponseGeneratorActivityExecutor();
	}

	/**
	 * Executes the activity
	 */
	@Override
	public N execute(N inputData, ProcessContext<N> processContext) throws ActivityFault
	{
		// All work is delegated. Only ResponseGeneratorFault escapes run, and it reaches the
		// engine as this method's ActivityFault.
		return rgAE.run(inputData, processContext);
	}

	class ResponseGeneratorActivityExecutor
	{

		public ResponseGeneratorActivityExecutor()
		{
		}

		public N run(N inputData, ProcessContext<N> processContext) throws ResponseGeneratorFault
		{
			// Serializing the input can be costly, so it is done only when debug logging is on.
			if (getActivityLogger().isDebugEnabled())
			{
				String serializedNode = XMLUtils.serializeNode(inputData, processContext.getXMLProcessingContext());
				activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_INPUT, activityContext.getActivityName(),serializedNode);
			}

			// Modes come from the configuration strings only; the input document cannot change
			// them.
			IOMODE inputmode = getInputMode();
			IOMODE outputmode = getOutputMode();

			String rgparameters = activityConfig.getRGParameters();
			// An input "parameters" element replaces the configured parameter string only when its
			// text is non-empty. A missing or empty element keeps the configured value.
			String rgparametersOverwrite = getInputParameterStringValueByName(inputData,
					processContext.getXMLProcessingContext(), "parameters");
			if ((rgparametersOverwrite != null) && (rgparametersOverwrite.length() > 0))
				rgparameters = rgparametersOverwrite;

			// Missing input children reach the config as "" rather than null, because the lookup
			// helper returns "" when an element is absent.
			responseGeneratorConfig rgConfig = new responseGeneratorConfig(
					inputmode,
					outputmode,
					activityConfig.isGenerate277(),
					activityConfig.isGenerate824(),
					activityConfig.isGenerate997(),
					activityConfig.isGenerate999(),
					activityConfig.isGenerateTA1(),
					activityConfig.isGenerateControl(),
					activityConfig.isGenerateCustomerReport(),
					activityConfig.getCustomerReportTemplate(),
					getInputParameterStringValueByName(inputData, processContext.getXMLProcessingContext(), "profile"),
					getInputParameterStringValueByName(inputData, processContext.getXMLProcessingContext(), "tpa_file"),
					rgparameters,
					getInputParameterStringValueByName(inputData, processContext.getXMLProcessingContext(), "output_directory"),
					getInputParameterStringValueByName(inputData, processContext.getXMLProcessingContext(), "instream_result")
			);

			Response_Generator<N> regObj;

			try
			{
				regObj = new Response_Generator<N>(activityContext, activityLogger,  rgConfig);

				int ret = regObj.invok();

				// 100 is the successful return code
				if (ret != 100)
				{
					// For example, a return code of 4 with error text "bad ISA" gives "Response
					// Generator return code [4], error message : bad ISA".
					String er_msg = "Response Generator return code [";
					er_msg += Integer.toString(ret);
					er_msg += "]";

					String er = regObj.getErrorMessage();
					if ((er != null) && (er.length() > 0))
					{
						er_msg += ", error message : ";
						er_msg += er;
					}

					throw new ResponseGeneratorFault(activityContext,
							Integer.valueOf(502001),
							RuntimeMessageBundle.ERROR_RESPGEN_GEN_ERROR_MESSAGE, new String[] { er_msg });
				}
			}
			catch (ActivityFault e)
			{
				// Any ActivityFault from constructing or invoking the generator is rethrown as a
				// ResponseGeneratorFault that carries only the original message.
				e.printStackTrace();

				throw new ResponseGeneratorFault(activityContext,
						Integer.valueOf(502001),
						RuntimeMessageBundle.ERROR_RESPGEN_GEN_ERROR_MESSAGE, new String[] { e.getMessage() });
			}

			try
			{
				// Output is built only after a successful invok, and any exception while building
				// it is also reported under code 502001.
				N output = evalOutput(inputData, processContext.getXMLProcessingContext(), regObj);
				return output;
			}
			catch (Exception e)
			{
				e.printStackTrace();

				throw new ResponseGeneratorFault(activityContext,
						Integer.valueOf(502001),
						RuntimeMessageBundle.ERROR_RESPGEN_GEN_ERROR_MESSAGE, new String[] { e.getMessage() });
			}
		}
	}

	/**
	 * Builds the activity output from the response generator results
	 * @param <A>
	 *
	 * @param inputData
	 *            holds the incoming/request data
	 * @param processingContext
	 * @param data
	 *            the invoked response generator
	 * @return
	 * @throws Exception
	 */
	@SuppressWarnings("unchecked")
	protected <A> N evalOutput(N inputData, ProcessingContext<N> processingContext, Response_Generator<N> data)
			throws Exception
			{

		// The root must exist before buildStructuredOutput can append children to it.
		N responseGeneratorOutput = getOutputRootElement(processingContext);
		//Construct the output based on the evaluated in put

		buildStructuredOutput(inputData, responseGeneratorOutput ,processingContext,data);
		return responseGeneratorOutput;
	}

	private IOMODE getInputMode()
	{
		String im = activityConfig.getInputMode();
		// The comparison is exact and case-sensitive. "File" selects BYFILE, while "file",
		// "Memory" or any other text selects BYMEMORY.
		if (im.compareTo("File") == 0)
			return IOMODE.BYFILE;
		else
			return IOMODE.BYMEMORY;
	}

	private IOMODE getOutputMode()
	{
		String im = activityConfig.getOutputMode();
		// Same rule as getInputMode, applied to the output mode string.
		if (im.compareTo("File") == 0)
			return IOMODE.BYFILE;
		else
			return IOMODE.BYMEMORY;
	}

	@SuppressWarnings("unchecked")
	private <A> void buildStructuredOutput(N inputData, N responseGeneratorOutput,ProcessingContext<N> processingContext,Response_Generator<N> data)
	throws Exception
	{
		MutableModel<N> mutableModel = processingContext.getMutableContext().getModel();

		// Use TypedContext to get value of value-capable nodes
		// TypedContext enables us to query to the type of value-capable nodes.

		final TypedContext<N, A> tc = processingContext.getTypedContext(null);
		// The atom bridge turns the return code into its XML Schema canonical text, so 100 is
		// written as "100".
		final AtomBridge<A> atomBridge = tc.getAtomBridge();
		A atom = null;
		// Create a node for 'return_code' element
		final NodeFactory<N> noteFactory = mutableModel.getFactory(responseGeneratorOutput);
		// Child elements get an empty namespace and prefix, so they are unqualified under the
		// namespaced root. The child order here fixes the order in the output.
		final N return_code = noteFactory.createElement("", "return_code", "");
		mutableModel.appendChild(responseGeneratorOutput, return_code);
		atom = atomBridge.createInteger(new Integer(data.getReturnCode()).intValue());
		final N return_codevalueNode = noteFactory.createText(atomBridge.getC14NForm(atom));
		mutableModel.appendChild(return_code, return_codevalueNode);


		// Create a node for 'rg_277' element
		final N rg_277 = noteFactory.createElement("", "rg_277", "");
		mutableModel.appendChild(responseGeneratorOutput, rg_277);
		// Each rg_* element gets the text that getRespons returns for the key passed in the call.
		// This one uses 277, and rg_ta1, rg_control and rg_customer_report use 11, 33 and 22.
		final N rg_277valueNode = noteFactory.createText(data.getRespons(277));
		mutableModel.appendChild(rg_277, rg_277valueNode);


		// Create a node for 'rg_824' element
		final N rg_824 = noteFactory.createElement("", "rg_824", "");
		mutableModel.appendChild(responseGeneratorOutput, rg_824);
		final N rg_824valueNode = noteFactory.createText(data.getRespons(824));
		mutableModel.appendChild(rg_824, rg_824valueNode);

		// Create a node for 'rg_997' element
		final N rg_997 = noteFactory.createElement("", "rg_997", "");
		mutableModel.appendChild(responseGeneratorOutput, rg_997);
		final N rg_997valueNode = noteFactory.createText(data.getRespons(997));
		mutableModel.appendChild(rg_997, rg_997valueNode);


		// Create a node for 'rg_999' element
		final N rg_999 = noteFactory.createElement("", "rg_999", "");
		mutableModel.appendChild(responseGeneratorOutput, rg_999);
		final N rg_999valueNode = noteFactory.createText(data.getRespons(999));
		mutableModel.appendChild(rg_999, rg_999valueNode);


		// Create a node for 'rg_ta1' element
		final N rg_ta1 = noteFactory.createElement("", "rg_ta1", "");
		mutableModel.appendChild(responseGeneratorOutput, rg_ta1);
		final N rg_ta1valueNode = noteFactory.createText(data.getRespons(11));
		mutableModel.appendChild(rg_ta1, rg_ta1valueNode);


		// Create a node for 'rg_control' element
		final N rg_control = noteFactory.createElement("", "rg_control", "");
		mutableModel.appendChild(responseGeneratorOutput, rg_control);
		final N rg_controlvalueNode = noteFactory.createText(data.getRespons(33));
		mutableModel.appendChild(rg_control, rg_controlvalueNode);

		// Create a node for 'rg_customer_report' element
		final N rg_customer_report = noteFactory.createElement("", "rg_customer_report", "");
		mutableModel.appendChild(responseGeneratorOutput, rg_customer_report);
		final N rg_customer_reportvalueNode = noteFactory.createText(data.getRespons(22));
		mutableModel.appendChild(rg_customer_report, rg_customer_reportvalueNode);

	}

	protected N getOutputRootElement(ProcessingContext<N> processingContext)
	{
		FragmentBuilder<N> builder = processingContext.newFragmentBuilder();
		Model<N> model = processingContext.getModel();
		// endDocument runs in the finally block, so the builder is closed even if startElement
		// fails, for example when the output type lookup throws.
		builder.startDocument(null, "xml");
		try{
			builder.startElement(activityContext.getActivityOutputType().getTargetNamespace(), "responseGeneratorOutput", "ns0");
			builder.endElement();
		}finally{
			builder.endDocument();
		}
		N output = builder.getNode();
		// The builder returns a document node. Its first child is the responseGeneratorOutput
		// element itself, and that element is what buildStructuredOutput appends to.
		N resultList = model.getFirstChild(output);

		return resultList;
	}

	public String getInputParameterStringValueByName ( N inputData, ProcessingContext<N> processingContext, String parameterName  )
	{
		Model<N> model = processingContext.getMutableContext().getModel();
		// Only the first direct child with this local name is read, in any namespace.
		// Grandchildren are not searched, and duplicate elements after the first are ignored.
		N parameter = model.getFirstChildElementByName ( inputData, null, parameterName);
		if( parameter == null )
		{
			return "";
		} else {
			return model.getStringValue(parameter);
		}
	}

	public boolean getInputParameterBooleanValueByName ( N inputData, ProcessingContext<N> processingContext, String parameterName  )
	{
		Model<N> model = processingContext.getMutableContext().getModel();
		N parameter = model.getFirstChildElementByName ( inputData, null, parameterName);
		if( parameter == null )
		{
			return false;
		} else {
			String valueStr = model.getStringValue(parameter);
			// Boolean.parseBoolean is true only for "true" in any letter case. "1", "yes", empty
			// text or a missing element all give false.
			return Boolean.parseBoolean(valueStr);
		}
	}
}
