/*
 * Provides the shared runtime for IBM MQ palette clients. It connects to a queue manager; opens
 * queues, topics and dynamic reply queues; fills an outgoing MQMessage from the activity's XML
 * input; and turns a received MQMessage back into XML output nodes. Each constructor runs
 * initCaller to bind the activity or event-source context, then initConnection, which connects
 * unless the caller is in an XA transaction and registers the client with the activity resource;
 * connect can later reuse that resource's connection. Pooled clients are rebound to each new
 * execution by takeOver, which also opens the destination. The open destination lives in dest,
 * swapped-out ones wait in stackedDestinations and dynamic reply queues sit in
 * dynamicReplyToDestList, and close drains all three before releasing the queue manager. On the
 * receive side, creatOutputNode records msgBodyOffset past any CICS or IMS bridge header before
 * calling getMsgBodyFields, which rewinds to that offset.
 */
package com.tibco.bw.palette.mq.runtime.client;

import com.ibm.mq.MQDestination;
import com.ibm.mq.MQException;
import com.ibm.mq.MQGetMessageOptions;
import com.ibm.mq.MQMessage;
import com.ibm.mq.MQPutMessageOptions;
import com.ibm.mq.MQQueueManager;
import com.ibm.mq.constants.MQConstants;
import com.ibm.mq.headers.CCSID;
import com.ibm.mq.headers.Charsets;
import com.ibm.mq.headers.MQCIH;
import com.ibm.mq.headers.MQHeaderList;
import com.ibm.mq.headers.MQIIH;
import com.tibco.bw.palette.mq.mqmodel.CloseOptions;
import com.tibco.bw.palette.mq.mqmodel.DestType;
import com.tibco.bw.palette.mq.mqmodel.GetMultiMessageSupport;
import com.tibco.bw.palette.mq.mqmodel.InteractionConfig;
import com.tibco.bw.palette.mq.mqmodel.MessageType;
import com.tibco.bw.palette.mq.mqmodel.MsgContentType;
import com.tibco.bw.palette.mq.mqmodel.PropertyControl;
import com.tibco.bw.palette.mq.mqmodel.PublisherConfig;
import com.tibco.bw.palette.mq.mqmodel.ReportType;
import com.tibco.bw.palette.mq.mqmodel.SubscriberConfig;
import com.tibco.bw.palette.mq.mqmodel.helper.MqConstants;
import com.tibco.bw.palette.mq.runtime.AbstractMqListener;
import com.tibco.bw.palette.mq.runtime.Messages;
import com.tibco.bw.palette.mq.runtime.MqActivity;
import com.tibco.bw.palette.mq.runtime.MqActivityResource;
import com.tibco.bw.palette.mq.runtime.MqReqReplyActivity;
import com.tibco.bw.palette.mq.runtime.MqSubActivity;
import com.tibco.bw.palette.mq.runtime.exception.MqException;
import com.tibco.bw.palette.mq.runtime.exception.MqReqReplyException;
import com.tibco.bw.palette.mq.runtime.util.Util;
import com.tibco.bw.runtime.ActivityResource;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.sharedresource.mqconnection.model.mqcon.Binding;
import com.tibco.bw.sharedresource.mqconnection.model.mqcon.HeaderCompression;
import com.tibco.bw.sharedresource.mqconnection.model.mqcon.MessageCompression;
import com.tibco.bw.sharedresource.mqconnection.runtime.MqConnectionResource;
import com.tibco.bw.sharedresource.mqconnection.runtime.MqPoolableConnection;
import com.tibco.bw.sharedresource.mqconnection.runtime.exception.MqPoolParmException;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.net.Authenticator;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;

import javax.net.ssl.SSLSocketFactory;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.exceptions.AtomCastException;
import org.genxdm.io.FragmentBuilder;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.typed.TypedContext;
import org.genxdm.typed.TypedModel;
import org.genxdm.typed.types.AtomBridge;
import org.genxdm.xs.components.ElementDefinition;
import org.genxdm.xs.components.ParticleTerm;
import org.genxdm.xs.components.SchemaParticle;
import org.genxdm.xs.types.ComplexType;

/**
 * Generic over the XML node type N used by the genxdm models. Subclasses decide whether they
 * subscribe and which open options to use, and they inherit connection handling, destination
 * handling and message-to-XML mapping. One instance holds one connection and one current
 * destination at a time, so the mutable fields below are per-client state rather than per-message
 * state.
 */
public abstract class AbstractMqClient<N> implements MqConstants {
	protected ProcessingContext<N> pcx;
	protected MutableModel<N> model;
	protected NodeFactory<N> factory;
	protected ProcessContext<N> pc;
	protected MqActivityResource<N> activityResource = null;
	protected String namespace;
	protected MqActivity<N> caller;
	protected String activityId;
	/**
	 * The InteractionInput element of the current request, or null when the client was built
	 * without a request node. Every request override (destination, destqmgr, alternateUserId,
	 * replyToQueueName, waitinterval) is read relative to this node.
	 */
	protected N requestNode;
	/**
	 * The queue manager connection. It is null after closeQueueManager, and it may be a connection
	 * borrowed from the activity resource (see mqmIsShared).
	 */
	protected MqPoolableConnection mqm = null;
	/**
	 * The destination currently in use. openQueue replaces it, parking the previous one in
	 * stackedDestinations; closeDest closes it and sets it back to null.
	 */
	protected MQDestination dest = null;
	protected MqConnectionResource conParms;
	protected String qmanagerName;
	protected String connectionResourceUrl;
	protected String alternateUserid;
	/**
	 * Destination name taken from the request or the activity config. returnClientToPool clears
	 * it, so a pooled client resolves it afresh on its next takeOver.
	 */
	protected String overriddenDestName;
	protected String compositeTopicName;
	/**
	 * Topic object string used for output and logging; openTopic sets it from the destination name
	 * for subscribers and from the resolved object string for publishers.
	 */
	protected String resolvedObjectString = null;
	/**
	 * Trimmed resolved queue name of the last opened destination. getMqOutputPropertiesNode
	 * prefers it to overriddenDestName when it is non-empty.
	 */
	protected String resolvedQName = null;
	/**
	 * Either 0 or MQOO_ALTERNATE_USER_AUTHORITY, chosen in initConnection by whether the request
	 * carries alternateUserId. It is OR-ed into every open-options value so the open runs under
	 * that user.
	 */
	protected int alternateUserAuthority = 0;
	protected String controllerId;
	/**
	 * Wall-clock start of the current execution, reset by initCaller and takeOver.
	 */
	protected long startTime = 0L;
	/**
	 * Program name written after the CICS header by setMqCicsHeader. creatOutputNode compares the
	 * first eight reply bytes with it to decide whether those bytes belong to the body.
	 */
	protected String cicsBridgeProgramName = null;
	/**
	 * Byte offset where the message body starts after a bridge header. creatOutputNode sets it and
	 * getMsgBodyFields consumes it, then resets it to 0.
	 */
	private int msgBodyOffset = 0;
	protected String activityPoolName = null;
	/**
	 * When true, every MQMD string returned by peelTrailingSpaces also has control characters
	 * replaced with dots.
	 */
	protected boolean sanitizeMqmdHeaderFields = false;
	/**
	 * When true, TEXT message bodies placed in the output are passed through sanitizeText.
	 */
	protected boolean sanitizeMessageText = false;
	/**
	 * True when mqm came from the activity resource. closeQueueManager then only drops the
	 * reference and never destroys or returns the connection.
	 */
	protected boolean mqmIsShared = false;
	private Thread listenerThread = null;
	/**
	 * Dynamic reply-to queues opened by createDynamicReplyToQueue, keyed by their trimmed queue
	 * name, so one execution reuses them and close closes them all.
	 */
	protected ConcurrentHashMap<String, MQDestination> dynamicReplyToDestList = null;
	/**
	 * Destinations swapped out by openQueue, keyed by resolved name, so switching back to a name
	 * reuses the open handle instead of opening the queue again.
	 */
	protected ConcurrentHashMap<String, MQDestination> stackedDestinations = null;

	static {
		// Disable IBM debug unless it's turned on in the system properties
		if (!"true".equals(System.getProperty("enable.ibm.messages"))) {
			MQException.log=null;
		}
		// Exclude reason code 2195 from IBM MQ logging
		MQException.logExclude(2195);
		// Disable IBM Debug
		MQException.log=null;
	}

	/**
	 * Tells callers whether the concrete client consumes from a subscription.
	 */
	public abstract boolean isSubscriber();

	/**
	 * Open options for queues and topics. The caller always OR-s alternateUserAuthority onto them.
	 */
	protected abstract int getOpenOptions();

	/**
	 * The open-as value passed to accessTopic for non-durable subscribers and for publishers.
	 */
	protected abstract int getOpenAs();

	/**
	 * Builds a client with no request node or activity resource. alternateUserid therefore stays
	 * null, the connection is never shared, and the connection is made at once unless the caller
	 * is in an XA transaction.
	 */
	public AbstractMqClient(MqActivity<N> activity) throws MqException {
		initCaller(activity);
		initConnection();
	}
	
	/**
	 * The order matters here. initCaller must run first because findInteractionInput needs pcx,
	 * and requestNode and activityResource must both be set before initConnection, which reads
	 * alternateUserId from the request and offers the connection to the resource.
	 */
	public AbstractMqClient(ProcessContext<N> pc,  MqActivity<N> activity, N reqNode, ActivityResource activityResource) throws MqException {
		initCaller(activity);
		// Fails with a missing-parameter MqException when reqNode is non-null but neither is nor
		// contains an InteractionInput element.
		this.requestNode = findInteractionInput(reqNode);
		this.activityResource = (MqActivityResource<N>) activityResource;
		this.pc = pc; 
		initConnection();
	}

	/**
	 * Binds the client to either an activity or an event-source listener, copying its id, XML
	 * processing context and output namespace. It then creates the destination maps and caches the
	 * mutable model, the node factory and the connection resource.
	 */
	private void initCaller(MqActivity<N> activity) {
		caller = activity;
		startTime = System.currentTimeMillis();
		// The flag is true only when the property is present and equals "true" in any case: "True"
		// gives true, while "yes" or an absent property gives false. The containsKey check keeps
		// toUpperCase from running on a null value.
		this.sanitizeMqmdHeaderFields = System.getProperties()
				.containsKey(
						"com.tibco.bw.palette.mq.runtime.sanitizeMqmdHeaderFields")
				&& System.getProperty(
						"com.tibco.bw.palette.mq.runtime.sanitizeMqmdHeaderFields")
						.toUpperCase().equals("TRUE");
		this.sanitizeMessageText = System.getProperties().containsKey(
				"com.tibco.bw.palette.mq.runtime.sanitizeMessageText")
				&& System.getProperty(
						"com.tibco.bw.palette.mq.runtime.sanitizeMessageText")
						.toUpperCase().equals("TRUE");
		// Listeners are not activities, so their context must be reached through the
		// AbstractMqListener cast; the same split recurs in every throwMqException overload.
		if (caller.isActivity()) {
			activityId = caller.getActivityContext().getActivityId();
			pcx = caller.getActivityContext().getXMLProcessingContext();
			namespace = caller.getActivityContext().getActivityOutputType().getTargetNamespace();
		} else {
			activityId = ( (AbstractMqListener<N>)caller ).getEventSourceContext().getEventSourceId();
			pcx = ((AbstractMqListener<N>)caller).getEventSourceContext().getXMLProcessingContext();
			namespace = ((AbstractMqListener<N>)caller).getEventSourceContext().getEventSourceOutputType().getTargetNamespace();
		}
		// Fresh concurrent maps are made per client, so destinations are never shared between
		// clients even when a connection is.
		stackedDestinations = new java.util.concurrent.ConcurrentHashMap<String, MQDestination>();
		dynamicReplyToDestList = new java.util.concurrent.ConcurrentHashMap<String, MQDestination>();
		model = pcx.getMutableContext().getModel();
		factory = pcx.getMutableContext().getNodeFactory();
		conParms = caller.getConnectionConfig();
		// The connection resource pid serves as the key under which the activity resource stores
		// and looks up shared connections in connect.
		connectionResourceUrl = caller.getConnectionConfig().getPid();
	}

	/**
	 * Rebinds a pooled client to a new execution. Unlike initCaller it always uses
	 * getActivityContext, so it assumes the caller is an activity rather than a listener. The
	 * request node is refreshed before the connection step so that alternateUserId and the
	 * destination overrides come from the new request.
	 */
	public void takeOver(N reqNode, MqActivity<N> activity, ProcessContext<N> pc, ActivityResource resource) throws MqException {
		startTime = System.currentTimeMillis();
		caller = activity;
		this.pc = pc;
		activityId = caller.getActivityContext().getActivityId();
		activityResource = (MqActivityResource<N>) resource;
		pcx = caller.getActivityContext().getXMLProcessingContext();
		namespace = caller.getActivityContext().getActivityOutputType()
				.getTargetNamespace();
		model = pcx.getMutableContext().getModel();
		factory = pcx.getMutableContext().getNodeFactory();
		requestNode = findInteractionInput(reqNode);
		// The controller id is the execution id followed directly by the activity name, with no
		// separator; for example, id "42" and name "PutMsg" give "42PutMsg".
		controllerId = new StringBuilder().append(pc.getActivityExecutionId())
				.append(caller.getActivityContext().getActivityName())
				.toString();

		// Only pooled activities re-run initConnection. It reconnects only when mqm is null, but
		// it always re-reads alternateUserId and re-registers with the new resource.
		if (caller.isPooledActivity()) {
			initConnection();
		}

		// Opens the request's destination, or the configured one. A same-named destination that is
		// already open is kept as is.
		openQueue();

	}

	/**
	 * Accepts either the InteractionInput element itself or its parent. A null node passes through
	 * as null, and any other node without such a child is rejected.
	 */
	private N findInteractionInput(N reqNode) throws MqException {
		if (reqNode == null) {
			return null;
		}
		MutableModel<N> prtModel = pcx.getMutableContext().getModel();
		if (prtModel.getLocalName(reqNode).equals("InteractionInput")) {
			return reqNode;
		}
		N iip = prtModel.getFirstChildElementByName(reqNode, null,
				"InteractionInput");
		if (iip != null) {
			return iip;
		}
		// throwMqException always throws; the throw keyword only lets the compiler see that the
		// method never returns normally here.
		throw throwMqException(
				Messages.ERROR_MISSING_REQUIRED_INPUT_PARAMETER
						.format("InteractionInput"),
				Messages.ERROR_MISSING_REQUIRED_INPUT_PARAMETER.getErrorCode(),
				null);
	}

	/**
	 * Runs only while connected. It rolls back first and then closes, so the uncommitted work is
	 * undone before the connection is destroyed or returned to the pool.
	 */
	public void backoutAndClose() {
		if ((this.mqm != null) && this.mqm.isConnected()) {
			backout();
			this.close();
		}
	}

	/**
	 * Backout failures are logged as warnings and swallowed, so the caller's cleanup path
	 * continues.
	 */
	public void backout() {
		if (this.mqm != null) {
			try {
				mqm.backout();
			} catch (MQException e) {
				caller.getLogger().warn(
						Messages.WARN_ERROR_ON_BACKOUT.format(
								e.completionCode, e.reasonCode,
								e.getErrorCode(),
								MQConstants.lookupReasonCode(e.reasonCode)));
			}
		}
	}

	/**
	 * Nothing happens when the connection is already gone, so the destination maps and dest are
	 * left untouched in that case. Every close failure below is logged and not rethrown, which
	 * lets the queue manager be released even when a destination cannot be closed.
	 */
	public void close() {
		// try and close any destinations we still have registered
		if ((this.mqm != null) && this.mqm.isConnected()) {
			this.closeDynamicReplyToDests();
			this.closeStackedDests();

			if (this.dest != null) {
				if (this.dest.isOpen()) {
					try {
						closeDest();
					} catch (MQException e) {
						caller.getLogger()
								.warn(Messages.WARN_ERROR_ON_DESTCLOSE.format(
										e.completionCode, e.reasonCode,
										e.getErrorCode(),
										MQConstants.lookupReasonCode(e.reasonCode)));
					}
				}
			}
			try {
				closeQueueManager();
			} catch (MQException e) {
				caller.getLogger()
						.warn(Messages.WARN_ERROR_ON_QMGRCLOSE.format(
								e.completionCode, e.reasonCode,
								e.getErrorCode(),
								MQConstants.lookupReasonCode(e.reasonCode)));
			}
		}
	}

	/**
	 * Closes each open dynamic reply-to queue and logs it. A failed close is logged, and the loop
	 * moves on to the next queue.
	 */
	private void closeDynamicReplyToDests() {
		if (dynamicReplyToDestList != null) {
			Iterator<MQDestination> destIter = dynamicReplyToDestList.values()
					.iterator();

			while (destIter.hasNext()) {
				MQDestination destination = destIter.next();
				try {
					if (destination.isOpen()) {
						destination.close();
					}
					if (caller.getLogger().isDebugEnabled()) {
						caller.getLogger().debug(
								Messages.DEBUG_FORMAT1.format("Activity cleanup for ["
										+ this.caller.getFQActivityName()
										+ "] has closed destination ["
										+ destination.getName().trim() + "]"));
					}
				} catch (MQException e) {
					caller.getLogger().warn(
							Messages.ERROR_CLOSEDEST_FAILED.format(
									Integer.valueOf(e.completionCode),
									Integer.valueOf(e.reasonCode),
									e.getErrorCode()));
				}
			}
			// The map is emptied even when some closes failed, so a later close never retries
			// those handles.
			dynamicReplyToDestList.clear();
		}
	}

	/**
	 * Same pattern as closeDynamicReplyToDests, applied to the destinations parked by openQueue.
	 */
	private void closeStackedDests() {
		if (stackedDestinations != null) {
			Iterator<MQDestination> destIter = stackedDestinations.values()
					.iterator();

			while (destIter.hasNext()) {
				MQDestination destination = destIter.next();
				try {
					if (destination.isOpen()) {
						destination.close();
					}
					if (caller.getLogger().isDebugEnabled()) {
						caller.getLogger().debug(
								Messages.DEBUG_FORMAT1.format("Activity cleanup for ["
										+ this.caller.getFQActivityName()
										+ "] has closed destination ["
										+ destination.getName().trim() + "]"));
					}
				} catch (MQException e) {
					caller.getLogger().warn(
							Messages.ERROR_CLOSEDEST_FAILED.format(
									Integer.valueOf(e.completionCode),
									Integer.valueOf(e.reasonCode),
									e.getErrorCode()));
				}
			}
			stackedDestinations.clear();
		}
	}

	/**
	 * Clears the per-request destination name before handing the client back, so the next takeOver
	 * re-resolves it from its own request or config.
	 */
	public void returnClientToPool(boolean multiInstanceActivity) {
		overriddenDestName = null;
		caller.returnClientToPool(this, multiInstanceActivity,
				activityPoolName);
	}

	public void setActivityPoolName(String activityPoolName) {
		
		this.activityPoolName = activityPoolName;
	}

	public java.lang.Thread getListenerThread() {
		return listenerThread;
	}

	public void setListenerThread(java.lang.Thread listenerThread) {
		this.listenerThread = listenerThread;
	}

	/**
	 * Commits and then closes. If commit throws, close is skipped and the client stays connected,
	 * so the caller must still close or back out.
	 */
	public void closeDestAndCommit() throws MqException {
		if (this.mqm != null && this.mqm.isConnected()) {
			commit();
			close();
		}
	}

	/**
	 * Does nothing when not connected. After a successful commit the unit of work is finished, and
	 * close may release the connection.
	 */
	public void commit() throws MqException {
		if (this.mqm != null && this.mqm.isConnected()) {
			try {
				mqm.commit();
				if (caller.getLogger().isDebugEnabled()) {
					caller.getLogger().debug(
							Messages.DEBUG_FORMAT1.format("Activity ["
									+ this.caller.getFQActivityName()
									+ "] has committed a unit of work"));
				}
			} catch (MQException e) {
				// warnings are logged, failures are rethrown
				if (e.completionCode == MQConstants.MQCC_WARNING) {
					caller.getLogger()
							.warn(Messages.WARN_ERROR_ON_QMGRCLOSE.format(
									e.completionCode, e.reasonCode,
									e.getErrorCode(),
									MQConstants.lookupReasonCode(e.reasonCode)));
				} else {
					// A commit failure whose completion code is not a warning is rethrown with the
					// MQ completion and reason codes attached.
					throwMqException(Messages.ERROR_COMMIT_FAILED.format(MQConstants
							.lookupReasonCode(e.reasonCode)), Messages.ERROR_COMMIT_FAILED.getErrorCode(),
							e, e.completionCode, e.reasonCode, e.getErrorCode());
				}
			}
		}
	}

	/**
	 * Applies the configured close option (none, delete or purge) before closing. Warnings are
	 * logged; any other failure is rethrown.
	 */
	protected void closeDest() throws MQException {
		if (dest != null) {
			try {
				int options = getCloseOptions();
				dest.setCloseOptions(options);
				dest.close();
				if (caller.getLogger().isDebugEnabled()) {
					caller.getLogger()
							.debug(Messages.DEBUG_FORMAT1.format("Activity cleanup for ["
									+ this.caller.getFQActivityName()
									+ "] has closed destination ["
									+ (dest.getName() != null ? dest.getName()
											.trim() : null) + "]"));
				}
			} catch (MQException e) {
				if (e.completionCode == MQConstants.MQCC_WARNING) {
					caller.getLogger()
							.warn(Messages.WARN_ERROR_ON_DESTCLOSE.format(
									e.completionCode, e.reasonCode,
									e.getErrorCode(),
									MQConstants.lookupReasonCode(e.reasonCode)));
				} else {
					throw e;
				}
			} finally {
				// dest is cleared in every case, even when close failed, so the client never tries
				// to reuse a destination whose close was attempted.
				dest = null;
			}
		}
	}

	/**
	 * A shared connection is left open for its other users and only dereferenced. An owned pooled
	 * connection is returned to the pool; an owned unpooled connection is destroyed if it is still
	 * connected. mqm ends up null on every path.
	 */
	protected void closeQueueManager() throws MQException {
		if (mqm != null) {
			if (!mqmIsShared) { // only close the mqm if we didnt acquire this
								// mqm from the process context.
				if (conParms.isPoolEnabled()) {
					mqm.returnToPool();
				} else if (mqm.isConnected()) {
					try {
						mqm.destroy();
						if (caller.getLogger().isDebugEnabled()) {
							caller.getLogger()
									.debug(Messages.DEBUG_FORMAT1.format("Activity cleanup for ["
											+ this.caller.getFQActivityName()
											+ "] has closed queue manager ["
											+ qmanagerName + "]"));
						}
					} finally {
						mqm = null;
					}
				}
			}
			mqm = null;
		}
	}

	public boolean isCallerPooledActivity() {
		return this.caller.isPooledActivity();
	}

	public boolean isConnected() {
		if (this.mqm == null) {
			return false;
		} else {
			return this.mqm.isConnected();
		}
	}

	/**
	 * Reconnects only a dropped connection. listenerThread is cleared in every case, so the
	 * listener thread must be set again after calling this.
	 */
	public void reconnect() throws MqException {
		if (!isConnected()) {
			initConnection();
		}
		this.listenerThread=null;		
	}

	public String getConnectionResourceUrl() {
		return connectionResourceUrl;
	}

	public MqPoolableConnection getQmgr() {
		return mqm;
	}
	
	/**
	 * Also runs on reuse, so the alternate user settings always follow the current request. With
	 * no request node, alternateUserid is null and the authority flag is 0.
	 */
	private void initConnection() throws MqException {
		alternateUserid = getChildElementStringValue(
				"alternateUserId", requestNode);

		if (alternateUserid != null) {
			alternateUserAuthority = MQConstants.MQOO_ALTERNATE_USER_AUTHORITY;
		} else {
			alternateUserAuthority = 0;
		}
		
		// Under an XA transaction no connection is made here. mqm stays null until something else
		// supplies it, and registration with the resource is then skipped as well.
		if (!caller.isXaTransaction() && (mqm == null)) {
			connect();
		}
		
		// Registering the client lets the activity resource track it and share its connection with
		// later clients for the same connection resource URL.
		if ((activityResource != null) && (mqm != null)) {
			activityResource.addClient(this);
		}

	}

	/**
	 * Always throws and never returns; the MqException return type only lets callers write "throw
	 * throwMqException(...)". With no cause the error code is kept; with a cause, this overload's
	 * MqException constructor takes the message and cause only.
	 */
	protected MqException throwMqException(String msg, int errorCode,
			Exception e) throws MqException {
		if (caller.isActivity()) {
			if (e == null) {
				throw new MqException(
						caller.getActivityContext(), msg,
						errorCode);
			}
			throw new MqException(
					caller.getActivityContext(), msg, e);
		}
		if (e == null) {
			throw new MqException(
					((AbstractMqListener<N>) caller)
							.getEventSourceContext(), msg, errorCode);
		}
		throw new MqException(((AbstractMqListener<N>)caller).getEventSourceContext(), msg, e);
	}

	
	/**
	 * Like the three-argument form, but with a cause present it also attaches the MQ completion
	 * code, reason code and a name string to the exception.
	 */
	protected MqException throwMqException(String msg, int errorCode,
			Exception e, int completionCode, int reasonCode, String queueName)
			throws MqException, java.lang.IllegalStateException {
		if (caller.isActivity()) {
			if (e == null) {
				throw new MqException(
						caller.getActivityContext(), msg,
						errorCode);
			}
			throw new MqException(
					caller.getActivityContext(), msg,
					errorCode, e, completionCode, reasonCode, queueName);
		}
		if (e == null) {
			throw new MqException(
					((AbstractMqListener<N>) caller)
							.getEventSourceContext(), msg, errorCode);
		}
		throw new MqException(
				((AbstractMqListener<N>) caller)
						.getEventSourceContext(), msg, errorCode, e, completionCode, reasonCode, queueName);

	}

	/**
	 * Always throws an MqException carrying only the message and error code, built on the activity
	 * or event-source context.
	 */
	protected MqException throwMqException(String msg, int errorCode)
			throws MqException {
		if (caller.isActivity()) {
			throw new MqException(
					caller.getActivityContext(), msg,
					errorCode);
		}
		throw new MqException(((AbstractMqListener<N>)caller).getEventSourceContext(), msg, errorCode);
	}

	/**
	 * Parks dest under its resolved name and takes out whatever was parked under destName.
	 * Example: with Q1 open and Q2 parked, stackDest(Q1, "Q2") leaves Q1 parked and returns Q2. If
	 * dest is null, nothing is parked and null is returned even when destName was parked.
	 */
	protected MQDestination stackDest(MQDestination dest, String destName) {
		MQDestination oldDest = null;

		if (dest != null) {
			stackedDestinations.put(getResolvedDestName(dest), dest);
			if (destName != null) {
				oldDest = stackedDestinations.remove(destName);
			}
		}
		
		return oldDest;
	}

	protected MQDestination popDest(String destName) {
		return stackedDestinations.remove(destName);
	}

	/**
	 * The first destination registered under a name wins; later ones with the same name, and null
	 * destinations, are ignored.
	 */
	protected void stackDynamicReplyToDest(String destName,
			MQDestination dest) {

		if (dest != null) {
			if (dynamicReplyToDestList.containsKey(destName)) {
				return;
			}
			dynamicReplyToDestList.put(destName, dest);
		}

	}

	/**
	 * Looks the queue up without removing it, so the entry stays in the map for
	 * closeDynamicReplyToDests to close later. A null name returns null.
	 */
	protected MQDestination popDynamicReplyToDest(String destName) {

		if (destName == null) {
			return null;
		}

		return dynamicReplyToDestList.get(destName);

	}

	protected void openQueue() throws MqException {
		openQueue(getOverridenDestName());
	}

	/**
	 * An empty destination name means there is nothing to open, so the current dest is kept.
	 */
	protected void openQueue(String destName) throws MqException {
		if ("".equals(destName)) {
			return;
		}
		// The target queue manager comes from the request's destqmgr; getRequestField turns an
		// empty value into null.
		openQueue(destName, getRequestField("destqmgr"));
	}

	/**
	 * Three cases follow. A name that was parked earlier is swapped back in. A different name with
	 * a destination already open parks the current one and opens the new one. With nothing open
	 * yet, the new one is simply opened. In each opening case a dynamic config opens through the
	 * model queue and any other config accesses the queue directly.
	 */
	protected void openQueue(String destName, String destQmgr)
			throws MqException {
		try {		
			// Returning early keeps an already open destination of the same name, and a null name
			// leaves the client without an opened destination.
			if (((dest != null) && getResolvedDestName(dest).equals(destName)) || destName == null ){
				return;
			}	
			// Reusing a parked handle avoids a second open of the same queue.
			if (destName != null && stackedDestinations.containsKey(destName)) {
				dest = stackDest(dest, destName);
				overriddenDestName = destName;					
			} else if ((dest != null) && (getResolvedDestName(dest) != destName)) {
				this.overriddenDestName = destName;
				// For dynamic queues the name in overriddenDestName is used first as an existing
				// queue and then as the name for a new queue made from the model queue; see
				// accessDynamicDest.
				if (caller.getActivityConfig().isDynamic()) {
					stackedDestinations.put(getResolvedDestName(dest),dest);
					dest = getDynamicQueue(this.mqm);
				} else {
						if (dest != null) {
							stackedDestinations.put(getResolvedDestName(dest),dest);
						}
						dest = this.mqm.accessQueue(overriddenDestName,
								getOpenOptions() | alternateUserAuthority,
								destQmgr, null, alternateUserid);
				}
			} else {
				this.overriddenDestName = destName;
				if (caller.getActivityConfig().isDynamic()) {
					dest = getDynamicQueue(this.mqm);
				} else {
					dest = this.mqm.accessQueue(overriddenDestName,
							getOpenOptions() | alternateUserAuthority,
							destQmgr, null, alternateUserid);
				}
			}
			
			// resolvedQName is refreshed only after a successful open, so output properties always
			// name the queue actually opened.
			resolvedQName = getResolvedDestName(dest);
			
		} catch (MQException e) {
			// release the connection when the destination could not be opened
			if (mqm != null) {
				// When the open fails, a pooled connection is removed from the pool and
				// disconnected. An unpooled one is disconnected only when there is no process
				// context, so a connection tied to a process context is left for its owner. The
				// original open error is thrown afterwards in all cases.
				try {
					if (conParms.isPoolEnabled()) {
						mqm.deleteQueueManager();
						mqm.disconnect();
					} else {
						if (pc == null) {
							mqm.disconnect();
						}
					}
				} catch (MQException e1) {
					caller.getLogger().warn(
							Messages.WARN_ERROR_ON_DISCONNECT.format(
									e1.completionCode, e1.reasonCode,
									e1.getErrorCode(),
									MQConstants.lookupReasonCode(e1.reasonCode)));
				}
			}
			throw throwMqException(Messages.ERROR_CREATEDEST.format(overriddenDestName,
					MQConstants.lookupReasonCode(e.reasonCode)), Messages.ERROR_CREATEDEST.getErrorCode(), e,
							e.completionCode, e.reasonCode, e.getErrorCode());
		}
		// Logs the requested name when there is one, and otherwise the trimmed resolved name of
		// the opened queue.
		if (caller.getLogger().isDebugEnabled()) {
			this.caller.getLogger().debug(Messages.DEBUG_FORMAT1.format("Activity ["
							+ this.caller.getFQActivityName()
							+ "] has opened destination ["
							+ (overriddenDestName == null ? dest.getResolvedQName().trim() : overriddenDestName ) + "]"));
		}
	}

	/**
	 * Falls back in turn from the resolved queue name to the destination name to the request or
	 * config destination, skipping null and blank values. Example: a resolved name of "   " and a
	 * name of "Q.IN  " give "Q.IN". Any exception while reading the names yields null.
	 */
	protected String getResolvedDestName(MQDestination dest) {
		if (dest == null) {
			return null;
		}
		try {
			String resolvedName = dest.getResolvedQName() != null ? dest.getResolvedQName().trim() : null;
			
			if (resolvedName == null || resolvedName.isEmpty()) {
				resolvedName = dest.getName() != null ? dest.getName().trim() : null;
			} 
			
			if (resolvedName == null || resolvedName.isEmpty() ) {
				resolvedName =  getOverridenDestName();
			}
			return resolvedName;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Opens the given queue for output only, with no alternate user. An open failure is reported
	 * with the create-destination error code and the poison-queue message.
	 */
	protected MQDestination openPoisonMsgQueue(String name)
			throws MqException {
		MQDestination dest = null;
		try {
			dest = this.mqm.accessQueue(name,
					MQConstants.MQOO_OUTPUT);
		} catch (MQException e) {
			throw throwMqException(Messages.ERROR_CREATEPOISONDEST.format(name,
					MQConstants.lookupReasonCode(e.reasonCode)), Messages.ERROR_CREATEDEST.getErrorCode(), e,
					e.completionCode, e.reasonCode, e.getErrorCode());
		}
		return dest;
	}

	/**
	 * Opens a topic only if none is open yet. There are three paths: a durable subscriber supplies
	 * its subscription name, a non-durable subscriber uses the configured topic string and open-as
	 * value, and a publisher uses the request's topicdynamic override.
	 */
	protected void openTopic(boolean subscriberMode) throws MqException {		
		this.overriddenDestName = getOverridenDestName();
		try {
			if (dest == null || !dest.isOpen()) {
				if (subscriberMode) {
					// Durable subscriptions are opened without an open-as argument but with the
					// configured subscription name, so a reconnect resumes the same subscription.
					if (this.caller.getActivityConfig().isDurable()) {
						String subscriptionName = this.caller.getActivityConfig().getDurableSubscription();
						dest = this.mqm.accessTopic(
							this.caller.getActivityConfig().getTopicDynamic(),
							overriddenDestName, getOpenOptions()
									| alternateUserAuthority,
							alternateUserid, subscriptionName);
						resolvedObjectString = dest.getName() != null ? dest
								.getName().trim() : dest.getName();
					} else {
						// non durable subscription
						String subTopicDynamic = this.caller.getActivityConfig()
								.getTopicDynamic();

						dest = this.mqm.accessTopic(subTopicDynamic,
								overriddenDestName, getOpenAs(),
								getOpenOptions() | alternateUserAuthority,
								alternateUserid);
						resolvedObjectString = dest.getName() != null ? dest
								.getName().trim() : dest.getName();
					}
				} else {
					// Only the publisher path honours a topicdynamic value from the request;
					// subscribers always use the configured one.
					dest = this.mqm.accessTopic(getOverridenTopicDynamic(),
							overriddenDestName, getOpenAs(),
							getOpenOptions() | alternateUserAuthority,
							alternateUserid);
					resolvedObjectString = dest.getResolvedObjectString() != null ? dest
							.getResolvedObjectString().trim() : dest
							.getResolvedObjectString();
				}
			}
			// The resolved queue name is stripped of trailing spaces, and sanitized if the flag is
			// set, before it is used as output.
			resolvedQName = peelTrailingSpaces(dest.getResolvedQName());
			// The composite name is the destination name followed directly by the topic string;
			// see getCompositeTopicName.
			this.compositeTopicName = getCompositeTopicName();
		} catch (MQException e) {
			// release the connection when the topic could not be opened
			if (mqm != null) {
				// Same failure cleanup as in openQueue: a pooled connection is removed and
				// disconnected, and an unpooled one is disconnected only when there is no process
				// context.
				try {
					if (conParms.isPoolEnabled()) {
						mqm.deleteQueueManager();
						mqm.disconnect();
					} else {
						if (pc == null) {
							mqm.disconnect();
						}
					}
				} catch (MQException e1) {
					caller.getLogger().warn(
							Messages.WARN_ERROR_ON_DISCONNECT.format(
									e1.completionCode, e1.reasonCode,
									e1.getErrorCode(),
									MQConstants.lookupReasonCode(e1.reasonCode)));
				}
			}
			throw throwMqException(Messages.ERROR_CREATEDEST.format(overriddenDestName,
					MQConstants.lookupReasonCode(e.reasonCode)), Messages.ERROR_CREATEDEST.getErrorCode(), e,
					e.completionCode, e.reasonCode, e.getErrorCode());
		}
		if (caller.getLogger().isDebugEnabled()) {
			this.caller.getLogger().debug(Messages.DEBUG_FORMAT1.format("Activity ["
							+ this.caller.getFQActivityName()
							+ "] has opened destination ["
							+ this.resolvedObjectString + "]"));
		}
	}

	/**
	 * The request's replyToQueueName, if present, overrides the configured report queue. A present
	 * but empty element returns an empty string, not the config value.
	 */
	protected String getOverridenReportQueueName() {
		String reportDest;

		if (requestNode != null) {
			reportDest = getChildElementStringValue("replyToQueueName",
					requestNode);
			if (reportDest != null) {
				return reportDest;
			}
		}
		return caller.getActivityConfig().getReportQueue();
	}

	/**
	 * The request's destination element wins over the config even when empty. openQueue(String)
	 * treats the empty string as nothing to open.
	 */
	protected String getOverridenDestName() {
		String dest;

		if (requestNode != null) {
			dest = getChildElementStringValue("destination", requestNode);
			if (dest != null) {
				return dest;
			}
		}
		return caller.getActivityConfig().getDestination();
	}

	/**
	 * The request's topicdynamic element, when present, replaces the configured topic string.
	 */
	protected String getOverridenTopicDynamic() {

		String dynamicT;

		if (requestNode != null) {
			dynamicT = getChildElementStringValue("topicdynamic", requestNode);
			if (dynamicT != null) {
				return dynamicT;
			}
		}
		return caller.getActivityConfig().getTopicDynamic();
	}

	/**
	 * Unlike getChildElementStringValue, this maps an empty value to null, so callers can pass it
	 * straight to MQ as "use the default".
	 */
	protected String getRequestField(String fieldName) {
		if (requestNode != null) {
			String fieldValue = getChildElementStringValue(fieldName, requestNode);
			if (fieldValue != null && fieldValue.length() > 0) {
				return fieldValue;
			}
		}
		return null;
	}

	/**
	 * Looks inside an mqproperties child when one exists, and otherwise directly under baseNode.
	 * Example: if the input has mqproperties plus a top-level destination element, the top-level
	 * one is not seen.
	 */
	protected String getChildElementStringValue(String name, N baseNode) {
		if (baseNode == null) {
			return null;
		}
		N mqProperties = null;
		Model<N> prtModel = pcx.getModel();
	
		mqProperties = prtModel.getFirstChildElementByName(baseNode, null, "mqproperties");
		
		N param = (mqProperties != null) ? prtModel.getFirstChildElementByName(mqProperties, null, name) : 
			prtModel.getFirstChildElementByName(baseNode, null, name);
		String value = null;
		if (param != null) {
			value = prtModel.getStringValue(param);
		}
		return value;
	}

	/**
	 * Same lookup as getChildElementStringValue. Only the text "true", in any case, gives true:
	 * "TRUE" gives true, while "1" or a missing element gives false.
	 */
	protected boolean getChildElementBooleanValue(String name,
			N baseNode) {
		if (baseNode == null) {
			return false;
		}
		N mqProperties = null;
		Model<N> prtModel = pcx.getModel();
		
		mqProperties = prtModel.getFirstChildElementByName(baseNode, null, "mqproperties");
		
		N param = (mqProperties != null) ? prtModel.getFirstChildElementByName(mqProperties, null, name) : 
			prtModel.getFirstChildElementByName(baseNode, null, name);
		boolean value = false;
		if (param != null) {
			value = "true".equalsIgnoreCase(prtModel.getStringValue(param)) ? true
					: false;
		}
		return value;
	}

	/**
	 * Chooses between reusing the activity resource's live connection and creating a new one by
	 * binding type: local, CCT channel table or remote client. MQ failures are mapped to
	 * MqExceptions whose message lists the connection properties without password or socket
	 * factory.
	 */
	private void connect() throws MqException {
		Hashtable<String, Object> mqProperties = null;
		this.mqm = null;
		try {
			// Local bindings cannot join an XA transaction, and since throwMqException always
			// throws, connect stops here in that case.
			if (Binding.LOCAL.equals(conParms.getBinding())
					&& caller.isXaTransaction()) {
				throwMqException(Messages.ERROR_CONNECTINGXA.format(),
						Messages.ERROR_CONNECTINGXA.getErrorCode(), null);
			}

			// Request-reply clients inside a local transaction never share a connection, so their
			// gets and puts stay in their own unit of work.
			if ((activityResource != null)
					&& (activityResource.contains(connectionResourceUrl) && !isReqReplyInLocalTran())) {
				this.mqm = activityResource.getQueueManager(connectionResourceUrl);
				if (mqm.isConnected()) {
					if (caller.getLogger().isDebugEnabled()) {
						caller.getLogger()
								.debug(Messages.DEBUG_FORMAT1.format("Activity ["
										+ this.caller.getFQActivityName()
										+ "] acquired a "
										+ "live connection matching connection resource URL ["
										+ connectionResourceUrl
										+ "] from process context"));
					}
					// Marking the connection shared stops closeQueueManager from destroying or
					// returning a connection other clients still use.
					mqmIsShared = true;

				} else {
					if (caller.getLogger().isDebugEnabled()) {
						caller.getLogger()
								.debug(Messages.DEBUG_FORMAT1.format("Activity ["
										+ this.caller.getFQActivityName()
										+ "] acquired a "
										+ "dead connection matching connection resource URL ["
										+ connectionResourceUrl
										+ "] from process context"));
					}
					// A dead shared connection is dropped, and the code below creates a fresh one.
					mqm = null;
				}
			}

			if (mqm == null) {
				mqmIsShared = false;
				// Local bindings pass no property table, so any later error message shows only the
				// reason code.
				if (Binding.LOCAL.equals(conParms.getBinding())) {
					mqm = conParms.getQueueManager(
							conParms.getQueueManagerName(), 0,
							caller.isPooledActivity());
					if (caller.getLogger().isDebugEnabled()) {
						caller.getLogger()
								.debug(Messages.DEBUG_FORMAT1.format("Activity ["
										+ this.caller.getFQActivityName()
										+ "] created "
										+ (conParms.isPoolEnabled() ? "a pooled"
												: "an unpooled")
										+ "local bindings connection matching connection resource URL ["
										+ connectionResourceUrl + "]"));
					}
				} else if (Binding.CCT.equals(conParms.getBinding())) {
					// For the CCT binding, the properties go with a URL built by getUrl, which may
					// embed or register credentials for the channel table download.
					mqProperties = createQmanagerProperties();
					URL cctURL = getUrl(conParms);
					mqm = conParms.getQueueManager(
							conParms.getQueueManagerName(), mqProperties,
							cctURL, caller.isPooledActivity());
					if (caller.getLogger().isDebugEnabled()) {
						caller.getLogger()
								.debug(Messages.DEBUG_FORMAT1.format("Activity ["
										+ this.caller.getFQActivityName()
										+ "] created "
										+ (conParms.isPoolEnabled() ? "a pooled"
												: "an unpooled")
										+ " CCDT connection matching connection resource URL ["
										+ connectionResourceUrl + "]"));
					}
				} else {
					// A remote client connection passes a null queue manager name; host, port and
					// channel come from the property table.
					mqProperties = createQmanagerProperties();
					mqm = conParms.getQueueManager(null, mqProperties,
							caller.isPooledActivity());
					if (caller.getLogger().isDebugEnabled()) {
						caller.getLogger()
								.debug(Messages.DEBUG_FORMAT1.format("Activity ["
										+ this.caller.getFQActivityName()
										+ "] created "
										+ (conParms.isPoolEnabled() ? "a pooled"
												: "an unpooled")
										+ " remote connection matching connection resource URL ["
										+ connectionResourceUrl + "]"));
					}
				}
			}
		} catch (MQException e) {
			// This reason code gets its own local-connection message; the code does not say what
			// it stands for.
			if (e.reasonCode == 2495) {
				throwMqException(Messages.ERROR_CONNECTING_LOCAL.format(MQConstants
								.lookupReasonCode(e.reasonCode)),
						Messages.ERROR_CONNECTING_LOCAL.getErrorCode(), e);
			} else if (e.reasonCode == 2278) {
				// For this reason code, the password and socket factory are removed from the
				// property table before it goes into the message. With channel table URL
				// authentication, the URL is added to the table and the username and password are
				// removed from the cause text.
				String strErr = null;
				if (null != mqProperties) {
					if (mqProperties.containsKey("password")) {
						mqProperties.remove("password");
					}
					if (mqProperties.containsKey("SSL Socket Factory")) {
						mqProperties.remove("SSL Socket Factory");
					}
					if (conParms.isCctUrlAuthentication()) {
						URL url = null;
						try {
							url = new URL(conParms.getCctUrl());
						} catch (MalformedURLException m) {
							m.printStackTrace();
						}
						mqProperties.put("CCDT URL", url);
						Throwable cause = null;
						cause = e.getCause();
						String cause_str = cause.toString();
						// remove the CCDT URL credentials from the cause text
						cause_str = cause_str.replace(
								conParms.getcctUrlUsername() + ":", "");
						cause_str = cause_str
								.replace(
										decodePassword(
												conParms.getCctUrlPassword())
												+ "@", "");
						strErr = Messages.ERROR_CONNECTING
								.format(mqProperties.toString()
										+ "\n"
										+ MQConstants.lookupReasonCode(e.reasonCode));
						Throwable actualException = new Throwable(cause_str);
						// This exception is always built on the activity context, unlike
						// throwMqException, which also handles listeners.
						throw new MqException(
								caller.getActivityContext(), strErr,
								actualException);
					} else {
						strErr = Messages.ERROR_CONNECTING
								.format(mqProperties.toString()
										+ "\n"
										+ MQConstants
												.lookupReasonCode(e.reasonCode));
					}
				} else {
					strErr = Messages.ERROR_CONNECTING.format(MQConstants
							.lookupReasonCode(e.reasonCode));
				}
				throwMqException(strErr, Messages.ERROR_CONNECTING.getErrorCode(), e);
			} else {
				// Every other reason code gets the same credential-free property dump as the
				// branch above.
				String invalidCreds = null;
				if (null != mqProperties) {
					if (mqProperties.containsKey("password")) {
						mqProperties.remove("password");
					}
					if (mqProperties.containsKey("SSL Socket Factory")) {
						mqProperties.remove("SSL Socket Factory");
					}
					invalidCreds = Messages.ERROR_CONNECTING.format(mqProperties
							.toString()
							+ "\n"
							+ MQConstants.lookupReasonCode(e.reasonCode));
				} else {
					invalidCreds = Messages.ERROR_CONNECTING.format(MQConstants
							.lookupReasonCode(e.reasonCode));
				}
				throwMqException(
						invalidCreds,
						Messages.ERROR_CONNECTING.getErrorCode(), e);
			}

		} catch (MqPoolParmException e) {
			// A pool parameter problem is reported as a bad activity pool configuration and loses
			// the original cause.
			throwMqException(
					Messages.ERROR_BAD_ACTIVITY_POOL.format(),
					Messages.ERROR_BAD_ACTIVITY_POOL.getErrorCode());
		} finally {
			// Runs even when connecting fails. A null mqm gives a null qmanagerName, and a live
			// one caches its name on the caller.
			qmanagerName = queueManagerNameOf((MQQueueManager) this.mqm);
		}
	}

	
	/**
	 * Builds the property table for a client connection: credentials only when non-empty, header
	 * and message compression, host, port and channel for remote bindings, and the TLS socket
	 * factory when TLS is on. The debug log prints a copy without the password.
	 */
	public Hashtable<String, Object> createQmanagerProperties()
			throws MqException {
		Hashtable<String, Object> mqProperties = new Hashtable<String, Object>();

		putQmgrProperty(mqProperties, MQConstants.USER_ID_PROPERTY,
				conParms.getUserid(), false);
		putQmgrProperty(mqProperties, MQConstants.PASSWORD_PROPERTY,
				decodePassword(conParms.getPassword()), false);
		// MQCSP authentication is switched on only for passwords longer than 12 characters; a
		// 13-character password sets it, and a 12-character one leaves it unset.
		if (mqProperties.containsKey("password")) {
			if (mqProperties.get(MQConstants.PASSWORD_PROPERTY).toString()
					.length() > 12) {
				mqProperties.put(MQConstants.USE_MQCSP_AUTHENTICATION_PROPERTY,
						true);
			}
		}
		if (conParms.getHdrComp().equals(HeaderCompression.RLE)) {
			Collection<Object> hdcomp = new Vector<Object>();
			hdcomp.add(new Integer(MQConstants.MQCOMPHDR_SYSTEM));
			mqProperties.put(MQConstants.HEADER_COMPRESSION_PROPERTY, hdcomp);
		}
		// The compression list is ordered strongest first, and each level also offers the weaker
		// ones: ZLIB_HIGH gives [ZLIBHIGH, ZLIBFAST, RLE], ZLIB_FAST gives [ZLIBFAST, RLE] and RLE
		// gives [RLE].
		if (!MessageCompression.NONE.equals((conParms.getMsgComp()))) {
			Collection<Object> msgcomp = new Vector<Object>();
			switch (conParms.getMsgComp()) {
			case RLE:
				msgcomp.add(new Integer(MQConstants.MQCOMPMSG_RLE));
				mqProperties
						.put(MQConstants.MESSAGE_COMPRESSION_PROPERTY, msgcomp);
				break;
			case ZLIB_FAST:
				msgcomp.add(new Integer(MQConstants.MQCOMPMSG_ZLIBFAST));
				msgcomp.add(new Integer(MQConstants.MQCOMPMSG_RLE));
				mqProperties
						.put(MQConstants.MESSAGE_COMPRESSION_PROPERTY, msgcomp);
				break;
			case ZLIB_HIGH:
				msgcomp.add(new Integer(MQConstants.MQCOMPMSG_ZLIBHIGH));
				msgcomp.add(new Integer(MQConstants.MQCOMPMSG_ZLIBFAST));
				msgcomp.add(new Integer(MQConstants.MQCOMPMSG_RLE));
				mqProperties
						.put(MQConstants.MESSAGE_COMPRESSION_PROPERTY, msgcomp);
				break;
			default:
				break;
			}
		}

		// Only the remote binding sets host, port and channel; the CCT binding gets channel
		// details from the table at the URL instead.
		if (Binding.REMOTE.equals(conParms.getBinding())) {
			putQmgrProperty(mqProperties, MQConstants.HOST_NAME_PROPERTY,
					conParms.getHost(), false);
			// The port is stored as an Integer; a non-numeric port is silently left out by
			// putQmgrProperty.
			putQmgrProperty(mqProperties, MQConstants.PORT_PROPERTY,
					conParms.getPort(), true);
			putQmgrProperty(mqProperties, MQConstants.CHANNEL_PROPERTY,
					conParms.getServerChannel(), false);

		}

		// With TLS on, a missing identity and trust provider fails with an invalid-credentials
		// error. The cipher spec is added only when configured, and the socket factory only when
		// the SSL context supplies one.
		if (conParms.isTlsEnabled()) {
			if (caller.getIdTrust() == null) {
				throwMqException(Messages.ERROR_INVALID_CREDENTIALS
						.format(conParms.getSSLClient() == null ? ""
								: conParms.getSSLClient().toString()), 
						Messages.ERROR_INVALID_CREDENTIALS.getErrorCode(), null);
			}
			SSLSocketFactory sf = caller.getIdTrust().getSSLContext()
					.getSocketFactory();
			if (sf != null) {
				if (conParms.getCipherSpec() != null) {
					mqProperties.put(MQConstants.SSL_CIPHER_SUITE_PROPERTY,
							conParms.getCipherSpec());
				}
				mqProperties.put(MQConstants.SSL_SOCKET_FACTORY_PROPERTY, sf);
			}
		}

		if (caller.getLogger().isDebugEnabled()) {
			// A clone is logged so that removing the password from it leaves the returned table
			// intact.
			Hashtable<String, Object> copy = (Hashtable<String, Object>) mqProperties
					.clone();
			copy.remove(MQConstants.PASSWORD_PROPERTY);
			caller.getLogger()
					.debug(Messages.DEBUG_FORMAT1.format("Activity ["
							+ this.caller.getFQActivityName()
							+ "] has created Queue Manager connection parms object ["
							+ copy.toString() + "]"));
		}

		return mqProperties;
	}

	/**
	 * Null, empty or unprefixed values come back unchanged; only values with the security
	 * library's encryption prefix are decrypted. A decryption failure is thrown as an
	 * invalid-password MqException, so the final return of null is not reached on that path.
	 */
	private String decodePassword(String encryptedPassword) throws MqException {
		try {
			if (encryptedPassword != null && !encryptedPassword.isEmpty()) {
				if (!ObfuscationEngine
						.hasEncryptionPrefix(encryptedPassword)) {
					return encryptedPassword;
				}
				return String.valueOf(ObfuscationEngine.decrypt(encryptedPassword));
			}
			return encryptedPassword;
		} catch (AXSecurityException e) {
			throwMqException(Messages.ERROR_INVALID_PASSWORD.format(e
					.getLocalizedMessage()), Messages.ERROR_INVALID_PASSWORD
					.getErrorCode(), e);
		}
		return null;
	}

	/**
	 * Skips null and empty values. Numbers are parsed into Integer, and an unparsable number is
	 * silently omitted: "5000" is stored as 5000, "abc" stores nothing.
	 */
	private void putQmgrProperty(Hashtable<String, Object> props, String name,
			Object value, boolean isNumber) {
		if (value != null) {
			if (value.toString().length() > 0) {
				if (isNumber) {
					try {
						props.put(name, new Integer(Integer.parseInt(value
								.toString())));
					} catch (NumberFormatException e) {
					}
				} else {
					props.put(name, value.toString());
				}
			}
		}
	}

	/**
	 * The queue manager name is cached on the caller, so it is looked up only for the first
	 * client. Command levels of 900 and above use getName; lower ones fall back to a reflective
	 * inquire. Any Throwable gives null.
	 */
	private String queueManagerNameOf(MQQueueManager mgr) {
		String name;
		try {

			if (mgr == null) {
				return null;
			}
			if (caller.getQueueManagerName() == null) {
				if (mgr.getCommandLevel() >= 900) {
					caller.setQueueManagerName(mgr.getName());
				} else {
					int names = MQConstants.MQCA_Q_MGR_NAME;
					// The 48-character buffer receives the name; inquireQmgrString trims the
					// padding afterwards.
					int[] values = new int[2];
					char[] chars = new char[48];
					name = inquireQmgrString(mgr, new int[] { names }, values,
							chars);
					// "<unknown>" is used only when the inquire fails; a buffer that stays blank
					// trims to an empty string instead.
					if (name == null) {
						name = "<unknown>";
					}
					caller.setQueueManagerName(name);
				}
			}
			return caller.getQueueManagerName();
		} catch (Throwable t) {
			return null;
		}
	}

	/**
	 * Returns the trimmed dead-letter queue name from an inquire, or null when there is no manager
	 * or the inquire fails.
	 */
	protected String getDeadLetterQueueName(MQQueueManager mgr) {
		String name;
		if (mgr == null) {
			return null;
		}
		int names = MQConstants.MQCA_DEAD_LETTER_Q_NAME;
		int[] values = new int[2];
		char[] chars = new char[48];
		name = inquireQmgrString(mgr, new int[] { names }, values, chars);
		if (name != null) {
			return name.trim();
		} else {
			return null;
		}
	}

	/**
	 * Finds a public inquire(int[], int[], char[]) by reflection, matching "class [I" (int[]) and
	 * "class [C" (char[]) as the parameter types, and invokes it. The filled character buffer is
	 * then trimmed, so padding and unset characters are dropped. Any exception returns null.
	 */
	private String inquireQmgrString(MQQueueManager mgr, int[] selectors,
			int[] intAttrs, char[] charAttrs) {
		try {
			Method target = null;	
			Method[] methods = Class.forName("com.ibm.mq.MQQueueManager").getMethods();
			for (Method method: methods) {
				if (method.getName().equals("inquire")) {
					Type[] parms = method.getGenericParameterTypes();
					if ( (parms.length == 3) 
							&& parms[0].toString().equals("class [I")
							&& parms[1].toString().equals("class [I")
							&& parms[2].toString().equals("class [C")) { 
						target = method;
						break;
					}
				}
			}
			if (target != null) {
				target.setAccessible(true);
				target.invoke(mgr, selectors, intAttrs, charAttrs);
				return new String(charAttrs).trim();
			}	
		} catch (Exception e) {
			// reflection failures are ignored; null is returned
		}
		return null;
	}

	/**
	 * A configured reply-to model queue name is required, but the fallback inside
	 * accessDynamicDest opens the activity's model queue name with overriddenDestName.
	 */
	protected MQDestination getDynamicReplyToDest(
			MqPoolableConnection mqConn) throws MQException,
			MqException {
		if (this.caller.getActivityConfig().getReplyToModelQueueName() == null) {
			throwMqException(Messages.ERROR_DYNAMICQUEUEMODELNOTPROVIDED
					.format(), Messages.ERROR_DYNAMICQUEUEMODELNOTPROVIDED.getErrorCode(),
					null);
		}
		return accessDynamicDest(mqConn);
	}

	/**
	 * Fails when no model queue is configured; otherwise opens or creates the queue named by
	 * overriddenDestName.
	 */
	protected MQDestination getDynamicQueue(
			MqPoolableConnection mqConn) throws MQException,
			MqException {
		if (this.caller.getActivityConfig().getModelQueueName() == null) {
			throwMqException(Messages.ERROR_DYNAMICQUEUENOTPROVIDED.format(),
					Messages.ERROR_DYNAMICQUEUENOTPROVIDED.getErrorCode(), null);
		}
		return accessDynamicDest(mqConn);
	}

	/**
	 * First tries overriddenDestName as an existing queue. On any failure it opens the model queue
	 * with that name as the dynamic queue name, which creates the queue. The block is synchronized
	 * on the client so two threads cannot race the two steps. A failure in the fallback is thrown
	 * as MQException.
	 */
	private MQDestination accessDynamicDest(
			MqPoolableConnection mqConn) throws MQException {
		MQDestination queue = null;
		synchronized (this) {
			try {
				queue = mqConn.accessQueue(this.overriddenDestName,
						getOpenOptions() | alternateUserAuthority,
						getRequestField("destqmgr"), null, this.alternateUserid);
			} catch (Exception e) {
				queue = mqConn.accessQueue(this.caller.getActivityConfig()
						.getModelQueueName(), getOpenOptions()
						| alternateUserAuthority, getRequestField("destqmgr"),
						this.overriddenDestName, this.alternateUserid);
			}
		}
		if (caller.getLogger().isDebugEnabled()) {
			caller.getLogger()
					.debug(Messages.DEBUG_FORMAT1.format("Activity ["
							+ this.caller.getFQActivityName()
							+ "] has opened dynamic destination "
							+ queue.getName().trim() + "]"));
		}
		return queue;
	}

	/**
	 * Acts only when the activity uses dynamic reply-to. It reuses a queue recorded under the
	 * reply-to name, or opens or creates one, records it under its actual name and writes that
	 * name into the descriptor's replyToQueueName. Returns true only when a name was written.
	 */
	protected boolean createDynamicReplyToQueue(MQMessage mqmd)
			throws MqException {
		MQDestination dest = null;
		String dynamicReplyToQueueName = null;
		int alternateUserAuthority = 0;
		if (this.alternateUserid != null) {
			alternateUserAuthority = MQConstants.MQOO_ALTERNATE_USER_AUTHORITY;
		}

		if (caller.getActivityConfig().isDynamicReplyTo()) {
			String replyTo = getOverridenReplyToDest();
			String modelQueue = this.caller.getActivityConfig().getReplyToModelQueueName();
			try {			
				// A reuse hit needs the requested reply-to name to equal the stored, trimmed queue
				// name; otherwise a queue is opened or created again.
				if ((replyTo != null) && (dynamicReplyToDestList.containsKey(replyTo))) {
					dest = dynamicReplyToDestList.get(replyTo);
					dynamicReplyToQueueName = Util.peelTrailingSpaces(dest.getName());
				} else {
					int options;
	
					// A request-reply client will read replies from this queue, so it opens it for
					// input; other clients only need inquire access to learn the name.
					if (this.caller instanceof MqReqReplyActivity) {
						options = MQConstants.MQOO_INPUT_AS_Q_DEF;
					} else {
						options = MQConstants.MQOO_INQUIRE;
					}
					try {
						dest = 	mqm.accessQueue(replyTo, options | alternateUserAuthority,
								getRequestField("replyToQmgrName"), null, this.alternateUserid);
					} catch (Exception e) {
						dest = mqm.accessQueue(modelQueue, options | alternateUserAuthority,
								getRequestField("replyToQmgrName"), replyTo, this.alternateUserid);
					}
					dynamicReplyToQueueName = Util.peelTrailingSpaces(dest.getName());
					stackDynamicReplyToDest(dynamicReplyToQueueName, dest);
				}	
			} catch (MQException e) {
				throwMqException(Messages.ERROR_QUEUE_ERROR.format(MQConstants
						.lookupReasonCode(e.reasonCode)), Messages.ERROR_QUEUE_ERROR.getErrorCode(), e,
						e.completionCode, e.reasonCode, e.getErrorCode());
				return false;
			} finally {
				if ((caller.getLogger().isDebugEnabled()) && dest != null) {
					caller.getLogger()
							.debug(Messages.DEBUG_FORMAT1
									.format("Activity ["
											+ this.caller.getFQActivityName()
											+ "] has opened dynamic destination ["
											+ dynamicReplyToQueueName + "]"));
				}
			}
		}
		if (dynamicReplyToQueueName != null) {
			mqmd.replyToQueueName = dynamicReplyToQueueName;
			return true;
		}
		return false;
	}

	/**
	 * The request's replyToQueueName element wins over the configured reply-to destination.
	 */
	protected String getOverridenReplyToDest() {
		String replyTo;
		replyTo = getChildElementStringValue("replyToQueueName",
				requestNode);
		if (replyTo != null) {
			return replyTo;
		}
		return this.caller.getActivityConfig().getReplyToDestination();
	}

	/**
	 * Gets the message body from the input by content type. BINARY decodes base64 bytes, and TEXT
	 * encodes the text in the message's character set, or the platform default when characterSet
	 * is 0 or less. SCHEMA writes the fields straight into msg and returns null. A value that
	 * cannot be cast is logged and gives null.
	 */
	protected <A> byte[] getBytesFromInput(N cmdNode, MQMessage msg)
			throws MqException {
		if (cmdNode == null) {
			return null;
		}
		byte[] msgBytes = null;
		N node = null;
		String msgText;
		try {
			TypedContext<N, A> txcx = pcx.getTypedContext(null);
			TypedModel<N, A> model = txcx.getModel();
			AtomBridge<A> bridge = txcx.getAtomBridge();
			if (MsgContentType.BINARY.equals((caller.getActivityConfig()).getMsgContentType())) {
				node = model.getFirstChildElementByName(cmdNode, null, "bytes");
				A value = bridge.unwrapAtom(model.getValue(node));
				msgBytes = bridge.getBase64Binary(value);
			} else if (MsgContentType.TEXT.equals((caller.getActivityConfig()).getMsgContentType())) {
				node = model.getFirstChildElementByName(cmdNode, null, "text");
				A value = bridge.unwrapAtom(model.getValue(node));
				msgText = bridge.getString(value);
				// A positive characterSet selects the MQ conversion; for example, text with
				// characterSet 1208 is encoded in that CCSID.
				if (msg.characterSet > 0) {
					msgBytes = Charsets.convert(msgText, msg.characterSet);
				} else {
					msgBytes = msgText.getBytes();
				}
			} else if (MsgContentType.SCHEMA.equals((caller.getActivityConfig()).getMsgContentType())) {
				// Schema bodies are written into the message itself, so callers must not expect
				// bytes back from this path.
				this.setMessageBodyFromSchema(msg, cmdNode);
				return null;
			}
			return msgBytes;
		} catch (AtomCastException e) {
			caller.getLogger().error(
					"INTERNAL ERROR " + e.getLocalizedMessage());
		} catch (UnsupportedEncodingException e) {
			this.throwMqException(Messages.ERROR_UNSUPPORTED_ENCODING.format(Integer
					.toString(msg.characterSet), e),
					Messages.ERROR_UNSUPPORTED_ENCODING.getErrorCode());
		}
		return null;
	}

	/**
	 * Accepts either an mqproperties node or its parent, and throws IllegalArgumentException when
	 * mqproperties or the key is missing. getMessageGetOptions relies on that exception to fall
	 * back to the configured wait timeout.
	 */
	protected <A> int getNamedIntFromInput(N cmdNode, String key)
			throws AtomCastException {
		N node = cmdNode;
		A value = null;
		int val;
		String mqprops = "mqproperties";

		if (node == null) {
			throw new IllegalArgumentException();
		}
		if (!mqprops.equals(model.getLocalName(node))) {
			node = model.getFirstChildElementByName(node, null, mqprops);
		}
		if (node == null) {
			throw new IllegalArgumentException();
		}
		TypedContext<N, A> txcx = pcx.getTypedContext(null);
		TypedModel<N, A> model = txcx.getModel();
		AtomBridge<A> bridge = txcx.getAtomBridge();
		node = model.getFirstChildElementByName(node, null, key);
		if (node == null) {
			throw new IllegalArgumentException(key);
		}	
		value = bridge.unwrapAtom(model.getValue(node));
		val = bridge.getInt(value);
		return val;

	}

	/**
	 * Same lookup as getNamedIntFromInput but returns null instead of throwing, so a missing
	 * destqmgr falls back to the queue manager name.
	 */
	protected <A> String getNamedStringFromInput(N cmdNode, String key) {
		N node = cmdNode;
		String val;
		String mqprops = "mqproperties";

		if (node == null) {
			return null;
		}
		if (!mqprops.equals(model.getLocalName(node))) {
			node = model.getFirstChildElementByName(node, null, mqprops);
		}
		if (node == null) {
			return null;
		}
		TypedModel<N, A> model = pcx.<A>getTypedContext(null).getModel();
		node = model.getFirstChildElementByName(node, null, key);
		if (node == null) {
			return null;
		}	
		val = model.getStringValue(node);
		return val;
	}

	/**
	 * A matchOptions value of exactly 131072 selects groupStatus; any other value, including
	 * combined flags, selects segmentStatus. Returns true when the chosen status equals
	 * statusFlag.
	 */
	protected boolean isLastMessage(MQGetMessageOptions getOptions,
			int matchOptions, int statusFlag) {
		char status = 0;
		switch (matchOptions) {
		case 131072:
			status = getOptions.groupStatus;
			break;
		default:
			status = getOptions.segmentStatus;
		}
		if (status == statusFlag) {
			return true;
		}
		return false;
	}

	/**
	 * Copies each present mqproperties child onto the descriptor and leaves absent fields as they
	 * are. Expiry and priority fall back to the activity config, report flags are OR-ed in rather
	 * than replaced, and afterwards the put time, user id and format are filled in.
	 */
	protected <A> void setMqInputProperties(MQMessage mqmd, N node)
			throws MqException {
		N properties = null;
		N param = null;

		TypedContext<N, A> txcx = pcx.getTypedContext(null);
		TypedModel<N, A> model = txcx.getModel();
		AtomBridge<A> bridge = txcx.getAtomBridge();
		properties = model.getFirstChildElementByName(node, null,
				"mqproperties");
		if (properties != null) {
			try {
				param = model.getFirstChildElementByName(properties, null,
						"correlationId");
				if (param != null) {
					mqmd.correlationId = bridge
							.getBase64Binary(bridge.unwrapAtom(model
									.getValue(param)));
				}
				param = model.getFirstChildElementByName(properties, null,
						"messageId");
				if (param != null) {
					mqmd.messageId = bridge.getBase64Binary(bridge
							.unwrapAtom(model.getValue(param)));
				}
				param = model.getFirstChildElementByName(properties, null,
						"groupId");
				if (param != null) {
					mqmd.groupId = bridge.getBase64Binary(bridge
							.unwrapAtom(model.getValue(param)));
				}
				param = model.getFirstChildElementByName(properties, null,
						"characterSet");
				if (param != null) {
					mqmd.characterSet = bridge.getInt(bridge.unwrapAtom(model
							.getValue(param)));
				}
				param = model.getFirstChildElementByName(properties, null,
						"replyToQueueName");
				if (param != null) {
					mqmd.replyToQueueName = model.getStringValue(param);
				}
				param = model.getFirstChildElementByName(properties, null,
						"replyToQmgrName");
				if (param != null) {
					mqmd.replyToQueueManagerName = model.getStringValue(param);
				}
				param = model.getFirstChildElementByName(properties, null,
						"accountingToken");
				if (param != null) {
					mqmd.accountingToken = bridge
							.getBase64Binary(bridge.unwrapAtom(model
									.getValue(param)));
				}
				param = model.getFirstChildElementByName(properties, null,
						"applicationIdData");
				if (param != null) {
					mqmd.applicationIdData = model.getStringValue(param);
				}
				param = model.getFirstChildElementByName(properties, null,
						"applicationOriginData");
				if (param != null) {
					mqmd.applicationOriginData = model.getStringValue(param);
				}
				param = model.getFirstChildElementByName(properties, null,
						"putApplicationType");
				if (param != null) {
					mqmd.putApplicationType = bridge.getInt(bridge
							.unwrapAtom(model.getValue(param)));
				}
				param = model.getFirstChildElementByName(properties, null,
						"putApplicationName");
				if (param != null) {
					mqmd.putApplicationName = model.getStringValue(param);
				}
				param = model.getFirstChildElementByName(properties, null,
						"userId");
				if (param != null) {
					mqmd.userId = model.getStringValue(param);
				}
				param = model.getFirstChildElementByName(properties, null,
						"format");
				if (param != null) {
					mqmd.format = model.getStringValue(param);
				}
				param = model.getFirstChildElementByName(properties, null,
						"report");
				// Report options from the input are ignored for REQUEST messages, and otherwise
				// OR-ed onto any bits already set.
				if (param != null && !MessageType.REQUEST.equals(caller.getActivityConfig().getMessageType())) {
					A value = bridge.unwrapAtom(model.getValue(param));
					mqmd.report = mqmd.report | bridge.getInt(value);
				}
				param = model.getFirstChildElementByName(properties, null,
						"encoding");
				if (param != null) {
					mqmd.encoding = bridge.getInt(bridge.unwrapAtom(model
							.getValue(param)));
				}
				param = model.getFirstChildElementByName(properties, null,
						"expiry");
				if (param != null) {
					mqmd.expiry = bridge.getInt(bridge.unwrapAtom(model
							.getValue(param)));
				} else {
					// A configured expiry of 0 means unlimited: 0 gives MQEI_UNLIMITED, and 300
					// stays 300.
					int expiration = caller.getActivityConfig().getExpiration();
					if (expiration == 0) {
						mqmd.expiry = MQConstants.MQEI_UNLIMITED;
					} else {
						mqmd.expiry = expiration;
					}
				}
				param = model.getFirstChildElementByName(properties, null,
						"priority");
				if (param != null) {
					mqmd.priority = bridge.getInt(bridge.unwrapAtom(model
							.getValue(param)));
				} else {
					// Without a priority element the configured priority is clamped by
					// setMsgPriority.
					setMsgPriority(mqmd);
				}

				param = model.getFirstChildElementByName(properties, null,
						"reportOptionNan");
				// The NAN and PAN booleans only add their report bit when true; false never clears
				// a bit set by the report element.
				if (param != null) {
					A value = bridge.unwrapAtom(model.getValue(param));
					boolean optionNan = bridge.getBoolean(value);
					if (optionNan) {
						mqmd.report = mqmd.report | MQConstants.MQRO_NAN;
					}
				}
				param = model.getFirstChildElementByName(properties, null,
						"reportOptionPan");
				if (param != null) {
					A value = bridge.unwrapAtom(model.getValue(param));
					boolean optionPan = bridge.getBoolean(value);
					if (optionPan) {
						mqmd.report = mqmd.report | MQConstants.MQRO_PAN;
					}
				}
			} catch (AtomCastException e) {
				throwMqException(Messages.CODINGERR_INTERNAL_ERROR.format("Input for activity is invalid",
						e), Messages.CODINGERR_INTERNAL_ERROR.getErrorCode());
			}
		} else {
			int expiration = caller.getActivityConfig().getExpiration();
			if (expiration == 0) {
				mqmd.expiry = MQConstants.MQEI_UNLIMITED;
			} else {
				mqmd.expiry = expiration;
			}
			setMsgPriority(mqmd);
		}
		// The put time is always stamped with the current time, overriding any earlier value.
		mqmd.putDateTime = new GregorianCalendar();
		// A null userId takes the connection user id. An empty one does the same except with local
		// bindings. If it is still empty, the JVM's user.name is used. Example: local binding with
		// "" skips the connection user and ends with user.name.
		if (mqmd.userId == null || mqmd.userId.length() == 0) {
			if (mqmd.userId == null || (mqmd.userId.length() == 0 && !Binding.LOCAL.equals(caller.getConnectionConfig().getBinding()))) {
				mqmd.userId = caller.getConnectionConfig().getUserid();
			}
			if (mqmd.userId == null || mqmd.userId.length() == 0) {
				mqmd.userId = System.getProperty("user.name");
			}
		}

		// An empty format becomes MQFMT_NONE so the message is never sent with a blank format.
		if (mqmd.format == null || mqmd.format.length() == 0) {
			mqmd.format = MQConstants.MQFMT_NONE;
		}
	}

	/**
	 * True for request-reply clients whose activity is transactional; connect then refuses the
	 * shared connection.
	 */
	protected boolean isReqReplyInLocalTran() {
		if ((this instanceof com.tibco.bw.palette.mq.runtime.client.MqReqReplyClient)
				&& (this.caller.isTransactional())) {
			return true;
		}
		return false;
	}

	/**
	 * True when mqproperties has a groupId child, whatever its value.
	 */
	protected <A> boolean isGroupIdMapped(N cmdNode) throws MqException {
		N mqProperties = null;
		N param = null;

		TypedContext<N, A> txcx = pcx.getTypedContext(null);
		TypedModel<N, A> model = txcx.getModel();
		mqProperties = model.getFirstChildElementByName(cmdNode, null,
				"mqproperties");
		if (mqProperties != null) {
			param = model.getFirstChildElementByName(mqProperties, null,
					"groupId");
			if (param != null) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Writes each child of messageFields in document order. Each child's first child names its
	 * wire type, and the value is written with the matching MQMessage writer. Unknown type names
	 * write nothing. getMsgBodyFields reads the fields back in schema order, so both sides must
	 * agree on the order.
	 */
	protected <A> void setMessageBodyFromSchema(MQMessage mqmd, N reqNode)
			throws MqException {
		N param = null;
		N field = null;
		A value = null;
		String messageFields = "messageFields";
		String typeName = null;

		// Uses the client's mutable model field, because the typed local model is declared only
		// afterwards.
		N fields = model.getFirstChildElementByName(reqNode, null,
				messageFields);
		if (fields == null) {
			return;
		}
		TypedContext<N, A> txcx = pcx.getTypedContext(null);
		TypedModel<N, A> model = txcx.getModel();
		AtomBridge<A> bridge = txcx.getAtomBridge();
		Iterator<N> iter = pcx.getModel()
				.getChildAxis(fields).iterator();
		try {
			while (iter.hasNext()) {
				field = iter.next();
				param = pcx.getModel()
				.getFirstChild(field);

				value = bridge.unwrapAtom(model.getValue(param));
				typeName = pcx.getModel().getLocalName(param);
				
				if (typeName.equals("boolean")) {
					mqmd.writeBoolean(bridge.getBoolean(value));
				} else if (typeName.equals("bytes")) {
					String fieldName = pcx.getModel().getLocalName(field);
					// Bytes fields are padded with zeros or cut to the length suffix in the field
					// element's name; see fitBytesToLength.
					mqmd.write(this.fitBytesToLength(bridge.getBase64Binary(value), fieldName));
				} else if (typeName.equals("byte")) {
					mqmd.writeByte(bridge.getInt(value));
				} else if (typeName.equals("short")) {
					mqmd.writeShort(bridge.getShort(value));
				} else if (typeName.equals("int")) {
					mqmd.writeInt(bridge.getInt(value));
				} else if (typeName.equals("long")) {
					mqmd.writeLong(bridge.getLong(value));
				} else if (typeName.equals("float")) {
					mqmd.writeFloat(bridge.getFloat(value));
				} else if (typeName.equals("double")) {
					mqmd.writeDouble(bridge.getDouble(value));
				} else if (typeName.equals("string")) {
					String fieldName = pcx.getModel().getLocalName(field);
					// String fields are padded with spaces or truncated to the length suffix in
					// the field name, giving a fixed-width field the reader can take back by byte
					// length.
					mqmd.writeString(fitToLength(bridge.getString(value), fieldName));
				} else if (typeName.equals("line")) {
					// A line field gets a trailing newline, which the reader strips again.
					mqmd.writeString(bridge.getString(value) + "\n");
				} else if (typeName.equals("utf")) {
					mqmd.writeUTF(bridge.getString(value));
				} else if (typeName.equals("char")) {
					// Only the first character of the string is written.
					int val = bridge.getString(value).charAt(0);
					mqmd.writeChar(val);
				} else if (typeName.equals("chars")) {
					mqmd.writeChars(bridge.getString(value));
				} else if (typeName.equals("decimal2")) {
					mqmd.writeDecimal2(bridge.getShort(value));
				} else if (typeName.equals("decimal4")) {
					mqmd.writeDecimal4(bridge.getInt(value));
				} else if (typeName.equals("decimal8")) {
					mqmd.writeDecimal8(bridge.getLong(value));
				} else if (typeName.equals("unsignedbyte")) {
					// Writes the low byte of the int: 200 becomes the buffer 00 00 00 C8, and only
					// C8 (offset 3, length 1) is written.
					ByteBuffer buffer = ByteBuffer.allocate(4);
					buffer.putInt(bridge.getInt(value));
					mqmd.write(buffer.array(), 3, 1);
				} else if (typeName.equals("unsignedshort")) {
					// Writes the low two bytes big-endian: 300 becomes 00 00 01 2C, and 01 2C is
					// written.
					ByteBuffer msgLength = ByteBuffer.allocate(4);
					msgLength.putInt(bridge.getInt(value));
					mqmd.write(msgLength.array(), 2, 2);
				}
			}
		} catch (AtomCastException e) {
			String msg = (param == null) ? "null" : model.getLocalName(field);
			this.throwMqException(Messages.ERROR_INVALID_MSGBODY_FIELD.format(msg, e
					.getLocalizedMessage()), Messages.ERROR_INVALID_MSGBODY_FIELD.getErrorCode());
		} catch (IOException e) {
			String msg = (field == null) ? "null" : model.getLocalName(field);
			this.throwMqException(Messages.ERROR_INVALID_MSGBODY_FIELD.format(msg, e
					.getLocalizedMessage()), Messages.ERROR_INVALID_MSGBODY_FIELD.getErrorCode());
		}
	}

	/**
	 * The digits after the first underscore give the width. Example: "name_5" turns "ab" into "ab
	 * " and "abcdefg" into "abcde". "my_field_10" has the suffix "field_10", which is not a
	 * number, so the body is left unchanged.
	 */
	private String fitToLength(String body, String elementName) {
		if (elementName.contains("_")) {
			try {
				int len = Integer.parseInt(elementName.substring(elementName
						.indexOf("_") + 1));
				if (body.length() >= len) {
					return body.substring(0, len);
				}
				StringBuffer msg = new StringBuffer(body);
				while (msg.length() < len) {
					msg.append(" ");
				}
				return msg.toString();
			} catch (NumberFormatException e) {
			}
		}
		return body;
	}

	/**
	 * Same width rule as fitToLength, but pads with zero bytes: 3 bytes into "data_5" give those 3
	 * bytes plus 2 zeros, and 7 bytes give the first 5.
	 */
	private byte[] fitBytesToLength(byte[] body, String elementName) {
		if (elementName.contains("_")) {
			try {
				int size = Integer.parseInt(elementName.substring(elementName
						.indexOf("_") + 1));

				if (body.length == size ) {
					return body;
				}
				byte[] bytes = new byte[size];
				System.arraycopy(body, 0, bytes, 0, Math.min(body.length, size));
				return bytes;
			} catch (NumberFormatException e) {
				return body;
			}
		}
		return body;
	}

	/**
	 * The reader's version of the width rule. A name without an underscore or with a non-numeric
	 * suffix throws IllegalArgumentException, which getMsgBodyFields reports as an invalid body
	 * field.
	 */
	private int lengthFromName(String elementName)
			throws IllegalArgumentException {
		if (!elementName.contains("_")) {
			throw new IllegalArgumentException();
		}
		try {
			return Integer.parseInt(elementName.substring(elementName
					.indexOf("_") + 1));
		} catch (NumberFormatException e) {
			throw new IllegalArgumentException(e.getLocalizedMessage());
		}
	}

	/**
	 * Acts only when the activity configures properties. Each child of appProperties becomes a
	 * message property named after the element, with the setter chosen by the schema type name;
	 * unknown types are skipped. Returns true whenever the appProperties element exists, even if
	 * empty.
	 */
	protected <A> boolean setAppProperties(MQMessage msg, N cmdNode)
			throws MqException {
		N node = null;

		if (caller.getActivityConfig().getProperties() == null) {
			return false;
		}
		N props = this.model.getFirstChildElementByName(cmdNode, null,
				"appProperties");
		if (props != null) {
			TypedContext<N, A> txcx = pcx.getTypedContext(null);
			TypedModel<N, A> model = txcx.getModel();
			AtomBridge<A> bridge = txcx.getAtomBridge();
			Iterator<N> iter = pcx.getModel()
					.getChildAxis(props).iterator();

			try {
				while (iter.hasNext()) {
					node = iter.next();
					String typeName = null;
					typeName = model.getTypeName(node).getLocalPart();
					A value = bridge.unwrapAtom(model.getValue(node));
					if (typeName.equals("base64Binary")) {
						msg.setBytesProperty(model.getLocalName(node), bridge
								.getBase64Binary(value));
					} else if (typeName.equals("string")) {
						msg.setStringProperty(model.getLocalName(node), bridge
								.getString(value));
					} else if (typeName.equals("short")) {
						msg.setShortProperty(model.getLocalName(node), bridge
								.getShort(value));
					} else if (typeName.equals("long")) {
						msg.setLongProperty(model.getLocalName(node), bridge
								.getLong(value));
					} else if (typeName.equals("int")
							|| typeName.equals("integer")) {
						msg
								.setIntProperty(model.getLocalName(node), bridge
										.getInt(value));
					} else if (typeName.equals("boolean")) {
						msg.setBooleanProperty(model.getLocalName(node), bridge
								.getBoolean(value));
					} else if (typeName.equals("double")) {
						msg.setDoubleProperty(model.getLocalName(node), bridge
								.getDouble(value));
					} else if (typeName.equals("float")) {
						msg.setFloatProperty(model.getLocalName(node), bridge
								.getFloat(value));
					} else if (typeName.equals("byte")) {
						msg.setByteProperty(model.getLocalName(node), bridge
								.getByte(value));
					}
					// Once a property is set, the character set is fixed to 1208, whatever an
					// earlier step chose.
					msg.characterSet = 1208;
				}
				return true;
			} catch (MQException e) {
				String msgstr = (node == null) ? "null" : model
						.getLocalName(node);
				this.throwMqException(Messages.ERROR_INVALID_APP_PROPERTIES.format(msgstr, e
						.getLocalizedMessage()), Messages.ERROR_INVALID_APP_PROPERTIES.getErrorCode());
			} catch (AtomCastException e) {
				String msgstr = (node == null) ? "null" : model
						.getLocalName(node);
				this.throwMqException(Messages.ERROR_INVALID_APP_PROPERTIES.format(msgstr, e
						.getLocalizedMessage()), Messages.ERROR_INVALID_APP_PROPERTIES.getErrorCode());
			}
		}

		return false;
	}

	/**
	 * Each dynamicProperty gives a name, a value and an optional type. A missing type means
	 * string, an existing property of the same name is deleted first, and each set forces
	 * characterSet to 1208. A missing name element fails the whole call.
	 */
	protected <A> void setDynamicProperties(MQMessage msg, N cmdNode)
			throws MqException {
		N node = model.getFirstChildElementByName(cmdNode, null,
				"dynamicProperties");
		if (node == null) {
			return;
		}
		N propNode = null;
		for (Object object : model
				.getChildElements(node)) {
			propNode = (N) object;
			N param = model
					.getFirstChildElementByName(propNode, null, "name");
			N elem = model
					.getFirstChildElementByName(propNode, null, "value");
			N type = model
					.getFirstChildElementByName(propNode, null, "type");
			if (param == null) {
				throwMqException(Messages.ERROR_INVALID_DYNAM_PROPERTIES
						.format(param, "Property name is null"), Messages.ERROR_INVALID_DYNAM_PROPERTIES
						.getErrorCode());
			}
			String name = model
					.getStringValue(param);
			String typeName = null;
			if (type != null) {
				typeName = model
						.getStringValue(type);
			}
			try {
				// remove any existing property with this name before setting it
				msg.deleteProperty(name);
			} catch (MQException e) {
				// no property by this name exists yet
			}
			try {
				// Missing or "string" types set the value as text; other names pick the parser
				// that matches them.
				if (typeName == null || "string".equals(typeName)) {
					msg.setStringProperty(name, model
							.getStringValue(elem));
				} else if ("short".equals(typeName)) {
					msg.setShortProperty(name, Short
							.parseShort(model
									.getStringValue(elem)));
				} else if ("long".equals(typeName)) {
					msg.setLongProperty(name, Long
							.parseLong(model
									.getStringValue(elem)));
				} else if ("int".equals(typeName) || "integer".equals(typeName)) {
					msg.setIntProperty(name, Integer
							.parseInt(model
									.getStringValue(elem)));
				} else if ("boolean".equals(typeName)) {
					// Boolean values accept "true" in any case or "1"; anything else is false.
					msg.setBooleanProperty(name, parseBoolean(model
									.getStringValue(elem)));
				} else if ("double".equals(typeName)) {
					msg.setDoubleProperty(name, Double
							.parseDouble(model
									.getStringValue(elem)));
				} else if ("float".equals(typeName)) {
					msg.setFloatProperty(name, Float
							.parseFloat(model
									.getStringValue(elem)));
				} else if ("byte".equals(typeName)) {
					// A byte property takes the first byte of the value encoded in the message's
					// character set, or in 1208 when none is set; for example, "A" in an
					// ASCII-compatible set gives 65.
					int charset = (msg.characterSet == 0) ? 1208
							: msg.characterSet;
					byte val = Charsets.convert(model
							.getStringValue(elem), charset)[0];
					msg.setByteProperty(name, val);
				}
				msg.characterSet = 1208;
			} catch (MQException e) {
				throwMqException(Messages.ERROR_INVALID_DYNAM_PROPERTIES
						.format(name, e.getLocalizedMessage() + " - "
								+ MQConstants.lookupReasonCode(e.reasonCode)), Messages.ERROR_INVALID_DYNAM_PROPERTIES
						.getErrorCode());
			} catch (UnsupportedEncodingException e) {
				throwMqException(Messages.ERROR_INVALID_DYNAM_PROPERTIES
						.format(name, e.getLocalizedMessage()), Messages.ERROR_INVALID_DYNAM_PROPERTIES.getErrorCode());
			} catch (java.lang.AssertionError e) {
				throwMqException(Messages.ERROR_INVALID_DYNAM_PROPERTIES
						.format(name, e.getLocalizedMessage()), Messages.ERROR_INVALID_DYNAM_PROPERTIES.getErrorCode());
			}
		}
	}

	/**
	 * Builds a CICS bridge header with defaults: program link, single-unit-of-work control, a
	 * blank four-character function and no facility. Any fields given in the MQCIH element
	 * override them. The header and the padded program name are written only when that element
	 * exists, and the program name is remembered for checking the reply.
	 */
	protected <A> void setMqCicsHeader(MQMessage mqmd, N reqNode)
			throws MqException {
		String programName = null;
		A value = null;
		MQCIH cih = new MQCIH();
		cih.setLinkType(MQConstants.MQCLT_PROGRAM);
		cih.setUOWControl(MQConstants.MQCUOWC_ONLY);
		cih.setFunction("    ");
		cih.setFacility(MQConstants.MQCFAC_NONE);
		
		// Only the first byte is checked, so any correlation id starting with zero is replaced by
		// the new-session id.
		if (mqmd.correlationId[0] == 0) {
			mqmd.correlationId = MQConstants.MQCI_NEW_SESSION;
		}
		// The CICS format is applied only while format is still null, so a value set earlier wins.
		if (mqmd.format == null) {
			mqmd.format = MQConstants.MQFMT_CICS;
		}
		cih.setOutputDataLength(MQConstants.MQCODL_AS_INPUT);
		
		TypedContext<N, A> txcx = pcx.getTypedContext(null);
		TypedModel<N, A> model = txcx.getModel();
		AtomBridge<A> bridge = txcx.getAtomBridge();
		N properties = model.getFirstChildElementByName(reqNode, null,
				"MQCIH");
		if (properties != null) {
			try {
				N param = model.getFirstChildElementByName(properties, null,
						"ProgramName");
				if (param != null) {
					value = bridge.unwrapAtom(model.getValue(param));
					programName = bridge.getString(value);
					programName = padString(programName, MQConstants.MQ_PROGRAM_NAME_LENGTH);
				}

				param = model.getFirstChildElementByName(properties, null,
						"Format");
				if (param != null) {
					value = bridge.unwrapAtom(model.getValue(param));
					cih.setFormat(bridge.getString(value));
				}
				param = model.getFirstChildElementByName(properties, null,
						"Flags");
				if (param != null) {
					value = bridge.unwrapAtom(model.getValue(param));
					cih.setFlags(bridge.getInt(value));
				}

				param = model.getFirstChildElementByName(properties, null,
						"UOWControl");
				if (param != null) {
					value = bridge.unwrapAtom(model.getValue(param));
					cih.setUOWControl(bridge.getInt(value));
				}
				param = model.getFirstChildElementByName(properties, null,
						"OutputDataLength");
				if (param != null) {
					value = bridge.unwrapAtom(model.getValue(param));
					cih.setOutputDataLength(bridge.getInt(value));
				}
				param = model.getFirstChildElementByName(properties, null,
						"GetWaitInterval");
				if (param != null) {
					value = bridge.unwrapAtom(model.getValue(param));
					cih.setGetWaitInterval(bridge.getInt(value));
				}
				param = model.getFirstChildElementByName(properties, null,
						"LinkType");
				if (param != null) {
					value = bridge.unwrapAtom(model.getValue(param));
					cih.setLinkType(bridge.getInt(value));
				}
				param = model.getFirstChildElementByName(properties, null,
						"FacilityKeepTime");
				if (param != null) {
					value = bridge.unwrapAtom(model.getValue(param));
					cih.setFacilityKeepTime(bridge.getInt(value));
				}
				param = model.getFirstChildElementByName(properties, null,
						"ADSDescriptor");
				if (param != null) {
					value = bridge.unwrapAtom(model.getValue(param));
					cih.setADSDescriptor(bridge.getInt(value));
				}
				param = model.getFirstChildElementByName(properties, null,
						"ConversationalTask");
				if (param != null) {
					value = bridge.unwrapAtom(model.getValue(param));
					cih.setConversationalTask(bridge.getInt(value));
				}
				param = model.getFirstChildElementByName(properties, null,
						"TaskEndStatus");
				if (param != null) {
					value = bridge.unwrapAtom(model.getValue(param));
					cih.setTaskEndStatus(bridge.getInt(value));
				}
				param = model.getFirstChildElementByName(properties, null,
						"Facility");
				if (param != null) {
					value = bridge.unwrapAtom(model.getValue(param));
					cih.setFacility(bridge.getBase64Binary(value));
				}
				param = model.getFirstChildElementByName(properties, null,
						"Function");
				if (param != null) {
					value = bridge.unwrapAtom(model.getValue(param));
					cih.setFunction(bridge.getString(value));
				}
				param = model.getFirstChildElementByName(properties, null,
						"Authenticator");
				if (param != null) {
					value = bridge.unwrapAtom(model.getValue(param));
					cih.setAuthenticator(bridge.getString(value));
				}
				param = model.getFirstChildElementByName(properties, null,
						"ReplyToFormat");
				if (param != null) {
					value = bridge.unwrapAtom(model.getValue(param));
					cih.setReplyToFormat(bridge.getString(value));
				}
				param = model.getFirstChildElementByName(properties, null,
						"RemoteSysId");
				if (param != null) {
					value = bridge.unwrapAtom(model.getValue(param));
					cih.setRemoteSysId(bridge.getString(value));
				}
				param = model.getFirstChildElementByName(properties, null,
						"RemoteTransId");
				if (param != null) {
					value = bridge.unwrapAtom(model.getValue(param));
					cih.setRemoteTransId(bridge.getString(value));
				}
				param = model.getFirstChildElementByName(properties, null,
						"TransactionId");
				if (param != null) {
					value = bridge.unwrapAtom(model.getValue(param));
					cih.setTransactionId(bridge.getString(value));
				}
				param = model.getFirstChildElementByName(properties, null,
						"FacilityLike");
				if (param != null) {
					value = bridge.unwrapAtom(model.getValue(param));
					cih.setFacilityLike(bridge.getString(value));
				}
				param = model.getFirstChildElementByName(properties, null,
						"AttentionId");
				if (param != null) {
					value = bridge.unwrapAtom(model.getValue(param));
					cih.setAttentionId(bridge.getString(value));
				}
				param = model.getFirstChildElementByName(properties, null,
						"StartCode");
				if (param != null) {
					value = bridge.unwrapAtom(model.getValue(param));
					cih.setStartCode(bridge.getString(value));
				}
				param = model.getFirstChildElementByName(properties, null,
						"CancelCode");
				if (param != null) {
					value = bridge.unwrapAtom(model.getValue(param));
					cih.setCancelCode(bridge.getString(value));
				}
				param = model.getFirstChildElementByName(properties, null,
						"NextTransactionId");
				if (param != null) {
					value = bridge.unwrapAtom(model.getValue(param));
					cih.setNextTransactionId(bridge.getString(value));
				}
				param = model.getFirstChildElementByName(properties, null,
						"CursorPosition");
				if (param != null) {
					value = bridge.unwrapAtom(model.getValue(param));
					cih.setCursorPosition(bridge.getInt(value));
				}
				
				// The header is written by invoking the first public single-argument write method
				// found on MQCIH.
				Class<?> c = Class.forName("com.ibm.mq.headers.MQCIH");
				Method[] methods = c.getMethods();
				for(Method method: methods) {
					if (method.getName().equals("write") && method.getParameterTypes().length == 1) {
						method.invoke(cih, mqmd);
						break;
					}
				}
				
				// The program name is encoded in the code page of the message's character set
				// right after the header; creatOutputNode later compares the first eight reply
				// bytes against it.
				if (programName != null) {
					mqmd.write(programName.getBytes(CCSID
							.getCodepage(mqmd.characterSet)));
					// remembered so the reply can be checked for the same
					// program name
					setCicsBridgeProgramName(programName);
				} else {
					setCicsBridgeProgramName(null);
				}
			} catch (AtomCastException e) {
				throwMqException(Messages.CODINGERR_INTERNAL_ERROR.format("Input for activity is invalid",
						e), Messages.CODINGERR_INTERNAL_ERROR.getErrorCode());
			} catch (Exception e) {
				throwMqException(Messages.CODINGERR_INTERNAL_ERROR.format("Input for activity is invalid",
						e), Messages.CODINGERR_INTERNAL_ERROR.getErrorCode());
			}
		}
	}

	/**
	 * Pads with spaces or truncates to exactly len characters: "PROG" with 8 gives "PROG    ", and
	 * a ten-character name gives its first eight.
	 */
	private String padString(String str, int len) {
		StringBuffer buff = new StringBuffer(len);
		if (str.length() < len) {
			buff.append(str);
			for (int i = str.length(); i < len; i++) {
				buff.append(" ");
			}
			return buff.toString();
		}
		if (str.length() > len) {
			return str.substring(0, len);
		}
		return str;
	}

	/**
	 * Builds an IMS bridge header from the MQIIH element, writes it, and then writes a length
	 * prefix and program name sized from the encoded body. Nothing is written when the element is
	 * absent.
	 */
	protected <A> void setMqImsHeader(MQMessage mqmd, N reqNode)
			throws MqException {
		String programName = null;
		A value = null;
		MQIIH iih = new MQIIH();
		TypedContext<N, A> txcx = pcx.getTypedContext(null);
		TypedModel<N, A> model = txcx.getModel();
		AtomBridge<A> bridge = txcx.getAtomBridge();
		N properties = model.getFirstChildElementByName(reqNode, null,
				"MQIIH");
		if (properties != null) {
			try {
				N param = model.getFirstChildElementByName(properties, null,
						"ProgramName");
				if (param != null) {
					value = bridge.unwrapAtom(model.getValue(param));
					programName = bridge.getString(value);
				}
				param = model.getFirstChildElementByName(properties, null,
						"Format");
				if (param != null) {
					value = bridge.unwrapAtom(model.getValue(param));
					iih.setFormat(bridge.getString(value));
				}
				param = model.getFirstChildElementByName(properties, null,
						"Flags");
				if (param != null) {
					value = bridge.unwrapAtom(model.getValue(param));
					iih.setFlags(bridge.getInt(value));
				}
				param = model.getFirstChildElementByName(properties, null,
						"LTermOverride");
				if (param != null) {
					value = bridge.unwrapAtom(model.getValue(param));
					iih.setLTermOverride(bridge.getString(value));
				}
				param = model.getFirstChildElementByName(properties, null,
						"MFSMapName");
				if (param != null) {
					value = bridge.unwrapAtom(model.getValue(param));
					iih.setMFSMapName(bridge.getString(value));
				}
				param = model.getFirstChildElementByName(properties, null,
						"ReplyToFormat");
				if (param != null) {
					value = bridge.unwrapAtom(model.getValue(param));
					iih.setReplyToFormat(bridge.getString(value));
				}
				param = model.getFirstChildElementByName(properties, null,
						"Authenticator");
				if (param != null) {
					value = bridge.unwrapAtom(model.getValue(param));
					iih.setAuthenticator(bridge.getString(value));
				}
				param = model.getFirstChildElementByName(properties, null,
						"TranInstanceId");
				if (param != null) {
					value = bridge.unwrapAtom(model.getValue(param));
					iih.setTranInstanceId(bridge.getBase64Binary(value));
				}
				param = model.getFirstChildElementByName(properties, null,
						"TranState");
				if (param != null) {
					value = bridge.unwrapAtom(model.getValue(param));
					iih.setTranState(bridge.getString(value).charAt(0));
				}
				param = model.getFirstChildElementByName(properties, null,
						"CommitMode");
				if (param != null) {
					value = bridge.unwrapAtom(model.getValue(param));
					iih.setCommitMode(bridge.getString(value).charAt(0));
				}
				param = model.getFirstChildElementByName(properties, null,
						"SecurityScope");
				if (param != null) {
					value = bridge.unwrapAtom(model.getValue(param));
					iih.setSecurityScope(bridge.getString(value).charAt(0));
				}
				iih.write(mqmd);
				// The body is encoded into a scratch message only to size the length prefix, so
				// nothing is written to mqmd here.
				MQMessage sizing = new MQMessage();
				// The scratch message shares the character set so that the encoded length matches
				// the body actually sent.
				sizing.characterSet = mqmd.characterSet;
				byte[] bodyBytes = getBytesFromInput(reqNode, sizing);
				// BINARY and TEXT bodies are measured from their bytes, and SCHEMA bodies from the
				// scratch message's length; the size is cast to short.
				setIMSProgName(mqmd, programName, (short) (bodyBytes != null ? bodyBytes.length : sizing.getMessageLength()));
			} catch (AtomCastException e) {
				throwMqException(Messages.CODINGERR_INTERNAL_ERROR.format("Input for activity is invalid",
						e), Messages.CODINGERR_INTERNAL_ERROR.getErrorCode());
			} catch (Exception e) {
				throwMqException(Messages.CODINGERR_INTERNAL_ERROR.format("Input for activity is invalid",
						e), Messages.CODINGERR_INTERNAL_ERROR.getErrorCode());
			}
		}
	}

	/**
	 * Writes 12 bytes: a two-byte length equal to size plus 12, two zero bytes, and the program
	 * name padded or cut to eight characters. Example: size 100 and "ABC" give length 112 and "ABC
	 * ". A null or empty name writes nothing.
	 */
	protected void setIMSProgName(MQMessage mqmd, String progName, short size) throws IOException {
		// writes a length prefix followed by the 8 character IMS program name
		if (progName == null || progName.isEmpty()) {
			return;
		}
		ByteBuffer lenBuf = ByteBuffer.allocate(12);
		if (progName.length() < 8) {
			StringBuffer lnm2 = new StringBuffer(8);
			lnm2.append(progName);
			for (int i = progName.length(); i < 8; i++) {
				lnm2.append(" ");
			}
			progName = lnm2.toString();
		}
		lenBuf.putShort((short) (size + 12));
		lenBuf.putShort((short) 0);
		lenBuf.put(progName.substring(0, 8).getBytes(CCSID.getCodepage(mqmd.characterSet)));
		mqmd.write(lenBuf.array());
	}

	private boolean parseBoolean(String val) {
		if ("true".equalsIgnoreCase(val) || "1".equals(val)) {
			return true;
		} 
		return false;
	}

	/**
	 * Searches the complex type's particles depth-first for an element named appProperties,
	 * without descending into mqproperties or messageFields. Returns null for simple types or when
	 * none is found.
	 */
	private ElementDefinition findAppPropertiesElement(org.genxdm.xs.types.Type type) {
		if (type == null) {
			return null;
		}
		if (type != null && type instanceof ComplexType) {
			List<SchemaParticle> particles = (List<SchemaParticle>) (List) ((ComplexType)type).getContentType().getContentModel().getTerm().getParticles();
			Iterator<SchemaParticle> iter = particles.iterator();
			while (iter.hasNext()) {
				ParticleTerm particle = iter.next().getTerm();
				if (particle instanceof ElementDefinition) {
					String name = ((ElementDefinition) particle).getLocalName();
					if ("mqproperties".equals(name)) {
						continue;
					}
					if ("messageFields".equals(name)) {
						continue;
					}
					if ("appProperties".equals(name)) {
						return (ElementDefinition)particle;
					}
					if (((ElementDefinition) particle).getType() instanceof ComplexType) {
						ElementDefinition node = findAppPropertiesElement(((ElementDefinition) particle).getType());
						if (node != null) {
							return node;
						}
					}
				}
			}
			return null;
		}
		return null;
	}

	/**
	 * Mirror of findAppPropertiesElement: returns the first messageFields element, skipping the
	 * mqproperties and appProperties subtrees.
	 */
	private ElementDefinition findMessageFieldsElement(org.genxdm.xs.types.Type type) {
		if (type == null) {
			return null;
		}
		if (type != null && type instanceof ComplexType) {
			List<SchemaParticle> particles = (List<SchemaParticle>) (List) ((ComplexType)type).getContentType().getContentModel().getTerm().getParticles();
			Iterator<SchemaParticle> iter = particles.iterator();
			while (iter.hasNext()) {
				ParticleTerm particle = iter.next().getTerm();
				if (particle instanceof ElementDefinition) {
					String name = ((ElementDefinition) particle).getLocalName();
					if ("mqproperties".equals(name)) {
						continue;
					}
					if ("appProperties".equals(name)) {
						continue;
					}
					if ("messageFields".equals(name)) {
						return (ElementDefinition)particle;
					}
					if (((ElementDefinition) particle).getType() instanceof ComplexType) {
						ElementDefinition node = findMessageFieldsElement(((ElementDefinition) particle).getType());
						if (node != null) {
							return node;
						}
					}
				}
			}
			return null;
		}
		return null;
	}

	/**
	 * Reads each property declared under the output schema's appProperties and builds an element
	 * for it with the getter that matches its schema type. Properties missing on the message are
	 * logged and skipped. Each name read is added to propList so getDynamProperties does not
	 * repeat it. Returns null when nothing was read.
	 */
	protected <A> N getAppProperties(MQMessage mqmd,
			Vector<String> propList) throws MqException {
		N props = null;
		N param = null;
		boolean hasValues = false;

		ElementDefinition elemDefn = findAppPropertiesElement(caller.getOutputType().getType());
		if (elemDefn == null) {
			return null;
		}
		List<SchemaParticle> appPropParticles = (List<SchemaParticle>) (List) ((ComplexType)elemDefn.getType()).getContentType().getContentModel().getTerm().getParticles();
		
		MutableModel<N> model = pcx.getMutableContext().getModel();
		AtomBridge<A> bridge = pcx.<A>getTypedContext(null)
				.getAtomBridge();
		NodeFactory<N> factory = pcx.getMutableContext().getNodeFactory();

		props = factory.createElement("", "appProperties", "ns0");
		// No app properties are read when the activity configures none, even if the output schema
		// declares them.
		if (caller.getActivityConfig().getProperties() == null) {
			return null;
		}
		Iterator<SchemaParticle> iter = appPropParticles.iterator();
		while (iter.hasNext()) {
			SchemaParticle p = iter.next();
			ParticleTerm term = p.getTerm();
			String propTypename = null;
			if (term instanceof ElementDefinition) {
				propTypename = ((ElementDefinition) term).getLocalName();
				String propTypename2 = ((ElementDefinition) term).getType().getLocalName();
				param = factory.createElement(((ElementDefinition) term).getTargetNamespace(), propTypename, "");
				A value = null;
				try {
					N text = null;
					if ("base64Binary".equals(propTypename2)) {
						value = (A) mqmd.getBytesProperty(propTypename);
						text = factory.createText(bridge
								.getC14NForm(bridge.createBase64Binary((byte[]) value)));
					} else if ("string".equals(propTypename2)) {
						String strvalue = mqmd
								.getStringProperty(propTypename);
						// A null string property becomes an empty element rather than being
						// skipped.
						if (strvalue == null) {
							strvalue = "";
						}
						text = factory.createText(bridge.getC14NForm(bridge
								.createString(strvalue)));
					} else if ("short".equals(propTypename2)) {
						value = (A) new Short(mqmd.getShortProperty(propTypename));
						text = factory.createText(bridge.getC14NForm(bridge
								.createShort((Short) value)));
					} else if ("long".equals(propTypename2)) {
						value = (A) new Long(mqmd.getLongProperty(propTypename));
						text = factory.createText(bridge.getC14NForm(bridge
								.createLong((Long) value)));
					} else if ("int".equals(propTypename2)
							|| "integer".equals(propTypename2)) {
						value = (A) new Integer(mqmd.getIntProperty(propTypename));
						text = factory.createText(bridge.getC14NForm(bridge
								.createInt((Integer) value)));
					} else if ("boolean".equals(propTypename2)) {
						value = (A) Boolean.valueOf(mqmd
								.getBooleanProperty(propTypename));
						text = factory.createText(bridge.getC14NForm(bridge
								.createBoolean((Boolean) value)));
					} else if ("double".equals(propTypename2)) {
						value = (A) new Double(mqmd.getDoubleProperty(propTypename));
						text = factory.createText(bridge.getC14NForm(bridge
								.createDouble((Double) value)));
					} else if ("float".equals(propTypename2)) {
						value = (A) new Float(mqmd.getFloatProperty(propTypename));
						text = factory.createText(bridge.getC14NForm(bridge
								.createFloat((Float) value)));
					} else if ("byte".equals(propTypename2)) {
						value = (A) new Byte(mqmd.getByteProperty(propTypename));
						text = factory.createText(bridge.getC14NForm(bridge
								.createByte((Byte) value)));
					} else {
						// An unsupported schema type fails the whole read rather than skipping one
						// property.
						throwMqException(Messages.ERROR_INVALID_APP_PROPERTIES
								.format(propTypename,
										"Invalid type: " + propTypename2), Messages.ERROR_INVALID_APP_PROPERTIES.getErrorCode(), null);
					}
					model.appendChild( param, text);
					model.appendChild(props, param);
					// Recording the name keeps getDynamProperties, which runs next, from emitting
					// the same property twice.
					propList.add(propTypename);
					hasValues = true;
				} catch (NullPointerException e) {
					caller.getLogger().info(
							Messages.WARN_PROPERTY_NOT_EXIST.format(
									propTypename, propTypename2));
				} catch (MQException e) {
					caller.getLogger().info(
							Messages.WARN_PROPERTY_NOT_EXIST.format(
									propTypename, propTypename2));
				}
			}
		}
		if (hasValues) {
			return props;
		}
		return null;
	}

	
	/**
	 * Lists every message property through the "%" wildcard, skipping names already mapped as app
	 * properties. Each becomes a name, value and type triple with the value in its toString form.
	 * Returns null when no property remains.
	 */
	protected <A> N getDynamProperties(MQMessage mqmd,
			Vector<String> propList) throws MqException {
		boolean hasValues = false;
		MutableModel<N> model = pcx.getMutableContext().getModel();
		AtomBridge<A> bridge = pcx.<A>getTypedContext(null)
				.getAtomBridge();
		NodeFactory<N> factory = pcx.getMutableContext().getNodeFactory();

		N props = factory.createElement("",
				"dynamicProperties", "ns0");
		String typeName = null;
		String propName = null;

		try {
			Enumeration<String> propNames = mqmd.getPropertyNames("%");
			while (propNames.hasMoreElements()) {
				propName = propNames.nextElement();
				if (propList.contains(propName)) {
					continue;
				}
				Object value = mqmd.getObjectProperty(propName);
				// A null property value is reported as an empty string of type string.
				if (value == null) {
					value = new String("");
					typeName = "string";
				} else {
					typeName = propertyTypeName(value);
				}
				hasValues = true;
				N param = factory.createElement("",
						"dynamicProperty", "ns0");
				N property = factory.createElement("", "name", "ns0");
				model.appendChild(property, factory.createText(bridge
						.getC14NForm(bridge.createString(propName))));
				model.appendChild(param, property);
				property = factory.createElement("", "value", "ns0");
				model.appendChild(property, factory.createText(bridge
						.getC14NForm(bridge.createString(value.toString()))));
				model.appendChild(param, property);
				property = factory.createElement("", "type", "ns0");
				model.appendChild(property, factory.createText(bridge
						.getC14NForm(bridge.createString(typeName))));
				model.appendChild(param, property);
				model.appendChild(props, param);
			}
		} catch (MQException e) {
			throwMqException(Messages.ERROR_INVALID_DYNAM_PROPERTIES.format(
					propName, "Invalid type: " + typeName), Messages
					.ERROR_INVALID_DYNAM_PROPERTIES.getErrorCode(), e);
		}
		if (hasValues) {
			return props;
		}
		return null;
	}

	/**
	 * Maps a property value's Java class to the type names setDynamicProperties accepts. Any other
	 * class, such as a byte array, is reported as "string".
	 */
	private String propertyTypeName(Object value) {
		if (value instanceof java.lang.String) {
			return "string";
		}
		if (value instanceof java.lang.Boolean) {
			return "boolean";
		}
		if (value instanceof java.lang.Byte) {
			return "byte";
		}
		if (value instanceof java.lang.Short) {
			return "short";
		}
		if (value instanceof java.lang.Integer) {
			return "int";
		}
		if (value instanceof java.lang.Long) {
			return "long";
		}
		if (value instanceof java.lang.Float) {
			return "float";
		}
		if (value instanceof java.lang.Double) {
			return "double";
		}
		return "string";
	}

	/**
	 * Reads fields from the start of the body, after any bridge header, in the order the output
	 * schema declares them; this must match the order setMessageBodyFromSchema wrote them. Returns
	 * null when no message body schema is configured or the output schema has no messageFields.
	 */
	protected <A> N getMsgBodyFields(MqMsg incoming)
			throws MqException {
		MQMessage mqmd = incoming.msg;
		N fields = null;
		String key = null;
		ElementDefinition elemDefn = null;
		List<SchemaParticle> fieldTypes = null;
		try {
			// Seeks to the body start recorded by creatOutputNode, since reading the body there
			// moved the cursor to the end, then resets the offset so a later call without a bridge
			// header starts at 0.
			mqmd.seek(msgBodyOffset);
			msgBodyOffset = 0;
			
			// without a message body schema there are no fields to read
			if (this.caller.getActivityConfig().getMessageBodySchema() == null) {
				return null;
			}
			
			// Without a messageFields element in the output schema there is nothing to map, so
			// null is returned.
			elemDefn = findMessageFieldsElement(caller.getOutputType().getType());
			if (elemDefn == null) {
				return null;
			}
			fieldTypes = (List<SchemaParticle>) (List) ((ComplexType)elemDefn.getType()).getContentType().getContentModel().getTerm().getParticles();
			MutableModel<N> model = pcx.getMutableContext().getModel();
			AtomBridge<A> bridge = pcx.<A>getTypedContext(null)
					.getAtomBridge();

			NodeFactory<N> factory = pcx.getMutableContext().getNodeFactory();

			fields = factory.createElement("", "messageFields",
					"ns0");
			Iterator<SchemaParticle> iter = fieldTypes.iterator();
			while (iter.hasNext()) {
				SchemaParticle p = iter.next();
				ParticleTerm term = p.getTerm();
				if (term instanceof ElementDefinition) {
					key = ((ElementDefinition) term).getLocalName();
					
					ComplexType ct1 = (ComplexType) ((ElementDefinition) term).getType();
					// As on the write side, each field element's first inner element names the
					// wire type; that name chooses the reader below.
					SchemaParticle particle = ct1.getContentType().getContentModel().getTerm().getParticles().get(0);
					term = particle.getTerm();
					String fieldType = "";
					if (term instanceof ElementDefinition) {
						fieldType =  ((ElementDefinition) term).getLocalName();
					}					
					A atom = null;
					N param = factory.createElement("", key, "ns0");
					N text = factory.createElement("", fieldType, "ns0");

					if ("boolean".equals(fieldType)) {
						atom = bridge.createBoolean(mqmd.readBoolean());
					} else if ("byte".equals(fieldType)) {
						atom = bridge.createByte(mqmd.readByte());
					} else if ("bytes".equals(fieldType)) {
						// Bytes and string fields read a fixed length taken from the field name:
						// "data_4" reads exactly 4 bytes.
						byte[] bytes = new byte[lengthFromName(key)];
						mqmd.readFully(bytes);
						atom = bridge.createBase64Binary(bytes);
					} else if ("short".equals(fieldType)) {
						atom = bridge.createShort(mqmd.readShort());
					} else if ("int".equals(fieldType)) {
						atom = bridge.createInt(mqmd.readInt());
					} else if ("long".equals(fieldType)) {
						atom = bridge.createLong(mqmd.readLong());
					} else if ("float".equals(fieldType)) {
						atom = bridge.createFloat(mqmd.readFloat());
					} else if ("double".equals(fieldType)) {
						atom = bridge.createDouble(mqmd.readDouble());
					} else if ("string".equals(fieldType)) {
						atom = bridge.createString(mqmd
								.readStringOfByteLength(lengthFromName(key)));
					} else if ("line".equals(fieldType)) {
						// The newline appended on the write side is removed, so a value read back
						// matches the value that was written.
						String line = mqmd.readLine();
						if (line.endsWith("\n")) {
							line = line.substring(0, line.length() - 1);
						}
						atom = bridge.createString(line);
					} else if ("utf".equals(fieldType)) {
						atom = bridge.createString(mqmd.readUTF());
					} else if ("char".equals(fieldType)) {
						atom = bridge.createString(Character.valueOf(
								mqmd.readChar()).toString());
					} else if ("chars".equals(fieldType)) {
						atom = bridge.createString(mqmd
								.readStringOfCharLength(lengthFromName(key)));
					} else if ("decimal2".equals(fieldType)) {
						atom = bridge.createShort(mqmd.readDecimal2());
					} else if ("decimal4".equals(fieldType)) {
						atom = bridge.createInt(mqmd.readDecimal4());
					} else if ("decimal8".equals(fieldType)) {
						atom = bridge.createLong(mqmd.readDecimal8());
					} else if ("unsignedbyte".equals(fieldType)) {
						// Unsigned values are widened to int so that 200 or 60000 round-trip
						// without turning negative.
						atom = bridge.createInt(mqmd.readUnsignedByte());
					} else if ("unsignedshort".equals(fieldType)) {
						atom = bridge.createInt(mqmd.readUnsignedShort());
					}

					model.appendChild(text, factory.createText(bridge
							.getC14NForm(atom)));
					model.appendChild(param, text);
					model.appendChild(fields, param);
				}
			}
			return fields;
		} catch (IOException e) {
			// Running past the end of the body while reading a field ends up here and is reported
			// with the field name reached so far.
			e.printStackTrace();
			throw throwMqException(Messages.ERROR_INVALID_MSGBODY_FIELD
					.format(key, e.getLocalizedMessage()),
					Messages.ERROR_INVALID_MSGBODY_FIELD.getErrorCode());
		} catch (IllegalArgumentException e) {
			throw throwMqException(Messages.ERROR_INVALID_MSGBODY_FIELD
					.format(key, e.getLocalizedMessage()),
					Messages.ERROR_INVALID_MSGBODY_FIELD.getErrorCode());
		}
	}

	/**
	 * Always emits destination and destqmgr. The remaining MQMD fields are emitted only for a
	 * received message, with ids stripped of trailing zero bytes, strings stripped of trailing
	 * spaces (and sanitized when enabled) and report bits split into flags.
	 */
	protected <A> N getMqOutputPropertiesNode(MqMsg incoming) {

		MQMessage mqmd = null;
		N mqOut = null;
		N param = null;
		N text = null;

		MutableModel<N> model = pcx.getMutableContext().getModel();
		AtomBridge<A> bridge = pcx.<A>getTypedContext(null)
				.getAtomBridge();
		NodeFactory<N> factory = pcx.getMutableContext().getNodeFactory();

		mqOut = factory.createElement("", "mqproperties",
				"ns0");
		param = factory.createElement("", "destination", "ns0");
		model.appendChild(mqOut, param);

		// Prefers the resolved queue name over the requested one when it is non-empty.
		if ((resolvedQName != null) && resolvedQName.length() > 0) {
			text = factory.createText(resolvedQName);
		} else {
			text = factory.createText(overriddenDestName);
		}
		model.appendChild(param, text);
		param = factory.createElement("", "destqmgr", "ns0");
		model.appendChild(mqOut, param);

		// The request's destqmgr is echoed back when given; otherwise the connected queue
		// manager's name is used.
		String destqmgr = getNamedStringFromInput(requestNode, "destqmgr");
		if (destqmgr != null && !destqmgr.isEmpty()) {
			text = factory.createText(destqmgr);
		} else {
			text = factory.createText(qmanagerName);
		}
		model.appendChild(param, text);

		if (incoming == null) {
			return mqOut;
		}

		
		// topicdynamic is added only for topic destinations and carries resolvedObjectString from
		// openTopic.
		if (DestType.TOPIC.equals(caller.getActivityConfig().getDestType())) {
			param = factory.createElement("", "topicdynamic", "ns0");
			model.appendChild(mqOut, param);
			text = factory.createText(resolvedObjectString);
			model.appendChild(param, text);
		}

		mqmd = incoming.msg;
		param = factory.createElement("", "correlationId", "ns0");
		model.appendChild(mqOut, param);
		// Trailing zero padding is stripped: a 24-byte id holding two bytes followed by 22 zeros
		// is output as those two bytes in base64. An all-zero id leaves the element empty.
		byte[] id = peelTrailingNulls(mqmd.correlationId);
		if (id != null) {
			text = factory.createText(bridge.getC14NForm(bridge
					.createBase64Binary(id)));
			model.appendChild(param, text);
		}
		param = factory.createElement("", "messageId", "ns0");
		model.appendChild(mqOut, param);
		id = peelTrailingNulls(mqmd.messageId);
		if (id != null) {
			text = factory.createText(bridge.getC14NForm(bridge
					.createBase64Binary(id)));
			model.appendChild(param, text);
		}

		// Publisher and subscriber configs do not get a groupId element.
		if (!((caller.getActivityConfig() instanceof PublisherConfig) || (caller
				.getActivityConfig() instanceof SubscriberConfig))) {
			param = factory.createElement("", "groupId", "ns0");
			model.appendChild(mqOut, param);
			id = peelTrailingNulls(mqmd.groupId);
			if (id != null) {
				text = factory.createText(bridge.getC14NForm(bridge
						.createBase64Binary(id)));
				model.appendChild(param, text);
			}
		}
		param = factory.createElement("", "characterSet", "ns0");
		model.appendChild(mqOut, param);
		A int1 = bridge.createInt(mqmd.characterSet);
		text = factory.createText(bridge.getC14NForm(int1));
		model.appendChild(param, text);

		if ((alternateUserid != null) && (!alternateUserid.isEmpty())) {
			param = factory.createElement("", "alternateUserId", "ns0");
			model.appendChild(mqOut, param);
			text = factory.createText(alternateUserid);
			model.appendChild(param, text);
		}
		param = factory.createElement("", "accountingToken", "ns0");
		model.appendChild(mqOut, param);
		id = peelTrailingNulls(mqmd.accountingToken);
		if (id != null) {
			text = factory.createText(bridge.getC14NForm(bridge
					.createBase64Binary(id)));
			model.appendChild(param, text);
		}
		param = factory.createElement("", "applicationIdData", "ns0");
		model.appendChild(mqOut, param);
		text = factory.createText(peelTrailingSpaces(mqmd.applicationIdData));
		model.appendChild(param, text);

		param = factory.createElement("", "applicationOriginData", "ns0");
		model.appendChild(mqOut, param);
		text = factory.createText(peelTrailingSpaces(mqmd.applicationOriginData));
		model.appendChild(param, text);

		param = factory.createElement("", "putApplicationType", "ns0");
		model.appendChild(mqOut, param);
		int1 = bridge.createInt(mqmd.putApplicationType);
		text = factory.createText(bridge.getC14NForm(int1));
		model.appendChild(param, text);

		param = factory.createElement("", "putApplicationName", "ns0");
		model.appendChild(mqOut, param);
		text = factory.createText(peelTrailingSpaces(mqmd.putApplicationName));
		model.appendChild(param, text);

		param = factory.createElement("", "userId", "ns0");
		model.appendChild(mqOut, param);
		text = factory.createText(peelTrailingSpaces(mqmd.userId));
		model.appendChild(param, text);

		param = factory.createElement("", "replyToQueueName", "ns0");
		model.appendChild(mqOut, param);
		text = factory.createText(peelTrailingSpaces(mqmd.replyToQueueName));
		model.appendChild(param, text);

		param = factory.createElement("", "replyToQmgrName", "ns0");
		model.appendChild(mqOut, param);
		text = factory
				.createText(peelTrailingSpaces(mqmd.replyToQueueManagerName));
		model.appendChild(param, text);

		param = factory.createElement("", "format", "ns0");
		model.appendChild(mqOut, param);
		text = factory.createText(peelTrailingSpaces(mqmd.format));
		model.appendChild(param, text);

		param = factory.createElement("", "expiry", "ns0");
		model.appendChild(mqOut, param);
		int1 = bridge.createInt(mqmd.expiry);
		text = factory.createText(bridge.getC14NForm(int1));
		model.appendChild(param, text);

		param = factory.createElement("", "priority", "ns0");
		model.appendChild(mqOut, param);
		int1 = bridge.createInt(mqmd.priority);
		text = factory.createText(bridge.getC14NForm(int1));
		model.appendChild(param, text);

		param = factory.createElement("", "reportOptionPan",
				"ns0");
		model.appendChild(mqOut, param);
		// Each report flag is true when its bit is set in the descriptor's report field; the whole
		// report value is also emitted below.
		A atom = bridge.createBoolean((mqmd.report & MQConstants.MQRO_PAN) > 0);
		text = factory.createText(bridge.getC14NForm(atom));
		model.appendChild(param, text);

		param = factory.createElement("", "reportOptionNan",
				"ns0");
		model.appendChild(mqOut, param);
		atom = bridge.createBoolean((mqmd.report & MQConstants.MQRO_NAN) > 0);
		text = factory.createText(bridge.getC14NForm(atom));
		model.appendChild(param, text);

		param = factory.createElement("", "report", "ns0");
		model.appendChild(mqOut, param);
		int1 = bridge.createInt(mqmd.report);
		text = factory.createText(bridge.getC14NForm(int1));
		model.appendChild(param, text);

		param = factory.createElement("", "encoding", "ns0");
		model.appendChild(mqOut, param);
		int1 = bridge.createInt(mqmd.encoding);
		text = factory.createText(bridge.getC14NForm(int1));
		model.appendChild(param, text);

		param = factory.createElement("", "messageType", "ns0");
		model.appendChild(mqOut, param);
		int1 = bridge.createInt(mqmd.messageType);
		text = factory.createText(bridge.getC14NForm(int1));
		model.appendChild(param, text);

		param = factory.createElement("", "backoutCount", "ns0");
		model.appendChild(mqOut, param);
		int1 = bridge.createInt(mqmd.backoutCount);
		text = factory.createText(bridge.getC14NForm(int1));
		model.appendChild(param, text);

		
		param = factory.createElement("", "feedback", "ns0");
		model.appendChild(mqOut, param);
		int1 = bridge.createInt(mqmd.feedback);
		text = factory.createText(bridge.getC14NForm(int1));
		model.appendChild(param, text);
		

		param = factory.createElement("", "version", "ns0");
		model.appendChild(mqOut, param);
		int1 = bridge.createInt(mqmd.getVersion());
		text = factory.createText(bridge.getC14NForm(int1));
		model.appendChild(param, text);

		// putDateTime is emitted only when the descriptor carries a time, formatted with
		// Date.toString.
		if (mqmd.putDateTime != null) {
			param = factory.createElement("", "putDateTime", "ns0");
			model.appendChild(mqOut, param);
			text = factory.createText(mqmd.putDateTime.getTime().toString());
			model.appendChild(param, text);
		}

		param = factory.createElement("", "groupStatus", "ns0");
		model.appendChild(mqOut, param);

		// Group status takes precedence over segment status. Messages without get options, such as
		// put-side ones, get an empty value.
		if (incoming.mgo != null) {
			if (incoming.mgo.groupStatus == MQConstants.MQGS_MSG_IN_GROUP) {
				text = factory.createText("MSG_IN_GROUP");
			} else if (incoming.mgo.groupStatus == MQConstants.MQGS_LAST_MSG_IN_GROUP) {
				text = factory.createText("MSG_LAST_IN_GROUP");
			} else if (incoming.mgo.segmentStatus == MQConstants.MQSS_SEGMENT) {
				text = factory.createText("MSG_SEGMENT");
			} else if (incoming.mgo.segmentStatus == MQConstants.MQSS_LAST_SEGMENT) {
				text = factory.createText("MSG_LAST_SEGMENT");
			} else {
				text = factory.createText("MSG_NOT_IN_GROUP");
			}
		} else {
			text = factory.createText("");
		}
		model.appendChild(param, text);
			
		return mqOut;
	}

	private String sanitizeText(String str) {
		char c[] = str.toCharArray();
		for (int i = 0; i < (c.length); i++) {
			int codePoint = Character.codePointAt(c, i);
			if (codePoint < 32 && codePoint != 9 && codePoint != 10 && codePoint != 13) {
                if (caller.getLogger().isDebugEnabled()) {
                    caller.getLogger().debug(Messages.DEBUG_FORMAT1.format(
                            "sanitizeMessageText: replaced codepoint char ["
                                    + Integer.toHexString(c[i])
                                    + "] at offset ["
                                    + i + "] with a '.' character"));
                }
                c[i] = new Character('.');
            }
		}
		return new String(c);
	}

	
	/**
	 * Removes only trailing space characters, not tabs. "QM1   " gives "QM1", and an all-space
	 * string returns "" at once, before sanitizing. Null passes through unchanged.
	 */
	protected String peelTrailingSpaces(String str) {
		String returnStr = str;
		if (null == str ) return str;

		for(int itrCnt=str.length()-1 ; itrCnt >=0 ; itrCnt--) {
			if (str.charAt(itrCnt) != ' ' ) {
				returnStr = str.substring(0, itrCnt+1);
				break;
			} else if (itrCnt == 0) {
				return "";
			}
		}	
		if (this.sanitizeMqmdHeaderFields) {
			return sanitizeText(returnStr);
		}
		return returnStr;
	}

	
	/**
	 * Cuts trailing zero bytes: {1,2,0,0} gives {1,2}. An all-zero or empty id gives null and a
	 * null id gives null, so callers use null to mean nothing to emit.
	 */
	protected byte[] peelTrailingNulls(byte[] id) {
		if (id == null) {
			return id;
		}

		int length = id.length;
		while ((length > 0) && (id[length - 1] == 0)) {
			length--;
		}

		if (length == 0) {
			return null;
		}

		byte[] newId = new byte[length];

		System.arraycopy(id, 0, newId, 0, length);
		return newId;
	}

	/**
	 * Builds the output under newChild in a fixed order: mq properties, any bridge header, app
	 * properties, dynamic properties, the body by content type, and the group or segment flag. App
	 * properties must come before dynamic ones because they fill propKeyList. When reply is null,
	 * the body is read from the message at the current cursor.
	 */
	protected <A> void creatOutputNode(N newChild, MqMsg incoming, byte[] reply)
			throws MqException {
		N actualReply;
		N param;

		try {
			Vector<String> propKeyList = new Vector<String>();

			TypedContext<N, A> txcx = pcx.getTypedContext(null);
			AtomBridge<A> bridge = txcx.getAtomBridge();
			param = getMqOutputPropertiesNode(incoming);
			model.appendChild(newChild, param);

			param = null;
			if (caller.getActivityConfig().isCicsBridgeHeader()) {
				param = getMqcihPropertiesNode(incoming);
				if (param != null) {
					model.appendChild(newChild, param);
					// skip the MQCIH header
					incoming.msg.seek(180);
					// After the CICS header, if a program name was sent and enough data remains,
					// the next eight bytes are compared with it. If they differ, ignoring case,
					// the cursor is moved back eight bytes so those bytes stay part of the body.
					if (getCicsBridgeProgramName() != null && incoming.msg.getDataLength() >= MQConstants.MQ_PROGRAM_NAME_LENGTH ) {
						byte[] trcCode = new byte[8];
						incoming.msg.readFully(trcCode);
						String responseProgramCode = new String(trcCode, CCSID.getCodepage(incoming.msg.characterSet));
						if (responseProgramCode != null) {
							if (!responseProgramCode.equalsIgnoreCase(getCicsBridgeProgramName())) {
								incoming.msg.seek(incoming.msg.getDataOffset() - 8);
							}
						}
					}
				}
			} else if (caller.getActivityConfig().isImsBridgeHdr()) {
				// Rewinds so the header list is parsed from the start of the message.
				incoming.msg.seek(0);
				param = getMqiihPropertiesNode(incoming);
				if (param != null) {
					model.appendChild(newChild, param);
					// skip the MQIIH header
					incoming.msg.seek(88);
				}
			}

			// The offset is recorded only when a bridge header node was produced; otherwise the
			// body starts at 0.
			msgBodyOffset = (param != null) ? incoming.msg.getDataOffset() : 0;
			param = getAppProperties(incoming.msg, propKeyList);
			if (param != null) {
				model.appendChild(newChild, param);
			}

			param = getDynamProperties(incoming.msg, propKeyList);
			if (param != null) {
				model.appendChild(newChild, param);
			}

			// Reads every remaining byte after any header, since getDataLength counts the bytes
			// left from the cursor.
			if (reply == null) {
				reply = new byte[incoming.msg.getDataLength()];
				incoming.msg.readFully(reply);

				// With the CICS bridge, a reply whose leading program-name field starts with
				// "DFHMQ" is raised as a request-reply error. The error text is the whole reply
				// cut at its first NUL character.
				if (this.caller.getActivityConfig().isCicsBridgeHeader()) {
					String invokedProgram = new String(reply, 0, MQConstants.MQ_PROGRAM_NAME_LENGTH - 1,
							CCSID.getCodepage(incoming.msg.characterSet));
					if ((invokedProgram != null)) {
						if ((invokedProgram.startsWith("DFHMQ"))) {
							String errData = trimNulString(new String(reply,
									CCSID.getCodepage(incoming.msg.characterSet)));
							throw new MqReqReplyException(this.caller.getActivityContext(),
									Messages.ERROR_MQGET.format(errData),
									Messages.ERROR_CICSBRIDGE_FAILURE.getErrorCode(), null, 0, 0, "0", incoming.msg);
						}
					}

				}
			}

			if (MsgContentType.BINARY.equals(caller.getActivityConfig()
					.getMsgContentType()) ) {
				actualReply = factory.createElement("", "bytes", "ns0");
				model.appendChild(newChild, actualReply);

				A value = bridge.createBase64Binary(reply);
				param = factory.createText(bridge.getC14NForm(value));
				model.appendChild(actualReply, param);
			} else if (MsgContentType.TEXT.equals(caller.getActivityConfig()
					.getMsgContentType())) {
				actualReply = factory.createElement("", "text", "ns0");
				model.appendChild(newChild, actualReply);
				// Text is decoded with the message's own character set, so a sender's CCSID is
				// respected without conversion on the get.
				String text = Charsets.convert(reply, incoming.msg.characterSet);
				if (this.sanitizeMessageText) {
					text = sanitizeText(text);

				}
				A value = bridge.createString(text);
				param = factory.createText(bridge.getC14NForm(value));
				model.appendChild(actualReply, param);

			} else if (MsgContentType.SCHEMA.equals(caller.getActivityConfig()
					.getMsgContentType())) {

				// Schema bodies ignore the reply bytes and are read again from msgBodyOffset by
				// getMsgBodyFields.
				param = getMsgBodyFields(incoming);
				model.appendChild(newChild, param);
			}
			// CUSTOMGROUP reports whether this message is the last in its group. CUSTOMSEGMENTED
			// reports whether the last-segment bit is set in segmentStatus.
			if (GetMultiMessageSupport.CUSTOMGROUP.equals(caller.getActivityConfig()
					.getGetMultiMessageSupport())) {
				N flag = factory.createElement("", "lastMessageInGroup",
						"ns0");
				model.appendChild(newChild, flag);
				A atom = bridge
						.createBoolean(incoming.mgo.groupStatus == MQConstants.MQGS_LAST_MSG_IN_GROUP);
				param = factory.createText(bridge.getC14NForm(atom));
				model.appendChild(flag, param);
			} else if (GetMultiMessageSupport.CUSTOMSEGMENTED.equals(caller.getActivityConfig()
					.getGetMultiMessageSupport())) {
				N flag = factory.createElement("", "lastSegment",
						"ns0");
				model.appendChild(newChild, flag);
				A atom = bridge
						.createBoolean((incoming.mgo.segmentStatus & MQConstants.MQSS_LAST_SEGMENT) == MQConstants.MQSS_LAST_SEGMENT);
				param = factory.createText(bridge.getC14NForm(atom));
				model.appendChild(flag, param);
			}
		} catch (IOException e) {
			// I/O failures while reading the message become MQ get errors carrying the original
			// exception.
			throwMqException(Messages.ERROR_MQGET.format(e
					.getLocalizedMessage()), Messages.ERROR_MQGET.getErrorCode(),
					e);
		}
	}

	/**
	 * Builds a one-element document fragment (an empty element named newnodeName in the given
	 * namespace with prefix ns0) and returns that element, not the document node.
	 */
	protected N getBaseOutputNode(ProcessingContext<N> pxcx, MutableModel<N> model, String namespace, String newnodeName) {
		N oldChild;
		N newChild;

		FragmentBuilder<N> builder = pxcx.newFragmentBuilder();
		builder.startDocument(null, "xml");
		try {
			builder.startElement(namespace, newnodeName, "ns0");
			builder.endElement();
		} finally {
			builder.endDocument();
		}
		oldChild = builder.getNode();

		newChild = model.getFirstChild(oldChild);

		return newChild;
	}

	/**
	 * Maps the configured message type to the MQMD constant; any other type leaves messageType
	 * unchanged.
	 */
	protected void setMsgType(N reqNode, MQMessage mqmd) {
		MessageType type = caller.getActivityConfig().getMessageType();
		switch (type) {
		case REQUEST:
			mqmd.messageType = MQConstants.MQMT_REQUEST;
			break;
		case REPLY:
			mqmd.messageType = MQConstants.MQMT_REPLY;
			break;
		case REPORT:
			mqmd.messageType = MQConstants.MQMT_REPORT;
			break;
		case DATAGRAM:
			mqmd.messageType = MQConstants.MQMT_DATAGRAM;
			break;
		default:
			break;
		}
	}

	/**
	 * The response time is cast to int, so values above Integer.MAX_VALUE milliseconds wrap
	 * around.
	 */
	protected <A> void appendResponseTimeToNode(N newChild, ProcessingContext<N> pxcx,
			MutableModel<N> model, NodeFactory<N> factory, long responseTime) {
		TypedContext<N, A> txcx = pxcx.getTypedContext(null);
		AtomBridge<A> bridge = txcx.getAtomBridge();
		N oChild = factory.createElement("", "responsetimemillisec",
				"ns0");
		model.appendChild(newChild, oChild);
		N text = factory.createText(bridge.getC14NForm(bridge
				.createInt((int) responseTime)));
		model.appendChild(oChild, text);
	}

	protected <A> void appendLastMessageToNode(N newChild, ProcessingContext<N> pxcx,
			MutableModel<N> model, NodeFactory<N> factory, boolean lastMsg) {
		N oChild = factory.createElement("", "lastMessageInGroup",
				"ns0");
		model.appendChild(newChild, oChild);
		TypedContext<N, A> txcx = pxcx.getTypedContext(null);
		AtomBridge<A> bridge = txcx.getAtomBridge();
		N text = factory.createText(bridge
				.getC14NForm(bridge.createBoolean(lastMsg)));
		model.appendChild(oChild, text);
	}

	public String getDestName() {
		return overriddenDestName;
	}

	/**
	 * Joins the trimmed destination name and topic string with no separator, treating null as
	 * empty: "SPORTS/" and "football" give "SPORTS/football".
	 */
	protected String getCompositeTopicName() {
		String tmpTopicDynamic = getOverridenTopicDynamic();
		String topicDynamic = tmpTopicDynamic != null ? tmpTopicDynamic
				.trim() : "";
		String tmpDest = getOverridenDestName();
		String destName = tmpDest != null ? tmpDest.trim() : "";

		return destName + topicDynamic;
	}

	/**
	 * NONE and any unlisted option map to 0, which closes the queue without deleting it.
	 */
	public int getCloseOptions() {
		CloseOptions option = caller.getActivityConfig().getCloseOption();
		switch (option) {
		case NONE:
			return 0;
		case DELETE:
			return MQConstants.MQCO_DELETE;
		case PURGE:
			return MQConstants.MQCO_DELETE_PURGE;
		default:
			break;
		}
		return 0;
	}
	
	/**
	 * NONE maps to 0, NO_DATA to the plain confirm-on-arrival bit, WITH_DATA to its with-data
	 * variant, and FULL_DATA to the with-data and full-data bits combined.
	 */
	protected int getReportCoa(ReportType type) {
		switch (type) {
		case NONE:
			return 0;
		case NO_DATA:
			return MQConstants.MQRO_COA;
		case WITH_DATA:
			return MQConstants.MQRO_COA_WITH_DATA;
		case FULL_DATA:
			return MQConstants.MQRO_COA_WITH_DATA
					| MQConstants.MQRO_COA_WITH_FULL_DATA
					| (MQConstants.MQRO_COA_WITH_DATA & MQConstants.MQRO_COA_WITH_FULL_DATA);
		default:
			break;
		}
		return 0;
	}
	
	/**
	 * Same mapping as getReportCoa for confirm-on-delivery report bits.
	 */
	protected int getReportCod(ReportType type) {
		switch (type) {
		case NONE:
			return 0;
		case NO_DATA:
			return MQConstants.MQRO_COD;
		case WITH_DATA:
			return MQConstants.MQRO_COD_WITH_DATA;
		case FULL_DATA:
			return MQConstants.MQRO_COD_WITH_DATA
					| MQConstants.MQRO_COD_WITH_FULL_DATA;
		default:
			break;
		}
		return 0;
	}
	
	/**
	 * Same mapping as getReportCoa for exception report bits.
	 */
	protected int getReportException(ReportType type) {
		switch (type) {
		case NONE:
			return 0;
		case NO_DATA:
			return MQConstants.MQRO_EXCEPTION;
		case WITH_DATA:
			return MQConstants.MQRO_EXCEPTION_WITH_DATA;
		case FULL_DATA:
			return MQConstants.MQRO_EXCEPTION_WITH_DATA
					| MQConstants.MQRO_EXCEPTION_WITH_FULL_DATA;
		default:
			break;
		}
		return 0;
	}

	/**
	 * Same mapping as getReportCoa for expiration report bits.
	 */
	protected int getReportExpiration(ReportType type) {
		switch (type) {
		case NONE:
			return 0;
		case NO_DATA:
			return MQConstants.MQRO_EXPIRATION;
		case WITH_DATA:
			return MQConstants.MQRO_EXPIRATION_WITH_DATA;
		case FULL_DATA:
			return MQConstants.MQRO_EXPIRATION_WITH_DATA
					| MQConstants.MQRO_EXPIRATION_WITH_FULL_DATA;
		default:
			break;
		}
		return 0;
	}
	
	/**
	 * Clamps the configured priority: 12 becomes 9, negative values become the queue default, and
	 * 0 to 9 are kept.
	 */
	protected void setMsgPriority(MQMessage mqmd) {
		int priority = caller.getActivityConfig().getPriority();
		if (priority > 9) {
			mqmd.priority = 9;
		} else if (priority < 0) {
			mqmd.priority = MQConstants.MQPRI_PRIORITY_AS_Q_DEF;
		} else {
			mqmd.priority = priority;
		}
	}

	/**
	 * The caller caches the platform answer, and IllegalStateException means it is not known yet.
	 * In that case the platform attribute is inquired once and the result stored. Without a
	 * connection, false is returned uncached; a failed inquire stores false. Locking on the caller
	 * keeps clients of the same activity from inquiring at the same time.
	 */
	public boolean platformIsZos() {
		synchronized(caller) {
			try {
				return caller.isConnectedToZos();
			} catch (IllegalStateException e) {
				// check to see if we can determine if the qmgr is on zos
				if (this.mqm == null) {
					return false;
				}
				try {
					int[] attribute = new int[] { MQConstants.MQIA_PLATFORM };
					int[] intAttr = new int[2];
					byte[] charAttr = new byte[48];
					this.mqm.inquire(attribute, intAttr, charAttr);
					boolean isZos = intAttr[0] == MQConstants.MQPL_ZOS;
					return caller.setConnectedToZos(isZos);
				} catch (MQException e2) {
					e2.printStackTrace();
				}
				return caller.setConnectedToZos(false);
			}
		} 
	}

	/**
	 * Builds fresh get options from the interaction config, starting from zero options and match
	 * options, so no flags carry over between gets.
	 */
	protected MQGetMessageOptions getMessageGetOptions(InteractionConfig config, boolean syncpoint) {
		MQGetMessageOptions mgo = new MQGetMessageOptions();
		mgo.options = 0;	
		mgo.matchOptions = 0;
		
		if (config.isFailIfQuiescing()) {
			mgo.options |= MQConstants.MQGMO_FAIL_IF_QUIESCING;
		}

		mgo.options |= (syncpoint ? MQConstants.MQGMO_SYNCPOINT : MQConstants.MQGMO_NO_SYNCPOINT);
		

		// Waiting forever uses an unlimited wait interval. Otherwise the request's waitinterval is
		// used, and the configured timeout applies when that input is missing.
		if (config.isWaitForever()) {
			mgo.waitInterval = MQConstants.MQWI_UNLIMITED;
			mgo.options |= MQConstants.MQGMO_WAIT;
		} else {
			try {	
				mgo.waitInterval = getNamedIntFromInput(requestNode, "waitinterval");
			} catch (Exception e) {
				mgo.waitInterval = config.getWaitTimeout();
			}
			// A wait interval of 0 turns into a no-wait get; for example, 5000 waits up to 5000
			// ms, while 0 returns at once when the queue is empty.
			mgo.options |= (mgo.waitInterval == 0 ? MQConstants.MQGMO_NO_WAIT
					: MQConstants.MQGMO_WAIT);
		}
		
		if (!(caller instanceof MqSubActivity) && !platformIsZos()) {
			// segmentation options are not set for z/OS queue managers
			mgo.segmentation = MQConstants.MQSEG_ALLOWED;
			// Segmented messages are reassembled into complete messages unless the activity wants
			// to see the segments one at a time.
			if (!GetMultiMessageSupport.CUSTOMSEGMENTED.equals(config.getGetMultiMessageSupport())) {
				mgo.options |= MQConstants.MQGMO_COMPLETE_MSG;
			}
		}

		if (config.isGMO_CONVERT()) {
			mgo.options |= MQConstants.MQGMO_CONVERT;
		}

		// Only one property-control option is added, chosen by the configured mode; other modes
		// add none.
		if (PropertyControl.AS_QDEF.equals(caller.getActivityConfig().getPropertryControl())) {
			mgo.options |= MQConstants.MQGMO_PROPERTIES_AS_Q_DEF;
		} else if (PropertyControl.COMPATIBILITY.equals(caller.getActivityConfig().getPropertryControl())) {
			mgo.options |= MQConstants.MQGMO_PROPERTIES_COMPATIBILITY;
		} else if (PropertyControl.FORCE_MQRFH2.equals(caller.getActivityConfig().getPropertryControl())) {
			mgo.options |= MQConstants.MQGMO_PROPERTIES_FORCE_MQRFH2;
		} else if (PropertyControl.IN_HANDLE.equals(caller.getActivityConfig().getPropertryControl())) {
			mgo.options |= MQConstants.MQGMO_PROPERTIES_IN_HANDLE;
		}
		return mgo;
	}

	
	/**
	 * Writes two upper-case hex digits per byte, high nibble first: {0x0A, 0xFF} gives "0AFF".
	 */
	protected String bytesToHex(byte[] bytes) {
	    char[] hexChars = new char[bytes.length * 2];
	    for ( int j = 0; j < bytes.length; j++ ) {
	        int v = bytes[j] & 0xFF;
	        hexChars[j * 2] = hexArray[v >>> 4];
	        hexChars[j * 2 + 1] = hexArray[v & 0x0F];
	    }
	    return new String(hexChars);
	}

	protected static final char[] hexArray = "0123456789ABCDEF".toCharArray();
	
	/**
	 * Pairs a message with the get or put options used for it. The constructor used decides which
	 * of mgo and pmo is set, and the other stays null, so code that reads mgo needs the get-side
	 * form.
	 */
	protected class MqMsg {
		public MQMessage msg = null;
		public MQGetMessageOptions mgo = null;
		public MQPutMessageOptions pmo = null;

		MqMsg(MQMessage msg, MQGetMessageOptions mgo) {
			this.msg = msg;
			this.mgo = mgo;
		}

		MqMsg(MQMessage msg, MQPutMessageOptions pmo) {
			this.msg = msg;
			this.pmo = pmo;
		}
	}

	public String getActivityId() {
		return activityId;
	}

	/**
	 * Parses the message headers and maps the first MQCIH header into an MQCIH element. Returns
	 * null when there are no headers, no such header, or parsing fails. String fields are cut at
	 * their first NUL, and the facility token is omitted when all zero.
	 */
	protected <A> N getMqcihPropertiesNode(MqMsg incoming) {
		N mqProperties = null;
		N param = null;
		N text = null;
		A atom = null;
		MQCIH cih = null;
		try {
			MQHeaderList headers = new MQHeaderList(incoming.msg);
			int headerCount = headers.size();
			if (headerCount > 0) {
				int sofarIndex = headers.indexOf("MQCIH");
				if (sofarIndex >= 0) {
					cih = (MQCIH) headers.get(sofarIndex);
				} else {
					// not cics bridge header
					return null;
				}
			} else {
				// not a cics bridge header
				return null;
			}

		} catch (Exception e2) {
			// not a cics bridge header
			return null;
		}

		MutableModel<N> model = pcx.getMutableContext().getModel();
		AtomBridge<A> bridge = pcx.<A>getTypedContext(null)
				.getAtomBridge();
		NodeFactory<N> factory = pcx.getMutableContext().getNodeFactory();

		mqProperties = factory.createElement("", "MQCIH", "ns0");

		param = factory.createElement("", "Format", "ns0");
		model.appendChild(mqProperties, param);
		text = factory.createText(trimNulString(cih.format()));
		model.appendChild(param, text);

		param = factory.createElement("", "Flags", "ns0");
		model.appendChild(mqProperties, param);
		atom = bridge.createInt(cih.getFlags());
		text = factory.createText(bridge.getC14NForm(atom));
		model.appendChild(param, text);

		param = factory.createElement("", "UOWControl", "ns0");
		model.appendChild(mqProperties, param);
		atom = bridge.createInt(cih.getUOWControl());
		text = factory.createText(bridge.getC14NForm(atom));
		model.appendChild(param, text);

		param = factory.createElement("", "GetWaitInterval", "ns0");
		model.appendChild(mqProperties, param);
		atom = bridge.createInt(cih.getGetWaitInterval());
		text = factory.createText(bridge.getC14NForm(atom));
		model.appendChild(param, text);

		param = factory.createElement("", "LinkType", "ns0");
		model.appendChild(mqProperties, param);
		atom = bridge.createInt(cih.getLinkType());
		text = factory.createText(bridge.getC14NForm(atom));
		model.appendChild(param, text);

		param = factory.createElement("", "OutputDataLength", "ns0");
		model.appendChild(mqProperties, param);
		atom = bridge.createInt(cih.getOutputDataLength());
		text = factory.createText(bridge.getC14NForm(atom));
		model.appendChild(param, text);

		param = factory.createElement("", "FacilityKeepTime", "ns0");
		model.appendChild(mqProperties, param);
		atom = bridge.createInt(cih.getFacilityKeepTime());
		text = factory.createText(bridge.getC14NForm(atom));
		model.appendChild(param, text);

		param = factory.createElement("", "ADSDescriptor", "ns0");
		model.appendChild(mqProperties, param);
		atom = bridge.createInt(cih.getADSDescriptor());
		text = factory.createText(bridge.getC14NForm(atom));
		model.appendChild(param, text);

		param = factory.createElement("", "ConversationalTask", "ns0");
		model.appendChild(mqProperties, param);
		atom = bridge.createInt(cih.getConversationalTask());
		text = factory.createText(bridge.getC14NForm(atom));
		model.appendChild(param, text);

		param = factory.createElement("", "Facility", "ns0");
		model.appendChild(mqProperties, param);
		byte[] id = peelTrailingNulls(cih.getFacility());
		if (id != null) {
			atom = bridge.createBase64Binary(id);
			text = factory.createText(bridge.getC14NForm(atom));
			model.appendChild(param, text);
		}

		param = factory.createElement("", "Function", "ns0");
		model.appendChild(mqProperties, param);
		text = factory.createText(trimNulString(cih.getFunction()));
		model.appendChild(param, text);

		param = factory.createElement("", "Authenticator", "ns0");
		model.appendChild(mqProperties, param);
		text = factory.createText(trimNulString(cih.getAuthenticator()));
		model.appendChild(param, text);

		param = factory.createElement("", "ReplyToFormat", "ns0");
		model.appendChild(mqProperties, param);
		text = factory.createText(trimNulString(cih.getReplyToFormat()));
		model.appendChild(param, text);

		param = factory.createElement("", "RemoteSysId", "ns0");
		model.appendChild(mqProperties, param);
		text = factory.createText(trimNulString(cih.getRemoteSysId()));
		model.appendChild(param, text);

		param = factory.createElement("", "RemoteTransId", "ns0");
		model.appendChild(mqProperties, param);
		text = factory.createText(trimNulString(cih.getRemoteTransId()));
		model.appendChild(param, text);

		param = factory.createElement("", "TransactionId", "ns0");
		model.appendChild(mqProperties, param);
		text = factory.createText(trimNulString(cih.getTransactionId()));
		model.appendChild(param, text);

		param = factory.createElement("", "FacilityLike", "ns0");
		model.appendChild(mqProperties, param);
		text = factory.createText(trimNulString(cih.getFacilityLike()));
		model.appendChild(param, text);

		param = factory.createElement("", "AttentionId", "ns0");
		model.appendChild(mqProperties, param);
		text = factory.createText(trimNulString(cih.getAttentionId()));
		model.appendChild(param, text);

		param = factory.createElement("", "StartCode", "ns0");
		model.appendChild(mqProperties, param);
		text = factory.createText(trimNulString(cih.getStartCode()));
		model.appendChild(param, text);

		param = factory.createElement("", "CancelCode", "ns0");
		model.appendChild(mqProperties, param);
		text = factory.createText(cih.getCancelCode());
		model.appendChild(param, text);

		param = factory.createElement("", "NextTransactionId", "ns0");
		model.appendChild(mqProperties, param);
		text = factory.createText(trimNulString(cih.getNextTransactionId()));
		model.appendChild(param, text);

		param = factory.createElement("", "CursorPosition", "ns0");
		model.appendChild(mqProperties, param);
		atom = bridge.createInt(cih.getCursorPosition());
		text = factory.createText(bridge.getC14NForm(atom));
		model.appendChild(param, text);

		param = factory.createElement("", "ReturnCode", "ns0");
		model.appendChild(mqProperties, param);
		atom = bridge.createInt(cih.getReturnCode());
		text = factory.createText(bridge.getC14NForm(atom));
		model.appendChild(param, text);

		param = factory.createElement("", "CompCode", "ns0");
		model.appendChild(mqProperties, param);
		atom = bridge.createInt(cih.getCompCode());
		text = factory.createText(bridge.getC14NForm(atom));
		model.appendChild(param, text);

		param = factory.createElement("", "Reason", "ns0");
		model.appendChild(mqProperties, param);
		atom = bridge.createInt(cih.getReason());
		text = factory.createText(bridge.getC14NForm(atom));
		model.appendChild(param, text);

		param = factory.createElement("", "TaskEndStatus", "ns0");
		model.appendChild(mqProperties, param);
		atom = bridge.createInt(cih.getTaskEndStatus());
		text = factory.createText(bridge.getC14NForm(atom));
		model.appendChild(param, text);

		param = factory.createElement("", "AbendCode", "ns0");
		model.appendChild(mqProperties, param);
		text = factory.createText(trimNulString(cih.getAbendCode()));
		model.appendChild(param, text);

		param = factory.createElement("", "ErrorOffset", "ns0");
		model.appendChild(mqProperties, param);
		atom = bridge.createInt(cih.getErrorOffset());
		text = factory.createText(bridge.getC14NForm(atom));
		model.appendChild(param, text);

		return mqProperties;
	}

	protected void setCicsBridgeProgramName(String name) {
		cicsBridgeProgramName = name;
	}

	protected String getCicsBridgeProgramName() {
		return cicsBridgeProgramName;
	}

	/**
	 * Parses the message headers and maps the first MQIIH header into an MQIIH element, returning
	 * null when it is absent or parsing fails. Single-character fields become one-character
	 * strings, and a NUL character gives null text.
	 */
	protected <A> N getMqiihPropertiesNode(MqMsg incoming) {
		N mqProperties = null;
		N param = null;
		N text = null;
		A atom = null;
		MQIIH iih = null;

		try {
			MQHeaderList headers = new MQHeaderList(incoming.msg);
			int headerCount = headers.size();
			if (headerCount > 0) {
				int sofarIndex = headers.indexOf("MQIIH");
				if (sofarIndex >= 0) {
					iih = (MQIIH) headers.get(sofarIndex);
				} else {
					// not ims bridge header
					return null;
				}
			} else {
				// not a ims bridge header
				return null;
			}

		} catch (Exception e2) {
			// not a ims bridge header
			return null;
		}

		MutableModel<N> model = pcx.getMutableContext().getModel();
		AtomBridge<A> bridge = pcx.<A>getTypedContext(null)
				.getAtomBridge();
		NodeFactory<N> factory = pcx.getMutableContext().getNodeFactory();

		mqProperties = factory.createElement("", "MQIIH", "ns0");

		param = factory.createElement("", "Format", "ns0");
		model.appendChild(mqProperties, param);
		text = factory.createText(trimNulString(iih.getFormat()));
		model.appendChild(param, text);

		param = factory.createElement("", "Flags", "ns0");
		model.appendChild(mqProperties, param);
		atom = bridge.createInt(iih.getFlags());
		text = factory.createText(bridge.getC14NForm(atom));
		model.appendChild(param, text);

		param = factory.createElement("", "LTermOverride", "ns0");
		model.appendChild(mqProperties, param);
		text = factory.createText(trimNulString(iih.getLTermOverride()));
		model.appendChild(param, text);

		param = factory.createElement("", "MFSMapName", "ns0");
		model.appendChild(mqProperties, param);
		text = factory.createText(trimNulString(iih.getMFSMapName()));
		model.appendChild(param, text);

		param = factory.createElement("", "ReplyToFormat", "ns0");
		model.appendChild(mqProperties, param);
		text = factory.createText(trimNulString(iih.getReplyToFormat()));
		model.appendChild(param, text);

		param = factory.createElement("", "Authenticator", "ns0");
		model.appendChild(mqProperties, param);
		text = factory.createText(trimNulString(iih.getAuthenticator()));
		model.appendChild(param, text);

		param = factory.createElement("", "TranInstanceId", "ns0");
		model.appendChild(mqProperties, param);
		byte[] id = peelTrailingNulls(iih.getTranInstanceId());
		if (id != null) {
			atom = bridge.createBase64Binary(id);
			text = factory.createText(bridge.getC14NForm(atom));
			model.appendChild(param, text);
		}

		param = factory.createElement("", "TranState", "ns0");
		model.appendChild(mqProperties, param);
		text = factory.createText(trimNulString(Character.toString(iih.getTranState())));
		model.appendChild(param, text);

		param = factory.createElement("", "CommitMode", "ns0");
		model.appendChild(mqProperties, param);
		text = factory.createText(trimNulString(Character.toString(iih.getCommitMode())));
		model.appendChild(param, text);

		param = factory.createElement("", "SecurityScope", "ns0");
		model.appendChild(mqProperties, param);
		text = factory.createText(trimNulString(Character.toString(iih.getSecurityScope())));
		model.appendChild(param, text);

		return mqProperties;
	}

	/**
	 * Cuts at the first NUL character: "ABC\0\0" gives "ABC", a string starting with NUL gives
	 * null, and a string without NUL is returned unchanged.
	 */
	private String trimNulString(String str) {
		if (str == null) {
			return str;
		}
		for (int i=0; i<str.length(); i++){
			if (str.charAt(i) == 0) {
				if (i==0) {
					return null;
				} else {
					return str.substring(0, i);
				}
			}
		}
		return str;
	}

	
	/**
	 * Builds the channel table URL. With URL authentication on, ftp URLs get URL-encoded
	 * "user:password@" inserted after the scheme, http URLs register the credentials with a
	 * default Authenticator, and other schemes are left unchanged. A malformed URL becomes an
	 * MqException.
	 */
	public URL getUrl(MqConnectionResource conResource) throws MqException {
		URL url = null;
		try {
			url = new URL(conResource.getCctUrl());
			if (conResource.isCctUrlAuthentication()) {
				if (conResource.getCctUrl().toLowerCase().startsWith("ftp:")) {
					// Encoding as UTF-8 and then replacing "+" with "%20" keeps spaces valid in
					// the user-info part: "a b" becomes "a%20b".
					String userPass = new String(URLEncoder.encode(conResource.getcctUrlUsername(), StandardCharsets.UTF_8).replace("+", "%20") 
							+ ":" + URLEncoder.encode(decodePassword(conResource.getCctUrlPassword()), StandardCharsets.UTF_8).replace("+", "%20") + "@");
					// The scheme is matched case-insensitively. quoteReplacement keeps "$" or "\"
					// in the encoded credentials from being read as replacement syntax.
					String urlwithp = new String(conResource.getCctUrl().
							replaceAll("(?i)ftp://", Matcher.quoteReplacement("ftp://"+userPass)));
					url = new URL(urlwithp);
				} else if (conResource.getCctUrl().toLowerCase()
						.startsWith("http:")) {
					MyAuthenticator.setPasswordAuthentication(conResource
							.getcctUrlUsername(), decodePassword(
							conResource.getCctUrlPassword()));
					// Authenticator.setDefault is JVM-wide, so these credentials apply to every
					// later HTTP authentication request in the process.
					Authenticator.setDefault(new MyAuthenticator());
				}
			}
		} catch (MalformedURLException e) {
			throwMqException(Messages.ERROR_MALFORMED_CCT_URL
					.format(conResource.getCctUrl()), Messages.ERROR_MALFORMED_CCT_URL.getErrorCode() ,e);
		} catch (NullPointerException ne) {
			// A file URL with authentication turned on gets an explanatory error; any other
			// NullPointerException is rethrown unchanged.
			if (conResource.getCctUrl().toLowerCase().startsWith("file:")&& conResource.isCctUrlAuthentication()){
				throwMqException("CCT URL Authentication should be checked only for FTP and HTTP urls, not when CCT URL selected from file systems",Messages.ERROR_MALFORMED_CCT_URL.getErrorCode(), ne);
			} else {
			throw ne;				
			}
		}
		return url;
	}
}
