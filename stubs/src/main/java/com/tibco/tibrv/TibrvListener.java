// Stand-in for the Rendezvous messaging client (not served by any registry): an in-process replacement of what the project calls.
package com.tibco.tibrv;

/** Listens on a subject of a transport: each message that comes is an event of its queue for its callback. */
public class TibrvListener {

    private final TibrvQueue queue;
    private final TibrvMsgCallback callback;
    private final TibrvTransport transport;
    private final String subject;
    private final Object closure;

    public TibrvListener(TibrvQueue queue, TibrvMsgCallback callback, TibrvTransport transport, String subject, Object closure)
            throws TibrvException {
        if (subject == null || subject.isEmpty()) {
            throw new TibrvException("No subject to listen on", 3);
        }
        this.queue = queue;
        this.callback = callback;
        this.transport = transport;
        this.subject = subject;
        this.closure = closure;
        transport.listeners().add(this);
    }

    void deliver(TibrvMsg msg) {
        queue.add(() -> callback.onMsg(this, msg));
    }

    public String getSubject() {
        return subject;
    }

    public TibrvTransport getTransport() {
        return transport;
    }

    public Object getClosure() {
        return closure;
    }

    public TibrvQueue getQueue() {
        return queue;
    }

    public void destroy() {
        transport.listeners().remove(this);
    }
}
