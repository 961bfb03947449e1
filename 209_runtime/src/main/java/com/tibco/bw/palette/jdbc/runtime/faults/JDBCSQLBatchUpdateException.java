package com.tibco.bw.palette.jdbc.runtime.faults;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.neo.localized.LocalizedMessage;

import javax.xml.namespace.QName;

import org.genxdm.ProcessingContext;

/**
 * This class is a custom JDBCException for handling SQL Batch Update exception scenarios.
 */
public class JDBCSQLBatchUpdateException extends ActivityFault {
    
    private static final long serialVersionUID = 7032693482535576345L;

    /**
     * Message and cause are passed through unchanged. This class adds no fields, so any detail the
     * caller wants reported must already be in the localized message.
     */
    public <N> JDBCSQLBatchUpdateException(ActivityContext<N> activityContext, LocalizedMessage message, Throwable cause) {
        super(activityContext, message, cause);
    }
    
    /**
     * This method returns the name of fault element.
     * 
     * @see com.tibco.bw.runtime.ActivityFault#getFaultElementQName()
     */
    public QName getFaultElementQName() {
        return new QName("http://schemas.tibco.com/bw/plugins/jdbc/5.0/jdbcExceptions", "JDBCSQLBatchUpdateException"); 
    }

    /*
     * (non-Javadoc)
     * @see com.tibco.bw.runtime.ActivityFault#buildFault(org.genxdm.ProcessingContext)
     */
    public <N> void buildFault(ProcessingContext<N> pcx) {
    }

}
