// Stand-in for the Eclipse BPEL model (not on Maven Central): the <documentation> element.
package org.eclipse.bpel.model.impl;

import org.eclipse.bpel.model.BPELPackage;
import org.eclipse.bpel.model.Documentation;
import org.eclipse.emf.ecore.EClass;

public class DocumentationImpl extends ExtensibleElementImpl implements Documentation {

	@Override
	protected EClass eStaticClass() {
		return ((BPELPackageImpl) BPELPackage.eINSTANCE).eClass("Documentation");
	}
}
