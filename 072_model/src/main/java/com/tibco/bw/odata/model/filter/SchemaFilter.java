package com.tibco.bw.odata.model.filter;

import com.tibco.bw.odata.model.DataServices;
import com.tibco.bw.odata.model.Schema;

/**
 * The filter definition of schema.
 */
public interface SchemaFilter {
    /**
     * Whether the data services and schema is acceptable for the filter criteria.
     */
    boolean accept(DataServices dataServices, Schema schema);
}
