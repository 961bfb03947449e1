/*
 * Receives one JMS message from a given consumer as a Callable task, and either turns it into an N
 * with a deserializer or, in raw mode, returns the Message itself. In the deserializing path,
 * call() passes the result and the raw message to a callback handler together with this object,
 * whose release() lets the handler recover the session for redelivery. Both receive paths share
 * the session lock and the timeout. Both can close the consumer and session afterwards, and call()
 * also deletes a temporary reply destination.
 */
package com.tibco.bw.jms.shared.primitives;

import com.tibco.bw.jms.shared.api.config.ReceiverConfiguration;
import com.tibco.bw.jms.shared.api.receive.JMSMessageCallBackHandler;
import com.tibco.bw.jms.shared.api.receive.ManualAcknowledgeSupport;
import com.tibco.bw.jms.shared.api.serializer.JMSMessageDeserializer;

import java.util.concurrent.Callable;

import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.Session;
import javax.jms.TemporaryQueue;
import javax.jms.TemporaryTopic;

public class SingleJMSMessageGetter<N> implements Callable<N>,ManualAcknowledgeSupport {
	JMSMessageDeserializer<N> deserializer=null;
	ReceiverConfiguration config=null;
	private final Session session;
	private MessageConsumer consumer=null;
	JMSMessageCallBackHandler<N> callBackHandler=null;
	boolean closeSession=false;
	private final String id;
	private boolean isRawMode=false;
	/**
	 * Passed straight to MessageConsumer.receive; the default 0 makes a receive block until a
	 * message arrives instead of timing out.
	 */
	private long timeout = 0;
	private Destination replyDestination;
	private static final int TIBCO_EXPLICIT_CLIENT_ACKNOWLEDGE = 23; 

	public SingleJMSMessageGetter(String id, boolean closeSession,JMSMessageDeserializer<N> deserializer,Session session,MessageConsumer consumer, JMSMessageCallBackHandler<N> callBackHandler, ReceiverConfiguration config, Destination replyDestination) {
		this.deserializer=deserializer;
		this.callBackHandler=callBackHandler;
		this.session=session;
		this.consumer=consumer;
		this.closeSession=closeSession;
		this.id=id;
		this.config=config;
		this.replyDestination = replyDestination;
	}
	
	/**
	 * Raw-mode constructor: no deserializer or reply destination is set, and isRawMode is what
	 * allows getReplyMessage() to run.
	 */
	public SingleJMSMessageGetter(String id, boolean closeSession, Session session, MessageConsumer consumer, JMSMessageCallBackHandler<N> callBackHandler, ReceiverConfiguration config) {
		this.callBackHandler=callBackHandler;
		this.session=session;
		this.consumer=consumer;
		this.closeSession=closeSession;
		this.id=id;
		this.config=config;		
		this.isRawMode = true;
	}
	
	@Override
	public N call() throws Exception {
		Message msg = null;
		N retVal=null;
		try {
			// JMS sessions are single-threaded, so receives on this session are serialized on the
			// session object.
			synchronized(session){
				msg = consumer.receive(timeout);
			}
			if (null == msg) {
				// Goes to onException like any other failure, and call then returns null; without a
				// callback handler it is thrown to the caller.
				throw new JMSException("No JMS Message Received in the specified timeout");
			}
			retVal=deserializer.deserialize(msg, this.config);
			if(callBackHandler!=null){
				callBackHandler.onMessage(retVal,id, msg, this);
			}				
		} catch (Exception e) {
			if(callBackHandler!=null){
				callBackHandler.onException(e,id);
			} else {
				throw e;
			}			
		}finally{
			// A transacted session is left open even when closeSession is true.
			if(closeSession==true){
				if(!session.getTransacted()){
					consumer.close();	
					session.close();
				}
			} 
			// Runs after every call, so a temporary reply destination is deleted whether or not a
			// message arrived.
			if (replyDestination != null) {
				if (replyDestination instanceof TemporaryTopic) {
					((TemporaryTopic)replyDestination).delete();
				} else if (replyDestination instanceof TemporaryQueue) {
					((TemporaryQueue)replyDestination).delete();
				}
			}
		}		
		return retVal;
	}
	
	public Message getReplyMessage() throws JMSException{
		if(isRawMode==false){
			throw new JMSException("getReplyMessage() can only be called if RawMode is set to true");
		}
		Message msg = null;
		try {
			synchronized(session){
				msg = consumer.receive(timeout);
			}
		} catch (JMSException e) {
			throw e;
		}finally{
			if(closeSession==true){
				if(!session.getTransacted()){
					consumer.close();	
					session.close();
				}
			}
		}		
		return msg;	
	}

	/**
	 * @param timeout the timeout to set
	 */
	public void setTimeout(long timeout) {
		this.timeout = timeout;
	}

	/**
	 * @return the timeout
	 */
	public long getTimeout() {
		return timeout;
	}

	@Override
	public void startReceiving() {
		// do nothing.
	}

	@Override
	public void stopReceiving() {
		// do nothing.
	}

	@Override
	public void release(Message msg) throws JMSException {
		// recover() restarts delivery from the oldest unacknowledged message, so a released
		// message can come again; it is done only for the two client acknowledge modes.
		if(session != null && (config.getAckMode() == Session.CLIENT_ACKNOWLEDGE || config.getAckMode() == TIBCO_EXPLICIT_CLIENT_ACKNOWLEDGE)){				
			session.recover();
		}
		
	}
}
