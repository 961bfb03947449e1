// Stand-in for the XML data-model library's API (org.genxdm): only what the project calls.
package org.genxdm.typed;

import org.genxdm.io.ContentHandler;

/** Receives the events of a tree to validate, and hands them on to the handler that builds its result. */
public interface ValidationHandler<A> extends ContentHandler {
    void setContentHandler(ContentHandler handler);

    /** Where the validator reports what the content breaks. */
    void setSchemaExceptionHandler(org.genxdm.xs.exceptions.SchemaExceptionHandler handler);

    /** The schema that the content is validated against. */
    void setSchema(org.genxdm.xs.SchemaComponentCache schema);
}
