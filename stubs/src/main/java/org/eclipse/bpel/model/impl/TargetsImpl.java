// Stand-in for the Eclipse BPEL model (not on Maven Central): the <targets> element.
package org.eclipse.bpel.model.impl;

import org.eclipse.bpel.model.BPELPackage;
import org.eclipse.bpel.model.Targets;
import org.eclipse.emf.ecore.EClass;

public class TargetsImpl extends ExtensibleElementImpl implements Targets {

	@Override
	protected EClass eStaticClass() {
		return BPELPackage.eINSTANCE.getTargets();
	}
}
