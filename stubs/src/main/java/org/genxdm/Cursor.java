// Stand-in for the XML data-model library's API (org.genxdm): only what the project calls.
package org.genxdm;

/** A movable position on a tree of nodes. */
public interface Cursor extends org.genxdm.io.ContentGenerator {
    /** Writes the tree at the cursor's position to the handler. */
    void write(org.genxdm.io.ContentHandler handler);
}
