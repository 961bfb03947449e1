/*
 * Checked exception carrying a details message and, optionally, the Throwable that caused it, so
 * the original stack trace stays attached.
 */
package com.tibco.bw.palette.salesforce.rest.exception;

public class JsonParseException extends Exception{

    private static final long serialVersionUID = -2563815582816020915L;

    public JsonParseException(String details) {
        super(details);
    }

    public JsonParseException(String details, Throwable exception) {
        super(details,exception);
    }
}
