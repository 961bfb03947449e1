/*
 * Fetches the result of a Salesforce Bulk API 2.0 job without blocking the engine thread, and
 * turns it into an XML output document. The result is either parsed into records or written as CSV
 * into size-limited rolling files. execute reads the timeout and maxRecords inputs, marks the
 * activity pending, and runs a GetResultExecutor on a thread pool, keeping its future under an
 * execution key so cancel can interrupt it. The executor sends the request, reads the paging
 * locator, builds the output through createResult and hands the document or a fault to the
 * notifier, which leads to postExecute. When maxRecords is mapped, the locator, file counter and
 * file names persist in a job resource, so later calls in the same job continue from the previous
 * page.
 */
package com.tibco.bw.palette.sfbulk2.runtime;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.tibco.bw.palette.salesforce.rest.JerseyChainInvoker;
import com.tibco.bw.palette.salesforce.rest.RestConstants;
import com.tibco.bw.palette.salesforce.rest.exception.ErrorCode;
import com.tibco.bw.palette.salesforce.rest.exception.SalesforceBulkApiException;
import com.tibco.bw.palette.salesforce.rest.exception.SalesforceLoginException;
import com.tibco.bw.palette.salesforce.rest.exception.SalesforceParseException;
import com.tibco.bw.palette.salesforce.rest.exception.SalesforceRESTActivityFault;
import com.tibco.bw.palette.salesforce.rest.login.SalesforceSession;
import com.tibco.bw.palette.salesforce.rest.login.ServiceHolder;
import com.tibco.bw.palette.salesforce.rest.schema.ContentParser;
import com.tibco.bw.palette.salesforce.rest.schema.GetResultErrorSchema;
import com.tibco.bw.palette.salesforce.rest.schema.GetResultRecordSchema;
import com.tibco.bw.palette.salesforce.rest.schema.RefreshSession;
import com.tibco.bw.palette.salesforce.rest.schema.SalesforceRequest;
import com.tibco.bw.palette.salesforce.rest.schema.SalesforceResponse;
import com.tibco.bw.palette.salesforce.rest.schema.impl.CSVContentParser;
import com.tibco.bw.palette.salesforce.rest.util.StringUtils;
import com.tibco.bw.palette.sfbulk2.SfbulkMessageBundle;
import com.tibco.bw.palette.sfbulk2.fault.SalesforceBulkFault;
import com.tibco.bw.palette.sfbulk2.fault.SfbulkLoginFault;
import com.tibco.bw.palette.sfbulk2.fault.SfbulkRestActivityFault;
import com.tibco.bw.palette.sfbulk2.model.sfbulk2.SfbulkIngestGetResult;
import com.tibco.bw.palette.sfbulk2.requests.GetJobResultRequest;
import com.tibco.bw.palette.sfbulk2.util.LoggerUtil;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.runtime.ActivityResource;
import com.tibco.bw.runtime.AsyncActivityCompletionNotifier;
import com.tibco.bw.runtime.AsyncActivityController;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.runtime.util.SerializableXMLDocument;
import com.tibco.bw.runtime.util.XMLUtils;
import com.tibco.bw.sharedresource.salesforce.runtime.SalesforceConnectionResource;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileFilter;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Serializable;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

import javax.ws.rs.core.MultivaluedMap;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.filefilter.WildcardFileFilter;
import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.exceptions.GenXDMException;
import org.genxdm.io.FragmentBuilder;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.typed.TypedContext;
import org.genxdm.typed.types.AtomBridge;

/**
 * N is the genxdm node type and A the atom type used when the output document is built.
 */
public class SfbulkGetResultActivity<N, A> extends SfbulkAbstractActivity<N, A> {

    /**
     * Design-time settings. They supply the output format, and they act as the fallback for the
     * operation type, filename and result type when the input leaves those empty.
     */
    @Property
    public SfbulkIngestGetResult activityConfig;

    /**
     * Supplies the login credentials copied into each executor and is also passed to the chained
     * invoker.
     */
    @Property(name = "salesforceConnection")
    public SalesforceConnectionResource salesforceConnection;

    /**
     * Created in init and then reused; a cached pool gives each execute call its own worker
     * thread.
     */
    private ExecutorService threadPool;

    /**
     * Maps the task key (activity execution id followed by activity name) to its running future.
     * execute puts entries; postExecute and cancel remove them.
     */
    private final ConcurrentHashMap<String, Future> executingTasks = new ConcurrentHashMap<>();

    @Override
    public void init() throws ActivityLifecycleFault {
        // The bundle's class loader is set as the context loader only while super.init runs, and
        // the finally block restores the caller's loader even if init fails.
        ClassLoader startingCl = Thread.currentThread().getContextClassLoader();
        Thread.currentThread().setContextClassLoader(getClass().getClassLoader());
        try {
            super.init();
            // The null check keeps the existing pool when init is called again.
            if (threadPool == null) {
                threadPool = Executors.newCachedThreadPool();
            }
        } finally {
            Thread.currentThread().setContextClassLoader(startingCl);
        }

    }

    /**
     * Looks up the future with the same key that execute used. cancel(true) interrupts the worker
     * thread. If postExecute has already removed the entry, nothing happens.
     */
    public void cancel(ProcessContext<N> context) {
        Future<?> future = executingTasks.remove(context.getActivityExecutionId() +
                activityContext.getActivityName());
        if (future != null) {
            future.cancel(true);
        }
    }

    /**
     * Receives whatever the executor passed to notifier.setReady. A document is rebuilt as a node,
     * and the three fault types are rethrown. Any other value, including other throwables, falls
     * through and returns null.
     */
    public N postExecute(Serializable value, ProcessContext<N> pcx) throws ActivityFault {
        ClassLoader startingCl = Thread.currentThread().getContextClassLoader();
        Thread.currentThread().setContextClassLoader(getClass().getClassLoader());
        try {

            // Completed tasks are dropped here, so the map does not keep finished futures and a
            // later cancel with the same key finds nothing.
            executingTasks.remove(pcx.getActivityExecutionId() + activityContext.getActivityName());
            //Serilized object in input
            if (value instanceof SerializableXMLDocument) {
                // The serialized document is turned back into a node within this activity's
                // processing context.
                N output = ((SerializableXMLDocument<N>) value).getXMLDocument(getProcessingContext());
                return output;
            } else if (value instanceof Throwable) {
                if (value instanceof SfbulkLoginFault) {
                    throw (SfbulkLoginFault) value;
                } else if (value instanceof SalesforceBulkFault) {
                    throw (SalesforceBulkFault) value;
                } else if (value instanceof SfbulkRestActivityFault) {
                    throw (SfbulkRestActivityFault) value;
                }
            }
        } catch (IOException e) {
            // An IOException raised while rebuilding the document is reported as fault 200007 with
            // the IO error message.
            throw new SfbulkRestActivityFault(activityContext, "TIBCO-BW-PALETTE-Sfbulk-200007", "ioError",
                    new String[]{"Internal IO Exception"}, SfbulkMessageBundle.IO_ERROR);
        } finally {
            Thread.currentThread().setContextClassLoader(startingCl);
        }
        return null;
    }

    @Override
    protected SalesforceConnectionResource getConnectionResource() {
        return salesforceConnection;
    }

    /**
     * Runs on the engine thread and only prepares the work: it returns as soon as the task is
     * queued, and the result arrives later through the notifier and postExecute.
     */
    public void execute(N input, ProcessContext<N> context, AsyncActivityController controller) throws ActivityFault {
        ClassLoader startingCl = Thread.currentThread().getContextClassLoader();
        Thread.currentThread().setContextClassLoader(getClass().getClassLoader());
        ActivityLogger activityLogger = getActivityLogger();
        try {
            LoggerUtil.logInfoMessag(activityLogger, SfbulkMessageBundle.SEPARATOR, null);
            LoggerUtil.logInfoMessag(activityLogger, SfbulkMessageBundle.START_OF_THE_ACTIVITY, new String[]{"Salesforce Bulk Operation Activity", context.getProcessInstanceId(), context.getProcessName()});

            // The session id is masked before the input document is written to the debug log.
            String serializedNode = LoggerUtil.maskSessionId(XMLUtils.serializeNode(input, getProcessingContext()));
            String logMessage = "Input received:\n------------------------------------------------\n"
                    + serializedNode + "\n----------------------------------------------\n";
            LoggerUtil.logDebugMessage(activityLogger, SfbulkMessageBundle.COMMON_DEBUG_CODE, new String[]{logMessage});

            // An absent or blank timeout stays 0 and becomes -1, which is logged as "infinite".
            // "30000" is passed to setPending as 30000. A non-numeric value makes Long.valueOf
            // throw, and the catch below wraps that in an ActivityFault.
            String timeout = ActivityConfigContextHelper.getModelParameterInput(input, getProcessingContext(), "timeout");
            long activityTimeout = 0;
            if (timeout != null && !(timeout.trim().isEmpty())) {
                activityTimeout = Long.valueOf(timeout);
            }
            // a timeout of 0 means wait without limit
            if (activityTimeout == 0L) {
                activityTimeout = -1L;
            }
            String timeoutString = null;
            if (activityTimeout == -1L) {
                timeoutString = "infinite";
            } else {
                timeoutString = String.valueOf(activityTimeout);
            }
            LoggerUtil.logDebugMessage(activityLogger, SfbulkMessageBundle.ACTIVITY_TIMEOUT_SET, new String[]{String.valueOf(timeoutString)});
            boolean doInSubsets = false;
            BulkSubsetResultInfo subsetInfo = null;
            // Subset mode is chosen only by whether maxRecords is mapped. The job resource is
            // fetched or created here, before the task starts, so the executor updates the same
            // object that the next call in this job will read.
            String maxRecordsString = ActivityConfigContextHelper.getModelParameterInput(input, getProcessingContext(), "maxRecords");
            if (StringUtils.isEmpty(maxRecordsString)) {
                doInSubsets = false;
            } else {
                doInSubsets = true;
                subsetInfo = getSubsetActivityResource(context);

            }

            // setPending must come before the task starts, because the task reports through the
            // notifier it returns.
            AsyncActivityCompletionNotifier notifier = controller.setPending(activityTimeout);

            // The constructor resolves and checks all inputs on this thread. A missing operation,
            // format, filename, result type or job id therefore faults synchronously, before
            // anything is queued.
            GetResultExecutor executor = new GetResultExecutor(activityLogger, activityContext, input, notifier,
                    salesforceConnection, getProcessingContext(), doInSubsets, subsetInfo);
            // Built the same way as the key in cancel and postExecute, so those methods can find
            // this future.
            String taskId = context.getActivityExecutionId() + getActivityContext().getActivityName();
            // Wrapping the Runnable in a FutureTask with a null result makes it cancellable
            // through the stored future.
            FutureTask<Object> future = new FutureTask<Object>(executor, null);
            executingTasks.put(taskId, future);
            threadPool.execute(future);
        } catch (Throwable e) {
            LoggerUtil.logErrorMessage(activityLogger, SfbulkMessageBundle.ERROR_OCCURRED, new String[]{e.getMessage()});
            if (e instanceof ActivityFault) {
                throw e;
            } else {
                throw new ActivityFault(activityContext, e.getMessage());
            }
        } finally {
            Thread.currentThread().setContextClassLoader(startingCl);
        }

    }

    /**
     * Returns the paging state stored as a job resource. The first call in a job registers an
     * empty BulkSubsetResultInfo: null locator, not last batch, zero maxRecords, and no file name,
     * counter or set. Later calls in that job get the same object back, along with whatever
     * earlier executors wrote into it.
     */
    public BulkSubsetResultInfo getSubsetActivityResource(ProcessContext<N> context) {
        String locator = null;
        boolean isLastBatch = false;
        long maxRecords = 0;
        String filename = null;
        String fileCounter = null;
        Set<String> filenames = null;
        BulkSubsetResultInfo subsetInfo = null;
        String resourceId = getContextResouceKey(context);
        ActivityResource resouce = context.getJobResource(resourceId);
        if (resouce == null) {
            subsetInfo = new BulkSubsetResultInfo(locator, isLastBatch,
                    maxRecords, filename, fileCounter, filenames);
            context.setJobResource(resourceId, subsetInfo);
        } else {
            subsetInfo = (BulkSubsetResultInfo) resouce;
            locator = subsetInfo.getLocator();
            isLastBatch = subsetInfo.isLastBatch();
            maxRecords = subsetInfo.getMaxRecords();
            filename = subsetInfo.getFilename();
            fileCounter = subsetInfo.getFileCounter();
            filenames = subsetInfo.getFilenames();
        }
        return subsetInfo;
    }
    
    /**
     * Combines the process job id, process name and activity name, so the same activity in another
     * job, or another activity in this job, keeps separate paging state. Example: job "J1",
     * process "P" and activity "GetResult" give "J1PGetResult".
     */
    public String getContextResouceKey(ProcessContext<N> context) {
        return context.getJobId() + activityContext.getProcessName() + activityContext.getActivityName();
    }

    /**
     * Holds one call's resolved settings and does the remote call and the output building on a
     * pool thread. fileCounter, latestFilename, filenames and locator change while it runs.
     */
    class GetResultExecutor implements Runnable {

        ActivityLogger activityLogger;
        ActivityContext<N> activityContext;
        N input;
        AsyncActivityCompletionNotifier notifier;
        JerseyChainInvoker invoker;
        SalesforceConnectionResource salesforceConnectionResource;
        ProcessingContext<N> context;
        String currentProjectName;

        /**
         * Copied from the connection only when one is configured, and otherwise left null; they
         * are passed to getSession and getRefreshSession.
         */
        String userName;
        String password;
        String serverUrl;

        private String operationType;
        private String format;
        /**
         * Base output path. Rolled-over files are its numbered siblings, such as name_2.ext in the
         * same directory.
         */
        private String filename;
        /**
         * Size limit in megabytes, multiplied by 1024*1024 when writing. 0 turns rollover off.
         */
        private long rolloverFileSize;
        private String jobId;
        private long maxRecords;
        /**
         * Value of the Sforce-Locator response header for the page just read. It stays null when
         * the header is absent.
         */
        private String locator;
        private String resultType;
        private boolean processInSubsets;
        private BulkSubsetResultInfo subsetInfo;
        private String latestFilename;
        /**
         * Suffix such as "_1" for the next rolled-over file. It is used first and then advanced by
         * updateFileCounter.
         */
        private String fileCounter;
        private String csvSeparator;
        private String lineEnding;
        /**
         * Every path this call touched, starting with the configured base filename.
         */
        private Set<String> filenames;

        /**
         * Resolves every setting from the mapped input first and falls back to activityConfig for
         * the operation type, filename and result type. The output format comes only from
         * activityConfig, and the job id comes only from the input. Each required value that is
         * missing throws a SalesforceBulkFault.
         */
        public GetResultExecutor(ActivityLogger activityLogger, ActivityContext<N> activityContext, N input,
                                 AsyncActivityCompletionNotifier notifier,
                                 SalesforceConnectionResource salesforceConnectionResource,
                                 ProcessingContext<N> context, boolean doInSubsets, BulkSubsetResultInfo subsetInfo) throws SalesforceBulkFault {
            this.activityLogger = activityLogger;
            this.activityContext = activityContext;
            this.input = input;
            this.notifier = notifier;
            this.salesforceConnectionResource = salesforceConnectionResource;
            if (salesforceConnectionResource != null) {
                this.userName = salesforceConnectionResource.getUserName();
                this.password = salesforceConnectionResource.getPassword();
                this.serverUrl = salesforceConnectionResource.getServerURL();
            }
            this.context = context;
            this.currentProjectName = activityContext.getModuleName();
            this.processInSubsets = doInSubsets;
            this.subsetInfo = subsetInfo;

            // Both the input and the configuration are empty gives fault 200008 "operation not
            // provided".
            operationType = ActivityConfigContextHelper.getModelParameterInput(input, getProcessingContext(), "operationType");
            if (StringUtils.isEmpty(operationType)) {
                operationType = activityConfig.getOperationType();
                if (StringUtils.isEmpty(operationType)) {
                    throw new SalesforceBulkFault(activityContext, "TIBCO-BW-PALETTE-Sfbulk-200008",
                            ErrorCode.OPERATION_NOT_PROVIDED.getErrorMsg(),
                            new String[]{""},
                            SfbulkMessageBundle.OPERATION_NOT_PROVIDED);

                }
            }

            // These defaults matter only when the content parser turns out to be a CSV parser, as
            // set in run.
            csvSeparator = ActivityConfigContextHelper.getModelParameterInput(input, getProcessingContext(), "csvSeparator");
            if (StringUtils.isEmpty(csvSeparator)) {
                csvSeparator = "COMMA";
            }

            lineEnding = ActivityConfigContextHelper.getModelParameterInput(input, getProcessingContext(), "lineEnding");
            if (StringUtils.isEmpty(lineEnding)) {
                lineEnding = "LF";
            }

            // "ROW" means records are parsed into the output document; any other format means the
            // body is written to files.
            format = activityConfig.getOutputFormat();
            if (StringUtils.isEmpty(format)) {
                throw new SalesforceBulkFault(activityContext, "TIBCO-BW-PALETTE-Sfbulk-200008",
                        ErrorCode.CONTENT_TYPE_NULL.getErrorMsg(),
                        new String[]{""},
                        SfbulkMessageBundle.FORMAT_NOT_PROVIDED);
            }

            // A file is required only for non-ROW formats, so in ROW mode filename may be null and
            // still goes into the filenames set. A filename taken from the input bypasses the
            // format check altogether.
            filename = ActivityConfigContextHelper.getModelParameterInput(input, getProcessingContext(), "filename");
            if (StringUtils.isEmpty(filename)) {
                filename = activityConfig.getFilename();
                if (!"ROW".equalsIgnoreCase(format)) {
                    if (StringUtils.isEmpty(filename)) {
                        throw new SalesforceBulkFault(activityContext, "TIBCO-BW-PALETTE-Sfbulk-200008",
                                ErrorCode.FILE_NOT_FOUND.getErrorMsg(),
                                new String[]{format},
                                SfbulkMessageBundle.FILE_INPUT_NOT_PROVIDED);
                    }
                }
            }
            latestFilename = filename;
            filenames = new HashSet<>();
            filenames.add(filename);
            // A result type is required only for create/update/delete operations; a query
            // operation may leave it empty.
            resultType = ActivityConfigContextHelper.getModelParameterInput(input, getProcessingContext(), "resultType");
            if (StringUtils.isEmpty(resultType)) {
                resultType = activityConfig.getOutcomeType();
                if (StringUtils.isEmpty(resultType) && RestConstants.CUD_OPERATIONS.contains(operationType)) {
                    throw new SalesforceBulkFault(activityContext, "TIBCO-BW-PALETTE-Sfbulk-200008",
                            ErrorCode.RESULT_TYPE_NOT_PROVIDED.getErrorMsg(),
                            new String[]{operationType},
                            SfbulkMessageBundle.RESULT_TYPE_NOT_PROVIDED);
                }
            }

            String rollOverString = ActivityConfigContextHelper.getModelParameterInput(input, getProcessingContext(), "rolloverFileSize");
            // An empty value gives 0, which disables rollover. Long.valueOf on non-numeric text
            // throws here, and execute wraps the exception in an ActivityFault.
            rolloverFileSize = StringUtils.isEmpty(rollOverString) ? 0L : Long.valueOf(rollOverString);

            // The job id has no configuration fallback; an empty value gives fault 200015.
            jobId = ActivityConfigContextHelper.getModelParameterInput(input, getProcessingContext(), "jobId");
            if (StringUtils.isEmpty(jobId)) {
                throw new SalesforceBulkFault(activityContext, "TIBCO-BW-PALETTE-Sfbulk-200015",
                        ErrorCode.JOB_ID_NULL.getErrorMsg(),
                        new String[]{"Get Result"},
                        SfbulkMessageBundle.JOB_ID_NULL);
            }
            // execute checked only that maxRecords was non-empty; the value is parsed here as a
            // long.
            if (processInSubsets) {
                maxRecords = Long.valueOf(ActivityConfigContextHelper.getModelParameterInput(input, getProcessingContext(), "maxRecords"));
            }

        }

        /**
         * Builds one GET request: the operation chooses the request type, the job id and result
         * type fill URL placeholders, the session token is attached, and paging parameters are
         * appended in subset mode.
         */
        private SalesforceRequest getGetResultRequest(SalesforceSession session) throws SalesforceBulkFault {
            GetJobResultRequest request = null;
            try {
                request = (GetJobResultRequest) new GetJobResultRequest()
                        .withOperationType(operationType)
                        .withMethod()
                        .withUrl(session.getServerUrl()).withContentParser(format);
            } catch (SalesforceBulkApiException e) {
                throw new SalesforceBulkFault(activityContext, "TIBCO-BW-PALETTE-Sfbulk-200014",
                        e.getErrorCode().getErrorMsg(),
                        new String[]{operationType},
                        SfbulkMessageBundle.INVALID_OPERATION);
            }
            Map<String, String> jobReplace = new HashMap<>();
            jobReplace.put("<job_id_placeholder>", jobId);
            // The result-type placeholder is filled only for create/update/delete operations with
            // a result type, using OUTCOME_MAPPER's value for the configured name.
            if (!StringUtils.isEmpty(resultType) && RestConstants.CUD_OPERATIONS.contains(operationType)) {
                jobReplace.put("<result_type_placeholder>", RestConstants.OUTCOME_MAPPER.get(resultType));
            }

            // A result type missing from OUTCOME_MAPPER is rejected with fault 200018 before the
            // request is returned or used.
            if (RestConstants.CUD_OPERATIONS.contains(operationType) && !StringUtils.isEmpty(resultType) && !RestConstants.OUTCOME_MAPPER.containsKey(resultType)) {
                throw new SalesforceBulkFault(activityContext, "TIBCO-BW-PALETTE-Sfbulk-200018",
                        "Result Type provided is invalid for given operation",
                        new String[]{resultType, operationType},
                        SfbulkMessageBundle.RESULT_TYPE_INVALID);
            }

            request.useForwardedParameters(jobReplace);
            request.setAuthToken(session.getSessionId());
            request.withHeader("JSON");
            // The first page of a job has no saved locator and gets "?maxRecords=N". Later pages
            // send the saved locator as well. For example, locator L with maxRecords 5000 appends
            // "?locator=L&maxRecords=5000".
            if (processInSubsets) {
                String locator = subsetInfo.getLocator();

                if (StringUtils.isEmpty(locator)) {
                    request.addToUrl("?maxRecords=" + maxRecords);
                } else {
                    request.addToUrl("?locator=" + locator + "&maxRecords=" + maxRecords);
                }
            }
            return request;

        }

        /**
         * Runs on the pool thread. It always finishes by calling either notifier.setReady with the
         * document or buildFault, because no exception can reach the engine from this thread.
         */
        @Override
        public void run() {
            try {
                // Boolean.valueOf yields false for null or any text other than "true" in any case,
                // so an unmapped flag means the connection's own login is used.
                boolean externalSessionIdUsed = Boolean.valueOf(ActivityConfigContextHelper.getModelParameterInput(input, context, "externalSessionIdUsed"));
                SalesforceSession session = getSession(externalSessionIdUsed, input, context,
                        salesforceConnectionResource, currentProjectName, serverUrl, password, userName);

                // The refresh credentials are handed to invokeChained so the invoker can log in
                // again.
                RefreshSession refresh = getRefreshSession(externalSessionIdUsed, serverUrl, password, userName,
                        currentProjectName, salesforceConnectionResource);

                SalesforceRequest getRequest = getGetResultRequest(session);
                // The mapped separator and line ending apply only when the format produced a CSV
                // parser; other parsers keep their own settings.
                if (getRequest.getContentParser() instanceof CSVContentParser) {
                    CSVContentParser parser = (CSVContentParser) getRequest.getContentParser();
                    parser.setCsvSeparator(csvSeparator);
                    parser.setLineEnding(lineEnding);
                }

                N output = null;

                // The chain holds just this one request.
                LinkedList<SalesforceRequest> chainedRequest = new LinkedList<>();
                chainedRequest.add(getRequest);
                JerseyChainInvoker invoker = new JerseyChainInvoker(chainedRequest);

                String responseString = null;
                SalesforceResponse response = invoker.invokeChained(refresh.username,
                        refresh.password,
                        refresh.loginUrl, currentProjectName, externalSessionIdUsed, activityLogger, activityContext,
                        activityLogger.isTraceEnabled(), salesforceConnection, "Bulk2.0");

                responseString = response.getResponseBody();
                // An empty body is treated as failure, and the fault carries the operation and the
                // HTTP response code.
                if (StringUtils.isEmpty(responseString)) {

                    throw new SalesforceBulkFault(activityContext, "TIBCO-BW-PALETTE-Sfbulk-200017",
                            "Response received in get result operation is empty",
                            new String[]{"Get result for " + operationType, String.valueOf(response.getResponseCode())},
                            SfbulkMessageBundle.RESPONSE_EMPTY);
                }

                MultivaluedMap<String, Object> headers = response.getHeaders();
                // Only the first header value is used. When the header is absent, locator keeps
                // its initial null because each call builds a new executor.
                if (headers.containsKey("Sforce-Locator")) {
                    locator = (String) headers.get("Sforce-Locator").get(0);
                }

                // Numbering restarts at "_1" for a single call. In subset mode, a counter saved by
                // an earlier page takes precedence, so rolled-over file names continue across
                // pages.
                fileCounter = "_1";
                if (processInSubsets) {
                    // No locator means the service has no more pages. The flag is stored in the
                    // shared subset state and later reported as isLastBatch.
                    if (StringUtils.isEmpty(locator)) {
                        subsetInfo.setLastBatch(true);
                    } else {
                        subsetInfo.setLastBatch(false);
                    }
                    subsetInfo.setMaxRecords(maxRecords);
                    subsetInfo.setLocator(locator);
                    if (StringUtils.isEmpty(subsetInfo.getFileCounter())) {
                        subsetInfo.setFileCounter(fileCounter);
                    } else {
                        fileCounter = subsetInfo.getFileCounter();
                    }
                    // The first call's set becomes the shared set for the job. Later calls keep
                    // that set and add rolled-over paths to it through subsetInfo.getFilenames().
                    if (subsetInfo.getFilenames() == null || subsetInfo.getFilenames().isEmpty()) {
                        subsetInfo.setFilenames(filenames);
                    }


                }
                if (RestConstants.CUD_OPERATIONS.contains(operationType)) {
                    boolean success = false;
                    boolean created = false;
                    if ("ROW".equals(format)) {
                        List<GetResultRecordSchema> records = null;
                        try {
                            // resultType cannot be empty here, because the constructor requires it
                            // for create/update/delete operations. Each case asks the parser for
                            // that kind of record.
                            switch (resultType) {
                                case "Success":
                                    records = getRequest.getContentParser().getSuccessRecords(responseString);
                                    // The flags come from the first record only; the output itself
                                    // takes success and created from each record.
                                    if (!records.isEmpty()) {
                                        success = true;
                                        created = records.get(0).isCreated();
                                    }
                                    break;
                                case "Failure":
                                    records = getRequest.getContentParser().getFailureRecords(responseString);
                                    success = false;
                                    created = false;
                                    break;
                                case "Unprocessed":
                                    records = getRequest.getContentParser().getUnprocessedRecords(responseString);
                                    success = false;
                                    created = false;
                                    break;
                            }
                        } catch (Exception e) {
                            throw new SalesforceParseException(ErrorCode.CSV_PARSE_ERROR, new Exception(), "incorrectDelimiter",
                                    "The CSV Delimter mapped in input is different from the one given in Bulk Operation/Query");

                        }
                        output = createResult(context, jobId, success, created, filenames, records, subsetInfo, locator,
                                format);
                    } else {
                        // In file mode, success depends only on the requested result type. The
                        // body goes to the rolling files, and the output lists file paths with no
                        // records.
                        if ("Success".equals(resultType)) {
                            success = true;
                        } else {
                            success = false;
                            created = false;
                        }
                        //save to the file

                        writeToFile(responseString, getRequest.getContentParser());
                        output = createResult(context, jobId, success, created, filenames, new ArrayList<GetResultRecordSchema>(),
                                subsetInfo, locator, format);
                    }

                } else if (RestConstants.QUERY_OPERATIONS.contains(operationType)) {
                    // Query results are always reported as successful and not created, whether
                    // parsed into records or written to files.
                    if ("ROW".equalsIgnoreCase(format)) {
                        List<GetResultRecordSchema> records = getRequest.getContentParser().getQueryRecords(responseString);
                        output = createResult(context, jobId, true, false, filenames, records, subsetInfo, locator, format);
                    } else {
                        writeToFile(responseString, getRequest.getContentParser());
                        output = createResult(context, jobId, true, false, filenames, new ArrayList<GetResultRecordSchema>(),
                                subsetInfo, locator, format);
                    }
                }
                // The output and the shared subset state are wrapped together so they can be
                // serialized. setReady then resumes the activity in postExecute.
                BulkSerializableXMLDocument<N> extendedDoc =
                        new BulkSerializableXMLDocument<>(context, output, subsetInfo);
                notifier.setReady(extendedDoc);
            } catch (SfbulkLoginFault e) {
                buildFault(e, context, notifier);
            } catch (SalesforceBulkFault e) {
                buildFault(e, context, notifier);
            } catch (SalesforceParseException e) {
                SalesforceBulkFault fault = new SalesforceBulkFault(activityContext,
                        "TIBCO-BW-PALETTE-Sfbulk-200009",
                        ErrorCode.UNABLE_TO_PARSE_DOCUMENT.getErrorMsg(),
                        new String[]{e.getExceptionMessage()},
                        SfbulkMessageBundle.PARSE_EXCEPTION);
                buildFault(fault, context, notifier);
            } catch (SalesforceLoginException e) {
                SfbulkLoginFault fault = new SfbulkLoginFault(activityContext,
                        "TIBCO-BW-PALETTE-Sfbulk-200006",
                        ErrorCode.LOGIN_EXCEPTION.getErrorMsg(),
                        new String[]{e.getMessage()},
                        SfbulkMessageBundle.EXTERNAL_SESSION_NULL);
                buildFault(fault, context, notifier);
            } catch (SalesforceRESTActivityFault e) {
                SfbulkRestActivityFault fault = new SfbulkRestActivityFault(activityContext,
                        "TIBCO-BW-PALETTE-Sfbulk-200010",
                        ErrorCode.JERSEY_CALL_ERROR_OCCURED.getErrorMsg(),
                        new String[]{e.getErrorMessage()},
                        SfbulkMessageBundle.REST_EXCEPTION);
                buildFault(fault, context, notifier);
            } catch (JsonProcessingException e) {
                SalesforceBulkFault fault = new SalesforceBulkFault(activityContext,
                        "TIBCO-BW-PALETTE-Sfbulk-200011",
                        ErrorCode.JSON_EXCEPTION.getErrorMsg(),
                        new String[]{e.getMessage()},
                        SfbulkMessageBundle.JSON_EXCEPTION);
                buildFault(fault, context, notifier);
            } catch (IOException e) {
                e.printStackTrace();
                SalesforceBulkFault fault = new SalesforceBulkFault(activityContext,
                        "TIBCO-BW-PALETTE-Sfbulk-200007",
                        ErrorCode.IO_ERROR.getErrorMsg(),
                        new String[]{e.getMessage()},
                        SfbulkMessageBundle.IO_ERROR);
                buildFault(fault, context, notifier);
            } catch (Throwable e) {
                e.printStackTrace();
                SalesforceBulkFault fault = new SalesforceBulkFault(activityContext,
                        "TIBCO-BW-PALETTE-Sfbulk-200007",
                        ErrorCode.INTERNAL_ERROR.getErrorMsg(),
                        new String[]{e.getMessage()},
                        SfbulkMessageBundle.IO_ERROR);
                buildFault(fault, context, notifier);
            }

        }

        /**
         * Chooses the file to append to. The last numbered sibling in sorted order is used; if
         * there is none, the base file is created (createNewFile leaves an existing file alone).
         * For example, with /out/acc.csv and existing acc_1.csv and acc_2.csv, writing continues
         * in acc_2.csv.
         */
        private void writeToFile(String responseString, ContentParser contentParser) throws Exception {
            FileWriter writer = null;
            try {
                File file = new File(filename);
                File[] allFiles = getLatestFile(file);
                if (allFiles.length == 0) {
                    file.createNewFile();
                } else {
                    file = allFiles[allFiles.length - 1];
                }
                writeToRollingFile(responseString, file, contentParser);
            } catch (Exception e) {
                throw e;
            } finally {
                if (writer != null) {
                    writer.close();
                }
            }
        }

        /**
         * Lists the numbered siblings of the given path, matching the pattern name_*.ext in its
         * parent directory. A path with no parent, or whose parent directory does not exist, gives
         * fault 200003.
         */
        private File[] getLatestFile(File directory) throws SalesforceBulkFault {

            if (StringUtils.isEmpty(directory.getParent()) || !directory.getParentFile().exists()) {
                SalesforceBulkFault fault = new SalesforceBulkFault(activityContext,
                        "TIBCO-BW-PALETTE-Sfbulk-200003",
                        ErrorCode.FILE_NOT_FOUND.getErrorMsg(),
                        new String[]{directory.getPath()},
                        SfbulkMessageBundle.FILE_NOT_FOUND);
                throw fault;
            } else {
                File dir = new File(directory.getParent());
                String fileNameWithOutExt = FilenameUtils.removeExtension(directory.getName());
                String ext = FilenameUtils.getExtension(directory.getName());
                FileFilter fileFilter = new WildcardFileFilter(fileNameWithOutExt + "_*." + ext);
                File[] files = dir.listFiles(fileFilter);
                // The files are sorted by name length and then by name, so numbered files come in
                // numeric order, and the caller takes the last entry as the current file.
                Arrays.sort(files, Comparator.comparingInt((File f) -> f.getName().length())
                        .thenComparing(File::getName));
                // Example: acc_10.csv, acc_2.csv and acc_1.csv come back as acc_1, acc_2 and
                // acc_10, so the caller picks acc_10.csv.
                return files;
            }
        }

        /**
         * Uses the counter before advancing it. With fileCounter "_2", "acc.csv" becomes
         * "acc_2.csv" and the counter moves to "_3".
         */
        private String getNewFilename(String oldFilename) {
            String newFileName;
            String fileNameWithOutExt = FilenameUtils.removeExtension(oldFilename);
            newFileName = fileNameWithOutExt + fileCounter;
            updateFileCounter();
            String ext = FilenameUtils.getExtension(oldFilename);
            newFileName += "." + ext;
            return newFileName;
        }

        private void updateFileCounter() {
            // Only the digits after the last underscore are parsed, so "_9" becomes "_10".
            long number = Long.valueOf(fileCounter.substring(fileCounter.lastIndexOf("_") + 1));
            number++;
            fileCounter = "_" + number;
        }

        /**
         * Appends the response records to toWrite and starts a new numbered file whenever the next
         * line would reach the size limit. It records every file it switches to in filenames and,
         * in subset mode, in the shared state.
         */
        private void writeToRollingFile(String responseContent, File toWrite, ContentParser contentParser) {
            BufferedWriter writer = null;
            try {
                List<String> lines = null;
                if (contentParser instanceof CSVContentParser) {
                    lines = ((CSVContentParser) contentParser).getRecordsForFileWrite(responseContent);
                }
                // the first line is the CSV header, repeated at the top of every rolled-over file
                String coverLine = lines.remove(0);
                // Opens the file in append mode, so content from earlier pages of the same job is
                // kept.
                writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(toWrite, true)));
                // Uses the platform line separator unless the parser is a CSV parser, which
                // converts the lineEnding setting into the actual characters.
                String newLineChar = System.getProperty("line.separator");
                if (contentParser instanceof CSVContentParser) {
                    newLineChar = ((CSVContentParser) contentParser).getLineEnding(lineEnding);
                }
                // Example: a size of 2 gives 2097152 bytes. A size of 0 keeps maxBytes at 0, and
                // the check below then never rolls over.
                long maxBytes = rolloverFileSize * 1024 * 1024;
                // Counting starts from the file's current length, so content already in the file
                // counts toward the limit.
                long writtenBytes = toWrite.length();
                latestFilename = toWrite.getPath();
                filenames.add(latestFilename);
                if (processInSubsets) {
                    subsetInfo.setFilename(toWrite.getPath());
                }
                // The header goes only into an empty file; a file with content is expected to
                // start with it already.
                if (writtenBytes <= 0) {
                    writer.append(coverLine);
                    writer.append(newLineChar);
                    writer.flush();
                    // Sizes are estimated as the line's bytes in the default charset plus 2 for
                    // the line ending, whatever ending is actually written.
                    writtenBytes = writtenBytes + coverLine.getBytes().length + 2;
                }
                for (String line : lines) {
                    try {
                        // Example: maxBytes 1000, writtenBytes 980 and a 30-byte line give 1010 ≥
                        // 1000, so the line goes to a new file; with writtenBytes 960 the total is
                        // 990 and the line is appended here.
                        if (maxBytes > 0 && maxBytes <= (writtenBytes + line.getBytes().length)) {
                            // New names come from the configured base filename, not from the
                            // current file, and are placed in the current file's directory.
                            File originalFile = new File(filename);
                            File newFile;
                            newFile = new File(toWrite.getParent() + "/" + getNewFilename(originalFile.getName()));
                            newFile.createNewFile();
                            toWrite = newFile;
                            writtenBytes = toWrite.length();
                            // A numbered file that already exists keeps its length, because
                            // createNewFile leaves it alone. Further numbers are tried until the
                            // chosen file has room for the line.
                            while ((writtenBytes + line.getBytes().length) >= maxBytes) {
                                newFile = new File(toWrite.getParent() + "/" + getNewFilename(originalFile.getName()));
                                newFile.createNewFile();
                                toWrite = newFile;
                                writtenBytes = toWrite.length();
                            }
                            latestFilename = toWrite.getPath();
                            filenames.add(toWrite.getPath());
                            if (processInSubsets) {
                                subsetInfo.setFilename(toWrite.getPath());
                                subsetInfo.setFileCounter(fileCounter);
                                subsetInfo.getFilenames().add(toWrite.getPath());
                            }
                            // The old writer is closed before a writer opens on the new file;
                            // after the loop above, toWrite and newFile are the same file.
                            writer.close();
                            writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(newFile, true)));
                            // Each rolled-over file starts with the header line, and its size is
                            // counted before the pending line is written.
                            writer.append(coverLine);
                            writer.append(newLineChar);
                            writtenBytes = writtenBytes + coverLine.getBytes().length + 2;
                            writer.append(line);
                            writer.append(newLineChar);
                            writer.flush();
                            writtenBytes = writtenBytes + line.getBytes().length + 2;
                        } else {
                            writer.append(line);
                            writer.append(newLineChar);
                            writer.flush();
                            writtenBytes = writtenBytes + line.getBytes().length + 2;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        throw e;
                    }

                }
                writer.close();
            } catch (IOException e) {
                if (writer != null) {
                    try {
                        writer.close();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }
                throw new UncheckedIOException(e);
            }

        }
    }

    /**
     * Builds a fresh document containing only the SalesforceGetResultOutput element and fills it
     * through buildStructuredOutput. It returns that element rather than the document node.
     */
    public N createResult(ProcessingContext<N> context, String jobId, boolean success, boolean created,
                          Set<String> outputFile, List<GetResultRecordSchema> records, BulkSubsetResultInfo subsetInfo,
                          String locator, String format) {
        FragmentBuilder<N> builder = context.newFragmentBuilder();
        Model<N> model = context.getModel();

        builder.startDocument(null, "xml");
        try {
            builder.startElement(
                    "http://schemas.tibco.com/bw/plugins/salesforce/2.0/salesforceIngestGetResultOutput",
                    "SalesforceGetResultOutput", "ns0");

            builder.endElement();
        } finally {
            builder.endDocument();
        }
        N output = builder.getNode();
        N firstChild = model.getFirstChild(output);
        buildStructuredOutput(firstChild, context, jobId, success, created, outputFile, records, subsetInfo, locator,
                format);
        return firstChild;
    }

    /**
     * Appends a result element holding jobId, the output file paths, maxRecords, locator and the
     * records, then appends isLastBatch next to result under the output element. Only result,
     * record, error and sObject are namespaced; the other children have no namespace.
     */
    private void buildStructuredOutput(N output, ProcessingContext<N> pcx, String jobId, boolean success, boolean created,
                                       Set<String> outputFile, List<GetResultRecordSchema> records, BulkSubsetResultInfo subsetInfo,
                                       String locator, String format) {

        MutableModel<N> model = pcx.getMutableContext().getModel();
        TypedContext<N, A> tc = pcx.getTypedContext(null);
        AtomBridge<A> atomBridge = tc.getAtomBridge();

        N childNode = null;
        N valueNode = null;
        A atom = null;
        NodeFactory<N> factory = model.getFactory(output);

        N resultEl = factory.createElement(
                "http://schemas.tibco.com/bw/plugins/salesforce/2.0/salesforceIngestGetResultOutput", "result", "");
        model.appendChild(output, resultEl);

        childNode = factory.createElement("", "jobId", "");
        valueNode = factory.createText(jobId);
        model.appendChild(childNode, valueNode);
        model.appendChild(resultEl, childNode);
        // File paths are listed only for file formats. In subset mode, the job-wide set that
        // covers all pages replaces this call's set. A HashSet gives no fixed order for these
        // elements.
        if (!("ROW".equals(format))) {
            if (subsetInfo != null && subsetInfo.getFilenames() != null && !subsetInfo.getFilenames().isEmpty()) {
                outputFile = subsetInfo.getFilenames();
            }
            for (String file : outputFile) {
                childNode = factory.createElement("", "outputFilepath", "");
                valueNode = factory.createText(file);
                model.appendChild(childNode, valueNode);
                model.appendChild(resultEl, childNode);
            }
        }
        // maxRecords appears only in subset mode.
        if (subsetInfo != null) {
            childNode = factory.createElement("", "maxRecords", "");
            atom = atomBridge.createLong(subsetInfo.getMaxRecords());
            valueNode = factory.createText(atomBridge.getC14NForm(atom));
            model.appendChild(childNode, valueNode);
            model.appendChild(resultEl, childNode);
        }
        // The locator element is written in every case, whether or not a locator was returned.
        childNode = factory.createElement("", "locator", "");
        valueNode = factory.createText(locator);
        model.appendChild(childNode, valueNode);
        model.appendChild(resultEl, childNode);

        // Each record gets success, an id when the id is not blank, created, its errors, and for
        // query data an sObject holding the record's fields.
        for (GetResultRecordSchema record : records) {
            N recordNode = factory.createElement(
                    "http://schemas.tibco.com/bw/plugins/salesforce/2.0/salesforceIngestGetResultOutput", "record", "");
            model.appendChild(resultEl, recordNode);

            N successNode = factory.createElement("", "success", "");
            A successAtom = atomBridge.createBoolean(record.isSuccess());
            N successVal = factory.createText(atomBridge.getC14NForm(successAtom));
            model.appendChild(successNode, successVal);
            model.appendChild(recordNode, successNode);

            if (record.getId() != null && !record.getId().trim().isEmpty()) {
                N idNode = factory.createElement("", "id", "");
                N idVal = factory.createText(record.getId());
                model.appendChild(idNode, idVal);
                model.appendChild(recordNode, idNode);
            }

            N createdNode = factory.createElement("", "created", "");
            A createdAtom = atomBridge.createBoolean(record.isCreated());
            N createdVal = factory.createText(atomBridge.getC14NForm(createdAtom));
            model.appendChild(createdNode, createdVal);
            model.appendChild(recordNode, createdNode);

            List<GetResultErrorSchema> erros = record.getError();
            if (erros != null && !erros.isEmpty()) {
                for (GetResultErrorSchema er : erros) {
                    N errorNode = factory.createElement(
                            "http://schemas.tibco.com/bw/plugins/salesforce/2.0/salesforceIngestGetResultOutput",
                            "error", "");
                    model.appendChild(recordNode, errorNode);

                    N messageNode = factory.createElement("", "message", "");
                    N messageText = factory.createText(er.getMessage());
                    model.appendChild(messageNode, messageText);
                    model.appendChild(errorNode, messageNode);

                    List<String> fields = er.getFields();
                    if (fields != null && !fields.isEmpty()) {
                        for (String f : fields) {
                            N fieldsNode = factory.createElement("", "fields", "");
                            N fieldVal = factory.createText(f);
                            model.appendChild(fieldsNode, fieldVal);
                            model.appendChild(errorNode, fieldsNode);
                        }
                    }

                    N statusNode = factory.createElement("", "statusCode", "");
                    N statusText = factory.createText(er.getStatusCode());
                    model.appendChild(statusNode, statusText);
                    model.appendChild(errorNode, statusNode);

                    N extendedNode = factory.createElement("", "extendedErrorDetails", "");
                    N extendedText = factory.createText(er.getExtendedErrorDetails());
                    model.appendChild(extendedNode, extendedText);
                    model.appendChild(errorNode, extendedNode);
                }
            }



            // Field elements are created in the entity namespace of the service registered for
            // this module.
            String namespace = ServiceHolder.getService(activityContext.getModuleName()).getEntityNamespace();
            Map<String, String> fieldMap = record.getQueryRecords();
            if (fieldMap != null) {
                N anyNode = factory.createElement(
                        "http://schemas.tibco.com/bw/plugins/salesforce/2.0/salesforceIngestGetResultOutput",
                        "sObject", "");
                model.appendChild(recordNode, anyNode);
                for (Map.Entry<String, String> fieldEntry : fieldMap.entrySet()) {
                    // dotted keys describe fields of related objects
                    if (fieldEntry.getKey().contains(".")) {
                        putInnerNodes(anyNode, factory, model, fieldEntry.getKey(), fieldEntry.getValue());
                        continue;
                    }
                    // A plain key becomes one element named after the field, in the entity
                    // namespace, with the value as its text, added in the map's iteration order.
                    N nameNode = buildElement(pcx, namespace, fieldEntry.getKey());
                    N someText = factory.createText(fieldEntry.getValue());
                    model.appendChild(nameNode, someText);
                    model.appendChild(anyNode, nameNode);
                }

            }

        }
        // Without subset mode there is only one page, so isLastBatch defaults to true.
        childNode = factory.createElement("", "isLastBatch", "");
        boolean isLastBatch = true;
        if (subsetInfo != null) {
            isLastBatch = subsetInfo.isLastBatch();
        }
        A createdAtom = atomBridge.createBoolean(isLastBatch);
        N createdVal = factory.createText(atomBridge.getC14NForm(createdAtom));
        model.appendChild(childNode, createdVal);
        model.appendChild(output, childNode);

    }

    /**
     * Creates a single namespaced element with no prefix through a throwaway fragment builder and
     * returns the built document's first child. A GenXDMException is printed, and the document is
     * still ended.
     */
    private N buildElement(ProcessingContext<N> pcx, String targetNS, String localName) {
        MutableModel<N> model = pcx.getMutableContext().getModel();
        FragmentBuilder<N> builder = pcx.newFragmentBuilder();
        builder.startDocument(null, "xml");

        try {
            builder.startElement(targetNS, localName, "");
            builder.endElement();
        } catch (GenXDMException e1) {
            e1.printStackTrace();
        } finally {
            builder.endDocument();
        }

        N outputDoc = builder.getNode();
        N newNode = model.getFirstChild(outputDoc);
        return newNode;
    }

    /**
     * Splits the key at its first dot, reuses the first existing child element with that name or
     * creates one, and recurses on the rest of the key. For example, "Account.Owner.Name" = "X"
     * under sObject gives Account/Owner/Name with text X, and a later "Account.Id" reuses the same
     * Account element.
     */
    private void putInnerNodes(N outerNode, NodeFactory<N> factory, MutableModel<N> model, String key, String value) {
        String namespace = ServiceHolder.getService(activityContext.getModuleName()).getEntityNamespace();
        String fieldName = key.substring(0, key.indexOf("."));
        String remField = key.substring(key.indexOf(".") + 1);
        Iterable<N> nodes = model.getChildElementsByName(outerNode, null, fieldName);
        if (nodes != null && nodes.iterator().hasNext()) {
            N node = nodes.iterator().next();

            if (remField.contains(".")) {
                putInnerNodes(node, factory, model, remField, value);
            } else {
                N nameNode = buildElement(getProcessingContext(), namespace, remField);
                N nodeValue = factory.createText(value);
                model.appendChild(nameNode, nodeValue);
                model.appendChild(node, nameNode);
            }
        } else {
            // The new element is filled first and attached to the outer node afterwards, so its
            // whole subtree is added in one step.
            N fieldNode = buildElement(getProcessingContext(), namespace, fieldName);
            if (remField.contains(".")) {
                putInnerNodes(fieldNode, factory, model, remField, value);
            } else {
                N nameNode = buildElement(getProcessingContext(), namespace, remField);
                N nodeValue = factory.createText(value);
                model.appendChild(nameNode, nodeValue);
                model.appendChild(fieldNode, nameNode);
            }
            model.appendChild(outerNode, fieldNode);
        }
    }

}
