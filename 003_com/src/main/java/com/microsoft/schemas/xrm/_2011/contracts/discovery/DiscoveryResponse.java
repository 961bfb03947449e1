/*
 * Concrete base for discovery results. XmlSeeAlso registers the three response subclasses, so an
 * ExecuteResult element's xsi:type unmarshals to the matching one.
 */
package com.microsoft.schemas.xrm._2011.contracts.discovery;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DiscoveryResponse", propOrder = {})
@XmlSeeAlso({RetrieveOrganizationsResponse.class, RetrieveOrganizationResponse.class, RetrieveUserIdByExternalIdResponse.class})
public class DiscoveryResponse {


}
