// Stand-in for the XML data-model library's API (org.genxdm): only what the project calls.
package org.genxdm.wsdl.exceptions;

/** Ends a WSDL parse that cannot go on. */
public class AbortException extends Exception {
    private static final long serialVersionUID = 1L;

    public AbortException(String message, Throwable cause) {
        super(message, cause);
    }
}
