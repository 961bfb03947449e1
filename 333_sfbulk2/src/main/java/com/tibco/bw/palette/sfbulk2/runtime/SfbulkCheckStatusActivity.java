/*
 * Checks the status of a Salesforce Bulk 2.0 job as an asynchronous activity. execute works out
 * the engine timeout, marks the activity pending, and submits a CheckStatusExecutor to a thread
 * pool under a key made from the activity execution id plus the activity name. On the pool thread,
 * the executor reads the job id from the input and sends one status request, either once or by
 * polling. It maps the JSON reply onto JobInfo, turns that into XML, and passes the document or a
 * fault to the completion notifier. The engine then calls postExecute with that value: the task
 * entry is removed and the XML is returned or the fault is rethrown, while cancel removes and
 * interrupts a running task.
 */
package com.tibco.bw.palette.sfbulk2.runtime;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.tibco.bw.palette.salesforce.rest.JerseyChainInvoker;
import com.tibco.bw.palette.salesforce.rest.exception.ErrorCode;
import com.tibco.bw.palette.salesforce.rest.exception.SalesforceBulkApiException;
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
import com.tibco.bw.palette.sfbulk2.model.sfbulk2.SfbulkIngestCheckStatus;
import com.tibco.bw.palette.sfbulk2.requests.CheckJobStatusRequest;
import com.tibco.bw.palette.sfbulk2.requests.JobInfo;
import com.tibco.bw.palette.sfbulk2.util.LoggerUtil;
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
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.io.FragmentBuilder;

/**
 * Shares the same task map between the engine thread, which calls execute, cancel and postExecute,
 * and the pool thread, which calls run.
 */
public class SfbulkCheckStatusActivity<N,A> extends SfbulkAbstractActivity<N, A> {

    /**
     * Supplies the default timeout, interval and wait flag that are used when the matching input
     * fields are empty.
     */
    @Property
    public SfbulkIngestCheckStatus activityConfig;
    @Property(name = "salesforceConnection")
    public SalesforceConnectionResource salesforceConnection;
    /**
     * Created in init, so execute depends on init having run first; a cached pool gives each
     * pending check its own thread.
     */
    private ExecutorService threadPool;
    
	/**
	 * Holds each running FutureTask under executionId + activityName; execute adds the entry, and
	 * cancel or postExecute removes it, so both must build the same key.
	 */
	private final ConcurrentHashMap<String, Future> executingTasks = new ConcurrentHashMap<String, Future>();

	@Override
	public void init() throws ActivityLifecycleFault {
		// Swaps in this class's loader so that super.init and pool creation load classes from the
		// plugin; the finally block puts the caller's loader back even if init fails.
		ClassLoader startingCl = Thread.currentThread()
				.getContextClassLoader();
		Thread.currentThread().setContextClassLoader(getClass().getClassLoader());
		try {
			super.init();
			// Reuses a pool that already exists, so a repeated init does not create a second pool.
			if(threadPool == null){
				threadPool = Executors.newCachedThreadPool();
			}
		} finally {
			Thread.currentThread().setContextClassLoader(startingCl);
		}

	}
    
    /**
     * cancel(true) interrupts the worker thread if it is still running; if the task already
     * finished or was never registered, remove returns null and nothing happens.
     */
    public void cancel(ProcessContext<N> context) {
    	Future<?> future = executingTasks.remove(context.getActivityExecutionId()+activityContext.getActivityName());
    	if (future != null) future.cancel(true);
    }
    
    
    public void execute(final N input, final ProcessContext<N> context, final AsyncActivityController controller) throws ActivityFault
    {

        ClassLoader startingCl = Thread.currentThread().getContextClassLoader();
        Thread.currentThread().setContextClassLoader(getClass().getClassLoader());
        final ActivityLogger activityLogger = getActivityLogger();

         try
          {
            LoggerUtil.logInfoMessag(activityLogger,SfbulkMessageBundle.SEPARATOR,null);
            LoggerUtil.logInfoMessag(activityLogger,SfbulkMessageBundle.START_OF_THE_ACTIVITY,
                    new String[]{"Salesforce Bulk Operation Activity" , context.getProcessInstanceId() , context.getProcessName()});
            // The session id is masked before the serialized input reaches the debug log.
            String serializedNode = LoggerUtil.maskSessionId(XMLUtils.serializeNode(input, getProcessingContext()));
            String logMessage = "Input received:\n------------------------------------------------\n" + serializedNode + "\n----------------------------------------------\n";
            LoggerUtil.logDebugMessage(activityLogger,SfbulkMessageBundle.COMMON_DEBUG_CODE,new String[]{logMessage});


            // A non-blank timeout in the input overrides the configured value; a non-numeric value
            // makes Long.valueOf throw, and the catch below turns that into an ActivityFault.
            String timeout = ActivityConfigContextHelper.getModelParameterInput(input, getProcessingContext(), "timeout");
            long activityTimeout = activityConfig.getTimeout();
            if(timeout!=null && ! timeout.trim().isEmpty()){
                activityTimeout = Long.valueOf(timeout);
            }

            // Zero means no limit and is stored as -1, the value the logging and setPending
            // branches below check for.
            if(activityTimeout == 0){
                activityTimeout = -1;
            }

            String timeoutString = null;

            if(activityTimeout == -1){
                timeoutString = "infinite";
            }
            else{
                timeoutString = String.valueOf(activityTimeout);
            }
            LoggerUtil.logDebugMessage(activityLogger,SfbulkMessageBundle.ACTIVITY_TIMEOUT_SET,
                    new String[]{String.valueOf(timeoutString)});

            // Gives the engine 5000 ms more than the requested limit; for example, 60000 becomes
            // 65000, while -1 (no limit) is left unchanged.
            if(activityTimeout != -1){
                activityTimeout += 5000l;
            }

            // The notifier returned here is the only channel through which the worker thread
            // delivers its result or fault.
            AsyncActivityCompletionNotifier notifier = controller.setPending(activityTimeout);
            
            // The constructor resolves the wait flag, poll timeout and interval on this thread, so
            // a zero interval with waiting enabled fails here, before anything is queued.
            CheckStatusExecutor executor = new CheckStatusExecutor(activityLogger, activityContext, input, notifier, salesforceConnection, getProcessingContext());

            // Wrapping the Runnable in a FutureTask with a null result gives cancel a Future it
            // can interrupt.
            FutureTask<Object> future = new FutureTask<Object>(executor, null);
            
            // The entry is stored before the task is submitted, so the key exists by the time the
            // worker can finish.
            String taskId = context.getActivityExecutionId() + getActivityContext().getActivityName();
            executingTasks.put(taskId, future);
            threadPool.execute(future);
          
            }
        catch (Throwable e)
         {
        	// Every failure is logged; an ActivityFault is rethrown unchanged and any other
        	// Throwable is wrapped with its message.
        	LoggerUtil.logErrorMessage(activityLogger,SfbulkMessageBundle.ERROR_OCCURRED, new String[]{e.getMessage()});
            if (e instanceof ActivityFault) {
              throw (ActivityFault) e;
            }
            throw new ActivityFault(activityContext, e.getMessage());
          }finally{
         Thread.currentThread().setContextClassLoader(startingCl);
         }
    }

    /**
     * Runs on a pool thread; the connection credentials are copied when the executor is built, and
     * run reads them later.
     */
    class CheckStatusExecutor implements Runnable
    {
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
        private boolean waitForCompletion;
        private long pollTimeout;
        private long interval;
        private String operationType;
        
        public CheckStatusExecutor(ActivityLogger activityLogger, ActivityContext<N> activityContext, N input,
                                   AsyncActivityCompletionNotifier notifier, SalesforceConnectionResource salesforceConnectionResource,
                                   ProcessingContext<N> context) throws SalesforceBulkFault
        {
        
            this.activityLogger = activityLogger;
            this.activityContext = activityContext;
            this.input = input;
            this.notifier = notifier;
            this.salesforceConnectionResource = salesforceConnectionResource;
            // With no connection resource, username, password and server URL stay null.
            if (salesforceConnectionResource != null) {
                this.userName = salesforceConnectionResource.getUserName();
                this.password = salesforceConnectionResource.getPassword();
                this.serverUrl = salesforceConnectionResource.getServerURL();
            }
            this.context = context;

            currentProjectName = activityContext.getModuleName();
            waitForCompletion = activityConfig.isWaitForCompletion();
            // Unlike the timeout, the wait flag from the input is parsed with parseBoolean, so any
            // text other than "true" (ignoring case) yields false.
            String inputWait = ActivityConfigContextHelper.getModelParameterInput(input, getProcessingContext(),"waitForCompletion");
            // Input parameter should override the configuration parameter.
            if (!StringUtils.isEmpty(inputWait)) {
                waitForCompletion = Boolean.parseBoolean(inputWait);
            }
            pollTimeout = activityConfig.getTimeout();
            String inputTimeout = ActivityConfigContextHelper.getModelParameterInput(input,getProcessingContext(),"timeout");
            if (!StringUtils.isEmpty(inputTimeout)) {
                pollTimeout = Long.valueOf(inputTimeout);
            }
            interval = activityConfig.getInterval();
            String inputInterval = ActivityConfigContextHelper.getModelParameterInput(input,getProcessingContext(),"interval");
            if (!StringUtils.isEmpty(inputInterval)) {
                interval = Long.valueOf(inputInterval);
            }
            // Example: no waiting with timeout 0 gives 180000 ms; waiting with timeout 0 gives
            // Long.MAX_VALUE, in effect no limit; waiting with interval 0 is rejected, because
            // polling needs an interval. This pollTimeout is separate from the -1 mapping done in
            // execute.
            if (!waitForCompletion) {
                // set default of 180 seconds
                if (pollTimeout == 0) {
                    pollTimeout = 3 * 60 * 1000;
                }
            }
            else {
                if (pollTimeout == 0) {
                    pollTimeout = Long.MAX_VALUE;
                }
                if (interval == 0) {
                    throw new SalesforceBulkFault(activityContext, "TIBCO-BW-PALETTE-Sfbulk-200013", ErrorCode.INTERVAL_ZERO.getErrorMsg(), new String[] {""}, SfbulkMessageBundle.INTERVAL_NOT_PROVIDED);
                }
            }
            // Can be null or unsupported; withOperationType in run rejects a bad value with fault
            // 200014.
            operationType = ActivityConfigContextHelper.getModelParameterInput(input,getProcessingContext(),"operationType");
        }
        
        @Override
        public void run()
        {
            try
            {
            	// Boolean.valueOf returns false for a null or missing field, so session
            	// credentials from the connection are the default.
            	boolean externalSessionIdUsed = Boolean.valueOf(ActivityConfigContextHelper.getModelParameterInput(input, context,"externalSessionIdUsed"));
            	SalesforceSession session = getSession(externalSessionIdUsed, input, context, salesforceConnectionResource, currentProjectName, serverUrl, password, userName);
            	RefreshSession refresh = getRefreshSession(externalSessionIdUsed, serverUrl, password, userName, currentProjectName, salesforceConnectionResource);
            	
            	// Create new instance for CheckJobStatusRequest
                SalesforceRequest request = null;
                try {
                	// Builds the status request for the given operation type, using the server URL
                	// of the resolved session and a JSON content parser.
                	request = new CheckJobStatusRequest().withOperationType(operationType).withMethod().withUrl(session.getServerUrl()).withContentParser("JSON");
                } catch (SalesforceBulkApiException e) {
                			throw new SalesforceBulkFault(activityContext, "TIBCO-BW-PALETTE-Sfbulk-200014", e.getErrorCode().getErrorMsg(), new String[] {operationType}, SfbulkMessageBundle.INVALID_OPERATION);
                }
                
                String jobId = ActivityConfigContextHelper.getModelParameterInput(input,context,"jobId" );
                
                // A null or blank job id is rejected before any HTTP call is made.
                if (jobId == null || jobId.trim().isEmpty()){
                	throw new SalesforceBulkFault(activityContext, "TIBCO-BW-PALETTE-Sfbulk-200015", ErrorCode.JOB_ID_NULL.getErrorMsg(), new String[] {"Check Status"}, SfbulkMessageBundle.JOB_ID_NULL);
                }
                
                Map<String, String> jobReplace = new HashMap<String, String>();
                // The job id replaces this placeholder when the request applies its forwarded
                // parameters.
                jobReplace.put("<job_id_placeholder>", jobId);
                
                request.useForwardedParameters(jobReplace);
                
                // Set the Auth Token (Session) in our request
                if (session != null) {
                	request.setAuthToken(session.getSessionId());
                	request.withHeader(null);
                }
                
                // Now build a linked list of all chained rest requests and defer them to the invoker.
                
                LinkedList<SalesforceRequest> chainedRequest = new LinkedList<SalesforceRequest>();
                // The chain holds just one request, the status call.
                chainedRequest.add(request);
                
                invoker = new JerseyChainInvoker(chainedRequest);
                
                String response = null;
                
                // Invoke the chain of operations and get the final output
                if (waitForCompletion) {
                    // Polls every interval until the job finishes or pollTimeout runs out, and
                    // returns the final response text.
                    response = invoker.invokeWait(refresh.username, refresh.password, refresh.loginUrl, currentProjectName, interval, pollTimeout, externalSessionIdUsed, activityLogger, activityContext, activityLogger.isTraceEnabled(), salesforceConnection, "Bulk2.0");
                }
                else {
                	// Without waiting, the status is fetched once and only the response body is
                	// kept.
                	response = invoker.invokeChained(refresh.username, refresh.password, refresh.loginUrl, currentProjectName, externalSessionIdUsed, activityLogger, activityContext, activityLogger.isTraceEnabled(), salesforceConnection, "Bulk2.0").getResponseBody();
               }
                // The JSON response is mapped onto a JobInfo object
                ObjectMapper m = new ObjectMapper();
                // A reply that is not valid JSON throws JsonProcessingException, which the catch
                // for that type handles below.
                JobInfo jobInfo =  m.readValue(response, JobInfo.class);
                
                // Now evaluate the response
                N result = evalCheckStatus(context, jobInfo);
                SerializableXMLDocument<N> sdoc = new SerializableXMLDocument<N>(context, result);
                // Completes the pending activity; the engine passes this document to postExecute
                // as its value.
                notifier.setReady(sdoc);
                
            }
            catch (SfbulkLoginFault e){
            	// Each catch turns its exception into a palette fault with its own code and
            	// message key, then passes it to buildFault together with the notifier, so the
            	// pending activity is completed on failure too.
            	buildFault(e, context, notifier);
            }
            catch (SalesforceBulkFault e){
            	buildFault(e, context, notifier);
            }
            catch(SalesforceParseException e){
            	SalesforceBulkFault fault = new SalesforceBulkFault(activityContext, 
            	          "TIBCO-BW-PALETTE-Sfbulk-200009",
            	          ErrorCode.UNABLE_TO_PARSE_DOCUMENT.getErrorMsg(), 
            	          new String[]{e.getExceptionMessage()}, 
            	          SfbulkMessageBundle.PARSE_EXCEPTION);
            	buildFault(fault, context, notifier);
            }
            
         catch(SalesforceLoginException e){
            	SfbulkLoginFault fault = new SfbulkLoginFault(activityContext, 
            	          "TIBCO-BW-PALETTE-Sfbulk-200006",
            	          ErrorCode.LOGIN_EXCEPTION.getErrorMsg(), 
            	          new String[]{e.getMessage()}, 
            	          SfbulkMessageBundle.EXTERNAL_SESSION_NULL);
                buildFault(fault, context, notifier);
            }
            
            
            catch(SalesforceRESTActivityFault e){
                SfbulkRestActivityFault fault = new SfbulkRestActivityFault(activityContext, 
	            		"TIBCO-BW-PALETTE-Sfbulk-200010", 
	                    ErrorCode.JERSEY_CALL_ERROR_OCCURED.getErrorMsg(),
	                    new String[]{e.getErrorMessage()}, 
	                    SfbulkMessageBundle.REST_EXCEPTION);
            	buildFault(fault, context, notifier);
            }
                catch(JsonProcessingException e){
                    SalesforceBulkFault fault = new SalesforceBulkFault(activityContext, 
                              "TIBCO-BW-PALETTE-Sfbulk-200011",
                              ErrorCode.JSON_EXCEPTION.getErrorMsg(), 
                              new String[]{e.getMessage()}, 
                              SfbulkMessageBundle.JSON_EXCEPTION);
                    buildFault(fault, context, notifier);
                }
                catch(IOException e){
                    SalesforceBulkFault fault = new SalesforceBulkFault(activityContext, 
                              "TIBCO-BW-PALETTE-Sfbulk-200007",
                              ErrorCode.IO_ERROR.getErrorMsg(), 
                              new String[]{e.getMessage()}, 
                              SfbulkMessageBundle.IO_ERROR);
            
                    buildFault(fault, context, notifier);
                }
            catch(Throwable e){
            	SalesforceBulkFault fault = new SalesforceBulkFault(activityContext, 
                    "TIBCO-BW-PALETTE-Sfbulk-200007",
                    ErrorCode.INTERNAL_ERROR.getErrorMsg(), 
                    new String[]{e.getMessage()}, 
                    SfbulkMessageBundle.IO_ERROR);
                buildFault(fault, context, notifier);
            }
        }
    }
    
    /**
     * Builds a document whose only content is an empty SalesforceCheckStatusOutput element, takes
     * the document's first child (that element), and fills it from jobInfo through
     * buildStructuredOutputJobInfo. It returns the element, not the document node.
     */
    public N evalCheckStatus(ProcessingContext<N> pcx,JobInfo jobInfo)
    {
        FragmentBuilder<N> builder = pcx.newFragmentBuilder();
        Model<N> model = pcx.getModel();
        builder.startDocument(null, "xml");
        try
        {
            builder.startElement("http://schemas.tibco.com/bw/plugins/salesforce/2.0/salesforceIngestCheckStatus", "SalesforceCheckStatusOutput", "ns0");
            builder.endElement();
        }
        finally
        {
            // endDocument runs in finally so the builder is closed even if startElement throws.
            builder.endDocument();
        }
        N output = builder.getNode();
        N firstChild = model.getFirstChild(output);
        buildStructuredOutputJobInfo(firstChild, pcx, jobInfo, true);
        return firstChild;
    }

    /**
     * Runs on the engine thread after setReady; removing the map entry here keeps finished tasks
     * from piling up in executingTasks.
     */
    @Override
    public N postExecute(Serializable value, ProcessContext<N> pcx) throws ActivityFault
    {
        ClassLoader startingCl = Thread.currentThread().getContextClassLoader();
        Thread.currentThread().setContextClassLoader(getClass().getClassLoader());

        try
        {
        	Future<?> future = executingTasks.remove(pcx.getActivityExecutionId()+activityContext.getActivityName());
            if (future.isDone()) {
            	
            }
            // A document from run is rebuilt in this activity's processing context; getXMLDocument
            // can throw IOException, which is mapped to fault 200007.
            if (value instanceof SerializableXMLDocument<?>)
            {
                @SuppressWarnings("unchecked")
                N output = ((SerializableXMLDocument<N>) value).getXMLDocument(getProcessingContext());
                return output;
            }
            else if(value instanceof Throwable)
            {
            	// Only the three palette fault types are rethrown; any other value falls through,
            	// and the method returns null.
            	if(value instanceof SfbulkLoginFault)
            		throw (SfbulkLoginFault)value;
            	else if(value instanceof SalesforceBulkFault)
            		throw (SalesforceBulkFault)value;
                else if(value instanceof SfbulkRestActivityFault)
            		throw (SfbulkRestActivityFault)value;
            }
        }
        catch(IOException e)
        {
        	throw new SfbulkRestActivityFault(activityContext,
        			"TIBCO-BW-PALETTE-Sfbulk-200007",
        			"ioError",
        			new String[]{"Internal IO Exception"},
        			SfbulkMessageBundle.IO_ERROR);
        } finally
        {
            Thread.currentThread().setContextClassLoader(startingCl);
        }
        return null;
    }

	/**
	 * Gives the base class the injected connection resource.
	 */
	@Override
	protected SalesforceConnectionResource getConnectionResource() {
		return salesforceConnection;
	}
  }
