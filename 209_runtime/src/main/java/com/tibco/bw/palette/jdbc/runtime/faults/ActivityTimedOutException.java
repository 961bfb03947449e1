/*
 * Fault for an activity that timed out. It forwards context, message and cause to ActivityFault
 * and reports its element in the plugin exceptions namespace, not the jdbcExceptions one.
 */
package com.tibco.bw.palette.jdbc.runtime.faults;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.neo.localized.LocalizedMessage;

import javax.xml.namespace.QName;

public class ActivityTimedOutException extends ActivityFault {
    
    public <N> ActivityTimedOutException(ActivityContext<N> activityContext, LocalizedMessage localizedMessage, Throwable cause) {
        super(activityContext, localizedMessage, cause);
    }
    
    /**
     * This method returns the name of fault element.
     * 
     * @see com.tibco.bw.runtime.ActivityFault#getFaultElementQName()
     */
    public QName getFaultElementQName() {
        // Callers that match on this fault depend on this namespace and local name.
        return new QName(
                "http://schemas.tibco.com/bw/pe/plugin/5.0/exceptions", //$NON-NLS-1$
                "ActivityTimedOutException"); //$NON-NLS-1$
    }

}
