/*
 * Fault for XML schema validation errors, always built from a localized message and the causing
 * exception.
 */
package com.tibco.bw.palette.bwlx.runtime.fault;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.neo.localized.LocalizedMessage;

import javax.xml.namespace.QName;

public class ValidationException extends BWLXExceptions {
  
  
  private static final long serialVersionUID = 7995342923133265621L;

  public <N> ValidationException(ActivityContext<N> activityContext, LocalizedMessage errorCode, Throwable t) {
    super(activityContext,errorCode, t);
  }

  public javax.xml.namespace.QName getFaultElementQName() {
    // The local name XMLSchemaValidationException differs from the class name, so matching on the
    // fault element must use that name.
    return new javax.xml.namespace.QName("http://schemas.tibco.com/bw/plugins/bwlx/1.0/bwlxExceptions",
    "XMLSchemaValidationException");
  }

}
