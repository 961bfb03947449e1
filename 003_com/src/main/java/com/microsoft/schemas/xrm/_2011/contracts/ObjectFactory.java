/*
 * Lets JAXB create root elements for requests, responses and faults: each create method wraps an
 * object in a JAXBElement under a fixed qualified name. The XmlElementDecl on each method declares
 * that global element name, and the matching QName constant must use the same namespace and local
 * name, or the written element would not match the declared one.
 */
package com.microsoft.schemas.xrm._2011.contracts;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    /**
     * Built once when the class loads and shared by every call, since QName is immutable.
     */
    private final static QName _OrganizationRequest_QNAME = new QName("http://schemas.microsoft.com/xrm/2011/Contracts", "OrganizationRequest");
    private final static QName _OrganizationResponse_QNAME = new QName("http://schemas.microsoft.com/xrm/2011/Contracts", "OrganizationResponse");
    private final static QName _OrganizationServiceFault_QNAME = new QName("http://schemas.microsoft.com/xrm/2011/Contracts", "OrganizationServiceFault");

    public ObjectFactory() {
    }

    @XmlElementDecl(namespace = "http://schemas.microsoft.com/xrm/2011/Contracts", name = "OrganizationRequest")
    public JAXBElement<OrganizationRequest> createOrganizationRequest(OrganizationRequest value) {
        // A null scope marks the element as global rather than local to an enclosing type.
        return new JAXBElement<OrganizationRequest>(_OrganizationRequest_QNAME, OrganizationRequest.class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.microsoft.com/xrm/2011/Contracts", name = "OrganizationResponse")
    public JAXBElement<OrganizationResponse> createOrganizationResponse(OrganizationResponse value) {
        return new JAXBElement<OrganizationResponse>(_OrganizationResponse_QNAME, OrganizationResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.microsoft.com/xrm/2011/Contracts", name = "OrganizationServiceFault")
    public JAXBElement<OrganizationServiceFault> createOrganizationServiceFault(OrganizationServiceFault value) {
        return new JAXBElement<OrganizationServiceFault>(_OrganizationServiceFault_QNAME, OrganizationServiceFault.class, null, value);
    }

}
