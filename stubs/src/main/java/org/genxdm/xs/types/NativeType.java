// Stand-in for the XML data-model library's API (org.genxdm): only what the project calls.
package org.genxdm.xs.types;

import javax.xml.XMLConstants;
import javax.xml.namespace.QName;

/** The built-in XML Schema types, each named by its local name in the XML Schema namespace. */
public enum NativeType {
    STRING("string"),
    BASE64_BINARY("base64Binary");

    private final String localName;

    NativeType(String localName) {
        this.localName = localName;
    }

    public QName toQName() {
        return new QName(XMLConstants.W3C_XML_SCHEMA_NS_URI, localName);
    }
}
