package com.tibco.bw.palette.edi.runtime;

import com.tibco.bw.palette.edi.model.edi.Shuffler;
import com.tibco.bw.palette.edi.runtime.fault.ShufflerFault;
import com.tibco.bw.palette.edi.runtime.shuffler.fsShuffler;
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

/**
 * 
 * Synchronous Activity Implementation
 * 
 */
public class ShufflerSynchronousActivity<N> extends SyncActivity<N> implements EDIContants {
	
	/** Activity executor */
	private ShufflerActivityExecutor shAE = new ShufflerActivityExecutor();
	
	/** Parsed activity configuration data */
    @Property
	public Shuffler activityConfig;
	
	/**
	 * Executes the shuffler activity
	 */
	public N execute(N inputData, ProcessContext<N> processContext) throws ActivityFault {
		return shAE.run(inputData, processContext);
	}
	
	/** 
	 * return input mode value by string text 
	 * 
	 * @return input mode
	 *  */
	private IOMODE getInputMode() {
		String im = activityConfig.getInputMode();
		// The match is exact and case-sensitive. Only "File" selects BYFILE; any other text, empty
		// included, means BYMEMORY. A null mode throws NullPointerException.
		if (im.compareTo("File")==0) {
			return IOMODE.BYFILE;
		}
		return IOMODE.BYMEMORY;
	}
	
	/** 
	 * return output mode value by string text 
	 * 
	 * @return output mode
	 *  */
	private IOMODE getOutputMode() {
		String im = activityConfig.getOutputMode();
		// This follows the same rule as the input mode: only an exact "File" gives BYFILE.
		if (im.compareTo("File")==0) {
			return IOMODE.BYFILE;
		}
		return IOMODE.BYMEMORY;
	}
	
	/**
	 * evalOutput - generate activity output
	 * @param inputData input data
	 * @param processingContext processing context
	 * @param data shuffler result
	 * @return activity output
	 * @throws Exception - throws exception if error occurs
	 */
	protected <A> N evalOutput(N inputData, ProcessingContext<N> processingContext, fsShuffler<N> data) throws Exception{
        N shufflerOutput = getOutputRootElement(processingContext);
        // build the output content
        buildStructuredOutput(inputData, shufflerOutput, processingContext, data);
        return shufflerOutput;
	}

	/**
	 * build the output content
	 * 
	 * @param inputData input data
	 * @param shufflerOutput output data
	 * @param processingContext process context
	 * @param data shuffler result
	 * @throws Exception - throws exception if error occurs
	 */
	@SuppressWarnings("cast")
	private <A> void buildStructuredOutput(N inputData, N shufflerOutput, ProcessingContext<N> processingContext, fsShuffler<N> data) throws Exception {
		MutableModel<N> mutableModel = processingContext.getMutableContext().getModel();
		NodeFactory<N> noteFactory = mutableModel.getFactory(shufflerOutput);
		{
			// Children are appended in this fixed order: output, error_message, return_code. Each
			// holds a single text node.
			N output = noteFactory.createElement("","output","");
			mutableModel.appendChild(shufflerOutput, output );
			N outputvalueNode =  noteFactory.createText(data.getOutput());
			mutableModel.appendChild(output, outputvalueNode );
		}
		{
			N error_message = noteFactory.createElement("","error_message","");
			mutableModel.appendChild(shufflerOutput, error_message );
			N error_messagevalueNode =  noteFactory.createText(data.getError_message());
			mutableModel.appendChild(error_message, error_messagevalueNode );
		}
		{
			N return_code = noteFactory.createElement("","return_code","");
			mutableModel.appendChild(shufflerOutput, return_code );
			N return_codevalueNode =  noteFactory.createText(data.getReturn_code());
			mutableModel.appendChild(return_code, return_codevalueNode );
		}
	}

    protected N getOutputRootElement(ProcessingContext<N> processingContext) {
		
		FragmentBuilder<N>  builder = processingContext.newFragmentBuilder();
		Model<N> model = processingContext.getModel();
        builder.startDocument(null, "xml");
        // endDocument runs in finally so the builder is closed even when reading the output type's
        // namespace throws.
        try {
            builder.startElement(this.activityContext.getActivityOutputType().getTargetNamespace(), "shufflerOutput", "ns0");

            builder.endElement();
        }
        finally {
            builder.endDocument();
        }
        
        N output = builder.getNode();
        
        // The builder returns a document node. Its first child is the empty shufflerOutput
        // element, which buildStructuredOutput then fills.
        N resultList = model.getFirstChild(output);
        return resultList;
	}
	/** 
	 * getInputParameterStringValueByName - 
	 * 
	 * @param inputData input data
	 * @param processingContext processing context
	 * @param parameterName parameter name
	 * @return String 
	 *  */
	public String getInputParameterStringValueByName(N inputData, ProcessingContext<N> processingContext, String parameterName) {
		Model<N>  model = processingContext.getMutableContext().getModel();
		N parameter = model.getFirstChildElementByName(inputData, null, parameterName);
		// A missing parameter yields "" rather than null, so fsShuffler always receives a string
		// for each input.
		if ( parameter == null ) {
			return "";
		} else {
	    	return model.getStringValue(parameter); 
	    }
	}
	
	/** 
	 * getInputParameterBooleanValueByName - 
	 * 
	 * @param inputData input data
	 * @param processingContext processing context
	 * @param parameterName parameter name
	 * @return boolean 
	 *  */
	public boolean getInputParameterBooleanValueByName(N inputData, ProcessingContext<N> processingContext, String parameterName) {
		Model<N>  model = processingContext.getMutableContext().getModel();
		N parameter = model.getFirstChildElementByName(inputData, null, parameterName);
		if ( parameter == null ) {
			return false;
		} else {
	    	String valueStr = model.getStringValue(parameter);
	    	// parseBoolean gives true only for "true" in any case. Any other text, or a missing
	    	// element, gives false.
	    	return Boolean.parseBoolean(valueStr);
	    }
	}
	
	
	/**
     * 
     * executor
     *
     */
    class ShufflerActivityExecutor {
    	
    	/**
		 * run activity process 
		 * 
		 * @param inputData input data
	     * @param processContext of <N> type
	     * 
		 * @return <N> result
		 * @throws ShufflerFault - throws exception if error occurs
		 */
		public N run(N inputData, ProcessContext<N> processContext) throws ShufflerFault {
			// The input is serialized only when debug is on, to avoid that cost otherwise.
			if (getActivityLogger().isDebugEnabled()){
				String serializedNode = XMLUtils.serializeNode(inputData, processContext.getXMLProcessingContext());
				activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_INPUT, new Object[] {activityContext.getActivityName(), serializedNode});
			}
			fsShuffler<N> sfobj = null;
			int RetVal;
			IOMODE inputmode = getInputMode();
			IOMODE outputmode = getOutputMode();
			try{
				sfobj  = new fsShuffler<N> (activityContext, activityLogger, 
							inputmode, outputmode,
							getInputParameterStringValueByName(inputData, processContext.getXMLProcessingContext(), "input"),
							getInputParameterStringValueByName(inputData, processContext.getXMLProcessingContext(), "instream_result"),
							getInputParameterStringValueByName(inputData, processContext.getXMLProcessingContext(), "STC_definition_table"),
							getInputParameterStringValueByName(inputData, processContext.getXMLProcessingContext(), "map_file"),
							getInputParameterStringValueByName(inputData, processContext.getXMLProcessingContext(), "config_file"),
							getInputParameterStringValueByName(inputData, processContext.getXMLProcessingContext(), "outputfile_pathname"),
							activityConfig.getDocumentType(), activityConfig.isCreateCTRRecord()
						);
				//invoke Shuffler
				RetVal = sfobj.shuffler();

			}catch( ShufflerFault e){
				e.printStackTrace();
				// A fault from construction or shuffler() is caught here and wrapped again. Only
				// ShufflerFault is caught; unchecked exceptions from construction or shuffler()
				// pass out unwrapped.
				throw new ShufflerFault(activityContext, 507000, RuntimeMessageBundle.ERROR_SHUFFLER_GEN_ERROR_MESSAGE, new String[] {e.getMessage()});
			}
			// Only 100 counts as success. Any other code, 0 included, becomes a ShufflerFault
			// whose text carries the code; for example, 3 gives "return code [3]". The
			// shuffler's own error message is appended only when it is non-empty.
			if ( RetVal != 100 ) {
				String msg = "return code ["+Integer.toString(RetVal)+"]"; 
				String errmsg = sfobj.getError_message();
				if ( errmsg != null && errmsg.length() > 0 ) {
					msg += ", error message : ";
					msg += errmsg;
				}
				throw new ShufflerFault(activityContext, 507000, RuntimeMessageBundle.ERROR_SHUFFLER_GEN_ERROR_MESSAGE, new String[] {msg});
			}
			N output;
			try {
				// sfobj is non-null here, because every failure above leaves by throwing.
				output = evalOutput(inputData, processContext.getXMLProcessingContext(), sfobj);
			} catch (Exception e) {
				e.printStackTrace();
				throw new ShufflerFault(activityContext, 507000, RuntimeMessageBundle.ERROR_SHUFFLER_GEN_ERROR_MESSAGE, new String[] {e.getMessage()});
			}
			return output;
		}
		
    }
}
