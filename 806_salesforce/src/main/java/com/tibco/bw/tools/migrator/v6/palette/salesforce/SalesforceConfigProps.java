/*
 * Byte keys extending CommonProps for looking up Salesforce activity settings in ConfigProps.
 */
package com.tibco.bw.tools.migrator.v6.palette.salesforce;

import com.tibco.bw.plugin.config.CommonProps;

public  interface SalesforceConfigProps extends CommonProps {
    byte SALESFORCE_CONNECTION     = 11;
    byte SALESFORCE_WSDL_PATH_GV   = 100;
}
