package com.tibco.bw.palette.successfactors.runtime;

import com.tibco.bw.palette.successfactors.runtime.fault.SFPluginFault;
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

/**
 * <p>
 * This class is the base class for all asynchronous activities that need to support asynchronous execution of their
 * code.
 * </p>
 *
 * @param <N> the XML node type
 */
public abstract class BaseAsyncActivity<N> extends AsyncActivity<N> {

    /**
     * Running tasks keyed by activity execution id followed by activity name, so that cancel can
     * find and interrupt the Future of one execution.
     */
    private final ConcurrentHashMap<String, Future> executingTasks = new ConcurrentHashMap<String, Future>();
    /**
     * Thread pool to store and schedule asynchronous requests.
     */
    protected ExecutorService threadPool;

    /** Globally track the full display name of the service. */
    protected String serviceDisplayName;
    /** Globally track the HTTP method associated with this operation. */
    protected String httpMethod;
    /** Globally track the timeout. Will be used for async checks - i.e.: timeout before we throw a fault. */
    protected int timeout;

    /**
     * Initialise this activity.
     *
     * @throws ActivityLifecycleFault
     *             Thrown when the initialise fails
     */
    @Override
    public void init() throws ActivityLifecycleFault {
        // The order matters: the logger and thread pool are set up before customizeInit, so
        // subclasses can rely on both there.
        super.init();

        // Set the logger for the BW Plugin Logger
        SFLoggingHelper.setActivityLogger(this.getActivityLogger());
        // Intialize the thread pool.
        threadPool = createThreadPool();

        // Runs last, after threadPool exists; createThreadPool has already been called, so
        // anything it needs must be set before init.
        this.customizeInit();
    }

    /**
     * Create thread pool to store and schedule asynchronous requests.
     * @return ExecutorService
     */
    protected abstract ExecutorService createThreadPool();

    /**
     * Customize the initialization process.
     **/
    protected abstract void customizeInit();

    /**
     * Cancel execution of the thread task.
     *
     * @param processContext Process context contains the activity execution Id.
     */
    @Override
    public void cancel(ProcessContext<N> processContext) {
        // The key must be built exactly as in execute. The result is null if this execution was
        // never registered or was already removed.
        Future<?> future = executingTasks.remove(new StringBuilder().append(processContext.getActivityExecutionId()).append(this.getActivityContext().getActivityName()).toString());
        if(future != null){
            // Passing true interrupts the pool thread if the task is already running.
            future.cancel(true);
        }
        customizeCancel();
    }

    /**
     * Customize the cancel behavior.
     **/
    protected abstract void customizeCancel();

    /*
     * @see com.tibco.bw.runtime.AsyncActivity#execute(java.lang.Object,
     * com.tibco.bw.runtime.ProcessContext, com.tibco.bw.runtime.AsyncActivityController)
     */
    @Override
    public void execute(N input, ProcessContext<N> processContext,
            AsyncActivityController asyncActivityController)
                    throws ActivityFault {
        activityLogger.debug(
                RuntimeMessageBundle.DEBUG_ACTIVITY_TIMEOUT,
                new Object[] { new StringBuilder().append("Activity timout set to ").append(this.timeout).append(
                        " milliseconds.").toString()
                });
        // The notifier must be obtained before the runnable is built, because the runnable reports
        // its result only through it. The timeout is in milliseconds, as the log line above
        // states.
        AsyncActivityCompletionNotifier notifier = asyncActivityController.setPending(timeout);
        BaseAsyncActivityExecutor<N> runnable = new BaseAsyncActivityExecutor<N>(
                notifier, input, processContext);
        final Future<?> task = threadPool.submit(runnable);
        // Example: execution id "42" and activity "ReadUsers" give the key "42ReadUsers"; there is
        // no separator between the two parts.
        String taskId = new StringBuilder().append(processContext.getActivityExecutionId()).append(this.getActivityContext().getActivityName()).toString();
        executingTasks.put(taskId, task);
        customizeExecute();
    }
    
    /**
     * Customize the execution behavior.
     **/
    protected abstract void customizeExecute();

    /*
     * @see com.tibco.bw.runtime.AsyncActivity#postExecute(java.io.Serializable,
     * com.tibco.bw.runtime.ProcessContext)
     */
    @SuppressWarnings("unchecked")
    @Override
    public N postExecute(Serializable value, ProcessContext<N> processContext)
            throws ActivityFault {
        executingTasks.remove(new StringBuilder().append(processContext.getActivityExecutionId()).append(this.getActivityContext().getActivityName()).toString());
        // A fault handed to setReady is rethrown unchanged. Any other value that is not a
        // SerializableXMLDocument fails the cast below and ends as OUTPUT_CREATE_FAILED.
        if (value instanceof ActivityFault) {
            throw (ActivityFault) value;
        }
        try {
            SerializableXMLDocument<N> serializableXMLDocument = (SerializableXMLDocument<N>) value;
            N output = serializableXMLDocument
                    .getXMLDocument(processContext.getXMLProcessingContext());
            // Pretty-printing is costly, so it is done only when debug output will be written.
            if (this.getActivityLogger().isDebugEnabled()) {
                String serializedNode = XMLUtils.prettyPrintXml(output,processContext.getXMLProcessingContext());
                activityLogger.debug(
                                RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_OUTPUT,
                                new Object[] {
                                        activityContext.getActivityName(),
                                        serviceDisplayName, httpMethod, serializedNode,
                                        activityContext.getActivityName()
                                });
            }
            // Runs only after the output was built; an exception here also becomes
            // OUTPUT_CREATE_FAILED.
            customizePostExecute(value, processContext);
            return output;
        } catch (Exception e) {
            // A null message becomes an empty string, so the formatted text shows no "null".
            final String errorMessage = e.getMessage() == null ? "" : "\nError Message: " + e.getMessage();
            final Object[] param = new Object[] {errorMessage};
            SFLoggingHelper.activityLogger.error(
                    RuntimeMessageBundle.OUTPUT_CREATE_FAILED,
                    param
                    );
            throw new SFPluginFault(activityContext, new StringBuilder().append(RuntimeMessageBundle.OUTPUT_CREATE_FAILED.getErrorCode()).toString(), RuntimeMessageBundle.OUTPUT_CREATE_FAILED.format(param));
        }
    }

    /**
     * A method to customize the post execution behavior.
     * @param value
     * @param processContext
     */
    protected abstract void customizePostExecute(Serializable value,
            ProcessContext<N> processContext);
    
    /**
     * Customize the run behavior.
     * @param inputData
     * @param processContext
     * @param notifier
     */
    protected abstract void customizeRun(N inputData,
            ProcessContext<N> processContext,
            AsyncActivityCompletionNotifier notifier);

    /**
     * Get the activity output type.
     * 
     * @return the activity output type
     */
    protected abstract String getActivityOutputType();

    /**
     * Evaluate the activities output for the given activities input data.
     * 
     * @param inputData The activities input data
     * @param processingContext The processing context
     * @return The activities output
     * @throws Exception An exception occurred
     */
    protected abstract N evalOutput(N inputData, ProcessingContext<N> processingContext)
            throws Exception;

    /**
     * Carries one execution's input, context and notifier onto a pool thread; the result goes
     * through the notifier, not a return value.
     */
    class BaseAsyncActivityExecutor<A> implements Runnable {

        private AsyncActivityCompletionNotifier notifier = null;
        private N inputData = null;
        private ProcessContext<N> processContext = null;

        public BaseAsyncActivityExecutor(AsyncActivityCompletionNotifier notifier, N input,
                ProcessContext<N> processContext) {
            this.notifier = notifier;

            inputData = input;
            this.processContext = processContext;
        }

        /*
         * @see java.lang.Runnable#run()
         */
        public void run() {
            // Input is logged on the worker thread, so the cost of pretty-printing stays off the
            // caller's thread.
            if (BaseAsyncActivity.this.getActivityLogger().isDebugEnabled()) {
                String serializedNode = XMLUtils.prettyPrintXml(inputData,processContext.getXMLProcessingContext());
                BaseAsyncActivity.this.activityLogger.debug(
                                RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_INPUT,
                                new Object[] {
                                        BaseAsyncActivity.this.activityContext.getActivityName(),
                                        BaseAsyncActivity.this.serviceDisplayName, BaseAsyncActivity.this.httpMethod, serializedNode
                                });
            }
            // The subclass has to deliver a result or an exception through notifier.setReady;
            // postExecute receives that value.
            BaseAsyncActivity.this.customizeRun(inputData, processContext, notifier);
        }

    }

}
