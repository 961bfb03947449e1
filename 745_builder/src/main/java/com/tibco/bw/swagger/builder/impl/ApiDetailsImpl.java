/*
 * Holds one API entry's operations in a map keyed by HTTP method, so each method has at most one
 * operation, and writes them through the finishRendering hook overridden from ApiImpl.
 */
package com.tibco.bw.swagger.builder.impl;

import com.tibco.bw.json.model.events.EventHandler;
import com.tibco.bw.swagger.builder.components.ApiDetailsCtor;
import com.tibco.bw.swagger.model.ApiDeclaration;
import com.tibco.bw.swagger.model.ApiDetails;
import com.tibco.bw.swagger.model.Constants;
import com.tibco.bw.swagger.model.Operation;
import com.tibco.bw.swagger.model.mixins.Method;

import java.util.HashMap;
import java.util.Map;

/**
 * Models the structure of each Api object in a swagger file
 */
public class ApiDetailsImpl extends ApiImpl implements Constants, ApiDetails, ApiDetailsCtor {

    public ApiDetailsImpl(ApiDeclaration container, int index) {
        super(container, index);
    }

    @Override
    public Iterable<Operation> getOperations() {
        return operations.values();
    }

    @Override
    public Operation getOperation(Method method) {
        return operations.get(method);
    }

    public String getRawPath() {
        // Returns the inherited path field as stored.
        return path;
    }

    @Override
    public void addOperation(Operation operation) {
        // A second operation for the same method throws IllegalStateException before the put,
        // leaving the first in place.
        if (operations.get(operation.getHttpMethod()) != null) {
            throw new IllegalStateException("Method already exists: " + operation.getHttpMethod());
        }
        operations.put(operation.getHttpMethod(), operation);
    }

    @Override
    protected void finishRendering(EventHandler handler) {
        // No operations key is written for an empty map; otherwise the array lists operations in
        // HashMap order of their methods.
        if (!operations.isEmpty()) {
            handler.keyName("operations");
            handler.startArray();
            for (Operation op : operations.values()) {
                op.render(handler);
            }
            handler.endArray();
        }
    }

    private final Map<Method, Operation> operations = new HashMap<>();
}
