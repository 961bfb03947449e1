/*
 * Abstract base for S3 activity faults raised to the runtime through ActivityFault. Each
 * constructor turns its code into the string fault code the parent takes, and builds the message
 * from a localized bundle entry, a plain string, or a string with a cause. Subclasses name their
 * fault element's QName and write the fault content in buildFault.
 */
package com.tibco.bw.palette.amazons3.runtime.fault;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.neo.localized.BundleMessage;

import javax.xml.namespace.QName;

import org.genxdm.ProcessingContext;

public abstract class Amazons3ActivityBaseException extends ActivityFault
{
  private static final long serialVersionUID = -5440789397181042804L;

  public <N> Amazons3ActivityBaseException(ActivityContext<N> context, Integer code, BundleMessage lb)
  {
    // An empty parameter array fills the bundle message with no substitutions.
    super(context, code.toString(), ActivityFault.createLocalizedMessage(lb, new Object[0]).toString());
  }

  public <N> Amazons3ActivityBaseException(ActivityContext<N> context, Integer code, BundleMessage lb, Object[] params)
  {
    super(context, code.toString(), ActivityFault.createLocalizedMessage(lb, params).toString());
  }

  public <N> Amazons3ActivityBaseException(ActivityContext<N> context, Integer code, String message, String status)
  {
    super(context, code.toString(), message);
  }

  /**
   * This overload takes a primitive int, so String.valueOf converts it instead of toString.
   */
  public <N> Amazons3ActivityBaseException(ActivityContext<N> context, int code, String message, Throwable cause)
  {
    super(context, String.valueOf(code), message, cause);
  }

  public <N> Amazons3ActivityBaseException(ActivityContext<N> context, String type, String message)
  {
    super(context, type, message);
  }

  public abstract QName getFaultElementQName();

  public abstract <N> void buildFault(ProcessingContext<N> pcx);
}
