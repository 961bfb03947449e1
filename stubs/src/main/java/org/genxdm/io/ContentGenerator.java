// Stand-in for the XML data-model library's API (org.genxdm): only what the project calls.
package org.genxdm.io;

import org.genxdm.exceptions.GenXDMException;

/** Writes a tree, as content events, to a handler. */
public interface ContentGenerator {
    void write(ContentHandler handler) throws GenXDMException;
}
