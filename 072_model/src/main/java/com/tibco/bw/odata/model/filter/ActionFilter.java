package com.tibco.bw.odata.model.filter;

import com.tibco.bw.odata.model.Action;
import com.tibco.bw.odata.model.Schema;

/**
 * The filter definition of action.
 */
public interface ActionFilter {
    /**
     * Whether the schema and action is acceptable for the filter criteria.
     */
    boolean accept(Schema schema, Action action);
}
