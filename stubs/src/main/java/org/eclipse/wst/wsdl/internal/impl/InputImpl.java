// Stand-in for the Eclipse WSDL model (not on Maven Central): the input of an operation.
package org.eclipse.wst.wsdl.internal.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.wst.wsdl.Input;
import org.eclipse.wst.wsdl.WSDLPackage;

public class InputImpl extends MessageReferenceImpl implements Input {

	@Override
	protected EClass eStaticClass() {
		return WSDLPackage.eINSTANCE.getInput();
	}
}
