// Stand-in for the XML data-model library's API (org.genxdm): only what the project calls.
package org.genxdm.xs.exceptions;

import java.util.LinkedList;

/** Keeps the schema faults reported to it, in order, and lets the parse go on. */
public class SchemaExceptionCatcher extends LinkedList<SchemaException> implements SchemaExceptionHandler {
    private static final long serialVersionUID = 1L;

    public void error(SchemaException exception) {
        add(exception);
    }
}
