/*
 * Runs a Salesforce Bulk 2.0 query-job creation as an asynchronous activity. execute reads a
 * timeout, marks the activity pending and submits a BulkQueryExecutor to a cached thread pool,
 * keyed in executingTasks. The executor's constructor resolves query type, query, format, line
 * ending and column delimiter from the input or the configuration, and substitutes prepared values
 * for '?'. Its run method, on a pool thread, posts a JSON create-job request through
 * JerseyChainInvoker, parses the JobInfo reply, and hands either an XML document or a fault to the
 * notifier. postExecute then drops the task entry and returns that document or rethrows the fault,
 * while cancel removes and interrupts the task.
 */
package com.tibco.bw.palette.sfbulk2.runtime;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.tibco.bw.palette.salesforce.rest.JerseyChainInvoker;
import com.tibco.bw.palette.salesforce.rest.exception.ErrorCode;
import com.tibco.bw.palette.salesforce.rest.exception.SalesforceLoginException;
import com.tibco.bw.palette.salesforce.rest.exception.SalesforceParseException;
import com.tibco.bw.palette.salesforce.rest.exception.SalesforceRESTActivityFault;
import com.tibco.bw.palette.salesforce.rest.login.SalesforceSession;
import com.tibco.bw.palette.salesforce.rest.schema.RefreshSession;
import com.tibco.bw.palette.salesforce.rest.schema.SalesforceRequest;
import com.tibco.bw.palette.salesforce.rest.util.StringUtils;
import com.tibco.bw.palette.sfbulk2.SfbulkMessageBundle;
import com.tibco.bw.palette.sfbulk2.fault.SalesforceBulkFault;
import com.tibco.bw.palette.sfbulk2.fault.SfbulkLoginFault;
import com.tibco.bw.palette.sfbulk2.fault.SfbulkRestActivityFault;
import com.tibco.bw.palette.sfbulk2.model.sfbulk2.PreparedParameters;
import com.tibco.bw.palette.sfbulk2.model.sfbulk2.SfbulkIngestBulkQuery;
import com.tibco.bw.palette.sfbulk2.requests.CreateQueryJobRequest;
import com.tibco.bw.palette.sfbulk2.requests.CreateQueryJobRequestBody;
import com.tibco.bw.palette.sfbulk2.requests.JobInfo;
import com.tibco.bw.palette.sfbulk2.util.LoggerUtil;
import com.tibco.bw.palette.sfbulk2.util.StatementValueSubstitutor;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.runtime.AsyncActivityCompletionNotifier;
import com.tibco.bw.runtime.AsyncActivityController;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.runtime.util.SerializableXMLDocument;
import com.tibco.bw.runtime.util.XMLUtils;
import com.tibco.bw.sharedresource.salesforce.runtime.SalesforceConnectionResource;

import java.io.IOException;
import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

import org.eclipse.emf.common.util.EList;
import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.io.FragmentBuilder;

public class SfbulkQueryActivity<N, A> extends SfbulkAbstractActivity<N, A> {

    /**
     * Maps a task id to its running FutureTask; the id is the activity execution id concatenated
     * with the activity name. execute writes entries, and cancel and postExecute remove them, so
     * all three must build the key the same way.
     */
    private final ConcurrentHashMap<String, Future> executingTasks = new ConcurrentHashMap<String, Future>();

    /**
     * Design-time settings, used as the fallback whenever the input supplies no value, and as the
     * source of the prepared-statement parameters.
     */
    @Property
    public SfbulkIngestBulkQuery activityConfig;

    @Property(name = "salesforceConnection")
    public SalesforceConnectionResource salesforceConnection;

    /**
     * Created in init; a cached pool starts a new thread when none is idle, so concurrent
     * executions do not queue behind one another.
     */
    private ExecutorService threadPool;

    @Override
    public void init() throws ActivityLifecycleFault {
        // Switches the thread's context class loader to this bundle's loader while initialising,
        // and the finally block restores the caller's loader even if super.init fails.
        ClassLoader startingCl = Thread.currentThread().getContextClassLoader();
        Thread.currentThread().setContextClassLoader(getClass().getClassLoader());
        try {
            super.init();
            // The null check keeps a repeated init from replacing a pool that already has running
            // tasks.
            if (threadPool == null) {
                threadPool = Executors.newCachedThreadPool();
            }
        } finally {
            Thread.currentThread().setContextClassLoader(startingCl);
        }
    }

    public void cancel(ProcessContext<N> context) {
        // Uses the same key that execute stored; if postExecute already removed the entry, future
        // is null and nothing is cancelled. cancel(true) interrupts the pool thread if it is still
        // running.
        Future future = executingTasks.remove(context.getActivityExecutionId()+ activityContext.getActivityName());
        if (future != null) {
            future.cancel(true);
        }
    }

    public void execute(N input, ProcessContext<N> context, AsyncActivityController controller) throws ActivityFault {
        ClassLoader startingCl = Thread.currentThread().getContextClassLoader();
        Thread.currentThread().setContextClassLoader(getClass().getClassLoader());
        ActivityLogger activityLogger = getActivityLogger();
        
        try {
            LoggerUtil.logInfoMessag(activityLogger, SfbulkMessageBundle.SEPARATOR, null);
            LoggerUtil.logInfoMessag(activityLogger, SfbulkMessageBundle.START_OF_THE_ACTIVITY, new String[] { "Salesforce Bulk Operation Activity", context.getProcessInstanceId(), context.getProcessName() });
            
            // The serialized input has its session id masked before it reaches the debug log.
            String serializedNode = LoggerUtil.maskSessionId(XMLUtils.serializeNode(input, getProcessingContext()));
            String logMessage = "Input received:\n------------------------------------------------\n" + serializedNode + "\n----------------------------------------------\n";
            LoggerUtil.logDebugMessage(activityLogger, SfbulkMessageBundle.COMMON_DEBUG_CODE, new String[] { logMessage });

            // A missing or blank timeout stays 0, and 0 is turned into -1, which is logged as
            // "infinite"; for example "30000" is kept as 30000 and "0" becomes -1. A non-numeric
            // value makes Long.valueOf throw, which the catch below turns into an ActivityFault.
            String timeout = ActivityConfigContextHelper.getModelParameterInput(input,getProcessingContext(),"timeout");
            long activityTimeout = 0L;
            if(timeout != null && ! timeout.trim().isEmpty()){
                activityTimeout = Long.valueOf(timeout);
            }
            if(activityTimeout == 0L){
                activityTimeout = -1L;
            }
            String timeoutString = null;
            if(activityTimeout == -1) {
                timeoutString = "infinite";
            } else {
                timeoutString = String.valueOf(activityTimeout);
            }
            LoggerUtil.logDebugMessage(activityLogger, SfbulkMessageBundle.ACTIVITY_TIMEOUT_SET, new String[]{String.valueOf(timeoutString)});

            // setPending is called before the task is queued, so the notifier exists by the time
            // run reports a result.
            final AsyncActivityCompletionNotifier notifier = controller.setPending(activityTimeout);
            // The executor's constructor validates and resolves the settings on this thread, so a
            // missing operation, query or format fails execute synchronously instead of through
            // the notifier.
            final BulkQueryExecutor executor = new BulkQueryExecutor(activityLogger,activityContext, input, notifier, salesforceConnection,getProcessingContext());
            // Wrapping the Runnable in a FutureTask with a null result gives cancel a Future it
            // can interrupt.
            final FutureTask<Object> future = new FutureTask<Object>(executor, null);
            String taskId = context.getActivityExecutionId()+ getActivityContext().getActivityName();
            // The entry is stored before the task is submitted, so cancel can find it even if the
            // task starts at once.
            executingTasks.put(taskId, future);
            threadPool.execute(future);
        } catch(Throwable e) {
            e.printStackTrace();
            LoggerUtil.logErrorMessage(activityLogger, SfbulkMessageBundle.ERROR_OCCURRED, new String[]{e.getMessage()});
            // ActivityFaults pass through unchanged; any other throwable is wrapped with only its
            // message.
            if(e instanceof ActivityFault){
                throw (ActivityFault)e;
            } else {
                throw new ActivityFault(activityContext, e.getMessage());
            }
        } finally {
            Thread.currentThread().setContextClassLoader(startingCl);
        }
    }

    // Returns the word that follows FROM in the query, i.e. the queried object.
    public String findObject(String query) throws ActivityFault {
        String object = null;
        try {
            // Searching the upper-cased text matches FROM in any case. For "SELECT Id FROM Account
            // WHERE x", startIndex is 9, the next space is at 14, the following space at 22, and
            // substring(14, 22) trimmed gives "Account".
            int startIndex = query.toUpperCase().indexOf(" FROM");
            if(startIndex == -1) {
                startIndex = query.toLowerCase().indexOf(" from");
            }
            // With no FROM, startIndex stays -1, the search starts at 0, and the word after the
            // first space is returned. A query with no space at all yields index -1, substring
            // throws, and the catch reports it as an ActivityFault, as it does for a null query.
            startIndex = query.indexOf(' ', startIndex + 1);
            int endIndex = query.indexOf(' ', startIndex + 1);
            if (endIndex == -1) {
                endIndex = query.length();
            }
            object = query.substring(startIndex, endIndex);
            object = object.trim();
        } catch (Exception e) {
            throw new ActivityFault(activityContext, "Error during parsing query for object : " + e.getMessage() + " query string is : " + query);
        }

        return object;
    }

    /**
     * An inner class, so it reads activityConfig, salesforceConnection and the outer helper
     * methods. Its constructor runs on the execute thread; run executes on a pool thread.
     */
    class BulkQueryExecutor implements Runnable {

        ActivityLogger activityLogger;
        ActivityContext<N> activityContext;
        N input;
        AsyncActivityCompletionNotifier notifier;
        JerseyChainInvoker invoker;
        SalesforceConnectionResource salesforceConnectionResource;
        ProcessingContext<N> context;

        String currentProjectName;
        String userName;
        String password;
        String serverUrl;

        private String queryType;
        private String query;
        private String format;
        private String object;
        private String lineEnding;
        private String columnDelimiter;

        /**
         * For every setting the input value wins and the configuration is the fallback. Query
         * type, query and format raise a SalesforceBulkFault when both are empty, while line
         * ending defaults to LF and column delimiter to COMMA. Credentials are copied only when a
         * connection resource is present.
         */
        public BulkQueryExecutor(ActivityLogger activityLogger, ActivityContext<N> ctx, N input, AsyncActivityCompletionNotifier notifier,SalesforceConnectionResource salesforceConnectionResource2, ProcessingContext<N> context) throws ActivityFault {
            this.activityLogger = activityLogger;
            this.activityContext = ctx;
            this.input = input;
            this.notifier = notifier;
            this.salesforceConnectionResource = salesforceConnectionResource2;
            if (salesforceConnectionResource2 != null) {
                this.userName = salesforceConnectionResource2.getUserName();
                this.password = salesforceConnectionResource2.getPassword();
                this.serverUrl = salesforceConnectionResource2.getServerURL();
            }
            this.context = context;
            this.currentProjectName = ctx.getModuleName();
            queryType = ActivityConfigContextHelper.getModelParameterInput(input, getProcessingContext(), "queryType");
            if (StringUtils.isEmpty(queryType)) {
                queryType = activityConfig.getOperation();
                if (StringUtils.isEmpty(queryType)) {
                    throw new SalesforceBulkFault(activityContext, "TIBCO-BW-PALETTE-Sfbulk-200008", ErrorCode.OPERATION_NOT_PROVIDED.getErrorMsg(),
                            new String[] { "" }, SfbulkMessageBundle.OPERATION_NOT_PROVIDED);
                }
            }
            query = ActivityConfigContextHelper.getModelParameterInput(input, getProcessingContext(), "query");
            if (StringUtils.isEmpty(query)) {
                query = activityConfig.getQuery();
                if (StringUtils.isEmpty(query)) {
                    throw new SalesforceBulkFault(activityContext, "TIBCO-BW-PALETTE-Sfbulk-200008", ErrorCode.QUERY_EMPTY.getErrorMsg(),
                            new String[] { queryType }, SfbulkMessageBundle.QUERY_EMPTY);
                }
            }
            // The object is taken from the query before substitution, so it comes from the text
            // with its '?' placeholders still present; updateParameterizedQuery has to run after
            // the query is resolved because it rewrites the query field.
            object = findObject(query);
            updateParameterizedQuery();
            
            format = ActivityConfigContextHelper.getModelParameterInput(input, getProcessingContext(), "format");
            if (StringUtils.isEmpty(format)) {
                format = activityConfig.getFormat();

                if (StringUtils.isEmpty(format)) {
                    throw new SalesforceBulkFault(activityContext, "TIBCO-BW-PALETTE-Sfbulk-200008", ErrorCode.CONTENT_TYPE_NULL.getErrorMsg(),
                            new String[] { "" }, SfbulkMessageBundle.FORMAT_NOT_PROVIDED);
                }
            }

            lineEnding = ActivityConfigContextHelper.getModelParameterInput(input, getProcessingContext(), "lineEnding");
            if (StringUtils.isEmpty(lineEnding)) {
                lineEnding = activityConfig.getLineEnding();
                if (StringUtils.isEmpty(lineEnding)) {
                    lineEnding = "LF";
                }
            }

            columnDelimiter = ActivityConfigContextHelper.getModelParameterInput(input, getProcessingContext(), "columnDelimiter");
            if (StringUtils.isEmpty(columnDelimiter)) {
                columnDelimiter = activityConfig.getColumnDelimiter();
                if (StringUtils.isEmpty(columnDelimiter)) {
                    columnDelimiter = "COMMA";
                }
            }
        }

        private SalesforceRequest createCreateRequest(SalesforceSession session) throws JsonProcessingException {
            // The query type is lower-cased for the request body, so "Query" is sent as "query";
            // Jackson then serializes the body to JSON.
            final CreateQueryJobRequestBody body = new CreateQueryJobRequestBody(queryType.toLowerCase(), query, format, columnDelimiter, lineEnding);
            ObjectMapper mapper = new ObjectMapper();
            String bodyString = mapper.writeValueAsString(body);
            // The URL comes from the session's server URL and the session id is sent as the auth
            // token.
            SalesforceRequest createJobRequest = new CreateQueryJobRequest().withMethod().withUrl(session.getServerUrl());
            createJobRequest.setAuthToken(session.getSessionId());
            createJobRequest.withContentParser("JSON").withHeader("JSON");
            createJobRequest.setBody(bodyString);
            return createJobRequest;
        }
        
        private void updateParameterizedQuery() throws ActivityFault{
            boolean isPrepared = false;

            // The presence of any '?' character in the query switches on substitution.
            if (query.contains("?")) {
                isPrepared = true;
            }
            if (isPrepared) {
                try {
                    Model<N> model = context.getModel();
                    EList<PreparedParameters> preapredStatement = activityConfig.getPreparedParameters();
                    // Expects the input to hold a Bulk element with a fields child; if either is
                    // absent, next() throws and the catch reports an ActivityFault.
                    N inputNodeTemp = model.getChildElementsByName(input, null, "Bulk").iterator().next();
                    N prepStmtFields = model.getChildElementsByName(inputNodeTemp, null, "fields").iterator().next();

                        Iterable<N> fieldNames = model.getChildElements(prepStmtFields);
                        int i = 0;
                        // The i-th field is paired with the i-th configured prepared parameter by
                        // position; if there are more fields than parameters, get(i) throws and
                        // the same catch applies.
                        for (N field : fieldNames) {

                            // Each substitution returns the rewritten query, and that result is
                            // the input for the next field.
                            query = updateQuery(context, query, field, preapredStatement.get(i), i);
                            i++;
                        }
                } catch (Exception exp) {
                    throw new ActivityFault(activityContext, "Exception during updating parameteried quey : " + exp.getMessage());
                }
            }

        }
        
        private String updateQuery(ProcessingContext<N> ctx, String query, N field, PreparedParameters param, int i) {
            query =StatementValueSubstitutor.substituteValue(ctx, query, field, param, i);
            return query;
        }

        public void run() {
            try {
                // Boolean.valueOf gives false for null or for any text other than "true" in any
                // case.
                boolean externalSessionIdUsed = Boolean.valueOf(ActivityConfigContextHelper.getModelParameterInput(input,context,"externalSessionIdUsed"));
                final SalesforceSession session = getSession(externalSessionIdUsed, input, context, salesforceConnectionResource, currentProjectName, serverUrl, password, userName);
                // The refresh details are handed to the invoker so it can log in again with these
                // credentials.
                RefreshSession refresh = getRefreshSession(externalSessionIdUsed, serverUrl, password, userName, currentProjectName,salesforceConnectionResource);
                SalesforceRequest createRequest = createCreateRequest(session);

                String response = null;
                List<SalesforceRequest> chainRequests = new LinkedList<SalesforceRequest>();
                chainRequests.add(createRequest);

                try {
                    // The chain holds only the create-job request; the cast works because the list
                    // was built as a LinkedList.
                    invoker = new JerseyChainInvoker((LinkedList<SalesforceRequest>) chainRequests);
                    response = invoker.invokeChained(refresh.username, refresh.password, refresh.loginUrl, refresh.projectName, refresh.isExternalSession, activityLogger, activityContext,
                            activityLogger.isTraceEnabled(),salesforceConnection,"Bulk2.0").getResponseBody();
                } catch (Exception e) {
                	throw e;
				}
                ObjectMapper responseMapper = new ObjectMapper();
                // The response body is read into JobInfo; malformed JSON raises
                // JsonProcessingException, which is handled below.
                JobInfo info = responseMapper.readValue(response, JobInfo.class);
                N result = evalBulkQuery(context, info);
                SerializableXMLDocument<N> sdoc = new SerializableXMLDocument<N>(context, result);
                // setReady hands the document to the runtime, which passes it to postExecute.
                notifier.setReady(sdoc);
            } catch (SfbulkLoginFault e) {
                buildFault(e, context, notifier);
            } catch (SalesforceParseException e) {
                final SalesforceBulkFault fault = new SalesforceBulkFault(activityContext, "TIBCO-BW-PALETTE-Sfbulk-200009", ErrorCode.UNABLE_TO_PARSE_DOCUMENT.getErrorMsg(),
                        new String[] { e.getExceptionMessage() }, SfbulkMessageBundle.PARSE_EXCEPTION);
                buildFault(fault, context, notifier);
            } catch (SalesforceLoginException e) {
                final SfbulkLoginFault fault = new SfbulkLoginFault(activityContext, "TIBCO-BW-PALETTE-Sfbulk-200006", ErrorCode.LOGIN_EXCEPTION.getErrorMsg(),
                        new String[] { e.getMessage() }, SfbulkMessageBundle.LOGIN_EXCEPTION);
                buildFault(fault, context, notifier);
            } catch (SalesforceRESTActivityFault e) {
                final SfbulkRestActivityFault fault = new SfbulkRestActivityFault(activityContext, "TIBCO-BW-PALETTE-Sfbulk-200010", ErrorCode.JERSEY_CALL_ERROR_OCCURED.getErrorMsg(),
                        new String[] { e.getErrorMessage() }, SfbulkMessageBundle.REST_EXCEPTION);
                buildFault(fault, context, notifier);
            } catch (JsonProcessingException e) {
                final SalesforceBulkFault fault = new SalesforceBulkFault(activityContext, "TIBCO-BW-PALETTE-Sfbulk-200011", ErrorCode.JSON_EXCEPTION.getErrorMsg(),
                        new String[] { e.getMessage() }, SfbulkMessageBundle.JSON_EXCEPTION);
                buildFault(fault, context, notifier);
            } catch(Throwable e) {
                final SalesforceBulkFault fault = new SalesforceBulkFault(activityContext, "TIBCO-BW-PALETTE-Sfbulk-200007", ErrorCode.INTERNAL_ERROR.getErrorMsg(),
                        new String[] { e.getMessage() }, SfbulkMessageBundle.IO_ERROR);
                buildFault(fault, context, notifier);
            } 
        }

    }

    /**
     * Builds a document holding one empty SalesforceBulkQueryOutput element in the
     * ingest-bulk-query namespace, lets buildStructuredOutputJobInfo fill it from the job info,
     * and returns that element rather than the document node. endDocument sits in finally so the
     * builder is closed even if startElement fails.
     */
    public N evalBulkQuery(ProcessingContext<N> pcx, JobInfo jobInfo) {
        FragmentBuilder<N> builder = pcx.newFragmentBuilder();
        Model<N> model = pcx.getModel();
        builder.startDocument(null, "xml");
        try {
            builder.startElement("http://schemas.tibco.com/bw/plugins/salesforce/2.0/salesforceIngestBulkQuery", "SalesforceBulkQueryOutput", "ns0");
            builder.endElement();
        } finally {
            builder.endDocument();
        }
        N output = builder.getNode();
        N firstChild = model.getFirstChild(output);
        buildStructuredOutputJobInfo(firstChild, pcx, jobInfo, false);
        return firstChild;
    }

    /**
     * Runs after the notifier is set. It first removes the task entry so cancel no longer finds
     * it. A document is rebuilt as a node with this activity's processing context. A
     * SfbulkLoginFault, SalesforceBulkFault or SfbulkRestActivityFault is rethrown. Any other
     * value, including other throwables, returns null.
     */
    public N postExecute(Serializable value, ProcessContext<N> pcx) throws ActivityFault {
        ClassLoader startingCl = Thread.currentThread().getContextClassLoader();
        Thread.currentThread().setContextClassLoader(getClass().getClassLoader());
        try {
            executingTasks.remove(pcx.getActivityExecutionId()+ activityContext.getActivityName());
            if (value instanceof SerializableXMLDocument) {
                SerializableXMLDocument<N> doc = (SerializableXMLDocument<N>) value;
                N output = doc.getXMLDocument(getProcessingContext());
                return output;
            } else if (value instanceof Throwable) {
                if (value instanceof SfbulkLoginFault)
                    throw (SfbulkLoginFault) value;
                else if (value instanceof SalesforceBulkFault)
                    throw (SalesforceBulkFault) value;
                else if (value instanceof SfbulkRestActivityFault)
                    throw (SfbulkRestActivityFault) value;
            }
        } catch (IOException e) {
            // An IOException while rebuilding the document is reported as an I/O fault with a
            // fixed message.
            final SfbulkRestActivityFault fault = new SfbulkRestActivityFault(activityContext, "TIBCO-BW-PALETTE-Sfbulk-200007", "ioError",
                    new String[] { "Internal IO Exception" }, SfbulkMessageBundle.IO_ERROR);
            throw fault;
        } finally {
            Thread.currentThread().setContextClassLoader(startingCl);
        }
        
        return null;
    }

    @Override
    protected SalesforceConnectionResource getConnectionResource() {
        return salesforceConnection;
    }
}
