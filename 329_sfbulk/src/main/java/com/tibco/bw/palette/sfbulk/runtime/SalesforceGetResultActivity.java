/*
 * Fetches the results of a Salesforce Bulk 1.0 job without blocking the engine thread. execute
 * reads the timeout, marks the controller pending, wraps a GetResultActivityExecutor in a
 * FutureTask and runs it on a cached thread pool. The task is recorded in executingTasks under the
 * execution id plus the activity name, and cancel and postExecute look it up by that same key. The
 * executor resolves a session, reads the job to learn its content type and operation, lists its
 * batches and fetches each batch's result. It then either appends the results to an output file or
 * turns them into records in an XML output tree, and hands the document or a fault to the
 * notifier. postExecute turns that value back into the activity output or rethrows the fault.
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
import com.tibco.bw.palette.sfbulk.model.sfbulk.SalesforceGetResult;
import com.tibco.bw.palette.sfbulk.requests.GetResultRequest;
import com.tibco.bw.palette.sfbulk.resources.SfbulkMessageBundle;
import com.tibco.bw.palette.sfbulk.util.ActivityConfigContextHelper;
import com.tibco.bw.palette.sfbulk.util.GetResultRequestCreator;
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
import org.genxdm.io.FragmentBuilder;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.typed.TypedContext;
import org.genxdm.typed.types.AtomBridge;

/**
 * Activity Implementation for Salesforce Get Result Activity
 *
 */
public class SalesforceGetResultActivity<N> extends SalesforceBulkAbstractActivity<N> {

	/**
	 * Design-time configuration; its format and output file are only defaults, replaced inside run
	 * by the input values "format" and "fileLocation" whenever those are present.
	 */
	@Property 
	public SalesforceGetResult activityConfig;
	
	/**
	 * Connection resource injected by name; getConnectionResource exposes it, and the executor
	 * copies its server URL, user name and password when it is constructed.
	 */
	@Property(name = "salesforceConnection")
	public SalesforceConnectionResource salesforceConnection;
	
	/**
	 * Created in init only if it is still null. A cached pool starts threads on demand, so every
	 * scheduled execution gets a worker without waiting behind others.
	 */
	private ExecutorService threadPool;
	
	/**
	 * Maps the key "activity execution id + activity name" to the running FutureTask. execute
	 * puts, while cancel and postExecute remove, so an entry only lives while a run is
	 * outstanding.
	 */
	private final ConcurrentHashMap<String, Future> executingTasks = new ConcurrentHashMap<String, Future>();

	@Override
	protected SalesforceConnectionResource getConnectionResource() {
		return salesforceConnection;
	}
	
	/**
	 * Switches the thread context class loader to this class's loader while the parent init runs
	 * and the pool is created; the finally block restores the caller's loader even when super.init
	 * throws.
	 */
	public void init() throws ActivityLifecycleFault {
		
		ClassLoader startingCl = Thread.currentThread().getContextClassLoader();
		Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());
		try {
			super.init();

			// Creating the thread pool to execute the different threads.
			if ( threadPool == null )			{
				threadPool = Executors.newCachedThreadPool();
			}
		} finally{
			Thread.currentThread().setContextClassLoader(startingCl);
		}
	}
	
	/**
	 * Uses the same key that execute stored. cancel(true) interrupts the worker if it is running;
	 * if postExecute has already removed the entry, the lookup yields null and nothing is done.
	 */
	public void cancel( ProcessContext<N> context ) {

		Future future =
				executingTasks.remove(context.getActivityExecutionId() + activityContext.getActivityName() );
		if ( future != null ){
			future.cancel(true);
		}
	}
	
	/**
	 * Returns as soon as the work is scheduled; the real outcome reaches the engine later through
	 * the notifier and then postExecute.
	 */
	public void execute(N input, ProcessContext<N> context, final AsyncActivityController controller) throws ActivityFault {	 
		ClassLoader startingCl = Thread.currentThread().getContextClassLoader();
		Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());
		final ActivityLogger activityLogger = getActivityLogger();  	
		try{			
			String serializedNode;
			String inputToPrint;  

			LoggerUtil.logInfoMessag(activityLogger, SfbulkMessageBundle.SEPARATOR, null);	

			LoggerUtil.logInfoMessag(activityLogger, SfbulkMessageBundle.START_OF_THE_ACTIVITY, new String[] {"Salesforce Check Status Activity", context.getProcessInstanceId(), context.getProcessName()} );		  

			// The input document is serialized and its session id masked before it goes into the
			// debug log.
			serializedNode = LoggerUtil.maskSessionId(XMLUtils.serializeNode(input, getProcessingContext()));

			inputToPrint = new StringBuilder("Input received:\n------------------------------------------------\n").append(serializedNode).
					append("\n----------------------------------------------\n").toString();

			LoggerUtil.logDebugMessage(activityLogger, SfbulkMessageBundle.COMMON_DEBUG_CODE, new String[] {inputToPrint});
			
			// Timeout handling: an absent or blank value leaves 0, which becomes -1 and is logged
			// as "infinite"; "30000" stays 30000. A non-numeric value makes Long.valueOf throw
			// here, before anything is scheduled.
			String timeout = ActivityConfigContextHelper.getModelParameterInput(input, getProcessingContext(), "timeout" );

			// Get input/timeout
			long inptTimeout = 0;

			if (timeout != null && !(timeout.trim().isEmpty())) {
				inptTimeout = Long.valueOf(timeout);
			}

			// Zero is turned into -1, so both an explicit 0 and a missing value give the same
			// unbounded wait.
			if (inptTimeout == 0)
			{
				inptTimeout = -1;
			}

			String timeoutString = null;

			if ( inptTimeout == -1){
				timeoutString = "infinite";
			} else {
				timeoutString = String.valueOf(inptTimeout);
			}

			LoggerUtil.logDebugMessage(activityLogger, SfbulkMessageBundle.ACTIVITY_TIMEOUT_SET, new String[] {String.valueOf(timeoutString)});

			// Controller will wait up to inptTimeout to receive a notification with a result value.
			final AsyncActivityCompletionNotifier notifier = controller.setPending(inptTimeout);


			// Create a separate thread to run the activity. Pass the notifier so that when the activity is completed,
			// it can notify the engine with the result.
			GetResultActivityExecutor executor = new GetResultActivityExecutor(activityLogger, notifier, salesforceConnection, input, activityContext, getProcessingContext());

			// Wrapped with a null result because the runnable reports through the notifier; the
			// FutureTask is kept only so cancel can interrupt it.
			FutureTask<Object> future = new FutureTask<Object>(executor, null);

			String taskId = context.getActivityExecutionId() + getActivityContext().getActivityName();
			// Stored before the task is submitted, so a cancel arriving just after scheduling can
			// still find it.
			executingTasks.put(taskId, future); // memorize it for cancel
			threadPool.execute(future);
		}
		finally
		{
			Thread.currentThread().setContextClassLoader(startingCl);
		}
	}



	/**
	 * Non-static inner class, so run reads the outer activity's activityConfig,
	 * salesforceConnection and activityLogger directly.
	 */
	class GetResultActivityExecutor implements Runnable {

		AsyncActivityCompletionNotifier notifier;
		JerseyChainInvoker invoker;
		SalesforceConnectionResource salesforceConnectionResource;
		ProcessingContext<N> context;
		String currentProjectName;
		String userName;
		String password;
		String serverUrl;
		ActivityContext<N> activityContext;
		N input;
		/**
		 * Parser picked from the first response (XML or JSON); it is later replaced by the parser
		 * ContentParserFactory returns for the job's content type.
		 */
		ContentParser getResultParser;
		int retryNumber;
		int[] retryInterval;

		/**
		 * Credentials are copied from the connection at construction time; a null connection
		 * leaves them null, and run then reports the missing connection as a fault.
		 */
		public GetResultActivityExecutor(ActivityLogger activityLogger, AsyncActivityCompletionNotifier notifier, SalesforceConnectionResource salesforceConnection, N input, ActivityContext<N> activityContext, ProcessingContext<N> pcx) {
			this.notifier = notifier;
			this.salesforceConnectionResource = salesforceConnection;
			this.currentProjectName = activityContext.getModuleName();
			this.serverUrl = salesforceConnection != null ? salesforceConnection.getServerURL() : null;
			this.userName = salesforceConnection != null ? salesforceConnection.getUserName() : null;
			this.password = salesforceConnection != null ? salesforceConnection.getPassword() : null;
			this.activityContext = activityContext;
			this.input = input;
			this.context = pcx;
		}


		/**
		 * Every exception, up to Throwable, is caught at the end and turned into a fault passed to
		 * buildFault with the notifier, so the worker thread never ends without handing something
		 * over.
		 */
		public void run() {
			try
			{
				String externalServerUrl = null;
				String externalSessionId = null;
				
				// Boolean.valueOf gives true only for "true" in any letter case; a missing input
				// gives false and selects the login path.
				boolean externalSessionIdUsed = Boolean.valueOf(ActivityConfigContextHelper.getModelParameterInput(input, context, "externalSessionIdUsed"));
				
				SalesforceSession session = null;
				
				if ( externalSessionIdUsed ){
					session = getExternalSession(input, context);
					externalServerUrl = ActivityConfigContextHelper.getModelParameterInput(input, context, "serverUrl");
					externalSessionId = ActivityConfigContextHelper.getModelParameterInput(input, context, "sessionId");
					
					// the session id is a credential, so it is masked in the log
					LoggerUtil.logDebugMessage(activityLogger, SfbulkMessageBundle.EXTERNAL_SESSION_DETAILS, new String[] {externalServerUrl, "********"});
					
					// With an external session, both serverUrl and sessionId must be non-blank,
					// otherwise the run stops with fault BW-Sfbulk-100010.
					if (externalServerUrl == null || externalServerUrl.trim().isEmpty() || externalSessionId == null || externalSessionId.trim().isEmpty() ){
						
						SalesforceRestException e = new SalesforceRestException(ErrorCode.EXTERNAL_SESSION_DETAILS_NOT_PROVIDED, new Exception(), "externalSessionError",
								"External Session Id used but sessionId or serverUrl not provided");
						throw new SalesforceBulkRestActivityFault(activityContext, e.getExceptionCode(), e.getExceptionMessage(), 
										"BW-Sfbulk-100010", SfbulkMessageBundle.EXTERNAL_SESSION_DETAILS_ERROR);
					}
				}
				
				// This check runs after the external session checks, so even the external session
				// path needs a configured connection resource.
				if (salesforceConnectionResource == null) {
					LoggerUtil.logDebugMessage(activityLogger, SfbulkMessageBundle.ERROR_OCCURRED, 
							new String[] {"connectionNotConfigured", "Salesforce Connection Resource not configured"});
					throw new SalesforceConnectionNotFoundActivityFault(activityContext, "connectionNotConfigured", 
							"Salesforce Connection Resource not configured", "BW-Sfbulk-100004", SfbulkMessageBundle.CONNECTION_NOT_CONFIGURED);
				}
				
				// Login is used when no external session was requested or the external one came
				// back empty.
				if ( session == null || session.isEmpty()){
					Login login = Login.getInstance(activityContext, currentProjectName, salesforceConnectionResource.getServerURL(), salesforceConnectionResource);
					session = login.getSession(false, true,  activityLogger, salesforceConnectionResource);
				}
				
				// A session that is still missing or empty after login ends the run as a login
				// failure.
				if (session == null || session.isEmpty()) {
					throw new SalesforceLoginException(activityContext, "BW-SFCOMP-20001", "External Session details not provided", RestMessageBundle.LOGIN_FAILED);
				}
				
				// create an object to refresh session when req
				RefreshSession refresh = new RefreshSession();
				refresh.isExternalSession = externalSessionIdUsed;
				refresh.loginUrl = serverUrl;
				refresh.password = password;
				refresh.username = userName;
				refresh.projectName = currentProjectName;
				refresh.sessionTimeout = salesforceConnection.getSessionTimeout();
				
				String jobId = ActivityConfigContextHelper.getModelParameterInput(input, context, "jobId");
				
				// A missing or blank job id is rejected before any request is built.
				if ( jobId == null || jobId.trim().isEmpty() ){
					SalesforceRestException e = new SalesforceRestException(ErrorCode.JOB_ID_NULL, new Exception(), "jobIdNull",
										"Job id is not provided");
					throw new SalesforceBulkRestActivityFault(activityContext, e.getExceptionCode(), e.getExceptionMessage(), 
								"BW-Sfbulk-100021", SfbulkMessageBundle.JOB_ID_NULL_ERROR);
				} else {
					LoggerUtil.logDebugMessage(activityLogger, SfbulkMessageBundle.JOB_ID_PROVIDED, new String[] {jobId});
				}
				
				String outputFormat =  activityConfig.getFormat();
				
				// Only a non-null input value replaces the configured format; an empty string from
				// the input still replaces it.
				if ( ActivityConfigContextHelper.getModelParameterInput(input, context, "format") != null ){
					outputFormat = ActivityConfigContextHelper.getModelParameterInput(input, context, "format");
				}
				
				String outputFile = activityConfig.getOutputFile();
				
				if ( ActivityConfigContextHelper.getModelParameterInput(input, context, "fileLocation") != null ){
					outputFile = ActivityConfigContextHelper.getModelParameterInput(input, context, "fileLocation");
				}
				
				LoggerUtil.logDebugMessage(activityLogger, SfbulkMessageBundle.OUTPUT_FORMAT_FILE_PROVIDED, new String[] {outputFormat, outputFile});
				
				// For file formats, the text after the last dot of the file name must equal the
				// format, ignoring case: "out/res.csv" with "CSV" passes, "res.json" with "CSV"
				// fails. A name with no dot is compared whole, and a null file name raises a
				// NullPointerException that reaches the Throwable handler.
				if ( !"ROW".equals(outputFormat ) ){
					String fileExtension = outputFile.substring(outputFile.lastIndexOf(".") + 1);
					if (!(outputFormat.equals("ROW") ||  fileExtension.equalsIgnoreCase(outputFormat))) {
						SalesforceRestException e = new SalesforceRestException(ErrorCode.FILE_FORMAT_MISMATCH, new Exception(), "fileFormatMismacth",
								"Output File provided does not match the output format provided");
						throw new SalesforceBulkRestActivityFault(activityContext, e.getExceptionCode(), e.getExceptionMessage(), 
									"BW-Sfbulk-100022", SfbulkMessageBundle.FILE_FORMAT_MISMATCH_ERROR);
					}
				}
				

				GetResultRequest request = null;

				try {
					// Any SalesforceRestException raised while building the request is rewrapped
					// as fault BW-Sfbulk-100023.
					request = GetResultRequestCreator.createRequestForGetResult(input, context, session, activityConfig, jobId);
				} catch (SalesforceRestException e) {
					throw new SalesforceBulkRestActivityFault(activityContext, e.getExceptionCode(), e.getExceptionMessage(), 
								"BW-Sfbulk-100023", SfbulkMessageBundle.ERROR_CREATING_GET_RESULT_REQUEST);
				}

				// The session id becomes the request's auth token.
				if (session != null) {
					request.setAuthToken(session.getSessionId());
					request.withHeader(null);
				}

				// The invoker runs the requests in this list; the list and the single request
				// object are reused, cleared and refilled before each call.
				LinkedList<SalesforceRequest> chainedRequest = new LinkedList<SalesforceRequest>();
				chainedRequest.add(request);

				invoker = new JerseyChainInvoker(chainedRequest);

				String output = null; 

				// fire request to get result
				output = invoker.invokeChained(refresh.username, refresh.password, refresh.loginUrl, 
							currentProjectName, externalSessionIdUsed, activityLogger, activityContext, activityLogger.isTraceEnabled(), 
							salesforceConnection, "Bulk1.0").getResponseBody();

				if (output != null && !(output.trim().isEmpty())) {
					XMLContentParser xmlParser = new XMLContentParser();
					JsonContentParser jsonParser = new JsonContentParser();

					// The XML parser is tried first; JSON is tried only when XML finds no
					// contentType, and then the request is also switched to JSON parsing for the
					// later calls.
					String contentType = xmlParser.getResponseParameter(output, "contentType");

					if (contentType != null && !contentType.trim().isEmpty()) {
						getResultParser = xmlParser;
					} else {
						contentType = jsonParser.getResponseParameter(output, "contentType");
						if (contentType != null && !contentType.trim().isEmpty()) {
							getResultParser = jsonParser;
							request.withContentParser("JSON");
						}
					}

					// The operation decides between the query path, which needs a second fetch per
					// batch, and the plain result path.
					String operationType = getResultParser != null ? getResultParser.getResponseParameter(output,"operation") : null;

					LoggerUtil.logDebugMessage(activityLogger, SfbulkMessageBundle.CONTENT_TYPE_OBTAINED, new String[] {contentType});

					if (contentType != null && !contentType.trim().isEmpty())
					{
						// Drops everything up to the first underscore: "ZIP_XML" becomes "XML",
						// "CSV" stays "CSV". An underscore at index 0 is left in place.
						String sanitizedContentType = contentType.indexOf("_") > 0 ? contentType.substring(contentType.indexOf("_") + 1) : contentType;

						// ROW accepts any content type; any other format must match the job's
						// content type, ignoring case. "/batch" is appended to the job URL so the
						// next call lists the batches.
						if (outputFormat.equals("ROW") || sanitizedContentType.equalsIgnoreCase(outputFormat)){
							request.addToUrl("/batch");
						} else {
							SalesforceRestException e = new SalesforceRestException(ErrorCode.FORMAT_MISMATCH, new Exception(), "formatMismacth",
									"Format provided in Get Result does not match format provided in Bulk Operation");
							throw new SalesforceBulkRestActivityFault(activityContext, e.getExceptionCode(), e.getExceptionMessage(), 
									"BW-Sfbulk-100024", SfbulkMessageBundle.FORMAT_MISMATCH_ERROR);
						}

						chainedRequest.clear();
						chainedRequest.add(request);

						String batchesOutput = null; 

						// Second call: the batch list for the job.
						batchesOutput = invoker.invokeChained(refresh.username, refresh.password, refresh.loginUrl, 
									currentProjectName, externalSessionIdUsed, activityLogger, activityContext, 
									activityLogger.isTraceEnabled(), salesforceConnection, "Bulk1.0").getResponseBody();

						// Proceed only if batch info was returned
						if ( batchesOutput != null && !batchesOutput.trim().isEmpty()){
							
							// File formats start from an empty file, because writeToFile only ever
							// appends.
							if ( "JSON".equals(outputFormat) || "XML".equals(outputFormat) || "CSV".equals(outputFormat) ){
								File file = new File(outputFile);
								file.createNewFile();
								FileWriter fw = new FileWriter(file);
								fw.append("");
								fw.close();
							}
							
							// Batch ids are parsed with the first-response parser before it is
							// swapped for the content-type parser used on the result bodies.
							List<BatchInfo> batchIds = getResultParser.getBatchIds(batchesOutput);
							
							getResultParser = ContentParserFactory.getContentParserByContentType(contentType);
							chainedRequest.clear();
							
							// Saves the ".../batch" URL, because each iteration overwrites the
							// shared request's URL.
							String getResultUrl = request.getUrl();
							String consolidateBatches = null;
							
							List<String> invalidBatches = new ArrayList<String>();
							// Position of the current batch in batchIds. It is advanced on every
							// path, including skipped query batches, so writeToFile can tell the
							// first and the last batch apart.
							int i = 0;
							
							for (BatchInfo batchEl : batchIds) {
								String batchId = batchEl.getBatchId();
								
								LoggerUtil.logDebugMessage(activityLogger, SfbulkMessageBundle.BATCH_IDS_OBTAINED, new String[] {batchId});
								
								// Per-batch result URL: <job>/batch/<batchId>/result.
								request.setUrl(getResultUrl + "/" + batchId + "/result");
								chainedRequest.add(request);
								
								invoker = new JerseyChainInvoker(chainedRequest);
								try {

									String batchResponse = null;
									
									batchResponse = invoker.invokeChained(refresh.username, refresh.password, refresh.loginUrl, 
												currentProjectName, externalSessionIdUsed, activityLogger, activityContext, 
												activityLogger.isTraceEnabled(), salesforceConnection, "Bulk1.0").getResponseBody();

									// For query and queryAll, the result call returns a result id,
									// and the records are fetched from .../result/<resultId>.
									if (operationType.equalsIgnoreCase("query") || operationType.equalsIgnoreCase("queryAll")) {

										String resultId = getResultParser.getQueryResultId(batchResponse,"result");
										
										// A query batch with no result id is counted as
										// unprocessed and skipped; the list is cleared and the
										// index advanced here because continue bypasses the loop's
										// tail.
										if (resultId == null) {
											invalidBatches.add(batchId);
											chainedRequest.clear();
											i++;
											continue;
										} else {
											chainedRequest.clear();
											request.setUrl(getResultUrl + "/" + batchId + "/result/" + resultId);
											chainedRequest.add(request);
											invoker = new JerseyChainInvoker(chainedRequest);

											String queryRecords = null;

											queryRecords = invoker.invokeChained(refresh.username, refresh.password, refresh.loginUrl, 
														currentProjectName, externalSessionIdUsed, activityLogger, activityContext, 
														activityLogger.isTraceEnabled(), salesforceConnection, "Bulk1.0").getResponseBody();

											// Merges this batch's records into the accumulated
											// text. File formats write it at once and reset it to
											// "", so each batch is written exactly once.
											consolidateBatches = getResultParser.getQueryResultObjects(consolidateBatches,queryRecords);

												if ( "JSON".equals(outputFormat) || "XML".equals(outputFormat) || "CSV".equals(outputFormat) ){
													writeToFile(outputFormat, consolidateBatches, outputFile, batchIds, i, getResultParser );
													consolidateBatches = "";
												}
										}
									} else {
										// Non-query results are merged the same way and written
										// per batch for file formats.
										consolidateBatches = getResultParser.getResultObjects(consolidateBatches,batchResponse);
										
											if ( "JSON".equals(outputFormat) || "XML".equals(outputFormat) || "CSV".equals(outputFormat) ){
												writeToFile(outputFormat, consolidateBatches, outputFile, batchIds, i, getResultParser );
												consolidateBatches = "";
											}
									}
									
									LoggerUtil.logDebugMessage(activityLogger, SfbulkMessageBundle.CONSOLIDATING_BATCH, new String[] {batchId});
									
								} catch (ActivityFault e) {
									if (!e.getCode().equals("InvalidBatch")) {
										throw new SalesforceBulkRestActivityFault(activityContext, e.getCode(), e.getLocalizedMessage(),
												"BW-Sfbulk-100025", SfbulkMessageBundle.ERROR_FOR_GET_RESULT);
									} else {
										invalidBatches.add(batchId);
									}
								}
								// Leaves the list empty so the next iteration sends exactly one
								// request.
								chainedRequest.clear();
								i++;
							}
							// Only non-blank accumulated text is reformatted; for file formats it
							// is normally "" here, since each batch was already written.
							if(consolidateBatches != null && !consolidateBatches.trim().isEmpty()){
								consolidateBatches = getResultParser.indentFormatResult(consolidateBatches);
							}
							
							N result = null;
							// Stays true on every path that reaches here; failures leave run as
							// faults instead of setting it to false.
							boolean success = true;
							
							// File formats return a summary with the file path and the unprocessed
							// batch count; ROW returns the records themselves.
							if ( "JSON".equals(outputFormat) || "XML".equals(outputFormat) || "CSV".equals(outputFormat) ){
								result = createFileResult(context, jobId, success, outputFile, invalidBatches );
							} else if ("ROW".equals(outputFormat) ) {
								List<GetResultRecordSchema> records = new ArrayList<GetResultRecordSchema>();
								
								if ( consolidateBatches != null && !consolidateBatches.trim().isEmpty()){
									LoggerUtil.logDebugMessage(activityLogger, SfbulkMessageBundle.GET_RESULT_PREPARING_RECORDS, new String[0]);
									
									// The parse method follows the operation type read from the
									// job, matching how the text was merged.
									if (operationType.equalsIgnoreCase("query") || operationType.equalsIgnoreCase("queryAll")) {
										records = getResultParser.getQueryRecords(consolidateBatches);
									} else {
										records = getResultParser.getResultRecords(consolidateBatches);
									}
									
									LoggerUtil.logDebugMessage(activityLogger, SfbulkMessageBundle.GET_RESULT_PREPARED_RECORDS, new String[] {String.valueOf(records.size())});
								}
								LoggerUtil.logDebugMessage(activityLogger, SfbulkMessageBundle.GET_RESULT_TO_ROW, new String[0]);
								result = createRowResult(context, jobId, success, outputFile, records, invalidBatches);
							} else {
								SalesforceRestException e = new SalesforceRestException(ErrorCode.OUTPUT_FORMAT_INCORRECT, new Exception(), "formatNotCorrect",
										"Format is not provided or is not correct");
								throw new SalesforceBulkRestActivityFault(activityContext, e.getExceptionCode(), e.getExceptionMessage(), 
											"BW-Sfbulk-100026", SfbulkMessageBundle.INCORRECT_OUTPUT_FORMAT);
							}
							
							if (result != null ) {
								
								String serailizedOutputNode = XMLUtils.serializeNode(result, context);
								String logMessage = new StringBuilder("Output:\n------------------------------------------------\n").append(serailizedOutputNode).
										append("\n----------------------------------------------\n").toString();
								// The result is wrapped in a SerializableXMLDocument so it can
								// cross from this worker to postExecute, which rebuilds the node.
								SerializableXMLDocument<N> sdoc = new SerializableXMLDocument<N>(context, result);
								
								LoggerUtil.logDebugMessage(activityLogger, SfbulkMessageBundle.GET_RESULT_OUTPUT, new String[] {logMessage});
								
								notifier.setReady(sdoc);
							} else{
								SalesforceRestException e = new SalesforceRestException(ErrorCode.INTERNAL_ERROR, new Exception(), "internalError",
										"Response for get result could not be fetched or is null");
								
								throw new SalesforceBulkRestActivityFault(activityContext, e.getExceptionCode(), e.getExceptionMessage(), 
											"BW-Sfbulk-100020", SfbulkMessageBundle.INTERNAL_ERROR);							
							}
						} else{
							SalesforceRestException e = new SalesforceRestException(ErrorCode.RESPONSE_NULL, new Exception(), "responseNull",
									"Response received from server is null");
							throw new SalesforceBulkRestActivityFault(activityContext, e.getExceptionCode(), 
										e.getExceptionMessage(), "BW-Sfbulk-100019", SfbulkMessageBundle.RESPONSE_NULL_ERROR);
						}
					} else {
						// No content type in the response: report the error returned by the server
						String exceptionCode = xmlParser.getResponseParameter(output, "exceptionCode");
						String exceptionMessage = xmlParser.getResponseParameter(output, "exceptionMessage");

						if (exceptionCode == null && exceptionMessage == null) {
							exceptionCode = jsonParser.getResponseParameter(output, "exceptionCode");
							exceptionMessage = jsonParser.getResponseParameter(output, "exceptionMessage");
						}

						// A body with neither an error code nor a message is reported as an
						// internal error.
						if (exceptionCode == null && exceptionMessage == null) {
							SalesforceRestException e = new SalesforceRestException(ErrorCode.INTERNAL_ERROR, new Exception(), "internalError",
									"There was an internal error in processing the request");
							throw new SalesforceBulkRestActivityFault(activityContext, e.getExceptionCode(), e.getExceptionMessage(), 
										"BW-Sfbulk-100020", SfbulkMessageBundle.INTERNAL_ERROR);
						}

						SalesforceRestException e = new SalesforceRestException(ErrorCode.JERSEY_CALL_ERROR_OCCURED, new Exception(), exceptionCode,
								exceptionMessage);
						throw new SalesforceBulkRestActivityFault(activityContext, e.getExceptionCode(), e.getExceptionMessage(), 
									"BW-Sfbulk-100011", SfbulkMessageBundle.JERSEY_REQUEST_FIRE_ERROR);
					}
				} else {
					SalesforceRestException e = new SalesforceRestException(ErrorCode.RESPONSE_NULL, new Exception(), "responseNull",
							"Response received from server is null");
					throw new SalesforceBulkRestActivityFault(activityContext, e.getExceptionCode(), 
									e.getExceptionMessage(), "BW-Sfbulk-100019", SfbulkMessageBundle.RESPONSE_NULL_ERROR);
				}
			} catch (SalesforceConnectionNotFoundActivityFault ex) {
				buildFault(ex, context, notifier);
			} catch (IOException ex) {
				LoggerUtil.logErrorMessage(activityLogger, SfbulkMessageBundle.ERROR_OCCURRED, new String[] { "ioError", ex.getMessage() });
				SalesforceBulkRestActivityFault fault =  new SalesforceBulkRestActivityFault(activityContext, "ioError", ex.getMessage(), 
																						"BW-Sfbulk-100008", SfbulkMessageBundle.WSDL_PARSE_ERROR);
				buildFault(fault, context, notifier);
			} catch (SalesforceParseException salesforceParseException) {
				LoggerUtil.logErrorMessage(activityLogger, SfbulkMessageBundle.ERROR_OCCURRED, new String[] { salesforceParseException.getExceptionCode(), salesforceParseException.getExceptionMessage() } );
				SalesforceBulkRestActivityFault fault = new SalesforceBulkRestActivityFault(activityContext, salesforceParseException.getExceptionCode(), 
												salesforceParseException.getExceptionMessage(), "BW-Sfbulk-100006", SfbulkMessageBundle.PARSE_ERROR);
				buildFault(fault, context, notifier);
			}
			catch(SalesforceBulkRestActivityFault ex){
				buildFault(ex, context, notifier);
			} catch (SalesforceLoginException loginException) {
				LoggerUtil.logErrorMessage(activityLogger, SfbulkMessageBundle.ERROR_OCCURRED, 
									new String[] { loginException.getCode(), loginException.getActivityFaultLocalizedMessage().toString() });
				SalesforceLoginActivityFault fault = new SalesforceLoginActivityFault(activityContext, loginException.getCode(), loginException.getMessage(), 
												"BW-Sfbulk-100009", SfbulkMessageBundle.LOGIN_ERROR);
				buildFault(fault, context, notifier);
			} catch (SalesforceRESTActivityFault restException) {
				LoggerUtil.logErrorMessage(activityLogger, SfbulkMessageBundle.ERROR_OCCURRED, 
									new String[] { restException.getErrorCode(), restException.getActivityFaultLocalizedMessage().toString() });
				SalesforceBulkRestActivityFault fault =  new SalesforceBulkRestActivityFault(activityContext, restException.getErrorCode(), restException.getErrorMessage(), 
																						"BW-Sfbulk-100011", SfbulkMessageBundle.JERSEY_REQUEST_FIRE_ERROR);
				buildFault(fault, context, notifier);
			} catch (Throwable throwable) {
				LoggerUtil.logErrorMessage(activityLogger, SfbulkMessageBundle.ERROR_OCCURRED, 
									new String[] { throwable.getMessage(), throwable.getMessage() });
				SalesforceBulkRestActivityFault fault =  new SalesforceBulkRestActivityFault(activityContext, "errorOccured", throwable.getMessage(), 
																						"BW-Sfbulk-100020", SfbulkMessageBundle.INTERNAL_ERROR);
				buildFault(fault, context, notifier);
			}
		}
	}
	
	/**
	 * Joins per-batch documents into one file. With a single batch the text is written whole. With
	 * several batches, the first keeps only its start tag, the last only its end tag and the
	 * middle ones neither: for 3 batches, i=0 drops the end tag, i=1 drops both, i=2 drops the
	 * start tag. Blank text writes nothing.
	 */
	private void writeToFile(String outputFormat, String consolidateBatches, String outputFile, List<BatchInfo> batchIds, int i, ContentParser contentParser) throws IOException {
		if (consolidateBatches != null && !consolidateBatches.trim().isEmpty()) {
			
			LoggerUtil.logDebugMessage(activityLogger, SfbulkMessageBundle.GET_RESULT_TO_FILE, new String[] {outputFile});
			
			File file = new File(outputFile);
			// createNewFile does nothing when the file exists; the writer opens in append mode so
			// earlier batches are kept.
			file.createNewFile();
			
			FileWriter fw = new FileWriter(file, true);
			
			if (batchIds.size() == 1){
				fw.append(consolidateBatches);
			} else {
				if (i == 0) {
					fw.append(contentParser.removeEndTag(consolidateBatches));
				} else if (i == batchIds.size() -1) {
					fw.append(contentParser.removeStartTag(consolidateBatches));
				} else {
					fw.append(contentParser.removeStartEndTag(consolidateBatches));
				}
			}
			
			fw.close();
		}
	}
	
	/**
	 * Called by the engine with the value the worker handed to the notifier. A
	 * SerializableXMLDocument is rebuilt with this activity's processing context; one of the three
	 * fault types is rethrown. Any other value falls through to return null.
	 */
	public N postExecute(Serializable value, ProcessContext<N> processContext) throws ActivityFault {
		ClassLoader startingCl = Thread.currentThread().getContextClassLoader();
		Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());
		try
		{
			// Remove the reference to the task on completion
			executingTasks.remove(processContext.getActivityExecutionId() + activityContext.getActivityName());

			if (value instanceof SerializableXMLDocument) {
				@SuppressWarnings("unchecked")
				N output = ((SerializableXMLDocument<N>) value).getXMLDocument(this.getProcessingContext());
				
				return output;
			} else if (value instanceof Throwable) {
				if (value instanceof SalesforceBulkRestActivityFault) {
					throw (SalesforceBulkRestActivityFault) value;
				} else if (value instanceof SalesforceLoginActivityFault) {
					throw (SalesforceLoginActivityFault) value;
				} else if ( value instanceof SalesforceConnectionNotFoundActivityFault ){
					throw (SalesforceConnectionNotFoundActivityFault) value;
				}
			}
		} 
		catch (IOException e) {
			throw new SalesforceBulkRestActivityFault(activityContext, "internalError", "Internal IO Exception", 
													"BW-Sfbulk-100018", SfbulkMessageBundle.IO_ERROR);
		}
		finally
		{
			Thread.currentThread().setContextClassLoader(startingCl);
		}
		
		return null;
	}

	/**
	 * Builds an empty SalesforceGetResultOutput root in the get-result schema namespace, fills it
	 * through buildStructuredOutput and returns that root element, which is the first child of the
	 * document node.
	 */
	public N createRowResult(ProcessingContext<N> context, String jobId, boolean success, String outputFile, List<GetResultRecordSchema> records, List<String> invalidBatches ){
		FragmentBuilder<N> builder = context.newFragmentBuilder();
		Model<N> model = context.getModel();

		builder.startDocument(null, "xml");
		try {
			builder.startElement("http://schemas.tibco.com/bw/plugins/salesforce/2.0/salesforceGetResultSchema",
					"SalesforceGetResultOutput", "ns0");
			builder.endElement();	    
		} finally{
			// endDocument runs in finally so the builder's document is closed even if startElement
			// throws.
			builder.endDocument();
		}

		N output = builder.getNode();
		N firstChild = model.getFirstChild(output);

		buildStructuredOutput(firstChild, context, jobId, success, outputFile, records, invalidBatches);
		return firstChild;
	}
	
	/**
	 * Fills the ROW output: one result element holding jobId, success, filepath and
	 * unprocessedBatches, then one record element per entry, in list order.
	 */
	private <N, A> void buildStructuredOutput(N output, ProcessingContext<N> pcx, String jobId , boolean success, String filepath, 
								List<GetResultRecordSchema> records, List<String> invalidBatches) {
		
		MutableModel<N> model = pcx.getMutableContext().getModel();
		// The atom bridge yields canonical lexical forms, so true becomes "true" and the int 2
		// becomes "2".
		TypedContext<N, A> tc = pcx.getTypedContext(null);
		AtomBridge<A> atomBridge = tc.getAtomBridge();

		N childNode = null;
		N valueNode = null;

		NodeFactory<N> factory = model.getFactory(output);

		N resultEl = factory.createElement("", "result", "");
		model.appendChild(output, resultEl);

		childNode = factory.createElement("", "jobId", "");
		valueNode = factory.createText(jobId);
		model.appendChild(childNode, valueNode);
		model.appendChild(resultEl, childNode);

		childNode = factory.createElement("", "success", "");

		A atom = atomBridge.createBoolean(success);
		valueNode = factory.createText(atomBridge.getC14NForm(atom));
		model.appendChild(childNode, valueNode);
		model.appendChild(resultEl, childNode);
		
		childNode = factory.createElement("", "filepath", "");
		valueNode = factory.createText(null);
		model.appendChild(childNode, valueNode);
		model.appendChild(resultEl, childNode);
		
		// unprocessedBatches is the number of invalid batches, for example "2" for two skipped
		// batches, and "0" when the list is null or empty.
		if (invalidBatches != null && !invalidBatches.isEmpty()){
			N unprocessedBatch = factory.createElement("", "unprocessedBatches", "");
			
			A batchVal = atomBridge.createInt(invalidBatches.size());
			N batchValNode = factory.createText(atomBridge.getC14NForm(batchVal));
			
			model.appendChild(unprocessedBatch, batchValNode);
			model.appendChild(resultEl, unprocessedBatch);
		} else {
			N unprocessedBatch = factory.createElement("", "unprocessedBatches", "");
			
			A batchVal = atomBridge.createInt(0);
			N batchValNode = factory.createText(atomBridge.getC14NForm(batchVal));
			
			model.appendChild(unprocessedBatch, batchValNode);
			model.appendChild(resultEl, unprocessedBatch);
		}
		
		// Each record holds success, id only when it is non-blank, created, then any errors and an
		// optional sObject.
		for (GetResultRecordSchema record : records ) {
			N recordNode = factory.createElement("", "record", "");
			
			model.appendChild(resultEl, recordNode);
			
			N successNode = factory.createElement("", "success", "");
	
			A successAtom = atomBridge.createBoolean(record.isSuccess());
			N successVal = factory.createText(atomBridge.getC14NForm(successAtom));
			
			model.appendChild(successNode, successVal);
			model.appendChild(recordNode, successNode);
			
			if ( record.getId() != null && !record.getId().trim().isEmpty()) {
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
				// Each error gets its own errors element with message, one fields element per
				// field, statusCode and extendedErrorDetails, in that order.
				for (GetResultErrorSchema er : erros ) {
					N errorNode = factory.createElement("", "errors", "");
					model.appendChild(recordNode, errorNode);
					
					N messageNode = factory.createElement("", "message", "");
					N messageText = factory.createText(er.getMessage());
					model.appendChild(messageNode, messageText);
					model.appendChild(errorNode, messageNode);
					
					List<String> fields = er.getFields();
					
					if ( fields != null){
						
						if ( fields != null && !fields.isEmpty() ) {
							for ( String f : fields ){
								N fieldsNode = factory.createElement("", "fields", "");
								N fieldVal = factory.createText(f);
								
								model.appendChild(fieldsNode, fieldVal);
								model.appendChild(errorNode, fieldsNode);
							}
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
			
			// Query records carry their field values as a map. Dotted keys become nested elements
			// through putInnerNodes, and plain keys become direct children of sObject, in the
			// map's iteration order.
			Map<String, String> fieldMap = record.getQueryRecords();
			
			if ( fieldMap != null ){
				N anyNode = factory.createElement("", "sObject", "");
				model.appendChild(recordNode, anyNode);
				
				for (Map.Entry<String, String> fieldEntry : fieldMap.entrySet() ){
					if (fieldEntry.getKey().contains(".")) {
						putInnerNodes(anyNode, factory, model, fieldEntry.getKey(), fieldEntry.getValue());
					} else {
						N nameNode = factory.createElement("", fieldEntry.getKey(), "");
						N someText = factory.createText(fieldEntry.getValue());
						model.appendChild(nameNode, someText);
						model.appendChild(anyNode, nameNode);
					}
				}
			}
		}
	}

	/**
	 * Splits the key at its first dot and reuses the first existing child with that name, so
	 * fields sharing a prefix end up under one element. With "Account.Name"=A followed by
	 * "Account.Owner.Id"=7, the first call creates Account/Name. The second finds Account and
	 * recurses with "Owner.Id", which creates Owner/Id under it.
	 */
	private <N> void putInnerNodes(final N outerNode, NodeFactory<N> factory, MutableModel<N> model, String key, String value){
		String fieldName = key.substring(0, key.indexOf("."));
		String remField = key.substring(key.indexOf(".")+1);

		Iterable<N> nodes = model.getChildElementsByName(outerNode, null, fieldName);

		if ( nodes != null && nodes.iterator().hasNext()){
			N node = nodes.iterator().next();
			
				if (remField.contains(".")) {
					putInnerNodes(node, factory, model, remField, value);
				} else {
					N nameNode = factory.createElement("", remField, "");
					N nodeValue = factory.createText(value);
					model.appendChild(nameNode, nodeValue);
					model.appendChild(node, nameNode);
				}
		} else {
			// The new element is filled, recursively if needed, before it is attached to
			// outerNode.
			N fieldNode = factory.createElement("", fieldName, "");
			
			if (! remField.contains(".")) {
				N nameNode = factory.createElement("", remField, "");
				N nodeValue = factory.createText(value);
				model.appendChild(nameNode, nodeValue);
				model.appendChild(fieldNode, nameNode);
			} else {
				putInnerNodes(fieldNode, factory, model, remField, value);
			}
				
			model.appendChild(outerNode, fieldNode);
		}
	}
	
	/**
	 * Same root element as createRowResult, but filled by the overload that writes no records.
	 */
	public N createFileResult(ProcessingContext<N> context, String jobId, boolean success, String outputFile, List<String> invalidBatches ){
		FragmentBuilder<N> builder = context.newFragmentBuilder();
		Model<N> model = context.getModel();

		builder.startDocument(null, "xml");
		try {
			builder.startElement("http://schemas.tibco.com/bw/plugins/salesforce/2.0/salesforceGetResultSchema",
										"SalesforceGetResultOutput", "ns0");
			builder.endElement();
			} finally{
				builder.endDocument();
			}

		N output = builder.getNode();
		N firstChild = model.getFirstChild(output);

		buildStructuredOutput(firstChild, context, jobId, success, outputFile, invalidBatches);
		return firstChild;
	}
	
	/**
	 * File-format summary: jobId, success, filepath set to the output file, and unprocessedBatches
	 * computed as in the ROW overload; no record elements.
	 */
	private <N, A> void buildStructuredOutput(N output, ProcessingContext<N> pcx, String jobId , boolean success, String filepath, List<String> invalidBatches) {
		
		MutableModel<N> model = pcx.getMutableContext().getModel();
		TypedContext<N, A> tc = pcx.getTypedContext(null);
		AtomBridge<A> atomBridge = tc.getAtomBridge();

		N childNode = null;
		N valueNode = null;

		NodeFactory<N> factory = model.getFactory(output);

		N resultEl = factory.createElement("", "result", "");
		model.appendChild(output, resultEl);

		childNode = factory.createElement("", "jobId", "");
		valueNode = factory.createText(jobId);
		model.appendChild(childNode, valueNode);
		model.appendChild(resultEl, childNode);

		childNode = factory.createElement("", "success", "");

		A atom = atomBridge.createBoolean(success);
		valueNode = factory.createText(atomBridge.getC14NForm(atom));
		model.appendChild(childNode, valueNode);
		model.appendChild(resultEl, childNode);
		
		childNode = factory.createElement("", "filepath", "");
		valueNode = factory.createText(filepath);
		model.appendChild(childNode, valueNode);
		model.appendChild(resultEl, childNode);
		
		if (invalidBatches != null && !invalidBatches.isEmpty()){
			N unprocessedBatch = factory.createElement("", "unprocessedBatches", "");
			
			A batchVal = atomBridge.createInt(invalidBatches.size());
			N batchValNode = factory.createText(atomBridge.getC14NForm(batchVal));
			
			model.appendChild(unprocessedBatch, batchValNode);
			model.appendChild(resultEl, unprocessedBatch);
		} else {
			N unprocessedBatch = factory.createElement("", "unprocessedBatches", "");
			
			A batchVal = atomBridge.createInt(0);
			N batchValNode = factory.createText(atomBridge.getC14NForm(batchVal));
			
			model.appendChild(unprocessedBatch, batchValNode);
			model.appendChild(resultEl, unprocessedBatch);
		}
	}
}
