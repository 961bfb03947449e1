/*
 * Fault for failures while writing a stream to a file, created from a localized message plus
 * either a message string or a cause.
 */
package com.tibco.bw.palette.bwlx.runtime.fault;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.neo.localized.LocalizedMessage;

import javax.xml.namespace.QName;

public class StreamToFileException extends BWLXExceptions{
  /**
   * Holds the message given to the String constructor; the other constructors leave it null.
   */
  String str;
  
  
  private static final long serialVersionUID = 6627566132167257050L;
  
  public <N> StreamToFileException(ActivityContext<N> activityContext, LocalizedMessage localizedMessage) {
    super(activityContext, localizedMessage);
  }

  /**
   * The message also goes to the BWLXExceptions String constructor, besides being kept in str.
   */
  public <N> StreamToFileException(ActivityContext<N> activityContext, LocalizedMessage localizedMessage, String message) {
    super(activityContext, localizedMessage, message);
    this.str = message;
  }

public <N> StreamToFileException(ActivityContext<N> activityContext,
      LocalizedMessage localizedMessage, Throwable t) {
    super(activityContext, localizedMessage, t);
  }

public javax.xml.namespace.QName getFaultElementQName() {
    return new javax.xml.namespace.QName("http://schemas.tibco.com/bw/plugins/bwlx/1.0/bwlxExceptions", "StreamToFileException");
  }

}
