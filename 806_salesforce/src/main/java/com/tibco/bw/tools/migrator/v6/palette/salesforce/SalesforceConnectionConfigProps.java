/*
 * Byte keys extending CommonProps for Salesforce connection settings, numbered consecutively from
 * 11 through 16, one per setting.
 */
package com.tibco.bw.tools.migrator.v6.palette.salesforce;

import com.tibco.bw.plugin.config.CommonProps;

public  interface SalesforceConnectionConfigProps extends CommonProps {
    byte SF_SERVER_URL            = 11;
    byte SF_USER_NAME             = 12;
    byte SF_PASSWORD              = 13;
    byte SF_SESSION_TIMEOUT       = 14;
    byte SF_WSDL_CONTENT          = 15;
    byte SF_WSDL_PATH             = 16;
}
