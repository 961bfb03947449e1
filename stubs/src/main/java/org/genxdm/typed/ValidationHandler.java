// Stand-in for the XML data-model library's API (org.genxdm): only what the project calls.
package org.genxdm.typed;

import org.genxdm.io.ContentHandler;

/** Receives the events of a tree to validate, and hands them on to the handler that builds its result. */
public interface ValidationHandler<A> extends ContentHandler {
    void setContentHandler(ContentHandler handler);
}
