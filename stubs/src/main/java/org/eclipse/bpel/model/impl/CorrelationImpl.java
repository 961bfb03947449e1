// Stand-in for the Eclipse BPEL model (not on Maven Central): the <correlation> element.
package org.eclipse.bpel.model.impl;

import org.eclipse.bpel.model.BPELPackage;
import org.eclipse.bpel.model.Correlation;
import org.eclipse.emf.ecore.EClass;

public class CorrelationImpl extends ExtensibleElementImpl implements Correlation {

	@Override
	protected EClass eStaticClass() {
		return ((BPELPackageImpl) BPELPackage.eINSTANCE).eClass("Correlation");
	}
}
