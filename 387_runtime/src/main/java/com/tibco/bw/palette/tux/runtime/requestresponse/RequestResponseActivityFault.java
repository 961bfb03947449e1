/*
 * Activity fault for the Tuxedo request/response activity; it passes the context, message and
 * optional cause to ActivityFault and names the fault element.
 */
package com.tibco.bw.palette.tux.runtime.requestresponse;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.neo.localized.LocalizedMessage;

import javax.xml.namespace.QName;

public class RequestResponseActivityFault extends ActivityFault
{
  private static final long serialVersionUID = 620L;

  public <N> RequestResponseActivityFault(ActivityContext<N> activityContext, LocalizedMessage localizedMessage, Throwable cause)
  {
    super(activityContext, localizedMessage, cause);
  }

  public <N> RequestResponseActivityFault(ActivityContext<N> activityContext, LocalizedMessage localizedMessage)
  {
    super(activityContext, localizedMessage);
  }

  /**
   * A new QName is built on each call from a fixed namespace and the local name
   * TuxedoPluginException.
   */
  public QName getFaultElementQName()
  {
    return new QName("http://tns.tibco.com/bw/tux/requestresponse/fault", "TuxedoPluginException");
  }
}
