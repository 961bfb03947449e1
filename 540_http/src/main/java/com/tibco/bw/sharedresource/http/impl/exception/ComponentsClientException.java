package com.tibco.bw.sharedresource.http.impl.exception;

import com.tibco.bw.sharedresource.http.api.TransportMessage;

import org.apache.http.StatusLine;

/**
 * <code>String</code> body content for common http failure status code. {@link #getStatusLine} returns the <code>StatusLine</code> associated
 * with this response. {@link #getException} returns the <code>TransportMessage</code> associated with this response.
 *
 */
public class ComponentsClientException extends Exception {

  /**
   * StatusLine from HttpComponents (org.apache.http). Otherwise this class matches ClientException
   * field for field.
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

  public ComponentsClientException( StatusLine statusLine, TransportMessage exceptionMessage ) {
    // The message is "ClientException", not this class name, so the message text alone does not
    // tell the two types apart.
    super( "ClientException" );
    this.statusLine = statusLine;
    this.exceptionMessage = exceptionMessage;
    // A null exceptionMessage or body fails construction with NullPointerException.
    content = exceptionMessage.getBody().getContent();
  }

  public byte[] getContent() {
    return content;
  }


}
