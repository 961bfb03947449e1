/*
 * Runs a Salesforce Bulk get-result step asynchronously. execute reads the timeout and subset size
 * from the input, marks the activity pending and queues a GetResultActivityExecutor on a cached
 * thread pool, keyed by execution id plus activity name so cancel and postExecute can find the
 * task. The executor uses an external session or logs in, reads the job's content type and
 * operation, lists its batches and fetches each batch's results, which it either appends to an
 * output file or gathers into ROW records. In subset mode a BulkGetResultSubsetInfo kept as a job
 * resource carries the unprocessed batch list from one call to the next within the same job. The
 * executor reports the output document or a fault through the notifier, and postExecute turns that
 * value back into the activity output or rethrows the fault.
 */
package com.tibco.bw.palette.sfbulk.runtime;

import com.tibco.bw.palette.salesforce.rest.JerseyChainInvoker;
import com.tibco.bw.palette.salesforce.rest.RestMessageBundle;
import com.tibco.bw.palette.salesforce.rest.exception.ErrorCode;
import com.tibco.bw.palette.salesforce.rest.exception.SalesforceLoginException;
import com.tibco.bw.palette.salesforce.rest.exception.SalesforceParseException;
import com.tibco.bw.palette.salesforce.rest.exception.SalesforceRESTActivityFault;
import com.tibco.bw.palette.salesforce.rest.exception.SalesforceRestException;
import com.tibco.bw.palette.salesforce.rest.login.Login;
import com.tibco.bw.palette.salesforce.rest.login.SalesforceSession;
import com.tibco.bw.palette.salesforce.rest.login.ServiceHolder;
import com.tibco.bw.palette.salesforce.rest.schema.BatchInfo;
import com.tibco.bw.palette.salesforce.rest.schema.ContentParser;
import com.tibco.bw.palette.salesforce.rest.schema.ContentParserFactory;
import com.tibco.bw.palette.salesforce.rest.schema.GetResultErrorSchema;
import com.tibco.bw.palette.salesforce.rest.schema.GetResultRecordSchema;
import com.tibco.bw.palette.salesforce.rest.schema.RefreshSession;
import com.tibco.bw.palette.salesforce.rest.schema.SalesforceRequest;
import com.tibco.bw.palette.salesforce.rest.schema.impl.JsonContentParser;
import com.tibco.bw.palette.salesforce.rest.schema.impl.XMLContentParser;
import com.tibco.bw.palette.sfbulk.fault.SalesforceBulkRestActivityFault;
import com.tibco.bw.palette.sfbulk.fault.SalesforceConnectionNotFoundActivityFault;
import com.tibco.bw.palette.sfbulk.fault.SalesforceLoginActivityFault;
import com.tibco.bw.palette.sfbulk.model.sfbulk.SalesforceGetOperationResult;
import com.tibco.bw.palette.sfbulk.requests.GetResultRequest;
import com.tibco.bw.palette.sfbulk.resources.SfbulkMessageBundle;
import com.tibco.bw.palette.sfbulk.util.ActivityConfigContextHelper;
import com.tibco.bw.palette.sfbulk.util.GetResultRequestCreator;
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

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.exceptions.GenXDMException;
import org.genxdm.io.FragmentBuilder;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.typed.TypedContext;
import org.genxdm.typed.types.AtomBridge;

/**
 * This class implements the get operation result activity.
 *
 * @param <N>
 */
public class SalesforceGetOperationResultActivity<N> extends SalesforceBulkAbstractActivity<N> {

    /**
     * Connection resource injected under the property name salesforceConnection. Its server URL,
     * user name, password and session timeout feed login and every request the executor sends. A
     * null value makes the executor raise a connection-not-configured fault from run, not from
     * execute.
     */
    @Property(name = "salesforceConnection")
    public SalesforceConnectionResource salesforceConnection;
    
    /**
     * Design-time configuration. getFormat and getOutputFile supply the default output format and
     * output file, and the input's format and fileLocation values replace them whenever those are
     * non-null.
     */
    @Property
    public SalesforceGetOperationResult activityConfig;
    
    /**
     * Shared by every execution of this activity instance. It is created once in init, and execute
     * uses it to run each executor off the engine's calling thread.
     */
    private ExecutorService threadPool;
    
    /**
     * Maps activityExecutionId followed by the activity name to the queued FutureTask. cancel uses
     * the entry to interrupt a running get-result, and postExecute drops it once a value comes
     * back. execute, cancel and postExecute must all build the key the same way, or entries will
     * not be found and stay in the map.
     */
    private final ConcurrentHashMap<String, Future> executingTasks = new ConcurrentHashMap<String, Future>();

	/**
	 * retrieves the connection resource for a particular activity.
	 */
	@Override
	protected SalesforceConnectionResource getConnectionResource() {
		return salesforceConnection;
	}
	
	@Override
    public void init() throws ActivityLifecycleFault {
        // Swaps the thread's context class loader for this class's own loader while the base class
        // initializes and the pool is created. The finally block puts the caller's loader back
        // even if super.init throws.
        ClassLoader startingCl = Thread.currentThread().getContextClassLoader();
        Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());
        try {
            super.init();
            // The guard keeps a repeated init from replacing a pool that may already hold running
            // tasks. A cached pool starts threads on demand and reuses idle ones, so it places no
            // fixed limit on concurrent get-results.
            if (this.threadPool == null) {
                this.threadPool = Executors.newCachedThreadPool ();
               }
        } finally {
            Thread.currentThread().setContextClassLoader(startingCl);
        }
    }

    @Override
    public void cancel(ProcessContext<N> context) {
        // Rebuilds the same key execute used. Because the entry is removed here, a later
        // postExecute finds nothing to remove. cancel(true) interrupts the executor thread if it
        // is running, or keeps a queued task from starting. An unknown or already finished
        // execution is ignored.
        Future future = this.executingTasks.remove(new StringBuilder().append(context.getActivityExecutionId())
        .append(this.activityContext.getActivityName()).toString());
        if (future != null) {
             future.cancel(true);
        } 
    }
	
    @Override
    public void execute(N input, ProcessContext<N> context, AsyncActivityController controller)
            throws ActivityFault {
        // Same class loader swap as init, undone in finally. Only the queueing below runs under
        // it; the executor's own work runs later on a pool thread.
        ClassLoader startingCl = Thread.currentThread().getContextClassLoader();
        Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());

         ActivityLogger activityLogger = getActivityLogger();
        try{
        	LoggerUtil.logInfoMessag(activityLogger, SfbulkMessageBundle.SEPARATOR, null);
        	LoggerUtil.logInfoMessag(activityLogger, SfbulkMessageBundle.START_OF_THE_ACTIVITY, new String[]{ "Salesforce Check Status Activity",context.getProcessInstanceId(),context.getProcessName()  });
             	
	        // Debug Log for Input.
            String xmlText =  LoggerUtil.maskSessionId(XMLUtils.serializeNode(input, getProcessingContext()));
            String logMessage = new StringBuilder( "Input received:\n")
            .append("------------------------------------------------\n")
            .append(xmlText).append("\n")
            .append("----------------------------------------------\n")
            .toString(); 
            LoggerUtil.logDebugMessage(activityLogger, SfbulkMessageBundle.COMMON_DEBUG_CODE, new String[] {logMessage});
            // An absent or blank timeout, or 0, becomes -1 and is logged as infinite. Any other
            // value goes to setPending unchanged, for example "30" gives 30. A non-numeric value
            // makes Long.valueOf throw NumberFormatException out of execute before the activity is
            // set pending.
            String timeout = ActivityConfigContextHelper.getModelParameterInput(input, getProcessingContext(), "timeout");
	        long timeoutInt = 0;
	        if(timeout != null && !timeout.trim().isEmpty()){
	        	timeoutInt= Long.valueOf(timeout).longValue();
	    	}            
	        
	        if (timeoutInt == 0) {
	             timeoutInt = -1;
	        }
	        
	        String timeoutStr = null;
	        if(timeoutInt==-1){
	        	timeoutStr = "infinite";
	        }else{
	        	timeoutStr = String.valueOf(timeoutInt);
	        }
	        
	        LoggerUtil.logDebugMessage(activityLogger, SfbulkMessageBundle.ACTIVITY_TIMEOUT_SET, new String[] {String.valueOf(timeoutStr)});
            //Step 1: Set the activity state to PENDING, active and return immediately. 
	        AsyncActivityCompletionNotifier notifier = controller.setPending(timeoutInt);
	        
            //Step 2: get the future by using threadPool 
	        // When a subset size is provided the batches are processed in subsets,
	        // keeping the remaining batches in a job resource.
	        
	        boolean doInSubset = false;
	        BulkGetResultSubsetInfo subsetInfo = null;
	        // Any non-blank subsetSize turns on subset mode. The number itself is parsed only
	        // later, inside the executor, so a bad value comes back as a fault from run rather
	        // than an exception from execute.
	        String subsetSize = ActivityConfigContextHelper.getModelParameterInput(input, getProcessingContext(), "subsetSize");
	        
	        if(subsetSize != null && !subsetSize.trim().isEmpty()){
	        	doInSubset = true;
	        }
	        
	        if(doInSubset){
	        	// The subset info comes from the job resource, so every call in the same job
	        	// shares one object that holds the batches left over from earlier calls.
	        	subsetInfo = getSubsetActivityResource(context);
	        }
	        
	        // The executor is wrapped in a FutureTask with a null result so that a Future exists
	        // for cancel. The key is put into executingTasks before the task reaches the pool, so
	        // the entry is present even if the task finishes at once.
	        GetResultActivityExecutor executor = new GetResultActivityExecutor(activityLogger, notifier, salesforceConnection, input, activityContext, getProcessingContext(), doInSubset, subsetInfo);
	        FutureTask<Object> future = new FutureTask<Object>(executor, null);
	        String taskId = new StringBuilder().append(context.getActivityExecutionId()).append(this.getActivityContext().getActivityName()).toString();
            this.executingTasks.put(taskId, future);
            this.threadPool.execute(future);
		} finally {
            Thread.currentThread().setContextClassLoader(startingCl);
        }
        
    }
	
	/**
	 * Looks up the job resource under getContextResouceKey. On the first call in a job it creates
	 * a BulkGetResultSubsetInfo with a null batch list, a false last-batch flag and null content
	 * and operation types, and registers it. Later calls get that same object back. The executor
	 * changes the returned object in place, and that is how the remaining batches carry over to
	 * the next call.
	 */
	public BulkGetResultSubsetInfo getSubsetActivityResource(ProcessContext<N> context){
		
		List<BatchInfo> batchIds = null;
		boolean isLastBatch = false;
		String contentType = null;
		BulkGetResultSubsetInfo batchesInfo = null;
		String operationType = null;
        String resourceId = getContextResouceKey(context);
		ActivityResource resouce = context.getJobResource(resourceId);
		if(resouce == null){
			batchesInfo = new BulkGetResultSubsetInfo(batchIds, isLastBatch, contentType, operationType);
			context.setJobResource(resourceId, batchesInfo);
		}else{
			batchesInfo = (BulkGetResultSubsetInfo) resouce;
			batchIds = ((BulkGetResultSubsetInfo) resouce).getBatchIds();
			isLastBatch = ((BulkGetResultSubsetInfo) resouce).isLastBatch();
			contentType = ((BulkGetResultSubsetInfo) resouce).getContentType();
			operationType = ((BulkGetResultSubsetInfo) resouce).getOperationType();
		}
		return batchesInfo;
	}
	
	/**
	 * The key is job id, process name and activity name joined without separators, so different
	 * get-result activities or processes within one job keep separate subset state.
	 */
	public String getContextResouceKey(ProcessContext<N> context) {
        return new StringBuilder().append(context.getJobId()).append(activityContext.getProcessName())
                .append(activityContext.getActivityName()).toString();
    }

	/** GetResultActivityExecutor thread class for invoking the getResult operation.
	 */
	class GetResultActivityExecutor implements Runnable {
		/**
		 * Receives either the finished output document or a fault from run. It is this execution's
		 * only way back to the engine.
		 */
		AsyncActivityCompletionNotifier notifier;
		/**
		 * Rebuilt for each request that run sends, each time over the shared chainedRequest list.
		 */
		JerseyChainInvoker invoker;
		SalesforceConnectionResource salesforceConnectionResource;
		ProcessingContext<N> context;
		String currentProjectName;
		/**
		 * User name, password and server URL are copied from the connection in the constructor and
		 * then passed as login details to every invokeChained call.
		 */
		String userName;
		String password;
		String serverUrl;
		
		ActivityContext<N> activityContext;
		N input;
		/**
		 * First set to whichever parser recognizes the job's content type. Before batch results
		 * are read, it is replaced by the parser that ContentParserFactory returns for that
		 * content type.
		 */
		ContentParser getResultParser;
		
		int retryNumber;
		int[] retryInterval;
		/**
		 * Set when the input gives a subsetSize. Together with subsetInfo it decides whether
		 * batches are processed in slices across successive calls.
		 */
		boolean processInSubset;
		BulkGetResultSubsetInfo subsetInfo;
		
		/**
		 * Copies the connection's server URL, user name and password only when the connection is
		 * non-null. A missing connection is left for run to report as a fault, so construction
		 * never fails on it.
		 */
		public GetResultActivityExecutor(ActivityLogger activityLogger, AsyncActivityCompletionNotifier notifier,SalesforceConnectionResource salesforceConnection
				, N input,  ActivityContext<N> activityContext,  ProcessingContext<N> pcx, boolean doInSubset, BulkGetResultSubsetInfo subsetInfo){
        	this.notifier = notifier;
        	this.salesforceConnectionResource = salesforceConnection; 
        	this.currentProjectName=activityContext.getModuleName();
        	
        	if (salesforceConnection != null) {
        		this.serverUrl = salesforceConnection.getServerURL();
        		this.userName = salesforceConnection.getUserName();
        		this.password = salesforceConnection.getPassword();
        	}
        	
        	this.activityContext = activityContext;
        	this.input=input;
        	this.context=pcx;
        	this.processInSubset = doInSubset;
        	this.subsetInfo = subsetInfo;
        }
		
        /**
         * All work runs inside one try block, so every failure, including unchecked ones, ends in
         * buildFault with the notifier instead of escaping the pool thread. A success ends in
         * notifier.setReady.
         */
        public void run() {
        
        try {
            // Determine if external session used or not.
            boolean externalSessionIdUsed= Boolean.valueOf(ActivityConfigContextHelper.getModelParameterInput(input, context, "externalSessionIdUsed"));
	       SalesforceSession session = null;
	       String externalServerUrl = null;
	       String externalSessionId = null;
	       if(externalSessionIdUsed){
	    	   //Get the external session details from the input
	    	   	session =getExternalSession(input, context);	    		 
	    	   	externalServerUrl = ActivityConfigContextHelper.getModelParameterInput(input, context, "serverUrl");
	    	   	externalSessionId = ActivityConfigContextHelper.getModelParameterInput(input, context, "sessionId");			
	    	   	// With an external session, both serverUrl and sessionId must be non-blank, or an
	    	   	// external-session fault is raised. The session id is logged only as asterisks.
	    	   	LoggerUtil.logDebugMessage(activityLogger, SfbulkMessageBundle.EXTERNAL_SESSION_DETAILS, new String[] {externalServerUrl, "********"});
	    	    if(externalServerUrl==null || externalServerUrl.trim().isEmpty() || externalSessionId==null || externalSessionId.trim().isEmpty()){
	    	    	SalesforceRestException e = new SalesforceRestException(ErrorCode.EXTERNAL_SESSION_DETAILS_NOT_PROVIDED,new Exception(),"externalSessionError","External Session Id used but sessionId or serverUrl not provided");
					throw new SalesforceBulkRestActivityFault(activityContext,e.getExceptionCode(),e.getExceptionMessage(),"BW-Sfbulk-100010",SfbulkMessageBundle.EXTERNAL_SESSION_DETAILS_ERROR);
				}
	       }
	       
	        
	        // Checked after the external-session step and before login. Even with an external
	        // session a configured connection is required, because the session timeout and the
	        // request credentials are read from it.
	        if(this.salesforceConnectionResource==null){
	        	LoggerUtil.logDebugMessage(activityLogger, SfbulkMessageBundle.ERROR_OCCURRED, new String[] {"connectionNotConfigured", "Salesforce Connection Resource not configured"});
				 throw new SalesforceConnectionNotFoundActivityFault(activityContext,"connectionNotConfigured","Salesforce Connection Resource not configured","BW-Sfbulk-100004",SfbulkMessageBundle.CONNECTION_NOT_CONFIGURED);
	        }
	        
	        // Logs in through the connection only when the external-session step produced no
	        // usable session.
	        if(session==null || session.isEmpty()){
	        	Login login = Login.getInstance(activityContext,currentProjectName, salesforceConnectionResource.getServerURL(),salesforceConnectionResource);
	        	session = login.getSession(false, true, activityLogger, salesforceConnectionResource);
	        }
	        
	        if (session!=null && !session.isEmpty()){
	        	// Collects the connection credentials and the external-session flag. Its username,
	        	// password and loginUrl are what each invokeChained call below receives.
	        	RefreshSession refresh = new RefreshSession();
	        	refresh.isExternalSession = externalSessionIdUsed;
	        	refresh.loginUrl = serverUrl;
	        	refresh.password = password;
	        	refresh.username = userName;
	    		refresh.projectName = currentProjectName;
	    		// Reads the session timeout from the outer salesforceConnection field, which is
	    		// the same resource this executor was given.
	    		refresh.sessionTimeout = salesforceConnection.getSessionTimeout();
	    		// A blank or missing jobId ends in the jobIdNull fault at the bottom of this
	    		// branch.
	    		String jobId = ActivityConfigContextHelper.getModelParameterInput(input,context , "jobId");
	    		if(jobId != null && !jobId.trim().isEmpty()){
	    			
	    			LoggerUtil.logDebugMessage(activityLogger, SfbulkMessageBundle.JOB_ID_PROVIDED, new String[] {jobId});
	    			// Design-time defaults, each replaced by the matching input value when that
	    			// value is non-null, even if it is blank.
	    			String outputFormat = activityConfig.getFormat();
	    			String outputFile	= activityConfig.getOutputFile();
	    			if(ActivityConfigContextHelper.getModelParameterInput(input,context , "format") != null){
	    				outputFormat = ActivityConfigContextHelper.getModelParameterInput(input,context , "format");
	    			}
	    			if(ActivityConfigContextHelper.getModelParameterInput(input,context , "fileLocation") != null){
	    				outputFile = ActivityConfigContextHelper.getModelParameterInput(input,context , "fileLocation");
	    			
	    			}
	    			LoggerUtil.logDebugMessage(activityLogger, SfbulkMessageBundle.OUTPUT_FORMAT_FILE_PROVIDED, new String[] {outputFormat, outputFile});
	    			// For file formats the output file's extension must match the format, ignoring
	    			// case. For example, result.csv with CSV passes, while result.txt with CSV
	    			// fails. The text after the last dot is used, and a name without a dot is
	    			// compared whole.
	    			if(!"ROW".equals(outputFormat)){
	    				String fileExtension = outputFile.substring(outputFile.lastIndexOf(".")+1);
	    				if(outputFormat.equals("ROW") || fileExtension.equalsIgnoreCase(outputFormat)){
	    					
	    				}
	    				else{
	    					SalesforceRestException e = new SalesforceRestException(ErrorCode.FILE_FORMAT_MISMATCH,new Exception(),"fileFormatMismacth","Output File provided does not match the output format provided");
	    					throw new SalesforceBulkRestActivityFault(activityContext,e.getExceptionCode(),e.getExceptionMessage(),"BW-Sfbulk-100022",SfbulkMessageBundle.FILE_FORMAT_MISMATCH_ERROR);
	    				}
	    			}
	    			
	    			/* Create request for getResult call*/
    				GetResultRequest request = null; 
    				try {
    					// Request creation errors are rewrapped as an error-creating-request fault
    					// that keeps the original code and message.
    					request = GetResultRequestCreator.createRequestForGetResult(input, context, session, activityConfig, jobId);
					} catch (SalesforceRestException e) {
						throw new SalesforceBulkRestActivityFault(activityContext,e.getExceptionCode(),e.getExceptionMessage(),"BW-Sfbulk-100023",SfbulkMessageBundle.ERROR_CREATING_GET_RESULT_REQUEST);
					}
					
    				
					if(session!=null){
	    				// The session id becomes the request's auth token for every call made with
	    				// this request object.
	    				request.setAuthToken(session.getSessionId());
	    				request.withHeader(null);
	    			}
					
					LinkedList<SalesforceRequest> chainedRequest = new LinkedList<SalesforceRequest>();
					chainedRequest.add(request);
					// Each invoker runs one chain built from chainedRequest, and every call passes
					// the stored credentials together with Bulk1.0.
					invoker = new JerseyChainInvoker(chainedRequest);
					String output = null;
					
		        	List<BatchInfo> batchIds = null;
					String contentType = null;
					String operationType = null;
					
					// The full path runs when subsets are off, or on the first call of a job when
					// the stored subset info reports itself empty: it fetches the job description
					// and then its batch list. Later subset calls take the else branch and reuse
					// what the first call stored.
					if (!processInSubset || (subsetInfo != null && subsetInfo.isEmpty())) {
						//invoke GetResult as it is
						output = invoker.invokeChained(refresh.username, refresh.password, refresh.loginUrl, currentProjectName, externalSessionIdUsed, activityLogger, activityContext, activityLogger.isTraceEnabled(), salesforceConnection, "Bulk1.0").getResponseBody();
						if(output==null || output.trim().isEmpty())
						{
							SalesforceRestException e = new SalesforceRestException(ErrorCode.RESPONSE_NULL,new Exception(),"responseNull","Response received from server is null");
							throw new SalesforceBulkRestActivityFault(activityContext,e.getExceptionCode(),e.getExceptionMessage(),"BW-Sfbulk-100019",SfbulkMessageBundle.RESPONSE_NULL_ERROR);
						}
						//obtain content type to create parser
						 XMLContentParser xmlParser = new XMLContentParser();
					        JsonContentParser jsonParser = new JsonContentParser();
					        
					        // XML parsing is tried first, then JSON. Only a JSON match switches
					        // the request's content parser to JSON. If neither finds a
					        // contentType, getResultParser stays unset and operationType stays
					        // null.
					        contentType = xmlParser.getResponseParameter(output,"contentType");
					        if(contentType==null || contentType.trim().isEmpty()){
					        	contentType = jsonParser.getResponseParameter(output,"contentType");
					        	if(contentType==null || contentType.trim().isEmpty()){
					        	}
					        	else{
					        		getResultParser= jsonParser;
					        		request.withContentParser("JSON");
					        	}
					        }
					        else{
					        	getResultParser = xmlParser;
					        }
					        
					        // operation is read only when a parser matched. The same value later
					        // decides between query and non-query handling.
					        operationType = getResultParser != null ? getResultParser.getResponseParameter(output, "operation") : null;
					        
					     	LoggerUtil.logDebugMessage(activityLogger, SfbulkMessageBundle.CONTENT_TYPE_OBTAINED, new String[] {contentType});
					     	
					        // Without a content type, the body is treated as an error response.
					        // exceptionCode and exceptionMessage are read in the same order, XML
					        // first and then JSON, and raised as a request fault. If neither
					        // format yields them, an internal-error fault is raised.
					        if(contentType==null || contentType.trim().isEmpty()){
					        	String exceptionCode = xmlParser.getResponseParameter(output,"exceptionCode");
					        	String exceptionMessage = xmlParser.getResponseParameter(output,"exceptionMessage");
					        	if(exceptionCode==null && exceptionMessage == null){
					        		exceptionCode = jsonParser.getResponseParameter(output,"exceptionCode");
					        		exceptionMessage = jsonParser.getResponseParameter(output,"exceptionMessage");
					        		if(exceptionCode==null && exceptionMessage == null){
						        		SalesforceRestException e = new SalesforceRestException(ErrorCode.INTERNAL_ERROR, new Exception(),"internalError","There was an internal error in processing the request");
										throw new SalesforceBulkRestActivityFault(this.activityContext,e.getExceptionCode(),e.getExceptionMessage(),"BW-Sfbulk-100020",SfbulkMessageBundle.INTERNAL_ERROR);
						        	}
					        		else{
					        			SalesforceRestException e = new SalesforceRestException(ErrorCode.JERSEY_CALL_ERROR_OCCURED, new Exception(),exceptionCode,exceptionMessage);
										throw new SalesforceBulkRestActivityFault(this.activityContext,e.getExceptionCode(),e.getExceptionMessage(),"BW-Sfbulk-100011",SfbulkMessageBundle.JERSEY_REQUEST_FIRE_ERROR);
					        		}
					        	}
					        	else{
					        		SalesforceRestException e = new SalesforceRestException(ErrorCode.JERSEY_CALL_ERROR_OCCURED, new Exception(),exceptionCode,exceptionMessage);
									throw new SalesforceBulkRestActivityFault(this.activityContext,e.getExceptionCode(),e.getExceptionMessage(),"BW-Sfbulk-100011",SfbulkMessageBundle.JERSEY_REQUEST_FIRE_ERROR);
					        	}
					        }
					       
					        //Verify if format provided is consistent with the bulk operation format
					        
					        String contentTypeTemp = (contentType.indexOf("_") > 0 ? contentType.substring(contentType.indexOf("_")+1) : contentType);
					        if(outputFormat.equals("ROW") || contentTypeTemp.equalsIgnoreCase(outputFormat))
					        {
					        }
					        else{
					        	SalesforceRestException e = new SalesforceRestException(ErrorCode.FORMAT_MISMATCH,new Exception(),"formatMismatch","Format provided in Get Result does not match format provided in Bulk Operation");
								throw new SalesforceBulkRestActivityFault(this.activityContext,e.getExceptionCode(),e.getExceptionMessage(),"BW-Sfbulk-100024",SfbulkMessageBundle.FORMAT_MISMATCH_ERROR);
					        }
					       
					       // Appending /batch turns the request into the batch-list call. The same
					       // URL later serves as the base for each batch's result URL.
					       request.addToUrl("/batch");
				            //Re populate request
				            chainedRequest.clear();
				            chainedRequest.add(request);
				            
				            String batchesOutput = null;
				           batchesOutput = invoker.invokeChained(refresh.username, refresh.password, refresh.loginUrl, currentProjectName, externalSessionIdUsed, activityLogger, activityContext, activityLogger.isTraceEnabled(), salesforceConnection, "Bulk1.0").getResponseBody();
				            if(batchesOutput==null || batchesOutput.trim().isEmpty())
							{
								SalesforceRestException e = new SalesforceRestException(ErrorCode.RESPONSE_NULL,new Exception(),"responseNull","Response received from server is null");
								throw new SalesforceBulkRestActivityFault(activityContext,e.getExceptionCode(),e.getExceptionMessage(),"BW-Sfbulk-100019",SfbulkMessageBundle.RESPONSE_NULL_ERROR);
							}
				            // A content type was found by this point, so getResultParser is set
				            // and reads the batch list from the response.
				            batchIds = getResultParser.getBatchIds(batchesOutput);
				            
				            
				            // Only non-file formats are sliced. With subsetSize 2 and five
				            // batches, this call keeps the first two and stores the other three
				            // with isLastBatch false. With subsetSize 5 or more, an empty list is
				            // stored and isLastBatch is true. Content type and operation are
				            // stored as well, so later calls can skip the job request.
				            if(processInSubset && !isFileFormat(outputFormat)){
				            	// subsetSize is parsed here. A non-numeric value throws
				            	// NumberFormatException, which the catch-all turns into an
				            	// internal-error fault.
				            	int subsetSize = Integer.valueOf(ActivityConfigContextHelper.getModelParameterInput(input, context, "subsetSize"));
								List<BatchInfo> nextSubset = new ArrayList<BatchInfo>();					
								
								if(subsetSize < batchIds.size()){
									nextSubset = batchIds.subList(subsetSize,batchIds.size());
									batchIds = batchIds.subList(0, subsetSize);
								}
				            	
				            	subsetInfo.setBatchIds(nextSubset);
				            	subsetInfo.setContentType(contentType);
				            	subsetInfo.setOperationType(operationType);
				            	subsetInfo.setLastBatch(nextSubset.isEmpty());
				            }
				            
					}else{
						//No need to call get result
						if(!isFileFormat(outputFormat)){
							request.addToUrl("/batch");
							//Re populate request
							chainedRequest.clear();
							chainedRequest.add(request);
							contentType = subsetInfo.getContentType();
							operationType = subsetInfo.getOperationType();
							batchIds = subsetInfo.getBatchIds();
							int subsetSize = Integer.valueOf(ActivityConfigContextHelper.getModelParameterInput(input, context, "subsetSize"));
							
							if(subsetSize > batchIds.size()){
								subsetInfo.setBatchIds(new ArrayList<BatchInfo>());
							}else{
								subsetInfo.setBatchIds(batchIds.subList(subsetSize,batchIds.size()));
								batchIds = batchIds.subList(0, subsetSize);
							}					
							subsetInfo.setLastBatch(subsetInfo.getBatchIds().isEmpty());
						}
					}
					
		        	
					// In file mode the output file is created if needed and truncated once per
					// call, before any batch is appended. A missing directory raises IOException,
					// which becomes the ioError fault. The subset info is then marked as the last
					// batch, because file output takes every batch in a single call.
					if(isFileFormat(outputFormat)){
						
						// Create or empty the file anyway
						File file = new File(outputFile);
				        file.createNewFile();
				        FileWriter clearWriter = new FileWriter(file);
				        clearWriter.append("");
				        clearWriter.close();
				        
				        if(subsetInfo != null){
				        	subsetInfo.setLastBatch(true);
				        }
					}
					
					// The parser for the batch results is chosen from the content type alone,
					// whether that came from this call's detection or from the stored subset info.
					getResultParser = ContentParserFactory.getContentParserByContentType(contentType);
					
		    	        chainedRequest.clear();
		    	        // Each batch URL is built from this base as getResultUrl/batchId/result,
		    	        // so one request object serves every batch. chainedRequest is cleared
		    	        // after every batch so each invoker sees exactly one request.
		    	        String getResultUrl = request.getUrl();
		    	        String consolidateBatches = null;
		    	        List<String> invalidBatches = new ArrayList<String>();
		    	        // i is the batch's index in batchIds. It rises for every batch, including
		    	        // skipped and invalid ones, and writeToFile uses it to tell the first,
		    	        // middle and last pieces apart.
		    	        int i =0;
		    	        for(BatchInfo batch:batchIds){
                            String batchId = batch.getBatchId();
                            LoggerUtil.logDebugMessage(activityLogger, SfbulkMessageBundle.BATCH_IDS_OBTAINED, new String[] {batchId});
                        	//Re-populate the request
                            request.setUrl(new StringBuilder().append(getResultUrl).append("/").append(batchId).append("/result").toString());
 				            //invoke the request
		        	        chainedRequest.add(request);
		        	        invoker = new JerseyChainInvoker(chainedRequest);
		        	        
		        	        try{
                            String batchResponse = invoker.invokeChained(refresh.username, refresh.password, refresh.loginUrl, currentProjectName, externalSessionIdUsed, activityLogger, activityContext, activityLogger.isTraceEnabled(), salesforceConnection, "Bulk1.0").getResponseBody();
                            
                            
                      
                            // Query and queryAll results take two steps: the batch result gives a
                            // result id, then batchId/result/resultId returns the records.
                            if(operationType.equalsIgnoreCase("query")
	        	        			|| operationType.equalsIgnoreCase("queryAll")
	        	        			)
	        	        	{
                            	String resultId = getResultParser.getQueryResultId(batchResponse, "result");
                            	// Records are fetched only when the result id is non-null, the
                            	// batch state is not Failed and the processed count is nonzero. A
                            	// good batch with zero records is skipped without being counted.
                            	// Any other case adds the batch id to invalidBatches, whose size
                            	// becomes the unprocessedBatches count.
                            	if(resultId!=null && !batch.getState().equals("Failed") && batch.getNumRecordsProcessed() != 0){
                            		//for query there would be only one result id i.e only one result file
                            		//re-populate the request
                            		chainedRequest.clear();
            	        			request.setUrl(new StringBuilder().append(getResultUrl)
            	        					.append("/").append(batchId)
            	        					.append("/result/").append(resultId).toString());
            	        			
            	        			//invoke the request
            	        			chainedRequest.add(request);
            	        			invoker = new JerseyChainInvoker(chainedRequest);
            	        			String queryRecords = invoker.invokeChained(refresh.username, refresh.password, refresh.loginUrl, currentProjectName, externalSessionIdUsed, activityLogger, activityContext, activityLogger.isTraceEnabled(), salesforceConnection, "Bulk1.0").getResponseBody();
            	        			// getQueryResultObjects merges this batch's records into
            	        			// consolidateBatches. In file mode the merged text is written
            	        			// at once and then reset, so only one batch is held in memory
            	        			// at a time.
            	        			consolidateBatches = getResultParser.getQueryResultObjects(consolidateBatches, queryRecords);
	        	        			//If output format is file then save to file
	        	        			if(isFileFormat(outputFormat)){  
	        	        				writeToFile(outputFormat, consolidateBatches, outputFile, batchIds, i, getResultParser);
	        	        				consolidateBatches = "";
	        	        			}
                            	}else if(resultId!=null && !batch.getState().equals("Failed")){
                            		// batch processed no records: skip it
                            		chainedRequest.clear();
                            		i++;
                            		continue;
                            	}else{
                            		invalidBatches.add(batchId);
                            		chainedRequest.clear();
                            		i++;
                            		continue;
                            	}
	        	        	}
	        	        	else{
	        	        		// For other operations, the batch result itself holds the
	        	        		// per-record outcomes and is merged the same way.
	        	        		consolidateBatches = getResultParser.getResultObjects(consolidateBatches, batchResponse);
	        	        		if(isFileFormat(outputFormat)){  
	        	        			writeToFile(outputFormat, consolidateBatches, outputFile, batchIds, i, getResultParser);
	        	        			consolidateBatches = "";
	        	        		}
	        	        	}
                            
                            LoggerUtil.logDebugMessage(activityLogger, SfbulkMessageBundle.CONSOLIDATING_BATCH, new String[] {batchId});
		        	        }catch(ActivityFault e){
		        	        	// A fault coded InvalidBatch marks only this batch as unprocessed,
		        	        	// and the loop goes on. Any other fault from a batch call stops
		        	        	// the whole get-result with an error-for-get-result fault.
		        	        	if(e.getCode().equals("InvalidBatch")){
		        	        		invalidBatches.add(batchId);
		        	        	}
		        	        	else{
		        	        		throw new SalesforceBulkRestActivityFault(activityContext,e.getCode(),e.getLocalizedMessage(),"BW-Sfbulk-100025",SfbulkMessageBundle.ERROR_FOR_GET_RESULT);	
		        	        	}
		        	        }
                           
                            chainedRequest.clear();
                            i++;
		    	        }
		    	        
		    	        // Only non-empty text is reformatted. In file mode the text was reset
		    	        // after each write, so in practice this step affects ROW output.
		    	        if(consolidateBatches!=null && !consolidateBatches.trim().isEmpty()){
		    	        	consolidateBatches = getResultParser.indentFormatResult(consolidateBatches);
		    	        }
		    	        // success is true on every path that reaches here, because failures leave
		    	        // through faults instead.
		    	        boolean success = true;
	        			N result = null;
						if (isFileFormat(outputFormat)) {
							result = createFileResult(context, jobId,
									success, outputFile,  invalidBatches, subsetInfo);
						} else if ("ROW".equals(outputFormat)) {
							// Records are parsed from the merged text only when there is any, so a
							// job with no results gives an output without record elements. Query
							// results go through getQueryRecords, and other operations through
							// getResultRecords.
							List<GetResultRecordSchema> records=new ArrayList<GetResultRecordSchema>();
							if(consolidateBatches!=null && !consolidateBatches.trim().isEmpty()){
							   LoggerUtil.logDebugMessage(activityLogger, SfbulkMessageBundle.GET_RESULT_PREPARING_RECORDS, new String[] {});
		        	        
							    if(operationType.equalsIgnoreCase("query")
		        	        			|| operationType.equalsIgnoreCase("queryAll")
		        	        			)
		        	        		
		        	        	{
		        	        		records= getResultParser.getQueryRecords(consolidateBatches);
		        	        	}
		        	        	else{
		        	        		records= getResultParser.getResultRecords(consolidateBatches);
		        	        	}
		        	          	LoggerUtil.logDebugMessage(activityLogger, SfbulkMessageBundle.GET_RESULT_PREPARED_RECORDS, new String[] {String.valueOf(records.size())});
							}
		        	        
						   LoggerUtil.logDebugMessage(activityLogger, SfbulkMessageBundle.GET_RESULT_TO_ROW, new String[] {});
						   	result = createRowResult(context, jobId, success, outputFile,
								records,  invalidBatches, subsetInfo);
						} else {
							// We have done this check already before but doing again to avoid error
							SalesforceRestException e = new SalesforceRestException(ErrorCode.OUTPUT_FORMAT_INCORRECT,new Exception(),"formatNotCorrect","Format is not provided or is not correct");
							throw new SalesforceBulkRestActivityFault(activityContext,e.getExceptionCode(),e.getExceptionMessage(),"BW-Sfbulk-100026",SfbulkMessageBundle.INCORRECT_OUTPUT_FORMAT);
						}
						if(result!=null){
							String xmlText = XMLUtils.serializeNode(result, context);
							String logMessage = new StringBuilder("Output:\n")
			            	.append("------------------------------------------------\n")
			            	.append(xmlText).append("\n")
			            	.append("----------------------------------------------\n")
			            	.toString(); 
		        			// The output node and the shared subset info travel together to
		        			// setReady. postExecute later turns the document back into a node.
		        			BulkSerializableXMlDocument<N> extendedDoc = new BulkSerializableXMlDocument<N>(context, result, subsetInfo);
		        			LoggerUtil.logDebugMessage(activityLogger, SfbulkMessageBundle.GET_RESULT_OUTPUT, new String[] {logMessage});
		        			notifier.setReady(extendedDoc);
		        		}else{
			        		SalesforceRestException e = new SalesforceRestException(ErrorCode.INTERNAL_ERROR, new Exception(),"internalError","Response for get result could not be fetched or is null");
							throw new SalesforceBulkRestActivityFault(activityContext,e.getExceptionCode(),e.getExceptionMessage(),"BW-Sfbulk-100020",SfbulkMessageBundle.INTERNAL_ERROR);
		        		}
		        	        
		        	    
	    			}
	    			else{
	    				SalesforceRestException e = new SalesforceRestException(ErrorCode.JOB_ID_NULL,new Exception(),"jobIdNull","Job id is not provided");
						throw new SalesforceBulkRestActivityFault(activityContext,e.getExceptionCode(),e.getExceptionMessage(),"BW-Sfbulk-100021",SfbulkMessageBundle.JOB_ID_NULL_ERROR);	
					}
	    			
	        	}
	        else{
	        	throw new SalesforceLoginException(activityContext,"BW-SFCOMP-20001","External Session details not provided",RestMessageBundle.LOGIN_FAILED);
	        }
	        } catch (SalesforceConnectionNotFoundActivityFault e) {
		        // Each failure type becomes an activity fault before buildFault hands it to the
		        // notifier. Connection-not-found and bulk faults pass through unchanged, IO errors
		        // map to BW-Sfbulk-100008, parse errors to BW-Sfbulk-100006, login exceptions to a
		        // login fault, REST faults to BW-Sfbulk-100011, and anything else to
		        // BW-Sfbulk-100020.
		        buildFault(e, context, notifier);
			} catch (IOException e) {
            	LoggerUtil.logErrorMessage(activityLogger, SfbulkMessageBundle.ERROR_OCCURRED, new String[] {"ioError", e.getMessage()});
            	SalesforceBulkRestActivityFault fault = new SalesforceBulkRestActivityFault(activityContext,"ioError",e.getMessage(),"BW-Sfbulk-100008",SfbulkMessageBundle.WSDL_PARSE_ERROR);
				buildFault(fault, context, notifier);
			} catch (SalesforceParseException e) {
            	LoggerUtil.logErrorMessage(activityLogger, SfbulkMessageBundle.ERROR_OCCURRED, new String[] {e.getExceptionCode(), e.getExceptionMessage()});
				SalesforceBulkRestActivityFault fault = new SalesforceBulkRestActivityFault(activityContext,e.getExceptionCode(),e.getExceptionMessage(),"BW-Sfbulk-100006",SfbulkMessageBundle.PARSE_ERROR);
				buildFault(fault, context, notifier);
			} catch (SalesforceBulkRestActivityFault e) {
				buildFault(e, context, notifier);
			} catch (SalesforceLoginException e) {
				LoggerUtil.logErrorMessage(activityLogger, SfbulkMessageBundle.ERROR_OCCURRED, new String[] {e.getCode(), e.getActivityFaultLocalizedMessage().toString()});
				SalesforceLoginActivityFault fault = new SalesforceLoginActivityFault(activityContext,e.getCode(),e.getErrorMessage(),"BW-Sfbulk-100009",SfbulkMessageBundle.LOGIN_ERROR);
				buildFault(fault, context, notifier);
			} catch (SalesforceRESTActivityFault e) {
				LoggerUtil.logErrorMessage(activityLogger, SfbulkMessageBundle.ERROR_OCCURRED, new String[] {e.getErrorCode(), e.getActivityFaultLocalizedMessage().toString()});
				SalesforceBulkRestActivityFault fault = new SalesforceBulkRestActivityFault(activityContext,e.getErrorCode(),e.getErrorMessage(),"BW-Sfbulk-100011",SfbulkMessageBundle.JERSEY_REQUEST_FIRE_ERROR);
				buildFault(fault, context, notifier);
			} // Catch all to return any other fault to the notifier.
            catch (Throwable t) {
            	// Also covers unchecked errors such as a non-numeric subsetSize. It prints the
            	// stack trace and reports the message as an internal error.
            	t.printStackTrace();
            	LoggerUtil.logErrorMessage(activityLogger, SfbulkMessageBundle.ERROR_OCCURRED, new String[] {t.getMessage(), t.getMessage()});
            	SalesforceBulkRestActivityFault fault = new SalesforceBulkRestActivityFault(activityContext,"errorOccured",t.getMessage(),"BW-Sfbulk-100020",SfbulkMessageBundle.INTERNAL_ERROR);
				buildFault(fault, context, notifier);
			}
	    }
	}
	
	/**
	 * Exactly JSON, XML and CSV count as file formats, compared case-sensitively. ROW and any
	 * other value, including null, return false.
	 */
	private boolean isFileFormat(String outputFormat) {
		if("JSON".equals(outputFormat)
	        			|| "XML".equals(outputFormat)
	        			|| "CSV".equals(outputFormat))
	        		return true;
		else{
			return false;
		}
	}

	/**
	 * Appends one batch's text to the output file, using the parser's tag-removal methods so the
	 * pieces join into one document. A lone batch is written whole. With three batches, index 0
	 * loses its end tag, index 1 loses both tags and index 2 loses its start tag. Empty text
	 * writes nothing. The file is opened in append mode, so earlier content is cleared only by the
	 * truncation run does beforehand.
	 */
	private void writeToFile(String outputFormat,
			String consolidateBatches, String outputFile,
			List<BatchInfo> batchIds, int i,
			ContentParser contentParser) throws IOException {
        if(consolidateBatches!=null && !consolidateBatches.trim().isEmpty()){
    		LoggerUtil.logDebugMessage(activityLogger, SfbulkMessageBundle.GET_RESULT_TO_FILE, new String[] {outputFile});
                 File file = new File(outputFile);
    	        file.createNewFile();
    	        FileWriter writer = new FileWriter(file, true); 
    	        if(batchIds.size()==1){
    	        	writer.append(consolidateBatches);
    	        }
    	        else if(i==0){
    	        	//first element
    	        	writer.append(contentParser.removeEndTag(consolidateBatches));    
	        		
        		}else if(i==batchIds.size()-1){
        			//last element
        			writer.append(contentParser.removeStartTag(consolidateBatches));
        		}
        		else{
        			//middle element
        			writer.append(contentParser.removeStartEndTag(consolidateBatches));
        		}
    	        writer.close();
		}
	}
	/**
	 * call back function to process the results and send it to the output.
	 */
	@Override
	public N postExecute(Serializable value, ProcessContext<N> processContext)
			throws ActivityFault {
		ClassLoader startingCl = Thread.currentThread().getContextClassLoader();
        Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());
        try {
        	// remove the task from the map, since its done we do not need to keep it.
            this.executingTasks.remove(new StringBuilder().append(processContext
                   .getActivityExecutionId())
                   .append(this.activityContext.getActivityName())
                   .toString());	
            
            // A document value becomes the output node, and an IOException from getXMLDocument
            // becomes the IO-error fault. Thrown values of the three listed fault types are
            // rethrown. Any other value, including other Throwables, leads to a null return.
            if(value instanceof SerializableXMLDocument<?>)
        	{
		        N output = ((SerializableXMLDocument<N>)value).getXMLDocument(this
			            .getProcessingContext());
		        return output;
        	}
        	else if(value instanceof Throwable)
        	{
        	       if(value instanceof SalesforceBulkRestActivityFault)
                   { 
                          throw (SalesforceBulkRestActivityFault)value;
                   }
                   else if(value instanceof SalesforceLoginActivityFault){
                          throw (SalesforceLoginActivityFault)value;
                   }
                   else if(value instanceof SalesforceConnectionNotFoundActivityFault){
                          throw(SalesforceConnectionNotFoundActivityFault)value;
                   }
        	       
        	}
           }catch (IOException e) {
        	   throw new SalesforceBulkRestActivityFault(activityContext,"internalError","Internal IO Exception","BW-Sfbulk-100018",SfbulkMessageBundle.IO_ERROR);
           } finally {
            Thread.currentThread().setContextClassLoader(startingCl);
            }
       return null;
	}

	
	
	/**
	 * Prepares the output in ROW format.
	 * @param context
	 * @param jobId
	 * @param success
	 * @param outputFile
	 * @param records
	 * @param invalidBatches
	 * @param subsetInfo
	 * @return
	 */
	public N createRowResult(ProcessingContext<N> context, String jobId, boolean success, String outputFile,
			List<GetResultRecordSchema> records, List<String> invalidBatches, BulkGetResultSubsetInfo subsetInfo)
    {
        // Builds a fresh document holding one empty SalesforceGetSubsetResultOutput element with
        // prefix ns0. It takes that element as the document node's first child, fills it through
        // buildStructuredOutput and returns the element, not the document.
        FragmentBuilder<N> builder = context.newFragmentBuilder();
		Model<N> model = context.getModel();
		builder.startDocument(null, "xml");
		try
		{
			builder.startElement(
					"http://schemas.tibco.com/bw/plugins/salesforce/2.0/salesforceGetSubsetResultSchema", "SalesforceGetSubsetResultOutput",
					"ns0");
			builder.endElement();
		}

		finally
		{
			builder.endDocument();
		}

		N output = builder.getNode();
		N firstChild = model.getFirstChild(output);		
        buildStructuredOutput(firstChild, context, jobId, success, outputFile, records, invalidBatches, subsetInfo);
        return firstChild;
    }
    
    /** This method creates the structured output for the get result operation.
	 * @param <A>
	 * @param output
	 * @param pcx
	 * @param jobId
	 * @param success
	 * @param filepath
	 * @param records
	 * @param invalidBatches
	 * @param subsetInfo
	 */
	private <A> void buildStructuredOutput(N output, ProcessingContext<N> pcx,String jobId,boolean success, String filepath, List<GetResultRecordSchema> records, List<String> invalidBatches, BulkGetResultSubsetInfo subsetInfo)
	 {
    	// The typed context's atom bridge turns booleans and ints into their canonical text, so
    	// true becomes "true" and a count of 3 becomes "3".
    	MutableModel<N> model = pcx.getMutableContext().getModel();
        TypedContext<N, A> tc = pcx.getTypedContext(null);
        AtomBridge<A> atomBridge = tc.getAtomBridge();

        N element1 = null;
        N element2 = null;
        
        NodeFactory<N> factory = model.getFactory(output);
        
    	// result
		N resultEl = factory.createElement("http://schemas.tibco.com/bw/plugins/salesforce/2.0/salesforceGetSubsetResultSchema", "result", "");
		model.appendChild(output, resultEl);
		
			// jobId
			element1 = factory.createElement("", "jobId", "");
			element2 = factory.createText(jobId);
			model.appendChild(element1,element2);
			model.appendChild(resultEl, element1);
			// success
			element1 = factory.createElement("", "success", "");
			A atom = atomBridge.createBoolean(success);
			element2 = factory.createText(atomBridge.getC14NForm(atom));
			model.appendChild(element1,element2);
			model.appendChild(resultEl, element1);
			
			// filepath
			element1 = factory.createElement("", "filepath", "");
			element2 = factory.createText(null);
			model.appendChild(element1,element2);
			model.appendChild(resultEl, element1);

			// unprocessedBatches
			if(invalidBatches !=null && !invalidBatches.isEmpty()){
				
				N unprocessedBatch=factory.createElement("", "unprocessedBatches", "");
				A batchVal = atomBridge.createInt(invalidBatches.size());
				N batchValNode = factory.createText(atomBridge.getC14NForm(batchVal));
				model.appendChild(unprocessedBatch, batchValNode);
				model.appendChild(resultEl, unprocessedBatch);
			}
			else{
				
				N unprocessedBatch=factory.createElement("", "unprocessedBatches", "");
				A batchVal = atomBridge.createInt(0);
				N batchValNode = factory.createText(atomBridge.getC14NForm(batchVal));
				model.appendChild(unprocessedBatch, batchValNode);
				model.appendChild(resultEl, unprocessedBatch);
			}
			
			// record
			for(GetResultRecordSchema record:records)
			{
				// Each record gets success and created flags and an id only when the id is
				// non-blank. It also gets one errors element per error, holding message, fields,
				// statusCode and extendedErrorDetails, and an sObject element only when the record
				// carries a query field map.
				N recordNode = factory.createElement("http://schemas.tibco.com/bw/plugins/salesforce/2.0/salesforceGetSubsetResultSchema", "record", "");
				model.appendChild(resultEl, recordNode);
					// success
					N successNode = factory.createElement("", "success", "");
					N successVal = factory.createText(atomBridge.getC14NForm(atomBridge.createBoolean(record.isSuccess())));
					model.appendChild(successNode,successVal);
					model.appendChild(recordNode, successNode);
					if(record.getId() != null && !record.getId().trim().isEmpty()){
						// id
						N idNode = factory.createElement("", "id", "");
						N idVal = factory.createText(record.getId());
						model.appendChild(idNode,idVal);
						model.appendChild(recordNode, idNode);
					}
					// created
					N createdNode = factory.createElement("", "created", "");
					N createdVal = factory.createText(atomBridge.getC14NForm(atomBridge.createBoolean(record.isCreated())));
					model.appendChild(createdNode,createdVal);
					model.appendChild(recordNode, createdNode);
					
					// Errors
					List<GetResultErrorSchema> erros = record.getError();
					if(erros != null && !erros.isEmpty())
					{
						for(GetResultErrorSchema er : erros)
						{
							N errorNode = factory.createElement("http://schemas.tibco.com/bw/plugins/salesforce/2.0/salesforceGetSubsetResultSchema", "errors", "");
							model.appendChild(recordNode, errorNode);
								N messageNode = factory.createElement("", "message", "");
								N messageText = factory.createText(er.getMessage());
								model.appendChild(messageNode,messageText);
								model.appendChild(errorNode, messageNode);
								
								// check Fields
								List<String> fields = er.getFields();
								if (fields != null && !fields.isEmpty()) {
									for (String f : fields)
									{
										N fieldsNode = factory.createElement("", "fields", "");
										N fieldVal = factory.createText(f);
										model.appendChild(fieldsNode,fieldVal);
										model.appendChild(errorNode,fieldsNode);
									}
								}

								N statusNode = factory.createElement("", "statusCode", "");
								N statusText = factory.createText(er.getStatusCode());
								model.appendChild(statusNode,statusText);
								model.appendChild(errorNode, statusNode);
								
								N extendedNode = factory.createElement("", "extendedErrorDetails", "");
								N extendedText = factory.createText(er.getExtendedErrorDetails());
								model.appendChild(extendedNode,extendedText);
								model.appendChild(errorNode, extendedNode);
						}
					}
					
					// sObject fields of the query record
					String namespace = ServiceHolder.getService(
							activityContext.getModuleName()).getEntityNamespace();
					Map<String, String> fieldMap = record.getQueryRecords();
					if(fieldMap != null)
					{
						N anyNode = factory.createElement("http://schemas.tibco.com/bw/plugins/salesforce/2.0/salesforceGetSubsetResultSchema", "sObject", "");
						model.appendChild(recordNode, anyNode);
						
						for(Map.Entry<String, String> fieldEntry : fieldMap.entrySet())
						{
							//setting the value to AnyElementType element
							if(fieldEntry.getKey().contains("."))
	                    	{
	                    		putInnerNodes(anyNode, factory, model, fieldEntry.getKey(), fieldEntry.getValue());
	                    	}
	                    	else
	                    	{
								N nameNode = buildElement(pcx, namespace,
										fieldEntry.getKey());
								
								N someText = factory.createText(fieldEntry.getValue());
								model.appendChild(nameNode, someText);
								model.appendChild(anyNode, nameNode);
	                    	}
						}

					}
			}
		
		// LastBatch
		// Tells whether further batches remain to be processed.
		 	element1 = factory.createElement("", "isLastBatch", "");
		 	// Without subset info the output says this is the last batch; otherwise it reports the
		 	// flag the executor set.
		 	boolean isLastBatch = true;
		 	if(subsetInfo!=null){
		 		isLastBatch = subsetInfo.isLastBatch();
		 	}	
			A createdAtom = atomBridge.createBoolean(isLastBatch);
			element2 = factory.createText(atomBridge.getC14NForm(createdAtom));
			model.appendChild(element1,element2);
			model.appendChild(output, element1);

	}
	
	 /**
	  * Creates a lone element in the given namespace with an empty prefix by building a
	  * one-element document and returning its first child. Callers then append the returned
	  * element into their own tree.
	  */
	 private N buildElement(ProcessingContext<N> pcx, String targetNS,
			 String localName) {
		 	MutableModel<N> model = pcx.getMutableContext().getModel();
		 	FragmentBuilder<N> builder = pcx.newFragmentBuilder();
			builder.startDocument(null, "xml");
			try
			{
				builder.startElement(targetNS,
						localName, "");
				builder.endElement();
				
			} catch (GenXDMException e1) {
				e1.printStackTrace();
			} finally
			{
				builder.endDocument();
			}
			N outputDoc = builder.getNode();
			N newNode = model.getFirstChild(outputDoc);
			return newNode;
		 
	
	}
		 
	/**
	 * Splits key at the first dot and walks or builds one element per path part under outerNode.
	 * For key Account.Owner.Name with value X under an sObject that has no Account, it creates
	 * Account, recurses to create Owner, then adds Name with text X. A later key Account.Id finds
	 * the existing Account child and adds Id beside Owner instead of creating a second Account.
	 */
	private void putInnerNodes(N outerNode, NodeFactory<N> factory, MutableModel<N> model,
			String key, String value){
		
		String namespace = ServiceHolder.getService(
				activityContext.getModuleName()).getEntityNamespace();
		
		String fieldName = key.substring(0, key.indexOf("."));
		//incrementing to get remaining part.
		String remField = key.substring(key.indexOf(".")+1);
		N nameNode = null;
		N node = null;
		N nodeValue = null;
		
		// The lookup passes a null namespace with fieldName as the name, and only the first
		// matching child is used.
		Iterable<N> nodes = model.getChildElementsByName(outerNode,
				null, fieldName);
				
		if(nodes != null && nodes.iterator().hasNext())
		{
			node = nodes.iterator().next();
			
			//check the remaining fields in key are object
			if(remField.contains(".")){
				
				putInnerNodes(node, factory, model, remField, value);
			}
			else{
				
				nameNode = buildElement(this.getProcessingContext(),namespace, remField);
				nodeValue = factory.createText(value);
				model.appendChild(nameNode,nodeValue);
				model.appendChild(node,nameNode);
			}
		}
		else
		{
			//create a new field node
			N fieldNode = buildElement(this.getProcessingContext(), namespace, fieldName);
			
			//check the remaining fields in key are object
			if(remField.contains(".")){
				
				putInnerNodes(fieldNode, factory, model, remField, value);
			}
			else{
				
				nameNode = buildElement(this.getProcessingContext(),namespace, remField);
				nodeValue = factory.createText(value);
				model.appendChild(nameNode,nodeValue);
				model.appendChild(fieldNode,nameNode);
			}
			model.appendChild(outerNode,fieldNode);
		}
	}
	
	//----------------------------------------------------------------------------
	
	
	 /**
	 * Prepares the output in FILE format.
	 * @param context
	 * @param jobId
	 * @param success
	 * @param outputFile
	 * @param invalidBatches
	 * @param subsetInfo
	 * @return result
	 */
	public N createFileResult(ProcessingContext<N> context, String jobId, boolean success, String outputFile,
			List<String> invalidBatches, BulkGetResultSubsetInfo subsetInfo)
    {
        // Builds the same root as createRowResult but fills it through buildFileStructuredOutput,
        // which writes no record elements and puts the output file path into filepath.
        FragmentBuilder<N> builder = context.newFragmentBuilder();
		Model<N> model = context.getModel();
		builder.startDocument(null, "xml");
		try
		{
			builder.startElement(
					"http://schemas.tibco.com/bw/plugins/salesforce/2.0/salesforceGetSubsetResultSchema", "SalesforceGetSubsetResultOutput",
					"ns0");
			builder.endElement();
		}

		finally
		{
			builder.endDocument();
		}

		N output = builder.getNode();
		N firstChild = model.getFirstChild(output);		
        buildFileStructuredOutput(firstChild, context, jobId, success, outputFile, invalidBatches, subsetInfo);
        return firstChild;
    }
    
    /** This method creates the structured output for the get result operation.
	 * @param <N>
	 * @param <A>
	 * @param output
	 * @param pcx
	 * @param jobId
	 * @param success
	 * @param filepath
	 * @param invalidBatches
	 * @param subsetInfo
	 */
	private< N,A> void buildFileStructuredOutput(N output, ProcessingContext<N> pcx,String jobId,boolean success, String filepath, List<String> invalidBatches, BulkGetResultSubsetInfo subsetInfo)
	 {
    	// Emits jobId, success, filepath and unprocessedBatches under result, then isLastBatch
    	// beside result, in the same order and namespaces as the ROW output.
    	MutableModel<N> model = pcx.getMutableContext().getModel();
        TypedContext<N, A> tc = pcx.getTypedContext(null);
        AtomBridge<A> atomBridge = tc.getAtomBridge();
        
        N element1 = null;
        N element2 = null;
        
        NodeFactory<N> factory = model.getFactory(output);
        
    	// result
		N resultEl = factory.createElement("http://schemas.tibco.com/bw/plugins/salesforce/2.0/salesforceGetSubsetResultSchema", "result", "");
		model.appendChild(output, resultEl);
		
			// jobId
			element1 = factory.createElement("", "jobId", "");
			element2 = factory.createText(jobId);
			model.appendChild(element1,element2);
			model.appendChild(resultEl, element1);
			
			// success
			element1 = factory.createElement("", "success", "");
			A atom = atomBridge.createBoolean(success);
			element2 = factory.createText(atomBridge.getC14NForm(atom));
			model.appendChild(element1,element2);
			model.appendChild(resultEl, element1);
			
			// filepath
			element1 = factory.createElement("", "filepath", "");
			element2 = factory.createText(filepath);
			model.appendChild(element1,element2);
			model.appendChild(resultEl, element1);
			
			// unprocessedBatches
			if(invalidBatches !=null && !invalidBatches.isEmpty()){
				
				N unprocessedBatch=factory.createElement("", "unprocessedBatches", "");
				A batchVal = atomBridge.createInt(invalidBatches.size());
				N batchValNode = factory.createText(atomBridge.getC14NForm(batchVal));
				model.appendChild(unprocessedBatch, batchValNode);
				model.appendChild(resultEl, unprocessedBatch);
			}
			else{
				
				N unprocessedBatch=factory.createElement("", "unprocessedBatches", "");
				A batchVal = atomBridge.createInt(0);
				N batchValNode = factory.createText(atomBridge.getC14NForm(batchVal));
				model.appendChild(unprocessedBatch, batchValNode);
				model.appendChild(resultEl, unprocessedBatch);
			}
		
			// LastBatch
			// Tells whether further batches remain to be processed.
			 	element1 = factory.createElement("", "isLastBatch", "");
			 	// In file mode run has already set the flag to true whenever subset info exists,
			 	// and the default is true otherwise, so file output always reports true.
			 	boolean isLastBatch = true;
			 	if(subsetInfo!=null){
			 		isLastBatch = subsetInfo.isLastBatch();
			 	}	
				A createdAtom = atomBridge.createBoolean(isLastBatch);
				element2 = factory.createText(atomBridge.getC14NForm(createdAtom));
				model.appendChild(element1,element2);
				model.appendChild(output, element1);
			
	}
	
	

}
