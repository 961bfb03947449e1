/*
 * Adapts the send activity's design-time model into the JMSSenderConfiguration that the JMS sender
 * reads. It translates model enums into connection domains and JMS delivery-mode numbers. It
 * reports this activity as one-way, not request-reply, not a reply activity and not transacted.
 * The remaining values pass straight through from the model.
 */
package com.tibco.bw.palette.jms.runtime.send;

import com.tibco.bw.jms.shared.api.config.ConnectionDomain;
import com.tibco.bw.jms.shared.api.config.JMSSenderConfiguration;
import com.tibco.bw.palette.jms.model.jms.DeliveryMode;
import com.tibco.bw.palette.jms.model.jms.JMSSenderActivityConfiguration;
import com.tibco.bw.palette.jms.model.jms.MessagingStyle;
import com.tibco.bw.runtime.ActivityLogger;

/**
 * <code>DefaultJMSenderConfiguration</code> is the default implementation of <code>JMSSenderConfiguration</code>
 * interface.
 * 
 */
public class DefaultJMSenderConfiguration<N> implements JMSSenderConfiguration
{
    JMSSenderActivityConfiguration configModel = null;
    /**
     * Transient, so Java serialization of this configuration skips the logger.
     */
    final transient ActivityLogger logger;
    
    public DefaultJMSenderConfiguration( JMSSenderActivityConfiguration configModel, ActivityLogger logger )
    {
        this.configModel = configModel;
        this.logger = logger;
    }

    /**
     * QUEUE and TOPIC map to their own domains; any other style, including null, falls through to
     * UNIFIED.
     */
    @Override
    public ConnectionDomain getMessagingStyle()
    {        
        MessagingStyle style = configModel.getMessagingStyle();
        if( MessagingStyle.QUEUE == style)
        {
            return ConnectionDomain.QUEUE;
        }
        else if( MessagingStyle.TOPIC == style)
        {
            return ConnectionDomain.TOPIC;
        }
        else
        {
            return ConnectionDomain.UNIFIED;
        }
    }

    @Override
    public String getMessageType()
    {
        return configModel.getMessageType().getLiteral();
    }

    @Override
    public boolean isTransacted()
    {
        return false;
    }

    @Override
    public String getDestination()
    {
        return configModel.getDestinationName();
    }
        
    @Override
    public boolean isReplyActivity()
    {
        return false;
    }

    public boolean isOverrideTx() {
        return configModel.isOverrideTx();
    }

    @Override
    public String getConnectionReference() {
        return configModel.getConnectionReference();
    }


    @Override
    public String getReplyToDestinationName()
    {
        return configModel.getReplyToQueue();
    }

    /**
     * PERSISTENT and NON_PERSISTENT give 2 and 1, the javax.jms.DeliveryMode values, and
     * TIBCO_EMS_RELIABLE_DELIVERY gives 22; any other mode, including null, gives -1.
     */
    @Override
    public int getDeliveryMode()
    {
        DeliveryMode mode = configModel.getDeliveryMode();
        
        if( mode == DeliveryMode.PERSISTENT )
        {
            return 2;
        }
        else if( mode == DeliveryMode.NON_PERSISTENT )
        {
            return 1;
        }
        else if( mode == DeliveryMode.TIBCO_EMS_RELIABLE_DELIVERY )
        {
            return 22;
        }
        else
        {
            return -1;
        }
    }

    /**
     * The model stores priority as text; non-numeric or null text makes Integer.parseInt throw
     * NumberFormatException.
     */
    @Override
    public int getPriority()
    {
        return Integer.parseInt( configModel.getPriority());
    }

    @Override
    public long getTimeToLive()
    {
        return configModel.getJmsExpiration();
    }

    @Override
    public String getTypeHeader()
    {
        return configModel.getType();
    }

    @Override
    public boolean isRequestReply()
    {
        return false;
    }

    @Override
    public boolean isOneWay()
    {
        return true;        
    }

    @Override
    public String getConfigurationType()
    {
        return "JMS";
    }
    
    public long getDeliveryDelay()
    {
        return configModel.getDeliveryDelay();
    }

	public ActivityLogger getActivityLogger() {
		return logger;
	}
}
