package com.tibco.bw.sharedresource.http.api;

/**
 * <p>
 * Exception type for HTTP failures. This covers all exceptional conditions arising in the HTTP binding plug-in.
 * </p>
 */
public class HTTPException extends Exception{

    /**
     * Create a <code>HTTPException</code> object.
     */
    public HTTPException() {
        // No message and no cause are stored; a cause can still be attached once through
        // Throwable.initCause.
        super();
    }

    /**
     * Create a <code>HTTPException</code> object.
     * 
     * @param message -
     *            error message
     */
    public HTTPException( String message) {
        super(message);
    }

    /**
     * Create a <code>HTTPException</code> object.
     * 
     * @param root -
     *            cause of the exception
     */
    public HTTPException( Throwable root) {
        // With only a cause, Throwable builds the message from the cause's toString, or leaves it
        // null when the cause is null.
        super(root);
    }

    /**
     * Create a <code>HTTPException</code> object.
     * 
     * @param message -
     *            error message
     * @param root -
     *            cause of the exception
     */
    public HTTPException( String message,  Throwable root) {
        // The given text is the message, so the cause's text appears only in the stack trace.
        super(message, root);
    } 

}
