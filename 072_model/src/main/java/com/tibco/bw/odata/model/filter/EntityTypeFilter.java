package com.tibco.bw.odata.model.filter;

import com.tibco.bw.odata.model.EntityType;
import com.tibco.bw.odata.model.Schema;

/**
 * The filter definition of entity type.
 */
public interface EntityTypeFilter {
    /**
     * Whether the schema and entity type is acceptable for the filter criteria.
     */
    boolean accept(Schema schema, EntityType entityType);
}
