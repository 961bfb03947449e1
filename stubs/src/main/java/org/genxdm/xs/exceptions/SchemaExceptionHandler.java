// Stand-in for the XML data-model library's API (org.genxdm): only what the project calls.
package org.genxdm.xs.exceptions;

/** Receives the faults that a schema parse finds. */
public interface SchemaExceptionHandler {
    void error(SchemaException exception) throws AbortException;
}
