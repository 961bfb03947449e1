package com.tibco.bw.sharedresource.smpp.runtime;

import com.tibco.bw.sharedresource.smpp.runtime.core.ExtendedClientSession;
import com.tibco.bw.sharedresource.smpp.runtime.core.SmppConnectionPool;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

import org.jsmpp.bean.AlertNotification;
import org.jsmpp.bean.DataSm;
import org.jsmpp.bean.DeliverSm;
import org.jsmpp.extra.ProcessRequestException;
import org.jsmpp.session.DataSmResult;
import org.jsmpp.session.MessageReceiverListener;
import org.jsmpp.session.Session;

/**
 * Passes each incoming deliver_sm on every pooled session to all registered listeners. Listeners
 * sit in a set, so adding an equal listener twice registers it only once. Delivery iterates a
 * snapshot, so a listener may be added or removed meanwhile.
 */
public class ShortMessageReceiver {

    private final SmppConnectionResource resource;
    private final CopyOnWriteArraySet<SmppMessageListener> listeners = new CopyOnWriteArraySet<SmppMessageListener>();

    public ShortMessageReceiver(SmppConnectionResource resource) {
        this.resource = resource;
    }

    public void addListener(SmppMessageListener listener) {
        this.listeners.add(listener);
    }

    public void removeListener(SmppMessageListener listener) {
        this.listeners.remove(listener);
    }

    /**
     * Open connections to the SMSC to receive messages by borrowing every
     * session of the pool once and returning it afterwards.
     *
     * @throws Exception
     *             if a session could not be borrowed from the pool
     */
    public void start() throws Exception {
        SmppConnectionPool pool = this.resource.getPool();
        ArrayList<ExtendedClientSession> sessions = new ArrayList<ExtendedClientSession>();
        try {
            // All borrowed sessions are held until the loop ends, so the pool must create up to
            // getMaxTotal() distinct sessions instead of handing the same one back each time.
            for (int i = 0; i < pool.getMaxTotal(); i++) {
                sessions.add(pool.borrowObject());
            }
        } finally {
            // Runs even when a borrow throws, so sessions borrowed before the failure go back to
            // the pool before the exception propagates.
            for (ExtendedClientSession session : sessions) {
                pool.returnObject(session);
            }
        }
    }

    /**
     * Attach the message receiver listener to the given session.
     *
     * @param session the session to listen on
     */
    public void attachSmppMessageListener(ExtendedClientSession session) {

        session.setMessageReceiverListener(new MessageReceiverListener() {

            @Override
            public void onAcceptDeliverSm(DeliverSm deliverSm) throws ProcessRequestException {

                // The default message type is checked first. A deliver_sm that is neither default
                // nor a delivery receipt reaches no listener.
                if (deliverSm.isDefaultMessageType()) {
                    for (SmppMessageListener listener : ShortMessageReceiver.this.listeners) {
                        listener.onDefaultMessage(deliverSm);
                    }
                } else if (deliverSm.isSmscDeliveryReceipt()) {
                    for (SmppMessageListener listener : ShortMessageReceiver.this.listeners) {
                        listener.onDeliveryReceipt(deliverSm);
                    }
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
     * Stop listening for responses from the SMSC.
     */
    public void stop() {
        SmppConnectionPool pool = this.resource.getPool();
        // The pool's list is copied into an array first. The listener is cleared before unbind, so
        // messages arriving while the session closes are not dispatched.
        for (ExtendedClientSession session : pool.listAllObjects().toArray(new ExtendedClientSession[0])) {
            session.setMessageReceiverListener(null);
            session.unbindAndClose();

        }
        // Drops the pool's idle objects after their sessions have been closed.
        pool.clear();
    }
}
