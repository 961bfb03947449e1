/*
 * Builder contract for a model: add properties, mark property ids required, set a discriminator,
 * list subtype ids and set a description.
 */
package com.tibco.bw.swagger.builder.components.schema;

import com.tibco.bw.swagger.builder.components.DereferenceableCtor;
import com.tibco.bw.swagger.model.schema.Property;

public interface ModelCtor extends DereferenceableCtor {
    void addProperty(Property property);

    void requireProperty(String id);

    void setDiscriminator(String s);

    void addSubtypeId(String subtype);

    void setDescription(String doc);
}
