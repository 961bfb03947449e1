// Stand-in for the process engine's data exchange (com.tibco.pvm.dataexch.xml), which is not here: only what the project calls.
package com.tibco.pvm.dataexch.xml;

import java.io.IOException;

/** Reads XML text into the engine's nodes. */
public interface PmxSerializer {
    /** The node of the text, with no schema type. */
    Object deserializeNodeUntyped(String xml) throws IOException;

    /** The root element of a document node; any other node as it is. */
    Object getDocumentElement(Object node);
}
