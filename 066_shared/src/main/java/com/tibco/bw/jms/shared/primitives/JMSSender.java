/*
 * Sends JMS messages over one connection, which init opens from the given factory according to the
 * configured messaging style. Init must run before any send, or createSession finds no connection
 * and throws. Each send opens a non-transacted session, serializes the request, resolves the
 * destination and reply-to through the factory, optionally injects tracing context, and sends.
 * One-way send reuses producers cached in sendersMap, while the reply, request-reply and
 * transacted paths build a fresh producer per call. When session creation fails, onException
 * clears the cache and schedules a job every 8000 ms that calls init again and unschedules itself
 * once that succeeds.
 */
package com.tibco.bw.jms.shared.primitives;

import com.tibco.bw.jms.shared.JMSCommonActivator;
import com.tibco.bw.jms.shared.SharedMessageBundle;
import com.tibco.bw.jms.shared.api.config.ConnectionDomain;
import com.tibco.bw.jms.shared.api.config.JMSSenderConfiguration;
import com.tibco.bw.jms.shared.api.config.JMSSenderRequestMessage;
import com.tibco.bw.jms.shared.api.config.SenderConfiguration;
import com.tibco.bw.jms.shared.api.config.SenderRequestMessage;
import com.tibco.bw.jms.shared.api.exceptions.JMSMessageCreateException;
import com.tibco.bw.jms.shared.api.exceptions.JMSSessionCreateException;
import com.tibco.bw.jms.shared.api.helper.SchedulerHelper;
import com.tibco.bw.jms.shared.api.serializer.JMSMessageSerializer;
import com.tibco.bw.jms.shared.openTracing.JMSInjectBuilder;
import com.tibco.bw.platformservices.scheduler.Job;
import com.tibco.bw.platformservices.scheduler.JobExecutionContext;
import com.tibco.bw.platformservices.scheduler.JobExecutionException;
import com.tibco.bw.platformservices.scheduler.JobFactorySupport;
import com.tibco.bw.platformservices.scheduler.Scheduler;
import com.tibco.bw.platformservices.scheduler.SchedulerAbstractFactory;
import com.tibco.bw.platformservices.scheduler.SchedulerException;
import com.tibco.bw.platformservices.scheduler.Trigger;
import com.tibco.bw.sr.jms.runtime.JMSSRBundleActivator;
import com.tibco.bw.sr.jms.runtime.api.JMSProviderHelper;
import com.tibco.bw.sr.jms.runtime.api.decorators.BWJMSConnectionFactory;
import com.tibco.bw.sr.jms.runtime.decorators.unified.JMSConnectionFactoryWrapper;
import com.tibco.bw.sr.jms.runtime.decorators.unified.JMSConnectionWrapper;
import com.tibco.bw.tpcl.io.opentracing.TracingHelper;

import io.opentracing.Tracer;
import io.opentracing.propagation.Format;
import io.opentracing.tag.Tags;

import java.util.Date;
import java.util.concurrent.ConcurrentHashMap;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageProducer;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.Session;
import javax.jms.TopicConnection;
import javax.jms.TopicConnectionFactory;
import javax.naming.NamingException;

import org.osgi.framework.ServiceReference;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class JMSSender {
	/**
	 * Source of the destination, reply-to name, delivery mode, priority, time-to-live, message
	 * type and optional activity logger used by every send path.
	 */
	SenderConfiguration config;
	/**
	 * Stays null until createConnection finds a matching factory type, and createSession refuses
	 * to work while it is null.
	 */
	Connection connection = null;
	BWJMSConnectionFactory factory = null;
	/**
	 * Holds the producer most recently returned by createCacheSender; destroy closes only this
	 * one.
	 */
	private MessageProducer sender = null;
	private ConnectionDomain messagingStyle = null;
	Logger logger = LoggerFactory.getLogger(this.getClass());
	ServiceReference<JMSProviderHelper> reference = null;
	/**
	 * Passed to init by the reconnection job; nothing in this class assigns it, so it keeps its
	 * default of false.
	 */
	private boolean partOfTransaction;

	private SchedulerAbstractFactory schedulerFactory;
	private JobFactorySupport jobFactory;
	private Scheduler scheduler;

	/**
	 * True only when built from a JMSSenderConfiguration, which the delivery-delay casts in the
	 * send paths depend on.
	 */
	private boolean jmsSendRequest = false;
	
	/**
	 * Keyed by "acknowledgeMode:transacted"; sessions from createSession(false) use
	 * AUTO_ACKNOWLEDGE, which is 1 in JMS, so one-way sends share the key "1:false". Both destroy
	 * and onException clear it.
	 */
	private final ConcurrentHashMap<String, MessageProducer> sendersMap = new ConcurrentHashMap<String, MessageProducer>();

	public JMSSender(SenderConfiguration config) {
		this.config = config;
		this.messagingStyle = config.getMessagingStyle();
	}
	
	/**
	 * Marks this sender as able to apply a per-request delivery delay.
	 */
	public JMSSender(JMSSenderConfiguration config) {
		this.jmsSendRequest = true;
		this.config = config;
		this.messagingStyle = config.getMessagingStyle();
	}
	
	/**
	 * Also called again by the reconnection job. The cast requires the factory to be a
	 * BWJMSConnectionFactory, because destinations are later resolved through it.
	 */
	public void init(ConnectionFactory factory, boolean transacted) throws JMSException {
		reference = JMSCommonActivator.getContext().getServiceReference(JMSProviderHelper.class);

		this.factory = (BWJMSConnectionFactory) factory;
		createConnection();
	}

	//Methods for One Way Messaging

	public String send(SenderRequestMessage requestData, JMSMessageSerializer serializer) throws JMSException, NamingException {
		// One-way send. It returns the provider-assigned JMSMessageID, which is read after the
		// session has been closed in the finally block.
		Session session = null;
		try {
			// A failed session starts the reconnection schedule before the error reaches the
			// caller.
			session = createSession(false);
		} catch (JMSException e) {
			onException(e);
			throw e;
		}
		MessageProducer sender = createCacheSender(session);
		Message message = null;

		try {
			try {				
				message  = serializer.serialize(config, requestData,session);
			} catch (JMSException e) {
				// IllegalStateException propagates unchanged. Any other serialization error is
				// wrapped in JMSMessageCreateException and also linked as its cause.
				if(e instanceof javax.jms.IllegalStateException) {
					throw e;
				}
				JMSException ex = new JMSMessageCreateException(e);
				ex.setLinkedException(e);
				throw ex;
			}

			Destination dest = null;
			//Resolve Destination Here

			String destinationName = null;
			// The request's destination wins only when the request is non-empty and the name is
			// non-blank. For example, request "" with config "Q1" resolves to Q1, and if both are
			// blank the send fails.
			if (!requestData.isEmpty()) {
				destinationName = requestData.getDestinationName();	
			}
			if (destinationName == null || destinationName.isEmpty()) {
				destinationName =config.getDestination();
			}
			if (destinationName == null ||
					destinationName.isEmpty()) {
					throw new JMSException("No destination specified");
			}
			dest = factory.resolveDestination(destinationName, session);	


			String replyToDestination = null;
			// A non-null request reply-to name, even an empty one, hides the configured one. With
			// "" in the request, no JMSReplyTo is set at all.
			if (requestData.getReplyToName() !=null) {
				replyToDestination = requestData.getReplyToName();
			} else {
				replyToDestination = config.getReplyToDestinationName();
			}

			if (replyToDestination != null && !replyToDestination.isEmpty()) {
				Destination replyTo = null;				
				replyTo = factory.resolveDestination(replyToDestination, session);	
				if(replyTo != null)
					message.setJMSReplyTo(replyTo);
			}
			try {
				try {
					// Delivery delay is a JMS 2.0 call, and older client libraries raise
					// AbstractMethodError, which is only logged as a warning. JMSException is
					// rethrown, and any other Throwable is dropped so the send goes ahead.
					if(jmsSendRequest) {
						sender.setDeliveryDelay(((JMSSenderRequestMessage)requestData).getDeliveryDelay(((JMSSenderConfiguration)config).getDeliveryDelay()));
					}
				} catch (Throwable e) {
					if (e instanceof java.lang.AbstractMethodError) {
						if(isActivityLogger()) {
							config.getActivityLogger().warn(SharedMessageBundle.WARN_FORMAT1, new Object[] {"setDeliveryDelay (jms 2.0 feature) is not supported with the client library."});
						} else {
							logger.warn("setDeliveryDelay (jms 2.0 feature) is not supported with the client library.");
						}
					} else if (e instanceof JMSException) {
						throw (JMSException) e;
					}
				}  
				// Injection must happen before send so the trace context travels in the sent
				// message.
				if(requestData.getActivitySpan() != null) {
					injectActivitySpan(requestData, message, null);
				}
				// Each delivery setting comes from the request accessor, which receives the
				// configured value as its argument.
				sender.send(dest, message, requestData.getDeliveryMode(this.config.getDeliveryMode()),
					requestData.getPriority(this.config.getPriority()), requestData.getJMSExpiration(this.config.getTimeToLive()));
			} catch (JMSException e) {
				if(isActivityLogger()) {
					config.getActivityLogger().error(SharedMessageBundle.ERROR_FORMAT1, new Object[] {e.getLocalizedMessage()});
				} else {
					logger.error(e.getLocalizedMessage());
				}
				throw e;
			}

		} catch (JMSException e) {
			// Tags the span with the error text only when OpenTracing is enabled. The span is left
			// open for the caller.
			if (TracingHelper.isOpenTracingEnabled() && requestData.getActivitySpan() != null ) {
				requestData.getActivitySpan().setTag("ErrorMessage", e.getLocalizedMessage());	
			}
			throw e;
		}
		finally{
			session.close();
		}		
		return message.getJMSMessageID();
	}

	/**
	 * Sends inside a session owned by the caller. The new producer is handed to the transaction
	 * resource first, and the finally block closes the producer. The session is closed only if it
	 * is not transacted, so a transacted session stays open for its owner.
	 */
	public String sendWithTransactedSession(SenderRequestMessage requestData, JMSMessageSerializer serializer, ITransactionResource transactionRespource, Session transactedSession)
		throws JMSException, NamingException {
		Session session = transactedSession;
		MessageProducer sender = createSender(session);
		transactionRespource.setMessageProducer(sender);
		Message message = null;

		try {
			try {				
				message  = serializer.serialize(config, requestData,session);
			} catch (JMSException e) {
				if(e instanceof javax.jms.IllegalStateException) {
					throw e;
				}
				// Unlike the one-way path, the wrapper gets no cause argument; the original error
				// is reachable only as the linked exception.
				JMSException ex = new JMSMessageCreateException();
				ex.setLinkedException(e);
				throw ex;
			}

			Destination dest = null;
			//Resolve Destination Here

			String destinationName = null;
			if (!requestData.isEmpty()) {
				destinationName = requestData.getDestinationName();	
			}
			if (destinationName == null || destinationName.isEmpty()) {
				destinationName = config.getDestination();
			}
			if (destinationName == null || destinationName.isEmpty()) {
				throw new JMSException("No destination specified");
		}
			dest = factory.resolveDestination(destinationName, session);			
			String replyToDestination = null;
					
			if (requestData.getReplyToName() !=null) {
				replyToDestination = requestData.getReplyToName();
			} else {
				replyToDestination = config.getReplyToDestinationName();
			}

			if (replyToDestination != null && !replyToDestination.isEmpty()) {
				Destination replyTo = null;				
				replyTo = factory.resolveDestination(replyToDestination, session);				
				if(replyTo != null)
					message.setJMSReplyTo(replyTo);
			}

			try {
				try {
					if(jmsSendRequest) {
						sender.setDeliveryDelay(((JMSSenderRequestMessage)requestData).getDeliveryDelay(((JMSSenderConfiguration)config).getDeliveryDelay()));
					}
				} catch (Throwable e) {
					if (e instanceof java.lang.AbstractMethodError) {
						if(isActivityLogger()) {
							config.getActivityLogger().warn(SharedMessageBundle.WARN_FORMAT1, new Object[] {"setDeliveryDelay (jms 2.0 feature) is not supported with the client library."});
						} else {
							logger.warn("setDeliveryDelay (jms 2.0 feature) is not supported with the client library.");
						}
					} else if (e instanceof JMSException) {
						throw (JMSException) e;
					}
				}
				if(requestData.getActivitySpan() != null) {
					injectActivitySpan(requestData, message, null);
				}
				sender.send(dest, message, requestData.getDeliveryMode(this.config.getDeliveryMode()),
					requestData.getPriority(this.config.getPriority()), requestData.getJMSExpiration(this.config.getTimeToLive()));
			} catch (JMSException e) {
				if(isActivityLogger()) {
					config.getActivityLogger().error(SharedMessageBundle.ERROR_FORMAT1, new Object[] {e.getLocalizedMessage()});
				} else {
					logger.error(e.getLocalizedMessage());
				}
				// The span is tagged here, inside the send catch, so serialization and destination
				// errors reach the caller untagged.
				if (TracingHelper.isOpenTracingEnabled() && requestData.getActivitySpan() != null) {
					requestData.getActivitySpan().setTag("ErrorMessage", e.getLocalizedMessage());
				}
				throw e;
			}
		} catch (JMSException e) {
			throw e;
		} finally {
			sender.close();

			if(!session.getTransacted()){
				session.close();
			}
		}

		return message.getJMSMessageID();
	}
	
	/**
	 * Sends a reply to the destination the caller supplies, so no destination lookup takes place.
	 * Correlation ID and JMSType are filled in only where the serializer left them null.
	 */
	public String sendReply(SenderRequestMessage requestData, JMSMessageSerializer serializer, Destination dest, String correlationId, String jmsTypeHeader) 
		throws JMSException, NamingException{

		Session session = null;
		try {
			session = createSession(false);
		} catch (JMSException e) {
			onException(e);
			throw e;
		}
		MessageProducer sender = createSender(session);
		Message message = null;

		try {
			message = serializer.serialize(config, requestData,session);
			
			// Keeps any correlation ID the serializer already set and falls back to the caller's
			// value.
			if(message.getJMSCorrelationID()==null)
				message.setJMSCorrelationID(correlationId);

			if(message.getJMSType()==null)
				message.setJMSType(jmsTypeHeader);

		} catch (JMSException e) {
			// Every serialization failure, IllegalStateException included, is wrapped, and the
			// producer and session are closed before throwing.
			JMSException ex = new JMSMessageCreateException(e);
			ex.setLinkedException(e);
			sender.close();
			session.close();
			throw ex;
		}

		try {
			if(requestData.getActivitySpan() != null) {
				// Passing dest records it on the span as the ReplyQueue tag.
				injectActivitySpan(requestData, message, dest);
			}
			sender.send(dest, message, requestData.getDeliveryMode(this.config.getDeliveryMode()),
					requestData.getPriority(this.config.getPriority()), requestData.getJMSExpiration(this.config.getTimeToLive()));
		} catch (JMSException e) {
			if(isActivityLogger()) {
				config.getActivityLogger().error(SharedMessageBundle.ERROR_FORMAT1, new Object[] {e.getLocalizedMessage()});
			} else {
				logger.error(e.getLocalizedMessage());
			}
			if (TracingHelper.isOpenTracingEnabled() && requestData.getActivitySpan() != null) {
				requestData.getActivitySpan().setTag("ErrorMessage", e.getLocalizedMessage());
			}
			sender.close();
			session.close();
			throw e;
		} finally{
			// Runs after the catch above too, so on failure close is called twice on the same
			// producer and session.
			sender.close();
			session.close();		
		}
		return message.getJMSMessageID();
	}


	//Methods for Request Reply
	public String send(SenderRequestMessage requestData, JMSMessageSerializer serializer, Destination replyToDest) throws JMSException, NamingException {
		// Request-reply send. The serializer gets replyToDest so the reply address is built into
		// the message; the destination and the returned ID work as in one-way send.
		Message message = null;
		Session session = null;
		try {
			session = createSession(false);
		} catch (JMSException e) {
			onException(e);
			throw e;
		}
		MessageProducer sender = createSender(session);
		try {
			try {				
				message  = serializer.serializeForRequestReply(config, requestData,session,replyToDest);
			} catch (JMSException e) {
				JMSException ex = new JMSMessageCreateException(e);
				ex.setLinkedException(e);
				throw ex;
			}
				Destination dest = null;
				String destinationName = null;
					// Taken from the request without the isEmpty check the other paths use. Blank
					// values still fall back to config below.
					destinationName = requestData.getDestinationName();
				if (destinationName == null || destinationName.isEmpty()) {
				destinationName = config.getDestination();
				}
				if (destinationName == null || destinationName.isEmpty()) {
				throw new JMSException("No destination specified");
				}
				dest = factory.resolveDestination(destinationName, session);				
				try {
					if(requestData.getActivitySpan() != null) {
							injectActivitySpan(requestData, message, null);
					}
					sender.send(dest, message, requestData.getDeliveryMode(this.config.getDeliveryMode()), 
						requestData.getPriority(this.config.getPriority()), requestData.getJMSExpiration(this.config.getTimeToLive()));
				} catch (JMSException e) {
					if(isActivityLogger()) {
						config.getActivityLogger().error(SharedMessageBundle.ERROR_FORMAT1, new Object[] {e.getLocalizedMessage()});
					} else {
						logger.error(e.getLocalizedMessage());
					}
					// Only this path finishes the span on a send failure.
					if (TracingHelper.isOpenTracingEnabled() && requestData.getActivitySpan() != null) {
						requestData.getActivitySpan().setTag("ErrorMessage", e.getLocalizedMessage());
						requestData.getActivitySpan().finish();
					}
					sender.close();
					session.close();
					throw e;
				}
		} catch (JMSException e) {
			throw e;
		} finally {
			sender.close();
			session.close();		
		}
		return message.getJMSMessageID();
	}

	/**
	 * UNIFIED uses the generic factory method. QUEUE and TOPIC need the factory to implement the
	 * matching interface, otherwise connection keeps its previous value.
	 */
	private void createConnection() throws JMSException {
		try {
			if (messagingStyle == ConnectionDomain.UNIFIED) {
				connection = factory.createConnection();
			} else if (messagingStyle == ConnectionDomain.QUEUE) {
				if (factory instanceof QueueConnectionFactory)
					connection = ((QueueConnectionFactory) factory).createQueueConnection();
			} else if (messagingStyle == ConnectionDomain.TOPIC) {
				if (factory instanceof TopicConnectionFactory)
					connection = ((TopicConnectionFactory) factory).createTopicConnection();
			}
		} catch (JMSException e) {
			throw e;
		}
	}

	/**
	 * Every session uses AUTO_ACKNOWLEDGE, and any provider error is rethrown as
	 * JMSSessionCreateException with the original linked. If the style matches none of the three
	 * branches, null is returned.
	 */
	public Session createSession(boolean transacted) throws JMSException {
		Object o = null;
		
		if (connection == null) {
			JMSSessionCreateException throwable = new JMSSessionCreateException(SharedMessageBundle.SESSION_CREATE_FAILED.format(), SharedMessageBundle.SESSION_CREATE_FAILED.getErrorCode());
			throw throwable;
		}

		try {  
			if (messagingStyle == ConnectionDomain.UNIFIED) {
				o = connection.createSession(transacted, Session.AUTO_ACKNOWLEDGE);
			} else if (messagingStyle == ConnectionDomain.QUEUE) {
				o = ((QueueConnection) connection).createQueueSession(transacted, Session.AUTO_ACKNOWLEDGE);
			} else if (messagingStyle == ConnectionDomain.TOPIC) {
				o = ((TopicConnection) connection).createTopicSession(transacted, Session.AUTO_ACKNOWLEDGE);
			}		
		} catch (JMSException e) {
			JMSSessionCreateException throwable = new JMSSessionCreateException(SharedMessageBundle.SESSION_CREATE_FAILED.format(), SharedMessageBundle.SESSION_CREATE_FAILED.getErrorCode());
			throwable.setLinkedException(e);
			throw throwable;
		}
		return (Session)o;
	}

	/**
	 * Reuses the current connection; it does not reconnect.
	 */
	public Session recreateSession(boolean transacted) throws JMSException {
		return createSession(transacted);
	}

	/**
	 * Works only when the factory given to init is a JMSConnectionFactoryWrapper at runtime.
	 */
	public void destroyConnection() throws JMSException {
		((JMSConnectionFactoryWrapper)factory).destroyConnection();
	}

	/**
	 * Unwraps the argument, not the field, and expects a JMSConnectionWrapper.
	 */
	public Connection getRawConnection(Connection connection) throws JMSException {
		return ((JMSConnectionWrapper)connection).getRawConnection();
	}

	/**
	 * Returns the cached producer for the session's acknowledge mode and transaction flag,
	 * creating and caching one on a miss. It always overwrites the sender field as well. The
	 * producer has no fixed destination, so each send names its own.
	 */
	private MessageProducer createCacheSender(Session session) throws JMSException {
		sender = null;
		String key = session.getAcknowledgeMode() + ":" + session.getTransacted();
		sender = sendersMap.get(key);
		if(sender != null) {
			if(isActivityLogger()) {
				config.getActivityLogger().debug(SharedMessageBundle.DEBUG_FORMAT1, new Object[] {"Returning the existing sender !!"});	
			} else {
				logger.debug("Returning the existing sender !!");
			}
			return sender;
		}
		try {
			sender = session.createProducer(null);
			if(sender != null) {
				sendersMap.put(key, sender);
			}
		} catch (JMSException e) {
			JMSException throwable= new JMSException("Error occurred while creating the JMS Sender or Message Producer");
			throwable.setLinkedException(e);
			throw throwable;
		}
		return sender;
	}
	
	/**
	 * Builds an uncached producer with no fixed destination that the caller must close. Errors are
	 * rewrapped with an empty message and linked.
	 */
	private MessageProducer createSender(Session session) throws JMSException {
		MessageProducer sender = null;
		try {
			sender = session.createProducer(null);
		} catch (JMSException e) {
			JMSException throwable= new JMSException("");
			throwable.setLinkedException(e);
			throw throwable;
		}

		return sender;
	}

	/**
	 * Closes only the producer held in the sender field. The other cached entries are just removed
	 * from the map, and the connection is left open.
	 */
	public void destroy() throws JMSException{
		if(sender != null) {
			sender.close();
			sender = null;
		}
		if(!sendersMap.isEmpty()) {
			sendersMap.clear();
		}
		if(isActivityLogger()) {
			config.getActivityLogger().debug(SharedMessageBundle.DEBUG_FORMAT1, new Object[] {"Closing the sender !!"});
		} else {
			logger.debug("Closing the sender !!");
		}
	}
	
	/**
	 * Clears cached producers, logs the connection failure, then looks up the OSGi scheduler
	 * factory and returns quietly if it is absent. Otherwise it schedules repeated reconnection
	 * attempts.
	 */
	public void onException(JMSException exception) {
		if(!sendersMap.isEmpty()) {
			sendersMap.clear();
			if(isActivityLogger()) {
				config.getActivityLogger().debug(SharedMessageBundle.DEBUG_FORMAT1, new Object[] {"Clearing the Cached Sender since the exception occurred !!"});
			} else {
				logger.debug("Clearing the Cached Sender since the exception occurred !!");
			}
		}

		if(isActivityLogger()) {
			config.getActivityLogger().error(SharedMessageBundle.JMS_EVENTSOURCE_CONNECTION_EXCEPTION_ERROR);  	
		} else {
			logger.error("*************Connection Exception occured. EventSource will deactivate");
		}

		ServiceReference<SchedulerAbstractFactory> ref = JMSCommonActivator.getContext().getServiceReference(SchedulerAbstractFactory.class);
		if(ref == null) return;
		schedulerFactory = JMSCommonActivator.getContext().getService(ref);
		if(schedulerFactory == null) return;

		try {
			// The job factory, the trigger and the later unschedule all use this.toString() as
			// their name, which lets the job cancel its own trigger.
			jobFactory = new JobFactorySupport(this.toString()) {
				public Job createJob() {
					Job job = new Job() {

						public void execute(final JobExecutionContext context) throws JobExecutionException {
							if(isActivityLogger()) {
								config.getActivityLogger().info(SharedMessageBundle.INFO_FORMAT1, new Object[] {"*************Trying to see if connection is re-established..."});  	
							} else {
								logger.info("*************Trying to see if connection is re-established...");
							}

							// Picks the provider helper that matches the factory's initial context
							// factory; the IBM MQ check below uses it.
							JMSProviderHelper helper = JMSSRBundleActivator.getJMSHelperFor(((JMSConnectionFactoryWrapper)factory).getInitialContextFactory());

							try {
								// The full stack trace is needed to spot JBoss classes that the
								// message alone does not show.
								String expStackTrace = JMSCommonActivator.getStackTrace(exception);

								// IBM MQ detailed failures and JBoss remoting failures need the connection rebuilt
								if (exception.getClass().getName().equals("com.ibm.msg.client.jms.DetailedJMSException")) {
									((JMSConnectionFactoryWrapper)factory).destroyConnection();
									// After rebuilding, opening and closing a transacted session
									// probes the new connection, so a dead one throws here and the
									// trigger keeps firing.
									init(factory, partOfTransaction);
									JMSSender.this.createSession(true).close();
								}

								else if (exception.getMessage() != null && exception.getMessage().contains("Failure on underlying remoting connection") && expStackTrace.contains("org.jboss")) {
									((JMSConnectionFactoryWrapper)factory).destroyConnection();
									init(factory, partOfTransaction);
									JMSSender.this.createSession(true).close();
								} else
								if (helper != null && helper instanceof JMSProviderHelper && helper.toString().contains("IBMMQProvider") ) {
									((JMSConnectionFactoryWrapper)factory).destroyConnection();
									init(factory, partOfTransaction);
								} else {
									init(factory, partOfTransaction);
								}
								// Reached only when reconnection threw no JMSException, which
								// stops further attempts.
								scheduler.unscheduleTrigger(JMSSender.this.toString());
							} catch (JMSException e1) {
								if(isActivityLogger()) {
									config.getActivityLogger().info(SharedMessageBundle.INFO_FORMAT1, new Object[] {"*************Trying to see if connection is re-established..."});  	
								} else {
									logger.info("*************Connection not yet Established. Event Source not started. Retrying in 8 seconds");
								}
							} catch (SchedulerException e1) {
								if(isActivityLogger()) {
									config.getActivityLogger().error(SharedMessageBundle.JMS_RECONNECTION_ERROR,new Object[]{e1});								
								} else {
									logger.error("*************Error occurred while trying to cancel reconnection mechanism scheduling" , e1);
								}
							}
						}			
					};
					return job;
				}
			};

			// The scheduler must be set before scheduleJob because the job body reads this field
			// when it unschedules.
			scheduler = SchedulerHelper.INSTANCE.getScheduler(schedulerFactory);
			// Starts now, has no end date, uses a repeat count of -1 and fires every 8000 ms.
			Trigger trigger = schedulerFactory.createSimpleTrigger(this.toString(), new Date(System.currentTimeMillis()), null, -1, 8000L);
			scheduler.scheduleJob(jobFactory, trigger);

		} catch (SchedulerException e) {
			if(isActivityLogger()) {
				config.getActivityLogger().error(SharedMessageBundle.JMS_SCHEDULING_RECONNECTION_ERROR, new Object[] {e});  	
			} else {
				logger.error("Scheduling Reconnection of EventSource Failed. JMS Event Source will STOP working due to unavailability of connection", e );
			}
		}
	}
	
	/**
	 * When the configuration carries an activity logger, every log line goes there instead of the
	 * class logger.
	 */
	private boolean isActivityLogger() {
		if (config.getActivityLogger() != null) {
			return true;
		}
		return false;
	}
	
	/**
	 * Writes the span context into the message in TEXT_MAP form through JMSInjectBuilder. It then
	 * tags the span as a producer with the configured destination, messaging style and message
	 * type. dest is non-null only from sendReply.
	 */
	private void injectActivitySpan(SenderRequestMessage requestData, Message message, Destination dest) {
		Tracer tracer =  TracingHelper.getTracingService().getTracer(requestData.getTrace());
		tracer.inject(requestData.getActivitySpan().context(),Format.Builtin.TEXT_MAP, new JMSInjectBuilder(message));
		if(config != null) {
			requestData.getActivitySpan().setTag(Tags.SPAN_KIND.getKey(), "producer");
			if (config.getDestination() != null) {
			requestData.getActivitySpan().setTag(Tags.MESSAGE_BUS_DESTINATION.getKey(), config.getDestination());
			}				
			if(config.getMessagingStyle().toString() != null) {
				requestData.getActivitySpan().setTag("MessagingStyle", config.getMessagingStyle().toString());
			}				
			if (config.getMessageType() != null) {
				requestData.getActivitySpan().setTag("MessageType", config.getMessageType());
			}				 	
		}
		if(dest != null) {
		requestData.getActivitySpan().setTag("ReplyQueue", dest.toString());
		}
 	} 

}
