package com.tibco.bw.odata.model.filter;

import com.tibco.bw.odata.model.Edmx;
import com.tibco.bw.odata.model.Reference;

/**
 * The filter definition of reference.
 */
public interface ReferenceFilter {
    /**
     * Whether the edmx and reference is acceptable for the filter criteria.
     */
    boolean accept(Edmx edmx, Reference reference);
}
