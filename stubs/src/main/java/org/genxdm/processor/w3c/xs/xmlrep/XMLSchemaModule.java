// Stand-in for the XML data-model library's schema parser internals: only what the project calls.
package org.genxdm.processor.w3c.xs.xmlrep;

/** One schema document being read: who led to it, where it was asked for, and where it was found. */
public class XMLSchemaModule {
    private final XMLSchemaModule parent;
    private final String location;
    private final String systemId;

    public XMLSchemaModule(XMLSchemaModule parent, String location, String systemId) {
        this.parent = parent;
        this.location = location;
        this.systemId = systemId;
    }

    public XMLSchemaModule getParent() {
        return parent;
    }

    public String getLocation() {
        return location;
    }

    public String getSystemId() {
        return systemId;
    }
}
