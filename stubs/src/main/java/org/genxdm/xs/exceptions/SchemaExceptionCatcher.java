// Stand-in for the XML data-model library's API (org.genxdm): only what the project calls.
package org.genxdm.xs.exceptions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** Keeps the schema faults reported to it, in order, and lets the parse go on. */
public class SchemaExceptionCatcher implements Iterable<SchemaException> {
    private final List<SchemaException> errors = new ArrayList<>();

    public void error(SchemaException exception) {
        errors.add(exception);
    }

    public int size() {
        return errors.size();
    }

    public Iterator<SchemaException> iterator() {
        return errors.iterator();
    }
}
