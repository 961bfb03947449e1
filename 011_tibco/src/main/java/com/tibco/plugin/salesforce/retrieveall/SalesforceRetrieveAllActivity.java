/*
 * Runs the Salesforce retrieve operation for a list of ids by splitting the ids into batches,
 * sending one request per batch and gathering the returned record nodes into one response. eval
 * parses the input and clamps the batch and subset sizes. It then either retrieves every batch in
 * one call or, when ProcessInSubsets is true, retrieves up to subsetSize batches per call. In
 * subset mode a BatchesRetrieveInfo held in the process context under the invocation name carries
 * the index between calls, and the response's lastSubset flag tells a looping caller when all ids
 * are done.
 */
package com.tibco.plugin.salesforce.retrieveall;

import com.tibco.bw.store.RepoAgent;
import com.tibco.pe.plugin.ActivityException;
import com.tibco.pe.plugin.ProcessContext;
import com.tibco.plugin.salesforce.LogUtil;
import com.tibco.plugin.salesforce.exception.SalesforceConnectionNotFoundException;
import com.tibco.plugin.salesforce.exception.SalesforceExecuteSOAPMethodException;
import com.tibco.plugin.salesforce.exception.SalesforceLoginException;
import com.tibco.plugin.salesforce.factory.DesigntimeFactory;
import com.tibco.plugin.salesforce.factory.RuntimeParse;
import com.tibco.plugin.salesforce.updateall.SalesforceUpdateAllActivity;
import com.tibco.plugin.salesforce.util.BatchOperationObserver;
import com.tibco.plugin.salesforce.util.KeyTools;
import com.tibco.plugin.salesforce.util.OperateWithRetry;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiFactory;
import com.tibco.xml.datamodel.XiFactoryFactory;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.schema.SmElement;
import com.tibco.xml.schema.build.MutableSupport;
import com.tibco.xml.schema.flavor.XSDL;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.soap.SOAPException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class SalesforceRetrieveAllActivity extends SalesforceUpdateAllActivity {
	protected static final String PROCESS_IN_SUBSETS = "ProcessInSubsets";
	protected static final String SUBSET_SIZE = "subsetSize";
	/**
	 * Batch sizes are clamped to 200..2000 ids per request and subset sizes to 1..10 batches per
	 * call; -1 selects the default.
	 */
	protected static final int BATCHSIZE_MIN = 200;
	protected static final int BATCHSIZE_MAX = 2000;
	protected static final int BATCHSIZE_DEFAULT = 500;
	protected static final int SUBSETSIZE_MIN = 1;
	protected static final int SUBSETSIZE_MAX = 10;
	protected static final int SUBSETSIZE_DEFAULT = 1;
	protected String activityName = "Salesforce Retrieve All";
	protected String operationName = "retrieve";
	protected String rootInputName = "retrieveAllInput";
	protected String optionalInputName = "retrieve_Optional";
	protected String inputNodeName_1 = "retrieve";
	protected String inputNodeName_2 = "retrieveMain";
	protected SmElement subsetSetting;
	protected SmElement subset_lastSubset;
	protected String rootOutputName = "retrieveAllOutput";
	protected String outputNodeName = "retrieveAllResponse";
	protected String projectName;
	protected OperateWithRetry operationWithRety;
	/**
	 * doRetrieveOnce reads the operation from here, so each thread uses the one its own eval
	 * created; the plain field above is shared by all threads.
	 */
	protected final ThreadLocal<OperateWithRetry> currentOperation = new ThreadLocal<OperateWithRetry>();

	public SalesforceRetrieveAllActivity() {
		super();
		super.changeNodeName(activityName, operationName, rootInputName, inputNodeName_1, inputNodeName_2, rootOutputName, outputNodeName, optionalInputName);
	}

	/**
	 * Keeps the names in this class's fields as well as passing them up, since eval and the trace
	 * calls read these fields.
	 */
	@Override
	public void changeNodeName(String activityName, String operationName,
			String rootInputName, String methodInputName_1, String methodInputName_2,
			String rootOutputName, String methodOutputName, String optionalInputName) {
		this.activityName = activityName;
		this.operationName = operationName;
		this.rootInputName = rootInputName;
		this.inputNodeName_1 = methodInputName_1;
		this.inputNodeName_2 = methodInputName_2;
		this.rootOutputName = rootOutputName;
		this.outputNodeName = methodOutputName;
		this.optionalInputName = optionalInputName;
		super.changeNodeName(activityName, operationName, rootInputName, inputNodeName_1, inputNodeName_2, rootOutputName, outputNodeName, optionalInputName);
	}

	@Override
	public void setConfigParms(XiNode configParms, RepoAgent repoAgent) throws ActivityException {
		// The observer names the input key, ids, that eval passes to noMainInput; it is assigned
		// before the superclass configuration runs.
		if(batchOperationObserver == null){
			batchOperationObserver = new BatchOperationObserver() {
				@Override
				public String observe(){
					return "ids";
				}
			};
		}
		super.setConfigParms(configParms, repoAgent);
		this.projectName = KeyTools.getProjectName(repoAgent);
		// The subset-setting element is added to the optional input type only once per instance,
		// while the boolean lastSubset element is added to the result type, matching the node eval
		// appends.
		if (subsetSetting == null){				
			subsetSetting = DesigntimeFactory.createSubsetSettingNode(projectName);
			MutableSupport.addOptionalElement(optionalType, subsetSetting);
		}
		MutableSupport.addOptionalLocalElement(resultType, "lastSubset", XSDL.BOOLEAN);
	}

	/**
	 * Clamps to 1..10 and maps -1 to the default of 1; for example, 0 becomes 1 and 25 becomes 10.
	 */
	protected int validateSubsetSize(int subsetSize){
		if (subsetSize>=SUBSETSIZE_MIN && subsetSize<=SUBSETSIZE_MAX)
			return subsetSize;
		else if (subsetSize == -1){
			subsetSize = SUBSETSIZE_DEFAULT;
			return subsetSize;
		}else if(subsetSize < SUBSETSIZE_MIN){
			subsetSize = SUBSETSIZE_MIN;
			return subsetSize;
		} else if (subsetSize > SUBSETSIZE_MAX){
			subsetSize = SUBSETSIZE_MAX;
			return subsetSize;
		} else{
			return subsetSize;
		}
	}
	
	@Override
	protected int validateBatchSize(int tempBatchSize){
		int batchSize;
		if (tempBatchSize == -1){
			batchSize = BATCHSIZE_DEFAULT;
		}else if(tempBatchSize < BATCHSIZE_MIN){
			batchSize = BATCHSIZE_MIN;
		} else if (tempBatchSize > BATCHSIZE_MAX){
			batchSize = BATCHSIZE_MAX;
		} else{
			return tempBatchSize;
		}
		return batchSize;
	}
	
	/**
	 * Builds one array per input key holding all its values, in the map's key order;
	 * doRetrieveOnce uses it only when it gets no prepared input.
	 */
	protected Object[] getMainInputParameters(RuntimeParse runtimeParse) throws SOAPException, Exception{
		Map<String, List<Object>> parameterMap = runtimeParse.parseInput(projectName);
		Object[] o = new Object[parameterMap.size()];
		Set s = parameterMap.keySet();
		int i = 0;
		for(Object key: s){
			o[i++] = parameterMap.get(key).toArray();
		}
		return o;
	}
	
	/**
	 * Slices only the ids list, passing other keys whole, and writes the new pointer and flag back
	 * into batchesInfo for the next batch.
	 */
	protected Object[] getMainInputParameters(RuntimeParse runtimeParse, int batchSize, Object batchesInfo) throws SOAPException, Exception{
		Map<String, List<Object>> parameterMap = runtimeParse.parseInput(projectName);
		Object[] o = new Object[parameterMap.size()];
		boolean isLastBatch = ((BatchesRetrieveInfo)batchesInfo).isLastBatch();
		int indexPointer = ((BatchesRetrieveInfo)batchesInfo).getCurrentIndexPointer();
		
		Set s = parameterMap.keySet();
		int i = 0;
		for(Object key: s){
			List inputParamList = parameterMap.get(key);
			if ("ids".equals(key)){
				int toIndex = 0;
				// Example: with 1200 ids, batch 500 and pointer 1000, 1500 >= 1200, so toIndex is
				// 1200 and the batch is marked last; from pointer 0 it sends ids 0..499 and stores
				// 500.
				if (indexPointer + batchSize >= inputParamList.size()){
					toIndex = inputParamList.size();
					isLastBatch = true;
				}else{
					toIndex = indexPointer + batchSize;
				}
				o[i++] = inputParamList.subList(indexPointer, toIndex).toArray();
				indexPointer = toIndex;
			} else {
				o[i++] = inputParamList.toArray();
			}
		}
		((BatchesRetrieveInfo)batchesInfo).updateBatchesRetrieveInfo(indexPointer, isLastBatch);
		return o;
	}
	
	/**
	 * Retrieves up to subsetSize batches in this call, continuing from the position held under
	 * this invocation's name, and returns null when an earlier call already took the last batch.
	 */
	protected Object[] processInSubset(ProcessContext pc, RuntimeParse runtimeParse, int batchSize, int subsetSize) throws SalesforceExecuteSOAPMethodException, Exception{
		String actFullName = pc.getInvocationName();
		BatchesRetrieveInfo batchesInfo = (BatchesRetrieveInfo)pc.getHeldResource(actFullName);
		int indexPointer = 0;
		boolean isLastBatch = false;
		List<Node> retrieveResult = new ArrayList<Node>();

		// On the first call for this invocation, starts at index 0 and holds the info so the next
		// eval resumes from it.
		if(batchesInfo == null){
			batchesInfo = new BatchesRetrieveInfo(indexPointer, isLastBatch);
			pc.addToHeldResource(actFullName, batchesInfo);
		}else{
			indexPointer = batchesInfo.getCurrentIndexPointer();
			isLastBatch = batchesInfo.isLastBatch();
		}

		if (isLastBatch) {
			context.trace("Already done, but you query again? You should check your Loop.");
			return null;
		}

		try {
			// Stops after subsetSize batches or once the ids run out; for example, 1200 ids with
			// batch 500 and subset 2 send two batches now (pointer 1000) and the last one on the
			// next call.
			for (;(subsetSize--)>0 && !isLastBatch;) {
				isLastBatch = retrieveOneBatch(runtimeParse, batchSize, batchesInfo, isLastBatch, retrieveResult);
			}
		} catch (Exception e) {
			// Restore the position held at the start of this call so the next call retries it.
			batchesInfo.updateBatchesRetrieveInfo(indexPointer, false);
			throw e;
		}

		// Once the last batch is taken, the held info is removed, so getIsDoneFromSubsetInfo finds
		// none and reports done, and a later call starts again from index 0.
		actFullName = pc.getInvocationName();
		batchesInfo = (BatchesRetrieveInfo)pc.getHeldResource(actFullName);
		if (batchesInfo != null && batchesInfo.isLastBatch()) {
			pc.removeFromHeldResource(actFullName);
		}
 
		return retrieveResult.toArray(new Object[retrieveResult.size()]);
	}

	/**
	 * Sends one batch and appends its record nodes; returns the updated last-batch flag, or the
	 * flag passed in unchanged if the parsed input had no keys.
	 */
	private boolean retrieveOneBatch(RuntimeParse runtimeParse,
			int batchSize, BatchesRetrieveInfo subsetInfo, boolean isLastSet,
			List<Node> retrieveResult) throws SOAPException, Exception,
			SalesforceExecuteSOAPMethodException {
		Object[] mainInputParameters = getMainInputParameters(runtimeParse, batchSize, subsetInfo);
		if (mainInputParameters.length > 0) {
			Node[] returnNode = doRetrieveOnce(runtimeParse, operationName, mainInputParameters);
			if (returnNode == null) {
				// A null result means no result element came back, and it is treated as a failure
				// rather than an empty batch.
				throw new Exception("Unexpected. Retrieve Result is null.");
			}
			Collections.addAll(retrieveResult, returnNode);
			subsetInfo.getCurrentIndexPointer();
			isLastSet = subsetInfo.isLastBatch();
		}
		return isLastSet;
	}
	
	@Override
	public XiNode eval(ProcessContext pc, XiNode inputData) throws ActivityException {

		// Refreshed on each call because the helper methods read this shared field.
		projectName = KeyTools.getProjectName(repoAgent);
		try{		
			LogUtil.trace("BW-Salesforce-200058");
			LogUtil.trace("BW-Salesforce-200011",activityName, String.valueOf(pc.getId()),pc.getName());
			RuntimeParse runtimeParse = new RuntimeParse(inputData, rootInputName, inputNodeName_1, optionalInputName); 
			Map<String, List<Object>> parameterMap = runtimeParse.parseInput(projectName);
			Object[] retrieveResult_Element = null;
			boolean doInSubset = false;
			// With no ids, no request is sent and the response is built from a null result.
			if(noMainInput(parameterMap, batchOperationObserver.observe())){
				LogUtil.trace("BW-Salesforce-200065",inputNodeName_2,activityName);
			}else{
				OperateWithRetry operation = new OperateWithRetry(runtimeParse, configParms, repoAgent, operationName, projectName);
				operationWithRety = operation;
				// Every batch this thread sends reads the operation from the thread-local.
				currentOperation.set(operation);
				int batchSize = validateBatchSize(runtimeParse.parseBatchSize());
				LogUtil.trace("BW-Salesforce-200049",String.valueOf(batchSize));
				String processInSubsets = runtimeParse.findNodeStringValueByName(PROCESS_IN_SUBSETS, XSDL.BOOLEAN, false);

				//Set batchSize in the QueryOptions header, the result of retrieve will have batchSize rows at most.
				operation.updateHeaderValue("QueryOptions", new String[]{Integer.toString(batchSize)});

				// Only the string true, ignoring case, turns subset mode on; a missing value
				// leaves it off.
				if (processInSubsets != null && true == new Boolean(processInSubsets)){
					doInSubset = true;
				}
				if(doInSubset){
					int subsetSize = validateSubsetSize(runtimeParse.parseSubsetSize());
					LogUtil.trace("BW-Salesforce-200050",activityName,String.valueOf(batchSize),String.valueOf(subsetSize));						
					retrieveResult_Element = processInSubset(pc, runtimeParse, batchSize, subsetSize);
					LogUtil.trace("BW-Salesforce-200054",activityName);
				}else{
					LogUtil.trace("BW-Salesforce-200055",activityName);		
					retrieveResult_Element = processInCommonWay(runtimeParse, operationName, batchSize);
					LogUtil.trace("BW-Salesforce-200056",activityName);
				}
				// An empty result, including processInSubset's null when all ids were already
				// taken, goes to the error handler.
				if(retrieveResult_Element == null || retrieveResult_Element.length < 1){
					throw new Exception("Unexpected. Retieve Result is null or empty.");
				}
			}
			XiNode retrieveResponse =  evalDocument(retrieveResult_Element);
			// Append the lastSubset flag to the generated response node.
			boolean isDone = true;
			// Outside subset mode, or with no ids, everything has been retrieved, so lastSubset
			// stays true.
			if(doInSubset && retrieveResult_Element != null){
				isDone = getIsDoneFromSubsetInfo(pc);
			}
			XiFactory factory = XiFactoryFactory.newInstance();
			XiNode lastSubset = factory.createElement(ExpandedName.makeName("lastSubset"));
			lastSubset.setStringValue(Boolean.toString(isDone));
			// Appends the flag under the first child of the response's first child.
			retrieveResponse.getFirstChild().getFirstChild().appendChild(lastSubset);
			
			LogUtil.trace("BW-Salesforce-200051",activityName);	
			LogUtil.trace("BW-Salesforce-200058");
			return retrieveResponse;
		}catch(Exception e){
			try {
				// evalErrorHandling turns the cause into an exception that is thrown here, and the
				// three Salesforce exception types are caught only to be rethrown unchanged.
				throw evalErrorHandling(e);
			} catch (SalesforceExecuteSOAPMethodException e1) {
				throw e1;
			} catch (SalesforceLoginException e1) {
				throw e1;
			} catch (SalesforceConnectionNotFoundException e1) {
				throw e1;
			}
		}
	}
	
	/**
	 * Returns true when no info is held, which is the case after processInSubset removed it on the
	 * last batch.
	 */
	protected boolean getIsDoneFromSubsetInfo(ProcessContext pc){
		String actFullName = pc.getInvocationName();
		BatchesRetrieveInfo subsetInfo = (BatchesRetrieveInfo)pc.getHeldResource(actFullName);
		if(subsetInfo==null)
			return true;
		return subsetInfo.isLastBatch();
	}
	
	private Node[] doRetrieveOnce(RuntimeParse runtimeParse,
			String operationName, Object[] retrieveMainInput)
			throws SalesforceExecuteSOAPMethodException, Exception,
			SOAPException {
		//Acoording to the input rows to construct the retrieveMainInput.
		Node[] retrieveResult = null;
		// Null input means retrieving with every parsed value at once.
		if(retrieveMainInput == null){			
			retrieveMainInput = getMainInputParameters(runtimeParse );
		}
		// The children of the returned element are the record nodes; a null element leaves the
		// result null.
		Element retrieveResultElement = currentOperation.get().doOperationWithRetry(retrieveMainInput, null);		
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
		if (retrieveResult != null && retrieveResult.length >=1) {
			LogUtil.trace("BW-Salesforce-200062",activityName,String.valueOf(retrieveResult.length));
		}else{
			LogUtil.trace("BW-Salesforce-200094",activityName);
		}
	}

	/**
	 * Uses a fresh position object that is not held and loops until every id is sent, so one call
	 * returns all records; for example, 1200 ids at batch 500 make three requests.
	 */
	protected Object[] processInCommonWay(RuntimeParse runtimeParse, String operationName, int batchSize) throws SalesforceExecuteSOAPMethodException,
			SOAPException, Exception {
		List<Node> retrieveResult = new ArrayList<Node>();
		boolean isLastBatch = false;
		int indexPointer = 0;
		BatchesRetrieveInfo batchesInfo = 
			new BatchesRetrieveInfo(indexPointer, isLastBatch);
		for (;!isLastBatch;) {
			isLastBatch = retrieveOneBatch(runtimeParse, batchSize,
					batchesInfo, isLastBatch, retrieveResult);
		}
		return retrieveResult.toArray(new Object[retrieveResult.size()]);
	}
	
	/**
	 * Copies the nodes into an array in list order.
	 */
	protected Node[] nodeList2Array(NodeList nodeList){
		int length = nodeList.getLength();
		Node[] ret = new Node[length];
		for (int i = 0; i < length; i++){
			ret[i] = nodeList.item(i);
		}
		return ret;
	}
}
