// Stand-in for the XML data-model library's API (org.genxdm): only what the project calls.
package org.genxdm.xs.components;

import org.genxdm.xs.constraints.NamespaceConstraint;

public interface SchemaWildcard extends ParticleTerm {
    NamespaceConstraint getNamespaceConstraint();
}
