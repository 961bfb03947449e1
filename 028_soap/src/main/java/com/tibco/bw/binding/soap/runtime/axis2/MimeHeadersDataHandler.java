/*
 * Axiom data handler that can carry extra MIME headers for an attachment's part; only the two
 * constructors taking a header list set them, and the getter returns that list.
 */
package com.tibco.bw.binding.soap.runtime.axis2;

import java.net.URL;
import java.util.List;

import javax.activation.DataSource;

import org.apache.axiom.attachments.ByteArrayDataSource;
import org.apache.axiom.attachments.ConfigurableDataHandler;
import org.apache.axiom.mime.Header;

public class MimeHeadersDataHandler
  extends ConfigurableDataHandler
{
  /**
   * This is null for the first three constructors, and the list is kept by reference rather than
   * copied.
   */
  private List<Header> extraMimeHeaders;
  
  public MimeHeadersDataHandler(DataSource ds)
  {
    super(ds);
  }
  
  public MimeHeadersDataHandler(Object data, String type)
  {
    super(data, type);
  }
  
  public MimeHeadersDataHandler(URL url)
  {
    super(url);
  }
  
  public MimeHeadersDataHandler(ByteArrayDataSource bads, List<Header> additionalHeaders)
  {
    super(bads);
    this.extraMimeHeaders = additionalHeaders;
  }
  
  public MimeHeadersDataHandler(String data, String contentType, List<Header> additionalHeaders)
  {
    super(data, contentType);
    this.extraMimeHeaders = additionalHeaders;
  }
  
  /**
   * The return type is a raw List holding Header entries; it is null when no header list was
   * given.
   */
  public List getExtraMimePartHeaders()
  {
    return this.extraMimeHeaders;
  }
}
