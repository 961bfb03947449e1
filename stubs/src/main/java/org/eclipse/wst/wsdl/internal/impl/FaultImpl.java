// Stand-in for the Eclipse WSDL model (not on Maven Central): the fault of an operation.
package org.eclipse.wst.wsdl.internal.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.wst.wsdl.Fault;
import org.eclipse.wst.wsdl.WSDLPackage;

public class FaultImpl extends MessageReferenceImpl implements Fault {

	@Override
	protected EClass eStaticClass() {
		return WSDLPackage.eINSTANCE.getFault();
	}
}
