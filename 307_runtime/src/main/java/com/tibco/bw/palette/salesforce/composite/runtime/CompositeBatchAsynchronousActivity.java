/*
 * Runs a Salesforce composite batch call off the engine thread. execute reads the timeout, marks
 * the activity pending and submits a CompositeBatchActivityExecutor to the cached pool made in
 * init, tracking it in executingTasks. The executor gets a session (external from input, or by
 * login) and builds a JSON body from jsonBody or BatchRequestBuilder. It POSTs the body to the
 * composite/batch endpoint, turns the reply into output XML and passes that or a fault to the
 * notifier. postExecute receives that value, drops the task entry, and returns the document or
 * rethrows the fault; cancel drops the entry and flags the executor.
 */
package com.tibco.bw.palette.salesforce.composite.runtime;

import com.tibco.bw.palette.salesforce.composite.model.salesforcecomposite.CompositeBatch;
import com.tibco.bw.palette.salesforce.composite.runtime.util.ActivityConfigContextHelper;
import com.tibco.bw.palette.salesforce.composite.runtime.util.BatchRequestBuilder;
import com.tibco.bw.palette.salesforce.rest.JerseyInvoker;
import com.tibco.bw.palette.salesforce.rest.RestMessageBundle;
import com.tibco.bw.palette.salesforce.rest.exception.JsonParseException;
import com.tibco.bw.palette.salesforce.rest.exception.SalesforceLoginException;
import com.tibco.bw.palette.salesforce.rest.exception.SalesforceRESTActivityFault;
import com.tibco.bw.palette.salesforce.rest.login.Login;
import com.tibco.bw.palette.salesforce.rest.login.SalesforceSession;
import com.tibco.bw.palette.salesforce.rest.login.ServiceHolder;
import com.tibco.bw.palette.salesforce.rest.schema.BatchResult;
import com.tibco.bw.palette.salesforce.rest.schema.RefreshSession;
import com.tibco.bw.palette.salesforce.rest.schema.SalesforceBatchResult;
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

@SuppressWarnings("deprecation")
public class CompositeBatchAsynchronousActivity<N> extends
		CompositeAbstractAsyncActivity<N> {

	@Property(name = "salesforceConnection")
	public SalesforceConnectionResource salesforceConnection;

	@Property
	public CompositeBatch activityConfig;

	private ExecutorService threadPool = null;
	/**
	 * Keyed by activity execution id concatenated with activity name, e.g. "42" + "Batch" gives
	 * "42Batch"; cancel and postExecute build the same key to remove the entry.
	 */
	private final ConcurrentHashMap<String, CompositeBatchActivityExecutor> executingTasks = new ConcurrentHashMap<String, CompositeBatchActivityExecutor>();

	@Override
	public void init() throws ActivityLifecycleFault {
		// super.init runs with this class's loader as the thread context loader; the finally
		// restores the caller's loader even when init faults.
		Thread currentThread = Thread.currentThread();
		ClassLoader startingCl = currentThread.getContextClassLoader();
		currentThread.setContextClassLoader(this.getClass().getClassLoader());
		try {
			super.init();
			// The pool is made only when absent, so a repeated init keeps the running pool;
			// destroy nulls it so a later init creates a new one.
			if (threadPool == null) {
				threadPool = Executors.newCachedThreadPool();
			}
		} finally {
			currentThread.setContextClassLoader(startingCl);
		}
	}

	@Override
	public void destroy() {
		if (getActivityLogger().isDebugEnabled()) {
			activityLogger.debug(
					RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_METHOD_CALLED,
					"destroy()", activityContext.getActivityName(),
					activityContext.getProcessName(),
					activityContext.getDeploymentUnitName(),
					activityContext.getDeploymentUnitVersion());
		}
		if (threadPool != null) {
			// shutdown accepts no new tasks but lets submitted executors finish.
			threadPool.shutdown();
			threadPool = null;
		}
		super.destroy();
	}

	@Override
	public void cancel(ProcessContext<N> processContext) {
		if (getActivityLogger().isDebugEnabled()) {
			activityLogger.debug(
					RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_METHOD_CALLED,
					"cancel()", activityContext.getActivityName(),
					activityContext.getProcessName(),
					activityContext.getDeploymentUnitName(),
					activityContext.getDeploymentUnitVersion());
		}

		String taskId = processContext.getActivityExecutionId()
				+ activityContext.getActivityName();
		// remove, not get, so a later postExecute finds no entry; the flag is only read at fixed
		// points in run, so a request already in flight is not aborted.
		CompositeBatchActivityExecutor executor = executingTasks.remove(taskId);
		if (executor != null) {
			executor.requestCancel();
		}
	}

	@Override
	public void execute(final N input,
			final ProcessContext<N> processContext,
			final AsyncActivityController asyncActivityController)
			throws ActivityFault {
		if (getActivityLogger().isDebugEnabled()) {
			activityLogger.debug(
					RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_METHOD_CALLED,
					"execute()", activityContext.getActivityName(),
					activityContext.getProcessName(),
					activityContext.getDeploymentUnitName(),
					activityContext.getDeploymentUnitVersion());
			activityLogger.debug(XMLUtils.serializeNode(input,
					processContext.getXMLProcessingContext()));
		}

		// Missing or blank timeout gives 0; "30000" gives 30000; -1 is logged as "infinite". A
		// non-numeric value makes Long.valueOf throw NumberFormatException out of execute.
		String timeout = ActivityConfigContextHelper.getModelParameterInput(
				input, getProcessingContext(), "timeout");
		long activityTimeout = 0;
		if (timeout != null && !timeout.trim().isEmpty()) {
			activityTimeout = Long.valueOf(timeout);
		}
		String timeoutString = null;
		if (activityTimeout == -1) {
			timeoutString = "infinite";
		} else {
			timeoutString = String.valueOf(activityTimeout);
		}
		activityLogger.debug(RuntimeMessageBundle.ACTIVITY_TIMEOUT,
				String.valueOf(timeoutString));
		// The notifier returned here is what the executor later calls setReady on.
		AsyncActivityCompletionNotifier notifier = asyncActivityController
				.setPending(activityTimeout);
		CompositeBatchActivityExecutor executor = new CompositeBatchActivityExecutor(
				notifier, input, processContext, activityContext,
				activityConfig, salesforceConnection);
		String taskId = processContext.getActivityExecutionId()
				+ getActivityContext().getActivityName();
		// The entry is stored before submit, so a cancel can find the executor once it runs.
		executingTasks.put(taskId, executor);
		threadPool.submit(executor);
	}

	@Override
	public N postExecute(Serializable value,
			final ProcessContext<N> processContext) throws ActivityFault {
		Thread currentThread = Thread.currentThread();
		ClassLoader startingCl = currentThread.getContextClassLoader();
		// Same loader swap as init, restored in the finally.
		currentThread.setContextClassLoader(this.getClass().getClassLoader());
		try {
			executingTasks.remove(processContext.getActivityExecutionId()
					+ activityContext.getActivityName());
			// value is whatever the executor passed to setReady: a document is rebuilt against
			// this processing context, a Throwable is rethrown as the most specific listed fault
			// type, and anything else falls through to return null.
			if (value instanceof SerializableXMLDocument<?>) {
				N output = ((SerializableXMLDocument<N>) value)
						.getXMLDocument(getProcessingContext());
				return output;
			} else if (value instanceof Throwable) {
				if (value instanceof SalesforceLoginException) {
					throw (SalesforceLoginException) value;
				} else if (value instanceof SalesforceRESTActivityFault) {
					throw (SalesforceRESTActivityFault) value;
				} else if (value instanceof ActivityFault) {
					throw (ActivityFault) value;
				}
			}
		} catch (IOException e) {
			throw new SalesforceRESTActivityFault(activityContext,
					"BW_SFCOMP-20007", "Internal IO Error",
					RestMessageBundle.INTERNAL_ERROR);
		} finally {
			currentThread.setContextClassLoader(startingCl);
		}
		return null;
	}

	/**
	 * Runnable for one execution. Each path through run, except a cancelled one, ends by handing
	 * the notifier either the output document or a fault.
	 */
	class CompositeBatchActivityExecutor implements Runnable {
		private final AsyncActivityCompletionNotifier notifier;
		private final N inputData;
		private final ProcessContext<N> processContext;
		private ActivityContext<N> activityContext;
		private SalesforceConnectionResource sfConnection;
		/**
		 * volatile so a flag set by cancel on another thread is seen by the pool thread.
		 */
		private volatile boolean cancelRequested = false;

		public void requestCancel() {
			this.cancelRequested = true;
		}

		public CompositeBatchActivityExecutor(
				AsyncActivityCompletionNotifier notifier, N input,
				ProcessContext<N> processContext,
				ActivityContext<N> activityContext,
				CompositeBatch activityConfig,
				SalesforceConnectionResource salesforceConnection) {
			this.notifier = notifier;
			this.inputData = input;
			this.processContext = processContext;
			this.sfConnection = salesforceConnection;
			this.activityContext = activityContext;
		}

		@Override
		public void run() {
			if (getActivityLogger().isDebugEnabled()) {
				activityLogger
						.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_METHOD_CALLED,
								"Executor run()",
								activityContext.getActivityName(),
								activityContext.getProcessName(),
								activityContext.getDeploymentUnitName(),
								activityContext.getDeploymentUnitVersion());
				String serializedNode = XMLUtils.serializeNode(inputData,
						processContext.getXMLProcessingContext());
				activityLogger.debug(
						RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_INPUT,
						activityContext.getActivityName(), serializedNode);
			}

			try {
				// Cancellation is checked before login, before sending and before notifying; a
				// cancelled run returns without calling the notifier.
				if (cancelRequested) {
					return;
				}
				SalesforceSession session = getExternalSession(inputData,
						activityContext.getXMLProcessingContext());
				// No usable external session in the input, so a session comes from Login with this
				// connection.
				if (session == null || session.isEmpty()) {
					activityLogger.debug(
							RuntimeMessageBundle.DEBUG_PLUGIN_GENERIC,
							"Logging into salesforce");
					Login login = Login.getInstance(activityContext,
							projectName, sfConnection.getServerURL(),
							sfConnection);
					session = login.getSession(false, true, activityLogger,
							sfConnection);
				} else {
					activityLogger.debug(
							RuntimeMessageBundle.DEBUG_PLUGIN_GENERIC,
							"External session obtained");

				}
				// This check covers both an external session with empty details and a login that
				// produced no session.
				if (session == null || session.isEmpty()) {
					throw new SalesforceLoginException(activityContext,
							"BW-SFCOMP-20001",
							"External Session details not provided",
							RestMessageBundle.LOGIN_FAILED);
				}
				activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_GENERIC,
						"Session obtained");
				String jsonString = getJsonStringFromInput(inputData,
						processContext.getXMLProcessingContext());
				String body;
				// A non-empty jsonBody is sent as given; otherwise the body is built from the
				// structured input.
				if (jsonString != null) {
					body = jsonString;
				} else {
					BatchRequestBuilder<N> reqBuilder = new BatchRequestBuilder<N>();
					body = reqBuilder.buildRequest(inputData,
							processContext.getXMLProcessingContext());
				}
				// The API version comes from the WSDL service that the base init stored under
				// projectName.
				String url = getUrlString(
						session.getServerUrl(),
						ServiceHolder.getService(projectName).getApiVersion());
				SalesforceRequest request = new SalesforceRequest();
				Map<String, String> headers = getHeadersFromInput(inputData,
						processContext.getXMLProcessingContext());
				request.setHeaders(headers);
				request.setAuthToken(session.getSessionId());
				request.setContentType("application/json");
				request.setBody(body);
				request.setUrl(url);
				request.setMethod("POST");
				request.setContentParser("JSON");
				request.setApiName("batchComposite");
				if (getActivityLogger().isDebugEnabled()) {
					activityLogger.debug(RestMessageBundle.REQUEST, body, url,
							"POST");
				}
				// Carries the project name, session kind and the connection's login details into
				// fireRequest.
				RefreshSession sessionRef = new RefreshSession();
				sessionRef.projectName = projectName;
				sessionRef.isExternalSession = session.isExternalSession();
				sessionRef.loginUrl = sfConnection.getServerURL();
				sessionRef.sessionTimeout = sfConnection.getSessionTimeout();
				sessionRef.username = sfConnection.getUserName();
				sessionRef.password = sfConnection.getPassword();
				if (cancelRequested) {
					return;
				}
				JerseyInvoker invoker = new JerseyInvoker();
				SalesforceResponse response = invoker.fireRequest(request,
						sessionRef, activityLogger, activityContext,
						sfConnection, "Authorization");
				SalesforceBatchResult res = response.getContentParser()
						.getCompositeBatchResponse(response);
				N output = createResult(getProcessingContext(), res);
				SerializableXMLDocument<N> wrapper = new SerializableXMLDocument(
						processContext.getXMLProcessingContext(), output);
				if (cancelRequested) {
					return;
				}
				notifier.setReady(wrapper);
			} catch (SalesforceLoginException e) {
				activityLogger.debug(RestMessageBundle.ACTIVITY_ERROR,
						e.getErrorMessage());
				buildFault(e, activityContext.getXMLProcessingContext(),
						notifier);
			} catch (SalesforceRESTActivityFault e) {
				activityLogger.debug(RestMessageBundle.ACTIVITY_ERROR,
						e.getErrorMessage());
				buildFault(e, activityContext.getXMLProcessingContext(),
						notifier);
			} catch (ActivityFault e) {
				activityLogger.debug(RestMessageBundle.ACTIVITY_ERROR,
						e.getMessage());
				buildFault(e, activityContext.getXMLProcessingContext(),
						notifier);
			} catch (JsonParseException e) {
				activityLogger.debug(RestMessageBundle.ACTIVITY_ERROR,
						e.getMessage());
				final SalesforceRESTActivityFault fault = new SalesforceRESTActivityFault(
						activityContext, "BW-SFCOMP-20006", e.getMessage(),
						RestMessageBundle.ERROR_PARSING_INPUT);
				buildFault(fault, activityContext.getXMLProcessingContext(),
						notifier);
			} catch (Throwable e) {
				activityLogger.debug(RestMessageBundle.ACTIVITY_ERROR,
						e.getMessage());
				final SalesforceRESTActivityFault fault = new SalesforceRESTActivityFault(
						activityContext, "BW-SFCOMP-20004", e.getMessage(),
						RestMessageBundle.JERSEY_ERROR);
				notifier.setReady(fault);
			}
		}

		/**
		 * Returns null for null input, a missing jsonBody or an empty string, so run builds the
		 * body itself. Whitespace-only text is not empty and is returned unchanged.
		 */
		public String getJsonStringFromInput(N input, ProcessingContext<N> pc) {
			Model<N> model = pc.getMutableContext().getModel();
			if (input != null) {
				N jsonStringNode = model.getFirstChildElementByName(input,
						null, "jsonBody");
				if (jsonStringNode != null) {
					String jsonString = model.getStringValue(jsonStringNode);
					if (!"".equals(jsonString))
						return jsonString;
				}
			}
			return null;
		}
	}

	/**
	 * Builds a document holding one empty SalesforceCompositeBatchOutput element in the
	 * CompositeBatch namespace. It then takes that element, not the document, fills it and returns
	 * it.
	 */
	public N createResult(ProcessingContext<N> context,
			SalesforceBatchResult result) {
		FragmentBuilder<N> builder = context.newFragmentBuilder();
		Model<N> model = context.getModel();

		builder.startDocument(null, "xml");
		try {
			builder.startElement(
					"http://www.tibco.com/SalesforceComposite/CompositeBatch",
					"SalesforceCompositeBatchOutput", "ns0");
			builder.endElement();
		} finally {
			builder.endDocument();
		}
		N output = builder.getNode();
		N firstChild = model.getFirstChild(output);

		buildStructuredOutput(context, firstChild, result);
		return firstChild;
	}

	/**
	 * Appends hasErrors, then one results element per BatchResult with statusCode and result
	 * children, all in no namespace. E.g. hasErrors false and codes 200, 400 give hasErrors
	 * "false" followed by two results with statusCode "200" and "400".
	 */
	private <A> void buildStructuredOutput(ProcessingContext<N> pcx, N output,
			SalesforceBatchResult result) {
		MutableModel<N> model = pcx.getMutableContext().getModel();
		NodeFactory<N> factory = model.getFactory(output);
		N hasErrorsNode = factory.createElement("", "hasErrors", "");
		N hasErrorsVal = factory
				.createText(String.valueOf(result.isHasErrors()));
		model.appendChild(hasErrorsNode, hasErrorsVal);
		model.appendChild(output, hasErrorsNode);
		List<BatchResult> batchResults = result.getResults();
		for (BatchResult res : batchResults) {
			N resultEl = factory.createElement("", "results", "");
			model.appendChild(output, resultEl);
			N statusCodeNode = factory.createElement("", "statusCode", "");
			N statusCodeVal = factory.createText(String.valueOf(res.getStatusCode()));
			model.appendChild(statusCodeNode, statusCodeVal);
			model.appendChild(resultEl, statusCodeNode);
			N resultNode = factory.createElement("", "result", "");
			N resultVal = factory.createText(res.getResult());
			model.appendChild(resultNode, resultVal);
			model.appendChild(resultEl, resultNode);

		}
	}

	private SalesforceSession getExternalSession(N input,
			ProcessingContext<N> context) {
		// Boolean.valueOf yields true only for "true" in any case; a missing parameter is false,
		// so null is returned and run logs in.
		boolean externalSessionIdUsed = Boolean.valueOf(ActivityConfigContextHelper
				.getModelParameterInput(input, context, "externalSessionUsed"));
		String externalSessionId = null;
		String externalServerUrl = null;
		if (externalSessionIdUsed) {
			externalServerUrl = ActivityConfigContextHelper
					.getModelParameterInput(input, context, "serverUrl");
			externalSessionId = ActivityConfigContextHelper
					.getModelParameterInput(input, context, "sessionId");
			SalesforceSession external = new SalesforceSession();
			external.setExternalSession(true);
			external.setServerUrl(externalServerUrl);
			external.setSessionId(externalSessionId);
			return external;
		}
		return null;
	}

	private String getUrlString(String serverUrl, String apiVersion) {
		StringBuilder builder = new StringBuilder();
		// Keeps everything before the last "services/", e.g. prefix P + "services/Soap/u/x" with
		// version V gives P + "services/data/vV/composite/batch". Without "services/" lastIndexOf
		// is -1 and substring throws StringIndexOutOfBoundsException.
		builder.append(
				serverUrl.substring(0, serverUrl.lastIndexOf("services/")))
				.append("services/data/v").append(apiVersion)
				.append("/composite/batch");
		return builder.toString();
	}

	@Override
	public SalesforceConnectionResource getSalesforceConnection() {
		return salesforceConnection;
	}
}
