package com.tibco.bw.odata.model.filter;

import com.tibco.bw.odata.model.PrimitiveType;
import com.tibco.bw.odata.model.Schema;

/**
 * The filter definition of primitive type.
 */
public interface PrimitiveTypeFilter {
    /**
     * Whether the schema and primitive type is acceptable for the filter criteria.
     */
    boolean accept(Schema schema, PrimitiveType primitiveType);
}
