// Stand-in for the Rendezvous messaging client (not served by any registry): an in-process replacement of what the project calls.
package com.tibco.tibrv;

/** The certified stamps of a message. */
public class TibrvCmMsg {

    /** The sequence number of a certified message; 0 for one that was not sent certified. */
    public static long getSequence(TibrvMsg msg) throws TibrvException {
        return msg.cmSequence;
    }

    /** The name of the certified transport that sent it; null for one that was not sent certified. */
    public static String getSender(TibrvMsg msg) throws TibrvException {
        return msg.cmSender;
    }
}
