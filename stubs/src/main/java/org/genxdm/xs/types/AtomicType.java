// Stand-in for the XML data-model library's API (org.genxdm): only what the project calls.
package org.genxdm.xs.types;

import org.genxdm.xs.facets.Facet;

public interface AtomicType extends SimpleType {
    Iterable<Facet> getFacets();
}
