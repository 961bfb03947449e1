// Stand-in for the Eclipse BPEL model (not on Maven Central): the <sequence> element.
package org.eclipse.bpel.model.impl;

import org.eclipse.bpel.model.BPELPackage;
import org.eclipse.bpel.model.Sequence;
import org.eclipse.emf.ecore.EClass;

public class SequenceImpl extends ExtensibleElementImpl implements Sequence {

	@Override
	protected EClass eStaticClass() {
		return BPELPackage.eINSTANCE.getSequence();
	}
}
