// Stand-in for the Eclipse BPEL model (not on Maven Central): the <else> element.
package org.eclipse.bpel.model.impl;

import org.eclipse.bpel.model.BPELPackage;
import org.eclipse.bpel.model.Else;
import org.eclipse.emf.ecore.EClass;

public class ElseImpl extends ExtensibleElementImpl implements Else {

	@Override
	protected EClass eStaticClass() {
		return ((BPELPackageImpl) BPELPackage.eINSTANCE).eClass("Else");
	}
}
