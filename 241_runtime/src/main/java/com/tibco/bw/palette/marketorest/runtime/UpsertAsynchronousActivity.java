/*
 * Runs a configured Marketo REST write operation on a worker thread and hands the resulting XML
 * back to the process engine. execute logs the input, submits an UpsertActivityExecutor to the
 * thread pool and records its Future under a key made of the activity execution id plus the
 * activity name; cancel and postExecute remove that same key. The executor calls evalOutput, which
 * picks one sender call from the configured object and operation; buildStructuredOutput then
 * checks the JSON reply, and buildOutput copies it into XML elements under an empty root element.
 * The executor passes either the wrapped document or a fault to the notifier, and postExecute
 * rethrows the fault or unwraps the document. init must run before execute, because threadPool
 * stays null until then.
 */
package com.tibco.bw.palette.marketorest.runtime;

import com.tibco.bw.palette.marketorest.model.marketorest.Upsert;
import com.tibco.bw.palette.marketorest.runtime.fault.MarketoBaseException;
import com.tibco.bw.palette.marketorest.runtime.fault.MarketoConnectionException;
import com.tibco.bw.palette.marketorest.runtime.fault.MarketoException;
import com.tibco.bw.palette.marketorest.runtime.fault.MarketoPluginException;
import com.tibco.bw.palette.marketorest.runtime.resource.BWMarketoMessageBundle;
import com.tibco.bw.palette.marketorest.runtime.restclient.IMarketoAPISender;
import com.tibco.bw.palette.marketorest.runtime.restclient.impl.DefaultSender;
import com.tibco.bw.palette.marketorest.runtime.restclient.impl.HttpConfigurationParam;
import com.tibco.bw.palette.marketorest.runtime.util.MD5Util;
import com.tibco.bw.palette.marketorest.runtime.util.MarketoPluginLogger;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.runtime.AsyncActivityCompletionNotifier;
import com.tibco.bw.runtime.AsyncActivityController;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.runtime.util.SerializableXMLDocument;
import com.tibco.bw.runtime.util.XMLUtils;
import com.tibco.bw.sharedresource.marketorest.runtime.MarketoRestResource;
import com.tibco.neo.localized.LocalizedMessage;

import java.io.IOException;
import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.JsonProcessingException;
import org.codehaus.jackson.map.ObjectMapper;
import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.io.FragmentBuilder;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

/**
 * Asynchronous activity to upsert Marketo objects.
 */
public class UpsertAsynchronousActivity<N> extends AbstractAsynchronousActivity<N> {

	/** Thread pool for execution of WS Call. */
	private ExecutorService threadPool = null;

	/** List of currently executing tasks. */
	private final ConcurrentHashMap<String, Future<?>> executingTasks = new ConcurrentHashMap<String, Future<?>>();
	
	/**
	 * Shared connection resource holding the endpoint, identity URL, credentials, retry settings
	 * and proxy setup; evalOutput faults before any call when it is null, and newSender reads it
	 * for every request.
	 */
	@Property(name = "marketoConnection")
	public MarketoRestResource marketoConnection;  
	// Log activity name
	protected String activityName = "Upsert";
	/**
	 * Design-time configuration; evalOutput reads the object type, the operation, the timeout and
	 * the connection name from it.
	 */
	@Property
	public Upsert activityConfig;
	/**
	 * Initialize activity.
	 * 
	 * @throws ActivityLifecycleFault
	 *             The activity lifecycle fault.
	 */
	@Override
	public void init() throws ActivityLifecycleFault {
		// The parent setup runs first, and only then is the pool created, so the pool exists once
		// init returns.
		super.init();
		// A cached pool starts a new thread whenever no idle one is free, so concurrent executions
		// do not queue behind each other; this code sets no upper bound on the thread count.
		threadPool = Executors.newCachedThreadPool();
	}

	/**
	 * Clean up application variable when shutdown.
	 */
	@Override
	public void destroy() {
		// The null check covers a destroy call when init never created the pool.
		if (threadPool != null) {
			// shutdownNow interrupts running executor tasks and discards any that have not
			// started.
			threadPool.shutdownNow();
		}
		super.destroy();
	}

	/**
	 * Cancel the activity.
	 * 
	 * @param processContext
	 *            the process context for which this invocation is made
	 */
	public void cancel(final ProcessContext<N> processContext) {
		// The key must be built exactly as in execute (execution id followed by the activity
		// name), or the Future is not found and nothing is cancelled.
		Future<?> future = executingTasks.remove(processContext
				.getActivityExecutionId()
				+ activityContext.getActivityName());
		if (future != null) {
			// Passing true interrupts the worker thread if the call is already running, not just a
			// task that has not started.
			future.cancel(true);
		}
	}

	/**
	 * WS Call activity execution API.
	 * 
	 * @param input
	 *            input data to the activity
	 * @param processContext
	 *            the process context for which this invocation is made
	 * @param asyncActivityController
	 *            new AsyncActivityCompletionNotifier instance
	 * @throws ActivityFault
	 *             activity fault
	 */
	public void execute(final N input, final ProcessContext<N> processContext,
			final AsyncActivityController asyncActivityController)
			throws ActivityFault {
		// perform activity specific operation
		AsyncActivityCompletionNotifier notifier = asyncActivityController
				.setPending(0);
		// The input is serialized only at debug level, so the XML serialization cost is paid only
		// when the text is actually logged.
		if (getActivityLogger().isDebugEnabled()) {
			getActivityLogger().debug(
					BWMarketoMessageBundle.STATUS_OF_ACTIVITY,
					new String[] { "Start",
							processContext.getProcessName() + "." + activityContext.getActivityName(),"Job Id:" + processContext.getJobId() });
			
			String logMessage = null;
	
			String serializedNode = XMLUtils.serializeNode(input, activityContext.getXMLProcessingContext());
			
			
			logMessage = "-------------------------------------------------------------------------------------------------------\n"
					+ serializedNode
					+ "\n-------------------------------------------------------------------------------------------------------";
			getActivityLogger().debug(BWMarketoMessageBundle.MARKETO_DEBUG_INPUT,
					new Object[] { logMessage });
		}
		// The executor receives the notifier from setPending, which is how its result or fault
		// later reaches postExecute.
		UpsertActivityExecutor<N> runnable = new UpsertActivityExecutor<N>(
				notifier, input, processContext);

		// Submission returns at once; the engine is woken through the notifier, not through this
		// Future, which is kept only so cancel can interrupt it.
		Future<?> task = threadPool.submit(runnable);
		String taskId = processContext.getActivityExecutionId()
				+ getActivityContext().getActivityName();
		// Same key format as in cancel and postExecute, so either of them can find and drop this
		// entry.
		executingTasks.put(taskId, task);

	}

	/**
	 * activity execution API after PDM.
	 * 
	 * @param result
	 *            activity output data or activity fault
	 * @param processContext
	 *            the process context for which this invocation is made
	 * @return output data
	 * @throws ActivityFault
	 *             activity fault
	 */
	@SuppressWarnings("unchecked")
	public N postExecute(final Serializable result,
			final ProcessContext<N> processContext) throws ActivityFault {
		// The map entry is dropped before the result is examined, so it is released on both the
		// fault path and the success path.
		executingTasks.remove(processContext.getActivityExecutionId()
				+ activityContext.getActivityName());
		// Get any exception fault occurred and re-throw
		if (result instanceof Throwable) {
			// The three Marketo fault types are rethrown as they are, keeping their own fault
			// type; any other Throwable is wrapped in a generic ActivityFault.
			if(result instanceof MarketoException)
			{
				MarketoException fault = (MarketoException) result;
				throw  fault;
			}else if(result instanceof MarketoPluginException)
			{
				MarketoPluginException fault = (MarketoPluginException) result;
				throw fault;
			}else if(result instanceof MarketoConnectionException)
			{
				MarketoConnectionException fault = (MarketoConnectionException) result;
				throw fault;
			}
			throw new ActivityFault(activityContext,
					(Throwable) result);
			
		}
		try{
			// Any result that is not a Throwable is taken to be the SerializableXMLDocument that
			// run passes on success, so the cast is unchecked.
			SerializableXMLDocument<N> outputDocument = (SerializableXMLDocument<N>) result;
		
		// Return response with results
		N output = outputDocument.getXMLDocument(processContext
				.getXMLProcessingContext());
	
		// Output serialization and the end-status message are produced only at debug level.
		if (getActivityLogger().isDebugEnabled()) {
			String logMessage = null;
			
			String serializedNode = XMLUtils.serializeNode(output, processContext.getXMLProcessingContext());
		
			 
			logMessage = "-------------------------------------------------------------------------------------------------------\n"
					+ serializedNode
					+ "\n-----------------------------------------------------------------------------------------------------";
			getActivityLogger().debug(BWMarketoMessageBundle.MARKETO_DEBUG_OUTPUT,
					new Object[] { logMessage });
			getActivityLogger().debug(
					BWMarketoMessageBundle.STATUS_OF_ACTIVITY,
					new String[] { "End",
							processContext.getProcessName() + "." + activityContext.getActivityName(),"Job Id:" + processContext.getJobId() });
			// This writes a blank line to standard output, apart from the activity logger.
			System.out.println("\n");
			
		}
		return output;
		}catch(IOException exp)
		{
			// An IOException from rebuilding or serializing the output document becomes an
			// internal-error plugin fault carrying the exception's message.
			throw new MarketoPluginException(activityContext,
					new LocalizedMessage(BWMarketoMessageBundle.MARKETO_INTERNAL_ERROR,
							new Object[] { exp.getLocalizedMessage() }));
		}
	}

	/**
	 * Internal class to execute activity asynchronously.
	 * 
	 * @param <A>
	 */
	class UpsertActivityExecutor<A> implements Runnable {

		/** Asynchronous activity completion notifier. */
		private AsyncActivityCompletionNotifier notifier = null;

		/** Input data to the activity. */
		private N inputData = null;

		/** Process context for which this invocation is made. */
		private ProcessContext<N> processContext = null;

		/**
		 * Constructor used to initialize activity executor.
		 * 
		 * @param notifier
		 *            asynchronous activity completion notifier
		 * @param input
		 *            input data to activity
		 * @param processContext
		 *            the process context for which this invocation is made
		 */
		public UpsertActivityExecutor(
				final AsyncActivityCompletionNotifier notifier,
				final N input, final ProcessContext<N> processContext) {
			// The fields are set once here and only read by run on the pool thread.
			this.notifier = notifier;
			this.inputData = input;
			this.processContext = processContext;
		}

		/**
		 * The asynchronous activity execution method involves actual WS call
		 * and stores response for later use.
		 */
		@Override
		public void run() {
			// Every path below ends with one setReady call, either with the wrapped document or
			// with a fault, so the pending activity is completed even when the call fails.
			try {
				// The extra data argument is null here; evalOutput passes it on unchanged.
				N output = evalOutput(inputData, processContext.getXMLProcessingContext(), null);
				// The node is wrapped so the result handed to the notifier is Serializable;
				// postExecute rebuilds the node from it.
				SerializableXMLDocument<N> wrapper = new SerializableXMLDocument<N>(
						processContext.getXMLProcessingContext(), output);
				this.notifier.setReady(wrapper);
			} catch (MarketoConnectionException e) {
				// Already-typed Marketo faults are passed on unchanged, so postExecute can rethrow
				// them with their own fault type.
				this.notifier.setReady(e);
				
			} catch (MarketoPluginException e) {
				this.notifier.setReady(e);
			} catch (MarketoException e) {
				this.notifier.setReady(e);
			} 
			// Every code other than Activity fault is handled here
			catch (MarketoBaseException e) {
				// Here the exception message is used as a code, matched ignoring case. The first
				// three codes become plugin faults whose text is the message of the cause, so
				// these codes need a cause; the three HTTP codes become connection faults with
				// fixed text. Any other code becomes an internal-error plugin fault.
				if ("InternalError".equalsIgnoreCase(e.getMessage())) {

					MarketoPluginException exp = new MarketoPluginException(
							activityContext,
							ActivityFault
									.createLocalizedMessage(
											BWMarketoMessageBundle.MARKETO_INTERNAL_ERROR,
											new Object[] { e.getCause()
													.getLocalizedMessage() }));
					this.notifier.setReady(exp);
				} else if ("RetryInterrupted".equalsIgnoreCase(e.getMessage())) {

					MarketoPluginException exp = new MarketoPluginException(
							activityContext,
							ActivityFault
									.createLocalizedMessage(
											BWMarketoMessageBundle.MARKETO_INTERNAL_ERROR,
											new Object[] { e.getCause()
													.getLocalizedMessage() }));
					this.notifier.setReady(exp);
				} else if ("InvalidSignature".equalsIgnoreCase(e.getMessage())) {
					MarketoPluginException exp = new MarketoPluginException(
							activityContext,
							ActivityFault
									.createLocalizedMessage(
											BWMarketoMessageBundle.MARKETO_REQUEST_SIGNATURE_ERROR,
											new Object[] { e.getCause()
													.getLocalizedMessage() }));
					this.notifier.setReady(exp);
				} else if ("HTTP_GATEWAY_TIMEOUT".equalsIgnoreCase(e
						.getMessage())) {
					String msg = "Http Gateway Timeout";
					MarketoConnectionException exp = new MarketoConnectionException(
							activityContext,
							ActivityFault.createLocalizedMessage(
									BWMarketoMessageBundle.MARKETO_CONNECTION_ERROR,
									new Object[] { msg }));
					this.notifier.setReady(exp);

				} else if ("HTTP_UNAVAILABLE".equalsIgnoreCase(e.getMessage())) {
					String msg = "Http Unavailable";
					MarketoConnectionException exp = new MarketoConnectionException(
							activityContext,
							ActivityFault.createLocalizedMessage(
									BWMarketoMessageBundle.MARKETO_CONNECTION_ERROR,
									new Object[] { msg }));
					this.notifier.setReady(exp);

				} else if ("HTTP_BAD_GATEWAY".equalsIgnoreCase(e.getMessage())) {
					String msg = "Http Bad Gateway";
					MarketoConnectionException exp = new MarketoConnectionException(
							activityContext,
							ActivityFault.createLocalizedMessage(
									BWMarketoMessageBundle.MARKETO_CONNECTION_ERROR,
									new Object[] { msg }));
					this.notifier.setReady(exp);

				} else {
					// The fallback uses the exception's own localized message as the fault text,
					// so the unmatched code itself shows up in the fault.
					MarketoPluginException exp = new MarketoPluginException(
							activityContext,
							ActivityFault.createLocalizedMessage(
									BWMarketoMessageBundle.MARKETO_INTERNAL_ERROR,
									new Object[] { e.getLocalizedMessage() }));
					this.notifier.setReady(exp);
				}

			} catch (Exception e) {
				// Every code other than Activity fault is handled here
				String message = e.getMessage() == null ? "" : e.getMessage();
				// Failures are classified by searching the message text for class names, so a
				// wrapped cause whose name appears in the message is still recognised; for
				// example, a message containing "java.net.SocketTimeoutException: Read timed out"
				// becomes a socket-timeout connection fault. A null message was turned into an
				// empty string just above, so it falls through to the internal-error branch.
				if (message.contains("java.net.SocketTimeoutException")
						|| message.contains(
								"org.apache.http.conn.ConnectTimeoutException")) {
					MarketoConnectionException exp = new MarketoConnectionException(
							activityContext,
							ActivityFault.createLocalizedMessage(
									BWMarketoMessageBundle.MARKETO_SOCKET_TIMEOUT_ERROR,
									new Object[] { e.getLocalizedMessage() }));
					this.notifier.setReady(exp);

				} else if (message.contains(
						"java.net.UnknownHostException")) {
					MarketoConnectionException exp = new MarketoConnectionException(
							activityContext,
							ActivityFault.createLocalizedMessage(
									BWMarketoMessageBundle.MARKETO_UNKNOWN_HOST_ERROR,
									new Object[] { e.getLocalizedMessage() }));
					this.notifier.setReady(exp);

				} else if (message
						.contains(
								"org.apache.http.conn.HttpHostConnectException")) {
					// A failed connection to the host reuses the unknown-host message key, so it
					// is reported the same way as a name that could not be resolved.
					MarketoConnectionException exp = new MarketoConnectionException(
							activityContext,
							ActivityFault.createLocalizedMessage(
									BWMarketoMessageBundle.MARKETO_UNKNOWN_HOST_ERROR,
									new Object[] { e.getLocalizedMessage() }));
					this.notifier.setReady(exp);

				} else {
					// Any other Exception becomes an internal-error plugin fault built from its
					// localized message.
					MarketoPluginException exp = new MarketoPluginException(
							activityContext,
							ActivityFault.createLocalizedMessage(
									BWMarketoMessageBundle.MARKETO_INTERNAL_ERROR,
									new Object[] { e.getLocalizedMessage() }));

					this.notifier.setReady(exp);
				}
			}
			catch(Throwable t )
			{
				// Errors and other Throwables that are not Exceptions also become a plugin fault,
				// so the notifier is still set instead of leaving the activity pending.
				MarketoPluginException exp = new MarketoPluginException(
						activityContext,
						ActivityFault.createLocalizedMessage(
								BWMarketoMessageBundle.MARKETO_INTERNAL_ERROR,
								new Object[] { t.getLocalizedMessage() }));
				this.notifier.setReady(exp);
			}
		}
	}

	/**
	 * Invoke WS call and prepare output.
	 * 
	 * **/
	protected <A> N evalOutput(N inputData,
			ProcessingContext<N> processingContext, Object data) throws Exception{
		// Stays the empty root element created by whichever branch matches, and is filled by
		// buildStructuredOutput before being returned.
		N upsertResponse = null;
	     // The connection check runs before the context class loader is switched, so this early
	     // throw leaves the thread's loader untouched.
	     if(marketoConnection==null)
	     {
	    	 String localizedMessage="Marketo Connection is not specified. Please specify Marketo Connection on General tab";
			 
			 throw new MarketoPluginException(activityContext,ActivityFault.createLocalizedMessage(BWMarketoMessageBundle.MARKETO_SHARED_RESOURCE_MISSING_ERROR, new Object[]{localizedMessage}));
	     }
		// The current loader is saved so the finally block can restore it; the pool thread then
		// runs the HTTP and JSON work with this plugin's class loader as context loader.
		ClassLoader startingClassLoader = Thread.currentThread().getContextClassLoader();
		  Thread.currentThread().setContextClassLoader(getClass().getClassLoader());
		String[] response = null;

	     // Built once from the connection and used both for the proxy debug lines and by the
	     // sender.
	     HttpConfigurationParam httpParam = new HttpConfigurationParam(marketoConnection);
	     
	     if(getActivityLogger().isDebugEnabled())
	     {
	    	 getActivityLogger().debug(BWMarketoMessageBundle.SHARED_RESOURCE_CONFIGURATION,new String[]{"SharedResourceID",marketoConnection.getSrID()});
	    	 getActivityLogger().debug(BWMarketoMessageBundle.SHARED_RESOURCE_CONFIGURATION,new String[]{"EndPoint URL",marketoConnection.getRESTEndpoint()});
	    	 getActivityLogger().debug(BWMarketoMessageBundle.SHARED_RESOURCE_CONFIGURATION,new String[]{"Identity URL",marketoConnection.getIdentityURL()});
	    	 // The client ID, client secret and proxy password are logged only as keyed digests, so
	    	 // their plain values are not written to the debug log.
	    	 getActivityLogger().debug(BWMarketoMessageBundle.SHARED_RESOURCE_CONFIGURATION,new String[]{"Client ID",MD5Util.MD5(marketoConnection.getClientId())});
	    	 getActivityLogger().debug(BWMarketoMessageBundle.SHARED_RESOURCE_CONFIGURATION,new String[]{"Client Secret",MD5Util.MD5(marketoConnection.getClientSecret())});
	    	 // A retry count of 0 is logged as "No Retry"; any other value is logged as its
	    	 // number.
	    	 getActivityLogger().debug(BWMarketoMessageBundle.SHARED_RESOURCE_CONFIGURATION,new String[]{"Retry Count",marketoConnection.getRetryCount()==0?"No Retry":String.valueOf(marketoConnection.getRetryCount())});
	    	 // A retry interval of 0 is logged as a description of the default doubling interval;
	    	 // any other value is logged as its number.
	    	 getActivityLogger().debug(BWMarketoMessageBundle.SHARED_RESOURCE_CONFIGURATION,new String[]{"Retry Interval",marketoConnection.getRetryInterval()==0?"Using Default Interval:<Time>=<Time>*2, <Time> is starting from 1 second.":String.valueOf(marketoConnection.getRetryInterval())});
	         // Proxy details are logged only when the connection has a proxy configuration.
	         if (marketoConnection.getProxyConfiguration()!=null){
	        	 getActivityLogger().debug(BWMarketoMessageBundle.SHARED_RESOURCE_CONFIGURATION,new String[]{"Proxy Host",httpParam.getProxyHost() + ":" + httpParam.getProxyPort()});
	        	 getActivityLogger().debug(BWMarketoMessageBundle.SHARED_RESOURCE_CONFIGURATION,new String[]{"Proxy User",httpParam.getUserName()});
	        	 getActivityLogger().debug(BWMarketoMessageBundle.SHARED_RESOURCE_CONFIGURATION,new String[]{"Proxy Password",MD5Util.MD5(httpParam.getPassword())});
	         }
	    	 
	     }
	     
		try {

			// The object type and operation are plain strings and are compared ignoring case
			// below, so "leads" and "LEADS" both select the Leads branch.
			String resource = activityConfig.getObjects();
			String endpoints = activityConfig.getOperations();

			// The activity's own timeout is passed to each sender call, while the retry interval
			// comes from the shared connection.
			int timeout = activityConfig.getTimeout();
			int retryInterval = marketoConnection.getRetryInterval();
			// A fresh sender is made for every execution; nothing is cached between calls.
			IMarketoAPISender<N> marketoSender = newSender(httpParam,retryInterval, getActivityLogger());

			if(getActivityLogger().isDebugEnabled())
			{
				getActivityLogger().debug(BWMarketoMessageBundle.REQUEST_ENDPOINT_NAME, new String[] {endpoints});
				// Only the configured connection name is logged here, not the credentials.
				String configuration = "Connection:[ " + activityConfig.getMarketoConnection() + " ], Time Out:[ " + timeout + " ], Object:[ "+ resource + " ]";
				getActivityLogger().debug(BWMarketoMessageBundle.REQUEST_CONFIGURATION, new String[] {activityName, configuration});
			
			}					
			// Each matched branch first creates an empty root element named after the operation,
			// then makes a single sender call. For Leads, List and Campaigns the operation picks
			// the call; for the other object types the object alone decides it.
			if (resource.equalsIgnoreCase("Leads")) {
				if (endpoints.equalsIgnoreCase("Multiple Leads")) {
					// create content Node
					upsertResponse = getOutputRootElement(processingContext,
							"CreateMultipleLeadsResponse");

					// Each sender call returns a String array; only its second element, the JSON
					// reply body, is used by this method.
					response = marketoSender.createMultipleLeads(inputData,
							timeout, processingContext);

				} else if (endpoints.equalsIgnoreCase("Associate")) {
					// create content Node
					upsertResponse = getOutputRootElement(processingContext,
							"AssociateLeadResponse");

					response = marketoSender.associateLead(inputData, timeout,
							processingContext);
				} else if (endpoints.equalsIgnoreCase("Merge")) {
					// create content Node
					upsertResponse = getOutputRootElement(processingContext,
							"MergeLeadResponse");

					response = marketoSender.mergeLead(inputData,
							timeout, processingContext);
				}

			} else if (resource.equalsIgnoreCase("List")) {
				if (endpoints.equalsIgnoreCase("Add Leads")) {
					// create content Node
					upsertResponse = getOutputRootElement(processingContext,
							"AddLeadToListResponse");

					response = marketoSender.addLeadToList(inputData,
							timeout,processingContext);
				} else if (endpoints.equalsIgnoreCase("Remove Leads")) {
					// create content Node
					upsertResponse = getOutputRootElement(processingContext,
							"RemoveLeadFromListResponse");

					response = marketoSender
							.removeLeadFromList(inputData, timeout,
									processingContext);
				}
			} else if (resource.equalsIgnoreCase("Campaigns")) {
				if (endpoints.equalsIgnoreCase("Schedule Campaign")) {
					// create content Node
					upsertResponse = getOutputRootElement(processingContext,
							"ScheduleCampaignResponse");

					response = marketoSender.scheduleCampaign(inputData,
							timeout, processingContext);

				} else if (endpoints.equalsIgnoreCase("Request Campaign")) {
					// create content Node
					upsertResponse = getOutputRootElement(processingContext,
							"RequestCampaignResponse");

					response = marketoSender.requestCampaign(inputData,
							timeout, processingContext);
				}

			} else if (resource.equalsIgnoreCase("Custom Objects")) {
				upsertResponse = getOutputRootElement(processingContext,
						"CreateCustomObjectsResponse");

				// For custom objects the operation string itself is passed to the sender rather
				// than choosing a branch here.
				response = marketoSender.upsertCustomObjects(inputData, timeout, processingContext,endpoints);

			} else if (resource.equalsIgnoreCase("Opportunity")) {

				upsertResponse = getOutputRootElement(processingContext,
						"CreateOpportunityObjectsResponse");

				response = marketoSender.upsertOpportunities(inputData, timeout, processingContext);

			} else if (resource.equalsIgnoreCase("Opportunity Role")) {

				upsertResponse = getOutputRootElement(processingContext,
						"CreateOpportunityRoleObjectsResponse");

				response = marketoSender.upsertOpportunitiesRoles(inputData, timeout, processingContext);

			} else if (resource.equalsIgnoreCase("Company")) {

				upsertResponse = getOutputRootElement(processingContext,
						"CreateCompanyObjectsResponse");

				response = marketoSender.upsertCompanies(inputData, timeout, processingContext);

			} 
			if(getActivityLogger().isDebugEnabled())
			{
					getActivityLogger().debug(BWMarketoMessageBundle.RESPONSE_ENDPOINT_SUCCESS, new String[] {endpoints});
			}
			// The JSON text in the second element of the reply is parsed, and its content is
			// appended under the root element created above.
			buildStructuredOutput(inputData, upsertResponse, processingContext,
					data, response[1]);
		}finally {
			  // Restored in finally, so a failed call or a fault about the reply still returns the
			  // pool thread to its earlier context loader.
			  Thread.currentThread().setContextClassLoader(startingClassLoader);
		}
		// Returns the root element, which now holds the elements copied from the JSON reply.
		return upsertResponse;
	}// end Eval Output

	/**
	 * Parses the reply, throws a MarketoException when its success flag is false, and otherwise
	 * copies the JSON tree into XML under parentNode.
	 */
	private <A> void buildStructuredOutput(N inputData, N parentNode,
			ProcessingContext<N> processingContext, Object data, String entity)
			throws MarketoPluginException,MarketoException {

		// node factory and model
		MutableModel<N> mutableModel = processingContext.getMutableContext()
				.getModel();
		// The factory is taken from the model for parentNode's tree, so the new nodes can be
		// appended to it.
		NodeFactory<N> nodeFactory = mutableModel.getFactory(parentNode);
	
		ObjectMapper mapper = new ObjectMapper();
		try {

			// The text is encoded as UTF-8 before Jackson parses it.
			JsonNode jsonRootNode = mapper.readTree(entity.getBytes("UTF-8"));
			// The success value is read with asBoolean, so a boolean true or the text "true"
			// counts as success.
			JsonNode success = jsonRootNode.get("success");
			Boolean successString = success.asBoolean();
			
			if(!successString)
			{
				String localizedMessage=null;
				 // When the reply has an errors array, each code and message pair is joined into
				 // one fault text; if errors is not an array, the text stays null.
				 JsonNode errorNode = jsonRootNode.get("errors");
				 if(errorNode.isArray())
				 {
					 for(int i=0;i<errorNode.size();i++)
					 {
						 JsonNode errorMessage = errorNode.get(i);
						 JsonNode code = errorMessage.get("code");
						 JsonNode message = errorMessage.get("message");
						 
						 if(localizedMessage==null)
						 {
							 // The first pair uses ": " and later pairs use "----" and ":";
							 // because the values are JsonNodes, string values keep their JSON
							 // quotes. For example, errors
							 // [{"code":"10","message":"a"},{"code":"20","message":"b"}] give
							 // "10": "a"----"20":"b".
							 localizedMessage=code+": "+message;
						 }else
						 {
							 localizedMessage=localizedMessage+"----"+code+":"+message;
						 }
						 
					 }
					 
				 }
					
				
				// An unsuccessful reply becomes an API-error Marketo fault, which run passes to
				// the notifier unchanged.
				throw new MarketoException(activityContext,ActivityFault.createLocalizedMessage(BWMarketoMessageBundle.MARKETO_API_ERROR, new Object[]{localizedMessage}));	
			}
			
			// Start recursive Call
			buildOutput(jsonRootNode, nodeFactory, parentNode, mutableModel,
					null);
		} catch (JsonProcessingException e) {

			// A JsonProcessingException is a kind of IOException and is caught first here, but
			// both become the same internal-error plugin fault.
			String localizedMessage=e.getMessage();
			
			throw new MarketoPluginException(activityContext,ActivityFault.createLocalizedMessage(BWMarketoMessageBundle.MARKETO_INTERNAL_ERROR, new Object[]{localizedMessage}));

		} catch (IOException e) {
			
			String localizedMessage=e.getMessage();
			throw new MarketoPluginException(activityContext,ActivityFault.createLocalizedMessage(BWMarketoMessageBundle.MARKETO_INTERNAL_ERROR, new Object[]{localizedMessage}));

		}
	}

	/**
	 * Copies a JSON tree into XML recursively. Arrays add one wrapper element per item; objects
	 * add one text element per scalar field. A nested object adds no element of its own, so its
	 * fields land directly under the current parent; for example, {"a":{"b":1}} yields just the
	 * element b with text 1.
	 */
	public void buildOutput(JsonNode rootNode,
			NodeFactory<N> nodeFactory, N parentNode,
			MutableModel<N> mutableModel, String key) {

		if (rootNode.isArray()) {
			for (int i = 0; i < rootNode.size(); i++) {
				// A null or empty key (a top-level array, or an array nested directly in an array)
				// gets the element name "result". For example, {"result":[{"id":5}]} yields the
				// element result containing the element id with text 5.
				if(key==null||key.isEmpty())
				{
					key="result";
				}
				// Every element is created in the activity output type's target namespace with the
				// prefix ns0.
				N result = nodeFactory.createElement(activityContext.getActivityOutputType().getTargetNamespace(), key, "ns0");
				// Each array item gets its own wrapper element, and the recursion fills that
				// wrapper, not the parent.
				mutableModel.appendChild(parentNode, result);
				buildOutput(rootNode.get(i), nodeFactory, result, mutableModel,
						null);
			}

		} else {
			Iterator<Map.Entry<String, JsonNode>> fieldIterator = rootNode
					.getFields();
			while (fieldIterator.hasNext()) {
				Map.Entry<String, JsonNode> childNode = fieldIterator.next();
				JsonNode childJsonNode = childNode.getValue();
				// Container values recurse with their key, so an array field names its item
				// wrappers after the field.
				if (childJsonNode.isContainerNode()) {
					// Start recursive call and pass Node & key
					buildOutput(childJsonNode, nodeFactory, parentNode,
							mutableModel, childNode.getKey());
				} else if ((childJsonNode.asText() != null)
						&& !"null".equals(childJsonNode.asText())) {
					// Build Leaf element
					N elementNode = nodeFactory.createElement(activityContext
							.getActivityOutputType().getTargetNamespace(),
							childNode.getKey(), "ns0");
					mutableModel.appendChild(parentNode, elementNode);
					String nodeValue = "";
					if ((childJsonNode.asText() != null)
							&& !"null".equals(childJsonNode.asText())) {
						nodeValue = childJsonNode.asText();
					}
					// The scalar value is added as a text child of the new element.
					N textNode = nodeFactory.createText(nodeValue);
					mutableModel.appendChild(elementNode, textNode);
				}

			}
		}

	}

	/**
	 * Builds a one-element document in the output namespace and returns that element, which
	 * evalOutput uses as the response root; the activityName parameter here is the element name,
	 * not the field.
	 */
	protected N getOutputRootElement(ProcessingContext<N> processingContext,
			String activityName) {

		FragmentBuilder<N> builder = processingContext.newFragmentBuilder();
		Model<N> model = processingContext.getModel();

		// The document is closed in the finally block, so the builder is finished even if
		// startElement throws.
		builder.startDocument(null, "xml");
		try {
			builder.startElement(activityContext.getActivityOutputType().getTargetNamespace(), activityName, "ns0");

			builder.endElement();
		} finally {
			builder.endDocument();
		}
		N output = builder.getNode();
		// The builder returns the document node; its first child is the newly created element.
		N resultList = model.getFirstChild(output);
		return resultList;
	}

	/**
	 * Returns the string value of the first child element of inputData with the given name, or an
	 * empty string when there is no such child.
	 */
	public String getInputParameterStringValueByName(N inputData,
			ProcessingContext<N> processingContext, String parameterName) {

		Model<N> model = processingContext.getMutableContext().getModel();
		N parameter = model.getFirstChildElementByName(inputData, null,
				parameterName);
		if (parameter == null) {
			return "";
		}
		return model.getStringValue(parameter);
	}

	/**
	 * A missing child gives false; otherwise Boolean.parseBoolean returns true only for "true",
	 * ignoring case, so any other text also gives false.
	 */
	public boolean getInputParameterBooleanValueByName(N inputData,
			ProcessingContext<N> processingContext, String parameterName) {

		Model<N> model = processingContext.getMutableContext().getModel();
		N parameter = model.getFirstChildElementByName(inputData, null,
				parameterName);
		if (parameter == null) {
			return false;
		}
		String valueStr = model.getStringValue(parameter);
		return Boolean.parseBoolean(valueStr);
	}
	 /**
	  * Builds a new DefaultSender from the connection's endpoint, identity URL, credentials and
	  * resource id, plus the HTTP settings, the retry interval and the activity logger wrapped in
	  * a MarketoPluginLogger.
	  */
	 @Override
	public IMarketoAPISender<N> newSender(HttpConfigurationParam httpParam,
                                              int retryInterval,
			                                  ActivityLogger activityLogger)
	 {		
		
		     return new DefaultSender<N>(marketoConnection.getRESTEndpoint(), marketoConnection.getIdentityURL(),marketoConnection.getClientId(),marketoConnection.getClientSecret(),
		    		    marketoConnection.getSrID(),httpParam, retryInterval, new MarketoPluginLogger(activityLogger));
	}
	
}
