/*
 * Base for asynchronous Spark activities. execute logs the configuration and input on the caller
 * thread, sets the engine pending with a timeout and hands a runnable to a cached thread pool,
 * where the subclass's customizeRun does the work and reports through the completion notifier.
 * postExecute then turns the notified value into output XML or rethrows it as a fault. Running
 * tasks sit in a map keyed by execution id plus activity name so that cancel can interrupt them,
 * and each entry removes itself when its task ends. The remaining helpers read values from input
 * XML, build an empty output root and format debug text.
 */
package com.tibco.bw.palette.spark.runtime;

import com.tibco.bw.palette.spark.SparkLogger;
import com.tibco.bw.palette.spark.model.spark.KeyProperty;
import com.tibco.bw.palette.spark.model.spark.KeyValueProperty;
import com.tibco.bw.palette.spark.model.spark.SparkExecution;
import com.tibco.bw.palette.spark.model.spark.SparkSQL;
import com.tibco.bw.palette.spark.model.spark.WaitForCompletion;
import com.tibco.bw.palette.spark.runtime.fault.SparkPluginException;
import com.tibco.bw.palette.spark.runtime.fault.SparkSQLActivityLifecycleFault;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.AsyncActivity;
import com.tibco.bw.runtime.AsyncActivityCompletionNotifier;
import com.tibco.bw.runtime.AsyncActivityController;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.util.XMLUtils;
import com.tibco.bw.sharedresource.spark.runtime.SparkConnectionResource;
import com.tibco.livy.logging.LogUtil;
import com.tibco.livy.model.LivyConnectionParam;
import com.tibco.livy.utils.Utils;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.Serializable;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.io.FragmentBuilder;

public abstract class BaseAsyncActivity<N> extends AsyncActivity<N> {

    /**
     * Created in init, so init must have run before execute submits any task.
     */
    private ExecutorService threadPool = null;
    /**
     * Maps execution id plus activity name to the running task; cancel removes and interrupts an
     * entry, and each task's done() hook removes its own.
     */
    private final ConcurrentHashMap<String, Future> executingTasks = new ConcurrentHashMap<>();

    /**
     * Installs this activity's logger into LogUtil before anything else logs, then creates the
     * pool; a pool failure is logged under code 500004 and rethrown as a lifecycle fault carrying
     * the cause's message.
     */
    @Override
    public void init() throws ActivityLifecycleFault {
        super.init();
        setActivityLoggerToLogUtil();
        try {
            this.threadPool = Executors.newCachedThreadPool();
        } catch (Exception e) {
            LogUtil.log("500004", new String[]{activityContext.getActivityName()});
            throw new SparkSQLActivityLifecycleFault(
                    "Activity init exception :" + e.getMessage());

        }
    }

    /**
     * Name passed as the first parameter of the debug log messages; the process context is not
     * read, so every execution of one activity shares the same name.
     */
    protected String getJobName(ProcessContext<N> processContext) {

        return "TIBCO Spark-" + activityContext.getActivityName();
    }

    /**
     * Builds the same key execute stores under. Once done() has run, the entry is gone and cancel
     * does nothing. cancel(true) interrupts the worker thread, so customizeRun stops early only if
     * it reacts to interruption.
     */
    public void cancel(ProcessContext<N> processContext) {
        LogUtil.log("200011", new String[]{"cancel()", activityContext.getActivityName(),
                activityContext.getProcessName(), activityContext.getDeploymentUnitName(), activityContext.getDeploymentUnitVersion()});
        Future future = executingTasks.remove(processContext.getActivityExecutionId() + activityContext.getActivityName());
        if (future != null) {
            future.cancel(true);
        }
    }

    /**
     * Subclass model object; configurationDebug chooses its log format by this object's type, and
     * execute uses it to decide whether a timeout applies.
     */
    protected abstract Object getActivityConfig();

    /**
     * Runs on a pool thread after execute has set the activity pending; the notifier passed in is
     * the one setPending returned.
     */
    protected abstract void customizeRun(N input, ProcessContext<N> processContext, AsyncActivityCompletionNotifier notifier, String uniqueId, long startTime);

    /**
     * Source of the URL and user name copied by getLivyConnectionParam.
     */
    protected abstract SparkConnectionResource getSparkConnectionResource();

    /**
     * Logging and timing happen on the calling thread; the Spark work itself runs later on the
     * pool.
     */
    public void execute(N input, ProcessContext<N> processContext, AsyncActivityController asyncActivityController) throws ActivityFault {
        long starttime = 0;
        configurationDebug(processContext);
        starttime = startExecution(processContext, input);
        AsyncActivityCompletionNotifier notifier = null;
        //Set the default timeout 10 mins for waitForCompletion attribute
        if (getActivityConfig() instanceof WaitForCompletion) {
            // Precedence is the input "timeout" element, then the configured value, then 600000
            // ms. For example, config "" and input "30000" give a 30000 ms timeout. A non-numeric
            // value makes Long.parseLong throw before any task is created.
            String timeout = ((WaitForCompletion) getActivityConfig()).getTimeout();
            if (Utils.isEmpty(timeout)) {
                timeout = "600000";
            }
            String inputTimeout = this.getInputValueByName(input, processContext.getXMLProcessingContext().getModel(), "timeout");
            if (Utils.isNotEmpty(inputTimeout)) {
                timeout = inputTimeout;
            }
            notifier = asyncActivityController.setPending(Long.parseLong(timeout));
        } else {
            notifier = asyncActivityController.setPending(-1);
        }
        // The unique id, the process name with dots replaced plus the activity name, is computed
        // here on the caller thread.
        BaseAsyncActivityExecutor<?> runnable = new BaseAsyncActivityExecutor(notifier, input, processContext, getUniqueId(processContext), starttime);
        // Same key that cancel builds. Two live executions with equal execution id and activity
        // name share one slot, and the later put replaces the earlier.
        final String taskId = processContext.getActivityExecutionId() + getActivityContext().getActivityName();
        // Wrapping in FutureTask gives cancel a handle to interrupt and a done() hook that runs on
        // normal end, on exception and on cancellation alike.
        FutureTask<Object> task = new FutureTask<Object>(runnable, null) {
            @Override
            protected void done() {
                // The two-argument remove deletes the entry only while it still maps to this task,
                // so a later task stored under the same key is not dropped.
                executingTasks.remove(taskId, this);
            }
        };
        // Stored with the same key that cancel removes, before the task can run; done() removes it.
        executingTasks.put(taskId, task);
        // A cached pool starts a new thread whenever none is idle, so submitted tasks do not wait
        // behind one another.
        this.threadPool.execute(task);
    }

    /**
     * The value is whatever the worker sent through the notifier: an ActivityFault is rethrown as
     * it is, other throwables become SparkPluginException, and anything else is read as a
     * SparkSerializableXMLDocument.
     */
    public N postExecute(Serializable value, ProcessContext<N> processContext) throws ActivityFault {
        if (value instanceof ActivityFault) {
            throw (ActivityFault) value;
        }
        if (value instanceof Throwable) {
            // Checked before the generic wrap so an existing SparkPluginException keeps its own
            // message instead of being wrapped again.
            if (value instanceof SparkPluginException) {
                throw (SparkPluginException) value;
            }
            throw new SparkPluginException(this.activityContext, RuntimeMessageBundle.ERROR, value);
        }
        try {
            SparkSerializableXMLDocument<N> document = ((SparkSerializableXMLDocument<N>) value);
            // Rebuilds the node in this process's XML context, then logs the output and the
            // duration using the start time carried inside the document.
            N output = document.getXMLDocument(processContext.getXMLProcessingContext());
            endExecution(processContext, output, document.getStartTime());
            return output;
        } catch (IOException e1) {
            // A failure to rebuild the XML becomes a fault with the retrieve-result message and
            // the activity name; the IOException itself is not attached.
            throw new SparkPluginException(this.activityContext, RuntimeMessageBundle.ERROR_OCCURED_RETRIEVE_RESULT, activityContext.getActivityName());
        }
    }

    /**
     * Carries one execution's notifier, input, context, unique id and start time from execute to
     * customizeRun on the pool thread.
     */
    class BaseAsyncActivityExecutor<A> implements Runnable {
        private AsyncActivityCompletionNotifier notifier = null;
        private N inputData = null;
        private ProcessContext<N> processContext = null;
        protected long startTime;
        protected String uniqueId;

        public BaseAsyncActivityExecutor(AsyncActivityCompletionNotifier notifier,
                                         N input, ProcessContext<N> processContext, String uniqueId, long startTime) {
            this.notifier = notifier;
            this.inputData = input;
            this.processContext = processContext;
            this.startTime = startTime;
            this.uniqueId = uniqueId;
        }

        public void run() {
            // Guarded by this activity's own logger level, while the message itself goes through
            // LogUtil.
            if (getActivityLogger().isDebugEnabled()) {
                LogUtil.log("200011", new String[]{"Executor run()", activityContext.getActivityName(),
                        activityContext.getProcessName(), activityContext.getDeploymentUnitName(), activityContext.getDeploymentUnitVersion()});
            }
            customizeRun(inputData, processContext, notifier, uniqueId, startTime);
        }
    }

    /**
     * Builds a one-element document whose root is named by getActivityOutputType in the output
     * namespace with prefix ns0, then returns that element instead of the document node.
     * endDocument runs in finally so the builder is closed even if startElement throws. The
     * method's own type parameter N shadows the class's.
     */
    protected <N> N getOutputRootElement(ProcessingContext<N> processContext) {
        FragmentBuilder<N> builder = processContext.newFragmentBuilder();
        Model<N> model = processContext.getModel();
        builder.startDocument(null, "xml");
        try {
            builder.startElement(activityContext.getActivityOutputType().getTargetNamespace(), getActivityOutputType(),
                    "ns0");
            builder.endElement();
        } finally {
            builder.endDocument();
        }

        N output = builder.getNode();
        @SuppressWarnings("unchecked")
        N resultList = model.getFirstChild(output);
        return resultList;
    }

    /**
     * Local name of the root element that getOutputRootElement builds.
     */
    protected abstract String getActivityOutputType();

    /**
     * A missing element yields "", so callers treat absent and empty alike, as execute does with
     * the timeout.
     */
    public <N> String getInputValueByName(N inputData, Model<N> model,
                                          String parameterName) {
        @SuppressWarnings("unchecked")
        N parameter = model.getFirstChildElementByName(inputData, null, parameterName);
        if (parameter == null) {
            return "";
        } else {
            return model.getStringValue(parameter);
        }
    }

    /**
     * Each iterated node is read for its name and value children. LinkedHashMap keeps insertion
     * order, and a repeated name keeps its first position but takes the last value. A null
     * iterator gives an empty map.
     */
    protected Map<String, String> getMap(Iterator<N> mapter, Model<N> model) {
        Map<String, String> defineMap = new LinkedHashMap<String, String>();
        if (mapter != null) {
            while (mapter.hasNext()) {
                N headerNode = mapter.next();
                @SuppressWarnings("unchecked")
                String Name = model.getStringValue(model.getFirstChildElementByName(headerNode, null, "name"));
                @SuppressWarnings("unchecked")
                String value = model.getStringValue(model.getFirstChildElementByName(headerNode, null, "value"));
                defineMap.put(Name, value);
            }
            return defineMap;
        } else {
            return defineMap;
        }
    }

    /**
     * Unlike getMap, a missing name or value child becomes "", so entries without a name collapse
     * into the single key "". A null node gives an empty map.
     */
    protected Map<String, String> getMapByNodeName(N mapNode, Model<N> model, String nodeName) {
        Map<String, String> defineMap = new LinkedHashMap<String, String>();
        if (mapNode != null) {
            Iterable<N> mapNodeIter = model.getChildElementsByName(mapNode, null, nodeName);
            for (N childNode : mapNodeIter) {
                String xName = "";
                String xValue = "";
                N nameNode = model.getFirstChildElementByName(childNode, null, "name");
                if (nameNode != null) {
                    xName = model.getStringValue(nameNode);
                }
                N valueNode = model.getFirstChildElementByName(childNode, null, "value");
                if (valueNode != null) {
                    xValue = model.getStringValue(valueNode);
                }
                defineMap.put(xName, xValue);
            }
            return defineMap;
        } else {
            return defineMap;
        }
    }

    /**
     * Collects the text of every child element with the given name, in document order; a null node
     * gives an empty list.
     */
    protected List<String> getRepeatingList(N argumentNode, Model<N> model, String name) {
        List<String> argumentList = new ArrayList<String>();
        if (argumentNode != null) {
            Iterable<N> arguNodeIter = model.getChildElementsByName(argumentNode, null, name);
            Iterator<N> arguNodeIterator = arguNodeIter.iterator();
            while (arguNodeIterator.hasNext()) {
                N arguNode = arguNodeIterator.next();
                String arguValue = model.getStringValue(arguNode);
                argumentList.add(arguValue);
            }
            return argumentList;
        } else {
            return argumentList;
        }
    }

    /**
     * Reads the model from the mutable context; an absent element, or any text other than "true"
     * in any case, gives false.
     */
    public <N> boolean getInputParameterBooleanValueByName(N inputData, ProcessingContext<N> processContext,
                                                  String parameterName) {
        Model<N> model = processContext.getMutableContext().getModel();
        @SuppressWarnings("unchecked")
        N parameter = model.getFirstChildElementByName(inputData, null, parameterName);
        if (parameter == null) {
            return false;
        } else {
            String valueStr = model.getStringValue(parameter);
            return Boolean.parseBoolean(valueStr);
        }
    }

    /**
     * Builds a new parameter object from the connection resource on every call, and copies only
     * the URL and user name.
     */
    public LivyConnectionParam getLivyConnectionParam() {
        SparkConnectionResource resource = getSparkConnectionResource();
        LivyConnectionParam param = new LivyConnectionParam();
        param.setUrl(resource.getURL());
        param.setUserName(resource.getUserName());
        return param;
    }

    /**
     * Replaces LogUtil's logger with one that wraps this activity's logger. configurationDebug,
     * startExecution and endExecution each call this first, so that their LogUtil messages go to
     * this activity's logger.
     */
    protected void setActivityLoggerToLogUtil() {
        LogUtil.setLogger(new SparkLogger((this.activityLogger)));
    }

    /**
     * Serializes and logs the input only at debug level, since serialization walks the whole tree.
     * The returned wall-clock time goes to customizeRun and comes back through the result
     * document's start time for endExecution.
     */
    protected long startExecution(ProcessContext<N> processContext, N input) {
        setActivityLoggerToLogUtil();
        if (LogUtil.isDebugEnabled()) {
            String serializedNode = XMLUtils.serializeNode(input,
                    processContext.getXMLProcessingContext());
            LogUtil.log("200001",
                    new String[]{getJobName(processContext)});
            serializedNode = "\nStart of the Activity "
                    + activityContext.getActivityName()
                    + "\nInput received: \n" + serializedNode + "\n";
            LogUtil.log("200004", new String[]{getJobName(processContext),
                    serializedNode});
        }
        return System.currentTimeMillis();
    }

    /**
     * Always passes a start message with code 300000 to LogUtil. The detailed configuration is
     * logged only at debug level, in a format chosen by the config's type; other types add
     * nothing.
     */
    protected void configurationDebug(ProcessContext<N> processContext) {
        setActivityLoggerToLogUtil();
        LogUtil.log(
                "300000",
                new String[]{processContext.getProcessName() + " ["
                        + activityContext.getActivityName() + "] Starting"});
        // configuration debug
        Object activity = getActivityConfig();
        if (activity != null) {
            if (LogUtil.isDebugEnabled()) {
                // configuration debug
                if (activity instanceof SparkSQL) {
                    LogUtil.log("200006",
                            new String[]{getJobName(processContext),
                                    "Configuration[SparkSQL: "
                                            + getSparkSQLGeneralConfig((SparkSQL) activity)
                                            + "] }"});
                } else if (activity instanceof SparkExecution) {
                    LogUtil.log(
                            "200006",
                            new String[]{
                                    getJobName(processContext),
                                    "Configuration[SparkExecution: "
                                            + getSparkExecutionGeneralConfig((SparkExecution) activity)});
                } else if (activity instanceof WaitForCompletion) {
                    WaitForCompletion activityConfig = (WaitForCompletion) activity;
                    LogUtil.log("200006",
                            new String[]{getJobName(processContext),
                                    "Configuration[WaitForCompletion: Timeout-> "
                                            + activityConfig.getTimeout() + " Interval -> "
                                            + activityConfig.getInternal()});
                }
            }
        }
    }

    /**
     * Concatenates the code, then each data source as " [table -> datasource -> path", then, for
     * async queries, the output type, output path and save mode.
     */
    protected String getSparkSQLGeneralConfig(SparkSQL sparkSql) {
        String temp = sparkSql.getCode();
        if (sparkSql.getDataSources() != null && sparkSql.getDataSources()
                .size() > 0) {
            temp += " Datasources: ";
            for (KeyValueProperty property : sparkSql.getDataSources()) {
                temp += " [" + property.getTableName() + " -> "
                        + property.getDatasource() + " -> " + property.getPath();
            }
        }
        if (sparkSql.isAsync()) {
            temp = temp + " Output Type: " + sparkSql.getOutputType() + " Outputpath: " + sparkSql.getOutputPath()
                    + " Save Mode: " + sparkSql.getSaveMode();
        }
        return temp;
    }


    /**
     * Appends the file, the class name and one Arguments segment per argument only when
     * isExecution is false; otherwise the result is the code alone.
     */
    protected String getSparkExecutionGeneralConfig(SparkExecution sparkExecution) {
        String temp = sparkExecution.getCode();
        if (!sparkExecution.isExecution()) {
            temp += " File: " + sparkExecution.getFile() + " ClassName: "
                    + sparkExecution.getClassName();
            for (KeyProperty property : sparkExecution.getArguments()) {
                temp += " Arguments: [" + property.getKey() + "]";
            }
            return temp;
        }
        return temp;
    }

    /**
     * Logs the serialized output at debug level, then always passes the elapsed milliseconds to
     * LogUtil with code 300001. For example, start 1000 and end 1250 give "250"; a start time of
     * -1 gives an empty duration.
     */
    protected void endExecution(ProcessContext<N> processContext, N output,
                                long startEval) {
        setActivityLoggerToLogUtil();
        long endEval = System.currentTimeMillis();
        if (LogUtil.isDebugEnabled()) {
            String serializedNode = XMLUtils.serializeNode(output,
                    processContext.getXMLProcessingContext());
            serializedNode = "\n Activity " + activityContext.getActivityName()
                    + " Output data: \n" + serializedNode + "\n Exit of Activity " + activityContext.getActivityName();
            LogUtil.log("200005", new String[]{getJobName(processContext),
                    serializedNode});
            LogUtil.log("200002",
                    new String[]{getJobName(processContext)});
        }
        LogUtil.log("300001", new String[]{
                getJobName(processContext),
                startEval == -1 ? "" : (endEval - startEval)
                        + ""});

    }

    /**
     * Joins the process name, the activity context's toString and the activity name in parentheses
     * into one display string.
     */
    protected String getActivityUniqueID(ProcessContext<N> processContext) {
        String activityUniqueId = "";
        activityUniqueId = processContext.getProcessName() + ": "
                + activityContext.toString() + "(" + activityContext.getActivityName() + ")";
        return activityUniqueId;
    }

    /**
     * For example, process "a.b.Main" with activity "Run" gives "a_b_Main_Run"; an empty process
     * name gives "_Run".
     */
    protected String getUniqueId(ProcessContext<N> processContext) {
        String activityUniqueId = "";
        activityUniqueId = resoveProcessName(processContext.getProcessName())
                + "_" + activityContext.getActivityName();
        return activityUniqueId;
    }

    /**
     * Null or empty names map to ""; every dot becomes an underscore.
     */
    public String resoveProcessName(String processName) {
        if (Utils.isNotEmpty(processName)) {
            return processName.replace(".", "_");
        } else {
            return "";
        }

    }

    /**
     * Renders the full stack trace, including any causes, into a string.
     */
    public String exceptioString(Throwable exception) {
        Writer writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        exception.printStackTrace(printWriter);
        return writer.toString();
    }


}
