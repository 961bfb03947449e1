// Stand-in for the Eclipse BPEL model (not on Maven Central): the <elseif> element.
package org.eclipse.bpel.model.impl;

import org.eclipse.bpel.model.BPELPackage;
import org.eclipse.bpel.model.ElseIf;
import org.eclipse.emf.ecore.EClass;

public class ElseIfImpl extends ExtensibleElementImpl implements ElseIf {

	@Override
	protected EClass eStaticClass() {
		return ((BPELPackageImpl) BPELPackage.eINSTANCE).eClass("ElseIf");
	}
}
