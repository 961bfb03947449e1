/*
 * Runs a Salesforce Bulk API check-status call as an asynchronous activity. execute reads the
 * input, sets the activity pending with a timeout, and hands a CheckStatusExecutor to a thread
 * pool. The executor resolves a session, either external or through a login, and builds one
 * check-status request. It invokes that request, parses the XML or JSON reply into a map and turns
 * the map into an output XML tree, which goes to the completion notifier; on failure a fault goes
 * to buildFault with the notifier. postExecute turns the delivered value into the activity output
 * or rethrows it. Running tasks are kept in a map keyed by execution id plus activity name, so
 * cancel and postExecute can find and drop them.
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
import com.tibco.bw.palette.salesforce.rest.schema.ContentParser;
import com.tibco.bw.palette.salesforce.rest.schema.ContentParserFactory;
import com.tibco.bw.palette.salesforce.rest.schema.RefreshSession;
import com.tibco.bw.palette.salesforce.rest.schema.SalesforceRequest;
import com.tibco.bw.palette.salesforce.rest.schema.impl.XMLContentParser;
import com.tibco.bw.palette.sfbulk.fault.SalesforceBulkRestActivityFault;
import com.tibco.bw.palette.sfbulk.fault.SalesforceConnectionNotFoundActivityFault;
import com.tibco.bw.palette.sfbulk.fault.SalesforceLoginActivityFault;
import com.tibco.bw.palette.sfbulk.model.sfbulk.SalesforceCheckStatus;
import com.tibco.bw.palette.sfbulk.resources.SfbulkMessageBundle;
import com.tibco.bw.palette.sfbulk.util.ActivityConfigContextHelper;
import com.tibco.bw.palette.sfbulk.util.CheckStatusRequestCreator;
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
 * Generic over the node type N of the process's XML model. The injected connection resource is
 * also exposed to the superclass through getConnectionResource.
 */
public class SalesforceCheckStatusActivity<N> extends SalesforceBulkAbstractActivity<N> {

	/**
	 * Design-time configuration that supplies the default timeout, interval and
	 * wait-for-completion values; each can be overridden by the input element of the same name at
	 * run time.
	 */
	@Property
	public SalesforceCheckStatus activityConfig;
	
	
	@Property(name = "salesforceConnection")
	public SalesforceConnectionResource salesforceConnection;

	
	/**
	 * Maps a task id, the activity execution id followed by the activity name, to its FutureTask.
	 * It is a ConcurrentHashMap, so puts from execute and removes from cancel or postExecute need
	 * no extra locking.
	 */
	private final ConcurrentHashMap<String, Future> executingTasks = new ConcurrentHashMap<String, Future>();
	/**
	 * Created in init. A cached pool starts a new thread whenever none is idle, so nothing bounds
	 * how many check-status calls run at once.
	 */
	private ExecutorService threadPool;
	
	
	@Override
	protected SalesforceConnectionResource getConnectionResource() {
		
		return salesforceConnection;
	}
	
	@Override
	public void init() throws ActivityLifecycleFault {

		// The context class loader is switched to this plugin's loader around super.init and
		// restored in finally. Lookups through the thread's loader then see this plugin's classes,
		// and the caller's loader comes back even if init fails.
		final ClassLoader startingCl = Thread.currentThread()
				.getContextClassLoader();

		Thread.currentThread().setContextClassLoader(getClass().getClassLoader());
		try {
			super.init();
			// The guard keeps a repeated init from replacing a pool that may already be running
			// tasks.
			if (threadPool == null) {
				threadPool = Executors.newCachedThreadPool();
			}

		} finally {
			Thread.currentThread().setContextClassLoader(startingCl);
		}
	}

	public void cancel(ProcessContext<N> p_context) {

		// Builds the same key as execute: execution id 42 and activity name CheckStatus both give
		// 42CheckStatus. Because the entry is removed here, a later postExecute finds nothing to
		// remove.
		Future future = executingTasks.remove(String.valueOf(p_context
				.getActivityExecutionId())
				+ activityContext.getActivityName());

		// The entry is null when postExecute already removed it or it was never registered.
		// cancel(true) interrupts the pool thread if the task is running.
		if (future != null)
			future.cancel(true);

	}
	
	
	
	/**
	 * Returns quickly: it only prepares the timeout, marks the activity pending and submits the
	 * worker, and the result arrives later through the notifier.
	 */
	public void execute(N obj, ProcessContext<N> p_context,
			AsyncActivityController p_aynControl) throws ActivityFault {

		final ClassLoader startingCl = Thread.currentThread().getContextClassLoader();
		
		Thread.currentThread().setContextClassLoader(getClass().getClassLoader());
		
		ActivityLogger activityLogger = getActivityLogger();
		
		try {
			
			LoggerUtil.logInfoMessag(activityLogger,SfbulkMessageBundle.SEPARATOR,null);
			LoggerUtil.logInfoMessag(activityLogger,SfbulkMessageBundle.START_OF_THE_ACTIVITY,
									new String [] {"Salesforce Check Status Activity",p_context.getProcessInstanceId(),p_context.getProcessName()});

			// The input is serialized only for debug logging, and the session id is masked first
			// so it does not reach the log.
			String input = XMLUtils.serializeNode(obj, getProcessingContext());
			input = LoggerUtil.maskSessionId(input);
			
			String outputString = "Input received:\n------------------------------------------------\n"
									+ input + "\n----------------------------------------------\n";
			
			LoggerUtil.logDebugMessage(activityLogger,SfbulkMessageBundle.COMMON_DEBUG_CODE,	new String[] { outputString });
			
			
			//Get timeout and add to logger and message
			
			long timeout = activityConfig.getTimeout();
			// A timeout element in the input overrides the configured value. Non-numeric text
			// makes Long.valueOf throw NumberFormatException out of execute before anything is
			// submitted.
			if (ActivityConfigContextHelper.getModelParameterInput(obj,
					getProcessingContext(), "timeout") != null){
				timeout = Long.valueOf(ActivityConfigContextHelper
						.getModelParameterInput(obj, getProcessingContext(),
								"timeout"));
			}
			
			if (timeout == 0L) { //Timeout cannot be zero so the static number -1 for infinite is inserted
				timeout = -1L;
				}
			
			String timeoutString = null; 
			
			// The value -1 is logged as infinite; any other value, such as 30000, is logged as its
			// digits.
			if(timeout == -1){
				timeoutString = "infinite";
			}else {
				timeoutString = String.valueOf(timeout);
			}
			
			LoggerUtil.logDebugMessage(activityLogger,SfbulkMessageBundle.ACTIVITY_TIMEOUT_SET,	new String[] {String.valueOf(timeoutString) });

		
			// setPending puts the activity into the waiting state with this timeout and returns
			// the notifier the worker uses to deliver its result or fault.
			AsyncActivityCompletionNotifier notifier = p_aynControl.setPending(timeout);

			CheckStatusExecutor exec = new CheckStatusExecutor(
					activityLogger,notifier,salesforceConnection, obj, activityContext, getProcessingContext());
			
			// Wrapping the runnable in a FutureTask with a null result gives a Future that cancel
			// can interrupt.
			FutureTask<Object> future = new FutureTask<Object>(exec, null);
			String taskId = String.valueOf(p_context.getActivityExecutionId())
					+ getActivityContext().getActivityName();
			
			// The task is registered before it is submitted, so a cancel that arrives as soon as
			// the task is queued can still find it.
			executingTasks.put(taskId, future);
			threadPool.execute(future);
			
		} finally {
			Thread.currentThread().setContextClassLoader(startingCl);
		}
		
	}

	
	//Runs the request for CheckStatus
	class CheckStatusExecutor implements Runnable {

		
		/**
		 * Notifier from setPending. Each path through run ends by calling setReady or buildFault
		 * with it, since the last catch takes any Throwable.
		 */
		AsyncActivityCompletionNotifier notifier;
		/**
		 * Built in run over that run's chain of one request.
		 */
		JerseyChainInvoker invoker;
		SalesforceConnectionResource salesforceConnectionResource;
		
		ProcessingContext<N> context;
		
		String currentProjectName;
		
		/**
		 * Copied from the connection at construction and left null when no connection is
		 * configured; in that case run faults before these values are used.
		 */
		String userName;
		String password;
		String serverUrl;
		
		ActivityContext<N> activityContext;
		
		N input;
		
		/**
		 * Captures the notifier, the connection credentials, the module name, the input node and
		 * the processing context at submit time for use on the pool thread.
		 */
		public CheckStatusExecutor(ActivityLogger activityLogger,AsyncActivityCompletionNotifier notifier,
				SalesforceConnectionResource p_salesforceConnection,
				N obj,  ActivityContext<N> activityContext, ProcessingContext<N> pcx) {
			this.notifier = notifier;
			this.salesforceConnectionResource = p_salesforceConnection;
			currentProjectName = activityContext.getModuleName();
			
			if (salesforceConnectionResource != null) {
				this.serverUrl =  salesforceConnectionResource.getServerURL();
				this.userName = salesforceConnectionResource.getUserName();
				this.password = salesforceConnectionResource.getPassword();
			}
			
			this.activityContext = activityContext;
			
			this.input = obj;
			
			this.context = pcx;
			
		}

		/**
		 * Runs on a pool thread. Failures are sorted by the catch blocks at the end, and each one
		 * reaches buildFault as a bulk REST fault, a login fault or a connection-not-found fault,
		 * the three types postExecute rethrows.
		 */
		@Override
		public void run() {
			
			try {
				
					//Handles flag for a external session
					String outputString = null;
					
					// Boolean.valueOf is true only for the text true, ignoring case, so a missing
					// element means a normal login.
					boolean externalSessionIdUsed = Boolean.valueOf(ActivityConfigContextHelper.getModelParameterInput(input, context, "externalSessionIdUsed"));
					String externalSessionId  = null;
					String externalServerUrl = null;
					SalesforceSession session = null;	
					
					if(externalSessionIdUsed){
						
						session = getExternalSession(input, context);
						externalServerUrl = ActivityConfigContextHelper.getModelParameterInput(input, context, "serverUrl");
						externalSessionId = ActivityConfigContextHelper.getModelParameterInput(input, context, "sessionId");
						
						//The session id is a credential, so it is masked in the log
						LoggerUtil.logDebugMessage(activityLogger,SfbulkMessageBundle.EXTERNAL_SESSION_DETAILS,
													new String[] {externalServerUrl,externalSessionId == null ? null : "****"});
						
						// Both values must be non-blank; text made only of whitespace counts as
						// missing.
						if(externalServerUrl == null || externalServerUrl.trim().isEmpty() || externalSessionId == null || externalSessionId.trim().isEmpty()){
							SalesforceRestException e = new SalesforceRestException(ErrorCode.EXTERNAL_SESSION_DETAILS_NOT_PROVIDED, new Exception(), "externalSessionError","External Session Id used but sessionId or serverUrl not provided");
							throw new SalesforceBulkRestActivityFault(activityContext,e.getExceptionCode(),e.getExceptionMessage(),"BW-Sfbulk-100010",SfbulkMessageBundle.EXTERNAL_SESSION_DETAILS_ERROR);	
						}
						
					}
					
				// This check also runs for an external session, so a connection resource is
				// required in every case.
				if (salesforceConnectionResource == null) {
					LoggerUtil.logDebugMessage(activityLogger,SfbulkMessageBundle.ERROR_OCCURRED,	new String[] { "connectionNotConfigured", "Salesforce Connection Resource not configured" });
					throw new SalesforceConnectionNotFoundActivityFault(activityContext,"connectionNotConfigured","Salesforce Connection Resource not configured",
							"BW-Sfbulk-100004",SfbulkMessageBundle.CONNECTION_NOT_CONFIGURED);
				}

				//Get session and login details
				if (session == null || session.isEmpty()) {
					// A login is attempted only when no usable external session was obtained.
					Login login = Login.getInstance(activityContext, currentProjectName,salesforceConnectionResource.getServerURL(),salesforceConnectionResource);
					session = login.getSession(false, true, activityLogger,
							salesforceConnectionResource);
				}
				
				// Covers both a failed login and an external session that came back empty.
				if(session == null || session.isEmpty()){
					throw new SalesforceLoginException(activityContext, "BW-SFCOMP-20001", "External Session details not provided",RestMessageBundle.LOGIN_FAILED);
				}

				// Collects the credentials and flags that are passed as separate arguments to the
				// invoker below. For an external session, the username and password still come
				// from the connection resource.
				RefreshSession currentSession = new RefreshSession();

				currentSession.isExternalSession = externalSessionIdUsed;

				currentSession.loginUrl = this.serverUrl;

				currentSession.password = this.password;

				currentSession.username = this.userName;

				currentSession.projectName = currentProjectName;
				currentSession.sessionTimeout = salesforceConnection.getSessionTimeout();

				SalesforceRequest request = null;

				LinkedList<SalesforceRequest> chainedRequest = new LinkedList<SalesforceRequest>();
				
				LoggerUtil.logDebugMessage(activityLogger,SfbulkMessageBundle.CHAINED_REQUEST_START,new String[] {currentProjectName,"SalesforceCheckStatusActivity"});
				
				try {
					// A SalesforceRestException from the creator becomes a bulk fault that keeps
					// its code and message.
					request = CheckStatusRequestCreator.createRequestFromConfig(input, context,
							session, activityConfig,activityLogger);
				} catch (SalesforceRestException e) {
					throw new SalesforceBulkRestActivityFault(activityContext,e.getExceptionCode(),e.getExceptionMessage(),
							"BW-Sfbulk-100029",SfbulkMessageBundle.ERROR_CREATING_CHECK_STATUS);
				}

				if (request == null) {
					throw new SalesforceBulkRestActivityFault(activityContext,"errorCreatingRequest","Error creating check status request",
							"BW-Sfbulk-100029",SfbulkMessageBundle.ERROR_CREATING_CHECK_STATUS);
				}

				if (session != null) {
					// The session id becomes the request's auth token.
					request.setAuthToken(session.getSessionId());
					request.withHeader(null);
				}

				// The chain holds only this one request.
				chainedRequest.add(request);

				LoggerUtil.logDebugMessage(activityLogger,SfbulkMessageBundle.CHECK_STATUS_CREATED,new String[] {currentProjectName, request.toString()});

				//Done creating request logic 

				boolean waitForCompletion = activityConfig.isWaitForCompletion();
				
				//Add dynamically added check here, if waitForCompletion present
				if(ActivityConfigContextHelper.getModelParameterInput(input, context, "waitForCompletion") != null){
					waitForCompletion = Boolean.valueOf(ActivityConfigContextHelper.getModelParameterInput(input, context, "waitForCompletion"));
				}

				long interval = activityConfig.getInterval();

				//Add dynamically added check here, if interval present
				if(ActivityConfigContextHelper.getModelParameterInput(input, context, "interval") != null){
					// Like timeout, the interval can be overridden by input text; non-numeric text
					// leads to the incorrectNumberFormat fault below.
					interval = Long.valueOf(ActivityConfigContextHelper.getModelParameterInput(input, context, "interval"));
				}

				// Interval 0 is rejected only when waiting; without waiting, the interval is never
				// passed on.
				if(waitForCompletion && (interval == 0L)){
					SalesforceRestException e = new SalesforceRestException(ErrorCode.INTERVAL_ZERO, new Exception(), "intervalNotProvided", "Wait for completion is checked but interval value is not provided");
					throw new SalesforceBulkRestActivityFault(activityContext,e.getExceptionCode(),e.getExceptionMessage(),"BW-Sfbulk-100030",SfbulkMessageBundle.INTERVAL_NOT_PROVIDED_ERROR);
				}

				// Timeout is read again here for invokeWait, without the zero-to-minus-one mapping
				// that execute applies for setPending.
				long timeout = activityConfig.getTimeout();
				
				
				
				//Add dynamically added check here, if timeout present
				if(ActivityConfigContextHelper.getModelParameterInput(input, context, "timeout") != null){
					timeout = Long.valueOf(ActivityConfigContextHelper.getModelParameterInput(input, context, "timeout"));
				}
				
				LoggerUtil.logDebugMessage(activityLogger,SfbulkMessageBundle.WAIT_FOR_COMPLETION,	new String[] {currentProjectName, String
						.valueOf(waitForCompletion), String.valueOf(timeout),
						String.valueOf(interval) });

				// A new invoker is built for each run, over that run's own chain.
				invoker = new JerseyChainInvoker(chainedRequest);

				// invokeWait also receives the interval and timeout and returns the reply text
				// directly. invokeChained takes neither, and its response body is used.
				if (waitForCompletion) {
					
					LoggerUtil.logDebugMessage(activityLogger,SfbulkMessageBundle.INVOKING_JERSEY,new String [] {String.valueOf(chainedRequest.size())});
					LoggerUtil.logDebugMessage(activityLogger,SfbulkMessageBundle.WAIT_INVOCATION,	new String [] {String.valueOf(timeout),String.valueOf(interval)});

					outputString = invoker.invokeWait(currentSession.username,
							currentSession.password,
							currentSession.loginUrl, currentProjectName,
							interval, timeout, externalSessionIdUsed,activityLogger, activityContext, 
							activityLogger.isTraceEnabled(),
							salesforceConnection,"Bulk1.0");

				} else {
					LoggerUtil.logDebugMessage(activityLogger,SfbulkMessageBundle.INVOKING_JERSEY,new String [] {String.valueOf(chainedRequest.size())});

					 outputString = invoker.invokeChained(currentSession.username,
								currentSession.password,
								currentSession.loginUrl, currentProjectName,
								externalSessionIdUsed,activityLogger, activityContext, 
								activityLogger.isTraceEnabled(),
								salesforceConnection,"Bulk1.0").getResponseBody();
				}
				
				
				// Blank reply text is treated as a failure before any parsing.
				if(outputString == null || outputString.trim().isEmpty()){
					SalesforceRestException e = new SalesforceRestException(ErrorCode.RESPONSE_NULL, new Exception(), "responseNull", "Response received from API is null");
					throw new SalesforceBulkRestActivityFault(activityContext,e.getExceptionCode(),e.getExceptionMessage(),"BW-Sfbulk-100019",SfbulkMessageBundle.RESPONSE_NULL_ERROR);
				}

				String outputLogged = "\n-----------------------------------------------------------------------------------------------------------------\n"
								+ outputString + 
								"\n-----------------------------------------------------------------------------------------------------------------";
				
				LoggerUtil.logDebugMessage(activityLogger,SfbulkMessageBundle.OUTPUT_STRING,new String[] {currentProjectName, "SalesforceCheckStatusActivity", outputLogged});
				
				//Detect the content type of the response
				String contentType = null;

				// The reply is treated as XML only if the XML parser finds a numberBatchesTotal
				// value in it. Anything else, including an XML reply without that element, goes to
				// the JSON parser.
				XMLContentParser parser = new XMLContentParser();

				if(parser.getResponseParameter(outputString, "numberBatchesTotal") != null){
					contentType = "XML";
				}else{
					contentType = "JSON";
				}

				ContentParser contentParser = ContentParserFactory.getContentParserByContentType(contentType);
				
				
				// The map is keyed by job field names such as jobId and state, which
				// buildStructuredOutput reads.
				Map<String, String> outputMap = contentParser.getJobInfoOutput(outputString); 
				
				// The parser reports an API error in the map instead of throwing: exception is set
				// to true, with exceptionCode and exceptionMessage alongside.
				if(outputMap.containsKey("exception") && outputMap.get("exception").equals("true")){
					
					LoggerUtil.logDebugMessage(activityLogger,SfbulkMessageBundle.ERROR_OCCURRED,
							new String[] {outputMap.get("exceptionCode"),outputMap.get("exceptionMessage") });
	
					throw new SalesforceBulkRestActivityFault(activityContext,outputMap.get("exceptionCode"),
							outputMap.get("exceptionMessage"),"BW-Sfbulk-100027",SfbulkMessageBundle.ERROR_FOR_CHECK_STATUS);
				}
				
				// The whole map is logged at debug level before the output is built.
				String evalOutputLog = outputMap.toString();
				
				LoggerUtil.logDebugMessage(activityLogger,SfbulkMessageBundle.EVAL_OUTPUT,	new String[] {evalOutputLog });
				
				final N evalOutput = evalCreateFile(context, outputMap);

				// The node is wrapped in a serializable document for the notifier, and postExecute
				// unwraps it.
				SerializableXMLDocument<N> sdoc = new SerializableXMLDocument<N>(context, evalOutput);
				//Set the node as ready
				notifier.setReady(sdoc);
			
			} catch (NumberFormatException e){
				
				// Reached when Long.valueOf fails on the interval or timeout text from the input.
				LoggerUtil.logDebugMessage(activityLogger,SfbulkMessageBundle.ERROR_OCCURRED,new String [] {"incorrectNumberFormat","The interval or timeout provided is not a number"});
				
				SalesforceBulkRestActivityFault fault = new SalesforceBulkRestActivityFault(activityContext,"incorrectNumberFormat",
						"The interval or timeout provided is not a number","BW-Sfbulk-100028",SfbulkMessageBundle.INCORRECT_NUMBER_ERROR);
				buildFault(fault, context, notifier);
				
			
			}catch (SalesforceConnectionNotFoundActivityFault e) {
				// Already one of the types postExecute rethrows, so it is passed on unchanged.
				buildFault(e, context, notifier);

			} catch (SalesforceParseException e) {
				
				// Parse errors are rewrapped as a bulk fault that keeps the parser's code and
				// message.
				LoggerUtil.logDebugMessage(activityLogger,SfbulkMessageBundle.ERROR_OCCURRED,new String [] {e.getExceptionCode(),e.getExceptionMessage()});
				
				SalesforceBulkRestActivityFault fault = new SalesforceBulkRestActivityFault(
						activityContext,e.getExceptionCode(),
						e.getExceptionMessage(),"BW-Sfbulk-100006",SfbulkMessageBundle.PARSE_ERROR);
				
				buildFault(fault, context, notifier);
				
			} catch(SalesforceBulkRestActivityFault e){
				// Faults thrown directly in the try block above arrive here unchanged.
				buildFault(e, context, notifier);
				
			} catch (SalesforceLoginException e) {
				
				// Login failures are rewrapped as a login fault with the exception's code and
				// message.
				LoggerUtil.logErrorMessage(activityLogger,SfbulkMessageBundle.ERROR_OCCURRED,new String [] {e.getCode(),e.getActivityFaultLocalizedMessage().toString()});
				
				SalesforceLoginActivityFault fault = new SalesforceLoginActivityFault(activityContext, e.getCode(), e.getMessage(), "BW-Sfbulk-100009",SfbulkMessageBundle.LOGIN_ERROR);
				
				buildFault(fault, context, notifier);
			
			} catch (SalesforceRESTActivityFault e) {

				// Errors from the request layer become a bulk fault that keeps their code and
				// message.
				LoggerUtil.logErrorMessage(activityLogger,SfbulkMessageBundle.ERROR_OCCURRED,new String [] {e.getErrorCode(),e.getActivityFaultLocalizedMessage().toString()});
				
				SalesforceBulkRestActivityFault fault = new SalesforceBulkRestActivityFault(
						activityContext, e.getErrorCode(),
						e.getErrorMessage(),"BW-Sfbulk-100011",SfbulkMessageBundle.JERSEY_REQUEST_FIRE_ERROR);
				
				buildFault(fault, context, notifier);
			
			}  catch (Throwable e) {

				// Any other error, including runtime exceptions raised while building the output,
				// becomes an internal-error fault carrying the exception's message, which may be
				// null.
				LoggerUtil.logErrorMessage(activityLogger,SfbulkMessageBundle.ERROR_OCCURRED,new String [] {e.getMessage(),e.getMessage()});
				
					SalesforceBulkRestActivityFault fault = new SalesforceBulkRestActivityFault(
							activityContext, "errorOccured", e.getMessage(),"BW-Sfbulk-100020",SfbulkMessageBundle.INTERNAL_ERROR);
					
					buildFault(fault, context, notifier);
			}

		}
	}
	
	
	/**
	 * Builds a document with one element, SalesforceCheckStatusOutput, in the check-status schema
	 * namespace with prefix ns0, then fills it from the map. The node returned is that element,
	 * the document's first child, not the document itself.
	 */
	@SuppressWarnings("unchecked")
	public N evalCreateFile(ProcessingContext<N> pcx, Map<String, String> outputMap)
	{

		FragmentBuilder<N> builder = pcx.newFragmentBuilder();
		Model<N> model = pcx.getModel();
		builder.startDocument(null, "xml");
		try
		{
			
			builder.startElement("http://schemas.tibco.com/bw/plugins/salesforce/2.0/salesforceCheckStatSchema",
			                                          "SalesforceCheckStatusOutput", "ns0");

			
			builder.endElement();

		} finally
		{
			// endDocument runs in finally so the document is closed even if startElement throws.
			builder.endDocument();
		}
		
		
		N output = builder.getNode();

		N firstChild = model.getFirstChild(output);
		
		buildStructuredOutput(firstChild, pcx, outputMap);
		

		return firstChild;
	}
	
	/**
	 * Appends a jobInfo element under output, with one unqualified child per job field in a fixed
	 * order. Text is copied from the map as is, except for the two date fields.
	 */
	private <N,A> void buildStructuredOutput(N output, ProcessingContext<N> pcx, Map<String, String> outputMap) {

		MutableModel<N> model = pcx.getMutableContext().getModel();

		// The typed context's atom bridge is used only to create and format the two date values.
		TypedContext<N, A> tc = pcx.getTypedContext(null);
		AtomBridge<A> atomBridge = tc.getAtomBridge();

		N childNode = null;
		N valueNode = null;


		NodeFactory<N> factory = model.getFactory(output);

		N resultEl = factory.createElement("", "jobInfo", "");
		model.appendChild(output, resultEl);


		//jobId
		String jobId = outputMap.get("jobId");
		childNode = factory.createElement("", "jobId", "");
		valueNode = factory.createText(jobId);
		model.appendChild(childNode, valueNode);
		model.appendChild(resultEl, childNode);

		//operation
		String operation = outputMap.get("operation");
		childNode = factory.createElement("", "operation", "");
		valueNode = factory.createText(operation);
		model.appendChild(childNode, valueNode);

		model.appendChild(resultEl, childNode);

		//object
		String object = outputMap.get("object");
		childNode = factory.createElement("", "object", "");
		valueNode = factory.createText(object);
		model.appendChild(childNode, valueNode);

		model.appendChild(resultEl, childNode);

		//createdById
		String createdById = outputMap.get("createdById");
		childNode = factory.createElement("", "createdById", "");
		valueNode = factory.createText(createdById);
		model.appendChild(childNode, valueNode);

		model.appendChild(resultEl, childNode);

		//createdDate 
		String createdDate = outputMap.get("createdDate");
		// Only the part before T is kept and split on dashes into year, month and day. createDate
		// gets these with timezone 0, and its canonical form becomes the text. A missing value or
		// a non-numeric part throws, and run turns that into a fault.
		String[] cdate = createdDate.split("T");
		String[] cdates = cdate[0].split("-");
		childNode = factory.createElement("", "createdDate", "");
		A atom1 = atomBridge.createDate(Integer.valueOf(cdates[0]), Integer.valueOf(cdates[1]),Integer.valueOf(cdates[2]),0);
		valueNode = factory.createText(atomBridge.getC14NForm(atom1));
		model.appendChild(childNode, valueNode);
		model.appendChild(resultEl, childNode);


		//systemModStamp
		String systemModStamp = outputMap.get("systemModstamp");
		// Same date handling as createdDate; note that the map key is systemModstamp with a
		// lowercase s.
		String[] sdate = systemModStamp.split("T");
		String[] sdates = sdate[0].split("-");
		childNode = factory.createElement("", "systemModstamp", "");
		A atom2 = atomBridge.createDate(Integer.valueOf(sdates[0]), Integer.valueOf(sdates[1]), Integer.valueOf(sdates[2]), 0);
		valueNode = factory.createText(atomBridge.getC14NForm(atom2));
		model.appendChild(childNode, valueNode);
		model.appendChild(resultEl, childNode);


		//state
		String state = outputMap.get("state");
		childNode = factory.createElement("", "state", "");
		valueNode = factory.createText(state);
		model.appendChild(childNode, valueNode);

		model.appendChild(resultEl, childNode);

		//concurrencyMode
		String concurrencyMode = outputMap.get("concurrencyMode");
		childNode = factory.createElement("", "concurrencyMode", "");
		valueNode = factory.createText(concurrencyMode);
		model.appendChild(childNode, valueNode);

		model.appendChild(resultEl, childNode);

		//contentType
		String contentType = outputMap.get("contentType");
		childNode = factory.createElement("", "contentType", "");
		valueNode = factory.createText(contentType);
		model.appendChild(childNode, valueNode);

		model.appendChild(resultEl, childNode);

		//numberBatchesQueued
		String numberBatchesQueued = outputMap.get("numberBatchesQueued");
		childNode = factory.createElement("", "numberBatchesQueued", "");
		valueNode = factory.createText(numberBatchesQueued);
		model.appendChild(childNode, valueNode);

		model.appendChild(resultEl, childNode);

		//numberBatchesInProgress
		String numberBatchesInProgress = outputMap.get("numberBatchesInProgress");
		childNode = factory.createElement("", "numberBatchesInProgress", "");
		valueNode = factory.createText(numberBatchesInProgress);
		model.appendChild(childNode, valueNode);

		model.appendChild(resultEl, childNode);

		//numberBatchesFailed
		String numberBatchesFailed = outputMap.get("numberBatchesFailed");
		childNode = factory.createElement("", "numberBatchesFailed", "");
		valueNode = factory.createText(numberBatchesFailed);
		model.appendChild(childNode, valueNode);

		model.appendChild(resultEl, childNode);

		//numberBatchesTotal
		String numberBatchesTotal = outputMap.get("numberBatchesTotal");
		childNode = factory.createElement("", "numberBatchesTotal", "");
		valueNode = factory.createText(numberBatchesTotal);
		model.appendChild(childNode, valueNode);

		model.appendChild(resultEl, childNode);

		//numberBatchesCompleted
		String numberBatchesCompleted = outputMap.get("numberBatchesCompleted");
		childNode = factory.createElement("", "numberBatchesCompleted", "");
		valueNode = factory.createText(numberBatchesCompleted);
		model.appendChild(childNode, valueNode);

		model.appendChild(resultEl, childNode);

		//numberRetries
		String numberRetries = outputMap.get("numberRetries");
		childNode = factory.createElement("", "numberRetries", "");
		valueNode = factory.createText(numberRetries);
		model.appendChild(childNode, valueNode);

		model.appendChild(resultEl, childNode);

		//apiVersion
		String apiVersion = outputMap.get("apiVersion");
		childNode = factory.createElement("", "apiVersion", "");
		valueNode = factory.createText(apiVersion);
		model.appendChild(childNode, valueNode);

		model.appendChild(resultEl, childNode);

		//numberRecordsFailed
		String numberRecordsFailed = outputMap.get("numberRecordsFailed");
		childNode = factory.createElement("", "numberRecordsFailed", "");
		valueNode = factory.createText(numberRecordsFailed);
		model.appendChild(childNode, valueNode);

		model.appendChild(resultEl, childNode);

		//totalProcessingTime
		String totalProcessingTime = outputMap.get("totalProcessingTime");
		childNode = factory.createElement("", "totalProcessingTime", "");
		valueNode = factory.createText(totalProcessingTime);
		model.appendChild(childNode, valueNode);

		model.appendChild(resultEl, childNode);

		//apiActiveProcessingTime
		String apiActiveProcessingTime = outputMap.get("apiActiveProcessingTime");
		childNode = factory.createElement("", "apiActiveProcessingTime", "");
		valueNode = factory.createText(apiActiveProcessingTime);
		model.appendChild(childNode, valueNode);

		model.appendChild(resultEl, childNode);

		//apexProcessingTime
		String apexProcessingTime = outputMap.get("apexProcessingTime");
		childNode = factory.createElement("", "apexProcessingTime", "");
		valueNode = factory.createText(apexProcessingTime);
		model.appendChild(childNode, valueNode);

		model.appendChild(resultEl, childNode);

		
		
	}
	
	

	/**
	 * Receives the value the worker gave the notifier. It returns the output node for a document,
	 * rethrows any of the three fault types, and returns null for anything else.
	 */
	public N postExecute(Serializable obj, ProcessContext<N> p_context)
			throws ActivityFault {

		final ClassLoader startingCl = Thread.currentThread()
				.getContextClassLoader();

		Thread.currentThread().setContextClassLoader(
				getClass().getClassLoader());
		try {
			// The task entry is dropped here so the map does not keep finished tasks.
			executingTasks.remove(String.valueOf(p_context
					.getActivityExecutionId())
					+ activityContext.getActivityName());

			if (obj instanceof SerializableXMLDocument<?>) {
				// getXMLDocument can throw IOException, which is reported below as an IO fault.
				N outputAsN = ((SerializableXMLDocument<N>) obj)
						.getXMLDocument(getProcessingContext());

				return outputAsN;
			}

			if (obj instanceof Throwable) {
				if (obj instanceof SalesforceBulkRestActivityFault) {
					throw (SalesforceBulkRestActivityFault) obj;
				} else if (obj instanceof SalesforceLoginActivityFault) {
					throw (SalesforceLoginActivityFault) obj;
				} else if (obj instanceof SalesforceConnectionNotFoundActivityFault) {
					throw (SalesforceConnectionNotFoundActivityFault) obj;
				}
			}
		} catch (IOException e) {
			throw new SalesforceBulkRestActivityFault(activityContext,
					"internalError", "Internal IO Exception", "BW-Sfbulk-100018",SfbulkMessageBundle.IO_ERROR);
		} finally {
			// Restores the caller's class loader on every exit, including the rethrown faults.
			Thread.currentThread().setContextClassLoader(startingCl);
		}
		return null;
	}



}
