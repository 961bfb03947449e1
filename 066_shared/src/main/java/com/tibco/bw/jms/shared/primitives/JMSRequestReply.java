package com.tibco.bw.jms.shared.primitives;

import com.tibco.bw.jms.shared.JMSCommonActivator;
import com.tibco.bw.jms.shared.SharedMessageBundle;
import com.tibco.bw.jms.shared.api.config.ConnectionDomain;
import com.tibco.bw.jms.shared.api.config.ReceiverConfiguration;
import com.tibco.bw.jms.shared.api.config.SenderConfiguration;
import com.tibco.bw.jms.shared.api.config.SenderRequestMessage;
import com.tibco.bw.jms.shared.api.helper.SchedulerHelper;
import com.tibco.bw.jms.shared.api.receive.JMSMessageCallBackHandler;
import com.tibco.bw.jms.shared.api.serializer.JMSMessageDeserializer;
import com.tibco.bw.jms.shared.api.serializer.JMSMessageSerializer;
import com.tibco.bw.platformservices.scheduler.Job;
import com.tibco.bw.platformservices.scheduler.JobExecutionContext;
import com.tibco.bw.platformservices.scheduler.JobExecutionException;
import com.tibco.bw.platformservices.scheduler.JobFactorySupport;
import com.tibco.bw.platformservices.scheduler.Scheduler;
import com.tibco.bw.platformservices.scheduler.SchedulerAbstractFactory;
import com.tibco.bw.platformservices.scheduler.SchedulerException;
import com.tibco.bw.platformservices.scheduler.Trigger;
import com.tibco.bw.sr.jms.runtime.api.decorators.BWJMSConnectionFactory;

import java.util.Date;
import java.util.concurrent.Callable;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.Destination;
import javax.jms.ExceptionListener;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.Session;
import javax.jms.TemporaryQueue;
import javax.jms.TemporaryTopic;
import javax.jms.TopicConnection;
import javax.jms.TopicConnectionFactory;
import javax.naming.NamingException;

import org.osgi.framework.ServiceReference;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * JMSRequestReply provides a high level construct to perform Request Reply
 * style of work with JMS.
 */
public class JMSRequestReply<N> implements ExceptionListener {
	private SenderConfiguration senderConfig = null;
	private ReceiverConfiguration receiverConfig = null;
	private ConnectionFactory factory = null;
	private Connection connection = null;
	private JMSSender sender = null;
	private ConnectionDomain messagingStyle = null;
	private JMSMessageCallBackHandler<N> callbackHandler = null;
	/**
	 * This is read only by sendAndReceiveInSync and stays 0 until setTimeout is called.
	 */
	private long timeout = 0;
	private SchedulerAbstractFactory schedulerFactory;
	private JobFactorySupport jobFactory;
	private Scheduler scheduler;
	
	Logger logger = LoggerFactory.getLogger(this.getClass());

	@Deprecated
	public JMSRequestReply(SenderConfiguration senderConfig,
			ReceiverConfiguration receiverConfig, ConnectionFactory factory,
			JMSMessageCallBackHandler<N> callbackHandler) {
				this.senderConfig = senderConfig;
				this.receiverConfig = receiverConfig;
				this.factory = factory;
				this.callbackHandler = callbackHandler;
	}

	/**
	 * No callback handler is set, so callbackHandler stays null. init must be called before
	 * sending.
	 */
	public JMSRequestReply(SenderConfiguration senderConfig,
			ReceiverConfiguration receiverConfig, ConnectionFactory factory) {
		
		this.senderConfig = senderConfig;
		this.receiverConfig = receiverConfig;
		this.factory = factory;
	}

	/**
	 * The factory must be non-null. The connection is created before the sender. The reconnect job
	 * calls this again after a connection failure.
	 */
	public void init(ConnectionDomain style) throws JMSException {
		this.messagingStyle = style;
		if (factory != null) {
			createConnection();
			this.sender = new JMSSender(this.senderConfig);
			this.sender.init(this.factory, false);
		} else
			throw new JMSException("Connection Factory cannot be null.");
	}

	/**
	 * 
	 * This method publishes the "requestMessage" to the destination specified
	 * in configuration and returns a callable that receives the response on
	 * the reply destination.
	 * 
	 * By incorporating the "serializer" and "deSerializer" the request message
	 * can be of any bean implementation and the responses too can be of any
	 * bean implementation. The clients have to implement their own serializer
	 * and deSerializer for this.
	 * 
	 * The "id" parameter is a generic parameter for the purpose of information
	 * on the current OSGI context of the framework. It can be null.
	 * 
	 * @throws JMSException
	 * @throws NamingException 
	 * 
	 */
	@Deprecated
	public Callable publishRequestAndStartReceiver(String id,
			SenderRequestMessage requestMessage,
			JMSMessageSerializer serializer,
			JMSMessageDeserializer<N> deserializer) throws JMSException, NamingException {
		if (requestMessage == null | serializer == null || deserializer == null)
			throw new IllegalArgumentException("Argument Cannot be null for Sending request");

		String replyToDestinationName = requestMessage.getReplyToName();
		Destination destination;
		Session session = createSession();


		if (replyToDestinationName != null) {
			destination = resolveDestination(session, replyToDestinationName);
		} else {
			// With no reply name, a temporary destination matching the messaging style is created.
			// A style other than QUEUE or TOPIC has no temporary kind here and is rejected.
			if (messagingStyle == ConnectionDomain.QUEUE)
				destination = session.createTemporaryQueue();
			else if (messagingStyle == ConnectionDomain.TOPIC)

				destination = session.createTemporaryTopic();
			else {
				throw new JMSException(
						"Cannot create a generic reply destination. "
								+ "Please specify a messaging style or specify a replyToDestination name");
			}
		}

		sender.send(requestMessage, serializer, destination);
		// The consumer listens on the same destination that was handed to the sender with the
		// request. Receiving is left to the returned callable.
		MessageConsumer consumer = session.createConsumer(destination, null);

		SingleJMSMessageGetter<N> callable = new SingleJMSMessageGetter<N>(id,
				true, deserializer, session, consumer, callbackHandler, receiverConfig, destination);
		return callable;
	}

	/**
	 * In this method, requestMessage is used as the message body to be sent.
	 * serializer has to be provided for this.
	 * 
	 * This returns a Message of type JMS Message indicating the message
	 * received. The client must specif the type of message that has been
	 * received. Each Message type has its own prop and treatment and hence the
	 * user needs to handle it accordingly.
	 * 
	 * @throws JMSException
	 * @throws NamingException 
	 * 
	 */
	public Message sendAndReceiveInSync(SenderRequestMessage requestMessage,
			JMSMessageSerializer serializer) throws JMSException, NamingException {
		// requestMessage and serializer are both required; if either is null, an
		// IllegalArgumentException is thrown.
		if (requestMessage == null | serializer == null)
			throw new IllegalArgumentException("Argument Cannot be null for Sending request");

		String replyToDestinationName = requestMessage.getReplyToName();
		Destination destination;
		Session session = createSession();


		if (replyToDestinationName != null) {
			destination = resolveDestination(session, replyToDestinationName);
		} else {
			if (messagingStyle == ConnectionDomain.QUEUE)
				destination = session.createTemporaryQueue();
			else if (messagingStyle == ConnectionDomain.TOPIC)

				destination = session.createTemporaryTopic();
			else {
				throw new JMSException(
						"Cannot create a generic reply destination. "
								+ "Please specify a messaging style or specify a replyToDestination name");
			}
		}

		MessageConsumer consumer = null;
		// A temporary topic keeps nothing for consumers that do not exist yet, so its consumer is
		// created before sending. That topic serves only this request and needs no selector.
		if (destination instanceof TemporaryTopic)
			consumer = session.createConsumer(destination);
		String msgID = sender.send(requestMessage, serializer, destination);
		String Selector = "";
		// single quotes inside a selector string literal are escaped by doubling them
		if (requestMessage.getCorelationId() != null) 
		  Selector = "JMSCorrelationID='"+requestMessage.getCorelationId().replace("'", "''") + "'";
		else
		 Selector = "JMSCorrelationID='"+msgID + "'";
		    
		// The selector matches only the reply to this request. If the caller set a correlation ID,
		// that is used; otherwise the message ID returned by send is used. For example, a message
		// ID of ID:42 gives JMSCorrelationID='ID:42'.
		if (consumer == null)
			consumer = session.createConsumer(destination, Selector);
		
		// JMS delivers nothing to consumers until the connection is started. Here it is started
		// after the selector consumer exists.
		connection.start();
		
		// The getter uses no id and no callback handler, and the reply is read synchronously by
		// getReplyMessage.
		SingleJMSMessageGetter<N> callable = new SingleJMSMessageGetter<N>(null,
				true, session, consumer, null, receiverConfig);
		callable.setTimeout(this.timeout);
		

		Message msg;
		try {
			msg = callable.getReplyMessage();
		} catch (JMSException e) {
			throw e;
		}
		finally
		{
			
			// This runs whether or not a reply arrived, so temporary reply destinations are
			// deleted on every path. Named reply destinations are left in place.
			if (destination instanceof TemporaryQueue) {
				((TemporaryQueue) destination).delete();
			}
			else if (destination instanceof TemporaryTopic) {
				((TemporaryTopic) destination).delete();
			}
		}
		
		return msg;
	}

	/**
	 * Names are resolved only through a BWJMSConnectionFactory. Any other factory yields null.
	 */
	private Destination resolveDestination(Session session,
			String destinationName) throws NamingException, JMSException {
		if (factory instanceof BWJMSConnectionFactory)
			return ((BWJMSConnectionFactory) factory).resolveDestination(
					destinationName, session);
		else
			return null;
	}

	/**
	 * All sessions are non-transacted and auto-acknowledge. If the style is not UNIFIED, QUEUE or
	 * TOPIC, this returns null.
	 */
	private Session createSession() throws JMSException {
		Object session = null;
		if (this.messagingStyle == ConnectionDomain.UNIFIED) {
			session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
		} else if (this.messagingStyle == ConnectionDomain.QUEUE) {
			session = ((QueueConnection) connection).createQueueSession(false,
					Session.AUTO_ACKNOWLEDGE);
		} else if (this.messagingStyle == ConnectionDomain.TOPIC) {
			session = ((TopicConnection) connection).createTopicSession(false,
					Session.AUTO_ACKNOWLEDGE);
		}
		return (Session) session;
	}

	/**
	 * For QUEUE and TOPIC the factory must implement the matching queue or topic factory interface
	 * for a connection to be created. This object is registered as the exception listener, so
	 * connection failures lead to onException.
	 */
	private void createConnection() throws JMSException {
		try {
			if (this.messagingStyle == ConnectionDomain.UNIFIED) {
				connection =  factory.createConnection();
			} else if (this.messagingStyle == ConnectionDomain.QUEUE) {
				if (factory instanceof QueueConnectionFactory)
					connection =  ((QueueConnectionFactory) factory)
							.createQueueConnection();
			} else if (this.messagingStyle == ConnectionDomain.TOPIC) {
				if (factory instanceof TopicConnectionFactory)
					connection =  ((TopicConnectionFactory) factory)
							.createTopicConnection();
			}
			connection.setExceptionListener(this);
		} catch (JMSException e) {
			throw e;
		}
	}

	/**
	 * If the request is blocking, the timeout interval is considered
	 * (synchronous)
	 * 
	 * @param timeout the time to wait for a reply
	 */
	public void setTimeout(long timeout) {
		this.timeout = timeout;
	}

	public void onException(JMSException exception) {

		if (isActivityLogger())
			this.senderConfig
					.getActivityLogger()
					.error(SharedMessageBundle.JMS_CONNECTION_EXCEPTION_ERROR);
		else
			logger.error("Connection Exception occured. ");

		// Reconnection depends on a SchedulerAbstractFactory service in the OSGi context. If there
		// is no service reference, or the service is null, only the error is logged and no retry
		// is scheduled.
		final ServiceReference<SchedulerAbstractFactory> ref = JMSCommonActivator
				.getContext().getServiceReference(
						SchedulerAbstractFactory.class);
		if (ref != null) {
			schedulerFactory = JMSCommonActivator
					.getContext().getService(ref);
			if (schedulerFactory != null) {
				
				try {

					this.jobFactory = new JobFactorySupport(this.toString()) {
						public Job createJob() {
							Job job = new Job() {
								public void execute(JobExecutionContext context)
										throws JobExecutionException {
									if (isActivityLogger())
										JMSRequestReply.this.senderConfig
												.getActivityLogger()
												.info(SharedMessageBundle.INFO_FORMAT1, new Object[] {"Trying to see if connection is re-established..."});
									else
										logger.info("Trying to see if connection is re-established...");
									try {
										// This rebuilds the connection and sender with the
										// messaging style kept from the first init call.
										init(messagingStyle);
										if (isActivityLogger())
											JMSRequestReply.this.senderConfig
													.getActivityLogger()
													.info(SharedMessageBundle.INFO_FORMAT1, new Object[] {"Connection re-established successfully. Starting JMSRequestReply"});
										else
											logger.info("Connection re-established successfully. Starting JMSRequestReply");
										
										// The trigger is removed only after init succeeds, so the
										// job keeps firing every 8000 ms until a connection and
										// sender are built again.
										scheduler.unscheduleTrigger(JMSRequestReply.this.toString());
									} catch (JMSException e) {
										if (isActivityLogger())
											JMSRequestReply.this.senderConfig
													.getActivityLogger()
													.info(SharedMessageBundle.INFO_FORMAT1, new Object[] {"Connection not yet Established. Retrying..."});
										else
											logger.info("Connection not yet Established. Retrying...");
										
										// Returning leaves the trigger scheduled, so the next
										// firing retries the connection.
										return;
									}catch (SchedulerException e) {
										if (isActivityLogger())
											JMSRequestReply.this.senderConfig
													.getActivityLogger()
													.error(SharedMessageBundle.JMS_RECONNECTION_ERROR);
										else
											logger.error("Error occurred while trying to cancel reconnection mechanism scheduling");
									}
								}
							};
							return job;
						}
					};

					scheduler = SchedulerHelper.INSTANCE
							.getScheduler(schedulerFactory);
					// repeating trigger that keeps retrying the reconnection until it is unscheduled
					Trigger trigger = schedulerFactory.createSimpleTrigger(
							this.toString(), new Date(System.currentTimeMillis()), null,
							-1, 8000);

					// The job factory and the trigger are both named with this.toString(), which
					// is the name the job later passes to unscheduleTrigger to stop the retries.
					scheduler.scheduleJob(jobFactory, trigger);
					
				} catch (SchedulerException e) {
					if (this.isActivityLogger())
						this.senderConfig
								.getActivityLogger()
								.error(SharedMessageBundle.JMS_REQUEST_REPLY_RECONNECTION_ERROR);
					else
						logger.error("Scheduling Reconnection of JMSRequestReply Failed. JMSRequestReply will not receive messages due to unavailability of connection");
				}
			}
		}

	}
	
	/**
	 * Logging goes to the sender configuration's activity logger when one is present, otherwise to
	 * the class logger. This needs a non-null senderConfig.
	 */
	private boolean isActivityLogger(){
		if(senderConfig.getActivityLogger() != null)
			return true;
		else
			return false;
	}

}
