package com.microsoft.schemas.xrm._2011.contracts.discovery;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for DiscoveryRequest complex type.
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="DiscoveryRequest">
 *   &lt;complexContent>
 *     &lt;restriction >
 *       &lt;sequence>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DiscoveryRequest")
@XmlSeeAlso({
    // This base type has no content of its own. The listed subclasses are registered so that each
    // is written with its xsi:type and read back as that class.
    RetrieveUserIdByExternalIdRequest.class,
    RetrieveOrganizationsRequest.class,
    RetrieveOrganizationRequest.class
})
public class DiscoveryRequest {


}
