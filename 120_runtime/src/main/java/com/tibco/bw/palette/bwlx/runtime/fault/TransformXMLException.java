/*
 * Fault for XML transformation failures; its only constructor requires a cause, and its fault
 * element is named TransformXMLException.
 */
package com.tibco.bw.palette.bwlx.runtime.fault;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.neo.localized.LocalizedMessage;

import javax.xml.namespace.QName;

public class TransformXMLException extends BWLXExceptions{
  private static final long serialVersionUID = 4505027691571705493L;
  
  public <N> TransformXMLException(ActivityContext<N> activityContext, LocalizedMessage localizedMessage, Throwable cause) {
    super(activityContext, localizedMessage, cause);
  }

  public javax.xml.namespace.QName getFaultElementQName() {
    return new javax.xml.namespace.QName("http://schemas.tibco.com/bw/plugins/bwlx/1.0/bwlxExceptions", "TransformXMLException");
  }

}
