// Stand-in for the process engine's deserializer of a partner link's interface context (not rebuilt): the engine's
// model of that element is not here, so the element stays in the document as it was read.
package com.tibco.bx.bpelExtension.extensions.misc;

import org.eclipse.bpel.model.extensions.BPELUnknownExtensionDeserializer;

public class InterfaceContextDeserializer extends BPELUnknownExtensionDeserializer {

	public static final InterfaceContextDeserializer INSTANCE = new InterfaceContextDeserializer();
}
