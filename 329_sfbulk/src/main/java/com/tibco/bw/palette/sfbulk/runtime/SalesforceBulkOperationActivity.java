/*
 * Runs a Salesforce Bulk 1.0 job asynchronously: execute marks the activity pending and queues a
 * BulkOperationExecutor on a thread pool, and postExecute later turns the outcome into output XML
 * or a rethrown fault. On its worker thread the executor resolves a session, fetches API metadata,
 * fires a create-job request, builds add-batch requests from the input sObjects or from the
 * configuration, and finally fires a close-job request. The job id parsed from the close-job
 * response becomes the output. Running tasks are tracked in executingTasks under one key built
 * from the execution id and activity name, shared by execute, cancel and postExecute.
 */
package com.tibco.bw.palette.sfbulk.runtime;

import com.tibco.bw.palette.salesforce.rest.JerseyChainInvoker;
import com.tibco.bw.palette.salesforce.rest.JerseyInvoker;
import com.tibco.bw.palette.salesforce.rest.exception.ErrorCode;
import com.tibco.bw.palette.salesforce.rest.exception.SalesforceBulkApiException;
import com.tibco.bw.palette.salesforce.rest.exception.SalesforceLoginException;
import com.tibco.bw.palette.salesforce.rest.exception.SalesforceParseException;
import com.tibco.bw.palette.salesforce.rest.exception.SalesforceRESTActivityFault;
import com.tibco.bw.palette.salesforce.rest.exception.SalesforceRestException;
import com.tibco.bw.palette.salesforce.rest.login.Login;
import com.tibco.bw.palette.salesforce.rest.login.SalesforceSession;
import com.tibco.bw.palette.salesforce.rest.schema.ContentParser;
import com.tibco.bw.palette.salesforce.rest.schema.ContentParserFactory;
import com.tibco.bw.palette.salesforce.rest.schema.MessageElement;
import com.tibco.bw.palette.salesforce.rest.schema.RefreshSession;
import com.tibco.bw.palette.salesforce.rest.schema.SalesforceRequest;
import com.tibco.bw.palette.salesforce.rest.util.SObjectRuntimeParse;
import com.tibco.bw.palette.sfbulk.fault.SalesforceBulkRestActivityFault;
import com.tibco.bw.palette.sfbulk.fault.SalesforceConnectionNotFoundActivityFault;
import com.tibco.bw.palette.sfbulk.fault.SalesforceLoginActivityFault;
import com.tibco.bw.palette.sfbulk.model.sfbulk.SalesforceBulkOperation;
import com.tibco.bw.palette.sfbulk.requests.GetApiMetadataRequest;
import com.tibco.bw.palette.sfbulk.resources.SfbulkMessageBundle;
import com.tibco.bw.palette.sfbulk.util.ActivityConfigContextHelper;
import com.tibco.bw.palette.sfbulk.util.AddBatchRequestCreator;
import com.tibco.bw.palette.sfbulk.util.CloseJobRequestCreator;
import com.tibco.bw.palette.sfbulk.util.CreateJobRequestCreator;
import com.tibco.bw.palette.sfbulk2.util.LoggerUtil;
import com.tibco.bw.palette.sfbulk.util.StringUtil;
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
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.io.FragmentBuilder;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.typed.TypedContext;
import org.genxdm.typed.types.AtomBridge;

public class SalesforceBulkOperationActivity<N> extends SalesforceBulkAbstractActivity <N>{
    /**
     * Activity model set by the runtime through property injection; it supplies the fallback
     * format, object, serial-processing flag and field mapper when the input leaves them blank.
     */
    @Property
    public SalesforceBulkOperation activityConfig;
    
    /**
     * Injected connection resource; it may be null, which run accepts only when an external
     * session id is used.
     */
    @Property( name = "salesforceConnection")
    public SalesforceConnectionResource salesforceConnection; 
    
    /**
     * Created lazily in init and reused by every execute call; a cached pool starts a new thread
     * whenever no idle one is free.
     */
    private ExecutorService threadPool; 
    
    /**
     * Maps an execution-id-plus-activity-name key to the queued FutureTask, so that cancel can
     * interrupt it and postExecute can drop it; a concurrent map is used because these calls
     * arrive on different threads from the worker.
     */
    private final ConcurrentHashMap<String, Future> executingTasks;
    
    /**
     * Only the task map is created here; the pool waits for init, since the class loader swap
     * there must be in place first.
     */
    public SalesforceBulkOperationActivity() {
        super();
        executingTasks = new ConcurrentHashMap<>();
    }
    
    @Override
    public void init() throws ActivityLifecycleFault {
        // The thread's context class loader is switched to this class's loader for the duration of
        // init and restored in the finally block, so code run in between resolves classes through
        // the activity's own loader and the caller's loader is never left replaced.
        ClassLoader startingCl = Thread.currentThread().getContextClassLoader();
        Thread.currentThread().setContextClassLoader(getClass().getClassLoader());
        try {
            super.init();
            // The null check makes repeated init calls reuse the existing pool instead of creating
            // a second one.
            if (threadPool == null) {
                threadPool = Executors.newCachedThreadPool();
            }
        } finally {
            Thread.currentThread().setContextClassLoader(startingCl);
        }
    }
    
    /**
     * Removes the task under the same key that execute stored and, if still present, cancels it
     * with interruption allowed; a key that is already gone (finished or never queued) is ignored.
     */
    public void cancel(ProcessContext<N> context) {
        Future future = executingTasks.remove(
            context.getActivityExecutionId() + activityContext.getActivityName());
        if (future != null) {
            future.cancel(true);
        }
    }
    
    /**
     * Returns without waiting: it reads the timeout, registers the pending completion with the
     * controller, and hands all remaining work to a FutureTask on the pool; the result arrives
     * later through the notifier and postExecute.
     */
    public void execute(final N input, final ProcessContext<N> context,
        final AsyncActivityController controller) throws ActivityFault {
        
        ClassLoader startingCl = Thread.currentThread().getContextClassLoader();
        Thread.currentThread().setContextClassLoader(getClass().getClassLoader());
        final ActivityLogger activityLogger = getActivityLogger();
        
        try {
            LoggerUtil.logInfoMessag(activityLogger, SfbulkMessageBundle.SEPARATOR, null);
            LoggerUtil.logInfoMessag(activityLogger, SfbulkMessageBundle.START_OF_THE_ACTIVITY
                , new String[] { "Salesforce Bulk Operation Activity", context.getProcessInstanceId(),  context.getProcessName()});
            // The serialized input is passed through LoggerUtil.maskSessionId before being written
            // to the debug log.
            String serializedNode = LoggerUtil.maskSessionId(XMLUtils.serializeNode(input, this.getProcessingContext()));
            String logMessage = "Input received:\n" 
                    + "------------------------------------------------\n"
                    + serializedNode
                    + "\n----------------------------------------------\n" ;
            LoggerUtil.logDebugMessage(activityLogger,SfbulkMessageBundle.COMMON_DEBUG_CODE, new String[] {logMessage});
            
            // The timeout comes from the input as text; a non-numeric value makes Long.valueOf
            // throw NumberFormatException out of execute before anything is queued.
            String timeout = ActivityConfigContextHelper.getModelParameterInput(input, getProcessingContext(),"timeout");
            
            // Example: a blank or missing timeout stays 0 and then becomes -1, logged as
            // "infinite"; "30000" becomes 30000 and is logged as that number.
            long activityTimeout = 0;
            if(timeout != null && !timeout.trim().isEmpty())
            {
                activityTimeout = Long.valueOf(timeout);
            }
            
            // Zero is normalised to -1 here, and -1 is the value both logged as infinite and
            // handed to setPending.
            if(activityTimeout == 0)
            {
                activityTimeout = -1;
            }
            String timeoutString=null;
            if(activityTimeout == -1)
            {
                timeoutString = "infinite";
            }
            else
            {
                timeoutString = String.valueOf(activityTimeout);
            }
            LoggerUtil.logDebugMessage(activityLogger,SfbulkMessageBundle.ACTIVITY_TIMEOUT_SET,new String[] {String.valueOf(timeoutString)});
            
            // setPending must come before the task is queued, because the worker uses the returned
            // notifier to report success or failure.
            final AsyncActivityCompletionNotifier notifier = controller.setPending(activityTimeout);
            
            BulkOperationExecutor executor = new BulkOperationExecutor(activityLogger, activityContext,
                    input, notifier, salesforceConnection,getProcessingContext());
            // The key is the activity execution id concatenated with the activity name; cancel and
            // postExecute rebuild it the same way, so all three must stay in step.
            String taskId = context.getActivityExecutionId() + getActivityContext().getActivityName();
            // Wrapping the Runnable in a FutureTask with a null result gives cancel a Future to
            // interrupt; the real output goes through the notifier, not the future.
            FutureTask<Object> future = new FutureTask<Object>(executor, null);
            executingTasks.put(taskId, future);
            // The task is put in the map before it is handed to the pool, so a cancel that arrives
            // right after execute still finds it.
            threadPool.execute(future);
        } finally {
            // Restores the caller's class loader even when parsing the timeout or queuing the task
            // throws.
            Thread.currentThread().setContextClassLoader(startingCl);
        }
    }

    
    /**
     * Worker run once per execute call; it owns one JerseyChainInvoker and reports every outcome
     * through the notifier instead of throwing to the caller.
     */
    class BulkOperationExecutor implements Runnable{
        ActivityLogger activityLogger;
        ActivityContext<N> activityContext;
        N input;
        AsyncActivityCompletionNotifier notifier;
        JerseyChainInvoker invoker;
        SalesforceConnectionResource salesforceConnectionResource;
        ProcessingContext<N> context ;
        String currentProjectName;
        String userName;
        String password;
        String serverUrl;
        
        /**
         * Credentials and server URL are copied from the connection at construction time and later
         * placed in the RefreshSession used by every request.
         */
        public BulkOperationExecutor(ActivityLogger activityLogger, ActivityContext<N> activityContext, N input, 
                AsyncActivityCompletionNotifier notifier, SalesforceConnectionResource salesforceConnectionResource,ProcessingContext<N> context) {
            this.activityLogger = activityLogger;
            this.activityContext = activityContext;
            this.input = input;
            this.notifier = notifier;
            this.salesforceConnectionResource = salesforceConnectionResource;
            // Each credential field stays null when no connection is configured, which is allowed
            // only on the external-session path.
            this.userName = salesforceConnectionResource != null ? salesforceConnectionResource.getUserName() : null;
            this.password = salesforceConnectionResource != null ? salesforceConnectionResource.getPassword() : null;
            this.serverUrl = salesforceConnectionResource != null ? salesforceConnectionResource.getServerURL() : null;
            this.context = context;
            this.currentProjectName = activityContext.getModuleName();
        }
        
        
        
        /**
         * Steps run in a fixed order: session, API metadata, format and object resolution, create
         * job, add batches, close job, output; each failure becomes a fault passed to buildFault.
         */
        @Override
        public void run() {
            
            try
            {
                // Boolean.valueOf is true only for "true" in any case; a missing or other value
                // selects the normal login path.
                boolean externalSessionIdUsed = Boolean.valueOf(ActivityConfigContextHelper.getModelParameterInput(input, context, "externalSessionIdUsed"));
                
                SalesforceSession session = null;
                
                // With an external session the session comes from the input through
                // getExternalSession, and an empty one raises fault BW-Sfbulk-100010.
                if(externalSessionIdUsed)
                {

                    session = getExternalSession(input, context);
                    LoggerUtil.logDebugMessage(activityLogger,SfbulkMessageBundle.EXTERNAL_SESSION_DETAILS,new String[] {session.getServerUrl(),session.getSessionId() == null ? null : "********"});                    
                            
                    if(session==null || session.isEmpty())
                    {
                        SalesforceRestException e =new SalesforceRestException(ErrorCode.EXTERNAL_SESSION_DETAILS_NOT_PROVIDED,new Exception(),"externalSessionError","External Session Id used but sessionId or serverUrl not provided");
                        throw new SalesforceBulkRestActivityFault(activityContext, e.getExceptionCode(), e.getExceptionMessage(), "BW-Sfbulk-100010", SfbulkMessageBundle.EXTERNAL_SESSION_DETAILS_ERROR);
                    }
                    activityLogger.debug(SfbulkMessageBundle.COMMON_DEBUG_CODE, new String[] {"External session obtained"});
                }
                
                // Without an external session a connection resource is required, otherwise fault
                // BW-Sfbulk-100004 is raised.
                if(!externalSessionIdUsed && salesforceConnectionResource == null)
                {
                    LoggerUtil.logErrorMessage(this.activityLogger, SfbulkMessageBundle.ERROR_OCCURRED, new String[] { "connectionNotConfigured","Salesforce Connection Resource not configured" });
                    throw new SalesforceConnectionNotFoundActivityFault(activityContext, "connectionNotConfigured", "Salesforce Connection Resource not configured", "BW-Sfbulk-100004", SfbulkMessageBundle.CONNECTION_NOT_CONFIGURED); 
                }
                
                // Login is skipped when a non-empty external session was obtained; otherwise the
                // connection resource supplies the login URL and credentials for Login.getSession.
                if(session==null || session.isEmpty()){
                    Login login = Login.getInstance(activityContext,currentProjectName,salesforceConnectionResource.getServerURL(),salesforceConnectionResource);
                    session = login.getSession(false,true,activityLogger,salesforceConnectionResource);
                }
                
                
                // One RefreshSession carries the credentials, external flag, project name and
                // session timeout, and is passed to the metadata request and every request creator
                // and chained invocation below.
                RefreshSession refresh = new RefreshSession();
                refresh.isExternalSession = externalSessionIdUsed;
                refresh.loginUrl = this.serverUrl;
                refresh.password = this.password;
                refresh.username = this.userName;
                refresh.projectName = currentProjectName;
                refresh.sessionTimeout=salesforceConnection.getSessionTimeout();
                
                LoggerUtil.logDebugMessage(activityLogger, SfbulkMessageBundle.GET_API_METADATA, new String[] {currentProjectName});
                
                // The metadata request is set up with the XML content parser, and gets the session
                // token and server URL only when a session exists.
                SalesforceRequest request =  new GetApiMetadataRequest().withMethod().withContentParser("XML");
    
                if(session!=null)
                {
                    request.setAuthToken(session.getSessionId());
                    request.withUrl(session.getServerUrl()).withHeader(null);
                }
                
                // A separate single-request invoker is used because the metadata call is not part
                // of the job chain.
                JerseyInvoker tempInvoker = new JerseyInvoker();
                
                String apiMetadata = null;
                // The metadata response body is reused as apiMetadata by the create-job, add-batch
                // and close-job request creators.
                apiMetadata = tempInvoker.fireRequest(request, refresh, activityLogger, activityContext,salesforceConnectionResource,"Authorization").getResponseBody();
                // An empty or blank metadata body raises fault BW-Sfbulk-100019 before any job is
                // created.
                if(apiMetadata==null || apiMetadata.trim().isEmpty())
                {
                    SalesforceRestException e =new SalesforceRestException(ErrorCode.RESPONSE_NULL,new Exception(),"responseNull","Response received from server for get api metadata is null");
                    throw new SalesforceBulkRestActivityFault(activityContext, e.getExceptionCode(), e.getExceptionMessage(), "BW-Sfbulk-100019", SfbulkMessageBundle.RESPONSE_NULL_ERROR);
                }
                LoggerUtil.logDebugMessage(activityLogger, SfbulkMessageBundle.GOT_API_METADATA, new String[] {apiMetadata});
                
                
                
                LoggerUtil.logDebugMessage(activityLogger, SfbulkMessageBundle.CHAINED_REQUEST_START, new String[] {currentProjectName, "SalesforceBulkOperationActivity"});
                LinkedList<SalesforceRequest> chainedRequest = new LinkedList<SalesforceRequest>();
                
                // Format is taken from the input first and falls back to the activity
                // configuration when blank.
                String contentType =ActivityConfigContextHelper.getModelParameterInput(input, SalesforceBulkOperationActivity.this.getProcessingContext(), "format");
                
                if(contentType==null || contentType.trim().isEmpty())
                {
                    contentType =SalesforceBulkOperationActivity.this.activityConfig.getFormat();
                }
                
                // If neither source gives a format, fault BW-Sfbulk-100012 is raised.
                if(contentType==null || contentType.trim().isEmpty())
                {
                    SalesforceRestException e =new SalesforceRestException(ErrorCode.CONTENT_TYPE_NULL,new Exception(),"contentTypeNull","Content type for operation not provided");
                    throw new SalesforceBulkRestActivityFault(activityContext, e.getExceptionCode(), e.getExceptionMessage(), "BW-Sfbulk-100012", SfbulkMessageBundle.CONTENT_TYPE_NOT_PROVIDED_ERROR);
                }
                // Validating content type header value to match format 
                String contentTypeInput = ActivityConfigContextHelper.getModelParameterInput(input,SalesforceBulkOperationActivity.this.getProcessingContext(), "Content-Type");
                // The Content-Type input is checked against the resolved format; a mismatch throws
                // BW-Sfbulk-100033 from here.
                validateContentType(contentType, contentTypeInput);
                LoggerUtil.logDebugMessage(activityLogger, SfbulkMessageBundle.CONTENT_TYPE_OBTAINED, new String[] {contentType});
                
                // The configured serial-processing flag is the default, overridden only by a
                // non-blank input; for example "yes" in the input gives false, since
                // Boolean.valueOf accepts only "true".
                boolean serialProcessing =SalesforceBulkOperationActivity.this.activityConfig.isSerialProcessing();
                String serialProcessingString =ActivityConfigContextHelper.getModelParameterInput(input, SalesforceBulkOperationActivity.this.getProcessingContext(), "serialProcessing");
                if(serialProcessingString!=null && !serialProcessingString.trim().isEmpty())
                {
                    serialProcessing = Boolean.valueOf(serialProcessingString);
                }
                LoggerUtil.logDebugMessage(activityLogger, SfbulkMessageBundle.SERIAL_PROCESSING_OBTAINED, new String[] {String.valueOf(serialProcessing)});
                                
                
                // Object type from the input; it may be replaced by the type substituted on the
                // sObject and, if still blank, falls back to the configuration below.
                String object =ActivityConfigContextHelper.getModelParameterInput(input, SalesforceBulkOperationActivity.this.getProcessingContext(), "object");
    
                
                SObjectRuntimeParse<N> inputsObjectParser = null; 
                Map<String, List<Object>> xmlInputParsed = null;
                try
                {
                    // Parses the input's sObject data under the "Bulk" mode; the parsed map's
                    // "sObjects" entry feeds the add-batch requests later.
                    inputsObjectParser = new SObjectRuntimeParse<N>(input, "Bulk", SalesforceBulkOperationActivity.this.getProcessingContext());
                    
                    if(inputsObjectParser!=null )
                    {
                        xmlInputParsed = inputsObjectParser.parseInput(activityContext.getModuleName(), SalesforceBulkOperationActivity.this.getProcessingContext(), SalesforceBulkOperationActivity.this.getActivityContext());
                        
                        
                        // Example: input object "Account" with substituted type "Contact" raises
                        // fault BW-Sfbulk-100013; input object null with substituted "Contact"
                        // makes object "Contact".
                        String objectTypeSubstituted = inputsObjectParser.getObjectType();
                        
                        if(objectTypeSubstituted!=null && object!=null && !object.equals(objectTypeSubstituted))
                        {
                            SalesforceRestException objectTypeMismatchException =new SalesforceRestException(ErrorCode.OBJECT_TYPE_MISMATCH,new Exception(),"objectTypeMismatch","Object Type provided in the input and the one substituted on the sObject does not match");
                            throw new SalesforceBulkRestActivityFault(activityContext, objectTypeMismatchException.getExceptionCode(), objectTypeMismatchException.getExceptionMessage(), "BW-Sfbulk-100013", SfbulkMessageBundle.OBJECT_TYPE_MISMATCH);
                        }
                        
                        
                        // A non-blank substituted type wins over the input value once the mismatch
                        // check has passed.
                        if(objectTypeSubstituted!=null && !objectTypeSubstituted.trim().isEmpty())
                        {
                            LoggerUtil.logDebugMessage(activityLogger, SfbulkMessageBundle.OBJECT_TYPE_SUBSTITUTED, new String[] {object,objectTypeSubstituted});
                            object = objectTypeSubstituted;
                        }
                    }
                }
                catch(NoSuchElementException e)
                {
                    // A NoSuchElementException from the parser is only logged; xmlInputParsed
                    // stays null if it was thrown before assignment, and batches are then built
                    // from the configuration.
                    LoggerUtil.logDebugMessage(activityLogger,SfbulkMessageBundle.COMMON_DEBUG_CODE, new String[] {"No batches configured in input, checking general config to get batches"});
                }
                                 
                // With content type exactly "ROW" (case-sensitive), parsed input without an
                // "sObjects" entry raises fault BW-Sfbulk-100017.
                if(xmlInputParsed!=null && xmlInputParsed.get("sObjects") == null && contentType.equals("ROW"))
                {
                    SalesforceRestException e =new SalesforceRestException(ErrorCode.INPUT_SOBJECT_NULL,new Exception(),"sObjectInputNull","sObject Data not provided in input row tab for contentType : "+contentType);
                    throw new SalesforceBulkRestActivityFault(activityContext, e.getExceptionCode(), e.getExceptionMessage(), "BW-Sfbulk-100017", SfbulkMessageBundle.ADD_BATCH_DATA_NOT_PROVIDED);
                }
                
                
                
                // The configured object is used only when neither the input nor the sObject
                // substitution supplied one; if that is blank too, fault BW-Sfbulk-100014 follows.
                if(object==null || object.trim().isEmpty())
                {
                    object =SalesforceBulkOperationActivity.this.activityConfig.getObject();
                }
                
                if(object==null || object.trim().isEmpty())
                {
                    SalesforceRestException objectNotProvided = new SalesforceRestException(ErrorCode.OBJECT_NOT_PROVIDED, new Exception(), "objectNotProvided", "Parameter object is not provided");
                    throw new SalesforceBulkRestActivityFault(activityContext, objectNotProvided.getExceptionCode(), objectNotProvided.getExceptionMessage(), "BW-Sfbulk-100014", SfbulkMessageBundle.OBJECT_NOT_PROVIDED);
                }
                
                
                LoggerUtil.logDebugMessage(activityLogger, SfbulkMessageBundle.OBJECT_TYPE_OBTAINED, new String[] {object});
                
                LoggerUtil.logDebugMessage(activityLogger, SfbulkMessageBundle.REQUEST_CREATING, new String[] {"Create Job"});
                
                
                // A failure while building the create-job request becomes fault BW-Sfbulk-100015;
                // nothing has been sent to the server yet at that point.
                SalesforceRequest createJobRequest =null;
                try
                {
                    
                    createJobRequest = CreateJobRequestCreator.createRequest(input, SalesforceBulkOperationActivity.this.getProcessingContext(), session, refresh, SalesforceBulkOperationActivity.this.activityConfig,apiMetadata,serialProcessing,contentType,object);
                    chainedRequest.add(createJobRequest);
                }
                catch(SalesforceRestException e)
                {
                    throw new SalesforceBulkRestActivityFault(activityContext, e.getExceptionCode(), e.getExceptionMessage(), "BW-Sfbulk-100015", SfbulkMessageBundle.ERROR_CREATING_CREATE_JOB_REQUEST);
                }
                
                // The close-job request is built before the job exists so that every later error
                // path can fire it to close the created job.
                SalesforceRequest closeJobRequest = CloseJobRequestCreator.createRequest(input, SalesforceBulkOperationActivity.this.getProcessingContext(), session, SalesforceBulkOperationActivity.this.activityConfig,apiMetadata);
                // The chain holds only the create-job request at this point, so this call creates
                // the job.
                invoker = new JerseyChainInvoker(chainedRequest);
                invoker.invokeChained(userName, password, session.getServerUrl(), currentProjectName, externalSessionIdUsed, activityLogger, activityContext, activityLogger.isTraceEnabled(),salesforceConnectionResource,"Bulk1.0");
                                
                // Parameters forwarded from the create-job request after the call are copied into
                // the close-job request and passed to the add-batch creators, linking them to the
                // same job.
                Map<String, String> forwardParam = chainedRequest.get(0).getForwardedParameter();
                
                closeJobRequest.useForwardedParameters(forwardParam);
                 
                // Chain size after the create step; the later check compares against it to tell
                // whether any add-batch request was added.
                int sizeAfterCreate = chainedRequest.size();
                
                String requestString = "\n-----------------------------------------------------------------------------------------------------------------\n" + createJobRequest.toString() + "\n-----------------------------------------------------------------------------------------------------------------";
                LoggerUtil.logDebugMessage(activityLogger, SfbulkMessageBundle.CREATE_JOB_REQUEST_CREATED, new String[] {requestString});
                
                LoggerUtil.logDebugMessage(activityLogger, SfbulkMessageBundle.REQUEST_CREATING, new String[] {"Add Batch to Job"});
                
                // Starts as an empty list so that the isEmpty check before the configuration path
                // works when the input yields no batches.
                List<SalesforceRequest> addBatchRequests = new ArrayList<SalesforceRequest>();
                
                // Batches from input are built only when the parser produced a map; a missing
                // "sObjects" entry skips this block.
                if(inputsObjectParser!=null && xmlInputParsed!=null)
                {
                    List<Object> sObjects = xmlInputParsed.get("sObjects");
                    if(sObjects != null)
                    {
                        List<ArrayList<MessageElement>> messageElementList = new ArrayList<ArrayList<MessageElement>>();
                        // Each sObject entry is cast to an ArrayList of MessageElement; an entry
                        // of another type throws ClassCastException, which reaches the Throwable
                        // handler as BW-Sfbulk-100020.
                        for(int i = 0;i < sObjects.size();i++)
                        {
                            messageElementList.add((ArrayList<MessageElement>)sObjects.get(i));
                        }
                        
                        try 
                        {
                            // The chain is cleared while batches are built; the creator receives
                            // the invoker and forwarded parameters.
                            chainedRequest.clear();
                            addBatchRequests =  AddBatchRequestCreator.createRequestFromInput(input,context, SalesforceBulkOperationActivity.this.activityConfig,contentType, messageElementList,apiMetadata,forwardParam,session,invoker,refresh,activityLogger,activityContext,SalesforceBulkOperationActivity.this.salesforceConnection);
                        } 
                        catch (SalesforceRestException | SalesforceParseException e )
                        {
                            // On a batch-building failure the chain is reduced to the close-job
                            // request and fired before the fault BW-Sfbulk-100016 is thrown, so
                            // the job already created is closed.
                            chainedRequest.clear();
                            chainedRequest.add(closeJobRequest);
                            invoker.invokeChained(refresh.username,refresh.password,refresh.loginUrl,currentProjectName,externalSessionIdUsed,activityLogger,activityContext,activityLogger.isTraceEnabled(),SalesforceBulkOperationActivity.this.salesforceConnection,"Bulk1.0");
                            throw new SalesforceBulkRestActivityFault(activityContext, e.getExceptionCode(), e.getExceptionMessage(), "BW-Sfbulk-100016", SfbulkMessageBundle.ERROR_CREATING_ADD_BATCH_REQUEST);
                        }
                        // The chain is rebuilt as the create-job request followed by the batches,
                        // so its size can be compared with sizeAfterCreate.
                        chainedRequest.clear();            
                        chainedRequest.add(createJobRequest);
                        chainedRequest.addAll(addBatchRequests);
                        
                        if(addBatchRequests!=null && !addBatchRequests.isEmpty())
                        {
                            for(SalesforceRequest batchRequest : addBatchRequests )
                            {
                                requestString = "\n-----------------------------------------------------------------------------------------------------------------\n" + batchRequest.toString() + "\n-----------------------------------------------------------------------------------------------------------------";
                                LoggerUtil.logDebugMessage(activityLogger, SfbulkMessageBundle.ADD_BATCH_REQUEST_CREATED,new String[] {requestString,"input"});
                            }
                        }
                    }
                }
                
                // The field mapper map is read only when the configuration has a mapper; otherwise
                // null is passed to the configuration-based creator.
                Map<String, String> map =null;
                                
                if(SalesforceBulkOperationActivity.this.activityConfig.getMapper()!=null)
                {
                    map = SalesforceBulkOperationActivity.this.activityConfig.getMapper().map();
                }
                
                try {
                    // Batches come from the configuration only when the input yielded none, so
                    // input data takes priority.
                    if(addBatchRequests.isEmpty())
                        addBatchRequests = AddBatchRequestCreator.createRequestFromConfig(input,SalesforceBulkOperationActivity.this.getProcessingContext(), SalesforceBulkOperationActivity.this.activityConfig,contentType,map,apiMetadata,forwardParam,session,invoker,refresh,activityLogger,activityContext,salesforceConnectionResource);
                } 
                catch (SalesforceRestException | SalesforceParseException e) {
                    chainedRequest.clear();
                    chainedRequest.add(closeJobRequest);
                    invoker.invokeChained(refresh.username,refresh.password,refresh.loginUrl,currentProjectName,externalSessionIdUsed,activityLogger,activityContext,activityLogger.isTraceEnabled(),SalesforceBulkOperationActivity.this.salesforceConnection,"Bulk1.0");
                    throw new SalesforceBulkRestActivityFault(activityContext, e.getExceptionCode(), e.getExceptionMessage(), "BW-Sfbulk-100016", SfbulkMessageBundle.ERROR_CREATING_ADD_BATCH_REQUEST);
                }
                catch (SalesforceLoginException e) 
                {
                    // A login failure here also closes the job first; the
                    // SalesforceLoginActivityFault thrown is then caught by the login handler in
                    // this method and re-reported with id BW-Sfbulk-100009.
                    chainedRequest.clear();
                    chainedRequest.add(closeJobRequest);
                    invoker.invokeChained(refresh.username,refresh.password,refresh.loginUrl,currentProjectName,externalSessionIdUsed,activityLogger,activityContext,activityLogger.isTraceEnabled(),SalesforceBulkOperationActivity.this.salesforceConnection,"Bulk1.0");
                    throw new SalesforceLoginActivityFault(activityContext, e.getErrorCode(), e.getErrorMessage(), "BW-Sfbulk-100016", SfbulkMessageBundle.ERROR_CREATING_ADD_BATCH_REQUEST);
                    
                }
                
                // The chain is rebuilt again so the size check sees batches from either source.
                chainedRequest.clear();            
                chainedRequest.add(createJobRequest);
                chainedRequest.addAll(addBatchRequests);
                
                if(addBatchRequests!=null && !addBatchRequests.isEmpty())
                {
                    for(SalesforceRequest batchRequest : addBatchRequests )
                    {
                        requestString = "\n-----------------------------------------------------------------------------------------------------------------\n" + batchRequest.toString() + "\n-----------------------------------------------------------------------------------------------------------------";
                        LoggerUtil.logDebugMessage(activityLogger, SfbulkMessageBundle.ADD_BATCH_REQUEST_CREATED, new String[] {requestString,"configuration"});
                    }
                 }
                // If no add-batch request was added, the job is closed and fault BW-Sfbulk-100017
                // is raised; for example a size of 1 after create and 1 now means no batches.
                if(chainedRequest.size()<=sizeAfterCreate)
                {
                    LoggerUtil.logDebugMessage(activityLogger, SfbulkMessageBundle.BATCH_DATA_NOT_CONFIGURED, new String[] {"SalesforceBulkOperationActivity"});
                    chainedRequest.clear();
                    chainedRequest.add(closeJobRequest);
                    invoker.invokeChained(refresh.username,refresh.password,refresh.loginUrl,currentProjectName,externalSessionIdUsed,activityLogger,activityContext,activityLogger.isTraceEnabled(),SalesforceBulkOperationActivity.this.salesforceConnection,"Bulk1.0");
                    SalesforceRestException e =new SalesforceRestException(ErrorCode.OBJECT_DATA_NOT_CONFIGURED,new Exception(),"sOBjectNotConfigured","SObject data for adding to batches not provided");
                    throw new SalesforceBulkRestActivityFault(activityContext, e.getExceptionCode(), e.getExceptionMessage(), "BW-Sfbulk-100017", SfbulkMessageBundle.ADD_BATCH_DATA_NOT_PROVIDED);
                }
                
                LoggerUtil.logDebugMessage(activityLogger, SfbulkMessageBundle.REQUEST_CREATING, new String[] {"Close Job"});
                
                // Only the close-job request stays in the chain for the final call.
                chainedRequest.clear();
                
                // The close-job header is set to the session id held in this method just before
                // the final call.
                closeJobRequest.updateHeader("X-SFDC-Session", session.getSessionId());
                chainedRequest.add(closeJobRequest);            
                requestString = "\n-----------------------------------------------------------------------------------------------------------------\n" + closeJobRequest.toString()+ "\n-----------------------------------------------------------------------------------------------------------------";
                LoggerUtil.logDebugMessage(activityLogger, SfbulkMessageBundle.CLOSE_JOB_REQUEST_CREATED, new String[] {requestString});
                LoggerUtil.logDebugMessage(activityLogger, SfbulkMessageBundle.INVOKING_JERSEY, new String[] {String.valueOf(chainedRequest.size())});
                String outputString = null;
                // The body of this close-job response is what the job id is parsed from.
                outputString = invoker.invokeChained(refresh.username,refresh.password,refresh.loginUrl,currentProjectName,externalSessionIdUsed,activityLogger,activityContext,activityLogger.isTraceEnabled(),SalesforceBulkOperationActivity.this.salesforceConnection,"Bulk1.0").getResponseBody();
                LoggerUtil.logDebugMessage(activityLogger, SfbulkMessageBundle.NUMBER_BATCHES, new String[] {currentProjectName,String.valueOf(chainedRequest.size()-1)});
                
                // An empty close-job response raises fault BW-Sfbulk-100019, the same id used for
                // an empty metadata response.
                if(outputString==null || outputString.trim().isEmpty())
                {
                    SalesforceRestException e =new SalesforceRestException(ErrorCode.RESPONSE_NULL,new Exception(),"responseNull","Response received from server for closing job is null");
                    throw new SalesforceBulkRestActivityFault(activityContext, e.getExceptionCode(), e.getExceptionMessage(), "BW-Sfbulk-100019", SfbulkMessageBundle.RESPONSE_NULL_ERROR);
                }
                
                String outputLogged = "\n-----------------------------------------------------------------------------------------------------------------\n" + outputString+ "\n-----------------------------------------------------------------------------------------------------------------";
                LoggerUtil.logDebugMessage(activityLogger, SfbulkMessageBundle.OUTPUT_STRING, new String[] {currentProjectName, "SalesforceBulkOperationActivity", outputLogged});
                
                
                // The close-job response is always parsed as XML, whatever the batch format was.
                ContentParser contentParser = ContentParserFactory.getContentParserByContentType("XML");
                
                // Success is derived only from whether an "id" value was found: a found id gives
                // true, no id gives false with a null jobId.
                String jobId = contentParser.getResponseParameter(outputString,"id");
                boolean success = jobId!=null;
                String evalOutputLog ="JobId is : "+jobId+" and success is : "+success;
                LoggerUtil.logDebugMessage(activityLogger, SfbulkMessageBundle.EVAL_OUTPUT, new String[] {evalOutputLog});
                // Builds the output document from the job id and success flag.
                N result = evalBulkOperation(context,jobId,success);
                
                // Wrapping the result node in a SerializableXMLDocument lets postExecute rebuild
                // it on its own thread through getXMLDocument.
                SerializableXMLDocument<N> sdoc = new SerializableXMLDocument<N>(context,result);
                notifier.setReady(sdoc);
            }
            catch(SalesforceParseException e)
            {
                // Parse errors are logged and wrapped as fault BW-Sfbulk-100006.
                LoggerUtil.logErrorMessage(this.activityLogger, SfbulkMessageBundle.ERROR_OCCURRED, new String[] { e.getExceptionCode(),e.getExceptionMessage() });
                SalesforceBulkRestActivityFault SalesforceFault = new SalesforceBulkRestActivityFault(activityContext, e.getExceptionCode(), e.getExceptionMessage(), "BW-Sfbulk-100006", SfbulkMessageBundle.PARSE_ERROR);
                buildFault(SalesforceFault,context,notifier);
            }
            catch(SalesforceConnectionNotFoundActivityFault e)
            {
                // Faults already built in this method are passed on unchanged with their own ids.
                buildFault(e,context,notifier);            
            }
            catch(SalesforceBulkRestActivityFault e)
            {
                buildFault(e,context,notifier);
            }            
            catch(SalesforceLoginException | SalesforceLoginActivityFault e )
            {
                // Handles both login exceptions and login faults thrown above, replacing the id
                // with BW-Sfbulk-100009.
                LoggerUtil.logErrorMessage(this.activityLogger, SfbulkMessageBundle.ERROR_OCCURRED, new String[] { e.getCode(),e.getActivityFaultLocalizedMessage().toString() });
                SalesforceLoginActivityFault SalesforceFault = new SalesforceLoginActivityFault(activityContext, e.getCode(), e.getMessage(), "BW-Sfbulk-100009", SfbulkMessageBundle.LOGIN_ERROR);
                buildFault(SalesforceFault,context,notifier);    
                
            } 
            catch(SalesforceRESTActivityFault e)
            {
                // REST faults raised while firing requests are re-wrapped as bulk faults with id
                // BW-Sfbulk-100011.
                LoggerUtil.logErrorMessage(this.activityLogger, SfbulkMessageBundle.ERROR_OCCURRED, new String[] { e.getErrorCode(),e.getActivityFaultLocalizedMessage().toString() });
                SalesforceBulkRestActivityFault SalesforceFault = new SalesforceBulkRestActivityFault(activityContext, e.getErrorCode(), e.getErrorMessage(), "BW-Sfbulk-100011", SfbulkMessageBundle.JERSEY_REQUEST_FIRE_ERROR);
                buildFault(SalesforceFault,context,notifier);                
                
            } 
            catch(Throwable e)
            {
                // Any other throwable, including runtime errors such as NumberFormatException or
                // ClassCastException, is printed, logged and reported as BW-Sfbulk-100020 with
                // code "errorOccured"; this handler must stay last so the specific ones above
                // match first.
                e.printStackTrace();
                LoggerUtil.logErrorMessage(this.activityLogger, SfbulkMessageBundle.ERROR_OCCURRED, new String[] { e.getMessage(),e.getMessage() });
                SalesforceBulkRestActivityFault SalesforceFault = new SalesforceBulkRestActivityFault(activityContext, "errorOccured", e.getMessage(), "BW-Sfbulk-100020", SfbulkMessageBundle.INTERNAL_ERROR);
                buildFault(SalesforceFault,context,notifier);
            }
        }
    }
    

    /**
     * Builds a document holding an empty SalesforceBulkOperationOutput element, then fills it and
     * returns that element rather than the document node.
     */
    public N evalBulkOperation(final ProcessingContext<N> pcx,final String jobId,final boolean success) {
        // Create element, document, and fragment builders
        final FragmentBuilder<N> builder = pcx.newFragmentBuilder();
        final Model<N> model = pcx.getModel(); 
        // The finally block closes the document even if starting the element throws, so the
        // builder is not left mid-document.
        builder.startDocument(null, "xml");
        try {
            builder.startElement("http://schemas.tibco.com/bw/plugins/salesforce/2.0/salesforceBulkOper", "SalesforceBulkOperationOutput", "ns0");
            builder.endElement();

        }

        finally {
            builder.endDocument();
        }
        // The document node's first child is the output element, which becomes the activity
        // output.
        final N output = builder.getNode();
        final N firstChild =  model.getFirstChild(output);
        buildStructuredOutput(firstChild, pcx,jobId,success);
        return firstChild;
    }
    /**
     * Appends result with jobId and success children to the output element; for jobId "J" and
     * success true it yields result containing jobId "J" and success "true".
     */
    private <N, A> void buildStructuredOutput(final N output,
            final ProcessingContext<N> pcx, String jobId, boolean success) {
        final MutableModel<N> model = pcx.getMutableContext().getModel();
        final TypedContext<N, A> tc = pcx.getTypedContext(null);
        final AtomBridge<A> atomBridge = tc.getAtomBridge();
        N childNode = null;
        N valueNode = null;
        final NodeFactory<N> factory = model.getFactory(output);
            // The new elements use an empty namespace, unlike the namespaced wrapper element built
            // by evalBulkOperation.
            final N resultEl = factory.createElement("", "result", "");
            model.appendChild(output, resultEl);
        childNode = factory.createElement("", "jobId", "");
            valueNode = factory.createText(jobId);
        model.appendChild(childNode, valueNode);
        model.appendChild(resultEl, childNode);
    
        childNode = factory.createElement("", "success", "");
            // The boolean is turned into text through the atom bridge's canonical form, giving
            // "true" or "false".
            A atom = atomBridge.createBoolean(success);
            valueNode = factory.createText(atomBridge.getC14NForm(atom));
            model.appendChild(childNode, valueNode);
        model.appendChild(resultEl, childNode);
    
    }
    /**
     * Validate content type input header value based on operation format type
     * @param format
     * @param contentTypeInput
     * @throws SalesforceBulkRestActivityFault
     */
    private void validateContentType(String format, String contentTypeInput) throws SalesforceBulkRestActivityFault {

        // Validation is skipped when either the format or the Content-Type input is empty, so a
        // missing header never fails the activity.
        if (!StringUtil.isNotEmpty(format) || !StringUtil.isNotEmpty(contentTypeInput))
            return;
        String faultDetails = "Format mismatched with Content-Type provided in input";
        // The format is upper-cased, so "json" and "JSON" match the same case; each case accepts
        // the MIME form or the short form, compared without regard to case.
        switch (format.toUpperCase()) {
            case "JSON":
                if (!contentTypeInput.equalsIgnoreCase("application/json") && !contentTypeInput.equalsIgnoreCase("json")) 
                {
                    throw new SalesforceBulkRestActivityFault(getActivityContext(),"contentTypeMismatch",
                        faultDetails,"BW-Sfbulk-100033",SfbulkMessageBundle.CONTENT_TYPE_MISMTACH);
                }
            break;

            case "XML":
                if (!contentTypeInput.equalsIgnoreCase("application/xml") && !contentTypeInput.equalsIgnoreCase("xml")) 
                {
                    throw new SalesforceBulkRestActivityFault(getActivityContext(),"contentTypeMismatch",
                        faultDetails,"BW-Sfbulk-100033",SfbulkMessageBundle.CONTENT_TYPE_MISMTACH);
                }
            break;

            case "CSV":
                if (!contentTypeInput.equalsIgnoreCase("text/csv") && !contentTypeInput.equalsIgnoreCase("csv")) {
                    throw new SalesforceBulkRestActivityFault(getActivityContext(),"contentTypeMismatch",
                        faultDetails,"BW-Sfbulk-100033",SfbulkMessageBundle.CONTENT_TYPE_MISMTACH);
                }
            break;

            // ZIP_XML accepts "zip/xml" or plain "xml", and the other ZIP cases accept their own
            // short forms in the same way.
            case "ZIP_XML":
                if (!contentTypeInput.equalsIgnoreCase("zip/xml") && !contentTypeInput.equalsIgnoreCase("xml")) {
                    throw new SalesforceBulkRestActivityFault(getActivityContext(),"contentTypeMismatch",
                        faultDetails,"BW-Sfbulk-100033",SfbulkMessageBundle.CONTENT_TYPE_MISMTACH);
                }
            break;
                
            case "ZIP_JSON":
                if (!contentTypeInput.equalsIgnoreCase("zip/json") && !contentTypeInput.equalsIgnoreCase("json")) {
                    throw new SalesforceBulkRestActivityFault(getActivityContext(),"contentTypeMismatch",
                        faultDetails,"BW-Sfbulk-100033",SfbulkMessageBundle.CONTENT_TYPE_MISMTACH);
                }
            break;
                
            case "ZIP_CSV":
                if (!contentTypeInput.equalsIgnoreCase("zip/csv") && !contentTypeInput.equalsIgnoreCase("csv")) {
                    throw new SalesforceBulkRestActivityFault(getActivityContext(),"contentTypeMismatch",
                        faultDetails,"BW-Sfbulk-100033",SfbulkMessageBundle.CONTENT_TYPE_MISMTACH);
                }
            break;

            // A format not listed here, such as ROW, passes without a check.
            default:
        }

    }
    
    /**
     * Receives whatever run passed to the notifier; it rebuilds output XML, rethrows one of three
     * known fault types, and returns null for any other value.
     */
    public N postExecute(Serializable value, ProcessContext<N> processContext) throws ActivityFault {
        ClassLoader startingCl = Thread.currentThread().getContextClassLoader();
        Thread.currentThread().setContextClassLoader(getClass().getClassLoader());
        try {
            // The task key is removed here, so the map does not keep finished tasks once their
            // results have been delivered.
            executingTasks.remove(processContext.getActivityExecutionId()
                + activityContext.getActivityName());
            // A successful run delivers a SerializableXMLDocument, which is turned back into a
            // node with this activity's processing context.
            if (value instanceof SerializableXMLDocument) {
                N output = (N) ((SerializableXMLDocument) value)
                    .getXMLDocument(this.getProcessingContext());
                return output;
            } else if (value instanceof Throwable) {
                // Only these three fault classes are rethrown; a Throwable of another type reaches
                // the final return null.
                if (value instanceof SalesforceBulkRestActivityFault) {
                    throw (SalesforceBulkRestActivityFault)value;
                } else if (value instanceof SalesforceLoginActivityFault) {
                    throw (SalesforceLoginActivityFault)value;  
                } else if (value instanceof SalesforceConnectionNotFoundActivityFault) {
                    throw (SalesforceConnectionNotFoundActivityFault)value;
                }
            }
        } catch (IOException e) {
            // An IOException from rebuilding the document becomes fault BW-Sfbulk-100018.
            throw new SalesforceBulkRestActivityFault(activityContext, "internalError",
                "Internal IO Exception", "BW-Sfbulk-100018", 
                SfbulkMessageBundle.IO_ERROR);
        } finally {
            Thread.currentThread().setContextClassLoader(startingCl);            
        }
        // Reached only when the value is neither a document nor one of the listed faults.
        return null;
    }

    /**
     * Gives the superclass the injected connection resource; it may be null when no connection is
     * configured.
     */
    @Override
    protected SalesforceConnectionResource getConnectionResource() {
        return salesforceConnection;
    }
    
}
