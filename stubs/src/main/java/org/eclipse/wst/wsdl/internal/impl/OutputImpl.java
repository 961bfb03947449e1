// Stand-in for the Eclipse WSDL model (not on Maven Central): the output of an operation.
package org.eclipse.wst.wsdl.internal.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.wst.wsdl.Output;
import org.eclipse.wst.wsdl.WSDLPackage;

public class OutputImpl extends MessageReferenceImpl implements Output {

	@Override
	protected EClass eStaticClass() {
		return WSDLPackage.eINSTANCE.getOutput();
	}
}
