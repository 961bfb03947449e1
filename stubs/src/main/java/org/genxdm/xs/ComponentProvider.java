// Stand-in for the XML data-model library's API (org.genxdm): only what the project calls.
package org.genxdm.xs;

import javax.xml.namespace.QName;

import org.genxdm.xs.components.ElementDefinition;
import org.genxdm.xs.types.SimpleType;
import org.genxdm.xs.types.Type;

/** Looks schema components up by name; null when there is none. */
public interface ComponentProvider {
    ElementDefinition getElementDeclaration(QName name);
    Type getTypeDefinition(QName name);
    SimpleType getSimpleType(QName name);
    boolean hasElement(QName name);
    boolean hasType(QName name);
}
