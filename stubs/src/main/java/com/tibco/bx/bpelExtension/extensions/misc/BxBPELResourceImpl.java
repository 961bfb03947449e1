// Stand-in for the process engine's BPEL resource (not rebuilt): a BPEL resource; the engine's extension elements
// stay in the document as they were read (its extension model is not here).
package com.tibco.bx.bpelExtension.extensions.misc;

import org.eclipse.bpel.model.resource.BPELResourceImpl;
import org.eclipse.emf.common.util.URI;

public class BxBPELResourceImpl extends BPELResourceImpl {

	public BxBPELResourceImpl(URI uri) {
		super(uri);
	}
}
