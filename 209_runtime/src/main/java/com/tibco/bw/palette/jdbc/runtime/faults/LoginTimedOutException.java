package com.tibco.bw.palette.jdbc.runtime.faults;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.neo.localized.LocalizedMessage;

import javax.xml.namespace.QName;

/**
 * This class is a custom JDBCException for the login timed out exception
 */
public class LoginTimedOutException extends ActivityFault {
    
    /**
     * Use this constructor when only text is at hand. The other one keeps a localized message and
     * the underlying cause. Neither adds child elements to the fault data.
     */
    public <N> LoginTimedOutException(ActivityContext<N> context, String message) {
        super(context, message);
    }
    
    public <N> LoginTimedOutException(ActivityContext<N> activityContext, LocalizedMessage localizedMessage,Throwable cause) {
        super (activityContext,localizedMessage,cause);
    }


    
    /**
     * This method returns the name of fault element.
     * 
     * @see com.tibco.bw.runtime.ActivityFault#getFaultElementQName()
     */
    public QName getFaultElementQName() {
        return new QName(
                "http://schemas.tibco.com/bw/plugins/jdbc/5.0/jdbcExceptions", //$NON-NLS-1$
                "LoginTimedOutException"); //$NON-NLS-1$
    }
}
