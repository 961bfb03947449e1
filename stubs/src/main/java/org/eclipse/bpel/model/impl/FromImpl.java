// Stand-in for the Eclipse BPEL model (not on Maven Central): the <from> element.
package org.eclipse.bpel.model.impl;

import org.eclipse.bpel.model.BPELPackage;
import org.eclipse.bpel.model.From;
import org.eclipse.emf.ecore.EClass;

public class FromImpl extends ExtensibleElementImpl implements From {

	@Override
	protected EClass eStaticClass() {
		return ((BPELPackageImpl) BPELPackage.eINSTANCE).eClass("From");
	}
}
