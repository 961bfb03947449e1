/*
 * Defines a fault whose code and message come either from a BundleMessage, optionally with format
 * parameters, or from plain text. It identifies itself by the AmazonS3ServiceException element in
 * the palette's target namespace, and every constructor passes straight to
 * Amazons3ActivityBaseException.
 */
package com.tibco.bw.palette.amazons3.runtime.fault;

import com.tibco.bw.palette.amazons3.model.amazons3.S3Constants;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.neo.localized.BundleMessage;

import javax.xml.namespace.QName;

import org.genxdm.ProcessingContext;

/**
 * The palette's AmazonS3ServiceException fault: its code and message.
 */
public class AmazonS3ServiceException extends Amazons3ActivityBaseException
{
  private static final long serialVersionUID = 1L;

  public static final QName FAULT_ELEMENT_QNAME = new QName(S3Constants.TARGET_NS, "AmazonS3ServiceException");

  public <N> AmazonS3ServiceException(ActivityContext<N> context, Integer code, BundleMessage lb)
  {
    super(context, code, lb);
  }

  public <N> AmazonS3ServiceException(ActivityContext<N> context, Integer code, BundleMessage lb, Object... params)
  {
    super(context, code, lb, params);
  }

  public <N> AmazonS3ServiceException(ActivityContext<N> context, int code, String message)
  {
    // String.valueOf makes the base class's text code from the int, so 403 becomes "403".
    super(context, String.valueOf(code), message);
  }

  public QName getFaultElementQName()
  {
    return FAULT_ELEMENT_QNAME;
  }

  public <N> void buildFault(ProcessingContext<N> pcx)
  {
  }
}
