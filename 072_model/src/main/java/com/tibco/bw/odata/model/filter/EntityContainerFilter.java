package com.tibco.bw.odata.model.filter;

import com.tibco.bw.odata.model.EntityContainer;
import com.tibco.bw.odata.model.Schema;

/**
 * The filter definition of entity container.
 */
public interface EntityContainerFilter {
    /**
     * Whether the schema and entity container is acceptable for the filter criteria.
     */
    boolean accept(Schema schema, EntityContainer entityContainer);
}
