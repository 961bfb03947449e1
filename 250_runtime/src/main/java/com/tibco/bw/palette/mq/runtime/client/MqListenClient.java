/*
 * Receives messages from an IBM MQ queue or topic subscription and turns them into output nodes
 * that are handed to the activity's callback. getForEventSource runs one cycle: get either reads
 * one message or fills a batch, and both paths build get options and match filters, call dest.get,
 * then check for cancellation. Single gets also divert poison messages. A batch fills up to the
 * configured size, or, once a grouped message arrives, collects the rest of that group instead.
 * The volatile cancelled flag, set from another thread, is checked after each get to back out or
 * requeue the message and close. Commits and backouts only happen when the get ran under
 * syncpoint.
 */
package com.tibco.bw.palette.mq.runtime.client;

import com.ibm.mq.MQException;
import com.ibm.mq.MQGetMessageOptions;
import com.ibm.mq.MQMessage;
import com.ibm.mq.MQPutMessageOptions;
import com.ibm.mq.constants.MQConstants;
import com.tibco.bw.palette.mq.mqmodel.AccessMode;
import com.tibco.bw.palette.mq.mqmodel.DestType;
import com.tibco.bw.palette.mq.mqmodel.FilterEncoding;
import com.tibco.bw.palette.mq.mqmodel.InteractionConfig;
import com.tibco.bw.palette.mq.mqmodel.ListenMultiMessageSupport;
import com.tibco.bw.palette.mq.mqmodel.PropertyControl;
import com.tibco.bw.palette.mq.mqmodel.WildcardScheme;
import com.tibco.bw.palette.mq.runtime.Messages;
import com.tibco.bw.palette.mq.runtime.MqActivity;
import com.tibco.bw.palette.mq.runtime.MqExplicitClientAck;
import com.tibco.bw.palette.mq.runtime.MqGetCallbackHandler;
import com.tibco.bw.palette.mq.runtime.MqListenActivity;
import com.tibco.bw.palette.mq.runtime.MqSubActivity;
import com.tibco.bw.palette.mq.runtime.exception.ListenCancelledException;
import com.tibco.bw.palette.mq.runtime.exception.MqException;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.TimeUnit;

import javax.xml.bind.DatatypeConverter;

public class MqListenClient<N> extends AbstractMqClient<N> {

    /**
     * Passed unchanged to every onMessage call.
     */
    MqExplicitClientAck ackHandler = null;
    /**
     * Set only when the activity itself implements MqGetCallbackHandler; otherwise it stays null.
     */
    MqGetCallbackHandler handler;

    public MqListenClient(MqActivity<N> activity, MqExplicitClientAck ackHandler) throws MqException {
        // The superclass receives null for its other arguments; the destination is opened right
        // here, so a constructed client is ready to get.
        super(null, activity, null, null);
        this.ackHandler = ackHandler;
        if (activity instanceof MqGetCallbackHandler) {
            handler = (MqGetCallbackHandler) activity;
        }
        openDest();
        // Looked up once after opening and cached for requeue fallbacks in checkCancelled.
        deadLetterQueueName = getDeadLetterQueueName(mqm);
    }

    private boolean lastMessage = false;
    /**
     * Holds the most recent grouped message with its get options so getBatchedMessage(reuse=true)
     * can continue the same group with the same MQMessage and MQGetMessageOptions.
     */
    private MqMsg pendingMsg = null;
    /**
     * Volatile because setCancelled is called from a thread other than the one blocked in
     * dest.get; it is read after every get.
     */
    private volatile boolean cancelled = false;
    private String deadLetterQueueName = null;
    /**
     * Set by configureGetOptions when the options depend on an indexed queue (logical order or all
     * messages available); only then is an index type error retried without them.
     */
    private boolean indexedGet = false;

    /**
     * Will return event to caller
     * 
     * @return a boolean flag
     * @throws MqException
     * @throws ListenCancelledException
     */
    public boolean getForEventSource() throws MqException, ListenCancelledException {

        try {
            setListenerThread(Thread.currentThread());

            N event = get();
            handler.onMessage(event, null, ackHandler, null, pcx);

            if (caller.getLogger().isDebugEnabled()) {
                caller.getLogger().debug(Messages.DEBUG_FORMAT1.format("Listener/Subscriber Activity [" + caller.getFQActivityName()
                        + "] created an event successfully"));
            }
        } catch (MqException e) {
            if (caller.getLogger().isDebugEnabled()) {
                caller.getLogger().debug(Messages.DEBUG_FORMAT1.format("Listener/Subscriber Activity [" + caller.getFQActivityName() + "] error [" + e.getLocalizedMessage() + "]"));
            }
            throw e; // re-throw the same error after the debug log
        } catch (IllegalStateException e) {
            if (caller.getLogger().isDebugEnabled()) {
                caller.getLogger().debug(Messages.DEBUG_FORMAT1.format("Listener/Subscriber Activity [" + caller.getFQActivityName() + "] recieved a message after it was shut down."));
                caller.getLogger().debug(Messages.DEBUG_FORMAT1.format("Listener/Subscriber Activity [" + caller.getFQActivityName() + "] got exception: " + e.getLocalizedMessage()));
            }
            // Under syncpoint the get belongs to an open unit of work, so it is backed out rather
            // than left pending when the event could not be delivered.
            if (caller.isSyncRequired()) {
                backout();
            }
            return false;
        } finally {

            // Runs on every exit path, so the thread is unregistered even when an exception
            // escapes.
            setListenerThread(null);
        }
        return true;
    }

    protected void openDest() throws MqException {
        if (DestType.QUEUE.equals(caller.getActivityConfig().getDestType())) {
            openQueue();
        } else {
            // A topic is opened with a flag telling whether the caller is a subscribe activity,
            // which getOpenAs and getOpenOptions also depend on.
            openTopic(caller instanceof MqSubActivity);
        }
    }

    protected N get() throws MqException, ListenCancelledException {

        // Read once so that the get options and the later commit decision agree for this call.
        boolean sync = caller.isSyncRequired();

        // The timer starts before the blocking get, so the appended response time includes the
        // wait; a get that waits 3000 ms reports about 3000.
        long start = System.currentTimeMillis();
        if (ListenMultiMessageSupport.BATCHGROUP.equals(caller.getActivityConfig().getListenMultiMessageSupport())) {

            // In batch mode the result is a "Batch" node with one InteractionOutput child per
            // message.
            N outputNode = getBaseOutputNode(pcx, model, namespace, "Batch");

            // In case of batching events it is handled differently
            fillBatch(outputNode, sync);
            appendResponseTimeToNode(outputNode, pcx, model, factory, System.currentTimeMillis() - start);
            return outputNode;
        } else {
            N outputNode = getBaseOutputNode(pcx, model, namespace, "InteractionOutput");

            MqMsg msg = getSingleMessage(requestNode, sync);
            creatOutputNode(outputNode, msg, null);
            // When confirmation is required the unit of work is left open here rather than
            // committed.
            if (sync && !caller.getActivityConfig().isRequireConfirm())
                commit(); // commit any pending transaction
            appendResponseTimeToNode(outputNode, pcx, model, factory, System.currentTimeMillis() - start);

            return outputNode;
        }
    }

    /**
     * On no message available, throws a timeout MqException, or ListenCancelledException when
     * cancelled under syncpoint. On an index type error during an indexed get, it reopens and
     * retries. MQ warnings still return the message, and all other errors are wrapped.
     */
    private MqMsg getSingleMessage(N anchor, boolean sync) throws MqException, ListenCancelledException {

        // Getting messages from a MQ Queue or
        // Subscription Destination
        MQMessage msg = new MQMessage();
        MQGetMessageOptions mgo = new MQGetMessageOptions();
        try {

            // Must run before matchOptions is set, because configureGetOptions resets matchOptions
            // to 0.
            configureGetOptions(mgo, caller.getActivityConfig(), sync);
            mgo.matchOptions = getMatchOptions();
            // The ids placed on the message descriptor act as the filters selected by the match
            // options.
            setMatchIds(msg);

            dest.get(msg, mgo);
            // Checked after the get returns, so a message obtained while shutting down is backed
            // out or put back rather than processed.
            checkCancelled(msg, sync);

            // have a good message so
            // check to see if this is poison message
            handlePoisonMessage(msg);

            return new MqMsg(msg, mgo);
        } catch (MQException e) {
            if (e.reasonCode == MQConstants.MQRC_NO_MSG_AVAILABLE) {
                try {
                    // With sync, checkCancelled throws ListenCancelledException; without sync and
                    // with no message it returns and the timeout error follows.
                    if (cancelled) {

                        if (caller.getLogger().isDebugEnabled()) {
                            caller.getLogger().debug(Messages.DEBUG_FORMAT1.format("Listener/Subscriber Activity ["
                                    + caller.getFQActivityName() + "] getSingleMessage timed out and cancelled.  Will cleanup"));
                        }
                        checkCancelled(null, sync);
                    }
                    throw throwMqException(Messages.ERROR_TIMEOUT.format(), Messages.ERROR_TIMEOUT.getErrorCode(), e, e.completionCode, e.reasonCode, e.getErrorCode());
                } catch (IllegalStateException e1) {
                    // An IllegalStateException raised while cleaning up is reported as a
                    // cancellation.
                    throw new ListenCancelledException(Messages.WARN_CANCELLED.format());
                }
            }
            if (e.reasonCode == MQConstants.MQRC_Q_INDEX_TYPE_ERROR) {
                // Only gets that used indexed options are retried; the caller is marked as not
                // indexed and the destination reopened before building fresh options.
                if (indexedGet){
                    caller.setIndexedQueue(false);
                    reopenDest();
                    checkCancelled(null, sync);
                    return getSingleMessage(anchor, sync);
                }
            }
            // A warning completion still delivers the message, so it is logged and returned like a
            // normal get.
            if (e.completionCode == MQConstants.MQCC_WARNING) {
                caller.getLogger().warn(
                        Messages.WARN_MQ.format(e.completionCode, e.reasonCode, e.getErrorCode(), MQConstants.lookupReasonCode(e.reasonCode)));
                checkCancelled(msg, sync); // requeue the message if the
                                           // listener was cancelled
                return new MqMsg(msg, mgo);
            } else {
                throw throwMqException(
                        Messages.ERROR_MQGET.format(MQConstants.lookupReasonCode(e.reasonCode), Integer.toString(e.completionCode), Integer.toString(e.reasonCode), e.getErrorCode()),
                        Messages.ERROR_MQGET.getErrorCode(), e, e.completionCode, e.reasonCode, e.getErrorCode());
            }
        }
    }
    
    /**
     * Does nothing when no destination is open; dest is nulled before reopening so openDest
     * replaces it.
     */
    private void reopenDest() throws MqException {
        if (dest != null) {
            try {
                dest.close();
                dest = null;
                openDest();
            } catch (MQException e) {
                throw throwMqException(
                        Messages.ERROR_MQGET.format(MQConstants.lookupReasonCode(e.reasonCode), Integer.toString(e.completionCode), Integer.toString(e.reasonCode), e.getErrorCode()),
                        Messages.ERROR_MQGET.getErrorCode(), e, e.completionCode, e.reasonCode, e.getErrorCode());
            }
        }
    }

    /**
     * getBatchedMessage builds its gets under syncpoint whatever sync is; sync here only decides
     * whether this method commits. Example: batch size 5, sync on, no confirm, timeout after 3
     * messages, so the 3 appended children are committed and returned.
     */
    private void fillBatch(N batchNode, boolean sync) throws MqException, ListenCancelledException {
        int batchSize = caller.getActivityConfig().getBatchSize();
        int batchDelayInterval = caller.getActivityConfig().getBatchDelayInterval();
        // x is the number of messages already appended, so x > 0 below means a partial batch
        // exists.
        for (int x = 0; x < batchSize; x++) {
            // get this one message
            try {
                N batchedMsgNode = factory.createElement("", "InteractionOutput", "ns0");
                MqMsg msg = getBatchedMessage(requestNode, false);
                // Once a grouped message arrives, finishBatch collects the whole group, which may
                // take the batch past batchSize.
                if (isInGroup(msg.msg)) {
                    // this message belongs to a group so
                    // the rest of the group is collected and
                    // committed there
                    finishBatch(batchNode, msg, sync);
                    return;
                }

                creatOutputNode(batchedMsgNode, msg, null);
                model.appendChild(batchNode, batchedMsgNode);
                batchedMsgNode = null;
                msg = null;

            } catch (MqException e) {
                if (e.isTimeoutException()) {
                    // timed out after some messages were received
                    // so commit what we have if sync
                    if (x > 0 && sync && !caller.getActivityConfig().isRequireConfirm()) {
                        try {
                            commit();
                            return;

                        } catch (MqException commitException) {
                            backout();
                            throw commitException;
                        }
                    } else if (x > 0 && x <= batchSize && sync && caller.getActivityConfig().isRequireConfirm() && batchDelayInterval >= 0) {
                        try {
                            try {
                                // Waits batchDelayInterval seconds before committing the partial
                                // batch.
                                TimeUnit.SECONDS.sleep(batchDelayInterval);
                            } catch (InterruptedException e1) {
                                // Restores the interrupt status and rethrows the original timeout
                                // without committing.
                                Thread.currentThread().interrupt();
                                throw e;
                            }
                            commit();
                            String message = "Listener Activity [" + caller.getFQActivityName() + "] " + "This is an incomplete batch, as only " + x
                                    + " messages got confirmed out of batch size " + batchSize;
                            if (caller.getLogger().isInfoEnabled()) {
                                caller.getLogger().info(Messages.INFO_BATCH_INCOMPLETE_INFO.format(message));
                            }
                            System.out.println("Listener Activity [" + caller.getFQActivityName() + "]  " + "This is incomplete batch, as only " + x
                                    + " messages got confirmed out of batch size " + batchSize);
                            return;

                        } catch (MqException commitException) {
                            backout();
                            throw commitException;
                        }
                    } else {
                        throw e;
                    }
                } else if (!caller.isTransactional()) {
                    backout();
                }
                throw e;
            }
        }

        // The batch is full so commit it
        if (sync && !caller.getActivityConfig().isRequireConfirm())
            commit();
    }

    /**
     * Appends the current message, then keeps reading with reuse=true until a message flagged last
     * in group arrives. A timeout in the middle of the group backs out every message of the unit
     * of work.
     */
    private void finishBatch(N batchNode, MqMsg msg, boolean sync) throws MqException, ListenCancelledException {
        try {
            for (;;) {
                N batchedMsgNode = factory.createElement("", "InteractionOutput", "ns0");
                creatOutputNode(batchedMsgNode, msg, null);
                model.appendChild(batchNode, batchedMsgNode);
                batchedMsgNode = null;
                if (isLastInGroup(msg.msg)) {
                    break;
                } else {
                    msg = getBatchedMessage(requestNode, true);
                }
            }
        } catch (MqException e) {
            if (e.isTimeoutException()) {
                backout(); // This happened after we started getting messages
                           // but now ran out so we should rollback
            }
            throw e;
        }

        // With sync=true a cancelled listener backs out the whole group and throws here, instead
        // of committing it.
        checkCancelled(null, true);// clean up error stuff
        if (sync && !caller.getActivityConfig().isRequireConfirm())
            commit(); // commit any pending transaction
    }

    /**
     * With reuse=false, fresh options and filters are built; with reuse=true, pendingMsg's message
     * and options are reused. finishBatch only passes true after a grouped message has set
     * pendingMsg.
     */
    private MqMsg getBatchedMessage(N anchor, boolean reuse) throws MqException, ListenCancelledException {
        MQMessage msg = null;
        MQGetMessageOptions mgo = null;
        try {

            // Getting messages from a MQ Queue or
            // Subscription Destination
            if (reuse) { // continue the current group with the
                         // previous message and its options
                mgo = pendingMsg.mgo;
                msg = pendingMsg.msg;
                // Empties the previous message's data so the next get fills the same object
                // afresh; this can throw the IOException handled below.
                msg.clearMessage();
                // Remove the MQGMO_ALL_MSGS_AVAILABLE option
                // as we are starting a new message
                if ((mgo.options & MQConstants.MQGMO_ALL_MSGS_AVAILABLE) == MQConstants.MQGMO_ALL_MSGS_AVAILABLE) {
                    mgo.options = mgo.options - MQConstants.MQGMO_ALL_MSGS_AVAILABLE;
                }
            } else { // its a new batch so set up everything accordingly
                mgo = new MQGetMessageOptions();
                msg = new MQMessage();

                configureGetOptions(mgo, caller.getActivityConfig(), true);
                mgo.matchOptions = getMatchOptions();
                setMatchIds(msg);
            }
            dest.get(msg, mgo);
            // Always treated as syncpoint, matching how these gets are configured.
            checkCancelled(msg, true);
            if (isInGroup(msg)) {
                pendingMsg = new MqMsg(msg, mgo);
                return pendingMsg;
            } else {
                return new MqMsg(msg, mgo);
            }
        } catch (MQException e) {
            if (e.reasonCode == MQConstants.MQRC_NO_MSG_AVAILABLE) {

                if (caller.getLogger().isDebugEnabled()) {
                    caller.getLogger().debug(Messages.DEBUG_FORMAT1.format("Listener/Subscriber Activity ["
                            + caller.getFQActivityName() + "] getBatchedMessage timed out and cancelled.  Will cleanup"));
                }
                // A cancelled listener is backed out and closed here with
                // ListenCancelledException; otherwise the timeout error follows.
                checkCancelled(null, true);

                throw throwMqException(Messages.ERROR_TIMEOUT.format(), Messages.ERROR_TIMEOUT.getErrorCode(), e, e.completionCode, e.reasonCode, e.getErrorCode());
            }
            // Retried only for the first get of a batch, never while continuing a group. Unlike
            // getSingleMessage, the destination is not reopened.
            if (e.reasonCode == MQConstants.MQRC_Q_INDEX_TYPE_ERROR && !reuse && indexedGet) {
                try {
                    caller.setIndexedQueue(false);
                } catch (IllegalStateException e1) {
                    // An IllegalStateException from the caller is reported as an index type error.
                    throw throwMqException(Messages.ERROR_INDEXTYPE.format(), Messages.ERROR_INDEXTYPE.getErrorCode(), e, e.completionCode, e.reasonCode, e.getErrorCode());
                }
                checkCancelled(null, true);
                return getBatchedMessage(anchor, reuse);
            }
            if (e.completionCode == MQConstants.MQCC_WARNING) {
                caller.getLogger().warn(
                        Messages.WARN_MQ.format(e.completionCode, e.reasonCode, e.getErrorCode(), MQConstants.lookupReasonCode(e.reasonCode)));
                checkCancelled(msg, true); // clean up if the listener
                                           // was cancelled
                if (isInGroup(msg)) {
                    pendingMsg = new MqMsg(msg, mgo);
                    return pendingMsg;
                } else {
                    return new MqMsg(msg, mgo);
                }
            } else {
                throw throwMqException(Messages.ERROR_MQGET.format(MQConstants.lookupReasonCode(e.reasonCode)), Messages.ERROR_MQGET.getErrorCode(), e, e.completionCode, e.reasonCode,
                        e.getErrorCode());
            }
        } catch (IOException e) {
            // Only clearMessage in the reuse path throws IOException.
            throw throwMqException(Messages.ERROR_MQIO.format(e.getMessage()), Messages.ERROR_MQIO.getErrorCode(), e);
        }

    }

    /**
     * The poison message is put to the configured error queue outside syncpoint, and commit
     * removes it from the source. Then an error is thrown so the event is not processed.
     */
    private void handlePoisonMessage(MQMessage msg) throws MqException {
        if (isPoison(msg)) {
            String errorQ = caller.getActivityConfig().getListenerPoisonErrorQueue();
            // OK we have a poison message so commit the reading of it
            // and throw an exception to prevent processing

            try {
                MQPutMessageOptions pmo = new MQPutMessageOptions();
                // NO_SYNCPOINT makes the put take effect at once, independent of the open unit of
                // work that holds the get.
                pmo.options = MQConstants.MQPMO_NO_SYNCPOINT;

                mqm.put(errorQ, msg, pmo);
                commit(); // commit the delete from the queue and
                          // putting to the error destination.
                throw throwMqException(Messages.ERROR_POISONMESSAGEDETECTED.format(messageIdToHex(msg.messageId), caller.getActivityConfig().getListenerPoisonErrorQueue()),
                        Messages.ERROR_POISONMESSAGEDETECTED.getErrorCode());

            } catch (MQException puterr) {
                // The error code given here is the MQGET one, while the message text names the
                // poison destination.
                throw throwMqException(Messages.ERROR_PUTTOPOISONDEST.format(caller.getActivityConfig().getListenerPoisonErrorQueue(), MQConstants.lookupReasonCode(puterr.reasonCode)),
                        Messages.ERROR_MQGET.getErrorCode(), puterr, puterr.completionCode, puterr.reasonCode, puterr.getErrorCode());
            }
        }
    }

    /**
     * Applies only when confirmation is required and poison detection is on. With a threshold of
     * 3, a message already backed out 3 times counts as poison.
     */
    private boolean isPoison(MQMessage msg) {

        if (caller.getActivityConfig().isRequireConfirm() && caller.getActivityConfig().isListenerPoison()
                && msg.backoutCount >= caller.getActivityConfig().getListenerPoisonThreshold()) {
            return true;
        }

        return false;
    }

    /**
     * Reads four bytes at a time as a big-endian int and prints eight hex digits each; bytes 00 01
     * 02 03 give "00010203". A length that is not a multiple of four makes getInt throw
     * BufferUnderflowException.
     */
    private String messageIdToHex(byte[] b) {
        ByteBuffer bb = ByteBuffer.wrap(b);
        String ret = "";
        for (int i = 0; i < b.length; i = i + 4) {
            ret += String.format("%08x", bb.getInt());
        }
        return ret;
    }

    protected boolean getLastMessage() {
        return lastMessage;
    }

    private boolean isInGroup(MQMessage msg) {
        if ((msg.messageFlags & MQConstants.MQMF_MSG_IN_GROUP) > 0) {
            return true;
        } else
            return false;

    }

    private boolean isLastInGroup(MQMessage msg) {
        if ((msg.messageFlags & MQConstants.MQMF_LAST_MSG_IN_GROUP) > 0) {
            return true;
        } else
            return false;

    }

    @Override
    public boolean isSubscriber() {
        return true;
    }

    /**
     * Each non-empty filter value adds its match bit. A correlation id "ABC" plus a group id, with
     * an empty message id, give MATCH_CORREL_ID | MATCH_GROUP_ID. These must agree with
     * setMatchIds, which reads the same values.
     */
    private int getMatchOptions() {
        int options = 0;
        String value = null;
        if ((value = caller.getActivityConfig().getCorrId()) != null && !value.isEmpty()) {
            options = options | MQConstants.MQMO_MATCH_CORREL_ID;
        }
        if ((value = caller.getActivityConfig().getMsgId()) != null && !value.isEmpty()) {
            options = options | MQConstants.MQMO_MATCH_MSG_ID;
        }
        if ((value = caller.getActivityConfig().getGroupId()) != null && !value.isEmpty()) {
            options = options | MQConstants.MQMO_MATCH_GROUP_ID;
        }
        return options;
    }

    /**
     * Resets indexedGet, options and matchOptions on every call, so reusing an options object
     * never carries over earlier bits.
     */
    private void configureGetOptions(MQGetMessageOptions mgo, InteractionConfig config, boolean sync) {
        indexedGet = false;
        mgo.options = 0;
        mgo.matchOptions = 0;
        if (config.isFailIfQuiescing()) {
            mgo.options = mgo.options | MQConstants.MQGMO_FAIL_IF_QUIESCING;
        }
        mgo.options = mgo.options | (sync ? MQConstants.MQGMO_SYNCPOINT : MQConstants.MQGMO_NO_SYNCPOINT);
        // waitInterval is in milliseconds: a polling timeout of 0 gives NO_WAIT and 5000 waits
        // five seconds. Without polling the get waits without limit until a message arrives.
        if (config.isEnablePolling()) {
            mgo.waitInterval = config.getPollingTimeout();
            if (mgo.waitInterval == 0) {
                mgo.options = mgo.options | MQConstants.MQGMO_NO_WAIT;
            } else {
                mgo.options = mgo.options | MQConstants.MQGMO_WAIT;
            }
        } else {
            mgo.waitInterval = MQConstants.MQWI_UNLIMITED;
            mgo.options = mgo.options | MQConstants.MQGMO_WAIT;
        }
        // let the queue manager hand back complete, reassembled messages
        if (!platformIsZos()) {
            mgo.segmentation = MQConstants.MQSEG_ALLOWED;
            mgo.options = mgo.options | MQConstants.MQGMO_COMPLETE_MSG;
        }
        // These options are added only when the caller reports an indexed queue, and indexedGet
        // records that an index type error may be retried without them.
        if (caller.getActivityConfig().isGetOrdered() && caller.getIndexedQueue()) {
            mgo.options = mgo.options | MQConstants.MQGMO_LOGICAL_ORDER;
            indexedGet = true;
        }
        if (config.isGroupComplete() && caller.getIndexedQueue()) {
            indexedGet = true;
            mgo.options = mgo.options | MQConstants.MQGMO_ALL_MSGS_AVAILABLE; // wait
                                                                              // for
                                                                              // the
                                                                              // whole
                                                                              // group
        }
        if (config.isGMO_CONVERT()) {
            mgo.options = mgo.options | MQConstants.MQGMO_CONVERT;
        }
        // Only one property mode is applied; any other value adds no properties option.
        if (PropertyControl.AS_QDEF.equals(caller.getActivityConfig().getPropertryControl())) {
            mgo.options = mgo.options | MQConstants.MQGMO_PROPERTIES_AS_Q_DEF; // Default
        } else if (PropertyControl.COMPATIBILITY.equals(caller.getActivityConfig().getPropertryControl())) {
            mgo.options = mgo.options | MQConstants.MQGMO_PROPERTIES_COMPATIBILITY;
        } else if (PropertyControl.FORCE_MQRFH2.equals(caller.getActivityConfig().getPropertryControl())) {
            mgo.options = mgo.options | MQConstants.MQGMO_PROPERTIES_FORCE_MQRFH2;
        } else if (PropertyControl.IN_HANDLE.equals(caller.getActivityConfig().getPropertryControl())) {
            mgo.options = mgo.options | MQConstants.MQGMO_PROPERTIES_IN_HANDLE;
        }
    }

    /**
     * The configured filter encoding picks the decoder for all three ids. Hex "0A0B" gives bytes
     * {0x0A, 0x0B} and Base64 "AQI=" gives {1, 2}. A null or empty value leaves that id null.
     */
    private void setMatchIds(MQMessage msg) {
        if (FilterEncoding.HEXBIN.equals(caller.getActivityConfig().getFilterEncoding())) {
            msg.correlationId = hexToBytes(caller.getActivityConfig().getCorrId());
            msg.messageId = hexToBytes(caller.getActivityConfig().getMsgId());
            msg.groupId = hexToBytes(caller.getActivityConfig().getGroupId());
        } else if (FilterEncoding.BASE64.equals(caller.getActivityConfig().getFilterEncoding())) {
            msg.correlationId = base64ToBytes(caller.getActivityConfig().getCorrId());
            msg.messageId = base64ToBytes(caller.getActivityConfig().getMsgId());
            msg.groupId = base64ToBytes(caller.getActivityConfig().getGroupId());
        } else {
            msg.correlationId = stringToBytes(caller.getActivityConfig().getCorrId());
            msg.messageId = stringToBytes(caller.getActivityConfig().getMsgId());
            msg.groupId = stringToBytes(caller.getActivityConfig().getGroupId());
        }
    }

    private byte[] stringToBytes(String val) {
        if (val != null && !val.isEmpty()) {
            // Uses the platform default charset, so non-ASCII ids depend on the JVM's encoding.
            return val.getBytes();
        }
        return null;
    }

    private byte[] base64ToBytes(String val) {
        if (val != null && !val.isEmpty()) {
            return DatatypeConverter.parseBase64Binary(val);
        }
        return null;
    }

    private byte[] hexToBytes(String val) {
        if (val != null && !val.isEmpty()) {
            // parseHexBinary throws IllegalArgumentException on odd-length or non-hex input.
            return DatatypeConverter.parseHexBinary(val);
        }
        return null;
    }

    /**
     * Only subscribe activities open a topic as a subscription; any other caller gets
     * IllegalStateException.
     */
    @Override
    public int getOpenAs() {
        if (caller instanceof MqSubActivity)
            return MQConstants.MQTOPIC_OPEN_AS_SUBSCRIPTION;
        else
            throw new IllegalStateException();
    }

    /**
     * Subscribers get a managed subscription that is created, or also resumed and durable when
     * configured, plus the wildcard scheme and new-publications-only flag. Queues get inquire plus
     * the input mode of the access mode.
     */
    @Override
    public int getOpenOptions() {
        int options = 0;
        if (caller instanceof MqSubActivity) {
            options = MQConstants.MQSO_MANAGED;
            if (caller.getActivityConfig().isDurable())
                options = options | MQConstants.MQSO_CREATE | MQConstants.MQSO_RESUME | MQConstants.MQSO_DURABLE;
            else
                options = options | MQConstants.MQSO_CREATE;

            if (WildcardScheme.TOPIC.equals(caller.getActivityConfig().getWildcardScheme()))
                options = options | MQConstants.MQSO_WILDCARD_TOPIC;
            else
                options = options | MQConstants.MQSO_WILDCARD_CHAR;

            if (caller.getActivityConfig().isNewPubsOnly())
                options = options | MQConstants.MQSO_NEW_PUBLICATIONS_ONLY;

        } else {
            options = MQConstants.MQOO_INQUIRE;

            AccessMode m = caller.getActivityConfig().getAccessMode();

             // A null access mode makes this switch throw NullPointerException.
             switch (m) {
             case QDEFAULT:
             options = options | MQConstants.MQOO_INPUT_AS_Q_DEF;
             break;
             case SHARED:
             options = options | MQConstants.MQOO_INPUT_SHARED;
             break;
             case EXCLUSIVE:
             options = options | MQConstants.MQOO_INPUT_EXCLUSIVE;
             break;
             }
            if (caller.getActivityConfig().isFailIfQuiescing()) {
                options = options | MQConstants.MQOO_FAIL_IF_QUIESCING;
            }
        }
        return options;
    }

    /**
     * Takes effect only when the current get returns, since checkCancelled runs after dest.get.
     */
    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    public boolean getCancelled() {
        return cancelled;
    }

    /**
     * Does nothing unless cancelled. Under syncpoint it backs out, closes and throws. Without
     * syncpoint and with no message it only closes. A listen activity's message is put back to the
     * resolved queue, else the dead letter queue, else reported lost, and every outcome throws
     * ListenCancelledException.
     */
    private void checkCancelled(MQMessage msg, boolean sync) throws ListenCancelledException {

        if (cancelled) {
            try {
                if (caller.getLogger().isDebugEnabled()) {
                    caller.getLogger().debug(Messages.DEBUG_FORMAT1.format("Listener/Subscriber Activity [" + caller.getFQActivityName() + "] checkCancelled true, cleaning up"));
                }

                if (sync) {
                    backoutAndClose();
                    throw new ListenCancelledException(Messages.WARN_CANCELLED.format());
                }

                else if (msg == null) {
                    return; // there is no message so nothing to
                            // clean up;
                } else if (!sync && caller instanceof MqListenActivity) {
                    try {
                        // Without syncpoint the get already removed the message, so it is put back
                        // on the queue it came from.
                        mqm.put(resolvedQName, msg);
                        // This throw is not a MQException, so it bypasses the fallbacks below.
                        throw new ListenCancelledException(Messages.WARN_CANCELLED.format());
                    } catch (MQException ex) {

                        // first we will try the dead letter queue
                        if (deadLetterQueueName != null && !deadLetterQueueName.isEmpty() && caller instanceof MqListenActivity) {
                            try {
                                mqm.put(deadLetterQueueName, msg);
                                throw new ListenCancelledException(Messages.WARN_CANCELLED_TO_DEADLETTER.format(deadLetterQueueName), true);
                            } catch (MQException ex1) {
                                throw new ListenCancelledException(Messages.WARN_CANCELLED_MSG_LOST.format(bytesToHex(msg.messageId)), true);
                            }
                        } else {
                            throw new ListenCancelledException(Messages.WARN_CANCELLED_MSG_LOST.format(bytesToHex(msg.messageId)), true);
                        }
                    }
                }
            } finally {
                // Runs on every cancelled path, including the normal return when there is no
                // message.
                close();
            }
        } else {
            if (caller.getLogger().isDebugEnabled()) {
                caller.getLogger().debug(Messages.DEBUG_FORMAT1.format("Listener/Subscriber Activity [" + caller.getFQActivityName() + "] checkCancelled false"));
            }
        }
    }
}
