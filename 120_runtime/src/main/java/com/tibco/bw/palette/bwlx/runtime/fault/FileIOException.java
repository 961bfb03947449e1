/*
 * Activity fault for file or stream I/O failures, built from a localized message and optionally
 * the causing exception.
 */
package com.tibco.bw.palette.bwlx.runtime.fault;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.neo.localized.LocalizedMessage;

import javax.xml.namespace.QName;

public class FileIOException extends BWLXExceptions {
  String str;

  private static final long serialVersionUID = 6594506696681443454L;

  public <N> FileIOException(ActivityContext<N> activityContext, LocalizedMessage localizedMessage, Throwable t) {
    super(activityContext, localizedMessage, t);
  }

  public <N> FileIOException(ActivityContext<N> activityContext, LocalizedMessage locMsg) {
    super(activityContext, locMsg);
    
  }

  /**
   * Gives the qualified name of the fault element; the namespace is the same in every fault class
   * here, and only the local name differs.
   */
  public javax.xml.namespace.QName getFaultElementQName() {
    return new javax.xml.namespace.QName("http://schemas.tibco.com/bw/plugins/bwlx/1.0/bwlxExceptions", "FileIOException");
  }

}
