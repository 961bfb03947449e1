// Stand-in for the Eclipse BPEL model (not on Maven Central): the <flow> element.
package org.eclipse.bpel.model.impl;

import org.eclipse.bpel.model.BPELPackage;
import org.eclipse.bpel.model.Flow;
import org.eclipse.emf.ecore.EClass;

public class FlowImpl extends ExtensibleElementImpl implements Flow {

	@Override
	protected EClass eStaticClass() {
		return BPELPackage.eINSTANCE.getFlow();
	}
}
