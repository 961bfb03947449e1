/*
 * Extends the event base with the Throwable that made an operation fail, and ensures the argument
 * map is non-null once either constructor returns.
 */
package com.tibco.bw.thor.admin.api;

import java.util.HashMap;
import java.util.Map;

public abstract class ClientSideFailedEvent<T>  extends ClientSideEvent<T> {

    protected Throwable throwable;

    public ClientSideFailedEvent() {
        super();
        // Reassigns the empty map the base field initialiser already created, so arguments starts
        // empty either way.
        this.arguments = new HashMap<String, Object>();
    }

    public ClientSideFailedEvent(String operation,
                                 T               object,
                                 AdminClient     adminClient,
                                 Map<String, Object>                        arguments,
                                 Throwable throwable) {
        super(operation, object, adminClient, arguments);
        this.throwable = throwable;
        // The base constructor stores a null argument map unchanged, so an empty one replaces it
        // here.
        if (this.arguments == null) {
            this.arguments = new HashMap<String, Object>();
        }
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public void setThrowable(Throwable throwable) {
        this.throwable = throwable;
    }


}
