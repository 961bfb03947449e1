/*
 * Wraps one received JMS message together with the connection factory and the receiver that
 * delivered it. confirm acknowledges the message, restarts the receiver and then drops the
 * receiver reference, so a later release does nothing. If confirm never ran, release hands the
 * message back to the receiver. sendJMSReply builds a temporary sender from the factory, replies
 * to the message's reply-to destination and then destroys the sender. JMS failures are turned into
 * activity or event-context faults.
 */
package com.tibco.bw.palette.sap.runtime;

import com.tibco.bw.jms.shared.api.config.ConnectionDomain;
import com.tibco.bw.jms.shared.api.config.ReceiverConfiguration;
import com.tibco.bw.jms.shared.api.config.SenderConfiguration;
import com.tibco.bw.jms.shared.api.config.SenderRequestMessage;
import com.tibco.bw.jms.shared.api.exceptions.JMSMessageCreateException;
import com.tibco.bw.jms.shared.api.receive.ManualAcknowledgeSupport;
import com.tibco.bw.jms.shared.api.serializer.JMSMessageSerializer;
import com.tibco.bw.jms.shared.primitives.JMSSender;
import com.tibco.bw.palette.sap.runtime.fault.JMSEventContextFault;
import com.tibco.bw.palette.sap.runtime.fault.JMSMessageCreateFault;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.EventContext;
import com.tibco.bw.runtime.EventContextFault;
import com.tibco.neo.localized.LocalizedMessage;

import javax.jms.ConnectionFactory;
import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.naming.NamingException;

/**
 * Event context for an IDoc received over JMS; acknowledges the message and
 * sends replies to its reply-to destination.
 */
public class IDocJMSEventContext <N> extends EventContext<N> {
	
	private Message receivedMsg = null; 
	private transient ConnectionFactory factory = null;
	private transient ManualAcknowledgeSupport receiver =null;
	ConnectionDomain style = null;
	/**
	 * The messaging style is read from the receiver configuration once, here, so config must not
	 * be null.
	 */
	public IDocJMSEventContext (Message receivedMsg, ConnectionFactory factory, ManualAcknowledgeSupport receiver, ReceiverConfiguration config) { 
		this.receivedMsg = receivedMsg;
		this.factory = factory;
		this.receiver = receiver;
		this.style = config.getMessagingStyle();
	}

	public void confirm()throws EventContextFault {
		try {
			receivedMsg.acknowledge();
			receiver.startReceiving();
			// Clearing the receiver marks the message as confirmed, so a later release skips
			// returning it; if acknowledge throws, the receiver stays set.
			receiver = null;
		} catch (JMSException e) {
			throw new JMSEventContextFault(new LocalizedMessage(RuntimeMessageBundle.JMS_DISCONNECTION_ERROR), e
					);
		}
	}	
	
	public void sendJMSReply(ActivityContext<N> context, N replyData, SenderRequestMessage request,
			SenderConfiguration config, JMSMessageSerializer serializer, String receiverName)
			throws ActivityFault {

		try {

			Destination destination = receivedMsg.getJMSReplyTo();
			if (destination == null)
				throw new JMSException("No reply to destination specified");
			JMSSender sender = new JMSSender(config);
			try {
				sender.init(factory,false);
				// The reply uses the request's correlation ID when it has one and falls back to
				// its message ID otherwise.
				String correlationId = receivedMsg.getJMSCorrelationID();
				if (correlationId == null)
					correlationId = receivedMsg.getJMSMessageID();
				sender.sendReply(request, serializer, destination, correlationId, receivedMsg.getJMSType());
			} catch (NamingException e) {
				// wrap naming failures from sender init as a JMSException
				JMSException ex = new JMSException("Naming Exception ocuurred");
				ex.setLinkedException(e);
				throw ex;
			} finally {
				// This runs on success and on every failure, so each reply creates and destroys
				// its own sender.
				sender.destroy();
			}

		} catch (JMSMessageCreateException e) {
			throw new JMSMessageCreateFault(context, e.getErrorCode(), e
					.getMessage());
		} catch (JMSException e) {
			throw new ActivityFault(context, e);
		}
	}
	
	@Override
	public void release() {
		// The message is released only when confirm has not cleared the receiver; a failure here
		// is printed, not rethrown.
		if (receiver!=null) {
			try {
				receiver.release(receivedMsg);
			} catch (JMSException e) {
				e.printStackTrace();
			}
		}
	}
	
	public ConnectionDomain  getMessagingStyle(){
		return style;
	}

}
