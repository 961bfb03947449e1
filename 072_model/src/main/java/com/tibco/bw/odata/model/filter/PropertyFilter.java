package com.tibco.bw.odata.model.filter;

import com.tibco.bw.odata.model.Property;
import com.tibco.bw.odata.model.Type;

/**
 * The filter definition of property.
 */
public interface PropertyFilter {
    /**
     * Whether the type and property is acceptable for the filter criteria.
     */
    boolean accept(Type type, Property property);
}
