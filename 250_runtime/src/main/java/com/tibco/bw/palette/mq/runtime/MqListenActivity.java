/*
 * Acts as an MQ listener event source. Each delivered message becomes a new process event whose
 * context carries the acknowledgement and the require-confirm setting. An error leads to one of
 * four outcomes: it is ignored as a timeout, it clears the indexed-queue flag, it raises a fault
 * event, or it only logs.
 */
package com.tibco.bw.palette.mq.runtime;

import com.tibco.bw.palette.mq.mqmodel.InteractionConfig;
import com.tibco.bw.palette.mq.mqmodel.ListenMultiMessageSupport;
import com.tibco.bw.palette.mq.mqmodel.ListenerConfig;
import com.tibco.bw.palette.mq.runtime.exception.MqEventSourceFault;
import com.tibco.bw.palette.mq.runtime.exception.MqException;
import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.sharedresource.mqconnection.model.mqcon.Binding;
import com.tibco.bw.sharedresource.mqconnection.runtime.MqConnectionResource;

import org.genxdm.ProcessingContext;

@SuppressWarnings({ "rawtypes" })
public class MqListenActivity<N> extends AbstractMqListener<N> {
    @Property(name = "Connection")
    public MqConnectionResource connectionResource;

    @Property
    public ListenerConfig activityConfig;

    @Override
    public InteractionConfig getActivityConfig() {
        return this.activityConfig;
    }

    @Override
    public MqConnectionResource getConnectionConfig() {
        return this.connectionResource;
    }

    @Override
    public <N> void onMessage(N node, String executionId, MqExplicitClientAck ack, MqException mqEx, ProcessingContext<N> processingContext) {
        EventSourceContext esCtx;
        if (mqEx != null) {

            // Timeouts raise no event and are not logged.
            if (mqEx.isTimeoutException()) {
                return;
            }

            // An index-type error on a queue treated as indexed raises no event; it only clears
            // the indexed flag.
            if (mqEx.isIndexTypeException() && getIndexedQueue()) { //only the case when queue is indexed
                setIndexedQueue(false); //reset to no indexed and resume.
            } else if (mqEx.isPoisenMessageException()) {
                esCtx = getEventSourceContext();
                esCtx.newEvent(new MqEventSourceFault(esCtx, mqEx.getLocalizedMessage(), mqEx.getCompletionCode(), mqEx.getReasonCode(), mqEx));
            } else if (!"true".equalsIgnoreCase(System.getProperty("com.tibco.bw.palette.mq.runtime.DisableEventsourceFaultEvents"))) {
                esCtx = getEventSourceContext();
                esCtx.newEvent(new MqEventSourceFault(esCtx, mqEx.getLocalizedMessage(), mqEx.getCompletionCode(), mqEx.getReasonCode(), mqEx));
            }
            if (this.logger.isDebugEnabled()) {
                this.logger.debug(mqEx.getLocalizedMessage());
            }
        } else {
            // The event context carries the acknowledgement handle and whether the configuration
            // requires confirmation.
            MqReceiverEventContext evc = new MqReceiverEventContext(this, this.getActivityConfig().isRequireConfirm(), ack);
            esCtx = getEventSourceContext();
            esCtx.newEvent(node, evc);
        }

    }

    @Override
    public boolean isActivity() {
        return false;
    }

    @Override
    public boolean isSyncRequired() {
        // A syncpoint is needed when confirmation is required, the binding is local, commit is
        // explicit, or multi-message support is BATCHGROUP. It is recomputed on every call.
        if (this.getActivityConfig().isRequireConfirm() || Binding.LOCAL.equals(this.getConnectionConfig().getBinding()) || (this.getActivityConfig().isExplicitCommit())
                || (ListenMultiMessageSupport.BATCHGROUP.equals(this.getActivityConfig().getListenMultiMessageSupport()))) {
            return true;
        }
        return false;
    }
}
