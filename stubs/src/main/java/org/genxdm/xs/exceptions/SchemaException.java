// Stand-in for the XML data-model library's API (org.genxdm): only what the project calls.
package org.genxdm.xs.exceptions;

/** A fault found in a schema. */
public class SchemaException extends Exception {
    private static final long serialVersionUID = 1L;

    public SchemaException(String message) {
        super(message);
    }

    public SchemaException(String message, Throwable cause) {
        super(message, cause);
    }
}
