// Stand-in for the XML data-model library's API (org.genxdm): only what the project calls.
package org.genxdm.xs.components;

import javax.xml.namespace.QName;

public interface NotationDefinition extends SchemaComponent {
    QName getName();
}
