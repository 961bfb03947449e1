// Stand-in for the XML data-model library's API (org.genxdm): only what the project calls.
package org.genxdm.bridgekit.xs.constraint;

import org.genxdm.xs.facets.MaxLength;

/** A maxLength facet with its value. */
public class FacetMaxLengthImpl implements MaxLength {
    private final int maxLength;

    public FacetMaxLengthImpl(int maxLength) {
        this.maxLength = maxLength;
    }

    public int getMaxLength() {
        return maxLength;
    }
}
