package com.tibco.bw.palette.mq.runtime;

import com.tibco.bw.palette.mq.mqmodel.InteractionConfig;
import com.tibco.bw.palette.mq.mqmodel.SubscriberConfig;
import com.tibco.bw.palette.mq.runtime.exception.MqEventSourceFault;
import com.tibco.bw.palette.mq.runtime.exception.MqException;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.sharedresource.mqconnection.runtime.MqConnectionResource;

import org.genxdm.ProcessingContext;

public class MqSubActivity<N> extends AbstractMqListener<N> {
	
	long lastEventSourceFault = 0;
	String lastEventSourceFaultMsg = null;
	
	@Property(name="Connection")
	public MqConnectionResource connectionResource;
	
	/** The mq activity configuration includes the queue identification, message content type (Text, Binary, etc.) amount of other metadata */
	@Property
	public SubscriberConfig activityConfig;

	/** Method from interface MqActivity<N> - Get the configuration object for a MQ Subscribe activity */

	public InteractionConfig getActivityConfig() {
		return activityConfig;
	}

	/** Method from interface MqActivity<N> - Get the configuration object for a MQ Connection resource */
        
	public MqConnectionResource getConnectionConfig() {
		return connectionResource;
	}
	
	
	public ActivityContext<N> getActivityContext() {
		return null;
	}
	
	public <N> void onMessage(N node, String correlId, MqExplicitClientAck clientAck, com.tibco.bw.palette.mq.runtime.exception.MqException mqex, ProcessingContext<N> ctx) {
		if (null != mqex) {
			if (mqex.isTimeoutException()) {
			    //Ignore exception
			}
			else if (mqex.isIndexTypeException() && getIndexedQueue()) {
				this.setIndexedQueue(false);				
			}
			else if (System.currentTimeMillis() - lastEventSourceFault > messageInterval
					|| !mqex.getLocalizedMessage().equals(lastEventSourceFaultMsg)) {
				EventSourceContext ctx2 = getEventSourceContext();
				MqEventSourceFault mqesf = new MqEventSourceFault(ctx2,	mqex.getLocalizedMessage(), mqex.getCompletionCode(), mqex.getReasonCode(), mqex);
				lastEventSourceFault = System.currentTimeMillis();
				lastEventSourceFaultMsg = mqex.getLocalizedMessage();
				ctx2.newEvent(mqesf);
				// This blocks the listener thread for a tenth of the interval, which slows repeated
				// retries.
				sleep(messageInterval); // Sleep after raising new error
			}
			else {
				if (logger.isDebugEnabled())
					logger.debug(mqex.getLocalizedMessage());
			}
		} else {
			MqReceiverEventContext receiverContext = new MqReceiverEventContext(this, getActivityConfig().isRequireConfirm(), clientAck);
			EventSourceContext esCtx = getEventSourceContext();
			esCtx.newEvent(node, receiverContext);
		}
	}


	
	
	public boolean isActivity() {
		return false;
	}
	
	/**
	 * A syncpoint is needed when confirmation is required or the subscription is durable.
	 */
	public boolean isSyncRequired() {
		if (getActivityConfig().isRequireConfirm()) {
			return true;
		}
		else if (getActivityConfig().isDurable()) {
			return true;
		}
		
        return false;
	}
}
