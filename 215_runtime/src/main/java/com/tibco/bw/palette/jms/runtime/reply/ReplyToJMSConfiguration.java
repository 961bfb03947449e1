/*
 * Supplies the sender settings for a JMS reply. Message type and delivery mode are read from the
 * ReplyToJMSMessage model, and the messaging style comes from the caller. Every other setting is a
 * fixed false, null or zero. The UNIFIED default for the style is always replaced by the
 * constructor.
 */
package com.tibco.bw.palette.jms.runtime.reply;

import com.tibco.bw.jms.shared.api.config.ConnectionDomain;
import com.tibco.bw.jms.shared.api.config.SenderConfiguration;
import com.tibco.bw.palette.jms.model.jms.DeliveryMode;
import com.tibco.bw.palette.jms.model.jms.ReplyToJMSMessage;
import com.tibco.bw.runtime.ActivityLogger;

public class ReplyToJMSConfiguration implements SenderConfiguration {

	ReplyToJMSMessage configModel = null;
	ConnectionDomain messagingStyle = ConnectionDomain.UNIFIED;
	/**
	 * Being transient, the logger is left out of Java serialization and would be null after
	 * deserializing.
	 */
	transient ActivityLogger logger = null;
	
	
	public ReplyToJMSConfiguration(ReplyToJMSMessage model, ConnectionDomain messagingStyle,ActivityLogger logger) {
		
		this.configModel = model;
		this.messagingStyle = messagingStyle;
		this.logger = logger;
	}
	
	public ConnectionDomain getMessagingStyle() {
		return messagingStyle;
	}

	/**
	 * JMSReplyActivity calls this to force queue style when it replies through a Get JMS resource.
	 */
	public void setMessagingStyle(ConnectionDomain style) {
		this.messagingStyle = style;
	}

	@Override
	public String getMessageType() {
		// This needs a non-null model and message type, and it returns the enum's literal text.
		return this.configModel.getMessageType().getLiteral();
	}

	public boolean isTransacted() {
		return false;
	}

	public String getDestination() {
		return null;
	}

	public boolean isReplyActivity() {
		return false;
	}

	public boolean isOverrideTx() {
		return false;
	}

	public String getConnectionReference() {
		return null;
	}

	public String getReplyToDestinationName() {
		return null;
	}

	// JMS delivery mode codes: 2 persistent, 1 non-persistent, 22 EMS reliable
	public int getDeliveryMode() {
		DeliveryMode mode = this.configModel.getDeliveryMode();
		if(mode == DeliveryMode.PERSISTENT) {
			return 2;
		}
		else if(mode == DeliveryMode.NON_PERSISTENT) {
			return 1;
		}
		else if(mode == DeliveryMode.TIBCO_EMS_RELIABLE_DELIVERY) {
			return 22;
		}
		// Any mode other than the three above, including a null mode, yields -1.
		return -1;
	}

	public int getPriority() {
		return 0;
	}

	public long getTimeToLive() {
		return 0;
	}

	@Override
	public String getTypeHeader() {
		return null;
	}

	public boolean isRequestReply() {
		return false;
	}

	public boolean isOneWay() {
		return false;
	}

	public String getConfigurationType() {
		return null;
	}

	public ActivityLogger getActivityLogger() {
		return logger;
	}

}
