// Stand-in for the XML data-model library's API (org.genxdm): only what the project calls.
package org.genxdm.xs.constraints;

import javax.xml.namespace.QName;

import org.genxdm.xs.components.SchemaComponent;

/** A key, keyref or unique constraint. */
public interface IdentityConstraint extends SchemaComponent {
    QName getName();
}
