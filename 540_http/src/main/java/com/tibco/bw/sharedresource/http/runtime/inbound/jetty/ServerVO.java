package com.tibco.bw.sharedresource.http.runtime.inbound.jetty;

import org.eclipse.jetty.server.Server;

/**
 * A Jetty server shared by the connectors of one host and port, with the count of connectors that
 * use it: the last one to go stops it.
 */
class ServerVO {

  private final Server server;
  private int refCount;

  ServerVO(Server server, int refCount) {
    this.server = server;
    this.refCount = refCount;
  }

  Server getServer() {
    return server;
  }

  synchronized int getRefCount() {
    return refCount;
  }

  synchronized void incrementRefCount() {
    refCount++;
  }

  synchronized void decrementRefCount() {
    refCount--;
  }
}
