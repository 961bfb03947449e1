// Stand-in for the Eclipse WSDL model's resource factory (not on Maven Central).
package org.eclipse.wst.wsdl.internal.util;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceFactoryImpl;

public class WSDLResourceFactoryImpl extends ResourceFactoryImpl {

	@Override
	public Resource createResource(URI uri) {
		return new org.eclipse.wst.wsdl.util.WSDLResourceImpl(uri);
	}
}
