// Stand-in for the Eclipse WSDL model (not on Maven Central): the input of a binding's operation.
package org.eclipse.wst.wsdl.internal.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.wst.wsdl.BindingInput;
import org.eclipse.wst.wsdl.WSDLPackage;

public class BindingInputImpl extends ExtensibleElementImpl implements BindingInput {

	@Override
	protected EClass eStaticClass() {
		return WSDLPackage.eINSTANCE.getBindingInput();
	}
}
