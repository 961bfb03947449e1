/*
 * Lifecycle fault for the Salesforce composite activity that takes only a message and passes it to
 * ActivityLifecycleFault.
 */
package com.tibco.bw.palette.salesforce.composite.runtime.fault;

import com.tibco.bw.runtime.ActivityLifecycleFault;

public class SalesforceCompositeActivityLifecycleFault extends ActivityLifecycleFault
{

	private static final long serialVersionUID = 6098514979064369160L;

  public SalesforceCompositeActivityLifecycleFault(String message)
  {
    super(message);
  }
}
