// Stand-in for the XML data-model library's API (org.genxdm): only what the project calls.
package org.genxdm.exceptions;

public class GenXDMException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public GenXDMException() {
    }

    public GenXDMException(String message) {
        super(message);
    }

    public GenXDMException(String message, Throwable cause) {
        super(message, cause);
    }

    public GenXDMException(Throwable cause) {
        super(cause);
    }
}
