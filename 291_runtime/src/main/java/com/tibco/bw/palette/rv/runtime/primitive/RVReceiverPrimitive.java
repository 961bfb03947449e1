/*
 * Subscribes to one Rendezvous subject and turns each received message into a process event. init
 * records the transport and registers an advisory listener. receive then creates a plain or
 * certified listener on a private queue, starts a single dispatcher thread and marks the receiver
 * active. The dispatcher pumps the queue while active and waits on flowControlMonitorObject while
 * inactive, and Rendezvous calls onMsg on that thread. onMsg converts each message to XML and
 * hands it, with a new RVEventContext, to the event source context. stop pauses dispatching,
 * receive resumes it, and destroy ends the thread and frees the queue, listener and transport.
 */
package com.tibco.bw.palette.rv.runtime.primitive;

import com.tibco.bw.palette.rv.model.rv.RVEventSource;
import com.tibco.bw.palette.rv.model.rv.RendezvousSubscriber;
import com.tibco.bw.palette.rv.runtime.advisory.AdvisoryUtils;
import com.tibco.bw.palette.rv.runtime.fault.RVEventSourceFault;
import com.tibco.bw.palette.rv.runtime.fault.RVPaletteErrorMessageBundle;
import com.tibco.bw.palette.rv.runtime.fault.RVPluginException;
import com.tibco.bw.palette.rv.runtime.util.RVMessageDataHelper;
import com.tibco.bw.palette.rv.runtime.util.RVObjectRefSerializableResource;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.bw.runtime.SerializableActivityResource;
import com.tibco.neo.localized.LocalizedMessage;
import com.tibco.tibrv.Tibrv;
import com.tibco.tibrv.TibrvCmListener;
import com.tibco.tibrv.TibrvCmTransport;
import com.tibco.tibrv.TibrvException;
import com.tibco.tibrv.TibrvListener;
import com.tibco.tibrv.TibrvMsg;
import com.tibco.tibrv.TibrvMsgCallback;
import com.tibco.tibrv.TibrvMsgField;
import com.tibco.tibrv.TibrvQueue;
import com.tibco.tibrv.TibrvTransport;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.OptionalDataException;
import java.io.Serializable;
import java.io.StreamCorruptedException;
import java.util.Vector;
import java.util.concurrent.ThreadFactory;

/**
 * Implements the Rendezvous message callback so the listener created in receive delivers every
 * message to onMsg.
 */
public class RVReceiverPrimitive<N> implements TibrvMsgCallback {

    /** An object in a message field is a plain value, a collection of such values or an array. */
    private static final ObjectInputFilter FIELD_OBJECT_CLASSES = ObjectInputFilter.Config
            .createFilter("java.lang.*;java.util.*;!*");

    protected TibrvTransport tibrvTransport;
    protected TibrvListener listener;
    protected TibrvQueue tibqueue;
    DefaultDispatcher defdispatcher;
    /**
     * Volatile because destroy clears it from another thread while the dispatcher loop reads it.
     */
    volatile boolean doDispatch;
    Thread disp;
    String rvSubject;
    EventSourceContext<N> eveSourceContext;
    RVEventSource rvEventSource;
    ActivityLogger logger;

    /**
     * Shared with every RVEventContext. The dispatcher waits on it while inactive, and receive,
     * release and destroy notify it.
     */
    protected Object flowControlMonitorObject = new Object();
    /**
     * Volatile because it is read by the dispatcher thread and written by stop, receive and
     * destroy.
     */
    volatile boolean active = false;
    protected boolean bIsCertifiedTransport = false;
    protected boolean bIsXmlEncodingNeeded;
    protected boolean useRawRVObjectMode;

    protected ThreadFactory threadFactory;

    /**
     * dispatch() asks threadFactory for the dispatcher thread, so this overload must run before
     * receive starts dispatching.
     */
    public void init(TibrvTransport tibrvTransport, ActivityLogger activityLogger, ThreadFactory threadFactory) {
        this.logger = activityLogger;
        this.threadFactory = threadFactory;
        init(tibrvTransport);
    }

    public void init(TibrvTransport tibrvTransport) {
        this.tibrvTransport = tibrvTransport;
        AdvisoryUtils.addListener(this.tibrvTransport);
    }

    public void stopAdvisoryListener() {
        AdvisoryUtils.removeListener(this.tibrvTransport);
    }

    /**
     * Returns null and changes nothing while already active. A listener kept from an earlier call
     * is reused, so after stop() this only restarts dispatching.
     */
    public TibrvListener receive(RVEventSource rvEventSource, EventSourceContext<N> eveSourceContext)
            throws RVPluginException {
        if (logger == null) {
            logger = eveSourceContext.getActivityLogger(getClass());
        }

        if (logger.isInfoEnabled()) {
        	Object[] args = { rvEventSource.getSubject() };
            logger.info(RVPaletteErrorMessageBundle.INFO_SUBJECT_LISTENER, args );
         }

        if(active) {
            return null;
        }
        this.eveSourceContext = eveSourceContext;
        this.rvEventSource = rvEventSource;
        rvSubject = rvEventSource.getSubject();

        // XML encoding is used when either XML option is set; raw object mode is read only from
        // subscriber configurations.
        bIsXmlEncodingNeeded = rvEventSource.isNeedXMLFormat() || rvEventSource.isXmlFormat();
        if (rvEventSource instanceof RendezvousSubscriber) {
            useRawRVObjectMode = ((RendezvousSubscriber) rvEventSource).isRawRVObjectMode();
        }
        try {
            // Opens the Rendezvous environment before the queue and listener are created.
            Tibrv.open();
            if (listener == null) {
                // A certified transport gets a certified listener with explicit confirmation, so
                // messages are acknowledged only through RVEventContext.confirm. The flag also
                // tells the data helper to treat messages as certified.
                if (tibrvTransport instanceof TibrvCmTransport) {
                    bIsCertifiedTransport = true;
                    listener = new TibrvCmListener(getTibrvQueue(), this, (TibrvCmTransport) tibrvTransport, rvSubject, null);
                    ((TibrvCmListener) listener).setExplicitConfirm();

                } else {
                    listener = new TibrvListener(getTibrvQueue(), this, tibrvTransport, rvSubject, null);

                }
                // active is set before the notify, so a dispatcher woken from its wait after
                // stop() sees the receiver active and resumes dispatching.
                dispatch();
                this.setActive(true);
                synchronized (flowControlMonitorObject) {
                	this.flowControlMonitorObject.notify();
                }
            } else {
            	dispatch();
                this.setActive(true);
                synchronized (flowControlMonitorObject) {
                	this.flowControlMonitorObject.notify();
                }
            }

        } catch (TibrvException ex) {
            Object[] param = new Object[2];
            param[0] = rvEventSource.getSubject();
            param[1] = ex.getMessage();

            LocalizedMessage locMsg = new LocalizedMessage(RVPaletteErrorMessageBundle.CANNOT_ACTIVATE_TIB_LISTENER, param);

            throw new RVPluginException(eveSourceContext, locMsg);
        }
        return listener;
    }

    /**
     * Starts at most one dispatcher while defdispatcher is non-null. The dispatcher clears it
     * after a TibrvException, so a later call starts a new thread.
     */
    public void dispatch() {
        if (defdispatcher == null) {
            defdispatcher = new DefaultDispatcher();
            disp = threadFactory.newThread(defdispatcher);
            disp.start();
        }
    }

    /**
     * Creates the queue lazily and caches it until destroy; the listener and the dispatcher loop
     * both use this one queue.
     */
    public TibrvQueue getTibrvQueue() throws RVPluginException {
        if (tibqueue != null)
            return tibqueue;
        try {
            tibqueue = new TibrvQueue();
        } catch (TibrvException e) {
            Object[] param = new Object[1];
            param[0] = tibqueue != null ? tibqueue.getName() : null;

            LocalizedMessage locMsg = new LocalizedMessage(RVPaletteErrorMessageBundle.CANNOT_CREATE_TIBRVQUEUE, param);

            throw new RVPluginException(eveSourceContext, locMsg);
        }
        return tibqueue;
    }

    /**
     * Runs on the dispatcher thread. Messages arriving before receive has stored the event source
     * context are dropped after logging.
     */
    public void onMsg(TibrvListener listener,TibrvMsg data) {
        if (logger == null) {
            logger = eveSourceContext.getActivityLogger(getClass());
        }
        if (logger.isInfoEnabled()) {
            Object[] args = { data.getSendSubject() };
            logger.info(RVPaletteErrorMessageBundle.INFO_RECEIVED_MESSAGE, args );
         }
        
        if (eveSourceContext != null) {
            String id = eveSourceContext.getEventSourceName();
            try {
                N outputData = RVMessageDataHelper.getRVData(data, bIsCertifiedTransport, eveSourceContext
                        .getXMLProcessingContext(), eveSourceContext.getEventSourceOutputType(), "EventSource" , eveSourceContext.getEventSourceOutputType().getTargetNamespace(), bIsXmlEncodingNeeded,
                        id, useRawRVObjectMode);
                // In raw object mode the message's byte form also travels with the event as a
                // serializable resource keyed by the event source name.
                if (useRawRVObjectMode) {
                    SerializableActivityResource resource = new RVObjectRefSerializableResource(id, (Serializable)data.getAsBytes());

                    // Each event gets its own RVEventContext sharing this receiver's transport,
                    // listener and monitor, so confirm and reply act on this message.
                    eveSourceContext.newEvent(outputData, resource, id, new RVEventContext(data, tibrvTransport, listener,
                            flowControlMonitorObject, bIsXmlEncodingNeeded, eveSourceContext));

                } else {
                    eveSourceContext.newEvent(outputData, new RVEventContext(data, tibrvTransport, listener,
                            flowControlMonitorObject, bIsXmlEncodingNeeded, eveSourceContext));
                }

            } catch (IllegalStateException e) {
                // An IllegalStateException is only logged, with a message that depends on whether
                // the source starts a process; no event is created for the message.
                ActivityLogger logger = eveSourceContext.getActivityLogger(getClass());
                if (logger != null && logger.isErrorEnabled()) {
                    if (eveSourceContext.isProcessStarter()) {
                          Object[] param = { eveSourceContext.getEventSourceName(),e.getClass().getName() };
                          logger.error(RVPaletteErrorMessageBundle.RV_SUBSCRIBER_ILLEGALSTATE_EXCEPTION, param);
                    } else {
                         Object[] param = { eveSourceContext.getEventSourceName(),e.getClass().getName() };
                         logger.error(RVPaletteErrorMessageBundle.WAITFOR_RV_MSG_ILLEGALSTATE_EXCEPTION, param);
                    }
                }
            } catch (TibrvException e) {
                
                // A Rendezvous failure is logged and also delivered as a fault event, so the
                // process still sees it.
                Object[] param = { id,e.getClass().getName() };
                LocalizedMessage locMsg = new LocalizedMessage(RVPaletteErrorMessageBundle.EXCEPTION_EVENTSOURCE_FAIL, param);
                if(logger.isErrorEnabled()){
                    logger.error(RVPaletteErrorMessageBundle.EXCEPTION_EVENTSOURCE_FAIL, param );
                }
                eveSourceContext.newEvent(new RVEventSourceFault(eveSourceContext, locMsg, e));
            }
        }
    }
    
    /**
     * Reads the named field as a byte array and deserializes one object through the class filter.
     * Returns null when the field is absent or when any of the caught errors occurs.
     */
    public Object getObject(TibrvMsg msg, String fieldName) {
        try {
            byte[] array = (byte[]) msg.get(fieldName);
            if (array == null) {
                return null;
            }
            ByteArrayInputStream inBytes = new ByteArrayInputStream(array);
            ObjectInputStream inStream = new ObjectInputStream(inBytes);
            inStream.setObjectInputFilter(FIELD_OBJECT_CLASSES);
            return inStream.readObject();
        } catch (ClassNotFoundException e) {
            System.err.println("ERROR: Class not found while recovering object " + "from the stream");
            e.printStackTrace(System.err);

        } catch (OptionalDataException e) {
            System.err.println("ERROR: Unexpected data in the stream while " + "recovering object from the stream");
            e.printStackTrace(System.err);
        } catch (StreamCorruptedException e) {
            System.err.println("ERROR: Corrupted stream detected while recovering " + "object from the stream");
            e.printStackTrace(System.err);
        } catch (IOException e) {
            System.err.println("ERROR: IOException while recovering object from " + "the stream");
            e.printStackTrace(System.err);
        } catch (TibrvException e) {
            e.printStackTrace(System.err);
        }
        return null;
    }
    
    /**
     * Empties the message in two passes, because fields cannot be removed while they are being
     * walked by index. Fields that cannot be read are skipped. For fields a, b, a the names [a, b,
     * a] are recorded and removeField runs three times.
     */
    protected void flushReceivedMsg(TibrvMsg requestMsg) {
        
        if(requestMsg!=null) {
        int nCount = requestMsg.getNumFields();
        int nCurrentField = 0;

        // Vector of string
        // Can't remove field while we are iterating on them
        // so get the names of the fields we must remove
        Vector fieldNames = new Vector();
        for (; nCurrentField < nCount; nCurrentField++) {
            TibrvMsgField msgField = null;
            try {
                msgField = requestMsg.getFieldByIndex(nCurrentField);
            } catch (TibrvException e) {

                continue;
            }
            String strNeededName = msgField.name;

            fieldNames.add(strNeededName);

        }

        // Iterate on the elements name and remove all fields
        int nCurrentNameIndex = 0;
        for (; nCurrentNameIndex < fieldNames.size(); nCurrentNameIndex++) {
            String strNeededName = (String) fieldNames.get(nCurrentNameIndex);
            requestMsg.removeField(strNeededName);
        }
        }
    }

    public boolean isActive() {
        return active;
    }

    public DefaultDispatcher getDefdispatcher() {
        return defdispatcher;
    }

    public void setDefdispatcher(DefaultDispatcher defdispatcher) {
        this.defdispatcher = defdispatcher;
    }

    /**
     * Only clears the flag. The dispatcher notices at its next loop pass, at most about one second
     * later, after its current timed dispatch returns.
     */
    public void stop() {
        this.setActive(false);
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * Clearing both flags before notifyAll lets a waiting dispatcher wake and leave its loop. The
     * queue, listener and transport are destroyed after that.
     */
    public void destroy() {
        this.stopAdvisoryListener();
        this.setActive(false);
        this.setDoDispatch(false);
        synchronized (flowControlMonitorObject) {
            flowControlMonitorObject.notifyAll();
        }

        if (tibqueue != null) {
            tibqueue.destroy();
            tibqueue = null;
        }
        if (listener != null) {
            listener.destroy();
            listener = null;
        }
        this.setDefdispatcher(null);
        tibrvTransport.destroy();

    }


    public void setDoDispatch(boolean doDispatch) {
        this.doDispatch = doDispatch;
    }

    /**
     * Runs on the thread made by dispatch() and pumps the receiver's queue until
     * setDoDispatch(false).
     */
    class DefaultDispatcher implements Runnable {
        public DefaultDispatcher() {
        }

        @Override
        public void run() {
            try {
                doDispatch = true;
                while (doDispatch) {
                    if (isActive()) {
                        // The one-second timeout makes the loop check its flags at least once a
                        // second even when no messages arrive.
                        getTibrvQueue().timedDispatch(1.0);
                    } else {
                        // wait until the receiver is activated again
                        synchronized (flowControlMonitorObject) {
                            // Rechecked while holding the lock: receive and destroy change the
                            // flags before taking the lock to notify, so a change made after the
                            // outer check is seen here and no wakeup is missed.
                            if (!isActive() && doDispatch) {
                                flowControlMonitorObject.wait();
                            }

                        }
                    }
                }
            } catch (InterruptedException ex) {
                // Any exception ends the thread. Only a TibrvException clears defdispatcher, so
                // that a later dispatch() call can start a new thread.
                ex.printStackTrace();
            } catch (TibrvException ex) {
                ex.printStackTrace();
                setDefdispatcher(null);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

}
