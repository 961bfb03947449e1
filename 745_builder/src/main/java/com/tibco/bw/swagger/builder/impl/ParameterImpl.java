/*
 * Models one operation parameter, with its kind, data type, name, description and the required and
 * allow-multiple flags, and renders it as an object. It registers under "/parameters/" plus its
 * id. A body parameter gets a name even when none was set. Reference types render as the
 * referenced identifier, and the two flags appear only when true.
 */
package com.tibco.bw.swagger.builder.impl;

import com.tibco.bw.json.model.events.EventHandler;
import com.tibco.bw.swagger.builder.components.ParameterCtor;
import com.tibco.bw.swagger.builder.impl.schema.TypeRenderer;
import com.tibco.bw.swagger.model.Constants;
import com.tibco.bw.swagger.model.Operation;
import com.tibco.bw.swagger.model.Parameter;
import com.tibco.bw.swagger.model.exceptions.SwaggerException;
import com.tibco.bw.swagger.model.mixins.ParamType;
import com.tibco.bw.swagger.model.schema.DataType;
import com.tibco.bw.swagger.model.schema.RefType;

public class ParameterImpl extends AbstractContainer implements Constants, Parameter, ParameterCtor {

    public ParameterImpl(Operation parent, int id) {
        super(parent, "/parameters/" + id);
    }

    @Override
    public ParamType getParamType() {
        return paramType;
    }

    @Override
    public DataType getDataType() {
        return dataType;
    }

    @Override
    public boolean isRequired() {
        return required;
    }

    public boolean allowMultiple() {
        return allowMultiple;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public void render(EventHandler out) {
        out.startObject();

        out.keyName("paramType");
        // paramType is dereferenced here, so it must be set before render is called.
        out.stringValue(paramType.toString());

        // there must be a name for parameter types != body
        if (name != null || (name == null && paramType == ParamType.BODY)) {
            out.keyName("name");
            out.stringValue(name == null ? ParamType.BODY.toString() : name);
        }

        if (dataType != null) {
            out.keyName("type");
            // Same rule as operations: an identifier for a reference type, otherwise the type name
            // followed by TypeRenderer's properties in this object.
            if (dataType instanceof RefType) {
                out.stringValue(((RefType) dataType).getReference().getIdentifier());
            } else {
                out.stringValue(dataType.getType().toString());
                TypeRenderer trex = new TypeRenderer(dataType);
                trex.render(out);
            }
        }

        if (description != null) {
            out.keyName("description");
            out.stringValue(description);
        }

        if (required) {
            out.keyName("required");
            // Both flags are written as booleans and only when true; false leaves the key out.
            out.booleanValue(required);
        }

        if (allowMultiple) {
            out.keyName("allowMultiple");
            out.booleanValue(allowMultiple);
        }

        renderExtensions(out);

        out.endObject();
    }

    public void validate() throws SwaggerException {
    }

    /* ************************
     *      JavaBean Goo      *
     **************************
     */
    @Override
    public void setName(String value) {
        name = value;
    }

    @Override
    public void setParamType(ParamType value) {
        paramType = value;
    }

    @Override
    public void setType(DataType value) {
        dataType = value;
    }

    @Override
    public void setDescription(String value) {
        description = value;
    }

    @Override
    public void setRequired(boolean value) {
        required = value;
    }

    @Override
    public void setAllowMultiple(boolean value) {
        allowMultiple = value;
    }

    private ParamType paramType;
    private DataType dataType;
    private String name;
    private String description;
    private boolean required;
    private boolean allowMultiple;
}
