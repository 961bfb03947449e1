// Stand-in for the XML data-model library's API (org.genxdm): only what the project calls.
package org.genxdm.bridgekit.xs;

import java.util.Collections;

import javax.xml.XMLConstants;
import javax.xml.namespace.QName;

import org.genxdm.xs.components.EnumerationDefinition;
import org.genxdm.xs.types.SimpleType;
import org.genxdm.xs.types.Type;

/** The built-in types of XML Schema. */
public final class BuiltInSchema {

    public static final BuiltInSchema SINGLETON = new BuiltInSchema();

    public final SimpleType BOOLEAN = new BuiltInType("boolean");

    private BuiltInSchema() {
    }

    /** A built-in atomic type, derived from anySimpleType, with no enumerations. */
    private static final class BuiltInType implements SimpleType {
        private final QName name;

        BuiltInType(String localName) {
            name = new QName(XMLConstants.W3C_XML_SCHEMA_NS_URI, localName);
        }

        public QName getName() { return name; }
        public String getLocalName() { return name.getLocalPart(); }
        public String getTargetNamespace() { return name.getNamespaceURI(); }
        public boolean isAnonymous() { return false; }
        public boolean isAtomicType() { return true; }
        public boolean isNative() { return true; }
        public Type getBaseType() { return null; }
        public Iterable<EnumerationDefinition> getEnumerations() { return Collections.emptyList(); }
    }
}
