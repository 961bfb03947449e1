package com.tibco.bw.sharedresource.http.impl.exception;

import com.tibco.bw.sharedresource.http.api.TransportMessage;

import org.apache.commons.httpclient.StatusLine;

/**
 * <code>String</code> body content for common http failure status code. {@link #getStatusLine} returns the <code>StatusLine</code> associated
 * with this response. {@link #getException} returns the <code>TransportMessage</code> associated with this response.
 *
 */
public class ClientException extends Exception {

  /**
   * Status line from the legacy commons-httpclient API (org.apache.commons.httpclient), unlike
   * ComponentsClientException, which holds the HttpComponents type.
   */
  private final StatusLine statusLine;
  private final TransportMessage exceptionMessage;
  private final byte[] content;

  public StatusLine getStatusLine() {
    return this.statusLine;
  }

  public TransportMessage getException() {
    return exceptionMessage;
  }

  public ClientException( StatusLine statusLine, TransportMessage exceptionMessage ) {
    super( "ClientException" );
    this.statusLine = statusLine;
    this.exceptionMessage = exceptionMessage;
    // Body bytes are read once here, so a null exceptionMessage or body fails construction with
    // NullPointerException. getContent returns this same array.
    content = exceptionMessage.getBody().getContent();
  }

  public byte[] getContent() {
    return content;
  }


}
