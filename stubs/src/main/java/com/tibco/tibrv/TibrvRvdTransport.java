// Stand-in for the Rendezvous messaging client (not served by any registry): an in-process replacement of what the project calls.
package com.tibco.tibrv;

/** A transport on a service and network; the daemon is this JVM. */
public class TibrvRvdTransport extends TibrvTransport {

    private final String service;
    private final String network;

    public TibrvRvdTransport() throws TibrvException {
        this(null, null, null);
    }

    public TibrvRvdTransport(String service, String network, String daemon) throws TibrvException {
        this.service = service == null || service.isEmpty() ? "7500" : service;
        this.network = network == null ? "" : network;
    }

    String bus() {
        return service + ";" + network;
    }
}
