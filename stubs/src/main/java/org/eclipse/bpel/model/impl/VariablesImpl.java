// Stand-in for the Eclipse BPEL model (not on Maven Central): the <variables> element.
package org.eclipse.bpel.model.impl;

import org.eclipse.bpel.model.BPELPackage;
import org.eclipse.bpel.model.Variables;
import org.eclipse.emf.ecore.EClass;

public class VariablesImpl extends ExtensibleElementImpl implements Variables {

	@Override
	protected EClass eStaticClass() {
		return BPELPackage.eINSTANCE.getVariables();
	}
}
