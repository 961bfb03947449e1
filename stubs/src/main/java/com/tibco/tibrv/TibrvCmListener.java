// Stand-in for the Rendezvous messaging client (not served by any registry): an in-process replacement of what the project calls.
package com.tibco.tibrv;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** Listens certified: with explicit confirmation, a message stays unconfirmed until confirmMsg. */
public class TibrvCmListener extends TibrvListener {

    private boolean explicitConfirm;
    private final Set<Long> unconfirmed = ConcurrentHashMap.newKeySet();

    public TibrvCmListener(TibrvQueue queue, TibrvMsgCallback callback, TibrvCmTransport transport, String subject, Object closure)
            throws TibrvException {
        super(queue, callback, transport, subject, closure);
    }

    public void setExplicitConfirm() throws TibrvException {
        explicitConfirm = true;
    }

    void deliver(TibrvMsg msg) {
        if (explicitConfirm && msg.cmSequence > 0) {
            unconfirmed.add(msg.cmSequence);
        }
        super.deliver(msg);
    }

    /** Confirms a certified message; one that was never delivered unconfirmed is refused. */
    public void confirmMsg(TibrvMsg msg) throws TibrvException {
        if (!unconfirmed.remove(TibrvCmMsg.getSequence(msg))) {
            throw new TibrvException("Message " + TibrvCmMsg.getSequence(msg) + " is not waiting for confirmation", 27);
        }
    }
}
