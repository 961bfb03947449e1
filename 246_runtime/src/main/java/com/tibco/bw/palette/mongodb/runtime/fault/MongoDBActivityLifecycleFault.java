package com.tibco.bw.palette.mongodb.runtime.fault;

import com.tibco.bw.runtime.ActivityLifecycleFault;

/**
 * Fault encountered by a MongoDB activity during its
 * activity lifecycle.
 */
public class MongoDBActivityLifecycleFault extends ActivityLifecycleFault {
    /**
     * Fixed serialization version. Changing it stops instances written with the old value from
     * deserializing.
     */
    private static final long serialVersionUID = 6098514979064369160L;

/**
   * Construct a new MongoDBActivityLifecycleFault exception.
   * @param message the String that has the details of exception.
   */
  public MongoDBActivityLifecycleFault(String message)
  {
    super(message);
  }
}
