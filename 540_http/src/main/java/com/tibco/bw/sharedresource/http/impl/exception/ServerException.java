/*
 * Wraps a failed HTTP response as a checked exception, built from either of two StatusLine types
 * or from a bare status code. Every constructor fills statusCode, exceptionMessage and content, so
 * getStatusCode and getContent work however the exception was built.
 */
package com.tibco.bw.sharedresource.http.impl.exception;

import com.tibco.bw.sharedresource.http.api.TransportMessage;

import org.apache.http.StatusLine;

/**
 * <code>String</code> body content for common http failure code. {@link #getStatusLine} returns the
 * <code>StatusLine</code> associated with this response. {@link #getExceptionMessage} returns the <code>TransportMessage</code> associated with the
 * response.
 *
 */

public class ServerException extends Exception {

  private final TransportMessage exceptionMessage;
  private final int statusCode;
  private final byte[] content;
  /**
   * Not final because each constructor assigns at most one of the two status line fields.
   * getStatusLine is null unless the first constructor was used, and getCommonsStatusLine is null
   * unless the second was.
   */
  private StatusLine statusLine;
  private org.apache.commons.httpclient.StatusLine statusLineCommons;

  public int getStatusCode() {
    return statusCode;
  }

  public StatusLine getStatusLine() {
    return statusLine;
  }
  
  public org.apache.commons.httpclient.StatusLine getCommonsStatusLine() {
	    return statusLineCommons;
	  }

  public ServerException( StatusLine statusLine, TransportMessage exceptionMessage ) {
    super( "ServerException" );
    this.statusLine = statusLine;
    statusCode = statusLine.getStatusCode();
    this.exceptionMessage = exceptionMessage;
    // exceptionMessage and its body must be non-null here, and the body bytes are captured once.
    content = exceptionMessage.getBody().getContent();
  }

  public ServerException( org.apache.commons.httpclient.StatusLine statusLine, TransportMessage exceptionMessage ) {
	    super( "ServerException" );
	    statusLineCommons = statusLine;
	    statusCode = statusLine.getStatusCode();
	    this.exceptionMessage = exceptionMessage;
	    content = exceptionMessage.getBody().getContent();
	  }
  
  /**
   * Leaves both status line fields null, so only getStatusCode reports the status.
   */
  public ServerException( int statusCode, TransportMessage exceptionMessage ) {
    super( "ServerException" );
    this.statusCode = statusCode;
    this.exceptionMessage = exceptionMessage;
    content = exceptionMessage.getBody().getContent();
  }

  public TransportMessage getExceptionMessage() {
    return exceptionMessage;
  }

  /**
   * @return Returns the content.
   */
  public byte[] getContent() {
    return content;
  }

}
