/*
 * Lifecycle fault the JNDI resource factory throws when create fails; it holds a localized message
 * and, through the two-argument constructor, the exception behind it.
 */
package com.tibco.bw.sr.jms.runtime.msf;

import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.neo.localized.LocalizedMessage;

/**
 * Thrown when any shared resource lifecycle operation fails.
 */
public class JNDISharedResourceException extends SharedResourceLifeCycleFault
{
	private static final long serialVersionUID = -4624656625437767158L;

public JNDISharedResourceException(LocalizedMessage localizedMessage, Throwable cause)
   {
      super(localizedMessage, cause);
   }

   public JNDISharedResourceException(LocalizedMessage localizedMessage)
   {
      super(localizedMessage);
   }
}
