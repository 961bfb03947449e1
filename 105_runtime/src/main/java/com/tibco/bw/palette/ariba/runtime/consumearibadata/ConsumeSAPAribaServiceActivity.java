/*
 * Runs a configured SAP Ariba service operation over a shared SAP SaaS connection resource.
 * customizeInit chooses the Operation from the configured operation name and initializes it once:
 * POST, PUT, PATCH and DELETE get PostPutPatchDeleteOperation, and everything else gets
 * GetOperation. Each execution calls evalOutput on a pool thread sized by the connection, maps
 * failures to plugin or system faults, and passes either the wrapped XML or the exception to the
 * notifier. destroy drains the pool before handing off to the base class.
 */
package com.tibco.bw.palette.ariba.runtime.consumearibadata;

import com.tibco.bw.palette.ariba.model.ariba.ConsumeAribaData;
import com.tibco.bw.palette.ariba.runtime.AribaConstants;
import com.tibco.bw.palette.ariba.runtime.BaseAsyncActivity;
import com.tibco.bw.palette.ariba.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.ariba.runtime.fault.AribaPluginException;
import com.tibco.bw.palette.ariba.runtime.fault.AribaPluginFault;
import com.tibco.bw.palette.ariba.runtime.fault.AribaSystemFault;
import com.tibco.bw.palette.ariba.runtime.fault.ConsumeODataLifecycleFault;
import com.tibco.bw.palette.ariba.runtime.operation.GetOperation;
import com.tibco.bw.palette.ariba.runtime.operation.Operation;
import com.tibco.bw.palette.ariba.runtime.operation.PostPutPatchDeleteOperation;
import com.tibco.bw.palette.ariba.runtime.ui.ReadUI;
import com.tibco.bw.runtime.AsyncActivityCompletionNotifier;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.runtime.util.SerializableXMLDocument;
import com.tibco.bw.sharedresource.sapsaasconnection.runtime.SapSaasConnectionResource;
import com.tibco.bw.sharedresource.sapsaasconnection.runtime.SapSaasConnectionThreadFactory;

import java.io.Serializable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.genxdm.ProcessingContext;

public class ConsumeSAPAribaServiceActivity<N> extends BaseAsyncActivity<N> implements AribaConstants{
	  // Generated Config details
    @Property
    public ConsumeAribaData activityConfig;

    // Service Connection Details
    @Property(name = "connectionReference")
    public SapSaasConnectionResource sapSaasConnectionResource;
    /**
     * Chosen and initialized once in customizeInit, then shared by every execution on every pool
     * thread. It is null until init has run.
     */
    private Operation<N> operation;

	@Override
	protected void customizeInit() {
        try{
        	// The trace text is built only when trace logging is enabled.
        	if(this.getActivityLogger().isTraceEnabled()) {
            	this.getActivityLogger().trace(RuntimeMessageBundle.ARIBA_EVENTS, 
            			new Object[] {new StringBuilder("Initializing activity : ").append(activityContext.getActivityName()).toString()});
            }
        	operation = getOperation();
        	operation.init();
            
            if(this.getActivityLogger().isTraceEnabled()) {
            	this.getActivityLogger().trace(RuntimeMessageBundle.ARIBA_EVENTS, new Object[] {
            		new StringBuilder("Initialization of activity ["+activityContext.getActivityName()+"]").append(" is successful").toString()});
            }
        }catch(AribaPluginException e){
        	// An AribaPluginException keeps its own error code and message.
        	throw new ConsumeODataLifecycleFault(e.getErrorCode(),e.getMessage(),null);
        }catch (Exception ex) {
        	// Any other exception is wrapped with ACTIVITY_INIT_FAILED. The message is formatted
        	// with the error text and with the activity, process, module and deployment unit name
        	// and version.
        	String errorMessage = (ex.getMessage() == null) ? "" : "\nError Message: "+ex.getMessage();
            Object[] largs = new Object[] {
                errorMessage,
                activityContext.getActivityName(),
                activityContext.getProcessName(),
                activityContext.getModuleName(),
                activityContext.getDeploymentUnitName(),
                activityContext.getDeploymentUnitVersion()};
            String messageCode = String.valueOf(RuntimeMessageBundle.ACTIVITY_INIT_FAILED.getErrorCode());
            String message = RuntimeMessageBundle.ACTIVITY_INIT_FAILED.format(largs);
            throw new ConsumeODataLifecycleFault(messageCode, message, null);
        }
	}
	
	@Override
	protected void customizeRun(N inputData, ProcessContext<N> processContext,
			AsyncActivityCompletionNotifier notifier) {
        // Success and failure both end in setReady, so postExecute receives either the XML wrapper
        // or the exception.
        try {
        	N output = evalOutput(inputData, processContext.getXMLProcessingContext());
            @SuppressWarnings("deprecation")
			final SerializableXMLDocument<N> wrapper = new SerializableXMLDocument<N>(processContext.getXMLProcessingContext(), output);
            notifier.setReady(wrapper);
        }catch (Exception ex) {
            notifier.setReady(ex);
            return;
        }		
	}
	@Override
	protected N evalOutput(final N inputData, final ProcessingContext<N> processContext) throws AribaSystemFault, AribaPluginFault {
        try {
        	N response = operation.executeOperation(inputData, processContext, sapSaasConnectionResource, activityConfig);
            return response;
        }catch (AribaPluginException e) {
        	// isPluginException decides which fault type is thrown; both keep the original code
        	// and message.
        	if(e.isPluginException())
            	throw new AribaPluginFault(activityContext, e.getErrorCode(),e.getMessage());
            else
            	throw new AribaSystemFault(activityContext, e.getErrorCode(), e.getMessage());
        }catch (Exception e) {
            // Other exceptions are logged when error logging is on and are rethrown as
            // AribaSystemFault with the OPERATION_ERROR code.
            final String errorMessage = (e.getMessage() == null) ? "" : "\nError Message: "+e.getMessage();
            final Object[] largs = new Object[] { errorMessage };
            if (this.getActivityLogger().isErrorEnabled()) {
            	this.getActivityLogger().error(RuntimeMessageBundle.OPERATION_ERROR, largs);
            }
            throw new AribaSystemFault(activityContext, String.valueOf(RuntimeMessageBundle.OPERATION_ERROR.getErrorCode()),
                    RuntimeMessageBundle.OPERATION_ERROR.format(largs));
        }
    }
	
	@Override
    public void destroy() {
        // Disable new tasks from being submitted
        threadPool.shutdown();
        // The pool shuts down in two phases. It waits up to 60 seconds for running tasks to
        // finish, then interrupts them and waits up to another 60 seconds before writing to
        // stderr.
        try {
            // Wait a while for existing tasks to terminate
            if (!threadPool.awaitTermination(60, TimeUnit.SECONDS)) {
            	threadPool.shutdownNow(); // Cancel currently executing tasks
                // Wait a while for tasks to respond to being cancelled
                if (!threadPool.awaitTermination(60, TimeUnit.SECONDS))
                    System.err.println("Pool did not terminate");
            }
        } catch (InterruptedException ie) {
             // (Re-)Cancel if current thread also interrupted
             threadPool.shutdownNow();
             // Preserve interrupt status
             Thread.currentThread().interrupt();
        }
        // The base class is destroyed only after the pool has stopped or both waits have run out.
        super.destroy();
    }
	@Override
	protected ExecutorService createThreadPool() {
        // Called from the base init before customizeInit, so sapSaasConnectionResource must
        // already be injected. Tasks beyond getThreadNum threads wait in the pool's queue.
        return Executors.newFixedThreadPool(sapSaasConnectionResource.getThreadNum(), new SapSaasConnectionThreadFactory());
	}
	@Override
	protected void customizePostExecute(Serializable value, ProcessContext<N> processContext) {
	}
	
	@Override
	protected String getActivityOutputType() {
		// Delegates to the operation, so it can be used only after customizeInit has set that
		// operation.
		return operation.getActivityOutputType();
	}

	@Override
	protected void customizeCancel() {
	}
	@Override
	protected void customizeExecute() {
	}

    public Operation<N> getOperation() {
    	// The method is the text after the last underscore: "Orders_GET" gives "GET". With no
    	// underscore, lastIndexOf returns -1 and the whole string is kept.
    	String httpMethod = activityConfig.getOperation().substring(activityConfig.getOperation().lastIndexOf("_")+1);
    	this.httpMethod = httpMethod;
    	// Drops the last character of the service node and turns each UNDERSCORE literal into "_",
    	// so "fooUNDERSCOREbarX" becomes "foo_bar". Both fields feed the base class's debug
    	// messages.
    	String serviceDisplayName = activityConfig.getServiceNode().substring(0,activityConfig.getServiceNode().length() -1 );
    	this.serviceDisplayName = serviceDisplayName.replaceAll(LITERAL_UNDERSCORE, "_");
    	Operation<N> operation = null;
        // Matching against the HTTP_METHOD_* constants is case-sensitive.
        switch (httpMethod) {
        case HTTP_METHOD_POST:
        case HTTP_METHOD_PUT:
        case HTTP_METHOD_PATCH:
        case HTTP_METHOD_DELETE:
        	operation = new PostPutPatchDeleteOperation<N>(new ReadUI(this.sapSaasConnectionResource, this.activityConfig), this.activityContext, httpMethod);
        	return operation;
        case HTTP_METHOD_GET:
        	operation = new GetOperation<N>(new ReadUI(this.sapSaasConnectionResource, this.activityConfig), this.activityContext, httpMethod);
        	return operation;
        }
    	// Any other text, such as "get", also gets a GetOperation, which keeps that raw method
    	// string.
    	operation = new GetOperation<N>(new ReadUI(this.sapSaasConnectionResource, this.activityConfig), this.activityContext, httpMethod);
    	return operation;
    }
}
