// Stand-in for the XML data-model library's API (org.genxdm): only what the project calls.
package org.genxdm.xs.facets;

/** A constraining facet of a simple type. */
public interface Facet {
}
