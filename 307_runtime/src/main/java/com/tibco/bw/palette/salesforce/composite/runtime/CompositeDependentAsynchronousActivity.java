/*
 * Sends a dependent composite request to the Salesforce REST API on a worker thread and turns the
 * reply into XML output for the process. execute reads the timeout, marks the activity pending,
 * registers a CompositeDependentActivityExecutor in executingTasks under a task id, and submits it
 * to the cached pool that init creates. The executor gets a session, builds a JSON body, POSTs it
 * to the composite endpoint, and reports either a wrapped XML document or a fault through the
 * completion notifier. postExecute then drops the task entry and either returns the document or
 * rethrows the fault. cancel removes the entry and sets a flag that the executor checks at three
 * points.
 */
package com.tibco.bw.palette.salesforce.composite.runtime;

import com.tibco.bw.palette.salesforce.composite.model.salesforcecomposite.CompositeDependent;
import com.tibco.bw.palette.salesforce.composite.runtime.util.ActivityConfigContextHelper;
import com.tibco.bw.palette.salesforce.composite.runtime.util.DependentRequestBuilder;
import com.tibco.bw.palette.salesforce.rest.JerseyInvoker;
import com.tibco.bw.palette.salesforce.rest.RestMessageBundle;
import com.tibco.bw.palette.salesforce.rest.exception.JsonParseException;
import com.tibco.bw.palette.salesforce.rest.exception.SalesforceLoginException;
import com.tibco.bw.palette.salesforce.rest.exception.SalesforceRESTActivityFault;
import com.tibco.bw.palette.salesforce.rest.login.Login;
import com.tibco.bw.palette.salesforce.rest.login.SalesforceSession;
import com.tibco.bw.palette.salesforce.rest.login.ServiceHolder;
import com.tibco.bw.palette.salesforce.rest.schema.CompositeResponse;
import com.tibco.bw.palette.salesforce.rest.schema.HttpHeader;
import com.tibco.bw.palette.salesforce.rest.schema.RefreshSession;
import com.tibco.bw.palette.salesforce.rest.schema.SalesforceDependentResult;
import com.tibco.bw.palette.salesforce.rest.schema.SalesforceRequest;
import com.tibco.bw.palette.salesforce.rest.schema.SalesforceResponse;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.AsyncActivityCompletionNotifier;
import com.tibco.bw.runtime.AsyncActivityController;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.runtime.util.SerializableXMLDocument;
import com.tibco.bw.runtime.util.XMLUtils;
import com.tibco.bw.sharedresource.salesforce.runtime.SalesforceConnectionResource;

import java.io.IOException;
import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.io.FragmentBuilder;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

public class CompositeDependentAsynchronousActivity<N> extends CompositeAbstractAsyncActivity<N> {

	/**
	 * Connection resource bound through the salesforceConnection property; its server URL, user
	 * name, password and session timeout feed both the login and the RefreshSession built in run.
	 */
	@Property(name = "salesforceConnection")
	public SalesforceConnectionResource salesforceConnection;
	
	@Property
	public CompositeDependent activityConfig;
	
	/**
	 * Created in init and shut down and nulled in destroy; execute submits to it without a null
	 * check, so it relies on init having run first.
	 */
	private ExecutorService threadPool = null;
	/**
	 * Maps a task id to its running executor. The id is the activity execution id followed by the
	 * activity name, so execution id 42 of an activity named "Dep" gives "42Dep". Entries are
	 * added in execute and removed in cancel or postExecute.
	 */
	private final ConcurrentHashMap<String, CompositeDependentActivityExecutor> executingTasks = new ConcurrentHashMap<String, CompositeDependentActivityExecutor>();
	
	@Override
	public void init() throws ActivityLifecycleFault {
		// Change the current thread's context class loader
		ClassLoader startingCl = Thread.currentThread().getContextClassLoader();
		// The context class loader is switched to this class's loader while super.init and pool
		// creation run, and the finally block restores the caller's loader even if init throws.
		Thread.currentThread().setContextClassLoader(getClass().getClassLoader());
		try {

			super.init();
			// Keeps a repeated init from replacing a pool that already exists.
			if(threadPool == null){
				threadPool = Executors.newCachedThreadPool() ;
			}
		}
		finally{
		  // restore the current thread's class loader to its initial state
		  Thread.currentThread().setContextClassLoader(startingCl);
		}
	}	
	
	
	
	@Override
	public void destroy() {
		if(getActivityLogger().isDebugEnabled()){
			activityLogger.debug(	RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_METHOD_CALLED,
										new Object[]{	"destroy()", 
														activityContext.getActivityName(),
														activityContext.getProcessName(),
														activityContext.getDeploymentUnitName(),
														activityContext.getDeploymentUnitVersion()
													});
		}
		
		if(threadPool != null){
			// shutdown accepts no new tasks but lets executors that were already submitted run on;
			// nulling the field lets a later init build a fresh pool.
			threadPool.shutdown();
			threadPool = null;
		}
		super.destroy();
	}
	
	@Override
	public void cancel(ProcessContext<N> processContext) {
		if(getActivityLogger().isDebugEnabled()){
			activityLogger.debug(	RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_METHOD_CALLED,
										new Object[]{	"cancel()", 
														activityContext.getActivityName(),
														activityContext.getProcessName(),
														activityContext.getDeploymentUnitName(),
														activityContext.getDeploymentUnitVersion()
													});
		}
		
		// Built the same way as in execute and postExecute, because the map lookup only finds the
		// executor when the strings match exactly.
		String taskId = new StringBuilder(String.valueOf(processContext.getActivityExecutionId())).append(activityContext.getActivityName()).toString();
		CompositeDependentActivityExecutor executor = executingTasks.remove(taskId);
		if(executor != null){
			// Cancelling only sets a flag and does not interrupt an HTTP call already in progress.
			// run checks the flag before login, before the request and before setReady, and
			// returns without notifying once it is set.
			executor.requestCancel();
		}
	}
	
	@Override
	public void execute(N input, ProcessContext<N> processContext,
			AsyncActivityController asyncActivityController) throws ActivityFault {
		
		if(getActivityLogger().isDebugEnabled()){
			activityLogger.debug(	RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_METHOD_CALLED,
										new Object[]{	"execute()", 
														activityContext.getActivityName(),
														activityContext.getProcessName(),
														activityContext.getDeploymentUnitName(),
														activityContext.getDeploymentUnitVersion()
													});
			activityLogger.debug(XMLUtils.serializeNode(input, processContext.getXMLProcessingContext()));			
			
		}
		
		// A missing or blank timeout leaves 0. Long.valueOf throws NumberFormatException for
		// non-numeric text, and that exception leaves execute. A value of -1 is logged as
		// "infinite".
		String timeout = ActivityConfigContextHelper.getModelParameterInput(	input,
																				getProcessingContext(),
																				"timeout");
		long activityTimeout = 0;
		if(timeout != null && !timeout.trim().isEmpty()){
			activityTimeout = Long.valueOf(timeout);
		}
		String timeoutString = null;
		if(activityTimeout == -1){
			timeoutString = "infinite";
		}else{
			timeoutString = String.valueOf(activityTimeout);
		}
		
		activityLogger.debug(RuntimeMessageBundle.ACTIVITY_TIMEOUT, new String[]{String.valueOf(timeoutString)});
		
		// The notifier returned here is the only channel the worker thread uses to complete the
		// activity, so it must exist before the executor is built.
		AsyncActivityCompletionNotifier notifier = asyncActivityController.setPending(activityTimeout);
		CompositeDependentActivityExecutor executor = new CompositeDependentActivityExecutor(	notifier, 
																		input, 
																		processContext,
																		activityContext,
																		activityConfig,
																		salesforceConnection
																		);
		String taskId = new StringBuilder(String.valueOf(processContext.getActivityExecutionId())).append(getActivityContext().getActivityName()).toString();
		// The executor is registered before it is submitted, so a cancel issued as soon as the
		// task starts can already find it.
		executingTasks.put(taskId, executor);
		threadPool.submit(executor);
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public N postExecute(Serializable value,ProcessContext<N> processContext) throws ActivityFault {
		// Change the current thread's context class loader
		ClassLoader startingCl = Thread.currentThread().getContextClassLoader();
		// The same class loader swap as in init applies while the stored document is rebuilt.
		Thread.currentThread().setContextClassLoader(getClass().getClassLoader());
		try {

			String taskId = new StringBuilder(String.valueOf(processContext.getActivityExecutionId())).append(activityContext.getActivityName()).toString();
			// Removes the entry whatever the outcome, so finished tasks do not stay in the map.
			executingTasks.remove(taskId);
			
			// A successful run hands over a SerializableXMLDocument, which is rebuilt here in this
			// activity's processing context.
			if(value instanceof SerializableXMLDocument) {
				N output = ((SerializableXMLDocument<N>)value).getXMLDocument(getProcessingContext());
				return output;
			}
			else if(value instanceof Throwable) {
				// Faults are rethrown with their own types, with the most specific types checked
				// first. Any other value, including a Throwable that is not an ActivityFault,
				// leads to the null return below.
				if(value instanceof SalesforceLoginException){
					throw (SalesforceLoginException)value;
				}
				else if(value instanceof SalesforceRESTActivityFault){
					throw (SalesforceRESTActivityFault)value;
				}
				else if(value instanceof ActivityFault){
					throw (ActivityFault)value;
				}
			}
		
		} 
		catch (IOException e) {
			// An IOException while rebuilding the document is reported as fault BW_SFCOMP-20007.
			throw new SalesforceRESTActivityFault(activityContext, "BW_SFCOMP-20007", "Internal IO Error", RestMessageBundle.INTERNAL_ERROR);	
		}finally{
		    // restore the current thread's class loader to its initial state
		    Thread.currentThread().setContextClassLoader(startingCl);
		}
		return null;
	}
	
	
	/**
	 * One Runnable is created per activity execution. It holds the notifier, the input and the
	 * contexts that execute passed in, and it runs on the pool thread.
	 */
	class CompositeDependentActivityExecutor implements Runnable{

		private final AsyncActivityCompletionNotifier notifier;
		private final N inputData;
		private final ProcessContext<N> processContext;
		private ActivityContext<N> activityContext;
		private SalesforceConnectionResource sfConnection;
		/**
		 * volatile because cancel writes the flag from another thread, and the worker must see
		 * that write.
		 */
		private volatile boolean cancelRequested = false;
		

		public void requestCancel(){
			cancelRequested = true;
		}
		
		public CompositeDependentActivityExecutor (	AsyncActivityCompletionNotifier notifier, 
										N input, 
										ProcessContext<N> processContext,
										ActivityContext<N> activityContext, CompositeDependent activityConfig,
										SalesforceConnectionResource salesforceConnection
										){
			
			this.notifier = notifier;
			this.inputData = input;
			this.processContext = processContext;
			this.sfConnection = salesforceConnection;
			this.activityContext = activityContext;
		}
		
		
		@SuppressWarnings({ "unchecked", "unused" })
		@Override
		public void run() {
			if(getActivityLogger().isDebugEnabled()){
				activityLogger.debug(	RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_METHOD_CALLED,
											new Object[]{	"Executor run()", 
															activityContext.getActivityName(),
															activityContext.getProcessName(),
															activityContext.getDeploymentUnitName(),
															activityContext.getDeploymentUnitVersion()
														});
				String serializedNode = XMLUtils.serializeNode(inputData, processContext.getXMLProcessingContext());
				activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_INPUT, new Object[]{activityContext.getActivityName(), serializedNode});				
			}
			try{
				// The first cancel check exits before any network work is done.
				if(cancelRequested){
					return;
				}
				
				Login login = null;
				// An external session supplied in the input is preferred. Only when there is none
				// does the code log in through Login with the connection's server URL and
				// credentials.
				SalesforceSession session = getExternalSession(inputData,activityContext.getXMLProcessingContext());
				if(session != null && !session.isEmpty()){
					activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_GENERIC, new String[]{"External session obtained"});				
				}
				else{
					activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_GENERIC, new String[]{"Logging into salesforce"});
					login = Login.getInstance(activityContext, projectName, sfConnection.getServerURL(), sfConnection);
					session = login.getSession(false, true, activityLogger, sfConnection);				
				}
				// Both paths meet here, and a null or empty session becomes login fault
				// BW-SFCOMP-20001.
				if(session == null || session.isEmpty()){
					throw new SalesforceLoginException(activityContext,
							"BW-SFCOMP-20001",
							"External Session details not provided",
							RestMessageBundle.LOGIN_FAILED);
				}
				
				activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_GENERIC, new String[]{"Session obtained"});
				
				// A non-empty jsonBody element is sent verbatim; otherwise DependentRequestBuilder
				// derives the body from the structured input.
				String jsonString = getJsonStringFromInput(inputData,processContext.getXMLProcessingContext());
				String body = null;	
				
				if(null != jsonString) {
						body = jsonString;
					}
				else{	
					DependentRequestBuilder<N> reqBuilder = new DependentRequestBuilder<N>();
					body = reqBuilder.buildRequest(inputData, processContext.getXMLProcessingContext());
				}
				
				// A null or whitespace-only body from either source gives fault BW-SFCOMP-20005.
				if(body == null || body.trim().isEmpty()){
					throw new SalesforceRESTActivityFault(	activityContext,
													"BW-SFCOMP-20005",
													"Body for request not provided",
													RestMessageBundle.INCOMPLETE_INPUT);
				}
				// The endpoint comes from the session's server URL and the project's API version,
				// so an external session's URL is used when one is supplied.
				String url = getUrlString(session.getServerUrl(),ServiceHolder.getService(projectName).getApiVersion());
				SalesforceRequest request = new SalesforceRequest();
				// Headers from the input go with the session id as the auth token, and the request
				// is a JSON POST tagged with the API name "depComposite".
				Map<String, String> headers = getHeadersFromInput(inputData, processContext.getXMLProcessingContext());
				request.setHeaders(headers);
				request.setAuthToken(session.getSessionId());
				request.setContentType("application/json");
				request.setBody(body);
				request.setUrl(url);
				request.setMethod("POST");
				request.setContentParser("JSON");
				request.setApiName("depComposite");
				if (getActivityLogger().isDebugEnabled()) {
					activityLogger.debug(RestMessageBundle.REQUEST,new String[]{body, url, "POST"});
				}
				// Passed to the invoker alongside the request. It is filled from the connection
				// resource and records whether the session came from the input.
				RefreshSession sessionRef = new RefreshSession();
				sessionRef.projectName = projectName;
				sessionRef.isExternalSession = session.isExternalSession();
				sessionRef.loginUrl = sfConnection.getServerURL();
				sessionRef.sessionTimeout = sfConnection.getSessionTimeout();
				sessionRef.username = sfConnection.getUserName();
				sessionRef.password = sfConnection.getPassword();
				// The second cancel check skips the HTTP call itself.
				if(cancelRequested){
					return;
				}
				
				JerseyInvoker invoker = new JerseyInvoker();
				// "Authorization" is passed to the invoker together with the request and the
				// session details.
				SalesforceResponse response = invoker.fireRequest(request,sessionRef, activityLogger,activityContext,sfConnection,"Authorization");			
				// The response is parsed into a dependent result, converted to XML by
				// createResult, and wrapped so it can pass through the notifier as a Serializable.
				SalesforceDependentResult res = response.getContentParser().getCompositeDependentResponse(response);
				N output = createResult(getProcessingContext(),res);
				SerializableXMLDocument<N> wrapper = new SerializableXMLDocument(processContext.getXMLProcessingContext(), output);			
				// The third cancel check discards a finished result without calling setReady.
				if(cancelRequested){
					return;
				}
				notifier.setReady(wrapper);
			}
			catch(SalesforceLoginException e){
				activityLogger.debug(RestMessageBundle.ACTIVITY_ERROR, new String[]{e.getErrorMessage()});
				// Login faults, REST faults and other activity faults are all passed to buildFault
				// together with the notifier.
				buildFault(e, activityContext.getXMLProcessingContext(),notifier);	
			}
			catch(SalesforceRESTActivityFault e){
				activityLogger.debug(RestMessageBundle.ACTIVITY_ERROR, new String[]{e.getErrorMessage()});
				buildFault(e, activityContext.getXMLProcessingContext(),notifier);	
			}
			catch(ActivityFault e){
				activityLogger.debug(RestMessageBundle.ACTIVITY_ERROR, new String[]{e.getMessage()});
				buildFault(e, activityContext.getXMLProcessingContext(),notifier);	
			}
			catch(JsonParseException e){
				activityLogger.debug(RestMessageBundle.ACTIVITY_ERROR, new String[]{e.getMessage()});
				// JSON parse errors are wrapped as fault BW-SFCOMP-20006 with the parser's
				// message.
				SalesforceRESTActivityFault fault = new SalesforceRESTActivityFault(activityContext, 
					"BW-SFCOMP-20006",
					e.getMessage(),
					RestMessageBundle.ERROR_PARSING_INPUT);
				buildFault(fault,activityContext.getXMLProcessingContext(),notifier);
			}
			catch(Throwable e){
				activityLogger.debug(RestMessageBundle.ACTIVITY_ERROR, new String[]{e.getMessage()});
				// Any other Throwable, runtime errors included, becomes fault BW-SFCOMP-20004.
				// This fault goes straight to notifier.setReady instead of through buildFault.
				SalesforceRESTActivityFault fault = new SalesforceRESTActivityFault(activityContext, 
					"BW-SFCOMP-20004",
					e.getMessage(),
					RestMessageBundle.JERSEY_ERROR);
				notifier.setReady(fault);
			}
		}
		
		/**
		 * Returns the text of the first child element named jsonBody. It returns null when the
		 * input is null, the element is missing or its text is empty, and that null makes run fall
		 * back to the request builder.
		 */
		public String getJsonStringFromInput(N input,ProcessingContext<N> pc) {
			String jsonString = null;
			
			Model<N> model = pc.getMutableContext().getModel();

			if (input != null) {
				N jsonStringNode = model.getFirstChildElementByName(input, null, "jsonBody");
				if (jsonStringNode != null) {
					jsonString = model.getStringValue(jsonStringNode);
					if(!"".equals(jsonString)) {
						return jsonString;
					}
				}
			}
			return null;
		}
		
		
	}
	/**
	 * Builds an empty SalesforceCompositeOutput root in the CompositeDependent namespace with
	 * prefix ns0, then fills it through buildStructuredOutput.
	 */
	public N createResult(ProcessingContext<N> context,SalesforceDependentResult result) {
		FragmentBuilder<N> builder = context.newFragmentBuilder();
		Model<N> model = context.getModel();
		builder.startDocument(null,	"xml");
		try {
			builder.startElement(
					"http://www.tibco.com/SalesforceComposite/CompositeDependent",
					"SalesforceCompositeOutput", "ns0");
			builder.endElement();
		} finally {
			builder.endDocument();
		}
		N output = builder.getNode();
		// getNode returns the document node, so its first child is the root element that receives
		// the results.
		output = model.getFirstChild(output);

		buildStructuredOutput(context, output, result);
		return output;
	}

	/**
	 * Appends one unqualified compositeResponse element per result entry, in list order. Each
	 * holds referenceId, httpStatusCode, one httpHeaders element per header with key and value,
	 * then body. For example, an entry with reference "r1", status 201 and two headers yields
	 * referenceId, httpStatusCode "201", two httpHeaders elements and a body.
	 */
	private <A> void buildStructuredOutput(ProcessingContext<N> pcx,
			N output,SalesforceDependentResult result) {
		
		MutableModel<N> model = pcx.getMutableContext().getModel();
		NodeFactory<N> factory = model.getFactory(output);

		List<CompositeResponse> compositeResponse = result.getCompositeResponse();
		// An empty response list leaves the root element with no children.
		for (CompositeResponse res : compositeResponse) {

			N resultEl = factory.createElement("", "compositeResponse", "");
			model.appendChild(output, resultEl);
			N referenceNode = factory.createElement("", "referenceId", "");
			N referenceVal = factory.createText(res.getReferenceId());
			model.appendChild(referenceNode, referenceVal);
			model.appendChild(resultEl, referenceNode);
			
			N httpStatusCodeNode = factory.createElement("",
					"httpStatusCode", "");
			// The status code is written as decimal text, for example 201 becomes "201".
			N httpStatusCodeVal = factory.createText(String
					.valueOf(res.getHttpStatusCode()));
			model.appendChild(httpStatusCodeNode, httpStatusCodeVal);
			model.appendChild(resultEl, httpStatusCodeNode);
			
			for (HttpHeader httpHeader : res.getHttpHeaders()) {
				N httpHeadersNode = factory.createElement("",
						"httpHeaders", "");
				
				N nameNode = factory.createElement("", "key", "");
				N nameVal = factory.createText(httpHeader.getName());
				model.appendChild(nameNode, nameVal);
				
				N valNode = factory.createElement("", "value", "");
				N valueVal = factory.createText(httpHeader.getValue());
				model.appendChild(valNode, valueVal);
				
				model.appendChild(httpHeadersNode, nameNode);
				model.appendChild(httpHeadersNode, valNode);
				model.appendChild(resultEl, httpHeadersNode);
			}
			
			N bodyNode = factory.createElement("", "body",	"");
			N bodyVal = factory.createText(res.getBody());
			model.appendChild(bodyNode, bodyVal);
			model.appendChild(resultEl, bodyNode);
		}
	}
	
	private SalesforceSession getExternalSession(N input, ProcessingContext<N> context){
		// Boolean.valueOf is true only for the text "true", in any letter case. A null or any
		// other value makes this method return null, and run then logs in instead.
		boolean externalSessionIdUsed = Boolean.valueOf(ActivityConfigContextHelper.getModelParameterInput(	input, 
																								context, 
																								"externalSessionUsed"));
		String externalSessionId = null;String externalServerUrl = null;
		if(externalSessionIdUsed){
			externalServerUrl = ActivityConfigContextHelper.getModelParameterInput(	input, 
																				context, 
																				"serverUrl");
			externalSessionId = ActivityConfigContextHelper.getModelParameterInput(	input, 
																					context, 
																					"sessionId");
			// The URL and session id are not checked here; the emptiness check in run rejects an
			// unusable session.
			SalesforceSession external = new SalesforceSession();
			external.setExternalSession(true);
			external.setServerUrl(externalServerUrl);
			external.setSessionId(externalSessionId);
			return external;
		}
		
		return null;
		
	}

	
	@Override
	public SalesforceConnectionResource getSalesforceConnection() {
		return salesforceConnection;
	}
	
	// Replaces everything from the last "services/" segment of the server URL with the composite endpoint path
	private String getUrlString(String serverUrl, String apiVersion) {
		// Requires serverUrl to contain "services/". For ".../services/Soap/u/V" with API version
		// "V", the result is ".../services/data/vV/composite". Without that segment, lastIndexOf
		// returns -1, substring throws, and run reports it as fault BW-SFCOMP-20004.
		StringBuilder builder = new StringBuilder();
		builder.append(serverUrl.substring(0, serverUrl.lastIndexOf("services/")))
				.append("services/data/v").append(apiVersion)
				.append("/composite");
		return builder.toString();
	}
	
}
