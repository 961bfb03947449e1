/*
 * Lifecycle fault for a JMS connection shared resource, carrying a localized message and,
 * optionally, the cause; both constructors pass straight to SharedResourceLifeCycleFault.
 */
package com.tibco.bw.sr.jms.runtime.msf;

import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.neo.localized.LocalizedMessage;

/**
 * Thrown when a JMS connection shared resource lifecycle operation fails.
 */
public class JMSConnectionResourceException extends SharedResourceLifeCycleFault
{
	private static final long serialVersionUID = 6010312829222027179L;

public JMSConnectionResourceException(LocalizedMessage localizedMessage, Throwable cause)
   {
      super(localizedMessage, cause);
   }

   public JMSConnectionResourceException(LocalizedMessage localizedMessage)
   {
      super(localizedMessage);
   }
    

}
