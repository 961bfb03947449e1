// Stand-in for the Eclipse WSDL model (not on Maven Central): an element of an unknown namespace, read as it is.
package org.eclipse.wst.wsdl.internal.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.wst.wsdl.UnknownExtensibilityElement;
import org.eclipse.wst.wsdl.WSDLPackage;

public class UnknownExtensibilityElementImpl extends ExtensibilityElementImpl implements UnknownExtensibilityElement {

	@Override
	protected EClass eStaticClass() {
		return (EClass) WSDLPackage.eINSTANCE.getEClassifier("UnknownExtensibilityElement");
	}
}
