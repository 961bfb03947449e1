// Stand-in for the XML data-model library's API (org.genxdm): only what the project calls.
package org.genxdm.xs.types;

import org.genxdm.xs.components.EnumerationDefinition;

public interface SimpleType extends Type {
    /** The type this one is derived from. */
    Type getBaseType();

    /** The enumeration facets of the type, in document order; empty when it has none. */
    Iterable<EnumerationDefinition> getEnumerations();

    /** The built-in type that the type is, or is derived from; null when it is none. */
    default NativeType getNativeType() {
        for (Type type = this; type != null; type = type instanceof SimpleType ? ((SimpleType) type).getBaseType() : null) {
            for (NativeType nativeType : NativeType.values()) {
                if (nativeType.toQName() != null && nativeType.toQName().equals(type.getName())) {
                    return nativeType;
                }
            }
        }
        return null;
    }
}
