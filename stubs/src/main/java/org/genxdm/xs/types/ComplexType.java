// Stand-in for the XML data-model library's API (org.genxdm): only what the project calls.
package org.genxdm.xs.types;

import java.util.Map;

import javax.xml.namespace.QName;

import org.genxdm.xs.constraints.AttributeUse;

public interface ComplexType extends Type {
    ContentType getContentType();

    /** The attribute uses of the type, by attribute name. */
    Map<QName, AttributeUse> getAttributeUses();
}
