/*
 * Names a schema type that adds nothing to its parent array of endpoint-type-to-string pairs. It
 * serves as the type of OrganizationDetail's endpoints.
 */
package com.microsoft.schemas.xrm._2011.contracts.discovery;

import org.datacontract.schemas._2004._07.system_collections.ArrayOfKeyValuePairOfEndpointTypestringztYlk6OT;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EndpointCollection", propOrder = {})
public class EndpointCollection extends ArrayOfKeyValuePairOfEndpointTypestringztYlk6OT {


}
