/*
 * Registers the UpdateUser schema's two global elements with JAXB and creates the input and output
 * beans. The plain create methods return empty beans. The wrapping methods pair a bean with its
 * fixed QName so it can be marshalled as a document root.
 */
package com.tibco.bw.palette.zendesk.runtime.pojo.updateuser;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    private final static QName _ActvityInput_QNAME = new QName("http://www.example.org/UpdateUser", "ActvityInput");
    private final static QName _ActivityOutput_QNAME = new QName("http://www.example.org/UpdateUser", "ActivityOutput");

    public ObjectFactory() {
    }

    public ActivityOutputType createActivityOutputType() {
        return new ActivityOutputType();
    }

    public ActivityInputType createActivityInputType() {
        return new ActivityInputType();
    }

    @XmlElementDecl(namespace = "http://www.example.org/UpdateUser", name = "ActvityInput")
    public JAXBElement<ActivityInputType> createActvityInput(ActivityInputType value) {
        // A null scope makes JAXBElement treat the element as global, matching the top-level
        // declaration above.
        return new JAXBElement<ActivityInputType>(_ActvityInput_QNAME, ActivityInputType.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.example.org/UpdateUser", name = "ActivityOutput")
    public JAXBElement<ActivityOutputType> createActivityOutput(ActivityOutputType value) {
        return new JAXBElement<ActivityOutputType>(_ActivityOutput_QNAME, ActivityOutputType.class, null, value);
    }

}
