// Stand-in for the XML data-model library's API (org.genxdm): only what the project calls.
package org.genxdm.xs.types;

import javax.xml.XMLConstants;
import javax.xml.namespace.QName;

/** The built-in XML Schema types, each named by its local name in the XML Schema namespace. */
public enum NativeType {
    ANY_TYPE("anyType"),
    ANY_SIMPLE_TYPE("anySimpleType"),
    ANY_ATOMIC_TYPE("anyAtomicType"),
    UNTYPED("untyped"),
    UNTYPED_ATOMIC("untypedAtomic"),
    STRING("string"),
    BOOLEAN("boolean"),
    DATE("date"),
    DATETIME("dateTime"),
    TIME("time"),
    GYEARMONTH("gYearMonth"),
    GYEAR("gYear"),
    GMONTHDAY("gMonthDay"),
    GDAY("gDay"),
    GMONTH("gMonth"),
    DURATION("duration"),
    DURATION_YEARMONTH("yearMonthDuration"),
    DURATION_DAYTIME("dayTimeDuration"),
    BASE64_BINARY("base64Binary"),
    HEX_BINARY("hexBinary"),
    ANY_URI("anyURI"),
    QNAME("QName"),
    NOTATION("NOTATION"),
    DOUBLE("double"),
    FLOAT("float"),
    DECIMAL("decimal"),
    INTEGER("integer", DECIMAL),
    NON_POSITIVE_INTEGER("nonPositiveInteger"),
    NEGATIVE_INTEGER("negativeInteger"),
    LONG("long", INTEGER),
    INT("int", LONG),
    SHORT("short", INT),
    BYTE("byte", SHORT),
    NON_NEGATIVE_INTEGER("nonNegativeInteger"),
    UNSIGNED_LONG("unsignedLong"),
    UNSIGNED_INT("unsignedInt"),
    UNSIGNED_SHORT("unsignedShort"),
    UNSIGNED_BYTE("unsignedByte"),
    POSITIVE_INTEGER("positiveInteger"),
    NORMALIZED_STRING("normalizedString"),
    TOKEN("token"),
    LANGUAGE("language"),
    NMTOKEN("NMTOKEN"),
    NAME("Name"),
    NCNAME("NCName"),
    ID("ID"),
    IDREF("IDREF"),
    ENTITY("ENTITY"),
    IDREFS("IDREFS"),
    NMTOKENS("NMTOKENS"),
    ENTITIES("ENTITIES");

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
        // Only INTEGER, LONG, INT, SHORT and BYTE record a base in this stub, so BYTE.isA(DECIMAL)
        // gives true but UNSIGNED_INT.isA(INTEGER) and STRING.isA(ANY_ATOMIC_TYPE) give false,
        // though XML Schema derives both of those types from those bases.
        return this == type || (base != null && base.isA(type));
    }

    public QName toQName() {
        return new QName(getNamespaceURI(), localName);
    }

    public String getLocalName() {
        return localName;
    }

    public String getNamespaceURI() {
        return XMLConstants.W3C_XML_SCHEMA_NS_URI;
    }
}
