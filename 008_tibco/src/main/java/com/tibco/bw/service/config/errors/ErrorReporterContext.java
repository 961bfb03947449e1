/*
 * Answers what is being validated: the current service, endpoint and interface names and port
 * type, and whether an implementation or binding type string is valid.
 */
package com.tibco.bw.service.config.errors;

import com.tibco.xml.ws.wsdl.WsPortType;

public interface ErrorReporterContext {
    public String getCurrentServiceName();
    
    public String getCurrentEndpointName();

    public String getCurrentInterfaceName();

    public WsPortType getCurrentPortType();
    
    public boolean isValidImplementationType(String implType);
    
    public boolean isValidBindingType(String bindingType);
}
