/*
 * Checked exception that carries a DiscoveryServiceFault as the SOAP fault detail. getFaultInfo
 * returns that fault bean, whose inner faults can be followed from there.
 */
package com.microsoft.schemas.xrm._2011.contracts.discovery;

import javax.xml.ws.WebFault;

@WebFault(name = "DiscoveryServiceFault", targetNamespace = "http://schemas.microsoft.com/xrm/2011/Contracts/Discovery")
public class IDiscoveryServiceExecuteDiscoveryServiceFaultFaultFaultMessage extends Exception {

    private DiscoveryServiceFault discoveryServiceFault;

    public IDiscoveryServiceExecuteDiscoveryServiceFaultFaultFaultMessage(String message, DiscoveryServiceFault discoveryServiceFault) {
        super(message);
        this.discoveryServiceFault = discoveryServiceFault;
    }

    public DiscoveryServiceFault getFaultInfo() {
        return this.discoveryServiceFault;
    }

}
