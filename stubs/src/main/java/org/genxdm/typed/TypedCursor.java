// Stand-in for the XML data-model library's API (org.genxdm): only what the project calls.
package org.genxdm.typed;

import org.genxdm.Cursor;
import org.genxdm.io.ContentHandler;

/** A cursor on a node of a typed tree. */
public interface TypedCursor<N, A> extends Cursor {
    /** Sends the node and everything under it, as events, to the handler. */
    void write(ContentHandler handler);
}
