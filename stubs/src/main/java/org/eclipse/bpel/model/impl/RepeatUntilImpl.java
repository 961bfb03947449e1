// Stand-in for the Eclipse BPEL model (not on Maven Central): the <repeatUntil> element.
package org.eclipse.bpel.model.impl;

import org.eclipse.bpel.model.BPELPackage;
import org.eclipse.bpel.model.RepeatUntil;
import org.eclipse.emf.ecore.EClass;

public class RepeatUntilImpl extends ExtensibleElementImpl implements RepeatUntil {

	@Override
	protected EClass eStaticClass() {
		return BPELPackage.eINSTANCE.getRepeatUntil();
	}
}
