// Stand-in for the Eclipse BPEL model (not on Maven Central): the <variable> element.
package org.eclipse.bpel.model.impl;

import org.eclipse.bpel.model.BPELPackage;
import org.eclipse.bpel.model.Variable;
import org.eclipse.emf.ecore.EClass;

public class VariableImpl extends ExtensibleElementImpl implements Variable {

	@Override
	protected EClass eStaticClass() {
		return BPELPackage.eINSTANCE.getVariable();
	}
}
