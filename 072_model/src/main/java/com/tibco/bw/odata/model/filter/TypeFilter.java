package com.tibco.bw.odata.model.filter;

import com.tibco.bw.odata.model.Schema;
import com.tibco.bw.odata.model.Type;

/**
 * The filter definition of type, including all kind of types.
 */
public interface TypeFilter {
    /**
     * Whether the schema and type is acceptable for the filter criteria.
     */
    boolean accept(Schema schema, Type type);
}
