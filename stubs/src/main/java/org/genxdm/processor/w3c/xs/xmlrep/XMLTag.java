// Stand-in for the XML data-model library's schema parser internals: only what the project calls.
package org.genxdm.processor.w3c.xs.xmlrep;

import javax.xml.namespace.QName;

/** A named schema component as written: its name and the location of the document that holds it. */
public class XMLTag {
    private final QName name;
    private final String location;

    public XMLTag(QName name, String location) {
        this.name = name;
        this.location = location;
    }

    public QName getName() {
        return name;
    }

    public String getLocation() {
        return location;
    }
}
