/*
 * Runs a lead import against the Marketo REST API without blocking the calling job. execute marks
 * the activity as pending and hands the input to an ImportActivityExecutor on a cached thread
 * pool. It records the returned Future under a key made of the activity execution id followed by
 * the activity name. The worker calls evalOutput, which checks the connection, file name, format
 * and file, calls the sender's importLeads, and turns the JSON reply into XML under the output
 * root; the result or a mapped fault goes to the completion notifier. postExecute and cancel both
 * drop the task entry, so init must have created the pool before execute runs.
 */
package com.tibco.bw.palette.marketorest.runtime;

import com.tibco.bw.palette.marketorest.model.marketorest.Imports;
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

import java.io.File;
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
 * The type parameter N is the node type of the XML model, shared by the input, the output root and
 * every node built here.
 */
public class ImportAsynchronousActivity<N> extends AbstractAsynchronousActivity<N> {

	/** Thread pool running the asynchronous import tasks */
	private ExecutorService threadPool = null;

	/** Map used to keep references to executing tasks */
	private final ConcurrentHashMap<String, Future<?>> executingTasks = new ConcurrentHashMap();

	/**
	 * Used only as the label in the debug line that reports the request configuration.
	 */
	protected String activityName = "Import";

	/** Mapping to bind marketoConnection property to Shared resource configuration */
	@Property(name = "marketoConnection")
	public MarketoRestResource marketoConnection;

	//activityConfig property 
	@Property
	public Imports activityConfig;
	
	/** Initialize */
	@Override
	public void init() throws ActivityLifecycleFault {
		// The parent is initialised first, then the pool that execute submits to; execute cannot
		// run before this point because threadPool starts as null.
		super.init();
		// A cached pool creates threads on demand and reuses idle ones, so each concurrent import
		// gets a thread without a fixed upper bound.
		this.threadPool = Executors.newCachedThreadPool();
	}

	/** clean up */
	@Override
	public void destroy() {
		super.destroy();
		// The null check covers destroy being called without a successful init.
		if (this.threadPool != null) {
			// shutdown stops new submissions but lets imports already running finish and report
			// through their notifiers.
			this.threadPool.shutdown();
		}
	}

	/* 
	 * Cancels the asynchronous task of the given activity execution.
	 */
	public void cancel(ProcessContext<N> processContext) {
		// The key must match the one built in execute and postExecute: the execution id digits
		// directly followed by the activity name, with no separator (id 42 and name "Import" give
		// "42Import").
		Future<?> future = this.executingTasks.remove(new StringBuilder(String.valueOf(processContext.getActivityExecutionId())).append(this.activityContext
				.getActivityName()).toString());
		// The entry is absent when postExecute has already removed it or the task was never
		// registered, so there is nothing to cancel.
		if (future != null) {
			// Passing true interrupts the worker thread if the import is already running.
			future.cancel(true);
		}
	}

	/* 
	 * Submits the import to the thread pool and registers the running task.
	 */
	public void execute(N input, ProcessContext<N> processContext, AsyncActivityController asyncActivityController)
			throws ActivityFault {
		
		// The notifier is taken before the task is submitted and handed to the worker; every
		// branch of the worker's run ends in one setReady call, which leads the engine to
		// postExecute.
		AsyncActivityCompletionNotifier notifier = asyncActivityController.setPending(0L);

		// The whole input tree is serialized only when debug logging is on, because serialization
		// costs time for large inputs.
		if (this.getActivityLogger().isDebugEnabled()) {
			this.getActivityLogger().debug(BWMarketoMessageBundle.STATUS_OF_ACTIVITY,
					new String[] { "Start",
							new StringBuilder(String.valueOf(processContext.getProcessName())).append(".").append(this.activityContext.getActivityName())
									.toString(),
							new StringBuilder("Job Id:").append(processContext.getJobId()).toString() });
			String logMessage = null;
			String serializedNode = XMLUtils.serializeNode(input, this.activityContext.getXMLProcessingContext());
			logMessage = new StringBuilder(
					"-------------------------------------------------------------------------------------------------------\n")
							.append(serializedNode).append(
									"\n-------------------------------------------------------------------------------------------------------")
							.toString();
			this.getActivityLogger().debug(BWMarketoMessageBundle.MARKETO_DEBUG_INPUT, new Object[] { logMessage });
		}

		ImportActivityExecutor<N> runnable = new ImportActivityExecutor(notifier, input, processContext);
		// The worker runs on a pool thread and execute returns at once; the Future is kept only so
		// cancel can interrupt it.
		Future<?> task = this.threadPool.submit(runnable);

		// Same key format as in cancel and postExecute, so all three address the same entry.
		String taskId = new StringBuilder(String.valueOf(processContext.getActivityExecutionId())).append(getActivityContext().getActivityName()).toString();
		this.executingTasks.put(taskId, task);
	}

	/* 
	 * Turns the result of the asynchronous task into the activity output,
	 * or rethrows the fault it produced.
	 */
	public N postExecute(Serializable value, ProcessContext<N> processContext) throws ActivityFault {
		// The entry is removed before any fault is rethrown, so the map does not keep finished
		// tasks even on failure.
		this.executingTasks.remove(new StringBuilder(String.valueOf(processContext.getActivityExecutionId())).append(this.activityContext
				.getActivityName()).toString());
		// The worker sets either a Throwable or a SerializableXMLDocument, so these two cases
		// cover everything it sends.
		if ((value instanceof Throwable)) {
			// The three plugin fault types are rethrown unchanged so the caller sees their own
			// fault type and message.
			if ((value instanceof MarketoException)) {
				MarketoException marketoException = (MarketoException) value;
				throw marketoException;
			} else if ((value instanceof MarketoPluginException)) {
				MarketoPluginException marketoPluginException = (MarketoPluginException) value;
				throw marketoPluginException;
			} else if ((value instanceof MarketoConnectionException)) {
				MarketoConnectionException marketoConnectionException = (MarketoConnectionException) value;
				throw marketoConnectionException;
			}
			// Any other Throwable is wrapped in a generic ActivityFault tied to this activity.
			throw new ActivityFault(this.activityContext, (Throwable) value);
		}
		try {
			// Rebuilds the node from the serializable wrapper in the caller's processing context;
			// an IOException here becomes an internal-error plugin fault.
			N output = (N) ((SerializableXMLDocument) value).getXMLDocument(processContext.getXMLProcessingContext());

			if (this.getActivityLogger().isDebugEnabled()) {
				String logMessage = null;
				String serializedNode = XMLUtils.serializeNode(output, processContext.getXMLProcessingContext());
				logMessage = new StringBuilder(
						"-------------------------------------------------------------------------------------------------------\n").append(serializedNode)
								.append("\n-----------------------------------------------------------------------------------------------------").toString();
				this.getActivityLogger().debug(BWMarketoMessageBundle.MARKETO_DEBUG_OUTPUT, new Object[] { logMessage });
				this.getActivityLogger().debug(BWMarketoMessageBundle.STATUS_OF_ACTIVITY, new String[] { "End",
						new StringBuilder(String.valueOf(processContext.getProcessName())).append(".").append(this.activityContext.getActivityName()).toString(),
						new StringBuilder("Job Id:").append(processContext.getJobId()).toString() });
				System.out.println("\n");
			}
			return output;
		} catch (IOException e) {
			throw new MarketoPluginException(activityContext, ActivityFault.createLocalizedMessage(BWMarketoMessageBundle.MARKETO_INTERNAL_ERROR,
					new Object[] { e.getLocalizedMessage() }));
		}
	}

	/**
	 * Asynchronous execution handling
	 */
	class ImportActivityExecutor<A> implements Runnable {

		/**
		 * These fields hold the notifier, input and process context captured at submit time,
		 * because run executes later on a pool thread.
		 */
		private AsyncActivityCompletionNotifier notifier = null;
		private N inputData = null;
		private ProcessContext<N> processContext = null;

		public ImportActivityExecutor(AsyncActivityCompletionNotifier notifier, N input, ProcessContext<N> processContext) {
			this.notifier = notifier;
			this.inputData = input;
			this.processContext = processContext;
		}

		@Override
		public void run() {

			try {
				// No extra data object is passed, so buildStructuredOutput receives null for it.
				N output = evalOutput(inputData, processContext.getXMLProcessingContext(), null);
				SerializableXMLDocument<N> wrapper = new SerializableXMLDocument(processContext.getXMLProcessingContext(), output);

				// The output node is wrapped in SerializableXMLDocument because the notifier
				// carries a Serializable value; postExecute unwraps it.
				notifier.setReady(wrapper);
			} catch (MarketoConnectionException e) {
				notifier.setReady(e);
			} catch (MarketoPluginException e) {
				notifier.setReady(e);
			} catch (MarketoException e) {
				notifier.setReady(e);
			} catch (MarketoBaseException e) {
				// MarketoBaseException is classified by its message text, compared ignoring case.
				// InternalError, RetryInterrupted and InvalidSignature become plugin faults built
				// from the cause's message, so these must be raised with a non-null cause. The
				// three HTTP status names become connection faults with fixed text. Any other
				// message becomes an internal error.
				if ("InternalError".equalsIgnoreCase(e.getMessage())) {
					MarketoPluginException exception = new MarketoPluginException(activityContext,
							ActivityFault.createLocalizedMessage(BWMarketoMessageBundle.MARKETO_INTERNAL_ERROR,
									new Object[] { e.getCause().getLocalizedMessage() }));
					notifier.setReady(exception);
				} else if ("RetryInterrupted".equalsIgnoreCase(e.getMessage())) {
					MarketoPluginException exception = new MarketoPluginException(activityContext,
							ActivityFault.createLocalizedMessage(BWMarketoMessageBundle.MARKETO_INTERNAL_ERROR,
									new Object[] { e.getCause().getLocalizedMessage() }));
					notifier.setReady(exception);
				} else if ("InvalidSignature".equalsIgnoreCase(e.getMessage())) {
					MarketoPluginException exception = new MarketoPluginException(activityContext,
							ActivityFault.createLocalizedMessage(BWMarketoMessageBundle.MARKETO_REQUEST_SIGNATURE_ERROR,
									new Object[] { e.getCause().getLocalizedMessage() }));
					notifier.setReady(exception);
				} else if ("HTTP_GATEWAY_TIMEOUT".equalsIgnoreCase(e.getMessage())) {
					// The status name is replaced with fixed readable text before it is wrapped as
					// a connection fault.
					String msg = "Http Gateway Timeout";
					MarketoConnectionException exception = new MarketoConnectionException(activityContext,
							ActivityFault.createLocalizedMessage(BWMarketoMessageBundle.MARKETO_CONNECTION_ERROR, new Object[] { msg }));
					notifier.setReady(exception);
				} else if ("HTTP_UNAVAILABLE".equalsIgnoreCase(e.getMessage())) {
					String msg = "Http Unavailable";
					MarketoConnectionException exception = new MarketoConnectionException(activityContext,
							ActivityFault.createLocalizedMessage(BWMarketoMessageBundle.MARKETO_CONNECTION_ERROR, new Object[] { msg }));
					notifier.setReady(exception);
				} else if ("HTTP_BAD_GATEWAY".equalsIgnoreCase(e.getMessage())) {
					String msg = "Http Bad Gateway";
					MarketoConnectionException exception = new MarketoConnectionException(activityContext,
							ActivityFault.createLocalizedMessage(BWMarketoMessageBundle.MARKETO_CONNECTION_ERROR, new Object[] { msg }));
					notifier.setReady(exception);
				} else {
					MarketoPluginException exception = new MarketoPluginException(activityContext,
							ActivityFault.createLocalizedMessage(BWMarketoMessageBundle.MARKETO_INTERNAL_ERROR,
									new Object[] { e.getLocalizedMessage() }));
					notifier.setReady(exception);
				}
			} catch (Exception e) {
				// exceptions such as NullPointerException may carry no message
				String errorMessage = e.getMessage() != null ? e.getMessage() : "";
				// Other exceptions are classified by class names that appear inside their message
				// text. A wrapped failure with the message "java.net.UnknownHostException: host"
				// takes the unknown-host branch, and both socket and connect timeouts share the
				// timeout message.
				if ((errorMessage.contains("java.net.SocketTimeoutException"))
						|| (errorMessage.contains("org.apache.http.conn.ConnectTimeoutException"))) {
					MarketoConnectionException exception = new MarketoConnectionException(activityContext, ActivityFault.createLocalizedMessage(
							BWMarketoMessageBundle.MARKETO_SOCKET_TIMEOUT_ERROR, new Object[] { e.getLocalizedMessage() }));
					notifier.setReady(exception);
				} else if (errorMessage.contains("java.net.UnknownHostException")) {
					MarketoConnectionException exception = new MarketoConnectionException(activityContext, ActivityFault.createLocalizedMessage(
							BWMarketoMessageBundle.MARKETO_UNKNOWN_HOST_ERROR, new Object[] { e.getLocalizedMessage() }));
					notifier.setReady(exception);
				} else if (errorMessage.contains("org.apache.http.conn.HttpHostConnectException")) {
					// A refused host connection reuses the unknown-host message key.
					MarketoConnectionException exception = new MarketoConnectionException(activityContext, ActivityFault.createLocalizedMessage(
							BWMarketoMessageBundle.MARKETO_UNKNOWN_HOST_ERROR, new Object[] { e.getLocalizedMessage() }));
					notifier.setReady(exception);
				} else {
					// Any unmatched message, including the empty one used when getMessage is null,
					// becomes an internal-error plugin fault.
					MarketoPluginException exception = new MarketoPluginException(activityContext,
							ActivityFault
									.createLocalizedMessage(BWMarketoMessageBundle.MARKETO_INTERNAL_ERROR, new Object[] { e.getLocalizedMessage() }));
					notifier.setReady(exception);
				}

			} catch (Throwable e) {
				// Throwables outside Exception, such as Errors, still produce a fault, so the
				// pending job is released instead of waiting forever.
				String localizedMessage = e.getLocalizedMessage();
				MarketoPluginException exception = new MarketoPluginException(activityContext,
						ActivityFault.createLocalizedMessage(BWMarketoMessageBundle.MARKETO_INTERNAL_ERROR, new Object[] { localizedMessage }));
				notifier.setReady(exception);
			}
		}
	}

	/**
	 * Evaluates the Output from the Input and Contexts
	 */
	protected <A> N evalOutput(N inputData, ProcessingContext<N> processingContext, Object data) throws Exception {

		// The empty output root is created first; it is filled in place by buildStructuredOutput
		// and returned at the end.
		N GetLeadByIdResponse = getOutputRootElement(processingContext);

		// Marketo Connection is required
		if (marketoConnection == null) {
			String localizedMessage = "Marketo Connection is not specified. " + "Please specify Marketo Connection on General tab";
			throw new MarketoPluginException(activityContext, ActivityFault.createLocalizedMessage(BWMarketoMessageBundle.MARKETO_INTERNAL_ERROR,
					new Object[] { localizedMessage }));
		}
		// The thread's context class loader is saved and replaced with this class's loader for the
		// duration of the call, and the finally block restores it. Libraries that load classes
		// through the context loader can then see the plugin's classes.
		ClassLoader startingClassLoader = Thread.currentThread().getContextClassLoader();
		Thread.currentThread().setContextClassLoader(getClass().getClassLoader());
		String response[] = null;

		//Shared Resource Parameters
		HttpConfigurationParam httpParam = new HttpConfigurationParam(marketoConnection);
		if (this.getActivityLogger().isDebugEnabled()) {

			this.getActivityLogger().debug(BWMarketoMessageBundle.SHARED_RESOURCE_CONFIGURATION, new String[] { "SharedResourceID",
					marketoConnection.getSrID() });
			this.getActivityLogger().debug(BWMarketoMessageBundle.SHARED_RESOURCE_CONFIGURATION, new String[] { "EndPoint URL",
					marketoConnection.getRESTEndpoint() });
			this.getActivityLogger().debug(BWMarketoMessageBundle.SHARED_RESOURCE_CONFIGURATION, new String[] { "Identity URL",
					marketoConnection.getIdentityURL() });
			// The client id and secret are logged only as MD5 digests, never as plain text.
			this.getActivityLogger().debug(BWMarketoMessageBundle.SHARED_RESOURCE_CONFIGURATION, new String[] { "Client ID",
					MD5Util.MD5(marketoConnection.getClientId()) });
			this.getActivityLogger().debug(BWMarketoMessageBundle.SHARED_RESOURCE_CONFIGURATION, new String[] { "Client Secret",
					MD5Util.MD5(marketoConnection.getClientSecret()) });

			// A retry count of 0 is logged as "No Retry" rather than the number.
			this.getActivityLogger().debug(
					BWMarketoMessageBundle.SHARED_RESOURCE_CONFIGURATION,
					new String[] { "Retry Count",
							marketoConnection.getRetryCount() == 0 ? "No Retry" : String.valueOf(marketoConnection.getRetryCount()) });

			// The log text describes an interval of 0 as a doubling default starting at one
			// second; any other value is logged as is.
			this.getActivityLogger().debug(
					BWMarketoMessageBundle.SHARED_RESOURCE_CONFIGURATION,
					new String[] { "Retry Interval",
							marketoConnection.getRetryInterval() == 0 ? "Using Default Interval:<Time>=<Time>*2, <Time> is starting from 1 second."
									: String.valueOf(marketoConnection.getRetryInterval()) });
		}

		try {
			
			//ActivityConfig Tab Properties 
				int timeout = activityConfig.getTimeout();			
			

			// The connection's retry interval is passed to newSender, while the timeout comes from
			// the activity configuration.
			int retryInterval = marketoConnection.getRetryInterval();

			// Create new sender
			IMarketoAPISender<N> marketoSender = this.newSender(httpParam, retryInterval, this.getActivityLogger());

			if (this.getActivityLogger().isDebugEnabled()) {
				this.getActivityLogger().debug(BWMarketoMessageBundle.REQUEST_ENDPOINT_NAME, new String[] { "import" });
				String configuration = new StringBuilder("Connection:[ ").append(activityConfig.getMarketoConnection()).append(" ], Time Out:[ ")
						.append(timeout).append(" ]").toString();
				this.getActivityLogger().debug(BWMarketoMessageBundle.REQUEST_CONFIGURATION, new String[] { this.activityName, configuration });
			}
			
		

			// A missing input element yields "" rather than null, which then fails both checks
			// below. For example, no format element gives "" and leads to the unsupported-format
			// fault.
			String fileName = this.getInputParameterStringValueByName(inputData, processingContext, "file");
			String format = this.getInputParameterStringValueByName(inputData, processingContext, "format");

			// Extension and format are checked separately, so a name ending in ".csv" with format
			// "tsv" passes both.
			if (!isValid(fileName) || !isValidFormat(format)) {
				String localizedMessage = "Only CSV, TSV  and SSV formats supported.";
				throw new MarketoPluginException(activityContext, ActivityFault.createLocalizedMessage(BWMarketoMessageBundle.MARKETO_FILEIO_ERROR,
						new Object[] { localizedMessage }));
			}

			// A relative path is resolved against the JVM's working directory, as java.io.File
			// does.
			File file = new File(fileName);
			// Existence is checked before readability so the fault names the more basic problem
			// first.
			if (!file.exists()) {
				String localizedMessage = "File not found";
				throw new MarketoPluginException(activityContext, ActivityFault.createLocalizedMessage(BWMarketoMessageBundle.MARKETO_FILEIO_ERROR,
						new Object[] { localizedMessage }));
			} else if (!file.canRead()) {
				String localizedMessage = "Please check File Read Permissions";
				throw new MarketoPluginException(activityContext, ActivityFault.createLocalizedMessage(BWMarketoMessageBundle.MARKETO_FILEIO_ERROR,
						new Object[] { localizedMessage }));
			}

			//  Marketo API import call
			response = marketoSender.importLeads(inputData, timeout, processingContext);

			// Log success
			if (this.getActivityLogger().isDebugEnabled()) {
				// Logged only after importLeads returns without throwing.
				this.getActivityLogger().debug(BWMarketoMessageBundle.RESPONSE_ENDPOINT_SUCCESS, new String[] { "import" });
			}
			// Fill the result destination with the result (deserialized JSON)
			buildStructuredOutput(inputData, GetLeadByIdResponse, processingContext, data, response[1]);

		} finally {
			// Runs whether the import succeeds or throws, so the pool thread never keeps this
			// plugin's loader for the next task.
			Thread.currentThread().setContextClassLoader(startingClassLoader);
		}
		return GetLeadByIdResponse;
	}

	/**
	 * The extension match is case-sensitive except for the all-lower and all-upper forms: "a.csv"
	 * and "a.CSV" pass, while "a.Csv" is rejected.
	 */
	private boolean isValid(String fileName) {
		if (fileName.endsWith(".csv") || fileName.endsWith(".tsv") || fileName.endsWith(".ssv")
				|| fileName.endsWith(".CSV") || fileName.endsWith(".TSV") || fileName.endsWith(".SSV")) {
			return true;
		} else {
			return false;
		}
	}

	private boolean isValidFormat(String fileFormat) {
		// The format value, unlike the file extension, is compared ignoring case, so "Csv" is
		// accepted.
		if (fileFormat.equalsIgnoreCase("csv") || fileFormat.equalsIgnoreCase("tsv") || fileFormat.equalsIgnoreCase("ssv")) {
			return true;
		} else {
			return false;
		}
	}

	private <A> void buildStructuredOutput(N inputData, N GetLeadByIdResponse, ProcessingContext<N> processingContext, Object data, String entity)
			throws MarketoPluginException, MarketoException {

		// Nodes are created with the mutable model's factory for the output root and appended
		// beneath it.
		MutableModel<N> mutableModel = processingContext.getMutableContext().getModel();
		NodeFactory<N> noteFactory = mutableModel.getFactory(GetLeadByIdResponse);

		ObjectMapper mapper = new ObjectMapper();

		try {
			// The response text is parsed from its UTF-8 bytes into a Jackson tree.
			JsonNode jsonRootNode = mapper.readTree(entity.getBytes("UTF-8"));

			JsonNode success = jsonRootNode.get("success");
			Boolean successString = success.asBoolean();

			// When success is false, every code and message pair in the errors array is joined
			// into one fault text. Node toString keeps the JSON quotes: two errors 1003/"x" and
			// 1004/"y" give "\"1003\": \"x\"----\"1004\":\"y\"", with a space only after the first
			// colon. If errors is not an array, the text stays null.
			if (!successString) {
				String localizedMessage = null;

				JsonNode errorNode = jsonRootNode.get("errors");
				if (errorNode.isArray()) {
					for (int i = 0; i < errorNode.size(); i++) {
						JsonNode errorMessage = errorNode.get(i);

						JsonNode code = errorMessage.get("code");
						JsonNode message = errorMessage.get("message");

						if (localizedMessage == null) {
							localizedMessage = code + ": " + message;
						} else {
							localizedMessage = new StringBuilder(String.valueOf(localizedMessage)).append("----").append(code).append(":").append(message)
									.toString();
						}

					}
				}

				throw new MarketoException(activityContext, ActivityFault.createLocalizedMessage(BWMarketoMessageBundle.MARKETO_API_ERROR,
						new Object[] { localizedMessage }));

			}
			// A null node name makes array items at the top level use the element name "result".
			buildOutput(jsonRootNode, noteFactory, GetLeadByIdResponse, mutableModel, null);

		} catch (JsonProcessingException e) {
			String localizedMessage = e.getMessage();
			throw new MarketoPluginException(activityContext, ActivityFault.createLocalizedMessage(BWMarketoMessageBundle.MARKETO_INTERNAL_ERROR,
					new Object[] { localizedMessage }));
		} catch (IOException e) {
			String localizedMessage = e.getMessage();
			throw new MarketoPluginException(activityContext, ActivityFault.createLocalizedMessage(BWMarketoMessageBundle.MARKETO_INTERNAL_ERROR,
					new Object[] { localizedMessage }));
		}

	}

	/**
	 * Converts the JSON tree recursively into elements under the given parent. Each array item
	 * becomes an element named after its field key, or "result". An object's fields go directly
	 * into the current parent, so {"a":{"b":1}} yields a <b>1</b> child with no <a> wrapper.
	 * Scalars become elements holding their text; {"success":true,"result":[{"batchId":5}]} yields
	 * <success>true</success><result><batchId>5</batchId></result>.
	 */
	public void buildOutput(JsonNode rootNode, NodeFactory<N> nodeFactory, N getLeadByIdResponse, MutableModel<N> mutableModel, String nodeName) {

		if (rootNode.isArray()) {
			for (int i = 0; i < rootNode.size(); i++) {

				if (nodeName == null || nodeName.isEmpty()) {
					nodeName = "result";
				}
				// Each array item gets its own element, and its fields are built inside it.
				N result = nodeFactory.createElement(this.activityContext.getActivityOutputType().getTargetNamespace(), nodeName, "ns0");
				mutableModel.appendChild(getLeadByIdResponse, result);
				buildOutput(rootNode.get(i), nodeFactory, result, mutableModel, null);
			}

		} else {
			Iterator<Map.Entry<String, JsonNode>> fieldIterator = rootNode.getFields();

			while (fieldIterator.hasNext()) {
				Map.Entry<String, JsonNode> childNode = fieldIterator.next();
				JsonNode childJsonNode = childNode.getValue();
				// Objects and arrays recurse with the field key as the name, which only array
				// items use.
				if (childJsonNode.isContainerNode()) {
					buildOutput(childJsonNode, nodeFactory, getLeadByIdResponse, mutableModel, childNode.getKey());
				} else {
					// A JSON null has the text "null" and is skipped, so no empty element appears;
					// a string holding the literal "null" is skipped the same way.
					if ((childJsonNode.asText() != null) && !"null".equals((childJsonNode.asText()))) {
						N success = nodeFactory.createElement(this.activityContext.getActivityOutputType().getTargetNamespace(), childNode.getKey(),
								"ns0");
						mutableModel.appendChild(getLeadByIdResponse, success);

						String nodeValue = "";

						if ((childJsonNode.asText() != null) && !"null".equals((childJsonNode.asText()))) {
							nodeValue = childJsonNode.asText();
						}

						N successvalueNode = nodeFactory.createText(nodeValue);
						mutableModel.appendChild(success, successvalueNode);
					}
				}
			}
		}
	}

	/**
	 * Builds a document holding one empty element named after the activity's output type and
	 * returns that element, not the document node.
	 */
	protected N getOutputRootElement(ProcessingContext<N> processingContext) {
		// Create the Fragment Builder
		FragmentBuilder<N> builder = processingContext.newFragmentBuilder();

		// Create model
		Model<N> model = processingContext.getModel();

		// start document
		builder.startDocument(null, "xml");

		try {
			// create repsonse
			builder.startElement(this.activityContext.getActivityOutputType().getTargetNamespace(), this.activityContext.getActivityOutputType()
					.getLocalName(), "ns0");

			// close the output root element
			builder.endElement();

		} finally {
			// endDocument runs in a finally block so the builder is closed even if startElement
			// throws.
			builder.endDocument();
		}

		// obtain the node representing the root of the fragment
		N output = builder.getNode();
		// The document's first child is the output root element that evalOutput fills.
		N resultList = model.getFirstChild(output);
		return resultList;
	}

	/**
	 * Get the Input parameter value
	 */
	public String getInputParameterStringValueByName(N inputData, ProcessingContext<N> processingContext, String parameterName) {

		// Returns "" when no child element has the given name, so callers never receive null for a
		// missing parameter.
		Model<N> model = processingContext.getMutableContext().getModel();
		N parameter = model.getFirstChildElementByName(inputData, null, parameterName);
		if (parameter == null) {
			return "";
		} else {
			return model.getStringValue(parameter);
		}
	}

	public boolean getInputParameterBooleanValueByName(N inputData, ProcessingContext<N> processingContext, String parameterName) {
		Model<N> model = processingContext.getMutableContext().getModel();
		N parameter = model.getFirstChildElementByName(inputData, null, parameterName);
		if (parameter == null) {
			return false;
		} else {
			String valueStr = model.getStringValue(parameter);
			// Boolean.parseBoolean gives true only for "true" in any case; "yes" or "1" give
			// false, as a missing element does.
			return Boolean.parseBoolean(valueStr);
		}
	}

	/**
	 * Creates a new IMarketoAPISender
	 */
	@Override
	public IMarketoAPISender<N> newSender(HttpConfigurationParam httpParam, int retryInterval, ActivityLogger activityLogger) {
		// A new sender is built on each call from the connection's endpoint, identity URL, client
		// credentials and resource id. The activity logger is wrapped in the plugin's own logger
		// type.
		return new DefaultSender(marketoConnection.getRESTEndpoint(), marketoConnection.getIdentityURL(), marketoConnection.getClientId(),
				marketoConnection.getClientSecret(), marketoConnection.getSrID(), httpParam, retryInterval, new MarketoPluginLogger(activityLogger));
	}
}
