/*
 * Reports a Redshift plugin failure as a SharedResourceLifeCycleFault that carries a localized
 * message, with or without the underlying cause. Both constructors pass their arguments straight
 * to the superclass.
 */
package com.tibco.bw.sharedresource.amazonredshift.runtime;

import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.neo.localized.LocalizedMessage;

public class RedshiftPluginSRException extends SharedResourceLifeCycleFault {
	/**
	 * A fixed serialVersionUID keeps serialized instances readable as long as it does not change.
	 */
	private static final long serialVersionUID = 2636520260592532723L;

	public RedshiftPluginSRException(LocalizedMessage message, Throwable e) {
        super(message, e);
    }
    
    public RedshiftPluginSRException(LocalizedMessage message) {
        super(message);
    }   
}
