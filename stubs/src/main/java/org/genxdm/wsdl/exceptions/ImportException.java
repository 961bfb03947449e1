// Stand-in for the XML data-model library's API (org.genxdm): only what the project calls.
package org.genxdm.wsdl.exceptions;

/** A WSDL document, or a document it imports, that could not be read. */
public class ImportException extends Exception {
    private static final long serialVersionUID = 1L;

    public ImportException(String message, Throwable cause) {
        super(message, cause);
    }
}
