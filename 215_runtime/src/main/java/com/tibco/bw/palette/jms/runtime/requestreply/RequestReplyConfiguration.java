/*
 * Adapts the request-reply model configuration to the sender and receiver configuration
 * interfaces, so that JMSSender and the reply getter can read it. Destination, message type,
 * delivery mode, priority, expiration and JMS type come from the model, while the receiver
 * settings are fixed: non-transacted, AUTO_ACKNOWLEDGE, one session, no selector and no durable
 * subscription.
 */
package com.tibco.bw.palette.jms.runtime.requestreply;

import com.tibco.bw.jms.shared.api.config.ConnectionDomain;
import com.tibco.bw.jms.shared.api.config.ReceiverConfiguration;
import com.tibco.bw.jms.shared.api.config.SenderConfiguration;
import com.tibco.bw.palette.jms.model.jms.DeliveryMode;
import com.tibco.bw.palette.jms.model.jms.MessagingStyle;
import com.tibco.bw.runtime.ActivityLogger;

import javax.jms.Session;

public class RequestReplyConfiguration implements SenderConfiguration,ReceiverConfiguration{

    com.tibco.bw.palette.jms.model.jms.JMSRequestReplyActivity config ;
    transient ActivityLogger logger;

    RequestReplyConfiguration(com.tibco.bw.palette.jms.model.jms.JMSRequestReplyActivity config, ActivityLogger logger) {
        this.config = config;
        this.logger = logger;
    }

    @Override
    public ConnectionDomain getMessagingStyle() {
        // QUEUE and TOPIC map to the matching domain, and any other style, UNIFIED included, maps
        // to ConnectionDomain.UNIFIED.
        MessagingStyle style = config.getMessagingStyle();
        if(MessagingStyle.QUEUE == style) {
            return ConnectionDomain.QUEUE;
        }
        if(MessagingStyle.TOPIC == style) {
            return ConnectionDomain.TOPIC;
        }
        return ConnectionDomain.UNIFIED;
    }

    @Override
    public String getMessageType() {
        return config.getMessageType().getLiteral();
    }

    public boolean isTransacted() {
        return false;
    }

    public String getDestination() {
        return config.getDestinationName();
    }

    public boolean isReplyActivity() {
        return false;
    }

    public boolean isOverrideTx() {
        return false;
    }

    public String getConnectionReference() {
       return config.getConnectionReference();
    }

    /**
     * Returns null because execute resolves the reply destination itself and passes it to send.
     */
    public String getReplyToDestinationName() {
        return null;
    }

    public int getDeliveryMode() {
        DeliveryMode mode = config.getDeliveryMode();
        if(mode == DeliveryMode.PERSISTENT) {
            // PERSISTENT and NON_PERSISTENT map to the javax.jms.DeliveryMode constants 2 and 1,
            // the EMS reliable mode maps to 22, and any other mode falls back to the model enum's
            // own value.
            return 2;
        }
        if(mode == DeliveryMode.NON_PERSISTENT) {
            return 1;
        }
        if(mode == DeliveryMode.TIBCO_EMS_RELIABLE_DELIVERY) {
            return 22;
        }
        return config.getDeliveryMode().getValue();
    }

    public int getPriority() {
        // The priority is stored as a string; a non-numeric value makes parseInt throw
        // NumberFormatException.
        return Integer.parseInt(config.getPriority());
    }

    public long getTimeToLive() {
        return config.getJmsExpiration();
    }

    @Override
    public String getTypeHeader() {
        return config.getJmsType();
    }

    public boolean isRequestReply() {
        return true;
    }

    public boolean isOneWay() {
        return false;
    }

    public String getConfigurationType() {
        return "JMS";
    }

    @Override
    public int getAckMode() {
        return Session.AUTO_ACKNOWLEDGE;
    }

    public boolean isManualAck() {
        return false;
    }

    public int getMaxSessions() {
        return 1;
    }

    public int getNumSessionsToCreate() {
        return 1;
    }

    public boolean isQueue() {
        return false;
    }

    public String getSelector() {
        return null;
    }

    public String getDestinationName() {
        return getDestination();
    }

    public boolean isDurable() {
        //TODO :Revisit this later once you know how to turn on durable subscription.
        return false;
    }

    public String getSubscriptionName() {
        //TODO :Revisit this later once you know how to turn on durable subscription.
        return null;
    }

    public boolean isNoLocal() {
        //TODO :Revisit this later once you know how to turn on this flag.
        return false;
    }

    /**
     * Returns 0 here because each request gets its own timeout, which execute sets on the getter
     * from the requestTimeout input.
     */
    public long getTimeout() {
        return 0;
    }

    public ActivityLogger getActivityLogger() {
        return logger;
    }

    @Override
	public boolean getDefaultMapMessageElementValue() {
		return config.isDefaultMapMessageElementValue();
	}
}
