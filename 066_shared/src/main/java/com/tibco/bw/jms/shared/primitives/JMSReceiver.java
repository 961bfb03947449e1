/*
 * Receives messages from one JMS destination on a fixed pool of worker threads, one per
 * SessionController, and hands each deserialized message to a callback handler. init must run
 * first: it builds the connections, sessions or JMS 2.0 contexts, resolves the destination and
 * creates the pool. activate then starts the connection, creates a consumer per controller and
 * runs each controller's receive loop on the pool. With manual acknowledgement a loop pauses after
 * each message until release or startReceiving resumes it. When the connection reports a failure,
 * the controllers are deactivated and a scheduled job retries init and activate every 8 seconds
 * until one attempt succeeds and the job unschedules itself.
 */
package com.tibco.bw.jms.shared.primitives;

import com.tibco.bw.jms.shared.JMSCommonActivator;
import com.tibco.bw.jms.shared.SharedMessageBundle;
import com.tibco.bw.jms.shared.api.config.ConnectionDomain;
import com.tibco.bw.jms.shared.api.config.IReceiverConfiguration;
import com.tibco.bw.jms.shared.api.config.ReceiverConfiguration;
import com.tibco.bw.jms.shared.api.exceptions.JMSMessageReceiveException;
import com.tibco.bw.jms.shared.api.helper.SchedulerHelper;
import com.tibco.bw.jms.shared.api.receive.JMSMessageCallBackHandler;
import com.tibco.bw.jms.shared.api.receive.ManualAcknowledgeSupport;
import com.tibco.bw.jms.shared.api.serializer.JMSMessageDeserializer;
import com.tibco.bw.platformservices.scheduler.Job;
import com.tibco.bw.platformservices.scheduler.JobExecutionContext;
import com.tibco.bw.platformservices.scheduler.JobExecutionException;
import com.tibco.bw.platformservices.scheduler.JobFactorySupport;
import com.tibco.bw.platformservices.scheduler.Scheduler;
import com.tibco.bw.platformservices.scheduler.SchedulerAbstractFactory;
import com.tibco.bw.platformservices.scheduler.SchedulerException;
import com.tibco.bw.platformservices.scheduler.Trigger;
import com.tibco.bw.runtime.ThreadFactoryBuilder;
import com.tibco.bw.sr.jms.runtime.JMSSRBundleActivator;
import com.tibco.bw.sr.jms.runtime.api.decorators.BWJMSConnectionFactory;
import com.tibco.bw.sr.jms.runtime.decorators.unified.JMSConnectionFactoryWrapper;

import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.Destination;
import javax.jms.ExceptionListener;
import javax.jms.JMSConsumer;
import javax.jms.JMSContext;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.Session;
import javax.jms.Topic;
import javax.jms.TopicConnection;
import javax.jms.TopicConnectionFactory;
import javax.naming.Context;
import javax.naming.NamingException;

import org.osgi.framework.ServiceReference;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implements ExceptionListener so that provider connection failures arrive in onException; init
 * registers it on the connection held in the connection field.
 */
public class JMSReceiver implements ExceptionListener {
	/**
	 * Receives every deserialized message, plus the failures raised by the receive loops.
	 */
	JMSMessageCallBackHandler handler = null;
	private ReceiverConfiguration config = null;
	private BWJMSConnectionFactory factory = null;

	private Connection connection = null;
	/**
	 * One controller per session, sized maxSessions and filled in by init; null until init runs.
	 */
	SessionController[] sessions = null;
	/**
	 * Resolved once in init and shared by the consumers of every controller.
	 */
	Destination dest = null;
	private int maxSessions = 0;
	JMSMessageDeserializer deserializer = null;
	/**
	 * Receive timeout in milliseconds; init replaces this default with the configured seconds
	 * times 1000.
	 */
	long timeout = 10L;
	/**
	 * Fixed pool with one thread per controller, so every receive loop runs at the same time.
	 */
	private ExecutorService threadPool = null;
	private ThreadFactory threadFactory = null;
	Logger logger = LoggerFactory.getLogger(getClass());
	
	//private variables for communicating with the osgi-layer
	private SchedulerAbstractFactory schedulerFactory;
	private JobFactorySupport jobFactory;
	private Scheduler scheduler;
	/**
	 * Set only by the second constructor; shared subscriptions are considered only when it is
	 * true.
	 */
	private boolean jmsReceive = false;
	
	/**
	 * Set by activate and cleared by deactivate; the reconnection job reactivates only while it is
	 * true, and deactivateOnException leaves it unchanged.
	 */
	private boolean instanceActive = false;

	/**
	 * Compared with the configured ack mode in run to decide whether failure exceptions carry the
	 * receiver and raw message.
	 */
	private static final int TIBCO_EXPLICIT_CLIENT_ACKNOWLEDGE = 23;

	/**
	 * The factory is cast to BWJMSConnectionFactory, so any other ConnectionFactory fails here
	 * with ClassCastException; a default thread factory is built for the pool.
	 */
	public JMSReceiver(ReceiverConfiguration config, ConnectionFactory factory, JMSMessageCallBackHandler handler) {
		this.config = config;
		this.factory = (BWJMSConnectionFactory) factory;
		this.handler = handler;
		this.threadFactory = new ThreadFactoryBuilder().build();
	}

	/**
	 * Same as the first constructor, but the caller supplies the pool's thread factory and the
	 * flag enables shared subscriptions.
	 */
	public JMSReceiver(IReceiverConfiguration config, ConnectionFactory factory,
			JMSMessageCallBackHandler handler, ThreadFactory threadFactory) {
		jmsReceive = true; //sets the flag to true so that the occurrence of the constructor invocation is known from here on
		this.config = config;
		this.factory = (BWJMSConnectionFactory) factory;
		this.handler = handler;
		this.threadFactory = threadFactory;
	}

	/**
	 * Must precede activate; the reconnection job also calls it again to rebuild everything after
	 * a connection failure.
	 */
	public void init() throws JMSException, NamingException {
		try {
			// Several sessions are used only with CLIENT_ACKNOWLEDGE and a positive maximum:
			// CLIENT_ACKNOWLEDGE with 4 gives 4 sessions and 4 threads, while any other ack mode,
			// or a maximum of 0, gives 1.
			if (config.getAckMode() == Session.CLIENT_ACKNOWLEDGE && config.getMaxSessions() > 0) {
				this.maxSessions = config.getMaxSessions();
			} else {
				this.maxSessions = 1;
			}
			// Converts seconds to milliseconds, for example 30 becomes 30000; a configured 0 gives
			// receive(0), which in JMS blocks until a message arrives.
			this.timeout = config.getTimeout() * 1000L;
			Session session = null;
			this.sessions = new SessionController[maxSessions];
			// Each iteration opens its own connection for the configured domain and assigns it to
			// the connection field, which keeps the one from the last iteration.
			for (int i = 0; i < this.maxSessions; i++) {
				if (this.config.getMessagingStyle() == ConnectionDomain.UNIFIED) {
					this.connection = this.factory.createConnection();
					session = connection.createSession(false, this.config.getAckMode());
				} else if (this.config.getMessagingStyle() == ConnectionDomain.QUEUE) {
					this.connection = ((QueueConnectionFactory) this.factory).createQueueConnection();
					session = ((QueueConnection) this.connection).createQueueSession(false, this.config.getAckMode());
				} else if (this.config.getMessagingStyle() == ConnectionDomain.TOPIC) {
					this.connection = ((TopicConnectionFactory) this.factory).createTopicConnection();
					session = ((TopicConnection) this.connection).createTopicSession(false, this.config.getAckMode());
				}
				
				// For a shared topic subscription the controller wraps a JMSContext from the
				// factory instead of the session created above.
				if(isSharedSubScription()) { // Shared Subscriptions (JMS 2.0 Feature)
					boolean contextCreated = true;
					try {
						this.sessions[i] = new SessionController(this.factory.createContext());
					} catch (Throwable t) {
						contextCreated = false;
						if (t instanceof AbstractMethodError) {
							if (this.config.getActivityLogger() != null) {
								this.config.getActivityLogger().warn(SharedMessageBundle.WARN_FORMAT1,
										new Object[] { "Shared Subscription (jms 2.0 feature) is not supported with the client library." });
							} else {
								logger.warn("Shared Subscription (jms 2.0 feature) is not supported with the client library.");
							}
						}
					} finally {
						// Fall back to the plain session when no JMS 2.0 context is available
						if (!contextCreated) {
							this.sessions[i] = new SessionController(session);
						} else if (i < this.maxSessions - 1) {
							// With a context in use the plain session is not needed and is closed,
							// except in the last iteration, whose session is still used below to
							// resolve the destination.
							session.close();
						}
					}
				} else {
					this.sessions[i] = new SessionController(session);
				}
			}
			try {
				// The destination is resolved through the session from the last iteration.
				dest = this.factory.resolveDestination(this.config.getDestinationName(), session);
				// That session is closed after resolution unless the last controller holds it; in
				// the context path it is closed here.
				if (this.sessions[this.maxSessions - 1].session != session) {
					session.close();
				}
			} catch (NamingException e) {
				throw e;
			}
			// Durable subscriptions need a Topic; a queue destination fails here, before the
			// thread pool is created.
			if (this.config.isDurable()) {
				if (!(this.dest instanceof Topic)) {
					throw new JMSException(SharedMessageBundle.DURABLE_SUBSCRIBER_VALIDATE.format());
				}
			}
			// On re-initialization the old pool is shut down; shutdown lets running loops finish
			// rather than interrupting them.
			if (threadPool != null) {
				threadPool.shutdown();
			}
			threadPool = Executors.newFixedThreadPool(maxSessions, threadFactory);
			// The listener is registered only on the connection held in the field, the one opened
			// in the last iteration.
			connection.setExceptionListener(this);
		} catch (Throwable th) {
			throw th;
		}
	}

	/**
	 * Runs one receive loop over either a JMS 1.1 session or a JMS 2.0 context; active controls
	 * the loop's lifetime and available pauses it between messages.
	 */
	public class SessionController implements Runnable, ManualAcknowledgeSupport {
		private AutoCloseable session = null;
		private AutoCloseable consumer = null;
		/**
		 * Volatile because the pool thread reads it in run while deactivate and the error path
		 * write it from other threads.
		 */
		private volatile boolean active = false;
		/**
		 * False while a manually acknowledged message waits for release; start and stop change it
		 * under the controller's monitor so the wait in run sees the change.
		 */
		private boolean available = true;

		SessionController(AutoCloseable session) {
			this.session = session;
		}

		/**
		 * Creates the consumer: a shared or shared durable consumer on a Topic for a context,
		 * otherwise a plain consumer or a durable subscriber that honours noLocal.
		 */
		void activate() throws JMSException {
			if (JMSReceiver.this.checkActivityLogger(true)) {
				JMSReceiver.this.config.getActivityLogger().debug(SharedMessageBundle.DEBUG_FORMAT1, new Object[] {
						"TIBCO-BW-PALETTE-JMS-RECEIVE-20013 - Activating JMS Receiver Session Controller" });
			} else if (JMSReceiver.this.checkActivityLogger(false)) {
				JMSReceiver.this.logger.debug("TIBCO-BW-PALETTE-JMS-RECEIVE-20013 - Activating JMS Receiver Session Controller");
			}
			if (!JMSReceiver.this.config.isDurable()) {
				if(isJMSContext()) {
					consumer = ((JMSContext)this.session).createSharedConsumer((Topic)dest, JMSReceiver.this.config.getSubscriptionName(), JMSReceiver.this.config.getSelector());
				} else {
					consumer = ((Session)this.session).createConsumer(dest, JMSReceiver.this.config.getSelector(), JMSReceiver.this.config.isNoLocal());
				}
			} else {
				if(isJMSContext()) {
					consumer = ((JMSContext)this.session).createSharedDurableConsumer((Topic)dest, JMSReceiver.this.config.getSubscriptionName(), JMSReceiver.this.config.getSelector());
				} else {
					consumer = ((Session)this.session).createDurableSubscriber((Topic)dest, JMSReceiver.this.config.getSubscriptionName(), JMSReceiver.this.config.getSelector(), JMSReceiver.this.config.isNoLocal());
				}
			}
			// The flags are set only after the consumer exists, so a loop started afterwards never
			// reads a null consumer.
			this.active = true;
			this.available = true;
			if (JMSReceiver.this.checkActivityLogger(true)) {
				JMSReceiver.this.config.getActivityLogger().debug(SharedMessageBundle.DEBUG_FORMAT1, new Object[] {
						"TIBCO-BW-PALETTE-JMS-RECEIVE-200014 - Finished Activating JMS Receiver Session Controller - active flag value is" + this.active + " available flag value is " + this.available });
			} else if (JMSReceiver.this.checkActivityLogger(false)) {
				JMSReceiver.this.logger.debug("TIBCO-BW-PALETTE-JMS-RECEIVE-200014 - Finished Activating JMS Receiver Session Controller - active flag value is" + this.active + " available flag value is " + this.available);
			}
		}

		/**
		 * Clears active and marks the loop paused, then notifies so that a loop waiting for
		 * release wakes and exits; closing the consumer afterwards makes a blocked receive return,
		 * ending the loop within one iteration.
		 */
		void deactivate() throws JMSException {
			if (JMSReceiver.this.checkActivityLogger(true)) {
				JMSReceiver.this.config.getActivityLogger().debug(SharedMessageBundle.DEBUG_FORMAT1, new Object[] {
						"TIBCO-BW-PALETTE-JMS-RECEIVE-200003 - Deactivating JMS Receiver Session Controller" });
			} else if (JMSReceiver.this.checkActivityLogger(false)) {
				JMSReceiver.this.logger.debug("TIBCO-BW-PALETTE-JMS-RECEIVE-200003 - Deactivating JMS Receiver Session Controller");
			}
			this.active = false;
			stopReceiving();
			synchronized (this) {
				notify();
			}
			if (consumer != null) {
				if(isJMSContext()) {
					((JMSConsumer) consumer).close();
				} else {
					((MessageConsumer) consumer).close();
				}
			}
			if (JMSReceiver.this.checkActivityLogger(true)) {
				JMSReceiver.this.config.getActivityLogger().debug(SharedMessageBundle.DEBUG_FORMAT1, new Object[] {
						"TIBCO-BW-PALETTE-JMS-RECEIVE-200004 - Finished Deactivating JMS Receiver Session Controller - active flag value is" + this.active + " available flag value is " + this.available });
			} else if (JMSReceiver.this.checkActivityLogger(false)) {
				JMSReceiver.this.logger.debug("TIBCO-BW-PALETTE-JMS-RECEIVE-200004 - Finished Deactivating JMS Receiver Session Controller - active flag value is" + this.active + " available flag value is " + this.available);
			}
		}

		/**
		 * Loops until active is cleared, alternating between receiving one message and waiting
		 * while paused.
		 */
		public void run() {
			while (this.active) {
				if (this.available) {
					Message jmsMessage = null;
					try {
						if(isJMSContext()) {
							// Blocks for at most timeout milliseconds and returns null on timeout,
							// so the loop rechecks active at least that often.
							jmsMessage = ((JMSConsumer)consumer).receive(JMSReceiver.this.timeout);
						} else {
							jmsMessage = ((MessageConsumer)consumer).receive(JMSReceiver.this.timeout);
						}
						if (jmsMessage != null) {
							// With manual acknowledgement the loop pauses before the handler runs,
							// so the next message is received only after release or
							// startReceiving.
							if (JMSReceiver.this.config.isManualAck()) {
								stopReceiving();
							}
							Object message = null;
							try {
								message = JMSReceiver.this.deserializer.deserialize(jmsMessage, JMSReceiver.this.config);
								// The controller itself is passed so the handler can resume or
								// release through ManualAcknowledgeSupport.
								JMSReceiver.this.handler.onMessage(message, null, jmsMessage, this);
							} catch (Exception ex) {
								// Failures that occur after deactivation are dropped without
								// notifying the handler.
								if (this.active) {
									if (JMSReceiver.this.checkActivityLogger(true)) {
										JMSReceiver.this.config.getActivityLogger().debug(SharedMessageBundle.DEBUG_FORMAT1, new Object[] {
												"TIBCO-BW-PALETTE-JMS-RECEIVE-200006 - Calling onException from JMSReceiver#SessionController. Active flag value is " + this.active });
									} else if (JMSReceiver.this.checkActivityLogger(false)) {
										JMSReceiver.this.logger.debug("TIBCO-BW-PALETTE-JMS-RECEIVE-200006 - Calling onException from JMSReceiver#SessionController. Active flag value is " + this.active);
									}
									String exceptionMessage = "JMS Message Deserialization failed. Configured Message Type is [ "
											+ JMSReceiver.this.config.getMessageType() + "]." + "Received Message class is ["
											+ jmsMessage.getClass().getSimpleName() + "]";
									JMSMessageReceiveException jmsEx = new JMSMessageReceiveException(exceptionMessage,
											"TIBCO-BW-PALETTE-JMS-RECEIVE-200006", ex);

									// In manual ack mode, or when the ack mode equals the
									// constant, the exception carries the receiver and raw message
									// so the handler can release or acknowledge the failed
									// message.
									if (JMSReceiver.this.config.isManualAck() || TIBCO_EXPLICIT_CLIENT_ACKNOWLEDGE == JMSReceiver.this.config.getAckMode()) {
										jmsEx.setReceiverMessage("");
										jmsEx.setReceiver(this);
										jmsEx.setRawMessage(jmsMessage);
									}
									JMSReceiver.this.handler.onException(jmsEx, null);
								}
							}
						}
					} catch (Throwable th) {
						// Catches receive failures as well as errors thrown by the handler or
						// logging in the branch above.
						Throwable exp = th;
						if (this.active) {
							if (JMSReceiver.this.checkActivityLogger(true)) {
								JMSReceiver.this.config.getActivityLogger().debug(SharedMessageBundle.DEBUG_FORMAT1, new Object[] {
										"TIBCO-BW-PALETTE-JMS-RECEIVE-200005 - Calling onException from JMSReceiver#SessionController. Active flag value is " + this.active });
							} else if (JMSReceiver.this.checkActivityLogger(false)) {
								JMSReceiver.this.logger.debug("TIBCO-BW-PALETTE-JMS-RECEIVE-200005 - Calling onException from JMSReceiver#SessionController. Active flag value is " + this.active);
							}
							// An AssertionError raised after a message arrived is turned into a
							// deserialization failure that names the configured and received
							// message types.
							if (jmsMessage != null && exp instanceof java.lang.AssertionError) {
								String exceptionMessage = "JMS Message Deserialization failed. Configured Message Type is [ "
										+ JMSReceiver.this.config.getMessageType() + "]." + "Received Message class is ["
										+ jmsMessage.getClass().getSimpleName() + "]";
								exp = new JMSMessageReceiveException(exceptionMessage, "TIBCO-BW-PALETTE-JMS-RECEIVE-200005");
							}
							// If we encounter the below exception, it means provider is broken.
							// We should deactivate our Eventsource to avoid further exceptions.
							if (exp instanceof javax.jms.IllegalStateException || ( exp instanceof JMSException && exp.getClass().getName().equals("com.ibm.msg.client.jms.DetailedJMSException") ) ) {
								// Ends only this controller's loop after the current iteration;
								// the handler is not called and the exception is logged at debug
								// level only.
								active = false;
								stopReceiving();
								if (JMSReceiver.this.checkActivityLogger(true)) {
									JMSReceiver.this.config.getActivityLogger().debug(SharedMessageBundle.DEBUG_FORMAT1, new Object[] { "Exception occurred:" +exp });
								} else if (JMSReceiver.this.checkActivityLogger(false)) {
									JMSReceiver.this.logger.debug("Exception occurred:", exp);
								}
							} else {
								// Any other failure is reported and the loop continues with the
								// next receive at once.
								JMSReceiver.this.handler.onException(exp, null);
							}
						}
					}
				} else {
					// Waits until startReceiving sets available and notifies, or deactivate clears
					// active. An interrupt is passed to the handler and the loop continues.
					synchronized (this) {
						try {
							// Rechecks both flags after each wakeup, so a spurious wakeup or a
							// deactivation is handled correctly.
							while (!this.available && this.active) {
								wait();
							}
						} catch (InterruptedException e) {
							// The interrupt is passed to the handler, the interrupt status is not
							// restored, and the outer loop goes on while active.
							JMSReceiver.this.handler.onException(e, null);
						}
					}
				}
			}
		}

		/**
		 * Resumes a loop paused for manual acknowledgement; notify wakes the single thread waiting
		 * on this controller.
		 */
		public void startReceiving() {
			synchronized (this) {
				this.available = true;
				notify();
			}
		}

		/**
		 * Takes effect at the loop's next pass; a message already being handled is not affected.
		 */
		public void stopReceiving() {
			synchronized (this) {
				this.available = false;
			}
		}

		/**
		 * Recovers the session so unacknowledged messages are redelivered, then resumes the paused
		 * loop. CLIENT_ACKNOWLEDGE recovers directly; other modes go through the provider helper,
		 * with a plain recover as fallback except in AUTO_ACKNOWLEDGE.
		 */
		public void release(Message msg) throws JMSException {
			try {
				if (JMSReceiver.this.config.getAckMode() == Session.CLIENT_ACKNOWLEDGE) {
					if(isJMSContext()) {
						((JMSContext)this.session).recover();
					} else {
						((Session)this.session).recover();
					}
				}
				else {
					try {
						// The helper is selected by the initial context factory named in the
						// receiver factory's naming environment.
						String initialCtxFactory = factory.getNamingEnvironment().get(Context.INITIAL_CONTEXT_FACTORY);
						JMSSRBundleActivator.getJMSHelperFor(initialCtxFactory).recoverForCustomAck(JMSReceiver.this.config.getAckMode(), msg);
					} catch (Exception exp) {
						if (JMSReceiver.this.config.getAckMode() != Session.AUTO_ACKNOWLEDGE) {
							if(isJMSContext()) {
								((JMSContext)this.session).recover();
							} else {
								((Session)this.session).recover();
							}
						}
					}
				}
				// Resumes only if the loop was paused; if recovery threw before this point, the
				// loop stays paused.
				if (!available) {
					startReceiving();
				}
				
			} catch (JMSException e) {
				if (JMSReceiver.this.config.getActivityLogger() != null) {
					JMSReceiver.this.config.getActivityLogger().error(SharedMessageBundle.JMS_RESOURCE_RELEASE_ERROR, new Object[] { e });
				} else {
					JMSReceiver.this.logger.error("Error occurred while trying to release()", e);
				}
				// Logged, then rethrown to the caller.
				throw e;
			}
		}
		
		/**
		 * Chooses between the JMS 2.0 and 1.1 calls, because the session and consumer fields are
		 * typed only as AutoCloseable.
		 */
		private boolean isJMSContext() {
			boolean jmsContext = false;
			try {
				if(this.session instanceof JMSContext) {
					jmsContext = true;
				}
			} catch (Throwable th) {
				// JMSContext may be missing from pre-2.0 client libraries
				jmsContext = false;
			}
			return jmsContext;
		}

	}

	/**
	 * Requires a prior init, since it uses the connection, sessions and pool it builds. For each
	 * controller, the consumer is created before its loop is submitted; if one activation throws,
	 * earlier loops keep running and later ones never start.
	 */
	public <N> void activate(JMSMessageDeserializer<N> deserializer) throws JMSException {
		instanceActive = true;
		if(checkActivityLogger(true)) {
			this.config.getActivityLogger().debug(SharedMessageBundle.DEBUG_FORMAT1, new Object[] { "TIBCO-BW-PALETTE-JMS-RECEIVE-200007 - Activating JMS Receiver - Application Instance flag value is" + instanceActive });
		} else if(checkActivityLogger(false)) {
			this.logger.debug("TIBCO-BW-PALETTE-JMS-RECEIVE-200007 - Activating JMS Receiver - Application Instance flag value is" + instanceActive);
		}
		// Kept so that the reconnection job can reactivate with the same deserializer.
		this.deserializer = deserializer;
		// Starts delivery on the connection held in the field.
		connection.start();
		for (SessionController controller : this.sessions) {
			controller.activate();
			threadPool.execute(controller);
		}
	}

	/**
	 * Clears instanceActive so a pending reconnection does not reactivate, then stops every
	 * controller; the connection and pool stay until destroy.
	 */
	public void deactivate() throws JMSException {
		if (this.sessions != null) {
			for (SessionController controller : this.sessions) {
				if (controller != null) {
					instanceActive = false;
					if(checkActivityLogger(true)) {
						this.config.getActivityLogger().debug(SharedMessageBundle.DEBUG_FORMAT1, new Object[] { "TIBCO-BW-PALETTE-JMS-RECEIVE-200001 - Deactivating JMS Receiver - Application Instance flag value is" + instanceActive });
					} else if(checkActivityLogger(false)) {
						this.logger.debug("TIBCO-BW-PALETTE-JMS-RECEIVE-200001 - Deactivating JMS Receiver - Application Instance flag value is" + instanceActive);
					}
					controller.deactivate();
					if(checkActivityLogger(true)) {
						this.config.getActivityLogger().debug(SharedMessageBundle.DEBUG_FORMAT1, new Object[] { "TIBCO-BW-PALETTE-JMS-RECEIVE-200002 - Finished Deactivating JMS Receiver" });
					} else if(checkActivityLogger(false)) {
						this.logger.debug("TIBCO-BW-PALETTE-JMS-RECEIVE-200002 - Finished Deactivating JMS Receiver");
					}
				}
			}
		}
	}

	/**
	 * Same as deactivate but leaves instanceActive, so a reconnection after a failure reactivates
	 * a receiver that had been active.
	 */
	public void deactivateOnException() throws JMSException {
		if (this.sessions != null) {
			for (SessionController controller : this.sessions) {
				if (controller != null) {
					if(checkActivityLogger(true)) {
						this.config.getActivityLogger().debug(SharedMessageBundle.DEBUG_FORMAT1, new Object[] { "TIBCO-BW-PALETTE-JMS-RECEIVE-200009 - Deactivating JMS Receiver on exception" });
					} else if(checkActivityLogger(false)) {
						this.logger.debug("TIBCO-BW-PALETTE-JMS-RECEIVE-200009 - Deactivating JMS Receiver on exception");
					}
					controller.deactivate();
					if(checkActivityLogger(true)) {
						this.config.getActivityLogger().debug(SharedMessageBundle.DEBUG_FORMAT1, new Object[] { "TIBCO-BW-PALETTE-JMS-RECEIVE-200010 - Finished Deactivating JMS Receiver on exception" });
					} else if(checkActivityLogger(false)) {
						this.logger.debug("TIBCO-BW-PALETTE-JMS-RECEIVE-200010 - Finished Deactivating JMS Receiver on exception");
					}
				}
			}
		}
	}

	/**
	 * Shuts the pool down and cancels any reconnection trigger, which is looked up by the
	 * receiver's toString name.
	 */
	public void destroy() {
		if (threadPool != null) {
			threadPool.shutdown();
		}
		//Graceful shutdown of the retry scheduler used for re-connection
		if(this.scheduler != null) {
			try {
				this.scheduler.unscheduleTrigger(this.toString());
			} catch (SchedulerException exp) {
				if (this.config.getActivityLogger() != null) {
					this.config.getActivityLogger().error(SharedMessageBundle.JMS_RECEIVER_RETRY_TRIGGER_ERROR, new Object[] { exp });
				} else {
					this.logger.error("Error occurred when trying to unschedule the retry trigger for JMS Receiver ", exp);
				}
			}
		}
	}

	/**
	 * Called by the provider when the connection fails. Every controller is deactivated first,
	 * then the scheduler factory is fetched as an OSGi service; with no such service, no
	 * reconnection is attempted.
	 */
	public void onException(JMSException ex) {
		if (this.config.getActivityLogger() != null) {
			this.config.getActivityLogger().error(SharedMessageBundle.JMS_EVENTSOURCE_CONNECTION_EXCEPTION_ERROR);
		} else {
			this.logger.error("Connection Exception occured. EventSource will deactivate");
		}
		handleDeactivateOnException();
		//Fault Tolerant Re-Connection support
		ServiceReference<SchedulerAbstractFactory> ref = JMSCommonActivator.getContext().getServiceReference(SchedulerAbstractFactory.class);
		if (ref != null) {
			this.schedulerFactory = JMSCommonActivator.getContext().getService(ref);
			if (this.schedulerFactory != null) {
				try {
					// The job factory and trigger share the name this.toString(), which both the
					// job and destroy use to unschedule the trigger.
					this.jobFactory = new JobFactorySupport(this.toString()) {
						
						@Override
						public Job createJob() {
							Job job = new Job() {
								
								@Override
								public void execute(JobExecutionContext context) throws JobExecutionException {
									if(JMSReceiver.this.config.getActivityLogger() != null) {
										JMSReceiver.this.config.getActivityLogger().info(SharedMessageBundle.INFO_FORMAT1, new Object[] { "Trying to see if connection is re-established..." });
									} else {
										JMSReceiver.this.logger.info("Trying to see if connection is re-established...");
									}
									try {
										// Decides whether the factory wrapper's cached connection
										// is dropped before re-init: the first branch matches the
										// exception's class name, or its message plus stack trace
										// text; the second matches stack trace text only;
										// otherwise only init runs.
										String expStackTrace = JMSCommonActivator.getStackTrace(ex);
										if(ex.getClass().getName().equals("com.ibm.msg.client.jms.DetailedJMSException") ||
												( ex.getMessage() != null && ex.getMessage().contains("Failure on underlying remoting connection") && expStackTrace.contains("org.jboss")) ) {
											((JMSConnectionFactoryWrapper)JMSReceiver.this.factory).destroyConnection();
											JMSReceiver.this.init();
										} else if (expStackTrace.contains("com.ibm.msg.client.jms.DetailedJMSException") || expStackTrace.contains("com.ibm.msg.client.jms.DetailedIllegalStateException")){
											((JMSConnectionFactoryWrapper)JMSReceiver.this.factory).destroyConnection();
											JMSReceiver.this.init();
										} else {
											JMSReceiver.this.init();	
										}
										// Reactivates only if the receiver was active before the
										// failure, reusing the deserializer saved by activate.
										if(instanceActive) {
											JMSReceiver.this.activate(deserializer);
										}
										// A successful reconnection unschedules the trigger so
										// retries stop.
										JMSReceiver.this.scheduler.unscheduleTrigger(JMSReceiver.this.toString());
									} catch (JMSException exp) {
										// On failure the controllers are deactivated again and the
										// job returns, leaving the trigger to retry 8 seconds
										// later.
										handleDeactivateOnException();
										if(JMSReceiver.this.config.getActivityLogger() != null) {
											JMSReceiver.this.config.getActivityLogger().info(SharedMessageBundle.INFO_FORMAT1, new Object[] { "Connection not yet Established. Event Source not started. Retrying in 8 seconds" });
										} else {
											JMSReceiver.this.logger.info("Connection not yet Established. Event Source not started. Retrying in 8 seconds");
										}
										return;
									} catch (NamingException exp) {
										handleDeactivateOnException();
										if(JMSReceiver.this.config.getActivityLogger() != null) {
											JMSReceiver.this.config.getActivityLogger().info(SharedMessageBundle.INFO_FORMAT1, new Object[] { "Connection not yet Established. Event Source not started. Retrying in 8 seconds" });
										} else {
											JMSReceiver.this.logger.info("Connection not yet Established. Event Source not started. Retrying in 8 seconds");
										}
										return;
									} catch (SchedulerException exp) {
										// Reached when cancelling the trigger fails after a
										// successful reactivation; the receiver is deactivated
										// again.
										handleDeactivateOnException();
										if(JMSReceiver.this.config.getActivityLogger() != null) {
											JMSReceiver.this.config.getActivityLogger().error(SharedMessageBundle.JMS_RECONNECTION_ERROR);
										} else {
											JMSReceiver.this.logger.error("Error occurred while trying to cancel reconnection mechanism scheduling", exp);
										}
									}
								}
							};
							return job;
						}
					};
					this.scheduler = SchedulerHelper.INSTANCE.getScheduler(schedulerFactory);
					// Retry the reconnection every 8 seconds until the job unschedules itself
					Trigger trigger = this.schedulerFactory.createSimpleTrigger(this.toString(), new Date(System.currentTimeMillis()), null, -1, 8000L);
					this.scheduler.scheduleJob(jobFactory, trigger);
				} catch (SchedulerException exp) {
					if (this.config.getActivityLogger() != null) {
						this.config.getActivityLogger().error(SharedMessageBundle.JMS_RECEIVER_RECONNECTION_ERROR);
					} else {
						this.logger.error("Scheduling Reconnection of EventSource Failed. JMS Event Source will STOP working due to unavailability of connection", exp);
					}
				}
			}
		}
	}
	
	//This method is used to de-activate the eventSource in case of exception occurs BEFORE activating the event source
	private void handleDeactivateOnException() {
		// A JMSException from closing consumers is discarded, so onException and the reconnection
		// job can go on.
		try {
			this.deactivateOnException();
		} catch (JMSException ex) {
			// ignored
		}
	}
	
	//Method to check whether shared subscription is set or not
	private boolean isSharedSubScription() {
		// True only for a receiver made by the second constructor, on a topic domain, with a
		// configuration that is an IReceiverConfiguration and enables shared subscriptions.
		if(jmsReceive && this.config.getMessagingStyle() == ConnectionDomain.TOPIC) {
			if(this.config instanceof IReceiverConfiguration) {
				return ((IReceiverConfiguration)this.config).isSharedSubScription(); 
			}
		}
		return false;
	}

	/**
	 * Callers ask with true first, then false: debug output goes to the activity logger when it
	 * exists with debug enabled, otherwise to the class logger when its debug is enabled,
	 * otherwise nowhere.
	 */
	private boolean checkActivityLogger(boolean isActivityLogger) {
		if(isActivityLogger && this.config.getActivityLogger() != null && this.config.getActivityLogger().isDebugEnabled()) {
			return true;
		} else if(!isActivityLogger && (this.logger != null && this.logger.isDebugEnabled())) {
			return true;
		}
		return false;
	}
}
