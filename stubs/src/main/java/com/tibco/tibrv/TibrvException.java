// Stand-in for the Rendezvous messaging client (not served by any registry): an in-process replacement of what the project calls.
package com.tibco.tibrv;

public class TibrvException extends Exception {

    private static final long serialVersionUID = 1L;

    /** The status code of the failure. */
    public int error;

    public TibrvException(String message, int error) {
        super(message);
        this.error = error;
    }
}
