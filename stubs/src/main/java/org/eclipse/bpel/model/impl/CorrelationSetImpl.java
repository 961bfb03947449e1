// Stand-in for the Eclipse BPEL model (not on Maven Central): the <correlationSet> element.
package org.eclipse.bpel.model.impl;

import org.eclipse.bpel.model.BPELPackage;
import org.eclipse.bpel.model.CorrelationSet;
import org.eclipse.emf.ecore.EClass;

public class CorrelationSetImpl extends ExtensibleElementImpl implements CorrelationSet {

	@Override
	protected EClass eStaticClass() {
		return BPELPackage.eINSTANCE.getCorrelationSet();
	}
}
