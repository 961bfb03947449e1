// Stand-in for the Eclipse BPEL model (not on Maven Central): the <assign> element.
package org.eclipse.bpel.model.impl;

import org.eclipse.bpel.model.BPELPackage;
import org.eclipse.bpel.model.Assign;
import org.eclipse.emf.ecore.EClass;

public class AssignImpl extends ExtensibleElementImpl implements Assign {

	@Override
	protected EClass eStaticClass() {
		return BPELPackage.eINSTANCE.getAssign();
	}
}
