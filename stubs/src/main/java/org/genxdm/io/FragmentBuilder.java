// Stand-in for the XML data-model library's API (org.genxdm): only what the project calls.
package org.genxdm.io;

import java.util.List;

/** Builds nodes from content events. */
public interface FragmentBuilder<N> extends ContentHandler {
    /** The first node built (a document when the events began with startDocument). */
    N getNode();
    List<N> getNodes();
    void reset();
}
