/*
 * Byte keys extending CommonProps; the outbound listener migrator appends the OUTBOUND_WSDL_PATH
 * value to the source directory.
 */
package com.tibco.bw.tools.migrator.v6.palette.salesforce;

import com.tibco.bw.plugin.config.CommonProps;

public interface OutboundActivityConfigProps extends CommonProps
{
    byte OUTBOUND_WSDL_PATH = 11;
    byte KEYSTORE_FIEL =12;
    byte KEYSTORE_PASSWORD =13;
    byte REQUIRES_CLIENT_AUTH =14;
    byte TRUST_CERTS_FOLDER =15;
}
