// Stand-in for the XML data-model library's API (org.genxdm): only what the project calls.
package org.genxdm.mutable;

import org.genxdm.ProcessingContext;

public interface MutableContext<N> {
    MutableModel<N> getModel();
    NodeFactory<N> getNodeFactory();
    ProcessingContext<N> getProcessingContext();
}
