package com.tibco.bw.odata.model.filter;

import com.tibco.bw.odata.model.Include;
import com.tibco.bw.odata.model.Reference;

/**
 * The filter definition of include.
 */
public interface IncludeFilter {
    /**
     * Whether the reference and include is acceptable for the filter criteria.
     */
    boolean accept(Reference reference, Include include);
}
