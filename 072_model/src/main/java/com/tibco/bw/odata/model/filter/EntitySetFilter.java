package com.tibco.bw.odata.model.filter;

import com.tibco.bw.odata.model.EntityContainer;
import com.tibco.bw.odata.model.EntitySet;
import com.tibco.bw.odata.model.Schema;

/**
 * The filter definition of entity set.
 */
public interface EntitySetFilter {
    /**
     * Whether the schema and entity set is acceptable for the filter criteria.
     */
    boolean accept(Schema schema, EntitySet entitySet);

    /**
     * Whether the entity container and entity set is acceptable for the filter criteria.
     */
    boolean accept(EntityContainer entityContainer, EntitySet entitySet);
}
