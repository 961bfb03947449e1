/*
 * Passes the activity context, error code and message unchanged to ActivityFault.
 */
package com.tibco.bw.palette.amazonredshift.runtime.fault;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;

public class AmazonRedshiftPluginFault extends ActivityFault {

    public <N> AmazonRedshiftPluginFault(ActivityContext<N> activityContext, String errorCode, String errorMessage) {
        super(activityContext, errorCode, errorMessage);
    }

}
