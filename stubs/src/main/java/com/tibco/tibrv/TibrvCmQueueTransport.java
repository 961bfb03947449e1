// Stand-in for the Rendezvous messaging client (not served by any registry): an in-process replacement of what the project calls.
package com.tibco.tibrv;

/** A distributed queue member: a certified transport whose listeners share the messages of a subject. */
public class TibrvCmQueueTransport extends TibrvCmTransport {

    public TibrvCmQueueTransport(TibrvRvdTransport transport, String cmName) throws TibrvException {
        super(transport, cmName, false);
    }
}
