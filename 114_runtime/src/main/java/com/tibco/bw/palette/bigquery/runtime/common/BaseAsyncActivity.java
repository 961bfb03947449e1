/*
 * Runs an asynchronous activity on a worker pool and leaves the activity-specific work to subclass
 * hooks. execute reads a timeout from the input and marks the activity pending with it. It then
 * submits a runnable that logs the input and hands it to customizeRun, and records the resulting
 * Future under a key made of the execution id followed by the activity name. cancel and
 * postExecute both remove that key, and cancel also interrupts the task. postExecute turns the
 * completed value back into an XML output, or rethrows a fault the worker returned. Each lifecycle
 * method does its shared steps first and then calls its customize hook.
 */
package com.tibco.bw.palette.bigquery.runtime.common;

import com.tibco.bw.palette.bigquery.runtime.BigQueryLoggingHelper;
import com.tibco.bw.palette.bigquery.runtime.BigQueryMessageBundle;
import com.tibco.bw.palette.bigquery.runtime.fault.BigQueryPluginFault;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.AsyncActivity;
import com.tibco.bw.runtime.AsyncActivityCompletionNotifier;
import com.tibco.bw.runtime.AsyncActivityController;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.util.SerializableXMLDocument;
import com.tibco.bw.runtime.util.XMLUtils;

import java.io.Serializable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;

public abstract class BaseAsyncActivity<N> extends AsyncActivity<N> {
    
    /** Executor for the activity threads. */
    protected ExecutorService threadPool;
    
    /** Stores currently executing tasks. */
    private final ConcurrentHashMap<String, Future> executingTasks = new ConcurrentHashMap<String, Future>();
    
    /** Configured activity timeout. */
    protected int timeOut;
    
    
    @Override
    public void init() throws ActivityLifecycleFault {
        // The platform init runs before customizeInit, so the hook sees a fully initialised base
        // activity.
        super.init();
        this.customizeInit();
    }
    
    /**
     * Runs once from init. This class never assigns threadPool, yet execute submits to it, so a
     * subclass has to set the pool before execute is first called.
     */
    protected abstract void customizeInit();
    
    /**
     * The key must be built exactly as in execute (execution id followed by activity name), or the
     * task is not found and keeps running. Entries leave the map here or in postExecute.
     */
    @Override
    public void cancel(final ProcessContext<N> processContext) {
        // cancel any threads...
        Future<?> future = executingTasks.remove(processContext.getActivityExecutionId() + activityContext.getActivityName());
        // Null when the task already finished through postExecute, was cancelled earlier, or was
        // stored under a different key.
        if (future != null) {
            // Passing true interrupts the worker thread if it is running; a task still queued will
            // not start.
            future.cancel(true);
        }
        
        // Called whether or not a task was found.
        this.customizeCancel();
    }
    
    protected abstract void customizeCancel();
    
    /**
     * Returns as soon as the task is queued; the output arrives later through the notifier and
     * then postExecute.
     */
    @Override
    public void execute(final N input, final ProcessContext<N> processContext,
            final AsyncActivityController asyncActivityController) throws ActivityFault {

        // Evaluate activity timeout value
        int activityTimeOut = this.evalActivityTimeout(input, processContext);

        // Create the pending notifier
        AsyncActivityCompletionNotifier notifier = asyncActivityController.setPending(activityTimeOut);

        // Create a new runnable for the executor
        BaseAsyncActivityExecutor<N> runnable = new BaseAsyncActivityExecutor<N>(notifier, input, processContext);

        // Submit the runnable to the threadpool, and store a reference to the running task
        Future<?> task = threadPool.submit(runnable);
        // Same key format as cancel and postExecute; a second put with an equal key replaces the
        // earlier Future in the map.
        String taskId = processContext.getActivityExecutionId() + getActivityContext().getActivityName();
        executingTasks.put(taskId, task);

        // The hook runs after submission, so it may run while the worker is already executing.
        this.customizeExecute();
    }

    /**
     * Traced: timeout element text "45" gives 45; text "abc" or empty gives 0; no element gives
     * the timeOut field; a negative result such as "-5" gives 0.
     */
    private int evalActivityTimeout(final N input, final ProcessContext<N> processContext) {

        final ProcessingContext<N> pCtx = processContext.getXMLProcessingContext();
        final MutableModel<N> mutableModel = pCtx.getMutableContext().getModel();

        int activityTimeOut = 0;
        // Looked up only as a direct child of the input with an empty namespace; a nested or
        // namespaced element is not found, so the field default applies.
        final N activityTOut = mutableModel.getFirstChildElementByName(input, "", "timeout");

        if (activityTOut != null) {

            try {
                activityTimeOut = Integer.valueOf(mutableModel.getStringValue(activityTOut));

            } catch (final NumberFormatException e) {
                // A present but unparsable value yields 0 rather than falling back to timeOut.
                activityTimeOut = 0;
            }

        } else {
            activityTimeOut = this.timeOut;
        }

        // Clamps the value to zero or above before it reaches setPending.
        activityTimeOut = activityTimeOut > 0 ? activityTimeOut : 0;

        return activityTimeOut;
    }
    
    protected abstract void customizeExecute();
    
    @Override
    public N postExecute(final Serializable value, final ProcessContext<N> processContext) throws ActivityFault {
        // The task has completed, so drop its entry (same key format as execute and cancel).
        executingTasks.remove(processContext.getActivityExecutionId() + activityContext.getActivityName());
        if (value instanceof ActivityFault) {
            // Faults the worker completed with pass through unchanged instead of being wrapped as
            // output failures.
            throw (ActivityFault)value;
        }
        try {

            // Any value that is neither a fault nor a SerializableXMLDocument fails this cast and
            // ends up in the catch below.
            final SerializableXMLDocument<N> serializableXMLDocument = (SerializableXMLDocument<N>) value;
            final N output = serializableXMLDocument.getXMLDocument(processContext.getXMLProcessingContext());


            // Perform the logging
            if (this.getActivityLogger().isDebugEnabled()) {
                // The whole output is serialised only when debug logging is enabled.
                final String serializedNode = XMLUtils.prettyPrintXml(output, processContext.getXMLProcessingContext());
                activityLogger.debug(BigQueryMessageBundle.DEBUG_PLUGIN_ACTIVITY_OUTPUT,
                        new Object[] { activityContext.getActivityName(), serializedNode,
                                activityContext.getActivityName() });
            }

            // Exceptions from the hook are caught below as well and reported as output creation
            // failures.
            this.customizePostExecute(value, processContext);
            return output;

        } catch (final Exception e) {

            // A null exception message gives empty text rather than the word null.
            final String errorMessage = (e.getMessage() == null) ? "" : "\nError Message: " + e.getMessage();
            final Object[] param = new Object[] { errorMessage };
            BigQueryLoggingHelper.activityLogger.error(BigQueryMessageBundle.OUTPUT_CREATE_FAILED, param);

            // The fault carries the bundle entry's error code as a string and the same formatted
            // message that was logged.
            throw new BigQueryPluginFault(activityContext,
                    String.valueOf(BigQueryMessageBundle.OUTPUT_CREATE_FAILED.getErrorCode()),
                    BigQueryMessageBundle.OUTPUT_CREATE_FAILED.format(param));

        }
    }
    
    protected abstract void customizePostExecute(final Serializable value, final ProcessContext<N> processContext);
    
    /**
     * Worker submitted by execute; it holds the notifier, input and context of one execution.
     */
    class BaseAsyncActivityExecutor<A> implements Runnable {
        private AsyncActivityCompletionNotifier notifier = null;
        private N inputData = null;
        private ProcessContext<N> processContext = null;

        public BaseAsyncActivityExecutor(AsyncActivityCompletionNotifier notifier, N input,
                ProcessContext<N> processContext) {
            this.notifier = notifier;
            this.inputData = input;
            this.processContext = processContext;
        }

        @Override
        public void run() {
            
            // The input is logged on the pool thread, just before the hook runs.
            if (BaseAsyncActivity.this.getActivityLogger().isDebugEnabled()) {
                String serializedNode = XMLUtils.prettyPrintXml(inputData, processContext.getXMLProcessingContext());
                BaseAsyncActivity.this.activityLogger.debug(BigQueryMessageBundle.DEBUG_PLUGIN_ACTIVITY_INPUT,
                        new Object[] { BaseAsyncActivity.this.activityContext.getActivityName(), serializedNode });
            }

            // This will be the sub-classes implementation of the 'run' interface.
            // The sub class should execute their logic and complete the notifier with
            // the serializable value containing the activity output
            BaseAsyncActivity.this.customizeRun(inputData, processContext, notifier);
        }
    }
    
    /**
     * Runs on a pool thread, not on the thread that called execute.
     */
    protected abstract void customizeRun(final N input, final ProcessContext<N> processContext,
            final AsyncActivityCompletionNotifier notifier);
    
    /**
     * Evaluates the activity output from the received input.
     */
    protected abstract N evalOutput(final N input, final ProcessingContext<N> pCtx) throws Exception;
    
    
    /**
     * The module property can only switch validation on. "true" in any case gives true. "false",
     * other text or a null value fall back to the platform setting from super.
     */
    @Override
    public boolean isActivityOutputValidationRequired() {

        boolean enableOutputValidation = super.isActivityOutputValidationRequired();
        if (this.activityContext != null) {
            try {
                this.activityContext
                        .registerModuleProperty("com.tibco.bw.palette.bigquery.enableOutputValidation");
                enableOutputValidation = Boolean.parseBoolean(this.activityContext
                        .getModuleProperty("com.tibco.bw.palette.bigquery.enableOutputValidation"));

                if (!enableOutputValidation) {
                    enableOutputValidation = super.isActivityOutputValidationRequired();
                    this.activityContext
                            .getActivityLogger(this.getClass())
                            .debug(BigQueryMessageBundle.OUTPUT_VALIDATION_ENABLED,
                                    new String[] { "Module property "
                                            + "com.tibco.bw.palette.bigquery.enableOutputValidation"
                                            + " is defined but it is set to false hence output validation is defaulted to platform which is set to "
                                            + enableOutputValidation });
                } else {
                    this.activityContext
                            .getActivityLogger(this.getClass())
                            .debug(BigQueryMessageBundle.OUTPUT_VALIDATION_ENABLED,
                                    new String[] { "Module property "
                                            + "com.tibco.bw.palette.bigquery.enableOutputValidation"
                                            + " is defined and set to true" });
                }
            } catch (Exception e) {
                // Any exception while registering or reading the property lands here and uses the
                // platform setting.
                enableOutputValidation = super.isActivityOutputValidationRequired();
                this.activityContext
                        .getActivityLogger(this.getClass())
                        .debug(BigQueryMessageBundle.OUTPUT_VALIDATION_ENABLED,
                                new String[] { "Module property "
                                        + "com.tibco.bw.palette.bigquery.enableOutputValidation"
                                        + " is not defined, so output validation is defaulted to platform which is set to "
                                        + enableOutputValidation });
            }
        }
        return enableOutputValidation;
    }
}
