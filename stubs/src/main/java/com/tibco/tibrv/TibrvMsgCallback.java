// Stand-in for the Rendezvous messaging client (not served by any registry): an in-process replacement of what the project calls.
package com.tibco.tibrv;

/** Receives the messages of a listener when its queue dispatches them. */
public interface TibrvMsgCallback {
    void onMsg(TibrvListener listener, TibrvMsg msg);
}
