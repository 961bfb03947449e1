package com.tibco.bw.sharedresource.http.runtime.inbound.jetty;

import org.eclipse.jetty.server.Request;
import org.eclipse.jetty.server.RequestLog;
import org.eclipse.jetty.server.Response;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Logs one line for each request that a connector served, at debug level of the
 * "com.tibco.bw.sharedresource.http.access" logger: connector, client, method, URI, status and
 * bytes written.
 */
public class HttpAccessLogger implements RequestLog {

  private static final Logger log = LoggerFactory.getLogger("com.tibco.bw.sharedresource.http.access");

  private final String connector;

  private HttpAccessLogger(String connector) {
    this.connector = connector;
  }

  public void log(Request request, Response response) {
    if (log.isDebugEnabled()) {
      log.debug("{} {} \"{} {} {}\" {} {}", connector, request.getRemoteAddr(), request.getMethod(), request.getRequestURI(),
          request.getProtocol(), response.getCommittedMetaData().getStatus(), response.getHttpChannel().getBytesWritten());
    }
  }

  public static class Builder {

    private String connector;

    public Builder connector(String connector) {
      this.connector = connector;
      return this;
    }

    public HttpAccessLogger build() {
      return new HttpAccessLogger(connector);
    }
  }
}
