/*
 * Checked exception that carries a message and, through its two-argument constructor, the
 * exception that caused it.
 */
package com.tibco.bw.palette.salesforce.rest.exception;

public class JerseyException extends Exception {

    private static final long serialVersionUID = 5525652029431564975L;


    public JerseyException(String message, Exception e) {
        super(message, e);

    }

    public JerseyException(String message) {
        super(message);
    }
}
