/*
 * JAXB binding of one pair that maps an EndpointType to a string, written as key and then value.
 */
package org.datacontract.schemas._2004._07.system_collections;

import com.microsoft.schemas.xrm._2011.contracts.discovery.EndpointType;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "KeyValuePairOfEndpointTypestringztYlk6OT", propOrder = {"key", "value"})
public class KeyValuePairOfEndpointTypestringztYlk6OT {

    protected EndpointType key;
    // Only the value is nillable. A null value is written as an element marked xsi:nil, while a
    // null key is left out of the XML.
    @XmlElement(nillable = true)
    protected String value;

    public EndpointType getKey() {
        return key;
    }

    public void setKey(EndpointType value) {
        this.key = value;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
