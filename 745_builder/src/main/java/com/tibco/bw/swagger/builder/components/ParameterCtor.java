/*
 * Setter contract for a single parameter: name, parameter type, whether multiple values are
 * allowed, description and required flag, together with inherited JSON reference and data type
 * setters.
 */
package com.tibco.bw.swagger.builder.components;

import com.tibco.bw.swagger.builder.components.schema.TypedCtor;
import com.tibco.bw.swagger.model.mixins.ParamType;

/**
 * A concrete Parameter builder
 */
public interface ParameterCtor extends DereferenceableCtor, TypedCtor {

    void setName(String name);

    void setParamType(ParamType paramType);

    void setAllowMultiple(boolean multiple);

    void setDescription(String description);

    void setRequired(boolean required);
}
