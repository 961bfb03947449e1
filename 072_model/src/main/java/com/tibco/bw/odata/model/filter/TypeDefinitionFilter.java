package com.tibco.bw.odata.model.filter;

import com.tibco.bw.odata.model.Schema;
import com.tibco.bw.odata.model.TypeDefinition;

/**
 * The filter definition of type definition.
 */
public interface TypeDefinitionFilter {
    /**
     * Whether the schema and type definition is acceptable for the filter criteria.
     */
    boolean accept(Schema schema, TypeDefinition typeDefinition);
}
