/*
 * Lifecycle fault that needs no activity context. The message and cause pass straight to
 * ActivityLifecycleFault.
 */
package com.tibco.bw.palette.http.runtime.exceptions;

import com.tibco.bw.runtime.ActivityLifecycleFault;

/**
 * HTTPServer failed to initialize.
 */
public class HttpInitServerException extends ActivityLifecycleFault {

    public HttpInitServerException(String message, Throwable cause) {
        super(message, cause);
    }

}
