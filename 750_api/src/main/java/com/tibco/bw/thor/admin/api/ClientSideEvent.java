/*
 * Base holder for an operation name, a typed payload, an argument map and the AdminClient, passed
 * to ClientSideListener callbacks; each subclass fixes the payload class through getType.
 */
package com.tibco.bw.thor.admin.api;

import java.util.HashMap;
import java.util.Map;

public abstract class ClientSideEvent<T> {

    protected String       operation;
    protected T            object;
    /**
     * Starts as an empty map, but the four-argument constructor and setArguments store the given
     * reference as is, so it can become null.
     */
    protected Map<String, Object> arguments = new HashMap<>();
    protected AdminClient  adminClient;

    protected ClientSideEvent(){}
    public ClientSideEvent(String operation,
                           T object,
                           AdminClient adminClient,
                           Map<String, Object> arguments) {
       // Runs the no-argument constructor first, so the field initialisers set an empty map before
       // the assignments below overwrite it.
       this();
       this.operation = operation;
       this.object = object;
       this.adminClient = adminClient;
       this.arguments = arguments;
    }

    /**
     * Supplies the runtime class of T, which erasure otherwise hides from code holding a
     * ClientSideEvent<?>.
     */
    public abstract Class<T> getType();

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public T getObject() {
        return object;
    }

    public void setObject(T object) {
        this.object = object;
    }

    public Map<String, Object> getArguments() {
        return arguments;
    }

    public void setArguments(Map<String, Object> arguments) {
        this.arguments = arguments;
    }

    public AdminClient getAdminClient() {
        return adminClient;
    }

    public void setAdminClient(AdminClient adminClient) {
        this.adminClient = adminClient;
    }

}
