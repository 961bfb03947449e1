// Stand-in for the XML data-model library's API (org.genxdm): only what the project calls.
package org.genxdm.xs.exceptions;

/** Ends a schema parse that cannot go on. */
public class AbortException extends Exception {
    private static final long serialVersionUID = 1L;

    public AbortException(Throwable cause) {
        super(cause);
    }
}
