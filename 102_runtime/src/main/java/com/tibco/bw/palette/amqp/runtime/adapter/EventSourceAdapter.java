/*
 * Chooses and drives the receiver for an event source. init reads the broker type from the
 * connection resource, builds a RabbitReceiver or a QpidReceiver with the shared adapter state and
 * initializes it. activate activates that receiver and runs it on a new thread, and deactivate
 * forwards to it. The receiver is set only in init, so init must come before activate and
 * deactivate.
 */
package com.tibco.bw.palette.amqp.runtime.adapter;

import com.tibco.bw.palette.amqp.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.amqp.runtime.common.LoggerUtil;
import com.tibco.bw.palette.amqp.runtime.common.MessageConstructor;
import com.tibco.bw.palette.amqp.runtime.receive.IReceiver;
import com.tibco.bw.palette.amqp.runtime.receive.qpid.QpidReceiver;
import com.tibco.bw.palette.amqp.runtime.receive.rabbitmq.RabbitReceiver;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.bw.sharedresource.amqp.runtime.AmqpConnectionResource;

import org.eclipse.emf.ecore.EObject;

public class EventSourceAdapter<N> extends BaseAdapter<N> implements IAdapter {
    IReceiver receiver;
    ActivityLogger activityLogger;
    EventSourceContext<N> eventSourceContext;

    public EventSourceAdapter(EObject config, AmqpConnectionResource info, MessageConstructor<N> constructor, EventSourceContext<N> eventSourceContext, ActivityLogger activityLogger) {
        this.activityConfig = config;
        this.connInfo = info;
        this.constructor = constructor;
        this.eventSourceContext = eventSourceContext;
        this.activityLogger = activityLogger;
    }

    @Override
    public void init() throws ActivityLifecycleFault {
        String brokerType = this.connInfo.getAmqpConfiguration().getAmqpBasicConfiguration().getBrokerType();
        LoggerUtil.onDebug(activityLogger, RuntimeMessageBundle.AMQP_DEBUG_INFORMATION, "The brokerType is :" + brokerType);
        // A broker type matching no case sets no receiver. Both ActiveMQ and Qpid brokers use the
        // JMS-based QpidReceiver.
        switch (brokerType) {

            case "RabbitMQ-0-9":
                receiver = new RabbitReceiver<>(activityConfig, connInfo, constructor, activityLogger, eventSourceContext);
                break;
            case "ActiveMQ-1-0":
            case "Qpid-1-0":
                receiver = new QpidReceiver<>(activityConfig, connInfo, constructor, activityLogger, eventSourceContext);
                break;
        }
        receiver.init();
    }

    @Override
    public void activate() {
        receiver.activate();
        // The receiver is a Runnable. Each activate starts a new thread running it, after the
        // receiver's own activate has returned.
        Thread thread = new Thread(receiver);
        thread.start();
    }

    @Override
    public void deactivate() {
        // No thread is stopped here; ending the receiver's run is left to its deactivate.
        receiver.deactivate();
    }

}
