// Stand-in for the process engine's serializer of a reference's <tibex:ReferenceWire> (not rebuilt): the process files
// here are written from their DOM, so it is a serializer that the process resource is given by name only.
package com.tibco.bx.bpelExtension.extensions.misc;

import com.tibco.bw.core.design.model.bpelext.BWExtensibleElementSerializer;

public class ReferenceWireSerializer extends BWExtensibleElementSerializer {

	public static final ReferenceWireSerializer INSTANCE = new ReferenceWireSerializer();
}
