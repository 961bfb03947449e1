/*
 * Fans out short messages received on the pooled SMPP sessions to a set of registered listeners.
 * start borrows as many sessions as the pool's maximum total and then returns them, so the pool
 * creates that many sessions up front; ExtendedSmppSession.initialize attaches this receiver to
 * each new session through attachSmppMessageListener. If a borrow fails, the sessions already
 * borrowed are still returned and the exception propagates. stop detaches every session, unbinds
 * it and clears the pool.
 */
package com.tibco.bw.sharedresource.smpp.runtime;

import com.tibco.bw.sharedresource.smpp.runtime.core.ExtendedClientSession;
import com.tibco.bw.sharedresource.smpp.runtime.core.SmppConnectionPool;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

import org.jsmpp.bean.AlertNotification;
import org.jsmpp.bean.DataSm;
import org.jsmpp.bean.DeliverSm;
import org.jsmpp.extra.ProcessRequestException;
import org.jsmpp.session.DataSmResult;
import org.jsmpp.session.MessageReceiverListener;
import org.jsmpp.session.Session;

public class ShortMessageReceiver {

	private final SmppConnectionResource resource;

	/**
	 * The set ignores a listener added twice, and its iterators work on a snapshot, so adding or
	 * removing listeners needs no locking against delivery threads.
	 */
	private final CopyOnWriteArraySet<SmppMessageListener> listeners = new CopyOnWriteArraySet<SmppMessageListener>();

	public ShortMessageReceiver(final SmppConnectionResource resource) {
		this.resource = resource;
	}

	public void addListener(final SmppMessageListener listener) {
		listeners.add(listener);
	}

	public void removeListener(final SmppMessageListener listener) {
		listeners.remove(listener);
	}

	public void start() throws Exception {
		final SmppConnectionPool pool = resource.getPool();
		final ArrayList<ExtendedClientSession> list = new ArrayList<ExtendedClientSession>();
		try {
			// A maximum of zero or less runs no iterations, so no sessions are created up front.
			for (int i = 0; i < pool.getMaxTotal(); i++) {
				list.add((ExtendedClientSession) pool.borrowObject());
			}
		} finally {
			for (final ExtendedClientSession session : list) {
				pool.returnObject(session);
			}
		}
	}

	public void attachSmppMessageListener(final ExtendedClientSession session) {
		session.setMessageReceiverListener(new MessageReceiverListener() {
			@Override
			public void onAcceptAlertNotification(final AlertNotification notification) {
				// Alert notifications are ignored
				return;
			}

			@Override
			public DataSmResult onAcceptDataSm(final DataSm dataSm, final Session source) throws ProcessRequestException {
				// Data messages are not handled
				return null;
			}

			@Override
			public void onAcceptDeliverSm(final DeliverSm deliverSm) throws ProcessRequestException {
				// Only default messages and SMSC delivery receipts reach the listeners; any other
				// deliver_sm is dropped. Delivery iterates a snapshot, so a listener may be
				// added or removed meanwhile.
				if (deliverSm.isDefaultMessageType()) {
					for (final Iterator<SmppMessageListener> iterator = listeners.iterator(); iterator.hasNext();) {
						final SmppMessageListener listener = iterator.next();
						listener.onDefaultMessage(deliverSm);
					}
				} else if (deliverSm.isSmscDeliveryReceipt()) {
					for (final Iterator<SmppMessageListener> iterator = listeners.iterator(); iterator.hasNext();) {
						final SmppMessageListener listener = iterator.next();
						listener.onDeliveryReceipt(deliverSm);
					}
				}
			}

		});
	}

	public void stop() {
		final SmppConnectionPool pool = resource.getPool();
		// Iterates over an array copy, so closing sessions cannot disturb the loop over the pool's
		// object list.
		for (final ExtendedClientSession session : pool.listAllObjects().toArray(new ExtendedClientSession[0])) {
			// Detaches first so the session no longer passes deliver_sm to this receiver;
			// unbindAndClose then marks the wrapper closed, so its CLOSED event schedules no
			// reconnect.
			session.setMessageReceiverListener(null);
			session.unbindAndClose();
		}
		pool.clear();
	}

}
