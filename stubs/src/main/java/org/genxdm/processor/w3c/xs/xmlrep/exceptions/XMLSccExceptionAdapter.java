// Stand-in for the XML data-model library's schema parser internals: only what the project calls.
package org.genxdm.processor.w3c.xs.xmlrep.exceptions;

import org.genxdm.processor.w3c.xs.xmlrep.util.XMLBidiComponentLocator;
import org.genxdm.xs.exceptions.AbortException;
import org.genxdm.xs.exceptions.SchemaException;
import org.genxdm.xs.exceptions.SchemaExceptionHandler;

/** Hands the faults of a constraint check on to the parse's handler. */
public class XMLSccExceptionAdapter implements SchemaExceptionHandler {
    private final SchemaExceptionHandler handler;

    public XMLSccExceptionAdapter(SchemaExceptionHandler handler, XMLBidiComponentLocator locator) {
        this.handler = handler;
    }

    public void error(SchemaException exception) throws AbortException {
        handler.error(exception);
    }
}
