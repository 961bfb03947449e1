package com.tibco.bw.swagger.builder.components;

import com.tibco.bw.swagger.model.Operation;

/**
 * A concrete builder for ApiDetails
 */
public interface ApiDetailsCtor extends DereferenceableCtor, ApiCtor {
    /**
     * Only one operation per HTTP method; a repeated method is rejected.
     */
    void addOperation(Operation op);
}
