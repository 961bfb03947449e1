/*
 * Lifecycle fault raised by the Cassandra shared-resource factory, carrying a localized message
 * and, through the first constructor, the exception that caused it.
 */
package com.tibco.bw.sharedresource.cassandra.runtime;

import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.neo.localized.LocalizedMessage;

public class CassandraPluginSRException extends SharedResourceLifeCycleFault
{
	  private static final long serialVersionUID = 2636520260592532723L;

	  public CassandraPluginSRException(LocalizedMessage message, Throwable cause)
	  {
	    super(message, cause);
	  }

	  public CassandraPluginSRException(LocalizedMessage msg)
	  {
	    super(msg);
	  }
}
