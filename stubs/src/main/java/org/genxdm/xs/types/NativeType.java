// Stand-in for the XML data-model library's API (org.genxdm): only what the project calls.
package org.genxdm.xs.types;

import javax.xml.XMLConstants;
import javax.xml.namespace.QName;

/** The built-in XML Schema types, each named by its local name in the XML Schema namespace. */
public enum NativeType {
    STRING("string"),
    BASE64_BINARY("base64Binary"),
    UNTYPED_ATOMIC("untypedAtomic"),
    UNTYPED("untyped"),
    BOOLEAN("boolean"),
    DOUBLE("double"),
    DECIMAL("decimal"),
    INTEGER("integer", DECIMAL),
    LONG("long", INTEGER),
    INT("int", LONG),
    SHORT("short", INT),
    BYTE("byte", SHORT),
    DATE("date"),
    DATETIME("dateTime"),
    TIME("time");

    private final String localName;
    private final NativeType base;

    NativeType(String localName) {
        this(localName, null);
    }

    NativeType(String localName, NativeType base) {
        this.localName = localName;
        this.base = base;
    }

    /** True when this type is the given type or derives from it by restriction. */
    public boolean isA(NativeType type) {
        return this == type || (base != null && base.isA(type));
    }

    public QName toQName() {
        return new QName(XMLConstants.W3C_XML_SCHEMA_NS_URI, localName);
    }
}
