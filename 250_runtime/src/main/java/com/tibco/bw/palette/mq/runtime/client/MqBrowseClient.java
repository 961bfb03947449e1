/*
 * Browses a message on an IBM MQ queue without removing it and passes the result to a callback
 * rather than returning it. A controller builds this client or takes it over, which opens the
 * queue for browsing when the destination is a queue. It then runs call(), which drives browse():
 * browse() turns the request properties into match options, fetches one message and builds the
 * output node. lastMqMsg carries the message and options between browses, so the first browse on a
 * client starts at the head of the queue and later browses move forward from there.
 */
package com.tibco.bw.palette.mq.runtime.client;

import com.ibm.mq.MQException;
import com.ibm.mq.MQGetMessageOptions;
import com.ibm.mq.MQMessage;
import com.ibm.mq.constants.MQConstants;
import com.tibco.bw.palette.mq.mqmodel.DestType;
import com.tibco.bw.palette.mq.mqmodel.InteractionConfig;
import com.tibco.bw.palette.mq.runtime.Messages;
import com.tibco.bw.palette.mq.runtime.MqActivity;
import com.tibco.bw.palette.mq.runtime.MqGetCallbackHandler;
import com.tibco.bw.palette.mq.runtime.exception.MqException;
import com.tibco.bw.runtime.ActivityResource;
import com.tibco.bw.runtime.ProcessContext;

import java.util.concurrent.Callable;

import org.genxdm.exceptions.AtomCastException;
import org.genxdm.typed.TypedContext;
import org.genxdm.typed.TypedModel;
import org.genxdm.typed.types.AtomBridge;

public class MqBrowseClient<N> extends AbstractMqClient<N>implements Callable<N> {

	/**
	 * Receives every result or error from call(), tagged with controllerId and the process
	 * context.
	 */
	MqGetCallbackHandler handler;
	/**
	 * Holds the browse position; it is null until the first browse, after which browseMessage
	 * reuses its MQMessage and uses browse-next instead of browse-first.
	 */
	private MqMsg lastMqMsg = null;

	public MqBrowseClient(final MqActivity<N> caller) throws MqException {
		super(caller);
	}

	public MqBrowseClient(String controllerId,
			MqGetCallbackHandler handler, ProcessContext<N> pcx,
			MqActivity<N> caller, N requestNode, ActivityResource ar)
					throws MqException {
		super(pcx, caller, requestNode,ar);
		// The queue is opened only for queue destinations; browseMessage rejects a null dest with
		// the empty-destination error.
		if (DestType.QUEUE.equals(caller.getActivityConfig().getDestType()))  {
			openQueue();
		}
		this.controllerId = controllerId;
		this.handler = handler;
		// Clears the MQ library's static exception log stream, a JVM-wide setting shared by every
		// MQException.
		MQException.log = null;
	}

	/**
	 * Rebinds this client to a new request, caller and handler; for queue destinations the queue
	 * is opened again after the parent takeOver.
	 */
	public void takeOver(String controllerId, MqGetCallbackHandler handler,
			ProcessContext<N> pcx, MqActivity<N> caller, N requestNode,
			ActivityResource ar) throws MqException {
		super.takeOver(requestNode, caller, pcx,ar);
		this.controllerId = controllerId;
		this.handler = handler;
		MQException.log = null;
		if (DestType.QUEUE.equals(caller.getActivityConfig().getDestType()))  {
			openQueue();
		}
	}

	@Override
	public N call() throws Exception {
		N response = null;
		try {
			// Registers the running thread as the listener for this browse; the finally block
			// clears it on every path.
			setListenerThread(Thread.currentThread());
			response = browse();
			handler.onMessage(response, this.controllerId, null, null, pcx);
			if (caller.getLogger().isDebugEnabled()) {
				caller.getLogger().debug(
						Messages.DEBUG_FORMAT1.format("Browse Activity ["
								+ caller.getFQActivityName()
								+ "] completed successfully"));
			}
		} catch (MqException e) {
			if (caller.getLogger().isDebugEnabled()) {
				caller.getLogger().debug(
						Messages.DEBUG_FORMAT1.format("Browse Activity ["
								+ caller.getFQActivityName()
								+ "] encountered the exception ["
								+ e.getLocalizedMessage() + "]"));
			}
			// On an index-type error the caller is marked non-indexed and call() repeats, so the
			// retry leaves out MQGMO_LOGICAL_ORDER. Because the failed attempt already set
			// lastMqMsg, the retry uses BROWSE_NEXT. If the caller refuses the switch, the
			// original error goes to the handler.
			if (e.isIndexTypeException()) {
				try {
					caller.setIndexedQueue(false);
				} catch (IllegalStateException e1) {
					handler.onMessage(null, this.controllerId, null, e, pcx);
					return null;
				}
				return call();
			}
			handler.onMessage(null, this.controllerId, null, e, pcx);
		} catch (Exception e) {
			// Any other failure is wrapped in an MqException that carries the activity context
			// before it is reported.
			MqException ex = new MqException(caller.getActivityContext(),
					e.getLocalizedMessage(), e);
			handler.onMessage(null, this.controllerId, null, ex, pcx);
		} finally {
			setListenerThread(null);
		}
		return null;
	}

	protected N browse() throws MqException {
		N respNode = getBaseOutputNode(pcx, model, this.namespace,
				"InteractionOutput");
		MqMsg browsed = browseMessage(requestNode);
		creatOutputNode(respNode, browsed, null);
		// Response time runs from startTime, which is set outside this method, until the output
		// node is filled.
		appendResponseTimeToNode(respNode, pcx, model, factory,
				System.currentTimeMillis() - startTime);
		return respNode;
	}

	private MqMsg browseMessage(N message) throws MqException {
		MQMessage msg = null;
		MQGetMessageOptions gmo = null;
		try {
			// Reusing the previous MQMessage keeps the cursor, so the first call uses BROWSE_FIRST
			// and every later call on this client uses BROWSE_NEXT.
			if (lastMqMsg != null) {
				msg = lastMqMsg.msg;
				gmo = this.getMessageGetOptions(caller.getActivityConfig(), false);
				lastMqMsg = new MqMsg(msg, gmo);
			} else {
				msg = new MQMessage();
				gmo = this.getMessageGetOptions(caller.getActivityConfig(), true);
				lastMqMsg = new MqMsg(msg, gmo);
			}
			// Match options are reset before each get, so only ids present in this request filter
			// the browse. With none given, any message matches.
			gmo.matchOptions = MQConstants.MQMO_NONE;
			setMqInputProperties(msg, message, gmo);
			if (dest == null) {
				throw throwMqException(Messages.ERROR_EMPTYDEST.format(), 0);
			}
			dest.get(msg, gmo);
			return new MqMsg(msg, gmo);
		} catch (MQException e) {
			// Reason code 2033 becomes the browse-timeout error, and an index error becomes the
			// index-type error that call() retries on.
			if (e.reasonCode == 2033) {
				throw throwMqException(Messages.ERROR_BROWSE_TIMEOUT.format(),
						Messages.ERROR_BROWSE_TIMEOUT.getErrorCode(), e,
						e.completionCode, e.reasonCode, e.getErrorCode());
			} else if (e.reasonCode == MQConstants.MQRC_INDEX_ERROR) {
				throw throwMqException(Messages.ERROR_INDEXTYPE.format(), Messages.ERROR_INDEXTYPE
						.getErrorCode(), e, e.completionCode, e.reasonCode,
						e.getErrorCode());
			} else if(e.completionCode == MQConstants.MQCC_WARNING){
			 	caller.getLogger().warn(
						Messages.WARN_MQ.format(new Object[] {
								e.completionCode,
								e.reasonCode,
								e.getErrorCode(),
								MQConstants.lookupReasonCode(e.reasonCode) }));
			 	return new MqMsg(msg, gmo);
			} else {
				throw throwMqException(Messages.ERROR_MQGET.format(new Object[] {
						MQConstants.lookupReasonCode(e.reasonCode),
						e.completionCode, e.reasonCode, e.getErrorCode() }),
						Messages.ERROR_MQGET.getErrorCode(), e, e.completionCode, e.reasonCode,
						e.getErrorCode());
			}
		}
	}

	@SuppressWarnings({ "synthetic-access"})
	protected <A> void setMqInputProperties(MQMessage msg, N node,
			MQGetMessageOptions gmo) throws MqException {
		// With no request node, no match ids, character set or wait interval are applied.
		if (node == null) {
			return;
		}
		TypedContext<N, A> context = pcx.getTypedContext(null);
		TypedModel<N, A> model = context.getModel();
		AtomBridge<A> xsBridge = context.getAtomBridge();
		N mqPropertyNode = null;
		// Accepts either the mqproperties element itself or a parent that holds it as a child.
		if ("mqproperties".equals(model.getLocalName(node))) {
			mqPropertyNode = node;
		} else {
			mqPropertyNode = model.getFirstChildElementByName(node, null,
					"mqproperties");
		}
		try {
			if (mqPropertyNode != null) {
				N correlationIdNode =model.getFirstChildElementByName(mqPropertyNode, null,
						 "correlationId");
				if (correlationIdNode != null) {
					Iterable<? extends A> correlationId = model.getValue(correlationIdNode);
					msg.correlationId = xsBridge.getBase64Binary(xsBridge
							.unwrapAtom(correlationId));
					// A missing or zero-length id adds no match flag, so an empty correlationId
					// still browses any message.
					if (msg.correlationId != null && msg.correlationId.length > 0 && gmo != null) {
						gmo.matchOptions |= MQConstants.MQMO_MATCH_CORREL_ID;
						
					}
				}
				N msgIdNode =model.getFirstChildElementByName(mqPropertyNode, null,
						 "messageId");
				if (msgIdNode != null) {
					Iterable<? extends A> messageId = model.getValue(msgIdNode);
					msg.messageId = xsBridge.getBase64Binary(xsBridge
							.unwrapAtom(messageId));
					if (msg.messageId != null && msg.messageId.length > 0 && gmo != null) {
						gmo.matchOptions |= MQConstants.MQMO_MATCH_MSG_ID;
						
					}
				}
				N groupIdNode =model.getFirstChildElementByName(mqPropertyNode, null,
						 "groupId");
				if (groupIdNode != null) {
					Iterable<? extends A> groupId = model.getValue(groupIdNode);
					msg.groupId = xsBridge.getBase64Binary(xsBridge
							.unwrapAtom(groupId));
					if (msg.groupId != null && msg.groupId.length > 0 && gmo != null) {
						gmo.matchOptions |= MQConstants.MQMO_MATCH_GROUP_ID;
						
					}
				}
				N characterSetNode =model.getFirstChildElementByName(mqPropertyNode, null,
						 "characterSet");
				if (characterSetNode != null) {
					Iterable<? extends A> characterSet = model.getValue(characterSetNode);
					// The character set is stored on the message only and adds no match option.
					msg.characterSet = xsBridge.getInt(xsBridge.unwrapAtom(characterSet));
				}
				N waitIntervalNode =model.getFirstChildElementByName(mqPropertyNode, null,
						 "waitinterval");
				if (waitIntervalNode != null) {
					Iterable<? extends A> waitInterVal = model.getValue(waitIntervalNode);
					// A wait interval also sets MQGMO_WAIT, so the get waits up to that many
					// milliseconds for a matching message instead of returning at once.
					gmo.waitInterval = xsBridge.getInt(xsBridge.unwrapAtom(waitInterVal));
					gmo.options |= MQConstants.MQGMO_WAIT;
				}
			}
		} catch (AtomCastException e) {
			// Values that cannot be read as base64 or int are reported as invalid input.
			throw throwMqException(Messages.CODINGERR_INTERNAL_ERROR.format(
					"Input for activity is invalid", e), Messages.CODINGERR_INTERNAL_ERROR
					.getErrorCode());
		}
	}

	@Override
	public int getOpenOptions() {
		// Opens for browsing only; fail-if-quiescing is added when the activity config asks for
		// it.
		int openOptions = MQConstants.MQOO_BROWSE;
		if(caller.getActivityConfig().isFailIfQuiescing()){
			openOptions |= MQConstants.MQOO_FAIL_IF_QUIESCING;
		}
		return openOptions;
	}

	@Override
	public int getOpenAs() {
		// Browse clients have no open-as mode, so any call fails.
		throw new IllegalStateException();
	}

	@Override
	public boolean isSubscriber() {
		return false;
	}
	
	@Override
	protected MQGetMessageOptions getMessageGetOptions(InteractionConfig interactionConfig,boolean browseFirst){
		// The parent is always asked for non-browse-first options, and the browse flags are added
		// here; for example, the first browse on an indexed queue gets LOGICAL_ORDER plus
		// BROWSE_FIRST on top of the parent's flags.
		MQGetMessageOptions gmo = super.getMessageGetOptions(interactionConfig, false);
		if(caller.getIndexedQueue()){
			gmo.options |= MQConstants.MQGMO_LOGICAL_ORDER;
		}
		if(browseFirst){
			gmo.options |= MQConstants.MQGMO_BROWSE_FIRST;
		}else{
			gmo.options |= MQConstants.MQGMO_BROWSE_NEXT;
		}
		
		return gmo;
	}
}
