/*
 * Runs an HL7 translation as an asynchronous activity: execute marks the activity pending, submits
 * a worker to a thread pool and records the worker's Future under a key built from the execution
 * id followed by the activity name. The worker reads four string fields from the input, optionally
 * builds a callback, runs the translator and gives the notifier either a wrapped output element or
 * a TranslateException. postExecute receives that value, drops the Future, then rethrows the fault
 * or unwraps the document. cancel interrupts one worker through the Future map, and destroy
 * interrupts all of them by shutting down the pool, which init must create before execute runs.
 */
package com.tibco.bw.palette.hl7.runtime;

import com.tibco.bw.palette.hl7.model.hl7.TranslateHL7;
import com.tibco.bw.palette.hl7.runtime.callback.TranslatorCallBack;
import com.tibco.bw.palette.hl7.runtime.fault.TranslateException;
import com.tibco.bw.palette.hl7.runtime.translator.HL7Translator;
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
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.io.FragmentBuilder;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.typed.TypedContext;
import org.genxdm.typed.types.AtomBridge;

public class TranslateHL7AsynchronousActivity<N> extends AsyncActivity<N> implements HL7Contants{

	/**
	 * Stays null until init runs, so destroy checks for null before shutting it down.
	 */
	private ExecutorService threadPool = null;

	/**
	 * Keys join the execution id and the activity name with no separator; execute adds the entry,
	 * and postExecute or cancel removes it.
	 */
	private final ConcurrentHashMap<String, Future<?>> executingTasks = new ConcurrentHashMap<String, Future<?>>();

	@Property
	public TranslateHL7 activityConfig;

	public TranslateHL7AsynchronousActivity() {
	}

	@Override
	public void init() throws ActivityLifecycleFault {
		super.init();
		threadPool = Executors.newCachedThreadPool();
	}

	@Override
	public void destroy() {
		if (threadPool != null) {
			threadPool.shutdownNow();
		}
		super.destroy();
	}

	@Override
	public void cancel(ProcessContext<N> processContext) {
		// The key is rebuilt exactly as execute builds it; cancel(true) interrupts the worker
		// thread if the task is already running.
		Future<?> future = executingTasks.remove(new StringBuilder()
				.append(processContext.getActivityExecutionId())
				.append(activityContext.getActivityName()).toString());
		if (future != null) {
			future.cancel(true);
		}
	}

	@SuppressWarnings("unchecked")
	public void execute(N input, ProcessContext<N> processContext,
			AsyncActivityController asyncActivityController)
			throws ActivityFault {
		
		// The worker later calls setReady on this notifier, and whatever value it passes is what
		// postExecute receives.
		AsyncActivityCompletionNotifier notifier = asyncActivityController
				.setPending(0L);

		TranslateHL7ActivityExecutor<N> runnable = new TranslateHL7ActivityExecutor<N>(
				notifier, input, processContext);
		Future<?> task = threadPool.submit(runnable);
		String taskId = new StringBuilder()
				.append(processContext.getActivityExecutionId())
				.append(getActivityContext().getActivityName()).toString();
		this.executingTasks.put(taskId, task);
	}
	
	@SuppressWarnings("unchecked")
	public N postExecute(Serializable value, ProcessContext<N> processContext)
			throws ActivityFault {
		executingTasks.remove(new StringBuilder()
				.append(processContext.getActivityExecutionId())
				.append(activityContext.getActivityName()).toString());
		// Failures from the worker arrive here as the value and are rethrown as this activity's
		// fault.
		if (value instanceof ActivityFault) {
			throw (ActivityFault) value;
		}
		try {
			// Any other value is the SerializableXMLDocument built by the worker, and it is
			// rebuilt against this process context's XML processing context.
			N output = (N) ((SerializableXMLDocument) value)
					.getXMLDocument(processContext.getXMLProcessingContext());
			// The output is serialized only when debug logging is on, so normal runs avoid that
			// cost.
			if (getActivityLogger().isDebugEnabled()) {
				String serializedNode = XMLUtils.serializeNode(output,
						processContext.getXMLProcessingContext());
				this.activityLogger.debug(
						RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_OUTPUT,
						new Object[] { this.activityContext.getActivityName(),
								serializedNode,
								this.activityContext.getActivityName() });
			}

			return output;
		} catch (IOException e) {
			// An IOException while rebuilding the document becomes a localized fault naming the
			// activity.
			throw new ActivityFault(this.activityContext, new LocalizedMessage(
					RuntimeMessageBundle.ERROR_OCCURED_RETRIEVE_RESULT,
					new Object[] { this.activityContext.getActivityName() }));
		}
	}
	
	/**
	 * Runs on a pool thread and reads activityConfig from the enclosing activity; because no
	 * caller waits on this thread, every outcome is reported through the notifier rather than
	 * thrown.
	 */
	class TranslateHL7ActivityExecutor<A> implements Runnable {
		private AsyncActivityCompletionNotifier notifier = null;
		private N inputData = null;
		private ProcessContext<N> processContext = null;

		public TranslateHL7ActivityExecutor(
				AsyncActivityCompletionNotifier notifier, N input,
				ProcessContext<N> processContext) {
			this.notifier = notifier;
			this.inputData = input;
			this.processContext = processContext;
		}
		@SuppressWarnings("unchecked")
		public void run() {
			if (getActivityLogger().isDebugEnabled()) {
				String serializedNode = XMLUtils.serializeNode(inputData, processContext.getXMLProcessingContext());
				activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_INPUT,
						new Object[]
						{activityContext.getActivityName(), 
						serializedNode });
			}

			try {

				TranslatorCallBack cbobj = null;
				// A callback is built only when configured, and a null or empty class name fails
				// with code 501007 before any translator is created.
				if (activityConfig.isCallBack()){
					if ((activityConfig.getClassName() == null) || (activityConfig.getClassName().length() == 0)) {
						throw new TranslateException(activityContext, Integer.valueOf(501007), RuntimeMessageBundle.ERROR_TRANSLATOR_CALLBACK_MISSINGCLASS, new String[] { "" });
					}
					cbobj = new TranslatorCallBack(activityConfig, activityContext, getActivityLogger());
					
				}		
				
			    if (getActivityLogger().isDebugEnabled() ) activityLogger.debug(RuntimeMessageBundle.DEBUG_TRANSLATOR_GEN_MESSAGE,new String[] {"loading jTranslator ..."});				
				HL7Translator transobj = new HL7Translator(activityContext,getActivityLogger(),cbobj);
 			    if (getActivityLogger().isDebugEnabled() ) activityLogger.debug(RuntimeMessageBundle.DEBUG_TRANSLATOR_GEN_MESSAGE,new String[] {"loading jTranslator done."});				
				// Input elements that are missing come through as empty strings, not null; the
				// arguments are the map file, message content, input encoding, output encoding and
				// operation type, in that order.
				transobj.init( 
									      getInputParameterStringValueByName(inputData, processContext.getXMLProcessingContext() , "map_filename"),
									      getInputParameterStringValueByName(inputData, processContext.getXMLProcessingContext() , "msg_content"),
									      getInputParameterStringValueByName(inputData, processContext.getXMLProcessingContext() , "input_encoding"),									      
									      getInputParameterStringValueByName(inputData, processContext.getXMLProcessingContext() , "output_encoding"),
									      activityConfig.getOperationType());

				
				int RetVal = transobj.translate();
				// Only 100 counts as success; for example, code 3 with error text "x" gives
				// "return code [3], error message : x", and with no error text just "return code
				// [3]".
				if (RetVal != 100){
					String msg="return code ["+Integer.toString(RetVal)+"]";

					String errmsg =transobj.getErrorMsg() ;
					if (errmsg !=null && errmsg.length() > 0){
						msg=msg+", error message : ";
						msg=msg+errmsg ;
					}

					throw new TranslateException(activityContext,Integer.valueOf(501004),RuntimeMessageBundle.ERROR_TRANSLATOR_GEN_ERROR_MESSAGE,new String[] {msg});
				}
					 
				N output = evalOutput(inputData,processContext.getXMLProcessingContext(),transobj);

				SerializableXMLDocument<N> wrapper = new SerializableXMLDocument<N>(
						processContext.getXMLProcessingContext(), output);

				notifier.setReady(wrapper);

			} catch (TranslateException e) {				
				notifier.setReady(e);
			} catch (Exception e) {				
				notifier.setReady(new TranslateException(activityContext, Integer.valueOf(501004), RuntimeMessageBundle.ERROR_TRANSLATOR_GEN_ERROR_MESSAGE, new String[] { e.toString() }));
			}

		}
	}
	
	/**
	 * Returns the TranslateOutputClass element itself, not its enclosing document, after the
	 * children are appended to it.
	 */
	protected <A>N evalOutput(N inputData, 
							  ProcessingContext<N> processingContext,
	                          HL7Translator transobj
							) throws Exception {	
		
		N TranslateOutputClass = getOutputRootElement(processingContext);
		buildStructuredOutput(inputData,TranslateOutputClass,processingContext,transobj);

		return TranslateOutputClass;
	}
	
	@SuppressWarnings("unchecked")
	private <A> void buildStructuredOutput(N inputData,
										   N TranslateOutputClass,
										   ProcessingContext<N> processingContext,
	                                       HL7Translator  transobj
	                                       ) throws Exception {

		MutableModel<N> mutableModel = processingContext.getMutableContext().getModel();
		// The typed context is used only for its AtomBridge, which turns the integer return code
		// into its canonical text, so 100 becomes "100".
		TypedContext<N, A> tc = processingContext.getTypedContext(null);
		AtomBridge<A> atomBridge = tc.getAtomBridge();

		A atom = null;

		// Appends msg_content, return_code and encoding in that order, all with no namespace, each
		// holding one text node taken from the translator.
		NodeFactory<N> noteFactory = mutableModel.getFactory(TranslateOutputClass); 
		N msg_content = noteFactory.createElement("" , "msg_content", "");
		mutableModel.appendChild(TranslateOutputClass, msg_content);
			N msg_contentvalueNode = noteFactory.createText( transobj.getOutputContent() );
			mutableModel.appendChild(msg_content, msg_contentvalueNode);
		
		N return_code = noteFactory.createElement("" , "return_code", "");
		mutableModel.appendChild(TranslateOutputClass, return_code);
			atom = atomBridge.createInt( transobj.getReturnCode() );
			N return_codevalueNode = noteFactory.createText( atomBridge.getC14NForm( atom) );
			mutableModel.appendChild(return_code, return_codevalueNode);
			
		N encoding = noteFactory.createElement("" , "encoding", "");
		mutableModel.appendChild(TranslateOutputClass, encoding);
			N encodingvalueNode = noteFactory.createText( transobj.getOutputEncoding() );
			mutableModel.appendChild(encoding, encodingvalueNode);

		
	}

	protected N getOutputRootElement(ProcessingContext<N> processingContext) {
		FragmentBuilder<N> builder = processingContext.newFragmentBuilder();
		Model<N> model = processingContext.getModel();
		// Builds a throwaway document holding one empty TranslateOutputClass element in the output
		// type's target namespace with the prefix ns0; endDocument sits in finally so the builder
		// is closed even if startElement fails.
		builder.startDocument(null, "xml");
		try {
           
			builder.startElement(this.activityContext.getActivityOutputType().getTargetNamespace(), "TranslateOutputClass", "ns0");
			builder.endElement();		
		}finally {
			builder.endDocument();
		}
		N output = builder.getNode();
		// The document's first child is that element, so callers append straight to it.
		N resultList = model.getFirstChild(output);
		return resultList;
	}

	/**
	 * Looks only at direct children of the input, matched by local name with a null namespace
	 * argument, and returns an empty string when none matches.
	 */
	@SuppressWarnings("unchecked")
	public String getInputParameterStringValueByName(N inputData,
			ProcessingContext<N> processingContext, String parameterName) {
		Model<N> model = processingContext.getMutableContext().getModel();
		N parameter = model.getFirstChildElementByName(inputData, null,
				parameterName);
		if (parameter == null) {
			return "";
		}
		return model.getStringValue(parameter);
	}
	
	/**
	 * Returns false when the element is missing; Boolean.parseBoolean gives true only for "true"
	 * in any letter case, so values such as "1" or "yes" also give false.
	 */
	@SuppressWarnings("unchecked")
	public boolean getInputParameterBooleanValueByName(N inputData, ProcessingContext<N> processingContext,  String parameterName) {
	   Model<N> model = processingContext.getMutableContext().getModel();
	   N parameter = model.getFirstChildElementByName(inputData, null, parameterName);
	   if (parameter == null) {
		  return false;
	   }
	   String valueStr = model.getStringValue(parameter);
	   return Boolean.parseBoolean(valueStr);
   }
	

}
