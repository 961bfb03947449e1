/*
 * Runs the Salesforce composite tree call asynchronously. execute reads the timeout, marks the
 * activity pending and hands a CompositeTreeActivityExecutor to a cached thread pool. On the pool
 * thread the executor takes an external session from the input or logs in, parses the input into
 * tree objects, posts their JSON to the composite tree endpoint and turns the reply into an output
 * XML document. The executor reports a document or a fault through the notifier, and the value
 * then arrives in postExecute, which returns the document or rethrows the fault. The
 * executingTasks map, keyed by execution id plus activity name, lets cancel reach a running
 * executor.
 */
package com.tibco.bw.palette.salesforce.composite.runtime;

import com.tibco.bw.palette.salesforce.composite.model.salesforcecomposite.CompositeTree;
import com.tibco.bw.palette.salesforce.composite.runtime.fault.CompositeParseException;
import com.tibco.bw.palette.salesforce.composite.runtime.util.ActivityConfigContextHelper;
import com.tibco.bw.palette.salesforce.composite.runtime.util.RuntimeParser;
import com.tibco.bw.palette.salesforce.rest.JerseyInvoker;
import com.tibco.bw.palette.salesforce.rest.RestMessageBundle;
import com.tibco.bw.palette.salesforce.rest.exception.JsonParseException;
import com.tibco.bw.palette.salesforce.rest.exception.SalesforceLoginException;
import com.tibco.bw.palette.salesforce.rest.exception.SalesforceRESTActivityFault;
import com.tibco.bw.palette.salesforce.rest.login.Login;
import com.tibco.bw.palette.salesforce.rest.login.SalesforceSession;
import com.tibco.bw.palette.salesforce.rest.login.ServiceHolder;
import com.tibco.bw.palette.salesforce.rest.schema.CompositeTreeObject;
import com.tibco.bw.palette.salesforce.rest.schema.RefreshSession;
import com.tibco.bw.palette.salesforce.rest.schema.Result;
import com.tibco.bw.palette.salesforce.rest.schema.SalesforceRequest;
import com.tibco.bw.palette.salesforce.rest.schema.SalesforceResponse;
import com.tibco.bw.palette.salesforce.rest.schema.SalesforceTreeResult;
import com.tibco.bw.palette.salesforce.rest.schema.impl.JsonContentParser;
import com.tibco.bw.palette.salesforce.rest.util.StringUtils;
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
import org.genxdm.typed.TypedContext;
import org.genxdm.typed.types.AtomBridge;

/**
 * Description:  The implementation class for SalesforceCompositeTree activity, which is used for 
 * salesforce composite tree functionality
 */
@SuppressWarnings("unchecked")
public class CompositeTreeAsynchronousActivity<N> extends CompositeAbstractAsyncActivity<N> {
	/**
	 * Connection resource injected by the engine. It supplies the server URL, credentials and
	 * session timeout used for login and for the session details handed to the invoker.
	 */
	@Property(name = "salesforceConnection")
	public SalesforceConnectionResource salesforceConnection;
	/**
	 * Created in init and shut down and cleared in destroy, so execute relies on init having run
	 * first.
	 */
	private ExecutorService threadPool = null;
	/**
	 * Executors still in flight, keyed like taskId in execute. Both cancel and postExecute remove
	 * entries, so whichever runs first takes the entry and the other finds nothing.
	 */
	private final ConcurrentHashMap<String, CompositeTreeActivityExecutor> executingTasks = new ConcurrentHashMap<String, CompositeTreeActivityExecutor>();
	@Property
	public CompositeTree activityConfig;

    /**
     * This method is used for initializing activity execution
     */
    @Override
    public void init() throws ActivityLifecycleFault {
        // The context class loader is switched to this class's loader for super.init and pool
        // creation, then restored in finally even if init throws.
        ClassLoader startingCl = Thread.currentThread().getContextClassLoader();
        Thread.currentThread().setContextClassLoader(getClass().getClassLoader());
        try {
        	super.init();
        	// The guard keeps a second init from replacing a live pool. After destroy nulls the
        	// field, a new init builds a fresh pool.
        	if (threadPool == null) {
    			threadPool = Executors.newCachedThreadPool();
    		}
        } finally {
            Thread.currentThread().setContextClassLoader(startingCl);
        }
    }

    /**
     * Logs at debug and calls shutdown, which stops the pool taking new work while already
     * submitted executors finish, then lets the parent clean up.
     */
    @Override
    public void destroy() {
    	if(getActivityLogger().isDebugEnabled()) {
			Object[] params = { "destroy()", activityContext.getActivityName(), activityContext.getProcessName(),
					activityContext.getDeploymentUnitName(), activityContext.getDeploymentUnitVersion() };
			activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_METHOD_CALLED, params);
		}
		if (threadPool != null) {
			threadPool.shutdown();
			threadPool = null;
		}
		super.destroy();
	}

    /**
     * This method is used for cancelling a particular task.
     */
    public void cancel(final ProcessContext<N> processContext) {
    	if(getActivityLogger().isDebugEnabled()) {
			Object[] params = { "cancel()", activityContext.getActivityName(), activityContext.getProcessName(),
					activityContext.getDeploymentUnitName(), activityContext.getDeploymentUnitVersion() };
			activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_METHOD_CALLED, params);
		}
		// Same key that execute builds: the activity execution id followed by the activity name,
		// so only the executor of this execution is affected.
		final String taskId = new StringBuilder().append(processContext.getActivityExecutionId()).append(this.activityContext.getActivityName()).toString();
		CompositeTreeActivityExecutor executor = executingTasks.remove(taskId);
		// The executor is only flagged, not interrupted. It stops at its next check, and a request
		// already being sent to Salesforce carries on.
		if (executor != null) {
			executor.requestCancel();
		}
    }

    /**
     * This method is used for executing the CompositeTree task
     */
    public void execute(N input, ProcessContext<N> processContext, AsyncActivityController asyncActivityController) throws ActivityFault {
    	if(getActivityLogger().isDebugEnabled()) {
			Object[] params = { "execute()", activityContext.getActivityName(), activityContext.getProcessName(),
					activityContext.getDeploymentUnitName(), activityContext.getDeploymentUnitVersion() };
			activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_METHOD_CALLED, params);
		}
		// The timeout defaults to 0 when the input has no timeout value. A value that is not a
		// whole number makes Long.valueOf throw NumberFormatException out of execute.
		long activityTimeout = 0;
		String timeout = ActivityConfigContextHelper.getModelParameterInput(input, getProcessingContext(), "timeout");
		if (timeout != null && !timeout.trim().isEmpty()) {
			activityTimeout = Long.valueOf(timeout);
		}
		String timeoutString = null;
		// A value of -1 is rewritten only for the log message; the raw number still goes to
		// setPending.
		if (activityTimeout == -1) {
			timeoutString = "infinite";
		} else {
			timeoutString = String.valueOf(activityTimeout);
		}
		activityLogger.debug(RuntimeMessageBundle.ACTIVITY_TIMEOUT, new String[] { String.valueOf(timeoutString) });

		// setPending must come before submit, because the executor needs this notifier to report
		// its result.
		AsyncActivityCompletionNotifier notifier = asyncActivityController.setPending(activityTimeout);
		CompositeTreeActivityExecutor executor = new CompositeTreeActivityExecutor(notifier, input,
					processContext, this.activityContext, this.activityConfig, this.salesforceConnection);
		// Registered before submit so that a cancel arriving as soon as the task starts can still
		// find it.
		final String taskId = new StringBuilder().append(processContext.getActivityExecutionId()).append(getActivityContext().getActivityName()).toString();
		executingTasks.put(taskId, executor);
		threadPool.submit(executor);
    }

    /**
     * This method returns the output document or rethrows the fault produced by the executor
     */
    public N postExecute(Serializable value, ProcessContext<N> processContext) throws ActivityFault {
        // Runs with this class's loader so the output document can be rebuilt, and restores the
        // caller's loader on every exit.
        ClassLoader startingCl = Thread.currentThread().getContextClassLoader();
        Thread.currentThread().setContextClassLoader(getClass().getClassLoader());
        try {
        	// Clears the task entry whether the value is a result or a fault. The entry may
        	// already be gone if cancel ran.
        	executingTasks.remove(new StringBuilder().append(processContext.getActivityExecutionId()).append(activityContext.getActivityName()).toString());
        	if (value instanceof SerializableXMLDocument) {
        		// Rebuilds the node from the serialized document the executor passed to setReady.
        		// An IOException here becomes the BW_SFCOMP-20007 fault below.
        		N output = ((SerializableXMLDocument<N>) value).getXMLDocument(getProcessingContext());
        		return output;
        	}
        	if (value instanceof Throwable) {
        		// Narrower types are checked first so each is rethrown as its own type. Any other
        		// Throwable, like a value of any other type, ends in the null return.
        		if (value instanceof SalesforceLoginException) {
        			throw (SalesforceLoginException) value;
        		}
        		if (value instanceof SalesforceRESTActivityFault) {
        			throw (SalesforceRESTActivityFault) value;
        		}
        		if (value instanceof ActivityFault) {
        			throw (ActivityFault) value;
        		}
        	}
        } catch (IOException e) {
        	throw new SalesforceRESTActivityFault(activityContext, "BW_SFCOMP-20007", "Internal IO Error",
        			RestMessageBundle.INTERNAL_ERROR);
        } finally {
            Thread.currentThread().setContextClassLoader(startingCl);
        }
        return null;
    }

    /**
     * Runs one composite tree request on the pool thread. Every path but a cancelled one ends in
     * a single setReady with a document or a fault.
     */
    class CompositeTreeActivityExecutor implements Runnable {
		/**
		 * Handle returned by setPending; a single setReady call on it completes the pending
		 * activity.
		 */
		private final AsyncActivityCompletionNotifier notifier;
		private final N inputData;
		private final ProcessContext<N> processContext;
		private ActivityContext<N> activityContext;
		private SalesforceConnectionResource sfConnection;
		/**
		 * Volatile because requestCancel runs on the caller's thread while run reads the flag on a
		 * pool thread.
		 */
		private volatile boolean cancelRequested = false;

		public void requestCancel() {
			this.cancelRequested = true;
		}

		public CompositeTreeActivityExecutor(AsyncActivityCompletionNotifier notifier, N input,
				ProcessContext<N> processContext, ActivityContext<N> activityContext,
				CompositeTree activityConfig, SalesforceConnectionResource salesforceConnection) {
			this.notifier = notifier;
			this.inputData = input;
			this.processContext = processContext;
			this.sfConnection = salesforceConnection;
			this.activityContext = activityContext;
		}

		public void run() {
			if (CompositeTreeAsynchronousActivity.this.getActivityLogger().isDebugEnabled()) {

				Object[] params = { "Executor run()", activityContext.getActivityName(),
						activityContext.getProcessName(), activityContext.getDeploymentUnitName(),
						activityContext.getDeploymentUnitVersion() };
				CompositeTreeAsynchronousActivity.this.activityLogger.debug(
						RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_METHOD_CALLED, params);

				// The input is serialized only when debug logging is on, since it is used only for
				// the input log line.
				String serializedNode = XMLUtils.serializeNode(inputData, processContext.getXMLProcessingContext());
				CompositeTreeAsynchronousActivity.this.activityLogger.debug(
						RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_INPUT,
						new Object[] { activityContext.getActivityName(), serializedNode });
			}

			SerializableXMLDocument<N> contextDocument = null;
			try {
				// First of three cancel checks: before login, before the HTTP call and before
				// setReady. Returning here leaves the notifier untouched.
				if (cancelRequested) {
					return;
				}
				// Returns a session only when externalSessionIdUsed is true. Otherwise it returns
				// null, which sends the code into a login with the connection resource.
				SalesforceSession session = getExternalSession(inputData, activityContext.getXMLProcessingContext());
				if (session == null || session.isEmpty()) {
					activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_GENERIC, new String[] { "Logging into salesforce" });
					Login login = Login.getInstance(activityContext, projectName, this.sfConnection.getServerURL(), this.sfConnection);
					session = login.getSession(false, true, CompositeTreeAsynchronousActivity.this.activityLogger, sfConnection);
				} else {
					activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_GENERIC, new String[] { "External session obtained" });
				}
				// Checked again after login, so a login that yields no usable session ends as a
				// BW-SFCOMP-20001 login fault.
				if (session == null || session.isEmpty()) {
					throw new SalesforceLoginException(activityContext, "BW-SFCOMP-20001", "External Session details not provided",
							RestMessageBundle.LOGIN_FAILED);
				}
				activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_GENERIC, new String[] { "Session obtained" });

				// Parse failures are rewrapped as BW-SFCOMP-20002 so that they reach postExecute
				// as a REST activity fault.
				RuntimeParser<N> parser = new RuntimeParser<N>();
				try {
					parser.parseInput(inputData, activityContext);

				} catch (CompositeParseException e) {
					throw new SalesforceRESTActivityFault(activityContext, "BW-SFCOMP-20002", e.getMessage(),
							RestMessageBundle.ERROR_PARSING_INPUT);
				}

				List<CompositeTreeObject> objects = parser.getTreeObjects();
				JsonContentParser cParser = new JsonContentParser();
				String body = cParser.getCompositeTreeBody(objects);
				// Only the first tree object's type goes into the URL. An empty list makes get(0)
				// throw, which the Throwable catch turns into a BW-SFCOMP-20004 fault.
				String url = getUrlString(session.getServerUrl(), objects.get(0).getType(), ServiceHolder.getService(projectName).getApiVersion());
				SalesforceRequest request = new SalesforceRequest();
				// Headers from the input go on as given. The session id is set separately as the
				// auth token, and fireRequest receives the header name Authorization.
				Map<String, String> headersMap = getHeadersFromInput(inputData, activityContext.getXMLProcessingContext());
				request.setHeaders(headersMap);
				request.setAuthToken(session.getSessionId());
				request.setContentType("application/json");
				request.setBody(body);
				request.setUrl(url);
				request.setMethod("POST");
				request.setContentParser("JSON");
				request.setApiName("treeComposite");
				
				if (getActivityLogger().isDebugEnabled()) {
					activityLogger.debug(RestMessageBundle.REQUEST, new String[] { body, url, "POST" });
				}
				
				// Carries the project, login URL, credentials, session timeout and whether the
				// session is external, and is passed with the request to fireRequest.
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
				SalesforceResponse response = invoker.fireRequest(request, sessionRef,
						activityLogger, activityContext, sfConnection, "Authorization");

				// The parser attached to the response turns the body into a SalesforceTreeResult
				// holding hasErrors and the per-reference results.
				SalesforceTreeResult res = response.getContentParser().getCompositeResponse(response);

				N doc = createResult(getProcessingContext(), res);
				// Wrapped as a SerializableXMLDocument so that it can be handed across threads to
				// postExecute.
				contextDocument = new SerializableXMLDocument<N>(processContext.getXMLProcessingContext(), doc);
				// A cancel that arrives after this check still lets the result through.
				if (cancelRequested) {
					return;
				}
				this.notifier.setReady(contextDocument);
				
			} catch (SalesforceLoginException e) {
				activityLogger.debug(RestMessageBundle.ACTIVITY_ERROR, new String[] {e.getErrorMessage()});
				buildFault(e, activityContext.getXMLProcessingContext(), this.notifier);
			} catch (SalesforceRESTActivityFault e) {
				activityLogger.debug(RestMessageBundle.ACTIVITY_ERROR, new String[] { e.getErrorMessage() });
				buildFault(e, activityContext.getXMLProcessingContext(), this.notifier);

			} catch (ActivityFault e) {
				activityLogger.debug(RestMessageBundle.ACTIVITY_ERROR, new String[] { e.getMessage() });
				buildFault(e, activityContext.getXMLProcessingContext(), this.notifier);
			} catch (JsonParseException e) {
				// Errors in parsing the JSON reply become BW-SFCOMP-20006 faults.
				activityLogger.debug(RestMessageBundle.ACTIVITY_ERROR, new String[] { e.getMessage() });
				final SalesforceRESTActivityFault fault = new SalesforceRESTActivityFault(activityContext, "BW-SFCOMP-20006", e.getMessage(), RestMessageBundle.ERROR_PARSING_INPUT);
				buildFault(fault, activityContext.getXMLProcessingContext(), this.notifier);
			} catch (Throwable e) {

				// Anything else, including runtime exceptions from URL building or the invoker,
				// becomes a BW-SFCOMP-20004 fault. It is set on the notifier directly, and
				// postExecute rethrows it.
				activityLogger.debug(RestMessageBundle.ACTIVITY_ERROR, new String[] { e.getMessage() });

				final SalesforceRESTActivityFault fault = new SalesforceRESTActivityFault(activityContext, "BW-SFCOMP-20004",
						e.getMessage(), RestMessageBundle.JERSEY_ERROR);
				this.notifier.setReady(fault);
			}
		}
	}
    
    
	/**
	 * Builds an empty SalesforceCompositeTreeOutput element in the composite tree namespace with
	 * prefix ns0, fills it through buildStructuredOutput, and returns that element rather than its
	 * document node.
	 */
	public N createResult(ProcessingContext<N> context, SalesforceTreeResult result) {
		FragmentBuilder<N> builder = context.newFragmentBuilder();
		Model<N> model = context.getModel();
		builder.startDocument(null, "xml");
		try {

			builder.startElement("http://www.tibco.com/SalesforceComposite/CompositeTree", "SalesforceCompositeTreeOutput",
					"ns0");
			builder.endElement();
		} finally {
			// endDocument runs in finally, so the document is closed even if startElement fails.
			builder.endDocument();
		}
		
		N output = builder.getNode();
		N firstChild = model.getFirstChild(output);
		buildStructuredOutput(context, firstChild, result);
		return firstChild;
	}

	/**
	 * Appends to output a hasErrors flag, then one results element per result in list order. Child
	 * elements are created with no namespace.
	 */
	private <A> void buildStructuredOutput(ProcessingContext<N> pcx, N output, SalesforceTreeResult result) {
		MutableModel<N> model = pcx.getMutableContext().getModel();
		TypedContext<N, A> tc = pcx.getTypedContext(null);
		AtomBridge<A> atomBridge = tc.getAtomBridge();
		N valueNode = null;
		NodeFactory<N> factory = model.getFactory(output);
		N hasErrorEl = factory.createElement("", "hasErrors", "");
		// The flag is written in its canonical lexical form, so a true value becomes the text
		// true.
		A atom = atomBridge.createBoolean(result.isHasErrors());
		valueNode = factory.createText(atomBridge.getC14NForm(atom));
		model.appendChild(hasErrorEl, valueNode);
		model.appendChild(output, hasErrorEl);
		List<Result> results = result.getResults();
		for (Result res : results) {
			N resultEl = factory.createElement("", "results", "");
			model.appendChild(output, resultEl);
			N referenceNode = factory.createElement("", "referenceId", "");
			N referenceVal = factory.createText(res.getReferenceId());
			model.appendChild(referenceNode, referenceVal);
			model.appendChild(resultEl, referenceNode);
			String id = res.getId();
			// id is written only when it is non-empty, so a result without an id holds only
			// referenceId and any errors.
			if (!StringUtils.isEmpty(id)) {
				N idNode = factory.createElement("", "id", "");
				N idVal = factory.createText(id);
				model.appendChild(idNode, idVal);
				model.appendChild(resultEl, idNode);
			}
			List<com.tibco.bw.palette.salesforce.rest.schema.Error> errors = res.getErrors();
			// Each error becomes an errors element holding one fields element per field name, then
			// message and statusCode. A null error list adds nothing.
			if (errors != null) {
				for (com.tibco.bw.palette.salesforce.rest.schema.Error err : errors) {
					N errorEl = factory.createElement("", "errors", "");
					model.appendChild(resultEl, errorEl);
					List<String> fields = err.getFields();
					if (fields != null && !fields.isEmpty()) {
						for (String f : fields) {
							N fieldsNode = factory.createElement("", "fields", "");
							N fieldVal = factory.createText(f);
							model.appendChild(fieldsNode, fieldVal);
							model.appendChild(errorEl, fieldsNode);
						}
					}
					N messageNode = factory.createElement("", "message", "");
					N messageText = factory.createText(err.getMessage());
					model.appendChild(messageNode, messageText);
					model.appendChild(errorEl, messageNode);
					N statusNode = factory.createElement("", "statusCode", "");
					N statusText = factory.createText(err.getStatusCode());
					model.appendChild(statusNode, statusText);
					model.appendChild(errorEl, statusNode);
				}
			}
		}
	}

    
    /**
     * This method validate whether the external session details provided
     * 
     * @return External Session
     * @throws SalesforceLoginException 
     */
	private SalesforceSession getExternalSession(N input, ProcessingContext<N> pcx) throws SalesforceLoginException {
		// A missing flag reads as null, and Boolean.valueOf(null) is false, so an external session
		// is used only when the input says true.
		boolean externalSessionIdUsed = Boolean.valueOf(ActivityConfigContextHelper.getModelParameterInput(input, pcx,
				"externalSessionIdUsed"));
		String externalSessionId = null;
		String externalServerUrl = null;
		if (externalSessionIdUsed) {
			externalServerUrl = ActivityConfigContextHelper.getModelParameterInput(input, pcx, "externalSessionUrl");
			externalSessionId = ActivityConfigContextHelper.getModelParameterInput(input, pcx, "externalSessionId");
			// Both the URL and the id must be non-empty. If either is missing, a login fault is
			// thrown instead of falling back to a normal login.
			if (StringUtils.isEmpty(externalServerUrl) | StringUtils.isEmpty(externalSessionId)) {
				throw new SalesforceLoginException(activityContext, "BW-SFCOMP-20001", "External session details not provided",
						RestMessageBundle.LOGIN_FAILED);
			}
			SalesforceSession external = new SalesforceSession();
			external.setExternalSession(true);
			external.setServerUrl(externalServerUrl);
			external.setSessionId(externalSessionId);

			return external;
		}
		return null;
	}

	/**
	 * Keeps serverUrl up to its last services/ segment and appends the REST path. For example, a
	 * URL ending in services/Soap/u/ plus a version, with apiVersion V and type Account, becomes
	 * the same prefix plus services/data/vV/composite/tree/Account. A URL without services/ makes
	 * substring throw.
	 */
	private String getUrlString(String serverUrl, String objectType, String apiVersion) {
		StringBuilder builder = new StringBuilder();
		builder.append(serverUrl.substring(0, serverUrl.lastIndexOf("services/"))).
			append("services/data/v").
			append(apiVersion).
			append("/composite/tree/").
			append(objectType);
		return builder.toString();
	}

	/**
	 * Accessor for the injected connection resource.
	 */
	public SalesforceConnectionResource getSalesforceConnection() {
		return salesforceConnection;
	}
}
