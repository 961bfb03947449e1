// Stand-in for the Eclipse BPEL model (not on Maven Central): the <correlations> element.
package org.eclipse.bpel.model.impl;

import org.eclipse.bpel.model.BPELPackage;
import org.eclipse.bpel.model.Correlations;
import org.eclipse.emf.ecore.EClass;

public class CorrelationsImpl extends ExtensibleElementImpl implements Correlations {

	@Override
	protected EClass eStaticClass() {
		return ((BPELPackageImpl) BPELPackage.eINSTANCE).eClass("Correlations");
	}
}
