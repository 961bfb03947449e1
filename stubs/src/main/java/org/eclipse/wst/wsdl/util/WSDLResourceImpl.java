// Stand-in for the Eclipse WSDL model's resource (not on Maven Central), under the name of its public API: the resource
// that the model's resource factory makes (see internal.util.WSDLResourceImpl for what it does).
package org.eclipse.wst.wsdl.util;

import org.eclipse.emf.common.util.URI;

public class WSDLResourceImpl extends org.eclipse.wst.wsdl.internal.util.WSDLResourceImpl {

	public WSDLResourceImpl(URI uri) {
		super(uri);
	}

	/** The definition that the load read, the resource's first content. */
	public org.eclipse.wst.wsdl.Definition getDefinition() {
		return getContents().isEmpty() ? null : (org.eclipse.wst.wsdl.Definition) getContents().get(0);
	}
}
