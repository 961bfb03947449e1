/*
 * Runs a configurable Google Cloud Storage object activity asynchronously. Initialization creates
 * a cached thread pool. Each run turns the input into an XML result and hands either that result
 * or the exception raised to the completion notifier. The object work is delegated to a helper
 * built fresh on every call from the configured activity settings and the connection resource.
 * evalOutput turns the helper's errors into plugin faults that carry the activity context.
 */
package com.tibco.bw.palette.googlecs.runtime.gcsobject;

import com.tibco.bw.palette.googlecs.model.googlecs.GCSObject;
import com.tibco.bw.palette.googlecs.runtime.GooglecsMessageBundle;
import com.tibco.bw.palette.googlecs.runtime.common.BaseAsyncActivity;
import com.tibco.bw.palette.googlecs.runtime.fault.GooglecsLifecycleFault;
import com.tibco.bw.palette.googlecs.runtime.fault.GooglecsPluginException;
import com.tibco.bw.palette.googlecs.runtime.fault.GooglecsPluginFault;
import com.tibco.bw.palette.googlecs.runtime.fault.GooglecsPluginValidationFault;
import com.tibco.bw.runtime.AsyncActivityCompletionNotifier;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.runtime.util.SerializableXMLDocument;
import com.tibco.bw.sharedresource.googlecs.runtime.GooglecsConnectionResource;

import java.io.Serializable;
import java.util.concurrent.Executors;

import org.genxdm.ProcessingContext;

public class GooglecsObjectActivity<N> extends BaseAsyncActivity<N> {

    /**
     * Configuration
     */
	@Property
	public GCSObject activityConfig;

    /**
     * Shared Resource
     */
	@Property(name = "googlecsConnection")
	public GooglecsConnectionResource sharedResourceobject;

    /**
     * Fills the inherited threadPool field. Any failure here is rethrown as a lifecycle fault
     * whose message names the activity, process, module and deployment unit with its version.
     */
    @Override
	protected void customizeInit() {
    	try {
    		
			// log starting of the initialization of activity
			getActivityLogger().trace(GooglecsMessageBundle.GCS_EVENTS_MSG,
					"Initializing activity :" + activityContext.getActivityName());
			
			threadPool = Executors.newCachedThreadPool();
			
			getActivityLogger().trace(GooglecsMessageBundle.GCS_EVENTS_MSG,
					"Initialization of activity :" + activityContext.getActivityName() + " is successful");
		} catch (Exception ex) {
			// The message part is empty when the exception has no message. Otherwise it starts on
			// a new line, so a message of boom becomes a line break followed by Error Message:
			// boom.
			String errorMessage = ex.getMessage() == null ? "" : "\nError Message: " + ex.getMessage();
			// These six values are passed by position to ACTIVITY_INIT_FAILED.format, so their
			// order must stay in step with that message.
			Object[] largs = { errorMessage, activityContext.getActivityName(),
					activityContext.getProcessName(), activityContext.getModuleName(),
					activityContext.getDeploymentUnitName(), activityContext.getDeploymentUnitVersion() };
			String messageCode = String.valueOf(GooglecsMessageBundle.ACTIVITY_INIT_FAILED.getErrorCode());
			String message =  GooglecsMessageBundle.ACTIVITY_INIT_FAILED.format(largs);
			throw new GooglecsLifecycleFault(messageCode, message, null);
		}
 		
    }
    
    @Override
	protected void customizeExecute() {
	}
    
    @Override
    protected void customizeRun(N input, ProcessContext<N> processContext,
    		AsyncActivityCompletionNotifier notifier) {
    	try {
    		
    		// evalOutput does the whole operation synchronously on the calling thread, then the
    		// result is wrapped with its processing context so it can go to the notifier as one
    		// serializable value.
    		N output = evalOutput(input, processContext.getXMLProcessingContext());
    		SerializableXMLDocument<N> wrapper = new SerializableXMLDocument<N>(processContext.getXMLProcessingContext(), output);
    		notifier.setReady(wrapper);
			
		} catch (Exception ex) {
			// No exception leaves this method. The exception itself is handed to the notifier as
			// the result.
			notifier.setReady(ex);
		}
    }

    @Override
	protected void customizePostExecute(Serializable value, ProcessContext<N> processContext) {
	}

    @Override
	protected void customizeCancel() {
	}

	/**
	 * A new helper is created for each call, so no credentials or operation state carry over
	 * between executions.
	 */
	@Override
	protected N evalOutput(N input, ProcessingContext<N> processContext) throws GooglecsPluginFault, GooglecsPluginValidationFault {
	        
			try {
				GooglecsObjectHelper<N> selectorHelper = new GooglecsObjectHelper<N>(activityConfig, sharedResourceobject,
	            		activityContext, getActivityLogger());
	            return selectorHelper.doSelectOperation(input, processContext);
			} catch (GooglecsPluginValidationFault e) {
				// Rewrapped with the activity context, keeping the original code and message.
				throw new GooglecsPluginValidationFault(activityContext, e.getCode(), e.getMessage());
			} catch (GooglecsPluginException e) {
				// Helper exceptions become plugin faults that carry their own error code and
				// message.
				throw new GooglecsPluginFault(activityContext, e.getErrorCode(), e.getMessage());
			} catch (Exception e) {
				
				String errorMessage = e.getMessage() == null ? "" : "\nError Message: " + e.getMessage();
				Object param[] = new Object[1];
				param[0] = errorMessage;
				
				// When the message mentions the googleapis.com host, a hint about the lost
				// connection is appended to the same text before it is logged and thrown.
				if (errorMessage.contains("googleapis.com")) {					
					param[0] = errorMessage + " Connection to Google Cloud Storage is lost... Please check the connection";
				}
				
				getActivityLogger().error(GooglecsMessageBundle.GCS_UNEXPECTED_ERROR, param);
				// The same parameter array is logged and formatted into the fault, so the log
				// entry and the fault message read alike.
				throw new GooglecsPluginFault(activityContext, String.valueOf(GooglecsMessageBundle.GCS_UNEXPECTED_ERROR.getErrorCode()), GooglecsMessageBundle.GCS_UNEXPECTED_ERROR.format(param));
			}
	}

}
