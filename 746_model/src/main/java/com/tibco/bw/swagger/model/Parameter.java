/*
 * Contract for one operation parameter: a described, typed value with its location kind, required
 * flag and multiplicity flag.
 */
package com.tibco.bw.swagger.model;

import com.tibco.bw.swagger.model.mixins.Container;
import com.tibco.bw.swagger.model.mixins.Described;
import com.tibco.bw.swagger.model.mixins.ParamType;
import com.tibco.bw.swagger.model.schema.Typed;

public interface Parameter extends Described, Typed, Container {

    public ParamType getParamType();

    public boolean isRequired();

    public boolean allowMultiple();

}
