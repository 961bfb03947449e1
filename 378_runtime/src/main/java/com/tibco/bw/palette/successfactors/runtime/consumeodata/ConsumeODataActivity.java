/*
 * Runs one configured OData call (GET, POST, PUT or DELETE) on a pooled thread against the
 * injected connection resource. The base init builds a fixed pool sized by the connection's thread
 * count, then customizeInit picks the Operation from the configured operation name and reads the
 * timeout. Each execute submits a runnable whose customizeRun calls evalOutput, which delegates to
 * the operation and turns exceptions into faults; the result or the exception goes to the notifier
 * for the base postExecute. destroy drains the pool before handing over to the base class.
 */
package com.tibco.bw.palette.successfactors.runtime.consumeodata;

import com.tibco.bw.palette.successfactors.model.successfactors.ConsumeOData;
import com.tibco.bw.palette.successfactors.runtime.BaseAsyncActivity;
import com.tibco.bw.palette.successfactors.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.successfactors.runtime.SFConstants;
import com.tibco.bw.palette.successfactors.runtime.SFLoggingHelper;
import com.tibco.bw.palette.successfactors.runtime.fault.ConsumeODataLifecycleFault;
import com.tibco.bw.palette.successfactors.runtime.fault.SFPluginException;
import com.tibco.bw.palette.successfactors.runtime.fault.SFPluginFault;
import com.tibco.bw.palette.successfactors.runtime.fault.SFSystemFault;
import com.tibco.bw.palette.successfactors.runtime.operation.DeleteOperation;
import com.tibco.bw.palette.successfactors.runtime.operation.GetOperation;
import com.tibco.bw.palette.successfactors.runtime.operation.Operation;
import com.tibco.bw.palette.successfactors.runtime.operation.PostOperation;
import com.tibco.bw.palette.successfactors.runtime.operation.PutOperation;
import com.tibco.bw.palette.successfactors.runtime.ui.ReadUI;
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

/**
 * Implementing SFConstants lets the switch labels and LITERAL_UNDERSCORE be used unqualified.
 */
public class ConsumeODataActivity<N> extends BaseAsyncActivity<N> implements SFConstants {

    /**
     * Injected configuration that supplies the operation name, the service node and the timeout
     * read during customizeInit.
     */
    @Property
    public ConsumeOData activityConfig;
    /**
     * Injected under the name connectionReference; it sizes the thread pool and is passed into
     * every ReadUI built in getOperation.
     */
    @Property(name = "connectionReference")
    public SapSaasConnectionResource sapSaasConnectionResource;
    /**
     * Chosen once during init and then shared by every run, so pool threads call executeOperation
     * on this same instance at the same time.
     */
    private Operation<N> operation;

    /*
     * @see com.tibco.bw.palette.successfactors.runtime.BaseAsyncActivity#customizeInit()
     */
    @Override
    protected void customizeInit() {
        // Every failure in this block, including ones from getOperation, ends as a
        // ConsumeODataLifecycleFault, so init fails rather than leaving operation unset.
        try {
            SFLoggingHelper.activityLogger.trace(
                    RuntimeMessageBundle.SF_EVENTS,
                    new Object[] { new StringBuilder().append("Initializing activity : ").append(
                            activityContext.getActivityName()).toString()
                    });
            // Must run before any execute; it also sets the httpMethod and serviceDisplayName
            // fields that the base class prints in its debug logging.
            this.operation = this.getOperation();
            this.operation.init();
            // Stored in the base field that execute passes to setPending as the pending timeout.
            timeout = activityConfig.getTimeOut();
            SFLoggingHelper.activityLogger.trace(
                    RuntimeMessageBundle.SF_EVENTS,
                    new Object[] {
                            new StringBuilder().append("Initialization of activity [").append(activityContext.getActivityName()).append("] is successful").toString()
                    });
        } catch (SFPluginException e) {
            // Plugin exceptions keep their own error code and message instead of the generic
            // init-failed text.
            throw new ConsumeODataLifecycleFault(e.getErrorCode(), e.getMessage(), null);
        } catch (Exception ex) {
            // An exception with a null message contributes an empty string; otherwise its message
            // follows a newline and an "Error Message: " label.
            final String errorMessage = ex.getMessage() == null ? "" : "\nError Message: " + ex.getMessage();
            // Six arguments in this order: error text, activity name, process name, module name,
            // deployment unit name and deployment unit version.
            final Object[] largs = new Object[] {
                    errorMessage, activityContext.getActivityName(), activityContext.getProcessName(), activityContext.getModuleName(),
                    activityContext.getDeploymentUnitName(), activityContext.getDeploymentUnitVersion()
            };
            final String messageCode = String.valueOf(RuntimeMessageBundle.ACTIVITY_INIT_FAILED.getErrorCode());
            final String message = RuntimeMessageBundle.ACTIVITY_INIT_FAILED.format(largs);
            throw new ConsumeODataLifecycleFault(messageCode, message, null);
        }
    }
    
    /**
     * Evaluate the activity logic for the current incoming data, and set the output back to the AsyncActivityCompletionNotifier.
     * @param inputData Incoming request data.
     * @param processContext Process context.
     * @param notifier
     */
    @Override
    protected void customizeRun(N inputData, ProcessContext<N> processContext,
            AsyncActivityCompletionNotifier notifier) {
        // Both branches end in setReady, so the pending activity completes whether evalOutput
        // returns or throws; postExecute rethrows an ActivityFault value and otherwise casts the
        // value to an XML wrapper.
        try {
            N output = evalOutput(
                    inputData,
                    processContext
                    .getXMLProcessingContext());
            // Wrapping the node with its processing context gives a Serializable value that
            // postExecute turns back into a node.
            SerializableXMLDocument<N> wrapper = new SerializableXMLDocument<N>(
                    processContext.getXMLProcessingContext(), output);
            notifier.setReady(wrapper);
        } catch (Exception ex) {
            notifier.setReady(ex);
        }
    }

    @Override
    protected N evalOutput(N inputData, ProcessingContext<N> processContext)
            throws SFSystemFault, SFPluginFault {

        try {
            return this.operation.executeOperation(inputData, processContext);
        } catch (SFPluginException e) {
            // The exception's own flag chooses the fault type; both keep its error code and
            // message.
            if (e.isPluginException())
                throw new SFPluginFault(activityContext ,
                        e.getErrorCode(), e.getMessage());
            throw new SFSystemFault(activityContext,e.getErrorCode(), e.getMessage());
        } catch (Exception e) {
            // For example, a message "boom" gives the argument "\nError Message: boom", while a
            // null message gives "", before UNEXPECTED_ERROR is logged and wrapped.
            final String errorMessage = e.getMessage() == null ? "" : "\nError Message: " + e.getMessage();
            final Object[] largs = new Object[] {
                    errorMessage
            };
            SFLoggingHelper.activityLogger
                    .error(RuntimeMessageBundle.UNEXPECTED_ERROR, largs);
            throw new SFPluginFault(activityContext,
                            String.valueOf(RuntimeMessageBundle.UNEXPECTED_ERROR.getErrorCode()),
                            RuntimeMessageBundle.UNEXPECTED_ERROR.format(largs));
        }

    }

    @Override
    public void destroy() {
        // shutdown refuses new submissions but lets queued and running calls finish.
        threadPool.shutdown();
        try {
            // Waits up to 60 seconds, then interrupts the running tasks and waits up to another
            // 60, so destroy can block for about two minutes.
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
        // Runs only after the pool has been dealt with, including the interrupted path.
        super.destroy();
    }
    
    /* (non-Javadoc)
     * @see com.tibco.bw.palette.successfactors.runtime.BaseAsyncActivity#createThreadPool()
     */
    @Override
    protected ExecutorService createThreadPool() {
        // Called from the base init before customizeInit, so it relies only on the injected
        // connection resource; a thread count below 1 makes newFixedThreadPool throw, and extra
        // tasks wait in the queue.
        return Executors.newFixedThreadPool(sapSaasConnectionResource.getThreadNum(),
                new SapSaasConnectionThreadFactory());
    }

    /* (non-Javadoc)
     * @see com.tibco.bw.palette.successfactors.runtime.BaseAsyncActivity#getActivityOutputType()
     */
    @Override
    protected String getActivityOutputType() {
        // Valid only after customizeInit has set operation; before that this call meets a null
        // field.
        return operation.getActivityOutputType();
    }
    
    /**
     * Obtain the Get/Post/Put/Delete operation for this activity.
     * @return Operation Operation for this activities HTTP method.
     */
    public Operation<N> getOperation() {
        // Keeps the text after the last underscore, e.g. "Foo_Post" gives "Post"; with no
        // underscore lastIndexOf returns -1, so the whole name is kept.
        String httpMethod = activityConfig.getOperation().substring(activityConfig.getOperation().lastIndexOf("_") + 1);
        // Both read variants share one GET operation, so "X_GetSingle" becomes "Get" and then
        // "GET".
        if(httpMethod.equals("GetCollection") || httpMethod.equals("GetSingle")){
            httpMethod = "Get";
        }
        httpMethod = httpMethod.toUpperCase();
        this.httpMethod = httpMethod;
        // Drops the last character, then turns each UNDERSCORE literal into "_", e.g.
        // "AUNDERSCOREB1" gives "AUNDERSCOREB" and then "A_B"; an empty service node makes
        // substring throw, which customizeInit reports as ACTIVITY_INIT_FAILED.
        String serviceDisplayName = activityConfig.getServiceNode().substring(0,activityConfig.getServiceNode().length()-1);
        this.serviceDisplayName = serviceDisplayName.replaceAll(LITERAL_UNDERSCORE, "_");
        Operation<N> operation = null;
        // Any method not listed, such as PATCH, falls to the default and is run as a GET.
        switch (httpMethod) {
        case HTTP_METHOD_GET:
            operation = new GetOperation<N>(new ReadUI(sapSaasConnectionResource, activityConfig), activityContext);
            break;
        case HTTP_METHOD_POST:
            operation = new PostOperation<N>(new ReadUI(sapSaasConnectionResource, activityConfig), activityContext);
            break;
        case HTTP_METHOD_DELETE:
            operation = new DeleteOperation<N>(new ReadUI(sapSaasConnectionResource, activityConfig), activityContext);
            break;
        case HTTP_METHOD_PUT:
            operation = new PutOperation<N>(new ReadUI(sapSaasConnectionResource, activityConfig), activityContext);
            break;
        default:
            operation = new GetOperation<N>(new ReadUI(sapSaasConnectionResource, activityConfig), activityContext);
            break;
        }
        return operation;
    }

    /* (non-Javadoc)
     * @see com.tibco.bw.palette.successfactors.runtime.BaseAsyncActivity#customizePostExecute(java.io.Serializable, com.tibco.bw.runtime.ProcessContext)
     */
    @Override
    protected void customizePostExecute(Serializable value,
            ProcessContext<N> processContext) {
        
    }

    /* (non-Javadoc)
     * @see com.tibco.bw.palette.successfactors.runtime.BaseAsyncActivity#customizeCancel()
     */
    @Override
    protected void customizeCancel() {
        
    }

    /* (non-Javadoc)
     * @see com.tibco.bw.palette.successfactors.runtime.BaseAsyncActivity#customizeExecute()
     */
    @Override
    protected void customizeExecute() {
        
    }
    
}
