/*
 * Callback contract for client-side operations, with OP_ constants naming create, delete, update,
 * start and stop; succeeded and failed receive the outcome events.
 */
package com.tibco.bw.thor.admin.api;

public interface ClientSideListener {

    public static final String  OP_CREATE           = "create";
    public static final String  OP_DELETE           = "delete";
    public static final String  OP_UPDATE           = "update";
    public static final String  OP_START            = "start";
    public static final String  OP_STOP             = "stop";

    void succeeded(ClientSideEvent<?> domainObj);

    void failed(ClientSideFailedEvent<?> failedEvent);
}
