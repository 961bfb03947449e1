// Stand-in for the XML data-model library's API (org.genxdm): only what the project calls.
package org.genxdm.xs.components;

import org.genxdm.xs.types.SimpleType;

public interface AttributeDefinition extends SchemaComponent {
    javax.xml.namespace.QName getName();
    String getTargetNamespace();
    String getLocalName();

    SimpleType getType();
}
