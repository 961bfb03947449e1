/*
 * Runs the IS error refiner as a synchronous process activity and returns its result as XML.
 * execute passes each call to an inner executor. The executor reads the input and output modes
 * from the configuration and the instream_result, config_file and output_file parameters, then
 * runs fsErrorRefiner. Any return code other than 100 becomes fault 508099, with the code and the
 * refiner's error text. On success, evalOutput builds an ISErrorRefinerOutput root holding the
 * refined result and the return code.
 */
package com.tibco.bw.palette.edi.runtime;

import com.tibco.bw.palette.edi.model.edi.ISErrorRefiner;
import com.tibco.bw.palette.edi.runtime.errorrefiner.fsErrorRefiner;
import com.tibco.bw.palette.edi.runtime.fault.ISErrorRefinerFault;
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

public class ISErrorRefinerSynchronousActivity<N> extends SyncActivity<N> implements EDIContants {

	// for perform error refiner activity
	private ISErrorRefinerActivityExecutor isrAE  = new ISErrorRefinerActivityExecutor(); 

	
	
	/**
	 * Perform some business logic
	 * 
	 * @param inputData
	 * @param processContext
	 * @return
	 * @throws ActivityFault
	 */

	@Override
	public N execute(N inputData, ProcessContext<N> processContext)
			throws ActivityFault {
		
		
		return isrAE.run(inputData,processContext);
	}
	
	

	/**
	 * Configuration injected by the runtime; the executor reads the input and output modes from it
	 * on each run.
	 */
	@Property
	public ISErrorRefiner activityConfig;
	
	
	//class for perform error refinement
	class ISErrorRefinerActivityExecutor {
		public N run(N inputData,ProcessContext<N> processContext) throws ISErrorRefinerFault {
			
			// debug XML input data
			if (getActivityLogger().isDebugEnabled()) {
				String s = XMLUtils
						.serializeNode(inputData, processContext.getXMLProcessingContext());
				activityLogger.debug(
						RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_INPUT, activityContext.getActivityName(), s);
			}
			
			// Each mode is BYFILE only when the configured string is exactly "File".
			IOMODE inputmode = getInputMode();
			IOMODE outputmode = getOutputMode();
			// Missing input parameters reach the refiner as empty strings, not null.
			fsErrorRefiner<N> obj = new fsErrorRefiner<N> ( activityContext, activityLogger, inputmode, outputmode,
					getInputParameterStringValueByName(inputData, processContext.getXMLProcessingContext(), "instream_result"), 
					getInputParameterStringValueByName(inputData, processContext.getXMLProcessingContext(), "config_file"),
					getInputParameterStringValueByName(inputData, processContext.getXMLProcessingContext(), "output_file")
															
			);
			
			int ret = obj.refiner(); //iserrorrefiner perform
			N output;
			// Only return code 100 counts as success.
			if(ret != 100 && ret != 100) {
				// Builds the fault text. For example, code 3 with errors "bad segment" gives
				// "iserrorrefiner return code [3], error message : bad segment"; with no error
				// text, the message stops after the bracket.
				String er_msg = "iserrorrefiner return code [";			
				er_msg += Integer.toString(ret);			
				er_msg += "]";
				
				String er = obj.getErrors();
				if(er != null && er.length() > 0) {
					er_msg += ", error message : ";
					er_msg += er;
				}
				
				
				throw new ISErrorRefinerFault(activityContext, 508099,
						RuntimeMessageBundle.INFO_ERRERREFINER_MSG_FORMAT,
						new String[] {er_msg});
			}
			try {
				// Output is built only after a successful refine, since it reads the refiner's new
				// result and return code. A failure here is also reported as fault 508099 with the
				// exception's message.
				output = evalOutput(inputData, processContext.getXMLProcessingContext(), obj);		
			} catch (Exception e) {				
					e.printStackTrace();
					throw new ISErrorRefinerFault(activityContext, 508099,
							RuntimeMessageBundle.INFO_ERRERREFINER_MSG_FORMAT,
							new String[] { e.getMessage() });				
			}
			
			return output;
		}
	}
	
	
	private IOMODE getInputMode() {
		String im = activityConfig.getInputMode();
		if(im.compareTo("File")==0) return IOMODE.BYFILE;
		return IOMODE.BYMEMORY;
		
	}

	private IOMODE getOutputMode() {
		String im = activityConfig.getOutputMode();
		if(im.compareTo("File")==0) return IOMODE.BYFILE;
		return IOMODE.BYMEMORY;
		
	}
	
	
	/**
	 * Generate output XML
	 * @param <A> 
	 * 
	 * @param inputData
	 * @param processingContext
	 * @return
	 * @throws Exception 
	 */
	protected <A> N evalOutput(N inputData,
			ProcessingContext<N> processingContext,fsErrorRefiner<N> data) throws Exception {
		N ISErrorRefinerOutput = getOutputRootElement(processingContext);
		buildStructuredOutput(inputData, ISErrorRefinerOutput,processingContext,data);
		return ISErrorRefinerOutput;
	}

	/**
	 * Adds two children in this order: instream_result_out with the refined result text, and
	 * return_code with the code as a decimal string.
	 */
	private <A> void buildStructuredOutput(N inputData,
			N ISErrorRefinerOutput, ProcessingContext<N> processingContext,fsErrorRefiner<N> data) throws Exception {
		MutableModel<N> mutableModel = processingContext.getMutableContext()
				.getModel();
		NodeFactory<N> noteFactory = mutableModel
				.getFactory(ISErrorRefinerOutput);


		N instream_result = noteFactory
				.createElement("", "instream_result_out", "");
		mutableModel.appendChild(ISErrorRefinerOutput, instream_result);

		N instream_resultvalueNode = noteFactory
				.createText(data.getNewResult());
		mutableModel.appendChild(instream_result, instream_resultvalueNode);

		N return_code = noteFactory
				.createElement("", "return_code", "");
		mutableModel.appendChild(ISErrorRefinerOutput, return_code);

		N return_codevalueNode = noteFactory
				.createText(Integer.toString(data.getReturnCode()));
		mutableModel.appendChild(return_code, return_codevalueNode);


		
	}	
	
	
	/**
	 * Creates a document holding one empty ISErrorRefinerOutput element in the target namespace of
	 * the activity's output type, with prefix ns0. It returns that element, so content can be
	 * appended to it; endDocument runs in finally so the builder is always closed.
	 */
	protected N getOutputRootElement(ProcessingContext<N> processingContext) {

		FragmentBuilder<N> builder = processingContext.newFragmentBuilder();

		Model e = processingContext.getModel();

		builder.startDocument(null, "xml");
		try {
			builder.startElement(
					this.activityContext.getActivityOutputType()
							.getTargetNamespace(), "ISErrorRefinerOutput", "ns0");

			builder.endElement();
		} finally {
			builder.endDocument();
		}

		N output = builder.getNode();
		N resultList = (N) e.getFirstChild(output);
		return resultList;
	}
	
	
	
	
	/**
	 * Returns the text of the first child element of inputData with this name, matched with a null
	 * namespace, or "" if there is none.
	 */
	public String getInputParameterStringValueByName(N inputData, ProcessingContext<N> processingContext, String parameterName)
	{
		Model<N> model = processingContext.getMutableContext().getModel();
		N parameter = model.getFirstChildElementByName(inputData, null, parameterName);
		if (parameter == null)
		{
		    
		return "";
		}
		return model.getStringValue(parameter);
	}
	
	/**
	 * Absent parameters give false; otherwise the result is true only for "true" in any letter
	 * case.
	 */
	public boolean getInputParameterBooleanValueByName(N inputData, ProcessingContext<N> processingContext, String parameterName)
	{
	     Model<N> model = processingContext.getMutableContext().getModel();
	     N parameter = model.getFirstChildElementByName(inputData, null, parameterName);
	     if (parameter == null)
	     {
		     return false;
	     }
	     String valueStr = model.getStringValue(parameter);
	     return Boolean.parseBoolean(valueStr);
	}

	
}
