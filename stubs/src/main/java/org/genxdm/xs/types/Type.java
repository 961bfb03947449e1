// Stand-in for the XML data-model library's API (org.genxdm): only what the project calls.
package org.genxdm.xs.types;

import javax.xml.namespace.QName;

import org.genxdm.xs.components.SchemaComponent;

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

    default boolean isComplexUrType() {
        return false;
    }
}
