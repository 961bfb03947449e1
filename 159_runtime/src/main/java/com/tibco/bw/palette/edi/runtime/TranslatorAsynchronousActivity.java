/*
 * Runs an EDI translation on a shared thread pool and hands the result back to the engine later.
 * execute marks the activity pending, wraps a TranslatorActivityExecutor in a FutureTask, records
 * it under a key made of the activity execution id plus the activity name, and submits it. The
 * worker reads named input children, runs fsTranslator and reports either a translatorOutput
 * document or a TranslatorFault through the notifier. postExecute then drops the task entry and
 * rethrows the fault or unwraps the document, while cancel drops the entry and interrupts the
 * task; init must run before execute so the pool is set.
 */
package com.tibco.bw.palette.edi.runtime;

import com.tibco.bw.palette.edi.model.edi.Translator;
import com.tibco.bw.palette.edi.runtime.callback.TranslatorCallBack;
import com.tibco.bw.palette.edi.runtime.fault.TranslatorFault;
import com.tibco.bw.palette.edi.runtime.translator.fsTranslator;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.AsyncActivity;
import com.tibco.bw.runtime.AsyncActivityCompletionNotifier;
import com.tibco.bw.runtime.AsyncActivityController;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.runtime.util.SerializableXMLDocument;
import com.tibco.bw.runtime.util.XMLUtils;
import com.tibco.neo.localized.LocalizedMessage;

import java.io.IOException;
import java.io.Serializable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.io.FragmentBuilder;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

public class TranslatorAsynchronousActivity<N> extends AsyncActivity<N> implements EDIContants 
{
	/**
	 * Assigned in init and set back to null in destroy; execute submits every task through it.
	 */
	private ExecutorService threadPool = null;
	/**
	 * Keyed by execution id concatenated with activity name, so id "42" and activity "Translate"
	 * give "42Translate"; entries are added in execute and removed by cancel or postExecute.
	 */
	private final ConcurrentHashMap<String, Future<?>> executingTasks = new ConcurrentHashMap<String, Future<?>>();
    @Property
    public Translator activityConfig;
    
    public void init() throws ActivityLifecycleFault 
    {
    	// The parent's init runs before the pool is fetched from EDIThreadPoolUtil.
    	super.init();
    	threadPool = EDIThreadPoolUtil.getThreadPool();
    	
    	if(getActivityLogger().isDebugEnabled())
    	{
    		activityLogger.debug(RuntimeMessageBundle.DEBUG_TRANSLATOR_GEN_MESSAGE, new String[] {activityContext.getActivityName()+" init thread pool and ActivityId is "+activityContext.getActivityId()});
    	}
    }
    
    public void destroy() 
    {
        super.destroy();
        
        // Only drops the references; clear does not cancel futures that are still running.
        threadPool = null;
        executingTasks.clear();
    }
    
    public void cancel(ProcessContext<N> processContext) {
    	
    	// Removing the entry means a later postExecute for the same execution finds nothing to
    	// remove; an unknown or already removed key leaves nothing to cancel.
    	Future<?> future = executingTasks.remove(processContext.getActivityExecutionId() + activityContext.getActivityName());
    	
    	if(future != null)
    	{
    		// cancel(true) interrupts the worker thread if the task has started; a finished task
    		// is unaffected.
    		future.cancel(true);
    	}
    }
    
    public void execute(N input, ProcessContext<N> processContext, AsyncActivityController asyncActivityController) throws ActivityFault {
    	
    	// The notifier goes to the worker, which calls setReady with either the result wrapper or
    	// a fault.
    	AsyncActivityCompletionNotifier notifier = asyncActivityController.setPending(0);
        
    	Runnable runnable = new TranslatorActivityExecutor<N>(notifier, input, processContext);
        
        String taskId = processContext.getActivityExecutionId() + getActivityContext().getActivityName();
        // The FutureTask has a null result and is stored before it is submitted, so a cancel
        // arriving right after execute can still find it.
        FutureTask<Object> task = new FutureTask<Object>(runnable, null);
        executingTasks.put(taskId, task);
        
        threadPool.execute(task);
    }
    
    public N postExecute(Serializable value, ProcessContext<N> processContext) throws ActivityFault {
    	
    	// The task entry is dropped first, whatever the outcome.
    	executingTasks.remove(processContext.getActivityExecutionId() + activityContext.getActivityName());
    	
    	// value is whatever the worker passed to setReady: a TranslatorFault or a
    	// SerializableXMLDocument.
    	if (value instanceof ActivityFault)
        {
    		// need to be wrapped in anything?
            throw (ActivityFault)value;
        }
        
    	try 
    	{
    		// An IOException while rebuilding the document becomes an ActivityFault with the
    		// retrieve-result message instead of escaping raw.
    		N output = ((SerializableXMLDocument<N>) value).getXMLDocument(processContext.getXMLProcessingContext());
            
    		if (getActivityLogger().isDebugEnabled()) 
    		{
    			String serializedNode = XMLUtils.serializeNode(output, processContext.getXMLProcessingContext());
                activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_OUTPUT, new Object[] { activityContext.getActivityName(), serializedNode , activityContext.getActivityName()});
            }
    		
    		return output;
        } 
    	catch (IOException e) 
    	{
    		throw new ActivityFault(activityContext, new LocalizedMessage(RuntimeMessageBundle.ERROR_OCCURED_RETRIEVE_RESULT, new Object[] {activityContext.getActivityName()}));
        }
    }
    
    /**
	 * evalOutput - generate activity output
	 * @param inputData input data
	 * @param processingContext processing context
	 * @param data translator result
	 * @return activity output
	 * @throws Exception - throws exception if error occurs
	 */
	protected <A> N evalOutput(N inputData, ProcessingContext<N> processingContext, fsTranslator<N> data) throws Exception{
        // Starts from an empty translatorOutput element; the children are appended afterwards.
        N translatorOutput = getOutputRootElement(processingContext);
        // build the output content
        buildStructuredOutput(inputData, translatorOutput, processingContext,  data);
        return translatorOutput;
	}
	
	/** 
	 * return input mode value by string text 
	 * 
	 * @return input mode
	 *  */
	private IOMODE getInputMode() {
		String im = activityConfig.getInputMode();
		// Only the exact, case-sensitive text "File" selects BYFILE; "file" or any other value
		// gives BYMEMORY.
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
		// Same rule as getInputMode, applied to the configured output mode.
		if (im.compareTo("File")==0) {
			return IOMODE.BYFILE;
		}
		return IOMODE.BYMEMORY;
	}
	
	
	@SuppressWarnings("cast")
	private <A> void buildStructuredOutput(N inputData, N translatorOutput, ProcessingContext<N> processingContext, fsTranslator<N> data) throws Exception {
		MutableModel<N> mutableModel = processingContext.getMutableContext().getModel();
		NodeFactory<N> noteFactory = mutableModel.getFactory(translatorOutput);
		{
			N output_msg = noteFactory.createElement("","output_msg","");
			mutableModel.appendChild(translatorOutput, output_msg );
			N output_msgvalueNode =  noteFactory.createText(data.getOutStream());
			mutableModel.appendChild(output_msg, output_msgvalueNode );
		}
		{
			N return_code = noteFactory.createElement("","return_code","");
			mutableModel.appendChild(translatorOutput, return_code );
			N return_codevalueNode =  noteFactory.createText(Integer.toString(data.getReturnCode()));
			mutableModel.appendChild(return_code, return_codevalueNode );
		}
		{
			N encoding = noteFactory.createElement("","encoding","");
			mutableModel.appendChild(translatorOutput, encoding );
			N encodingvalueNode =  noteFactory.createText(data.getEncoding());
			mutableModel.appendChild(encoding, encodingvalueNode );
		}
	}

    protected N getOutputRootElement(ProcessingContext<N> processingContext) {
		
		FragmentBuilder<N>  builder = processingContext.newFragmentBuilder();
		Model<N> model = processingContext.getModel();
        // endDocument sits in finally so the builder is closed even if startElement throws.
        builder.startDocument(null, "xml");
        try {
            // The root takes the target namespace of the activity output type with prefix ns0,
            // which the no-namespace children are then appended under.
            builder.startElement(this.activityContext.getActivityOutputType().getTargetNamespace(), "translatorOutput", "ns0");

            builder.endElement();
        }
        finally {
            builder.endDocument();
        }
        
        N output = builder.getNode();
        
        // builder.getNode() returns the document node; its first child is the translatorOutput
        // element that callers append to.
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
		// Looks up a child by local name with a null namespace argument; a missing child yields ""
		// rather than null, so every translator argument is a string.
		N parameter = model.getFirstChildElementByName(inputData, null, parameterName);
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
		// Missing child gives false; parseBoolean is true only for "true" in any letter case, so
		// "yes" or "1" read as false.
		N parameter = model.getFirstChildElementByName(inputData, null, parameterName);
		if ( parameter == null ) {
			return false;
		} else {
	    	String valueStr = model.getStringValue(parameter);
	    	return Boolean.parseBoolean(valueStr);
	    }
	}
	
	
	/**
     * 
     * executor
     *
     */
	class TranslatorActivityExecutor < A > implements Runnable 
	{
		/**
		 * Each executor holds its own notifier, input and context, so concurrent tasks do not
		 * share per-call state.
		 */
		private AsyncActivityCompletionNotifier notifier = null;
		private N inputData = null;
		private ProcessContext<N> processContext = null;
		
		public TranslatorActivityExecutor(AsyncActivityCompletionNotifier notifier, N input, ProcessContext<N> processContext)
		{
			this.notifier = notifier;
        	this.inputData = input;
        	this.processContext = processContext;
		}
		
		/**
		 * run translator activity process
		 */
		@Override
		public void run() 
		{
			// The input is serialized only when debug logging is on, avoiding that cost otherwise.
			if (getActivityLogger().isDebugEnabled())
			{
				String serializedNode = XMLUtils.serializeNode(inputData, processContext.getXMLProcessingContext());
				activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_INPUT, new Object[] {activityContext.getActivityName(), serializedNode});
			}
        	
			
			
			try {
				
				TranslatorCallBack cbobj = null;
				// With callbacks enabled, a null or empty class name fails with fault 501007
				// before any translator is created.
				if( activityConfig.isCallBack()) {
					if(activityConfig.getClassName() == null || activityConfig.getClassName().length() == 0 ) {
						throw new TranslatorFault(activityContext, 501007, RuntimeMessageBundle.ERROR_TRANSLATOR_CALLBACK_MISSINGCLASS, new String[] {""});
					}
					cbobj = new TranslatorCallBack(activityConfig, activityContext, getActivityLogger() );
				}
				//new instance
				if(getActivityLogger().isDebugEnabled()) {
					activityLogger.debug(RuntimeMessageBundle.DEBUG_TRANSLATOR_GEN_MESSAGE, new String[] {"loading jTranslator ..."});
				}
				// cbobj stays null when callbacks are disabled.
				fsTranslator<N> transobj = new fsTranslator<N>(activityContext, getActivityLogger(), cbobj);

				if(getActivityLogger().isDebugEnabled()) {
					activityLogger.debug(RuntimeMessageBundle.DEBUG_TRANSLATOR_GEN_MESSAGE, new String[] {"loading jTranslator done."});
				}
				IOMODE inputmode = getInputMode();
				IOMODE outputmode = getOutputMode();
				// The operation type comes from configuration, the other arguments from input
				// children; absent children arrive as "".
				transobj.init(inputmode, outputmode
						, getInputParameterStringValueByName(inputData, processContext.getXMLProcessingContext(), "map_name")
						, getInputParameterStringValueByName(inputData, processContext.getXMLProcessingContext(), "input")
						, getInputParameterStringValueByName(inputData, processContext.getXMLProcessingContext(), "output_directory")
						, getInputParameterStringValueByName(inputData, processContext.getXMLProcessingContext(), "input_encoding")
						, getInputParameterStringValueByName(inputData, processContext.getXMLProcessingContext(), "output_encoding")
						, getInputParameterStringValueByName(inputData, processContext.getXMLProcessingContext(), "separator_group")
						, activityConfig.getOperationType());
				
				// 100 is the success code; anything else becomes a fault.
				int RetVal = transobj.translate();
				if ( RetVal != 100 ) {
					// For code 3 with error text "bad map" the message is "return code [3], error
					// message : bad map"; an empty or null error text leaves only "return code
					// [3]".
					String msg = "return code ["+Integer.toString(RetVal)+"]"; 
					String errmsg = transobj.getErrorMsg();
					if ( errmsg != null && errmsg.length() > 0 ) {
						msg += ", error message : ";
						msg += errmsg;
					}
					throw new TranslatorFault(activityContext, 501004, RuntimeMessageBundle.ERROR_TRANSLATOR_GEN_ERROR_MESSAGE, new String[] {msg});
				}
				N output;
				output = evalOutput(inputData, processContext.getXMLProcessingContext(), transobj);

				
				// The wrapper carries the document to postExecute, which rebuilds it with
				// getXMLDocument.
				SerializableXMLDocument<N> wrapper = new SerializableXMLDocument<N>(processContext.getXMLProcessingContext(), output);
            	notifier.setReady(wrapper);
			} catch (TranslatorFault e) {
				
				// TranslatorFault instances, including the ones thrown above, are passed on
				// unchanged.
				notifier.setReady(e);
			} catch (Exception e) {
				
				// Other exceptions are wrapped as fault 501004 using String.valueOf(e), so the
				// text still shows the exception class when its message is null.
				notifier.setReady(new TranslatorFault(activityContext, 501004, RuntimeMessageBundle.ERROR_TRANSLATOR_GEN_ERROR_MESSAGE, new String[] {String.valueOf(e)}));
			}
		}
	}
}
