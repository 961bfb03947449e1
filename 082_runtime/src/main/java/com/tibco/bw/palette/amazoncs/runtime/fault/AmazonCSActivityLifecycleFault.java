package com.tibco.bw.palette.amazoncs.runtime.fault;

import com.tibco.bw.runtime.ActivityLifecycleFault;

/**
 * 
 * 
 *         This class used for exception handling<br/>
 *         This class is extends from ActivityLifecycleFault class
 * 
 */
public class AmazonCSActivityLifecycleFault extends ActivityLifecycleFault {

  private static final long serialVersionUID = 6098514979064369160L;

  /**
   * Carries only a message. No fault code or cause is attached.
   */
  public AmazonCSActivityLifecycleFault(String message) {
    super(message);
  }
}
