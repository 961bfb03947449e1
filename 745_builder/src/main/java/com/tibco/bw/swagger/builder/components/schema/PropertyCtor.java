/*
 * Property builder contract: a description plus inherited JSON reference and type setters.
 */
package com.tibco.bw.swagger.builder.components.schema;

import com.tibco.bw.swagger.builder.components.DereferenceableCtor;

public interface PropertyCtor extends DereferenceableCtor, TypedCtor {
    void setDescription(String description);
}
