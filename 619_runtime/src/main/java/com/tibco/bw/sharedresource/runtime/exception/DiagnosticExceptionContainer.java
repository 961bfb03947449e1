package com.tibco.bw.sharedresource.runtime.exception;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Container used to store the caught top level exception
 * It contains the detail/cause as a string value
 * Caught top level stack trace is also held in string value
 */

public class DiagnosticExceptionContainer {
    private final String message;
    private String stackTrace;

    public DiagnosticExceptionContainer(String message, Throwable excep) {
        if (excep != null) {
            StringWriter sw= new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            // The trace text includes the exception's cause chain.
            excep.printStackTrace(pw);
            stackTrace = sw.toString();
        }
        this.message = message;
    }

    public String getMessage(){
        return this.message;
    }

    /**
     * Returns the captured stack trace rather than the message, and returns null when no throwable
     * was given.
     */
    public String toString() {
        return this.stackTrace;
    }
}
