/*
 * Fault raised by the close-stream activity, built from a localized message and optionally a
 * cause. It reports itself under the CloseStreamException element of the bwlx exceptions
 * namespace.
 */
package com.tibco.bw.palette.bwlx.runtime.fault;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.neo.localized.LocalizedMessage;

import javax.xml.namespace.QName;

public class CloseStreamException
  extends BWLXExceptions
{
  private static final long serialVersionUID = -1781262707410565707L;
  
  /**
   * The close-stream activity uses this when closing throws, keeping the original exception as the
   * cause.
   */
  public <N> CloseStreamException(ActivityContext<N> activityContext, LocalizedMessage localizedMessage, Throwable cause)
  {
    super(activityContext,localizedMessage,cause);
  }
  
  public <N> CloseStreamException(ActivityContext<N> activityContext,LocalizedMessage locMsg,String message)
  {
    super(activityContext,locMsg);
  }
  
  public <N> CloseStreamException(ActivityContext<N> activityContext,LocalizedMessage locMsg)
  {
    super(activityContext,locMsg);
  }
  
  @Override
public QName getFaultElementQName()
  {
    return new QName("http://schemas.tibco.com/bw/plugins/bwlx/1.0/bwlxExceptions",
        "CloseStreamException");
  }
}
