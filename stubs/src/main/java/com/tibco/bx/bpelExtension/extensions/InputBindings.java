// Stand-in for the process engine's BPEL extension model (not rebuilt): the input mappings of a
// palette activity (<tibex:inputBindings>).
package com.tibco.bx.bpelExtension.extensions;

import org.eclipse.bpel.model.ExtensibleElement;

public interface InputBindings extends ExtensibleElement {
}
