/*
 * Implements the OData consume activity on top of BaseAsyncActivity. At init it takes the thread
 * pool from the connection resource, builds one Operation chosen by the configured HTTP method and
 * initializes it. On each run, customizeRun calls evalOutput on a worker thread, which passes the
 * input to that operation, and then hands either the wrapped result or the exception to the
 * notifier for postExecute. Plugin exceptions become plugin or system faults; any other exception
 * is logged and raised as a plugin fault with the unexpected-error message. The cancel, execute
 * and post-execute hooks add nothing.
 */
package com.tibco.bw.palette.saphanadb.odata.runtime.consumeodata;

import com.tibco.bw.palette.saphanadb.odata.model.saphanadbodatapalette.ConsumeOData;
import com.tibco.bw.palette.saphanadb.odata.runtime.BaseAsyncActivity;
import com.tibco.bw.palette.saphanadb.odata.runtime.ODataActivityConstants;
import com.tibco.bw.palette.saphanadb.odata.runtime.ODataLoggingHelper;
import com.tibco.bw.palette.saphanadb.odata.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.saphanadb.odata.runtime.fault.SapHanaDatabaseODataLifecycleFault;
import com.tibco.bw.palette.saphanadb.odata.runtime.fault.SapHanaDatabaseODataPluginException;
import com.tibco.bw.palette.saphanadb.odata.runtime.fault.SapHanaDatabaseODataPluginFault;
import com.tibco.bw.palette.saphanadb.odata.runtime.fault.SapHanaDatabaseODataSystemFault;
import com.tibco.bw.palette.saphanadb.odata.runtime.operation.DeleteOperation;
import com.tibco.bw.palette.saphanadb.odata.runtime.operation.GetOperation;
import com.tibco.bw.palette.saphanadb.odata.runtime.operation.Operation;
import com.tibco.bw.palette.saphanadb.odata.runtime.operation.PostOperation;
import com.tibco.bw.palette.saphanadb.odata.runtime.operation.PutOperation;
import com.tibco.bw.runtime.AsyncActivityCompletionNotifier;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.runtime.util.SerializableXMLDocument;
import com.tibco.bw.sharedresource.saphanadb.odata.runtime.ODataResource;

import java.io.Serializable;

import org.genxdm.ProcessingContext;

public class ConsumeODataActivity<N> extends BaseAsyncActivity<N> {
	
	/** ODataResource instance */
	@Property(name = "connectionReference")
	public ODataResource connectionResource;
	
	/** Configuration Value Instance */
	@Property
	public ConsumeOData activityConfig;

	/** Instance of an operation */
	private Operation<N> operation;

	@Override
	protected void customizeInit() {
		try {
			ODataLoggingHelper.activityLogger.trace(RuntimeMessageBundle.ODATA_EVENTS, new Object[]{"Initializing activity : "+activityContext.getActivityName()});
			// The base class's execute submits to this pool, so it has to be set here before any
			// execution.
			threadPool = connectionResource.getThreadPool();
			// The single operation built here is reused by every execution of this activity,
			// across pool threads.
			operation = getOperation();
			operation.init();
			ODataLoggingHelper.activityLogger.trace(RuntimeMessageBundle.ODATA_EVENTS, new Object[]{"Initialization of activity ["+activityContext.getActivityName()+"] is successful"});
		} catch (SapHanaDatabaseODataPluginException e) {
			// Keeps the plugin exception's own code and message instead of the generic
			// init-failure message.
			throw new SapHanaDatabaseODataLifecycleFault(e.getErrorCode(), e.getMessage(), null);
		} catch (Exception ex) {
			final String errorMessage = ex.getMessage() == null ? ""	: new StringBuilder("\nError Message: ").append(ex.getMessage()).toString();
			// These arguments fill the init-failure message in order: error text, activity,
			// process, module, deployment unit name and version.
			final Object[] largs = new Object[] { errorMessage, activityContext.getActivityName(),activityContext.getProcessName(),
					activityContext.getModuleName(),
					activityContext.getDeploymentUnitName(),
					activityContext.getDeploymentUnitVersion() };
			final String messageCode = String.valueOf(RuntimeMessageBundle.ACTIVITY_INIT_FAILED.getErrorCode());
			final String message = RuntimeMessageBundle.ACTIVITY_INIT_FAILED.format(largs);
			throw new SapHanaDatabaseODataLifecycleFault(messageCode, message, null);
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void customizeRun(final N inputData, final ProcessContext<N> processContext, final AsyncActivityCompletionNotifier notifier) {
		N output;
		try
		{
			output = evalOutput(inputData, processContext.getXMLProcessingContext());
			// Wraps the output node so it can pass from the worker thread to postExecute, which
			// unwraps it with the process's XML context.
			final SerializableXMLDocument<N> serializableXMLDocument = new SerializableXMLDocument(processContext.getXMLProcessingContext(), output);
			notifier.setReady(serializableXMLDocument);
		} catch (Exception ex)
		{
			// The exception itself becomes the ready value; postExecute rethrows it when it is an
			// ActivityFault.
			notifier.setReady(ex);
		}
	}
	
	@Override
	protected void customizeCancel() {
		
	}

	@Override
	protected void customizeExecute() {
		
	}

	@Override
	protected void customizePostExecute(Serializable value, ProcessContext<N> processContext) {
		
	}
	
	/**
	 * Evaluate and process the output response
	 * 
	 * @param inputData
	 *            Input of activity
	 * @param processingContext
	 *            XML processing context
	 * @return Output node of the activity
	 */
	@Override
	protected N evalOutput(final N inputData, final ProcessingContext<N> processingContext) throws SapHanaDatabaseODataPluginFault, SapHanaDatabaseODataSystemFault {
		
		
		try {
			
			final N response  =  operation.executeOperation(inputData, processingContext);
			
			return response;
		} catch (SapHanaDatabaseODataPluginException e) {
			
			// isPluginException picks the fault type; both faults carry the activity context and
			// the original error code and message.
			if(e.isPluginException()){
			
				throw new SapHanaDatabaseODataPluginFault(this.activityContext,e.getErrorCode(), e.getMessage());
				
			}else{
				
				throw new SapHanaDatabaseODataSystemFault(this.activityContext, e.getErrorCode(), e.getMessage());
				
			}
			
		} catch (Exception e) {
			
			final String errorMessage = (e.getMessage() == null) ? "" : ("\nError Message: " + e.getMessage());
			
			Object[] largs = {errorMessage};
			
			ODataLoggingHelper.activityLogger.error(RuntimeMessageBundle.UNEXPECTED_ERROR, largs);
			
			// Uses the same formatted text that was logged above, with the bundle's error code as
			// a string.
			throw new SapHanaDatabaseODataPluginFault(this.activityContext,String.valueOf(RuntimeMessageBundle.UNEXPECTED_ERROR.getErrorCode()),RuntimeMessageBundle.UNEXPECTED_ERROR.format(largs));
			
		}
	}
	
	/**
	 * Gets a reference to operation
	 * 
	 * @return An instance of operation
	 */
	public Operation<N> getOperation() {
		final String httpMethod = activityConfig.getOperation();
		Operation<N> operation = null;

		// A null method throws NullPointerException here, which customizeInit catches and reports
		// as an init failure.
		switch (httpMethod) {
		case ODataActivityConstants.HTTP_GET:
			operation = new GetOperation<N>(activityContext, activityConfig, connectionResource);
			break;
		case ODataActivityConstants.HTTP_DELETE:
			operation = new DeleteOperation<N>(activityContext, activityConfig, connectionResource);
			break;
		case ODataActivityConstants.HTTP_POST:
			operation = new PostOperation<N>(activityContext, activityConfig, connectionResource);
			break;
		case ODataActivityConstants.HTTP_PUT:
			operation = new PutOperation<N>(activityContext, activityConfig, connectionResource);
			break;
		default:
			// Any unrecognized method, e.g. "PATCH", falls back to GET.
			operation = new GetOperation<N>(activityContext, activityConfig,connectionResource);
		}

		return operation;
	}
	
	
 
}
