/*
 * Wraps a jsmpp SMPPSession behind the ExtendedClientSession interface, creating the inner session
 * lazily through the connection factory and forwarding protocol, timer and listener calls to it. A
 * state listener reacts to the CLOSED state. With reconnect enabled, it queues a task on a
 * single-thread executor that builds a replacement session every reconnectInterval milliseconds
 * until one succeeds. Otherwise, it asks the pool to invalidate this wrapper. The volatile
 * smppSession field is shared between caller threads and the reconnect thread, and the volatile
 * closed flag, set by close and unbindAndClose, stops new reconnects and discards a session
 * created after closing.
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
	private final SmppConnectionFactory connectionFactory;
	private final SharedResourceLogger logger;
	/**
	 * Volatile so a replacement published by the reconnect thread is seen by callers without
	 * locking; null until initialize runs.
	 */
	private volatile SMPPSession smppSession;
	private final SmppConnectionPool connectionPool;
	private final boolean reconnect;
	/**
	 * Truncated to an int before widening to long, then used as the Thread.sleep delay in
	 * milliseconds between reconnect attempts.
	 */
	private final long reconnectInterval;

	/**
	 * Created only in initialize when reconnect is true, which is also the only case in which
	 * scheduleReconnect is called.
	 */
	private ExecutorService reconnectExecutor = null;

	/**
	 * Volatile because close runs on a caller thread while the reconnect task and the state
	 * listener read it.
	 */
	private volatile boolean closed = false;

	public ExtendedSmppSession(final SmppConnectionFactory connectionFactory) {
		this.connectionFactory = connectionFactory;
		this.logger = connectionFactory.getResource().getPool().getSharedResourceLogger();
		this.reconnect = connectionFactory.getResource().getReconnect();
		this.reconnectInterval = connectionFactory.getResource().getReconnectInterval().intValue();
		this.connectionPool = connectionFactory.getResource().getPool();
	}

	@Override
	public synchronized void initialize() {
		try {
			smppSession = connectionFactory.createSmppSession();
			smppSession.addSessionStateListener(new StateListener());
			smppSession.setMessageReceiverListener(smppSession.getMessageReceiverListener());
			if (reconnect) {
				// A single thread, so reconnect tasks run one at a time in the order they were
				// queued.
				reconnectExecutor = Executors.newFixedThreadPool(1, new ReconnectThreadFactory());
			}
			ShortMessageReceiver receiver = connectionFactory.getResource().getReceiver();
			if (receiver != null) {
				// Passes this wrapper rather than smppSession, whose instance is swapped on each
				// reconnect.
				receiver.attachSmppMessageListener(this);
			}
		} catch (Exception e) {
			// Any failure, checked or not, reaches the caller unchecked; if it happens after
			// creation, smppSession is already set and ensureSession will not retry.
			throw new RuntimeException(e);
		}
	}

	/**
	 * Every forwarding method goes through here, so the first call of any of them creates the
	 * session.
	 */
	private SMPPSession ensureSession() {
		if (smppSession == null) {
			initialize();
		}
		return smppSession;
	}

	/**
	 * A new instance is added to each replacement session too, so a replacement that closes again
	 * starts another reconnect.
	 */
	private class StateListener implements SessionStateListener {
		@Override
		public void onStateChange(final SessionState newState, final SessionState oldState, final Session session) {
			if (newState.equals(SessionState.CLOSED)) {
				if (logger.isDebugEnabled()) {
					logger.debug(RuntimeMessageBundle.DEBUG_CONNECTION_CLOSED, new Object[] { session.getSessionId() });
				}
				if (reconnect) {
					scheduleReconnect();
				} else {
					try {
						// Any failure is rethrown unchecked on whatever thread delivered the state
						// change.
						connectionPool.invalidateObject(ExtendedSmppSession.this);
					} catch (Exception e) {
						throw new RuntimeException(e);
					}
				}
			}
		}
	}

	private void scheduleReconnect() {
		// close sets closed before closing the session, so the CLOSED event that closing fires
		// returns here instead of submitting to the executor that close has shut down.
		if (closed) {
			return;
		}
		if (logger.isDebugEnabled()) {
			logger.debug(RuntimeMessageBundle.DEBUG_RECONNECTION_SCHEDULE, new Object[] { connectionFactory.getResource().getId() });
		}
		reconnectExecutor.submit(new Runnable() {
			@Override
			public void run() {
				// Rechecked when the task runs: if two CLOSED events queued two tasks, the second
				// sees the first's replacement, which is no longer CLOSED, and does nothing.
				if ((smppSession != null) && SessionState.CLOSED.equals(smppSession.getSessionState())) {
					int attempt = 0;
					while (true) {
						try {
							// The sleep comes before each attempt, including the first; with an
							// interval of 5000, attempt 3 starts about 15 seconds after the close
							// plus the time spent on failed attempts.
							Thread.sleep(reconnectInterval);
							attempt++;
							if (logger.isDebugEnabled()) {
								logger.debug(RuntimeMessageBundle.DEBUG_RECONNECTION_ATTEMPT, new Object[] { attempt, connectionFactory.getResource().getId() });
							}
							SMPPSession session = connectionFactory.createSmppSession();
							session.addSessionStateListener(new StateListener());
							// Copies the receiver listener from the session being replaced so
							// incoming messages keep reaching the same listener.
							session.setMessageReceiverListener(smppSession.getMessageReceiverListener());
							// Published before closed is read. close writes closed and then reads
							// smppSession, so with both fields volatile at least one side sees the
							// other's write and the new session gets closed either here or by
							// close.
							smppSession = session;
							if (closed) {
								session.close();
								break;
							}
							if (logger.isDebugEnabled()) {
								logger.debug(RuntimeMessageBundle.DEBUG_RECONNECTION_SUCCESSFUL, new Object[] { connectionFactory.getResource().getId(), attempt });
							}
							break;
						} catch (InterruptedException e) {
							break;
						} catch (Exception e) {
							if (logger.isDebugEnabled()) {
								logger.debug(RuntimeMessageBundle.DEBUG_RECONNECTION_FAILURE, new Object[] { connectionFactory.getResource().getId(), e });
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
			// Names the thread after the resource id, so each resource's reconnect thread can be
			// told apart in thread dumps.
			return new Thread(runnable, new StringBuilder("SMPP Reconnection Thread '").append(connectionFactory.getResource().getId()).append("'").toString());
		}
	}

	@Override
	public String submitShortMessage(final String serviceType, final TypeOfNumber sourceAddrTon, final NumberingPlanIndicator sourceAddrNpi, final String sourceAddr,
			final TypeOfNumber destAddrTon, final NumberingPlanIndicator destAddrNpi, final String destinationAddr, final ESMClass esmClass, final byte protocolId, final byte priorityFlag,
			final String scheduleDeliveryTime, final String validityPeriod, final RegisteredDelivery registeredDelivery, final byte replaceIfPresentFlag, final DataCoding dataCoding,
			final byte smDefaultMsgId, final byte[] shortMessage, final OptionalParameter... optionalParameters) throws PDUException, ResponseTimeoutException, InvalidResponseException,
			NegativeResponseException, IOException {
		// Like the other forwarding methods, this uses whichever session is current, so during a
		// reconnect the call goes to the closed session until the replacement is published.
		return ensureSession().submitShortMessage(serviceType, sourceAddrTon, sourceAddrNpi, sourceAddr, destAddrTon, destAddrNpi, destinationAddr, esmClass, protocolId, priorityFlag,
				scheduleDeliveryTime, validityPeriod, registeredDelivery, replaceIfPresentFlag, dataCoding, smDefaultMsgId, shortMessage, optionalParameters);
	}

	@Override
	public SubmitMultiResult submitMultiple(final String serviceType, final TypeOfNumber sourceAddrTon, final NumberingPlanIndicator sourceAddrNpi, final String sourceAddr,
			final Address[] destinationAddresses, final ESMClass esmClass, final byte protocolId, final byte priorityFlag, final String scheduleDeliveryTime, final String validityPeriod,
			final RegisteredDelivery registeredDelivery, final ReplaceIfPresentFlag replaceIfPresentFlag, final DataCoding dataCoding, final byte smDefaultMsgId, final byte[] shortMessage,
			final OptionalParameter[] optionalParameters) throws PDUException, ResponseTimeoutException, InvalidResponseException, NegativeResponseException, IOException {
		return ensureSession().submitMultiple(serviceType, sourceAddrTon, sourceAddrNpi, sourceAddr, destinationAddresses, esmClass, protocolId, priorityFlag, scheduleDeliveryTime, validityPeriod,
				registeredDelivery, replaceIfPresentFlag, dataCoding, smDefaultMsgId, shortMessage, optionalParameters);
	}

	@Override
	public QuerySmResult queryShortMessage(final String messageId, final TypeOfNumber sourceAddrTon, final NumberingPlanIndicator sourceAddrNpi, final String sourceAddr)
			throws PDUException, ResponseTimeoutException, InvalidResponseException, NegativeResponseException, IOException {
		return ensureSession().queryShortMessage(messageId, sourceAddrTon, sourceAddrNpi, sourceAddr);
	}

	@Override
	public void cancelShortMessage(final String serviceType, final String messageId, final TypeOfNumber sourceAddrTon, final NumberingPlanIndicator sourceAddrNpi, final String sourceAddr,
			final TypeOfNumber destAddrTon, final NumberingPlanIndicator destAddrNpi, final String destinationAddr) throws PDUException, ResponseTimeoutException, InvalidResponseException,
			NegativeResponseException, IOException {
		ensureSession().cancelShortMessage(serviceType, messageId, sourceAddrTon, sourceAddrNpi, sourceAddr, destAddrTon, destAddrNpi, destinationAddr);
	}

	@Override
	public void replaceShortMessage(final String messageId, final TypeOfNumber sourceAddrTon, final NumberingPlanIndicator sourceAddrNpi, final String sourceAddr,
			final String scheduleDeliveryTime, final String validityPeriod, final RegisteredDelivery registeredDelivery, final byte smDefaultMsgId, final byte[] shortMessage)
			throws PDUException, ResponseTimeoutException, InvalidResponseException, NegativeResponseException, IOException {
		ensureSession().replaceShortMessage(messageId, sourceAddrTon, sourceAddrNpi, sourceAddr, scheduleDeliveryTime, validityPeriod, registeredDelivery, smDefaultMsgId, shortMessage);
	}

	@Override
	public DataSmResult dataShortMessage(final String serviceType, final TypeOfNumber sourceAddrTon, final NumberingPlanIndicator sourceAddrNpi, final String sourceAddr, final TypeOfNumber destAddrTon,
			final NumberingPlanIndicator destAddrNpi, final String destinationAddr, final ESMClass esmClass, final RegisteredDelivery registeredDelivery, final DataCoding dataCoding,
			final OptionalParameter... optionalParameters) throws PDUException, ResponseTimeoutException, InvalidResponseException, NegativeResponseException, IOException {
		return ensureSession().dataShortMessage(serviceType, sourceAddrTon, sourceAddrNpi, sourceAddr, destAddrTon, destAddrNpi, destinationAddr, esmClass, registeredDelivery, dataCoding,
				optionalParameters);
	}

	@Override
	public String getSessionId() {
		// Read from the current session, so after a reconnect it reports the replacement's id.
		return ensureSession().getSessionId();
	}

	@Override
	public void setEnquireLinkTimer(final int timerValue) {
		// Applied only to the current session; a replacement created on reconnect does not get
		// this value from here.
		ensureSession().setEnquireLinkTimer(timerValue);
	}

	@Override
	public int getEnquireLinkTimer() {
		return ensureSession().getEnquireLinkTimer();
	}

	@Override
	public void setTransactionTimer(final long timeout) {
		ensureSession().setTransactionTimer(timeout);
	}

	@Override
	public long getTransactionTimer() {
		return ensureSession().getTransactionTimer();
	}

	@Override
	public SessionState getSessionState() {
		return ensureSession().getSessionState();
	}

	@Override
	public void addSessionStateListener(final SessionStateListener listener) {
		// Added to the current session only; a replacement gets just a new StateListener and the
		// copied receiver listener, so listeners added here are not carried over.
		ensureSession().addSessionStateListener(listener);
	}

	@Override
	public void removeSessionStateListener(final SessionStateListener listener) {
		ensureSession().removeSessionStateListener(listener);
	}

	@Override
	public long getLastActivityTimestamp() {
		return ensureSession().getLastActivityTimestamp();
	}

	@Override
	public void close() {
		// Set first so the CLOSED event fired by closing the session below does not schedule a
		// reconnect.
		closed = true;
		// The executor exists only when reconnect is enabled and the session was initialized.
		if (reconnectExecutor != null) {
			// Interrupts a reconnect task that is sleeping and drops any queued task.
			reconnectExecutor.shutdownNow();
		}
		if (smppSession != null) {
			smppSession.close();
		}
	}

	@Override
	public void unbindAndClose() {
		// Same order as close, so the CLOSED event fired after unbinding is ignored by
		// scheduleReconnect.
		closed = true;
		if (reconnectExecutor != null) {
			reconnectExecutor.shutdownNow();
		}
		if (smppSession != null) {
			smppSession.unbindAndClose();
		}
	}

	@Override
	public MessageReceiverListener getMessageReceiverListener() {
		return ensureSession().getMessageReceiverListener();
	}

	@Override
	public void setMessageReceiverListener(final MessageReceiverListener listener) {
		// Set on the current session; a reconnect copies it from the closed session to the
		// replacement, so it survives reconnects.
		ensureSession().setMessageReceiverListener(listener);
	}

	/**
	 * Reads the field directly without creating a session, so it returns null before initialize
	 * and a different instance after each reconnect.
	 */
	public SMPPSession getTargetSession() {
		return smppSession;
	}
}
