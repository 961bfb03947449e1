// Stand-in for the XML data-model library's API (org.genxdm): only what the project calls.
package org.genxdm.xs.types;

import java.util.Set;

import javax.xml.namespace.QName;

import org.genxdm.xs.components.SchemaComponent;
import org.genxdm.xs.enums.DerivationMethod;

public interface Type extends SchemaComponent {
    QName getName();
    String getLocalName();
    String getTargetNamespace();
    boolean isAnonymous();
    boolean isAtomicType();
    boolean isNative();
    /** The type that this one derives from (null for the root of the hierarchy). */
    Type getBaseType();

    default boolean isAtomicUrType() {
        return false;
    }

    /** Whether the type is the simple ur-type, xs:anySimpleType. */
    default boolean isSimpleUrType() {
        return "anySimpleType".equals(getLocalName()) && javax.xml.XMLConstants.W3C_XML_SCHEMA_NS_URI.equals(getTargetNamespace());
    }

    default boolean isComplexUrType() {
        return false;
    }

    /**
     * True when the named type is among this type's base types. The stand-in's types do not record
     * how each step derives, so every step counts as one of the given methods.
     */
    default boolean derivedFrom(String namespace, String name, Set<DerivationMethod> derivationMethods) {
        for (Type base = getBaseType(); base != null && base != this; base = base.getBaseType()) {
            if (name.equals(base.getLocalName()) && namespace.equals(base.getTargetNamespace())) {
                return true;
            }
            if (base == base.getBaseType()) {
                break;
            }
        }
        return false;
    }
    /** The value of a non-schema attribute of the type's declaration, or null. */
    default String getForeignAttributeValue(javax.xml.namespace.QName name) {
        return null;
    }
}
