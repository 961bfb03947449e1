/*
 * Wraps a jsmpp SMPPSession so that one pooled handle can outlive its network connection. Every
 * SMPP operation is forwarded to the current inner session, which initialize creates through the
 * factory. A state listener on each inner session reacts to CLOSED in one of two ways: it queues a
 * reconnect on a single-thread executor, or it invalidates this handle in the pool. The reconnect
 * task retries at a fixed interval until a new session binds, then swaps it in under the object
 * lock. close and unbindAndClose set the closed flag and shut the executor down, which interrupts
 * a waiting reconnect and makes it discard any session it opens afterwards.
 */
package com.tibco.bw.sharedresource.smpp.runtime.core;

import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLogger;
import com.tibco.bw.sharedresource.smpp.runtime.ShortMessageReceiver;
import com.tibco.bw.sharedresource.smpp.runtime.resource.RuntimeMessageBundle;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import org.jsmpp.InvalidResponseException;
import org.jsmpp.PDUException;
import org.jsmpp.bean.Address;
import org.jsmpp.bean.DataCoding;
import org.jsmpp.bean.ESMClass;
import org.jsmpp.bean.NumberingPlanIndicator;
import org.jsmpp.bean.OptionalParameter;
import org.jsmpp.bean.RegisteredDelivery;
import org.jsmpp.bean.ReplaceIfPresentFlag;
import org.jsmpp.bean.SubmitMultiResult;
import org.jsmpp.bean.TypeOfNumber;
import org.jsmpp.extra.NegativeResponseException;
import org.jsmpp.extra.ResponseTimeoutException;
import org.jsmpp.extra.SessionState;
import org.jsmpp.session.DataSmResult;
import org.jsmpp.session.MessageReceiverListener;
import org.jsmpp.session.QuerySmResult;
import org.jsmpp.session.SMPPSession;
import org.jsmpp.session.Session;
import org.jsmpp.session.SessionStateListener;

public class ExtendedSmppSession extends ExtendedClientSession {

	/**
	 * Supplies both the inner sessions and every setting this wrapper reads: logger, reconnect
	 * flag, interval and owning pool.
	 */
	private final SmppConnectionFactory factory;

	/**
	 * Volatile because the reconnect thread replaces it while caller threads read it through
	 * getActiveSession without taking the lock; null until initialize has run.
	 */
	private volatile SMPPSession session;

	private final SharedResourceLogger logger;

	private final boolean reconnect;

	/**
	 * Milliseconds, since it is passed straight to Thread.sleep before each reconnect attempt.
	 */
	private final long reconnectInterval;

	private ExecutorService executor = null;

	private final SmppConnectionPool pool;

	/**
	 * Read by scheduleReconnect and checked again inside the synchronized swap, so a session bound
	 * after close is closed instead of installed.
	 */
	private boolean closed = false;

	/**
	 * Reads configuration only; no connection is opened until initialize.
	 */
	public ExtendedSmppSession(final SmppConnectionFactory factory) {
		this.factory = factory;
		this.logger = factory.getResource().getPool().getSharedResourceLogger();
		this.reconnect = factory.getResource().getReconnect();
		this.reconnectInterval = factory.getResource().getReconnectInterval()
				.intValue();
		this.pool = factory.getResource().getPool();
	}

	@Override
	public synchronized void initialize() {
		try {
			session = factory.createSmppSession();
			session.addSessionStateListener(new StateListener());
			session.setMessageReceiverListener(session
					.getMessageReceiverListener());
			// The executor exists only when reconnect is on and the session was initialized.
			if (reconnect) {
				// One thread only, so several CLOSED events queue their reconnect tasks one after
				// another instead of racing.
				executor = Executors.newFixedThreadPool(1,
						new ReconnectThreadFactory());
			}
			
			// Hands this wrapper, not the inner session, to the resource's receiver when one is
			// configured, so the registration survives inner-session swaps.
			final ShortMessageReceiver receiver = factory.getResource().getReceiver();
			if(receiver != null)
				receiver.attachSmppMessageListener(this);

		} catch (final Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Lazily binds on first use if initialize has not yet set a session; every forwarding method
	 * below goes through here.
	 */
	private SMPPSession getActiveSession() {
		if (session == null) {
			initialize();
		}
		return session;
	}

	/**
	 * A new instance is attached to each inner session, including each one created by a reconnect,
	 * so every replacement is watched in turn.
	 */
	private class StateListener implements SessionStateListener {

		@Override
		public void onStateChange(final SessionState newState,
				final SessionState oldState, final Session source) {
			// validate current state.
			if (newState.equals(SessionState.CLOSED)) {
				if (logger.isDebugEnabled()) {
					logger.debug(RuntimeMessageBundle.DEBUG_CONNECTION_CLOSED,
							new Object[] { source.getSessionId() });
				}
				// With reconnect off, the handle is invalidated; the pool then destroys it through
				// the factory, whose unbindAndClose call marks this wrapper closed.
				if (reconnect) {
					scheduleReconnect();
				} else {
					try {
						pool.invalidateObject(ExtendedSmppSession.this);
					} catch (Exception e) {
						// Any exception escapes into whichever jsmpp thread delivered the state
						// change.
						throw new RuntimeException(e);
					}
				}
			}
		}
	}

	private void scheduleReconnect() {
		// close sets the flag before closing the inner session, so the CLOSED event that closing
		// fires lands here and schedules nothing.
		if(closed)
			return;
		
		if (logger.isDebugEnabled()) {
			logger.debug(RuntimeMessageBundle.DEBUG_RECONNECTION_SCHEDULE,
					new Object[] { factory.getResource().getId() });
		}

		// The executor is non-null on this path because it is created whenever reconnect is
		// enabled.
		executor.submit(new Runnable() {

			@Override
			public void run() {
				// reconnect only while the current session is closed.
				if (session != null
						&& SessionState.CLOSED.equals(session.getSessionState())) {
					int attemptCount = 0;
					while (true) {
						try {
							// The sleep comes before each attempt, so with an interval of 5000 the
							// first bind is tried about 5 s after the close, the second about 10 s
							// plus the first attempt's connect time.
							Thread.sleep(reconnectInterval);
							attemptCount++;
							if (logger.isDebugEnabled()) {
								logger.debug(
										RuntimeMessageBundle.DEBUG_RECONNECTION_ATTEMPT,
										new Object[] {
												attemptCount,
												factory.getResource().getId() });
							}
							final SMPPSession newSession = factory
									.createSmppSession();
							newSession
									.addSessionStateListener(new StateListener());
							// Copies the old session's receiver listener so incoming messages keep
							// reaching the same handler after the swap.
							newSession.setMessageReceiverListener(session
									.getMessageReceiverListener());
							// Shares the lock with close. If close ran first, the new session is
							// closed and dropped; if the swap wins, close then closes the new
							// session.
							synchronized (ExtendedSmppSession.this) {
								if (closed) {
									newSession.close();
									break;
								}
								session = newSession;
							}

							
							if (logger.isDebugEnabled()) {
								logger.debug(
										RuntimeMessageBundle.DEBUG_RECONNECTION_SUCCESSFUL,
										new Object[] { factory.getResource().getId(), attemptCount });
							}
						
							break;
						} catch (final InterruptedException ex) {
							// We've been interrupted. No more attempts needed.
							break;
						} catch (final Exception ex) {
							if (logger.isDebugEnabled()) {
								logger.debug(
										RuntimeMessageBundle.DEBUG_RECONNECTION_FAILURE,
										new Object[] { factory.getResource().getId(), ex });
							}
						}
					}
				}
			}
		});
	}

	private class ReconnectThreadFactory implements ThreadFactory {

		@Override
		public Thread newThread(final Runnable runnable) {
			// Names the thread after the resource id so reconnect threads can be told apart in
			// thread dumps.
			final Thread reconnectThread = new Thread(runnable,
					new StringBuilder("SMPP Reconnection Thread '")
							.append(factory.getResource().getId())
							.append("'").toString());
			return reconnectThread;
		}

	}

	@Override
	public String submitShortMessage(final String serviceType,
			final TypeOfNumber sourceAddrTon,
			final NumberingPlanIndicator sourceAddrNpi,
			final String sourceAddr, final TypeOfNumber destAddrTon,
			final NumberingPlanIndicator destAddrNpi,
			final String destinationAddr, final ESMClass esmClass,
			final byte protocolId, final byte priorityFlag,
			final String scheduleDeliveryTime, final String validityPeriod,
			final RegisteredDelivery registeredDelivery,
			final byte replaceIfPresentFlag, final DataCoding dataCoding,
			final byte smDefaultMsgId, final byte[] shortMessage,
			final OptionalParameter... optionalParameters) throws PDUException,
			ResponseTimeoutException, InvalidResponseException,
			NegativeResponseException, IOException {

		// Each SMPP operation forwards unchanged to the current inner session. During a reconnect,
		// calls still reach the old, closed session until the task swaps in a new one.
		return getActiveSession().submitShortMessage(serviceType,
				sourceAddrTon, sourceAddrNpi, sourceAddr, destAddrTon,
				destAddrNpi, destinationAddr, esmClass, protocolId,
				priorityFlag, scheduleDeliveryTime, validityPeriod,
				registeredDelivery, replaceIfPresentFlag, dataCoding,
				smDefaultMsgId, shortMessage, optionalParameters);
	}

	@Override
	public SubmitMultiResult submitMultiple(final String serviceType,
			final TypeOfNumber sourceAddrTon,
			final NumberingPlanIndicator sourceAddrNpi,
			final String sourceAddr, final Address[] destinations,
			final ESMClass esmClass, final byte protocolId,
			final byte priorityFlag, final String scheduleDeliveryTime,
			final String validityPeriod,
			final RegisteredDelivery registeredDelivery,
			final ReplaceIfPresentFlag replaceIfPresent,
			final DataCoding dataCoding, final byte smDefaultMsgId,
			final byte[] shortMessage,
			final OptionalParameter[] optionalParameters) throws PDUException,
			ResponseTimeoutException, InvalidResponseException,
			NegativeResponseException, IOException {
		return getActiveSession().submitMultiple(serviceType, sourceAddrTon,
				sourceAddrNpi, sourceAddr, destinations, esmClass, protocolId,
				priorityFlag, scheduleDeliveryTime, validityPeriod,
				registeredDelivery, replaceIfPresent, dataCoding,
				smDefaultMsgId, shortMessage, optionalParameters);
	}

	@Override
	public QuerySmResult queryShortMessage(final String messageId,
			final TypeOfNumber sourceAddrTon,
			final NumberingPlanIndicator sourceAddrNpi, final String sourceAddr)
			throws PDUException, ResponseTimeoutException,
			InvalidResponseException, NegativeResponseException, IOException {

		return getActiveSession().queryShortMessage(messageId, sourceAddrTon,
				sourceAddrNpi, sourceAddr);
	}

	@Override
	public void cancelShortMessage(final String serviceType,
			final String messageId, final TypeOfNumber sourceAddrTon,
			final NumberingPlanIndicator sourceAddrNpi,
			final String sourceAddr, final TypeOfNumber destAddrTon,
			final NumberingPlanIndicator destAddrNpi,
			final String destinationAddr) throws PDUException,
			ResponseTimeoutException, InvalidResponseException,
			NegativeResponseException, IOException {
		getActiveSession().cancelShortMessage(serviceType, messageId,
				sourceAddrTon, sourceAddrNpi, sourceAddr, destAddrTon,
				destAddrNpi, destinationAddr);

	}

	@Override
	public void replaceShortMessage(final String messageId,
			final TypeOfNumber sourceAddrTon,
			final NumberingPlanIndicator sourceAddrNpi,
			final String sourceAddr, final String scheduleDeliveryTime,
			final String validityPeriod,
			final RegisteredDelivery registeredDelivery, final byte smDefaultMsgId,
			final byte[] shortMessage) throws PDUException,
			ResponseTimeoutException, InvalidResponseException,
			NegativeResponseException, IOException {
		getActiveSession().replaceShortMessage(messageId, sourceAddrTon,
				sourceAddrNpi, sourceAddr, scheduleDeliveryTime, validityPeriod,
				registeredDelivery, smDefaultMsgId, shortMessage);
	}

	@Override
	public DataSmResult dataShortMessage(final String serviceType,
			final TypeOfNumber sourceAddrTon,
			final NumberingPlanIndicator sourceAddrNpi,
			final String sourceAddr, final TypeOfNumber destAddrTon,
			final NumberingPlanIndicator destAddrNpi,
			final String destinationAddr, final ESMClass esmClass,
			final RegisteredDelivery registeredDelivery,
			final DataCoding dataCoding,
			final OptionalParameter... optionalParameters) throws PDUException,
			ResponseTimeoutException, InvalidResponseException,
			NegativeResponseException, IOException {
		return getActiveSession().dataShortMessage(serviceType, sourceAddrTon,
				sourceAddrNpi, sourceAddr, destAddrTon, destAddrNpi,
				destinationAddr, esmClass, registeredDelivery, dataCoding,
				optionalParameters);
	}
	
	@Override
	public String getSessionId() {
		return getActiveSession().getSessionId();
	}
	
	@Override
	public void setEnquireLinkTimer(int enquireLinkTimer) {
		// Applies only to the current inner session; a reconnect builds a fresh session from the
		// resource configuration, so a value set here is not carried over.
		getActiveSession().setEnquireLinkTimer(enquireLinkTimer);
	}
	
	@Override
	public int getEnquireLinkTimer() {
		return getActiveSession().getEnquireLinkTimer();
	}
	
	@Override
	public void setTransactionTimer(long transactionTimer) {
		// Like the enquire-link timer, this value is lost when a reconnect replaces the inner
		// session.
		getActiveSession().setTransactionTimer(transactionTimer);
	}
	
	@Override
	public long getTransactionTimer() {
		return getActiveSession().getTransactionTimer();
	}
	
	@Override
	public SessionState getSessionState() {
		return getActiveSession().getSessionState();
	}
	
	@Override
	public void addSessionStateListener(SessionStateListener sessionStateListener) {
		// The listener is added to the current inner session only; reconnect re-attaches just its
		// own state listener and the receiver listener.
		getActiveSession().addSessionStateListener(sessionStateListener);
	}
	
	@Override
	public void removeSessionStateListener(SessionStateListener sessionStateListener) {
		getActiveSession().removeSessionStateListener(sessionStateListener);
	}
	
	@Override
	public long getLastActivityTimestamp() {
		return getActiveSession().getLastActivityTimestamp();
	}


	@Override
	public synchronized void close() {
		// Assume someone closed the session. Don't reconnect.
		closed = true;
		if (executor != null)
			executor.shutdownNow();
		if (session != null)
			session.close();
	}
	
	@Override
	public synchronized void unbindAndClose() {
		// Same order as close; this is the path the factory's destroyObject takes when the pool
		// discards the handle.
		closed = true;
		if (executor != null)
			executor.shutdownNow();
		if (session != null)
			session.unbindAndClose();
	}
	
	@Override
	public MessageReceiverListener getMessageReceiverListener() {
		// Reads from the current inner session; the reconnect task copies this listener onto each
		// replacement.
		return getActiveSession().getMessageReceiverListener();
	}
	 
	@Override
	public void setMessageReceiverListener(MessageReceiverListener messageReceiverListener) {
		getActiveSession().setMessageReceiverListener(messageReceiverListener);
	} 
	
	public SMPPSession getTargetSession() {
		// Returns the raw inner session without lazy initialization, so it can be null or a
		// session that has already closed.
		return session;
	}

}
