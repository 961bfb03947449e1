// Stand-in for the JD Edwards connector's asynchronous event session: only what the project calls, with the
// real-time events of the in-memory enterprise server (Connector.raiseEvent).
package com.jdedwards.system.connector.dynamic.newevents;

import com.drarirex.pt.e1.common.events.InvalidCredentialsException;
import com.drarirex.pt.e1.common.events.NoSubscriberException;
import com.jdedwards.system.connector.dynamic.Connector;
import com.jdedwards.system.connector.dynamic.SystemException;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A signed-on session's subscription to the server's real-time events: once started, it hands each event that the
 * server holds, and each one raised later, to its listener on its own thread. An event stays with the server until a
 * session acknowledges it (acknowledge mode 2, the client's), or as soon as the listener returns (mode 1).
 */
public class AsyncEventSession {

	private final int accessNo;
	private final int ackType;
	private EventListener listener;
	private ExecutorService delivery;
	private boolean closed;

	AsyncEventSession(int accessNo, int ackType) throws InvalidAckTypeException {
		if (ackType != 1 && ackType != 2) {
			throw new InvalidAckTypeException("Unknown acknowledge mode " + ackType);
		}
		this.accessNo = accessNo;
		this.ackType = ackType;
	}

	public synchronized void registerListener(EventListener listener) throws SessionClosedException, IllegalSessionStateException {
		if (closed) {
			throw new SessionClosedException("The event session is closed");
		}
		if (delivery != null) {
			throw new IllegalSessionStateException("The event session is started");
		}
		this.listener = listener;
	}

	public synchronized void start() throws FatalEventException, InvalidCredentialsException, NoSubscriberException,
			NoListenerException, SessionClosedException, IllegalSessionStateException {
		if (closed) {
			throw new SessionClosedException("The event session is closed");
		}
		if (listener == null) {
			throw new NoListenerException("The event session has no listener");
		}
		if (delivery != null) {
			throw new IllegalSessionStateException("The event session is started");
		}
		if (!Connector.getInstance().isLoggedIn(accessNo)) {
			throw new InvalidCredentialsException("Session " + accessNo + " is not signed on");
		}
		delivery = Executors.newSingleThreadExecutor(task -> {
			Thread thread = new Thread(task, "JDE event session " + accessNo);
			thread.setDaemon(true);
			return thread;
		});
		Connector.getInstance().startEventSession(this);
	}

	/** Hands the event to the listener, on the session's thread. */
	public synchronized void deliver(String payload) {
		if (delivery != null && !closed && !delivery.isShutdown()) {
			delivery.execute(() -> {
				EventObject event = new EventObject(this, payload);
				listener.onEvent(event);
				if (ackType == 1) {
					Connector.getInstance().acknowledgeEvent(payload);
				}
			});
		}
	}

	synchronized void acknowledge(String payload) throws IllegalSessionStateException {
		if (delivery == null || closed) {
			throw new IllegalSessionStateException("The event session is not started");
		}
		Connector.getInstance().acknowledgeEvent(payload);
	}

	/** Stops taking events, lets the listener finish the event it is handling (and acknowledge it), then closes. */
	public void close() throws SystemException {
		ExecutorService handing;
		synchronized (this) {
			Connector.getInstance().stopEventSession(this);
			handing = delivery;
			if (handing != null) {
				handing.shutdown();
			}
		}
		try {
			if (handing != null) {
				handing.awaitTermination(5, java.util.concurrent.TimeUnit.SECONDS);
			}
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		synchronized (this) {
			closed = true;
		}
	}
}
