// Stand-in for the XML data-model library's API (org.genxdm): only what the project calls.
package org.genxdm.wsdl.exceptions;

import java.util.List;

/** Receives the import faults of a parse. */
public interface ImportExceptionHandler {
    void error(ImportException exception) throws AbortException;

    /** The faults received, in order. */
    List<ImportException> getErrors();
}
