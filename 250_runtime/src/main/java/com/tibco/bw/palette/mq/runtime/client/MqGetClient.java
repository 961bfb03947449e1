/*
 * Runs one MQ get as a Callable. A constructor or takeOver binds the request, handler and
 * controller id and opens a queue destination. call then drives get, which applies the input's
 * match ids, reads the message and builds the output node. Each result or fault goes to the
 * handler's onMessage with the controller id. Under syncpoint without an outer transaction, get
 * commits a success unless explicit commit is configured, and call backs out on an MQ failure.
 */
package com.tibco.bw.palette.mq.runtime.client;

import com.ibm.mq.MQException;
import com.ibm.mq.MQGetMessageOptions;
import com.ibm.mq.MQMessage;
import com.ibm.mq.constants.MQConstants;
import com.tibco.bw.palette.mq.mqmodel.DestType;
import com.tibco.bw.palette.mq.mqmodel.GetMultiMessageSupport;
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

/**
 * Client of the get activity: takes one message off the queue, matched on the ids that the input's
 * mqproperties give, waiting as the configuration or the input's waitinterval says, and hands the
 * output node (or the fault) to the activity through its callback.
 */
public class MqGetClient<N> extends AbstractMqClient<N> implements Callable<N> {

	/**
	 * Receives each result or fault of call. Only the full constructor and takeOver set it, so one
	 * of them must run before call.
	 */
	MqGetCallbackHandler handler;

	public MqGetClient(final MqActivity<N> caller) throws MqException {
		super(caller);
	}

	public MqGetClient(String controllerId, MqGetCallbackHandler handler, ProcessContext<N> pcx,
			MqActivity<N> caller, N requestNode, ActivityResource ar) throws MqException {
		super(pcx, caller, requestNode, ar);
		this.controllerId = controllerId;
		this.handler = handler;
		// Turns off the MQ classes' own exception log, so errors reach the activity only as
		// MqException through the handler.
		MQException.log = null;
		// Only a queue destination is opened here. Otherwise dest stays as the base client left
		// it, and get fails with ERROR_EMPTYDEST if it is null.
		if (DestType.QUEUE.equals(caller.getActivityConfig().getDestType())) {
			openQueue();
		}
	}

	/**
	 * Rebinds this client to a new request with the same steps as the full constructor.
	 */
	public void takeOver(String controllerId, MqGetCallbackHandler handler, ProcessContext<N> pcx,
			MqActivity<N> caller, N requestNode, ActivityResource ar) throws MqException {
		super.takeOver(requestNode, caller, pcx, ar);
		this.controllerId = controllerId;
		this.handler = handler;
		MQException.log = null;
		if (DestType.QUEUE.equals(caller.getActivityConfig().getDestType())) {
			openQueue();
		}
	}

	@Override
	public N call() throws Exception {
		N response = null;
		try {
			// Records the running thread for the length of the get; the finally block clears it on
			// every path.
			setListenerThread(Thread.currentThread());
			response = get();
			handler.onMessage(response, this.controllerId, null, null, pcx);
			if (caller.getLogger().isDebugEnabled()) {
				caller.getLogger().debug(Messages.DEBUG_FORMAT1.format("Get Activity [" + caller.getFQActivityName() + "] completed successfully"));
			}
		} catch (MqException e) {
			// An index error on a queue flagged as indexed clears the flag and runs call again.
			// Once the flag reads false, getMessageGetOptions no longer adds logical order. If
			// clearing the flag is refused, the original error is reported instead.
			if (e.isIndexTypeException() && caller.getIndexedQueue()) {
				try {
					caller.setIndexedQueue(false);
				} catch (IllegalStateException e1) {
					handler.onMessage(null, this.controllerId, null, e, pcx);
					return null;
				}
				return call();
			}
			// Under syncpoint without an outer transaction this client owns the unit of work, so
			// it backs out before the fault is reported.
			if (caller.isSyncRequired() && !caller.isTransactional()) {
				backout();
			}
			handler.onMessage(null, this.controllerId, null, e, pcx);
		} catch (Exception e) {
			// Any other exception is wrapped, so the handler always gets an MqException; call
			// itself returns null on every path.
			handler.onMessage(null, this.controllerId, null, new MqException(caller.getActivityContext(), e.getLocalizedMessage(), e), pcx);
		} finally {
			setListenerThread(null);
		}
		return null;
	}

	protected N get() throws MqException {
		N respNode = getBaseOutputNode(pcx, model, this.namespace, "InteractionOutput");
		MQMessage msg = new MQMessage();
		MQGetMessageOptions gmo = getMessageGetOptions(caller.getActivityConfig(), caller.isSyncRequired());
		try {
			setMatchIds(msg, requestNode, gmo);
			if (dest == null) {
				throw throwMqException(Messages.ERROR_EMPTYDEST.format(), 0);
			}
			dest.get(msg, gmo);
		} catch (MQException e) {
			// No message within the wait interval becomes ERROR_TIMEOUT, and the two index reason
			// codes become ERROR_INDEXTYPE.
			if (e.reasonCode == MQConstants.MQRC_NO_MSG_AVAILABLE) {
				throw throwMqException(Messages.ERROR_TIMEOUT.format(), Messages.ERROR_TIMEOUT.getErrorCode(), e,
						e.completionCode, e.reasonCode, e.getErrorCode());
			} else if (e.reasonCode == MQConstants.MQRC_Q_INDEX_TYPE_ERROR || e.reasonCode == MQConstants.MQRC_INDEX_ERROR) {
				throw throwMqException(Messages.ERROR_INDEXTYPE.format(), Messages.ERROR_INDEXTYPE.getErrorCode(), e,
						e.completionCode, e.reasonCode, e.getErrorCode());
			} else if (e.completionCode == MQConstants.MQCC_WARNING) {
				// A warning does not stop the get: it is logged with its reason text and the
				// message is still turned into output.
				caller.getLogger().warn(Messages.WARN_MQ.format(new Object[] { e.completionCode, e.reasonCode,
						e.getErrorCode(), MQConstants.lookupReasonCode(e.reasonCode) }));
			} else {
				throw throwMqException(Messages.ERROR_MQGET.format(new Object[] { MQConstants.lookupReasonCode(e.reasonCode),
						e.completionCode, e.reasonCode, e.getErrorCode() }), Messages.ERROR_MQGET.getErrorCode(), e,
						e.completionCode, e.reasonCode, e.getErrorCode());
			}
		}
		creatOutputNode(respNode, new MqMsg(msg, gmo), null);
		// A successful get is committed here only when this client owns the syncpoint and commit
		// is not left to an explicit step.
		if (caller.isSyncRequired() && !caller.isTransactional() && !caller.getActivityConfig().isExplicitCommit()) {
			commit();
		}
		appendResponseTimeToNode(respNode, pcx, model, factory, System.currentTimeMillis() - startTime);
		return respNode;
	}

	/**
	 * The ids of the input's mqproperties select the message: each one given sets its match option.
	 */
	private <A> void setMatchIds(MQMessage msg, N node, MQGetMessageOptions gmo) throws MqException {
		if (node == null) {
			return;
		}
		TypedContext<N, A> context = pcx.getTypedContext(null);
		TypedModel<N, A> typedModel = context.getModel();
		AtomBridge<A> xsBridge = context.getAtomBridge();
		// The input may be the mqproperties element itself or a parent holding it as a child; with
		// neither, no match ids are added.
		N props = "mqproperties".equals(typedModel.getLocalName(node)) ? node
				: typedModel.getFirstChildElementByName(node, null, "mqproperties");
		if (props == null) {
			return;
		}
		try {
			N id = typedModel.getFirstChildElementByName(props, null, "correlationId");
			if (id != null) {
				msg.correlationId = xsBridge.getBase64Binary(xsBridge.unwrapAtom(typedModel.getValue(id)));
				// Bits are ORed, so ids combine: correlationId and groupId together give
				// MQMO_MATCH_CORREL_ID | MQMO_MATCH_GROUP_ID, and only a message matching both is
				// returned.
				gmo.matchOptions |= MQConstants.MQMO_MATCH_CORREL_ID;
			}
			id = typedModel.getFirstChildElementByName(props, null, "messageId");
			if (id != null) {
				msg.messageId = xsBridge.getBase64Binary(xsBridge.unwrapAtom(typedModel.getValue(id)));
				gmo.matchOptions |= MQConstants.MQMO_MATCH_MSG_ID;
			}
			id = typedModel.getFirstChildElementByName(props, null, "groupId");
			if (id != null) {
				msg.groupId = xsBridge.getBase64Binary(xsBridge.unwrapAtom(typedModel.getValue(id)));
				gmo.matchOptions |= MQConstants.MQMO_MATCH_GROUP_ID;
			}
		} catch (AtomCastException e) {
			// A value that cannot be read as base64Binary is reported as invalid input.
			throw throwMqException(Messages.CODINGERR_INTERNAL_ERROR.format("Input for activity is invalid", e),
					Messages.CODINGERR_INTERNAL_ERROR.getErrorCode());
		}
	}

	@Override
	protected MQGetMessageOptions getMessageGetOptions(InteractionConfig config, boolean syncpoint) {
		MQGetMessageOptions gmo = super.getMessageGetOptions(config, syncpoint);
		// messages of a group or segments are taken in their logical order
		if (!GetMultiMessageSupport.NONE.equals(config.getGetMultiMessageSupport()) && caller.getIndexedQueue()) {
			// Needs both a multi-message setting and an indexed queue, so the retry in call, made
			// after the indexed flag is cleared, gets without logical order.
			gmo.options |= MQConstants.MQGMO_LOGICAL_ORDER;
		}
		return gmo;
	}

	@Override
	public int getOpenOptions() {
		// Inquire is always requested, and the access mode adds one input option; an unlisted mode
		// opens as the queue definition says. Example: SHARED with fail-if-quiescing gives
		// MQOO_INQUIRE | MQOO_INPUT_SHARED | MQOO_FAIL_IF_QUIESCING.
		int options = MQConstants.MQOO_INQUIRE;
		switch (caller.getActivityConfig().getAccessMode()) {
		case SHARED:
			options |= MQConstants.MQOO_INPUT_SHARED;
			break;
		case EXCLUSIVE:
			options |= MQConstants.MQOO_INPUT_EXCLUSIVE;
			break;
		default:
			options |= MQConstants.MQOO_INPUT_AS_Q_DEF;
		}
		if (caller.getActivityConfig().isFailIfQuiescing()) {
			options |= MQConstants.MQOO_FAIL_IF_QUIESCING;
		}
		return options;
	}

	@Override
	public int getOpenAs() {
		// The get client has no open-as mode, and any call throws.
		throw new IllegalStateException();
	}

	@Override
	public boolean isSubscriber() {
		return false;
	}
}
