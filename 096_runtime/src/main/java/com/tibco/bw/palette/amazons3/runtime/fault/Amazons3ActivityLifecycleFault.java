/*
 * Lets S3 activity code raise the runtime's lifecycle fault using only a plain message.
 */
package com.tibco.bw.palette.amazons3.runtime.fault;

import com.tibco.bw.runtime.ActivityLifecycleFault;

public class Amazons3ActivityLifecycleFault extends ActivityLifecycleFault
{
  private static final long serialVersionUID = 6098514979064369160L;

  public Amazons3ActivityLifecycleFault(String message)
  {
    super(message);
  }
}
