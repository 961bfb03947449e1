/*
 * Lifecycle fault for a JDBC activity whose configuration is invalid. Unlike the ActivityFault
 * types, it needs no ActivityContext. Its seven constructors forward their arguments unchanged to
 * ActivityLifecycleFault.
 */
package com.tibco.bw.palette.jdbc.runtime.faults;

import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.neo.localized.LocalizedMessage;

/**
 * This class is a custom fault for invalid JDBC activity configuration in the activity life cycle.
 */
@SuppressWarnings("serial")
public class JDBCActivityInvalidConfigurationFault extends ActivityLifecycleFault {
    
    public JDBCActivityInvalidConfigurationFault(Throwable cause) {
        super(cause);
    }
    
    public JDBCActivityInvalidConfigurationFault(String msg) {
        super(msg);
    }
    
    public JDBCActivityInvalidConfigurationFault(String msg, Throwable cause) {
        super(msg, cause);
    }
    
    /**
     * The message code comes first and the text second. Both are Strings, so the compiler cannot
     * catch them swapped.
     */
    public JDBCActivityInvalidConfigurationFault(String msgCode, String msg) {
        super(msgCode, msg);
    }
    
    public JDBCActivityInvalidConfigurationFault(String msgCode, String msg, Throwable cause) {
        super(msgCode, msg, cause);
    }
    
    public JDBCActivityInvalidConfigurationFault(LocalizedMessage localizedMessage) {
        super(localizedMessage);
    }
    
    public JDBCActivityInvalidConfigurationFault(LocalizedMessage localizedMessage, Throwable cause) {
        super(localizedMessage, cause);
    }
}
