/*
 * Turns a send request into a JMS message of the named kind, created from the given session.
 * "TextMessage" carries the body text, "BytesMessage" the body bytes, and "Simple" no body. The
 * names match case-sensitively, and any other name yields null.
 */
package com.tibco.bw.palette.amqp.runtime.send;

import javax.jms.BytesMessage;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.Session;
import javax.jms.TextMessage;

public class DefaultMessageSerializer<N> {
	
	public Message serialize(String messageType, SenderRequestMessage replyMessage, Session session)
			throws JMSException {
		Message result = null;

		try {
			if (messageType.equals("TextMessage")) {
				TextMessage msg = session.createTextMessage();
				msg.setText(replyMessage.getMessageBodyAsString());
				result = msg;
			} else if (messageType.equals("Simple")) {
				result = session.createMessage();
				
			} else if (messageType.equals("BytesMessage")) {
				BytesMessage msg = session.createBytesMessage();
				byte[] body = replyMessage.getMessageBodyAsBytes();
				msg.writeBytes(body);
				result = msg;
			}
		} catch (JMSException e) {
			throw e;
		}catch(Exception e){
			throw new JMSException(e.getMessage());
		}

		return result;
	}
}
