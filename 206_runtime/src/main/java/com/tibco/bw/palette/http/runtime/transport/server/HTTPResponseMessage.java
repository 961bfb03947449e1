/*
 * Declares read and write access to a response message whose payload is a node of type N. It
 * covers headers, text or byte content, charset and status line, together with the processing
 * context that the node belongs to.
 */
package com.tibco.bw.palette.http.runtime.transport.server;

import java.io.IOException;
import java.util.Iterator;

import org.genxdm.ProcessingContext;

public abstract interface HTTPResponseMessage<N>
{
  public abstract Iterator<String> getHeaderNames()
    throws IOException;

  public abstract Object getHeaderValue(String name)
    throws IOException;

  public abstract void setHeaderValue(String name, String value)
    throws IOException;

  public abstract String getContentType()
    throws IOException;

  public abstract String getHeader();

  public abstract void setHeader(String header);

  public abstract N getDynamicHeaders();

  public abstract boolean isUsingAsciiContent();

  public abstract String getAsciiContent();

  public abstract void setAsciiContent(String data);

  public abstract byte[] getByteContent();

  public abstract void setByteContent(byte[] data);

  public abstract String getCharset()
    throws IOException;

  public abstract void setCharset(String charset);

  public abstract String getStatusLine();

  public abstract N getPayload();

  /**
   * Paired with getPayload so callers can navigate the returned node through the context that owns
   * it.
   */
  public abstract ProcessingContext<N> getProcessingContext();
}
