// Stand-in for the process engine's deserializer of a reference's binding (not rebuilt): the engine's model of that
// element is not here, so the element stays in the document as it was read.
package com.tibco.bx.bpelExtension.extensions.misc;

import org.eclipse.bpel.model.extensions.BPELUnknownExtensionDeserializer;

import com.tibco.bx.bpelExtension.BxExtensionRegistry;

public class ReferenceBindingDeserializer extends BPELUnknownExtensionDeserializer {

	public ReferenceBindingDeserializer(BxExtensionRegistry registry) {
	}
}
