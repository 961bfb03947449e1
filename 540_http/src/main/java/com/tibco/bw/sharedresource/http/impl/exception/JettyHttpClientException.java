/*
 * Carries a failed HTTP response as a checked exception, holding the status line as plain text,
 * its numeric code, and the response message.
 */
package com.tibco.bw.sharedresource.http.impl.exception;

import com.tibco.bw.sharedresource.http.api.TransportMessage;

public class JettyHttpClientException extends Exception {

  private final String statusLine;
  private final int statusCode;
  private final TransportMessage exceptionMessage;
  private final byte[] content;

  public String getStatusLine() {
    return this.statusLine;
  }

  public int getStatusCode() {
	    return this.statusCode;
	  }
  
  public TransportMessage getException() {
    return exceptionMessage;
  }

  public JettyHttpClientException( String statusLine, int statusCode, TransportMessage exceptionMessage ) {
    super( "ClientException" );
    this.statusLine = statusLine;
    this.statusCode = statusCode;
    this.exceptionMessage = exceptionMessage;
    exceptionMessage.getBody();
    // The body bytes are read once here, so exceptionMessage and its body must be non-null, and
    // getContent returns this captured array.
    content = exceptionMessage.getBody().getContent();
  }

  public byte[] getContent() {
    return content;
  }


}
