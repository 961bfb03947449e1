// Stand-in for the Eclipse WSDL model (not on Maven Central): the output of a binding's operation.
package org.eclipse.wst.wsdl.internal.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.wst.wsdl.BindingOutput;
import org.eclipse.wst.wsdl.WSDLPackage;

public class BindingOutputImpl extends ExtensibleElementImpl implements BindingOutput {

	@Override
	protected EClass eStaticClass() {
		return WSDLPackage.eINSTANCE.getBindingOutput();
	}
}
