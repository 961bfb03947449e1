/*
 * Runs Siebel activities asynchronously: execute marks the activity pending, wraps the input in a
 * runnable and hands it to a thread pool, registering the task under a key made from the execution
 * id and activity name so cancel can find and interrupt it. The runnable calls the subclass's
 * customizeRun, which reports through the completion notifier; an exception it throws becomes the
 * notifier's result, and the task is deregistered when it ends. postExecute then rethrows a fault
 * or turns the serialized document into the output node. The connection helpers open Siebel
 * connections and map Siebel failures to SiebelJDBException. init must run before execute, since
 * it creates the pool.
 */
package com.tibco.bw.palette.siebel.runtime;

import com.siebel.data.SiebelDataBean;
import com.siebel.data.SiebelException;
import com.tibco.bw.palette.siebel.model.jdb.JDBHolder;
import com.tibco.bw.palette.siebel.runtime.fault.FaultHelper;
import com.tibco.bw.palette.siebel.runtime.fault.SiebelJDBException;
import com.tibco.bw.palette.siebel.runtime.resource.SiebelResourceMsg;
import com.tibco.bw.palette.siebel.runtime.utils.SiebelLogger;
import com.tibco.bw.palette.fhir.runtime.util.XmlUtil;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.AsyncActivity;
import com.tibco.bw.runtime.AsyncActivityCompletionNotifier;
import com.tibco.bw.runtime.AsyncActivityController;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.util.SerializableXMLDocument;
import com.tibco.bw.sharedresource.siebel.model.siebel.SiebelSharedConfig;
import com.tibco.neo.localized.LocalizedMessage;

import java.io.IOException;
import java.io.Serializable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.io.FragmentBuilder;

public abstract class SblBaseAsyncActivity<N> extends AsyncActivity<N> {

    /**
     * Pool that execute submits every task to; null until init runs, and a subclass may replace it
     * in customizeInit.
     */
    protected ExecutorService threadPool = null;
    /** The pool that init() made. A subclass may put its connection's shared pool in threadPool: that one stays up. */
    private ExecutorService ownThreadPool = null;
    /**
     * Running tasks keyed by execution id followed by activity name, e.g. id 42 and name "Query"
     * give "42Query". execute adds an entry; cancel or the end of run removes it. A second put
     * with the same key replaces the earlier future.
     */
    private final ConcurrentHashMap<String, Future> executingTasks = new ConcurrentHashMap<String, Future>();

    /**
     * Created on first use by getSiebelLogger, wrapping the activity logger.
     */
    private SiebelLogger logger;

    @Override
    public void init() throws ActivityLifecycleFault {
        super.init();
        // A repeated init shuts down the pool of the earlier init, interrupting its running tasks,
        // before a new pool takes its place.
        if (ownThreadPool != null) {
            ownThreadPool.shutdownNow();
        }
        // Both fields get the same cached pool, which reuses idle threads and adds one when none
        // is free. customizeInit runs afterwards, so a subclass that swaps threadPool still leaves
        // ownThreadPool for destroy.
        threadPool = ownThreadPool = Executors.newCachedThreadPool();
        customizeInit();
    }

    @Override
    public void destroy() {
        // Only the pool init made is shut down; a pool a subclass put in threadPool is left
        // running.
        if (ownThreadPool != null) {
            ownThreadPool.shutdownNow();
        }
        super.destroy();
    }

    // Other product specific inits
    protected void customizeInit() {
        // NOOP
    }

    // Other product specific cancel
    protected void customizeCancel() {
        // NOOP
    }

    // Other product specific execution
    protected void customizeExecute() {
        // NOOP
    }

    @Override
    public void cancel(ProcessContext<N> processContext) {
        // Rebuilds the same key that execute used. If the task has already ended, run has removed
        // the entry, future is null, and only customizeCancel runs.
        Future future = executingTasks.remove(new StringBuilder(String.valueOf(processContext.getActivityExecutionId()))
                .append(activityContext.getActivityName()).toString());

        if (future != null) {
            // Passing true interrupts the worker thread if the task is running; a task not yet
            // started never runs. The notifier is not called here.
            future.cancel(true);
        }

        customizeCancel();
    }

    /**
     * @return the logger
     */
    protected SiebelLogger getSiebelLogger() {
        if (logger == null) {
            logger = new SiebelLogger(getActivityLogger());
        }
        return logger;
    }

    @Override
    public void execute(N input, ProcessContext<N> processContext,
            AsyncActivityController asyncActivityController) throws ActivityFault {
        // The notifier returned here is handed to the worker, which uses it to report the result
        // back.
        AsyncActivityCompletionNotifier notifier = asyncActivityController
                .setPending(0L);

        SblBaseAsyncActivity<N>.BaseAsyncActivityExecutor<N> runnable = new BaseAsyncActivityExecutor<N>(
                notifier, input, processContext);
        // Wrapping the runnable in a FutureTask gives cancel a Future it can interrupt; the task's
        // result is always null.
        FutureTask<Object> task = new FutureTask<Object>(runnable, null);

        String taskId = new StringBuilder(String.valueOf(processContext.getActivityExecutionId())).append(
                getActivityContext().getActivityName()).toString();
        // Registered before the pool starts the task, so a cancel arriving at once can find it and
        // the finally block in run always has an entry to remove.
        executingTasks.put(taskId, task);
        threadPool.execute(task);

        // Runs on the calling thread, possibly while the task is already running on a worker.
        customizeExecute();
    }

    @Override
    public N postExecute(Serializable value, ProcessContext<N> processContext)
            throws ActivityFault {

        // A fault the worker passed to the notifier arrives here and is rethrown unchanged; any
        // other value is cast to a SerializableXMLDocument.
        if (value instanceof ActivityFault) {
            throw (ActivityFault) value;

        }
        try {
            N output = (N) ((SerializableXMLDocument) value)
                    .getXMLDocument(processContext.getXMLProcessingContext());

            // The output is serialized for the log only when debug is enabled.
            if (getSiebelLogger().isDebugEnabled()) {
                getSiebelLogger()
                        .debug(SiebelResourceMsg.DEBUG_OUTPUT_MESSAGE,
                                new Object[] {
                                        activityContext.getActivityName(),
                                        XmlUtil.serializeNodeWithPrettyFormat(
                                                output, processContext
                                                        .getXMLProcessingContext()) });

            }

            // Hook runs after the output node is built and before it is returned; by default it
            // does nothing.
            customizePostExecute(value, processContext);

            return output;
        } catch (IOException e) {
            // An IOException while rebuilding the document becomes a localized fault naming the
            // activity.
            throw new ActivityFault(activityContext,
                    new LocalizedMessage(
                            SiebelResourceMsg.ERROR_OCCURED_RETRIEVE_RESULT,
                            new Object[] { activityContext.getActivityName() }));
        }
    }

    protected void customizePostExecute(Serializable value,
            ProcessContext<N> processContext) {
        // NOOP
    }

    /**
     * Opens a Siebel connection and switches tracing on when configured.
     *
     * @param connection the shared connection configuration
     * @return the connected holder
     * @throws SiebelJDBException if the connection cannot be opened
     */
    protected JDBHolder makeSiebelConnection(
            final SiebelSharedConfig connection) throws SiebelJDBException {

        JDBHolder jdbHolder = new JDBHolder(connection);
        boolean traceOn = false;
        try {
            jdbHolder.connect("Activity");
            // A connect that returns without a live connection is turned into a SiebelException so
            // the catch below reports it as a connection failure.
            if (!jdbHolder.isAlive()) {
                throw new SiebelException(
                        SiebelResourceMsg.ERROR_MAKE_CONNECION.getErrorCode(),
                        SiebelResourceMsg.ERROR_MAKE_CONNECION.getErrorCode(),
                        "Could not open Siebel connection");
            }

            // Tracing needs the trace flag and a trace file that is not blank after trimming, so "
            // " counts as blank. A blank file or a failed traceOn only logs an error; the
            // connection is still returned.
            if (connection.isTrace()) {
                if (connection.getTraceFile() != null
                        && !connection.getTraceFile().trim().isEmpty()) {
                    traceOn = jdbHolder.traceOn();
                    if (connection.isTrace()) {
                        if (!traceOn) {
                            getSiebelLogger().error(
                                    SiebelResourceMsg.ERROR_LOG_TRACE_FILE,
                                    new Object[] { connection });
                        }
                    }
                } else {
                    getSiebelLogger().error(
                            SiebelResourceMsg.ERROR_LOG_TRACE_FILE_BLANK,
                            new Object[] { connection });

                }
            }
            return jdbHolder;

        } catch (SiebelException e1) {
            // Error type 569 is the case reported as a wrong user name or password; every other
            // Siebel error falls through to the generic connection fault.
            if (FaultHelper.getSiebelErrorType(e1) == 569) {
                // With debug on, the error is logged twice: first with the stack trace, then
                // without it.
                if (getSiebelLogger().isDebugEnabled()) {
                    getSiebelLogger().error(
                            SiebelResourceMsg.ERROR_INCORRECT_USERNAME_PASSWORD,
                            new Object[] {
                                    connection,
                                    new StringBuilder("\n").append(
                                            FaultHelper.getStackTrace(e1))
                                            .toString() });
                }
                getSiebelLogger().error(
                        SiebelResourceMsg.ERROR_INCORRECT_USERNAME_PASSWORD,
                        new Object[] { connection });
                throw new SiebelJDBException(
                        activityContext,
                        String.valueOf(SiebelResourceMsg.ERROR_INCORRECT_USERNAME_PASSWORD
                                .getErrorCode()),
                        SiebelResourceMsg.ERROR_INCORRECT_USERNAME_PASSWORD
                                .format(connection));
            }
            // Same pattern as above: the log gets the exception message, the fault gets its
            // localized message.
            if (getSiebelLogger().isDebugEnabled()) {
                getSiebelLogger().error(
                        SiebelResourceMsg.ERROR_MAKE_CONNECION,
                        new Object[] {
                                connection,
                                new StringBuilder("\n").append(FaultHelper.getStackTrace(e1)).toString() });
            }
            getSiebelLogger().error(SiebelResourceMsg.ERROR_MAKE_CONNECION,
                    new Object[] { connection, e1.getMessage() });
            throw new SiebelJDBException(
                    activityContext,
                    String.valueOf(SiebelResourceMsg.ERROR_MAKE_CONNECION
                            .getErrorCode()),
                    SiebelResourceMsg.ERROR_MAKE_CONNECION.format(connection,
                            e1.getLocalizedMessage()));

        }

    }

    /**
     * The holder of the connection's pooled data beans, for the project of the module: the
     * connection's factory made the pools, so nothing signs in here.
     */
    protected com.tibco.bw.palette.siebel.runtime.utils.JDBHolder makeSiebelConnection(
            final SiebelSharedConfig connection, final String moduleName) {
        return new com.tibco.bw.palette.siebel.runtime.utils.JDBHolder(connection, getSiebelLogger(), moduleName);
    }

    /**
     * A data bean of the connection's inbound or outbound pool, traced when the connection says
     * so; a wrong user or password, or a pool that gives no bean, is the activity's fault.
     */
    protected SiebelDataBean createSiebelConnection(final SiebelSharedConfig connection,
            final com.tibco.bw.palette.siebel.runtime.utils.JDBHolder jdbHolder, final boolean inbound) throws SiebelJDBException {
        try {
            // The inbound flag picks which of the holder's two pool names the bean is taken from.
            SiebelDataBean dataBean = jdbHolder.connect(inbound ? jdbHolder.computeInboundPoolName() : jdbHolder.computeOutboundPoolName());
            if (!jdbHolder.isAlive()) {
                throw new SiebelException(SiebelResourceMsg.ERROR_MAKE_CONNECION.getErrorCode(),
                        SiebelResourceMsg.ERROR_MAKE_CONNECION.getErrorCode(), "Could not open Siebel connection");
            }
            if (connection.isTrace()) {
                // Same trace rules as the older variant, but tracing is switched on for this data
                // bean, and a blank file is checked first.
                if (connection.getTraceFile() == null || connection.getTraceFile().trim().isEmpty()) {
                    getSiebelLogger().error(SiebelResourceMsg.ERROR_LOG_TRACE_FILE_BLANK, connection);
                } else if (!jdbHolder.traceOn(dataBean)) {
                    getSiebelLogger().error(SiebelResourceMsg.ERROR_LOG_TRACE_FILE, connection);
                }
            }
            return dataBean;
        } catch (SiebelException e) {
            // Same mapping of error type 569 as above, but no stack trace is logged.
            if (FaultHelper.getSiebelErrorType(e) == 569) {
                getSiebelLogger().error(SiebelResourceMsg.ERROR_INCORRECT_USERNAME_PASSWORD, connection);
                throw new SiebelJDBException(activityContext, String.valueOf(SiebelResourceMsg.ERROR_INCORRECT_USERNAME_PASSWORD.getErrorCode()),
                        SiebelResourceMsg.ERROR_INCORRECT_USERNAME_PASSWORD.format(connection));
            }
            getSiebelLogger().error(SiebelResourceMsg.ERROR_MAKE_CONNECION, connection, e.getMessage());
            throw new SiebelJDBException(activityContext, String.valueOf(SiebelResourceMsg.ERROR_MAKE_CONNECION.getErrorCode()),
                    SiebelResourceMsg.ERROR_MAKE_CONNECION.format(connection, e.getLocalizedMessage()));
        }
    }

    /**
     * Implement activity specific operations
     * 
     * @param input
     * @param processContext
     * @param notifier
     */
    protected abstract void customizeRun(N input,
            ProcessContext<N> processContext,
            AsyncActivityCompletionNotifier notifier) throws ActivityFault;

    /**
     * Inner class so it can reach the activity's customizeRun, logger, activityContext and
     * executingTasks; its fields are set once in the constructor.
     */
    class BaseAsyncActivityExecutor<A> implements Runnable {
        private AsyncActivityCompletionNotifier notifier = null;
        private N inputData = null;
        private ProcessContext<N> processContext = null;

        public BaseAsyncActivityExecutor(
                AsyncActivityCompletionNotifier notifier, N input,
                ProcessContext<N> processContext) {
            this.notifier = notifier;
            this.inputData = input;
            this.processContext = processContext;

        }

        @Override
        public void run() {

            // The input is logged on the worker thread, before customizeRun runs.
            if (getSiebelLogger().isDebugEnabled()) {
                getSiebelLogger()
                        .debug(SiebelResourceMsg.DEBUG_INPUT_MESSAGE,
                                new Object[] {
                                        activityContext.getActivityName(),
                                        XmlUtil.serializeNodeWithPrettyFormat(
                                                inputData,
                                                processContext
                                                        .getXMLProcessingContext()) });

            }
            try {
                // customizeRun must report success through the notifier itself; run only reports
                // exceptions.
                SblBaseAsyncActivity.this.customizeRun(inputData,
                        processContext, notifier);
            } catch (Exception e) {
                // Any exception from customizeRun is handed to the notifier as the activity's
                // result.
                notifier.setReady((Throwable) e);

            } finally {
                // Removing the key on every outcome keeps finished tasks out of the map and stops
                // a later cancel from interrupting them.
                executingTasks.remove(new StringBuilder(String.valueOf(processContext.getActivityExecutionId()))
                        .append(activityContext.getActivityName()).toString());
            }
        }

    }

    /**
     * Builds a document holding one empty element named by getActivityOutputType, in the output
     * type's namespace with prefix "ns0". The method's own type parameter N hides the class's N.
     * endDocument sits in finally so the document is closed even if startElement throws.
     */
    protected <N> N getRootOutputNode(ProcessingContext<N> processContext) {

        FragmentBuilder<N> builder = processContext.newFragmentBuilder();
        Model<N> model = processContext.getModel();
        builder.startDocument(null, "xml");
        try {
            builder.startElement(
                    activityContext.getActivityOutputType()
                            .getTargetNamespace(), getActivityOutputType(),
                    "ns0");
            builder.endElement();
        } finally

        {
            builder.endDocument();
        }
        N returnData = builder.getNode();
        // getNode gives the document node; its first child is the element that is returned.
        returnData = model.getFirstChild(returnData);

        return returnData;
    }

    /**
     * Local name of the root output element; a subclass overrides this to use another name.
     */
    protected String getActivityOutputType() {
        return "ActivityOutput";
    }

}
