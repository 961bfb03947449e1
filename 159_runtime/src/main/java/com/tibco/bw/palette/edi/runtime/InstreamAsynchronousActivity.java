/*
 * Runs an EDI validation job for a process activity on a pool thread instead of the engine thread.
 * execute marks the activity pending and wraps an InstreamActivityExecutor in a FutureTask, stored
 * under a key made of the execution id and the activity name, then hands it to the pool. The
 * worker reads settings from the activityConfig property and from the input XML, builds three
 * config objects, runs fsInstream.validate, and turns the results into an XML output tree or a
 * fault. The notifier carries that result to postExecute, which removes the key and either
 * rethrows the fault or rebuilds the document, while cancel uses the same key to interrupt a
 * running task. init must run before execute, since it supplies the pool.
 */
package com.tibco.bw.palette.edi.runtime;

import com.tibco.bw.palette.edi.model.edi.Instream;
import com.tibco.bw.palette.edi.runtime.callback.InStreamCallBack;
import com.tibco.bw.palette.edi.runtime.config.documentSplitterConfig;
import com.tibco.bw.palette.edi.runtime.config.instreamConfig;
import com.tibco.bw.palette.edi.runtime.config.responseGeneratorConfig;
import com.tibco.bw.palette.edi.runtime.fault.InstreamFault;
import com.tibco.bw.palette.edi.runtime.instream.fsInstream;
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
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.io.FragmentBuilder;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.typed.TypedContext;
import org.genxdm.typed.types.AtomBridge;

/**
 * N is the node type of the genxdm model handed in by the runtime; every tree this class reads or
 * builds is typed by it.
 */
public class InstreamAsynchronousActivity<N> extends AsyncActivity<N> implements EDIContants {

	/**
	 * Set in init and cleared in destroy; an execute call while it is null would throw
	 * NullPointerException at the execute call on the pool.
	 */
	private ExecutorService threadPool = null;

	/**
	 * Maps execution id plus activity name to the running task, e.g. id "42" and name "Validate"
	 * give "42Validate"; a concurrent map because the engine may call execute, cancel and
	 * postExecute for different executions at the same time.
	 */
	private final ConcurrentHashMap<String, Future<?>> executingTasks = new ConcurrentHashMap<String, Future<?>>();
	
	/**
	 * Design-time settings injected by the runtime; the worker thread reads the modes, generation
	 * flags, report options and callback class from it.
	 */
	@Property
	public Instream activityConfig;

	/**
	 * Only fetches the pool from EDIThreadPoolUtil; execute relies on this having run first.
	 */
	public void init() throws ActivityLifecycleFault {
		super.init();
		this.threadPool = EDIThreadPoolUtil.getThreadPool();
		if (this.getActivityLogger().isDebugEnabled()) {
			activityLogger.debug(RuntimeMessageBundle.DEBUG_INSTREAM_GEN_MESSAGE, new String[] { new StringBuilder().append(this.activityContext.getActivityName()).append(" init thread pool and ActivityId is ").append(this.activityContext.getActivityId()).toString() });
		}
	}

	/**
	 * Clears the map without calling cancel on its futures, so tasks already handed to the pool
	 * keep running after this.
	 */
	public void destroy() {
		super.destroy();
		this.threadPool = null;
		this.executingTasks.clear();
	}

	/**
	 * Looks up the task by the same key that execute stored; cancel(true) on a FutureTask
	 * interrupts the worker if it is running, or stops it from ever starting if queued. A missing
	 * key, e.g. after postExecute already removed it, does nothing.
	 */
	public void cancel(ProcessContext<N> processContext) {
		Future<?> future = (Future<?>) executingTasks.remove(processContext.getActivityExecutionId() + activityContext.getActivityName());
		if (future != null) {
			future.cancel(true);
		}
	}

	@SuppressWarnings("unchecked")
	public void execute(N input, ProcessContext<N> processContext, AsyncActivityController asyncActivityController) throws ActivityFault {
		// Setting pending for Async activity
		AsyncActivityCompletionNotifier notifier = asyncActivityController.setPending(0L);

		// The worker receives the notifier, so the pool thread is the one that completes the
		// activity through setReady.
		Runnable runnable = new InstreamActivityExecutor(notifier, input, processContext);

		// Wrapping in a FutureTask with a null result gives a Future that cancel can act on even
		// though the pool's execute method returns nothing; the worker catches its own exceptions,
		// so the task's result is never read.
		FutureTask<Object> task = new FutureTask<Object>(runnable, null);

		// The key must be built exactly as in cancel and postExecute, or those lookups will miss
		// the entry.
		String taskId = processContext.getActivityExecutionId() + this.getActivityContext().getActivityName();
		// The task is registered before submission, so cancel and postExecute can always find it.
		this.executingTasks.put(taskId, task);
		this.threadPool.execute(task);
	}

	@SuppressWarnings("unchecked")
	public N postExecute(Serializable value, ProcessContext<N> processContext) throws ActivityFault {
		// Removal comes first so the entry is dropped on both the fault and the success paths.
		executingTasks.remove(processContext.getActivityExecutionId() + activityContext.getActivityName());
		// An ActivityFault produced on the worker thread is rethrown unchanged, so the process
		// sees the worker's code and message.
		if ((value instanceof ActivityFault)) {
			throw ((ActivityFault) value);
		}
		try {
			SerializableXMLDocument<N> ref = (SerializableXMLDocument<N>) value;
			// Rebuilds the node inside the current processing context; an IOException while doing
			// so becomes a fault with ERROR_OCCURED_RETRIEVE_RESULT.
			N output = ref.getXMLDocument(processContext.getXMLProcessingContext());
			// Serializing the whole output is only paid for when debug logging is on.
			if (this.getActivityLogger().isDebugEnabled()) {
				String serializedNode = XMLUtils.serializeNode(output, processContext.getXMLProcessingContext());
				this.activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_OUTPUT, new Object[] { this.activityContext.getActivityName(), serializedNode, this.activityContext.getActivityName() });
			}
			return output;
		} catch (IOException e) {
			throw new ActivityFault(this.activityContext, new LocalizedMessage(RuntimeMessageBundle.ERROR_OCCURED_RETRIEVE_RESULT, new Object[] { this.activityContext.getActivityName() }));
		}
	}

	/**
	 * Builds a document holding one empty instreamOutput element in the output type's target
	 * namespace with prefix ns0, then returns that element, the document node's first child, so
	 * children can be appended to it; endDocument runs in finally so the builder is closed even if
	 * startElement throws.
	 */
	protected N getOutputRootElement(ProcessingContext<N> processingContext) {

		FragmentBuilder<N> builder = processingContext.newFragmentBuilder();
		Model<N> model = processingContext.getModel();
		builder.startDocument(null, "xml");
		try {
			builder.startElement(this.activityContext.getActivityOutputType().getTargetNamespace(), "instreamOutput",
					"ns0");
			builder.endElement();
		} finally {
			builder.endDocument();
		}
		N output = builder.getNode();
		N resultList = model.getFirstChild(output);
		return resultList;
	}
	
    /**
     * Returns the text of the first child element named parameterName, matched exactly, or an
     * empty string when there is none, so callers never get null.
     */
    public String getInputParameterStringValueByName(N inputData, ProcessingContext<N> processingContext, String parameterName)
    {
        Model<N> model = processingContext.getMutableContext().getModel();

        N parameter = model.getFirstChildElementByName(inputData, null, parameterName);
        if (parameter == null) {
            return "";
        }
        return model.getStringValue(parameter);
    }
    
    /**
     * Two-level lookup: an exact match for proot among inputData's child elements, then a
     * case-insensitive match of parameterName among that element's children, where the first match
     * wins. For <instream><INPUT>a.edi</INPUT></instream> with "instream" and "input" it returns
     * "a.edi"; a missing level gives an empty string.
     */
    public String getInputParameterSubStringValueByName(N inputData, ProcessingContext<N> processingContext, String proot,String parameterName)
    {
        Model<N> model = processingContext.getMutableContext().getModel();

        N parameter = model.getFirstChildElementByName(inputData, null, proot);
        if (parameter == null) {
            return "";
        }
        N child = model.getFirstChildElement(parameter);
        while (child!=null){
        	String lname = model.getLocalName(child);
        	// The null check skips siblings that have no local name, since the loop walks every
        	// sibling and not only elements.
        	if (( lname!= null) && (lname.compareToIgnoreCase(parameterName) == 0))
        		return model.getStringValue(child);
        	child = model.getNextSibling(child);
        }
        return "";
    }
    
    /**
     * Boolean.parseBoolean yields true only for "true" in any letter case, so a missing element,
     * an empty value or "yes" all give false.
     */
    public boolean getInputParameterBooleanValueByName(N inputData, ProcessingContext<N> processingContext, String parameterName)
    {
        Model<N> model = processingContext.getMutableContext().getModel();

        N parameter = model.getFirstChildElementByName(inputData, null, parameterName);
        if (parameter == null) {
            return false;
        }
        String valueStr = model.getStringValue(parameter);
        boolean flag = Boolean.parseBoolean(valueStr);
        return flag;
    }
    
	/**
	 * Creates the root first so buildStructuredOutput has an element to attach to; the returned
	 * node is the instreamOutput element, not the document.
	 */
	protected <A>N evalOutput(N inputData, ProcessingContext<N> processingContext, fsInstream<N> data)
			throws Exception {
		N instreamOutput = getOutputRootElement(processingContext);
		buildStructuredOutput(inputData, instreamOutput, processingContext, data);
		return instreamOutput;
	}

	@SuppressWarnings("unused")
	private <A>void buildStructuredOutput(N inputData, N instreamOutput, ProcessingContext<N> processingContext, fsInstream<N> data)
			throws Exception {

	        MutableModel<N> mutableModel = processingContext.getMutableContext()
	                .getModel();
	        // The atom bridge turns ints and booleans into canonical lexical text, e.g. 3 becomes
	        // "3" and true becomes "true", which is then stored as a plain text node.
	        TypedContext<N, A> tc = processingContext.getTypedContext(null);
	        AtomBridge<A> atomBridge = tc.getAtomBridge();
		    A atom = null;
		    NodeFactory<N> noteFactory = mutableModel.getFactory(instreamOutput);

			// The instream block carries the validation result and summary text, the error total,
			// the return code and the two count groups.
			N instream = noteFactory.createElement("", "instream", "");
			mutableModel.appendChild(instreamOutput, instream);

			N instream_result = noteFactory.createElement("", "instream_result", "");
			mutableModel.appendChild(instream, instream_result);

			N instream_resultvalueNode = noteFactory.createText(data.getValidateResult());
			mutableModel.appendChild(instream_result, instream_resultvalueNode);

			N instream_summary = noteFactory.createElement("", "instream_summary", "");
			mutableModel.appendChild(instream, instream_summary);

			N instream_summaryvalueNode = noteFactory.createText(data.getValidateSummary());
			mutableModel.appendChild(instream_summary, instream_summaryvalueNode);

	        N total_of_error = noteFactory.createElement("","total_of_error","");
	        mutableModel.appendChild(instream, total_of_error);
	        atom = atomBridge.createInteger(new Integer(data.getNumOfError()).intValue());
	        N total_of_errorvalueNode = noteFactory.createText(atomBridge.getC14NForm(atom));
	        mutableModel.appendChild(total_of_error, total_of_errorvalueNode);

	        N return_code = noteFactory.createElement("","return_code","");
	        mutableModel.appendChild(instream, return_code);
	        atom = atomBridge.createInteger(new Integer(data.getReturnCode()).intValue());
	        N return_codevalueNode = noteFactory.createText(atomBridge.getC14NForm(atom));
	        mutableModel.appendChild(return_code, return_codevalueNode);

	        // Holds seven severity counters, each copied from the matching getter on the
	        // fsInstream result.
	        N MessageCountBySeverity = noteFactory.createElement("","MessageCountBySeverity","");
	        mutableModel.appendChild(instream, MessageCountBySeverity);

	        N IgnoreCount = noteFactory.createElement("","IgnoreCount","");
	        mutableModel.appendChild(MessageCountBySeverity, IgnoreCount);
	        atom = atomBridge.createInteger(new Integer(data.getSVRTY_IgnoreCount()).intValue());
	        N IgnoreCountvalueNode = noteFactory.createText(atomBridge.getC14NForm(atom));
	        mutableModel.appendChild(IgnoreCount, IgnoreCountvalueNode);

	        N InfoCount = noteFactory.createElement("","InfoCount","");
	        mutableModel.appendChild(MessageCountBySeverity, InfoCount);
	        atom = atomBridge.createInteger(new Integer(data.getSVRTY_InfoCount()).intValue());
	        N InfoCountvalueNode = noteFactory.createText(atomBridge.getC14NForm(atom));
	        mutableModel.appendChild(InfoCount, InfoCountvalueNode);

	        N WarningCount = noteFactory.createElement("","WarningCount","");
	        mutableModel.appendChild(MessageCountBySeverity, WarningCount);
	        atom = atomBridge.createInteger(new Integer(data.getSVRTY_WarningCount()).intValue());
	        N WarningCountvalueNode = noteFactory.createText(atomBridge.getC14NForm(atom));
	        mutableModel.appendChild(WarningCount, WarningCountvalueNode);

	        N ErrorCount = noteFactory.createElement("","ErrorCount","");
	        mutableModel.appendChild(MessageCountBySeverity, ErrorCount);
	        atom = atomBridge.createInteger(new Integer(data.getSVRTY_ErrorCount()).intValue());
	        N ErrorCountvalueNode = noteFactory.createText(atomBridge.getC14NForm(atom));
	        mutableModel.appendChild(ErrorCount, ErrorCountvalueNode);

	        N FatalCount = noteFactory.createElement("","FatalCount","");
	        mutableModel.appendChild(MessageCountBySeverity, FatalCount);
	        atom = atomBridge.createInteger(new Integer(data.getSVRTY_FatalCount()).intValue());
	        N FatalCountvalueNode = noteFactory.createText(atomBridge.getC14NForm(atom));
	        mutableModel.appendChild(FatalCount, FatalCountvalueNode);

	        N User1Count = noteFactory.createElement("","User1Count","");
	        mutableModel.appendChild(MessageCountBySeverity, User1Count);
	        atom = atomBridge.createInteger(new Integer(data.getSVRTY_User1Count()).intValue());
	        N User1CountvalueNode = noteFactory.createText(atomBridge.getC14NForm(atom));
	        mutableModel.appendChild(User1Count, User1CountvalueNode);

	        N User2Count = noteFactory.createElement("","User2Count","");
	        mutableModel.appendChild(MessageCountBySeverity, User2Count);
	        atom = atomBridge.createInteger(new Integer(data.getSVRTY_User2Count()).intValue());
	        N User2CountvalueNode = noteFactory.createText(atomBridge.getC14NForm(atom));
	        mutableModel.appendChild(User2Count, User2CountvalueNode);

	        // Holds the counters by message type; each element is written even when its count is
	        // zero.
	        N MessageCountByType = noteFactory.createElement("","MessageCountByType","");
	        mutableModel.appendChild(instream, MessageCountByType);

	        N SyntaxCount = noteFactory.createElement("","SyntaxCount","");
	        mutableModel.appendChild(MessageCountByType, SyntaxCount);
	        atom = atomBridge.createInteger(new Integer(data.getETYPE_SyntaxCount()).intValue());
	        N SyntaxCountvalueNode = noteFactory.createText(atomBridge.getC14NForm(atom));
	        mutableModel.appendChild(SyntaxCount, SyntaxCountvalueNode);

	        N TypeTwoCount = noteFactory.createElement("","TypeTwoCount","");
	        mutableModel.appendChild(MessageCountByType, TypeTwoCount);
	        atom = atomBridge.createInteger(new Integer(data.getETYPE_TypeTwoCount()).intValue());
	        N TypeTwoCountvalueNode = noteFactory.createText(atomBridge.getC14NForm(atom));
	        mutableModel.appendChild(TypeTwoCount, TypeTwoCountvalueNode);

	        N BalancingCount = noteFactory.createElement("","BalancingCount","");
	        mutableModel.appendChild(MessageCountByType, BalancingCount);
	        atom = atomBridge.createInteger(new Integer(data.getETYPE_BalancingCount()).intValue());
	        N BalancingCountvalueNode = noteFactory.createText(atomBridge.getC14NForm(atom));
	        mutableModel.appendChild(BalancingCount, BalancingCountvalueNode);

	        N SituationCount = noteFactory.createElement("","SituationCount","");
	        mutableModel.appendChild(MessageCountByType, SituationCount);
	        atom = atomBridge.createInteger(new Integer(data.getETYPE_SituationCount()).intValue());
	        N SituationCountvalueNode = noteFactory.createText(atomBridge.getC14NForm(atom));
	        mutableModel.appendChild(SituationCount, SituationCountvalueNode);

	        N CodeSetCount = noteFactory.createElement("","CodeSetCount","");
	        mutableModel.appendChild(MessageCountByType, CodeSetCount);
	        atom = atomBridge.createInteger(new Integer(data.getETYPE_CodeSetCount()).intValue());
	        N CodeSetCountvalueNode = noteFactory.createText(atomBridge.getC14NForm(atom));
	        mutableModel.appendChild(CodeSetCount, CodeSetCountvalueNode);

	        N ProductCount = noteFactory.createElement("","ProductCount","");
	        mutableModel.appendChild(MessageCountByType, ProductCount);
	        atom = atomBridge.createInteger(new Integer(data.getETYPE_ProductCount()).intValue());
	        N ProductCountvalueNode = noteFactory.createText(atomBridge.getC14NForm(atom));
	        mutableModel.appendChild(ProductCount, ProductCountvalueNode);

	        N PayerCount = noteFactory.createElement("","PayerCount","");
	        mutableModel.appendChild(MessageCountByType, PayerCount);
	        atom = atomBridge.createInteger(new Integer(0).intValue());
	        N PayerCountvalueNode = noteFactory.createText(atomBridge.getC14NForm(atom));
	        mutableModel.appendChild(PayerCount, PayerCountvalueNode);

	        N PartnerCount = noteFactory.createElement("","PartnerCount","");
	        mutableModel.appendChild(MessageCountByType, PartnerCount);
	        atom = atomBridge.createInteger(new Integer(data.getETYPE_PartnerCount()).intValue());
	        N PartnerCountvalueNode = noteFactory.createText(atomBridge.getC14NForm(atom));
	        mutableModel.appendChild(PartnerCount, PartnerCountvalueNode);

			
			// Each child gets the text that data.getRespons returns for its key; the customer
			// report element is named customer_report, without the rg_ prefix.
			N responseGenerator = noteFactory.createElement("","responseGenerator","");
			mutableModel.appendChild(instreamOutput, responseGenerator);

			N rg_277 = noteFactory.createElement("","rg_277","");
			mutableModel.appendChild(responseGenerator, rg_277);
			N rg_277valueNode = noteFactory.createText(data.getRespons(277));
			mutableModel.appendChild(rg_277, rg_277valueNode);

			N rg_824 = noteFactory.createElement("","rg_824","");
			mutableModel.appendChild(responseGenerator, rg_824);
			N rg_824valueNode = noteFactory.createText(data.getRespons(824));
			mutableModel.appendChild(rg_824, rg_824valueNode);

			N rg_997 = noteFactory.createElement("","rg_997","");
			mutableModel.appendChild(responseGenerator, rg_997);
			N rg_997valueNode = noteFactory.createText(data.getRespons(997));
			mutableModel.appendChild(rg_997, rg_997valueNode);

			N rg_999 = noteFactory.createElement("","rg_999","");
			mutableModel.appendChild(responseGenerator, rg_999);
			String r999 = data.getRespons(999);
			N rg_999valueNode = noteFactory.createText(r999);
			mutableModel.appendChild(rg_999, rg_999valueNode);

			N rg_ta1 = noteFactory.createElement("","rg_ta1","");
			mutableModel.appendChild(responseGenerator, rg_ta1);
			N rg_ta1valueNode = noteFactory.createText(data.getRespons(11));
			mutableModel.appendChild(rg_ta1, rg_ta1valueNode);

			N rg_control = noteFactory.createElement("","rg_control","");
			mutableModel.appendChild(responseGenerator, rg_control);
			N rg_controlvalueNode = noteFactory.createText(data.getRespons(33));
			mutableModel.appendChild(rg_control, rg_controlvalueNode);
			
			N rg_customer_report = noteFactory.createElement("","customer_report","");
			mutableModel.appendChild(responseGenerator, rg_customer_report);
			N rg_customer_reportvalueNode = noteFactory.createText(data.getRespons(22));
			mutableModel.appendChild(rg_customer_report, rg_customer_reportvalueNode);
			
			// Holds the splitter report followed by one files element per output file name, valid
			// files first.
			N documentSplitter  = noteFactory.createElement("","documentSplitter","");
			mutableModel.appendChild(instreamOutput,documentSplitter);
			
			N ds_report  = noteFactory.createElement("","report","");
			mutableModel.appendChild(documentSplitter,ds_report);
			N ds_reportvalueNode = noteFactory.createText(data.getDosReport());
			mutableModel.appendChild(ds_report, ds_reportvalueNode);

			data.Doc_getNextValidDocument();
			Map<String, List<String>> validMap = data.getValidFileNameMap();
			// Every file name in every list becomes its own files element marked valid; the map
			// key becomes Content_name. For {"EMPTY_CONTENT": ["a.edi", "b.edi"]} two files
			// elements are written, each with an empty Content_name, since that key matches in any
			// letter case.
			for(Map.Entry<String, List<String>> entry : validMap.entrySet()){
				String key_content_name = entry.getKey();
				List<String>   filename_list = entry.getValue();
				for(int i =0 ; i<filename_list.size();i++){
					N files  = noteFactory.createElement("","files","");
					mutableModel.appendChild(documentSplitter,files);

					
					N output_data  = noteFactory.createElement("","output_data","");
					mutableModel.appendChild(files,output_data);
					String file_name = filename_list.get(i);
					N output_datavalueNode = noteFactory.createText(file_name);
					mutableModel.appendChild(output_data, output_datavalueNode);
					
					N is_valid_document  = noteFactory.createElement("","is_valid_document","");
					mutableModel.appendChild(files,is_valid_document);
					atom = atomBridge.createBoolean(true);
					N is_valid_documentvalueNode = noteFactory.createText(atomBridge.getC14NForm(atom));
					mutableModel.appendChild(is_valid_document, is_valid_documentvalueNode);
					
					N Content_name  = noteFactory.createElement("","Content_name","");
					mutableModel.appendChild(files,Content_name);
					N Content_namevalueNode;
					if (key_content_name.compareToIgnoreCase("EMPTY_CONTENT") == 0){
						Content_namevalueNode = noteFactory.createText("");
					}else{
						Content_namevalueNode = noteFactory.createText(key_content_name);
					}
					mutableModel.appendChild(Content_name, Content_namevalueNode);
					
					
				}
			   
			}

			
			// Same shape as the valid loop but marked false; entries appear in the maps' iteration
			// order, after every valid entry.
			Map<String, List<String>> inValidMap = data.getInValidFileNameMap();
			for(Map.Entry<String, List<String>> entry : inValidMap.entrySet()){
				String key_content_name = entry.getKey();
				List<String>   filename_list = entry.getValue();
				for(int i =0 ; i<filename_list.size();i++){
					N files  = noteFactory.createElement("","files","");
					mutableModel.appendChild(documentSplitter,files);

					
					N output_data  = noteFactory.createElement("","output_data","");
					mutableModel.appendChild(files,output_data);
					String file_name = filename_list.get(i);
					N output_datavalueNode = noteFactory.createText(file_name);
					mutableModel.appendChild(output_data, output_datavalueNode);
					
					N is_valid_document  = noteFactory.createElement("","is_valid_document","");
					mutableModel.appendChild(files,is_valid_document);
					atom = atomBridge.createBoolean(false);
					N is_valid_documentvalueNode = noteFactory.createText(atomBridge.getC14NForm(atom));
					mutableModel.appendChild(is_valid_document, is_valid_documentvalueNode);
					
					N Content_name  = noteFactory.createElement("","Content_name","");
					mutableModel.appendChild(files,Content_name);
					N Content_namevalueNode;
					if (key_content_name.compareToIgnoreCase("EMPTY_CONTENT") == 0){
						Content_namevalueNode = noteFactory.createText("");
					}else{
						Content_namevalueNode = noteFactory.createText(key_content_name);
					}
					mutableModel.appendChild(Content_name, Content_namevalueNode);
					
					
				}
			   
			}
			
			// The dataSwapper block copies the swapper's report and output text from the
			// fsInstream result.
			N dataSwapper  = noteFactory.createElement("","dataSwapper","");
			mutableModel.appendChild(instreamOutput,dataSwapper);
			
			N SWreport  = noteFactory.createElement("","report","");
			mutableModel.appendChild(dataSwapper,SWreport);
			N dSWreportNode = noteFactory.createText(data.getDXReport());
			mutableModel.appendChild(SWreport, dSWreportNode);

			N SWoutput  = noteFactory.createElement("","output","");
			mutableModel.appendChild(dataSwapper,SWoutput);
			N SWoutputNode = noteFactory.createText(data.getDX_output());
			mutableModel.appendChild(SWoutput, SWoutputNode);
			
	}


	

	/**
	 * An inner class, so it reads activityConfig, activityContext and the logger of the enclosing
	 * activity instance while it runs on the pool thread.
	 */
	class InstreamActivityExecutor<A> implements Runnable {
		private AsyncActivityCompletionNotifier notifier = null;
		private N inputData = null;
		private ProcessContext<N> processContext = null;

		public InstreamActivityExecutor(AsyncActivityCompletionNotifier notifier, N input,
				ProcessContext<N> processContext) {
			this.notifier = notifier;
			this.inputData = input;
			this.processContext = processContext;
		}

        /**
         * Only the exact, case-sensitive string "File" selects BYFILE; any other value selects
         * BYMEMORY. A null mode throws NullPointerException inside run's try block and reaches
         * postExecute as a wrapped fault.
         */
        private IOMODE getInputMode() {
           	String im  = activityConfig.getInputMode();
           	if (im.compareTo("File") == 0){
           		return IOMODE.BYFILE;
           	}else{
           		return IOMODE.BYMEMORY;
           	}
        }
        private IOMODE getOutputMode() {
           	String im  = activityConfig.getOutputMode();
           	if (im.compareTo("File") == 0){
           		return IOMODE.BYFILE;
           	}else{
           		return IOMODE.BYMEMORY;
           	}
        }
				

		/**
		 * Runs on a pool thread: reads settings, validates, builds the output, and reports exactly
		 * one result per path through the try block via the notifier.
		 */
		public void run() {
			if (InstreamAsynchronousActivity.this.getActivityLogger().isDebugEnabled()) {
				String serializedNode = XMLUtils.serializeNode(this.inputData, this.processContext.getXMLProcessingContext());
				InstreamAsynchronousActivity.this.activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_INPUT, new Object[] { InstreamAsynchronousActivity.this.activityContext.getActivityName(), serializedNode });
			}

			
			try {
				// Both modes are computed once and shared by all three configuration objects.
				IOMODE inputmode = getInputMode();
				IOMODE outputmode = getOutputMode();
				// Combines the operation type, the modes and the two design-time flags with five
				// values taken from the input's instream element and the profile from its
				// dataSwapper element; absent input values arrive as empty strings.
				instreamConfig insConfig = new instreamConfig(activityConfig.getOperationType(),
						inputmode,
						outputmode,
						getInputParameterSubStringValueByName(inputData, this.processContext.getXMLProcessingContext(),"instream","input"),
						getInputParameterSubStringValueByName(inputData, this.processContext.getXMLProcessingContext(),"instream","instream_profile"),
						getInputParameterSubStringValueByName(inputData, this.processContext.getXMLProcessingContext(),"instream","guideline_name"),
						getInputParameterSubStringValueByName(inputData, this.processContext.getXMLProcessingContext(),"instream","output_directory"),
						activityConfig.isDocLevelValid(),
						activityConfig.isTA1ForICError(),
						getInputParameterSubStringValueByName(inputData, this.processContext.getXMLProcessingContext(),"instream","document_only_parameters"),
						getInputParameterSubStringValueByName(inputData, this.processContext.getXMLProcessingContext(),"dataSwapper","profile")
						);
	           	// The design-time parameters are used unless the input supplies a non-empty
	           	// responseGenerator/parameters, e.g. a configured "-a" with input "-b" gives "-b",
	           	// while a missing input element gives an empty string and keeps "-a".
	           	String rgparameters = activityConfig.getResponseParameters();
	           	String rgparametersOverwrite = getInputParameterSubStringValueByName(inputData, this.processContext.getXMLProcessingContext(),"responseGenerator","parameters");
	        	if ((rgparametersOverwrite != null) && ( rgparametersOverwrite.length()>0))
	           		 rgparameters = rgparametersOverwrite;

				// The generation flags and customer report template come from the design-time
				// config; profile, tpa_file and output_directory come from the input's
				// responseGenerator element.
				responseGeneratorConfig rgConfig = new responseGeneratorConfig(inputmode,
						outputmode,
						activityConfig.isGenerate277(),
						activityConfig.isGenerate824(),
						activityConfig.isGenerate997(),
						activityConfig.isGenerate999(),
						activityConfig.isGenerateTA1(),
						activityConfig.isGenerateControl(),
						activityConfig.isGenerateCustomerReport(),
						activityConfig.getCustomerReportTemplate(),
						getInputParameterSubStringValueByName(inputData, this.processContext.getXMLProcessingContext(),"responseGenerator","profile"),
						getInputParameterSubStringValueByName(inputData, this.processContext.getXMLProcessingContext(),"responseGenerator","tpa_file"),
						rgparameters,
						getInputParameterSubStringValueByName(inputData, this.processContext.getXMLProcessingContext(),"responseGenerator","output_directory"),
						null
						);				

				// Report type, format and the name-list flag come from the design-time config;
				// profile, tpa_file, parameters and output_directory come from the input's
				// documentSplitter element.
				documentSplitterConfig docConfig = new documentSplitterConfig(inputmode,
						outputmode,
						null,
						null,
						activityConfig.getDSReportType(),
						activityConfig.getDSReportFormat(),
						activityConfig.isIgnoreNameList(),
						getInputParameterSubStringValueByName(inputData, this.processContext.getXMLProcessingContext(),"documentSplitter","profile"),
						getInputParameterSubStringValueByName(inputData, this.processContext.getXMLProcessingContext(),"documentSplitter","tpa_file"),
						getInputParameterSubStringValueByName(inputData, this.processContext.getXMLProcessingContext(),"documentSplitter","parameters"),
						getInputParameterSubStringValueByName(inputData, this.processContext.getXMLProcessingContext(),"documentSplitter","output_directory")
						
						);
						
				// A callback object is built only when enabled; an empty or missing class name
				// raises fault 502004 before any validation runs.
				InStreamCallBack cbobj = null;
				if (activityConfig.isCallBack()){
					if ((activityConfig.getClassName() == null) || (activityConfig.getClassName().length()==0))
						throw new InstreamFault(activityContext,Integer.valueOf(502004), RuntimeMessageBundle.ERROR_INSTREAM_CALLBACK_MISSINGCLASS, new String[0]);
					cbobj = new InStreamCallBack(activityConfig, activityContext, getActivityLogger());
				}
				
				// The validator receives all three configs plus the optional callback, and later
				// supplies every value written to the output tree.
				fsInstream<N>  validate = new fsInstream<N>(activityContext,
						activityLogger,
						cbobj,
						insConfig,
						rgConfig,
						docConfig);

				int ret = validate.validate();
				// only return codes 100 and 191 count as success
		        if ((ret != 100) && (ret != 191)){
		        	// Builds the fault text, e.g. return code 200 with error "parse failed" gives
		        	// "instream return code [200], error message : parse failed"; the error part
		        	// is left off when the message is empty.
		        	String er_msg = "instream return code [";
		        	er_msg += Integer.toString(ret);
		        	er_msg += "]";
		        	String er = validate.getErrorMessage();
		        	if ((er != null) && (er.length()>0)){
		        		er_msg += ", error message : ";
		        		er_msg += er;
		        	}
		        	throw new InstreamFault(activityContext,
		        			Integer.valueOf(503000),
		        			RuntimeMessageBundle.ERROR_INSTREAM_GEN_ERROR_MESSAGE,
							new String[] {er_msg });
		        }
		        				
				// Output is built only after a successful return code, and is wrapped so it can be
				// handed across threads to postExecute.
				N output = evalOutput(inputData, processContext.getXMLProcessingContext(),validate);
				
				SerializableXMLDocument<N> wrapper = new  SerializableXMLDocument<N>(processContext.getXMLProcessingContext(), output);
				notifier.setReady(wrapper);
			} catch (InstreamFault e) {
				notifier.setReady(e);
			} catch (Exception e) {
				notifier.setReady(e instanceof ActivityFault ? e : new InstreamFault(activityContext,
						Integer.valueOf(503000),
						RuntimeMessageBundle.ERROR_INSTREAM_GEN_ERROR_MESSAGE,
						new String[] { e.toString() }));
			}
		}
		
	}
}
