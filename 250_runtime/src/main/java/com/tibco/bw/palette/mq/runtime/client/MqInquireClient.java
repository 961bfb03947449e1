package com.tibco.bw.palette.mq.runtime.client;

import com.ibm.mq.MQDestination;
import com.ibm.mq.MQException;
import com.ibm.mq.MQQueue;
import com.ibm.mq.constants.CMQC;
import com.ibm.mq.constants.MQConstants;
import com.tibco.bw.palette.mq.mqmodel.DestType;
import com.tibco.bw.palette.mq.runtime.Messages;
import com.tibco.bw.palette.mq.runtime.MqActivity;
import com.tibco.bw.palette.mq.runtime.exception.MqException;
import com.tibco.bw.runtime.ActivityResource;
import com.tibco.bw.runtime.ProcessContext;

import org.genxdm.ProcessingContext;
import org.genxdm.typed.TypedContext;
import org.genxdm.typed.types.AtomBridge;

/**
 * MQ Inquire Activity Handler.
 * 
 * 
 * @param <N>
 *            Node
 */
public class MqInquireClient<N> extends AbstractMqClient<N> {
    /**
     * Flag that is set to true when its a non-existent model Q
     */
    private boolean isModel = false;

    /**
     * Overloaded constructor.
     * 
     * @param pcx
     *            - ProcessContext
     * @param caller
     *            - MQ Activity
     * @param input
     *            - input node
     * @param resource
     *            - ActivityResource
     * @throws MqException
     */
    public MqInquireClient(final ProcessContext<N> pcx,
            final MqActivity<N> caller, final N input,
            final ActivityResource resource) throws MqException {
        // Whether the destination is a model queue is settled here and again in takeOver; a model
        // queue is never opened, and its own name stands as the resolved name.
        super(pcx, caller, input, resource);
        isModel = destIsModel(getOverridenDestName());
        if (!isModel) {
            openQueue();
        } else {
            resolvedQName = getOverridenDestName();
        }
    }

    /**
     * Constructor taking only the activity.
     * 
     * @param caller
     *            - MqActivity
     * @throws MqException
     */
    public MqInquireClient(final MqActivity<N> caller) throws MqException {
        super(caller);
    }

    /**
     * Takes over the client for a new invocation and reopens the queue when
     * the destination is a queue other than a model queue.
     */
    public void takeOver(final ProcessContext<N> pcx,
            final MqActivity<N> caller, final N input,
            final ActivityResource resource) throws MqException {
        super.takeOver(input, caller, pcx, resource);
        isModel = false;
        // Only a queue destination is reopened. isModel is settled again for this call, as in the
        // constructor.
        if (!DestType.QUEUE.equals(caller.getActivityConfig().getDestType())) {
            return;
        }
        isModel = destIsModel(getOverridenDestName());
        if (isModel) {
            resolvedQName = getOverridenDestName();
            return;
        }
        openQueue();
    }

    /**
     * Inquires the destination attributes and returns them as output node.
     */
    public N inquire(final N input, final ProcessContext<N> pcx)
            throws MqException {
        try {
            // A null dest is only accepted for a model queue, which is never opened.
            if (dest == null && !isModel) {
                // Raised with error code 0; the finally block still writes the debug line.
                throw throwMqException(Messages.ERROR_EMPTYDEST.format(), 0);
            }
            final N outputPropertiesNode = this.createOutputNode(
                    getMqOutputPropertiesNode(null), pcx.getXMLProcessingContext(), false);
            return outputPropertiesNode;
        } finally {
            if (caller.getLogger().isDebugEnabled()) {
                caller.getLogger().debug(
                        Messages.DEBUG_FORMAT1.format("Put Activity ["
                                + caller.getFQActivityName()
                                + "] message sent"));
            }
        }
    }

    /**
     * Java Method to return the type of opening used on the queue.
     * 
     * @return int
     */
    @Override
    public int getOpenOptions() {
        return CMQC.MQOO_INQUIRE;
    }

    /**
     * Method to return the open opration mode for queue.
     */
    @Override
    public int getOpenAs() {
        throw new IllegalStateException();
    }

    /**
     * Java Method to build the output node holding the queue attributes.
     * 
     * @return N
     */
    @SuppressWarnings("unchecked")
    protected <A> N createOutputNode(final N baseNode,
            final ProcessingContext<N> pcx, final boolean xpathenabled)
            throws MqException {
        final N inquireNode = getBaseOutputNode(pcx, model, namespace,
                "InteractionOutput");
        model.appendChild(inquireNode, baseNode);
        // For a model queue dest is not opened, so queue is only read in the non-model branch.
        MQQueue queue = (MQQueue) dest;
        int type = 0;
        try {
            // Each of the three branches writes the same eight elements in the same order, so
            // change them together. Values that cannot be read become -1, or "UNKNOWN" for
            // shareability.
            if (isModel) {
                appendIntToNode(inquireNode, pcx, "depth", -1);
                appendIntToNode(inquireNode, pcx, "maxDepth", -1);
                appendIntToNode(inquireNode, pcx, "maxMsgLength", -1);
                appendStringToNode(inquireNode, pcx, "type", "MQQT_MODEL");
                appendStringToNode(inquireNode, pcx, "shareability", "UNKNOWN");
                appendIntToNode(inquireNode, pcx, "triggerDepth", -1);
                appendIntToNode(inquireNode, pcx, "openInput", -1);
                appendIntToNode(inquireNode, pcx, "openOutput", -1);
            } else {
                final String qtype;
                // The case values are the IBM MQ queue type codes named by each string. Any other
                // code fails the whole inquire rather than writing a partial node.
                switch (type = queue.getQueueType()) {
                case 1:
                    qtype = "MQQT_LOCAL";
                    break;
                case 2:
                    qtype = "MQQT_MODEL";
                    break;
                case 3:
                    qtype = "MQQT_ALIAS";
                    break;
                case 6:
                    qtype = "MQQT_REMOTE";
                    break;
                case 7:
                    qtype = "MQQT_CLUSTER";
                    break;
                default:
                    throw throwMqException(Messages.ERROR_INQUIRE_QUEUETYPE
                            .format(Integer.toString(type)),
                            Messages.ERROR_INQUIRE_QUEUETYPE.getErrorCode());
                }
                // A cluster queue is closed and reopened with MQOO_BIND_ON_OPEN added to the
                // inquire option, bound to the "destqmgr" request field. The options are distinct
                // bit flags, so adding them equals OR-ing them.
                if (CMQC.MQQT_CLUSTER == type) {
                    // Reopen the cluster queue bound to the destination queue manager
                    closeDest();
                    dest = mqm.accessQueue(overriddenDestName, getOpenOptions()
                            + CMQC.MQOO_BIND_ON_OPEN,
                            this.getRequestField("destqmgr"),
                            null, null);
                    // Refresh the local handle so the attribute reads below use the reopened
                    // queue.
                    queue = (MQQueue) dest;
                }
                // Alias and remote queues get placeholders instead of depth and count reads.
                final boolean isAliasOrRemote = ((CMQC.MQQT_REMOTE == type) || (CMQC.MQQT_ALIAS == type));
                if (isAliasOrRemote) {
                    appendIntToNode(inquireNode, pcx, "depth", -1);
                    appendIntToNode(inquireNode, pcx, "maxDepth", -1);
                    appendIntToNode(inquireNode, pcx, "maxMsgLength", -1);
                    appendStringToNode(inquireNode, pcx, "type", qtype);
                    appendStringToNode(inquireNode, pcx, "shareability",
                            "UNKNOWN");
                    appendIntToNode(inquireNode, pcx, "triggerDepth", -1);
                    appendIntToNode(inquireNode, pcx, "openInput", -1);
                    appendIntToNode(inquireNode, pcx, "openOutput", -1);
                } else {
                    appendIntToNode(inquireNode, pcx, "depth",
                            queue.getCurrentDepth());
                    appendIntToNode(inquireNode, pcx, "maxDepth",
                            queue.getMaximumDepth());
                    appendIntToNode(inquireNode, pcx, "maxMsgLength",
                            queue.getMaximumMessageLength());
                    appendStringToNode(inquireNode, pcx, "type", qtype);
                    final String shareability;
                    // type is reused to hold the shareability code, so it no longer holds the
                    // queue type after this line.
                    switch (type = queue.getShareability()) {
                    case 0:
                        shareability = "MQQA_NOT_SHARABLE";
                        break;
                    case 1:
                        shareability = "MQQA_SHARABLE";
                        break;
                    default:
                        throw throwMqException(Messages.ERROR_INQUIRE_SHARABILITY
                                .format(Integer.toString(type)),
                                Messages.ERROR_INQUIRE_SHARABILITY.getErrorCode());
                    }
                    appendStringToNode(inquireNode, pcx, "shareability",
                            shareability);
                    appendIntToNode(inquireNode, pcx, "triggerDepth",
                            queue.getTriggerDepth());
                    appendIntToNode(inquireNode, pcx, "openInput",
                            queue.getOpenInputCount());
                    appendIntToNode(inquireNode, pcx, "openOutput",
                            queue.getOpenOutputCount());
                }
            }
            return inquireNode;
        } catch (final MQException ex) {
            // Any MQ failure during the reads becomes one MqException that carries the reason name
            // with the completion and reason codes.
            throw throwMqException(
                    Messages.ERROR_INQUIRE_FAIL.format(MQConstants
                            .lookupReasonCode(ex.reasonCode), ex.completionCode,
                            ex.reasonCode, ex.getErrorCode()),
                    Messages.ERROR_INQUIRE_FAIL.getErrorCode(), ex, ex.completionCode,
                    ex.reasonCode, ex.getErrorCode());
        }
    }

    /**
     * Appends a child element holding the given int value.
     * 
     * @param newNode
     * @param pcx
     * @param elementname
     * @param value
     */
    @SuppressWarnings("unchecked")
    public <A> void appendIntToNode(final N newNode,
            final ProcessingContext<N> pcx, final String elementname,
            final int value) {
        final AtomBridge<A> bridge = ((TypedContext<N, A>) pcx
                .getTypedContext(null)).getAtomBridge();

        // The element has an empty namespace URI and the prefix "ns0". It is attached before its
        // text child.
        final N propOutputNode_ = factory.createElement("", elementname, "ns0");

        model.appendChild(newNode, propOutputNode_);

        final A atom = bridge.createInt(value);

        // The text is the canonical form of the int atom, so -1 is written as "-1".
        final N nodeTextNode = factory
                .createText(bridge.getC14NForm(atom));

        model.appendChild(propOutputNode_, nodeTextNode);
    }

    /**
     * Appends a child element holding the given string value.
     * 
     * @param newNode
     * @param pcx
     * @param elementname
     * @param value
     */
    @SuppressWarnings("unchecked")
    protected <A> void appendStringToNode(final N newNode,
            final ProcessingContext<N> pcx, final String elementname,
            final String value) {
        final AtomBridge<A> bridge = ((TypedContext<N, A>) pcx
                .getTypedContext(null)).getAtomBridge();

        // Built the same way as appendIntToNode, with a string atom as the text.
        final N propOutputNode_ = factory.createElement("", elementname, "ns0");

        model.appendChild(newNode, propOutputNode_);

        final A atom = bridge.createString(value);

        final N nodeTextNode = factory
                .createText(bridge.getC14NForm(atom));

        model.appendChild(propOutputNode_, nodeTextNode);
    }

    @Override
    public boolean isSubscriber() {
        return false;
    }

    /**
     * Java Method to check is the destination is a model queue.
     * 
     * @return boolean
     */
    public boolean destIsModel(final String queueName) {
        MQDestination queue_ = null;
        try {
            // Opening a model queue makes the manager create a dynamic queue. The handle is always
            // closed in the finally block.
            queue_ = mqm.accessQueue(queueName, CMQC.MQOO_INQUIRE);
            final String queue = getResolvedDestName(queue_);
            // A model queue resolves to a generated dynamic queue whose name
            // starts with AMQ.
            if (!queue.equals(queueName) && (queue.startsWith("AMQ."))) {
                return true;
            }
        } catch (Exception e) {
            // Any failure, such as a missing queue or a lost connection, is treated as not a
            // model. The constructor then goes on to open the queue normally.
            return false;
        } finally {
            try {
                if (queue_ != null) {
                    queue_.close();
                }
            } catch (Exception e) {
                // Ignore the Exception over the close.
            }
        }
        return false;
    }
}
