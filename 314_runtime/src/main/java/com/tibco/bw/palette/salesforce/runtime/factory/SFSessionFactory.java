/*
 * Gets a Salesforce session for an activity. It reads the user name, password and server URL from
 * the connection resource and hands the call to Login.
 */
package com.tibco.bw.palette.salesforce.runtime.factory;

import com.tibco.bw.palette.salesforce.model.bwsalesforce.SalesforceAbstractObject;
import com.tibco.bw.palette.salesforce.runtime.axis.Login;
import com.tibco.bw.palette.salesforce.runtime.axis.SalesforceSession;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.sharedresource.salesforce.runtime.SalesforceConnectionResource;

import org.genxdm.ProcessingContext;

public abstract class SFSessionFactory extends SalesforceElementFactory
{

    public static <N> SalesforceSession createSession( ActivityContext activityContext, SalesforceAbstractObject activityConfig,
            ProcessingContext<N> pcx, boolean retry, boolean refreshSession, String projectKey, SalesforceConnectionResource connConfig
          , ActivityLogger logger ) throws Exception
    {
        
        String username = connConfig.getUserName();
        String password = connConfig.getPassword();
        
        String serverUrl = connConfig.getServerURL();

        username = (username == null) ? "" : username.trim();
        password = (password == null) ? "" : password.trim();
        // The session comes from the Login instance returned for this activity context, project
        // key, server URL and connection. The retry and refreshSession flags and the logger pass
        // through unchanged to getSession.
        return Login.getInstance( activityContext, projectKey, serverUrl, connConfig ).getSession( retry, refreshSession, logger, connConfig );


    }


}
