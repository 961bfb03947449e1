// Stand-in for the Eclipse BPEL model (not on Maven Central): the <target> element.
package org.eclipse.bpel.model.impl;

import org.eclipse.bpel.model.BPELPackage;
import org.eclipse.bpel.model.Target;
import org.eclipse.emf.ecore.EClass;

public class TargetImpl extends ExtensibleElementImpl implements Target {

	@Override
	protected EClass eStaticClass() {
		return BPELPackage.eINSTANCE.getTarget();
	}
}
