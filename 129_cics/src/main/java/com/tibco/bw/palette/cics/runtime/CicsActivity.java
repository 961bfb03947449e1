/*
 * Runs a CICS request for a business-process activity asynchronously and hands the outcome back
 * through a completion notifier. init builds the logger and a cached thread pool, and for TLS
 * connections not routed through CTG it builds an SSL socket factory from the configured SSL
 * client resource. execute builds a controller ID and asks the subclass's prepareRequest for a
 * CicsInteraction. It registers that interaction with the process-level CicsActivityResource,
 * stores a FutureTask and the pending notifier under the same ID, and submits the task. Later,
 * postExecute receives an ElementWrapper and either throws its runtime error or returns its
 * response node, while cancel uses the same ID to interrupt the task. The static and protected
 * helpers read input elements, build RequestResponse objects and build the InteractionOutput tree.
 */
package com.tibco.bw.palette.cics.runtime;

import com.tibco.bw.palette.cics.cicsmodel.DataCommunicationType;
import com.tibco.bw.palette.cics.cicsmodel.InteractionConfig;
import com.tibco.bw.palette.cics.cicsmodel.ResponsType;
import com.tibco.bw.palette.cics.client.CicsLogger;
import com.tibco.bw.palette.cics.client.RequestResponse;
import com.tibco.bw.palette.cics.client.net.CicsInteraction;
import com.tibco.bw.palette.cics.client.net.CicsRtException;
import com.tibco.bw.palette.cics.client.net.Connection;
import com.tibco.bw.palette.cics.runtime.exception.CicsException;
import com.tibco.bw.palette.cics.runtime.util.Slf4jLogger;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.ActivityResource;
import com.tibco.bw.runtime.AsyncActivity;
import com.tibco.bw.runtime.AsyncActivityCompletionNotifier;
import com.tibco.bw.runtime.AsyncActivityController;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.sharedresource.cicsconnection.runtime.CicsConnectionResource;
import com.tibco.bw.sharedresource.runtime.ResourceReference;
import com.tibco.bw.sharedresource.trinity.ssl.client.runtime.SSLClientResource;
import com.tibco.trinity.runtime.base.provider.identity.IdentityTrust;

import java.io.Serializable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

import javax.net.ssl.SSLSocketFactory;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.bridgekit.xs.simple.Base64Codec;
import org.genxdm.exceptions.AtomCastException;
import org.genxdm.io.FragmentBuilder;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.typed.TypedContext;
import org.genxdm.typed.TypedModel;
import org.genxdm.typed.types.AtomBridge;

/**
 * CICS activity
 */

public abstract class CicsActivity<N> extends AsyncActivity<N> {

	protected CicsLogger logger;
	/**
	 * Maximum container name length: createContainerRequest cuts any longer ContainerName from the
	 * input down to its first 16 characters.
	 */
	private static int CONTAINERNAMELENGTH = 16;
	protected Connection con;
	private ResourceReference sslClient;
	private SSLSocketFactory sfact;
	/**
	 * Created in init, so execute can only submit tasks after init has run.
	 */
	ExecutorService executor = null;

	// running tasks by controller ID, used for cancel.
	ConcurrentHashMap<String, FutureTask<N>> executingTasks = new ConcurrentHashMap<String, FutureTask<N>>();
	// completion notifiers by controller ID
	ConcurrentHashMap<String, AsyncActivityCompletionNotifier> notifiers = new ConcurrentHashMap<String, AsyncActivityCompletionNotifier>();

	public void init() throws ActivityLifecycleFault {
		initLogger();
		executor = Executors.newCachedThreadPool();

		if (logger.isDebugEnabled()) {
			logger.debug(Messages.TRACE_GENERIC.format(getActivityContext().getActivityId() + " Init"));
		}

		try {
			if (getConnectionConfig().isTls() && !getConnectionConfig().isCtg()) {
				sslClient = getConnectionConfig().getSSLClient();
				if (sslClient != null) {
					SSLClientResource client = (SSLClientResource) sslClient.getResource();
					IdentityTrust idTrust = client.getIdentityTrust();
					sfact = idTrust.getSSLContext().getSocketFactory();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new ActivityLifecycleFault(e);
		}
	}

	public SSLSocketFactory getSSLSocketFactory() {
		return sfact;
	}

	@Override
	public void cancel(ProcessContext<N> context) {
		// Must match the key built in execute, or the task is not found. For example, execution id
		// 42 and activity name "Call" give "42Call".
		String controllerID = String.valueOf(context.getActivityExecutionId()) + getActivityContext().getActivityName();

		FutureTask<N> task = executingTasks.get(controllerID);
		if (task != null) {
			// Passing true interrupts the worker thread if the task is already running. If no task
			// is stored under this ID, cancel does nothing.
			task.cancel(true);
		}

	}

	@Override
	public void execute(N input, ProcessContext<N> context, AsyncActivityController ac)
			throws ActivityFault {

		if (logger.isDebugEnabled()) {
			logger.debug(Messages.TRACE_GENERIC.format(getActivityContext().getActivityId() + " Exec"));
		}

		ActivityResource ar = null;
		try {

			// The controller ID keys executingTasks, notifiers and the interactions held by the
			// process resource, so every step below must use this exact string.
			String controllerID = String.valueOf(context.getActivityExecutionId())
					+ getActivityContext().getActivityName();
			ar = getActivityResource(context);

			CicsInteraction ca = prepareRequest(input, context, controllerID);

			// register the interaction so it is closed when the resource is released
			((CicsActivityResource<N>) ar).setCicsInteraction(controllerID, ca);

			FutureTask<N> task = new FutureTask<N>(ca);
			executingTasks.put(controllerID, task);

			// Marks this activity as pending, passing Integer.MAX_VALUE, and returns the notifier
			// that later delivers the result to postExecute.
			AsyncActivityCompletionNotifier controller = ac.setPending(Integer.MAX_VALUE);
			// Stored before the task is submitted, so the notifier is already in the map when the
			// interaction finishes and its controller ID is looked up.
			notifiers.put(controllerID, controller);

			executor.execute(task);

		} catch (CicsException e) {
			// A CicsException is passed through unchanged so its error code and message survive.
			// Any other failure is wrapped in an ActivityFault.
			throw e;
		} catch (Exception e) {
			throw new ActivityFault(activityContext, e);
		}
	}

	@Override
	public N postExecute(Serializable s, ProcessContext<N> context)
			throws ActivityFault {

		ElementWrapper<N> ew = null;

		try {

			@SuppressWarnings("unchecked")
			ElementWrapper<N> ew1 = (ElementWrapper<N>) s;
			ew = ew1;
		} catch (ClassCastException cce) {
			throw new CicsException(getActivityContext(), cce.getLocalizedMessage());
		}

		// A carried runtime error takes precedence, and its error code, message and cause are
		// copied into the thrown CicsException. On success the response node is returned.
		if (ew.getCicsRtex() != null) {
			throw new CicsException(getActivityContext(), ew.getCicsRtex().getErrorCode(), ew.getCicsRtex().getLocalizedMessage(), ew.getCicsRtex());
		}

		return ew.getResponseNode();

	}

	protected ActivityResource getActivityResource(ProcessContext<N> context)
			throws ActivityFault {

		ActivityResource ar = getProcessActivityResource(context);

		return ar;
	}

	/**
	 * Gets an {@link ActivityResource} as a service
	 * that must be accessed at the process level.
	 * @param context A non-null {@code ProcessContext}.
	 * @return An {@link ActivityResource}, which will not be equivalent to 
	 * resource obtained at the activity level.
	 */
	private ActivityResource getProcessActivityResource(ProcessContext<N> context)
			throws ActivityFault {
		if (context == null) {
			throw new IllegalArgumentException();
		}
		// guaranteed not to return null, will create
		ActivityResource ar = context.getProcessResource("BwcpProcessResourceId");
		// If the process has no such resource yet, a new one is created and stored under the same
		// key, so later executions in this process share it.
		if (ar == null) {
			ar = new CicsActivityResource<N>("BwcpProcessResourceId");
			context.setProcessResource("BwcpProcessResourceId", ar);
		}
		
		return ar;
	}

	public ActivityContext<N> getActivityContext() {
		return activityContext;
	}

	public CicsLogger getLogger() {
		return logger;
	}


	/**
	 * Looks up the first child element with this local name and no namespace, returning its string
	 * value, or null when no such child exists.
	 */
	public static <N> String getChildElementStringValue(String elementName, N input, ProcessingContext<N> pcx){
		Model<N> model = pcx.getModel();
		N node = model.getFirstChildElementByName(input, null, elementName);
		String value = null;
		
		if (node != null){
			value = model.getStringValue(node);
		}

		return value;
	}

	/**
	 * Decodes the base64 content of the first "bytes" child element, or returns null when the
	 * input has no such child.
	 */
	public static <N, A> byte[] getBinaryInput(N input,
			ProcessingContext<N> pcx) throws AtomCastException {
		TypedContext<N, A> tc = pcx.getTypedContext(null);
		TypedModel<N, A> model = tc.getModel();
		AtomBridge<A> atomBridge = tc.getAtomBridge();

		byte[] binaryContent = null;
		N content = model.getFirstChildElementByName(input, null, "bytes");

		if (content != null) {

			A typedValue = atomBridge.unwrapAtom(model.getValue(content));
			binaryContent = atomBridge.getBase64Binary(typedValue);
		}

		return binaryContent;
	}

	private void initLogger() {
		String loggerName = getActivityConfig().getLoggerName();
		// If no logger name is configured, the name is built as module.activity.DefaultLogger; for
		// example, module "m" and activity "Call" give "m.Call.DefaultLogger".
		if (loggerName == null || loggerName.length() == 0) {
			loggerName = getActivityContext().getModuleName() + "." + activityContext.getActivityName()
					+ ".DefaultLogger";
		}

		Slf4jLogger logger = new Slf4jLogger(loggerName);
		this.logger = logger;
	}

	protected <A> void appendResponseTimeToNode(N node,
			ProcessingContext<N> pcx, MutableModel<N> model,
			NodeFactory<N> factory, long elapsedTime) {
		TypedContext<N, A> tc = pcx.getTypedContext(null);
		AtomBridge<A> atomBridge = tc.getAtomBridge();

		N responseTimeNode = factory.createElement("", "responsetimemillisec", "ns0");
		model.appendChild(node, responseTimeNode);
		// The elapsed time is narrowed to an int before it is written as the canonical text of an
		// int atom.
		A atom = atomBridge.createInt((int) elapsedTime);
		N valueNode = factory.createText(atomBridge.getC14NForm(atom));
		model.appendChild(responseTimeNode, valueNode);		
	}
	
	/**
	 * Builds a document holding one empty element with the given namespace and local name, and
	 * returns that element rather than the document node.
	 */
	protected N getBaseOutputNode(ProcessingContext<N> pcx,
			MutableModel<N> model, String namespace, String localName) {
		FragmentBuilder<N> builder = pcx.newFragmentBuilder();

		builder.startDocument(null, "xml");

		try {
			builder.startElement(namespace, localName, "ns0");
			builder.endElement();
		} finally {
			// The finally block closes the document even when startElement throws, so the builder
			// is always left finished.
			builder.endDocument();
		}

		N output = builder.getNode();
		N firstChild = model.getFirstChild(output);

		return firstChild;
	}

	public static String valNoWhitespc(String name, String in)
			throws Exception {
		// Null input yields null. Otherwise the whole string is scanned, and the first whitespace
		// character raises an error naming the parameter; for example, "AB C" fails and "ABC" is
		// returned.
		if (in == null || in == ""){
			return null;
		}
		else{
			char[] cin = in.toCharArray();
			for (int i = 0; i < cin.length; i++) {
				if (Character.isWhitespace(cin[i])) {
					throw new Exception(Messages.ERROR_BAD_PARM.format(name,
							in));
				}
			}
			return in;
		}
	}

	/**
	 * Builds the request from the input node, as container or commarea request
	 * depending on the activity type and configuration.
	 */
	protected <A> RequestResponse createRequestResponse(N reqNode,
			ProcessingContext<N> pcx, String namespace, String controllerID) throws CicsException {

		try {
			// Chooses how the request is built. An InteractionActivity uses CONTAINER mode to take
			// container names from configuration, and otherwise sends a commarea. Any other
			// subclass reads its containers from the input elements.
			if (this instanceof InteractionActivity) {
				if (getActivityConfig().getCommunicationType() == DataCommunicationType.CONTAINER) {

					return createContainerRequestFromConfig(reqNode, pcx, namespace, controllerID);

				} else {

					return creatCommareaRequest(reqNode, pcx, namespace, controllerID);
				}
			} else {

				return createContainerRequest(reqNode, pcx, namespace, controllerID);
			}
		} catch (AtomCastException ace) {

			// Typed-value conversion failures while decoding the input are reported as an internal
			// CicsException.
			throw new CicsException(getActivityContext(), Messages.ERROR_INTERNAL.format(ace.getLocalizedMessage(), ace));
		}
	}

	/**
	 * Create a request in the case we only have a set of strings for containers
	 */
	private <A> RequestResponse<N> createContainerRequestFromConfig(N reqNode,
			ProcessingContext<N> pcx, String namespace, String controllerID) throws AtomCastException, CicsException {

		TypedContext<N, A> tc = pcx.<A> getTypedContext(null);
		TypedModel<N, A> model = tc.getModel();
		AtomBridge<A> atomBridge = tc.getAtomBridge();

		// The channel name comes from configuration here, not from the input.
		RequestResponse<N> reqResp = new RequestResponse<N>(getActivityConfig().getChannelName(), controllerID, pcx);

		byte[] binaryContent = null;
		N content = model.getFirstChildElementByName(reqNode, null, "bytes");

		if (content != null) {

			A typedValue = atomBridge.unwrapAtom(model.getValue(content));
			binaryContent = atomBridge.getBase64Binary(typedValue);
		}
		
		//Check that some containers have been entered in the activity configuration.
		if (getActivityConfig().getContainerIn() != null && !getActivityConfig().getContainerIn().isEmpty()) {
			// With an input container configured, a missing or empty output container is an error
			// only when the response type is DATA_AREA. A missing or empty input container is
			// always an error.
			if (getActivityConfig().getContainerOut() == null || getActivityConfig().getContainerOut().isEmpty())
				if (getActivityConfig().getRespType() == ResponsType.DATA_AREA)
					throw new CicsException(getActivityContext(), Messages.ERROR_MISSING_PARM.format("OutputContainer"));
		} else {
			throw new CicsException(getActivityContext(), Messages.ERROR_MISSING_PARM.format("InputContainer"));
		}

		// The whole "bytes" payload becomes one container named by configuration and is not
		// flagged input-only. Without a "bytes" element the body is null.
		reqResp.addInputContainer(getActivityConfig().getContainerIn(), binaryContent, false);
		return reqResp;
	}

	/**
	 * Create a request in the case we do have some containers but the schema
	 * to expect
	 */
	private <A> RequestResponse<N> createContainerRequest(N reqNode,
			ProcessingContext<N> pcx, String namespace, String controllerID) throws AtomCastException, CicsException {

		TypedContext<N, A> tc = pcx.<A> getTypedContext(null);
		TypedModel<N, A> model = tc.getModel();
		AtomBridge<A> atomBridge = tc.getAtomBridge();

		String channelName = null;
		// ChannelName is optional, and the request is built with a null channel when it is absent.
		N channelNameNode = model.getFirstChildElementByName(reqNode, null, "ChannelName");
		if (channelNameNode != null) {

			channelName = model.getStringValue(channelNameNode);
		}

		RequestResponse<N> reqResp = new RequestResponse<N>(channelName, controllerID, pcx);

		N inputContainerNode = null;
		
		// The input root must be InteractionInput, and it must contain at least one
		// InputContainer.
		if ("InteractionInput".equals(model.getLocalName(reqNode))) {

			inputContainerNode = model.getFirstChildElementByName(reqNode, null, "InputContainer");
			
			if (inputContainerNode == null){

				// The interaction is missing required parameters
				throw new CicsException(getActivityContext(), Messages.ERROR_MISSING_PARM.format("InputContainer"));
			}
			
			// Each InputContainer needs ContainerName and bytes or the request fails. InputOnly is
			// optional and defaults to false.
			while (inputContainerNode != null) {

				boolean isInputOnly = false;
				String containerName = null;
				byte[] containerBody = null;

				N inputOnlyNode = model.getFirstChildElementByName(inputContainerNode, null, "InputOnly");
				if (inputOnlyNode != null) {

					A typedValue = atomBridge.unwrapAtom(model.getValue(inputOnlyNode));
					isInputOnly = atomBridge.getBoolean(typedValue);
				}

				N containerNameNode = model.getFirstChildElementByName(inputContainerNode, null, "ContainerName");
				if (containerNameNode == null){

					// The interaction is missing required parameters
					throw new CicsException(getActivityContext(), Messages.ERROR_MISSING_PARM.format("ContainerName"));
				}
				containerName = model.getStringValue(containerNameNode);
				// truncate to the maximum container name length
				if (containerName.length() > CONTAINERNAMELENGTH) {
					// For example, a 20-character name keeps only its first 16 characters.
					containerName = containerName.substring(0, CONTAINERNAMELENGTH);
				}

				N bytesNode = model.getFirstChildElementByName(inputContainerNode, null, "bytes");

				if (bytesNode == null){

					// The interaction is missing required parameters
					throw new CicsException(getActivityContext(), Messages.ERROR_MISSING_PARM.format("bytes"));
				}

				A typedValue = atomBridge.unwrapAtom(model.getValue(bytesNode));
				containerBody = atomBridge.getBase64Binary(typedValue);

				reqResp.addInputContainer(containerName, containerBody, isInputOnly);

				// Moves to the next sibling named InputContainer and skips other elements. The
				// loop ends when no further one exists.
				inputContainerNode = model.getNextSiblingElementByName(inputContainerNode, null, "InputContainer");

			}
		} else {
			// The interaction is missing required parameters
			throw new CicsException(getActivityContext(), Messages.ERROR_MISSING_PARM.format("InteractionInput"));
		}

		return reqResp;
	}

	/**
	 * Create a commarea request from the bytes element of the input
	 */
	private <A> RequestResponse<N> creatCommareaRequest(N reqNode,
			ProcessingContext<N> pcx, String namespace, String controllerID) throws AtomCastException {
		TypedContext<N, A> tc = pcx.<A> getTypedContext(null);
		TypedModel<N, A> model = tc.getModel();
		AtomBridge<A> atomBridge = tc.getAtomBridge();

		byte[] binaryContent = null;
		N content = model.getFirstChildElementByName(reqNode, null, "bytes");

		if (content != null) {

			A typedValue = atomBridge.unwrapAtom(model.getValue(content));
			binaryContent = atomBridge.getBase64Binary(typedValue);
		}

		// Without a "bytes" element the commarea content is null.
		return new RequestResponse<N>(binaryContent, controllerID, pcx);
	}

	/**
	 * Builds InteractionOutput in the output type's namespace. It holds one OutputContainer
	 * (ContainerName plus base64 bytes) per output container, in the order returned, followed by
	 * responsetimemillisec. A timings element is added only when timings are present.
	 */
	protected <A> N getContainerResponse(RequestResponse<N> resp) {
		ProcessingContext<N> pcx = resp.getPcx();
		String namespace = getActivityContext().getActivityOutputType().getTargetNamespace();
		MutableModel<N> mutableModel = pcx.getMutableContext().getModel();
		NodeFactory<N> factory = pcx.getMutableContext().getNodeFactory();
		MutableModel<N> model = pcx.getMutableContext().getModel();
		N responseNode = getBaseOutputNode(pcx, model, namespace, "InteractionOutput");

			for (RequestResponse.Container container : resp.getOutputContainers()) {
				// Child elements are created with a null namespace and the ns0 prefix, unlike the
				// root, which uses the output namespace.
				N containerNode = factory.createElement(null, "OutputContainer", "ns0");
				mutableModel.appendChild(responseNode, containerNode);

				N containerNameNode = factory.createElement(null, "ContainerName", "ns0");
				mutableModel.appendChild(containerNode, containerNameNode);

				N textNode = factory.createText(container.getName());
				mutableModel.appendChild(containerNameNode, textNode);

				N bytesNode = factory.createElement(null, "bytes", "ns0");
				mutableModel.appendChild(containerNode, bytesNode);

				N bytesTextNode = factory.createText(Base64Codec
						.encodeBase64(container.getContents()));
				mutableModel.appendChild(bytesNode, bytesTextNode);
			}

			N responsetimeNode = factory.createElement(null, "responsetimemillisec", "ns0");
			mutableModel.appendChild(responseNode, responsetimeNode);
			N responsetimeTextNode = factory.createText(new StringBuilder()
					.append(resp.getResponseTimeMillisecs()).toString());
			mutableModel.appendChild(responsetimeNode, responsetimeTextNode);

			//Add the timings node if populated

			if (resp.getTimings() != null) {

				N timingsNode = factory.createElement(null, "timings", "ns0");
				mutableModel.appendChild(responseNode, timingsNode);
				N timingsTextNode = factory.createText(resp.getTimings());
				mutableModel.appendChild(timingsNode, timingsTextNode);
			}

		return responseNode;
	}

	/**
	 * return the id of this activity.
	 * 
	 * @return the activity id
	 */
	public String getActivityId() {
		return activityContext.getActivityId();
	}

	/**
	 * Supplies the interaction settings read here: communication type, channel name, container
	 * names, response type and logger name.
	 */
	abstract public InteractionConfig getActivityConfig();

	/**
	 * Supplies the connection settings. init reads the TLS, CTG and SSL client values, and
	 * subclasses choose the transport from isCtg.
	 */
	abstract public CicsConnectionResource getConnectionConfig();

	/**
	 * Builds the interaction that carries out the request for an activity.
	 * @param input the input element for an activity
	 * @param context the process context for this activity
	 * @param controllerID the id of this activity
	 * @return The CicsInteraction to execute.
	 * @throws ActivityFault
	 */
	abstract public CicsInteraction prepareRequest(N input, ProcessContext<N> context,
			String controllerID) throws ActivityFault;

	/**
	 * Update any response element.
	 * @param req
	 * @param cicsrtex
	 */
	abstract public void prepareResponse(RequestResponse req, CicsRtException cicsrtex);

	/**
	 * @return true if this works with this version of CICS.
	 */
	abstract public boolean worksWith(String cicsVersion);

}
