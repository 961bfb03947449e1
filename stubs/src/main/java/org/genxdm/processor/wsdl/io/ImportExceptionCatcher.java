// Stand-in for the XML data-model library's API (org.genxdm): only what the project calls.
package org.genxdm.processor.wsdl.io;

import java.util.ArrayList;
import java.util.List;

import org.genxdm.wsdl.exceptions.ImportException;
import org.genxdm.wsdl.exceptions.ImportExceptionHandler;

/** Keeps the import faults reported to it and lets the parse go on. */
public class ImportExceptionCatcher implements ImportExceptionHandler {
    private final List<ImportException> errors = new ArrayList<>();

    public void error(ImportException exception) {
        errors.add(exception);
    }

    public List<ImportException> getErrors() {
        return errors;
    }
}
