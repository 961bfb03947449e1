/*
 * Runs a Salesforce Bulk 2.0 ingest job without blocking the process thread. execute marks the
 * activity pending with a timeout, builds a BulkOperationExecutor from input and configuration,
 * and submits it to a cached thread pool. Each submission is stored in a shared map under a key
 * made of execution id plus activity name, so cancel can interrupt it. The executor resolves a
 * session and sends a chain of create-job, upload-data and close-job requests through
 * JerseyChainInvoker. It then passes an output document to the notifier or hands a fault to
 * buildFault, and postExecute turns that notified object into the result or rethrows it.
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
import com.tibco.bw.palette.salesforce.rest.schema.ContentParser;
import com.tibco.bw.palette.salesforce.rest.schema.ContentParserFactory;
import com.tibco.bw.palette.salesforce.rest.schema.MessageElement;
import com.tibco.bw.palette.salesforce.rest.schema.RefreshSession;
import com.tibco.bw.palette.salesforce.rest.schema.SalesforceRequest;
import com.tibco.bw.palette.salesforce.rest.schema.impl.CSVContentParser;
import com.tibco.bw.palette.salesforce.rest.util.SObjectRuntimeParse;
import com.tibco.bw.palette.salesforce.rest.util.StringUtils;
import com.tibco.bw.palette.sfbulk2.SfbulkMessageBundle;
import com.tibco.bw.palette.sfbulk2.fault.SalesforceBulkFault;
import com.tibco.bw.palette.sfbulk2.fault.SfbulkLoginFault;
import com.tibco.bw.palette.sfbulk2.fault.SfbulkRestActivityFault;
import com.tibco.bw.palette.sfbulk2.model.sfbulk2.SfbulkIngestBulkOperation;
import com.tibco.bw.palette.sfbulk2.requests.AddOperBatchRequest;
import com.tibco.bw.palette.sfbulk2.requests.CloseOperJobRequest;
import com.tibco.bw.palette.sfbulk2.requests.CloseOperJobRequestBody;
import com.tibco.bw.palette.sfbulk2.requests.CreateOperJobRequest;
import com.tibco.bw.palette.sfbulk2.requests.CreateOperJobRequestBody;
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

/**
 * N is the node type of the genxdm model used for input and output documents.
 */
public class SfbulkOperationActivity<N,A> extends SfbulkAbstractActivity<N,A> {

	/**
	 * Design-time settings, read whenever the matching input field is empty.
	 */
	@Property
	public SfbulkIngestBulkOperation activityConfig;

	@Property(name = "salesforceConnection")
	public SalesforceConnectionResource salesforceConnection;

	/**
	 * Created lazily in init; a cached pool gives each pending execution its own thread.
	 */
	private ExecutorService threadPool;

	/**
	 * Holds the running future of each execution. Entries are put in execute and removed by cancel
	 * or postExecute, all under the same execution-id-plus-activity-name key.
	 */
	private final ConcurrentHashMap<String, Future> executingTasks = new ConcurrentHashMap<String, Future>();


	

	@Override
	public void init() throws ActivityLifecycleFault {
		// Swaps in the plugin class loader so super.init and pool creation resolve classes from
		// this bundle; the finally block restores the caller's loader even when init fails.
		ClassLoader startingCl = Thread.currentThread().getContextClassLoader();
		Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());
		try{
			super.init();
			// Keeps an existing pool if init runs again, so earlier tasks are not orphaned.
			if (threadPool == null) {
				threadPool = Executors.newCachedThreadPool();
			}
		}finally{
			Thread.currentThread().setContextClassLoader(startingCl);
		}
	}

	public void cancel(ProcessContext<N> context) {
		// The leading empty string makes this a String concatenation, giving the same key that
		// execute stored.
		Future<?> future = executingTasks.remove("" + context.getActivityExecutionId() + activityContext.getActivityName());
		if (future != null) {
			// If the task has not started yet, cancelling it means run never executes.
			future.cancel(true); // Sends an interrupt to any blocking (wait
			// etc) ops.
		}
	}

	/**
	 * Returns as soon as the task is queued; the job result arrives later through the notifier and
	 * postExecute.
	 */
	public void execute(N input, ProcessContext<N> context, AsyncActivityController controller) throws ActivityFault {
		ClassLoader startingCl = Thread.currentThread().getContextClassLoader();
		Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());
		ActivityLogger activityLogger = getActivityLogger();
		try {

			LoggerUtil.logInfoMessag(activityLogger, SfbulkMessageBundle.SEPARATOR, null);

			LoggerUtil.logInfoMessag(activityLogger, SfbulkMessageBundle.START_OF_THE_ACTIVITY, new String[] { "Salesforce Bulk Operation Activity", 
					context.getProcessInstanceId(), context.getProcessName() });

			// The input is serialized with the session id masked before it reaches the debug log.
			String serializedNode = LoggerUtil.maskSessionId(XMLUtils.serializeNode(input, getProcessingContext()));
			String logMessage = "Input received:\n------------------------------------------------\n"
					+ serializedNode + "\n----------------------------------------------\n";

			LoggerUtil.logDebugMessage(activityLogger, SfbulkMessageBundle.COMMON_DEBUG_CODE, new String[] {logMessage});

			// Parse timeout from input; 0 or missing means infinite
			String timeout = ActivityConfigContextHelper.getModelParameterInput(input, getProcessingContext(), "timeout");
			// Example: missing or "0" gives 0, which becomes -1 and is logged as "infinite";
			// "30000" stays 30000. A non-numeric value throws NumberFormatException, which the
			// catch below turns into an ActivityFault.
			long activityTimeout = 0;
			if (timeout != null && !timeout.trim().isEmpty()) {
				activityTimeout = Long.valueOf(timeout);
			}

			if (activityTimeout == 0) {
				activityTimeout = -1;
			}
			String timeoutString = null;
			if (activityTimeout == -1) {
				timeoutString = "infinite";
			} else {
				timeoutString = String.valueOf(activityTimeout);
			}

			LoggerUtil.logDebugMessage(activityLogger, SfbulkMessageBundle.ACTIVITY_TIMEOUT_SET, new String[] { String.valueOf(timeoutString) });
			// The notifier from setPending is handed to the executor, which is the only way the
			// background thread reports completion.
			AsyncActivityCompletionNotifier notifier = controller.setPending(activityTimeout);

			// The constructor resolves and checks parameters on this thread. A missing operation
			// or format, or an upsert without an external id field, therefore fails here
			// synchronously rather than through the notifier.
			BulkOperationExecutor executor = new BulkOperationExecutor(activityLogger, activityContext, input, notifier, salesforceConnection, getProcessingContext());
			// Wrapping the Runnable in a FutureTask with a null result gives cancel a handle to
			// interrupt it.
			FutureTask<Object> future = new FutureTask<Object>(executor, null);
			String taskId = "" + context.getActivityExecutionId() + getActivityContext().getActivityName();
			// The future is registered before it is started, so a cancel arriving right after
			// submission still finds it.
			executingTasks.put(taskId, future);
			threadPool.execute(future);

		} catch (Throwable e) {

			LoggerUtil.logErrorMessage(activityLogger, SfbulkMessageBundle.ERROR_OCCURRED, new String[]{e.getMessage()});

			// Faults that are already ActivityFault keep their own code; anything else is wrapped
			// with just its message.
			if (e instanceof ActivityFault) {

				throw (ActivityFault) e;
			} else {

				throw new ActivityFault(activityContext, e.getMessage());
			}

		}finally{
			Thread.currentThread().setContextClassLoader(startingCl);
		}
	}

	/**
	 * Per-execution state for one bulk job. As an inner class it also reads activityConfig, the
	 * connection resource and the processing context of the enclosing activity.
	 */
	class BulkOperationExecutor implements Runnable {

		ActivityLogger activityLogger;

		ActivityContext<N> activityContext;

		N input;

		AsyncActivityCompletionNotifier notifier;

		/**
		 * Assigned in run to the main request chain and replaced by a one-request chain when the
		 * job must be aborted.
		 */
		JerseyChainInvoker invoker;

		SalesforceConnectionResource salesforceConnectionResource;

		ProcessingContext<N> context;

		String currentProjectName;

		String userName;

		String password;

		String serverUrl;

		private String object;

		private String operation;

		private String format;

		private String filename;

		private String lineEnding;

		private String csvSeparator;

		private String externalIdFieldName;



		/**
		 * Each parameter is taken from the input first, then from activityConfig, then from a
		 * default where one exists.
		 */
		public BulkOperationExecutor(ActivityLogger activityLogger,
				ActivityContext<N> activityContext, N input,
				AsyncActivityCompletionNotifier notifier,
				SalesforceConnectionResource salesforceConnectionResource,
				ProcessingContext<N> context) throws SalesforceBulkFault{

			this.activityLogger = activityLogger;
			this.activityContext = activityContext;
			this.input = input;
			this.notifier = notifier;
			this.salesforceConnectionResource = salesforceConnectionResource;
			// Without a connection resource the credentials stay null and are passed on as null to
			// getSession and getRefreshSession.
			if (salesforceConnectionResource != null) {
				this.userName = salesforceConnectionResource.getUserName();
				this.password = salesforceConnectionResource.getPassword();
				this.serverUrl = salesforceConnectionResource.getServerURL();
			}
			this.context = context;
			currentProjectName = activityContext.getModuleName();


			//Grab Operation 
			operation = ActivityConfigContextHelper.getModelParameterInput(input, SfbulkOperationActivity.this.getProcessingContext(), "operation");
			// Operation is mandatory: empty in both input and configuration raises fault 200008.
			if(StringUtils.isEmpty(operation)){
				operation = activityConfig.getOperation();
				if(StringUtils.isEmpty(operation)){
					throw new SalesforceBulkFault(this.activityContext, "TIBCO-BW-PALETTE-Sfbulk-200008", ErrorCode.OPERATION_NOT_PROVIDED.getErrorMsg(), new String[] {""}, SfbulkMessageBundle.OPERATION_NOT_PROVIDED);
				}
			}
			// Object may stay empty here; getObjectsFromInput can later replace it with the type
			// found in the input data.
			object = ActivityConfigContextHelper.getModelParameterInput(input, SfbulkOperationActivity.this.getProcessingContext(), "object");
			if(StringUtils.isEmpty(object)){
				object = activityConfig.getObject();
				StringUtils.isEmpty(object);
			}
			format = ActivityConfigContextHelper.getModelParameterInput(input, SfbulkOperationActivity.this.getProcessingContext(), "format");
			if(StringUtils.isEmpty(format)){
				format = activityConfig.getFormat();
				if(StringUtils.isEmpty(format)){
					throw new SalesforceBulkFault(this.activityContext, "TIBCO-BW-PALETTE-Sfbulk-200008", ErrorCode.CONTENT_TYPE_NULL.getErrorMsg(), new String[] {""}, SfbulkMessageBundle.FORMAT_NOT_PROVIDED);
				}
			}
			// Filename is optional at this point and is only required later when the format is not
			// ROW.
			filename = ActivityConfigContextHelper.getModelParameterInput(input, SfbulkOperationActivity.this.getProcessingContext(), "filename");
			if(StringUtils.isEmpty(filename)){
				filename = activityConfig.getFilename();
			}
			// Example: no line ending in input or configuration gives "LF"; the separator likewise
			// falls back to "COMMA".
			lineEnding = ActivityConfigContextHelper.getModelParameterInput(input, SfbulkOperationActivity.this.getProcessingContext(), "lineEnding");
			if(StringUtils.isEmpty(lineEnding)){
				lineEnding = activityConfig.getLineEnding();
				if(StringUtils.isEmpty(lineEnding)){
					lineEnding = "LF";
				}
			}
			csvSeparator = ActivityConfigContextHelper.getModelParameterInput(input, SfbulkOperationActivity.this.getProcessingContext(), "csvSeparator");
			if(StringUtils.isEmpty(csvSeparator)){
				csvSeparator = activityConfig.getCsvSeparator();
				if(StringUtils.isEmpty(csvSeparator)){
					csvSeparator = "COMMA";
				}
			}
			// The external id field comes only from input, with no configuration fallback, and is
			// required only when the operation is "upsert".
			externalIdFieldName = ActivityConfigContextHelper.getModelParameterInput(input, SfbulkOperationActivity.this.getProcessingContext(), "externalIdFieldName");
			if("upsert".equals(operation) && StringUtils.isEmpty(externalIdFieldName)){
				throw new SalesforceBulkFault(this.activityContext, "TIBCO-BW-PALETTE-Sfbulk-200008", ErrorCode.EXTERNAL_ID_NOT_PROVIDED.getErrorMsg(), new String[] {operation, object}, SfbulkMessageBundle.EXTERNAL_ID_NOT_PROVIDED);
			}

		}

		/**
		 * Returns one MessageElement list per record, or null when the parsed input has no
		 * sObjects entry or the parser throws NoSuchElementException.
		 */
		private List<ArrayList<MessageElement>> getObjectsFromInput() throws SalesforceBulkFault {
			SObjectRuntimeParse<N> inputsObjectParser =  null;
			Map<String, List<Object>>xmlInputParsed = null;

			List<ArrayList<MessageElement>> messageElementList = null;
			try {
				//ROW input is parsed as CSV content.
				if("ROW".equals(format)){
					inputsObjectParser = new SObjectRuntimeParse<N>(input, "Bulk", getProcessingContext(), "CSV");
				}else{
					inputsObjectParser = new SObjectRuntimeParse<N>(input, "Bulk", getProcessingContext());
				}

				if (inputsObjectParser != null) {
					xmlInputParsed = inputsObjectParser.parseInput(activityContext.getModuleName(), getProcessingContext(), SfbulkOperationActivity.this.getActivityContext());
					String objectTypeSubstituted = inputsObjectParser.getObjectType();
					if (objectTypeSubstituted != null ) {
						// Example: configured object "Account" with input typed as "Contact"
						// raises fault 200000 instead of silently switching objects.
						if(this.object != null && !this.object.equals(objectTypeSubstituted)){
							throw new SalesforceBulkFault(this.activityContext, "TIBCO-BW-PALETTE-Sfbulk-200000", ErrorCode.OBJECT_TYPE_MISMATCH.getErrorMsg(), new String[] {objectTypeSubstituted, this.object}, SfbulkMessageBundle.OBJECT_MISMATCH);
						}
					}

					// A non-blank type from the input overrides the resolved object, including
					// when no object was configured.
					if(objectTypeSubstituted!= null && !objectTypeSubstituted.trim().isEmpty()){
						LoggerUtil.logDebugMessage(activityLogger, SfbulkMessageBundle.OBJECT_TYPE_SUBSTITUTED, new String[] { this.object, objectTypeSubstituted });
						this.object = objectTypeSubstituted;

					}
					//Check if external id field is set if operation is upsert. 
					if("upsert".equals(operation) && StringUtils.isEmpty(externalIdFieldName)){
						throw new SalesforceBulkFault(this.activityContext, "TIBCO-BW-PALETTE-Sfbulk-200008", ErrorCode.EXTERNAL_ID_NOT_PROVIDED.getErrorMsg(), new String[] {operation, object}, SfbulkMessageBundle.EXTERNAL_ID_NOT_PROVIDED);
					}

					// Each element of sObjects is cast to one record's field list, in input order.
					List<Object> sObjects = xmlInputParsed.get("sObjects");
					if(sObjects != null){
						messageElementList = new ArrayList<ArrayList<MessageElement>>();
						for(int i = 0; i< sObjects.size(); i++){
							messageElementList.add((ArrayList<MessageElement>)sObjects.get(i));
						}
						return messageElementList;
					}
				}
			} catch (NoSuchElementException e) {
				// NoSuchElementException means the input carries no records; null is returned and
				// run decides whether that is an error.
				LoggerUtil.logDebugMessage(activityLogger, SfbulkMessageBundle.COMMON_DEBUG_CODE, new String[] {"No batches configured in input, checking general config to get batches"});
			}
			return messageElementList;
		}

		/**
		 * The job body always declares content type "CSV" whatever the selected format, and is
		 * serialized to JSON with Jackson. The request itself uses a JSON parser and header and
		 * the session's URL and token.
		 */
		private SalesforceRequest createCreateRequest(SalesforceSession session) throws JsonProcessingException {
			CreateOperJobRequestBody body = new CreateOperJobRequestBody(csvSeparator, "CSV", externalIdFieldName, lineEnding, object, operation);
			ObjectMapper m = new ObjectMapper();
			String bodyString = m.writeValueAsString(body); 
			SalesforceRequest createJobRequest = ((new CreateOperJobRequest()).withMethod()).withUrl(session.getServerUrl());
			createJobRequest.setAuthToken(session.getSessionId());
			createJobRequest.withContentParser("JSON").withHeader("JSON");
			createJobRequest.setBody(bodyString);
			return createJobRequest;
		}

		/**
		 * The close body requests state "UploadComplete". The same request object is reused with
		 * an "Aborted" body if the chain fails.
		 */
		private SalesforceRequest createCloseJob(SalesforceSession session) throws JsonProcessingException {
			SalesforceRequest closeJobRequest = ((new CloseOperJobRequest()).withMethod()).withUrl(session.getServerUrl());
			closeJobRequest.setAuthToken(session.getSessionId());
			closeJobRequest.withContentParser("JSON").withHeader("JSON");
			CloseOperJobRequestBody body= new CloseOperJobRequestBody("UploadComplete");
			ObjectMapper m = new ObjectMapper();
			String bodyString = m.writeValueAsString(body); 
			closeJobRequest.setBody(bodyString);
			return closeJobRequest;
		}
		@Override
		public void run() {

			try {

				// Boolean.valueOf yields true only for "true" in any case; a missing value gives
				// false.
				boolean isExternalSessionIdUsed = Boolean.valueOf(ActivityConfigContextHelper.getModelParameterInput(input, context, "externalSessionIdUsed"));
				SalesforceSession session = getSession(isExternalSessionIdUsed, this.input, this.context, salesforceConnectionResource, currentProjectName, serverUrl, password, userName);
				// The refresh credentials are handed to invokeChained together with the request
				// chain.
				RefreshSession refresh = getRefreshSession(isExternalSessionIdUsed, serverUrl, password, userName, currentProjectName, salesforceConnectionResource);

				//Validate input
				List<ArrayList<MessageElement>> messageElementList = getObjectsFromInput();

				// ROW format needs at least one record from the input, while any other format
				// needs a filename; otherwise faults 200001 or 200002 are raised before any
				// request is sent.
				if("ROW".equals(format) && (messageElementList == null || messageElementList.isEmpty())){
					throw new SalesforceBulkFault(this.activityContext, "TIBCO-BW-PALETTE-Sfbulk-200001", ErrorCode.INPUT_SOBJECT_NULL.getErrorMsg(), new String[] {format}, SfbulkMessageBundle.ROW_INPUT_NOT_PROVIDED);
				}else if(!"ROW".equals(format) && StringUtils.isEmpty(filename)){
					throw new SalesforceBulkFault(this.activityContext, "TIBCO-BW-PALETTE-Sfbulk-200002", ErrorCode.BATCH_DATA_FILE_NOT_CONFIGURED.getErrorMsg(), new String[] {format}, SfbulkMessageBundle.FILE_INPUT_NOT_PROVIDED);	

				}

				// Both create and close requests are built up front so the close request is
				// available for an abort.
				SalesforceRequest createRequest = createCreateRequest(session);

				SalesforceRequest closeRequest= createCloseJob(session);
				String response = null;

				if("ROW".equals(format)){
					List<SalesforceRequest> chainRequests = new LinkedList<SalesforceRequest>();
					chainRequests.add(createRequest);
					//Create CSV parser even if format selected is not
					CSVContentParser contentParser = (CSVContentParser)ContentParserFactory.getContentParserByContentType("CSV");
					contentParser.setCsvSeparator(csvSeparator);
					contentParser.setLineEnding(lineEnding);
					// With the largest int as the limit, this argument puts no cap on records per
					// batch. Each returned string becomes one upload request placed between create
					// and close.
					List<String> inputBatched = contentParser.getBatchFromInput(messageElementList, Integer.MAX_VALUE);
					for(String batch: inputBatched){
						SalesforceRequest request = ((new AddOperBatchRequest()).withMethod().withContentParser("CSV")).withUrl(session.getServerUrl()).withBody(batch);
						if (session != null) {
							request.setAuthToken(session.getSessionId());
							request.withHeader(null);
						}
						chainRequests.add(request);
					}
					chainRequests.add(closeRequest);
					// The list holds create first, then every upload, then close.
					this.invoker = new JerseyChainInvoker((LinkedList)chainRequests);

				}else{
					List<SalesforceRequest> chainRequests = new LinkedList<SalesforceRequest>();
					chainRequests.add(createRequest);
					// For file input, the parser is chosen by the format and reads the named file;
					// CSV parsers also get the separator and line ending.
					ContentParser contentParser = ContentParserFactory.getContentParserByContentType(this.format);
					try {
						contentParser.setFileReader(filename);
						if(contentParser instanceof CSVContentParser){
							((CSVContentParser)contentParser).setCsvSeparator(csvSeparator);
							((CSVContentParser)contentParser).setLineEnding(lineEnding);
						}
					} catch (SalesforceParseException e) {
						// An empty file becomes fault 200012; every other parse error is reported
						// as file not found, 200003.
						if(e.getErrorCode().equals(ErrorCode.EMPTY_DOCUMENT)){
							throw new SalesforceBulkFault(this.activityContext, "TIBCO-BW-PALETTE-Sfbulk-200012", e.getErrorCode().getErrorMsg(), new String[] {filename}, SfbulkMessageBundle.FILE_DATA_EMPTY);
						}else{
							throw new SalesforceBulkFault(this.activityContext, "TIBCO-BW-PALETTE-Sfbulk-200003", e.getErrorCode().getErrorMsg(), new String[] {filename}, SfbulkMessageBundle.FILE_NOT_FOUND);
						}
					}
					// Optional column renaming from the configured field mapper; null when none is
					// configured.
					Map<String, String> map = activityConfig.getFieldMapper() != null ? activityConfig.getFieldMapper().map() : null;
					contentParser.setNameReplaceMap(map);
					// Only one batch is read from the file; an empty result means zero records and
					// raises fault 200019.
					String nextBatch = contentParser.getNextBatch(Integer.MAX_VALUE);
					if(!StringUtils.isEmpty(nextBatch)){

						SalesforceRequest request = ((new AddOperBatchRequest()).withMethod().withContentParser(this.format)).withUrl(session.getServerUrl()).withBody(nextBatch);
						if (session != null) {
							request.setAuthToken(session.getSessionId());
							request.withHeader(null);
						}
						chainRequests.add(request);
					}else{
						throw new SalesforceBulkFault(this.activityContext, "TIBCO-BW-PALETTE-Sfbulk-200019", ErrorCode.INPUT_SOBJECT_NULL.getErrorMsg(), new String[] {filename}, SfbulkMessageBundle.FILE_ZERO_RECORDS);
					}

					chainRequests.add(closeRequest);
					this.invoker = new JerseyChainInvoker((LinkedList)chainRequests);
				}
				try {
					// The response body is expected to be the job's JSON description, parsed below
					// into JobInfo.
					response = invoker.invokeChained(refresh.username, refresh.password, refresh.loginUrl, refresh.projectName, refresh.isExternalSession, activityLogger, activityContext, activityLogger.isTraceEnabled(), salesforceConnection, "Bulk2.0").getResponseBody();
				} catch (Exception e) {
					e.printStackTrace();
					// A close URL that still holds the job id placeholder means no job id was
					// filled in, so the error is rethrown without an abort call.
					if(closeRequest.getUrl().contains("<job_id_placeholder>")){
						throw e;
					}else{
						// Otherwise the same close request, with its URL and token, is resent
						// alone with state "Aborted", and the original exception is rethrown
						// afterwards. If the abort call itself throws, that exception propagates
						// instead.
						CloseOperJobRequestBody body= new CloseOperJobRequestBody("Aborted");
						ObjectMapper m = new ObjectMapper();
						String bodyString = m.writeValueAsString(body); 
						closeRequest.setBody(bodyString);
						List<SalesforceRequest> chainRequests = new LinkedList<SalesforceRequest>();
						chainRequests.add(closeRequest);
						this.invoker = new JerseyChainInvoker((LinkedList)chainRequests);
						response = invoker.invokeChained(refresh.username, refresh.password, refresh.loginUrl, refresh.projectName, refresh.isExternalSession, activityLogger, activityContext, activityLogger.isTraceEnabled(), salesforceConnection, "Bulk2.0").getResponseBody();
						throw e;

					}
				}
				// The JSON job info is completed by updateJobInfo, then rendered as XML and handed
				// to the notifier for postExecute.
				ObjectMapper responseMapper = new ObjectMapper();
				JobInfo info = responseMapper.readValue(response, JobInfo.class);
				updateJobInfo(info);
				N result = evalBulkOperation(context, info);
				SerializableXMLDocument<N> sdoc = new SerializableXMLDocument<N>(context,result);
				this.notifier.setReady(sdoc);


			} catch (SalesforceBulkFault e) {

				buildFault(e, context, notifier);

			} catch (SfbulkLoginFault e) {

				buildFault(e, context, notifier);

			} catch (SalesforceParseException e) {

				// Each exception type below is mapped to its own palette fault code before it is
				// reported through buildFault.
				SalesforceBulkFault fault = new SalesforceBulkFault(activityContext, "TIBCO-BW-PALETTE-Sfbulk-200009", ErrorCode.UNABLE_TO_PARSE_DOCUMENT.getErrorMsg(),
						new String[] {e.getExceptionMessage()}, SfbulkMessageBundle.PARSE_EXCEPTION);
				buildFault(fault, context, notifier);

			} catch (SalesforceLoginException e) {

				// Login failures become fault 200006.
				SfbulkLoginFault fault = new SfbulkLoginFault(activityContext, "TIBCO-BW-PALETTE-Sfbulk-200006", ErrorCode.LOGIN_EXCEPTION.getErrorMsg(),
						new String[] {e.getMessage()}, SfbulkMessageBundle.EXTERNAL_SESSION_NULL);
				buildFault(fault, context, notifier);

			} catch (SalesforceRESTActivityFault e) {

				// REST call errors from the chain become fault 200010.
				SfbulkRestActivityFault fault = new SfbulkRestActivityFault(activityContext, "TIBCO-BW-PALETTE-Sfbulk-200010", ErrorCode.JERSEY_CALL_ERROR_OCCURED.getErrorMsg(),
						new String[] {e.getErrorMessage()}, SfbulkMessageBundle.REST_EXCEPTION);
				buildFault(fault, context, notifier);

			} catch (JsonProcessingException e) {

				SalesforceBulkFault fault = new SalesforceBulkFault(activityContext, "TIBCO-BW-PALETTE-Sfbulk-200011", ErrorCode.JSON_EXCEPTION.getErrorMsg(),
						new String[] {e.getMessage()}, SfbulkMessageBundle.JSON_EXCEPTION);
				buildFault(fault, context, notifier);

			} catch (Throwable e) {
				e.printStackTrace();

				// Anything not matched above becomes internal error 200007.
				SalesforceBulkFault fault = new SalesforceBulkFault(activityContext, "TIBCO-BW-PALETTE-Sfbulk-200007", ErrorCode.INTERNAL_ERROR.getErrorMsg(),
						new String[] {e.getMessage()}, SfbulkMessageBundle.IO_ERROR);
				buildFault(fault, context, notifier);
			}

		}



		/**
		 * Fills values the response left empty with those this job was created with, e.g. a
		 * response without columnDelimiter gets "COMMA".
		 */
		private void updateJobInfo(JobInfo jobInfo) {
			if(StringUtils.isEmpty(jobInfo.getColumnDelimiter())){
				jobInfo.setColumnDelimiter(csvSeparator);
			}
			if(StringUtils.isEmpty(jobInfo.getLineEnding())){
				jobInfo.setLineEnding(lineEnding);
			}
			//Jobs created by this activity are always V2Ingest jobs.
			jobInfo.setJobType("V2Ingest");
		}

	}

	/**
	 * Builds a document holding one empty SalesforceBulkOperationOutput element in the ingest
	 * namespace. It returns that element, filled by buildStructuredOutputJobInfo, rather than the
	 * document node.
	 */
	public N evalBulkOperation(ProcessingContext<N> pcx, JobInfo jobInfo) {
		FragmentBuilder<N> builder = pcx.newFragmentBuilder();
		Model<N> model = pcx.getModel();
		builder.startDocument(null, "xml");
		try {
			builder.startElement("http://schemas.tibco.com/bw/plugins/salesforce/2.0/salesforceIngestBulkOper", "SalesforceBulkOperationOutput", "ns0");
			builder.endElement();
		} finally {
			// endDocument runs in finally so the builder is closed even if startElement throws.
			builder.endDocument();
		}
		N output = builder.getNode();
		N firstChild = model.getFirstChild(output);

		buildStructuredOutputJobInfo(firstChild, pcx, jobInfo, false);

		return firstChild;	

	}

	/**
	 * Supplies the injected connection resource to the abstract base class.
	 */
	@Override
	protected SalesforceConnectionResource getConnectionResource() {
		return this.salesforceConnection;
	}

	/**
	 * Receives the object the executor passed to the notifier, either an output document or a
	 * fault.
	 */
	public N postExecute(Serializable object, ProcessContext<N> context) throws ActivityFault {
		ClassLoader startingCl = Thread.currentThread().getContextClassLoader();
		Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());
		try {

			// Drops the finished task so the map does not keep completed futures.
			executingTasks.remove("" + context.getActivityExecutionId() + activityContext.getActivityName());
			if( object instanceof SerializableXMLDocument ) {
				// Rebuilds the node from its serialized form; an IOException here becomes fault
				// 200007.
				N output = ((SerializableXMLDocument<N>)object).getXMLDocument(getProcessingContext()) ;
				return output;
			} else if ( object instanceof Throwable ) {
				// Only these three fault types are rethrown; any other notified object falls
				// through to return null.
				if (object instanceof SfbulkLoginFault )
					throw (SfbulkLoginFault)object;
				else if (object  instanceof SalesforceBulkFault)
					throw (SalesforceBulkFault)object;
				else if (object instanceof SfbulkRestActivityFault)
					throw (SfbulkRestActivityFault)object;
			}
		} catch (IOException e) {
			throw new SfbulkRestActivityFault(activityContext, "TIBCO-BW-PALETTE-Sfbulk-200007", "ioError", new String[] {"Internal IO Exception"}, SfbulkMessageBundle.IO_ERROR);
		}finally{
			Thread.currentThread().setContextClassLoader(startingCl);
		}
		return null;
	}


}
