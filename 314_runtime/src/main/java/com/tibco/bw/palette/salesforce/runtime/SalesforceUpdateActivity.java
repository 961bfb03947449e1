/*
 * Runs one Salesforce update call per activity execution on a background thread, within the BW
 * asynchronous activity lifecycle. init prepares the operation parser, the batch observer and a
 * cached thread pool that later calls reuse. execute reads the timeout, marks the activity
 * pending, submits an UpdateStyleOperationExecutor and records its Future under a key built from
 * the execution id and activity name. The executor parses the input, sends the sObjects in batches
 * through OperateWithRetry, builds the response document, and hands either that document or a
 * built fault to the notifier. postExecute and cancel rebuild the same key, so postExecute can
 * return the document or rethrow the fault, and cancel can interrupt the task.
 */
package com.tibco.bw.palette.salesforce.runtime;

import com.tibco.bw.palette.salesforce.model.bwsalesforce.SalesforceAbstractObject;
import com.tibco.bw.palette.salesforce.model.bwsalesforce.SalesforceUpdate;
import com.tibco.bw.palette.salesforce.runtime.axis.OperationParse;
import com.tibco.bw.palette.salesforce.runtime.axis.ServiceFacade;
import com.tibco.bw.palette.salesforce.runtime.axis.stub.AbstractSObjectBean;
import com.tibco.bw.palette.salesforce.runtime.exceptions.SalesforceConnectionNotFoundException;
import com.tibco.bw.palette.salesforce.runtime.exceptions.SalesforceExecuteSOAPMethodException;
import com.tibco.bw.palette.salesforce.runtime.exceptions.SalesforceLifecycleFault;
import com.tibco.bw.palette.salesforce.runtime.exceptions.SalesforceLoginException;
import com.tibco.bw.palette.salesforce.runtime.exceptions.SalesforceOperationException;
import com.tibco.bw.palette.salesforce.runtime.factory.RuntimeParse;
import com.tibco.bw.palette.salesforce.runtime.resource.SFDCMessageBundle;
import com.tibco.bw.palette.salesforce.runtime.util.BatchOperation;
import com.tibco.bw.palette.salesforce.runtime.util.BatchOperationObserver;
import com.tibco.bw.palette.salesforce.runtime.util.OperateWithRetry;
import com.tibco.bw.palette.salesforce.runtime.util.SalesforcePluginConstants;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.AsyncActivityCompletionNotifier;
import com.tibco.bw.runtime.AsyncActivityController;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.runtime.util.SerializableXMLDocument;
import com.tibco.bw.runtime.util.XMLUtils;
import com.tibco.bw.sharedresource.salesforce.runtime.SalesforceConnectionResource;

import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.apache.axiom.om.OMElement;
import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.w3c.dom.Element;

/**
 * N is the node type of the XML model. The string fields below name the input and output nodes and
 * the SOAP operation; they default to the update names, and changeNodeName can overwrite them.
 */
public class SalesforceUpdateActivity<N> extends SalesforceAbstractActivity<N> implements SalesforcePluginConstants {
	
	/**
	 * Injected configuration and connection, returned by getActivityConfig and getConnection for
	 * each OperateWithRetry call.
	 */
	@Property public SalesforceUpdate activityConfig;
	@Property(name="salesforceConnection") public SalesforceConnectionResource srconnection;
	@Deprecated public java.lang.String sharedConnRef;
	protected String activityName = "Salesforce Update All"; 
	
	protected String operationName = "update";
    
    protected String rootInputName = "updateAllInput";
    
    protected String inputMainNodeName = "update";
    
    protected String inputMain_SubNodeName = "updateSObjects";
    
    protected String optionalInputName = "update_Optional";
    
    protected String rootOutputName = "updateAllOutput";
    
    protected String outputNodeName = "updateAllResponse";
    
    /**
     * Set once in init unless it is already non-null; it supplies the parameter-map key that
     * noMainInput and BatchOperation read.
     */
    protected BatchOperationObserver batchOperationObserver;
    
	/**
	 * These three bounds drive validateBatchSize.
	 */
	protected static final int BATCHSIZE_MIN = 1;

	protected static final int BATCHSIZE_MAX = 200;

	protected static final int BATCHSIZE_DEFAULT = 200;
	
	/**
	 * Built lazily in init from operationName; returnSoapRsult reads its request metadata and
	 * evalDocument reads its response metadata.
	 */
	protected OperationParse operationParse;
	
	/**
	 * Created in init when null and shared by every execute call on this instance; each submitted
	 * task serves one activity execution.
	 */
	ExecutorService threadPool;
	// 记录所有执行中的异步任务，用于取消
    private final ConcurrentHashMap<String, Future> executingTasks = new ConcurrentHashMap<String, Future>();
	
	public SalesforceUpdateActivity(){
		
	}
	
	/**
	 * Overwrites this instance's names. It must run before init, because init builds the
	 * OperationParse from operationName and only does so while the parser is still null.
	 */
	public void changeNodeName(
			String activityName,
			String operationName,
			String rootInputName,
			String inputMainNodeName,
			String inputMain_SubNodeName,
			String rootOutputName,
			String methodOutputName,
			String optionalInputName){
		this.activityName = activityName;
		this.operationName = operationName;
	    this.rootInputName = rootInputName;
	    this.inputMainNodeName = inputMainNodeName;
	    this.inputMain_SubNodeName = inputMain_SubNodeName;
	    this.rootOutputName = rootOutputName;
	    this.outputNodeName = methodOutputName;
	    this.optionalInputName = optionalInputName;
	}
	
	@Override
	public void init() {
		// Switches the context class loader to this class's loader for the duration of init; the
		// finally block restores the caller's loader even if init fails.
		ClassLoader startingCl = Thread.currentThread().getContextClassLoader();
		Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());
		try {

			super.init();
			try{
				// The null checks let init run more than once without replacing the parser,
				// observer or pool.
				if(operationParse==null){
		       		operationParse = (new OperationParse(ServiceFacade.getService(projectName),this.operationName));
		        }
			}
			catch(Exception e){
				// Any failure while building the parser becomes a lifecycle fault, so init fails
				// instead of leaving operationParse null.
				throw new SalesforceLifecycleFault("init operation parser failed due to",e);
			}
			
			if(batchOperationObserver==null){
		      	// Returns the fixed key "sObjects". The parsed input map must hold the batched
		      	// records under this key for noMainInput and BatchOperation to find them.
		      	batchOperationObserver = new BatchOperationObserver(){

		      		@Override
					public String observe() {
		      			return "sObjects";
					}
		      		
		      	};
			}
			if(threadPool == null){
				threadPool = Executors.newCachedThreadPool();
			}
		}
		finally{
			Thread.currentThread().setContextClassLoader(startingCl);
		}
	}
	
	@SuppressWarnings("unchecked")
	public void execute(N input,ProcessContext<N> context, AsyncActivityController controller) throws ActivityFault {
		ClassLoader startingCl = Thread.currentThread().getContextClassLoader();
		Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());
		try {
			getActivityLogger().info(SFDCMessageBundle.SEPERATE,null);
			getActivityLogger().info(SFDCMessageBundle.START_OF_THE_ACTIVITY,
					new String[] { activityName, context.getProcessInstanceId(),
							context.getProcessName() });
			
			if(getActivityLogger().isDebugEnabled()){
				String serializedNode = XMLUtils.serializeNode(input,
						this.getProcessingContext());
				String logMessage = (new StringBuilder())
						.append("Input received:\n---------------------------------------------\n")
						.append(serializedNode)
						.append("\n----------------------------------------------\n")
						.toString();
				getActivityLogger().debug(SFDCMessageBundle.COMMON_DEBUG_CODE, new String[]{logMessage});
			}

			ProcessingContext<N> pcx = getProcessingContext();
			RuntimeParse<N> runtimeParse = new RuntimeParse<N>(input,
					rootInputName, inputMainNodeName, optionalInputName,pcx);
			// The timeout parsed from the input is replaced when the system property is set and
			// non-blank. A non-numeric property value makes Integer.valueOf throw, and that
			// exception leaves execute.
			int timeout = runtimeParse.parseTimeout(pcx);

			String paramInvokeTimeoutStr = System
					.getProperty("com.tibco.plugin.salesforce.invoke.timeout");
			if (paramInvokeTimeoutStr != null
					&& !paramInvokeTimeoutStr.trim().isEmpty()) {
				timeout = Integer.valueOf(paramInvokeTimeoutStr);
			}
			// Timeouts above 180000 pass -1 to setPending, and any other value passes 0. For
			// example, 200000 gives -1 and 60000 gives 0.
			int pending = 0;
			if (timeout > 180000) {
				pending = -1;
			}
			// The notifier is obtained before the task is submitted, so the worker thread can
			// always report completion through it.
			AsyncActivityCompletionNotifier notifier = controller.setPending(pending);
			UpdateStyleOperationExecutor executor = new UpdateStyleOperationExecutor(pcx, runtimeParse, 
					batchOperationObserver, notifier, inputMain_SubNodeName, activityName);

			// execute returns right after this submission. The result arrives later through
			// notifier.setReady and is then handled by postExecute.
			Future<?> future = threadPool.submit(executor);

			// The key is the activity execution id followed by the activity name. postExecute and
			// cancel build the same string to find or drop this Future.
			String taskId = new StringBuilder().append(
					context.getActivityExecutionId()).append(
					this.getActivityContext().getActivityName()).toString();
			executingTasks.put(taskId, future);
		} finally {
			Thread.currentThread().setContextClassLoader(startingCl);
		}
	}
	
	@SuppressWarnings("unchecked")
	public N postExecute(Serializable value, ProcessContext<N> processContext)
			throws ActivityFault {
		ClassLoader startingCl = Thread.currentThread().getContextClassLoader();
		Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());

		try {
			String taskId = new StringBuilder().append(
					processContext.getActivityExecutionId()).append(
					activityContext.getActivityName()).toString();
			// The entry is removed on both success and failure, so the map keeps no finished
			// tasks.
			executingTasks.remove(taskId);
			
			// Throwable values are the faults set by the executor. The three known exception types
			// are rethrown as they are, and any other Throwable is wrapped in a SOAP-method
			// exception.
			if (value instanceof Throwable) {
				if (value instanceof SalesforceExecuteSOAPMethodException) {
					throw (SalesforceExecuteSOAPMethodException) value;
				} else if (value instanceof SalesforceLoginException) {
					throw (SalesforceLoginException) value;
				} else if (value instanceof SalesforceConnectionNotFoundException) {
					throw (SalesforceConnectionNotFoundException) value;
				}
				throw new SalesforceExecuteSOAPMethodException(activityContext, 
						this.operationName, (Throwable)value);
			}
			
			N output;
			try {
				// Any value that is not a serialized document, null included, produces a null
				// output.
				if (!(value instanceof SerializableXMLDocument)) {
					return null;
				}

				output = (N) ((SerializableXMLDocument) value).getXMLDocument(getProcessingContext());
				if (getActivityLogger().isDebugEnabled()) {
					String serializedNode = XMLUtils.serializeNode(output, this.getProcessingContext());
					String logMessage = (new StringBuilder())
							.append("Output data: \n---------------------------------------------\n")
							.append(serializedNode)
							.append("\n----------------------------------------------\n").toString();
					getActivityLogger().debug(SFDCMessageBundle.COMMON_DEBUG_CODE,
							new String[] { logMessage });
				}

				getActivityLogger().info(SFDCMessageBundle.END_OF_THE_ACTIVITY,
						new String[] { activityName });
				getActivityLogger().info(SFDCMessageBundle.SEPERATE,null);

				return output;

			} catch (Exception e) {
				// Any failure while rebuilding or logging the output document is reported as a
				// SOAP-method fault for this operation.
				throw new SalesforceExecuteSOAPMethodException(activityContext, 
						operationName, e);
			}
		} finally {
			Thread.currentThread().setContextClassLoader(startingCl);
		}
	}
	
	/**
	 * Removes the task entry and interrupts the task if it is still running. If postExecute has
	 * already removed the entry, nothing happens.
	 */
	public void cancel(ProcessContext<N> processContext) {
		String taskId = new StringBuilder().append(
				processContext.getActivityExecutionId()).append(
				activityContext.getActivityName()).toString();
		Future execTask = executingTasks.remove(taskId);
		if (execTask != null) {
			execTask.cancel(true);
		}
	}
	
	/**
	 * Logs the error, then builds the fault for the three known exception types and throws them.
	 * For any other exception it returns a new wrapped exception with its fault already built. run
	 * throws the returned value as well, so the caller always ends in an exception.
	 */
	protected SalesforceExecuteSOAPMethodException evalErrorHandling(Exception e) 
			throws SalesforceExecuteSOAPMethodException, SalesforceLoginException, 
			SalesforceConnectionNotFoundException {
		if (e instanceof SalesforceOperationException) {
			getActivityLogger().error(((SalesforceOperationException) e).getErrorCode(), 
					((SalesforceOperationException) e).getErrorParam());
		}
		getActivityLogger().warn(SFDCMessageBundle.ACTIVITY_ENDS_UP_WITH_ERROR,
				new String[] { activityName });
		getActivityLogger().info(SFDCMessageBundle.SEPERATE,null);
		
		SalesforceExecuteSOAPMethodException newex = null;
		if (e instanceof SalesforceExecuteSOAPMethodException) {
			((SalesforceExecuteSOAPMethodException)e).buildFault(getProcessingContext());
			throw (SalesforceExecuteSOAPMethodException)e;
		} else if (e instanceof SalesforceLoginException) {
			((SalesforceLoginException)e).buildFault(getProcessingContext());
			throw (SalesforceLoginException) e;
		} else if(e instanceof SalesforceConnectionNotFoundException) {
			((SalesforceConnectionNotFoundException)e).buildFault(getProcessingContext());
			throw (SalesforceConnectionNotFoundException)e;
		} else {
			newex = new SalesforceExecuteSOAPMethodException(
					activityContext, operationName, e);
			newex.buildFault(getProcessingContext());
		}
		
		return newex;
	}
	
    @Override
	protected String getOutputTypeRootName() {
		return this.rootOutputName;
	}
    
    /**
     * Reports missing main input when the map or key is absent, when the list is empty, or when
     * the list holds a single bean with no id, no fields-to-null and no extra elements. For
     * example, one bean with only an id returns false, and two entries return false without being
     * inspected.
     */
    protected boolean noMainInput(Map<String,List<Object>> parameterMap, String batchKey)
	{
		if ((parameterMap == null) || (batchKey==null)|| ("".equals(batchKey))) {
			return true;
		}
		List<?> batch = (List<?>)parameterMap.get(batchKey);
		if ((batch == null) || (batch.size() < 1)) {
			return true;
		}
		// Only a single-element list gets the deeper bean check below.
		if (batch.size() > 1) {
			return false;
		}
		Object first = batch.get(0);
		if (first instanceof AbstractSObjectBean) {
			AbstractSObjectBean testElement = (AbstractSObjectBean)first;
			if ((testElement.getLocalId() == null) && 
					(testElement.getLocalFieldsToNull() == null)) {
				OMElement[] messageElements = testElement.getLocalExtraElement();
				if (messageElements == null) {
					return true;
				}
				if (messageElements.length < 1) {
					return true;
				}
				return false;
			}
			return false;
		}
		return false;
	}
    
    /**
     * Maps -1 to the default of 200 and clamps other values into 1..200. For example, 0 becomes 1,
     * 500 becomes 200 and 50 stays 50.
     */
    protected int validateBatchSize(int batchSize) {
		if (batchSize == -1)
		{
			batchSize = BATCHSIZE_DEFAULT;
		}
		else if (batchSize < BATCHSIZE_MIN)
		{
			batchSize = BATCHSIZE_MIN;
		}
		else if (batchSize > BATCHSIZE_MAX)
		{
			batchSize = BATCHSIZE_MAX;
		}
		return batchSize;
	}
	
    /**
     * BatchOperation receives the parameter map, the observer key, batchSize and the request
     * metadata, and calls operate with each batch's args. Each operate call builds a new
     * OperateWithRetry from the current config and connection, sends args together with extraArgs,
     * and turns the result element's child nodes into an array.
     */
    protected Object[] returnSoapRsult(RuntimeParse<N> runtimeParse,
			Map<String,List<Object>> parameterMap, int batchSize, ProcessingContext<N> pcx) throws Exception 
	{
    	final Object[] extraArgs = generatExtraArgs(runtimeParse, false, pcx);
		
		BatchOperation<AbstractSObjectBean, N> batchOperation = 
				new BatchOperation<AbstractSObjectBean, N>(parameterMap, batchOperationObserver.observe()){			
			@Override
			protected Object[] operate(Object[] args, ProcessingContext<N> pcx)
					throws Exception {
				SalesforceUpdateActivity.this.getActivityLogger().info(SFDCMessageBundle.READY_TODO_A_BATCH,
						new String[] {SalesforceUpdateActivity.this.operationName,String.valueOf(args.length)});
				OperateWithRetry<N> operateWithRetry = (new OperateWithRetry<N>(
						runtimeParse, SalesforceUpdateActivity.this.getActivityConfig(), 
						pcx,SalesforceUpdateActivity.this.operationName,SalesforceUpdateActivity.this.projectName,
						SalesforceUpdateActivity.this.getConnection(), 
						SalesforceUpdateActivity.this.getActivityLogger(), SalesforceUpdateActivity.this.activityContext));
				Element resultElement = operateWithRetry.doOperationWithRetry(args, extraArgs);
				// The number of child nodes under the result element is the returned count logged
				// below.
				Object[] rt =  nodeList2Array(resultElement.getChildNodes());
				SalesforceUpdateActivity.this.getActivityLogger().info(SFDCMessageBundle.SHOW_REURNED_SOBJECT_COUNT,
						new String[] {SalesforceUpdateActivity.this.activityName,String.valueOf(rt.length)});
				return rt;
			}			
		};
		Object[] soapResults = batchOperation.doBatch(batchSize,operationParse.getRequestObjectMetadata(), pcx);
		return soapResults;
	}
    
    /**
     * This method is the hook for operations that need arguments beyond the sObject batch. Its
     * result is computed once per returnSoapRsult call and shared by every batch.
     */
    protected Object[] generatExtraArgs(RuntimeParse<N> runtimeParse, boolean isRequired, ProcessingContext<N> pcx)
    {
		// This operation takes no extra arguments
		return null;
	}
    
    /**
     * Always returns a root that holds the response element. Result children are added only when
     * soapResults is non-empty, so input with no main data still produces an empty response.
     */
    protected N evalDocument(Object[] soapResults, ProcessingContext<N> pcx) 
    {
		N rootNode = createOutputRootNode(pcx);
		MutableModel<N> model = pcx.getMutableContext().getModel();
		NodeFactory<N> factory = model.getFactory(rootNode);

    	N createAllResponse = factory.createElement("", this.outputNodeName, "");
    	
    	String rootNamespace = null;
		// If the service lookup throws IllegalAccessException, rootNamespace stays null and is
		// passed to evalOutputNode as null.
		try {
			rootNamespace = calculateOutputRootNameSpace(
					ServiceFacade.getService(projectName).getServiceNamespace(), this.getOutputTypeRootName());
		} catch (IllegalAccessException e) {
		}
		if(soapResults != null && soapResults.length > 0)
		{
			RuntimeParse<N> runtimeParse = new RuntimeParse<N>();
			runtimeParse.evalOutputNode(soapResults, 
					operationParse.getResponseObjectMetadata().keySet().iterator().next().toString(), 
					createAllResponse, 
					projectName, pcx, rootNamespace);
		}
		model.appendChild(rootNode, createAllResponse);
		
		return rootNode;
	}
    
	@Override
	protected String getConnectionRef() {
		return sharedConnRef;
	}

	@Override
	protected SalesforceConnectionResource getConnection() {
		return srconnection;
	}

	@Override
	protected SalesforceAbstractObject getActivityConfig() {
		return activityConfig;
	}

	/**
	 * Runs on a pool thread. It carries this execution's processing context, parser and notifier,
	 * so concurrent executions keep separate state. As an inner class it reaches the activity's
	 * logger, config and helper methods.
	 */
	class UpdateStyleOperationExecutor implements Runnable {
		ProcessingContext<N> xmlCtx;
		RuntimeParse<N> runtimeParser;
		BatchOperationObserver batchObserver;
		String activityNa;
		String mainSubNodeName;
		AsyncActivityCompletionNotifier notifier;

		public UpdateStyleOperationExecutor(ProcessingContext<N> xmlCtx,
				RuntimeParse<N> parser, BatchOperationObserver obersver, 
				AsyncActivityCompletionNotifier notifier,
				String subNodename, String activityName) {
			this.xmlCtx = xmlCtx;
			this.runtimeParser = parser;
			this.batchObserver = obersver;
			this.mainSubNodeName = subNodename;
			this.activityNa = activityName;
			this.notifier = notifier;
		}

		@Override
		public void run() {
			try {
				Map<String,List<Object>> paramMap = runtimeParser
						.parseInputMap(SalesforceUpdateActivity.this.getProjectName(), SalesforceUpdateActivity.this.getActivityContext());
				Object[] soapResults = null;

				// With no main input, the Salesforce call is skipped and soapResults stays null,
				// so evalDocument builds an empty response.
				if(noMainInput(paramMap, batchObserver.observe())){
					SalesforceUpdateActivity.this.getActivityLogger().info( SFDCMessageBundle.NO_INPUT_DATA, 
							new String[]{ mainSubNodeName, activityNa});
				}
				else{
					// The batch size parsed from the input is clamped before it is logged and
					// used.
					int batchSize = validateBatchSize(runtimeParser.parseBatchSize(xmlCtx));
					SalesforceUpdateActivity.this.getActivityLogger().info(SFDCMessageBundle.SHOW_BATCH_SIZE
							, new String[]{String.valueOf(batchSize)});

					soapResults = returnSoapRsult(runtimeParser, paramMap,
						batchSize, xmlCtx);
				}
				
				N outNode = evalDocument(soapResults, xmlCtx);
				
				// The output is wrapped in a serializable document because postExecute receives it
				// as a Serializable value.
				SerializableXMLDocument<N> sdoc = new SerializableXMLDocument<N>(xmlCtx, outNode);
				
				notifier.setReady(sdoc);
			} catch (Exception e) {
				try {
					// The exception returned by evalErrorHandling is thrown here too, so every
					// path lands in one of the three catch blocks below and reaches the notifier
					// as a fault.
					throw evalErrorHandling(e);
				} catch (SalesforceExecuteSOAPMethodException e1) {
					e1.buildFault(SalesforceUpdateActivity.this.getProcessingContext());
					notifier.setReady(e1);
				} catch (SalesforceLoginException e1) {
					e1.buildFault(SalesforceUpdateActivity.this.getProcessingContext());
					notifier.setReady(e1);
				} catch (SalesforceConnectionNotFoundException e1) {
					e1.buildFault(SalesforceUpdateActivity.this.getProcessingContext());
					notifier.setReady(e1);
				}
				
			} 
			
		}
	}

}
