package com.tibco.bw.odata.model.filter;

import com.tibco.bw.odata.model.ComplexType;
import com.tibco.bw.odata.model.Schema;

/**
 * The filter definition of complex type.
 */
public interface ComplexTypeFilter {
    /**
     * Whether the schema and complex type is acceptable for the filter criteria.
     */
    boolean accept(Schema schema, ComplexType complexType);
}
