package com.tibco.bw.palette.jdbc.runtime.faults;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;

import javax.xml.namespace.QName;

/**
 * This class is a custom JDBCException for JDBC Activity timed out exception
 */
public class JDBCTimedOutException extends ActivityFault {
    
    /**
     * Takes a plain message and no cause. The class defines no buildFault, so it adds no child
     * elements to the fault data.
     */
    public <N> JDBCTimedOutException(ActivityContext<N> context, String message) {
        super(context, message);
    }

    /**
     * This method returns the name of fault element.
     * 
     * @see com.tibco.bw.runtime.ActivityFault#getFaultElementQName()
     */
    public QName getFaultElementQName() {
        return new QName(
                "http://schemas.tibco.com/bw/plugins/jdbc/5.0/jdbcExceptions", //$NON-NLS-1$
                "JDBCTimedOutException"); //$NON-NLS-1$
    }
}
