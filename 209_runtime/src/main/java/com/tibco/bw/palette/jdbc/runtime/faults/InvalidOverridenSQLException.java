/*
 * Fault for an overridden SQL statement that is invalid. Its three constructors take a localized
 * message, a cause, or both, and pass them unchanged to ActivityFault; the fault element is named
 * by getFaultElementQName.
 */
package com.tibco.bw.palette.jdbc.runtime.faults;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.neo.localized.LocalizedMessage;

import javax.xml.namespace.QName;

public class InvalidOverridenSQLException extends ActivityFault {
    
    /**
     * A fixed serial version keeps instances serialized earlier readable; changing it makes their
     * deserialization fail.
     */
    private static final long serialVersionUID = -2297236153966354347L;

    public <N> InvalidOverridenSQLException(ActivityContext<N> activityContext,LocalizedMessage localizedMessage) {
        super(activityContext, localizedMessage);
    }
    
    public <N> InvalidOverridenSQLException(ActivityContext<N> activityContext, Throwable cause) {
        super(activityContext, cause);
    }
    
    public <N> InvalidOverridenSQLException(ActivityContext<N> activityContext, LocalizedMessage localizedMessage, Throwable cause) {
        super(activityContext, localizedMessage, cause);
    }
    
    /**
     * This method returns the name of fault element.
     * 
     * @see com.tibco.bw.runtime.ActivityFault#getFaultElementQName()
     */
    public QName getFaultElementQName() {
        // The local name matches the class name, in the same jdbcExceptions namespace as the other
        // JDBC faults.
        return new QName(
                "http://schemas.tibco.com/bw/plugins/jdbc/5.0/jdbcExceptions", //$NON-NLS-1$
                "InvalidOverridenSQLException"); //$NON-NLS-1$
    }
    

}
