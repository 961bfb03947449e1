/*
 * Copies an input XML tree into the activity output and runs configured cross-reference calls on
 * chosen elements while copying. init maps each valid XRefCall to an operation keyed by element
 * path. invokeOperation then walks the input with cloneNode, copying elements and attributes.
 * Where an element's path has an operation, that operation queues a call on one batch for the
 * invocation, and the call's output node takes the element's place. The batch runs once after the
 * walk, and processReplies then applies each result. In verbose mode, processReplies also collects
 * empty lookups into status reports appended to the output root.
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
import com.tibco.xml.datamodel.nodes.Element;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

public class WizardActivity<N> extends SMBWOperationBaseActivity<N> {

	@Property public Wizard activityConfig;
	@Property(name = "ermodel") public ERModelResource ermodelResource;

	/**
	 * Keys are slash-separated local names from the input root, such as "/input/item". init fills
	 * this map and cloneNode reads it, so init must run before any invocation.
	 */
	private Map<String, WizardOperation<N>> operations;

	// Thread model passed to every batch created by this activity
	private static int THREAD_MODE = 1;
	
	/**
	 * Skips invalid calls. If two operations share a path, the later one replaces the earlier one
	 * in the map.
	 */
	public void init() throws ActivityLifecycleFault {
		super.init();
		@SuppressWarnings("unchecked")
		List<XRefCall> calls = activityConfig.getXrefCall();
		operations = new HashMap<String, WizardOperation<N>>();
		for (XRefCall call : calls) {
			if (call.isValid()) {
				WizardOperation<N> op = WizardOperation.buildOperation(call,
						getActivityContext());
				try {
					op.runtimeInit(serviceInfo.service);
				} catch (SmartMapperException e) {
					// Gives serviceInfo back to the factory before raising the lifecycle fault, so
					// a failed init does not keep the service.
					PluginXRefServiceFactory.getInstance().release(serviceInfo);
					
					throw new SMActivityLifecycleFault(
							SMMessageBundle.SMARTMAPPER_UNEXPECTED_ERROR
									.getMessageKey(), e.getMessage(), e);
				}
				operations.put(op.getOperationPath(), op);
			}
		}
	}

	@Override
	protected Object getERModelResource() throws SmartMapperException {
		return this.ermodelResource;
	}

	/**
	 * A null input returns null before any batch is created. Otherwise each invocation gets its
	 * own batch from the shared service.
	 */
	public N invokeOperation(N inputData, ProcessContext<N> processContext)
			throws SmartMapperException {
		if (inputData == null) {
			return null;
		}
		try {
			final boolean isAdapterService = false;
			BatchInfo batchInfo = new BatchInfo();
			
			batchInfo.serviceInfo = serviceInfo;
		
			batchInfo.batch = serviceInfo.service.createBatch();
			batchInfo.batch.setThreadModel(THREAD_MODE);

			ArrayList<WizardCallInfo<N>> calls = new ArrayList<WizardCallInfo<N>>(); 
			
			MutableModel<N> model = XMLUtils
					.getModel(processContext);
			// The output root is named after the activity's output type. cloneNode reuses this
			// node as the copy of the input root instead of creating a new element.
			N outputData = getOutputNode(
					processContext.getXMLProcessingContext(), this
							.getActivityContext().getActivityOutputType()
							.getLocalName());
			NodeFactory<N> nodeFactory = model.getFactory(outputData);		

			if (inputData != null) {
				cloneNode(outputData, inputData,
						"",
						batchInfo, calls, model,
						nodeFactory, true);
			}
				
			// The batch is executed only when cloneNode queued at least one call. With none,
			// processReplies just returns the plain copy.
			if(calls.size() > 0) {
				  batchInfo.batch.execute();
			}
			if (isAdapterService) {
				return null;
			}

			 
			return processReplies(calls, outputData, model, nodeFactory);
		} catch (SmartMapperException e) {
			logErrStackTrace(e);
			throw e;
		} catch (XRefException e) {
			// A cross-reference failure is wrapped with its message so callers see a single
			// exception type. Both paths log the stack trace before throwing.
			SmartMapperException smEx = new SmartMapperException(
					activityContext, SMMessageBundle.SMARTMAPPER_WIZ_OP_EXCEPTION,
					new String[] { e.getMessage() });
			logErrStackTrace(smEx);
			throw smEx;
		}
	}

 
	public N postExecute(Serializable value, ProcessContext<N> processContext)
			throws ActivityFault {
 
		// Delegates to the superclass and casts its result to the node type.
		return (N) super.postExecute(value, processContext);
	}
	
	/**
	 * Calls are handled in the order cloneNode added them, which follows the input's document
	 * order. A call without an asyncResult is skipped. An XRefException passes through unchanged,
	 * and any other failure is wrapped with its callInfo.
	 */
	private N processReplies(ArrayList<WizardCallInfo<N>> calls, N outputData,	MutableModel<N> model, NodeFactory<N> nodeFactory) throws WizardOperationException, XRefException {
		  WizardStatusReportHelper<N> statReport = new WizardStatusReportHelper<N>(
				model.getNamespaceURI(outputData), model, nodeFactory);
		      
		  Iterator<WizardCallInfo<N>> iter = calls.iterator();
		  while (iter.hasNext()) {
			WizardCallInfo<N> callInfo = iter.next();
			
			if( callInfo.asyncResult != null) {
				try {
					callInfo.operation.applyCall(callInfo, model, nodeFactory);
					// Only LOOKUP and LOOKUP_ENTITY operations add verbose status data. Other
					// operation types are applied without it.
					if (activityConfig.isVerbose()) {						
						if (callInfo.operation.getType().equals("LOOKUP"))
							handleVerboseLookup((WizardLookupOperation<N>) callInfo.operation, callInfo, statReport);
						if (callInfo.operation.getType().equals("LOOKUP_ENTITY"))
							handleVerboseLookupEntity((WizardLookupEntityOperation<N>) callInfo.operation, callInfo, statReport);
					}
				}catch(Exception e) {
					if( e instanceof XRefException)
						throw (XRefException)e;
					else 
						throw new WizardOperationException(getActivityContext(), callInfo, e);
				}				
			}
		  }	
		  
		  if(activityConfig.isVerbose()) {
			  handleVerboseReportOutputCreation(outputData, statReport, model, nodeFactory);
		  }

		  return outputData;
	}
	 
	 
	/**
	 * Returns the node to attach under the parent, or null to drop the element.
	 */
	private N cloneNode(N outputData, N node, String path,
			BatchInfo batchInfo, List<WizardCallInfo<N>> calls, MutableModel<N> model,
			NodeFactory<N> nodeFactory, boolean isRootNode) throws XRefException {
		
		// Text, comments and other non-element nodes are deep-copied as they are. They never
		// extend the path or trigger an operation.
		if (!(node instanceof Element)) {
			return (N)model.copyNode(node, true);
		}

		// Example: an "item" child of root "input" gets the path "/input" + "/item" =
		// "/input/item".
		path = path + "/" + model.getLocalName(node);
		// an operation configured for this path replaces the element
		WizardOperation<N> op = operations.get(path);
		if (op == null) {
			N newNode = null;
			// Only the top call passes outputData, so the input root's attributes are copied onto
			// the existing output root. Deeper elements get a new element with the input's local
			// name.
			if (isRootNode && (outputData != null)) {
				newNode = (N)outputData;
			} else {
				newNode = (N) nodeFactory.createElement("",
						model.getLocalName(node), ""); 
			}
			// copy attributes
			for (N attr : model.getAttributeAxis(node, false)) {
				 ((MutableModel)model).insertAttribute(newNode, (N)model.copyNode(attr, true)); 
			}
			// copy child nodes recursively
			for (N child = model.getFirstChild(node); child != null; child = model
					.getNextSibling(child)) {
				// Child calls pass a null outputData and false for isRootNode, so every child gets
				// a new element.
				N clonedNode = cloneNode(null, child, path, batchInfo,
						calls, model, nodeFactory, false);
				if (clonedNode != null) {
					model.appendChild(newNode, clonedNode);
				}
			}
	 
			return newNode;
		} else {
			WizardCallInfo<N> callInfo = op.prepareCall(node, model,
					nodeFactory, batchInfo.batch);
			// When prepareCall yields no call, the element is left out of the output entirely.
			if( callInfo == null) {
				return null;
			}
			calls.add(callInfo);
			return callInfo.output; 
		}
	}

 
	/**
	 * Holds the service and batch for one invocation so cloneNode can pass them to each operation.
	 */
	private static class BatchInfo { 
		public String serviceName;
		public PluginXRefServiceFactory.XRefServiceInfo serviceInfo;		
		public XRefBatch batch;
	}

	 
	@Override
	protected String getERModelResourceName() throws SmartMapperException {
		checkERModelResource();
		return this.ermodelResource.getName();
	}
	
	/**
	 * Throws when the resource is missing, or when its name is null or blank after trimming.
	 */
	private void checkERModelResource()
			throws SmartMapperException {
		if (this.ermodelResource == null || this.ermodelResource.getName() == null
				|| "".equals(this.ermodelResource.getName().trim())) {
			throw new SmartMapperException(this.activityContext,
					SMMessageBundle.SMARTMAPPER_ERMODEL_EMPTY, new String[] {});
		}
	}
 
	
	
	/**
	 * Records a status entry only when the lookup found nothing. That is a null result for single
	 * cardinality, or a null or empty array for many.
	 */
	private void handleVerboseLookup(WizardLookupOperation<N> operation, WizardCallInfo<N> callInfo,
			WizardStatusReportHelper statReport) throws Exception {
		if (!operation.isCardinalityMany()) {
			LookupResult result = (LookupResult) callInfo.asyncResult
					.getObject();
			if (result != null) {
				return;
			}
		} else {
			LookupResult[] results = (LookupResult[]) callInfo.asyncResult
					.getObject();
			if ((results != null) && (results.length > 0)) {
				return;
			}
		}
		statReport.addExceptionData(callInfo);
	};

	/**
	 * Entity lookups always return an array, so only a null or empty array is reported.
	 */
	private void handleVerboseLookupEntity(WizardLookupEntityOperation<N> operation, WizardCallInfo<N> callInfo,
			WizardStatusReportHelper statReport) throws Exception {
		LookupResult[] results = (LookupResult[]) callInfo.asyncResult
				.getObject();
		if ((results != null) && (results.length > 0)) {
			return;
		}
		statReport.addLookupEntityExceptionData(callInfo);
	};

	/**
	 * Example: root <r><a/><b/></r> becomes <r><output><a/><b/></output> followed by any status
	 * report elements. The new output element uses the root's namespace.
	 */
	private void handleVerboseReportOutputCreation(
			N rootOutputData,
			WizardStatusReportHelper<N> statReport,
			MutableModel<N> model,
			NodeFactory<N> nodeFactory) {
		N output = (N)nodeFactory.createElement(
				model.getNamespaceURI(rootOutputData), "output", "");

		// move root children under output, then append status reports to root
		if (rootOutputData != null) {
			// Children are first gathered into a list because moving them while iterating the
			// child axis would change the axis being read.
			List<N> children = new ArrayList<N>();
			for (N child : model.getChildElements(rootOutputData)) {
				children.add(child);
			}
			for (N group : children) {
				model.delete(group);
				model.appendChild(output, group);
			}
			model.appendChild(rootOutputData, output);
			N statusReport = statReport.getStatusReport();
			if (statusReport != null) {
				model.appendChild(rootOutputData, statusReport);
			}

			N statusForLookupEntityReport = statReport.getStatusForLookupEntityReport();
			if (statusForLookupEntityReport != null) {
				model.appendChild(rootOutputData, statusForLookupEntityReport);
			}				
		} 
		 
		return;
	}
	 
}
