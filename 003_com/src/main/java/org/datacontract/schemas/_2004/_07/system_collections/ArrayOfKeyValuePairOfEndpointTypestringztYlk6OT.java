/*
 * JAXB binding of the list of endpoint-type-to-string pairs in the System.Collections.Generic
 * contract namespace. The XmlSeeAlso annotation brings EndpointCollection into any context built
 * from this class.
 */
package org.datacontract.schemas._2004._07.system_collections;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfKeyValuePairOfEndpointTypestringztYlk6OT", propOrder = {"keyValuePairOfEndpointTypestringztYlk6OT"})
@XmlSeeAlso({com.microsoft.schemas.xrm._2011.contracts.discovery.EndpointCollection.class})
public class ArrayOfKeyValuePairOfEndpointTypestringztYlk6OT {

    // Each pair is written as a repeated KeyValuePairOfEndpointTypestringztYlk6OT element, with no
    // wrapper element around the list.
    @XmlElement(name = "KeyValuePairOfEndpointTypestringztYlk6OT")
    protected List<KeyValuePairOfEndpointTypestringztYlk6OT> keyValuePairOfEndpointTypestringztYlk6OT;

    public List<KeyValuePairOfEndpointTypestringztYlk6OT> getKeyValuePairOfEndpointTypestringztYlk6OT() {
        // The list is created empty on first access, and there is no setter. Callers add pairs to
        // the live list that this method returns.
        if (keyValuePairOfEndpointTypestringztYlk6OT == null) {
            keyValuePairOfEndpointTypestringztYlk6OT = new ArrayList<KeyValuePairOfEndpointTypestringztYlk6OT>();
        }
        return this.keyValuePairOfEndpointTypestringztYlk6OT;
    }

}
