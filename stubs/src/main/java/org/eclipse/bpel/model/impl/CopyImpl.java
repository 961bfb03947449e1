// Stand-in for the Eclipse BPEL model (not on Maven Central): the <copy> element.
package org.eclipse.bpel.model.impl;

import org.eclipse.bpel.model.BPELPackage;
import org.eclipse.bpel.model.Copy;
import org.eclipse.emf.ecore.EClass;

public class CopyImpl extends ExtensibleElementImpl implements Copy {

	@Override
	protected EClass eStaticClass() {
		return ((BPELPackageImpl) BPELPackage.eINSTANCE).eClass("Copy");
	}
}
