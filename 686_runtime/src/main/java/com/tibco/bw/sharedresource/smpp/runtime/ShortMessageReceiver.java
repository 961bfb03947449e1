/*
 * Receives deliver_sm PDUs on pooled SMPP sessions and fans them out to registered listeners.
 * Plain messages go straight to each listener, and segments go through a LongMessageConcatenator
 * that calls back into this class once a message is complete. Delivery receipts are passed on as
 * they are. start pre-creates the pool's sessions, attachSmppMessageListener installs the callback
 * on a session, and stop detaches and closes every session before clearing the pool.
 */
package com.tibco.bw.sharedresource.smpp.runtime;

import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLogger;
import com.tibco.bw.sharedresource.smpp.runtime.core.ExtendedClientSession;
import com.tibco.bw.sharedresource.smpp.runtime.core.SmppConnectionPool;
import com.tibco.bw.sharedresource.smpp.runtime.resource.RuntimeMessageBundle;
import com.tibco.bw.tools.smpp.common.bean.SegmentDescriptor;
import com.tibco.bw.tools.smpp.common.util.SmppHelper;
import com.tibco.bw.tools.smpp.common.util.Util;
import com.tibco.neo.localized.BundleMessage;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

import org.jsmpp.bean.AlertNotification;
import org.jsmpp.bean.DataSm;
import org.jsmpp.bean.DeliverSm;
import org.jsmpp.extra.ProcessRequestException;
import org.jsmpp.session.DataSmResult;
import org.jsmpp.session.MessageReceiverListener;
import org.jsmpp.session.Session;

public class ShortMessageReceiver implements LongMessageConcatenator.Consumer {
	/**
	 * As a set, a listener added twice is notified once. Delivery iterates a snapshot, so a listener
	 * may be added or removed while a session thread notifies the others.
	 */
	private final CopyOnWriteArraySet<SmppMessageListener> listeners = new CopyOnWriteArraySet<>();
	private final SmppConnectionResource connectionResource;
	private final LongMessageConcatenator longMessageConcatenator;

	public ShortMessageReceiver(SmppConnectionResource resource) {
		this.connectionResource = resource;
		// Storage is configured in kilobytes, so 64 gives a 65536-byte cap; 0 leaves the
		// concatenator unlimited.
		this.longMessageConcatenator = new LongMessageConcatenator(resource.getLongMsgStorage() * 1024, this);
	}

	public void addListener(SmppMessageListener listener) {
		this.listeners.add(listener);
	}

	public void removeListener(SmppMessageListener listener) {
		this.listeners.remove(listener);
	}

	public void start() throws Exception {
		SmppConnectionPool pool = connectionResource.getPool();

		// pre-fill the pool by borrowing and returning up to the maximum
		// number of sessions
		ArrayList<ExtendedClientSession> sessions = new ArrayList<ExtendedClientSession>();
		try {
			// Borrowing up to the pool's maximum makes it create each session; the finally block
			// returns whatever was borrowed even if a borrow throws, and that exception still
			// propagates.
			for (int i = 0; i < pool.getMaxTotal(); i++) {
				sessions.add(pool.borrowObject());
			}
		} finally {
			for (ExtendedClientSession session : sessions) {
				pool.returnObject(session);
			}
		}
	}

	/**
	 * Attaches the {@link SmppMessageListener} to the specified session.
	 * 
	 * @param clientSession
	 *            The session to which the listener is attached.
	 */
	public void attachSmppMessageListener(final ExtendedClientSession clientSession) {
		// Replaces any listener the session already had.
		clientSession.setMessageReceiverListener(new MessageReceiverListener() {

			@Override
			public void onAcceptDeliverSm(DeliverSm deliverSm) throws ProcessRequestException {
				try {
					// Only default-type messages and SMSC delivery receipts are handled; other
					// deliver_sm types are ignored.
					if (deliverSm.isDefaultMessageType()) {
						SharedResourceLogger logger = ShortMessageReceiver.this.connectionResource.getLogger();

						byte[][] messageBytes = SmppHelper.extractMessage(deliverSm);
						byte[] shortMessage = messageBytes[0];
						byte[] payload = messageBytes[1];
						// A null descriptor means the message is not a segment and is passed on
						// whole.
						SegmentDescriptor segment = SmppHelper.extractConcatenatedMessageReference(deliverSm, payload);

						// The raw dump is built only when debug logging is on; it is labelled
						// payload when extractPayload finds one, otherwise short_message.
						if (logger.isDebugEnabled()) {
							byte[] message = SmppHelper.extractRawMessage(deliverSm);
							String source = "\"short_message\"";
							if (SmppHelper.extractPayload(deliverSm) != null) {
								source = "payload";
							}

							if (segment == null) {
								logger.debug(RuntimeMessageBundle.DEBUG_RECEIVEMESSAGE_MSG, new Object[] { source,
										message.length, Util.hexDump(message) });
							} else {
								logger.debug(RuntimeMessageBundle.DEBUG_RECEIVEMESSAGE_SEGMENT,
										new Object[] { source + " " + segment.getType(), source,
												Util.formatRefNum(segment.getReferenceNumber()),
												segment.getSequenceNumber(), segment.getTotalSegments(), message.length,
												Util.hexDump(message) });
							}
						}

						if (segment != null) {
							ShortMessageReceiver.this.longMessageConcatenator.addSegment(segment, shortMessage,
									deliverSm);
						} else {
							notifyDefaultMessage(shortMessage, deliverSm);
						}
					} else if (deliverSm.isSmscDeliveryReceipt()) {
						notifyDeliveryReceipt(deliverSm);
					}
				} catch (Throwable t) {
					SharedResourceLogger logger = ShortMessageReceiver.this.connectionResource.getLogger();
					String details = Util.getExceptionInfo(t);
					logger.error(RuntimeMessageBundle.WARN_RECEIVE_ERROR, new Object[] { details });
				}
			}

			@Override
			public DataSmResult onAcceptDataSm(DataSm dataSm, Session source) throws ProcessRequestException {
				return null;
			}

			@Override
			public void onAcceptAlertNotification(AlertNotification alertNotification) {
			}
		});
	}

	/**
	 * Listeners are called in turn on the calling thread; an exception from one skips the rest and
	 * is caught further up.
	 */
	private void notifyDefaultMessage(byte[] message, DeliverSm deliverSm) {
		for (SmppMessageListener listener : listeners) {
			listener.onDefaultMessage(message, deliverSm);
		}
	}

	private void notifyDeliveryReceipt(DeliverSm deliverSm) {
		for (SmppMessageListener listener : listeners) {
			listener.onDeliveryReceipt(deliverSm);
		}
	}

	public void stop() {
		SmppConnectionPool pool = connectionResource.getPool();
		// Iterates a copied array of the pool's sessions; each loses its listener before it is
		// unbound and closed.
		for (ExtendedClientSession session : pool.listAllObjects()
				.toArray(new ExtendedClientSession[0])) {
			session.setMessageReceiverListener(null);
			session.unbindAndClose();
		}
		pool.clear();
	}

	// Management of long messages..
	@Override
	public void longMessage(byte[] message, DeliverSm deliverSm) {
		// Assembled long messages reach the same listeners as unsegmented ones, with the
		// deliver_sm of the first segment received.
		notifyDefaultMessage(message, deliverSm);
	}

	/**
	 * Concatenator warnings are logged at error level through the resource's logger, fetched on
	 * each call.
	 */
	@Override
	public void error(BundleMessage message, Object... arguments) {
		SharedResourceLogger logger = connectionResource.getLogger();
		logger.error(message, arguments);
	}

}
