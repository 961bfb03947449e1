// Stand-in for the XML data-model library's API (org.genxdm): only what the project calls.
package org.genxdm.xs;

import javax.xml.namespace.QName;

import org.genxdm.xs.components.ElementDefinition;
import org.genxdm.xs.types.Type;

public interface SchemaComponentCache {
    ElementDefinition getElementDeclaration(QName name);
    Type getTypeDefinition(QName name);
}
