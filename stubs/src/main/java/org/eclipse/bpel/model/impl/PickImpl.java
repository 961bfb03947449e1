// Stand-in for the Eclipse BPEL model (not on Maven Central): the <pick> element.
package org.eclipse.bpel.model.impl;

import org.eclipse.bpel.model.BPELPackage;
import org.eclipse.bpel.model.Pick;
import org.eclipse.emf.ecore.EClass;

public class PickImpl extends ExtensibleElementImpl implements Pick {

	@Override
	protected EClass eStaticClass() {
		return BPELPackage.eINSTANCE.getPick();
	}
}
