package com.tibco.bw.odata.model.filter;

import com.tibco.bw.odata.model.EnumType;
import com.tibco.bw.odata.model.Schema;

/**
 * The filter definition of enum type.
 */
public interface EnumTypeFilter {
    /**
     * Whether the schema and enum type is acceptable for the filter criteria.
     */
    boolean accept(Schema schema, EnumType enumType);
}
