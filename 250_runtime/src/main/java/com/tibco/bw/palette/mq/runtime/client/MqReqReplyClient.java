/*
 * Runs one IBM MQ request/reply exchange as a Callable. It builds a request message from an XML
 * input node, puts it on a destination queue, then waits on the request's reply-to queue for a
 * matching reply and turns that reply into an InteractionOutput node. call() drives the order of
 * steps: putSingleMessage, then stacking the request destination, setting requestSent, and finally
 * waitForReply, which opens the reply queue, applies match options, gets and commits, and closes.
 * The requestSent flag is shared state that switches getOpenOptions from output options to input
 * options, so any queue opened after the put is opened for reading. Both the reply and any failure
 * reach the controller through handler.onMessage, and call() itself returns null. A client can be
 * reused through takeOver, which resets the flag and reopens the destination.
 */
package com.tibco.bw.palette.mq.runtime.client;

import com.ibm.mq.MQException;
import com.ibm.mq.MQGetMessageOptions;
import com.ibm.mq.MQMessage;
import com.ibm.mq.MQPutMessageOptions;
import com.ibm.mq.constants.MQConstants;
import com.tibco.bw.palette.mq.mqmodel.InteractionConfig;
import com.tibco.bw.palette.mq.mqmodel.MatchOptions;
import com.tibco.bw.palette.mq.mqmodel.MessageType;
import com.tibco.bw.palette.mq.mqmodel.Persistence;
import com.tibco.bw.palette.mq.runtime.Messages;
import com.tibco.bw.palette.mq.runtime.MqActivity;
import com.tibco.bw.palette.mq.runtime.MqGetCallbackHandler;
import com.tibco.bw.palette.mq.runtime.exception.MqException;
import com.tibco.bw.palette.mq.runtime.exception.MqReqReplyException;
import com.tibco.bw.palette.mq.runtime.util.Slf4jLogger;
import com.tibco.bw.runtime.ActivityResource;
import com.tibco.bw.runtime.ProcessContext;

import java.io.IOException;
import java.util.concurrent.Callable;

import javax.xml.bind.DatatypeConverter;

import org.genxdm.ProcessingContext;
import org.genxdm.exceptions.AtomCastException;
import org.genxdm.typed.TypedContext;
import org.genxdm.typed.TypedModel;
import org.genxdm.typed.types.AtomBridge;

public class MqReqReplyClient<N> extends AbstractMqClient<N> implements Callable<N> {
    /**
     * Callback that receives either the reply node or the failure for the invocation identified by
     * controllerId.
     */
    MqGetCallbackHandler handler;
    // once the request has been sent this is set to true
    private boolean requestSent = false;

    /**
     * Opens the destination before controllerId and handler are assigned, so the open path does
     * not depend on them.
     */
    public MqReqReplyClient(final String controllerId, final MqGetCallbackHandler handler, final ProcessContext<N> processContext,
            final MqActivity<N> activity, final N _node, final ActivityResource _resource) throws MqException {
        super(processContext, activity, _node, _resource);
        openQueue(getOverridenDestName());
        this.controllerId = controllerId;
        this.handler = handler;
        MQException.log = null; // disable MQException logging
    }

    public MqReqReplyClient(final MqActivity<N> _activity) throws MqException {
        super(_activity);
        MQException.log = null; // disable MQException logging
    }

    /**
     * Rebinds a reused client to a new invocation. requestSent is reset first so that reopening
     * the destination yields output options for the next put.
     */
    public void takeOver(String controllerId, final MqGetCallbackHandler handler, final ProcessContext<N> processContext,
            final MqActivity<N> activity, final N _node, final ActivityResource _resource) throws MqException {
        requestSent = false;
        super.takeOver(_node, activity, processContext, _resource);
        this.controllerId = controllerId;
        this.handler = handler;
        // A destination still held from an earlier use under a different resolved name is closed.
        // A close failure is only logged so that the new invocation can still proceed.
        if (resolvedQName != null && !resolvedQName.equals(getOverridenDestName()))
            try {
                closeDest();
            } catch (MQException e) {
                activity.getLogger().warn(
                        Messages.WARN_MQ.format(e.completionCode, e.reasonCode, e.getErrorCode(), MQConstants
                                .lookupReasonCode(e.reasonCode)));
            }

        // Calls the overriding openQueue below, which reuses a stacked destination when one is
        // available.
        openQueue();
    }

    /**
     * get the destination queue.
     */
    @Override
    protected void openQueue() throws MqException {
        // A destination already held is kept. Otherwise one stacked under the same name is popped,
        // and only when both are absent does the superclass open a new one.
        overriddenDestName = getOverridenDestName();
        if (dest == null)
            dest = popDest(overriddenDestName);
        if (dest == null)
            super.openQueue();
        if (caller.getLogger().isDebugEnabled())
            caller.getLogger().debug(
                    Messages.DEBUG_FORMAT1.format("RequestReply Activity [" + caller.getFQActivityName()
                            + "] opened destination [" + resolvedQName + "]"));
    }

    /**
     * Releases the current destination. Dynamic destinations are closed, while all others are
     * pushed back with stackDest so that popDest can hand them out again.
     */
    protected void closeQueue() throws MqException {
        try {
            if (caller.getActivityConfig().isDynamic()) {
                if (caller.getLogger().isDebugEnabled())
                    caller.getLogger().debug(
                            Messages.DEBUG_FORMAT1.format("RequestReply Activity [" + caller.getFQActivityName()
                                    + "] closing dynamic destination [" + resolvedQName + "]"));
                super.closeDest();
            } else {
                if (caller.getLogger().isDebugEnabled())
                    caller.getLogger().debug(
                            Messages.DEBUG_FORMAT1.format("RequestReply Activity [" + caller.getFQActivityName()
                                    + "] stacking destination [" + resolvedQName + "]"));
                stackDest(dest, null);
            }
        } catch (MQException e) {
            throw new MqReqReplyException(caller.getActivityContext(), Messages.WARN_ERROR_ON_DESTCLOSE.format(
                    e.completionCode, e.reasonCode, e.getErrorCode(), MQConstants.lookupReasonCode(e.reasonCode)),
                    Messages.ERROR_TIMEOUT.getErrorCode(), e, e.completionCode, e.reasonCode, e.getErrorCode(), null);
        } finally {
            // Cleared even when closing fails, so the client never keeps a reference to a
            // destination that was closed or stacked.
            dest = null;
        }
    }

    @Override
    public N call() throws Exception {
        // Taken before the put, so the response time that is reported covers the put as well as
        // the wait for the reply.
        long startMillis = System.currentTimeMillis();
        N output = null;
        AbstractMqClient<N>.MqMsg sentMsg = null;

        try {
            // When a CICS or IMS bridge header is used, indexed retrieval is turned off before
            // anything is put, so getMessageGetOptions will not add logical order.
            if ((caller.getActivityConfig().isCicsBridgeHeader() || caller.getActivityConfig().isImsBridgeHdr())
                    && caller.getIndexedQueue()) {
                caller.setIndexedQueue(false);
            }
            // Records the thread that runs the exchange. The finally block clears it whether the
            // exchange succeeds or fails.
            setListenerThread(Thread.currentThread());
            // false means no syncpoint, so the request is visible to the receiver as soon as it is
            // put, before the reply is awaited.
            sentMsg = putSingleMessage(requestNode, false);
            if (caller.getLogger().isDebugEnabled()) {
                caller.getLogger().debug(
                        Messages.DEBUG_FORMAT1.format("RequestReply Activity [" + caller.getFQActivityName()
                                + "] request sent"));
                if (caller.getActivityConfig().isCicsBridgeHeader() || caller.getActivityConfig().isImsBridgeHdr()) {
                    try {
                        // The cursor sits at the end after the body was written, so it is rewound
                        // before the whole payload is read for the hex dump. Any failure while
                        // dumping is swallowed so that the exchange continues.
                        sentMsg.msg.seek(0);
                        byte[] ba = new byte[sentMsg.msg.getDataLength()];
                        sentMsg.msg.readFully(ba);
                        StringBuffer logStr = Slf4jLogger.hexDump("Debug trace of request message sent to bridge", ba,
                                sentMsg.msg.characterSet);
                        caller.getLogger().debug(new String(logStr));
                    } catch (Exception e) {
                    }
                }
            }
            // The request destination is handed back before waiting, which frees this.dest for
            // openResponseDest. From this point requestSent makes getOpenOptions return input
            // options.
            stackDest(this.dest, null);
            this.dest = null;
            requestSent = true;
            output = waitForReply(sentMsg, startMillis);
        } catch (MqException e) {
            // Equivalent to not transactional and sync required. Only in that case is the unit of
            // work backed out here.
            if (!(caller.isTransactional() || !caller.isSyncRequired())) {
                backoutAndClose();
            }
            // The failure goes to the handler with a null output. call() still returns normally,
            // so the exception does not reach the Callable's caller.
            handler.onMessage(null, controllerId, null, e, pcx);
            if (caller.getLogger().isDebugEnabled())
                caller.getLogger().debug(
                        Messages.DEBUG_FORMAT1.format("RequestReply Activity [" + caller.getFQActivityName()
                                + "] failed with [" + e.getLocalizedMessage() + "]"));
        } catch (Exception e) {
            // Any other exception is wrapped so that the handler always receives an MqException.
            MqException me = new MqException(caller.getActivityContext(), e.getLocalizedMessage(), e);
            handler.onMessage(null, controllerId, null, me, pcx);
        } finally {
            setListenerThread(null);
        }
        return output;
    }

    /**
     * Always returns null. The reply is delivered only through handler.onMessage.
     */
    private N waitForReply(final AbstractMqClient<N>.MqMsg sentMsg, final long startMillis) throws MqException {
        // The reply queue is taken from the replyToQueueName of the request that was put, which
        // setReplyToQueue may have filled in.
        openResponseDest(sentMsg.msg.replyToQueueName, null);
        sentMsg.mgo = getMessageGetOptions(caller.getActivityConfig(), false);
        MQMessage responseMsg = new MQMessage();
        MQMessage requestMsg = sentMsg.msg;
        // The MqMsg holder is reused. The request stays in requestMsg, and the holder now carries
        // an empty message that serves as the match template for the get.
        sentMsg.msg = responseMsg;
        applyMatchOptions(sentMsg, requestMsg);
        N output = get(sentMsg.mgo, sentMsg.msg);
        // The elapsed time is added to the reply node before the handler sees it.
        appendResponseTimeToNode(output, pc.getXMLProcessingContext(), System.currentTimeMillis() - startMillis);
        handler.onMessage(output, controllerId, null, null, pcx);
        // The reply destination is released, and the names are then cleared so that a later
        // takeOver does not try to close a destination by a stale resolvedQName.
        closeQueue();
        overriddenDestName = null;
        resolvedQName = null;
        return null;
    }

    /**
     * Copies request identifiers into the template and ORs in the matching flags. For example,
     * CORRELATION_ID_FROM_MESSAGE_ID makes the get accept only a reply whose correlation id equals
     * the request's message id. A configured value with no case here leaves the options as
     * getMessageGetOptions built them.
     */
    private void applyMatchOptions(final AbstractMqClient<N>.MqMsg sentMsg, MQMessage requestMsg) throws MqException {
        MatchOptions matchOptions = caller.getActivityConfig().getMatchOptions();
        switch (matchOptions) {
        case MESSAGE_ID:
            sentMsg.msg.messageId = requestMsg.messageId;
            sentMsg.mgo.matchOptions |= MQConstants.MQMO_MATCH_MSG_ID;
            break;

        case CORRELATION_ID:
            sentMsg.msg.correlationId = requestMsg.correlationId;
            sentMsg.mgo.matchOptions |= MQConstants.MQMO_MATCH_CORREL_ID;
            break;

        case CORRELATION_ID_FROM_MESSAGE_ID:
            sentMsg.msg.correlationId = requestMsg.messageId;
            sentMsg.mgo.matchOptions |= MQConstants.MQMO_MATCH_CORREL_ID;
            break;

        case MESSAGE_ID_AND_CORRELATION_ID:
            sentMsg.msg.correlationId = requestMsg.correlationId;
            sentMsg.msg.messageId = requestMsg.messageId;
            sentMsg.mgo.matchOptions |= MQConstants.MQMO_MATCH_MSG_ID | MQConstants.MQMO_MATCH_CORREL_ID;
            break;
        }
    }

    /**
     * Gets one reply, builds the InteractionOutput node from it, and commits when sync is
     * required. The output node is created before the get, so it is built even if the get then
     * fails.
     */
    protected N get(MQGetMessageOptions mgo, MQMessage responseMsg) throws MqException {
        try {
            N baseOutputNode = getBaseOutputNode(pcx, model, namespace, "InteractionOutput");
            AbstractMqClient<N>.MqMsg msg = getMessage(responseMsg, mgo, caller.isSyncRequired());
            if (caller.getLogger().isDebugEnabled()) {
                caller.getLogger().debug(
                        Messages.DEBUG_FORMAT1.format("RequestReply Activity [" + caller.getFQActivityName()
                                + "] response received"));
                if (caller.getActivityConfig().isCicsBridgeHeader() || caller.getActivityConfig().isImsBridgeHdr()) {
                    try {
                        msg.msg.seek(0);
                        byte[] ba = new byte[msg.msg.getDataLength()];
                        msg.msg.readFully(ba);
                        // Dumps the received reply bytes after rewinding, in the same way as for
                        // the request. Errors are ignored so that a dump failure never loses the
                        // reply.
                        StringBuffer logStr = Slf4jLogger.hexDump("Debug trace of request message received from bridge",
                                ba, msg.msg.characterSet);
                        caller.getLogger().debug(new String(logStr));
                    } catch (Exception e) {
                    }
                }
            }
            creatOutputNode(baseOutputNode, msg, null);
            // The commit comes after the output node is built, so a failure while building leaves
            // the get uncommitted.
            commitIfSyncRequired(caller.isSyncRequired());
            if (caller.getLogger().isDebugEnabled())
                caller.getLogger().debug(
                        Messages.DEBUG_FORMAT1.format("RequestReply Activity [" + caller.getFQActivityName()
                                + "] reply received"));

            return baseOutputNode;
        } catch (MqException me) {
            // An index type error is retried only while the queue is still marked indexed. If
            // indexing cannot be switched off, the original failure is thrown.
            if (me.isIndexTypeException() && caller.getIndexedQueue()) {
                try {
                    caller.setIndexedQueue(false);
                } catch (IllegalStateException ise) {
                    throw me;
                }
                // Logical order is dropped before the retry, and the same template and options are
                // reused for it.
                mgo.options -= MQConstants.MQGMO_LOGICAL_ORDER;
                // The retry runs after setIndexedQueue(false), so a second index type error is
                // thrown instead of entering this branch again, provided the getter reflects that
                // change.
                return get(mgo, responseMsg);
            }

            throw me;
        }
    }

    private void commitIfSyncRequired(final boolean syncRequired) throws MqException {
        if (syncRequired) {
            commit();
        }
    }

    /**
     * The sentMsg parameter is the match template built in waitForReply, not the request. Its
     * identifiers are copied onto a fresh message, so the template itself is never overwritten by
     * the get.
     */
    private AbstractMqClient<N>.MqMsg getMessage(MQMessage sentMsg, MQGetMessageOptions mgo, boolean syncRequired)
            throws MqException {
        MQMessage receivedMessage = null;

        try {
            receivedMessage = new MQMessage();
            applyMatchFilter(receivedMessage, sentMsg, mgo);

            if (this.dest == null) {
                // throwMqException returns the exception, and the throw here makes it clear to the
                // compiler that control ends.
                throw throwMqException(Messages.ERROR_EMPTYDEST.format(), 0);
            }

            // Blocks according to the wait options in mgo and fills receivedMessage with the first
            // message that matches its identifiers.
            this.dest.get(receivedMessage, mgo);
            return new MqMsg(receivedMessage, mgo);
        } catch (MQException me) {
            // No matching message arrived within the wait interval. This is reported as a timeout,
            // with the template attached to the exception.
            if (me.reasonCode == MQConstants.MQRC_NO_MSG_AVAILABLE) {
                throw new MqReqReplyException(caller.getActivityContext(), Messages.ERROR_TIMEOUT.format(),
                        Messages.ERROR_TIMEOUT.getErrorCode(), me, me.completionCode, me.reasonCode, me.getErrorCode(),
                        sentMsg);
            } else if (me.reasonCode == MQConstants.MQRC_Q_INDEX_TYPE_ERROR) {
                // The queue does not support indexed retrieval, so indexing is switched off and
                // the get is retried without logical order. If indexing cannot be changed, an
                // index type error is raised instead.
                try {
                    caller.setIndexedQueue(false);
                } catch (IllegalStateException ise) {
                    throw throwMqException(Messages.ERROR_INDEXTYPE.format(), Messages.ERROR_INDEXTYPE.getErrorCode(),
                            me, me.completionCode, me.reasonCode, me.getErrorCode());
                }
                mgo.options -= MQConstants.MQGMO_LOGICAL_ORDER;
                return getMessage(sentMsg, mgo, syncRequired);
            } else if (me.completionCode == MQConstants.MQCC_WARNING) {

                caller.getLogger().warn(
                        Messages.WARN_MQ.format(me.completionCode, me.reasonCode, me.getErrorCode(),
                                MQConstants.lookupReasonCode(me.reasonCode)));
                return new MqMsg(receivedMessage, mgo);
            } else {
                String eMsg = Messages.ERROR_MQGET.format(MQConstants.lookupReasonCode(me.reasonCode), me.completionCode,
                        me.reasonCode, me.getErrorCode());
                throw new MqReqReplyException(caller.getActivityContext(), eMsg,
                        Messages.ERROR_TIMEOUT.getErrorCode(), me, me.completionCode, me.reasonCode, me.getErrorCode(),
                        sentMsg);
            }
        }
    }

    /**
     * With a bridge header, the reply is always matched by correlation id against the template's
     * message id, whatever the configured options are. Otherwise each identifier is copied only
     * when its match flag is set, so options holding only MQMO_MATCH_CORREL_ID copy just the
     * correlation id.
     */
    private void applyMatchFilter(MQMessage receivedMessage, MQMessage sentMsg, MQGetMessageOptions mgo) {
        if (caller.getActivityConfig().isCicsBridgeHeader() || caller.getActivityConfig().isImsBridgeHdr()) {
            mgo.matchOptions |= MQConstants.MQMO_MATCH_CORREL_ID;
            receivedMessage.correlationId = sentMsg.messageId;
        } else {
            if ((mgo.matchOptions & MQConstants.MQMO_MATCH_CORREL_ID) == MQConstants.MQMO_MATCH_CORREL_ID) {
                receivedMessage.correlationId = sentMsg.correlationId;
                if (caller.getLogger().isDebugEnabled()) {
                    caller.getLogger().debug(
                            Messages.DEBUG_FORMAT1.format("RequestReply Activity [" + caller.getFQActivityName()
                                    + "] filtering response by coorelationId ["
                                    + DatatypeConverter.printHexBinary(receivedMessage.correlationId) + "]"));
                }
            }
            if ((mgo.matchOptions & MQConstants.MQMO_MATCH_GROUP_ID) == MQConstants.MQMO_MATCH_GROUP_ID) {
                receivedMessage.groupId = sentMsg.groupId;
                if (caller.getLogger().isDebugEnabled()) {
                    caller.getLogger().debug(
                            Messages.DEBUG_FORMAT1.format("RequestReply Activity [" + caller.getFQActivityName()
                                    + "] filtering response by groupId ["
                                    + DatatypeConverter.printHexBinary(receivedMessage.groupId) + "]"));
                }
            }
            if ((mgo.matchOptions & MQConstants.MQMO_MATCH_MSG_ID) == MQConstants.MQMO_MATCH_MSG_ID) {
                receivedMessage.messageId = sentMsg.messageId;
                if (caller.getLogger().isDebugEnabled()) {
                    caller.getLogger().debug(
                            Messages.DEBUG_FORMAT1.format("RequestReply Activity [" + caller.getFQActivityName()
                                    + "] filtering response by messageId ["
                                    + DatatypeConverter.printHexBinary(receivedMessage.messageId) + "]"));
                }
            }
        }
    }

    /**
     * Chooses open options by phase. Before the request is sent the queue is opened for output,
     * plus a context-setting option that matches the put context, so that getPutOptions may set
     * that context. After the request is sent it is opened for input as the queue definition
     * allows.
     */
    @Override
    public int getOpenOptions() {
        int options = 0;
        if (caller.getActivityConfig().isFailIfQuiescing()) {
            options |= MQConstants.MQOO_FAIL_IF_QUIESCING;
        }
        if (requestSent) {
            options |= MQConstants.MQOO_INPUT_AS_Q_DEF;
        } else {
            options |= MQConstants.MQOO_OUTPUT;
            switch (caller.getActivityConfig().getPmoContext()) {
            case DEFAULT:
                break;
            case IDENTITY:
                options |= MQConstants.MQOO_SET_IDENTITY_CONTEXT;
                break;
            case ALL:
                options |= MQConstants.MQOO_SET_ALL_CONTEXT;
                break;
            }
            // An alternateUserId element in the input node requires the alternate user authority
            // option when the queue is opened.
            if (getChildElementStringValue("alternateUserId", requestNode) != null) {
                options |= MQConstants.MQOO_ALTERNATE_USER_AUTHORITY;
            }
        }

        if (caller.getLogger().isDebugEnabled()) {
            caller.getLogger().debug(
                    Messages.DEBUG_FORMAT1.format("RequestReply Activity [" + caller.getFQActivityName()
                            + "] open options [" + options + "]"));
        }
        return options;
    }

    @Override
    public int getOpenAs() {
        // Not supported by this client. Callers must not use an open-as mode here.
        throw new IllegalStateException();
    }

    @Override
    public boolean isSubscriber() {
        return false;
    }

    @Override
    protected MQGetMessageOptions getMessageGetOptions(InteractionConfig activityConfig, boolean syncRequired) {
        MQGetMessageOptions mgo = super.getMessageGetOptions(activityConfig, syncRequired);
        // Logical order is requested only when ordered get is configured and the queue is still
        // treated as indexed. The retry paths above remove it again when an index type error
        // occurs.
        if (caller.getActivityConfig().isGetOrdered() && caller.getIndexedQueue()) {
            mgo.options |= MQConstants.MQGMO_LOGICAL_ORDER;
        }

        return mgo;
    }

    /**
     * Puts a single message
     * 
     * @param msgNode
     *            XML Node that contains the input message for the message
     */
    @SuppressWarnings("deprecation")
    protected AbstractMqClient<N>.MqMsg putSingleMessage(N msgNode, boolean syncRequired) throws MqException {
        // Builds the message in a fixed order: MQ properties, message type, put options,
        // persistence, flags, application and dynamic properties, reply-to, bridge header, and
        // body. The body is written last so that its bytes follow any CICS or IMS header.
        MQMessage msg = null;
        MQPutMessageOptions pmo = null;

        msg = new MQMessage();
        pmo = new MQPutMessageOptions();

        try {
            setMqInputProperties(msg, msgNode);
            setMsgType(msgNode, msg);
            pmo.options = getPutOptions(msg, syncRequired);
            msg.persistence = getPersistence();
            msg.messageFlags = getMessageFlags();
            setAppProperties(msg, msgNode);
            setDynamicProperties(msg, msgNode);
            if (MessageType.REQUEST.equals(caller.getActivityConfig().getMessageType())) {
                setReplyToQueue(msg);
            }

            // CICS is checked first, so when both bridge flags are set only the CICS header is
            // written.
            if (caller.getActivityConfig().isCicsBridgeHeader())
                setMqCicsHeader(msg, msgNode);
            else if (caller.getActivityConfig().isImsBridgeHdr())
                setMqImsHeader(msg, msgNode);

            byte[] b = getBytesFromInput(msgNode, msg);
            // A null payload leaves a message that holds only headers and properties.
            if (b != null)
                msg.write(b);

            if (this.dest == null) {
                throw throwMqException(Messages.ERROR_EMPTYDEST.format(), 0);
            }

            this.dest.put(msg, pmo);
            if (caller.getLogger().isDebugEnabled())
                caller.getLogger().debug(
                        Messages.DEBUG_FORMAT1.format("RequestReply Activity [" + caller.getFQActivityName()
                                + "] request message sent with coorelationId ["
                                + DatatypeConverter.printHexBinary(msg.correlationId) + "]"));

            return new MqMsg(msg, pmo);
        } catch (MQException mqe) {
            // A warning on put still means the message was accepted. It is logged and the exchange
            // carries on with it.
            if (mqe.completionCode == MQConstants.MQCC_WARNING) {

                caller.getLogger().warn(
                        Messages.WARN_MQ.format(mqe.completionCode, mqe.reasonCode, mqe.getErrorCode(),
                                MQConstants.lookupReasonCode(mqe.reasonCode)));
                return new MqMsg(msg, pmo);
            }

            throw throwMqException(Messages.ERROR_PUTMESSAGE.format(MQConstants.lookupReasonCode(mqe.reasonCode),
                    mqe.completionCode, mqe.reasonCode, mqe.getErrorCode()), Messages.ERROR_PUTMESSAGE.getErrorCode(),
                    mqe, mqe.completionCode, mqe.reasonCode, mqe.getErrorCode());
        } catch (IOException ioe) {
            throw throwMqException(Messages.ERROR_MQIO.format(ioe.getMessage()), Messages.ERROR_MQIO.getErrorCode(), ioe);
        }
    }

    /**
     * The context option mirrors the one chosen in getOpenOptions, so a set-context put is always
     * paired with the matching open authority.
     */
    private int getPutOptions(MQMessage msg, boolean syncRequired) {
        int options = 0;

        if (caller.getActivityConfig().isFailIfQuiescing()) {
            options |= MQConstants.MQPMO_FAIL_IF_QUIESCING;
        }

        switch (caller.getActivityConfig().getPmoContext()) {
        case DEFAULT:
            options |= MQConstants.MQPMO_DEFAULT_CONTEXT;
            break;
        case IDENTITY:
            options |= MQConstants.MQPMO_SET_IDENTITY_CONTEXT;
            break;
        case ALL:
            options |= MQConstants.MQPMO_SET_ALL_CONTEXT;
            break;
        }

        if (caller.getActivityConfig().isGenCorrId()) {
            options |= MQConstants.MQPMO_NEW_CORREL_ID;

        }
        // let the queue manager generate a message id if none is supplied
        if (this.getChildElementStringValue("messageId", this.requestNode) == null) {

            options |= MQConstants.MQPMO_NEW_MSG_ID;
        }

        // call() passes false here, so the request is put outside syncpoint.
        if (syncRequired) {
            options |= MQConstants.MQPMO_SYNCPOINT;
        } else {
            options |= MQConstants.MQPMO_NO_SYNCPOINT;
        }

        if (caller.getLogger().isDebugEnabled()) {
            caller.getLogger().debug(
                    Messages.DEBUG_FORMAT1.format("RequestReply Activity [" + caller.getFQActivityName()
                            + "] set put message options [" + options + "]"));
        }
        return options;
    }

    /**
     * Maps the configured persistence to the MQ constant. The final return covers any enum value
     * with no case above and falls back to the queue definition.
     */
    public int getPersistence() {
        Persistence persistence = caller.getActivityConfig().getPersistence();

        switch (persistence) {
        case AS_QUEUE_DEF:
            return MQConstants.MQPER_PERSISTENCE_AS_Q_DEF;
        case PERSISTENT:
            return MQConstants.MQPER_PERSISTENT;
        case NOT_PERSISTENT:
            return MQConstants.MQPER_NOT_PERSISTENT;
        }
        return MQConstants.MQPER_PERSISTENCE_AS_Q_DEF;
    }

    /**
     * Always MQMF_NONE. The value is only logged before it is returned.
     */
    private int getMessageFlags() {
        int messageFlags = MQConstants.MQMF_NONE;

        if (caller.getLogger().isDebugEnabled()) {
            caller.getLogger().debug(
                    Messages.DEBUG_FORMAT1.format("RequestReply Activity [" + caller.getFQActivityName()
                            + "] set put message flags [" + messageFlags + "]"));

        }
        return messageFlags;

    }

    /**
     * Gets the wait interval.
     * 
     * @param msg
     *            the msg
     * @param node
     *            the node
     * @return the wait interval
     */
    private <A> int getWaitInterval(MQMessage msg, N node) throws MqException {
        final TypedContext typedContext = pcx.getTypedContext(null);
        final TypedModel model = typedContext.getModel();

        final AtomBridge typeBridge = typedContext.getAtomBridge();
        int waitInterval = 0;
        Object mqProps = model.getFirstChildElementByName(node, null, "mqproperties");
        if (mqProps != null) {
            Object waitIntervalNode;
            try {
                waitIntervalNode = model.getFirstChildElementByName(mqProps, null, "waitinterval");
                if (waitIntervalNode == null)
                    return 0;
                final Object node1 = typeBridge.unwrapAtom(model.getValue(waitIntervalNode));
                waitInterval = typeBridge.getInt(node1);
            } catch (AtomCastException e) {
                throw throwMqException(Messages.CODINGERR_INTERNAL_ERROR.format("Input for activity is invalid", e),
                        Messages.CODINGERR_INTERNAL_ERROR.getErrorCode());
            }
        }
        return waitInterval;
    }

    /**
     * With addType a new element is created in the ns0 prefix. Without it the shared base output
     * node factory is used. In both cases the given node is appended under the new element, and
     * that element is returned.
     */
    protected <A> N createOutputNode(N baseOutputNode, ProcessingContext<N> pc, long xmlFilterStartTime, boolean addType) {
        N bodyNode = null;
        if (addType) {
            bodyNode = pc.getMutableContext().getNodeFactory().createElement("", "InteractionOutput", "ns0");
            model.appendChild(bodyNode, baseOutputNode);

        } else {
            bodyNode = getBaseOutputNode(pc, model, namespace, "InteractionOutput");
            model.appendChild(bodyNode, baseOutputNode);
        }

        return bodyNode;
    }

    /**
     * Adds a responsetimemillisec child whose text is the canonical int form, so 1500 ms becomes
     * "1500". The long is cast to int, so a total above Integer.MAX_VALUE milliseconds would wrap
     * around.
     */
    protected <A> void appendResponseTimeToNode(N node, ProcessingContext<N> pc, long total) {
        final TypedContext context = pc.getTypedContext(null);
        AtomBridge xmlString = context.getAtomBridge();
        final N responseTimeNode = factory.createElement("", "responsetimemillisec", "ns0");
        model.appendChild(node, responseTimeNode);
        final Object object = xmlString.createInt((int) total);

        final N textElement = factory.createText(xmlString.getC14NForm(object));
        model.appendChild(responseTimeNode, textElement);
    }

    private void setReplyToQueue(MQMessage msg) throws MqException {
        if (MessageType.REQUEST.equals(caller.getActivityConfig().getMessageType())) {
            // A dynamic reply queue takes priority. Only when none is created is a non-empty
            // overridden reply-to name applied. If there is no such name either, the reply-to name
            // already on the message is kept.
            if (createDynamicReplyToQueue(msg) == false) {
                String overridenReplyToDest = getOverridenReplyToDest();
                if ((overridenReplyToDest != null) && (overridenReplyToDest.length() > 0)) {
                    msg.replyToQueueName = overridenReplyToDest;
                }
            }
        }
    }

    /**
     * Makes the reply queue the current destination. In order of preference it uses a stacked
     * destination with that name, then a dynamic reply-to destination, and otherwise opens the
     * queue directly.
     */
    private void openResponseDest(String replyToQueueName, String replyToQManager) throws MqException {
        // switch to the reply-to queue of the request
        super.overriddenDestName = replyToQueueName;
        this.dest = super.popDest(super.overriddenDestName);
        if (this.dest == null) {
            try {
                if (caller.getActivityConfig().isDynamicReplyTo()) {
                    // A dynamic reply queue created earlier under this name is reused. Otherwise a
                    // new one is obtained from the queue manager.
                    if (super.dynamicReplyToDestList.containsKey(super.overriddenDestName)) {
                        this.dest = super.popDynamicReplyToDest(super.overriddenDestName);
                    } else {
                        this.dest = super.getDynamicReplyToDest(mqm);
                    }
                } else {
                    // requestSent is already true at this point, so these options open the queue
                    // for input.
                    int openOptions = getOpenOptions();
                    this.dest = mqm.accessQueue(super.overriddenDestName, openOptions | super.alternateUserAuthority,
                            replyToQManager, null, super.alternateUserid);
                    if (caller.getLogger().isDebugEnabled())
                        caller.getLogger().debug(
                                Messages.DEBUG_FORMAT1.format("RequestReply Activity [" + caller.getFQActivityName()
                                        + "] opened response queue [" + super.overriddenDestName + "]"));
                }
                // Records the name as the queue manager resolved it. takeOver compares this name
                // with the next destination to decide whether to close.
                resolvedQName = getResolvedDestName(dest);
            } catch (MQException mqe) {
                throw throwMqException(Messages.ERROR_CREATEDEST.format(replyToQueueName,
                        MQConstants.lookupReasonCode(mqe.reasonCode)), Messages.ERROR_CREATEDEST.getErrorCode(), mqe,
                        mqe.completionCode, mqe.reasonCode, mqe.getErrorCode());
            }
        }
    }

}
