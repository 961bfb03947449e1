/*
 * Closes a Salesforce Bulk job without blocking the caller: execute reads the timeout, marks the
 * activity pending and hands a CloseJobActivityExecutor to a cached thread pool. Each task is
 * stored in executingTasks under a key made from the execution id plus the activity name. The
 * executor gets a session, checks jobId and state, fetches API metadata and builds the close
 * request with CloseJobRequestCreator. It sends that request through JerseyChainInvoker and turns
 * the response into an XML output tree. It reports through the notifier, either setReady with a
 * SerializableXMLDocument or buildFault with a fault, and postExecute then returns that document
 * or rethrows the fault. init must run before execute, because execute uses the pool that init
 * creates.
 */
package com.tibco.bw.palette.sfbulk.runtime;

import com.sun.xml.bind.DatatypeConverterImpl;
import com.tibco.bw.palette.salesforce.rest.JerseyChainInvoker;
import com.tibco.bw.palette.salesforce.rest.JerseyInvoker;
import com.tibco.bw.palette.salesforce.rest.RestMessageBundle;
import com.tibco.bw.palette.salesforce.rest.exception.ErrorCode;
import com.tibco.bw.palette.salesforce.rest.exception.SalesforceLoginException;
import com.tibco.bw.palette.salesforce.rest.exception.SalesforceParseException;
import com.tibco.bw.palette.salesforce.rest.exception.SalesforceRESTActivityFault;
import com.tibco.bw.palette.salesforce.rest.exception.SalesforceRestException;
import com.tibco.bw.palette.salesforce.rest.login.Login;
import com.tibco.bw.palette.salesforce.rest.login.SalesforceSession;
import com.tibco.bw.palette.salesforce.rest.schema.ContentParser;
import com.tibco.bw.palette.salesforce.rest.schema.ContentParserFactory;
import com.tibco.bw.palette.salesforce.rest.schema.RefreshSession;
import com.tibco.bw.palette.salesforce.rest.schema.SalesforceRequest;
import com.tibco.bw.palette.sfbulk.fault.SalesforceBulkRestActivityFault;
import com.tibco.bw.palette.sfbulk.fault.SalesforceConnectionNotFoundActivityFault;
import com.tibco.bw.palette.sfbulk.fault.SalesforceLoginActivityFault;
import com.tibco.bw.palette.sfbulk.model.sfbulk.SalesforceCloseJob;
import com.tibco.bw.palette.sfbulk.requests.GetApiMetadataRequest;
import com.tibco.bw.palette.sfbulk.resources.SfbulkMessageBundle;
import com.tibco.bw.palette.sfbulk.util.ActivityConfigContextHelper;
import com.tibco.bw.palette.sfbulk.util.CloseJobRequestCreator;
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
import java.util.Calendar;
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
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.typed.TypedContext;
import org.genxdm.typed.types.AtomBridge;

/**
 * Asynchronous activity whose type parameter N is the node handle type of the processing context;
 * the worker class reaches this class's fields, such as activityConfig and salesforceConnection,
 * through its outer instance.
 */
public class SalesforceCloseJobActivity<N> extends SalesforceBulkAbstractActivity<N> {

	/**
	 * Injected configuration model; it is read only inside the worker, where it is passed to
	 * CloseJobRequestCreator together with the state and the metadata.
	 */
	@Property
    public SalesforceCloseJob activityConfig;
    
    /**
     * Injected connection resource; when it is null, run raises the connection-not-configured
     * fault before any login is tried.
     */
    @Property(name = "salesforceConnection")
    public SalesforceConnectionResource salesforceConnection;
    
    private ExecutorService threadPool;
    
    
    /**
     * Maps each running task key to its Future; the key is the activity execution id followed by
     * the activity name, so id 42 and activity "CloseJob" give "42CloseJob", and execute, cancel
     * and postExecute must all build it the same way.
     */
    private final ConcurrentHashMap<String, Future> executingTasks = new ConcurrentHashMap();

	@Override
	protected SalesforceConnectionResource getConnectionResource() {
		return salesforceConnection;
	}
    
    @Override
	public void init() throws ActivityLifecycleFault {
		// The context class loader is switched to this class's loader for the lifecycle call and
		// put back in finally, so the caller's loader returns even if super.init throws.
		ClassLoader startingCl = Thread.currentThread()
				.getContextClassLoader();
		Thread.currentThread().setContextClassLoader(getClass().getClassLoader());
		try {
			super.init();
			// The pool is created only once; a second init keeps the existing pool and its
			// threads.
			if (threadPool == null) {
		        threadPool = Executors.newCachedThreadPool();
		    }
		} finally {
			Thread.currentThread().setContextClassLoader(startingCl);
		}
	}
    
    public void cancel(ProcessContext<N> context) {
        // Rebuilds the same key that execute stored; removing the entry means a later postExecute
        // finds nothing, and cancel(true) interrupts the worker thread if it is still running,
        // while a task that is already gone leaves nothing to cancel.
        Future future = this.executingTasks.remove(new StringBuilder( String.valueOf(context.getActivityExecutionId())).append(this.activityContext.getActivityName()).toString());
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
			LoggerUtil.logInfoMessag(activityLogger, SfbulkMessageBundle.START_OF_THE_ACTIVITY,
					new String[]{"Salesforce Check Status Activity", context.getProcessInstanceId(),
							context.getProcessName()});
			// The input is serialized and its session id masked before it reaches the debug log,
			// so the raw token is not written there.
			String serializedNode = LoggerUtil.maskSessionId(XMLUtils.serializeNode(input, getProcessingContext()));
			String logMessage = new StringBuilder("Input received:\n").append("------------------------------------------------\n").append(serializedNode).append("\n").append("----------------------------------------------\n").toString();
			LoggerUtil.logDebugMessage(activityLogger, SfbulkMessageBundle.COMMON_DEBUG_CODE, new String[]{ logMessage });
			
			// A non-numeric timeout makes Long.valueOf throw NumberFormatException out of execute,
			// before setPending is called, so no worker is started.
			String timeout = ActivityConfigContextHelper.getModelParameterInput(input, getProcessingContext(), "timeout");
			long activityTimeout = 0L;
			if (timeout != null && !timeout.trim().isEmpty()) {
				activityTimeout = Long.valueOf(timeout);
			}
			// A timeout of 0 means wait without limit
			if (activityTimeout == 0L) {
				// For example, "30000" stays 30000 and is logged as is, while a null or blank
				// value gives 0, becomes -1 and is logged as "infinite".
				activityTimeout = -1L;
			}
			String timeoutString = null;
			if (activityTimeout == -1L) {
				timeoutString = "infinite";
			} else {
				timeoutString = String.valueOf(activityTimeout);
			}
			LoggerUtil.logDebugMessage(activityLogger, SfbulkMessageBundle.ACTIVITY_TIMEOUT_SET,
					new String[]{ String.valueOf(timeoutString) });
			
			// setPending hands back the notifier that the worker must later complete, with either
			// a document or a fault; the timeout given here bounds how long the engine waits for
			// it.
			AsyncActivityCompletionNotifier notifier = controller.setPending(activityTimeout);
			CloseJobActivityExecutor executor = new CloseJobActivityExecutor(activityLogger, notifier,
					salesforceConnection, input, activityContext, getProcessingContext());
			// The runnable is wrapped in a FutureTask with a null result, so the stored Future can
			// be cancelled or interrupted by cancel.
			FutureTask<Object> future = new FutureTask<Object>(executor, null);
			String taskId = new StringBuilder(String.valueOf(context.getActivityExecutionId())).append(getActivityContext().getActivityName()).toString();
			// The task is registered before it is started, so postExecute and cancel always find it.
			executingTasks.put(taskId, future);
			// execute returns as soon as the task is queued; the outcome reaches the engine only
			// through the notifier and then postExecute.
			threadPool.execute(future);
		} finally {
			Thread.currentThread().setContextClassLoader(startingCl);
		}
    }

    
    /**
     * Runs one close-job call on a pool thread; it is an inner class, so it also reads the
     * enclosing activity's activityConfig and salesforceConnection and calls its
     * buildStructuredOutput.
     */
    class CloseJobActivityExecutor implements Runnable {
        AsyncActivityCompletionNotifier notifier;
        /**
         * Assigned in run, once the one-request chain has been built.
         */
        JerseyChainInvoker invoker;
        SalesforceConnectionResource salesforceConnectionResource;
        ProcessingContext<N> context;
        String currentProjectName;
        String userName;
        String password;
        String serverUrl;
        ActivityContext<N> activityContext;
        N input;
        ContentParser getResultParser;
        
        // Retry number and interval
 		int retryNumber;
 		int[] retryInterval;

        /**
         * Server URL, user name and password are copied only when the connection is non-null;
         * otherwise they stay null and run later stops at the null-resource check.
         */
        public CloseJobActivityExecutor(ActivityLogger activityLogger,
                AsyncActivityCompletionNotifier notifier,
                SalesforceConnectionResource salesforceConnection, N input,
                ActivityContext<N> activityContext, ProcessingContext<N> pcx) {
            this.notifier = notifier;
            this.salesforceConnectionResource = salesforceConnection;
            this.currentProjectName = activityContext.getModuleName();
            if (salesforceConnection != null) {
                this.serverUrl = salesforceConnection.getServerURL();
                this.userName = salesforceConnection.getUserName();
                this.password = salesforceConnection.getPassword();
            }
            this.activityContext = activityContext;
            this.input = input;
            this.context = pcx;
        }

        public void run() {

            try {
            	
            	// Boolean.valueOf yields true only for "true" in any letter case, so a missing or
            	// other value means the configured connection is used for login.
            	boolean externalSessionIdUsed = Boolean
						.valueOf(ActivityConfigContextHelper.getModelParameterInput(
								input, context, "externalSessionIdUsed"));
				String externalSessionId = null;
				String externalServerUrl = null;
				SalesforceSession session = null;
				if (externalSessionIdUsed) {
					// The session comes from the input, and the raw serverUrl and sessionId are
					// read again only to check them and to log the URL with the id masked.
					session = getExternalSession(input, context);
					externalServerUrl = ActivityConfigContextHelper
							.getModelParameterInput(input, context, "serverUrl");
					externalSessionId = ActivityConfigContextHelper
							.getModelParameterInput(input, context, "sessionId");
					LoggerUtil.logDebugMessage(activityLogger, SfbulkMessageBundle.EXTERNAL_SESSION_DETAILS,
							new String[]{ externalServerUrl, "******" });
					
					// If external session id used is true but sessionId or serverUrl not provided
					if (externalServerUrl == null
							|| externalServerUrl.trim().isEmpty()
							|| externalSessionId == null
							|| externalSessionId.trim().isEmpty()) {
						SalesforceRestException e = new SalesforceRestException(ErrorCode.EXTERNAL_SESSION_DETAILS_NOT_PROVIDED,
								new Exception(), "externalSessionError",
								"External Session Id used but sessionId or serverUrl not provided");
						throw new SalesforceBulkRestActivityFault(activityContext,
								e.getExceptionCode(), e.getExceptionMessage(),
								"BW-Sfbulk-100010", SfbulkMessageBundle.EXTERNAL_SESSION_DETAILS_ERROR);
					}
				}
				
				// This check runs after the external-session handling, so a configured connection
				// resource is required even when an external session is supplied.
				if(salesforceConnectionResource == null) {
            		LoggerUtil.logDebugMessage(activityLogger, SfbulkMessageBundle.ERROR_OCCURRED,
    				        new String[]{"connectionNotConfigured", "Salesforce Connection Resource not configured"});
            		throw new SalesforceConnectionNotFoundActivityFault(activityContext, "connectionNotConfigured",
            				"Salesforce Connection Resource not configured",
            				"BW-Sfbulk-100004", SfbulkMessageBundle.CONNECTION_NOT_CONFIGURED);
            	}
				
			 // LOGIN when external session details not provided
				if (session == null || session.isEmpty()) {
					// Login runs only when no usable session is on hand, that is, when none was
					// supplied or the supplied one is empty.
					Login login = Login.getInstance(activityContext, currentProjectName, salesforceConnectionResource.getServerURL(),
							salesforceConnectionResource);
					session = login.getSession(false, true, activityLogger, salesforceConnectionResource);
				}
				// A second check catches a login that returned no session, so all later steps can
				// rely on a non-empty session.
				if (session == null || session.isEmpty()) {
					throw new SalesforceLoginException(activityContext, 
							"BW-SFCOMP-20001", "External Session details not provided",
							RestMessageBundle.LOGIN_FAILED);
				}
				// Collects the connection's login details and the external-session flag; the
				// object is passed to fireRequest, and its fields are passed on to invokeChained.
				RefreshSession refresh = new RefreshSession();
				refresh.isExternalSession = externalSessionIdUsed;
				refresh.loginUrl = serverUrl;
				refresh.password = password;
				refresh.username = userName;
				refresh.projectName = currentProjectName;
				refresh.sessionTimeout = salesforceConnection.getSessionTimeout();
            	
                // jobId is checked only after the session is obtained, so a missing jobId still
                // costs one login before the fault is raised.
                String jobId = ActivityConfigContextHelper
						.getModelParameterInput(input, context, "jobId");
                // If job id is null or empty
				if (jobId == null || jobId.trim().isEmpty()) {
					SalesforceRestException e = new SalesforceRestException(ErrorCode.JOB_ID_NULL,
							new Exception(), "jobIdNull",
							"Job id is not provided");
					throw new SalesforceBulkRestActivityFault(
							activityContext, e.getExceptionCode(),
							e.getExceptionMessage(),
							"BW-Sfbulk-100021",
							SfbulkMessageBundle.JOB_ID_NULL_ERROR);
				} else {
					LoggerUtil.logDebugMessage(activityLogger, SfbulkMessageBundle.JOB_ID_PROVIDED,
							new String[]{ jobId });
				}
				
            	// state is read from the input and handed to CloseJobRequestCreator, which uses it
            	// to build the close request.
            	String state = ActivityConfigContextHelper.getModelParameterInput(input, context, "state");
            	// If state is null or empty
				if (state == null || state.trim().isEmpty()) {
					SalesforceRestException e = new SalesforceRestException(ErrorCode.STATE_NULL,
							new Exception(), "stateNull",
							"State is not provided");
					throw new SalesforceBulkRestActivityFault(
							activityContext, e.getExceptionCode(), e.getExceptionMessage(),
							"BW-Sfbulk-100034", SfbulkMessageBundle.STATE_NULL_ERROR);
				} else {
					LoggerUtil.logDebugMessage(activityLogger, SfbulkMessageBundle.STATE_PROVIDED,
							new String[]{ state });
				}
				
				LoggerUtil.logDebugMessage(activityLogger, SfbulkMessageBundle.GET_API_METADATA, new String[]{ currentProjectName });
				// The metadata request goes first, because its response body is an input to
				// CloseJobRequestCreator for the close request.
				SalesforceRequest request = new GetApiMetadataRequest().withMethod()
						.withContentParser("XML");
				
				if(session != null) {
					// The session token and server URL are set on the metadata request; its header
					// is set from the token.
					request.setAuthToken(session.getSessionId());
					request.withUrl(session.getServerUrl()).withHeader(null);
				}
				// Invoke the request
				JerseyInvoker tempInvoker = new JerseyInvoker();
				String apiMetadata = null;
				// fireRequest receives the refresh details and the header name "Authorization";
				// only the response body is kept.
				apiMetadata = tempInvoker.fireRequest(request, refresh,
								activityLogger, activityContext, salesforceConnectionResource,
								"Authorization").getResponseBody();
				
				// If response received from server is null
				if (apiMetadata == null || apiMetadata.trim().isEmpty()) {
					SalesforceRestException e = new SalesforceRestException(ErrorCode.RESPONSE_NULL,
							new Exception(), "responseNull",
							"Response received from server for get api metadata is null");
					throw new SalesforceBulkRestActivityFault(
							activityContext, e.getExceptionCode(),
							e.getExceptionMessage(),
							"BW-Sfbulk-100019", SfbulkMessageBundle.RESPONSE_NULL_ERROR);
				}
                
                SalesforceRequest closeRequest = null;
                
				// The request is built from the requested state, the processing context, the
				// session, the activity configuration and the metadata text fetched above.
				closeRequest = CloseJobRequestCreator.createRequest(state, context, session, activityConfig, apiMetadata);
				
                // The job id travels as the forwarded parameter "id" of the close request.
                Map<String, String> forwardedParams = new HashMap<String, String>();
                forwardedParams.put("id", jobId); 
                closeRequest.useForwardedParameters(forwardedParams);
                // As with the metadata request, the session token is set and the header is set
                // from it.
                if (session != null) {
                    closeRequest.setAuthToken(session.getSessionId());
                    closeRequest.withHeader(null);
                }
                
                // The chain holds exactly one request, the close request.
                LinkedList<SalesforceRequest> chainedRequest = new LinkedList<SalesforceRequest>();
                chainedRequest.add(closeRequest);
                invoker = new JerseyChainInvoker(chainedRequest);
                
                String output = null;
				// The login details for invokeChained come from the refresh object, together with
				// the external-session flag and the trace setting of the logger.
				output = invoker.invokeChained(refresh.username,
						refresh.password, refresh.loginUrl,
						currentProjectName, externalSessionIdUsed,
						activityLogger, activityContext,
						activityLogger.isTraceEnabled(), salesforceConnection, "Bulk1.0").getResponseBody();
				
				// if response received from server is null
				if (output == null || output.trim().isEmpty()) {
					SalesforceRestException e = new SalesforceRestException(ErrorCode.RESPONSE_NULL,
							new Exception(), "responseNull",
							"Response received from server is null");
					throw new SalesforceBulkRestActivityFault(
							activityContext, e.getExceptionCode(),
							e.getExceptionMessage(),
							"BW-Sfbulk-100019", SfbulkMessageBundle.RESPONSE_NULL_ERROR);
				}
				
				LoggerUtil.logDebugMessage(activityLogger, SfbulkMessageBundle.OUTPUT_STRING,
	                    new String[]{currentProjectName, "SalesforceCloseJobActivity", output});
				
				ContentParser contentParser = ContentParserFactory
						.getContentParserByContentType("XML");
				// The format is found by trial: the XML parser looks for "id", and if it finds
				// none, for example because the body is JSON, the JSON parser reads all later
				// fields.
				String testIdResponse = contentParser.getResponseParameter(output, "id");

				// If no id can be read as XML, parse the response as JSON
				if (StringUtil.isEmpty(testIdResponse)) {
					contentParser = ContentParserFactory
							.getContentParserByContentType("JSON");
				}
    
	            // Builds the output tree from the raw response with whichever parser was chosen.
	            N result = evalCreateFile(context, output, contentParser);
	            
	            String serailizedOutputNode = XMLUtils.serializeNode(result, context);
        		String logMessage = new StringBuilder("Output:\n").append("------------------------------------------------\n").append(serailizedOutputNode).append("\n").append("----------------------------------------------\n").toString();
            
                // The result is wrapped as a SerializableXMLDocument so that postExecute can
                // rebuild the node in the engine's processing context.
                SerializableXMLDocument<N> sdoc = new SerializableXMLDocument(context, result);
 				
                LoggerUtil.logDebugMessage(activityLogger, SfbulkMessageBundle.GET_RESULT_OUTPUT, new String[] { logMessage});
                notifier.setReady(sdoc);            	
            } catch (SalesforceConnectionNotFoundActivityFault e) {
                buildFault(e, context, notifier);
            } catch (SalesforceParseException e) {
                LoggerUtil.logErrorMessage(activityLogger, SfbulkMessageBundle.ERROR_OCCURRED,
                        new String[]{e.getExceptionCode(), e.getExceptionMessage()});
				SalesforceBulkRestActivityFault fault = new SalesforceBulkRestActivityFault(activityContext,
						e.getExceptionCode(), e.getExceptionMessage(),
						"BW-Sfbulk-100006", SfbulkMessageBundle.PARSE_ERROR);
                buildFault(fault, context, notifier);
            } catch (SalesforceBulkRestActivityFault e) {
                buildFault(e, context, notifier);
            } catch (SalesforceLoginException e) {
                LoggerUtil.logErrorMessage(activityLogger,
						SfbulkMessageBundle.ERROR_OCCURRED, new String[]{
								e.getCode(),
								e.getActivityFaultLocalizedMessage().toString() });
				SalesforceLoginActivityFault fault = new SalesforceLoginActivityFault(
						activityContext, e.getCode(), e.getMessage(),
						"BW-Sfbulk-100009", SfbulkMessageBundle.LOGIN_ERROR);
                buildFault(fault, context, notifier);
            } catch (SalesforceRESTActivityFault e) {
                LoggerUtil.logErrorMessage(activityLogger, SfbulkMessageBundle.ERROR_OCCURRED,
                        new String[]{e.getErrorCode(),
                                e.getActivityFaultLocalizedMessage().toString()});
				SalesforceBulkRestActivityFault fault = new SalesforceBulkRestActivityFault(activityContext,
						e.getErrorCode(), e.getErrorMessage(),
						"BW-Sfbulk-100011", SfbulkMessageBundle.JERSEY_REQUEST_FIRE_ERROR);
                buildFault(fault, context, notifier);
            } catch (Throwable e) {
                LoggerUtil.logErrorMessage(activityLogger, SfbulkMessageBundle.ERROR_OCCURRED,
                        new String[]{e.getMessage(), e.getMessage()});
				SalesforceBulkRestActivityFault fault = new SalesforceBulkRestActivityFault(activityContext, "errorOccured", e.getMessage(),
						"BW-Sfbulk-100020", SfbulkMessageBundle.INTERNAL_ERROR);
                buildFault(fault, context, notifier);
            }
        }


        
		/**
		 * Builds a document holding one empty SalesforceCloseJobOutput element, fills that element
		 * through buildStructuredOutput and returns the element itself, the document node's first
		 * child, not the document.
		 */
		private N evalCreateFile(ProcessingContext<N> pcx, String output, ContentParser contentParser) {
	        FragmentBuilder<N> builder = pcx.newFragmentBuilder();
	        Model<N> model = pcx.getModel();

	        // endDocument is in finally, so the builder is closed even if starting the element
	        // throws.
	        builder.startDocument((java.net.URI) null, "xml");
	        try {
	            builder.startElement("http://schemas.tibco.com/bw/plugins/salesforce/2.0/salesforceCloseJobOutput", "SalesforceCloseJobOutput", "ns0");
	            builder.endElement();
	        } finally {
	            builder.endDocument();
	        }
	        N outputNode = builder.getNode();
	        N firstChild = model.getFirstChild(outputNode);
        	buildStructuredOutput(firstChild, pcx, output, contentParser);
	        return firstChild;
	    }
	}
    
	/**
	 * Appends one CloseJobResult element under output and adds a child for each response field in
	 * fixed order: jobId, operation, object, createdById, createdDate, systemModstamp, state,
	 * concurrencyMode, contentType, seven batch and record counters, apiVersion, then four more
	 * counters; the append order sets the element order.
	 */
	private <A> void buildStructuredOutput(N output, ProcessingContext<N> pcx, String outputString, ContentParser contentParser) {
		
		// These counters are written before apiVersion, and the second array's counters after it.
		String[] recordNumericalFieldsBeforeApiVersion = new String[]{"numberBatchesQueued", "numberBatchesInProgress", "numberBatchesCompleted", 
				"numberBatchesFailed", "numberBatchesTotal", "numberRecordsProcessed", "numberRetries"};
		
		String[] recordNumericalFieldsAfterApiVersion = new String[]{"numberRecordsFailed", "totalProcessingTime", "apiActiveProcessingTime", "apexProcessingTime"};
	
		MutableModel<N> model = pcx.getMutableContext().getModel();
	    TypedContext<N,A> tc = pcx.getTypedContext(null);
	    AtomBridge<A> atomBridge = tc.getAtomBridge();
	    
	    A atom = null;
	    N childNode = null;
	    N valueNode = null;
	    
	    NodeFactory<N> factory = model.getFactory(output);
		N resultEl = factory.createElement("http://schemas.tibco.com/bw/plugins/salesforce/2.0/salesforceCloseJobOutput", "CloseJobResult", "");
		model.appendChild(output, resultEl);

		// The response field "id" becomes the jobId element; the other text fields keep their
		// response names.
		String value = contentParser.getResponseParameter(outputString, "id");
		childNode = factory.createElement("", "jobId", "");
		valueNode = factory.createText(value);
		model.appendChild(childNode, valueNode);
		model.appendChild(resultEl, childNode);
		
		value = contentParser.getResponseParameter(outputString, "operation");
		childNode = factory.createElement("", "operation", "");
		valueNode = factory.createText(value);
		model.appendChild(childNode, valueNode);
		model.appendChild(resultEl, childNode);
		
		value = contentParser.getResponseParameter(outputString, "object");
		childNode = factory.createElement("", "object", "");
		valueNode = factory.createText(value);
		model.appendChild(childNode, valueNode);
		model.appendChild(resultEl, childNode);
		
		value = contentParser.getResponseParameter(outputString, "createdById");
		childNode = factory.createElement("", "createdById", "");
		valueNode = factory.createText(value);
		model.appendChild(childNode, valueNode);
		model.appendChild(resultEl, childNode);
		
		value = contentParser.getResponseParameter(outputString, "createdDate");
		// The date element is added only when the field is present; a missing createdDate leaves
		// the element out.
		if(value != null) {
			// Calendar months count from zero, so the month gets +1 before it goes into
			// createDateTime; March is 2 in Calendar and is passed as 3.
			Calendar cal = DatatypeConverterImpl.theInstance.parseDateTime(value);
			atom = atomBridge.createDateTime( 
					cal.get(Calendar.YEAR), 
					cal.get(Calendar.MONTH)+1, 
					cal.get(Calendar.DAY_OF_MONTH),
					cal.get(Calendar.HOUR_OF_DAY), 
					cal.get(Calendar.MINUTE), 
					cal.get(Calendar.SECOND), 
					cal.get(Calendar.MILLISECOND), 
					null,
					0);
			// The text written is the atom's canonical form, built with a null timezone argument.
			valueNode = factory.createText(atomBridge.getC14NForm(atom));
			childNode = factory.createElement("", "createdDate", "");
			model.appendChild(childNode, valueNode);
			model.appendChild(resultEl, childNode);
		}
		
		value = contentParser.getResponseParameter(outputString, "systemModstamp");
		// systemModstamp is handled the same way as createdDate: it is parsed, written in
		// canonical form, and left out when absent.
		if(value != null) {
			Calendar cal = DatatypeConverterImpl.theInstance.parseDateTime(value);
			atom = atomBridge.createDateTime( 
					cal.get(Calendar.YEAR), 
					cal.get(Calendar.MONTH)+1, 
					cal.get(Calendar.DAY_OF_MONTH),
					cal.get(Calendar.HOUR_OF_DAY), 
					cal.get(Calendar.MINUTE), 
					cal.get(Calendar.SECOND), 
					cal.get(Calendar.MILLISECOND), 
					null,
					0);
			valueNode = factory.createText(atomBridge.getC14NForm(atom));
			childNode = factory.createElement("", "systemModstamp", "");
			model.appendChild(childNode, valueNode);
			model.appendChild(resultEl, childNode);
		}
		
		value = contentParser.getResponseParameter(outputString, "state");
		childNode = factory.createElement("", "state", "");
		valueNode = factory.createText(value);
		model.appendChild(childNode, valueNode);
		model.appendChild(resultEl, childNode);
		
		value = contentParser.getResponseParameter(outputString, "concurrencyMode");
		childNode = factory.createElement("", "concurrencyMode", "");
		valueNode = factory.createText(value);
		model.appendChild(childNode, valueNode);
		model.appendChild(resultEl, childNode);
		
		value = contentParser.getResponseParameter(outputString, "contentType");
		childNode = factory.createElement("", "contentType", "");
		valueNode = factory.createText(value);
		model.appendChild(childNode, valueNode);
		model.appendChild(resultEl, childNode);
		
		// Each counter is parsed with Integer.valueOf and written in canonical form, so "12"
		// becomes the atom 12 and the text "12"; a missing or non-integer value throws
		// NumberFormatException, which ends up in run's Throwable handler.
		for(String fieldName : recordNumericalFieldsBeforeApiVersion) {
			value = contentParser.getResponseParameter(outputString, fieldName);
			childNode = factory.createElement("", fieldName, "");
			atom = atomBridge.createInt(Integer.valueOf(value));		
			model.appendChild(childNode, factory.createText(atomBridge.getC14NForm(atom)));			
			model.appendChild(resultEl, childNode);
		}
		
		// apiVersion is copied as plain text and is not parsed as a number.
		value = contentParser.getResponseParameter(outputString, "apiVersion");
		childNode = factory.createElement("", "apiVersion", "");
		valueNode = factory.createText(value);
		model.appendChild(childNode, valueNode);
		model.appendChild(resultEl, childNode);
		
		// The second group of counters follows the same rules, so any one of them that is absent
		// fails the whole output.
		for(String fieldName : recordNumericalFieldsAfterApiVersion) {
			value = contentParser.getResponseParameter(outputString, fieldName);
			childNode = factory.createElement("", fieldName, "");
			atom = atomBridge.createInt(Integer.valueOf(value));		
			model.appendChild(childNode, factory.createText(atomBridge.getC14NForm(atom)));			
			model.appendChild(resultEl, childNode);
		}
	}

    
    /**
     * Runs after the notifier completes: it drops the task entry, rebuilds and returns a document
     * result, and rethrows any of the three sfbulk fault types that run can report.
     */
    public N postExecute(Serializable value, ProcessContext<N> processContext) throws ActivityFault {
    	ClassLoader startingCl = Thread.currentThread().getContextClassLoader();
		Thread.currentThread().setContextClassLoader(getClass().getClassLoader());
        try {
            // The key is rebuilt exactly as in execute; without this removal the map would keep a
            // Future for every finished execution.
            this.executingTasks.remove(new StringBuilder(String.valueOf(processContext.getActivityExecutionId())).append(this.activityContext.getActivityName()).toString());
            if ((value instanceof SerializableXMLDocument)) {
                // getXMLDocument can throw IOException, which the catch below maps to an IO fault.
                N output = (N) ((SerializableXMLDocument)value).getXMLDocument(getProcessingContext());
                return output;
            }
            // A Throwable of any other type is not rethrown here and falls through to the null
            // return.
            if ((value instanceof Throwable)) {
                if ((value instanceof SalesforceBulkRestActivityFault)) {
                    throw ((SalesforceBulkRestActivityFault)value);
                }
                if ((value instanceof SalesforceLoginActivityFault)) {
                    throw ((SalesforceLoginActivityFault)value);
                }
            	if ((value instanceof SalesforceConnectionNotFoundActivityFault)) {
	                    throw ((SalesforceConnectionNotFoundActivityFault)value);
	                }
            }
        } catch (IOException e) {
    		throw new SalesforceBulkRestActivityFault(activityContext, "internalError", "Internal IO Exception",
					"BW-Sfbulk-100018", SfbulkMessageBundle.IO_ERROR);
    	} finally {
			Thread.currentThread().setContextClassLoader(startingCl);
		}
        // Reached when the value is neither a document nor one of the three rethrown fault types.
        return null;
    }
}
