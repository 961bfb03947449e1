/*
 * Runs a Salesforce Bulk API query as an asynchronous activity. execute checks the query's '?'
 * placeholders against the configured prepared parameters, marks the activity pending with a
 * timeout and hands a BulkQueryExecutor to a cached thread pool. The executor gets a session,
 * either external or through login, and fetches API metadata. It then builds a chain of
 * create-job, add-batch and optional close-job requests, invokes them in order and reports a
 * result element holding jobId and success, or a fault, through the notifier. postExecute returns
 * that element or rethrows the fault, and running tasks are kept in a map so cancel can interrupt
 * them; init must run first so the pool exists.
 */
package com.tibco.bw.palette.sfbulk.runtime;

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
import com.tibco.bw.palette.sfbulk.fault.SalesforceLifecycleFault;
import com.tibco.bw.palette.sfbulk.fault.SalesforceLoginActivityFault;
import com.tibco.bw.palette.sfbulk.model.sfbulk.PreparedParameterType;
import com.tibco.bw.palette.sfbulk.model.sfbulk.SalesforceBulkQuery;
import com.tibco.bw.palette.sfbulk.requests.GetApiMetadataRequest;
import com.tibco.bw.palette.sfbulk.resources.SfbulkMessageBundle;
import com.tibco.bw.palette.sfbulk.util.ActivityConfigContextHelper;
import com.tibco.bw.palette.sfbulk.util.AddBatchRequestCreator;
import com.tibco.bw.palette.sfbulk.util.CloseJobRequestCreator;
import com.tibco.bw.palette.sfbulk.util.CreateJobRequestCreator;
import com.tibco.bw.palette.sfbulk2.util.LoggerUtil;
import com.tibco.bw.palette.sfbulk.util.StatementValueSubstitutor;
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
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

import org.eclipse.emf.common.util.EList;
import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.io.FragmentBuilder;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.typed.TypedContext;
import org.genxdm.typed.types.AtomBridge;

/**
 * N is the node type of the XML model used for both the activity input and the output element
 * built here.
 */
public class SalesforceBulkQueryActivity<N> extends SalesforceBulkAbstractActivity<N> {


	/**
	 * Serves both as the name of the input field read for the query text and as the default job
	 * operation when the query type is anything other than queryAll.
	 */
	public final String QUERY="query";

	public final String QUERY_ALL="queryAll";

	/**
	 * Design-time settings used whenever the input leaves a value unset: query, format, query
	 * type, serial processing and the ordered prepared-parameter list.
	 */
	@Property
	public SalesforceBulkQuery activityConfig;

	/**
	 * May be null; in that case run only proceeds when the input asks for an external session.
	 */
	@Property(name="salesforceConnection")
	public SalesforceConnectionResource salesforceConnection;

	@Override
	protected SalesforceConnectionResource getConnectionResource() {
		return salesforceConnection;
	}

	/**
	 * Created in init and shared by every execution of this activity instance; a cached pool gives
	 * each pending query its own thread.
	 */
	private ExecutorService threadPool;

	/**
	 * Keyed by activity execution id concatenated with the activity name; execute adds the entry,
	 * and cancel or postExecute removes it, so each entry lives only while its query is in flight.
	 */
	private final ConcurrentHashMap<String,Future> executingTasks = new ConcurrentHashMap<String,Future>();

	/**
	 * inputMainNodeName and inputPrepStmtFields give the path input/Bulk/fields whose children
	 * hold the prepared-statement values, in order.
	 */
	protected String inputMainNodeName = "Bulk";

	protected String inputPrepStmtFields = "fields";

	@Override
	public void init() throws ActivityLifecycleFault {
		// The context class loader is switched to this bundle's loader so super.init and pool
		// creation resolve classes from here, and the finally block restores the caller's loader
		// even when init faults.
		ClassLoader startingCl=Thread.currentThread().getContextClassLoader();
		Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());
		try {

			super.init();
			// The null check lets a repeated init keep the existing pool instead of replacing it.
			if(threadPool==null){
				threadPool=Executors.newCachedThreadPool();
			}

		} finally {
			Thread.currentThread().setContextClassLoader(startingCl);
		}

	}

	@Override
	public void cancel(ProcessContext<N> context) {

		// Builds the same key that execute stored; if the task already finished or was never
		// registered the lookup gives null and nothing happens, otherwise cancel(true) interrupts
		// the worker thread.
		Future<?> future=executingTasks.remove(context.getActivityExecutionId()+activityContext.getActivityName());
		if(future!=null){
			future.cancel(true);
		}

	}

	@Override
	public void execute(final N input, final ProcessContext<N> context,
			AsyncActivityController controller) throws ActivityFault {
		ClassLoader startingCl=Thread.currentThread().getContextClassLoader();
		Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());
		final ActivityLogger activityLogger = getActivityLogger();
		try{
			// A query supplied in the input overrides the configured one. It is validated here, on
			// the caller's thread, so a placeholder mismatch faults before any background work
			// starts.
			String query= ActivityConfigContextHelper.getModelParameterInput(input, getProcessingContext(),QUERY);

			if(query==null){
				query=activityConfig.getQuery();
			}

			validate(query);
			LoggerUtil.logInfoMessag(activityLogger, SfbulkMessageBundle.SEPARATOR,null);
			LoggerUtil.logInfoMessag(activityLogger, SfbulkMessageBundle.START_OF_THE_ACTIVITY, 
					new String[]{"Salesforce Bulk Query Activity",context.getProcessInstanceId(),context.getProcessName()});

			// The session id is masked before the serialized input reaches the debug log.
			String serializedNode = LoggerUtil.maskSessionId(XMLUtils.serializeNode(input,getProcessingContext()));
			String logMessage="Input received:\n------------------------------------------------\n"+serializedNode+"\n"+"----------------------------------------------\n";
			LoggerUtil.logDebugMessage(activityLogger, SfbulkMessageBundle.COMMON_DEBUG_CODE,new String[]{logMessage});

			// The timeout is read in milliseconds. A missing, blank or "0" value falls back to
			// 5*60*1000 = 300000 ms (five minutes), and a non-numeric value makes Long.valueOf
			// throw out of execute.
			String timeout= ActivityConfigContextHelper.getModelParameterInput(input, getProcessingContext(),"timeout");

			long activityTimeout=0;

			if(timeout!=null && !timeout.trim().isEmpty()){
				activityTimeout=Long.valueOf(timeout);
			}
			if(activityTimeout==0){
				activityTimeout=5*60*1000;
			}

			LoggerUtil.logDebugMessage(activityLogger, SfbulkMessageBundle.ACTIVITY_TIMEOUT_SET,new String[]{String.valueOf(activityTimeout)});

			// From here the activity is pending; the returned notifier is the only way the worker
			// thread reports a result or fault back.
			AsyncActivityCompletionNotifier notifier=controller.setPending(activityTimeout);

			BulkQueryExecutor executor=new BulkQueryExecutor(activityLogger, activityContext, input,
					notifier,salesforceConnection,getProcessingContext());

			// Wrapping the runnable in a FutureTask with a null result gives cancel a handle it
			// can interrupt.
			FutureTask<Object> future =new FutureTask<Object>(executor, null);

			String taskId= context.getActivityExecutionId()+getActivityContext().getActivityName();

			// The task is registered before it is submitted, so a cancel that arrives as soon as
			// the thread starts still finds it.
			executingTasks.put(taskId, future);
			threadPool.execute(future);
		} finally {
			Thread.currentThread().setContextClassLoader(startingCl);
		}
	}

	/** Runs the bulk query job in the background and reports the result through the notifier. */
	class BulkQueryExecutor implements Runnable{

		/**
		 * Fields capture everything the background thread needs, so run does not depend on the
		 * caller's thread-local state after execute returns.
		 */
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


		public BulkQueryExecutor(ActivityLogger activityLogger,ActivityContext<N> activityContext,N input, 
				AsyncActivityCompletionNotifier notifier,
				SalesforceConnectionResource salesforceConnectionResource,ProcessingContext<N> context){

			this.activityLogger=activityLogger;
			this.activityContext=activityContext;
			this.input=input;
			this.notifier=notifier;
			this.salesforceConnectionResource=salesforceConnectionResource;
			// Credentials are copied from the resource at construction and stay null when no
			// resource is configured; they feed the RefreshSession built in run.
			this.userName=salesforceConnectionResource!=null?salesforceConnectionResource.getUserName():null;
			this.password=salesforceConnectionResource!=null?salesforceConnectionResource.getPassword():null;
			this.serverUrl=salesforceConnectionResource!=null?salesforceConnectionResource.getServerURL():null;
			this.context=context;
			// The module name is passed as the project name to login, to the invokers and to log
			// messages.
			this.currentProjectName=activityContext.getModuleName();
		}

		@Override
		public void run() {

			try {
				// Boolean.valueOf yields false for null or any text other than "true" in any case,
				// so the external-session path is taken only on an explicit true.
				boolean externalSessionIdUsed= Boolean.valueOf(ActivityConfigContextHelper.getModelParameterInput(input, context,"externalSessionIdUsed"));

				String externalSessionId=null;
				String externalServerUrl=null;
				SalesforceSession session=null;

				if(externalSessionIdUsed){
					
					session=getExternalSession(input,context);

					externalServerUrl = ActivityConfigContextHelper.getModelParameterInput(input, context,"serverUrl") ;

					externalSessionId = ActivityConfigContextHelper.getModelParameterInput(input, context,"sessionId");

					// With an external session requested, both serverUrl and sessionId must be
					// non-blank, otherwise the run faults with BW-Sfbulk-100010.
					if((externalServerUrl==null || externalServerUrl.trim().isEmpty())
							|| (externalSessionId==null || externalSessionId.trim().isEmpty())){
						SalesforceRestException e=new SalesforceRestException(ErrorCode.EXTERNAL_SESSION_DETAILS_NOT_PROVIDED, new Exception(), 
								"externalSessionError", "External Session Id used but sessionId or serverUrl not provided");
						throw new SalesforceBulkRestActivityFault(activityContext, e.getExceptionCode(),e.getExceptionMessage(), "BW-Sfbulk-100010",SfbulkMessageBundle.EXTERNAL_SESSION_DETAILS_ERROR);
					}
				}

				// Without an external session a connection resource is required, because login
				// needs its server URL and credentials.
				if(!externalSessionIdUsed && salesforceConnectionResource==null){
					LoggerUtil.logErrorMessage(activityLogger, SfbulkMessageBundle.ERROR_OCCURRED, new String[]{"connectionNotConfigured", "Salesforce Connection Resource not configured"});
					throw new SalesforceConnectionNotFoundActivityFault(activityContext, "connectionNotConfigured", "Salesforce Connection Resource not configured"
							, "BW-Sfbulk-100004", SfbulkMessageBundle.CONNECTION_NOT_CONFIGURED);
				}

				// Falls back to a login through the connection resource whenever no usable
				// external session was obtained.
				if(session==null || session.isEmpty()){
					Login login=Login.getInstance(activityContext,currentProjectName, salesforceConnectionResource.getServerURL(),salesforceConnectionResource);
					session=login.getSession(false, true, activityLogger,salesforceConnectionResource);
				}

				// An empty session after login becomes a SalesforceLoginException, which the catch
				// below turns into a SalesforceLoginActivityFault.
				if(session==null || session.isEmpty()){
					throw new SalesforceLoginException(activityContext, "BW-SFCOMP-20001", "External Session details not provided", RestMessageBundle.LOGIN_FAILED);
				}

				// Bundles the login details and session timeout that are handed alongside the
				// requests to both fireRequest and invokeChained.
				RefreshSession refresh=new RefreshSession();

				refresh.isExternalSession=externalSessionIdUsed;

				refresh.loginUrl=serverUrl;

				refresh.password=password;

				refresh.username=userName;

				refresh.projectName=currentProjectName;

				refresh.sessionTimeout=salesforceConnection.getSessionTimeout();

				LoggerUtil.logDebugMessage(activityLogger, SfbulkMessageBundle.GET_API_METADATA, 
						new String[]{currentProjectName});

				// The metadata response fetched with this request is passed to every request
				// creator that follows, so it must succeed before the job chain is built.
				SalesforceRequest request=new GetApiMetadataRequest().withMethod().withContentParser("XML");

				if(session!=null){
					request.setAuthToken(session.getSessionId());
					request.withUrl(session.getServerUrl()).withHeader(null);
				}

				JerseyInvoker tempInvoker=new JerseyInvoker();

				String apiMetadata=null;

				apiMetadata=tempInvoker.fireRequest( request,refresh,activityLogger,activityContext,salesforceConnectionResource,"Authorization").getResponseBody();

				// An empty metadata body stops the run with fault BW-Sfbulk-100019.
				if(apiMetadata==null || apiMetadata.trim().isEmpty()){
					SalesforceRestException e=new SalesforceRestException(ErrorCode.RESPONSE_NULL, new Exception(), 
							"responseNull", "Response received from server for get api metadata is null");
					throw new SalesforceBulkRestActivityFault(activityContext, e.getExceptionCode(),e.getExceptionMessage(), "BW-Sfbulk-100019",SfbulkMessageBundle.RESPONSE_NULL_ERROR);
				}

				LoggerUtil.logDebugMessage(activityLogger, SfbulkMessageBundle.CHAINED_REQUEST_START,
						new String[]{currentProjectName,"SalesforceBulkOperationActivity"});

				LinkedList<SalesforceRequest> chainedRequest=new LinkedList<SalesforceRequest>();

				// Format precedence is input first, then configuration; blank in both faults with
				// BW-Sfbulk-100012.
				String contentType=ActivityConfigContextHelper.getModelParameterInput(input, SalesforceBulkQueryActivity.this.getProcessingContext(),"format");

				if(contentType==null || contentType.trim().isEmpty()){
					contentType=activityConfig.getFormat();
				}

				if(contentType==null || contentType.trim().isEmpty()){
					SalesforceRestException e=new SalesforceRestException(ErrorCode.CONTENT_TYPE_NULL, new Exception(), 
							"contentTypeNull", "Content type for operation not provided");
					throw new SalesforceBulkRestActivityFault(activityContext, e.getExceptionCode(),e.getExceptionMessage(), "BW-Sfbulk-100012",SfbulkMessageBundle.CONTENT_TYPE_NOT_PROVIDED_ERROR);
				}

				String queryType=ActivityConfigContextHelper.getModelParameterInput(input, SalesforceBulkQueryActivity.this.getProcessingContext(), "queryType");

				if(queryType==null){
					queryType=activityConfig.getQuerytype();
				}

				// Normalises the query type: a case-insensitive match on queryAll gives
				// "queryAll", and any other value gives "query"; for example "QUERYALL" becomes
				// "queryAll" and "select" becomes "query".
				if(queryType.equalsIgnoreCase(QUERY_ALL)){
					queryType=QUERY_ALL;
				}else{
					queryType=QUERY;
				}

				boolean serialProcessing=activityConfig.isSerialProcessing();

				// An input value replaces the configured flag, and because Boolean.valueOf is
				// used, any text other than "true" turns serial processing off.
				String serialProcessingString=ActivityConfigContextHelper.getModelParameterInput(input, SalesforceBulkQueryActivity.this.getProcessingContext(),"serialProcessing");

				if(serialProcessingString!=null){
					serialProcessing=Boolean.valueOf(serialProcessingString);
				}

				// The query is re-read with the same precedence as in execute, input before
				// configuration, and a blank result faults with BW-Sfbulk-100032.
				String query=ActivityConfigContextHelper.getModelParameterInput(input, SalesforceBulkQueryActivity.this.getProcessingContext(), "query");

				if(query==null){
					query=activityConfig.getQuery();
				}


				if(query==null || query.trim().isEmpty()){
					SalesforceRestException e=new SalesforceRestException(ErrorCode.QUERY_EMPTY, new Exception(), 
							"queryEmpty", "Query is not provided");
					throw new SalesforceBulkRestActivityFault(activityContext, e.getExceptionCode(),e.getExceptionMessage(), "BW-Sfbulk-100032",SfbulkMessageBundle.QUERY_NOT_PROVIDED_ERROR);
				}
				// Extracts the sObject name after FROM; it is passed to the create-job request.
				String object=findObject(query);

				boolean isPrepared =  false;
				 // Any '?' marks the query as prepared. The i-th child of Bulk/fields is paired
				 // with the i-th configured prepared parameter, so both lists must be in the same
				 // order. An exception during substitution is printed and faults the activity.
				 if(query.contains("?")){
					  isPrepared = true;
			      }
				 if(isPrepared){
					 // substitute each '?' with the matching prepared parameter value from the input
					 try{
					 Model<N> model = context.getModel();
					 EList<PreparedParameterType> preapredStatement = activityConfig.getPreparedParameters();
					 // Takes the first Bulk child and then its first fields child; if either is
					 // absent, next() throws and the catch turns it into fault BW-Sfbulk-100020.
					 N inputNodeTemp = model.getChildElementsByName(input, null, inputMainNodeName).iterator().next();
					 N prepStmtFields = model.getChildElementsByName(inputNodeTemp, null, inputPrepStmtFields).iterator().next();
					 Iterable<N> fieldNames = model.getChildElements(prepStmtFields);
					 int i =0;
					 for(N field : fieldNames){
						// preapredStatement.get(i) throws when the input has more field children
						// than configured parameters, which also ends in fault BW-Sfbulk-100020.
						query =  updateQuery(context, query, field, preapredStatement.get(i),i);
						 i++;
					 }
					
				 }catch(Exception exp){
					 exp.printStackTrace();
					 throw new SalesforceBulkRestActivityFault(activityContext,"errorOccured",exp.getMessage(), 
							 "BW-Sfbulk-100020",SfbulkMessageBundle.INTERNAL_ERROR);
				 }
				 }
				
				 String logMessage ="\nQuery Type: "+queryType+"\n"+
							"Format: "+contentType+"\n"+
							"Query: "+query+"\n"+
							"Serial Processing: "+serialProcessing;
			 LoggerUtil.logDebugMessage(activityLogger, SfbulkMessageBundle.ACTIVITY_CONFIG__DEBUG_CODE,new String[]{logMessage});

				SalesforceRequest createJobRequest=null;

				try {
					// The create-job request combines metadata, format, object name, query type
					// and serial flag. Either a SalesforceRestException or a null result faults
					// with BW-Sfbulk-100015.
					createJobRequest=CreateJobRequestCreator.createRequest(input,context,
							session,refresh, activityConfig, apiMetadata, serialProcessing, contentType, object, queryType);
				} catch (SalesforceRestException e) {
					throw new SalesforceBulkRestActivityFault(activityContext, e.getExceptionCode(),e.getExceptionMessage(), "BW-Sfbulk-100015",SfbulkMessageBundle.ERROR_CREATING_CREATE_JOB_REQUEST);
				}

				if(createJobRequest==null){
					throw new SalesforceBulkRestActivityFault(activityContext,"errorCreatingCreateJobRequest", "Error createing Create Job Request for Bulk Query"
							, "BW-Sfbulk-100015", SfbulkMessageBundle.ERROR_CREATING_CREATE_JOB_REQUEST);
				}

				chainedRequest.add(createJobRequest);

				// The size after the create request is remembered, so the check below can tell
				// whether any batch was added: with size 1 before and still 1 after addAll, the
				// run faults with BW-Sfbulk-100017.
				int sizeAfterCreate=chainedRequest.size();

				List<SalesforceRequest> addBatchRequests=new ArrayList<SalesforceRequest>();

				try {
					addBatchRequests=AddBatchRequestCreator.createRequestFromConfig(input, context,
							session, activityConfig, contentType, query, apiMetadata);
				} catch (SalesforceRestException e) {
					throw new SalesforceBulkRestActivityFault(activityContext, e.getExceptionCode(),e.getExceptionMessage(), "BW-Sfbulk-100016",SfbulkMessageBundle.ERROR_CREATING_ADD_BATCH_REQUEST);
				}

				chainedRequest.addAll(addBatchRequests);

				if(chainedRequest.size()<=sizeAfterCreate){
					SalesforceRestException e=new SalesforceRestException(ErrorCode.OBJECT_DATA_NOT_CONFIGURED, new Exception(), 
							"sOBjectNotConfigured", "SObject data for adding to batches not provided");
					throw new SalesforceBulkRestActivityFault(activityContext, e.getExceptionCode(),e.getExceptionMessage(), "BW-Sfbulk-100017",SfbulkMessageBundle.ADD_BATCH_DATA_NOT_PROVIDED);
				}

				// The batch count is the chain size minus the create-job request, taken before any
				// close-job request is appended.
				LoggerUtil.logDebugMessage(activityLogger, SfbulkMessageBundle.NUMBER_BATCHES, new String[]{currentProjectName,String.valueOf(chainedRequest.size()-1)});


				// A close-job request is appended only when the create request lacks the
				// Sforce-Enable-PKChunking header; with that header the job is left open.
				if(!createJobRequest.getHeaders().containsKey("Sforce-Enable-PKChunking")){
					SalesforceRequest closeJobRequest=CloseJobRequestCreator.createRequest(input, context,session,activityConfig,apiMetadata);

					chainedRequest.add(closeJobRequest);
				}
				else{
					LoggerUtil.logDebugMessage(activityLogger, SfbulkMessageBundle.JOB_NOT_CLOSED,
							new String[]{"Sforce-Enable-PKChunking is set. Salesforce requires job to be open until all batches are processed if Sforce-Enable-PKChunking is enabled"});
				}

				// The chain is invoked in list order: create, then batches, then close if present.
				// The trace flag comes from the outer activity's logger.
				invoker=new JerseyChainInvoker(chainedRequest);

				String outputString=null;

				outputString=invoker.invokeChained(refresh.username, refresh.password, refresh.loginUrl, currentProjectName,
						externalSessionIdUsed, activityLogger, activityContext, SalesforceBulkQueryActivity.this.activityLogger.isTraceEnabled(), 
						salesforceConnection,"Bulk1.0").getResponseBody();

				LoggerUtil.logDebugMessage(activityLogger, SfbulkMessageBundle.OUTPUT_STRING,new String[]
						{currentProjectName,"SalesforceBulkOperationActivity",outputString});

				ContentParser contentParser=ContentParserFactory.getContentParserByContentType("XML");

				String jobId=null;

				// With PK chunking the job id is read from the "jobId" parameter, first as XML and
				// then as JSON if empty; otherwise it is read from the "id" parameter of the XML
				// response.
				if(createJobRequest.getHeaders().containsKey("Sforce-Enable-PKChunking")){
					jobId=contentParser.getResponseParameter(outputString, "jobId");
					if(StringUtil.isEmpty(jobId))
					{
						jobId=ContentParserFactory.getContentParserByContentType("JSON").getResponseParameter(outputString, "jobId");

					}
				}
				else{
					jobId=contentParser.getResponseParameter(outputString, "id");
				}

				// success is true exactly when a jobId was found, and both values go into the
				// output element.
				boolean success=false;

				if(jobId!=null){
					success=true;
				}

				N result=evalCreateFile(context, jobId, success);

				// The result is wrapped in a SerializableXMLDocument so it can be handed across
				// threads to postExecute; setReady completes the pending activity.
				SerializableXMLDocument<N> sdoc=new SerializableXMLDocument<N>(context,result);
				notifier.setReady(sdoc);


			} catch (SalesforceParseException e) {
				LoggerUtil.logErrorMessage(activityLogger, SfbulkMessageBundle.ERROR_OCCURRED, new String[]{e.getExceptionCode(),e.getExceptionMessage()});

				SalesforceBulkRestActivityFault fault = new SalesforceBulkRestActivityFault(activityContext,e.getExceptionCode(),e.getExceptionMessage(), "BW-Sfbulk-100006",SfbulkMessageBundle.PARSE_ERROR);
				buildFault(fault, context, notifier);
			} 
			catch(SalesforceConnectionNotFoundActivityFault e){
				buildFault(e, context, notifier);
			} catch(SalesforceBulkRestActivityFault e){
				buildFault(e, context, notifier);
			}
			catch (SalesforceLoginException e) {
				LoggerUtil.logErrorMessage(activityLogger, SfbulkMessageBundle.ERROR_OCCURRED, new String[]{e.getCode(),e.getActivityFaultLocalizedMessage().toString()});
				SalesforceLoginActivityFault fault=new SalesforceLoginActivityFault(activityContext, e.getCode(), e.getMessage(), "BW-Sfbulk-100009",SfbulkMessageBundle.LOGIN_ERROR);
				buildFault(fault, context, notifier);
			}
			catch (SalesforceRESTActivityFault e) {
				e.printStackTrace();
				LoggerUtil.logErrorMessage(activityLogger, SfbulkMessageBundle.ERROR_OCCURRED, new String[]{e.getErrorCode(),e.getActivityFaultLocalizedMessage().toString()});
				SalesforceBulkRestActivityFault fault = new SalesforceBulkRestActivityFault(activityContext,e.getErrorCode(),e.getErrorMessage(), "BW-Sfbulk-100011",SfbulkMessageBundle.JERSEY_REQUEST_FIRE_ERROR);
				buildFault(fault, context, notifier);
			} 
			catch (Throwable e){// handle any otherwise unhandled error
				e.printStackTrace();
				LoggerUtil.logErrorMessage(activityLogger, SfbulkMessageBundle.ERROR_OCCURRED, new String[]{e.getMessage(),e.getMessage()});
				SalesforceBulkRestActivityFault fault = new SalesforceBulkRestActivityFault(activityContext,"errorOccured",e.getMessage(), 
						"BW-Sfbulk-100020",SfbulkMessageBundle.INTERNAL_ERROR);
				buildFault(fault, context, notifier);
			}
		}
	}
	/**
	 * Replaces one placeholder using the given field value, its parameter definition and its
	 * position, and returns the new query text.
	 */
	private String updateQuery(ProcessingContext<N> ctx,String query,N field, PreparedParameterType param,int i){

	query=StatementValueSubstitutor.substituteValue(ctx, query, field, param,i);

	return query;
	}

	/**
	 * Builds a one-element document, SalesforceBulkQueryOutput in the bulk query namespace with
	 * prefix ns0, and returns that element rather than the document node. endDocument runs in
	 * finally so the builder is closed even if startElement throws.
	 */
	public N evalCreateFile(ProcessingContext<N> pcx, String jobId,boolean success) {
		FragmentBuilder<N> builder = pcx.newFragmentBuilder();
		Model<N> model = pcx.getModel();
		builder.startDocument(null, "xml");
		String svc_namespace = "http://schemas.tibco.com/bw/plugins/salesforce/2.0/salesforceBulkQuery";
		try {
			builder.startElement(svc_namespace, "SalesforceBulkQueryOutput", "ns0");
			builder.endElement();
		} finally {
			builder.endDocument();
		}
		N output = builder.getNode();
		N firstChild = model.getFirstChild(output);
		// Fills the element with result/jobId and result/success, for example jobId text followed
		// by success text "true".
		buildStructuredOutput(firstChild, pcx, jobId,success);
		return firstChild;
	}
	/**
	 * Declares its own N, separate from the class's N, and appends the children in no namespace.
	 * The success text is the canonical xs:boolean form from the atom bridge, so it is always
	 * "true" or "false".
	 */
	private <N, A> void buildStructuredOutput(N output, ProcessingContext<N> pcx, String jobId,boolean success) {
		MutableModel<N> model = pcx.getMutableContext().getModel();
		TypedContext<N, A> tc = pcx.getTypedContext(null);
		AtomBridge<A> atomBridge = tc.getAtomBridge();
		N childNode = null;
		N valueNode = null;
		 N resultEl;
		NodeFactory<N> factory = model.getFactory(output);
		resultEl = factory.createElement("", "result", "");
		model.appendChild(output, resultEl);
		childNode = factory.createElement("", "jobId", "");
		// A null jobId is passed straight to createText, which is the case where success is false.
		valueNode = factory.createText(jobId);
		model.appendChild(childNode, valueNode);
		model.appendChild(resultEl, childNode);
		childNode = factory.createElement("", "success", "");
		A atom = atomBridge.createBoolean(success);
		valueNode= factory.createText(atomBridge.getC14NForm(atom));
		model.appendChild(childNode, valueNode);
		model.appendChild(resultEl, childNode);
	}

	@Override
	public N postExecute(Serializable value, ProcessContext<N> processContext)
			throws ActivityFault {
		ClassLoader startingCl=Thread.currentThread().getContextClassLoader();
		Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());
		try{
			// Removing the entry first means a cancel arriving after completion finds nothing to
			// interrupt.
			executingTasks.remove(processContext.getActivityExecutionId()+activityContext.getActivityName());

			// A document value is the success path: the node is rebuilt against this activity's
			// processing context, logged and returned as the output.
			if(value instanceof SerializableXMLDocument){
				SerializableXMLDocument<N> sd=(SerializableXMLDocument<N>)value;

				N output=sd.getXMLDocument(getProcessingContext());

				ActivityLogger activityLogger = getActivityLogger();
				String serializedNode = XMLUtils.serializeNode(output,getProcessingContext());

				String logMessage="Output data: \n---------------------------------------------\n"+
						serializedNode+"\n"+"----------------------------------------------\n";

				LoggerUtil.logDebugMessage(activityLogger, SfbulkMessageBundle.COMMON_DEBUG_CODE, new String[]{logMessage});

				LoggerUtil.logInfoMessag(activityLogger, SfbulkMessageBundle.END_OF_THE_ACTIVITY, new String[]{"Salesforce Bulk Query Activity",processContext.getProcessInstanceId(),processContext.getProcessName()});
				LoggerUtil.logInfoMessag(activityLogger, SfbulkMessageBundle.SEPARATOR,null);
				return output;
			}
			// Only these three fault types are rethrown; any other value falls through and null is
			// returned.
			if(value instanceof Throwable){
				if (value instanceof SalesforceBulkRestActivityFault){
					throw (SalesforceBulkRestActivityFault)value;
				} 
				else if (value instanceof SalesforceLoginActivityFault){
					throw (SalesforceLoginActivityFault)value;
				}
				else if (value instanceof SalesforceConnectionNotFoundActivityFault){
					throw (SalesforceConnectionNotFoundActivityFault)value;
				}
			}
		} catch (IOException e) {

			// An IOException from rebuilding or serializing the document becomes fault
			// BW-Sfbulk-100018.
			throw new SalesforceBulkRestActivityFault(activityContext,"internalError", "Internal IO Exception", "BW-Sfbulk-100018",SfbulkMessageBundle.IO_ERROR);
		}
		finally{
			Thread.currentThread().setContextClassLoader(startingCl);
		}
		return null;
	}

	/**
	 * Takes the word after FROM. For "SELECT Id FROM Account WHERE x", " FROM" starts at 9, the
	 * next space is at 14 and the one after that at 22, so substring(14,22) is " Account", which
	 * trims to "Account". With nothing after the object name, j falls back to the query length, so
	 * "SELECT Id FROM Contact" gives "Contact".
	 */
	public String findObject(String query){
		int i;
		String object;
		i=query.toUpperCase().indexOf(" FROM");
		if(i==-1)
			i=query.toLowerCase().indexOf(" from");

		i=query.indexOf(' ', i+1);  //find the space that follows "FROM"
		int j=query.indexOf(' ',i+1);

		if(j==-1){
			j=query.length();
		}

		object=query.substring(i, j);

		object=object.trim();

		return object;
	}
	
	/**
	 * Counts every '?' character in the trimmed query, including any inside quoted text, and
	 * compares the count with the number of configured prepared parameters. Equal counts pass, and
	 * so does a query with no '?' at all. For example, "WHERE Name = ? AND Type = ?" with one
	 * parameter gives 2 > 1 and faults with the "less than" message. A null or empty query skips
	 * the check.
	 */
	private void validate(String query) throws ActivityLifecycleFault{
		/** validate prepared statements */
		String sql = query;
		if(sql!=null && !sql.isEmpty()){
		sql = sql.trim();
		if(sql!=null){
			int noOfParams = activityConfig.getPreparedParameters().size();
			if(sql.contains("?") || noOfParams>=0){
				int counter = 0;
				int i =0;
				for(i=0;i<sql.length();i++){
		    		if(sql.charAt(i)=='?'){
		    			counter++;
		    		}
		    	}
				if( counter != noOfParams){
					if(counter == 0){
						//valid case: to allow '?' to be used without prepared statements. e.g. in select list
					}else if(counter>0 && noOfParams ==0){
						throw new SalesforceLifecycleFault(counter+" input parameters declared in the Salesforce Query but no input parameters provided.");
					}else if(counter<noOfParams){
						throw new SalesforceLifecycleFault("Invalid Activity Configuration. Number of Prepared Parameters in activity configuration exceed number of '?' in Salesforce Query");
					}else if(counter>noOfParams){
						throw new SalesforceLifecycleFault("Invalid Activity Configuration. Number of Prepared Parameters in activity configuration is less than number of '?' in Salesforce Query");
					}
				}
			}
		}
		}
	}
}
