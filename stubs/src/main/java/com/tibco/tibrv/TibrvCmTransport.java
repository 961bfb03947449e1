// Stand-in for the Rendezvous messaging client (not served by any registry): an in-process replacement of what the project calls.
package com.tibco.tibrv;

/** A certified transport over a transport: it stamps what it sends with its name and a sequence number. */
public class TibrvCmTransport extends TibrvTransport {

    private final TibrvRvdTransport transport;
    private final String name;
    private long sequence;
    private final java.util.Map<String, String> listenersByName = new java.util.concurrent.ConcurrentHashMap<String, String>();

    public TibrvCmTransport(TibrvRvdTransport transport) throws TibrvException {
        this(transport, null, false);
    }

    public TibrvCmTransport(TibrvRvdTransport transport, String cmName, boolean requestOld) throws TibrvException {
        this.transport = transport;
        this.name = cmName;
    }

    String bus() {
        return transport.bus();
    }

    public TibrvRvdTransport getTransport() {
        return transport;
    }

    public String getName() {
        return name;
    }

    /** Pre-registers a certified listener of that name on the subject: the names that this transport sends to. */
    public void addListener(String cmName, String subject) throws TibrvException {
        listenersByName.put(cmName, subject);
    }

    public synchronized void send(TibrvMsg msg) throws TibrvException {
        msg.cmSender = name;
        msg.cmSequence = ++sequence;
        try {
            super.send(msg);
        } finally {
            msg.cmSender = null;
            msg.cmSequence = 0;
        }
    }
}
