// Stand-in for the XML data-model library's API (org.genxdm): only what the project calls.
package org.genxdm.wsdl.v11;

import javax.xml.namespace.QName;

import org.genxdm.wsdl.Contained;

/** A WSDL 1.1 message and its parts. */
public interface MessageDefinition extends Contained {
    QName getQName();

    String getName();

    Iterable<Part> getParts();

    /** The part of that name, or null. */
    default Part getPart(String name) {
        for (Part part : getParts()) {
            if (part.getName().equals(name)) {
                return part;
            }
        }
        return null;
    }

    /** A part: an element or a type, with its extension attributes. */
    interface Part {
        String getName();

        /** The element the part refers to, or null when it names a type. */
        QName getElement();

        /** The type the part refers to, or null when it names an element. */
        QName getType();

        boolean isElement();

        Iterable<QName> getExtensibilityAttributeNames();

        String getExtensibilityAttributeValue(QName name);
    }
}
