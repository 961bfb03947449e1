package com.tibco.bw.palette.salesforce.runtime;

import com.tibco.bw.palette.salesforce.model.bwsalesforce.SalesforceAbstractObject;
import com.tibco.bw.palette.salesforce.model.bwsalesforce.SalesforceRetrieve;
import com.tibco.bw.palette.salesforce.runtime.axis.OperationParse;
import com.tibco.bw.palette.salesforce.runtime.axis.ServiceFacade;
import com.tibco.bw.palette.salesforce.runtime.exceptions.SalesforceConnectionNotFoundException;
import com.tibco.bw.palette.salesforce.runtime.exceptions.SalesforceExecuteSOAPMethodException;
import com.tibco.bw.palette.salesforce.runtime.exceptions.SalesforceLoginException;
import com.tibco.bw.palette.salesforce.runtime.factory.RuntimeParse;
import com.tibco.bw.palette.salesforce.runtime.resource.SFDCMessageBundle;
import com.tibco.bw.palette.salesforce.runtime.util.BatchOperationObserver;
import com.tibco.bw.palette.salesforce.runtime.util.ExtendedSerializableXMLDocument;
import com.tibco.bw.palette.salesforce.runtime.util.OperateWithRetry;
import com.tibco.bw.palette.salesforce.runtime.util.SubsetResult;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ActivityResource;
import com.tibco.bw.runtime.AsyncActivityCompletionNotifier;
import com.tibco.bw.runtime.AsyncActivityController;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.SerializableActivityResource;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.runtime.util.XMLUtils;
import com.tibco.bw.sharedresource.salesforce.runtime.SalesforceConnectionResource;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;

import javax.xml.soap.SOAPException;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Retrieve activity whose SOAP call runs on the thread pool, not in execute. It either fetches
 * every batch in one execution, or, with ProcessInSubsets true, at most subsetSize batches per
 * execution, carrying the batch position between loop iterations in a job resource.
 */
public class SalesforceRetrieveActivity<N> extends SalesforceUpdateActivity<N>{

	@Deprecated
	public String sharedConnRef;
	@Property
	public SalesforceRetrieve activityConfig;
	@Property(name ="salesforceConnection")
	public SalesforceConnectionResource srConnection;

	protected static final String PROCESS_IN_SUBSETS = "ProcessInSubsets";
	protected static final String SUBSET_SIZE = "subsetSize";

	protected String activityName = "Salesforce Retrieve All";
	protected String operationName = "retrieve";

	protected String rootInputName = "retrieveAllInput";
	protected String inputMainNodeName = "retrieve";
	protected String inputMain_SubNodeName = "retrieveSObjects";
	protected String optionalInputName = "retrieve_Optional";

	protected String rootOutputName = "retrieveAllOutput";
	protected String outputNodeName = "retrieveAllResponse";

	/**
	 * Minimum is 1, means one query operation will retrieve at most <batchSize> objects
	 */
	protected static final int SUBSETSIZE_MIN = 1;

	/**
	 * Maximum is 10, means one query operation will retrieve at most <10 * batchSize> objects
	 */
	protected static final int SUBSETSIZE_MAX = 10;

	/**
	 * Default SIZE is 1
	 */
	protected static final int SUBSETSIZE_DEFAULT = 1;

	/**
	 * Minimum is 200, means one query operation will retrieve at most 200 objects
	 */
	protected static final int BATCHSIZE_MIN = 200;

	/**
	 * Maximum is 2000, means one query operation will retrieve at most 2k objects
	 */
	protected static final int BATCHSIZE_MAX = 2000;

	/**
	 * Default SIZE is 500
	 */
	protected static final int BATCHSIZE_DEFAULT = 500;
	
	/**
	 * Running tasks keyed by activity execution id and activity name. Used for invoke Future#cancel when Activity Cancelled. 
	 */
	private final ConcurrentHashMap<String, Future> executingTasks = new ConcurrentHashMap<String, Future>();

	public SalesforceRetrieveActivity(){
		// Pushes this class's default node names to the parent at construction. A subclass can
		// replace them by calling changeNodeName.
		super.changeNodeName(activityName, operationName, rootInputName, 
				inputMainNodeName, inputMain_SubNodeName, rootOutputName, 
				outputNodeName, optionalInputName);
	}

	/**
	 * Change the node name in the xsd during activity info initialize
	 * @param activityNa
	 * @param operationNa
	 * @param rootInputNa
	 * @param inputMainNodeNa
	 * @param inputMainSubNodeNa
	 * @param rootOutputNa
	 * @param outputNodeNa
	 * @param optionalInputNa
	 */
	@Override
	public void changeNodeName(String activityNa, String operationNa, 
			String rootInputNa, String inputMainNodeNa, String inputMainSubNodeNa, 
			String rootOutputNa, String outputNodeNa, String optionalInputNa){
		// These fields shadow the parent's fields of the same names, so both this copy and the
		// parent's copy (via super) must be set.
		this.activityName = activityNa;
		this.operationName = operationNa;
		this.rootInputName = rootInputNa;
		this.inputMainNodeName = inputMainNodeNa;
		this.inputMain_SubNodeName = inputMainSubNodeNa;
		this.rootOutputName = rootOutputNa;
		this.outputNodeName = outputNodeNa;
		this.optionalInputName = optionalInputNa;
		super.changeNodeName(activityNa, operationNa, rootInputNa, inputMainNodeNa, 
				inputMainSubNodeNa, rootOutputNa, outputNodeNa, optionalInputNa);
	}


	@Override
	public void init(){
		// Only fills in the observer when none is set yet, so an observer set earlier is kept. It
		// must be set before super.init(). "ids" is the input key whose absence means there is
		// nothing to retrieve.
		if (batchOperationObserver == null) { 
			batchOperationObserver = new BatchOperationObserver() {
				@Override
				public String observe() {
					return "ids";
				}
			};
		}
		super.init();
	}


	/**************************************************
	 * RETRIEVE ALL (2 Style) 
	 * (Need sub-thread to execute, defined in execute) 
	 **************************************************/
	
	public SerializableActivityResource getSubsetActivityResource(ProcessContext<N> context){
		int indexPointer = 0;
		boolean isLastBatch = false;
		BatchesRetrieveInfo batchesInfo = null;

		// every running loop of retrieve, has a different resourceId
		String resourceId = getContextResouceKey(context);
		ActivityResource resouce = context.getJobResource(resourceId);

		if (resouce == null){
			batchesInfo = new BatchesRetrieveInfo(indexPointer, isLastBatch);
			context.setJobResource(resourceId, batchesInfo);
		} else {
			// Anything stored under this key must be a BatchesRetrieveInfo, or this cast throws
			// ClassCastException.
			batchesInfo = (BatchesRetrieveInfo) resouce;
			indexPointer = batchesInfo.getCurrentIndexPointer();
			isLastBatch = batchesInfo.isLastBatch();
		}

		return batchesInfo;
	}
	
	
	/**
	 * Key of the job resource holding the subset state: job id, process name and activity name.
	 * @param context
	 * @return
	 */
	public String getContextResouceKey(ProcessContext<N> context) {
		return (context.getJobId() + activityContext.getProcessName()
				+ activityContext.getActivityName());
	}

	
	/**
	 * Parse Timeout from the optional config data of the input, -1 when absent or invalid.
	 * @param pcx
	 * @param input
	 * @return
	 */
	public int parseTimeout(ProcessingContext<N> pcx, N input) {
		Model<N> model = pcx.getModel();
		Iterator<N> optional = model.getChildElementsByName(input, null, optionalInputName).iterator();
		// An absent optional node or _configData node gives -1. A value that is not an integer
		// also gives -1.
		if (optional != null && optional.hasNext()){
			Iterator<N> _config = model.getChildElementsByName(optional.next(), null, "_configData").iterator();
			if (_config != null && _config.hasNext()){
				int timeout = 0;
				try {
					timeout = Integer.valueOf(model.getStringValue(_config.next()));
				} catch (Exception e) {
					timeout = -1; // using default setting
				}
				return timeout;
			}
			return -1;
		}
		
		return -1;
	}
	

	@Override
	public void execute(N input, ProcessContext<N> context,
			final AsyncActivityController controller) throws ActivityFault {
		// The thread's context class loader is switched to this class's loader while parsing and
		// logging. The finally block restores the caller's loader even if execute throws.
		ClassLoader startingCl = Thread.currentThread()
				.getContextClassLoader();
		Thread.currentThread().setContextClassLoader(getClass().getClassLoader());

		// Log the input data if necessary
		try {
			// Inform that activity execute start
			getActivityLogger().info(SFDCMessageBundle.SEPERATE, null);
			getActivityLogger().info(SFDCMessageBundle.START_OF_THE_ACTIVITY,
					new String[] { activityName,
					context.getProcessInstanceId(), context.getProcessName()});

			if (getActivityLogger().isDebugEnabled()) {
				String serializedNode = XMLUtils.serializeNode(input,
						getProcessingContext());

				String logMessage = "Input received:\n---------------------------------------------\n"
						+ serializedNode
						+ "\n----------------------------------------------\n";

				getActivityLogger().debug(SFDCMessageBundle.COMMON_DEBUG_CODE,
						new String[] { logMessage });

			}

			// Execution logic 
			ProcessingContext<N> pcx = getProcessingContext();
			RuntimeParse<N> runtimeParse = new RuntimeParse<N>(input,
					rootInputName, inputMainNodeName, optionalInputName, pcx);
			Map<String, List<Object>> inputParams = null;
			try {
				inputParams = runtimeParse.parseInputMap(getProjectName(), getActivityContext()); // prepare callParams
			} catch (Exception e) {
				throw new SalesforceExecuteSOAPMethodException(activityContext, operationName, e);
			}
			boolean doInSubset = false;
			SerializableActivityResource subsetInfo = null;
			
			String processInSubsets = runtimeParse.findNodeStringValueByName(PROCESS_IN_SUBSETS, false, pcx);
			if (processInSubsets != null) {
				if (new Boolean(processInSubsets)) {
					doInSubset = true;
				}
			}
			if (doInSubset) {
				subsetInfo = getSubsetActivityResource(context);
			}
			
			// get the timeout from invoke call
			int timeout = parseTimeout(pcx, input);
			/**
			 * global system property support for forcing the salesforce
			 * activity timeout value.
			 */
			String paramInvokeTimeoutStr = System.getProperty("com.tibco.plugin.salesforce.invoke.timeout"); 
			// A non-blank system property replaces the timeout read from the input. A non-numeric
			// value makes Integer.valueOf throw NumberFormatException out of execute.
			if (paramInvokeTimeoutStr != null && !paramInvokeTimeoutStr.trim().isEmpty()){
				timeout = Integer.valueOf(paramInvokeTimeoutStr);
			}
			// the work is done asynchronously in the thread pool
			int pending = timeout > 180000 ? -1 : 0;
			AsyncActivityCompletionNotifier notifier = controller.setPending(pending);
			SalesforceRetrieveActivity<N>.RetrieveStyleExecutor executor = new RetrieveStyleExecutor(
					context, pcx, runtimeParse, inputParams, operationParse, batchOperationObserver, activityName, inputMain_SubNodeName, notifier);
			
			// Subset state is attached only in subset mode; otherwise the executor's subSetInfo
			// stays null.
			if (doInSubset){ 
				executor.setBatchesInfo(subsetInfo);
			}

			Future<?> future = this.threadPool.submit(executor);
			/**
			 * put the future to the final String instance mapper
			 * 
			 * here, put activity execution Id + activity name
			 * 
			 */
			String taskId = (context.getActivityExecutionId() + activityContext.getActivityName());
			// Same key as in postExecute and cancel: activity execution id plus activity name. It
			// must stay identical in all three places or entries are never found.
			executingTasks.put(taskId, future);
		} finally {
			// should recover the previous classloader
			Thread.currentThread().setContextClassLoader(startingCl);
		}
	
	}
	
	@Override
	public N postExecute(Serializable value, ProcessContext<N> processContext)
			throws ActivityFault {
		ClassLoader startingCl = Thread.currentThread().getContextClassLoader();
		Thread.currentThread().setContextClassLoader(getClass().getClassLoader());
		try {	
		/**
		 * Remove the future from the final String instance mapper with execution instance id.
		 * 
		 * Here, we remove the future cancelled or finished procedure no matter.
		 */
		String key = (processContext.getActivityExecutionId() + activityContext.getActivityName());
		// The entry is removed whether the task finished normally or failed.
		executingTasks.remove(key);
		
		// A Throwable value is the failure reported by the executor. The three Salesforce
		// exception types are rethrown unchanged, and any other Throwable is wrapped in an
		// ActivityFault.
		if (value instanceof Throwable){
			// Get the exception: Filter from exception and fault~~~
			if (value instanceof SalesforceExecuteSOAPMethodException){
				throw (SalesforceExecuteSOAPMethodException)value; 
			} else if (value instanceof SalesforceLoginException){
				throw (SalesforceLoginException) value;
			} else if (value instanceof SalesforceConnectionNotFoundException){
				throw (SalesforceConnectionNotFoundException) value; 
			} else {
				throw new ActivityFault(activityContext, (Throwable)value);
			}
		}
		// Else, the value is the serialized output document.
		
		N aResult = null;
		try {
			// A value that is neither a Throwable nor an ExtendedSerializableXMLDocument yields a
			// null output.
			if(!(value instanceof ExtendedSerializableXMLDocument)){
				return null;
			}
			ExtendedSerializableXMLDocument<N> seriDoc = (ExtendedSerializableXMLDocument<N>) value;
			aResult = seriDoc.getXMLDocument(getProcessingContext());
			
			if (getActivityLogger().isDebugEnabled()) {
				String serializedNode = XMLUtils.serializeNode(aResult,	getProcessingContext());

				String logMessage = "Output data: \n---------------------------------------------\n"
						+ serializedNode + "\n----------------------------------------------\n";

				getActivityLogger().debug(SFDCMessageBundle.COMMON_DEBUG_CODE, new String[] { logMessage });
			}
			
			// Inform activity execute end
			getActivityLogger().info(SFDCMessageBundle.END_OF_THE_ACTIVITY, new String[] { this.activityName });
			getActivityLogger().info(SFDCMessageBundle.SEPERATE, null);
		} catch (Exception e) {
			throw new ActivityFault(activityContext, e);
		}
		return aResult;
		} finally {
			Thread.currentThread().setContextClassLoader(startingCl);
		}
	}
	
	@Override
	public void cancel(ProcessContext<N> processContext) {
		Future future = executingTasks.remove(processContext.getActivityExecutionId() + activityContext.getActivityName());
		if (future != null) {
			// Passing true interrupts the worker thread if the task is running. A task that has
			// already completed is not affected.
			future.cancel(true);
		}
	}
	
	/**
	 * Worker that performs the retrieve and always reports through notifier.setReady: the output
	 * document on success, or the translated exception on failure.
	 */
	class RetrieveStyleExecutor implements Runnable {
		ProcessContext<N> ctx;
		ProcessingContext<N> xmlCtx;
		RuntimeParse<N> runtimeParse;
		BatchOperationObserver batchObserver;
		OperationParse operationParse;
		String activityNa;
		String mainSubNodeNa;
		AsyncActivityCompletionNotifier notifier;
		Map<String, List<Object>> inputParameterMap;
		SerializableActivityResource subSetInfo;

		public RetrieveStyleExecutor(ProcessContext<N> context,
				ProcessingContext<N> xmlPcx, RuntimeParse<N> parser, 
				Map inputParams, OperationParse operationParse,
				BatchOperationObserver observer, String activityName, 
				String subNodeNa, AsyncActivityCompletionNotifier notifier
				) {
			this.ctx = context;
			this.xmlCtx = xmlPcx;
			this.batchObserver = observer;
			this.activityNa = activityName;
			this.operationParse = operationParse;
			this.mainSubNodeNa = subNodeNa;
			this.notifier = notifier;
			this.runtimeParse = parser;
			this.inputParameterMap = inputParams;
		}

		public void setBatchesInfo(SerializableActivityResource subSetInfo) {
			this.subSetInfo = subSetInfo;
		}
		
		@Override
		public void run() {
			try {
				Object[] soapResults = null;
				boolean doInSubset = false;

				// With no value under the observer's key, no call is made and the output holds
				// only lastSubset = true. "Salesforce Query All" is exempt and always proceeds.
				if (noMainInput(inputParameterMap, batchOperationObserver.observe()) && !activityNa.equals("Salesforce Query All")) {
					getActivityLogger().info(SFDCMessageBundle.NO_INPUT_DATA,
							new String[] { mainSubNodeNa, activityNa});
				} else {
					OperateWithRetry<N> operationWithRety = new OperateWithRetry<N>(runtimeParse, getActivityConfig(), xmlCtx, 
							operationName, getProjectName(), getConnection(), getActivityLogger(), getActivityContext());

					// get batchSize value
					int batchSize = validateBatchSize(runtimeParse.parseBatchSize(xmlCtx));
					getActivityLogger().info(SFDCMessageBundle.SHOW_BATCH_SIZE,
							new String[] { String.valueOf(batchSize) });

					// get queryOption value
					String processInSubsets = runtimeParse.findNodeStringValueByName(PROCESS_IN_SUBSETS, false, xmlCtx);
					
					// set queryOption header
					operationWithRety.updateHeaderValue("QueryOptions",
							new String[] { Integer.toString(batchSize) }, getActivityContext());

					if (processInSubsets != null) {
						if (new Boolean(processInSubsets)) {
							doInSubset = true;
						}
					}
					
					if (doInSubset) {
						// get subset size value
						int subsetSize = validateSubsetSize(runtimeParse.parseSubsetSize(xmlCtx));

						getActivityLogger().info(
								SFDCMessageBundle.PROCESS_IN_SUBSET,
								new String[] { activityNa, String.valueOf(batchSize),
										String.valueOf(subsetSize) });

						SubsetResult result = processInSubset(ctx,
								runtimeParse, batchSize, subsetSize, inputParameterMap, subSetInfo,
								operationParse, operationWithRety);

						soapResults = result.getOperResults();
						// The updated position is kept here so it travels inside the serialized
						// output document built below.
						subSetInfo = result.getActivityResource();

						getActivityLogger().info(
								SFDCMessageBundle.PROCESS_IN_SUBSET_FINISHED,
								new String[] { activityNa });
					} else {
						getActivityLogger().info(
								SFDCMessageBundle.PROCESS_IN_COMMON_WAY,
								new String[] { activityNa });
						soapResults = processInCommonWay(runtimeParse, operationName,
								batchSize, inputParameterMap, operationParse, xmlCtx, operationWithRety);
						getActivityLogger().info(
								SFDCMessageBundle.PROCESS_IN_COMMON_WAY_FINISHED,
								new String[] { activityNa });
					}
					// An empty result is treated as an error, not as an empty output.
					if (soapResults == null || soapResults.length < 1) {
						throw new Exception("Unexpected. Retrieve Result is null or empty.");
					}
				}
				boolean isDone = true;
				// Outside subset mode the output always reports lastSubset = true.
				if (doInSubset && (soapResults != null)){
					isDone = getIsDoneFromSubsetInfo(subSetInfo);
				}

				// generate output
				N outNode = evalDocument(soapResults, xmlCtx, isDone);

				// serialize node to store if necessary
				ExtendedSerializableXMLDocument<N> sdoc = new ExtendedSerializableXMLDocument<N>(
						xmlCtx, outNode, subSetInfo);

				notifier.setReady(sdoc);

			} catch (Exception e) { 
				// should set ready when exception occurs
				// handle the Exception
				try {
					// evalErrorHandling converts the exception. Each converted Salesforce type
					// builds its fault before being handed to the notifier, which passes it to
					// postExecute as the value.
					throw evalErrorHandling(e);
				} catch (SalesforceExecuteSOAPMethodException executeE){
					executeE.buildFault(xmlCtx);
					notifier.setReady(executeE);
				} catch (SalesforceLoginException loginE){
					loginE.buildFault(xmlCtx);
					notifier.setReady(loginE);
				} catch (SalesforceConnectionNotFoundException connE){
					connE.buildFault(xmlCtx);
					notifier.setReady(connE);
				}
			}
		}
	}

	
	/** 
	 * Build the output document from the retrieved results and the lastSubset flag.
	 * @param soapResults
	 * @param pcx
	 * @param isDone
	 * @return
	 */
	protected N evalDocument(Object[] soapResults,
			ProcessingContext<N> pcx, boolean isDone) { 

		// create the root document node
		N rootNode = createOutputRootNode(pcx);
		MutableModel<N> model = pcx.getMutableContext().getModel();
		NodeFactory<N> factory = model.getFactory(rootNode);
		// Created with an empty namespace and added to the root node only after all children are
		// appended.
		N createAllResponse = factory.createElement("", outputNodeName, "");
		
		String rootNamespace = null;
		try {
			// On IllegalAccessException the namespace stays null and is passed on as null.
			rootNamespace = calculateOutputRootNameSpace(
					ServiceFacade.getService(projectName).getServiceNamespace(),
					getOutputTypeRootName());
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		
		// process the soap response item by item
		if (soapResults != null){
			if (soapResults.length > 0){
				RuntimeParse<N> runtimeParse = new RuntimeParse<N>();
				// The first key of the response metadata names the result elements.
				runtimeParse.evalOutputNode(soapResults, 
						operationParse.getResponseObjectMetadata().keySet().iterator().next(), 
						createAllResponse,
						projectName, pcx, rootNamespace);
			}
		}
		
		// Appended after the result nodes so lastSubset is always the last child. Its text is
		// "true" or "false".
		N lastSubset = factory.createElement("", "lastSubset", "");
		N valueNode = factory.createText(String.valueOf(isDone));
		model.appendChild(lastSubset, valueNode);
		model.appendChild(createAllResponse, lastSubset);

		// output, insert to the root node
		Iterator<N> ite = model.getChildElements(createAllResponse).iterator();
		model.appendChild(rootNode, createAllResponse);
		return rootNode;
	}
	

	/**
	 * Whether the last batch has been retrieved; true when there is no subset info.
	 * @param activityResource
	 * @return
	 */
	protected boolean getIsDoneFromSubsetInfo(SerializableActivityResource activityResource) {
		BatchesRetrieveInfo subsetInfo = (BatchesRetrieveInfo) activityResource;
		if (subsetInfo == null) {
			return true;
		}
		return subsetInfo.isLastBatch();
	}

	
	/**
	 * Retrieve all batches in one go.
	 * @param runtimeParse
	 * @param operationName
	 * @param batchSize
	 * @param parameterMap
	 * @param operationParse
	 * @param pcx
	 * @param operator
	 * @return
	 * @throws Exception
	 */
	protected Object[] processInCommonWay(RuntimeParse<N> runtimeParse,
			String operationName, int batchSize, 
			Map<String, List<Object>> parameterMap, 
			OperationParse operationParse,
			ProcessingContext<N> pcx, 
			OperateWithRetry<N> operator) throws Exception {
		List<Node> retrieveResult = new ArrayList<Node>();
		boolean isLastBatch = false;
		int indexPointer = 0;
		BatchesRetrieveInfo batchesInfo = new BatchesRetrieveInfo(indexPointer, isLastBatch);

		while (!isLastBatch) {
			// Each call advances the index pointer held in batchesInfo. The loop ends once the
			// slice sent reaches the end of the ids list.
			isLastBatch = retrieveOneBatch(runtimeParse, batchSize, batchesInfo, isLastBatch, retrieveResult, 
					operationParse, parameterMap, operator);
		}

		return retrieveResult.toArray(new Object[retrieveResult.size()]);
	}

	/**
	 * Retrieve at most subsetSize batches, continuing from the saved batch state.
	 * @param pc
	 * @param runtimeParse
	 * @param batchSize
	 * @param subsetSize
	 * @param parameterMap
	 * @param activityResource
	 * @param operationParse
	 * @param operator
	 * @return
	 * @throws Exception
	 */
	protected SubsetResult processInSubset(
			ProcessContext<N> pc, 
			RuntimeParse<N> runtimeParse,
			int batchSize, 
			int subsetSize, 
			Map<String, List<Object>> parameterMap,
			SerializableActivityResource activityResource, 
			OperationParse operationParse,
			OperateWithRetry<N> operator
			)throws Exception {
		BatchesRetrieveInfo batchesInfo = (BatchesRetrieveInfo) activityResource;
		batchesInfo.getCurrentIndexPointer();
		boolean isLastBatch = batchesInfo.isLastBatch();
		List<Node> retrieveResult = new ArrayList<Node>();
		if (isLastBatch) {
			// already done, but query again above.
			getActivityLogger().debug("Already done, but you query again? You should check your Loop.");
			return null;
		}
		// Runs at most subsetSize batches. For example, subsetSize 3 and batchSize 500 fetch up to
		// 1500 ids in one execution; the next execution resumes from the saved pointer.
		while (subsetSize-- > 0 && !isLastBatch) {
			isLastBatch = retrieveOneBatch(runtimeParse, batchSize, 
					batchesInfo, isLastBatch, retrieveResult,
					operationParse, parameterMap, operator);
		}
		// Dropping the job resource once the last batch is fetched makes a later run start again
		// from index 0.
		if (isLastBatch) {
			pc.removeJobResource(getContextResouceKey(pc));
		}
		return new SubsetResult(retrieveResult.toArray(new Object[retrieveResult.size()]), activityResource);
	}
	
	
	/**
	 * Retrieve the next batch and add its nodes to retrieveResult.
	 * @param runtimeParse
	 * @param batchSize
	 * @param subsetInfo
	 * @param isLastSet
	 * @param retrieveResult
	 * @param operationParse
	 * @param parameterMap
	 * @param operator
	 * @return whether the last batch has been retrieved
	 * @throws Exception
	 */
	private boolean retrieveOneBatch(RuntimeParse<N> runtimeParse,
			int batchSize, BatchesRetrieveInfo subsetInfo, boolean isLastSet,
			List<Node> retrieveResult,
			OperationParse operationParse, 
			Map<String, List<Object>> parameterMap,
			OperateWithRetry<N> operator)
			throws Exception {

		Object[] mainInputParameters = getMainInputParameters(runtimeParse, batchSize, 
				subsetInfo, parameterMap, operationParse); 

		// The call is made only when there are parameters. The last-batch flag is then read back
		// from the state that getMainInputParameters just updated.
		if (mainInputParameters.length > 0) {
			Node[] returnNode = doRetrieveOnce(runtimeParse, operationName, 
					mainInputParameters, operator);
			if (returnNode == null) {
				throw new Exception("Unexpected. Retrieve Result is null.");
			}
			Collections.addAll(retrieveResult, returnNode);
			// The flag describes the slice just sent, because getMainInputParameters set it before
			// the call.
			isLastSet = subsetInfo.isLastBatch();
		}
		return isLastSet;
	}
	

	/**
	 * Invoke the operation once and return the child nodes of the result.
	 * @param runtimeParse
	 * @param operationName
	 * @param retrieveMainInput
	 * @param operator
	 * @return
	 * @throws Exception
	 */
	private Node[] doRetrieveOnce(RuntimeParse<N> runtimeParse, 
			String operationName, Object[] retrieveMainInput,
			OperateWithRetry<N> operator) throws Exception {
		Node[] retrieveResult = null;
		Element retrieveResultElement = operator.doOperationWithRetry(retrieveMainInput, null);
		if (retrieveResultElement != null) {
			NodeList retrieveResultElementChildren = retrieveResultElement.getChildNodes();
			if (retrieveResultElementChildren != null) {
				retrieveResult = nodeList2Array(retrieveResultElementChildren);
				logRerieveResultInfo(retrieveResult);
				return retrieveResult;
			}
		}
		logRerieveResultInfo(retrieveResult);
		return retrieveResult;
	}
	
	
	private void logRerieveResultInfo(Node[] retrieveResult) {
		if ((retrieveResult == null) || (retrieveResult.length < 1)) {
			getActivityLogger().info(SFDCMessageBundle.NO_RETURNED_SOBJECT_INFO, new String[] { activityName });
		} else {
			getActivityLogger().info(SFDCMessageBundle.SHOW_REURNED_SOBJECT_COUNT, new String[] { activityName, String.valueOf(retrieveResult.length) });
		}
	}
	
	protected Node[] nodeList2Array(NodeList nodeList) {
		// Copies the node list into an array while holding the node list's monitor. Callers then
		// work on that fixed array.
		synchronized(nodeList){
			int length = nodeList.getLength();
			Node[] ret = new Node[length];
			for (int i = 0; i < length; i++) {
				ret[i] = nodeList.item(i);
			}
			return ret;
		}
	}
	
	

	protected Object[] getMainInputParameters(RuntimeParse<N> runtimeParse, ProcessingContext<N> pcx) throws SOAPException,
			Exception {
		Map<String, List<Object>> parameterMap = runtimeParse.parseInputMap(projectName, getActivityContext());
		Object[] params = new Object[parameterMap.size()];
		Set keys = parameterMap.keySet();
		int i = 0;
		// Every value list is sent whole, in key-set order, with no batching.
		for (Object key : keys) {
			params[i++] = parameterMap.get(key).toArray();
		}
		return params;
	}

	/**
	 * Build the call parameters; the "ids" list is sliced from the current
	 * index pointer by batchSize and the batch state is updated.
	 * @param runtimeParse
	 * @param batchSize
	 * @param batchesInfo
	 * @param parameterMap
	 * @param operationParse
	 * @return
	 * @throws SOAPException
	 * @throws Exception
	 */
	protected Object[] getMainInputParameters(RuntimeParse<N> runtimeParse, int batchSize,
			Object batchesInfo, Map<String, List<Object>> parameterMap, 
			OperationParse operationParse)
					throws SOAPException, Exception {
		Object[] params = new Object[parameterMap.size()];
		boolean isLastBatch = ((BatchesRetrieveInfo) batchesInfo).isLastBatch();
		int indexPointer = ((BatchesRetrieveInfo) batchesInfo).getCurrentIndexPointer();
		Map<String, Metadata> objectMetadata = operationParse.getRequestObjectMetadata();

		int i = 0;
		for (Map.Entry<String, Metadata> entry : objectMetadata.entrySet()){
			// Entries other than "ids" are sent whole with every batch. Only "ids" is sliced.
			List<Object> inputParamList = parameterMap.get(entry.getKey());
			if ("ids".equals(entry.getKey())){
				int toIndex = 0;
				// The >= test marks the last batch without an empty extra call. With 1200 ids and
				// batchSize 500, the slices are 0-500, 500-1000 and 1000-1200 (last). With 1000
				// ids, 500-1000 is already the last slice.
				if (indexPointer + batchSize >= inputParamList.size()){
					toIndex = inputParamList.size();
					isLastBatch = true;
				} else {
					toIndex = indexPointer + batchSize;
				}

				// subList is copied with toArray before the pointer moves on.
				params[i++] = inputParamList.subList(indexPointer, toIndex).toArray();
				indexPointer = toIndex;
			} else {
				params[i++] = inputParamList.toArray();
			}
		}

		( (BatchesRetrieveInfo) batchesInfo).updateBatchesRetrieveInfo(indexPointer, isLastBatch);

		return params;
	}
	
	@Override
	protected String getOutputTypeRootName() {
		return rootOutputName;
	}
	
	
	protected int validateSubsetSize(int subsetSize) {
		// Values 1 to 10 are kept. -1 or anything below 1 becomes 1, and anything above 10 becomes
		// 10. For example, 0 gives 1 and 15 gives 10.
		if (subsetSize >= SUBSETSIZE_MIN
				&& subsetSize <= SUBSETSIZE_MAX) {
			return subsetSize;
		} else if (subsetSize == -1){
			subsetSize = SUBSETSIZE_DEFAULT;
			return subsetSize;
		} else if (subsetSize < SUBSETSIZE_MIN) {
			subsetSize = SUBSETSIZE_DEFAULT;
			return subsetSize;
		} else if (subsetSize > SUBSETSIZE_MAX) {
			subsetSize = SUBSETSIZE_MAX;
			return subsetSize;
		}
		return subsetSize;
	}

	@Override
	protected int validateBatchSize(int batchSize) {
		// -1 is checked first so that "not set" becomes 500 rather than the 200 minimum. Values
		// below 200 become 200 and values above 2000 become 2000. For example, 100 gives 200 and
		// 5000 gives 2000.
		if (batchSize == -1){
			batchSize = BATCHSIZE_DEFAULT;
			return batchSize;
		} else if (batchSize < BATCHSIZE_MIN) {
			batchSize = BATCHSIZE_MIN;
			return batchSize;
		} else if (batchSize > BATCHSIZE_MAX) {
			batchSize = BATCHSIZE_MAX;
			return batchSize;
		}
		return batchSize;
	}


	/**
	 * Get first parameter from the input data, supposed to be the objectType.
	 * 
	 * @param inputData
	 * @param pcx
	 * @return
	 */
	private <N> String getFirstParameterFromInput(N inputData, ProcessingContext<N> pcx) {
		// Returns the string value of the input's first child element.
		Model<N> model = pcx.getModel();
		return model.getStringValue(model.getFirstChildElement(inputData));
	}


	// -----------------------------------
	// Below are getters

	@Override
	protected String getConnectionRef() {
		return sharedConnRef;
	}

	@Override
	protected SalesforceConnectionResource getConnection() {
		return srConnection;
	}
	
	@Override
	protected SalesforceAbstractObject getActivityConfig(){
		return activityConfig;
	}
}
