/*
 * Lifecycle fault for the Tuxedo request/response activity; each constructor passes its arguments
 * straight to ActivityLifecycleFault.
 */
package com.tibco.bw.palette.tux.runtime.requestresponse;

import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.neo.localized.LocalizedMessage;

public class RequestResponseActivityLifecycleFault extends ActivityLifecycleFault
{
  private static final long serialVersionUID = 620L;

  public RequestResponseActivityLifecycleFault(LocalizedMessage localizedMessage, Throwable cause)
  {
    super(localizedMessage, cause);
  }

  public RequestResponseActivityLifecycleFault(LocalizedMessage localizedMessage)
  {
    super(localizedMessage);
  }

  /**
   * The numeric code becomes its decimal string, for example 42 becomes "42", before it reaches
   * the superclass.
   */
  public RequestResponseActivityLifecycleFault(int msgCode, String msg, Throwable cause)
  {
    super(String.valueOf(msgCode), msg, cause);
  }
}
