// Stand-in for the Rendezvous messaging client (not served by any registry): an in-process replacement of what the project calls.
package com.tibco.tibrv;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Carries messages between the transports of one JVM that name the same service and network: a message sent
 * on a subject goes to every listener of such a transport whose subject matches it ('*' one element, '>' the rest).
 */
public abstract class TibrvTransport {

    private static final Map<String, List<TibrvListener>> BUSES = new ConcurrentHashMap<String, List<TibrvListener>>();
    private static final AtomicLong INBOXES = new AtomicLong();

    private String description;
    private boolean destroyed;

    /** The name of the network that the transport is on: its service and network. */
    abstract String bus();

    List<TibrvListener> listeners() {
        return BUSES.computeIfAbsent(bus(), b -> new CopyOnWriteArrayList<TibrvListener>());
    }

    public void send(TibrvMsg msg) throws TibrvException {
        if (destroyed) {
            throw new TibrvException("The transport is destroyed", 42);
        }
        if (msg.getSendSubject() == null) {
            throw new TibrvException("The message has no send subject", 3);
        }
        for (TibrvListener listener : listeners()) {
            if (matches(listener.getSubject(), msg.getSendSubject())) {
                listener.deliver(new TibrvMsg(msg));
            }
        }
    }

    /** Sends the reply to the reply subject of the request. */
    public void sendReply(TibrvMsg reply, TibrvMsg request) throws TibrvException {
        if (request.getReplySubject() == null) {
            throw new TibrvException("The request has no reply subject", 3);
        }
        reply.setSendSubject(request.getReplySubject());
        send(reply);
    }

    /** A subject of its own, for the replies of one requestor. */
    public String createInbox() throws TibrvException {
        return "_INBOX." + Integer.toHexString(System.identityHashCode(this)) + "." + INBOXES.incrementAndGet();
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) throws TibrvException {
        this.description = description;
    }

    public void destroy() {
        destroyed = true;
        listeners().removeIf(listener -> listener.getTransport() == this);
    }

    public boolean isValid() {
        return !destroyed;
    }

    static boolean matches(String pattern, String subject) {
        String[] wanted = pattern.split("\\.");
        String[] given = subject.split("\\.");
        for (int i = 0; i < wanted.length; i++) {
            if (wanted[i].equals(">")) {
                return given.length > i;
            }
            if (i >= given.length || !(wanted[i].equals("*") || wanted[i].equals(given[i]))) {
                return false;
            }
        }
        return wanted.length == given.length;
    }
}
