/*
 * Activity fault built from just an activity context and an underlying cause, both handed to the
 * base class.
 */
package com.tibco.bw.palette.jms.runtime.fault;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;

public class JMSInvalidInputFault extends ActivityFault {

  public JMSInvalidInputFault(ActivityContext aCtx, Throwable cause) {
    super(aCtx, cause);
  }

}
