package com.tibco.bw.odata.model.filter;

import com.tibco.bw.odata.model.Function;
import com.tibco.bw.odata.model.Schema;

/**
 * The filter definition of function.
 */
public interface FunctionFilter {
    /**
     * Whether the schema and function is acceptable for the filter criteria.
     */
    boolean accept(Schema schema, Function function);
}
