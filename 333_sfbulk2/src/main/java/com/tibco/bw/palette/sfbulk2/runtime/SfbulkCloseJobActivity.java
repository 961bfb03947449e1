/*
 * Runs one asynchronous request that sets a Salesforce Bulk job to a given state and returns the
 * job information as XML. execute reads the timeout and puts the activity into a pending state
 * through the controller. It then wraps a CloseJobExecutor in a FutureTask, records it in
 * executingTasks and runs it on the thread pool. The executor gets a session, sends the request
 * through JerseyChainInvoker, parses the JSON reply into JobInfo and reports either an XML
 * document or a fault through the notifier. postExecute then receives that data and returns the
 * XML or rethrows the fault, while cancel interrupts a task that is still running.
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
import com.tibco.bw.palette.sfbulk2.requests.CloseOperJobRequest;
import com.tibco.bw.palette.sfbulk2.requests.CloseOperJobRequestBody;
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

public class SfbulkCloseJobActivity<N, A> extends SfbulkAbstractActivity<N, A> {
	/**
	 * Created in init; a cached pool reuses idle threads and adds a new one whenever every thread
	 * is busy, so pending requests never wait in a queue.
	 */
	private ExecutorService threadPool;
	/** Cache for current executing jobs */
	private final ConcurrentHashMap<String, Future> executingTasks = new ConcurrentHashMap<String, Future>();
	/**
	 * Injected connection resource. It is also returned by getConnectionResource and passed to the
	 * executor and to invokeChained.
	 */
	@Property(name="salesforceConnection")
	public SalesforceConnectionResource salesforceConnection;
	/**
	 * initialize ExecutorService
	 */
	public void init() throws ActivityLifecycleFault {
		// Switches to this class's loader so super.init and the libraries it calls load classes
		// from this bundle; the finally block always restores the caller's loader.
		final ClassLoader startingCl = Thread.currentThread().getContextClassLoader();
		Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());
		try {
			super.init();
			// The null check stops a repeated init from replacing a pool that may still hold
			// running tasks.
			if (threadPool == null) {
				threadPool = Executors.newCachedThreadPool();
			}

		} finally {
			Thread.currentThread().setContextClassLoader(startingCl);
		}
	}
	
	public void execute(N input, ProcessContext<N> context, AsyncActivityController controller)
			throws ActivityFault {
		// print bwengine logs
		final ClassLoader startingCl = Thread.currentThread().getContextClassLoader();
		Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());
		final ActivityLogger activityLogger = getActivityLogger();
		try {
			LoggerUtil.logInfoMessag(activityLogger, SfbulkMessageBundle.SEPARATOR, null);
			LoggerUtil.logInfoMessag(activityLogger, SfbulkMessageBundle.START_OF_THE_ACTIVITY, new String[] { "Salesforce Bulk Operation Activity", context.getProcessInstanceId(), context.getProcessName() });
			// The input is serialized and passed through maskSessionId before it goes into the
			// debug log.
			String commonLogMsg = LoggerUtil.maskSessionId(XMLUtils.serializeNode(input, getProcessingContext()));
			String logMsg = "Input received:\n------------------------------------------------\n%s\n----------------------------------------------\n";
			logMsg = String.format(logMsg, commonLogMsg);
			LoggerUtil.logDebugMessage(activityLogger, SfbulkMessageBundle.COMMON_DEBUG_CODE, new String[]{logMsg});
			// Create an asynchronous activity completion callback
			String timeoutStr = ActivityConfigContextHelper.getModelParameterInput(input, this.getProcessingContext(),"timeout");
			long timeout = 0;
			if (timeoutStr != null && !timeoutStr.trim().isEmpty()){
				timeout = Long.valueOf(timeoutStr);
			}
			// a timeout of 0 means wait forever (-1)
			if (timeout == 0){
				timeout = -1L;
			}
			String timeoutText = null;
			if(timeout == -1L){
				timeoutText = "infinite";
			}else{
				timeoutText = String.valueOf(timeout);
			}
			LoggerUtil.logDebugMessage(activityLogger, SfbulkMessageBundle.ACTIVITY_TIMEOUT_SET, new String[] { String.valueOf(timeoutText) });

			// This must run before the task is submitted, because the executor needs the notifier
			// to report its result; execute itself returns no output.
			final AsyncActivityCompletionNotifier notifier = controller.setPending(timeout);
			// Create a task to execute the REST call
			final CloseJobExecutor executor = new CloseJobExecutor(activityLogger, activityContext, input, notifier, this.salesforceConnection,this.getProcessingContext());
			// Submit the task to a thread executor to be handled
			FutureTask<Object> future = new FutureTask<Object>(executor, null);
			String key = context.getActivityExecutionId() + getActivityContext().getActivityName();

			// Registering before submission means a cancel that arrives straight after execute
			// still finds the task.
			executingTasks.put(key, future);
			threadPool.execute(future);

		} catch (final Throwable e) {
			LoggerUtil.logErrorMessage(activityLogger, SfbulkMessageBundle.ERROR_OCCURRED, new String[]{e.getMessage()});

			if (e instanceof ActivityFault) {
				throw (ActivityFault) e;
			} else {
				throw new ActivityFault(activityContext, e.getMessage());
			}
		} finally {
			Thread.currentThread().setContextClassLoader(startingCl);
		}
	}


	/**
	 * Runs on a pool thread. Every input value is captured in the constructor on the calling
	 * thread, so run reads only these fields and the outer activity.
	 */
	class CloseJobExecutor implements Runnable {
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
		private String jobId;
		private String state;

		public CloseJobExecutor(	ActivityLogger activityLogger,ActivityContext<N> activityContext, 
									N input,AsyncActivityCompletionNotifier notifier, 
									SalesforceConnectionResource salesforceConnection,ProcessingContext<N> processingContext) {
			this.activityLogger = activityLogger;
			this.activityContext = activityContext;
			this.input = input;
			this.notifier = notifier;
			this.salesforceConnectionResource = salesforceConnection;
			// Without a connection resource the credentials stay null and are passed on as null to
			// getSession and getRefreshSession.
			if (salesforceConnectionResource != null) {
				this.userName = salesforceConnectionResource.getUserName();
				this.password = salesforceConnectionResource.getPassword();
				this.serverUrl = salesforceConnectionResource.getServerURL();
			}
			this.context = processingContext;
			this.currentProjectName = activityContext.getModuleName();
			// jobId and state are only read here; createCloseJob checks them before any network
			// call is made.
			this.jobId = ActivityConfigContextHelper.getModelParameterInput(input, SfbulkCloseJobActivity.this.getProcessingContext(), "jobId");
			this.state = ActivityConfigContextHelper.getModelParameterInput(input, SfbulkCloseJobActivity.this.getProcessingContext(), "state");
		}

	    /**
	     * Fails with a SalesforceBulkFault when jobId or state is empty. Otherwise it builds a
	     * JSON request to the session's server URL, with Jackson serializing the state body and
	     * jobId filling the forwarded parameter "id".
	     */
	    private SalesforceRequest createCloseJob(SalesforceSession session) throws JsonProcessingException, SalesforceBulkFault {
	         
            if(StringUtils.isEmpty(jobId)){
                  throw new SalesforceBulkFault(activityContext, "TIBCO-BW-PALETTE-Sfbulk-200015", ErrorCode.JOB_ID_NULL.getErrorMsg(),
      					new String[]{"Get Result"}, SfbulkMessageBundle.JOB_ID_NULL);
            }
            
            if(StringUtils.isEmpty(state)){
            	
                  throw new SalesforceBulkFault(activityContext, "TIBCO-BW-PALETTE-Sfbulk-200016", ErrorCode.STATE_NULL.getErrorMsg(),
      					new String[]{"Get Result"}, SfbulkMessageBundle.STATE_NULL);
            }
			SalesforceRequest closeJobRequest = new CloseOperJobRequest()
					.withMethod()
					.withUrl(session.getServerUrl());
			
			closeJobRequest.setAuthToken(session.getSessionId());
			closeJobRequest
				.withContentParser("JSON")
				.withHeader("JSON");
			CloseOperJobRequestBody closeJobBody = new CloseOperJobRequestBody(state);
			ObjectMapper m = new ObjectMapper();
            String closeJobBodyStr = m.writeValueAsString(closeJobBody);
			closeJobRequest.setBody(closeJobBodyStr);
			// The "id" entry is handed to the request as a forwarded parameter, so the same
			// request class can address any job.
			Map<String, String> jobReplace = new HashMap<String, String>();  
	        jobReplace.put("id", jobId);
	        closeJobRequest.useForwardedParameters(jobReplace);
			return closeJobRequest;
		}

		public void run() {
			try {
				// Boolean.valueOf returns true only for "true" in any letter case, so a missing
				// value selects the connection's own login.
				boolean externalSessionIdUsed = Boolean.valueOf(ActivityConfigContextHelper.getModelParameterInput(input, context,"externalSessionIdUsed"));
				SalesforceSession session = SfbulkCloseJobActivity.this.getSession(externalSessionIdUsed, input, context, salesforceConnectionResource, currentProjectName, serverUrl, password, userName);
				// The refresh credentials are passed to invokeChained below along with the
				// session.
				RefreshSession refresh = SfbulkCloseJobActivity.this.getRefreshSession(externalSessionIdUsed, serverUrl, password, userName, currentProjectName,salesforceConnectionResource);

				// prepare the rest request for closing the job
				SalesforceRequest request = createCloseJob(session);
				if (session != null) {
					request.setAuthToken(session.getSessionId());
					request.withHeader(null);
				}
				// The chain holds just this one request.
				LinkedList<SalesforceRequest> chainedRequest = new LinkedList<SalesforceRequest>();
				chainedRequest.add(request);
				invoker = new JerseyChainInvoker(chainedRequest);
			
				String responseStr = null;
				// Only the response body is kept; it is expected to be the job's JSON description.
				responseStr = invoker.invokeChained(refresh.username, refresh.password, refresh.loginUrl, currentProjectName, externalSessionIdUsed, activityLogger,
						activityContext, activityLogger.isTraceEnabled(), SfbulkCloseJobActivity.this.salesforceConnection,"Bulk2.0").getResponseBody();
			
				ObjectMapper m = new ObjectMapper();
				// A malformed body makes readValue throw JsonProcessingException, which is handled
				// by its own catch below.
				JobInfo closeJobOutput = m.readValue(responseStr, JobInfo.class);
				// change response to structure
                N closeOutputDoc = SfbulkCloseJobActivity.this.evalCloseJob(context, closeJobOutput);
				//wrap the response
				SerializableXMLDocument<N> sdoc = new SerializableXMLDocument<N>(context, closeOutputDoc);
				// The engine later passes this serializable document to postExecute as its data
				// argument.
				notifier.setReady(sdoc);
				
				
			} catch (SfbulkLoginFault e) {
				SfbulkCloseJobActivity.this.buildFault(e, context, notifier);	
			} catch (SalesforceBulkFault e) {
				SfbulkCloseJobActivity.this.buildFault(e, context, notifier);	
			} catch (SalesforceParseException e) {
				// A parse failure becomes a SalesforceBulkFault with code 200009, carrying the
				// exception's message.
				SalesforceBulkFault fe = new SalesforceBulkFault(activityContext, "TIBCO-BW-PALETTE-Sfbulk-200009", ErrorCode.UNABLE_TO_PARSE_DOCUMENT.getErrorMsg(), new String[] { e.getExceptionMessage() },SfbulkMessageBundle.PARSE_EXCEPTION);
				SfbulkCloseJobActivity.this.buildFault(fe, context, notifier);
			} catch (SalesforceLoginException e) {
				// A login failure from the REST layer is turned into an SfbulkLoginFault.
				SfbulkLoginFault fe = new SfbulkLoginFault(activityContext, "TIBCO-BW-PALETTE-Sfbulk-200006", ErrorCode.LOGIN_EXCEPTION.getErrorMsg(), new String[] { e.getMessage() },SfbulkMessageBundle.LOGIN_EXCEPTION);
				SfbulkCloseJobActivity.this.buildFault(fe, context, notifier);
			} catch (SalesforceRESTActivityFault e) {
				// log JerseyCall exception
				SfbulkRestActivityFault fe = new SfbulkRestActivityFault(activityContext, "TIBCO-BW-PALETTE-Sfbulk-200010", ErrorCode.JERSEY_CALL_ERROR_OCCURED.getErrorMsg(), new String[] { e.getErrorMessage() }, SfbulkMessageBundle.REST_EXCEPTION);
				SfbulkCloseJobActivity.this.buildFault(fe, context, notifier);
			} catch (JsonProcessingException e) {
				SalesforceBulkFault fe = new SalesforceBulkFault(activityContext, "TIBCO-BW-PALETTE-Sfbulk-200011", ErrorCode.JSON_EXCEPTION.getErrorMsg(), new String[] { e.getMessage() },SfbulkMessageBundle.JSON_EXCEPTION);
				SfbulkCloseJobActivity.this.buildFault(fe, context, notifier);
			} catch (IOException e) {
				SalesforceBulkFault fe = new SalesforceBulkFault(activityContext, "TIBCO-BW-PALETTE-Sfbulk-200007", ErrorCode.IO_ERROR.getErrorMsg(), new String[] { e.getMessage() },SfbulkMessageBundle.IO_ERROR);
				SfbulkCloseJobActivity.this.buildFault(fe, context, notifier);
			} catch (Throwable e) {
				SalesforceBulkFault fe = new SalesforceBulkFault(activityContext, "TIBCO-BW-PALETTE-Sfbulk-200007", ErrorCode.INTERNAL_ERROR.getErrorMsg(), new String[] { e.getMessage() },SfbulkMessageBundle.IO_ERROR);
				SfbulkCloseJobActivity.this.buildFault(fe, context, notifier);
			}
		}
	}
	
		
	/**
	 * Builds an empty SalesforceCloseJobOutput element in the close-job namespace. It then lets
	 * buildStructuredOutputJobInfo fill it from the JobInfo and returns the element rather than
	 * the document node.
	 */
	public N evalCloseJob(final ProcessingContext<N> pcx,final JobInfo closeJobOutput) {
		final FragmentBuilder<N> builder = pcx.newFragmentBuilder();
		final Model<N> model = pcx.getModel();
		builder.startDocument(null, "xml");
		try {
			builder.startElement("http://schemas.tibco.com/bw/plugins/salesforce/2.0/salesforceIngestCloseJob", "SalesforceCloseJobOutput", "ns0");

			builder.endElement(); // end wrapper element

		} finally {
			// endDocument runs in finally, so the builder's document is ended even if startElement
			// throws.
			builder.endDocument();
		}

		// get the document node from the builder
		N output = builder.getNode();

		// The wrapper element is the document's first child, and the job fields are added beneath
		// it.
		N firstChild = model.getFirstChild(output);
		buildStructuredOutputJobInfo(firstChild, pcx, closeJobOutput, false);

		return firstChild;


	}


    /**
     * Removes the task under the same key that execute used. cancel(true) interrupts the pool
     * thread if the task is running; if the key is already gone, nothing happens.
     */
    public void cancel(ProcessContext<N> context) {
        final String uuid = context.getActivityExecutionId() + getActivityContext().getActivityName();
        Future<?> task = executingTasks.remove(uuid);
        // cancel the associated task
        if (task != null) {
                        task.cancel(true);
                }
    }

	/**
	 * Gives the superclass this activity's injected connection.
	 */
	@Override
	protected SalesforceConnectionResource getConnectionResource() {
		return this.salesforceConnection;
	}

	/**
	 * Removes the task's key first so the map does not keep finished entries. It then returns the
	 * XML document, or rethrows an SfbulkLoginFault, SalesforceBulkFault or
	 * SfbulkRestActivityFault carried as the data.
	 */
	@Override
	public N postExecute(Serializable data, ProcessContext<N> pcx)
			throws ActivityFault {
		final ClassLoader startingCl = Thread.currentThread().getContextClassLoader();
		Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());

		try {
			String uuid = pcx.getActivityExecutionId() + getActivityContext().getActivityName();
			executingTasks.remove(uuid);
			// Data of any other type falls through to return null.
			if (data instanceof SerializableXMLDocument) {
				@SuppressWarnings("unchecked")
				N output = ((SerializableXMLDocument<N>) data).getXMLDocument(getProcessingContext());
				return output;
			} else if (data instanceof Throwable) {
				if (data instanceof SfbulkLoginFault) {
					throw (SfbulkLoginFault) data;
				}
				if (data instanceof SalesforceBulkFault) {
					throw (SalesforceBulkFault) data;
				} else if (data instanceof SfbulkRestActivityFault) {
					throw (SfbulkRestActivityFault) data;
				}
			}
		} catch (IOException e) {
			throw new SfbulkRestActivityFault(activityContext,
					"TIBCO-BW-PALETTE-Sfbulk-200007",
					"ioError",
					new String[] { "Internal IO Exception" },SfbulkMessageBundle.IO_ERROR);
		} finally {
			Thread.currentThread().setContextClassLoader(startingCl);
		}
		return null;
	}

}
