/*
 * Runs an asynchronous activity that calls one OERP service operation through a shared connection
 * resource. At init, getOperation reads the HTTP method, batch size and service display name from
 * the bound configuration and builds a GET or write operation, which readUIFeildsAndOperation
 * initializes and stores. At run, customizeRun first rebuilds the operation if the connection
 * resource has flagged a hot update. It then calls evalOutput, which chooses batch or single
 * execution by batch size, and hands the XML result or the failure to the completion notifier. The
 * worker pool comes from the connection resource, and destroy shuts the pool down in stages.
 */
package com.tibco.bw.palette.oerp.runtime.consumeoerp;

import com.tibco.bw.palette.oerp.model.oerp.OERP;
import com.tibco.bw.palette.oerp.runtime.BaseAsyncActivity;
import com.tibco.bw.palette.oerp.runtime.OERPConstants;
import com.tibco.bw.palette.oerp.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.oerp.runtime.fault.OERPPluginException;
import com.tibco.bw.palette.oerp.runtime.operation.GetOperation;
import com.tibco.bw.palette.oerp.runtime.operation.Operation;
import com.tibco.bw.palette.oerp.runtime.operation.PostPutPatchDeleteOperation;
import com.tibco.bw.palette.oerp.runtime.ui.ReadUI;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.AsyncActivityCompletionNotifier;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.runtime.util.SerializableXMLDocument;
import com.tibco.bw.sharedresource.oerpconnection.runtime.OERPConnectionResource;

import java.io.Serializable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import org.genxdm.ProcessingContext;

/**
 * Activity that invokes an OERP service operation
 *
 */
public class ConsumeOERPServiceActivity<N,A> extends BaseAsyncActivity<N> implements OERPConstants  {

	/**
	 * Binding configuration of activity
	 */ 
	@Property
	public OERP activityConfig;

	/**
	 * Binding configuration of OERP Connection
	 */
	@Property(name = "connectionReference")
	public OERPConnectionResource oerpConnectionResource;


	/**
	 * Set only by readUIFeildsAndOperation, after its init succeeds, and read by
	 * getActivityOutputType and evalOutput, so it stays null until customizeInit completes.
	 */
	private Operation<N,A> operation;

	/**
	 * Constructor is intentionally left empty
	 */
	public ConsumeOERPServiceActivity() {

	}

	/**
	 * The pool is taken from the connection resource rather than created here.
	 */
	@Override
	protected ExecutorService createThreadPool() {
		return oerpConnectionResource.getThreadPool();
	}

	@Override
	protected void customizeInit() {
		// The two catch branches build different faults: a plugin exception reports only its own
		// text, while any other exception also reports the activity, process, module and
		// deployment unit name and version.
		try {
			if(this.getActivityLogger().isTraceEnabled()) {
				this.getActivityLogger().trace(RuntimeMessageBundle.OFCAS_INIT_ACTIVITY, new Object[] {this.activityContext.getActivityName()});
			}
			this.readUIFeildsAndOperation(this.activityNameWithUUID);
		}catch (OERPPluginException ex) {
			String errorMessage = ex.toString();
			Object[] parameter = new Object[] {errorMessage};

			if(this.getActivityLogger().isErrorEnabled())
			{
				this.getActivityLogger().error(RuntimeMessageBundle.OFCAS_LIFE_CYCLE_FAULT, parameter);
			}
			String messageCode = String.valueOf(RuntimeMessageBundle.OFCAS_LIFE_CYCLE_FAULT.getErrorCode());
			String message = RuntimeMessageBundle.OFCAS_LIFE_CYCLE_FAULT.format(parameter);
			throw new ActivityLifecycleFault(messageCode, message, ex);
		}
		catch(Exception ex) {
			String errorMessage = ex.toString();
			Object[] parameter = new Object[] {errorMessage, this.activityContext.getActivityName() , this.activityContext.getProcessName() , this.activityContext.getModuleName() , this.activityContext.getDeploymentUnitName(),this.activityContext.getDeploymentUnitVersion()};
			if(this.getActivityLogger().isErrorEnabled())
			{
				this.getActivityLogger().error(RuntimeMessageBundle.OFCAS_ACTIVITY_INIT_FAILED,parameter);
			}
			String messageCode = String.valueOf(RuntimeMessageBundle.OFCAS_ACTIVITY_INIT_FAILED.getErrorCode());
			String message = RuntimeMessageBundle.OFCAS_ACTIVITY_INIT_FAILED.format(parameter);
			throw new ActivityLifecycleFault(messageCode, message, ex);
		}

	}

	/*
	 * This method prepares operation of given activity
	 */
	private void readUIFeildsAndOperation(String activityNameWithUUID)
			throws OERPPluginException {
		// The field is assigned only after init succeeds. If init throws, the previous operation
		// is kept.
		Operation<N,A> newOperation = getOperation(activityNameWithUUID);
		newOperation.init();
		this.operation = newOperation;
	}
	
	/*
	 * This method returns operation with required binding data
	 * and display configuration.
	 */
	public Operation<N,A> getOperation(String activityNameWithUUID) {
		// The method is the text after the last underscore of the configured operation, so
		// "Item_POST" gives "POST"; with no underscore, lastIndexOf returns -1 and the whole
		// string is used.
		String httpMethod = activityConfig.getOperation().
				substring(activityConfig.getOperation().lastIndexOf("_")+1);
		int batchSize = activityConfig.getBatchprocessing();
		if(this.getActivityLogger().isTraceEnabled()) {
			this.getActivityLogger().trace(RuntimeMessageBundle.OFCAS_HTTP_METHOD, new Object[] {this.activityContext.getActivityName() , httpMethod});
		}
		// The batch-failure trace is nested here, so it appears only when tracing is on and the
		// batch size is above one.
		if(this.getActivityLogger().isTraceEnabled()) {
			this.getActivityLogger().trace(RuntimeMessageBundle.OFCAS_BATCHSIZE, new Object[] {this.activityContext.getActivityName() , batchSize});
		
		
		
		if(batchSize > 1) {
			if(this.getActivityLogger().isTraceEnabled()) {
				this.getActivityLogger().trace(RuntimeMessageBundle.OFCAS_BATCH_FAILURE_FAULT, new Object[] {this.activityContext.getActivityName() , activityConfig.isFaultOnBatchFailure()});
			}
		}
		}
		
		// These values are kept for later: evalOutput uses batchSize to pick the batch or single
		// path.
		this.batchSize = batchSize;
		this.httpMethod = httpMethod;

		// Drops the last character of the service node, then turns each literal "UNDERSCORE" into
		// "_"; for example "ABUNDERSCORECDx" becomes "AB_CD". An empty service node makes
		// substring throw, which customizeInit reports as an init failure.
		String serviceDisplayName = (activityConfig.getServiceNode()).
				substring(0, activityConfig.getServiceNode().length() - 1);
		this.serviceDisplayName = serviceDisplayName.replaceAll("UNDERSCORE", "_");
		Operation<N,A> operation = null;	
		switch (httpMethod) {
		case "GET": operation = new GetOperation<N,A>(new ReadUI(oerpConnectionResource, activityConfig), 
				activityContext, httpMethod, batchSize);
		break;
		
		// PUT, POST and PATCH fall through to the DELETE case, so all four write methods share
		// PostPutPatchDeleteOperation.
		case "PUT":
		case "POST":
		case "PATCH": 
			
		case "DELETE": operation = new PostPutPatchDeleteOperation<N,A>(new ReadUI(oerpConnectionResource, activityConfig), 
				activityContext, httpMethod, batchSize);
		break;
		// Any other method text, including a whole operation name that had no underscore, is
		// treated as a GET.
		default:operation = new GetOperation<N,A>(new ReadUI(oerpConnectionResource, activityConfig), 
				activityContext, httpMethod,batchSize);
		
		}
		return operation;
	}

	@Override
	protected void customizeExecute() {
	}

	@Override
	protected void customizePostExecute(Serializable value,
			com.tibco.bw.runtime.ProcessContext<N> processContext) {
	}

	@Override
	protected String getActivityOutputType() {
		// Delegates to the prepared operation, so it depends on customizeInit having succeeded.
		return operation.getActivityOutputType();
	}

	@Override
	protected void customizeCancel() {

	}

	/**
	 * Called when an activity instance is destroyed;
	 * shuts down the thread pool used by the activity
	 */
	@Override
	public void destroy() {
		// Disable new tasks from being submitted for Activity
		threadPool.shutdown();
		// Shutdown is staged: first up to 60 seconds for running tasks to finish, then a forced
		// cancel and another 60 seconds, with a warning if the pool is still alive; destroy can
		// therefore block for up to two minutes.
		try {
			// Wait a while for existing tasks to terminate
			if (!threadPool.awaitTermination(60, TimeUnit.SECONDS)) {
				threadPool.shutdownNow(); // Cancel currently executing tasks
				// Wait a while for tasks to respond to being cancelled
				if (!threadPool.awaitTermination(60, TimeUnit.SECONDS)
						&& this.getActivityLogger().isWarnEnabled()) {
					this.getActivityLogger().warn(RuntimeMessageBundle.OFCAS_THREADPOOL_NOT_TERMINATED, new Object[] {this.activityContext.getActivityName()});
				}
			}
		} catch (InterruptedException ie) {
			if(this.getActivityLogger().isWarnEnabled())
			{
				String errorMessage = ie.toString();
				Object[] parameter = new Object[] {errorMessage};
				this.getActivityLogger().warn(RuntimeMessageBundle.OFCAS_THREAD_SHUTDOWN_WARN, parameter);
			}
			
			// Cancel if current thread also interrupted
			threadPool.shutdownNow();
			// Preserve interrupt status
			Thread.currentThread().interrupt();
		}
		super.destroy();
	}


	@Override
	protected void customizeRun(N inputData,ProcessContext<N> processContext,AsyncActivityCompletionNotifier notifier) throws OERPPluginException {
		 // The rebuild keeps the previous operation if it fails, and because the flag is cleared
		 // before the rebuild, a failed hot update is not retried on later runs.
		 if(this.oerpConnectionResource.isHotUpdateInvoked()){
			//If it is a hot-update, then need to do the following to avoid reading static data every-time 
			  if(this.getActivityLogger().isInfoEnabled())
			  {			  
				  this.getActivityLogger().info(RuntimeMessageBundle.OFCAS_HOT_UPDATE_ACT_BEGIN, new Object[] {this.oerpConnectionResource.isHotUpdateInvoked()});
			   }
				try {
					//First set the flag to false so that activities depending on the connection 
					//do not execute this again and again
					this.oerpConnectionResource.setHotUpdateInvoked(false);
					//Now prepare the activity data for later access
					readUIFeildsAndOperation(activityNameWithUUID);
					if(this.getActivityLogger().isInfoEnabled()) 
					{
						this.getActivityLogger().info(RuntimeMessageBundle.OFCAS_HOT_UPDATE_ACT_COMPLETED, new Object[] {this.oerpConnectionResource.isHotUpdateInvoked()});
					}
				} catch (OERPPluginException e) {			
					Object[] parameter = new Object[1];
					if(this.getActivityLogger().isErrorEnabled())
					{
						parameter[0] = e.toString();
						this.getActivityLogger().error(RuntimeMessageBundle.OFCAS_HOT_UPDATE_FAILED, parameter);
					}
					String messageCode = String.valueOf(RuntimeMessageBundle.OFCAS_HOT_UPDATE_FAILED.getErrorCode());
					String message = RuntimeMessageBundle.OFCAS_HOT_UPDATE_FAILED.format(parameter);
					throw new OERPPluginException(this.activityContext,messageCode,message);
				}	 
		  }
		 N output = null;
		 try{
			// evalOutput may throw before anything is sent to the notifier; on success, the output
			// is wrapped with the run's XML processing context, and setReady completes the
			// asynchronous call with that document.
			output =  evalOutput(inputData,processContext.getXMLProcessingContext(),processContext);
			SerializableXMLDocument<N> wrapper = new SerializableXMLDocument<N>(processContext.getXMLProcessingContext(), output);
			notifier.setReady(wrapper);
		 }
		 catch (OERPPluginException e) {
			 Object[] parameter = new Object[2];
			 if(this.getActivityLogger().isErrorEnabled())
			 {
				 parameter[0] = this.activityNameWithUUID;
				 parameter[1] = e.toString();
				 this.getActivityLogger().error(RuntimeMessageBundle.OFCAS_CUSTOMIZE_RUN_FAILED, parameter);
			 }
			// A failure goes two ways: the notifier receives the original exception, and a new
			// exception carrying the CUSTOMIZE_RUN_FAILED code is also thrown to the caller.
			notifier.setReady(e);
			String messageCode = String.valueOf(RuntimeMessageBundle.OFCAS_CUSTOMIZE_RUN_FAILED.getErrorCode());
			String message = RuntimeMessageBundle.OFCAS_CUSTOMIZE_RUN_FAILED.format(parameter);
			throw new OERPPluginException(this.activityContext,messageCode,message);
		}
	}

	@Override
	protected N evalOutput(N inputData,ProcessingContext<N> processContext,ProcessContext<N> context) throws OERPPluginException 
	{
		Object[] parameter = null;
		N output = null;
		// A batch size of 2 or more takes the batch path, while 1, 0 or a negative value takes the
		// single-call path; for example, a batch size of 5 calls
		// executeOperationForBatchProcessing.
		if(batchSize > 1){
			try{
				output = operation.executeOperationForBatchProcessing(inputData,processContext, oerpConnectionResource, 
						activityConfig,context,this.activityNameWithUUID);

			}catch (OERPPluginException e) {
				// The rethrown exception keeps the activity name and the original exception's
				// text, but not the exception itself, under a code that marks the batch path.
				parameter = new Object[] {this.activityNameWithUUID, e.toString()};
				if(this.getActivityLogger().isErrorEnabled())
				{
					if(this.getActivityLogger().isErrorEnabled())
					{
						this.getActivityLogger().error(RuntimeMessageBundle.OFCAS_BATCH_OPERATION_FAILED, parameter);
					}
				}
				String messageCode = String.valueOf(RuntimeMessageBundle.OFCAS_BATCH_OPERATION_FAILED.getErrorCode());
				String message = RuntimeMessageBundle.OFCAS_BATCH_OPERATION_FAILED.format(parameter);
				throw new OERPPluginException(this.activityContext,messageCode,message);
			}
		}else{
			try {
				output = operation.executeOperation(inputData,processContext, oerpConnectionResource, 
						activityConfig,context,this.activityNameWithUUID);
			} catch (OERPPluginException e) {
				// Same wrapping as the batch branch, with a separate message code so that
				// single-call failures can be told apart in logs.
				parameter = new Object[] {this.activityNameWithUUID, e.toString()};
				if(this.getActivityLogger().isErrorEnabled())
				{
					if(this.getActivityLogger().isErrorEnabled())
					{
						this.getActivityLogger().error(RuntimeMessageBundle.OFCAS_SIMPLE_OPERATION_FAILED, parameter);
					}
				}
				String messageCode = String.valueOf(RuntimeMessageBundle.OFCAS_SIMPLE_OPERATION_FAILED.getErrorCode());
				String message = RuntimeMessageBundle.OFCAS_SIMPLE_OPERATION_FAILED.format(parameter);
				throw new OERPPluginException(this.activityContext,messageCode,message);
			}
		}
		// The result is whatever the chosen operation returned, passed through unchanged;
		// customizeRun wraps it for the notifier.
		return output;
	}
}
