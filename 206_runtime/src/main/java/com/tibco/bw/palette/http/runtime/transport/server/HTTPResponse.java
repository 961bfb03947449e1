/*
 * Declares the operations on an outgoing HTTP response: status, headers, content type and length,
 * and the stream the body is written to.
 */
package com.tibco.bw.palette.http.runtime.transport.server;

import java.io.IOException;
import java.io.OutputStream;

public abstract interface HTTPResponse
{
  public abstract void setStatus(int status);

  public abstract void setContentLength(int contentLength);

  public abstract OutputStream getOutputStream()
    throws IOException;

  public abstract void addHeader(String name, String value);

  public abstract void setHeader(String name, String value);

  public abstract void setContentType(String type);

  /**
   * An overload of setStatus that also takes a status phrase.
   */
  public abstract void setStatus(int statusCode, String statusPhrase);

  public abstract String getStatus();
}
