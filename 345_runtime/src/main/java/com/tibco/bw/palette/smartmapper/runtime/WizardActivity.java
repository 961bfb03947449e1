/*
 * Runs a set of configured cross-reference calls over one input document in a single batch. init
 * builds an operation for each valid XRefCall and keys it by its element path. invokeOperation
 * then copies the input tree into the output node. Wherever an element's path matches an
 * operation, that operation queues a call on the batch and supplies a placeholder node instead of
 * a copy. After the batch executes, processReplies lets each operation fill its placeholder. In
 * verbose mode it also records empty lookups and restructures the output around a status report.
 */
package com.tibco.bw.palette.smartmapper.runtime;

import com.tibco.bw.palette.smartmapper.common.xref.LookupResult;
import com.tibco.bw.palette.smartmapper.common.xref.XRefException;
import com.tibco.bw.palette.smartmapper.common.xref.batch.XRefBatch;
import com.tibco.bw.palette.smartmapper.model.smartmapper.Wizard;
import com.tibco.bw.palette.smartmapper.model.smartmapper.XRefCall;
import com.tibco.bw.palette.smartmapper.runtime.fault.SMActivityLifecycleFault;
import com.tibco.bw.palette.smartmapper.runtime.fault.SMMessageBundle;
import com.tibco.bw.palette.smartmapper.runtime.fault.SmartMapperException;
import com.tibco.bw.palette.smartmapper.runtime.util.XMLUtils;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.sharedresource.smartmapper.runtime.ERModelResource;
import com.tibco.bw.sharedresource.smartmapper.runtime.PluginXRefServiceFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

public class WizardActivity<N> extends SMBWOperationBaseActivity<N> {

	@Property
	public Wizard activityConfig;

	@Property(name = "ermodel")
	public ERModelResource ermodelResource;

	/**
	 * Maps an element path such as /root/customer to the operation that handles it; it is filled
	 * once in init and only read afterwards.
	 */
	private Map<String, WizardOperation<N>> operations;

	/**
	 * Passed to every batch's setThreadModel.
	 */
	private static int THREAD_MODE = 1;

	@Override
	public void init() throws ActivityLifecycleFault {
		// The loop below reads this.serviceInfo.service, so that service has to be usable once
		// super.init returns.
		super.init();
		// Iterate on the calls and for each call get the operation and initialize
		// it.
		List<XRefCall> calls = activityConfig.getXrefCall();
		this.operations = new HashMap<String, WizardOperation<N>>();
		for (XRefCall call : calls) {
			// Skip the operation if it is not valid
			if (call.isValid()) {
				WizardOperation<N> op = WizardOperation.buildOperation(call, this
						.getActivityContext());
				try {
					op.runtimeInit(this.serviceInfo.service);
				} catch (SmartMapperException e) {
					// On failure the service info is handed back to the factory before the
					// lifecycle fault is thrown.
					PluginXRefServiceFactory.getInstance().release(this.serviceInfo);
					throw new SMActivityLifecycleFault(SMMessageBundle.SMARTMAPPER_UNEXPECTED_ERROR.getMessageKey(), e.getMessage(), e);
				}
				// A later call with the same operation path replaces the earlier one in the map.
				this.operations.put(op.getOperationPath(), op);
			}
		}
	}

	@Override
	protected Object getERModelResource() throws SmartMapperException {
		return ermodelResource;
	}

	@Override
	public N invokeOperation(N inputData, ProcessContext<N> processContext)
			throws SmartMapperException {
		// A null input returns null before any batch is created.
		if (inputData == null)
			return null;
		try {
			boolean isAdapterService = false;
			// A new batch is created for each invocation, so the calls queued here belong only to
			// this input.
			BatchInfo batchInfo = new BatchInfo();
			batchInfo.serviceInfo = this.serviceInfo;
			batchInfo.batch = this.serviceInfo.service.createBatch();
			batchInfo.batch.setThreadModel(THREAD_MODE);
			ArrayList<WizardCallInfo<N>> calls = new ArrayList<WizardCallInfo<N>>();
			
			MutableModel<N> model = XMLUtils.getModel(processContext);
			N outputData = this.getOutputNode(processContext.getXMLProcessingContext(), this.getActivityContext().getActivityOutputType().getLocalName());
			NodeFactory<N> nodeFactory = model.getFactory(outputData);
			
			// Passing true makes cloneNode reuse outputData for the input root instead of creating
			// a new element.
			if (inputData != null)
				cloneNode(outputData, inputData, "", batchInfo, calls, model, nodeFactory, true);
			// The batch runs only if at least one operation queued a call.
			if (calls.size() > 0)
				batchInfo.batch.execute();
			if (isAdapterService)
				return null;
			return processReplies(calls, outputData, model, nodeFactory);
		} catch (SmartMapperException smEx) {
			logErrStackTrace(smEx);
			throw smEx;
		} catch (XRefException e) {
			SmartMapperException smEx = new SmartMapperException(activityContext,
					SMMessageBundle.SMARTMAPPER_WIZ_OP_EXCEPTION,
					new String[] {e.getMessage()});
			logErrStackTrace(smEx);
			throw smEx;
		}
	}

	public N postExecute(Serializable value,
			ProcessContext<N> processContext) throws ActivityFault {
		return super.postExecute(value, processContext);
	}

	private N processReplies(ArrayList<WizardCallInfo<N>> calls, N outputData, MutableModel<N> model, NodeFactory<N> nodeFactory) throws WizardOperationException, XRefException {
		WizardStatusReportHelper<N> statReport = new WizardStatusReportHelper<N>(model.getNamespaceURI(outputData), model, nodeFactory);
		Iterator<WizardCallInfo<N>> iter = calls.iterator();
		while (iter.hasNext()) {
			WizardCallInfo<N> callInfo = iter.next();
			// Calls whose operation queued nothing have no result and are skipped. One example is
			// a lookup-entity call whose entity element was absent.
			if (callInfo.asyncResult != null) {
				try {
					callInfo.operation.applyCall(callInfo, model, nodeFactory);
					if (this.activityConfig.isVerbose()) {
						// Verbose checks run only after applyCall succeeds, and the type strings
						// match getType of the lookup operations.
						if (callInfo.operation.getType().equals("LOOKUP")) {
							handleVerboseLookup((WizardLookupOperation<N>) callInfo.operation, callInfo, statReport);
						}
						if (callInfo.operation.getType().equals("LOOKUP_ENTITY")) {
							handleVerboseLookupEntity((WizardLookupEntityOperation<N>) callInfo.operation, callInfo, statReport);
						}
					}
				} catch (Exception e) {
					// An XRefException passes through for invokeOperation to report; any other
					// failure is wrapped together with the call that caused it.
					if (e instanceof XRefException)
						throw (XRefException) e;
					throw new WizardOperationException(this.getActivityContext(), callInfo, e);
				}
			}
		}
		if (this.activityConfig.isVerbose())
			handleVerboseReportOutputCreation(outputData, statReport, model, nodeFactory);

		return outputData;
	}

	private N cloneNode(N outputData, N node, String path,
			BatchInfo batchInfo,
			List<WizardCallInfo<N>> calls,
			MutableModel<N> model, NodeFactory<N> nodeFactory, boolean isRootNode)
			throws XRefException {
		// Nodes that are not elements, such as text, are deep-copied as they are.
		if (!model.isElement(node))
			return model.copyNode(node, true);
		// Paths build up from local names only. A root element in gives /in, and its child
		// customer gives /in/customer, which is the key looked up in operations.
		path += "/" + model.getLocalName(node);
		WizardOperation<N> op = this.operations.get(path);
		if (op == null) {
			N newNode = null;
			// Only the top call reuses outputData. Recursive calls pass null and false, so every
			// deeper element is newly created with no namespace.
			if(isRootNode && outputData!=null) {
				newNode = outputData;
			}else {
				newNode = nodeFactory.createElement("", model.getLocalName(node), "");
			}
			// Copy attributes.
			Iterator<N> attrIter = model.getAttributeAxis(node, false)
					.iterator();
			while (attrIter.hasNext()) {
				N attr = attrIter.next();
				model.insertAttribute(newNode, model.copyNode(attr,
						true));
			}
			// Go on recursively
			for (N child = model.getFirstChild(node); child != null; child = model
					.getNextSibling(child)) {
				N clonedNode = cloneNode(null, child, path, batchInfo, calls,
						model, nodeFactory, false);
				// A child that its operation drops returns null and is left out of the copy.
				if (clonedNode != null)
					model.appendChild(newNode, clonedNode);
			}
			return newNode;
		} else {
			// A matched element is not copied. Its subtree goes to the operation, and the
			// operation's output node takes its place until processReplies fills it.
			WizardCallInfo<N> callInfo = op.prepareCall(node, model,
					nodeFactory, batchInfo.batch);
			if (callInfo == null)
				return null;
			calls.add(callInfo);
			return callInfo.output;
		}
	}


	/**
	 * Holds the service info and the batch for one invocation.
	 */
	private static class BatchInfo {
		public String serviceName;
		public PluginXRefServiceFactory.XRefServiceInfo serviceInfo;
		public XRefBatch batch;
	}

	protected String getERModelResourceName() throws SmartMapperException {
		this.checkERModelResource();
		return ermodelResource.getName();
	}

	private void checkERModelResource() throws SmartMapperException {
		// The name is trimmed first, so a name made only of spaces is rejected.
		if (ermodelResource == null || ermodelResource.getName() == null || "".equals(ermodelResource.getName().trim())) {
			throw new SmartMapperException(super.activityContext, SMMessageBundle.SMARTMAPPER_ERMODEL_EMPTY, new String[0]);
		}
	}

	private void handleVerboseLookup(WizardLookupOperation<N> operation, WizardCallInfo<N> callInfo, WizardStatusReportHelper statReport) throws Exception {
		boolean error = false;
		// A single-cardinality lookup yields one LookupResult and a many-cardinality lookup yields
		// an array. A null result or an empty array counts as an error for the report.
		if (!operation.isCardinalityMany()) {
			LookupResult result = (LookupResult) callInfo.asyncResult.getObject();
			if (result == null)
				error = true;
		} else {
			LookupResult[] results = (LookupResult[]) callInfo.asyncResult.getObject();
			if (results == null || results.length <= 0)
				error = true;
		}
		if (error)
			statReport.addExceptionData(callInfo);
	}

	private void handleVerboseLookupEntity(WizardLookupEntityOperation<N> operation, WizardCallInfo<N> callInfo, WizardStatusReportHelper statReport) throws Exception {
		boolean error = false;
		// WizardLookupEntityOperation.applyCall already throws on an empty result when
		// errorOnEmpty is set, so this check only sees empty results when that option is off.
		LookupResult[] results = (LookupResult[]) callInfo.asyncResult.getObject();
		if (results == null || results.length <= 0)
			error = true;
		if (error)
			statReport.addLookupEntityExceptionData(callInfo);
	}

	private void handleVerboseReportOutputCreation(N rootOutputData, WizardStatusReportHelper<N> statReport, MutableModel<N> model, NodeFactory<N> nodeFactory) {
		// Every element child of the root is moved under a new output element in the root's
		// namespace. The output element and then any non-null status reports are then appended to
		// the root, in that order.
		N output = nodeFactory.createElement(model.getNamespaceURI(rootOutputData), "output", "");
		if (rootOutputData != null) {
			Iterator<N> children = model.getChildElements(rootOutputData).iterator();
			while (children.hasNext()) {
				N group = children.next();
				model.delete(group);
				model.appendChild(output, group);
			}
			model.appendChild(rootOutputData, output);
			N statusReport = statReport.getStatusReport();
			if (statusReport != null)
				model.appendChild(rootOutputData, statusReport);
			N statusForLookupEntityReport = statReport.getStatusForLookupEntityReport();
			if (statusForLookupEntityReport != null)
				model.appendChild(rootOutputData, statusForLookupEntityReport);
		}
	}
}
