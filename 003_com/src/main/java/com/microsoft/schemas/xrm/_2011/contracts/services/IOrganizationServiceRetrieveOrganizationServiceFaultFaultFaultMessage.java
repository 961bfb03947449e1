/*
 * Checked exception declared by IOrganizationService.retrieve for an OrganizationServiceFault
 * reply. It keeps the fault bean, so getFaultInfo can return the service's details alongside the
 * message.
 */
package com.microsoft.schemas.xrm._2011.contracts.services;

import com.microsoft.schemas.xrm._2011.contracts.OrganizationServiceFault;

import javax.xml.ws.WebFault;

@WebFault(name = "OrganizationServiceFault", targetNamespace = "http://schemas.microsoft.com/xrm/2011/Contracts")
public class IOrganizationServiceRetrieveOrganizationServiceFaultFaultFaultMessage extends Exception {

    private OrganizationServiceFault organizationServiceFault;

    public IOrganizationServiceRetrieveOrganizationServiceFaultFaultFaultMessage(String message, OrganizationServiceFault organizationServiceFault) {
        super(message);
        this.organizationServiceFault = organizationServiceFault;
    }

    /**
     * Also records an underlying cause, which is reachable through getCause.
     */
    public IOrganizationServiceRetrieveOrganizationServiceFaultFaultFaultMessage(String message, OrganizationServiceFault organizationServiceFault, Throwable cause) {
        super(message, cause);
        this.organizationServiceFault = organizationServiceFault;
    }

    public OrganizationServiceFault getFaultInfo() {
        return this.organizationServiceFault;
    }

}
