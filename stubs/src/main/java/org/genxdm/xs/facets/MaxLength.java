// Stand-in for the XML data-model library's API (org.genxdm): only what the project calls.
package org.genxdm.xs.facets;

/** The maxLength facet: the most characters a value may have. */
public interface MaxLength extends Facet {
    int getMaxLength();
}
