package com.tibco.bw.odata.model.filter;

import com.tibco.bw.odata.model.Schema;
import com.tibco.bw.odata.model.Term;

/**
 * The filter definition of term.
 */
public interface TermFilter {
    /**
     * Whether the schema and term is acceptable for the filter criteria.
     */
    boolean accept(Schema schema, Term term);
}
