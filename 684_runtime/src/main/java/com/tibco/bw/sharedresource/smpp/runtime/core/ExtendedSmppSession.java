/*
 * Wraps one SMPPSession and forwards every client call to it. The wrapped session is created
 * through the factory's connect-and-bind, and it is created again lazily whenever it is missing.
 * When the wrapped session reaches CLOSED, the wrapper does one of two things. If reconnect is
 * enabled, a single reconnect thread keeps building a new bound session at a fixed interval and
 * swaps it in, keeping the old receiver listener. Otherwise the wrapper removes itself from the
 * pool. The closed flag, set by close and unbindAndClose, stops any further reconnecting.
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
	
	private final SmppConnectionFactory factory;
	
	private final SharedResourceLogger logger;

	/**
	 * Volatile because caller threads read it while the reconnect thread swaps in a new session.
	 */
	private volatile SMPPSession targetSession;
	
	private final SmppConnectionPool pool;
	
	private final boolean reconnect;
	
	/**
	 * Used as the Thread.sleep delay in milliseconds before each reconnect attempt.
	 */
	private final long reconnectInterval;
	
	/**
	 * Created only when reconnect is enabled; it has a single thread, so queued reconnect tasks
	 * run one after another.
	 */
	private ExecutorService reconnectExecutor = null;
	
	/**
	 * Volatile because close runs on a caller thread while the state listener and the reconnect
	 * thread read it.
	 */
	private volatile boolean closed = false;
	
	public ExtendedSmppSession(final SmppConnectionFactory factory) {
		this.factory = factory;
		this.logger = factory.getResource().getPool().getSharedResourceLogger();
		this.reconnect = factory.getResource().getReconnect();
		// intValue truncates the configured value to an int.
		this.reconnectInterval = factory.getResource().getReconnectInterval().intValue();
		this.pool = factory.getResource().getPool();
	}

	@Override
	public synchronized void initialize() {
		StateListener listener = null;
		try {
			this.targetSession = factory.createSmppSession();
			listener = new StateListener();
			this.targetSession.addSessionStateListener(listener);
			this.targetSession.setMessageReceiverListener(targetSession.getMessageReceiverListener());
			if(reconnect) {
				this.reconnectExecutor = Executors.newFixedThreadPool(1, new ReconnectThreadFactory());
			}
			// Hooks this session into the resource's receiver, if there is one, so that incoming
			// deliver_sm messages reach its listeners.
			final ShortMessageReceiver receiver  = factory.getResource().getReceiver();
			if(receiver != null) {
				receiver.attachSmppMessageListener(this);
			}
		} catch (Exception e) {
			if(reconnectExecutor != null) {
				reconnectExecutor.shutdownNow();
				reconnectExecutor = null;
			}
			if(targetSession != null) {
				targetSession.removeSessionStateListener(listener);
				targetSession.close();
				targetSession = null;
			}
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * Every delegated call goes through here, so a call made after a failed initialize retries it;
	 * a second failure surfaces to the caller as a RuntimeException.
	 */
	private SMPPSession session() {
		if(targetSession == null) {
			initialize();
		}
		return targetSession;
	}
	
	@Override
	public MessageReceiverListener getMessageReceiverListener() {
		return session().getMessageReceiverListener();
	}

	@Override
	public void setMessageReceiverListener(final MessageReceiverListener listener) {
		session().setMessageReceiverListener(listener);
	}

	private class StateListener implements SessionStateListener {

		@Override
		public void onStateChange(final SessionState newState, final SessionState oldState, final Session source) {
			// Only the transition into CLOSED is acted on; other state changes are ignored.
			if (newState.equals(SessionState.CLOSED)) {
				if(logger.isDebugEnabled()) {
					logger.debug(RuntimeMessageBundle.DEBUG_CONNECTION_CLOSED, new Object[] { source.getSessionId() });
				}
				if(reconnect) {
					scheduleReconnect();
				} else {
					try {
						// Without reconnect, the pool discards this wrapper; a failure is rethrown
						// unchecked on the thread that reported the state change.
						pool.invalidateObject(ExtendedSmppSession.this);
					} catch (Exception e) {
						throw new RuntimeException(e);
					}
				}
			}
		}

	}

	private class ReconnectThreadFactory implements ThreadFactory {

		@Override
		public Thread newThread(final Runnable runnable) {
			return new Thread(runnable, new StringBuilder().append("SMPP Reconnection Thread '").append(factory.getResource().getId()).append("'").toString());
		}

	}

	private void scheduleReconnect() {
		if(closed) {
			return;
		}
		if(logger.isDebugEnabled()) {
			logger.debug(RuntimeMessageBundle.DEBUG_RECONNECTION_SCHEDULE, new Object[] { factory.getResource().getId() });
		}
		reconnectExecutor.submit(new Runnable() {
			public void run() {
				// A task queued behind one that already swapped in a session that is not CLOSED
				// does nothing.
				if ((targetSession != null) && SessionState.CLOSED.equals(targetSession.getSessionState())) {
					int attempt = 0;
					// Retries without limit: with an interval of 5000, attempts start about 5 s,
					// 10 s, 15 s … after scheduling, plus the time each failed connect takes,
					// until one succeeds or the thread is interrupted.
					while(true) {
						try {
							Thread.sleep(reconnectInterval);
							++attempt;
							if(logger.isDebugEnabled()) {
								logger.debug(RuntimeMessageBundle.DEBUG_RECONNECTION_ATTEMPT, new Object[] { attempt, factory.getResource().getId() });
							}
							final SMPPSession session = factory.createSmppSession();
							// The new session gets its own state listener so a later close
							// triggers reconnection again, and it inherits the receiver listener
							// from the session it replaces.
							session.addSessionStateListener(new StateListener());
							session.setMessageReceiverListener(targetSession.getMessageReceiverListener());
							targetSession = session;
							// If close ran during the attempt, the fresh session is closed at
							// once; its CLOSED event then finds closed set and schedules nothing.
							if(closed) {
								session.close();
								break;
							}
							if(logger.isDebugEnabled()) {
								logger.debug(RuntimeMessageBundle.DEBUG_RECONNECTION_SUCCESSFUL, new Object[] { factory.getResource().getId(), attempt });
							}
							break;
						} catch (InterruptedException e) {
							break;
						} catch (Exception e) {
							if(logger.isDebugEnabled()) {
								logger.debug(RuntimeMessageBundle.DEBUG_RECONNECTION_FAILURE, new Object[] { factory.getResource().getId(), e });
							}
						}
					}
				}
			}
		});
	}

	@Override
	public String submitShortMessage(final String serviceType, final TypeOfNumber sourceAddrTon, final NumberingPlanIndicator sourceAddrNpi, final String sourceAddr,
			final TypeOfNumber destAddrTon, final NumberingPlanIndicator destAddrNpi, final String destinationAddress, final ESMClass esmClass, final byte protocolId,
			final byte priorityFlag, final String scheduleDeliveryTime, final String validityPeriod, final RegisteredDelivery registeredDelivery,
			final byte replaceIfPresentFlag, final DataCoding dataCoding, final byte smDefaultMsgId, final byte[] shortMessage, final OptionalParameter... optionalParameters)
			throws PDUException, ResponseTimeoutException, InvalidResponseException, NegativeResponseException, IOException {
		// Delegates to whichever session is current at call time; while a reconnect is pending,
		// that is still the closed one.
		return session().submitShortMessage(serviceType, sourceAddrTon, sourceAddrNpi, sourceAddr, destAddrTon, destAddrNpi,
				destinationAddress, esmClass, protocolId, priorityFlag, scheduleDeliveryTime, validityPeriod, registeredDelivery,
				replaceIfPresentFlag, dataCoding, smDefaultMsgId, shortMessage, optionalParameters);
	}

	@Override
	public SubmitMultiResult submitMultiple(final String serviceType, final TypeOfNumber sourceAddrTon, final NumberingPlanIndicator sourceAddrNpi, final String sourceAddr,
			final Address[] destAddresses, final ESMClass esmClass, final byte protocolId, final byte priorityFlag, final String scheduleDeliveryTime,
			final String validityPeriod, final RegisteredDelivery registeredDelivery, final ReplaceIfPresentFlag replaceIfPresentFlag, final DataCoding dataCoding,
			final byte smDefaultMsgId, final byte[] shortMessage, final OptionalParameter[] optionalParameters) throws PDUException, ResponseTimeoutException,
			InvalidResponseException, NegativeResponseException, IOException {
		return session().submitMultiple(serviceType, sourceAddrTon, sourceAddrNpi, sourceAddr, destAddresses, esmClass,
				protocolId, priorityFlag, scheduleDeliveryTime, validityPeriod, registeredDelivery, replaceIfPresentFlag, dataCoding,
				smDefaultMsgId, shortMessage, optionalParameters);
	}

	@Override
	public QuerySmResult queryShortMessage(final String messageId, final TypeOfNumber sourceAddrTon, final NumberingPlanIndicator sourceAddrNpi, final String sourceAddr)
			throws PDUException, ResponseTimeoutException, InvalidResponseException, NegativeResponseException, IOException {
		return session().queryShortMessage(messageId, sourceAddrTon, sourceAddrNpi, sourceAddr);
	}

	@Override
	public void cancelShortMessage(final String serviceType, final String messageId, final TypeOfNumber sourceAddrTon, final NumberingPlanIndicator sourceAddrNpi, final String sourceAddr,
			final TypeOfNumber destAddrTon, final NumberingPlanIndicator destAddrNpi, final String destinationAddress) throws PDUException, ResponseTimeoutException,
			InvalidResponseException, NegativeResponseException, IOException {
		session().cancelShortMessage(serviceType, messageId, sourceAddrTon, sourceAddrNpi, sourceAddr, destAddrTon, destAddrNpi, destinationAddress);
	}

	@Override
	public void replaceShortMessage(final String messageId, final TypeOfNumber sourceAddrTon, final NumberingPlanIndicator sourceAddrNpi, final String sourceAddr,
			final String scheduleDeliveryTime, final String validityPeriod, final RegisteredDelivery registeredDelivery, final byte smDefaultMsgId, final byte[] shortMessage)
			throws PDUException, ResponseTimeoutException, InvalidResponseException, NegativeResponseException, IOException {
		session().replaceShortMessage(messageId, sourceAddrTon, sourceAddrNpi, sourceAddr, scheduleDeliveryTime, validityPeriod, registeredDelivery, smDefaultMsgId,
				shortMessage);
	}

	@Override
	public DataSmResult dataShortMessage(final String serviceType, final TypeOfNumber sourceAddrTon, final NumberingPlanIndicator sourceAddrNpi, final String sourceAddr,
			final TypeOfNumber destAddrTon, final NumberingPlanIndicator destAddrNpi, final String destinationAddress, final ESMClass esmClass,
			final RegisteredDelivery registeredDeliveryFlag, DataCoding dataCoding, final OptionalParameter... optionalParameters) throws PDUException, ResponseTimeoutException,
			InvalidResponseException, NegativeResponseException, IOException {
		return session().dataShortMessage(serviceType, sourceAddrTon, sourceAddrNpi, sourceAddr, destAddrTon, destAddrNpi, destinationAddress,
			esmClass, registeredDeliveryFlag, dataCoding, optionalParameters);
	}

	@Override
	public String getSessionId() {
		return session().getSessionId();
	}

	@Override
	public void setEnquireLinkTimer(final int enquireLinkTimer) {
		session().setEnquireLinkTimer(enquireLinkTimer);
	}

	@Override
	public int getEnquireLinkTimer() {
		return session().getEnquireLinkTimer();
	}

	@Override
	public void setTransactionTimer(final long transactionTimer) {
		session().setTransactionTimer(transactionTimer);
	}

	@Override
	public long getTransactionTimer() {
		return session().getTransactionTimer();
	}

	@Override
	public SessionState getSessionState() {
		return session().getSessionState();
	}

	@Override
	public void addSessionStateListener(final SessionStateListener sessionStateListener) {
		session().addSessionStateListener(sessionStateListener);
	}

	@Override
	public void removeSessionStateListener(final SessionStateListener sessionStateListener) {
		session().removeSessionStateListener(sessionStateListener);
	}

	@Override
	public long getLastActivityTimestamp() {
		return session().getLastActivityTimestamp();
	}

	@Override
	public void close() {
		// Set before closing so that the CLOSED event does not start a reconnect; targetSession is
		// kept, so later calls reach the closed session rather than reinitializing.
		closed = true;
		if(reconnectExecutor != null) {
			reconnectExecutor.shutdownNow();
		}
		if(targetSession != null) {
			targetSession.close();
		}
	}

	@Override
	public void unbindAndClose() {
		// Same ordering as close, but the wrapped session is unbound before it is closed.
		closed = true;
		if(reconnectExecutor != null) {
			reconnectExecutor.shutdownNow();
		}
		if(targetSession != null) {
			targetSession.unbindAndClose();
		}
	}

	/**
	 * Returns null before the first initialize or after a failed one.
	 */
	public SMPPSession getTargetSession() {
		return targetSession;
	}

}
