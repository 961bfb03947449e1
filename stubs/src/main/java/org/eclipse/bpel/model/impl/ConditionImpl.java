// Stand-in for the Eclipse BPEL model (not on Maven Central): the <condition> element.
package org.eclipse.bpel.model.impl;

import org.eclipse.bpel.model.BPELPackage;
import org.eclipse.bpel.model.Condition;
import org.eclipse.emf.ecore.EClass;

public class ConditionImpl extends ExtensibleElementImpl implements Condition {

	@Override
	protected EClass eStaticClass() {
		return ((BPELPackageImpl) BPELPackage.eINSTANCE).eClass("Condition");
	}
}
