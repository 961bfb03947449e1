// Stand-in for the Eclipse BPEL model (not on Maven Central): the <correlationSets> element.
package org.eclipse.bpel.model.impl;

import org.eclipse.bpel.model.BPELPackage;
import org.eclipse.bpel.model.CorrelationSets;
import org.eclipse.emf.ecore.EClass;

public class CorrelationSetsImpl extends ExtensibleElementImpl implements CorrelationSets {

	@Override
	protected EClass eStaticClass() {
		return BPELPackage.eINSTANCE.getCorrelationSets();
	}
}
